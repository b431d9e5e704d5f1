package com.quarivik.warmweather.home;

public class RawCacheFetcher extends LoadStage {

   @Override
   public String getCacheName() {
      return "raw_cache";
   }

   @Override
   public void loadFromCache(LoadRequest request) {
      ResultType resultType = request.resultType;
      RawCacheStore rawCache = (RawCacheStore)LoaderRegistry.getInstance().getRawCache();
      byte[] data = (byte[]) rawCache.get(request.cacheKey);
      // A cache miss queues a CacheMissStage in place of data.
      if (data == null) {
         request.stages.add(new CacheMissStage());
      } else {
         LoadStage nextStage;
         // Raw-format bytes skip bitmap decoding even for BITMAP requests. Other bytes are decoded
         // only when a bitmap was requested.
         if (ImageBytes.matchesRawFormat(data)) {
            nextStage = new RawDataStage<>(data, true);
         } else if (resultType == ResultType.BITMAP) {
            nextStage = new BitmapDecodeStage(data, true);
         } else {
            nextStage = new RawDataStage<>(data);
         }
         request.stages.add(nextStage);
      }
   }
}
