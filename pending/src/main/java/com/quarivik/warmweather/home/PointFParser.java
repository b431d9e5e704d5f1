package com.quarivik.warmweather.home;

import android.graphics.PointF;

/**
 * Accepts a point as a nested array or object, or as bare numbers when the reader is already
 * inside the array.
 */
public class PointFParser implements ValueParser {
   public static final PointFParser INSTANCE = new PointFParser();

   @Override
   public Object parse(JsonTokenReader reader, float scale) throws JsonParseException {
      JsonTokenReader.Token token = reader.peek();
      if (token != JsonTokenReader.Token.BEGIN_ARRAY && token != JsonTokenReader.Token.BEGIN_OBJECT) {
         if (token != JsonTokenReader.Token.NUMBER) {
            throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
         } else {
            // Numbers 3 and 4 with scale 2 give (6, 8). Any further values in the array are
            // skipped.
            PointF point = new PointF((float)reader.nextDouble() * scale, (float)reader.nextDouble() * scale);

            while(reader.hasNext()) {
               reader.skipValue();
            }

            return point;
         }
      } else {
         return JsonParseUtils.readPoint(reader, scale);
      }
   }
}
