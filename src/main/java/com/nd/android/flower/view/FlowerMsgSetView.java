/*
 * A LinearLayout editor for one flower message: the user sets it as text, up to 40 counted units,
 * or as a recorded voice clip, and can delete it later. The single currentState field, changed
 * only in setBtnState, decides which child views show and what the confirm button does when
 * clicked. Uploads and deletes go to IFlowerMsgSetListener on FlowerDataManager's executor, and
 * their results return through the Handler made in init. Voice clips are recorded to a timestamped
 * path kept in mRecordPath, then uploaded, and they play or download when the voice bubble is
 * tapped. Clicks do nothing until setData supplies data, and uploads or deletes do nothing until
 * setFlowerMsgSetListener supplies a listener.
 */
package com.nd.android.flower.view;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.android.backpacksystem.sdk.bean.FlowerMsgSet;
import com.nd.android.censorsdk.SensitiveWordManager;
import com.nd.android.censorsdk.bean.CensorWordListAndIndex;
import com.nd.android.censorsdk.bean.SensitiveCheckResult;
import com.nd.android.censorsdk.utils.CommonUtils;
import com.nd.android.common.widget.recorder.library.AudioRecordConfig;
import com.nd.android.common.widget.recorder.library.AudioRecordManager;
import com.nd.android.common.widget.recorder.library.AudioRecordTouchListener;
import com.nd.android.common.widget.recorder.library.DefaultAudioRecordCallback;
import com.nd.android.common.widget.recorder.library.IAudioRecordCallback;
import com.nd.android.common.widget.recorder.library.IFileNameGenerator;
import com.nd.android.common.widget.recorder.library.player.AudioRecordPlayerConfig;
import com.nd.android.common.widget.recorder.library.player.SensorPlayerCallback;
import com.nd.android.flower.c.CommonDialog;
import com.nd.android.flower.e.FlowerDataManager;
import com.nd.android.flower.e.FileDownloader;
import com.nd.android.flower.e.FlowerVoiceUploader;
import com.nd.android.flower.utils.CacheFileUtils;
import com.nd.android.flower.utils.ToastUtils2;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nd.social.rbac.aspect.annotation.RbacCheck;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import utils.EventAspect;

/**
 * Registered as the dismiss listener of every confirm dialog built by showCommonDialog, so that
 * closing a dialog triggers an accessibility announcement.
 */
public class FlowerMsgSetView extends LinearLayout implements DialogInterface.OnDismissListener {

	/**
	 * The CONFIRM default is replaced at once, because initData switches the view to TEXT_EDIT
	 * during construction.
	 */
	private BtnState currentState = BtnState.CONFIRM;

	/**
	 * Each value fixes both the visible widgets and the confirm button's next action: CONFIRM
	 * submits the typed text, TEXT_EDIT switches to voice, VOICE_EDIT switches back to text, and
	 * the two SAVE states delete the saved message.
	 */
	enum BtnState {
		CONFIRM,
		VOICE_EDIT, // 切换到语音
		TEXT_EDIT, // 切换到文字
		VOICE_SAVE, // 显示语音
		TEXT_SAVE, // 显示文字
	}

	private TextView titleView;

	private TextView titleNumView;

	private EditText edText;

	private Button confirmBtn;

	private Button voiceBtn;

	private View voiceLayout;

	private TextView voiceView;

	private TextView voiceSecondsView;

	private TextView explainText;

	private Context context;

	private ProgressDialog progressDialog;

	private IFlowerMsgSetListener flowerMsgSetListener;

	private FlowerMsgSet currentData;

	/**
	 * Pixel bounds from dimension resources; setVoiceSeconds scales the voice bubble width between
	 * them according to clip length.
	 */
	private int voiceMaxWidth;

	private int voiceMinWidth;

	/**
	 * Counted with getMsgContentCount, so the field holds 40 characters in the 0 to 255 range or
	 * 20 characters above it.
	 */
	private static final int MAX_INPUT = 40;
	
	private static final String RECORD_EXT = ".amr";

	/**
	 * Written by nameGenerator at each recording, by a successful download and by setData; read by
	 * playback, retry upload and duration measurement.
	 */
	private String mRecordPath;

	/**
	 * 语音是否播放中
	 */
	private boolean isPlaying;

