package com.nd.android.im.filecollection.sdk.transferer.download.common;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.filecollection.sdk.transferer.download.DownloadProgress;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Downloads content-service files with a token: the file's download url signed with the token it
 * gets, fetched into its store folder, progress reported on the way.
 */
public class CSTokenDownloader implements ICommonFileDownloader<TokenInfo> {

    private final Map<String, DownloadProgress> mRunning = new ConcurrentHashMap<>();

    @Override
    public Observable<DownloadProgress> download(Context pContext, final CommonDownloadable<TokenInfo> pFile) {
        return pFile.getDownloadAuthInfoObservable().flatMap(new Func1<TokenInfo, Observable<DownloadProgress>>() {
            @Override
            public Observable<DownloadProgress> call(TokenInfo pTokenInfo) {
                DownloadOptionsBuilder builder = new DownloadOptionsBuilder();
                buildUrlParam(builder, pFile, pTokenInfo);
                final DownloadOptions options = builder.build();
                return Observable.create(new Observable.OnSubscribe<DownloadProgress>() {
                    @Override
                    public void call(Subscriber<? super DownloadProgress> pSubscriber) {
                        try {
                            fetch(pFile, options, pSubscriber);
                            pSubscriber.onCompleted();
                        } catch (Exception e) {
                            pSubscriber.onError(e);
                        } finally {
                            mRunning.remove(pFile.getDentryID());
                        }
                    }
                });
            }
        });
    }

    /** The url (the file's, signed with the token) and where the file goes. */
    protected void buildUrlParam(DownloadOptionsBuilder pBuilder, CommonDownloadable<TokenInfo> pFile, TokenInfo pAuthInfo) {
        String url = pFile.getDownloadUrl();
        url += (url.contains("?") ? "&" : "?") + "token=" + pAuthInfo.token + "&policy=" + pAuthInfo.policy
                + "&date=" + pAuthInfo.dateTime;
        pBuilder.url(url).fileName(pFile.getStoreName()).parentDirPath(pFile.getStoreFolder());
    }

    private void fetch(CommonDownloadable<TokenInfo> pFile, DownloadOptions pOptions,
                       Subscriber<? super DownloadProgress> pSubscriber) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(pOptions.getUrl()).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IllegalStateException("download failed: HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLength() > 0 ? connection.getContentLength() : pFile.getSize();
            File dir = new File(pOptions.getParentDirPath());
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IllegalStateException("no folder " + dir);
            }
            File target = new File(dir, pOptions.getFileName());
            File part = new File(dir, pOptions.getFileName() + ".part");
            long done = 0;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    DownloadProgress progress = new DownloadProgress(done, total, null);
                    mRunning.put(pFile.getDentryID(), progress);
                    pSubscriber.onNext(progress);
                }
            } finally {
                out.close();
                in.close();
            }
            if (target.exists() && !target.delete() || !part.renameTo(target)) {
                throw new IllegalStateException("cannot keep " + target);
            }
            pSubscriber.onNext(new DownloadProgress(done, done, target.getAbsolutePath()));
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public DownloadProgress getProgress(Context pContext, CommonDownloadable<TokenInfo> pFile) {
        if (!TextUtils.isEmpty(pFile.getStoreFolder())) {
            File target = new File(pFile.getStoreFolder(), pFile.getStoreName());
            if (target.isFile()) {
                return new DownloadProgress(target.length(), target.length(), target.getAbsolutePath());
            }
        }
        DownloadProgress running = mRunning.get(pFile.getDentryID());
        return running != null ? running : new DownloadProgress(0, pFile.getSize(), null);
    }
}
