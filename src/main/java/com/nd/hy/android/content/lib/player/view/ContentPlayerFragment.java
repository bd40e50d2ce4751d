/*
 * Shows one content-library resource, fetched by resourceId and contentLibId, as a detail screen
 * with title, cover, uploader, time, type, format and size. It can play the resource in an
 * embedded reader or video player and runs one download task for it. afterCreate binds the views
 * and shows the loading state, then remoteData fetches the metadata. On success, disposeContent
 * fills the labels and works out the reader page list or media path and the download URL, then
 * syncs the download buttons with any stored task. Download events and connectivity broadcasts,
 * registered in onReadyResume and removed in onPause, re-run that sync or pause a download when
 * the network is not Wi-Fi. The download URL must be set before the sync or any download click can
 * do anything.
 */
package com.nd.hy.android.content.lib.player.view;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.content.lib.player.base.BaseFragment;
import com.nd.hy.android.content.lib.player.config.SchedulerFactory;
import com.nd.hy.android.content.lib.player.module.ResourceMetaTiListViewModel;
import com.nd.hy.android.content.lib.player.module.TiItemsItem;
import com.nd.hy.android.content.lib.player.module.UserDownSource;
import com.nd.hy.android.content.lib.player.store.DoUserDownSource;
import com.nd.hy.android.content.lib.player.store.GetLibContentVo;
import com.nd.hy.android.content.lib.player.util.AppFactoryConfWrapper;
import com.nd.hy.android.content.lib.player.util.CommonUtils;
import com.nd.hy.android.content.lib.player.util.DownUtils;
import com.nd.hy.android.content.lib.player.util.FastClickUtils;
import com.nd.hy.android.content.lib.player.util.OpenFileIntent;
import com.nd.hy.android.content.lib.player.util.StringUtil;
import com.nd.hy.android.content.lib.player.util.TimeFormat;
import com.nd.hy.android.content.lib.player.util.UCManagerUtil;
import com.nd.hy.android.content.lib.player.util.UrlEncodeUtil;
import com.nd.hy.android.content.lib.player.util.ViewUtil;
import com.nd.hy.android.content.lib.player.view.dialog.SelectDialog;
import com.nd.hy.android.content.lib.player.widget.CustomToast;
import com.nd.hy.android.content.lib.player.widget.SimpleHeader;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.TaskCreator;
import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.message.DownloadEventReceiver;
import com.nd.sdp.ele.android.download.core.message.OnDownloadEventCallback;
import com.nd.sdp.ele.android.reader.ContentProvider;
import com.nd.sdp.ele.android.reader.ReaderConfiguration;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.app.ActivityDelegate;
import com.nd.sdp.ele.android.reader.core.listener.OnDocLoadingListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.core.model.Page;
import com.nd.sdp.ele.android.video.VideoConfiguration;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.listener.OnContentLoadingListener;
import com.nd.sdp.ele.android.video.core.listener.OnVideoPlayerReleaseListener;
import com.nd.sdp.ele.android.video.core.model.HwAcceleration;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.EngineType;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import permissioncheck.BasePermissionResultListener;
import permissioncheck.PermissionUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * Acts as its own click listener for the start and download buttons. It is also the download-event
 * callback, where each event re-reads the task, and the video release listener, whose callback is
 * empty.
 */
public class ContentPlayerFragment extends BaseFragment  implements OnVideoPlayerReleaseListener, View.OnClickListener,OnDownloadEventCallback{

    private VideoPlayer mVideoPlayer;
    private ReaderPlayer mReaderPlayer;

    private FragmentActivity mFragmentActivity;
    private SimpleHeader mHeader;

    private FrameLayout mFlPlayerContainer;
    private RelativeLayout mRlContainer;
    private ImageView mIvPlayerCover;

    /**
     * Video full-screen flag. It is written by setFullScreen (through the video delegate) and set
     * to true by a landscape configuration change. The header back button reads it to leave full
     * screen instead of closing.
     */
    private boolean mIsFullScreen;
    /**
     * Reader full-screen flag, written by setSize and by landscape configuration changes.
     * closePlayer and the back button use it so that the first press only leaves full screen.
     */
    private boolean mIsReaderFullScreen;

    /**
     * Media address for audio and video types, set by disposePlayerAddress. It is the first mp3 or
     * mp4 item, otherwise the first item.
     */
    private String  videoPath;

    private TextView  mTvUploadName;
    private TextView  mTvUploadTime;
    private TextView  mTvResType;

    private LinearLayout mLlSize;
    private TextView mTvSize;
    /**
     * Byte count from the "size" custom property. It stays 0 when the property is absent, and that
     * 0 is still formatted into the size label.
     */
    private int size;

    /**
     * Tagged for restore under the key shown. It is the metadata query key, and prefixed with the
     * user id it becomes the download task key.
     */
    @Restore("RESOURCE_ID")
    private String resourceId;
    @Restore("CONTENT_LIBRARY_ID")
    private String contentLibId;

    private String resLanguage;
    /**
     * Starts empty, but becomes null when the title map has no entry for the resource language.
     * Later code checks it with TextUtils.isEmpty, which treats null as empty.
     */
    private String resTitle="";
    /**
     * Ordered page URLs for the reader, created lazily by checkNullOfImgUrlList and filled only
     * for reader types.
     */
    private List<String> mImageUrlList;
    private String resourceTypeCode;

    private LinearLayout mLlNotSupport;
    private TextView mTvResFormat;
    private LinearLayout mLlResFormat;
    private ImageView mIvPlayerStart;
    private LinearLayout mLlResUploader;
    private LinearLayout mLlDownload;
    private LinearLayout mLlDownloadStart;
    private ImageView mIvOperation;
    private ImageView mIvOperationStart;
    private ProgressBar mProgressBar;
    private TextView mTvDown;
    private TextView mTvDownStart;
    private RelativeLayout mRlRootContainer;
    /**
     * Custom-property key whose value is shown as the format label and fed into the play and
     * download decisions.
     */
    public static final String FORMAT = "format";
    /**
     * Prefix of numbered preview keys such as Slide1; removing it leaves the page number used for
     * sorting.
     */
    public static final String SLIDE = "Slide";
    /**
     * Compared against the resource format: a gif picture is not playable, and a gif resource
     * downloads its gif item instead of the last item.
     */
    public static final String GIF = "gif";
    public static final String MP_3 = "mp3";
    public static final String MP_4 = "mp4";
    /**
     * Custom-property key holding a map from preview names to image URLs.
     */
    public static final String PREVIEW = "preview";
    /**
     * Custom-property key holding a list of thumbnail URLs; the first entry becomes the cover.
     */
    public static final String THUMBNAILS = "thumbnails";

    /**
     * Passed unchanged as the include argument of the metadata request.
     */
    private static final String INCLUDE = "TI,CP,TAG,ST";

    /**
     * Limits the download-error toast to one per start attempt. It is cleared when the error is
     * reported and set again whenever the user restarts the task.
     */
    private boolean isShowErr=true;

    private ResourceMetaTiListViewModel mResourceMetaTiListViewModel;
    private StateViewManager mStateViewManager;
    /**
     * First thumbnail after replaceRefPath. It serves as the cover for both players and as the
     * only reader page when there are no previews.
     */
    private String mCoverUrl="";

    /**
     * First stored task for this user and resource, or the task just added. It stays null until
     * one is found, and is reset to null when a completed task's file has disappeared.
     */
    private DownloadTask mDownloadTask=null;

    /**
     * True once the download counter has been sent or recorded locally, so each downloading
     * progress event does not send it again.
     */
    private boolean isDownCountOk=false;

    private NetworkChangeReceiver mNetworkChangeReceiver;

    private DownloadEventReceiver mDownloadEventReceiver;

    /**
     * Holds only the Wi-Fi cue dialog, so showWifiCue can tell whether one is already visible.
     */
    SelectDialog mSelectDialog;