	/**
	 * Set by uploadData and by setData for a saved voice; doAskOrThank plays the local clip when
	 * it is true and retries the upload when it is false.
	 */
	private boolean isUploadSuc;

	private IFileNameGenerator nameGenerator;

	/**
	 * Created in the constructor, so it posts to that thread's Looper; executor results come back
	 * through it before they touch any view.
	 */
	private Handler handler;

	private ProgressBar downloadBar;

	public FlowerMsgSetView(Context context) {
		super(context);
		init(context);
	}

	public FlowerMsgSetView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		// Inflates with this view as the parent, so the findViewById calls below find the layout's
		// children.
		LayoutInflater.from(context).inflate(R.layout.flower_msg_set_view, this);
		this.titleView = (TextView) this.findViewById(R.id.flower_msg_title);
		this.titleNumView = (TextView) this.findViewById(R.id.flower_msg_title_num);
		this.edText = (EditText) this.findViewById(R.id.flower_msg_set_edtext);

		this.voiceBtn = (Button) this.findViewById(R.id.flower_msg_set_voice_btn);
		this.confirmBtn = (Button) this.findViewById(R.id.flower_msg_set_confirm);
		this.explainText = (TextView) this.findViewById(R.id.flower_msg_explain);
		this.voiceView = (TextView) this.findViewById(R.id.flower_msg_set_voice_view);
		this.voiceSecondsView = (TextView) this.findViewById(R.id.flower_msg_set_voice_seconds);
		this.voiceLayout = this.findViewById(R.id.flower_msg_set_voice_layout);
		this.downloadBar = (ProgressBar) this.findViewById(R.id.progress_bar);

		this.voiceMinWidth = context.getResources().getDimensionPixelOffset(R.dimen.flower_msg_set_voice_minwidth);
		this.voiceMaxWidth = context.getResources().getDimensionPixelOffset(R.dimen.flower_msg_set_voice_maxwidth);

		// Each call builds a new timestamped file path and also stores it in mRecordPath; the
		// recorder callbacks upload mRecordPath, not the path they are given.
		this.nameGenerator = new IFileNameGenerator() {

			@Override
			public String getFileName() {
				mRecordPath = CacheFileUtils.getBackpackFilePath(context, String.valueOf(System.currentTimeMillis()),
						RECORD_EXT);
				return mRecordPath;
			}
		};

		this.handler = new Handler();

