/*
 * Adds chat-input and attachment handling on top of ChatFragmentPresenter for the chat screen. A
 * local broadcast refills the input box with text in which the flagged words are colored red, and
 * a recalled message's text is put back into the editor. Results from the picture, small-video,
 * net-disk, handwriting, collection and local-file pickers become messages that are passed to the
 * inherited sendMessage. The receiver is registered in the constructor and unregistered in
 * onDestroy. mView is set in onViewAttached and is shared with the inherited mConversation and
 * mBurnModeManager. Large videos and local files are routed through TransmitInterceptManager
 * first, and only its onContinue callback sends them.
 */
package com.nd.module_im.im.presenter.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.file.IMFileUtils;
import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.utils.Util;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.module_im.im.forward.ChatForwardMessageFactory;
import com.nd.module_im.im.forward.ForwardMessageCreator;
import com.nd.module_im.im.fragment.CommonChatFragment;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.module_im.im.presenter.ICommonChatFragmentPresenter;
import com.nd.module_im.im.presenter.bottomFunction.creator.IBottomFunctionCreator;
import com.nd.module_im.im.presenter.topMenu.ITopMenuCreator;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.chat_bottom.ChatBottomView;
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.transmit.interceptor.IInterceptorCallback;
import com.nd.sdp.im.transmit.interceptor.InterceptOptionsBuilder;
import com.nd.sdp.im.transmit.interceptor.TransmitInterceptManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.AssociateMessageViewer;
import nd.sdp.android.im.sdk.im.message.ForwardMessage;
import nd.sdp.android.im.sdk.im.message.IAssociateMessage;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.message.MessageFileInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * IM 聊天界面 基类 Presenter
 */
public abstract class CommonChatFragmentPresenter extends ChatFragmentPresenter implements ICommonChatFragmentPresenter {
    /**
     * Holds the view narrowed to the common interface. It stays null until onViewAttached runs,
     * which is why the receiver checks it before doing anything.
     */
    protected ICommonChatFragmentPresenter.IView mView;
    protected static final String FAIL_REASON = "IMCORE/DISP_FOUND_SENSITIVE_WORD_LOCATION";//敏感词
    protected LocalBroadcastManager mBroadcastManager;

