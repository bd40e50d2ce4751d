/*
 * Builds DownloadManager options for an IM message attachment as a lazy Rx chain. On subscribe,
 * buildDownloadOptions fills a DownloadOptionsBuilder from the target file and the message type,
 * then appendTokenInfo either passes it on unchanged or fetches a conversation token and adds it
 * as URL parameters through buildTokenInfo, and a final map calls build(). isDownloadWithoutToken
 * decides between the two branches. Nothing runs until the returned Observable is subscribed.
 */
package com.nd.module_im.im.util;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_WebViewUrlDownload;
import com.nd.module_im.common.helper.CSDownloadLogger;
import com.nd.module_im.im.activity.ChatShortCutActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import java.io.File;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.fileTransmit.TokenProvider;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 文件下载管理类帮助类
 */
public final class IMDownloadManagerHelper {

    private static final String TAG = "IMDownloadManagerHelper";

    private IMDownloadManagerHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 为下载构建Token信息
     *
     * @param builder 下载构建器
     * @param tokenInfo 下载Token
     * @return 下载构建器
     */
    public static DownloadOptionsBuilder buildTokenInfo(DownloadOptionsBuilder builder,
                                                        TokenInfo tokenInfo) {
        // A null builder is a caller error and throws at once; an unusable token is not, and only
        // logs.
        if (builder == null) {
            throw new IllegalArgumentException("builder null");
        }

        // With a null token or an empty token string the builder comes back with no token
        // parameters, so the download goes ahead without authorization data.
        if (!isTokenValid(tokenInfo)) {
            Log.w(TAG, "token info is invalid");
            return builder;
        }
        // token, policy and expireAt are added as URL query parameters, and the download logger is
        // set again.
        builder = builder
                .urlParam("token", tokenInfo.token)
                .urlParam("policy", tokenInfo.policy)
                .urlParam("expireAt", tokenInfo.expireAt)
                .downloadLogger(CSDownloadLogger.INSTANCE);
        return builder;
    }

    /**
     * 检查TokenInfo信息.
     *
     * @param tokenInfo token信息，可能为null
     * @return 有效返回true,无效返回false
     */
    private static boolean isTokenValid(TokenInfo tokenInfo) {

        return tokenInfo != null && !TextUtils.isEmpty(tokenInfo.token);
    }


