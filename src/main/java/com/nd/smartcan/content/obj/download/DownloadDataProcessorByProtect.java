package com.nd.smartcan.content.obj.download;

import com.nd.smartcan.content.obj.decrypt.DecryptorFactory;
import com.nd.smartcan.content.obj.listener.IBytesDownLoadProcessListener;
import com.nd.smartcan.content.obj.listener.IDecryptListener;
import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;
import com.nd.smartcan.datatransfer.download.IFileDownloader;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.datatransfer.utils.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * Downloads a protected file (its temporary url) to the local path; when an encryption is given the
 * file is decrypted afterwards, and the decrypted bytes go to the decrypt listener.
 */
public class DownloadDataProcessorByProtect implements IDataProcessor {
    private final String mServiceName;
    private final boolean mHasBinded;
    private final String mEncryption;
    private final String mSecretKey;
    private final IBytesDownLoadProcessListener mDownloadListener;
    private final IDecryptListener mDecryptListener;

    public DownloadDataProcessorByProtect(String serviceName, boolean hasBinded, String encryption, String secretKey,
                                          IBytesDownLoadProcessListener downloadListener,
                                          IDecryptListener decryptListener) {
        mServiceName = serviceName;
        mHasBinded = hasBinded;
        mEncryption = encryption;
        mSecretKey = secretKey;
        mDownloadListener = downloadListener;
        mDecryptListener = decryptListener;
    }

    @Override
    public Object onPreExecute() {
        return null;
    }

    @Override
    public Object processData(String remoteUrl, String localFilePath, IDataProcessListenerForAdapter listener,
                              Object extra, Map<String, Object> requestPropertyHashMap, Object lastDealWith)
            throws Exception {
        IFileDownloader downloader = listener.getDecodeFile();
        if (downloader == null) {
            downloader = new FileDownLoaderByProtect(mServiceName);
        }
        ContentLengthInputStream in = downloader.getStream(remoteUrl, extra, requestPropertyHashMap);
        if (in == null) {
            throw new Exception("no content for " + remoteUrl);
        }
        File file = new File(localFilePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            long total = in.availableLong();
            long done = 0;
            byte[] buffer = new byte[32 * 1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                if (listener.isStop()) {
                    throw new Exception("download stopped");
                }
                out.write(buffer, 0, read);
                done += read;
                listener.onNotifyProgress(done, total);
            }
        } finally {
            IoUtils.closeSilently(out);
            IoUtils.closeSilently(in);
        }
        if (mEncryption != null && !"none".equals(mEncryption) && mDecryptListener != null) {
            byte[] data = java.nio.file.Files.readAllBytes(file.toPath());
            byte[] plain = DecryptorFactory.getInstance().getDecryptor(mEncryption).decrypt(mSecretKey, data, null);
            mDecryptListener.onNotifyBytes(plain, plain.length, plain.length);
            mDecryptListener.onNotifySuccess("");
        }
        return localFilePath;
    }

    @Override
    public Object onPostExecute(Object result) {
        return result;
    }
}
