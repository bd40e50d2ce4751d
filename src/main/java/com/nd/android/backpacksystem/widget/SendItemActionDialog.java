/*
 * Shows a dialog for giving one backpack item to another user, with a count field, a blessing text
 * with emoticons, and an optional voice recording made by long-pressing a button. The caller
 * builds the dialog, then calls setData to load the item and fill the views, and may call
 * setAward. The send button runs doSend, which validates the input and starts a GiveData task.
 * That task calls the backpack service in the background, then updates the local item count, shows
 * a toast and may finish the host activity. The recording callbacks, the file-name generator and
 * the send task all share mRecordPath; mIsRecording decides whether the back key is consumed.
 */
package com.nd.android.backpacksystem.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.support.annotation.Keep;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.backpacksystem.helper.BackpackImageLoader;
import com.nd.android.backpacksystem.helper.BackpackServerMsgParser;
import com.nd.android.backpacksystem.helper.BackpackServiceHelper;
import com.nd.android.backpacksystem.helper.CommUtil;
import com.nd.android.backpacksystem.helper.SdCardUtils;
import com.nd.android.backpacksystem.helper.ToastUtils;
import com.nd.android.backpacksystem.helper.Utils;
import com.nd.android.backpacksystem.listener.CountTextWatcher;
import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.android.censorsdk.SensitiveWordManager;
import com.nd.android.censorsdk.bean.CensorWordListAndIndex;
import com.nd.android.censorsdk.bean.SensitiveCheckResult;
import com.nd.android.censorsdk.utils.CensorCheckUtil;
import com.nd.android.censorsdk.utils.CommonUtils;
import com.nd.android.common.widget.recorder.library.AudioRecordConfig;
import com.nd.android.common.widget.recorder.library.AudioRecordManager;
import com.nd.android.common.widget.recorder.library.DefaultAudioRecordCallback;
import com.nd.android.common.widget.recorder.library.IFileNameGenerator;
import com.nd.android.common.widget.recorder.library.player.AudioRecordPlayer;
import com.nd.android.common.widget.recorder.library.player.AudioRecordPlayerConfig;
import com.nd.android.common.widget.recorder.library.player.SensorPlayerCallback;
import com.nd.android.sdp.im.common.emotion.library.IEmotionEventV2;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackActivity;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackCheckAsyn;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackUid;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.frame.exception.DaoException;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import permissioncheck.BasePermissionResultListener;
import permissioncheck.PermissionUtil;

/**
 * All views and listeners are set up in the constructor. setData must run before sending, because
 * without an item (mMyItems null) the send task returns false and shows the generic failure toast.
 */
@Keep
public class SendItemActionDialog extends Dialog {
    // 最大输入字数
    private static final int MAX_INPUT_WORDS_LENGTH = 140;
    // 最大录音时长（秒）
    private static final int MAX_RECORD_SECOND = 120;
    /**
     * SPRIT and LEFT_BRACKET locate the number to colour red inside the formatted word-count text
     * in afterTextChanged.
     */
    private static final String SPRIT = "/";
    private static final String LEFT_BRACKET = "(";
    /**
     * Extension passed to SdCardUtils.getStorePath when nameGenerator builds a new recording path.
     */
    private static final String RECORD_EXT = ".amr";

    /**
     * Used for resources, toasts and service calls, and converted to an Activity for the progress
     * dialog, the permission request and setting the result.
     */
    private Context mContext;

    /**
     * Bottom panel that holds the emoticon view or the record controls. Its visibility decides
     * what back, focus and clicks do, and showBottom/hidBottom move the window between bottom and
     * centre gravity along with it.
     */
    private RelativeLayout mRlRecordSmiley;
    private TextView mTvRecordLength;
    private EditText mEtSendCount;
    private EmotionAppcompatEditText mEtBlessing;
    private EmotionView mSmileyView;
    private TextView mTvInputWordsLength;
    private ImageView mIvRecordAnimat;
    private Button mBtnDeleteRecord;
    private LinearLayout mLlRecordMsg;
    private TextView mTvRecordingTime;
    private Button mBtnLongClickRecord;
    private TextView mTvTouchToRecord;
    private ImageView mIvLeftRipple1;
    private ImageView mIvLeftRipple2;
    private ImageView mIvLeftRipple3;
    private ImageView mIvRightRipple1;
    private ImageView mIvRightRipple2;
    private ImageView mIvRightRipple3;

    private AnimationSet mLeftRippleAmtSet1;
    private AnimationSet mLeftRippleAmtSet2;
    private AnimationSet mLeftRippleAmtSet3;
    private AnimationSet mRightRippleAmtSet1;
    private AnimationSet mRightRippleAmtSet2;
    private AnimationSet mRightRippleAmtSet3;

