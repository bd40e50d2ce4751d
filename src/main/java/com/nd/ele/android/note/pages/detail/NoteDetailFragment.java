/*
 * Runs a single note screen in three modes: adding a note, viewing or editing the user's own note,
 * and viewing someone else's note. newInstance packs the launch arguments into a Bundle, and the
 * @Restore fields read them back. afterCreate fills the shared NoteItemViewModel, binds it
 * together with a NoteDetailPresenter, and lets initViews and initFragmentHeader pick the widgets
 * and header buttons for the current mode. User actions go to the presenter, which reports back
 * through the show*Result callbacks; saves pass an optional censor check first. Results update the
 * view model, post note-change events on EventBus, and may close the activity with a serialized
 * note as its result.
 */
package com.nd.ele.android.note.pages.detail;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.base.BaseFragment;
import com.nd.ele.android.note.censor.GlobalCensorDelegate;
import com.nd.ele.android.note.cfgCenter.ConfigCenterHelper;
import com.nd.ele.android.note.config.ConfigData;
import com.nd.ele.android.note.constant.NoteEvent;
import com.nd.ele.android.note.databinding.EleNoteFragmentNoteDetailBinding;
import com.nd.ele.android.note.exception.NetworkException;
import com.nd.ele.android.note.model.Note;
import com.nd.ele.android.note.model.NoteForCreate;
import com.nd.ele.android.note.model.NoteForUpdate;
import com.nd.ele.android.note.model.NoteItemViewModel;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.Operation;
import com.nd.ele.android.note.model.UserInfoDisplay;
import com.nd.ele.android.note.service.cachedao.mgr.CacheDaoClearManager;
import com.nd.ele.android.note.util.AccessibilityUtils;
import com.nd.ele.android.note.util.AppFacCfgUtil;
import com.nd.ele.android.note.util.BuryPointUtils;
import com.nd.ele.android.note.util.CloudAltasManager;
import com.nd.ele.android.note.util.CloudAltasUtils;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.ele.android.note.util.MaxToastInputFilter;
import com.nd.ele.android.note.util.ToastUtils;
import com.nd.ele.android.note.util.uc.IDisplayUserName;
import com.nd.ele.android.note.util.uc.UcManagerUtil;
import com.nd.ele.android.note.view.BlockTouchLayer;
import com.nd.ele.android.note.view.CommonConfirmDlg;
import com.nd.ele.android.note.view.NoteSimpleHeader;
import com.nd.ele.android.note.view.stateview.NoteStateView;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;
import com.nd.module_texteditor.framework.censor.result.CensorResult;
import com.nd.module_texteditor.ui.CensorTextEditor;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.ele.indicator.utils.DensityUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * Implements the presenter's view contract and the config-center callback; the fragment registers
 * itself for config only in afterCreate, and only when it was launched from outside.
 */
public class NoteDetailFragment extends BaseFragment implements NoteDetailContract.View, ConfigCenterHelper.Callback {
    /**
     * Character limit enforced by the MaxToastInputFilter on the editor and shown in the length
     * counter, for example "37/400".
     */
    private final static int MAXLENGTH = 400;

    private EleNoteFragmentNoteDetailBinding mBinding;
    private NoteDetailPresenter mPresenter;
    /**
     * Created with the fragment so that it is never null, then filled in afterCreate through
     * setData(mNoteVo); the same instance is shared by the data binding and the presenter.
     */
    private NoteItemViewModel mViewModel = new NoteItemViewModel();
    private TextView mTvTargetName;
    private TextView mTvUserName;
    private BlockTouchLayer mBizView;
    private NoteSimpleHeader mHeader;
    private CensorTextEditor mEtNote;
    private TextView mTvFromUserName;
    private TextView mTvNoteLength;
    private TextView mTvNoteContent;
    private FrameLayout mFlNoteDetailWrap;
    private TextView mTvPraiseForEdit;
    private LinearLayout mLLExcerpt;
    private LinearLayout mLLPraise;
    private TextView mTvPraise;
    private AppCompatCheckBox mCbNoteOpen;
    private ScrollView mSvContent;
    private NoteStateView mNoteStateView;
    /**
     * Set to true by showAddOrUpdateResult just before it calls showFetchDetailResult, which makes
     * that method take its "saved, close the page" branch instead of its refresh branch.
     */
    private boolean doFinish = false;
    /**
     * Baseline for change detection in checkChanged and onBackKey; initViews sets it before the
     * editor text is filled, and each successful fetch replaces it.
     */
    private String mNoteOrgContent = "";
    /**
     * Gate for handlerUserNoteLimit: it turns true right away in add mode and after a fetch result
     * in the other modes, so the limit flag is pushed into the binding only once data is present.
     */
    private boolean isRerenderCbNoteOpen;
    private ImageView mUserAvatarIv;
    /**
     * Starts true; onConfigObtain may set it to false, after which showFetchDetailResult and
     * setViewStatusCompleted do nothing, so the disabled-state view stays on screen.
     */
    private boolean isNoteViable = true;

    /* ====start 下拉刷新相关==== */
    private SwipeRefreshLayout mRefreshLayout;
    /* ====end 下拉刷新相关==== */

    /* ===start 我的笔记取消举报后更新列表相关的===== */
    private Operation mOperation;
    /* ===end 我的笔记取消举报后更新列表相关的===== */

    /* ===下降管控方案需要新增或修改的===== */
    @Restore("is_from_outside")
    private boolean isFromOutside;
    /**
     * When true, both doFinish and the save-success branch of showFetchDetailResult set RESULT_OK
     * with a JSON-serialized note under "note_vo".
     */
    @Restore("is_for_result")
    private boolean isForResult;// 需要把结果返回给前一个页面
    /**
     * Launch data for the view model; its id is also the id that every operation recorder stores,
     * even after a fetch replaces the view model's data.
     */
    @Restore("notevo")
    private NoteVo mNoteVo;
    @Restore("biz_url")
    private String mBizUrl;
    @Restore("context_id")
    private String mContextId;
    @Restore("other_data")
    private String mOtherData;
    /**
     * Filled from the arguments and may be overwritten by onConfigObtain; when true,
     * generateNoteForUpdate always sends open = false, whatever the checkbox shows.
     */
    @Restore("is_user_note_limit")
    private boolean isUserNoteLimit; // 用户被限制编辑
    /**
     * True when the launch carried only a note id; a null fetch result then closes the page. It is
     * cleared after the first non-null fetch.
     */
    @Restore("only_contains_note_id")
    private boolean mOnlyNoteId;
    @Restore("is_inner_show_target_name")
    private boolean isInnerShowTargetName;   // 内部视图中展示课程名称
    /**
     * Filled asynchronously by getUserDisplayName; it stays "" if the callback has not arrived yet
     * or returned an empty name, and in that case the result intent carries an empty display name.
     */
    private String mCurrentUserDisplayName = ""; // 当前登录用户的用户名
    /**
     * Passed to CommonUtil.triggerNoteEditResultEvent after a successful save or delete.
     */
    @Restore("trigger_event_name")
    private String mTriggerEventName;

