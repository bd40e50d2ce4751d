package com.nd.android.resource.cipher;

/** The default cipher of encrypted resources (AES), used when the address names none. */
public class AesCipher implements ICipher {
}
