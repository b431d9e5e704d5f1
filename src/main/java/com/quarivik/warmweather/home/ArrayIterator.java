/*
 * Walks a Java array from front to back as a read-only Iterator that Kotlin can also treat as a
 * plain iterator. position is the index of the next element: next reads and advances it, and
 * hasNext compares it with the array length. Past the end, next leaves position unchanged and
 * throws NoSuchElementException, and remove always throws.
 */
package com.quarivik.warmweather.home;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ArrayIterator<T> implements Iterator<T>, KMappedMarker {
    public final T[] array;
    /**
     * Index of the next element to return; next keeps it within 0 to array.length.
     */
    public int position;

    @Override // java.util.Iterator
    public boolean hasNext() {
        return this.position < this.array.length;
    }

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public ArrayIterator(T[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }

    @Override // java.util.Iterator
    public T next() {
        try {
            T[] items = this.array;
            int i = this.position;
            this.position = i + 1;
            return items[i];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undo the advance so position stays at array.length and hasNext keeps returning
            // false; with a 3-element array, a fourth call leaves position at 3.
            this.position--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
