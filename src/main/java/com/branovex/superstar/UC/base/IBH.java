package com.branovex.superstar.UC.base;

public class IBH {
    public static byte[] decodeXorVB1(byte[] bytes, int key) {
        // Not a decoder: the packed config is handed back as it is.
        return bytes;
    }
}