    /**
     * On a connectivity change, pauses the current task if it is waiting, preparing or downloading
     * while the device is connected but not on Wi-Fi, then asks the user whether to continue.
     * Other statuses, or no task, are left alone.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                Ln.d("network state changed---");
                if(mDownloadTask!=null){
                    DownloadStatus downloadStatus= mDownloadTask.getStatus();
                    Ln.d("network state changed："+downloadStatus);
                    switch (downloadStatus) {
                        case STATUS_WAITING:
                        case STATUS_PREPARING:
                        case STATUS_DOWNLOADING:
                            if(!DownUtils.isWifi(ContentPlayerFragment.this.getContext())&&DownUtils.isNetworkConnected(ContentPlayerFragment.this.getContext())){
                                DownloadManager.getInstance().pause(mDownloadTask.getTaskId());
                                showWifiCue();
                            }
                            break;
                    }
                }
            }
        }

    }


    /**
     * Retry handler for the load-fail view. It holds the fragment weakly so the listener does not
     * keep it reachable; once the fragment is gone, a retry does nothing.
     */
    private static class ElContentLibPlayerRetryListener implements RetryListener {
        private WeakReference<ContentPlayerFragment> contentPlayerFragment;
        public ElContentLibPlayerRetryListener(ContentPlayerFragment contentPlayerFragment) {
            this.contentPlayerFragment=new WeakReference<>(contentPlayerFragment);
        }

        @Override
        public void onRetry() {
            if(contentPlayerFragment!=null&&contentPlayerFragment.get()!=null){

                // Puts the loading state back first; remoteData's success or failure callback then
                // replaces it.
                contentPlayerFragment.get().mStateViewManager.showLoading();

                contentPlayerFragment.get(). remoteData();

            }

        }
    }

    /**
     * Takes no arguments; the two ids arrive through the restored fields.
     */
    public static ContentPlayerFragment newInstance() {
        return new ContentPlayerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_content_lib_player_fragment;
    }

    /**
     * Order matters: views must be bound before the state view wraps mRlRootContainer and before
     * listeners are set. The fetch comes last because its callbacks use the state view manager.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        mFragmentActivity = getActivity();
        initView();

        initStateViewManager();

        initHeaderView();

        setListener();

        remoteData();
    }

    /**
     * Wraps the root container so the content stays hidden behind a loading view until remoteData
     * answers; its retry goes through the weak listener.
     */
    private void initStateViewManager() {

        mStateViewManager = StateViewManager.with(mRlRootContainer)
                .retry(new ElContentLibPlayerRetryListener(this))
                .showShimmer(false)
                .build();

        mStateViewManager.showLoading();
    }

    /**
     * Shows the start button for playable resources and the not-supported panel otherwise; both
     * are never visible together.
     */
    private void adjustUi(String format) {
        if(isCanPlay(resourceTypeCode,format)){
            mLlNotSupport.setVisibility(View.GONE);
            mIvPlayerStart.setVisibility(View.VISIBLE);
        }else{
            mLlNotSupport.setVisibility(View.VISIBLE);
            mIvPlayerStart.setVisibility(View.GONE);
        }
    }

    /**
     * Document, VR, courseware, courseware-object and paint types always play. Audio and video
     * need a format other than mid, and pictures one other than gif, bmp or svg, compared
     * case-insensitively. For example, assets_picture with "GIF" gives false, and an empty or
     * unknown type gives false.
     */
    private boolean isCanPlay(String resTypeCode,String format) {
        boolean canPlay=false;

        if(!TextUtils.isEmpty(resTypeCode)){
            if(resTypeCode.equals("assets_document")|| resTypeCode.equals("assets_vr")||
                    resTypeCode.equals("coursewareobjects")||resTypeCode.equals("paints")||resTypeCode.equals("coursewares") ){
                canPlay=true;
            }else if(resTypeCode.equals("assets_audio")||resTypeCode.equals("assets_video")){
                if(!TextUtils.isEmpty(format)&&!("mid".equalsIgnoreCase(format))){
                    canPlay=true;
                }
            }else if(resTypeCode.equals("assets_picture")){
                if(!TextUtils.isEmpty(format)&&!(GIF.equalsIgnoreCase(format))&&!("bmp".equalsIgnoreCase(format))&&!("svg".equalsIgnoreCase(format))){
                    canPlay=true;
                }
            }
        }

        return canPlay;
    }

    private void setListener() {
        mIvPlayerStart.setOnClickListener(this);
        mLlDownload.setOnClickListener(this);
        mLlDownloadStart.setOnClickListener(this);
    }

    /**
     * Requests the metadata through applyIoSchedulers from the base class. Success stores the
     * model, reveals the content and derives everything else; any error shows the load-fail view,
     * whose retry calls back here.
     */
    private void remoteData() {

        GetLibContentVo.get().getLibContentVo(resourceId,contentLibId,INCLUDE).compose(applyIoSchedulers())
                .subscribe(new Action1<ResourceMetaTiListViewModel>() {
                    @Override
                    public void call(ResourceMetaTiListViewModel resourceMetaTiListViewModel) {
                        mResourceMetaTiListViewModel=resourceMetaTiListViewModel;
                        mStateViewManager.showContent();

                        disposeContent();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mStateViewManager.showLoadFail();
                    }
                });
    }

    /**
     * Step order carries dependencies. resourceTypeCode must be set before adjustUi, setResType
     * and disposePlayerAddress. The cover must exist before disposePlayerAddress, which may use it
     * as the only page. The download URL must exist before loadDownDataWithNewApi, which returns
     * early without it.
     */
    private void disposeContent() {

          resLanguage=mResourceMetaTiListViewModel.getLanguage();
        Map<String, String> titleMap= mResourceMetaTiListViewModel.getGlobalTitle();
        if(titleMap!=null&& !titleMap.isEmpty()){
            // Looks up the title by the resource's language; a missing entry yields null rather
            // than keeping the empty default.
            resTitle=titleMap.get(resLanguage);
        }

        resourceTypeCode=mResourceMetaTiListViewModel.getResourceTypeCode();

        mHeader.setCenterText(resTitle);

        Map<String,Object> map=mResourceMetaTiListViewModel.getCustomProperties();

        ArrayList<String>thumbnails=null;
        String format="";
        // The format is read only when thumbnails exist, so a resource with a format but no
        // thumbnails keeps format "" and hides the format row.
        if(map!=null&&!map.isEmpty()&&map.get(THUMBNAILS)!=null){
            thumbnails=(ArrayList<String>)map.get(THUMBNAILS);
            if(map.get(FORMAT)!=null){
                format= (String) map.get(FORMAT);
            }
        }

        if(thumbnails!=null&&!thumbnails.isEmpty()){
            mCoverUrl=thumbnails.get(0);
        }
        if(map!=null&&map.get("size")!=null){
            size=(Integer) map.get("size");
        }
        // With no size property this formats 0.
        mTvSize.setText(CommonUtils.getPrintSize(size));

        // Runs even when no thumbnail was found, so an empty cover string also passes through
        // replaceRefPath.
        mCoverUrl= CommonUtils.replaceRefPath(mCoverUrl);

        loadPlayerCover(mCoverUrl);

        adjustUi(format);
        setUploader();

        String createDate= TimeFormat.formatToMd(mResourceMetaTiListViewModel.getUpdateTime());
        mTvUploadTime.setText(createDate);

        setResType(resourceTypeCode);

        if(!TextUtils.isEmpty(format)){
            mLlResFormat.setVisibility(View.VISIBLE);
            mTvResFormat.setText(format);
        }else{
            mLlResFormat.setVisibility(View.GONE);
        }

        disposePlayerAddress();
        disposeDownloadAddress(format);

        // true marks an initial sync: no success or error toasts, and a completed task is checked
        // against the file on disk.
        loadDownDataWithNewApi(true);

    }
    private String downloadUrl;
    /**
     * For gif resources the download is the first TI item whose format is gif; otherwise it is the
     * last TI item. If a gif resource has no gif item, downloadUrl keeps its previous value, which
     * is null on first use.
     */
    private void disposeDownloadAddress(String format) {
        List<TiItemsItem> tiItemsItems=mResourceMetaTiListViewModel.getTiItems();
        if(tiItemsItems!=null&&!tiItemsItems.isEmpty()){
            if(GIF.equals(format)){
                for(TiItemsItem item:tiItemsItems){
                    String itemFormat=item.getTiFormat();
                    if(GIF.equals(itemFormat)){
                        downloadUrl=item.getTiStorage();
                        break;
                    }
                }
            }else{
                downloadUrl = tiItemsItems.get(tiItemsItems.size() - 1).getTiStorage();
            }
            if(!TextUtils.isEmpty(downloadUrl)){
                downloadUrl=CommonUtils.replaceRefPath(downloadUrl);
                // A literal plus in the URL is replaced by UrlEncodeUtil.enCode of "+". For
                // example, a+b.mp4 becomes a, then the encoded plus, then b.mp4.
                if (downloadUrl.contains(PLUS_SIGN)) {
                    downloadUrl = downloadUrl.replace(PLUS_SIGN, UrlEncodeUtil.enCode(PLUS_SIGN));
                }
            }
        }
    }

