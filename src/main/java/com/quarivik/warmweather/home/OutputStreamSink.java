/*
 * Adapts an OutputStream to the Sink interface. write drains up to byteCount bytes from the head
 * of a segmented Buffer, checks the timeout before each segment and recycles segments it empties.
 * close and flush pass straight to the stream, and any Throwable is rethrown unwrapped, checked
 * exceptions included.
 */
package com.quarivik.warmweather.home;

import java.io.OutputStream;
import okio.Timeout;

public final class OutputStreamSink implements Sink {
    public final Timeout timeout;
    public final OutputStream outputStream;

    public OutputStreamSink(Timeout timeout, OutputStream outputStream) {
        super();

        this.timeout = timeout;
        this.outputStream = outputStream;
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override
    public void write(Buffer source, long byteCount) {
        try {
            // Validates byteCount against the buffer's current size before any bytes move.
            ByteUtils.checkOffsetAndCount(source.size, 0L, byteCount);
            while (byteCount > 0) {
                timeout.throwIfReached();
                Segment head = source.head;
                // Writes at most the readable bytes of the head segment. Example: byteCount 10000
                // with 8192 readable bytes in the head writes 8192 now and 1808 on the next pass.
                int toCopy = (int) Math.min(byteCount, (head.limit - head.pos));

                outputStream.write(head.data, head.pos, toCopy);

                // Buffer bookkeeping is updated only after the stream write returns. If the write
                // throws, this segment's position and the buffer size are left unchanged.
                head.pos += toCopy;
                byteCount -= toCopy;
                source.size -= toCopy;

                // An emptied head is unlinked and returned to the pool, so the next pass reads the
                // following segment.
                if (head.pos == head.limit) {
                    source.head = head.pop();
                    SegmentPool.recycle(head);
                }
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void close() {
        try {
            outputStream.close();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void flush() {
        try {
            outputStream.flush();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public String toString() {
        return new StringBuilder("sink(").append(outputStream).append(")").toString();
    }

    /**
     * The unchecked cast lets a checked exception leave methods that declare none. The
     * RuntimeException return type only exists so callers can write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        //noinspection unchecked
        throw (T) e;
    }
}
