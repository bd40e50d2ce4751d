/*
 * Activity screen for composing or editing a group invitation: its text, attached image and video
 * tiles, a validity period of one to seven days or permanent, and a send policy. A caller starts
 * it through startForResult, and onCreate rebuilds the group, invitation, days and policy from the
 * intent or the saved state before initView, initData and initEvent wire up the layout, the picker
 * bar and the listeners, in that order. The anonymous mView object is the edit presenter's window
 * into the screen: the presenter reads text, policy, days and tiles through it and reports
 * progress, success, failure and group events back. Back and confirm compare the current fields
 * with the loaded invitation, or with defaults when there is none, so they can ask before losing
 * or overwriting changes. A global layout listener and a touch listener together switch the bottom
 * bar between the soft keyboard and the emotion panel.
 */
package com.nd.module_im.group.invitation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.android.sdp.im.common.emotion.library.IEmotionEventV2;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionView;
import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.android.social.mediaRecorder.internal.RecorderOption;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.invitation.platter.InvitationImageTile;
import com.nd.module_im.group.invitation.platter.InvitationVideoTile;
import com.nd.module_im.group.invitation.platter.InvitationViewType;
import com.nd.module_im.group.presenter.IPhotoResultUri2TilePresenter;
import com.nd.module_im.group.presenter.impl.PhotoResultUri2TilePresenter;
import com.nd.module_im.group.widget.ChatGroupInvitationCommonView;
import com.nd.module_im.im.util.ExceptionUtils;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.pickerbar.bar.DefaultPickerBar;
import com.nd.sdp.im.editwidget.pickerbar.picker.DefaultEmotionPicker;
import com.nd.sdp.im.editwidget.pickerbar.picker.DefaultImagePicker;
import com.nd.sdp.im.editwidget.pickerbar.picker.DefaultVideoRecordPicker;
import com.nd.sdp.im.editwidget.pickerbar.picker.ImagePicker;
import com.nd.sdp.im.editwidget.pickerbar.picker.VideoRecordPicker;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupInvitationPolicy;
import nd.sdp.android.im.sdk.group.invitation.CsSession;
import nd.sdp.android.im.sdk.group.invitation.Invitation;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * IM 群邀请函编辑页
 */
