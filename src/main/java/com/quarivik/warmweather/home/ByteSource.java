package com.quarivik.warmweather.home;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;
import okio.ByteString;

/**
 * A buffered source of bytes that can be read as primitives, strings and byte arrays.
 */
public interface ByteSource extends Source, ReadableByteChannel {
  /** Returns this source's internal buffer. */
  @Deprecated Buffer buffer();

  /**
   * Because this extends ReadableByteChannel, implementers must also provide read(ByteBuffer),
   * isOpen() and close().
   */
  boolean exhausted();

  long indexOf(byte b);

  /** Returns an input stream that reads from this source. */
  InputStream inputStream();

  byte readByte();

  short readShort();

  /**
   * readShort and readShortLe, and likewise readInt and readIntLe, differ only in byte order.
   */
  short readShortLe();

  int readInt();

  int readIntLe();

  long readLong();

  String readUtf8(long byteCount);

  String readUtf8LineStrict();

  String readString(Charset charset);

  byte[] readByteArray();

  byte[] readByteArray(long byteCount);

  /**
   * Returns when the requested bytes are present in the source.
   *
   * @throws EOFException when the source is exhausted before the required bytes can be provided.
   */
  void require(long byteCount)
      throws EOFException;

  boolean rangeEquals(long offset, ByteString bytes);

  ByteString readByteString(long byteCount);

  void skip(long byteCount);
}