    public final static String PLUS_SIGN ="+";

    /**
     * Shows the raw creator string right away in the final block. For an all-digit creator, it
     * also looks up the user on the IO scheduler. That result is delivered on the main thread
     * after this method returns and overrides the row: the nick name if non-empty, the row hidden
     * if empty, or the raw creator again on a DaoException.
     */
    private void setUploader() {

        final String creator=mResourceMetaTiListViewModel.getCreator();

        if(!TextUtils.isEmpty(creator)&& isNumeric(creator)){
            Observable.create(new Observable.OnSubscribe<User>() {
                @Override
                public void call(Subscriber<? super User> subscriber) {
                    try {
                        User user = UCManager.getInstance().getUserById(Long.valueOf(creator),null);

                        subscriber.onNext(user);
                        subscriber.onCompleted();
                    } catch (DaoException e) {
                        subscriber.onError(e);
                        e.printStackTrace();
                    }
                }
            }).subscribeOn(SchedulerFactory.getIoScheduler()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<User>() {
                                   @Override
                                   public void call(User user) {

                                       String uploader="";
                                       if(user!=null){
                                           uploader= UCManagerUtil.getNickName(user);
                                       }
                                       if(!TextUtils.isEmpty(uploader)){

                                           mLlResUploader.setVisibility(View.VISIBLE);
                                           mTvUploadName.setText(uploader);
                                       }else{
                                           mLlResUploader.setVisibility(View.GONE);
                                       }

                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    mLlResUploader.setVisibility(View.VISIBLE);
                                    mTvUploadName.setText(creator);
                                        Ln.d(throwable.getMessage());
                                }
                            });
        }

        // Runs synchronously, so this placeholder is always set before any lookup result arrives.
        if(TextUtils.isEmpty(creator)){
            mLlResUploader.setVisibility(View.GONE);
        }else{
            mLlResUploader.setVisibility(View.VISIBLE);
            mTvUploadName.setText(creator);
        }

    }

    /**
     * Returns true only if every character satisfies Character.isDigit. An empty string returns
     * true, but the caller has already excluded it. Each character is also printed to standard
     * output.
     */
    private boolean isNumeric(String str){

        boolean isNu=true;
        for (int i=0;i<str.length();i++){
            System.out.println(str.charAt(i));
            if(!Character.isDigit(str.charAt(i))){
                isNu=false;
                break;
            }
        }
        return isNu;
    }

    /**
     * Maps the eight known type codes to localized labels; an unknown or empty code leaves the
     * label as it is.
     */
    private void setResType(String resourceTypeCode) {
        if(!TextUtils.isEmpty(resourceTypeCode)){
            String resType="";

            if("coursewares".equals(resourceTypeCode)){
                resType=getString(R.string.el_content_lib_player_coursewares);
            }else if("assets_document".equals(resourceTypeCode)){
                resType=getString(R.string.el_content_lib_player_document);
            }else if("assets_vr".equals(resourceTypeCode)){
                resType=getString(R.string.el_content_lib_player_vr);
            }else if("paints".equals(resourceTypeCode)){
                resType=getString(R.string.el_content_lib_player_paints);
            }else if("assets_picture".equals(resourceTypeCode)){
                resType=getString(R.string.el_content_lib_player_pic);
            }else if("assets_video".equals(resourceTypeCode)){
                resType=getString(R.string.el_content_lib_player_video);
            }else if("assets_audio".equals(resourceTypeCode)){
                resType=getString(R.string.el_content_lib_player_audio);
            }else if("coursewareobjects".equals(resourceTypeCode)){
                resType=getString(R.string.el_content_lib_player_coursewareobjects);
            }

            if(!TextUtils.isEmpty(resType)){
                mTvResType.setText(resType);
            }

        }

    }

    /**
     * Reader types fill mImageUrlList from the preview map, and audio and video types set
     * videoPath; any other type changes nothing. With no previews, the cover URL is added as the
     * only page, but only if the list is still empty.
     */
    private void disposePlayerAddress() {
        if("coursewares".equals(resourceTypeCode)||"assets_document".equals(resourceTypeCode)
                ||"coursewareobjects".equals(resourceTypeCode)
                ||"assets_vr".equals(resourceTypeCode)||"paints".equals(resourceTypeCode)
                ||"assets_picture".equals(resourceTypeCode)){
            Map<String,Object> map=mResourceMetaTiListViewModel.getCustomProperties();
            if(map!=null&&!map.isEmpty()){
                Map<String,Object> previews=(Map<String, Object>) map.get(PREVIEW);
                if(previews!=null&&!previews.isEmpty()){
                    checkNullOfImgUrlList();
                    Set<String> previewKeys=previews.keySet();
                    Map<String, Integer> keyNumberMap = new HashMap<String, Integer>();
                    Iterator<String> iterator =previewKeys.iterator();
                    // The presence of "Slide1" switches to numbered mode, which relies on every
                    // preview key being Slide followed by an integer.
                    if(previewKeys.contains("Slide1")){
                        while(iterator.hasNext()){
                            String tempKey=iterator.next();
                            keyNumberMap.put(tempKey, Integer.valueOf(tempKey.replace(SLIDE, "")));
                        }

                        List<Map.Entry<String, Integer>> list = new ArrayList<Map.Entry<String, Integer>>((keyNumberMap).entrySet());
                        // Sorts numerically, not by string. Keys Slide10, Slide2 and Slide1 become
                        // pages 1, 2 and 10, where a string sort would put Slide10 before Slide2.
                        Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
                            public int compare(Map.Entry<String, Integer> o1,
                                               Map.Entry<String, Integer> o2) {
                                return (o1.getValue()).compareTo(o2.getValue());
                            }
                        });

                        for (Map.Entry<String, Integer> item : list) {
                            mImageUrlList.add(CommonUtils.replaceRefPath((String)previews.get(item.getKey())));
                        }
                    }else{
                        // Without numbered slides, only keys containing "summary" are used, in the
                        // preview map's own iteration order.
                        if (iterator != null) {
                            while (iterator.hasNext()) {
                                String tempKey = iterator.next();
                                if(StringUtil.isBlank(tempKey)){
                                    continue;
                                }
                                if (tempKey.contains("summary")) {
                                    mImageUrlList.add(CommonUtils.replaceRefPath((String)previews.get(tempKey)));
                                }
                            }
                        }
                        //如果以上没有获取到图片,再取thumbnail的预览
                        if (mImageUrlList == null  || mImageUrlList.size() == 0) {
                            // Thumbnail fallback entries are added as stored, without
                            // replaceRefPath, and blank entries are skipped.
                            if (map.get(THUMBNAILS) instanceof List<?>) {
                                List<String> thumbnailsmap = (List<String>) map.get(THUMBNAILS);
                                if (thumbnailsmap != null && thumbnailsmap.size() > 0) {
                                    for (String value : thumbnailsmap) {
                                        if(StringUtil.isBlank(value)){
                                            continue;
                                        }
                                        mImageUrlList.add(value);
                                    }
                                }
                            }
                        }
                    }
                }else{
                    checkNullOfImgUrlList();
                    if(mImageUrlList.isEmpty()){
                        mImageUrlList.add(mCoverUrl);
                    }
                }
            }
        }else if("assets_video".equals(resourceTypeCode)||"assets_audio".equals(resourceTypeCode)){
            List<TiItemsItem> tiItemsItems=mResourceMetaTiListViewModel.getTiItems();
            if(tiItemsItems!=null&&!tiItemsItems.isEmpty()){
                for(TiItemsItem item:tiItemsItems){
                    String itemFormat=item.getTiFormat();
                    // Prefers the first mp3 or mp4 TI item; if none has either format, the first
                    // item is used whatever its format.
                    if(MP_3.equals(itemFormat)||MP_4.equals(itemFormat)){
                        String tiStorage=item.getTiStorage();
                        videoPath= CommonUtils.replaceRefPath(tiStorage);;
                        break;
                    }
                }
                if(TextUtils.isEmpty(videoPath)) {
                    videoPath = CommonUtils.replaceRefPath(tiItemsItems.get(0).getTiStorage());
                }
            }
        }
    }

    private void checkNullOfImgUrlList() {
        if(mImageUrlList==null){
            mImageUrlList=new ArrayList<>();
        }
    }

    /**
     * Shows the placeholder drawable until the cover loads.
     */
    private void loadPlayerCover(final String coverUrl) {

        Glide.with(this)
                .load(FixedEbpUrl.from(coverUrl))
                .placeholder(R.drawable.el_content_lib_player_default_2)
                .into(mIvPlayerCover);
    }

