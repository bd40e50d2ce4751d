/*
 * Implements the share entry of a chat message's long-press menu by turning a message into text or
 * a content Uri and handing it to CommonUtils' share helpers. Text and rich messages are shared at
 * once. Picture, video and file messages are resolved on the IO scheduler by an Observable that
 * tries the local path first, then a download or image disk cache, and emits one Uri, or null, to
 * ShareSubscriber on the main thread. Below API 24, found files are copied into the public
 * Pictures directory and shared as file Uris after write permission is requested; from API 24 on
 * they are exposed through NdFileProvider. Smiley pictures first pass a forward check through the
 * presenter, which reports back through the IView callbacks and drives the progress dialog.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.nd.android.file.IMFileUtils;
import com.nd.android.file.provider.NdFileProvider;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMConst;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.presenter.ICheckEmotionMsgValidPresenter;
import com.nd.module_im.im.presenter.impl.CheckEmotionMsgValidPresenter;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.ChatImageLoader;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoader;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoaderManager;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.security.NoSuchAlgorithmException;

import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.file.IVideoFile;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.IRichMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@Keep
public class MenuItemShare extends MenuItemFileForwardBase implements ICheckEmotionMsgValidPresenter.IView {
    private static final String ND_IM_TEXT = "content";
    /**
     * Filled only by getLabel and then passed as the label to every share call and
     * ShareSubscriber, so it stays null until getLabel has run on this instance.
     */
    private String mLabel;
    /**
     * Handed back to the dialog helper on each showProgress call and closed by dismissProgress.
     */
    private ProgressDialog mProgressDialog;

    private ICheckEmotionMsgValidPresenter mPresenter;

    public MenuItemShare() {
        // The presenter gets this instance as its view, so forward-check results return through
        // onGetCheckResult, onGetCheckResultError and the progress methods below.
        mPresenter = new CheckEmotionMsgValidPresenter(this);
    }

    @NonNull
    @Override
    public String getLabel(@NonNull Context context) {
        mLabel = context.getString(R.string.im_chat_share);
        return mLabel;
    }

    private void shareText(String text, Context context) {
        // Emotion codes in the text are decoded to plain text before sharing, and mLabel fills
        // both label arguments of the share call.
        CommonUtils.shareContent(context, EmotionManager.getInstance().decodeToText(context, text), mLabel, mLabel);
    }

    private void shareVideo(Context context, IVideoMessage videoMessage){
        if(videoMessage == null || context==null){
            return;
        }
        IVideoFile file = videoMessage.getVideoFile();
        if(file == null){
            return;
        }

        // The application context is what the background lookup captures, while the activity taken
        // from the original context feeds the lifecycle composer applied to the chain.
        Context ctx = context.getApplicationContext();
        Activity activity = StyleUtils.contextWrapperToActivity(context);

        // Subscribing runs the Uri lookup on the IO scheduler and delivers the single result on
        // the main thread, shared with the video MIME type.
        getFileUriObservable(ctx, file)
                .compose(RxUtils.<Activity, Uri>getActivityLifeCycleComposerOnDestory(activity))
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareSubscriber(context, mLabel, "video/*"));
    }

    private void shareFile(Context context, IFileMessage fileMessage){
        if(fileMessage == null || context==null){
            return;
        }

        ISDPFile file = fileMessage.getFile();
        if(file == null){
            return;
        }

        Context ctx = context.getApplicationContext();
        Activity activity = StyleUtils.contextWrapperToActivity(context);

        // Same chain as shareVideo, but with the catch-all MIME type, since a generic file can be
        // of any kind.
        getFileUriObservable(ctx, file)
                .compose(RxUtils.<Activity, Uri>getActivityLifeCycleComposerOnDestory(activity))
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareSubscriber(context, mLabel, "*/*"));
    }

    /**
     * Emits exactly one Uri and then completes: the message's local file if it resolves and
     * exists, else the file DownloadManager holds for the file's MD5, else null, which
     * ShareSubscriber turns into a "download first" toast.
     */
    private Observable<Uri> getFileUriObservable(@NonNull final Context ctx, @NonNull final ISDPFile isdpFile){
        Observable<Uri> observable = Observable.create(new Observable.OnSubscribe<Uri>() {
            @Override
            public void call(Subscriber<? super Uri> subscriber) {
                String localPath = isdpFile.getLocalPath();
                String md5 = isdpFile.getMd5();
                Uri uri = localPathToUri(ctx, localPath);

                // localPathToUri has already converted the path, so uriExists checks the shareable
                // Uri (public copy or provider Uri), not the raw path.
                if(TextUtils.isEmpty(localPath) || uri == null || !IMFileUtils.uriExists(ctx, uri.toString())){
                    // Cleared so a Uri that failed the existence check is never emitted when no
                    // fallback is found.
                    uri = null;

                    // localpath not exist
                    if(!TextUtils.isEmpty(md5)){
                        File file = DownloadManager.INSTANCE.getDownloadedFile(ctx, md5);
                        if(file!=null && file.exists()){
                            boolean sdkPre24 = Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
                            if(sdkPre24){
                                uri = copyFileToPublicDirectory(ctx, Uri.fromFile(file));
                            } else {
                                uri = NdFileProvider.getProviderUriForFile(ctx, file);
                            }

                            Logger.i(MenuItemShare.class, "DownloadManager.INSTANCE.getDownloadedFile exists uri=" + uri.toString());
                        } else {
                            Logger.w(MenuItemShare.class, "DownloadManager.INSTANCE.getDownloadedFile not exists md5=" + md5);
                        }
                    } else {
                        Logger.w(MenuItemShare.class, "getFileUriObservable md5 is empty localpath=" + localPath);
                    }
                }
                // A null value is a normal result here, not an error; the subscriber handles it in
                // onNext.
                subscriber.onNext(uri);
                subscriber.onCompleted();
            }
        });
        return observable;
    }

    /**
     * 将应用缓存目录下的uri拷贝到公共目录下
     *
     * @param uri     需要拷贝的uri
     */
    private static Uri copyFileToPublicDirectory(Context context, Uri uri) {
        String publicDir = Environment.DIRECTORY_PICTURES;

        String uriString = uri.getPath();
        File externalDir = context.getExternalCacheDir();
        String externalDirString = null;
        if(externalDir != null){
            externalDirString = externalDir.getParent();
        }

        // && binds tighter than ||, so this reads (external dir known and path under it) or path
        // under the internal cache's parent.
        if (externalDirString != null && uriString.contains(externalDirString) || uriString.contains(context.getCacheDir().getParent())) {
            File file = Environment.getExternalStoragePublicDirectory(publicDir);
            try {
                // 以文件内容的md5命名, 同一文件只拷贝一次
                String name = IMFileUtils.getFileMD5byUri(context, uri) + "."+ getFileSuffix(context, uri);
                File target = new File(file, name);
                if (!target.exists()) {
                    IMFileUtils.copyUriToFile(context, uri, target);
                }
                // Checked again rather than trusting the copy, so the Uri is switched to the
                // target only when the file is really there.
                if (target.exists()) {
                    uri = Uri.fromFile(target);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        return uri;
    }

    /**
     * GIF is tested before the general picture check so animated images keep their suffix; other
     * pictures always get jpg, and anything else takes the extension of its resolved file name.
     */
    private static String getFileSuffix(Context context, Uri uri){
        String url = uri.toString();

        if (IMFileUtils.isGifFile(context, url)) {
            return "gif";
        }
        if (IMFileUtils.isPicture(context, url)) {
            return "jpg";
        }

        String fname = IMFileUtils.getFileName(context, uri);
        return IMFileUtils.getExtensionName(fname);
    }

    private void sharePicture(Context context, IPictureMessage pictureMessage) {
        // Only the original picture is shared; a message without one is ignored.
        if (pictureMessage == null || pictureMessage.getOriPicture() == null || context==null) {
            return;
        }

        IPictureFile picFile = pictureMessage.getOriPicture();
        Context ctx = context.getApplicationContext();
        Activity activity = StyleUtils.contextWrapperToActivity(context);

        getPictureUriObservable(ctx, picFile)
                .compose(RxUtils.<Activity, Uri>getActivityLifeCycleComposerOnDestory(activity))
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareSubscriber(context, mLabel, "image/*"));
    }

    /**
     * Resolution order: the local path, then the big-size image URL. A network URL uses
     * ChatImageLoader's disk cache file if present, otherwise the network Uri itself is emitted. A
     * local URL that exists is mapped to a file and exposed. Anything else yields null.
     */
    private Observable<Uri> getPictureUriObservable(@NonNull final Context ctx, @NonNull final IPictureFile picFile){
        Observable<Uri> observable = Observable.create(new Observable.OnSubscribe<Uri>() {
            @Override
            public void call(Subscriber<? super Uri> subscriber) {
                String localPath = picFile.getLocalPath();
                Uri uri = localPathToUri(ctx, localPath);

                if(TextUtils.isEmpty(localPath) || uri == null || !IMFileUtils.uriExists(ctx, uri.toString())){
                    uri = null;

                    // localpath not exist
                    String imageUri = MessageUtils.getImageUrlFromPic(picFile, IMConst.DEFAULT_BIG_SIZE);
                    if(URLUtil.isNetworkUrl(imageUri)){
                        File file = ChatImageLoader.getImageLoader().getDiskCache().get(imageUri);
                        if (file != null && file.exists()) {
                            boolean sdkPre24 = Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
                            if(sdkPre24){
                                uri = copyFileToPublicDirectory(ctx, Uri.fromFile(file));
                            } else {
                                uri = NdFileProvider.getProviderUriForFile(ctx, file);
                            }

                            Logger.i(MenuItemShare.class, "getImageLoader().getDiskCache() exists uri=" + uri.toString());
                        } else {
                            Logger.w(MenuItemShare.class, "getImageLoader().getDiskCache() not exists uri=" + imageUri);
                            // Emitted as a network Uri so ShareSubscriber can look it up in the
                            // gallery loader's cache instead.
                            uri = Uri.parse(imageUri);
                        }
                    } else if(IMFileUtils.uriExists(ctx, imageUri)){

                        // If uriToFile finds no existing file, this parsed Uri is emitted as it
                        // is.
                        uri = IMFileUtils.uriParse(imageUri);
                        File file = IMFileUtils.uriToFile(uri);
                        if(file!=null && file.exists()){
                            boolean sdkPre24 = Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
                            if(sdkPre24){
                                uri = copyFileToPublicDirectory(ctx, uri);
                            } else {
                                uri = NdFileProvider.getProviderUriForFile(ctx, file);
                            }

                            Logger.i(MenuItemShare.class, "get From Url exists uri=" + uri.toString());
                        }
                    }
                }
                subscriber.onNext(uri);
                subscriber.onCompleted();
            }
        });
        return observable;
    }

    @Override
    public void doOnAllowClick(final Context context, final ISDPMessage message) {
        // The event is sent before the null checks, so it is recorded even when nothing is shared.
        EventAspect.triggerEvent("IM_talk_news", "分享");
        if (context == null || message == null) {
            return;
        }
        if (MessageUtils.isSmileyMessage(message)) {
            // The cast relies on isSmileyMessage only accepting picture messages; sharing
            // continues in onGetCheckResult once the presenter answers.
            mPresenter.checkForward(context, (IPictureMessage) message);
        } else {
            boolean sdkPre24 = Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
            // Below API 24 the share may copy into public external storage, so write permission is
            // requested first; if it is denied, nothing is shared and no message is shown.
            if(sdkPre24){
                RxPermissions.getInstance(context)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if(granted){
                                    shareMessage(context, message);
                                }
                            }
                        });
            } else {
                shareMessage(context, message);
            }
        }
    }


    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_share;
    }

    private void shareMessage(Context context, ISDPMessage message) {
        // Text and rich messages are flattened by rich2Text. Other types go to their own resolver,
        // and unsupported types are only logged.
        if (message instanceof ITextMessage || message instanceof IRichMessage) {
            shareText(MessageUtils.rich2Text(message), context);
        } else if (message instanceof IPictureMessage) {
            sharePicture(context, (IPictureMessage) message);
        } else if (message instanceof IVideoMessage){
            shareVideo(context, (IVideoMessage)message);
        } else if(message instanceof IFileMessage){
            shareFile(context, (IFileMessage)message);
        } else{
            Logger.w(MenuItemShare.class, "shareMessage not support message=" + message.toString());
        }
    }

    /**
     * Returns null for an empty path. If the parsed Uri does not map to an existing regular file,
     * it is returned unconverted, so callers must still check it with uriExists.
     */
    private Uri localPathToUri(@NonNull Context context, String localPath){
        Uri uri = null;
        // checkout message.file.localpath
        if(!TextUtils.isEmpty(localPath)){

            uri = IMFileUtils.uriParse(localPath);
            File file = IMFileUtils.uriToFile(uri);
            if(file!=null && file.isFile() && file.exists()){
                Logger.w(MenuItemShare.class, "localPathToUri exists uri=" + uri.toString());
                boolean sdkPre24 = Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
                if(sdkPre24){
                    uri = copyFileToPublicDirectory(context, Uri.fromFile(file));
                } else {
                    uri = NdFileProvider.getProviderUriForFile(context, file);
                }
            }
        }
        return uri;
    }

    @Override
    public void onGetCheckResult(Context context, ISDPMessage message, boolean canForward, String access) {
        // When sharing is refused, access is appended in parentheses if present; for example,
        // reason R gives "<cannot-share text>(R)".
        if (canForward) {
            shareMessage(context, message);
        } else {
            if (TextUtils.isEmpty(access)) {
                ToastUtils.display(context, R.string.im_chat_cant_share_smiley);
            } else {
                ToastUtils.display(context, String.format("%s(%s)", context.getString(R.string.im_chat_cant_share_smiley), access));
            }

        }
    }

    @Override
    public void onGetCheckResultError(Context context, Throwable e) {
        ToastUtils.display(context, R.string.im_chat_cant_share_smiley);
    }

    @Override
    public void showProgress(Context context) {
        // Cancelling the dialog cancels the presenter's running check, so no result callback
        // should share afterwards.
        String title = context.getString(R.string.im_chat_shareing);
        mProgressDialog = ActivityUtil.showProgressDialogCancelable(StyleUtils.contextThemeWrapperToActivity(context), mProgressDialog, null, title);
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                mPresenter.cancel();
            }
        });
    }

    @Override
    public void dismissProgress() {
        ImMaterialDialogUtil.dismissDialog(mProgressDialog);
    }

    /**
     * Holds the original context softly for launching the share screen and the application context
     * for toasts and cache lookups; if the soft reference has been cleared, the share is dropped
     * without notice.
     */
    static class ShareSubscriber extends Subscriber<Uri>{
        private SoftReference<Context> mSoftContent;
        private Context mAppContext;
        private String mLabel;
        private String mMimeType;

        ShareSubscriber(Context context, String label, String mimeType){
            mSoftContent = new SoftReference<Context>(context);
            mAppContext = context.getApplicationContext();
            mLabel = label;
            mMimeType = mimeType;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            Logger.w("MenuItemShare", "ShareSubscriber.onError mimeType="+mMimeType + " error=" + e.getMessage());
        }

        @Override
        public void onNext(Uri uri) {
            // Null means neither the local path nor any cache produced a file.
            if(uri == null){
                // download first
                ToastUtils.display(mAppContext, R.string.im_chat_download_file_first);
            } else if(URLUtil.isNetworkUrl(uri.toString())){
                final Uri uri1 = uri;
                GalleryImageLoader galleryImageLoader = GalleryImageLoaderManager.getInstance(mAppContext).getGalleryImageLoader();
                galleryImageLoader.checkCache(mAppContext, uri, new GalleryImageLoader.CheckCallback() {
                    @Override
                    public void onChecked(boolean exists) {
                        if (!exists) {
                            Logger.w(MenuItemShare.class, "getGalleryImageLoader checkCache not exists uri=" + uri1.toString());
                            ToastUtils.display(mAppContext, R.string.im_chat_org_file_not_exist);
                        }
                    }

                    @Override
                    public void onCacheHit(File file) {
                        boolean sdkPre24 = Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
                        Uri shareUri;
                        if(sdkPre24){
                            shareUri = copyFileToPublicDirectory(mAppContext, Uri.fromFile(file));
                        } else {
                            shareUri = NdFileProvider.getProviderUriForFile(mAppContext, file);
                        }
                        Context context = mSoftContent.get();
                        if(context != null) {
                            CommonUtils.shareFile(context, mMimeType, shareUri, mLabel);
                        }
                    }
                });
            } else {
                // Content and file Uris from the resolvers are shared as they are, with the MIME
                // type chosen by the caller.
                Context context = mSoftContent.get();
                if (context != null) {
                    CommonUtils.shareFile(context, mMimeType, uri, mLabel);
                }
            }
        }

    }
}
