package com.quarivik.warmweather.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import kotlin.UninitializedPropertyAccessException;

/** The home hand-ons act as kotlin-stdlib: same exceptions naming the value, same defaults, same results. */
public class KotlinHandOnsTest {

    private static void assertThrows(Class<? extends Throwable> type, String named, Runnable check) {
        try {
            check.run();
        } catch (Throwable e) {
            assertEquals(type, e.getClass());
            assertTrue(e.getMessage(), e.getMessage().contains(named));
            return;
        }
        fail("no " + type.getSimpleName() + " for " + named);
    }

    @Test
    public void nullChecksThrowKotlinsExceptionNamingTheValue() {
        assertThrows(NullPointerException.class, "parameter city", () -> Intrinsics.e(null, "city"));
        assertThrows(NullPointerException.class, "parameter city", () -> Intrinsics.f(null, "city"));
        assertThrows(NullPointerException.class, "parameter city", () -> Intrinsics.checkNotNullParameter(null, "city"));
        assertThrows(NullPointerException.class, "parameter city", () -> NullChecks.checkParamNotNull(null, "city"));
        assertThrows(NullPointerException.class, "parameter city", () -> Checks.checkParamNotNull(null, "city"));
        assertThrows(NullPointerException.class, "binding.root must not be null", () -> Intrinsics.d(null, "binding.root"));
        assertThrows(NullPointerException.class, "binding.root must not be null",
                () -> Intrinsics.checkExpressionValueIsNotNull(null, "binding.root"));
        assertThrows(NullPointerException.class, "binding.root must not be null", () -> NullChecks.checkValueNotNull(null, "binding.root"));
        assertThrows(NullPointerException.class, "binding.root must not be null", () -> NullChecks.requireNotNullValue(null, "binding.root"));
        assertThrows(NullPointerException.class, "binding.root must not be null", () -> Checks.checkValueNotNull(null, "binding.root"));
        assertThrows(UninitializedPropertyAccessException.class, "lateinit property binding", () -> Intrinsics.m("binding"));
        assertThrows(UninitializedPropertyAccessException.class, "lateinit property binding", () -> NullChecks.throwUninitialized("binding"));
        assertThrows(UninitializedPropertyAccessException.class, "lateinit property binding", () -> Checks.throwUninitialized("binding"));
        try {
            Intrinsics.c(null);
            fail("checkNotNull passed null");
        } catch (NullPointerException expected) {
            // Kotlin's checkNotNull(Object) names nothing
        }
        Intrinsics.e("x", "city");
        Intrinsics.d("x", "binding.root");
    }

    @Test
    public void joinToStringMask62KeepsOnlyTheSeparator() {
        // RegionManager's call: mask 62 leaves prefix, postfix, limit 0, truncated and transform at their defaults.
        assertEquals("Haidian,Beijing,China",
                CollectionsUtil.joinToString(new String[]{"Haidian", "Beijing", "China"}, ",", null, null, 0, null, null, 62));
        assertEquals("<a;b;...>", CollectionsUtil.joinToString(new String[]{"a", "b", "c"}, ";", "<", ">", 2, "...", null, 0));
    }

    @Test
    public void compareAndEqualAgreeWithKotlin() {
        for (int[] pair : new int[][]{{1, 2}, {2, 2}, {3, 2}, {Integer.MIN_VALUE, Integer.MAX_VALUE}}) {
            assertEquals(Integer.signum(Integer.compare(pair[0], pair[1])), Intrinsics.g(pair[0], pair[1]));
        }
        assertTrue(Intrinsics.a(null, null));
        assertTrue(Intrinsics.a("sun", new String("sun")));
        assertFalse(Intrinsics.a(null, "sun"));
        assertFalse(Intrinsics.a("sun", null));
        assertTrue(Checks.equal(1.5, 1.5));
        assertFalse(Checks.equal("sun", "rain"));
    }
}