public class GroupInvitationEditActivity extends BaseIMCompatActivity implements
        ImagePicker.ImageInfoProvider, VideoRecordPicker.IVideoRecordInfoProvider,
        DefaultEmotionPicker.EmotionEventProvider, IGroupInvitationSessionProvider,
        IPhotoResultUri2TilePresenter.IView {

    public static final String TAG = "GroupInvitationEditActivity";
    /**
     * Public because it keys the invitation in both directions: the incoming extra and the extra
     * of the RESULT_OK intent set in editInvitationSuccess.
     */
    public static final String PARAM_INVITATION = "invitation";
    private static final String PARAM_TILES = "tiles";
    private static final String PARAM_DAYS = "days";
    private static final String PARAM_POLICY = "policy";


    /**
     * Keys shared by the launching intent and the saved-instance bundle, so onCreate can read the
     * same names from either source.
     */
    private static final String PARAM_GROUP_ID = "group_id";
    private static final String PARAM_GROUP_NUM = "group_num";
    private static final String PARAM_GROUP_NAME = "group_name"; //群名称
    private static final String PARAM_GROUP_ROLE = "group_role"; //成员角色

    /**
     * A picked or recorded video counts toward MAX_FILE_COUNT, and preRecordCheck refuses a second
     * video even when the total is below nine.
     */
    private static final int MAX_VIDEO_COUNT = 1;
    private static final int MAX_FILE_COUNT = 9;
    /**
     * Bounds for the day counter; 0 is kept outside this range to mean a permanent invitation.
     */
    private static final int MAX_DAYS = 7;
    private static final int MIN_DAYS = 1;

    /**
     * Resolves to 4097 and 4100; they are handed to the pickers and come back through
     * onActivityResult, which forwards them to the picker bar.
     */
    public static final int REQUEST_CODE_PICK_PHOTO = 4096 + 1;//选照片
    public static final int REQUEST_CODE_VIDEO_RECORD = 4096 + 4;//录制小视频

    private long mGroupId;
    private long mGroupNum;
    private String mGroupName;
    private RoleInfo mRole;
    private Group mGroup;
    private Invitation mInvitation;
    private ChatGroupInvitationCommonView mCommonView;
    private EmotionView mEv_emotion;

    private IGroupInvitationEditPresenter mEditPresenter;
    private LinearLayout llBottom = null;
    private DefaultPickerBar mPickerBar = null;
    private SwitchCompat sc_is_permanent;
    private TextView tv_days;
    private ImageButton ib_minus;
    private ImageButton ib_plus;
    private RadioButton rb_with_condition;
    private RadioButton rb_unlimited;
    /**
     * Validity in days; 0 means permanent, otherwise initDays and the plus and minus buttons keep
     * it within one to seven.
     */
    private int mDays = 1;
    /**
     * BY_REQUEST is the default policy for a new invitation, and isSendSettingModify treats it as
     * unchanged when there is no invitation.
     */
    private GroupInvitationPolicy mPolicy = GroupInvitationPolicy.BY_REQUEST;
    /**
     * Set while the emotion panel is open or about to open, so the keyboard layout listener keeps
     * the bottom bar visible after the keyboard hides.
     */
    private boolean mIsOpenEmotionView = false;
    private MaterialDialog mMaterialDialog;

    /**
     * Turns picker results into tiles and reports back through onTransformSucs or
     * onTransformFaild, since this activity is passed in as its view.
     */
    private IPhotoResultUri2TilePresenter mResultUri2TilePresenter = new PhotoResultUri2TilePresenter(this);

    /**
     * Starts only when the group is found locally; otherwise a toast is shown and nothing starts.
     * The role is passed as its id, and pRole must be non-null because getId is called on it.
     */
    public static void startForResult(Activity activity, int requestCode, long pGid, long pGroupNum, RoleInfo pRole, Invitation pInvitation) {
        Group group = _IMManager.instance.getMyGroups()
                .getLocalGroupByGid(pGid);
        if (group != null) {
            Intent intent = new Intent(activity, GroupInvitationEditActivity.class);
            intent.putExtra(PARAM_GROUP_ID, pGid);
            intent.putExtra(PARAM_INVITATION, pInvitation);
            intent.putExtra(PARAM_GROUP_NUM, pGroupNum);
            intent.putExtra(PARAM_GROUP_ROLE, pRole.getId());
            activity.startActivityForResult(intent, requestCode);
        } else {
            ToastUtils.display(activity, R.string.im_chat_not_found_group_detail);
        }
    }

    /**
     * Releases the two presenters after the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEditPresenter.destroy();
        mResultUri2TilePresenter.quit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start reads the intent; a restore reads the bundle written by
        // onSaveInstanceState instead.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            mGroupId = intent.getLongExtra(PARAM_GROUP_ID, 0);
            // A group id of 0 or less falls back to a group name only, and no group, invitation or
            // role is loaded.
            if (mGroupId <= 0) {
                mGroupName = intent.getStringExtra(PARAM_GROUP_NAME);
            } else {
                // When editing an existing invitation its days and policy replace the defaults;
                // with no invitation the defaults of one day and BY_REQUEST stay.
                mInvitation = (Invitation) intent.getSerializableExtra(PARAM_INVITATION);
                if (mInvitation != null) {
                    mDays = mInvitation.getDays();
                    mPolicy = mInvitation.getPolicy();
                }
                mGroupNum = intent.getLongExtra(PARAM_GROUP_NUM, 0);
                mGroup = _IMManager.instance.getMyGroups()
                        .getLocalGroupByGid(mGroupId);
                getRole();
            }
        } else {
            // Restoring takes days and policy from the saved bundle rather than the invitation, so
            // edits made before the activity was recreated survive.
            mGroupId = savedInstanceState.getLong(PARAM_GROUP_ID, 0);
            if (mGroupId <= 0) {
                mGroupName = savedInstanceState.getString(PARAM_GROUP_NAME);
            } else {
                mInvitation = (Invitation) savedInstanceState.getSerializable(PARAM_INVITATION);
                mGroupNum = savedInstanceState.getLong(PARAM_GROUP_NUM, 0);
                mGroup = _IMManager.instance.getMyGroups()
                        .getLocalGroupByGid(mGroupId);
                getRole();
                // A missing policy string falls back to the BY_REQUEST value before it is mapped
                // back to the enum.
                mPolicy = GroupInvitationPolicy.getByValue(savedInstanceState.getString(PARAM_POLICY, GroupInvitationPolicy.BY_REQUEST.getValue()));
                mDays = savedInstanceState.getInt(PARAM_DAYS, 1);
            }
        }

        // The layout must be set before initView looks up its views, and initData and initEvent
        // rely on those views being assigned.
        setContentView(R.layout.im_chat_activity_group_invitation_edit);

        initView();
        initData();
        initEvent();
    }

    /**
     * Reads the current user's role in the group from the locally cached group;
     * onGroupMemberRoleChange later replaces it when the role changes.
     */
    private void getRole() {
        Group group = _IMManager.instance.getMyGroups()
                .getLocalGroupByGid(mGroupId);
        mRole = group.getMyRoleInfo();
    }

    /**
     * Saves the same keys onCreate reads back; policy is stored as its string value and days as an
     * int, with 0 meaning permanent.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putLong(PARAM_GROUP_ID, mGroupId);
        outState.putLong(PARAM_GROUP_NUM, mGroupNum);
        outState.putInt(PARAM_GROUP_ROLE, mRole.getId());
        outState.putSerializable(PARAM_INVITATION, mInvitation);
        outState.putString(PARAM_POLICY, mPolicy.getValue());
        outState.putInt(PARAM_DAYS, mDays);

        super.onSaveInstanceState(outState);
    }

    private void initView() {
        // The toolbar becomes the action bar so the home arrow is routed to onOptionsItemSelected
        // as android.R.id.home.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(R.string.im_chat_group_invitation);
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mCommonView = (ChatGroupInvitationCommonView) findViewById(R.id.invitation_common_view);
        // mView is an initialized field, so its platter can be reached here; marking it editable
        // lets the user add and remove tiles.
        mView.getPlatter().setEditable(true);

        //表情控件
        mEv_emotion = (EmotionView) findViewById(R.id.ev_emotion);
        // The emotion view is bound to the invitation's edit text, so emotions picked in it are
        // entered into that text field.
        mEv_emotion.init(4, new IEmotionEventV2() {
            @Override
            public void onEmotionSend(String emotionEncoded, int width, int height, long size) {

            }
        }, mCommonView.getEditText());

        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        mPickerBar = (DefaultPickerBar) findViewById(R.id.picker_bar);

        sc_is_permanent = (SwitchCompat) findViewById(R.id.sc_is_permanent);
        tv_days = (TextView) findViewById(R.id.tv_days);
        ib_minus = (ImageButton) findViewById(R.id.ib_minus);
        ib_plus = (ImageButton) findViewById(R.id.ib_plus);

        rb_with_condition = (RadioButton) findViewById(R.id.rb_with_condition);
        rb_unlimited = (RadioButton) findViewById(R.id.rb_unlimited);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the picker bar so the pickers added in initData receive what the
        // photo picker and video recorder return.
        mPickerBar.onActivityResult(requestCode, resultCode, data);
    }

    private void initData() {

        // The presenter is created once, with the view adapter and group id, and init runs right
        // after construction.
        if (mEditPresenter == null) {
            mEditPresenter = new GroupInvitationEditPresenterImpl(mView, mGroupId);
            mEditPresenter.init();
        }

        // Loads the invitation, if any, into the shared invitation view in editable mode; this
        // fills the platter with the existing tiles.
        mCommonView.setData(mInvitation, this, mGroupId, mGroupNum, true);

        //备份原始文件
        mView.getPlatter().backUpTiles();

        //图片（允许上传图片时才列出来）
        if (InvitationUtils.isAllowUploadImage()) {
            // Pickers are added in the order image, emotion, video; the image and video pickers
            // depend on the upload checks in InvitationUtils, the emotion picker is always added.
            DefaultImagePicker imagePicker = new DefaultImagePicker(this, this);
            mPickerBar.addPicker(imagePicker);
        }

        //表情
        DefaultEmotionPicker emotionPicker = new DefaultEmotionPicker(this, this);
        mPickerBar.addPicker(emotionPicker);

        //视频（允许上传视频时才列出来）
        if (InvitationUtils.isAllowUploadVideo()) {
            DefaultVideoRecordPicker videoRecordPicker = new DefaultVideoRecordPicker(this, this);
            mPickerBar.addPicker(videoRecordPicker);
        }

        // Both branches use mDays and mPolicy as they stand; onCreate has already loaded them from
        // the invitation on a fresh start or from the saved bundle on a restore.
        if (mInvitation == null) {
            initDays(mDays);
            initSendSetting(mPolicy);
        } else {
            initDays(mDays);
            initSendSetting(mPolicy);
        }

        // Runs before initEvent attaches the switch listener, so setting the initial checked state
        // here does not trigger that listener.
        initIsPermanent();
    }

    /**
     * The switch is on exactly when mDays is 0, the permanent marker.
     */
    private void initIsPermanent() {
        if (mDays == 0) {
            sc_is_permanent.setChecked(true);
        } else {
            sc_is_permanent.setChecked(false);
        }
    }

    /**
     * Stores the requested value as is and clamps only the displayed number; for example days 0
     * shows 1 and days 9 shows 7.
     */
    private void initDays(int days) {
        mDays = days;
        int _days = mDays < MIN_DAYS ? MIN_DAYS : mDays;
        _days = _days > MAX_DAYS ? MAX_DAYS : _days;
        tv_days.setText(String.valueOf(_days));
        // Permanent disables both buttons; otherwise minus works above one and plus below seven,
        // so at 7 only minus is enabled.
        if (mDays == 0) {
            ib_minus.setEnabled(false);
            ib_plus.setEnabled(false);
        } else {
            ib_minus.setEnabled(_days > 1);
            ib_plus.setEnabled(_days < MAX_DAYS);
        }
    }

    /**
     * Each radio button is checked only for its own policy, so a policy other than these two
     * leaves both unchecked.
     */
    private void initSendSetting(GroupInvitationPolicy pPolicy) {
        mPolicy = pPolicy;
        rb_with_condition.setChecked(pPolicy == GroupInvitationPolicy.BY_REQUEST);
        rb_unlimited.setChecked(pPolicy == GroupInvitationPolicy.ALLOW_ALL_INVITEE);
    }

    private void initEvent() {

        // Both the scroll container and the edit text share one touch listener, so a tap anywhere
        // in the content opens the keyboard and a drag closes it.
        View sl_content = findViewById(R.id.sl_content);
        if (sl_content != null) {
            sl_content.setOnTouchListener(mOnEditTouchListener);
        }
        mCommonView.getEditText().setOnTouchListener(mOnEditTouchListener);

        ib_minus.setOnClickListener(mClickListener);
        ib_plus.setOnClickListener(mClickListener);
        // Checking sets the permanent marker 0 and freezes the buttons while tv_days keeps its
        // last number; unchecking restores a real count, using 1 if the value was 0.
        sc_is_permanent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mDays = 0;
                    ib_minus.setEnabled(false);
                    ib_plus.setEnabled(false);
                } else {
                    if (mDays == 0) {
                        mDays = 1;
                    }
                    initDays(mDays);
                }
            }
        });

        rb_with_condition.setOnClickListener(mClickListener);
        rb_unlimited.setOnClickListener(mClickListener);

        initKeyboardListener();
    }

    /**
     * Infers whether the soft keyboard is up from the window's visible frame on every layout pass,
     * and hides the bottom picker bar when it is down and no emotion panel is open.
     */
    private void initKeyboardListener() {
        final View myLayout = findViewById(R.id.rrl_rootview);
        if (myLayout != null) {
            myLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            Rect r = new Rect();
                            // r will be populated with the coordinates of your
                            // view that area still visible.
                            myLayout.getWindowVisibleDisplayFrame(r);

                            final int screenHeight = myLayout.getRootView().getHeight();

                            // r.bottom is the position above soft keypad or
                            // device button.
                            // if keypad is shown, the r.bottom is smaller than
                            // that before.
                            int keypadHeight = screenHeight - (r.bottom - r.top);

                            final int navigationBarHeight = CommonUtils.getNavigationBarHeight(GroupInvitationEditActivity.this);

                            final int statusBarHeight = CommonUtils.getStatusBarHeight(GroupInvitationEditActivity.this);

                            // Example: root height 1920 and visible frame from 72 to 1776 give
                            // 1920 minus 1704, which is 216; removing a 144 navigation bar and a
                            // 72 status bar leaves 0, so no keyboard.
                            keypadHeight = keypadHeight - navigationBarHeight - statusBarHeight;

                            // With a keyboard of 800 the same screen gives a positive height and
                            // the bar stays visible; an open emotion panel keeps it visible even
                            // at 0.
                            if (keypadHeight <= 0 && !mIsOpenEmotionView) {
                                llBottom.setVisibility(View.GONE);
                            } else {
                                llBottom.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }
    }

    /**
     * Distinguishes a tap from a scroll by duration and movement, storing the down time and
     * position between events.
     */
    private View.OnTouchListener mOnEditTouchListener = new View.OnTouchListener() {

        private long mOnClickTimeOffset = 0;
        private float mCurX;
        private float mCurY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mOnClickTimeOffset = System.currentTimeMillis();
                    mCurX = event.getX();
                    mCurY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    long offsetTime = System.currentTimeMillis() - mOnClickTimeOffset;
                    int deltaX = (int) Math.abs(event.getX() - mCurX);
                    int deltaY = (int) Math.abs(event.getY() - mCurY);

                    // A tap is at most 500 ms with under 5 pixels of movement on each axis; for
                    // example 300 ms and a 3 pixel shift opens the keyboard, while a 20 pixel drag
                    // hides both keyboard and emotion panel.
                    if (offsetTime <= 500 && deltaX < 5 && deltaY < 5) {
                        onEditTextTouch();
                    } else {
                        hideEmotion();
                        hideSoftInputFromWindow();
                    }

                    break;
                default:
                    break;
            }

            // Returning false leaves the event to the view itself, so scrolling and cursor
            // placement still work.
            return false;
        }
    };

    /**
     * One listener serves the day buttons and both policy radio buttons, told apart by identity.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == null)
                return;

            if (v.equals(ib_minus)) {
                // Minus stops at 1 and plus at 7; for example 7 plus one becomes 8 and is clamped
                // back to 7.
                int days = mDays - 1;
                days = days < 1 ? 1 : days;
                initDays(days);
            } else if (v.equals(ib_plus)) {
                int days = mDays + 1;
                days = days > 7 ? 7 : days;
                initDays(days);
            } else if (v.equals(rb_with_condition)) {
                initSendSetting(GroupInvitationPolicy.BY_REQUEST);
            } else if (v.equals(rb_unlimited)) {
                initSendSetting(GroupInvitationPolicy.ALLOW_ALL_INVITEE);
            }
        }
    };

    /**
     * Closes the emotion panel before asking for the keyboard, so the two never show together,
     * then focuses the edit text.
     */
    private void onEditTextTouch() {
        hideEmotion();
        showSoftInput();
        if (mCommonView.getEditText() != null) {
            mCommonView.getEditText().requestFocus();
        }
    }

    /**
     * Waits 100 ms before forcing the keyboard up, giving the emotion panel time to hide and the
     * edit text time to take focus.
     */
    private void showSoftInput() {
        // Binding to the activity lifecycle keeps the delayed call from running after the activity
        // has ended; it is delivered on the main thread.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .compose(this.<Long>getActivityLifecycleProvider().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        InputMethodManager imm = (InputMethodManager) GroupInvitationEditActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(mCommonView.getEditText(), InputMethodManager.SHOW_FORCED);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Hides the keyboard using the edit text's window token; called before picking, recording,
     * submitting and on pause.
     */
    private void hideSoftInputFromWindow() {
        if (null != mCommonView) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mCommonView.getEditText().getWindowToken(), 0);
        }
    }

    private boolean mAllowResult = false;
    /**
     * Adapter the edit presenter uses as its view: it supplies the form values and receives
     * progress, result and group change callbacks.
     */
    private IGroupInvitationEditPresenter.View mView = new IGroupInvitationEditPresenter.View() {
        @Override
        public void showDialog() {
            // Any earlier progress dialog is cancelled first, so only one dialog is tracked in
            // mMaterialDialog.
            hideDialog();
            mMaterialDialog = ImMaterialDialogUtil.createMaterialProgressDialog(GroupInvitationEditActivity.this,
                    null, GroupInvitationEditActivity.this.getString(R.string.im_chat_group_invitation_requesting));
            if (!mMaterialDialog.isShowing()) {
                mMaterialDialog.show();
            }
        }

        @Override
        public void hideDialog() {
            if (mMaterialDialog != null && mMaterialDialog.isShowing()) {
                mMaterialDialog.cancel();
            }
        }

        @Override
        public void editInvitationFail(Throwable e) {
            ToastUtils.display(GroupInvitationEditActivity.this, ExceptionUtils.getDisplayMessage(GroupInvitationEditActivity.this, e));
        }

        // Hands the saved invitation back to the caller under PARAM_INVITATION with RESULT_OK and
        // closes the screen.
        @Override
        public void editInvitationSuccess(Invitation pInvitation) {

            ToastUtils.display(GroupInvitationEditActivity.this, R.string.im_chat_group_invitation_edit_success);
            Intent intent = new Intent();
            intent.putExtra(PARAM_INVITATION, pInvitation);
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public String getText() {
            return mCommonView == null ? "" : mCommonView.getInvitationMsg().toString();
        }

        @Override
        public String getPolicy() {
            return mPolicy.getValue();
        }

        @Override
        public int getDays() {
            // The switch takes priority: when it is on the presenter receives 0 for a permanent
            // invitation regardless of mDays.
            return sc_is_permanent.isChecked() ? 0 : mDays;
        }

        @Override
        public IPlatter getPlatter() {
            return mCommonView.getPlatter();
        }

        @Override
        public Context getViewContext() {
            return GroupInvitationEditActivity.this;
        }

        @Override
        public void onRemoveGroup(long pGid) {
            // Events for other groups are ignored; removal of this group closes the screen with a
            // toast.
            if (pGid == mGroupId) {
                ToastUtils.display(GroupInvitationEditActivity.this.getApplicationContext(), R.string.im_chat_group_has_been_deleted);
                GroupInvitationEditActivity.this.finish();
            }
        }

        @Override
        public void onGroupMemberRoleChange(long groupId, List<String> uris, RoleInfo pRoleInfo) {

            // Only the current user's entry in the changed list matters; if the new role can no
            // longer edit invitations the screen closes.
            if (mGroupId == groupId && pRoleInfo != null) {
                String currUri = IMGlobalVariable.getCurrentUri();
                for (String uri : uris) {
                    if (uri.equals(currUri)) {
                        mRole = pRoleInfo;
                        if (!mRole.isAllowEditInvitation()) {
                            ToastUtils.display(GroupInvitationEditActivity.this.getApplicationContext(), R.string.im_chat_group_member_role_degrade);
                            GroupInvitationEditActivity.this.finish();
                        }
                    }
                }
            }
        }

        // Only refreshes the fixed notice for this group, and only when the change carries a
        // bundle.
        @Override
        public void onGroupInfoChange(Group group, Map<String, Object> bundle) {
            if (group != null && bundle != null && group.getGid() == mGroupId) {

                if (mCommonView != null) {
                    mCommonView.updateFixNotice(mGroupId, mGroupNum);
                }
            }
        }
    };

    //-----------------------------------menu 实现----------------------------------------

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_chat_group_invitation_edit, menu);
        MenuItem chat_menu_confirm = menu.findItem(R.id.chat_menu_confirm);
        chat_menu_confirm.setIcon(CommonSkinUtils.getDrawable(this, R.drawable.general_top_icon_confirm));
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAllowResult = true;
        // Pauses the platter's tiles and hides the keyboard whenever the activity leaves the
        // foreground.
        mView.getPlatter().onPause();
        hideSoftInputFromWindow();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.chat_menu_confirm) {
            // Without network the confirm action only shows a toast and nothing is sent.
            if (!NetWorkUtils.isNetworkAvaiable(this)) {
                ToastUtils.display(this, R.string.im_chat_network_invalid);
            } else {
                hideSoftInputFromWindow();
                // Changing an existing invitation first asks for confirmation; a new invitation,
                // or one with no detected change, is submitted straight away.
                if (mInvitation != null && isModifyed()) {
                    new MaterialDialog.Builder(this)
                            .title(R.string.im_chat_prompt)
                            .content(R.string.im_chat_group_invitation_modify_tip)
                            .positiveText(R.string.im_chat_confirm)
                            .negativeText(R.string.im_chat_cancel)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.cancel();
                                    mEditPresenter.modifyInvitation();
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {

                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction dialogAction) {
                                    dialog.cancel();
                                }
                            })
                            .show();
                } else {
                    mEditPresenter.modifyInvitation();
                }
            }
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    //----------------------- 请求到会话ID-------------------------------

    @Override
    public Observable<CSSession> getInvitationSessionObservable() {
        // Requests an upload session for this group on the network scheduler and copies its
        // expiry, path and session into the picker bar's CSSession type.
        return InvitationUtils.getInvitationSessionObservable(mGroup.getGid())
                .map(new Func1<CsSession, CSSession>() {
                    @Override
                    public CSSession call(CsSession csSession) {
                        CSSession uploadSession = new CSSession();
                        uploadSession.setExpireAt(csSession.getExpireAt());
                        uploadSession.setPath(csSession.getPath());
                        uploadSession.setSession(csSession.getSession());
                        return uploadSession;
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler());
    }

    //----------------------- Picker实现----------------------------------------------
    @Override
    public int getImagePickerRequestCode() {
        return REQUEST_CODE_PICK_PHOTO;
    }

    @Override
    public PickerConfig getImagePickerConfig() {
        // The presenter builds the picker configuration from the limits of nine files and one
        // video.
        return mEditPresenter.getImagePickerConfig(MAX_FILE_COUNT, MAX_VIDEO_COUNT);
    }

    @Override
    public void onPickImageOrVideoResult(PhotoIncludeVideoResult result) {
        if (result != null) {
            mResultUri2TilePresenter.transform(result, mEditPresenter, this, this);
        }
    }


    @Override
    public int getVideoRecordReqeustCode() {
        return REQUEST_CODE_VIDEO_RECORD;
    }

    @Override
    public int getVideoRecordPermissionRequestCode() {
        return 0;
    }

    /**
     * Recording is allowed only if the total tile count is below nine and no video tile exists
     * yet; each refusal shows the matching limit toast.
     */
    @Override
    public boolean preRecordCheck() {
        boolean result = false;
        if (prePickImageCheck()) {
            List<BaseTile> listVideo = mView.getPlatter().getExistedTiles(InvitationViewType.Video.getTileClass());
            if (listVideo != null && listVideo.size() > 0) {
                ToastUtils.display(this, getString(R.string.im_max_select_video_limit, MAX_VIDEO_COUNT));
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * 检查已有文件总数是否达到上限，录视频前也会调用
     */
    @Override
    public boolean prePickImageCheck() {
        // An empty or null tile list always allows picking; otherwise nine or more tiles blocks it
        // with a toast.
        boolean result = false;
        if (mView.getPlatter().getAllTiles() != null && !mView.getPlatter().getAllTiles().isEmpty()) {
            if (mView.getPlatter().getAllTiles().size() >= MAX_FILE_COUNT) {
                ToastUtils.display(this, getString(R.string.im_max_select_conact_limit, MAX_FILE_COUNT));
            } else {
                result = true;
            }
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void doStuffBeforeRecordVideo() {
        hideSoftInputFromWindow();
    }
    @Override
    public void doStuffBeforePickImage() {
        hideSoftInputFromWindow();
    }

    @Override
    public RecorderOption getVideoRecordConfig() {
        return mEditPresenter.getVideoRecordConfig();
    }

    @Override
    public void onVideoRecorded(VideoInfo videoInfo) {
        if (videoInfo != null) {
            // The presenter builds a video tile from the recording; a null tile is skipped and
            // nothing is added.
            InvitationVideoTile tile = mEditPresenter.createVideoTileFromVideoRecorder(this, videoInfo, this);
            if (tile != null) {
                mView.getPlatter().addTile(tile);
            }
        }
    }


    @Override
    public void onTransformSucs(List<InvitationImageTile> imageTiles, List<InvitationVideoTile> videoTiles) {
        // The presenter's clearAllPickFileInPlatter runs first, so the tiles gathered below are
        // those left after it.
        mEditPresenter.clearAllPickFileInPlatter();

        //取原始的图片
        List<BaseTile> listOldImage = mView.getPlatter().getExistedTiles(InvitationViewType.Image.getTileClass());
        //取原始的视频
        List<BaseTile> listOldVideo = mView.getPlatter().getExistedTiles(InvitationViewType.Video.getTileClass());

        //清除原始的东西
        mView.getPlatter().clearAllTiles();
        // The platter is rebuilt in a fixed order: existing images, new images, existing videos,
        // then new videos, so images always come before videos.
        if (listOldImage != null && !listOldImage.isEmpty()) {
            for (BaseTile tile : listOldImage) {
                mView.getPlatter().addTile(tile);
            }
        }

        //加新的那个
        if (imageTiles != null && !imageTiles.isEmpty()) {
            for (InvitationImageTile image : imageTiles) {
                mView.getPlatter().addTile(image);
            }
        }

        if (listOldVideo != null && !listOldVideo.isEmpty()) {
            for (BaseTile tile : listOldVideo) {
                mView.getPlatter().addTile(tile);
            }
        }
        if (videoTiles != null && !videoTiles.isEmpty()) {
            for (InvitationVideoTile video : videoTiles) {
                mView.getPlatter().addTile(video);
            }
        }
    }

    @Override
    public void onTransformFaild(Throwable e) {
        // Shows the exception's own message as the toast text.
        ToastUtils.display(this, e.getMessage());
    }

    //-----------------ClickEvt Method----------------------
    @Override
    public void onClickOnEmotionPicker(View view) {
        //1.如果表情键盘已经显示，则等于点击了文本框，此时要关闭表情，打开软键盘
        //2.如果表情键盘没有显示，则点击表情按钮，此时要隐藏软键盘，打开表情
        boolean isEmotionViewShowing = mEv_emotion.getVisibility() == View.VISIBLE;
        // Opening: the flag is set before the keyboard hides, so the layout listener keeps the
        // bottom bar visible; the panel appears after a 100 ms delay.
        if (!isEmotionViewShowing) {
            mIsOpenEmotionView = true;
            hideSoftInputFromWindow();
            Observable.timer(100, TimeUnit.MILLISECONDS)
                    .compose(this.<Long>getActivityLifecycleProvider().bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            showEmotion();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        } else {
            // Closing: the keyboard is requested first, but its delayed timer fires after the
            // panel has already been hidden.
            showSoftInput();
            hideEmotion();
        }
    }

    /**
     * Returns true only when it actually made the panel visible; the flag is set even when the
     * panel was already showing.
     */
    private boolean showEmotion() {
        mIsOpenEmotionView = true;
        if (null == mEv_emotion || mEv_emotion.getVisibility() == View.VISIBLE) {
            return false;
        }
        mEv_emotion.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * Returns true only when it actually hid the panel; the flag is cleared in every case.
     */
    private boolean hideEmotion() {
        mIsOpenEmotionView = false;
        if (null == mEv_emotion || mEv_emotion.getVisibility() == View.GONE) {
            return false;
        }
        mEv_emotion.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first only closes an open emotion panel; only when none was open does it check for
        // changes and ask before leaving.
        if (!hideEmotion()) {
            if (isModifyed()) {
                new MaterialDialog.Builder(this)
                        .title(R.string.im_chat_prompt)
                        .content(R.string.im_chat_group_invitation_exit_tip)
                        .positiveText(R.string.im_chat_confirm)
                        .negativeText(R.string.im_chat_cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.cancel();
                                GroupInvitationEditActivity.this.finish();
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {

                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction dialogAction) {
                                dialog.cancel();
                            }
                        })
                        .show();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * 是否修改了内容
     */
    private boolean isModifyed() {
        // True if any one of text, tiles, days or send policy differs from its loaded or default
        // value.
        return isTextModify() || isFilesModify() || isDaysModify() || isSendSettingModify();
    }

    /**
     * With no invitation any non-empty text counts as a change; otherwise the text must equal the
     * invitation's text exactly.
     */
    private boolean isTextModify() {
        boolean result = true;
        if (mInvitation == null) {
            if (TextUtils.isEmpty(mView.getText())) {
                result = false;
            }
        } else {
            if (mView.getText().equals(mInvitation.getText())) {
                result = false;
            }
        }
        return result;
    }

    private boolean isFilesModify() {
        return (mView.getPlatter() != null && mView.getPlatter().isChanged());
    }

    /**
     * Compares mDays, not getDays, so turning on permanent shows as a change through its 0 value;
     * a new invitation is unchanged at 1.
     */
    private boolean isDaysModify() {
        boolean result = true;
        if (mInvitation == null) {
            if (mDays == 1) {
                result = false;
            }
        } else {
            if (mDays == mInvitation.getDays()) {
                result = false;
            }
        }
        return result;
    }

    /**
     * A new invitation is unchanged while the policy is BY_REQUEST; an existing one compares
     * against its stored policy.
     */
    private boolean isSendSettingModify() {
        boolean result = true;
        if (mInvitation == null) {
            if (mPolicy == GroupInvitationPolicy.BY_REQUEST) {
                result = false;
            }
        } else {
            if (mPolicy == mInvitation.getPolicy()) {
                result = false;
            }
        }
        return result;
    }

}
