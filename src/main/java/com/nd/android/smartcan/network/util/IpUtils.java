package com.nd.android.smartcan.network.util;

import java.util.regex.Pattern;

/**
 * IP address text checks.
 */
public final class IpUtils {

    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    private static final Pattern IPV6 = Pattern.compile("^\\[?[0-9a-fA-F:.]*:[0-9a-fA-F:.]*\\]?$");

    private IpUtils() {
    }

    /** @return true when the text is an IPv4 or IPv6 literal rather than a host name */
    public static boolean isIpFormat(String text) {
        return text != null && (IPV4.matcher(text).matches() || IPV6.matcher(text).matches());
    }

    /**
     * The four bytes of an IPv4 address text such as "10.0.0.1".
     *
     * @throws IllegalArgumentException when the text is no IPv4 address
     */
    public static byte[] ipv4Address2BinaryArray(String ip) {
        if (ip == null || !IPV4.matcher(ip).matches()) {
            throw new IllegalArgumentException("not an IPv4 address: " + ip);
        }
        String[] parts = ip.split("\\.");
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i]);
        }
        return bytes;
    }
}
