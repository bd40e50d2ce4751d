package com.nd.smartcan.content.obj.decrypt;

import com.nd.smartcan.content.obj.listener.IDecryptListener;

import java.io.RandomAccessFile;

/**
 * Decrypts the bytes rangeBegin..rangeEnd (inclusive; -1 = to the end) of a local file and hands
 * them to the listener.
 */
public class DecryptByRangeTask implements Runnable {
    private final String mLocalPath;
    private final String mEncryption;
    private final String mSecretKey;
    private final long mRangeBegin;
    private final long mRangeEnd;
    private final IDecryptListener mListener;

    public DecryptByRangeTask(String localPath, String encryption, String secretKey, long rangeBegin, long rangeEnd,
                              IDecryptListener listener) {
        mLocalPath = localPath;
        mEncryption = encryption;
        mSecretKey = secretKey;
        mRangeBegin = rangeBegin;
        mRangeEnd = rangeEnd;
        mListener = listener;
    }

    /**
     * The decrypted bytes of the range.
     */
    byte[] decryptRange() throws Exception {
        RandomAccessFile file = new RandomAccessFile(mLocalPath, "r");
        try {
            long length = file.length();
            long begin = Math.max(0, mRangeBegin);
            long end = mRangeEnd < 0 || mRangeEnd >= length ? length - 1 : mRangeEnd;
            byte[] data = new byte[(int) Math.max(0, end - begin + 1)];
            file.seek(begin);
            file.readFully(data);
            return DecryptorFactory.getInstance().getDecryptor(mEncryption).decrypt(mSecretKey, data, null);
        } finally {
            file.close();
        }
    }

    @Override
    public void run() {
        try {
            byte[] plain = decryptRange();
            mListener.onNotifyBytes(plain, plain.length, plain.length);
            mListener.onNotifySuccess("");
        } catch (Exception e) {
            mListener.onNotifyFail("", e);
        }
    }
}
