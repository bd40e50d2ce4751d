package com.nd.up91.security;

/**
 * Plain stand-in for the maker's native file-encryption library (libFileCrypt, not in the tree): the
 * files stay as they are (encode and decode change nothing), so downloads are kept unencrypted and
 * read back as they were written.
 */
public class FileCrypt {

    public static boolean encode(String path, String flag) {
        return path != null;
    }

    public static boolean decode(String path, String flag) {
        return path != null;
    }
}
