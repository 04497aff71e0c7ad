/*
 * Collects big-endian integers and length-prefixed UTF-8 strings in memory; toByteArray returns
 * everything written so far.
 */
package com.branovex.superstar.UC.base;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes big-endian values; a string is its UTF-8 length in lengthBytes bytes, then the bytes.
 */
public class PacketWriter {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private void write(long value, int bytes) {
        for (int i = bytes - 1; i >= 0; i--) {
            // Bytes go out starting from the highest: value 0x0102 written in 2 bytes gives 01
            // then 02, and any bits above that width are dropped.
            out.write((int) (value >> (8 * i)));
        }
    }

    public void writeU32(long value) {
        write(value, 4);
    }

    public void writeU16(int value) {
        write(value, 2);
    }

    public void writeUTF8WithLength(String s, int lengthBytes) {
        // A null string is written the same way as the empty string, as length 0.
        byte[] bytes = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
        write(bytes.length, lengthBytes);
        out.write(bytes, 0, bytes.length);
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