/**
 * Initial "download" row (image level 0, color5), shown before any task is known. Every show*
 * method checks mIvOperation first, so it does nothing until initView has bound the views.
 */
public void showDownStartInit(){
    if (mIvOperation != null) {

        mLlDownload.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mLlDownloadStart.setVisibility(View.VISIBLE);
        mIvOperationStart.setImageLevel(0);
        mTvDownStart.setText(getString(R.string.el_content_lib_player_download));
        mTvDownStart.setTextColor(getActivity().getResources().getColor(R.color.color5));
    }
}


    /**
     * Sizes the cover, player frame and player container to 9/16 of the screen width using integer
     * division. For example, 1080 px gives 1080*9/16 = 607.
     */
    private void initView() {
        mHeader = (SimpleHeader) findViewCall(R.id.simpler_header);

        mFlPlayerContainer = (FrameLayout) findViewCall(R.id.fl_player_container);

        mIvPlayerStart = (ImageView) findViewCall(R.id.iv_player_start);

        mIvPlayerCover = (ImageView) findViewCall(R.id.iv_player_cover);

        mRlContainer=(RelativeLayout) findViewCall(R.id.rl_player_container);

        mLlNotSupport=(LinearLayout) findViewCall(R.id.ll_not_support);

        mTvResFormat=(TextView) findViewCall(R.id.tv_res_format);
        mLlResFormat=(LinearLayout) findViewCall(R.id.ll_res_format);

        mLlResUploader=(LinearLayout) findViewCall(R.id.ll_res_uploader);

        mLlSize=(LinearLayout) findViewCall(R.id.ll_res_size);
        mTvSize=(TextView) findViewCall(R.id.tv_size);

        mTvDown=(TextView) findViewCall(R.id.tv_down);
        mProgressBar=(ProgressBar) findViewCall(R.id.progress);

        mIvOperation=(ImageView) findViewCall(R.id.iv_operation);

        mIvOperationStart=(ImageView) findViewCall(R.id.iv_operation_start);

        mTvDownStart=(TextView) findViewCall(R.id.tv_down_start);

        ViewGroup.LayoutParams itemParam=mIvPlayerCover.getLayoutParams();

        itemParam.height=CommonUtils.getScreenWidth(getContext()) * 9 / 16;

        mIvPlayerCover.setLayoutParams(itemParam);

        ViewGroup.LayoutParams params = mFlPlayerContainer.getLayoutParams();

        params.height = CommonUtils.getScreenWidth(getContext()) * 9 / 16;

        mFlPlayerContainer.setLayoutParams(params);

        ViewGroup.LayoutParams rlParams = mRlContainer.getLayoutParams();

        rlParams.height=CommonUtils.getScreenWidth(getContext()) * 9 / 16;

        mRlContainer.setLayoutParams(rlParams);

        mRlRootContainer=(RelativeLayout)  findViewCall(R.id.rl_detail_container);

        mTvUploadName=(TextView) findViewCall(R.id.up_name);
        mTvUploadTime=(TextView) findViewCall(R.id.up_time);

        mTvResType=(TextView) findViewCall(R.id.tv_res_type);

        mLlDownload=(LinearLayout) findViewCall(R.id.ll_download);

        mLlDownloadStart=(LinearLayout) findViewCall(R.id.ll_download_start);

        // Starts in the untouched download state; the task sync later replaces it.
        showDownStartInit();
    }

    /**
     * Same row as the initial state but with image level 1 and color4. It is used when no stored
     * task exists or when a completed file has gone missing.
     */
    public void showDownStart(){

        if (mIvOperation != null) {
            mLlDownload.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mLlDownloadStart.setVisibility(View.VISIBLE);
            mIvOperationStart.setImageLevel(1);
            mTvDownStart.setText(getString(R.string.el_content_lib_player_download));
            mTvDownStart.setTextColor(getActivity().getResources().getColor(R.color.color4));
        }
    }

    /**
     * Looks up tasks by user id plus resourceId, the same key that buildDownloadCreator stores as
     * the description and extra data. Returns null when there is no download URL.
     */
    private List<DownloadTask> loadTasksWithNewApi() {
        List<DownloadTask> data = null;
        if(!TextUtils.isEmpty(downloadUrl)){
            data = DownloadTaskDao.getTasks(com.nd.sdp.android.uc.client.util.UCManagerUtil.getUserId()+resourceId);
        }
        return data;
    }


    /**
     * Updates the progress bar from the current task and triggers the download counter while the
     * task is downloading.
     */
    public void modifyDownSize(DownloadStatus status) {
        if (mProgressBar != null && mDownloadTask!=null) {

            if(status==DownloadStatus.STATUS_DOWNLOADING){
                //自统计+1
                addDownCount();
            }
            mProgressBar.setProgress(mDownloadTask.getProgress());
        }
    }
    /**
     * Checks the local record first. Otherwise it marks the count as sent before the request, so
     * repeated progress events do not send duplicates.
     */
    private void addDownCount() {
        if(!isDownCountOk&&!TextUtils.isEmpty(downloadUrl)){
               // The instance returned here is not used; saving and deleting go through later
               // get() calls.
               DoUserDownSource.get();
            UserDownSource userDownSource= DoUserDownSource.getUserDownSource(resourceId);
            if(userDownSource!=null){
                isDownCountOk=true;
            }else{
                Ln.d("isDownCountOk"+isDownCountOk);
                isDownCountOk=true;
                try{
                    String hostUrl= AppFactoryConfWrapper.get().getHostByEFrame();
                    // Counter URL: the configured host followed by /download?id= and the resource
                    // id.
                    String url=hostUrl+"/download?id="+resourceId;
                    OkHttpClient mOkHttpClient=new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(20,TimeUnit.SECONDS).build();
                    Request request=new Request.Builder().url(url).build();
                    Call call=mOkHttpClient.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // A failure clears the flag so the next downloading event tries again,
                            // except a socket timeout, which is treated as counted and saved
                            // locally.
                            isDownCountOk=false;
                            Ln.d("e.getMessage():" + e.getMessage());
                            if (e instanceof SocketTimeoutException) {
                                isDownCountOk=true;
                                DoUserDownSource.get().save(resourceId);
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // Any HTTP status counts as sent; only the code is logged before the
                            // response is closed.
                            int code=  response.code();
                            response.close();
                            Ln.d("Response:"+code);

                            isDownCountOk=true;
                            DoUserDownSource.get().save(resourceId);
                        }
                    });
                }catch (Exception e){
                    Ln.d(e.getMessage());
                }
            }
        }

    }
    /**
     * Reads the stored tasks on the IO scheduler and applies the first task's status to the
     * buttons on the main thread. isFirst is true from disposeContent and onReadyResume and false
     * from download events; it decides whether completion and error toasts are shown. Statuses not
     * listed in the switch leave the UI unchanged.
     */
    private synchronized void loadDownDataWithNewApi(final boolean isFirst) {
        if(!TextUtils.isEmpty(downloadUrl)){
            Observable.defer(new Func0<Observable<List<DownloadTask>>>() {
                @Override
                public Observable<List<DownloadTask>> call() {
                    return Observable.just(loadTasksWithNewApi());
                }
            }).subscribeOn(SchedulerFactory.getIoScheduler()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<DownloadTask>>() {
                        @Override
                        public void call(List<DownloadTask> downloadTasks) {

                            if(downloadTasks!=null&&downloadTasks.size()>0){
                                mDownloadTask = downloadTasks.get(0);

                                DownloadStatus downloadStatus = mDownloadTask.getStatus();

                                modifyDownSize(downloadStatus);

                                System.out.println("mDownloadTask---" + downloadStatus);
                                switch (downloadStatus) {
                                    case STATUS_WAITING:
                                        showDowning();
                                        break;
                                    case STATUS_PREPARING:
                                        showDowning();
                                        break;
                                    case STATUS_ERROR:
                                        // The error toast appears only for event-driven updates
                                        // and only once until the user restarts; the error row is
                                        // shown either way.
                                        if(!isFirst&&isShowErr){
                                            isShowErr=false;
                                            showMessageDownErr();
                                        }
                                        showDownErr();
                                        break;
                                    case STATUS_DOWNLOADING:
                                        showDowning();
                                        break;
                                    case STATUS_PAUSE:
                                        showDownPause();
                                        break;
                                    case STATUS_PAUSE_FOR_NETWORK_CHANGE:
                                        showDownPause();
                                        break;
                                    case STATUS_PAUSE_FOR_NETWORK:
                                        showDownPause();
                                        break;
                                    case STATUS_COMPLETED:
                                        // A completion seen through an event shows the success
                                        // toast. On an initial sync, the file must still exist on
                                        // disk to count as downloaded.
                                        if(!isFirst){
                                            showMessageDownScuess();
                                            showDownCompleted();
                                        }else{

                                            List<DownloadResource> downloadResourceList = mDownloadTask.getResources();
                                            if (downloadResourceList != null && downloadResourceList.size() > 0) {
                                                DownloadResource downloadResource = downloadResourceList.get(0);

                                                if (!TextUtils.isEmpty(downloadResource.getLocalPath())) {
                                                    File tempFile = new File(downloadResource.getLocalPath());
                                                    if (tempFile.exists()) {
                                                        showDownCompleted();

                                                    } else {
                                                        // If the file is gone, the task record and the local
                                                        // counter record are deleted and the flags are
                                                        // reset, so the next download is counted and
                                                        // announced again.
                                                        isShowScuess=false;
                                                        showDownStart();
                                                        DownloadManager.getInstance().delete(mDownloadTask.getTaskId(), false);

                                                        DoUserDownSource.get().del(resourceId);
                                                        isDownCountOk=false;

                                                        mDownloadTask=null;
                                                    }
                                                }
                                            }
                                        }
                                        break;
                                }
                            }else{
                                // No stored task means the plain download row.
                                showDownStart();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            showMessage(throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Ensures the success toast appears once per completed download; it is cleared when a
     * completed file turns out to be missing.
     */
    private boolean isShowScuess=false;

    /**
     * Also suppressed when isFastDoubleClick3 reports a rapid repeat.
     */
    public void showMessageDownScuess(){
        if(!FastClickUtils.isFastDoubleClick3()&&!isShowScuess){
            isShowScuess=true;
            CustomToast.showToastBottom(getContext(), getString(R.string.el_content_lib_player_down_sucess));
        }
    }


    /**
     * Sets hasDownload, which lets download-row clicks through even when offline so the file can
     * be opened. Uses image level 5 and the "downloaded" label that clickDownButtonWithNewApi
     * compares against.
     */
    public void showDownCompleted(){
        hasDownload=true;
        if (mIvOperation != null) {
            mLlDownload.setVisibility(View.VISIBLE);
            mLlDownloadStart.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mIvOperation.setImageLevel(5);
            mLlDownload.setBackgroundColor(getActivity().getResources().getColor(R.color.color20));
            mTvDown.setText(getString(R.string.el_content_lib_player_downloaded));
            mTvDown.setTextColor(getActivity().getResources().getColor(R.color.color7));
        }
    }

    /**
     * Picks the toast by connectivity: a download error when the network is up, a network tip when
     * it is down.
     */
    public void showMessageDownErr(){
        if(DownUtils.isNetworkConnected(getActivity())){
            CustomToast.showToastBottom(getContext(), getString(R.string.el_content_lib_player_down_err));
        }else{
            CustomToast.showToastBottom(getContext(), getString(R.string.el_content_lib_player_network_error_tip));
        }
    }

    /**
     * Paused row: image level 2 with the progress bar kept visible. It is used for user, network
     * and network-change pauses.
     */
    public void showDownPause(){
        if (mIvOperation != null) {
            mLlDownload.setVisibility(View.VISIBLE);
            mLlDownloadStart.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            mIvOperation.setImageLevel(2);
            mLlDownload.setBackgroundColor(getActivity().getResources().getColor(R.color.el_content_lib_player_transparent));
            mTvDown.setText(getString(R.string.el_content_lib_player_pause));
            mTvDown.setTextColor(getActivity().getResources().getColor(R.color.color7));
        }
    }

    /**
     * The portrait branch runs unless both full-screen flags are true. For example, with video
     * full screen true and reader false it still shows the header and resets the sizes to 9/16 of
     * the width. Landscape or undefined orientation sets both flags true and hides the header.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && (!mIsReaderFullScreen || !mIsFullScreen)) {
            mHeader.setVisibility(View.VISIBLE);
            int screenWidth = CommonUtils.getScreenWidth(getContext());

            ViewGroup.LayoutParams rlParams = mRlContainer.getLayoutParams();
            ViewGroup.LayoutParams flParams = mFlPlayerContainer.getLayoutParams();
            flParams.width = screenWidth;
            flParams.height = screenWidth * 9 / 16;
            rlParams.width =screenWidth;
            rlParams.height = screenWidth * 9 / 16;
        } else if (newConfig.orientation == Configuration.ORIENTATION_UNDEFINED
                || newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsReaderFullScreen = true;
            mIsFullScreen = true;
            mHeader.setVisibility(View.GONE);
        }

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Does nothing before metadata has arrived. Otherwise it picks the reader or video player
     * using the same type groups as isCanPlay.
     */
    private void playerContentRes() {

        if( mResourceMetaTiListViewModel==null||TextUtils.isEmpty(resourceTypeCode)){
            return;
        }

        String contentType = resourceTypeCode;
        if (isUseReader(contentType)) {
                playReader();
        } else if (isUseVideoPlayer(contentType)) {
                playVideo("");
        }
    }
    /**
     * The reader delegate routes full-screen requests to setSize and finish to closePlayer. The
     * document is opened only once the player reports it has started, through openReader.
     */
    private void startPlayReader() {

        ReaderConfiguration configuration = new ReaderConfiguration.Builder().build();

        mReaderPlayer = new ReaderPlayer.Builder()
                .setContainerId(R.id.fl_player_container)
                .setAppDelegate(new ActivityDelegate(mFragmentActivity) {
                    @Override
                    public void setFullScreen(boolean fullScreen) {
                        ContentPlayerFragment.this.setSize(fullScreen);
                    }

                    @Override
                    public boolean isFullScreen() {
                        return ContentPlayerFragment.this.mIsReaderFullScreen;
                    }

                    @Override
                    public void finish(ReaderPlayer readerPlayer) {
                        ContentPlayerFragment.this.closePlayer();
                    }
                })
                .setConfiguration(configuration)
                .enableBottomViewPlugin(true)
                .build();
        mReaderPlayer.setOnApplicationListener(new PluginApplication.OnApplicationListener<ReaderPlayer>() {
            @Override
            public void onApplicationStart(ReaderPlayer readerPlayer) {
                ContentPlayerFragment.this.openReader();
            }

            @Override
            public void onApplicationStop(ReaderPlayer readerPlayer) {

            }
        });

        // The cover is set before start so the reader shows it while loading.
        mReaderPlayer.setCoverUrl(mCoverUrl);
        mReaderPlayer.start();
    }

    /**
     * Error row: image level 4, no progress bar, and the download label so a tap restarts the
     * task.
     */
    public void showDownErr(){
        if (mIvOperation != null) {
            mLlDownload.setVisibility(View.VISIBLE);
            mLlDownloadStart.setVisibility(View.GONE);

            mProgressBar.setVisibility(View.GONE);
            mIvOperation.setImageLevel(4);
            mLlDownload.setBackgroundColor(getActivity().getResources().getColor(R.color.color16));
            mTvDown.setText(getString(R.string.el_content_lib_player_download));
            mTvDown.setTextColor(getActivity().getResources().getColor(R.color.color7));
        }
    }

    /**
     * Builds an image document with one page per URL, numbered from 0. With no URLs, load returns
     * without calling the completion listener, so no document is delivered.
     */
    private void openReader() {
        if (mReaderPlayer != null) {
            mReaderPlayer.open(new ContentProvider() {
                @Override
                public void load(OnDocLoadingListener onDocLoadingListener) {
                    Document document = new Document(resTitle);

                    if(mImageUrlList == null || mImageUrlList.size() == 0){
                        return;
                    }

                    document.setDocType(Document.Type.IMAGE);
                    for (int i = 0; i < mImageUrlList.size(); i++) {
                        Page page = new Page();
                        page.setNumber(i);
                        page.setPageUrl(mImageUrlList.get(i));
                        document.addPage(page);
                    }

                    onDocLoadingListener.onDocLoadingComplete(document);

                }
            });
        }
    }

    /**
     * Acts in two stages. While the reader is full screen, it only returns to portrait size;
     * otherwise it stops and drops the reader. It returns true whenever a reader existed.
     */
    private boolean closePlayer() {
        boolean closed = false;

        if (mReaderPlayer != null) {

            if (mIsReaderFullScreen) {
                mIsReaderFullScreen = false;
                mFragmentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                setSize(mIsReaderFullScreen);
                closed = true;
            } else {
                mReaderPlayer.stop();
                mReaderPlayer = null;
                closed = true;
            }
        }

        return closed;
    }

    /**
     * Starts directly on Wi-Fi or with no connection at all; on any other connected network it
     * asks for confirmation first.
     */
    private void playReader() {

        if(CommonUtils.isWifi(getContext())||!CommonUtils.isNetworkConnected(getContext())){
            startPlayReader();
        }else{
            showNonWifiNetWorkTipDialog("player_type_doc_reader","");
        }
    }
    /**
     * A non-empty local path skips the network check. The only caller here passes "", so playback
     * always goes through that check with videoPath.
     */
    private void playVideo(final String localVideoPath) {
        if(!TextUtils.isEmpty(localVideoPath)){
            preparePlayVideo(localVideoPath);
        }else{
            if(CommonUtils.isWifi(getContext())||!CommonUtils.isNetworkConnected(getContext())){
                preparePlayVideo(videoPath);
            }else{
                showNonWifiNetWorkTipDialog("player_type_video", videoPath);
            }
        }

    }
    /**
     * Skips the start while a player exists and has not been released, so a second tap does not
     * build a second player.
     */
    private void preparePlayVideo(final String videoPath){
        if (mVideoPlayer == null || mVideoPlayer.isReleased()) {
            startPlayVideo(videoPath);
        }
    }

    /**
     * The prompt appears only when no video player is active and the reader is absent or ready. On
     * confirmation, the playerType string chooses between video and reader.
     */
    private void showNonWifiNetWorkTipDialog(final String playerType, final String videoPath) {


        if ((mReaderPlayer == null || mReaderPlayer.isReady()) && (mVideoPlayer == null || mVideoPlayer.isReleased())) {
            ViewUtil.safeShowDialogFragment(getChildFragmentManager(), new ViewUtil.IDialogBuilder<SelectDialog>() {
                @Override
                public SelectDialog build() {
                    SelectDialog selectDialog = SelectDialog.newInstance(getString(R.string.
                            el_content_lib_player_non_wifi_play_tip));
                    selectDialog.setOnConfirmListener(new SelectDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {

                            if(("player_type_video").equals(playerType)){
                                preparePlayVideo(videoPath);
                            }else{
                                startPlayReader();
                            }
                        }
                    });
                    return selectDialog;
                }
            }, SelectDialog.TAG);
        }
    }


    /**
     * Paired with onPause. Receivers are registered each time the fragment resumes, and the task
     * is re-read so changes made while paused are shown.
     */
    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        registerNetworkChangedReceiver();
        registerDownloadEvent();
        Ln.d( "onReadyResume-----");
        loadDownDataWithNewApi(true);
    }

    /**
     * The null check keeps a single receiver; onPause clears it so the next resume registers a new
     * one.
     */
    private  void registerDownloadEvent() {
        if (mDownloadEventReceiver == null) {
            mDownloadEventReceiver = new DownloadEventReceiver(this, 1000);
            mDownloadEventReceiver.registerDownloadEvent(getContext());
        }
    }

    private  void unregisterDownloadEvent() {
        if (mDownloadEventReceiver != null) {
            mDownloadEventReceiver.unregisterDownloadEvent(getContext());
            mDownloadEventReceiver = null;
        }
    }


    /**
     * Unregisters any previous receiver first, so at most one connectivity receiver is registered
     * at a time.
     */
    private synchronized void registerNetworkChangedReceiver() {
        Ln.d( "registerNetworkChangedReceiver");
        unregisterNetworkChangedReceiver();

        mNetworkChangeReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getContext().registerReceiver(mNetworkChangeReceiver, filter);

    }

    private synchronized void unregisterNetworkChangedReceiver() {
        if (mNetworkChangeReceiver != null) {
            Ln.d( "unregisterNetworkChangedReceiver");
            getContext().unregisterReceiver(mNetworkChangeReceiver);
            mNetworkChangeReceiver = null;
        }
    }

    /**
     * The bundle is ignored; every event re-reads the task from storage.
     */
    @Override
    public void onDownloadEvent(Bundle bundle) {
        loadDownDataWithNewApi(false);
    }

    /**
     * Plays a single video whose URL and id are both the result of getRealVidoUrl. It uses
     * automatic hardware acceleration and a manual start position of 0. The finish delegate
     * pauses, then stops asynchronously with this fragment as release listener.
     */
    private void startPlayVideo(final String videoUrl) {

        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                .setPluginPath("el_content_lib_player_vd_doc_and_exercise.xml")
                .build();
        mVideoPlayer = new VideoPlayer.Builder()
                .setAppDelegate(new com.nd.sdp.ele.android.video.delegate.ActivityDelegate(mFragmentActivity) {

                    @Override
                    public void setFullScreen(boolean fullScreen) {
                        super.setFullScreen(fullScreen);
                        ContentPlayerFragment.this.setFullScreen(fullScreen);
                    }

                    @Override
                    public boolean isFullScreen() {
                        return ContentPlayerFragment.this.mIsFullScreen;
                    }

                    @Override
                    public void finish(VideoPlayer videoPlayer) {

                        if (videoPlayer != null) {
                            videoPlayer.pause();
                            videoPlayer.stopAsync(
                                    ContentPlayerFragment.this);
                        }
                    }

                })
                .setContainerId(R.id.fl_player_container)
                .setConfiguration(videoConfiguration)
                .build();
        mVideoPlayer.setOnVideoPlayerListener(new PluginApplication.OnApplicationListener<VideoPlayer>() {
            @Override
            public void onApplicationStart(VideoPlayer videoPlayer) {
                if (mVideoPlayer != null) {
                    mVideoPlayer.open(new com.nd.sdp.ele.android.video.ContentProvider() {
                        @Override
                        public void load(OnContentLoadingListener onContentLoadingListener) {
                            List<Video> videos = new ArrayList<>();
                            Video video = new Video();
                            video.setVideoUrl(UrlEncodeUtil.getRealVidoUrl(videoUrl));
                            video.setVideoId(UrlEncodeUtil.getRealVidoUrl(videoUrl));
                            video.setTitle(resTitle);
                            video.setHwAcceleration(HwAcceleration.HW_ACCELERATION_AUTOMATIC);
                            video.setLastPositionType(Video.LastPositionType.Manual);
                            video.setLastPosition(0);
                            videos.add(video);
                            onContentLoadingListener.onContentLoadingComplete(videos);
                        }
                    });
                }
            }

            @Override
            public void onApplicationStop(VideoPlayer videoPlayer) {

            }
        });
        mVideoPlayer.setCoverUrl(mCoverUrl);
        mVideoPlayer.enableDebugLog(true);
        mVideoPlayer.start(EngineType.ORIGINAL);
        mVideoPlayer.setScale(ScaleType.FitOriginal);
        mVideoPlayer.setVideoCheckStrategyFlag(0);
    }

    /**
     * Entering full screen fills the parent, and the orientation depends on the system auto-rotate
     * setting: 0 locks landscape, 1 follows the sensor. Leaving restores window width by 9/16 of
     * screen width and shows the header. The header is hidden on entry only by the landscape
     * configuration change.
     */
    private void setFullScreen(boolean fullScreen) {
        mIsFullScreen = fullScreen;
        ViewGroup.LayoutParams params = mFlPlayerContainer.getLayoutParams();
        ViewGroup.LayoutParams rlParams = mRlContainer.getLayoutParams();
        if (fullScreen) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;

            rlParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
            rlParams.height=ViewGroup.LayoutParams.MATCH_PARENT;
            try {
                int screenchange = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
                if (screenchange == 0) {
                    mFragmentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (screenchange == 1) {
                    mFragmentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            params.width = getWindowSize().x;
            params.height = CommonUtils.getScreenWidth(getContext()) * 9 / 16;

            rlParams.width=getWindowSize().x;
            rlParams.height=CommonUtils.getScreenWidth(getContext()) * 9 / 16;

            if( mHeader.getVisibility()== View.GONE){
                mHeader.setVisibility(View.VISIBLE);
            }

        }
        mFlPlayerContainer.setLayoutParams(params);
        mRlContainer.setLayoutParams(rlParams);
    }

    //获取屏幕尺寸
    protected Point getWindowSize() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) mFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /**
     * Audio and video are the only types handled by the video player.
     */
    private boolean isUseVideoPlayer(String contentType) {

        return "assets_audio".equals(contentType) || "assets_video".equals(contentType);
    }

    /**
     * Downloading row: image level 3 with the progress bar visible. It is used for waiting,
     * preparing and downloading.
     */
    public void showDowning(){

        if (mIvOperation != null) {

            mLlDownload.setVisibility(View.VISIBLE);
            mLlDownloadStart.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            mIvOperation.setImageLevel(3);
            mLlDownload.setBackgroundColor(getActivity().getResources().getColor(R.color.el_content_lib_player_transparent));
            mTvDown.setText(getString(R.string.el_content_lib_player_downing));
            mTvDown.setTextColor(getActivity().getResources().getColor(R.color.color7));
        }
    }


    /**
     * The six reader types match those that isCanPlay accepts without a format check, plus
     * pictures.
     */
    private boolean isUseReader(String contentType) {
        return "assets_picture".equals(contentType) || "coursewares".equals(contentType)
                || "assets_document".equals(contentType) || "assets_vr".equals(contentType)||"coursewareobjects".equals(contentType)
                || "paints".equals(contentType);
    }

    /**
     * Back works in stages. A full-screen video only leaves full screen, and a full-screen reader
     * only returns to portrait. Otherwise, an unreleased video is finished, the reader is stopped
     * and dropped, and the activity is closed.
     */
    private void initHeaderView() {
        mHeader.bindLeftView(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoPlayer != null) {
                    if (mIsFullScreen) {
                        mVideoPlayer.setFullScreen(false);
                        return;
                    } else if (!mVideoPlayer.isReleased()) {
                        mVideoPlayer.finish();
                    }
                }
                if (mReaderPlayer != null) {
                    if (mIsReaderFullScreen) {
                        mIsReaderFullScreen = false;
                        mFragmentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                        setSize(mIsReaderFullScreen);
                        return;
                    } else {
                        mReaderPlayer.stop();
                        mReaderPlayer = null;
                    }
                }
                getActivity().finish();
            }
        });
    }

    /**
     * Reader full-screen sizing. Entering fills the parent, picks landscape or sensor from the
     * auto-rotate setting (0 or 1), and hides the header. Leaving restores 9/16 sizing, forces
     * portrait and shows the header.
     */
    void setSize(boolean fullScreen) {
        mIsReaderFullScreen = fullScreen;
        DisplayMetrics dm = new DisplayMetrics();
        mFragmentActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams rlParams=mRlContainer.getLayoutParams();
        ViewGroup.LayoutParams flParams = mFlPlayerContainer.getLayoutParams();
        if (fullScreen) {
            flParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            flParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rlParams.width =ViewGroup.LayoutParams.MATCH_PARENT;
            rlParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mFlPlayerContainer.setLayoutParams(flParams);
            mRlContainer.setLayoutParams(rlParams);
            try {
                int screenchange = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
                if (screenchange == 0) {
                    mFragmentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (screenchange == 1) {
                    mFragmentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            mHeader.setVisibility(View.GONE);
        } else {
            flParams.width = screenWidth;
            flParams.height = CommonUtils.getScreenWidth(getContext()) * 9 / 16;
            rlParams.width =screenWidth;
            rlParams.height =CommonUtils.getScreenWidth(getContext()) * 9 / 16;
            mFlPlayerContainer.setLayoutParams(flParams);
            mRlContainer.setLayoutParams(rlParams);
            mFragmentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if( mHeader.getVisibility()== View.GONE){
                mHeader.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onVideoPlayerRelease() {

    }

    @Override
    public void onClick(View view) {
        // Taps that isFastDoubleClick reports as rapid repeats are ignored.
        if(!FastClickUtils.isFastDoubleClick()){
            int id=view.getId();
            if(id==R.id.iv_player_start){
                playerContentRes();
            }else if(id==R.id.ll_download){

                // Offline taps are refused unless the file is already downloaded. Storage
                // permissions are requested before any download action runs.
                if (!DownUtils.isNetworkConnected(getContext())&&!hasDownload) {
                    showMessage(getString(R.string.el_content_lib_player_network_err_pls_check_net));
                    return;
                }else{
                    PermissionUtil.request(getActivity(), new BasePermissionResultListener(){
                        @Override
                        public void onSuccess(Activity activity) {
                            clickDownButtonWithNewApi();
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                }

            }else if(id==R.id.ll_download_start){
                if (!DownUtils.isNetworkConnected(getContext())&&!hasDownload) {
                    showMessage(getString(R.string.el_content_lib_player_network_err_pls_check_net));
                    return;
                }else{

                    PermissionUtil.request(getActivity(), new BasePermissionResultListener(){
                        @Override
                        public void onSuccess(Activity activity) {
                            clickDownButtonStartWithNewApi();
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        }
    }


    /**
     * First download of a resource. With no URL it does nothing; on a connected non-Wi-Fi network
     * it asks before adding the task, otherwise it adds it at once.
     */
    private void clickDownButtonStartWithNewApi() {//新接口下载
        if(TextUtils.isEmpty(downloadUrl)){
            return;
        }
        if (!DownUtils.isWifi(getContext()) && DownUtils.isNetworkConnected(getContext())) {
            ViewUtil.safeShowDialogFragment(getChildFragmentManager(), new ViewUtil.IDialogBuilder<SelectDialog>() {
                @Override
                public SelectDialog build() {
                    SelectDialog selectDialog = SelectDialog.newInstance(getString(R.string.el_content_lib_player__wifi_cue));
                    selectDialog.setOnConfirmListener(new SelectDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            addTaskWithNewApi();
                        }
                    });
                    return selectDialog;
                }
            }, SelectDialog.TAG);
        } else {
            addTaskWithNewApi();
        }
    }

    /**
     * Chooses behavior from the label text. The "downloaded" label opens the first local file,
     * with separate toasts for no matching app and any other exception. Otherwise it toggles the
     * existing task between running and paused, or adds one if none exists.
     */
    private void clickDownButtonWithNewApi() {//新接口下载

        if( mTvDown.getText().equals(getString(R.string.el_content_lib_player_downloaded))){

            try {
                DownloadStatus downloadStatus= mDownloadTask.getStatus();
                if(downloadStatus!=null&&downloadStatus==DownloadStatus.STATUS_COMPLETED){
                    List<DownloadResource> downloadResourceList = mDownloadTask.getResources();
                    if (downloadResourceList != null && downloadResourceList.size() > 0) {
                        DownloadResource downloadResource = downloadResourceList.get(0);

                        if (!TextUtils.isEmpty(downloadResource.getLocalPath())) {
                            OpenFileIntent.openFile(getContext(),downloadResource.getLocalPath());
                        }
                    }else{
                        CustomToast.showToastBottom(getContext(), getString(R.string.el_content_lib_player_open_err));
                    }
                }
            } catch (ActivityNotFoundException e) {
                Ln.e(e);
                CustomToast.showToastBottom(getContext(), getString(R.string.el_content_lib_player_no_find_associated_program));
            } catch (Exception e) {
                Ln.e(e);
                CustomToast.showToastBottom(getContext(), getString(R.string.el_content_lib_player_open_err));
            }

        }else{
            if(mDownloadTask!=null){
                DownloadStatus status= mDownloadTask.getStatus();
                switch (status) {
                    case STATUS_ERROR:
                    case STATUS_PAUSE_FOR_NETWORK_CHANGE:
                    case STATUS_PAUSE:
                    case STATUS_PAUSE_FOR_NETWORK:
                        // Resumes on Wi-Fi or with no connection; on a connected non-Wi-Fi network
                        // it asks first through the Wi-Fi cue.
                        if(DownUtils.isWifi(getContext())||!DownUtils.isNetworkConnected(getContext())){
                            isShowErr=true;
                            DownloadManager.getInstance().start(mDownloadTask.getTaskId());
                        }else{
                            showWifiCue();
                        }
                        break;
                    case STATUS_DOWNLOADING:
                    case STATUS_WAITING:
                        DownloadManager.getInstance().pause(mDownloadTask.getTaskId());
                        break;
                }
            }else{
                addTaskWithNewApi();
            }
        }
    }
    /**
     * Set once any completed download is shown; it lets offline taps through to open the file.
     */
    private boolean hasDownload=false;

    /**
     * Unregisters both receivers, matching the registrations in onReadyResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterNetworkChangedReceiver();
        unregisterDownloadEvent();
    }

    /**
     * The file-name title is user id, resource id and title, falling back to user id and resource
     * id. The displayed task title is the resource title or the resource id. The description holds
     * the same user id plus resource id key that loadTasksWithNewApi queries.
     */
    private void addTaskWithNewApi() {
        TaskCreator creator = TaskCreator.creator();

        String title;
        if (!TextUtils.isEmpty(resTitle)) {
            title =  com.nd.sdp.android.uc.client.util.UCManagerUtil.getUserId()+resourceId + resTitle;
            creator.setTitle(resTitle);
        } else {
            title =  com.nd.sdp.android.uc.client.util.UCManagerUtil.getUserId()+resourceId;
            creator.setTitle(resourceId);
        }
        creator.setDescription( com.nd.sdp.android.uc.client.util.UCManagerUtil.getUserId()+resourceId);
        buildDownloadCreator(creator, title, downloadUrl);
    }
    /**
     * Adds the URL's extension when it is at most 5 characters and differs from the title's. For
     * example, title u1r1Lesson with URL h/a.mp4 gives u1r1Lesson.mp4, while title Report.pdf with
     * URL h/x.pdf stays as is.
     */
    private void buildDownloadCreator(TaskCreator creator, String title, String downloadUrl) {
        String fileName = title.trim();
        String titleSuffix = "";
        String titleSplit[] = title.split("\\.");
        if (titleSplit.length > 1) {
            titleSuffix = titleSplit[titleSplit.length - 1];
        }
        String sourceUrlSplit[] = downloadUrl.split("\\.");
        if (sourceUrlSplit.length > 1) {
            String downNameSuffix = sourceUrlSplit[sourceUrlSplit.length - 1];
            if (downNameSuffix != null && downNameSuffix.length() <= 5&&!downNameSuffix.equals(titleSuffix)) {
                fileName += "." + downNameSuffix;
            }
        }
        // The file goes directly under the download manager's root directory; toFileName stops the
        // title from creating subdirectories.
        String downName = DownloadManager.getInstance().getRootDownloadDirectory() + "/" + toFileName(fileName);
        Ln.d("downName:" + downName);
        creator.addResource(DownloadResource.Builder(downloadUrl)
                .localPath(downName)
                .extraData(resourceTypeCode));
        creator.setStartDirectly(true);
        creator.setExtraData( com.nd.sdp.android.uc.client.util.UCManagerUtil.getUserId()+resourceId);
        // Starts immediately, and the returned task becomes the current task for later clicks and
        // events.
        mDownloadTask = DownloadManager.getInstance().add(creator);
    }

    /**
     * Replaces both slash kinds with underscores; for example a/b\c becomes a_b_c.
     */
    private static String toFileName(String name) {
        return name.replace('/', '_').replace('\\', '_');
    }

    /**
     * Skipped when isFastDoubleClick2 reports a repeat or the cue dialog is already visible.
     * Confirming clears the error-toast guard and restarts the current task.
     */
    private void showWifiCue() {
        if (FastClickUtils.isFastDoubleClick2()||(mSelectDialog!=null&&mSelectDialog.isVisible())) {

        } else {
            ViewUtil.safeShowDialogFragment(getChildFragmentManager(), new ViewUtil.IDialogBuilder<SelectDialog>() {
                @Override
                public SelectDialog build() {
                    mSelectDialog = SelectDialog.newInstance(getString(R.string.el_content_lib_player__wifi_cue));
                    mSelectDialog.setOnConfirmListener(new SelectDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            isShowErr=true;
                            DownloadManager.getInstance().start(mDownloadTask.getTaskId());
                        }
                    });
                    return mSelectDialog;
                }
            }, SelectDialog.TAG);
        }
    }

}
