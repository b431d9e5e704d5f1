/*
 * Package-private interface of four void methods taking String arguments.
 */
package com.quarivik.warmweather.home;

interface Logger2 {

  void a(String message);

  void e(String message);

  void e(String tag, String message);

  void w(String tag, String message);
}
