/*
 * Describes a placement's load plan as an ordered list of groups, each naming its vendor configs,
 * a parallel count and a timeout in milliseconds. Both classes only store what they are given, and
 * the lists are kept as passed, not copied.
 */
package com.quarivik.warmweather.home;

import java.util.List;

/** How a placement loads: its groups of ad items, each loaded in parallel within a timeout. */
public class LoadStrategy {
    public final List<Group> groups;

    public LoadStrategy(List<Group> groups) {
        this.groups = groups;
    }

    public static class Group {
        public final List<VendorConfig> vendorConfigs;
        public final int parallelCount;
        public final int timeoutMillis;

        public Group(List<VendorConfig> vendorConfigs, int parallelCount, int timeoutMillis) {
            this.vendorConfigs = vendorConfigs;
            this.parallelCount = parallelCount;
            this.timeoutMillis = timeoutMillis;
        }
    }
}
