/*
 * Shows an audio attachment of a microblog post with its duration in seconds, and plays it when
 * tapped. A tap first looks for a cached audio file, then the attachment's local storage URI, and
 * otherwise downloads the file to a ".tmp" path through WbCsUtils. When the download finishes,
 * downloadListener renames the file and ends the loading animation, whose animEndCommand then
 * starts playback. During playback a circulating animation counts the remaining seconds down, and
 * tapping it stops the player. setAttachInfo passes microblogInfo to a MultiMediaViewHandler for
 * the secret cover and checkbox, so setMicroblogInfo must be called before it.
 */
package com.nd.android.weiboui.widget.weibo.attachView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.file.IMFileUtils;
import com.nd.android.weibo.bean.microblog.MicroblogVisibility;
import com.nd.android.weiboui.MicroblogRequestManager;
import com.nd.android.weiboui.activity.MicroblogComposeActivity;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.common.NetworkUtils2;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.common.WbCsUtils;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.android.weiboui.widget.SquareRelativeLayout;
import com.nd.android.weiboui.widget.recorder.CirculateAnimationManager;
import com.nd.android.weiboui.widget.recorder.CirculateBackgroundView;
import com.nd.android.weiboui.widget.weibo.SecretCoverView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.widget.NdLoading;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;
import com.nd.smartcan.datatransfer.SelfException.DuplicateTaskException;
import com.nd.weibo.GlobalSetting;

import java.io.File;
import java.util.List;
import java.util.UUID;

import utils.EventAspect;

/**
 * 声音附件的view
 * 
 */
public class AttachAudioView extends SquareRelativeLayout implements View.OnClickListener, AttachViewFactory.AttachView, AttachViewFactory.OnSecretActionListener{
	private ImageButton deleteButton;
	private TextView durationText;
	private ImageView contentImage;
	private CirculateBackgroundView animationView;
	private NdLoading loadingView;
	private Context context;

	private com.nd.android.weiboui.bean.AttachInfo attachInfo;
	private AttachViewFactory.AttachViewConfig attachViewConfig;
	
	/**
	 * Path of the download in progress: the cache file path plus ".tmp". It is cleared on each
	 * setAttachInfo.
	 */
	private String tempFilePath;
	/**
	 * Path played once a download finishes: the final cache file if the rename succeeded,
	 * otherwise the temp path.
	 */
	private String audioPath;

	/**
	 * Cache location from GlobalSetting for the attachment URI, looked up again on every tap that
	 * does not stop playback.
	 */
	private File audioFile;
	/**
	 * Blocks a second download while one is running. It is cleared on success, on failure and in
	 * resetView.
	 */
	private boolean downloading;

	private AttachViewFactory.onAttachActionListener attachActionListener;

	private CheckBox secretCheckBox;
	private SecretCoverView coverView;
	private MicroblogVisibility visibility;

	private MicroblogInfoExt microblogInfo;
	
	/**
	 * Id returned by downloadFileById. Callbacks are compared with it so that only this view's
	 * download changes this view; it is null until a download starts and is reset on each bind.
	 */
	private String taskId;
	private IDownLoadProcessListener downloadListener = new IDownLoadProcessListener() {
		@Override
		public void onNotifyProgress(String id, long progress, long total, float speed) {
			if (taskId != null && id.equals(taskId)) {
				loadingView.updateProgress(progress, total);
			}
		}

		@Override
		public void onNotifySuccess(String id, File file) {
			if (taskId != null && id.equals(taskId)) {
				if (file != null) {
					// Dropping the ".tmp" suffix lets the next tap find audioFile.exists() and
					// play without downloading again.
					boolean b = file.renameTo(audioFile);
					audioPath = b ? audioFile.getAbsolutePath() : tempFilePath;
					downloading = false;
					// The true flag passes animEndCommand, which runs when the loading animation
					// ends and starts playback.
					loadingView.finishLoading(true, animEndCommand);
				}
			}else if (file != null) {
				String path = file.getAbsolutePath();
				int index = path.indexOf(".tmp");
				if (index != -1) {
					path = path.substring(0, index);
					file.renameTo(new File(path));
				}
			}
		}

		@Override
		public void onNotifyFail(String id, Exception e) {
			if (taskId != null && id.equals(taskId)) {
				// The same file is already being downloaded, so the view returns to its idle look
				// instead of showing the failure icon.
				if (e instanceof DuplicateTaskException) {
					// The file is already being downloaded
					ToastUtils.display(getContext(), R.string.weibo_audio_is_downloading);
					resetView();
				} else {
					// Any other failure shows the failure icon and clears downloading, so a later
					// tap can retry.
					ToastUtils.display(getContext(), R.string.weibo_audio_down_err);
					loadingView.finishLoading(false, null);
					downloading = false;
					contentImage.setVisibility(View.VISIBLE);
					contentImage.setImageResource(R.drawable.social_weibo_icon_loading_fail);
					setBackgroundResource(R.color.color4);
				}
			}
		}
	};
	
