/*
 * Abstract serializable base for function objects that stores a fixed arity. Its toString names
 * the first interface the concrete class directly implements, without the package prefix.
 */
package com.quarivik.warmweather.home;

import java.io.Serializable;
import java.lang.reflect.Type;

public abstract class FunctionBase implements Serializable {
  public final int arity;

  public int getArity() {
    return this.arity;
  }

  // Renders the implemented function interface without its package prefix
  @Override
  public String toString() {
    Type[] interfaces = this.getClass().getGenericInterfaces();
    // Only interfaces the concrete class declares itself are listed. A subclass that implements
    // none directly would throw ArrayIndexOutOfBoundsException here.
    Type functionType = interfaces[0];
    String name = functionType.toString();
    if (name.startsWith("kotlin.jvm.functions.")) {
      // 21 is the length of the prefix, so kotlin.jvm.functions.Function1 becomes Function1.
      name = name.substring(21);
    }

    return name;
  }

  public FunctionBase(int arity) {
    this.arity = arity;
  }
}