    /**
     * 构建下载配置
     * @param sdpMessage 消息
     * @param dentryId 文件存库路径
     * @param file 存到本地的路径
     * @param fileType 文件类型
     * @param syncPublicFolder 下载完成后是否需要同步到系统公共文件目录
     * @return 下载配置
     */
    public static Observable<DownloadOptions> buildDownloadOptions(final ISDPMessage sdpMessage, final String dentryId,
                                                                   final File file,
                                                                   final TransmitFileType fileType,
                                                                   final boolean syncPublicFolder) {
        // The builder is created inside OnSubscribe, so the message and file are read each time
        // the Observable is subscribed, not when this method is called.
        return Observable.create(new Observable.OnSubscribe<DownloadOptionsBuilder>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super DownloadOptionsBuilder> subscriber) {
                // The file name and parent directory come from file; a file with no parent gives a
                // null parentDirPath.
                DownloadOptionsBuilder builder = new DownloadOptionsBuilder()
                        .fileName(file.getName())
                        .parentDirPath(file.getParent())
                        .downloadLogger(CSDownloadLogger.INSTANCE)
                        .syncPublicFolder(syncPublicFolder);

                String type = sdpMessage.getContentType();
                // 是否auto detect 3G/4G
                if ("file/xml".equalsIgnoreCase(type)
                        || "video/xml".equalsIgnoreCase(type)
                        || "video-burnAfterRead/xml".equalsIgnoreCase(type)) {
                    builder.detectNetworkType(true);
                }
                // 不以文件大小考虑超时时间
                builder.autoTimeout(false);

                // 如果当前类型是文件类型
                if (sdpMessage instanceof IFileMessage) {
                    // 大于等于100M显示通知栏，并设置下载完成后的打开动作
                    if (((IFileMessage) sdpMessage).getFile().getFilesize() >= 100 * 1024 * 1024) {
                        builder.needNotificationBar(true);
                        builder.openAction(ReceiveEvent_WebViewUrlDownload.OpenFileAction.class);
                        // 下载出错时点击进入对应会话
                        IConversation conversation = _IMManager.instance.getConversation(sdpMessage.getConversationId());
                        // With no local conversation, no failure intent is set;
                        // isDownloadWithoutToken also returns true in that case, so the download
                        // goes without a token.
                        if (null != conversation) {
                            int convType;
                            // PERSON and FILE_ASSISTANT map to 1, GROUP_MEMBER to 2 and PSP_AGENT
                            // to 4. Any other chatter type maps to 0, and then no failure intent
                            // is attached.
                            switch (conversation.getChatterEntity()) {
                                case PERSON:
                                case FILE_ASSISTANT:
                                    convType = 1;
                                    break;
                                case GROUP_MEMBER:
                                    convType = 2;
                                    break;
                                case PSP_AGENT:
                                    convType = 4;
                                    break;
                                default:
                                    convType = 0;
                                    break;
                            }
                            if (convType > 0) {
                                // The shortcut intent that opens the conversation is stored as a
                                // string through toUri(URI_INTENT_SCHEME), so the download manager
                                // can rebuild it when the download fails.
                                builder.failIntentURI(ChatShortCutActivity.createIntent(
                                        AppFactory.instance().getApplicationContext(),
                                        conversation.getChatterURI(),
                                        convType).toUri(Intent.URI_INTENT_SCHEME));
                            }
                        }

                    }
                }
                // Exactly one builder is emitted, then the stream completes, so the later flatMap
                // sees a single item.
                subscriber.onNext(builder);
                subscriber.onCompleted();

            }
        }).flatMap(appendTokenInfo(sdpMessage, dentryId, fileType))
                .map(new Func1<DownloadOptionsBuilder, DownloadOptions>() {
                         {
                             if (Boolean.FALSE) {
                                 System.out.println(ImAppFix.class);
                             }
                         }

                         @Override
                         public DownloadOptions call(DownloadOptionsBuilder builder) {
                             // build() runs last, after any token parameters have been added to
                             // the builder.
                             return builder.build();
                         }
                     }
                );
    }

    /**
     * Returns the flatMap step. The no-token path emits the same builder at once; the token path
     * waits for TokenProvider and emits the builder once for each TokenInfo it delivers.
     */
    private static Func1<DownloadOptionsBuilder, Observable<DownloadOptionsBuilder>> appendTokenInfo(final ISDPMessage sdpMessage,
                                                                                                     final String dentryId,
                                                                                                     final TransmitFileType fileType) {
        return new Func1<DownloadOptionsBuilder, Observable<DownloadOptionsBuilder>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<DownloadOptionsBuilder> call(final DownloadOptionsBuilder builder) {
                // 如果是不需要Token的下载直接返回
                if (isDownloadWithoutToken(sdpMessage)) {
                    Log.w(TAG, "download file without token");
                    return Observable.just(builder);
                }

                // 如果是需要Token的下载
                Log.w(TAG, "download file with token");
                return TokenProvider.INSTANCE
                        .getTokenByConversationId(sdpMessage.getConversationId(), dentryId, fileType)
                        .map(new Func1<TokenInfo, DownloadOptionsBuilder>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public DownloadOptionsBuilder call(TokenInfo tokenInfo) {
                                // The builder passed into this step is the one returned. If the
                                // token is invalid, buildTokenInfo adds nothing and the builder
                                // goes on unchanged.
                                buildTokenInfo(builder, tokenInfo);
                                return builder;
                            }
                        });
            }
        };
    }


    /**
     * 检查是否该消息的下载是不需要Token的(离线缓存).
     *
     * @param sdpMessage 消息
     * @return 不需要Token返回true,否则返回false
     */
    private static boolean isDownloadWithoutToken(ISDPMessage sdpMessage) {
        // 如果会话不存在或者消息标记为无需Token下载
        String conversationId = sdpMessage.getConversationId();
        // The check is true when the conversation is not found locally, or when the message extra
        // KEY_DOWNLOAD_WITHOUT_TOKEN equals "true" in any letter case.
        return (_IMManager.instance.getConversation(conversationId) == null)
                || "true".equalsIgnoreCase(sdpMessage.getExtraValue("KEY_DOWNLOAD_WITHOUT_TOKEN"));
    }
}
