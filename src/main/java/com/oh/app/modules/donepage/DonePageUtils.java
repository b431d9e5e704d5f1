/*
 * Holds the done page's parameter type; the class is only a namespace and is never instantiated.
 */
package com.oh.app.modules.donepage;

import java.io.Serializable;

/** What the done page shows after a tool has finished. */
public final class DonePageUtils {
    /**
     * The private constructor blocks instances.
     */
    private DonePageUtils() {
    }

    /** Title, subtitle and icon (1..5) of the done page; passed as EXTRA_KEY_DONE_PAGE_PARAM. */
    public static final class DoneParam implements Serializable {
        public String title;
        public String subtitle;
        public int icon;
    }
}
