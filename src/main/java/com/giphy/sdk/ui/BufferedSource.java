/*
 * Declares a buffered byte reader built on okio types that is also an NIO ReadableByteChannel.
 * Callers can check or require how many bytes are buffered, search for single bytes or byte
 * strings, and read data as primitives, strings, byte arrays or ByteStrings.
 */
package com.giphy.sdk.ui;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.ByteString;
import okio.Options;
import okio.Source;

public interface BufferedSource extends Source, ReadableByteChannel {
    @Deprecated
    Buffer buffer();

    long indexOfAny(ByteStringList byteStringList);

    void skip(long byteCount);

    /**
     * Declared to throw EOFException, unlike request, which reports availability as a boolean.
     */
    void require(long byteCount) throws EOFException;

    boolean request(long byteCount);

    ByteString readByteString(long byteCount);

    byte[] readByteArray(long byteCount);

    String readUtf8Bytes(long byteCount);

    String readUtf8();

    byte readByte();

    long readAllTo(ByteString byteString);

    long indexOf(ByteString byteString);

    String readString(Charset charset);

    Buffer peekBuffer();

    boolean rangeEquals(long offset, ByteString byteString);

    int select(Options options);

    long indexOfByte(byte value);

    long bytesBuffered();

    InputStream inputStream();

    boolean exhausted();

    short readShortLe();

    int readInt();

    int bytesAvailable();

    short readShort();
}
