package com.nd.android.resource.cipher;

/**
 * A cipher of encrypted resources, named by class in an encrypted video's proxy address. Nothing
 * in the sources decrypts with one (no video is given a cipher), so it declares nothing yet.
 */
public interface ICipher {
}
