/*
 * Orders items by span size, ascending. Any item that does not implement ItemLayoutSpec counts as
 * span 0, so it sorts first.
 */
package com.quarivik.warmweather.home;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class AqiComparator<T> implements Comparator<T> {

  public final int compare(T t, T t2) {

    Integer integer;

    if (t instanceof ItemLayoutSpec) {
      integer = Integer.valueOf(((ItemLayoutSpec) t).getSpanSize());
    } else {
      integer = Integer.valueOf(0);
    }

    Integer integer2;
    if (t2 instanceof ItemLayoutSpec) {
      integer2 = Integer.valueOf(((ItemLayoutSpec) t2).getSpanSize());
    } else {
      integer2 = Integer.valueOf(0);
    }

    // For example, spans 3 and 9 compare as less, so the 3-span item goes first.
    return ComparisonsKt.compareValues(integer, integer2);
  }
}
