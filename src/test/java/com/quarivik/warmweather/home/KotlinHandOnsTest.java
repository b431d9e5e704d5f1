/*
 * Checks that the home package's Java helpers act like their kotlin-stdlib counterparts.
 * NullChecks and Checks must throw the same exception types with messages that name the value, and
 * joinToString must respect the default mask and the limit. One assertThrows helper requires the
 * exact exception class and a message fragment for each case.
 */
package com.quarivik.warmweather.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import kotlin.UninitializedPropertyAccessException;

/** The home hand-ons act as kotlin-stdlib: same exceptions naming the value, same defaults, same results. */
public class KotlinHandOnsTest {

    /**
     * Requires the exact class, not a subclass, and a message containing the given text. fail()
     * sits outside the try, so its AssertionError is not caught by the catch block.
     */
    private static void assertThrows(Class<? extends Throwable> type, String named, Runnable check) {
        try {
            check.run();
        } catch (Throwable e) {
            assertEquals(type, e.getClass());
            // The message is also used as the assertion text, so a failure shows what was actually
            // thrown.
            assertTrue(e.getMessage(), e.getMessage().contains(named));
            return;
        }
        fail("no " + type.getSimpleName() + " for " + named);
    }

    @Test
    public void nullChecksThrowKotlinsExceptionNamingTheValue() {
        assertThrows(NullPointerException.class, "parameter city", () -> NullChecks.checkParamNotNull(null, "city"));
        assertThrows(NullPointerException.class, "parameter city", () -> Checks.checkParamNotNull(null, "city"));
        assertThrows(NullPointerException.class, "binding.root must not be null", () -> NullChecks.checkValueNotNull(null, "binding.root"));
        assertThrows(NullPointerException.class, "binding.root must not be null", () -> NullChecks.requireNotNullValue(null, "binding.root"));
        assertThrows(NullPointerException.class, "binding.root must not be null", () -> Checks.checkValueNotNull(null, "binding.root"));
        assertThrows(UninitializedPropertyAccessException.class, "lateinit property binding", () -> NullChecks.throwUninitialized("binding"));
        assertThrows(UninitializedPropertyAccessException.class, "lateinit property binding", () -> Checks.throwUninitialized("binding"));
    }

    @Test
    public void joinToStringMask62KeepsOnlyTheSeparator() {
        // RegionManager's call: mask 62 leaves prefix, postfix, limit 0, truncated and transform at their defaults.
        assertEquals("Haidian,Beijing,China",
                CollectionsUtil.joinToString(new String[]{"Haidian", "Beijing", "China"}, ",", null, null, 0, null, null, 62));
        // Mask 0 applies every argument. The limit 2 keeps "a" and "b", adds the truncated marker
        // "..." for the rest, and then wraps everything in "<" and ">".
        assertEquals("<a;b;...>", CollectionsUtil.joinToString(new String[]{"a", "b", "c"}, ";", "<", ">", 2, "...", null, 0));
    }

    @Test
    public void equalAgreesWithKotlin() {
        // Both boxed Doubles are 1.5, so they compare equal by value and not by identity.
        assertTrue(Checks.equal(1.5, 1.5));
        assertFalse(Checks.equal("sun", "rain"));
    }
}
