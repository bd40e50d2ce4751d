/*
 * Audio tile for lists that plays a voice attachment in place. A tap first looks for a cached file
 * derived from the uri, then for a stored local uri. Otherwise it downloads to a ".tmp" file while
 * a loading overlay shows progress. On success the temp file is renamed to the cache path and the
 * loading end command starts playback. Playback shows a circulating countdown overlay that
 * restores the icon and duration when it ends. isDownloading and downloadTaskId keep out duplicate
 * requests and stale callbacks. resetState, reached on each bind through applyViewSize, clears
 * playback or loading left from the previous attachment.
 */
package com.nd.android.weiboui.widget.weibo.attachView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.nd.android.file.IMFileUtils;
import com.nd.android.weiboui.MicroblogRequestManager;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.common.WbCsUtils;
import com.nd.android.weiboui.utils.common.NetworkUtils2;
import com.nd.android.weiboui.widget.cropimg.CropImageView;
import com.nd.android.weiboui.widget.recorder.CirculateBackgroundView;
import com.nd.android.weiboui.widget.recorder.RecordAudioView;
import com.nd.android.weiboui.widget.weibo.SecretCoverView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.widget.NdLoading;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;
import com.nd.smartcan.datatransfer.SelfException.DuplicateTaskException;
import com.nd.weibo.GlobalSetting;

import java.io.File;
import java.util.UUID;

import utils.EventAspect;

public class AttachAudioForListView extends AttachAudioBaseView {
    private SecretCoverView coverView;
    private CropImageView cropImageView;

    /**
     * Cache path computed from the uri on each tap; it is also the rename target after a download.
     */
    protected File localAudioFile;
    /**
     * Path played once loading ends: the cache path if the rename worked, else the temp path.
     */
    protected String localAudioPath;
    /**
     * Set when a download starts and cleared on success, failure or reset; while it is true,
     * further taps start nothing.
     */
    protected boolean isDownloading;

    private CirculateBackgroundView circulateView;
    private NdLoading loadingView;

    public AttachAudioForListView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public AttachAudioForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachAudioForListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initChildViews() {
        super.initChildViews();

        // Views added later draw over earlier ones, so the hidden stroke frame added last sits
        // above the overlays.
        initCirculateView();
        initLoadingView();
        initCoverView();
        initCropImageView();
        setupAnimationObservers();
    }

    private void setupAnimationObservers() {
        circulateView.setAnimationObserver(new CirculateBackgroundView.AnimationObserver() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onAnimationEnd() {
                // When playback ends the overlay is hidden, the icon comes back, and the label
                // reverts from countdown to full duration.
                circulateView.setVisibility(GONE);
                contentView.setVisibility(VISIBLE);
                //动画执行完恢复时间
                updateDurationText();
            }

            @Override
            public void onTimeUpdate(int remainTimeInSec) {
                // During playback the label shows the remaining seconds instead of the total.
                durationText.setText(remainTimeInSec + "\"");
            }
        });