    /**
     * Reads the "content", "conversation" and "sensitive" extras and acts only for the current
     * conversation. It colors every occurrence of each word in the sensitive JSON's "items" array,
     * then puts the result in the edit box.
     */
    protected BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mView==null||mView.getHostActivity() == null)return;
            String msgContent = intent.getStringExtra("content");
            String conversationId = intent.getStringExtra("conversation");
            String reason = intent.getStringExtra("sensitive");
            SpannableStringBuilder ssb = new SpannableStringBuilder(msgContent);
            // Broadcasts for other conversations are dropped. mConversation must already be set
            // here, because it is dereferenced directly.
            if (!mConversation.getConversationId().equals(conversationId)) {
                return;
            }
            if (msgContent == null || msgContent.isEmpty()) {
                return;
            }
            JSONArray sensitiveJsonArray = null;
            try {
                // If "sensitive" is not valid JSON or has no "items" array, a JSONException is
                // caught. The content is still put in the editor, keeping whatever coloring was
                // applied before the failure.
                JSONObject jsonObject = new JSONObject(reason);
                sensitiveJsonArray = jsonObject.getJSONArray("items");
                String sensitiveWords[] = new String[sensitiveJsonArray.length()];
                for (int i = 0; i < sensitiveWords.length; i++) {
                    sensitiveWords[i] = sensitiveJsonArray.getString(i);
                    int startIndex = 0;
                    while (true) {
                        // The search resumes at startIndex, just past the last match, so a word
                        // already colored is not found again. For content "abab" and the word
                        // "ab": a match at 0 sets startIndex to 2, a match at 2 sets it to 4, then
                        // indexOf returns -1 and the loop ends.
                        int index = ssb.toString().indexOf(sensitiveWords[i], startIndex);
                        if (index < 0) {
                            break;
                        } else {
                            SpannableString spannableString = new SpannableString(sensitiveWords[i]);
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0,
                                    sensitiveWords[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The replacement text is identical to the matched text, so the
                            // builder's length and the later indices do not change. Only the red
                            // span is added.
                            ssb.replace(index, index + spannableString.length(), spannableString);
                            startIndex = index + spannableString.length();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mView.setEditValue(ssb);
        }

    };

    /**
     * Registration happens at construction, before any view is attached, so broadcasts can arrive
     * while mView is still null.
     */
    public CommonChatFragmentPresenter(Class<? extends ITopMenuCreator> topMenuCreator,
                                       Class<? extends IBottomFunctionCreator> bottomFunctionClass) {
        super(topMenuCreator, bottomFunctionClass);
        registerReceiver();
    }

    @Override
    public void onViewAttached(IChatFragmentPresenter.IView view) {
        super.onViewAttached(view);
        // Guards the cast that follows, since the base callback accepts the wider IView type.
        ParamUtils.checkInstanceOf(view, ICommonChatFragmentPresenter.IView.class, "ICommonChatFragmentPresenter should bind ICommonChatFragmentPresenter.IView.");
        mView = (ICommonChatFragmentPresenter.IView) view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in the constructor. Without it, the application-wide
        // broadcast manager keeps referencing mReceiver and, through it, this presenter.
        unregisterReceiver();
    }

    @Override
    public void afterInitConversation() {
        super.afterInitConversation();
        // In burn mode the menu is hidden and the input shown first. The same burn flag is then
        // passed to setConversation so the bottom view is set up consistently.
        if (mBurnModeManager.isBurnEnabled()) {
            mView.getBottomView().hideMenuShowInput();
        }
        mView.getBottomView().setConversation(mConversation, getBottomFunctionCreator(),mBurnModeManager.isBurnEnabled());
    }

    @Override
    public void doRecallMessage(ISDPMessage message) {
        super.doRecallMessage(message);
        // After the base recall, a recalled message carries its original text in the "recall"
        // extra. Empty text leaves the editor untouched.
        if (MessageUtils.isRecalledMessage(message)) {
            String originalMsg = message.getExtraValue("recall");
            // 把撤回的消息拉出来，重新填入编辑框
            if (!TextUtils.isEmpty(originalMsg)) {
                mView.setEditValue(originalMsg);
            }
        }
    }

    /**
     * Sums the sizes of only those URIs that are videos and reports whether any were found. Null
     * or empty input gives (false, 0). For example, a 60 MB video, a 50 MB video and one image
     * give (true, 110 MB).
     */
    private Pair<Boolean, Long> containsVideo(List<Uri> selectedImages) {
        boolean isContainVideo = false;
        long videoSize = 0;
        if (selectedImages == null || selectedImages.isEmpty()) {
            return Pair.create(isContainVideo, videoSize);
        }
        for (Uri uri : selectedImages) {
            if (IMFileUtils.isVideo(mView.getHostActivity().getApplicationContext(), uri.toString())) {
                videoSize += IMFileUtils.getFileSize(EnvironmentProxy.getContext(), uri);
                isContainVideo = true;
            }
        }
        return Pair.create(isContainVideo, videoSize);
    }

    /**
     * 发送图片，入口
     */
    @Override
    public void sendSelectedPictures(final List<Uri> selectedImages, final boolean isOriginal) {
        // A soft reference keeps the async callback from holding the activity strongly. If the
        // reference has been cleared by the time the check finishes, a large selection is simply
        // not sent.
        final SoftReference<Activity> activitySoftReference = new SoftReference<>(mView.getHostActivity());
        // The video detection and size lookup touch storage, so they run on the IO scheduler. The
        // result is delivered on the main thread, where the interceptor UI can be shown.
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Pair<Boolean, Long>>() {
            @Override
            public void call(Subscriber<? super Pair<Boolean, Long>> subscriber) {
                subscriber.onNext(containsVideo(selectedImages));
                subscriber.onCompleted();
            }

        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<Boolean, Long>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Logger.w("CommonChatFragmentPresenter", "sendSelectedPictures error=" + e.getMessage());
                    }

                    @Override
                    public void onNext(Pair<Boolean, Long> videoPair) {
                        // The limit is 1024*1024*100 = 104,857,600 bytes. Above it, sending waits
                        // for the interceptor's onContinue, and onCancel sends nothing. At or
                        // below it, or with no video, the pictures go straight to sendPics.
                        if (videoPair.first && videoPair.second > 1024 * 1024 * 100) {
                            Activity activity = activitySoftReference.get();
                            if (activity != null) {
                                TransmitInterceptManager
                                        .getInstance()
                                        .intercept(
                                                activity,
                                                new InterceptOptionsBuilder()
                                                        .type(0)
                                                        .callback(new IInterceptorCallback() {
                                                            @Override
                                                            public void onContinue() {
                                                                sendPics(selectedImages, isOriginal);
                                                            }

                                                            @Override
                                                            public void onCancel() {

                                                            }
                                                        })
                                                        .build());
                            }
                        } else {
                            sendPics(selectedImages, isOriginal);
                        }
                    }
                });
        // Tracked in the inherited composite subscription so it can be cancelled together with the
        // presenter's other work.
        mCompositeSubscription.add(subscription);
    }

    /**
     * Builds a video message from the thumbnail and file paths, using the current burn flag and
     * in-order sending. An IMException is only printed, and nothing is sent.
     */
    private void doSendVideo(VideoInfo videoInfo) {
        try {
            boolean isBurn = mBurnModeManager.isBurnEnabled();
            sendMessage(MessageFactory.createVideoMessage(videoInfo.getVideoThumbImgPath(), videoInfo.getVideoFilePath(), true)
                    .setIsBurn(isBurn)
                    .setIsSendInOrder(true)
                    .create());
        } catch (IMException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSmallVideoResult(Intent data) {
        if (data == null) {
            return;
        }
        VideoInfo videoInfo = (VideoInfo) data.getSerializableExtra("video_info");
        if (videoInfo == null) {
            return;
        }
        // The limit is 10*1024*1024 = 10,485,760 bytes. Smaller videos are sent at once. Larger
        // ones need confirmation in a dialog that shows the formatted size, and the cancel button
        // sends nothing.
        if (videoInfo.getVideoSize() < 10 * 1024 * 1024) {
            doSendVideo(videoInfo);
            return;
        }
        String size = Util.getSize(videoInfo.getVideoSize());
        new MaterialDialog.Builder(mView.getHostActivity())
                .title(com.nd.app.factory.goodquestion.R.string.im_chat_hint_title)
                .content(mView.getHostActivity().getString(com.nd.app.factory.goodquestion.R.string.im_chat_video_size_confirm_to_send, size))
                .positiveText(com.nd.app.factory.goodquestion.R.string.im_chat_ok)
                .negativeText(com.nd.app.factory.goodquestion.R.string.im_chat_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        doSendVideo(videoInfo);
                    }
                })
                .show();
    }

    @Override
    public void onNetDiskResult(Intent data) {
        if (data != null) {
            // Each entry of "send_list" is expected to be a HashMap with "md5", "file_name" and
            // "file_size" keys. Entries that are not maps are skipped.
            ArrayList<Object> fileList = (ArrayList) data.getSerializableExtra(
                    "send_list");

            for (Object anObj : fileList) {
                if (anObj instanceof HashMap) {
                    HashMap<String, Object> aFile = (HashMap) anObj;
                    MessageFileInfo messageFileInfo = new MessageFileInfo();
                    messageFileInfo.md5 = (String) aFile.get("md5");
                    if (TextUtils.isEmpty(messageFileInfo.md5)) {
                        // 没有 md5 的文件直接跳过
                        continue;
                    }
                    messageFileInfo.name = (String) aFile.get("file_name");
                    // The size is cast to Long, so "file_size" must be stored as a Long in the
                    // map.
                    messageFileInfo.size = (Long) aFile.get("file_size");


                    try {
                        ISDPMessage message = MessageFactory.createFileMessageByMd5(messageFileInfo).create();
                        // The group-share check runs per file, after the message is built. When
                        // sharing is closed it shows a toast and returns, so the remaining files
                        // in the list are not sent either.
                        if (!GroupUtil.isGroupShareValid(mConversation)) {
                            ToastUtils.display(mView.getHostActivity(), com.nd.app.factory.goodquestion.R.string.im_chat_group_share_closed_file);
                            return;
                        }
                        sendMessage(message);
                    } catch (IMException e) {
                        e.printStackTrace();
                        ToastUtils.display(mView.getHostActivity(), e.getMessage());
                    }

                }
            }
        } else {
            Logger.w(CommonChatFragment.class, "onActivityResult data is null");
        }
    }

    @Override
    public void onHandWriteResult(Intent data) {
        if (data == null) {
            Logger.w(CommonChatFragment.class, "onHandWriteResult data is null");
        } else {
            // The handwriting result's data URI path is sent as a picture message. A missing
            // intent, URI or path is logged, and nothing is sent.
            Uri uri = data.getData();
            if (uri == null) {
                Logger.w(CommonChatFragment.class, "onHandWriteResult uri is null");
            } else {
                String path = uri.getPath();
                if (TextUtils.isEmpty(path)) {
                    Logger.w(CommonChatFragment.class, "onHandWriteResult path is null");
                } else {
                    try {
                        ISDPMessage newMessage = MessageFactory.createPictureMessage(path, true).create();
                        sendMessage(newMessage);
                    } catch (IMException e) {
                        e.printStackTrace();
                        ToastUtils.display(mView.getHostActivity(), "onHandWriteResult:" + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Parses the collection's "message" string as a JSON array and turns only its first object
     * into a message through ChatForwardMessageFactory. An empty string, invalid JSON, an empty
     * array or a non-object first element all yield null.
     */
    private ISDPMessage getMsgFromCollection(Map mapFromColection) {
        ISDPMessage message = null;
        String value = (String) mapFromColection.get("message");
        if (!TextUtils.isEmpty(value)) {
            Logger.d("CommonChatFragment", " message = " + value);
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonArray != null && jsonArray.length() != 0) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = jsonArray.getJSONObject(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    message = ChatForwardMessageFactory.INSTANCE.create(jsonObject);
                } else {
                    Logger.w("CommonChatFragment", "object is null! " + value);
                }
            } else {
                Logger.w("CommonChatFragment", " message can not to json array:" + value);
            }
        } else {
            Logger.w("CommonChatFragment", " message is empty");
        }
        return message;
    }

    @Override
    public void onCollectionResult(Intent data) {
        // Without the "selected_collection" extra there is nothing to read, so the method returns
        // before casting.
        if (data == null || !data.hasExtra("selected_collection")) {
            Logger.w(CommonChatFragment.class, "onActivityResult data is null");
            return;
        }
        ISDPMessage message;
        Map dataMap = (Map) data.getSerializableExtra("selected_collection");
        // Collections come in two shapes: maps with a "message" JSON string, or maps that
        // ForwardMessageCreator converts directly.
        if(dataMap.containsKey("message")){
            message = getMsgFromCollection(dataMap);
        }else{
            message = ForwardMessageCreator.INSTANCE.createMessageByForward(dataMap);
        }

        if (message != null) {
            // When group sharing is closed, a file message is refused outright. An associate
            // message is first expanded on the network scheduler and refused if any forwarded item
            // is a file. All other messages are sent normally.
            if (!GroupUtil.isGroupShareValid(mConversation)) {
                if (message instanceof IFileMessage) {
                    ToastUtils.display(mView.getHostActivity(), com.nd.app.factory.goodquestion.R.string.im_chat_group_share_closed_file);
                    return;
                } else if (message instanceof IAssociateMessage) {
                    AssociateMessageViewer.getFrowardMessageObservable((IAssociateMessage) message)
                            .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<List<ForwardMessage>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(List<ForwardMessage> forwardMessages) {
                                    if (forwardMessages != null) {
                                        for (ForwardMessage forwardMessage : forwardMessages) {
                                            if (forwardMessage.getMessage() instanceof IFileMessage) {
                                                ToastUtils.display(mView.getHostActivity(), com.nd.app.factory.goodquestion.R.string.im_chat_group_share_closed_file);
                                                return;
                                            }
                                        }
                                        sendMessage(message);

                                    } else {
                                        // A null list is routed to this subscriber's own onError,
                                        // so nothing is sent.
                                        onError(new Throwable("get forward message resource error"));
                                    }
                                }
                            });
                    // Returns so the associate message is not sent a second time here. Its
                    // sending, if any, happens in onNext.
                    return;
                }
            }

            sendMessage(message);
        }
    }

    @Override
    public void doSendLocalFile(final Intent data) {
        if (data == null) {
            Logger.w(CommonChatFragment.class, "onActivityResult data is null");
            return;
        }
        if (mConversation == null) {
            Logger.w(CommonChatFragment.class, "onActivityResult mConversation is null");
            return;
        }
        // Missing data, a missing conversation or closed group sharing all stop the flow before
        // the interceptor is shown.
        if (!GroupUtil.isGroupShareValid(mConversation)) {
            ToastUtils.display(mView.getHostActivity(), com.nd.app.factory.goodquestion.R.string.im_chat_group_share_closed_file);
            return;
        }
        // The application context is captured for sendFile, which runs later from the interceptor
        // callback.
        final Context ctx = mView.getHostActivity().getApplicationContext();
        TransmitInterceptManager
                .getInstance()
                .intercept(
                        mView.getHostActivity(),
                        new InterceptOptionsBuilder()
                                .type(0)
                                .callback(new IInterceptorCallback() {
                                    @Override
                                    public void onContinue() {
                                        // The "paths" extra is read only after the user chooses to
                                        // continue. A missing or empty list sends nothing.
                                        List<String> pathList = data
                                                .getStringArrayListExtra("paths");
                                        if (pathList == null || pathList.isEmpty()) {
                                            return;
                                        }
                                        sendByPathList(ctx, pathList);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                })
                                .build());
    }

    /**
     * Each non-empty path is sent on its own. A failure on one path is logged and the loop moves
     * on, so the other files are still sent.
     */
    private void sendByPathList(Context ctx, List<String> pathList) {
        for (String path : pathList) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            try {
                sendFile(ctx, path);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.w("CommonChatFragmentPresenter", "sendByPathList paty=" + path + ", error=" + e.getMessage());
            }
        }
    }

    @Override
    public ChatBottomView getChatBottomView() {
        return mView.getBottomView();
    }

    /**
     * Uses the application-level LocalBroadcastManager, so mReceiver only gets in-process
     * broadcasts with the "com.nd.sdp.im.fill_bottom_view" action.
     */
    protected void registerReceiver() {
        mBroadcastManager = LocalBroadcastManager.getInstance(AppFactory.instance().getIApfApplication()
                .getApplicationContext());
        IntentFilter intentFilter = new IntentFilter("com.nd.sdp.im.fill_bottom_view");
        mBroadcastManager.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * The null check covers the case where registration never assigned the manager.
     */
    protected void unregisterReceiver() {
        if (null != mBroadcastManager) {
            mBroadcastManager.unregisterReceiver(mReceiver);
        }
    }
}
