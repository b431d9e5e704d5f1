/*
 * Exposes any Iterable as an ObjectIterable by returning the wrapped source's iterator on each
 * call.
 */
package com.quarivik.warmweather.home;

import java.util.Iterator;

public final class IterableAdapter implements ObjectIterable {
   public final Iterable source;

   public IterableAdapter(Iterable source) {
      this.source = source;
   }

   @Override
   public Iterator iterator() {
      return this.source.iterator();
   }
}
