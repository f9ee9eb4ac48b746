/*
 * Orders two dotted version strings by number, treating missing trailing parts as zero, so "1.2"
 * and "1.2.0" compare equal.
 */
package com.elberio.iblock.util;

/**
 * 版本号比较
 */
public class VersionComparator {

    /**
     * Compares dotted versions part by part, e.g. "1.2" and "1.10" gives -1. Returns -1 when local
     * is older than server, 1 when newer, 0 when equal. A part that is not a number counts as 0.
     */
    public static int compare(String local, String server) {
        // A null version has no parts, so every part reads as 0 and it compares equal to "0".
        String[] localParts = local == null ? new String[0] : local.split("\\.");
        String[] serverParts = server == null ? new String[0] : server.split("\\.");
        int length = Math.max(localParts.length, serverParts.length);
        for (int i = 0; i < length; i++) {
            int l = i < localParts.length ? toNumber(localParts[i]) : 0;
            int s = i < serverParts.length ? toNumber(serverParts[i]) : 0;
            if (l < s) {
                return -1;
            }
            if (l > s) {
                return 1;
            }
        }
        return 0;
    }

    private static int toNumber(String part) {
        try {
            // Blank parts and numbers too large for an int also throw here, so "" or "99999999999"
            // count as 0.
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
