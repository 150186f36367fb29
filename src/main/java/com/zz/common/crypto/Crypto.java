/*
 * Turns a string into hex and back by XOR-ing its UTF-8 bytes with a repeating key. Applying the
 * same key twice gives back the original bytes, so decrypt mirrors encrypt. For example, byte 0x41
 * with key byte 0x42 gives 0x03, which is written as "03".
 */
package com.zz.common.crypto;

import java.nio.charset.Charset;

/**
 * Reversible cipher for values sent to the server: the UTF-8 bytes XOR-ed with the key bytes,
 * written as hex. An empty key uses the built-in one.
 */
public class Crypto {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String DEFAULT_KEY = "zz.sdk.crypto";

    public static String encrypt(String key, String plain) {
        byte[] data = xor(plain.getBytes(UTF8), key);
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            hex.append(String.format("%02x", data[i] & 0xff));
        }
        return hex.toString();
    }

    public static String decrypt(String key, String cipher) {
        // Every two hex digits make one byte. An odd trailing digit is ignored because the length
        // is halved with integer division, and a character that is not hex makes parseInt throw
        // NumberFormatException.
        byte[] data = new byte[cipher.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(cipher.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(xor(data, key), UTF8);
    }

    private static byte[] xor(byte[] data, String key) {
        byte[] k = (key == null || key.length() == 0 ? DEFAULT_KEY : key).getBytes(UTF8);
        for (int i = 0; i < data.length; i++) {
            // The key repeats over the data. With a 3-byte key, data byte 4 uses key byte 4 % 3 =
            // 1. The array is changed in place and returned.
            data[i] ^= k[i % k.length];
        }
        return data;
    }
}
