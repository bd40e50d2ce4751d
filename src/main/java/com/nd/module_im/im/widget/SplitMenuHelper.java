/*
 * Finds a local file behind a file or video message for split-screen display, and builds thumbnail
 * URLs for video messages. getDiskFile tries, in order, the file's own local path, the download
 * manager's record for the conversation download URL, and the record for a URL saved in the
 * message extras. It then looks up the downloaded file by MD5 and checks that it exists. Checks
 * that fail inside this code emit a single (false, null) pair instead of an error.
 */
package com.nd.module_im.im.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.module_im.IMConst;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.im.util.PictureKeyMessageUtil;

import java.io.File;

import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

import rx.Observable;
import rx.functions.Func1;

public final class SplitMenuHelper {
    /**
     * Falls back to an empty string when the file or its URL is missing, or when building the URL
     * throws.
     */
    private static String getDownloadUrl(final String cid, final ISDPFile file) {
        String url = "";
        if (file != null && !TextUtils.isEmpty(file.getUrl())) {
            try {
                url = IMStringUtils.getConversationFileDownloadUrl(cid,
                        file.getFileType(),
                        file.getUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * A record counts when it has any state and a non-empty file path; the state's value itself is
     * not checked.
     */
    private static boolean isDownloadInfoValid(final IDownloadInfo info) {
        return info != null &&
                info.getState() != null &&
                !TextUtils.isEmpty(info.getFilePath());
    }

    public static String getVideoThumb(final IVideoMessage message) {
        String videoBgUrl = "";
        IPictureFile thumb = message.getThumb();
        if (thumb != null) {
            String filePath = message.getThumb().getLocalPath();
            if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                videoBgUrl = "file://" + filePath;
            } else {
                String fileRemoteName = thumb.getUrl();
                videoBgUrl = IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(), fileRemoteName, IMConst.DEFAULT_BIG_SIZE);
            }
        }
        return videoBgUrl;
    }

    /**
     * Emits one pair whose first element tells whether a usable local Uri was found.
     */
    public static Observable<Pair<Boolean, Uri>> getDiskFile(final Context context, final ISDPMessage msg) {
        if (context == null) {
            return Observable.just(Pair.create(false, (Uri) null));
        }

        //缓存路径获取逻辑：1. sdpfile的getLocalPath 2. FileManager中的下载状态的FilePath
        // 3. 消息中记录的下载地址对应的下载状态的FilePath
        String cid = msg.getConversationId();
        // Only file and video messages carry a file; any other message type ends at the null check
        // below.
        ISDPFile file = null;
        if (msg instanceof IFileMessage) {
            file = ((IFileMessage) msg).getFile();
        } else if (msg instanceof IVideoMessage) {
            file = ((IVideoMessage) msg).getVideoFile();
        }

        if (file == null) {
            return Observable.just(Pair.create(false, (Uri) null));
        }

        // A usable local path answers at once, with no download lookup.
        Uri uri = PictureKeyMessageUtil.getLocalPathUri(file.getLocalPath());

        if (uri != null) {
            return Observable.just(Pair.create(true, uri));
        }

        final String downloadUrl = getDownloadUrl(cid, file);
        // The asynchronous steps below use the application context rather than the caller's
        // context.
        final Context applicationContext = context.getApplicationContext();
        return DownloadManager.INSTANCE
                .getDownloadInfoObs(context, BaseDownloadInfo.class, getDownloadUrl(cid, file))
                .flatMap(new Func1<Pair<Boolean, IDownloadInfo>, Observable<Pair<Boolean, IDownloadInfo>>>() {
                    @Override
                    public Observable<Pair<Boolean, IDownloadInfo>> call(Pair<Boolean, IDownloadInfo> pair) {
                        //重新下载，需要用到糟糕的key
                        if (!(pair.first && isDownloadInfoValid(pair.second))){
                            String key = msg.getExtraValue("BaseItemFileManager_downloadUrl");
                            if (downloadUrl.equalsIgnoreCase(key)){
                                return Observable.just(Pair.create(false, (IDownloadInfo)null));
                            }
                            if (applicationContext == null) {
                                return Observable.just(Pair.create(false, (IDownloadInfo)null));
                            }
                            return DownloadManager.INSTANCE.getDownloadInfoObs(applicationContext, BaseDownloadInfo.class, key);
                        }
                        return Observable.just(pair);
                    }
                }).map(new Func1<Pair<Boolean, IDownloadInfo>, Pair<Boolean, IDownloadInfo>>() {
                    @Override
                    public Pair<Boolean, IDownloadInfo> call(Pair<Boolean, IDownloadInfo> pair) {
                        // Any failed or incomplete record becomes (false, null), so the last step
                        // only needs to check the flag.
                        if(!(pair.first && isDownloadInfoValid(pair.second))){
                            return Pair.create(false, null);
                        }
                        return pair;
                    }
                }).map(new Func1<Pair<Boolean, IDownloadInfo>, Pair<Boolean, Uri>>() {
                    @Override
                    public Pair<Boolean, Uri> call(Pair<Boolean, IDownloadInfo> pair) {
                        // The file is located by the record's MD5, not by its stored path, and it
                        // must still exist on disk.
                        if (applicationContext != null && pair.first && !TextUtils.isEmpty(pair.second.getMd5())) {
                            File videoFile = DownloadManager.INSTANCE.getDownloadedFile(applicationContext, pair.second.getMd5());
                            if (videoFile != null && videoFile.exists()) {
                                return Pair.create(true, Uri.fromFile(videoFile));
                            }
                        }
                        return Pair.create(false, (Uri) null);
                    }
                });
    }
}