    private Window mWindow;
    /**
     * Created lazily by updateRecordAnimation the first time playback starts or stops.
     */
    private AnimationDrawable mAnimationRecord;
    /**
     * True from the start of recording until success, error or cancel; while true the key listener
     * consumes BACK so the dialog stays open.
     */
    private boolean mIsRecording = false;
    /**
     * Path of the current recording. nameGenerator sets it when a file is created, the success
     * callbacks set it again, deleteRecordFile clears it to "", and GiveData passes it to
     * giveItem.
     */
    private String mRecordPath = "";
    /**
     * Updated only when a finished recording exists on disk. Error and cancel copy it back into
     * mRecordPath, so a failed retry does not lose an earlier good recording.
     */
    private String mLastSuccRecordPath = "";

    private String mAward;
    /**
     * Item looked up by id in setData; it gives the item id and the held amount used when sending.
     */
    private Item mMyItems;
    private long mSendUserId;
    private InputMethodManager mInputMethodManager;
    /**
     * When true, a successful send sets RESULT_OK with a "uid" extra on the host activity and
     * finishes it.
     */
    private boolean isReturnBack;
    /**
     * Defaults to true; setAward can turn off the success toast.
     */
    private boolean mIsShowSuccessTip = true;

    /**
     * Order matters: setContentView must come before initView, whose findViewById calls need the
     * layout, and initEvent uses views that initView assigns.
     */
    public SendItemActionDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;

        mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        setContentView(R.layout.bp_dlg_send_item_action);
        initView();
        initEvent();
        initAnimation();
    }

    /**
     * 内部数据类, 实现赠送礼品的动作
     */
    private class GiveData extends AsyncTask<Boolean, String, Boolean> {
        /**
         * Created with indeterminate true and cancelable false, so the user cannot dismiss it
         * while the request runs.
         */
        private ProgressDialog progressDialog;
        /**
         * Snapshots of the two fields, taken in onPreExecute on the UI thread because
         * doInBackground runs off it and must not read the views.
         */
        private String countText = "";
        private String blessing = "";
        private String award = "";
        /**
         * Set only when giveItem throws a DaoException; if it stays empty, the generic failure
         * string is shown.
         */
        private String errorMessage;
        private long sendUserId = 0;
        /**
         * Filled through publishProgress, which delivers the value to onProgressUpdate on the UI
         * thread. onPostExecute uses it to replace the {userName} placeholder.
         */
        private String userName = "";

        GiveData(long uid, String award) {
            sendUserId = uid;
            this.award = award;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(StyleUtils.contextWrapperToActivity(mContext), null,
                    mContext.getString(R.string.bp_send_gifts_please_wait), true, false);
            // Read here, before the background work starts, so later edits to the fields do not
            // change what is sent.
            countText = mEtSendCount.getText().toString();
            blessing = mEtBlessing.getText().toString();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // Guards against a null or empty varargs array; only the first value is used.
            if (values != null && values.length >= 1) {
                userName = values[0];
            }
        }

        @Override
        protected Boolean doInBackground(Boolean... params) {
            // The display-name lookup is best effort. Any exception is printed and the send still
            // goes ahead, with userName left as "".
            try {
                String displayName = CommUtil.getDisplayName(sendUserId);
                publishProgress(displayName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Without a loaded item nothing is sent; errorMessage stays null, so the user sees the
            // generic failure text.
            if (mMyItems == null) {
                return false;
            }
            try {
                BackpackServiceHelper serviceHelper = new BackpackServiceHelper();
                // A non-numeric count parses to -1, for example "abc" gives -1. doSend already
                // rejects an empty field.
                serviceHelper.giveItem(mContext, mMyItems.getItemId(), sendUserId,
                        StringUtils.parseStringToInt(countText, -1), blessing, mRecordPath, award);
            } catch (DaoException e404) {
                // A censor-specific message takes precedence; if it is empty, the server error is
                // turned into a message by BackpackServerMsgParser.
                String err = CensorCheckUtil.resolveDaoException(e404, mContext);
                if (TextUtils.isEmpty(err)) {
                    errorMessage = BackpackServerMsgParser.parse(mContext, e404);
                } else {
                    errorMessage = err;
                }
                e404.printStackTrace();
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // If the host activity is gone or finishing, all result handling is skipped, including
            // closing the progress dialog.
            final Activity activity = StyleUtils.contextWrapperToActivity(mContext);
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // Closes the progress dialog and then this dialog. An IllegalArgumentException from
            // cancelling is only logged, so the result handling below still runs.
            try {
                progressDialog.cancel();
                SendItemActionDialog.this.cancel();
            } catch (IllegalArgumentException e) {
                Logger.e(SendItemActionDialog.class.getSimpleName(), e.getMessage());
            }

            if (result) {
                // New held amount is the stored amount minus the count now in the field, with 0
                // when it does not parse. For example, holding 5 and sending "2" stores 3.
                int amount = mMyItems.getAmount() - StringUtils.parseStringToInt(mEtSendCount.getText().toString(), 0);
                BackpackSystemData.INSTANCE.updateItemCount(mMyItems.getItemId(), amount);

                if (mIsShowSuccessTip) {
                    Toast.makeText(mContext, mContext.getString(R.string.bp_present_succ), Toast.LENGTH_SHORT).show();
                }

                if (isReturnBack) {
                    Intent data = new Intent();
                    data.putExtra("uid", sendUserId);
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                }
                // Posts a plain String event on the default EventBus, so subscribers to String
                // events can refresh after a gift is sent.
                EventBus.getDefault().post("event_bp_gift_sent");
            } else {
                // With no message, the generic failure text is used. Otherwise the {userName}
                // placeholder is filled only if a name was resolved: "{userName} ..." with
                // userName "Sam" becomes "Sam ...".
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = mContext.getString(R.string.bp_present_fail);
                } else if (errorMessage.contains("{userName}") && !TextUtils.isEmpty(userName)) {
                    errorMessage = errorMessage.replace("{userName}", userName);
                }
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Formats the current length and the 140 limit into the resource pattern, for example 12 gives
     * the text for 12 of 140. afterTextChanged expects the result to contain "(" before the count
     * and "/" after it.
     */
    private String getWordsLengthString(int length) {
        return String.format(mContext.getString(R.string.bp_send_gift_msg_words_length), length, MAX_INPUT_WORDS_LENGTH);
    }

    // 初始化动画
    private void initAnimation() {
        // The null checks keep the existing sets on repeat calls, and
        // initLeftAnimation/initRightAnimation refill them either way.
        if (mLeftRippleAmtSet1 == null) {
            mLeftRippleAmtSet1 = new AnimationSet(true);
        }
        if (mLeftRippleAmtSet2 == null) {
            mLeftRippleAmtSet2 = new AnimationSet(true);
        }
        if (mLeftRippleAmtSet3 == null) {
            mLeftRippleAmtSet3 = new AnimationSet(true);
        }

        initLeftAnimation(mLeftRippleAmtSet1);
        initLeftAnimation(mLeftRippleAmtSet2);
        initLeftAnimation(mLeftRippleAmtSet3);

        if (mRightRippleAmtSet1 == null) {
            mRightRippleAmtSet1 = new AnimationSet(true);
        }
        if (mRightRippleAmtSet2 == null) {
            mRightRippleAmtSet2 = new AnimationSet(true);
        }
        if (mRightRippleAmtSet3 == null) {
            mRightRippleAmtSet3 = new AnimationSet(true);
        }

        initRightAnimation(mRightRippleAmtSet1);
        initRightAnimation(mRightRippleAmtSet2);
        initRightAnimation(mRightRippleAmtSet3);
    }

    // 初始化左侧的动画
    private void initLeftAnimation(AnimationSet animationSet) {
        // Clearing first stops repeated initialisation from stacking duplicate child animations in
        // the same set.
        animationSet.getAnimations().clear();
        // Each getter loads a fresh Animation from resources, so no two of the six sets share an
        // Animation instance.
        animationSet.addAnimation(getAlphaAnimation());
        animationSet.addAnimation(getScaleAnimation());
        animationSet.addAnimation(getLeftTranslateAnimation());
    }

    // 初始化右侧的动画
    private void initRightAnimation(AnimationSet animationSet) {
        animationSet.getAnimations().clear();
        animationSet.addAnimation(getAlphaAnimation());
        animationSet.addAnimation(getScaleAnimation());
        animationSet.addAnimation(getRightTranslateAnimation());
    }

    private Animation getAlphaAnimation() {
        return AnimationUtils.loadAnimation(mContext, R.anim.bp_record_ripple_alpha);
    }

    private Animation getLeftTranslateAnimation() {
        return AnimationUtils.loadAnimation(mContext, R.anim.bp_record_ripple_left_translate);
    }

    private Animation getRightTranslateAnimation() {
        return AnimationUtils.loadAnimation(mContext, R.anim.bp_record_ripple_right_translate);
    }

    private Animation getScaleAnimation() {
        return AnimationUtils.loadAnimation(mContext, R.anim.bp_record_ripple_scale);
    }

    private void initView() {
        mRlRecordSmiley = (RelativeLayout) findViewById(R.id.rlRecordSmiley);
        // The emoticon view is built in code with the host context and given a fixed id so other
        // code can refer to it by id.
        mSmileyView = new EmotionView(Utils.getHostContext(), null);
        mSmileyView.setId(R.id.smiley_view);
        mRlRecordSmiley.addView(mSmileyView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        // The blessing editor is also built in code with the host context. Its id is set so the
        // shared click and focus listeners can recognise it by getId().
        mEtBlessing = new EmotionAppcompatEditText(Utils.getHostContext());
        mEtBlessing.setId(R.id.etBlessing);
        mEtBlessing.setFocusable(true);
        mEtBlessing.setCursorVisible(true);
        mEtBlessing.setFocusableInTouchMode(true);
        mEtBlessing.setEnabled(true);
        mEtBlessing.setGravity(Gravity.TOP | Gravity.START);
        mEtBlessing.setTextColor(getContext().getResources().getColor(R.color.bp_blessing_text));
        mEtBlessing.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getContext().getResources().getDimensionPixelSize(R.dimen.bp_text_size_14sp));
        mEtBlessing.setHint(R.string.bp_edit_gift_bless);
        // The hint colour comes from bp_transparent.
        mEtBlessing.setHintTextColor(getContext().getResources().getColor(R.color.bp_transparent));
        // Height is 70dp with 5dp side margins, and the editor sits to the left of the
        // recorded-voice message view.
        RelativeLayout.LayoutParams editLp =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dipToPx(getContext(), 70));
        editLp.leftMargin = Utils.dipToPx(getContext(), 5);
        editLp.rightMargin = Utils.dipToPx(getContext(), 5);
        editLp.addRule(RelativeLayout.LEFT_OF, R.id.llRecordMsg);
        RelativeLayout etBlessingWrapper = (RelativeLayout) findViewById(R.id.etBlessingWrapper);
        etBlessingWrapper.addView(mEtBlessing, editLp);

        mWindow = getWindow();
        // The window fills the screen. Only its gravity changes later: centred normally, at the
        // bottom while the panel is open.
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mWindow.setGravity(Gravity.CENTER_VERTICAL);

        mLlRecordMsg = (LinearLayout) findViewById(R.id.llRecordMsg);
        mTvRecordLength = (TextView) findViewById(R.id.tvRecordLength);
        mIvRecordAnimat = (ImageView) findViewById(R.id.ivRecordAnimat);
        mBtnDeleteRecord = (Button) findViewById(R.id.btnDeleteRecord);

        mTvRecordingTime = (TextView) findViewById(R.id.tvRecordingTime);
        mEtSendCount = (EditText) findViewById(R.id.etSendCount);
        // The count and blessing fields share one focus listener and one click listener, and each
        // listener branches on the view id.
        mEtSendCount.setOnFocusChangeListener(onFocusChangeListener);
        mEtSendCount.setOnClickListener(mOnClickListene);

        mTvInputWordsLength = (TextView) findViewById(R.id.tvInputWordsLength);
        // Starts the counter at 0; the text watcher updates it on every change to the blessing.
        mTvInputWordsLength.setText(getWordsLengthString(0));

        mEtBlessing.setOnFocusChangeListener(onFocusChangeListener);
        mEtBlessing.setOnClickListener(mOnClickListene);
        // The emoticon view is bound to the blessing editor. Its send callback is empty and does
        // nothing here.
        mSmileyView.init(6, new IEmotionEventV2() {
            @Override
            public void onEmotionSend(final String text, final int groupId, final int categoryId, final long typeId) {

            }
        }, mEtBlessing);

        mBtnLongClickRecord = (Button) findViewById(R.id.btnLongClickRecord);
        mTvTouchToRecord = (TextView) findViewById(R.id.tvTouchToRecord);

        mIvLeftRipple1 = (ImageView) findViewById(R.id.ivLeftRipple1);
        mIvLeftRipple2 = (ImageView) findViewById(R.id.ivLeftRipple2);
        mIvLeftRipple3 = (ImageView) findViewById(R.id.ivLeftRipple3);
        mIvRightRipple1 = (ImageView) findViewById(R.id.ivRightRipple1);
        mIvRightRipple2 = (ImageView) findViewById(R.id.ivRightRipple2);
        mIvRightRipple3 = (ImageView) findViewById(R.id.ivRightRipple3);

        // Only the outer frame has a branch in the listener, which dismisses the dialog. Giving
        // rlRoot and the panel the same listener makes them clickable, so taps on them are
        // consumed instead of reaching the outer frame.
        findViewById(R.id.bp_parent_fl).setOnClickListener(mOnClickListene);
        findViewById(R.id.rlRoot).setOnClickListener(mOnClickListene);
        mRlRecordSmiley.setOnClickListener(mOnClickListene);

        // Tells accessibility services to skip the decor view itself.
        getWindow().getDecorView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    private void initEvent() {
        setOnKeyListener(keyListener);
        findViewById(R.id.btnFace).setOnClickListener(mOnClickListene);
        findViewById(R.id.btnRecord).setOnClickListener(mOnClickListene);
        findViewById(R.id.btnSend).setOnClickListener(mOnClickListene);
        mLlRecordMsg.setOnClickListener(mOnClickListene);
        mBtnDeleteRecord.setOnClickListener(mOnClickListene);
        mEtBlessing.addTextChangedListener(mMsgTextWatcher);

        // The elapsed-time label starts hidden and shows 0 of MAX_RECORD_SECOND.
        mTvRecordingTime.setVisibility(View.INVISIBLE);
        mTvRecordingTime.setText(String.format(mContext.getString(R.string.bp_recording_time), 0, MAX_RECORD_SECOND));
        DefaultAudioRecordCallback callback = new DefaultAudioRecordCallback(this) {
            // Latest elapsed time in milliseconds, set by updateTime and passed to
            // onRecordSuccess.
            private long recordTime;

            @Override
            public void normalRecord() {
                super.normalRecord();
                mTvTouchToRecord.setText(R.string.bp_lift_up_to_finish_record);
                showRipple();
                mIsRecording = true;
            }

            @Override
            public void recordError(Throwable e) {
                super.recordError(e);
                onRecordError();
            }

            @Override
            public void recordSuccess(String path) {
                super.recordSuccess(path);
                mRecordPath = path;
                onRecordSuccess(recordTime);
            }

            @Override
            public void recordTooLong(String path, TimeoutException e) {
                super.recordTooLong(path, e);
                mRecordPath = path;
                onRecordSuccess(recordTime);
            }

            @Override
            public void startRecord() {
                // Stops any playback before a new recording begins, so the recorder and the player
                // do not run at the same time.
                AudioRecordPlayer.stop();
                super.startRecord();

                mTvTouchToRecord.setText(R.string.bp_lift_up_to_finish_record);
                showRipple();

                mIsRecording = true;
            }

            // On cancel the UI is reset, and the last successful file, if it still exists, becomes
            // the current recording again in place of the abandoned one.
            @Override
            public void tryToCancelRecord() {
                super.tryToCancelRecord();
                stopRecord();
                mTvTouchToRecord.setText(R.string.bp_release_to_cancel);
                mIsRecording = false;
                if (mLastSuccRecordPath != null && new File(mLastSuccRecordPath).exists()) {
                    mRecordPath = mLastSuccRecordPath;
                }
            }

            @Override
            public void updateTime(long seconds, long maxTime) {
                super.updateTime(seconds, maxTime);
                // Converts seconds to milliseconds and caps the value: 45 gives 45000, and 130
                // gives 120000.
                recordTime = getRealTime(seconds * 1000);
            }

            @Override
            public void updateVolumeView(double arg0) {
                super.updateVolumeView(arg0);
            }
        };
        // Recordings are limited to between 3000 ms and 120000 ms. Files are named by
        // nameGenerator, and volume updates arrive every 300 ms.
        AudioRecordConfig recordConfig =
                new AudioRecordConfig.Builder().setMaxRecordTime(MAX_RECORD_SECOND * 1000L).setMinRecordTime(3000L)
                        .setRecrodPathGenerator(nameGenerator).setVolumeChangeDuration(300L).setCallback(callback).build();
        // Long-pressing this button drives the whole recording cycle through the callback above.
        mBtnLongClickRecord.setOnTouchListener(AudioRecordManager.getTouchListener(recordConfig));
    }

    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // On BACK, closing is announced for accessibility only when the panel is hidden, since
            // a visible panel is closed first by onBackPressed.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mRlRecordSmiley.getVisibility() != View.VISIBLE) {
                    findViewById(R.id.bp_parent_fl).announceForAccessibility(
                            getContext().getString(R.string.bp_read_dialog_has_closed));
                }
            }
            // Returning true consumes BACK, so the dialog cannot be closed while a recording is in
            // progress.
            return keyCode == KeyEvent.KEYCODE_BACK && mIsRecording;
        }
    };

    private void deleteRecordFile() {
        // Does nothing when there is no current recording. Otherwise it removes the file, clears
        // the path and hides the voice message and its delete button.
        if (!TextUtils.isEmpty(mRecordPath)) {
            File file = new File(mRecordPath);
            if (file.exists()) {
                file.delete();
            }
            mRecordPath = "";
            mLlRecordMsg.setVisibility(View.GONE);
            mBtnDeleteRecord.setVisibility(View.GONE);
        }
    }

    private IFileNameGenerator nameGenerator = new IFileNameGenerator() {
        @Override
        public String getFileName() {
            // Side effect: mRecordPath points at the new timestamped file as soon as recording
            // starts, before any success callback.
            mRecordPath =
                    SdCardUtils.getStorePath(mContext, String.valueOf(System.currentTimeMillis()), RECORD_EXT);
            return mRecordPath;
        }
    };

    private View.OnClickListener mOnClickListene = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches every click by view id; views with no matching branch do nothing.
            final int id = v.getId();
            if (R.id.llRecordMsg == id) {
                // Toggles playback. isPlaying is set by the player callbacks, so a tap while
                // playing stops the audio and a tap while idle plays mRecordPath.
                if (isPlaying) {
                    AudioRecordPlayer.stop();
                } else {
                    try {
                        AudioRecordPlayerConfig playerConfig = createAudioRecordPlayerConfig(mRecordPath);
                        AudioRecordPlayer.play(mContext, playerConfig);
                    } catch (RuntimeException e) {
                        isPlaying = false;
                        e.printStackTrace();
                    }
                }
            } else if (R.id.btnDeleteRecord == id) {// 删除聊天中的录音RL
                AudioRecordPlayer.stop();
                deleteRecordFile();
            } else if (R.id.btnFace == id) { // 表情按钮
                // Set before requestFocus so the focus listener does not hide the panel that
                // showBottom has just opened.
                isRequestFocusBySmile = true;
                showBottom(true);
                mEtBlessing.requestFocus();
                CommUtil.sendCustomEvent(mContext, "social_backpack_sendgift_insert_face");
            } else if (R.id.btnRecord == id) { // 录音
                // The record panel opens only after the audio permission is granted; on failure
                // the base listener handles it and the panel stays closed.
                PermissionUtil.request(StyleUtils.contextWrapperToActivity(getContext()), new BasePermissionResultListener() {

                    @Override
                    public void onFailure(Activity activity) {
                        super.onFailure(activity);
                    }

                    @Override
                    public void onSuccess(Activity activity) {
                        showBottom(false);
                        CommUtil.sendCustomEvent(mContext, "social_backpack_sendgift_insert_voice");
                    }

                }, Manifest.permission.RECORD_AUDIO);
            } else if (R.id.btnSend == id) { // 赠送按钮
                doSend();
                CommUtil.sendCustomEvent(mContext, "social_backpack_sendgift_send");
            } else if (mEtSendCount.getId() == id || mEtBlessing.getId() == id) { // 赠送EditText 祝福EditText
                if (mRlRecordSmiley.getVisibility() == View.VISIBLE) {
                    hidBottom();
                }
            } else if (R.id.bp_parent_fl == id) {
                findViewById(R.id.bp_parent_fl).announceForAccessibility(
                        getContext().getString(R.string.bp_read_dialog_has_closed));
                dismiss();
            }
        }
    };

    /**
     * True between onStartPlayer and onStopPlayer/onPlayComplete; the record-message click uses it
     * to choose between play and stop.
     */
    private boolean isPlaying = false;

    private AudioRecordPlayerConfig createAudioRecordPlayerConfig(String path) {
        return new AudioRecordPlayerConfig.Builder(mContext)
                .setAudioRecordPlayerCallback(new SensorPlayerCallback(mContext) {

                    private void updateRecordAnimation(boolean start) {
                        // The frame animation is loaded into the image view on first use and
                        // reused for later plays.
                        if (mAnimationRecord == null) {
                            mIvRecordAnimat.setImageResource(R.drawable.bp_anim_play_record_green);
                            mAnimationRecord = (AnimationDrawable) mIvRecordAnimat.getDrawable();
                        }

                        if (start) {
                            mAnimationRecord.start();
                        } else {
                            // When stopping, the animation is reset to its first frame so the icon
                            // returns to its idle look.
                            if (mAnimationRecord.isRunning()) {
                                mAnimationRecord.stop();
                                mAnimationRecord.selectDrawable(0);
                            }
                        }
                    }

                    @Override
                    public void onPlayComplete() {
                        super.onStopPlayer();
                        Logger.d("AudioRecordPlayer", "@@ onPlayComplete...");
                        isPlaying = false;
                        updateRecordAnimation(false);
                    }

                    @Override
                    public void onStartPlayer(MediaPlayer mediaPlayer) {
                        super.onStartPlayer(mediaPlayer);
                        Logger.d("AudioRecordPlayer", "@@ onStartPlayer...");

                        updateRecordAnimation(true);
                        isPlaying = true;
                    }

                    @Override
                    public void onStopPlayer() {
                        super.onStopPlayer();
                        Logger.d("AudioRecordPlayer", "@@ onStopPlayer()...");
                        isPlaying = false;
                        updateRecordAnimation(false);
                    }
                })
                .setFilePath(path).build();
    }

    /**
     * Hides all six ripple images when recording stops.
     */
    private void hideRipple() {
        mIvLeftRipple1.setVisibility(View.INVISIBLE);
        mIvLeftRipple2.setVisibility(View.INVISIBLE);
        mIvLeftRipple3.setVisibility(View.INVISIBLE);
        mIvRightRipple1.setVisibility(View.INVISIBLE);
        mIvRightRipple2.setVisibility(View.INVISIBLE);
        mIvRightRipple3.setVisibility(View.INVISIBLE);
    }

    private long getRealTime(long recordTime) {
        // For example, 130000 ms is returned as 120000 ms; values at or below the cap pass through
        // unchanged.
        if (recordTime > MAX_RECORD_SECOND * 1000) {
            recordTime = MAX_RECORD_SECOND * 1000;
        }
        return recordTime;
    }

    /**
     * One-shot flag: the emoticon button sets it, and the blessing focus handler reads it and
     * clears it.
     */
    boolean isRequestFocusBySmile = false;

    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                // When the count field gains focus, the panel always closes.
                if (view.getId() == mEtSendCount.getId()) {
                    if (mRlRecordSmiley.getVisibility() == View.VISIBLE) {
                        hidBottom();
                    }
                } else if (view.getId() == mEtBlessing.getId()) {
                    // When the blessing gains focus, the panel closes unless the emoticon button
                    // requested that focus; either way the flag is cleared.
                    if (mRlRecordSmiley.getVisibility() == View.VISIBLE && !isRequestFocusBySmile) {
                        hidBottom();
                    }
                    isRequestFocusBySmile = false;
                }
            }
        }
    };

    private void hidBottom() {
        // Re-centres the window and removes the panel from layout.
        mWindow.setGravity(Gravity.CENTER_VERTICAL);
        mRlRecordSmiley.setVisibility(View.GONE);
    }

    private void showBottom(boolean showFace) {
        // Hides the soft keyboard first so it does not overlap the panel, then docks the window to
        // the bottom.
        if (getCurrentFocus() != null) {
            mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        mRlRecordSmiley.setVisibility(View.VISIBLE);
        // showFace picks emoticons (true) or the record controls (false) inside the same panel.
        mSmileyView.setVisibility(showFace ? View.VISIBLE : View.GONE);
        mWindow.setGravity(Gravity.BOTTOM);
    }

    private void showRipple() {
        mIvLeftRipple1.setVisibility(View.VISIBLE);
        mIvLeftRipple2.setVisibility(View.VISIBLE);
        mIvLeftRipple3.setVisibility(View.VISIBLE);
        mIvRightRipple1.setVisibility(View.VISIBLE);
        mIvRightRipple2.setVisibility(View.VISIBLE);
        mIvRightRipple3.setVisibility(View.VISIBLE);
    }

    private TextWatcher mMsgTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Length counts UTF-16 chars of the whole text, so one emoticon or surrogate pair may
            // count as more than one.
            int length = s.toString().length();
            String messageStr = getWordsLengthString(length);
            // Over the limit, only the part between "(" and "/" is coloured red. If the text read
            // "(141/140)", the span would cover indexes 1 to 4, which is "141".
            if (length > MAX_INPUT_WORDS_LENGTH) {
                int beginIndex = messageStr.indexOf(LEFT_BRACKET);
                int endIndex = messageStr.indexOf(SPRIT);
                SpannableStringBuilder builder = new SpannableStringBuilder(messageStr);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                builder.setSpan(redSpan, beginIndex + 1, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mTvInputWordsLength.setText(builder);
            } else {
                mTvInputWordsLength.setText(messageStr);
            }

            // The accessibility description gets both the limit and the current length whether or
            // not the limit is exceeded.
            mTvInputWordsLength.setContentDescription(getContext().getString(R.string.bp_read_text_count_change,
                    MAX_INPUT_WORDS_LENGTH, length));
        }
    };

    public void onRecordSuccess(long recordTime) {
        // stopRecord resets the ripples and labels first; the duration and the voice message view
        // are then updated.
        stopRecord();
        mIsRecording = false;
        // Duration is cast to int milliseconds; recordTime is at most 120000, so the value fits.
        mTvRecordLength.setText(Utils.recordTimeToString((int) recordTime));

        mLlRecordMsg.setVisibility(View.GONE);
        mLlRecordMsg.setVisibility(View.VISIBLE);
        // The spoken description gives whole seconds, for example 4500 ms is read as 4.
        mLlRecordMsg.setContentDescription(
                getContext().getString(R.string.bp_read_voice_length, recordTime / 1000));
        mLlRecordMsg.setFocusable(true);
        mLlRecordMsg.setFocusableInTouchMode(true);
        // Moves focus and accessibility focus to the new voice message so it is announced.
        mLlRecordMsg.requestFocus();
        mLlRecordMsg.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        mBtnDeleteRecord.setVisibility(View.VISIBLE);
        //记录最近一次录音成功的文件
        if (mRecordPath != null && new File(mRecordPath).exists()) {
            mLastSuccRecordPath = mRecordPath;
        }
    }

    private void clearAllAnimation() {
        mIvLeftRipple1.clearAnimation();
        mIvLeftRipple2.clearAnimation();
        mIvLeftRipple3.clearAnimation();
        mIvRightRipple1.clearAnimation();
        mIvRightRipple2.clearAnimation();
        mIvRightRipple3.clearAnimation();
    }

    //录音出错
    public void onRecordError() {
        // Resets the recording UI, then restores the last good recording if its file still exists.
        stopRecord();
        mIsRecording = false;
        if (mLastSuccRecordPath != null && new File(mLastSuccRecordPath).exists()) {
            mRecordPath = mLastSuccRecordPath;
        }
    }

    private void stopRecord() {
        // Clears the flag and resets every recording visual: ripples cleared and hidden, prompt
        // text restored, timer hidden.
        if (mIsRecording) {
            mIsRecording = false;
        }
        clearAllAnimation();
        hideRipple();
        mTvTouchToRecord.setText(R.string.bp_long_click_to_start_record);
        mTvRecordingTime.setVisibility(View.GONE);
    }

    @Override
    public void cancel() {
        // Also stops any voice playback, so audio does not continue after the dialog closes,
        // including when GiveData cancels it.
        super.cancel();
        AudioRecordPlayer.stop();
    }

    public void doSend() {
        // 判断网络
        if (!CommUtil.judgeNetWorkStatus(mContext)) {
            int resId = R.string.bp_network_error_to_set_network;
            ToastUtils.display(mContext, resId);
        }
        // 判断祝福语长度是否大于规定长度
        else if (mEtBlessing.getText().length() > MAX_INPUT_WORDS_LENGTH) {
            int resId = R.string.bp_words_length_too_long;
            ToastUtils.display(mContext, resId);
        }
        // 判断发送数量不能为空
        else if (TextUtils.isEmpty(mEtSendCount.getText())) {
            int resId = R.string.bp_send_count_empty;
            ToastUtils.display(mContext, resId);
        } else {
            //过滤脏词
            final String msgStr = mEtBlessing.getText().toString();
            // Checks the blessing against the sensitive-word detector using fixed scene and type
            // labels.
            SensitiveCheckResult sensitiveCheckResult = SensitiveWordManager.INSTANCE.getSensitiveWordDetector()
                    .checkSensitiveWord("背包", "ugc", msgStr);
            List<CensorWordListAndIndex> censorWordAndIndexList = sensitiveCheckResult.getCensorWordAndIndexList();
            // Any hit blocks sending. The field is recoloured at the hit positions only when the
            // detector asks for a tip; the toast is shown in both cases.
            if (censorWordAndIndexList != null && censorWordAndIndexList.size() > 0) {
                //处理变色TextView
                if (sensitiveCheckResult.getNeedTipWhenCheckSensitive()) {
                    List censorIndexList = new ArrayList<>();
                    for (CensorWordListAndIndex censorWordListAndIndex : censorWordAndIndexList) {
                        censorIndexList.add(censorWordListAndIndex.getCensorWordIndex());
                    }
                    mEtBlessing.setText(CommonUtils.handlerTextWithColor(mEtBlessing.getText(), censorIndexList,
                            R.color.censor_highlight_color));
                }

                ToastUtils.display(getContext(), R.string.censor_toast);
            } else {
                doDialogSend(mContext, mSendUserId);
            }
        }
    }

    /**
     * Parameters are annotated for the blacklist library. The body starts one GiveData task for
     * this uid, with the award set by setAward.
     */
    @PullBlackCheckAsyn
    private void doDialogSend(final @PullBlackActivity Context context, @PullBlackUid long sendUserId) {
        new GiveData(sendUserId, mAward).execute(true);
    }

    @Override
    public void onBackPressed() {
        // The first BACK closes the panel and the keyboard; a BACK with the panel hidden goes to
        // the default handling.
        if (mRlRecordSmiley.getVisibility() == View.VISIBLE) {
            hidBottom();
            mInputMethodManager.hideSoftInputFromWindow(mEtBlessing.getWindowToken(), 0);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 设置dialog显示的必须数据
     *
     * @param sendUserId 赠送用户ID
     * @param itemId     道具ID，
     * @param isReturnBack 赠送成功后是否结束当前Activity并返回结果
     */
    public void setData(long sendUserId, int itemId, boolean isReturnBack) {
        // Must be called after construction and before sending. The views are filled only when
        // both the item and its type are found.
        mSendUserId = sendUserId;
        this.isReturnBack = isReturnBack;

        //添加OnGlobalLayoutListener，监听软键盘的弹出与收回事件
        final View rootView = findViewById(R.id.rlRoot);
        // Watches layout changes to detect the soft keyboard and closes the panel when it appears,
        // so the panel and keyboard do not stack.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //当前窗口可见部分
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                //窗口不可见部分即为输入法键盘区域
                int disLen = r.bottom - r.top - rootView.getRootView().getHeight();//看屏幕高度与窗口可见大小的差值
                disLen = disLen < 0 ? disLen : 0;
                if (disLen < 0) {
                    hidBottom();
                }
            }
        });

        // 获取道具的数据
        mMyItems = BackpackSystemData.INSTANCE.getItem(itemId);
        if (mMyItems != null) {
            // 获取道具类型的数据
            ItemType type = BackpackSystemData.INSTANCE.getItemType(mMyItems.getItemTypeId());
            if (type != null) {
                // 道具图片
                ImageView ivGiftImgRl = (ImageView) findViewById(R.id.ivGiftImage);
                BackpackImageLoader.loadByDentryId(mContext, ivGiftImgRl, type.getIconPath());
                // 道具名称
                String itemName = type.getTitle();
                TextView tvGiftName = (TextView) findViewById(R.id.tvGiftName);
                if (!TextUtils.isEmpty(itemName)) {
                    tvGiftName.setText(itemName);
                } else {
                    tvGiftName.setText("");
                }

                // 数量
                mEtSendCount.setText("1");
                mEtSendCount.setSelection(mEtSendCount.getText().length());
                new CountTextWatcher(1, mMyItems.getAmount(), mEtSendCount);
                // 祝福语
                String blessMsg = type.getSendMsg();
                if (!TextUtils.isEmpty(blessMsg)) {
                    mEtBlessing.setText(blessMsg);
                } else {
                    mEtBlessing.setText("");
                }
                mEtBlessing.setSelection(mEtBlessing.getText().length());
                mEtBlessing.requestFocus();
                // 加入用户名显示
                TextView tvName = (TextView) findViewById(R.id.tvName);
                UserAdapterHelper.displayUser(mSendUserId, tvName);

                ImageView ivAvatar = (ImageView) findViewById(R.id.ivUserHeader);
                // Loads the recipient's avatar at the SIZE_120 content size.
                NDAvatarLoader.with(mContext).forceSize(CsManager.CS_FILE_SIZE.SIZE_120.getSize()).uid(mSendUserId)
                        .into(ivAvatar);
            }
        }
    }

    /**
     * 设置赠送附带的参数及成功后是否提示
     */
    public void setAward(String award, boolean isShowSuccessTip) {
        // Both values are read later: mAward when doDialogSend starts the task, and
        // mIsShowSuccessTip after a successful send. Call this before the user sends.
        mAward = award;
        mIsShowSuccessTip = isShowSuccessTip;
    }

}
