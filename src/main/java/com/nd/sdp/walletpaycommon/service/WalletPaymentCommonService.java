package com.nd.sdp.walletpaycommon.service;

import java.security.GeneralSecurityException;

/**
 * Encryption of the wallet payment data with the wallet server's keys. The keys come with the
 * wallet's own security library, which this build does not have: encrypting and decrypting fail,
 * so the point payments that need them end as failed payments.
 */
public final class WalletPaymentCommonService {

    private WalletPaymentCommonService() {
    }

    /**
     * Encrypts data for the wallet server.
     */
    public static byte[] encryptData2(byte[] data) throws GeneralSecurityException {
        throw new GeneralSecurityException("no wallet key");
    }

    /**
     * Decrypts a value the wallet server sent.
     */
    public static String decryptData1(String data) throws GeneralSecurityException {
        throw new GeneralSecurityException("no wallet key");
    }
}