        circulateView.setOnAnimationClickListener(new CirculateBackgroundView.OnAnimationClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean onAnimationClick(CirculateBackgroundView circulateBackgroundView) {
                // Tapping the playing overlay stops playback; returning true marks the tap as
                // handled.
                MicroblogRequestManager.getInstance().stopPlaying();
                return true;
            }
        });

        circulateView.setSpeed(11);
    }

    @Override
    protected void applyViewSize() {
        // Only positive config sizes are applied; the overlay gets full width and half the height,
        // e.g. height 200 gives 100.
        if(attachConfig.width > 0) {
            circulateView.getLayoutParams().width = attachConfig.width;
        }

        if(attachConfig.height > 0) {
            circulateView.getLayoutParams().height = attachConfig.height / 2;
        }

        // Because applyViewSize runs on every bind, this is where a recycled tile drops the state
        // of its previous attachment.
        resetState();
    }

    private void initCirculateView() {
        circulateView = AttachOverlayFactory.createCirculateBackground(context);
        addView(circulateView);
    }

    private void initLoadingView() {
        loadingView = AttachOverlayFactory.createLoading(context);
        addView(loadingView);
    }

    private void initCoverView() {
        coverView = AttachOverlayFactory.createSecretCover(context);
        addView(coverView);
    }

    private void initCropImageView() {
        cropImageView = new CropImageView(context);
        cropImageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        cropImageView.setVisibility(GONE);
        addView(cropImageView);
    }

    @Override
    public void setShowStoke(boolean showStoke) {
        // The stroke is drawn by a separate full-size image that is shown only while the stroke is
        // enabled.
        cropImageView.setVisibility(showStoke ? VISIBLE : GONE);
        cropImageView.setShowStoke(showStoke);
    }

    @Override
    public void setStrokeWidth(int strokeWidth) {
        cropImageView.setStrokeWidth(strokeWidth);
    }

    @Override
    public void setStrokeColor(int strokeColor) {
        cropImageView.setStrokeColor(strokeColor);
    }

    @Override
    protected MultiMediaViewHandler getMultiMediaViewHandler() {
        return new MultiMediaViewHandler(coverView,null,context);
    }

    /**
     * Returns the tile to idle: the icon is visible on the color14 background, any playback this
     * tile was showing is cancelled, and a running loader is finished without success.
     */
    private void resetState() {
        isDownloading = false;
        contentView.setVisibility(VISIBLE);//显示背景
        setBackgroundResource(R.color.color14);
        contentView.setImageResource(R.drawable.social_weibo_icon_voice);//设置录音图标
        // A visible overlay means this tile is the one playing, so only then is the shared player
        // cancelled.
        if (circulateView.getVisibility() == VISIBLE) {
            MicroblogRequestManager.getInstance().cancelPlaying();
            circulateView.setVisibility(GONE);
            circulateView.stopAnimation();
        }
        if (loadingView.getVisibility() == VISIBLE) {
            loadingView.finishLoading(false, null);
        }
    }

    @Override
    public void onAttachItemClick() {
        // A visible overlay means audio is playing, so this tap stops it instead of starting
        // playback again.
        if (circulateView.getVisibility() == VISIBLE) {// 语音播放中时，停止播放
            MicroblogRequestManager.getInstance().stopPlaying();
        } else {
            localAudioFile = GlobalSetting.getAudioFilePath(attachInfo.getUri());
            //已下载
            if (localAudioFile.exists()) {
                playAudio(localAudioFile.getPath());
            }  //未指定文件名保存
            else if (IMFileUtils.uriExists(getContext(), attachInfo.getAudioOrVideoLocalStorageUri())) {
                playAudio(attachInfo.getAudioOrVideoLocalStorageUri());
            } else { /* 语音下载网络请求*/
                // With no network a toast is shown and the method returns before the statistics
                // event.
                if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                    ToastUtils.display(getContext(), R.string.weibo_net_warn_no_network);
                    return;
                }

                // A tap during a running download is ignored without feedback.
                if (isDownloading) {
                    return;
                }

                try {
                    // The uri must parse as a UUID; if not, the first catch shows the failure icon
                    // before any loading state is set.
                    UUID dentryId = UUID.fromString(attachInfo.getUri());

                    isDownloading = true;
                    setBackgroundResource(R.color.color14);
                    contentView.setVisibility(INVISIBLE);//隐藏背景
                    loadingView.startLoading();
                    // The download goes to the cache path plus ".tmp", e.g. "/a/b" becomes
                    // "/a/b.tmp", and is renamed when it completes.
                    tempFilePath = localAudioFile.getAbsolutePath() + ".tmp";
                    downloadTaskId = WbCsUtils.downloadFileById(dentryId, tempFilePath, "", downloadListener);

                } catch (IllegalArgumentException exception) {
                    exception.printStackTrace();
                    contentView.setImageResource(R.drawable.social_weibo_icon_loading_fail);
                    setBackgroundResource(R.color.color4);
                    ToastUtils.display(getContext(), R.string.weibo_audio_down_err);
                    return;
                }catch (IllegalStateException e) {
                    // An IllegalStateException from the download call undoes the loading state,
                    // shows the failure icon and background, and reports no network.
                    e.printStackTrace();
                    loadingView.finishLoading(false, null);
                    isDownloading = false;
                    contentView.setVisibility(VISIBLE);
                    contentView.setImageResource(R.drawable.social_weibo_icon_loading_fail);
                    setBackgroundResource(R.color.color4);
                    ToastUtils.display(getContext(), R.string.weibo_net_warn_no_network);
                    return;
                }
            }

            // Logged after playback starts, fails to start, or a download begins; it is not logged
            // for a stop tap or any early return.
            EventAspect.statisticsEvent(context, "social_weibo_view_voice", null);
        }
    }

    private void playAudio(String audioUri) {
        // The overlay is registered as the playing view before playback starts.
        RecordAudioView.getInstance().setPlayingView(circulateView);
        if (MicroblogRequestManager.getInstance().shouldResetAudioMode(getContext())) {
            MicroblogRequestManager.getInstance().resetAudioMode(getContext());
        }
        // On success the overlay counts down from the attachment's duration in milliseconds; on
        // failure the icon is shown again, since a download may have hidden it.
        boolean playSuc = MicroblogRequestManager.getInstance().play(audioUri);
        if (playSuc) {
            circulateView.setVisibility(VISIBLE);
            circulateView.startAnimation(attachInfo.duration);
        } else {
            contentView.setVisibility(VISIBLE);
            ToastUtils.display(getContext(), R.string.weibo_play_audio_err);
        }
    }

    // 下载监听
    private IDownLoadProcessListener downloadListener = new IDownLoadProcessListener()
    {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onNotifyProgress(String taskId, long currentProgress, long totalProgress, float percent)
        {
            // Only progress for the current task moves the loader; events from other or older
            // tasks are dropped.
            if (downloadTaskId != null && taskId.equals(downloadTaskId))
            {
                loadingView.updateProgress(currentProgress, totalProgress);
            }
        }

        @Override
        public void onNotifySuccess(String taskId, File file)
        {
            if (downloadTaskId != null && taskId.equals(downloadTaskId) && file != null)
            {
                // If the rename fails, the audio is still played from the temp path.
                boolean isRename = file.renameTo(localAudioFile);
                localAudioPath = isRename ? localAudioFile.getAbsolutePath() : tempFilePath;
                isDownloading = false;
                loadingView.finishLoading(true, animEndCommand);
            } else if (file != null) {

                // A completed download from another task still has its ".tmp" suffix cut off at
                // the first occurrence, e.g. "/x/abc.tmp" becomes "/x/abc", so the file ends up at
                // its final path.
                String localFilePath = file.getAbsolutePath();
                int index = localFilePath.indexOf(".tmp");
                if (index != -1) {
                    String targetFile = localFilePath.substring(0, index);
                    file.renameTo(new File(targetFile));
                }
            }
        }

        @Override
        public void onNotifyFail(String taskId, Exception e)
        {
            if (downloadTaskId != null && taskId.equals(downloadTaskId))
            {
                // A duplicate task means the file is already being fetched, so the tile shows a
                // notice and returns to idle rather than the failure state.
                if (e instanceof DuplicateTaskException) {
                    ToastUtils.display(getContext(), R.string.weibo_audio_is_downloading);
                    resetState();

                } else {
                    ToastUtils.display(getContext(), R.string.weibo_audio_down_err);
                    loadingView.finishLoading(false, null);
                    isDownloading = false;
                    contentView.setVisibility(VISIBLE);
                    contentView.setImageResource(R.drawable.social_weibo_icon_loading_fail);
                    setBackgroundResource(R.color.color4);
                }
            }
        }
    };

    private NdLoading.AnimEndCommand animEndCommand = new NdLoading.AnimEndCommand()
    {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void execute()
        {
            //先将播放图标切换回去，再播放语音
            contentView.setImageResource(R.drawable.social_weibo_icon_voice);//设置录音图标
            setBackgroundResource(R.color.color14);

            // Playback starts only when the downloaded path contains the currently bound uri, so a
            // tile rebound during the loading animation does not play the earlier attachment.
            if (localAudioPath.contains(attachInfo.getUri())) /* 播放语音*/
            {
                playAudio(localAudioPath);
            } else {
                contentView.setVisibility(VISIBLE);
            }
        }
    };
}
