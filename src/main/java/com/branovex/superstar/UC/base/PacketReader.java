/*
 * Reads big-endian integers and length-prefixed UTF-8 strings from a byte array. Every call
 * advances one shared position, so reads must follow the order the writer used.
 */
package com.branovex.superstar.UC.base;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Reads what PacketWriter writes.
 */
public class PacketReader {
    private final ByteBuffer in;

    public PacketReader(byte[] bytes) {
        in = ByteBuffer.wrap(bytes);
    }

    private long read(int bytes) {
        long value = 0;
        for (int i = 0; i < bytes; i++) {
            // Masking with 0xff keeps each byte unsigned, so the bytes ff ff read as 65535, not
            // -1.
            value = (value << 8) | (in.get() & 0xff);
        }
        return value;
    }

    public int readI32() {
        return (int) read(4);
    }

    public int readU8() {
        return (int) read(1);
    }

    public String readUTF8AsStringWithLength(int lengthBytes) {
        byte[] bytes = new byte[(int) read(lengthBytes)];
        in.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
