/*
 * Static helpers for byte work: swapping the byte order of ints and shorts, checking an offset and
 * count against a size, comparing two array ranges, and rethrowing any throwable without declaring
 * it. A shared UTF-8 Charset is also kept here.
 */
package com.quarivik.warmweather.home;

import java.nio.charset.Charset;

public final class ByteUtils {
    public static final Charset UTF8;

    public static int reverseBytes(int i) {
        // Each byte moves to the mirrored position, so 0x12345678 becomes 0x78563412. The unsigned
        // shift on the top byte keeps sign bits out.
        return (i & 255) << 24 | (16711680 & i) >>> 8 | (65280 & i) << 8 | i >>> 24;
    }

    public static short reverseShort(short s) {
        // The value goes through char so that the shift below cannot pull in sign-extended bits.
        // For example, 0x1234 becomes 0x3412.
        char i = (char)(s & '\uffff');
        char result = (char)((i & 255) << 8 | (65280 & i) >>> 8);
        return (short) result;
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // The OR is negative if either value is negative. Comparing size - offset, rather than
        // offset + byteCount, avoids overflow. For example, size 10, offset 8 and count 3 throws
        // because 2 < 3.
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }

    public static boolean rangeEquals(byte[] segmentA, int segmentPosA, byte[] segmentB, int segmentPosB, int byteCount) {
        // There are no bounds checks, so a range past either array's end throws
        // ArrayIndexOutOfBoundsException. A byteCount of 0 returns true.
        for (int i = 0; i < byteCount; i++) {
            if (segmentA[segmentPosA + i] != segmentB[segmentPosB + i]) {
                return false;
            }
        }
        return true;
    }

    // Throws the given throwable without having to declare it
    public static void throwUnchecked(Throwable throwable) {
        throw sneakyThrow(throwable);
    }

    /**
     * Because of erasure the cast to T is unchecked and T is inferred unchecked, so no declaration
     * is needed. The RuntimeException return type lets callers write throw, but the method never
     * returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        Charset utf8 = Charset.forName("UTF-8");
        UTF8 = utf8;
    }
}
