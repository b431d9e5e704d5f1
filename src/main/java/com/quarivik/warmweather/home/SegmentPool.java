/*
 * Thread-safe free list of buffer segments: recycle pushes a detached, unshared segment onto head,
 * and take pops one or allocates new.
 */
package com.quarivik.warmweather.home;

public final class SegmentPool {
   public static BufferSegment head;
   public static long byteCount;
   public static final SegmentPool INSTANCE = new SegmentPool();

   public static final void recycle(BufferSegment segment) {
      // The segment must be unlinked from any chain; shared segments are dropped silently.
      if (!(segment.next == null && segment.prev == null)) {
         throw new IllegalArgumentException("Failed requirement.".toString());
      } else if (!segment.shared) {
         synchronized (INSTANCE) {
            // The pool keeps at most 64 KiB of 8 KiB segments
            if (byteCount + (long)8192 > (long)65536) {
               return;
            }

            byteCount += (long)8192;
            segment.next = head;
            segment.limit = 0;
            segment.pos = 0;
            head = segment;
         }

      }
   }

   public static final BufferSegment take() {
      synchronized (INSTANCE) {
         BufferSegment result = head;
         if (result != null) {
            head = result.next;
            // Unlinked so the caller receives a detached segment.
            result.next = null;
            byteCount -= (long)8192;
            return result;
         }
      }

      return new BufferSegment();
   }
}
