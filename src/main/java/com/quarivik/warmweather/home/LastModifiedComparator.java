/*
 * Raw Comparator that casts both arguments to File, so non-File input throws ClassCastException.
 */
package com.quarivik.warmweather.home;

import java.io.File;
import java.util.Comparator;

// orders files newest first
public final class LastModifiedComparator implements Comparator {
   @Override
   public int compare(Object first, Object second) {
      File firstFile = (File) first;
      long difference = ((File) second).lastModified() - firstFile.lastModified();
      // E.g. first modified at 100 and second at 200 gives 1, placing first after second.
      return difference == 0L ? 0 : difference < 0L ? -1 : 1;
   }
}
