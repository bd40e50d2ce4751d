package com.nd.smartcan.appfactory.delegate;

/**
 * Hands the app factory the public key that the APK must be signed with. The Application passes
 * it to {@link ClassDelegate#onCreate}.
 */
public interface IAppCertificate {
    /**
     * @return the RSA public key of the signing certificate: its modulus in hex, or the hex of the
     * whole encoded key
     */
    String getPublicKey();
}
