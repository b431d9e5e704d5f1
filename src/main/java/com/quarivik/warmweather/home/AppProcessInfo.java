/*
 * Package and uid are fixed at construction. pids starts empty and memorySize at 0 until callers
 * fill them in.
 */
package com.quarivik.warmweather.home;

import java.util.ArrayList;
import java.util.List;

/** A running app: its package, its user id, its processes and their memory. */
public final class AppProcessInfo {
    public final String packageName;
    public final int uid;
    public final List<Integer> pids = new ArrayList<>();
    public long memorySize;

    public AppProcessInfo(String packageName, int uid) {
        this.packageName = packageName;
        this.uid = uid;
    }
}