		this.initData();
	}

	private void initData() {
		this.confirmBtn.setVisibility(VISIBLE);
		this.confirmBtn.setOnClickListener(this.btnOnclick);
		this.edText.addTextChangedListener(watcher);
		// Starting in TEXT_EDIT shows and enables the text field, so the watcher reacts to typing
		// from the start.
		this.setBtnState(BtnState.TEXT_EDIT);

		this.initRecorder();

		this.voiceView.setOnClickListener(this.voiceOnclick);
	}

	/**
	 * The callback overrides only toggle voiceBtn between its pressed and normal backgrounds; a
	 * normal finish and a finish at the time limit both upload the clip as type 1.
	 */
	private void initRecorder() {
		// 录音接口回调
		IAudioRecordCallback mAudioRecordCallback = new DefaultAudioRecordCallback(
				StyleUtils.contextThemeWrapperToActivity(context)) {
			@Override
			public void startRecord() {
				super.startRecord();
				voiceBtn.setBackgroundResource(R.drawable.flower_send_btn_white_pressed);
			}

			@Override
			public void recordError(Throwable pThrowable) {
				super.recordError(pThrowable);
				voiceBtn.setBackgroundResource(R.drawable.flower_send_btn_white_normal);
			}

			@Override
			public void recordTooLong(String pRecordPath, TimeoutException pException) {
				super.recordTooLong(pRecordPath, pException);
				voiceBtn.setBackgroundResource(R.drawable.flower_send_btn_white_normal);
				// Fires when the 120000 ms cap stops the recording; the clip recorded so far is
				// still uploaded like a normal one.
				uploadData(1, mRecordPath);
			}

			@Override
			public void tryToCancelRecord() {
				super.tryToCancelRecord();
				voiceBtn.setBackgroundResource(R.drawable.flower_send_btn_white_normal);
			}

			@Override
			public void normalRecord() {
				super.normalRecord();
				voiceBtn.setBackgroundResource(R.drawable.flower_send_btn_white_pressed);
			}

			@Override
			public void recordSuccess(String pRecordPath) {
				super.recordSuccess(pRecordPath);
				voiceBtn.setBackgroundResource(R.drawable.flower_send_btn_white_normal);
				uploadData(1, mRecordPath);
			}
		};

		// The 120000 ms maximum is the same figure setVoiceSeconds divides by, so a full-length
		// clip gets the maximum width; clips shorter than 1000 ms fall under the minimum.
		AudioRecordConfig audioRecordConfig = new AudioRecordConfig.Builder().setMaxRecordTime(120000L)
				.setMinRecordTime(1000L).setRecrodPathGenerator(nameGenerator).setVolumeChangeDuration(300L)
				.setCallback(mAudioRecordCallback).build();

		// One listener serves both touch and long-click on voiceBtn.
		AudioRecordTouchListener listener = AudioRecordManager.getTouchListener(audioRecordConfig);
		this.voiceBtn.setOnTouchListener(listener);
		this.voiceBtn.setOnLongClickListener(listener);
	}

	/**
	 * Keeps the text from before and after each change, so that afterTextChanged can count both
	 * and revert an input that goes over the limit.
	 */
	private TextWatcher watcher = new TextWatcher() {

		private CharSequence temp;

		private String befText;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			this.temp = s;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			this.befText = s.toString();
		}

		@Override
		public void afterTextChanged(Editable editable) {
			// A disabled field (TEXT_SAVE) is skipped, so a programmatic setText of saved text
			// leaves the counter and the state alone.
			if (edText.isEnabled()) {
				// When the field is emptied, the counter is cleared and the button goes back to
				// offering voice; this runs only while the counter still shows a value.
				if (TextUtils.isEmpty(this.temp) && !TextUtils.isEmpty(titleNumView.getText().toString())) {
					titleNumView.setText("");
					setBtnState(BtnState.TEXT_EDIT);
					return;
				}

				int befLength = getMsgContentCount(this.befText);
				int length = getMsgContentCount(this.temp.toString());
				
				if (length < 1) {
					return;
				}

				// Typing "hello" counts 5, shows "(5/40)" and turns the button into the submit
				// action if it is not already.
				if (length <= MAX_INPUT) {
					String tip = "(" + length + "/" + MAX_INPUT + ")";
					titleNumView.setText(tip);
					
					titleNumView.setContentDescription( 
							getResources().getString(R.string.flower_cd_set_msg_already_count, MAX_INPUT, length ) );
					
					titleNumView.setVisibility(VISIBLE);

					if (currentState != BtnState.CONFIRM) {
						setBtnState(BtnState.CONFIRM);
					}
				} else if (length > MAX_INPUT) {
					ToastUtils2.showToastResId(context, R.string.flower_msg_set_limit_hit);
					
					returnText( this.befText, befLength, length );
					return;
				}
			}
		}
	};

	/**
	 * 还原之前字符
	 */
	private void returnText(String befText, int befLength, int length) {
		//超过限制时，还原之前的输入
		if ( befLength < length ) {
			// The text is restored only when it grew. The setText call fires the watcher again
			// with the old, in-limit text, which refreshes the counter.
			Logger.i("test2", "befLength=" + befLength + ",length=" + length + ",还原之前的输入:"+ befText );
			
			edText.setText(befText);
			// setText puts the cursor back at the start, so the selection is moved to the end of
			// the restored text.
			Editable editable = edText.getText();
			if (editable != null) {
				Spannable spanText = (Spannable) editable;
				CharSequence charSequence = editable;
			    Selection.setSelection(spanText, charSequence.length());
			}
		}
		
	}

	/**
	 * Acts only once setData has given currentData; what the click does depends on currentState.
	 */
	private OnClickListener btnOnclick = new OnClickListener() {

		@Override
		public void onClick(View view) {
			if (currentData != null) {
				switch (currentState) {
				case CONFIRM:
					// The input is trimmed, so a message of only spaces counts as empty and is
					// rejected with a toast.
					final String data = edText.getText().toString().trim();
					if (TextUtils.isEmpty(data)) {
						ToastUtils2.showToastResId(context, R.string.flower_msg_set_empty_hit);
						return;
					}

					// These component and level strings, together with the text, are what the
					// sensitive word detector checks against.
					String cmpId = "送花";
					String level = "ugc";
					String text = data;

					SensitiveCheckResult sensitiveCheckResult = SensitiveWordManager.INSTANCE.getSensitiveWordDetector()
							.checkSensitiveWord(cmpId, level, text);
					List<CensorWordListAndIndex> censorWordListAndIndices = sensitiveCheckResult.getCensorWordAndIndexList();
					// Any match blocks the upload. If the result asks for a tip, the field is
					// rewritten with the matched ranges highlighted, and a toast is shown either
					// way.
					if (censorWordListAndIndices != null && censorWordListAndIndices.size() > 0) {
						if (sensitiveCheckResult.getNeedTipWhenCheckSensitive()) {
							List<int[]> censorIndexArray = new ArrayList<int[]>();
							for (CensorWordListAndIndex item : censorWordListAndIndices) {
								censorIndexArray.add(item.getCensorWordIndex());
							}
							edText.setText(CommonUtils.handlerTextWithColor(text, censorIndexArray, R.color.censor_highlight_color));
						}
						ToastUtils2.showToastResId(getContext(), R.string.censor_toast);

					} else {
						// getType 0 calls the ask-named method and any other value the thank-named
						// one; both upload the text as message type 0.
						if (currentData.getType() == 0) {
							doAskText(data);
						} else {
							doThankText(data);
						}
					}
					break;
				case VOICE_EDIT:
					setBtnState(BtnState.TEXT_EDIT);
					break;
				case VOICE_SAVE:
					if (currentData.getType() == 0) {
						doDelAskVoice();
					} else {
						doDelThankVoice();
					}
					break;
				// In text mode the button's icon is the voice switch, so clicking it moves to
				// voice recording.
				case TEXT_EDIT:
					if (currentData.getType() == 0) {
						doSetAskSound();
					} else {
						doSetThankSound();
					}
					break;
				case TEXT_SAVE:
					if (currentData.getType() == 0) {
						doDelAskText();
					} else {
						doDelThankText();
					}
					break;
				}
			}
		}
	};

	/**
	 * Tapping the voice bubble logs a statistics event named for ask or thank, then plays, retries
	 * or downloads through doAskOrThank.
	 */
	private OnClickListener voiceOnclick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (currentData == null) {
				return;
			}

			if (currentData.getType() == 0) {
				doAskVideo();
			} else {
				doThankVideo();
			}
		}
	};

	/**
	 * Stops any clip that is playing before changing views, so audio does not continue behind a
	 * different mode. CONFIRM changes only the button and leaves the text field visible from
	 * TEXT_EDIT.
	 */
	private void setBtnState(BtnState state) {
		this.currentState = state;

		if (this.isPlaying) {
			AudioRecordManager.stopPlayer();
		}

		switch (state) {
		case CONFIRM:
			confirmBtn.setBackgroundResource(R.drawable.flower_msg_set_confirm_selector);
			confirmBtn.setText(R.string.flower_msg_set_confirm);
			// The accessibility description joins the button label, a setting phrase and the
			// current title.
			confirmBtn.setContentDescription(confirmBtn.getText().toString()+
					getResources().getString(R.string.flower_cd_set_msg_setting) + titleView.getText().toString() );
			break;
		case VOICE_EDIT:
			edText.setVisibility(View.GONE);
			voiceBtn.setVisibility(View.VISIBLE);
			voiceLayout.setVisibility(View.GONE);
			confirmBtn.setBackgroundResource(R.drawable.flower_msg_set_confirm_text_selector);
			confirmBtn.setText("");
			confirmBtn.setContentDescription(getResources().getString(R.string.flower_cd_set_msg_to_txt) + titleView.getText().toString() );
			break;
		case VOICE_SAVE:
			edText.setVisibility(View.GONE);
			voiceBtn.setVisibility(View.GONE);
			voiceLayout.setVisibility(View.VISIBLE);
			confirmBtn.setBackgroundResource(R.drawable.flower_msg_set_confirm_delete_selector);
			confirmBtn.setText("");
			confirmBtn.setContentDescription(getResources().getString(R.string.flower_cd_set_msg_delete) + titleView.getText().toString() );
			
			break;
		case TEXT_EDIT:
			// Enabling the field again lets the watcher count input after a saved text has been
			// deleted.
			edText.setEnabled(true);
			edText.setVisibility(View.VISIBLE);
			voiceLayout.setVisibility(View.GONE);
			voiceBtn.setVisibility(View.GONE);
			confirmBtn.setBackgroundResource(R.drawable.flower_msg_set_confirm_voice_selector);
			confirmBtn.setText("");
			confirmBtn.setContentDescription(getResources().getString(R.string.flower_cd_set_msg_to_voice) + titleView.getText().toString() );
			break;
		case TEXT_SAVE:
			// Disabling locks the saved text and makes the watcher ignore setText calls on it.
			edText.setEnabled(false);
			edText.setVisibility(View.VISIBLE);
			voiceLayout.setVisibility(View.GONE);
			voiceBtn.setVisibility(View.GONE);
			confirmBtn.setBackgroundResource(R.drawable.flower_msg_set_confirm_delete_selector);
			confirmBtn.setText("");
			confirmBtn.setContentDescription(getResources().getString(R.string.flower_cd_set_msg_delete) + titleView.getText().toString() );
			break;
		}

	}

	/**
	 * Each RbacCheck-annotated method below carries its own code; the ask and thank bodies in each
	 * pair are identical.
	 */
	@RbacCheck(code = "com.nd.social.flower.set_request_sound_message", componentId = "com.nd.social.backpack")
	private void doSetAskSound() {
		setBtnState(BtnState.VOICE_EDIT);
	}

	@RbacCheck(code = "com.nd.social.flower.set_thank_sound_message", componentId = "com.nd.social.backpack")
	private void doSetThankSound() {
		setBtnState(BtnState.VOICE_EDIT);
	}

	@RbacCheck(code = "com.nd.social.flower.set_request_text_message", componentId = "com.nd.social.backpack")
	private void doAskText(String msg) {
		uploadData(0, msg);
	}

	@RbacCheck(code = "com.nd.social.flower.set_thank_text_message", componentId = "com.nd.social.backpack")
	private void doThankText(String msg) {
		uploadData(0, msg);
	}

	@RbacCheck(code = "com.nd.social.flower.delete_request_text_message", componentId = "com.nd.social.backpack")
	private void doDelAskText() {
		doDelTextOrVoice();
	}

	@RbacCheck(code = "com.nd.social.flower.delete_thank_text_message", componentId = "com.nd.social.backpack")
	private void doDelThankText() {
		doDelTextOrVoice();
	}

	@RbacCheck(code = "com.nd.social.flower.delete_request_sound_message", componentId = "com.nd.social.backpack")
	private void doDelAskVoice() {
		doDelTextOrVoice();
	}

	@RbacCheck(code = "com.nd.social.flower.delete_thank_sound_message", componentId = "com.nd.social.backpack")
	private void doDelThankVoice() {
		doDelTextOrVoice();
	}

	/**
	 * Asks for confirmation first. On OK with a listener set, it shows progress, calls delete on
	 * the executor, and back on the handler clears the field and returns to TEXT_EDIT only if
	 * delete succeeded; on failure the state stays. Cancel only closes the dialog.
	 */
	private void doDelTextOrVoice() {
		showCommonDialog(R.string.flower_msg_set_delete_text_hit, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (flowerMsgSetListener != null) {
					showProgressDialog();

					FlowerDataManager.getExecutor().execute(new Runnable() {

						@Override
						public void run() {
							final boolean isSuc = flowerMsgSetListener.delete();

							handler.post(new Runnable() {
								@Override
								public void run() {
									dismissDialog();

									if (isSuc) {
										edText.setText("");
										setBtnState(BtnState.TEXT_EDIT);

										ToastUtils2.showToastResId(context, R.string.flower_msg_set_suc);
									}
								}
							});
						}
					});
				}
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
	}

	private void doAskVideo() {
		EventAspect.statisticsEvent(context, "social_flower_playRequestSoundMsg", null);
		doAskOrThank();
	}

	private void doThankVideo() {
		EventAspect.statisticsEvent(context, "social_flower_playThankSoundMsg", null);
		doAskOrThank();
	}

	/**
	 * A local clip that still exists is played if uploaded, or uploaded again if not. Otherwise a
	 * non-empty getMsgText is downloaded to a new local file and played. If there is neither, an
	 * error toast is shown.
	 */
	private void doAskOrThank() {
		if (!TextUtils.isEmpty(mRecordPath) && new File(mRecordPath).exists()) {
			if (isUploadSuc) {
				playAmr(mRecordPath);
			} else {
				uploadData(1, mRecordPath);
			}
		} else if (!TextUtils.isEmpty(currentData.getMsgText())) {

			FileDownloader download = new FileDownloader(new FileDownloader.Callback() {

				@Override
				public void onStart() {
					downloadBar.setVisibility(View.VISIBLE);
					// Clears the bubble's left icon while downloading; true means no failure
					// marker is shown.
					setVoiceViewDrawable(null, true);
				}

				@Override
				public void onProgress(long current, long total) {
				}

				@Override
				public void onSuccess(String csPath) {
					downloadBar.setVisibility(View.GONE);
					// csPath为下载到本地的路径
					mRecordPath = csPath;

					if (flowerMsgSetListener != null) {
						flowerMsgSetListener.downloadVoiceSuc(currentData.getMsgText(), csPath);
					}

					// Switches to VOICE_SAVE with the play icon and measured duration before
					// playback starts.
					dualUploadVoiceResult(true);

					playAmr(mRecordPath);
				}

				@Override
				public void onFail(String error) {
					downloadBar.setVisibility(View.GONE);

					dualUploadVoiceResult(false);
				}
			});
			// The message text serves as the content-service reference from which the download URL
			// is built.
			String url = CsManager.getDownCsUrlByRangeDen(currentData.getMsgText());

			String path = CacheFileUtils.getBackpackFilePath( context, String.valueOf(System.currentTimeMillis()), RECORD_EXT);
			download.startDownload(url, new File(path));
		} else {
			ToastUtils2.showToastResId(this.context, R.string.flower_msg_set_paly_err);
		}
	}

	/**
	 * A duration of 0 makes the worker measure the file at mRecordPath.
	 */
	private void setVoiceSeconds() {
		this.setVoiceSeconds(0);
	}

	/**
	 * Runs on the executor because measuring reads the file. Width is min + (max - min) * time /
	 * 120000, computed as a long: with bounds of 100 and 300 px, a 30000 ms clip gets 100 + 200 *
	 * 30000 / 120000 = 150. Unknown or zero time gives the minimum, and the result is clamped to
	 * the bounds.
	 */
	private void setVoiceSeconds(final long duration) {
		FlowerDataManager.getExecutor().execute(new Runnable() {

			@Override
			public void run() {
				long time = duration;
				if (time <= 0 && !TextUtils.isEmpty(mRecordPath) && new File(mRecordPath).exists()) {
					File recordFile = new File(mRecordPath);
					time = FlowerVoiceUploader.getAudioDuration(recordFile);
				}

				int voiceWidth = 0;
				if (time > 0) {
					voiceWidth = new Long(
							voiceMinWidth + (voiceMaxWidth - voiceMinWidth) * time / 120000L ).intValue();
				}

				if (voiceWidth < voiceMinWidth) {
					voiceWidth = voiceMinWidth;
				}
				if (voiceWidth > voiceMaxWidth) {
					voiceWidth = voiceMaxWidth;
				}

				final String text = getDurationStr(time);

				Logger.i("test2", "--时长:" + text + ",voiceWidth = " + voiceWidth);

				// 更新UI
				final int finalIntWidth = voiceWidth;

				handler.post(new Runnable() {
					@Override
					public void run() {
						// The cast assumes voiceView sits inside a FrameLayout in the inflated
						// layout.
						FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) voiceView.getLayoutParams();
						lp.width = finalIntWidth;
						voiceView.setLayoutParams(lp);
						voiceSecondsView.setText(text);
					}
				});
			}
		});
	}

	private String getDurationStr(final long duration) {
		// duration / 1000 is already integer division, so 2999 ms gives 2 and the label "2''".
		int second = (int) Math.floor(duration / 1000);
		String text = second + "''";
		return text;
	}

	/**
	 * Loaded on first playback and reused afterwards, so every play and stop drives the same
	 * animation instance.
	 */
	private AnimationDrawable mAnimationRecord;

	/**
	 * Does nothing when the path is empty or the file is missing. Otherwise it toggles: a tap
	 * while playing stops the player, and a tap while idle starts the clip with a callback that
	 * keeps isPlaying and the bubble animation in step.
	 */
	private void playAmr(String path) {
		if (TextUtils.isEmpty(path) || !new File(path).exists()) {
			return;
		}

		if (this.isPlaying) {
			AudioRecordManager.stopPlayer();
		} else {
			AudioRecordPlayerConfig playerConfig = new AudioRecordPlayerConfig.Builder(context)
					.setAudioRecordPlayerCallback(new SensorPlayerCallback(context) {

						@Override
						public void onStartPlayer(MediaPlayer pMediaPlayer) {
							super.onStartPlayer(pMediaPlayer);
							isPlaying = true;
							this.switchPlayingAnimation(true);
						}

						@Override
						public void onPlayComplete() {
							super.onStopPlayer();
							isPlaying = false;
							this.switchPlayingAnimation(false);
						}

						@Override
						public void onStopPlayer() {
							super.onStopPlayer();
							isPlaying = false;
							this.switchPlayingAnimation(false);
						}

						private void switchPlayingAnimation(final boolean on) {
							// Drawable and animation changes are posted through the handler so
							// they run on its thread, whatever thread the player calls back on.
							handler.post(new Runnable() {

								@Override
								public void run() {
									if (mAnimationRecord == null) {
										mAnimationRecord = (AnimationDrawable) getResources().getDrawable(
												R.drawable.flower_anim_play_record_white);
									}

									setVoiceViewDrawable(mAnimationRecord, true);

									if (on) {
										mAnimationRecord.start();
									} else {
										// Stopping also resets the animation to frame 0, so the
										// idle bubble shows its first frame.
										if (mAnimationRecord.isRunning()) {
											mAnimationRecord.stop();
											mAnimationRecord.selectDrawable(0);
										}
									}
								}
							});
						}
					}).setFilePath(path).build();
			
			AudioRecordManager.play( context , playerConfig);
		}
	}

	/**
	 * Created once and reused by later uploads and deletes.
	 */
	private void showProgressDialog() {
		if (this.progressDialog == null) {
			this.progressDialog = new ProgressDialog(this.context);
			this.progressDialog.setMessage(getResources().getString(R.string.flower_send_dialog_data_loadding));
		}
		this.progressDialog.show();
	}

	private void dismissDialog() {
		if (this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
	}

	/**
	 * msgType 0 carries text and 1 carries a local voice path. Without a listener nothing happens
	 * and no dialog opens. A text success moves to TEXT_SAVE and a text failure keeps the state; a
	 * voice result always moves to VOICE_SAVE, with a failure marker when it fails, so tapping the
	 * bubble retries.
	 */
	private void uploadData(final int msgType, final String msg) {
		if (flowerMsgSetListener != null) {
			showProgressDialog();

			FlowerDataManager.getExecutor().execute(new Runnable() {
				@Override
				public void run() {
					// The flag is shared with doAskOrThank and the main-thread post, so it is
					// reset before the blocking listener call replaces it.
					isUploadSuc = false;
					isUploadSuc = flowerMsgSetListener.upload(msgType, msg);

					handler.post(new Runnable() {
						@Override
						public void run() {
							switch (msgType) {
							case 0:
								if (isUploadSuc) {
									setBtnState(BtnState.TEXT_SAVE);
								}
								break;
							case 1:
								dualUploadVoiceResult(isUploadSuc);
								break;
							}

							dismissDialog();
						}
					});
				}
			});
		}
	}

	/**
	 * Sets the play icon with or without the failure marker, starts the duration measurement, then
	 * switches to VOICE_SAVE.
	 */
	private void dualUploadVoiceResult(boolean isSuc) {
		Drawable left = getResources().getDrawable(R.drawable.flower_anim_play_record_white);
		setVoiceViewDrawable(left, isSuc);
		setVoiceSeconds();

		setBtnState(BtnState.VOICE_SAVE);
	}

	/**
	 * The right drawable is the failure icon only when isSuc is false; null removes it.
	 */
	private void setVoiceViewDrawable(Drawable left, boolean isSuc) {
		Drawable right = null;
		if (!isSuc) {
			right = getResources().getDrawable(R.drawable.flower_voice_send_failed);
		}
		voiceView.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
	}

	/**
	 * setBtnState reads titleView each time it builds a description, so descriptions set before
	 * this call keep the old title.
	 */
	public void setTitle(String title) {
		this.titleView.setText(title);
		edText.setContentDescription(getResources().getString(R.string.flower_cd_set_msg_max_count, title, MAX_INPUT) );
	}

	public void setExpain(String text) {
		this.explainText.setText(text);
	}

	/**
	 * Null data or an empty getMsgText resets to a blank text field. getMsgType 0 shows saved text
	 * and 1 shows a saved voice; any other type leaves the view as it was. Note that click routing
	 * uses getType instead.
	 */
	public void setData(FlowerMsgSet data) {
		this.currentData = data;

		if (data == null || TextUtils.isEmpty(data.getMsgText())) {
			this.edText.setText("");
			this.setBtnState(BtnState.TEXT_EDIT);
			return;
		}

		switch (this.currentData.getMsgType()) {
		case 0:
			// The state is switched before setText, so the field is already disabled and the
			// watcher ignores the saved text.
			this.setBtnState(BtnState.TEXT_SAVE);
			this.edText.setText(this.currentData.getMsgText());
			break;
		case 1:
			// A voice that was saved before counts as uploaded, so a tap plays it if getMsgPath
			// points to an existing file.
			isUploadSuc = true;
			this.setBtnState(BtnState.VOICE_SAVE);
			this.mRecordPath = this.currentData.getMsgPath();
			this.setVoiceViewDrawable( getResources().getDrawable(R.drawable.flower_anim_play_record_white), true);
			this.setVoiceSeconds(this.currentData.getDuration());
			break;
		}
	}

	/**
	 * Stops a clip still playing, so the player does not outlive the view.
	 */
	public void destroy() {
		if (this.isPlaying) {
			AudioRecordManager.stopPlayer();
		}
	}

	public void setFlowerMsgSetListener(IFlowerMsgSetListener flowerMsgSetListener) {
		this.flowerMsgSetListener = flowerMsgSetListener;
	}

	/**
	 * Wires both buttons and makes this view the dismiss listener for the dialog's accessibility
	 * announcement.
	 */
	private void showCommonDialog(int msg, DialogInterface.OnClickListener okOnclick, DialogInterface.OnClickListener cancelOnclick) {
		CommonDialog.Builder builder = new CommonDialog.Builder(context);
		builder.setMessage(msg);
		builder.setTitle(R.string.flower_msg_set_dialog_title);
		builder.setPositiveButton(R.string.flower_send_dialog_ok, okOnclick);
		builder.setNegativeButton(R.string.flower_send_dialog_cancel, cancelOnclick);

		builder.setOnDismissListener(this);
		builder.create().show();
	}

	/**
	 * 对话框消失时播放无障碍提示
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void onDismiss(DialogInterface dialog) {
		// Announces, for accessibility, that the dialog has closed.
		this.announceForAccessibility(getResources().getString(R.string.flower_cd_close_dialog) );
	}
	
	/**
	 * 获取输入的字符数，区分中西欧文
	 */
	private int getMsgContentCount(String name) {
		// Code points 0 to 255 count 1 and all others count 2, so "ab你" counts 4. The loop steps
		// one char index at a time.
		int totalLength = 0;

		int charCode = 0;
		for (int i = 0; i < name.length(); i++) {
			charCode = Character.codePointAt(name, i);
			//1个字节的字符算1个长度
			if (charCode >= 0 && charCode <= 255) {
				totalLength++;
			} else {
				//2个字节的字符算2个长度
				totalLength += 2;
			}
		}

		return totalLength;
	}

	/**
	 * delete and upload run on the executor thread and return success; downloadVoiceSuc receives
	 * the message's getMsgText value and the local path of the downloaded file.
	 */
	public interface IFlowerMsgSetListener {
		/**
		 * 删除
		 */
		public boolean delete();

		/**
		 * 上传
		 */
		public boolean upload(int msgType, String msg);

		/**
		 * 下载语音
		 */
		public void downloadVoiceSuc(String csPath, String filePath);
	}
}