    /* ===下降管控方案需要新增或修改的===== */
    public NoteDetailFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static NoteDetailFragment newInstance(NoteVo noteVo,
                                                 String bizUrl,
                                                 String contextId,
                                                 String otherData,
                                                 String triggerEventName,
                                                 boolean onlyNoteId,
                                                 boolean isUserNoteLimit,
                                                 boolean isFromOutside,
                                                 boolean isForResult,
                                                 boolean isInnerShowTargetName) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("notevo", noteVo);
        bundle.putString("biz_url", bizUrl);
        bundle.putString("context_id", contextId);
        bundle.putString("other_data", otherData);
        bundle.putString("trigger_event_name", triggerEventName);
        bundle.putBoolean("only_contains_note_id", onlyNoteId);
        bundle.putBoolean("is_user_note_limit", isUserNoteLimit);
        bundle.putBoolean("is_from_outside", isFromOutside);
        bundle.putBoolean("is_for_result", isForResult);
        bundle.putBoolean("is_inner_show_target_name", isInnerShowTargetName);
        NoteDetailFragment fragment = new NoteDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inflates the data-binding layout; child views are looked up later through findView on this
     * root.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = EleNoteFragmentNoteDetailBinding.inflate(inflater, container, false);

        return mBinding.getRoot();
    }

    /**
     * The order matters here: the state view must exist before showLoading, and the view model
     * must hold mNoteVo before the presenter is built and before initViews reads its data.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initStateView();
        mNoteStateView.showLoading();
        // The config callback can arrive at any later point and may hide the content
        // (showNoteViable) or change the note-limit flag.
        if (isFromOutside) {
            // 从外部拉起时不阻塞
            ConfigCenterHelper.INSTANCE().getConfig(this);
        }

        mViewModel.setContextId(mContextId);
        mViewModel.setContext(getContext());
        mViewModel.setUserNoteLimit(isUserNoteLimit);
        mViewModel.setData(mNoteVo);
        // The presenter receives the view model, the note and gateway services, the scheduler
        // transformer and this fragment as its view, and it answers through the show*Result
        // methods.
        mPresenter = new NoteDetailPresenter(mViewModel, getDataLayer().getNoteService(), getDataLayer().getGateWayService(), transformSchedulers(), this);
        mBinding.setNoteItem(mViewModel);
        mBinding.setActionHandler(mPresenter);
        initViews();

        // Existing notes start a fetch whose result (showFetchDetailResult) clears the loading
        // state; add mode skips the fetch.
        if (!mViewModel.isAddNote()) {
            // 请求数据
            mPresenter.start();
        } else {
            // Add mode has no fetch to wait for, so the limit re-render in handlerUserNoteLimit is
            // allowed at once.
            isRerenderCbNoteOpen = true;
            CloudAltasManager.homepageAddNoteClick();
        }
        // Any press on the root view makes the read-only content text unfocusable again; returning
        // false lets the touch event go on to the other handlers.
        getView().getRootView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    requestFocusable(mTvNoteContent, false);
                }
                return false;
            }
        });

        // Same reset for presses inside the scroll content, which may not reach the root listener.
        final LinearLayout llParent = findView(R.id.ll_in_scroll_view);
        llParent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    requestFocusable(mTvNoteContent, false);
                }
                return false;
            }
        });

        // Started last because it depends only on isAddNote or isMyNote, which are known once the
        // view model is set.
        getUserDisplayName();
    }

    /**
     * The current user's name is fetched only in add or own-note mode, where it is placed in the
     * UserInfoDisplay of the result intent.
     */
    private void getUserDisplayName() {
        if (mViewModel.isAddNote() || mViewModel.isMyNote()) {
            UcManagerUtil.getUserNameAsync(UcManagerUtil.getUserId(), new IDisplayUserName() {
                @Override
                public void displayUserName(CharSequence userName) {
                    // An empty callback value keeps the previous name, which is "" at the start.
                    if (!TextUtils.isEmpty(userName)) {
                        mCurrentUserDisplayName = (String) userName;
                    }
                }
            });
        }
    }

    /**
     * Must run before mNoteStateView.showLoading in afterCreate, because it assigns
     * mNoteStateView.
     */
    private void initStateView() {
        mNoteStateView = findView(R.id.note_state_view);
        mSvContent = findView(R.id.sv_content);
        mNoteStateView.setEmptyDefaultImage(R.drawable.ele_note_icon_no_data);
        mNoteStateView.setEmptyTipString1(getResources().getString(R.string.ele_note_no_data_now));
    }

    /**
     * Builds the biz-view event name from the mode prefix and the note's bizView, e.g. add mode
     * with bizView "video" gives "add_note_top_biz_view_video".
     */
    private String getTriggerEventName() {
        return (mViewModel.isAddNote() ? "add_note_top_biz_view_" : "edit_note_top_biz_view_") + mViewModel.getData().getBizView();
    }

    /**
     * Looks up the widgets, fills them from the view model, wires every click, touch and text
     * listener, and picks the target-name or biz-view display; it relies on mViewModel having been
     * filled first.
     */
    private void initViews() {
        mRefreshLayout = findView(R.id.refresh_layout);
        mFlNoteDetailWrap = findView(R.id.fl_note_detail_wrap);
        mBizView = findView(R.id.rl_biz_view);
        mTvTargetName = findView(R.id.tv_target_name);
        mHeader = findView(R.id.header);
        mEtNote = findView(R.id.et_note);
        mCbNoteOpen = findView(R.id.cb_note_open);
        mTvNoteLength = findView(R.id.tv_content_length);
        mTvPraiseForEdit = findView(R.id.tv_praise_for_edit);
        mLLExcerpt = findView(R.id.ll_excerpt);
        mLLPraise = findView(R.id.ll_praise);
        mTvPraise = findView(R.id.tv_praise);
        mTvNoteContent = findView(R.id.tv_note_content);
        // Without a movement method the links in the content text would not react to taps.
        mTvNoteContent.setMovementMethod(LinkMovementMethod.getInstance());
        // 设置accessibility help 'Button'
        AccessibilityUtils.changeAccessibilityType(mLLExcerpt, Button.class.getName());
        AccessibilityUtils.changeAccessibilityType(mTvPraiseForEdit, Button.class.getName());
        AccessibilityUtils.changeAccessibilityType(mTvPraise, Button.class.getName());
        // The ink-display check uses the application context, so it works whether or not the
        // fragment's context is still attached.
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();

        // 阅读器 墨水屏显示两框背景色
        if (CommonUtil.isInkDisplay(context)) {
            mFlNoteDetailWrap.setBackgroundColor(context.getResources().getColor(R.color.ele_note_white));
        }

        mUserAvatarIv = findView(R.id.iv_note_avatar);
        mTvUserName = findView(R.id.tv_note_user_name);
        mTvFromUserName = findView(R.id.tv_from_user);
        mTvFromUserName = findView(R.id.tv_from_user);

        // Avatar and name lookups are started before the content is filled, because they depend
        // only on the user ids in the view model.
        setUserInfo();

        // 记录笔记原始内容, 注意与下面一条语句的先后顺序
        mNoteOrgContent = mViewModel.getContent();

        // 编辑笔记时需要初始化 设置光标位置
        mEtNote.setText(mViewModel.getContent());
        // Places the cursor after the last character, e.g. content of 12 characters gives
        // selection 12.
        mEtNote.setSelection(mEtNote.getText().toString().length());
        // 初始化笔记默认是否公开
        mCbNoteOpen.setChecked(mViewModel.getData().getOpen());
        // Toggling "open" changes the save button only for the user's own note, where checkChanged
        // compares the box with the stored open flag.
        mCbNoteOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mViewModel.isMyNote()) {
                    autoSetRightViewEnabledStatus();
                }
            }
        });

        // Once a long press has made the content focusable, the next press turns focusability off
        // again.
        mTvNoteContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && mTvNoteContent.isFocusable()) {
                    requestFocusable(mTvNoteContent, false);
                }
                return false;
            }
        });

        // 长按会出现复制按钮
        mTvNoteContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!mTvNoteContent.isFocusable()) {
                    requestFocusable(mTvNoteContent, true); // 不能获得焦点的话, 设置可编辑属性无效
                }
                // Returning false leaves the long press unconsumed, so the text view's own
                // long-press handling still runs.
                return false;
            }
        });


        // 点赞
        mTvPraiseForEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.needLogin(getContext())) {
                    return;
                }
                // Stays disabled until showPraiseResult or showCancelPraiseResult turns it back
                // on, so repeated taps cannot send duplicate requests.
                mTvPraiseForEdit.setEnabled(false);
                // 用户在编辑自己的笔记则要同步一次 笔记编辑框的数据
                if (mViewModel.isMyNote()) {
                    mViewModel.setContent(mEtNote.getText().toString());
                }
                mPresenter.doOrCancelPraise(mViewModel);
            }
        });
        // 点赞
        mLLPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.needLogin(getContext())) {
                    return;
                }
                // Turned back on by the praise or cancel-praise result callback.
                mLLPraise.setEnabled(false);
                mPresenter.doOrCancelPraise(mViewModel);
            }
        });
        // 引用
        mLLExcerpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.needLogin(getContext())) {
                    return;
                }
                // A note that is already excerpted sends no request.
                if (mViewModel.getData().getiExcerpted()) {
                    return;
                }
                // Both buttons stay disabled until showExcerptResult turns them back on, whatever
                // the result.
                mLLExcerpt.setEnabled(false);
                mLLPraise.setEnabled(false);
                mPresenter.doNoteExcerpt(mViewModel);
            }
        });

        mHeader.getCenterView().setText(R.string.ele_note_header_title);

        mHeader.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Analytics differ by mode; the keyboard is hidden before onBackKey, which may
                // open the save dialog.
                if (mViewModel.isAddNote()) {
                    BuryPointUtils.cancelSaveNote(getContext());
                } else if (mViewModel.isMyNote()) {
                    // 云图 编辑/回复/删除笔记_取消
                    CloudAltasManager.noteEditReturnClick();
                }
                AndroidUtil.hideIME(getActivity(), true);
                onBackKey();
            }
        });

        // Builds the header for the current mode. The next line disables the delete button even in
        // own-note mode, until a later initFragmentHeader call (after a fetch result or from
        // setViewStatusCompleted) enables it again.
        initFragmentHeader();
        mHeader.getRightInsideView().setEnabled(false);

        // The filter caps input at MAXLENGTH characters.
        mEtNote.setFilters(new InputFilter[]{new MaxToastInputFilter(getContext(), MAXLENGTH)});
        mEtNote.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Updates the counter, then sets the save button: for the user's own note it is
            // enabled only if checkChanged finds a change; in the other modes it is enabled only
            // if the text is non-empty, e.g. "" gives disabled and "a" gives enabled.
            @Override
            public void afterTextChanged(Editable s) {
                mTvNoteLength.setText(getWordsLengthHint());
                if (mViewModel.isMyNote()) {
                    // 当为我的笔记时, 需要比较两笔记内容来控制 保存按钮的置灰/点亮状态
                    autoSetRightViewEnabledStatus();
                } else {
                    setRightViewEnabledForce(true);
                }
                if (!mViewModel.isMyNote() && TextUtils.isEmpty(s.toString())) {
                    setRightViewEnabledForce(false);
                } else if (!mViewModel.isMyNote()) {
                    setRightViewEnabledForce(true);
                }

            }
        });

        // Sets the counter for the text placed in the editor above, since setting the text
        // happened before the watcher was attached.
        mTvNoteLength.setText(getWordsLengthHint());

        // The editor starts disabled; setViewStatusCompleted enables it again for the user's own
        // note.
        mEtNote.setEnabled(false);
        // Add mode: the save button follows the blank check, the delete slot stays disabled, and
        // the editor takes focus; own-note mode starts with save disabled until something changes.
        if (mViewModel.isAddNote()) {
            // 添加笔记时未输入文字则置灰保存按钮, 输入则点亮
            autoSetRightViewEnabledStatus();
            mHeader.getRightInsideView().setEnabled(false); // 添加笔记情况下右侧menu按钮不允许使用
            // et_note 获得焦点
            letEditTextGetFocus(mEtNote);
        } else if (mViewModel.isMyNote()) {
            // 我的笔记情况下,先置灰保存按钮，直至判定为有改变时点亮
            setRightViewEnabledForce(false);
        }

        /* ===start 下拉刷新相关==== */
        mRefreshLayout.setColorSchemeColors(CommonSkinUtils.getColor(getActivity(), R.color.navigation_title_second_pressed_color));
        // Pull-to-refresh is offered only for existing notes, since add mode has nothing to fetch.
        if (!mViewModel.isAddNote()) {
            mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (mViewModel == null) {
                        return;
                    }

                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.start();
                        }
                    };
                    // With the cache enabled, the cached detail for this note is cleared first and
                    // the fetch runs in the subscription whatever the clear result is; otherwise
                    // the fetch runs at once.
                    if (CacheDaoClearManager.isCacheDaoEnable()) {
                        CacheDaoClearManager.clearCacheDaoForNoteDetail(mViewModel.getNoteId())
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean isClearSuccess) {
                                        runnable.run();
                                    }
                                });
                    } else {
                        runnable.run();
                    }
                }
            });
        }
        /* ===end 下拉刷新相关==== */

        mEtNote.setCensorActionDelegate(GlobalCensorDelegate.INSTANCE().getDefault());

        mEtNote.setCheckStragtegy(17);
        mEtNote.setCensorHighlightTextColor(AppFacCfgUtil.getInstance().getSensitiveHighlightColor());


        // Display choice: with isInnerShowTargetName, or when the note has no bizData, the target
        // name is shown and the biz view is hidden; otherwise the biz view is shown with a 10dp
        // right margin for someone else's note and 120dp in the add or own-note modes.
        if (isInnerShowTargetName) {
            // 仅展示课程名称
            mTvTargetName.setText(mViewModel.getTargetName());
            mTvTargetName.setVisibility(View.VISIBLE);
            mBizView.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(mViewModel.getData().getBizData())) {
                mTvTargetName.setText(mViewModel.getTargetName());
                mTvTargetName.setVisibility(View.VISIBLE);
                mBizView.setVisibility(View.GONE);
            } else {
                mTvTargetName.setVisibility(View.GONE);
                mBizView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBizView.getLayoutParams();
                // 不是自己的笔记
                if (!mViewModel.isMyNote() && !mViewModel.isAddNote()) {
                    layoutParams.setMargins(0, 0, DensityUtils.dpToPx(10), 0);
                } else {
                    layoutParams.setMargins(0, 0, DensityUtils.dpToPx(120), 0);
                }

                // 只针对加载 BIZVIEW
                mBizView.setNeedInterceptTouch(ConfigData.getInstance().isDowngradeLimit());
                // Loads the biz view for the note's bizData under the name from
                // getTriggerEventName; the showFetchDetailResult refresh branch repeats this call.
                CommonUtil.triggerBizViewEvent(getActivity(), getTriggerEventName(), mBizView, mViewModel.getData().getBizData(), mOtherData, false);
            }
        }
    }

    /**
     * The avatar and user name are loaded only for someone else's note; the excerpt-source name is
     * loaded for every existing note, including the user's own.
     */
    private void setUserInfo() {
        if (!mViewModel.isMyNote() && !mViewModel.isAddNote()) {
            NDAvatarLoader.with(getActivity())
                    .uid(mViewModel.getData().getUserId())
                    .invalidateCache()
                    .forceSize(android.widget.FrameLayout.LayoutParams.MATCH_PARENT)
                    .into(mUserAvatarIv);
            setUserName(); // 非自己的笔记, 设置用户名, 如果设置过头像但本地缓存中一直没有用户名的情况也可以在此处理
        }

        // 真正引用别人的笔记
        if (!mViewModel.isAddNote()) {
            setFromUserName();
        }
    }

    private void setUserName() {
        if (mTvUserName == null || mViewModel.getData() == null) {
            return;
        }

        // Ids of zero or less skip the name lookup, and so do the own-note and add modes.
        if (mViewModel.getData().getUserId() > 0 && !mViewModel.isMyNote() && !mViewModel.isAddNote()) {
            UcManagerUtil.setUserNameById(getActivity(), mViewModel.getData().getUserId(), mTvUserName);
        }
    }

    private void setFromUserName() {
        if (mTvFromUserName == null || mViewModel.getData() == null) {
            return;
        }

        // The source-user name is shown only when an excerpt source id exists (> 0) and the view
        // model reports the note as excerpted.
        if (mViewModel.getData().getExcerptFromUserId() > 0 && mViewModel.isFromExcepted()) {
            UcManagerUtil.setUserNameById(getActivity(), mViewModel.getData().getExcerptFromUserId(), mTvFromUserName);
        }
    }


    /**
     * Maps the mode to a header: add gives 1; own note gives 2, or 3 under the downgrade limit
     * (read-only, like someone else's note); someone else's note gives 3. It is called again after
     * fetch, save, delete and report results to rebind the buttons and their listeners.
     */
    private void initFragmentHeader() {
        if (getActivity() == null) {
            return;
        }

        int headerType = 0;

        if (mViewModel.isAddNote()) {
            // 添加笔记
            headerType = 1;
        } else if (mViewModel.isMyNote()) {
            headerType = 2;
            if (ConfigData.getInstance().isDowngradeLimit()) {
                headerType = 3;
            }
        } else {
            // 查看非自己笔记
            headerType = 3;
        }

        // Only 1, 2 and 3 can occur, so one of the three builders always runs once an activity is
        // present.
        switch (headerType) {
            case 1:
                initHeaderByAddNote();
                break;
            case 2:
                initHeaderByViewOrEditMyNote();
                break;
            case 3:
                initHeaderByViewOthersNote();
                break;

        }
    }

    /**
     * Add-mode header: the delete slot is hidden and the save button checks for blank text before
     * censorAction(false) creates the note.
     */
    private void initHeaderByAddNote() {
        AccessibilityUtils.changeAccessibilityType(mHeader.getRightView(), Button.class.getName());
        mHeader.getRightView().setContentDescription(getString(R.string.ele_note_barrier_help_save));
        BuryPointUtils.openAddNote(getContext());
        CloudAltasManager.noteEditEnteringLoad("addNote");

        // 隐藏左侧控件
        mHeader.getRightInsideView().setVisibility(View.INVISIBLE);

        // initViews later runs autoSetRightViewEnabledStatus, which overrides this with the
        // blank-text check.
        setRightViewEnabledForce(true);

        mHeader.bindRightView(R.drawable.ele_note_btn_save_selector, null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blank content shows a toast and sends no request.
                        if (CommonUtil.isBlankNote(mEtNote.getText().toString())) {
                            ToastUtils.display(getContext(), getResources().getString(R.string.ele_note_empty_tip));
                            return;
                        }

                        censorAction(false);
                    }
                });
    }

    /**
     * Own-note header: save with blank text opens the delete dialog, otherwise it runs
     * censorAction(true); the delete button opens the delete dialog too.
     */
    private void initHeaderByViewOrEditMyNote() {
        BuryPointUtils.openEditNote(getContext());
        CloudAltasManager.noteEditEnteringLoad("editNote");
        BuryPointUtils.changeNote(getContext());
        CloudAltasManager.homepageEditNoteClick();

        AccessibilityUtils.changeAccessibilityType(mHeader.getRightInsideView(), Button.class.getName());
        AccessibilityUtils.changeAccessibilityType(mHeader.getRightView(), Button.class.getName());
        mHeader.getRightInsideView().setContentDescription(getString(R.string.ele_note_barrier_help_delete));
        mHeader.getRightView().setContentDescription(getString(R.string.ele_note_barrier_help_save));
        Map<String, String> map = new HashMap<>();
        map.put("op_time", CommonUtil.getCurrentDateTimeStr());
        map.put("object_id", mViewModel.getData().getId());
        map.put("modifiable", "1");
        CloudAltasUtils.onEvent("e101_note_view", map);

        // 保存按钮
        mHeader.bindRightView(R.drawable.ele_note_btn_save_selector, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtil.hideIME(getActivity(), true);

                // Saving an emptied note is turned into a delete confirmation, so no empty note is
                // sent as an update.
                if (CommonUtil.isBlankNote(mEtNote.getText().toString())) {
                    // 编辑内容被改变且内容为空弹出删除对话框
                    showDelDialog();
                } else {
                    censorAction(true);
                }
            }
        });
        // Recomputes the save state from checkChanged, so a rebuilt header keeps matching the
        // current edits.
        autoSetRightViewEnabledStatus(); // 控制右侧菜单menu置灰

        // 删除按钮
        mHeader.getRightInsideView().setVisibility(View.VISIBLE);
        mHeader.bindRightInsideView(R.drawable.ele_note_btn_del_selector, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryPointUtils.deleteClick(getContext());
                CloudAltasManager.noteEditTryDeleteNoteClick();
                showDelDialog();
            }
        });
        // Turns delete back on after doUpdateNote or delNote disabled it, when a result callback
        // rebuilds the header.
        mHeader.getRightInsideView().setEnabled(true);
    }

    /**
     * Header for someone else's note: the right view becomes the report button. Under the
     * downgrade limit with no report yet, the text is empty and the bound click does nothing; once
     * reported, the "reported" text has no listener; otherwise a tap opens the report dialog.
     */
    private void initHeaderByViewOthersNote() {
        Map<String, String> map = new HashMap<>();
        map.put("op_time", CommonUtil.getCurrentDateTimeStr());
        map.put("object_id", mViewModel.getData().getId());
        map.put("modifiable", "0");
        CloudAltasUtils.onEvent("e101_note_view", map);
        // 隐藏左侧menu
        mHeader.getRightInsideView().setVisibility(View.INVISIBLE);

        // 获取举报状态
        boolean isReported = mViewModel.getData().getiReported();

        // 管理 非我的笔记逻辑
        // 已举报则显示已举报且不可点击, 否则显示举报; 降级限流且未举报时不显示
        String text;
        if (ConfigData.getInstance().isDowngradeLimit() && !isReported) {
            text = "";
        } else {
            text = getResources().getString(isReported ? R.string.ele_note_report_yet : R.string.ele_note_report);
        }
        mHeader.bindRightView(0, text, isReported ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.needLogin(getContext())) {
                    return;
                }

                if (!ConfigData.getInstance().isDowngradeLimit()) {
                    showReportDialog();
                }
            }
        });

        AccessibilityUtils.changeAccessibilityType(mHeader.getRightView(), Button.class.getName());

    }


    /**
     * When censor checking is enabled, the editor text is checked asynchronously and the save goes
     * ahead only if the result is not intercepted; otherwise the save runs directly.
     */
    private void censorAction(final boolean isUpdateNote) {
        boolean censorCheckEnable = AppFacCfgUtil.getInstance().isCensorCheckEnable();
        if (censorCheckEnable) {
            // 是否需要净化
            mEtNote.getEditDataWithCensorCheckAsync(new CensorProgressListener() {
                @Override
                public void onCensorStart() {

                }

                @Override
                public void onCensorResult(CensorResult result) {
                    if (!result.isShouldIntercept()) {
                        // 净化检查通过
                        noteAction(isUpdateNote);
                    } else {
                        // 净化检查不通过
                        ToastUtils.display(getContext(), getResources().getString(R.string.ele_note_censor_check_error));
                    }
                }

                @Override
                public void onCensorFailure(Throwable e) {

                }
            });
        } else {
            // 不进行净化
            noteAction(isUpdateNote);
        }
    }

    /**
     * Routes to an update for an existing own note or to a create in add mode, depending on which
     * header bound the save button.
     */
    private void noteAction(boolean isUpdateNote){

        if (isUpdateNote) {
            doUpdateNote();
            return;
        }

        doAddNote();
    }

    /**
     * Save and editor are disabled before the request, so a second tap cannot create a duplicate;
     * the result callbacks restore them through initFragmentHeader or setViewStatusCompleted.
     */
    private void doAddNote() {
        setRightViewEnabledForce(false);
        mEtNote.setEnabled(false);
        mPresenter.addNote(generateNoteForCreate());
    }

    private void doUpdateNote() {
        // 置灰对话框中的保存按钮和菜单中的删除按钮, 防止重复提交, stats(提交当前编辑未改变)
        setRightViewEnabledForce(false);
        mHeader.getRightInsideView().setEnabled(false);

        //重点监测笔记开放事件
        if (mCbNoteOpen.isChecked()) {
            // The open event is sent only when the note is being saved as open.
            Map<String, String> map = new HashMap<>();
            map.put("op_time", CommonUtil.getCurrentDateTimeStr());
            map.put("object_id", mViewModel.getNoteId());
            CloudAltasUtils.onEvent("e101_note_open", map, 2);
        }

        Map<String, String> map = new HashMap<>();
        map.put("op_time", CommonUtil.getCurrentDateTimeStr());
        map.put("object_id", mViewModel.getNoteId());
        CloudAltasUtils.onEvent("e101_note_modify", map);

        // The update carries the note id, the new fields, and the target and custom ids from the
        // view model.
        mPresenter.updateNote(mViewModel.getData().getId(), generateNoteForUpdate(), mViewModel.getTargetId(), mViewModel.getCustomId());
    }

    /**
     * Content and the open flag come from the widgets; target, biz view, biz params and name come
     * from the view-model data; bizUrl and contextId come from the launch arguments.
     */
    private NoteForCreate generateNoteForCreate() {
        NoteForCreate noteForCreate = new NoteForCreate();
        noteForCreate.setTargetId(mViewModel.getData().getTargetId());
        noteForCreate.setBizUrl(mBizUrl);
        noteForCreate.setOpen(mCbNoteOpen.isChecked());
        noteForCreate.setContent(mEtNote.getText().toString());
        noteForCreate.setBizView(mViewModel.getData().getBizView());
        noteForCreate.setBizParam(mViewModel.getData().getBizData());
        noteForCreate.setTargetName(mViewModel.getData().getTargetName());
        noteForCreate.setContextId(mContextId);
        return noteForCreate;
    }

    private NoteForUpdate generateNoteForUpdate() {
        // Example: with isUserNoteLimit true and the box checked, the update is still sent with
        // open = false.
        NoteForUpdate noteForUpdate = new NoteForUpdate();
        noteForUpdate.setContent(mEtNote.getText().toString());
        // 是否被限制编辑, 被限制的情况下, 默认设置为do not open
        noteForUpdate.setOpen((!isUserNoteLimit) ? mCbNoteOpen.isChecked() : false);
        noteForUpdate.setBizUrl(mBizUrl);
        noteForUpdate.setTargetId(mViewModel.getData().getTargetId());
        noteForUpdate.setTargetName(mViewModel.getData().getTargetName()); // 用以前的数据进行更新, 如果之前没有创建则此处传空
        return noteForUpdate;
    }

    /**
     * Disables save and delete until showDeleteResult either finishes the page or rebuilds the
     * header.
     */
    private void delNote() {
        // 置灰对话框中的保存按钮和菜单中的删除按钮, 防止重复提交, stats(提交当前内容为空)
        setRightViewEnabledForce(false);
        mHeader.getRightInsideView().setEnabled(false);
        mPresenter.deleteNote(mViewModel.getNoteId(), mViewModel.getTargetId(), mViewModel.getCustomId());
    }

    /**
     * Counts the characters in the editor, e.g. 37 characters give "37/400"; a null editor gives
     * "0/400".
     */
    private String getWordsLengthHint() {
        int len = 0;
        if (mEtNote != null) {
            len = mEtNote.getText().toString().length();
        }
        return len + "/" + MAXLENGTH;

    }

    /**
     * For the user's own note, any difference in text or open flag opens the save dialog, e.g.
     * stored open true with the box now unchecked; every other case finishes at once.
     */
    public void onBackKey() {

        if (mViewModel.isMyNote() && mCbNoteOpen != null) {
            // 在回退的时候进行比较文字是否需要提示是否需要保存的对话框, stats(未被限制)
            if (mViewModel.getData().getOpen() !=  mCbNoteOpen.isChecked() || !(mEtNote.getText().toString().equals(mNoteOrgContent))) {
                showSaveDialog();
            } else {
                doFinish();
            }
        } else {
            doFinish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_note_fragment_note_detail;
    }

    /**
     * Called by the presenter for network failures; it only shows a toast.
     */
    @Override
    public void showNetError() {
        CommonUtil.toastNetError(getContext());
    }

    /**
     * Stores the report flag before rebuilding the header, so the right button switches to its
     * "reported" state with no listener.
     */
    @Override
    public void showReportResult(boolean result) {
        mViewModel.getData().setiReported(result);
        initFragmentHeader();

        if (!result) {
            ToastUtils.displayLong(getContext(), getResources().getString(R.string.ele_note_report_failure));
        } else {
            ToastUtils.displayLong(getContext(), getResources().getString(R.string.ele_note_report_success));
            reportOperation();
            // The stored count plus this report is checked against 4, e.g. a stored 3 gives 4 and
            // posts a del_note change event, while a stored 2 gives 3 and posts nothing.
            if (mViewModel.getData().getReportCount() + 1 >= 4) {
                EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(mViewModel.getData()).setType("ele_note_cmp.del_note"));
            }
        }
    }

    /**
     * On success: analytics, a recorded delete operation, a del_note event, the edit-result event
     * with null content, a toast, then doFinish. On failure the header is rebuilt to restore the
     * disabled buttons.
     */
    @Override
    public void showDeleteResult(boolean result) {

        if (result) {
            BuryPointUtils.deleteNoteSuccess(getContext());
            // 云图 编辑/回复/删除笔记页_确认删除笔记
            CloudAltasManager.deleteNoteConfirmClick();
            deleteOperation();
            EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(mViewModel.getData()).setType("ele_note_cmp.del_note"));
            // Falls back to the application context when the fragment's context is null, so the
            // result event is still sent.
            Context context = getContext();
            if (context == null) {
                context = getAppContext();
            }
            CommonUtil.triggerNoteEditResultEvent(context, mTriggerEventName, null, mViewModel.getData().getId(), mOtherData);
            ToastUtils.displayLong(getContext(), getResources().getString(R.string.ele_note_del_success));
            doFinish();
        } else {
            ToastUtils.displayLong(getContext(), getResources().getString(R.string.ele_note_del_failure));
            // 恢复删除/保存按钮状态
            initFragmentHeader();
        }
    }

    /**
     * Serves both plain fetches and successful saves, which arrive with doFinish set. A network
     * error, or a null note after an id-only launch, closes the activity; a null note outside a
     * save also closes it; otherwise the data is applied and events are posted, then the page
     * either closes with a result or refreshes.
     */
    @Override
    public void showFetchDetailResult(NoteVo noteVo, boolean isNewAdd, Throwable error) {
        // While notes are disabled by config, results are ignored, so the disabled-state view
        // stays.
        if (!isNoteViable) {
            return;
        }

        /* ===start 下拉刷新相关==== */
        if (mRefreshLayout != null) {
            // Stops the pull-to-refresh spinner whatever the outcome.
            mRefreshLayout.setRefreshing(false);
        }
        /* ===end 下拉刷新相关==== */

        mSvContent.setVisibility(View.VISIBLE);
        mNoteStateView.setVisibility(View.GONE);
        mNoteStateView.showContent();

        // A NetworkException is checked first, so it closes the page even when a partial note came
        // back.
        if (error != null && error instanceof NetworkException) {
            // 网络错误
            ToastUtils.display(getContext(), getResources().getString(R.string.ele_note_dat_network_error));
            // 网络异常 finish 化界面
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (noteVo == null && mOnlyNoteId) {
            // 请求详情异常
            ToastUtils.displayLong(getContext(), getResources().getString(R.string.ele_note_fetch_note_detail_failure));
            // 请求详情异常 finish 化界面
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            // Own-note mode gives focus to the editor before the remaining branches are checked.
            if (mViewModel.isMyNote()) {
                letEditTextGetFocus(mEtNote);
            }

            if (noteVo == null && !doFinish) {
                // 请求详情异常
                ToastUtils.displayLong(getContext(), getResources().getString(R.string.ele_note_fetch_note_detail_failure));
                // 请求详情异常 finish 化界面
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else {

                // A fetch result has arrived, so handlerUserNoteLimit may now re-render the open
                // checkbox.
                isRerenderCbNoteOpen = true;
                if (noteVo != null) {
                    // Non-null data replaces the view model's data and clears mOnlyNoteId, so a
                    // later null refresh does not take the id-only branch.
                    mViewModel.setData(noteVo);
                    mOnlyNoteId = false;
                }


                if (mViewModel.isMyNote()) {
                    letEditTextGetFocus(mEtNote);
                }

                // Event type: a new note posts add_note; otherwise my_note_reported_4_times is
                // posted when isMyNoteAndReportedMoreThanFour is true, and edit_note when it is
                // not.
                if (isNewAdd) {
                    EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(mViewModel.getData()).setType("ele_note_cmp.add_note"));
                } else {
                    EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(mViewModel.getData()).setType(mViewModel.isMyNoteAndReportedMoreThanFour() ? "ele_note_cmp.my_note_reported_4_times" : "ele_note_cmp.edit_note"));
                }

                // Sent on every successful result, carrying the current content and id.
                CommonUtil.triggerNoteEditResultEvent(getContext(), mTriggerEventName, mViewModel.getData().getContent(), mViewModel.getData().getId(), mOtherData);

                // Save branch: record the add/edit operation, show the toast, hide the keyboard,
                // optionally return the saved note, then finish.
                if (doFinish) {
                    // 编辑成功后 提示保存成功 化界面
                    addEditOperation();
                    ToastUtils.displayLong(getActivity(), getResources().getString(R.string.ele_note_save_success));
                    if (getActivity() != null) {
                        AndroidUtil.hideIME(getActivity(), true);
                        // The note gets the current user's name and avatar before Jackson
                        // serializes it; if serialization throws, RESULT_OK is still set without
                        // the extra.
                        if(isForResult){
                            Intent intent = new Intent();
                            if(noteVo != null) {
                                UserInfoDisplay userInfoDisplay = new UserInfoDisplay();
                                userInfoDisplay.setDisplayName(mCurrentUserDisplayName);
                                userInfoDisplay.setIcon(UcManagerUtil.getCurrentUserAvatar());
                                noteVo.setUserInfoVo(userInfoDisplay);
                            }
                            try {
                                intent.putExtra("note_vo", new ObjectMapper().writeValueAsString(noteVo));
                            } catch (JsonProcessingException e) {
                                e.printStackTrace();
                            }
                            getActivity().setResult(Activity.RESULT_OK, intent);
                        }
                        getActivity().finish();
                    }
                } else {
                    // 请求详情成功 刷新界面
                    initFragmentHeader();
                    // Rebinding after setData makes the layout show the fetched values.
                    mViewModel.notifyPropertyChanged();

                    if (noteVo != null) {
                        // The fetched content becomes the new baseline, so checkChanged compares
                        // against the server copy.
                        mNoteOrgContent = noteVo.getContent();
                    }

                    // The biz view is reloaded because the fetched bizData may differ from the
                    // launch data.
                    if (isInnerShowTargetName) {
                        // 仅展示课程名称
                        mTvTargetName.setText(mViewModel.getTargetName());
                    } else {
                        // 重新加载下 BIZVIEW
                        mBizView.setNeedInterceptTouch(ConfigData.getInstance().isDowngradeLimit());
                        CommonUtil.triggerBizViewEvent(getActivity(), getTriggerEventName(), mBizView, mViewModel.getData().getBizData(), mOtherData, false);
                    }

                    // Shows the read-only notice after each refresh of the user's own note while
                    // the downgrade limit is on.
                    showNoticeWhenMyNoteInDowngradeLimit();
                }

            }
        }
    }

    /**
     * The notice appears only when the note is the user's own and the downgrade limit is on.
     */
    private void showNoticeWhenMyNoteInDowngradeLimit() {
        if (mViewModel.isMyNote() && ConfigData.getInstance().isDowngradeLimit()) {
            ToastUtils.display(getContext(), R.string.ele_note_downgrade_function_limit_notice);
        }

    }

    /**
     * Merges the saved note into the view model; on success it sets doFinish before delegating to
     * showFetchDetailResult, so that call closes the page. On a null note it restores the header
     * and rebinds.
     */
    @Override
    public void showAddOrUpdateResult(NoteVo note, boolean isNewAdd) {
        mViewModel.mergeData(note);

        if (note != null) {
            BuryPointUtils.saveNote(getContext(), note.getContent(), mViewModel.isOpen() ? "1" : "0");
            // 云图 编辑/回复/删除笔记页_保存
            CloudAltasManager.noteEditSaveClick(note.getContent(), mViewModel.isOpen() ? "1" : "0");
            // 待确认记录的开关设置
            if (isNewAdd && mViewModel.isOpen()) {
                // For a newly created note that is open, the open event is sent here, since
                // doUpdateNote is not on the create path.
                Map<String, String> map = new HashMap<>();
                map.put("op_time", CommonUtil.getCurrentDateTimeStr());
                map.put("object_id", mViewModel.getNoteId());
                CloudAltasUtils.onEvent("e101_note_open", map, 2);
            }

            // Must be set before the next call, or showFetchDetailResult would refresh instead of
            // finishing.
            doFinish = true;
            showFetchDetailResult(note, isNewAdd, null);
            setViewStatusCompleted();
        } else {
            // 保存失败
            ToastUtils.displayLong(getContext(), getResources().getString(R.string.ele_note_save_failure));
            // Rebuilding the header turns save and delete back on after the request disabled them.
            initFragmentHeader();
            mViewModel.notifyPropertyChanged();
        }
    }

    /**
     * Captures the editor text before mergeData(null) and the header rebuild, then writes it back
     * into the view-model data before notifyPropertyChanged, so the rebinding shows the user's
     * text when restoreEditorText is true.
     */
    @Override
    public void showAddOrUpdateResultFailure(String message, boolean restoreEditorText) {
        String etNoteContent = "";
        if (restoreEditorText) {
            etNoteContent = mEtNote.getText().toString();
        }

        mViewModel.mergeData(null);

        // An empty message shows no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.displayLong(getContext(), message);
        }

        initFragmentHeader();

        if (restoreEditorText) {
            mViewModel.getData().setContent(etNoteContent);
        }

        mViewModel.notifyPropertyChanged();
    }

    /**
     * On success it marks the note excerpted, records the operation, and posts two events:
     * edit_note for this note and edit_excerpt for the new note built from the result and this
     * note's biz data and user id.
     */
    @Override
    public void showExcerptResult(Note data) {
        if (data != null) {
            BuryPointUtils.excerptSuccess(getContext());
            // 云图 列表页_喜欢笔记
            CloudAltasManager.allNotesExcerptClick();

            mViewModel.setIExceptedNum(true);
            excerptOperation();
            EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(mViewModel.getData()).setType("ele_note_cmp.edit_note")); // 编辑 note----点赞的数量

            // The new note takes bizData, bizView and userId from the current note's data.
            NoteVo noteVo = CommonUtil.jointNoteVoByNote(data, mViewModel.getData().getBizData(), mViewModel.getData().getBizView(), mViewModel.getData().getUserId());
            EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(noteVo).setType("ele_note_cmp.edit_excerpt"));
        } else {
            ToastUtils.displayLong(getContext(), getResources().getString(R.string.ele_note_excerpt_failure));
        }
        // The excerpt and praise buttons are enabled again after every result, whether it succeeded or failed.
        mLLExcerpt.setEnabled(true);
        mLLPraise.setEnabled(true);
    }


    /**
     * On success it announces through accessibility, marks the note praised, updates the count,
     * toggles the praise operation, posts edit_note and animates; both praise buttons are turned
     * back on in every case.
     */
    @Override
    public void showPraiseResult(boolean isSuccess) {
        if (isSuccess) {
            // false selects the "praise succeeded" announcement; the cancel path passes true for
            // the "cancel praise" text.
            praiseActionAccessibility(false);
            BuryPointUtils.praiseSuccess(getContext());
            // 云图 列表页_点赞笔记
            CloudAltasManager.homepageLikeClick();
            mViewModel.setIPraisedAndUpdateNum(true);
            praiseOperation();
            EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(mViewModel.getData()).setType("ele_note_cmp.edit_note")); // 编辑 note----点赞的数量
            startAnimation();
        } else {
            ToastUtils.displayLong(getContext(), getResources().getString(R.string.ele_note_praise_failure));
        }

        mLLPraise.setEnabled(true);
        mTvPraiseForEdit.setEnabled(true);

    }

    /**
     * Mirrors showPraiseResult without the animation; a successful cancel clears a recorded praise
     * operation in praiseOperation.
     */
    @Override
    public void showCancelPraiseResult(boolean isSuccess) {
        if (isSuccess) {
            BuryPointUtils.cancelPraiseSuccess(getContext());
            CloudAltasManager.homepageCancellikeClick();
            praiseActionAccessibility(true);
            mViewModel.setIPraisedAndUpdateNum(false);
            praiseOperation();
            EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(mViewModel.getData()).setType("ele_note_cmp.edit_note")); // 编辑 note----点赞的数量
        } else {
            ToastUtils.displayLong(getContext(), getResources().getString(R.string.ele_note_cancel_praise_failure));
        }

        mLLPraise.setEnabled(true);
        mTvPraiseForEdit.setEnabled(true);

    }

    /**
     * announceForAccessibility exists from API 16; with no context an empty string is announced.
     */
    @TargetApi(16)
    private void praiseActionAccessibility(boolean isPraised) {
        Context context = getContext();
        String text = "";
        if (context != null) {
            text = context.getString(isPraised ? R.string.ele_note_barrier_help_cancel_praise : R.string.ele_note_barrier_help_praise_success);
        }
        mTvNoteLength.announceForAccessibility(text);// announceForAccessibility 代替Toast达到提示accessibility功能
    }

    /**
     * Skipped once the fragment is detached or not added, because loading the animation needs a
     * context; only the visible praise views animate.
     */
    private void startAnimation() {

        if (isDetached() || !isAdded()) {
            return;
        }

        if (mTvPraise != null && mTvPraise.getVisibility() == View.VISIBLE) {
            mTvPraise.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ele_note_praise_anim));
        }

        if (mTvPraiseForEdit != null && mTvPraiseForEdit.getVisibility() == View.VISIBLE) {
            mTvPraiseForEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ele_note_praise_anim));
        }
    }

    /**
     * Each dialog type is shown under its own tag through safeShowDialogFragment.
     */
    private void showSaveDialog() {
        CommonUtil.safeShowDialogFragment(getActivity().getSupportFragmentManager(), new CommonUtil.IDialogBuilder<CommonConfirmDlg>() {
            @Override
            public CommonConfirmDlg build() {
                return createSaveDialog();
            }
        }, "tag_save_dialog");
    }

    private void showDelDialog() {
        CommonUtil.safeShowDialogFragment(getActivity().getSupportFragmentManager(), new CommonUtil.IDialogBuilder<CommonConfirmDlg>() {
            @Override
            public CommonConfirmDlg build() {
                return createDelDialog();
            }
        }, "tag_del_dialog");
    }

    private void showReportDialog() {
        CommonUtil.safeShowDialogFragment(getActivity().getSupportFragmentManager(), new CommonUtil.IDialogBuilder<CommonConfirmDlg>() {
            @Override
            public CommonConfirmDlg build() {
                return createReportDialog();
            }
        }, "tag_report_dialog");
    }

    /**
     * Left button: dismiss and finish without saving; right button: dismiss and stay.
     */
    private CommonConfirmDlg createSaveDialog() {
        final CommonConfirmDlg myDialog = new CommonConfirmDlg();
        myDialog.setContent(getString(R.string.ele_note_dialog_not_saved_to_exit));
        myDialog.setLeftBtn(getString(R.string.ele_note_dialog_exit));
        myDialog.setRightBtn(getString(R.string.ele_note_dialog_cancel));
        myDialog.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnSingleClickListener() {
            }

            @Override
            public void OnLeftClickListener() {
                myDialog.dismiss();
                doFinish();
            }

            @Override
            public void OnRightClickListener() {
                myDialog.dismiss();
            }
        });

        return myDialog;
    }

    /**
     * Left button: start the delete before dismissing; right button: send the cancel analytics and
     * dismiss.
     */
    private CommonConfirmDlg createDelDialog() {
        final CommonConfirmDlg myDialog = new CommonConfirmDlg();
        myDialog.setContent(getString(R.string.ele_note_dialog_hint_del_note));
        myDialog.setLeftBtn(getString(R.string.ele_note_dialog_del));
        myDialog.setRightBtn(getString(R.string.ele_note_dialog_cancel));
        myDialog.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnSingleClickListener() {
            }

            @Override
            public void OnLeftClickListener() {
                delNote();
                myDialog.dismiss();
            }

            @Override
            public void OnRightClickListener() {
                BuryPointUtils.cancelDeleteNote(getContext());
                // 云图 编辑/回复/删除笔记页_尝试删除笔记_取消
                CloudAltasManager.deleteNoteCancelClick();
                myDialog.dismiss();
            }
        });

        return myDialog;
    }

    /**
     * Left button: send the report request and the inform event, then dismiss; the outcome arrives
     * in showReportResult.
     */
    private CommonConfirmDlg createReportDialog() {
        final CommonConfirmDlg myDialog = new CommonConfirmDlg();
        myDialog.setContent(getString(R.string.ele_note_dialog_hint_report_note));
        myDialog.setLeftBtn(getString(R.string.ele_note_dialog_report));
        myDialog.setRightBtn(getString(R.string.ele_note_dialog_cancel));
        myDialog.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnSingleClickListener() {

            }

            @Override
            public void OnLeftClickListener() {
                mPresenter.report(mViewModel.getNoteId());
                Map<String, String> map = new HashMap<>();
                map.put("op_time", CommonUtil.getCurrentDateTimeStr());
                map.put("object_id", mViewModel.getNoteId());
                // 待确认事件记录
                CloudAltasUtils.onEvent("e101_note_inform", map);
                myDialog.dismiss();
            }

            @Override
            public void OnRightClickListener() {
                myDialog.dismiss();
            }
        });

        return myDialog;
    }


    /**
     * Enables the editor for the user's own note and rebuilds the header; it does nothing while
     * notes are disabled by config.
     */
    @Override
    public void setViewStatusCompleted() {
        if(isNoteViable){
            // 设置EditText可编辑
            if (mViewModel.isMyNote()) {
                mEtNote.setEnabled(true);
            }
            initFragmentHeader();
        }


    }


    /**
     * Add mode enables save for any non-blank text; the other modes enable it only when
     * checkChanged finds a change.
     */
    private void autoSetRightViewEnabledStatus() {
        if (mViewModel.isAddNote()) {
            setRightViewEnabledForce(!CommonUtil.isBlankNote(mEtNote.getText().toString()));
            return;
        }

        setRightViewEnabledForce(checkChanged());
    }

    /**
     * Example: baseline "hello", editor "hello", box equal to the stored flag gives false; editing
     * to "hello!" or toggling the box gives true.
     */
    private boolean checkChanged() {
        return !(mEtNote.getText().toString().equals(mNoteOrgContent)) || (mCbNoteOpen.isChecked() != mViewModel.getData().getOpen());
    }


    /**
     * The save icon changes between its enabled and disabled drawables only in own-note mode; in
     * the other modes only the enabled state changes.
     */
    private void setRightViewEnabledForce(boolean enabled) {
        mHeader.getRightView().setEnabled(enabled);

        // 对 我的编辑笔记页显示保存图标
        if (mViewModel.isMyNote()) {
            if (enabled) {
                mHeader.getRightView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ele_note_btn_save_selector, 0);
            } else {
                mHeader.getRightView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ele_note_ic_save_not_enabled, 0);
            }
        }
    }

    /**
     * 获取EditText的焦点
     */
    private void letEditTextGetFocus(CensorTextEditor editText) {
        // Focusable in touch mode must be set, or requestFocusFromTouch cannot move focus to the
        // editor.
        if (editText != null) {
            // 请求获得焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            editText.requestFocusFromTouch();

            AndroidUtil.hideIME(getActivity(), false);
        }
    }

    /**
     * Sets both focusable flags before asking for focus; false is used to drop focus from the
     * read-only content text, true lets a long press select it.
     */
    private void requestFocusable(final View view, boolean focusable) {
        view.setFocusable(focusable);
        view.setFocusableInTouchMode(focusable);
        view.requestFocus();
    }

    /**
     * Stores both flags first, so the later checks in showFetchDetailResult,
     * setViewStatusCompleted and generateNoteForUpdate use them, then updates the screen.
     */
    @Override
    public void onConfigObtain(Map<String, Boolean> configMap) {
        boolean isNoteViable = configMap.get("note_viable");
        boolean isUserNoteLimit = configMap.get("user_note_limit");
        this.isNoteViable = isNoteViable;
        this.isUserNoteLimit = isUserNoteLimit;
        showNoteViable(isNoteViable);
        handlerUserNoteLimit(isNoteViable, isUserNoteLimit);
    }

    /**
     * Disabled notes show the empty state with the disabled text and hide the content and the save
     * button; in add mode, enabled notes reveal the content in place of the loading view.
     */
    private void showNoteViable(boolean isNoteViable){
        // 笔记禁用
        if (!isNoteViable){
            mNoteStateView.setEmptyTipString1(getResources().getString(R.string.ele_note_disable));
            mNoteStateView.showEmpty();
            mNoteStateView.setVisibility(View.VISIBLE);
            mSvContent.setVisibility(View.GONE);
            mHeader.getRightView().setVisibility(View.GONE);
        }else if (mViewModel.isAddNote()){
            mNoteStateView.setVisibility(View.GONE);
            mSvContent.setVisibility(View.VISIBLE);
        }

    }

    /**
     * In add mode under the limit, the note is forced to not open; the limit then reaches the
     * binding only once isRerenderCbNoteOpen allows the checkbox to be redrawn.
     */
    private void handlerUserNoteLimit(boolean isNoteViable, boolean isUserNoteLimit) {
        if (isNoteViable) {
            if (mViewModel.isAddNote() && isUserNoteLimit) {
                mViewModel.getData().setOpen(false);
            }
            if (mCbNoteOpen != null && isRerenderCbNoteOpen) {
                mViewModel.setUserNoteLimit(isUserNoteLimit);
                // 重绘控件
                mViewModel.notifyPropertyChanged();
            }
        }
    }

    /* ===start 我的笔记取消举报后更新列表相关的===== */
    private void praiseOperation() {
        // Works as a toggle: the first praise or cancel records a praise operation, the next one
        // clears it, e.g. praise then cancel leaves null; after any other operation type the
        // record is left as it is.
        if (mOperation == null) {
            mOperation = new Operation(mNoteVo.getId(), "type_praise");
        } else {
            String operationType = mOperation.getOperationType();
            if ("type_praise".equals(operationType)) { // 将上个操作状态取消掉
                mOperation = null;
            }
        }
    }

    /**
     * Delete, add/edit, report and excerpt each create the record or overwrite its type, always
     * with mNoteVo's id.
     */
    private void deleteOperation() {
        if (mOperation == null) {
            mOperation = new Operation(mNoteVo.getId(), "type_delete");
        } else {
            mOperation.setOperationType("type_delete");
        }
    }

    private void addEditOperation() {
        if (mOperation == null) {
            mOperation = new Operation(mNoteVo.getId(), "type_add_or_edit");
        } else {
            mOperation.setOperationType("type_add_or_edit");
        }
    }

    private void reportOperation() {
        if (mOperation == null) {
            mOperation = new Operation(mNoteVo.getId(), "type_report");
        } else {
            mOperation.setOperationType("type_report");
        }
    }

    private void excerptOperation() {
        if (mOperation == null) {
            mOperation = new Operation(mNoteVo.getId(), "type_excerpt");
        } else {
            mOperation.setOperationType("type_excerpt");
        }
    }

    /**
     * Null when no operation has been recorded, or after a praise and a cancel have cancelled each
     * other out.
     */
    public String getOperationNoteId() {
        return mOperation != null ? mOperation.getNoteId() : null;
    }
    /* ===end 我的笔记取消举报后更新列表相关的===== */

    private void doFinish() {
        // With isForResult, the note is serialized into "note_vo" only if an operation was
        // recorded; e.g. leaving someone else's note without acting sets a null extra, still under
        // RESULT_OK.
        if (getActivity() != null) {
            if (isForResult) {
                Intent intent = new Intent();
                NoteVo noteVo = mViewModel.getData();
                if (noteVo != null) {
                    UserInfoDisplay userInfoDisplay = new UserInfoDisplay();
                    userInfoDisplay.setDisplayName(mCurrentUserDisplayName);
                    userInfoDisplay.setIcon(UcManagerUtil.getCurrentUserAvatar());
                    noteVo.setUserInfoVo(userInfoDisplay);
                }
                try {
                    intent.putExtra("note_vo", !TextUtils.isEmpty(getOperationNoteId()) ? new ObjectMapper().writeValueAsString(noteVo) : null);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
            getActivity().finish();
        }
    }
}
