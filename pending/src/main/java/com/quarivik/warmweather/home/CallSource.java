package com.quarivik.warmweather.home;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * A {@link Source2} which forwards reads from another source and copies what it reads into a sink.
 * If reading fails, the cache request {@link CacheWriteRequest} is aborted.
 */
public final class CallSource implements Source2 {
  public final BufferedInput source;
  public final CacheWriteRequest call;
  public final BufferedOutput bufferedSink;
  public boolean closed;

  public CallSource(BufferedInput source, CacheWriteRequest call, BufferedOutput bufferedSink) {
    this.source = source;
    this.call = call;
    this.bufferedSink = bufferedSink;
  }

  @Override
  public long read(SegmentBuffer sink, long byteCount) throws IOException {
    long result;
    try {
      result = source.read(sink, byteCount);
    } catch (IOException e) {
      // closed makes abort or close happen at most once. A read failure aborts the cache write,
      // then rethrows.
      if (!closed) {
        closed = true;
        call.abort(); // The cache response is canceled!
      }
      throw e;
    }

    // End of stream closes the sink, so the cached copy ends complete.
    if (result == -1) {
      if (!closed) {
        closed = true;
        bufferedSink.close(); // The response is complete!
      }
      return -1; // End of stream!
    }

    // The new bytes are the last result bytes of sink, e.g. size 100 after reading 30 copies from
    // offset 70.
    sink.copyTo(bufferedSink.buffer(), sink.size - result, result);
    bufferedSink.emitCompleteSegments();
    return result;
  }

  @Override public IoTimeout timeout() {
    return source.timeout();
  }

  @Override
  public void close() throws IOException {
    // If already closed, or HttpUtil.discard returns true within 100 ms, only the source is
    // closed; otherwise the cache write is aborted first.
    if (closed || HttpUtil.discard(this, 100, TimeUnit.MILLISECONDS)) {
      source.close();
      return;
    }
    closed = true;
    call.abort();
    source.close();
  }
}