	/**
	 * Restores the voice icon, then plays only when audioPath contains the bound attachment's URI
	 * as a substring; otherwise it just shows the icon again.
	 */
	private NdLoading.AnimEndCommand animEndCommand = new NdLoading.AnimEndCommand() {
		@Override
		public void execute() {
			contentImage.setImageResource(R.drawable.social_weibo_icon_voice);
			setBackgroundResource(R.color.color14);
			if (audioPath.contains(attachInfo.getUri())) {
				playAudio(audioPath);
			} else {
				contentImage.setVisibility(View.VISIBLE);
			}
		}
	};

	public AttachAudioView(Context context) {
		this(context, null);
	}

	public AttachAudioView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AttachAudioView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.initViews();
	}

	private void initViews() {
		inflate(getContext(), R.layout.weibo_view_attch_audio, this);
		setBackgroundResource(R.color.color14);
		durationText = (TextView) findViewById(R.id.tvDuration);
		coverView = (SecretCoverView) findViewById(R.id.view_coverage);
		contentImage = (ImageView) findViewById(R.id.ivContent);
		deleteButton = (ImageButton) findViewById(R.id.ibDelete);
		loadingView = (NdLoading) findViewById(R.id.ndLoading);
		secretCheckBox = (CheckBox) findViewById(R.id.iv_secret);
		animationView = (CirculateBackgroundView) findViewById(R.id.cbv_animation);
		// When playback ends, the countdown view is hidden and the full duration is shown again.
		animationView.setAnimationObserver(new CirculateBackgroundView.AnimationObserver() {

			@Override
			public void onAnimationEnd() {
				animationView.setVisibility(View.GONE);
				contentImage.setVisibility(View.VISIBLE);
				updateDuration();
			}

			@Override
			public void onRemainTimeChanged(int seconds) {
				// Remaining seconds are shown with a trailing double quote, e.g. 7 becomes 7".
				durationText.setText(seconds + "\"");

			}
		});

		animationView.setOnAnimationClickListener(new CirculateBackgroundView.OnAnimationClickListener() {

			@Override
			public boolean onAnimationClick(CirculateBackgroundView view) {
				// Tapping the running animation stops the player; returning true reports the click
				// as handled.
				MicroblogRequestManager.getInstance().stopPlay();
				return true;
			}
		});
		animationView.setSpeed(11);
		setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		secretCheckBox.setOnClickListener(this);
	}
	
	/**
	 * 设置微博详情数据
	 * @param info
	 */
	@Override
	public void setMicroblogInfo(MicroblogInfoExt info){
		microblogInfo = info;
	}

	@Override
	public void setAttachInfo(com.nd.android.weiboui.bean.AttachInfo info, AttachViewFactory.AttachViewConfig config, List<com.nd.android.weiboui.bean.AttachInfo> items) {
		if(info != null && config != null){
			attachInfo = info;
			attachViewConfig = config;
			
			// Edit mode only shows the delete button. View mode sizes the animation to the config
			// width and half the config height (height 200 gives 100), and resetView stops
			// anything left over from a previous bind.
			if (attachViewConfig.isEditMode) {
				deleteButton.setVisibility(View.VISIBLE);
			} else {
				deleteButton.setVisibility(View.GONE);
				if (attachViewConfig.width > 0) {
					animationView.getLayoutParams().width = config.width;
				}
				
				if (attachViewConfig.height > 0) {
					animationView.getLayoutParams().height = config.height / 2;
				}
				
				resetView();
			}
			updateDuration();
			
			// A final local copy lets the async callback store the local path on the info of this
			// bind, even if the view is rebound before it returns.
			final com.nd.android.weiboui.bean.AttachInfo queriedInfo = attachInfo;
			WeiboUtil.queryResultSet(attachInfo.getUri(), new WeiboUtil.ResultCallback() {
				@Override
				public void onResult(String localPath) {
					queriedInfo.setAudioOrVideoLocalStorageUri(localPath);
				}
			});
			// Clearing the temp path and task id means callbacks of a download started for an
			// earlier attachment no longer match this view.
			tempFilePath = null;
			
			taskId = null;
			visibility = attachInfo.getMicroblogVisibility();
			MultiMediaViewHandler multiMediaViewHanlder = new MultiMediaViewHandler(coverView, secretCheckBox, null,
					visibility, microblogInfo, attachInfo, getContext(), items);
			multiMediaViewHanlder.refreshSecretState();
		}
	}

	private void updateDuration() {
		// Negative durations are shown as 0, and integer division drops the remainder: 4500 ms is
		// shown as 4".
		long durationInMillis = Math.max(attachInfo.duration, 0);
		durationText.setText(durationInMillis / 1000 + "\"");
	}
	
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.ibDelete) {
			if (attachActionListener != null) {
				attachActionListener.onAttachDelete(attachInfo);
			}
		} else if (view == this) {
			// The listener gets the click first; the default playback runs only when there is no
			// listener or it returns false.
			if (attachActionListener == null || attachActionListener.onAttachItemClick(this, attachInfo) == false) {
				onAttachItemClick();
			}
		}
	}
	
	/**
	 * 设置附件的事件
	 * @param listener
	 * 
	 */
	@Override
	public void setAttachActionListener(AttachViewFactory.onAttachActionListener listener) {
		attachActionListener = listener;
	}

	@Override
	public void onAttachItemClick() {
		// A visible animation means this view is playing, so a tap stops playback instead of
		// starting it.
		if (animationView.getVisibility() == View.VISIBLE) {
			MicroblogRequestManager.getInstance().stopPlay();
		} else {
			audioFile = GlobalSetting.getAudioFilePath(attachInfo.getUri());
			if (audioFile.exists()) {
				playAudio(audioFile.getPath());
			} else if (IMFileUtils.uriExists(getContext(), attachInfo.getAudioOrVideoLocalStorageUri())) {
				playAudio(attachInfo.getAudioOrVideoLocalStorageUri());
			} else {
				if (!NetworkUtils2.isNetworkAvailable(getContext())) {
					ToastUtils.display(getContext(), R.string.weibo_net_warn_no_network);
					return;
				}

				// A tap during a running download is ignored.
				if (downloading) {
					return;
				}
				try {
					// The attachment URI must be a UUID string; otherwise IllegalArgumentException
					// shows the failure state before any loading starts.
					UUID id = UUID.fromString(attachInfo.getUri());
					downloading = true;
					setBackgroundResource(R.color.color14);
					contentImage.setVisibility(View.INVISIBLE);
					loadingView.startLoading();
					tempFilePath = audioFile.getAbsolutePath() + ".tmp";
					taskId = WbCsUtils.downloadFileById(id, tempFilePath,  "",  downloadListener);
				} catch (IllegalArgumentException e){
					e.printStackTrace();
					contentImage.setImageResource(R.drawable.social_weibo_icon_loading_fail);
					setBackgroundResource(R.color.color4);
					ToastUtils.display(getContext(), R.string.weibo_audio_down_err);
					return;
				}catch (IllegalStateException e) {
					e.printStackTrace();
					downloading = false;
					loadingView.finishLoading(false, null);
					contentImage.setVisibility(View.VISIBLE);
					contentImage.setImageResource(R.drawable.social_weibo_icon_loading_fail);
					setBackgroundResource(R.color.color4);
					ToastUtils.display(getContext(), R.string.weibo_net_warn_no_network);
					return;
				}
			}
			
			// Recorded after playback starts from a local source or a download starts; taps that
			// return early are not recorded.
			EventAspect.statisticsEvent(context, "social_weibo_view_voice", null);
		}
	}

	/**
	 * Registers the animation with CirculateAnimationManager, switches the audio mode when the
	 * request manager says it is needed, and on success runs the countdown for
	 * attachInfo.duration.
	 */
	private void playAudio(String playPath) {
		CirculateAnimationManager.getInstance().setCurrentView(animationView);
		if (MicroblogRequestManager.getInstance().needSwitchAudioMode(getContext())) {
			MicroblogRequestManager.getInstance().switchAudioMode(getContext());
		}
		boolean result = MicroblogRequestManager.getInstance().play(playPath);
		if (result) {
			animationView.setVisibility(View.VISIBLE);
			animationView.startCirculate(attachInfo.duration);
		} else {
			contentImage.setVisibility(View.VISIBLE);
			ToastUtils.display(getContext(), R.string.weibo_play_audio_err);
		}
        
	}

	/**
	 * Returns the view to idle: the voice icon, no download flag, no player if the animation
	 * showed playback, and no loading animation.
	 */
	private void resetView() {
		downloading = false;
		contentImage.setVisibility(View.VISIBLE);
		setBackgroundResource(R.color.color14);
		contentImage.setImageResource(R.drawable.social_weibo_icon_voice);
		if (animationView.getVisibility() == View.VISIBLE) {
			MicroblogRequestManager.getInstance().release();
			animationView.setVisibility(View.GONE);
			animationView.stopCirculate();
		}
		if (loadingView.getVisibility() == View.VISIBLE) {
			loadingView.finishLoading(false, null);
		}
	}

	@Override
	public boolean secrectLock() {
		// The secret lock state is simply the checkbox state.
		return secretCheckBox.isChecked();
	}

	/**
	 * 设置隐藏CheckBox的Listener
	 */
	@Override
	public void setOnLockCbCheckdListener(CompoundButton.OnCheckedChangeListener listener) {
		// The tag lets a shared listener recognise this checkbox among other controls.
		secretCheckBox.setTag(MicroblogComposeActivity.TAG_SECRET_CHECKBOX);
		secretCheckBox.setOnCheckedChangeListener(listener);
	}

}
