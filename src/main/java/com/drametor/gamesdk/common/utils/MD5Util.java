/*
 * Computes the request sign from a sorted map of fields.
 */
package com.drametor.gamesdk.common.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class MD5Util {

    /**
     * The sign: the MD5 hex digest of "key=value" pairs joined by '&amp;', in the map's sorted order.
     */
    public static String md5(TreeMap<String, Object> map) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            // Values are printed through String.valueOf, so {a=1, b=2} gives "a=1&b=2". An empty
            // map signs empty text.
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zero bytes, so %032x pads the result back to 32 lowercase
            // hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Turned into an unchecked exception, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
