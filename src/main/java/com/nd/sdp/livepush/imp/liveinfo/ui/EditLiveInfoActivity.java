/*
 * Drives the screen for editing a live room's details: title, speaker, password, introduction,
 * banner, category, seat limit, and the private and replay switches. A presenter is built from the
 * launch intent, and initComponent asks it to refresh. Its refreshPageData callback fills the
 * views and closes the loading dialog. Saving runs three sensitive-word checks on a background
 * thread, then builds a request from the current view state and passes it to
 * presenter.uploadLiveData. The outcome arrives through the View callbacks (updateInfoSuccess,
 * updateInfoFail, remind*), and each of them closes the shared loading dialog.
 */
package com.nd.sdp.livepush.imp.liveinfo.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavio.smartbaseutils.uc.NameCache;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.android.censorsdk.SensitiveWordManager;
import com.nd.android.censorsdk.bean.CensorWordListAndIndex;
import com.nd.android.censorsdk.bean.SensitiveCheckResult;
import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.crop.entity.ICropResult;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.livepush.core.base.model.SmartLivePushComConfig;
import com.nd.sdp.livepush.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.livepush.core.liveinfo.bean.LiveCategory;
import com.nd.sdp.livepush.core.liveinfo.dao.req.EditBroadcastInfoReq;
import com.nd.sdp.livepush.core.liveinfo.presenter.IEditLiveDataContract;
import com.nd.sdp.livepush.core.liveinfo.presenter.imp.EditLiveDataPresenter;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;
import com.nd.sdp.livepush.imp.base.PermissionCheckActivity;
import com.nd.sdp.livepush.imp.mlivepush.ui.SmartLivePushMainActivity;
import com.nd.sdp.livepush.imp.mlivepush.utils.PushMainDialogBuilder;
import com.nd.smartcan.frame.exception.DaoException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 直播间编辑页
 */
public class EditLiveInfoActivity extends PermissionCheckActivity implements IEditLiveDataContract.View, View.OnClickListener {
    /**
     * Request code for ChooseLiveCategoryActivity; onActivityResult matches it to read the picked
     * category.
     */
    public static final int REQUEST_CATEGORY = 1080;
    /**
     * Request code handed to startCropImage; onActivityResult reads the reply as a crop result
     * holding the new banner path.
     */
    public static final int REQUEST_EDIT_BANNER = 9999;
    /**
     * Extra holding a serializable Broadcast. It is read at start-up and also put into the result
     * intent by updateInfoSuccess.
     */
    public static final String INTENT_KEY_BROADCAST = "INTENT_KEY_BROADCAST";
    /**
     * Extra holding the room id as a String. initDataUponLoadXML checks it before the Broadcast
     * extra, so the id wins if both are present.
     */
    public static final String INTENT_KEY_BID = "INTENT_KEY_BID";
    /**
     * Only the presence of this extra matters: it makes a successful save return a result instead
     * of opening the main push screen.
     */
    public static final String INTENT_KEY_FLAG = "INTENT_KEY_FLAG";

    private EditText etLiveTitle;
    private EditText etLiveSpeaker;
    /**
     * Whether this field is enabled is part of the page state; getPageEditBroadcastInfoReq reads
     * it to pick the login type.
     */
    private EditText etLivePassword;
    /**
     * Visible only while an existing password has not been reset; getPageEditBroadcastInfoReq
     * reads its visibility.
     */
    private TextView btResetPassword;
    private EditText etLiveIntroduction;
    private ImageView ivLiveBanner;
    private TextView tvLiveCategory;
    private TextView tvMaximumNumber;
    private LinearLayout llMaximumNumber;
    private LinearLayout llLiveCategory;

    private SwitchCompat scIsPrivate;
    private SwitchCompat scIsReplay;

    /**
     * Stays null until the user picks a category; once set, its catalog id replaces the
     * presenter's in the request.
     */
    private LiveCategory category;
    /**
     * Latest confirm-before-leaving dialog; askExit dismisses the old one before making a new one.
     */
    private MaterialDialog saveAskDialog;

    private IEditLiveDataContract.Presenter presenter;
    /**
     * At most one progress dialog lives here. showUploadDialog replaces it and dismissUploadDialog
     * clears it to null.
     */
    private ProgressDialog loadingDialog;
    //更改直播间主题参数
    private String imagePath;
    /**
     * Holds copy_type from the last refreshPageData; the value 1 locks the page for editing.
     */
    private long copyType = 0L;


    /**
     * Builds the presenter from the intent. If neither extra is present, presenter stays null and
     * initComponent finishes the activity.
     */
    @Override
    public boolean initDataUponLoadXML(Bundle savedInstanceState) {
        if (getIntent().hasExtra(INTENT_KEY_BID)) {
            String bid = getIntent().getExtras().getString(INTENT_KEY_BID);
            presenter = new EditLiveDataPresenter(bid, this);
        } else if (getIntent().hasExtra(INTENT_KEY_BROADCAST)) {
            Broadcast broadcast = (Broadcast) getIntent().getExtras().getSerializable(INTENT_KEY_BROADCAST);
            presenter = new EditLiveDataPresenter(broadcast, this);
        }
        return super.initDataUponLoadXML(savedInstanceState);
    }

    /**
     * Camera, audio and external storage permissions requested on behalf of the
     * PermissionCheckActivity base.
     */
    @Override
    public String[] registerPermission() {
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Any refusal closes the screen. A message is shown only when reqName matches one of the three
     * registered permissions; a null or other name still finishes, but silently.
     */
    @Override
    public void onPermissionsResult(boolean isAllAllowed, String reqName) {
        if (!isAllAllowed) {
            if (reqName!=null){
                if (reqName.equals(Manifest.permission.CAMERA)){
                    RemindUtils.instance.showMessage(getApplication(), R.string.sl_permission_miss_camera);
                }else if (reqName.equals(Manifest.permission.RECORD_AUDIO)){
                    RemindUtils.instance.showMessage(getApplication(), R.string.sl_permission_miss_record);
                }else if (reqName.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    RemindUtils.instance.showMessage(getApplication(), R.string.sl_permission_miss_external_storage);
                }
            }
            finish();
        }
    }

    /**
     * Releases the presenter and closes both dialogs before the window goes away, so no dialog
     * outlives the activity.
     */
    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        dismissSaveAskDialog();
        dismissUploadDialog();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //noinspection RestrictedApi
        getMenuInflater().inflate(R.menu.sl_mlivepush_edit_info, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 获取本页修改的信息
     *
     * @return 修改请求
     */
    private EditBroadcastInfoReq getPageEditBroadcastInfoReq() {
        // Snapshots the page into a request. Only the speaker is trimmed; title and summary are
        // sent as typed.
        EditBroadcastInfoReq req = new EditBroadcastInfoReq();
        req.setName(etLiveTitle.getText().toString());
        req.setPresenter(etLiveSpeaker.getText().toString().trim());
        req.setSummary(etLiveIntroduction.getText().toString());
        req.setBanner_id(presenter.getBannerID());
        req.setBanner_local_path(imagePath);
        // A category picked in this session wins; otherwise the catalog loaded by the presenter is
        // kept.
        req.setCatalog_id(category != null ? category.getCatalog_id() : presenter.getCatalogID());
        req.setIf_guest(scIsPrivate.isChecked() ? 1 : 0);
        // Replay uses two code pairs. If the switch is editable it sends 1 or 0; if it is locked
        // it sends 3 when on and 2 when off. For example, a locked switch that is on sends 3.
        if (scIsReplay.isEnabled()) {
            //可以修改的时候再设
            req.setIf_video(scIsReplay.isChecked() ? 1 : 0);
        } else {
            //不可编辑时如下设置
            req.setIf_video(scIsReplay.isChecked() ? 3 : 2);
        }

        // Login type comes from the password widgets: enabled and empty gives 0; enabled with text
        // gives 1 plus the password; disabled with the reset button visible gives 1 with no
        // password; disabled with it hidden gives 2. Example: a room loaded as type 1 where reset
        // was never tapped sends 1 and keeps the old password.
        if (etLivePassword.isEnabled()) {
            //激活状态说明是已经重置了，或者本来就是未设置状态
            if (TextUtils.isEmpty(etLivePassword.getText().toString())) {
                //密码为空时，设置登录类型为无密码登录
                req.setLogin_type(0L);
            } else {
                //密码不为空时，登录类型为密码登录，并设置密码
                req.setLogin_type(1L);
                // This is the only path that puts a password into the request.
                req.setPassword(etLivePassword.getText().toString());
            }
        } else {
            //非激活状态说明按钮显示状态
            if (btResetPassword.getVisibility() == View.VISIBLE) {
                //如果按钮显示说明原来就是密码登录，且此时并未点击过重置密码
                req.setLogin_type(1L);
            } else {
                //说明原来是非密码登录
                req.setLogin_type(2L);
            }
        }
        return req;
    }

    /**
     * 检测敏感词，并依此做出处理
     *
     * @param isJump 是否在编辑后跳转至下一页
     */
    private void sensitiveCheck(final boolean isJump) {
        // The texts are read on the main thread first, because the checks below run on an io
        // thread and must not touch views.
        final String titleText = etLiveTitle.getText().toString();
        final String speakerText = etLiveSpeaker.getText().toString().trim();
        final String introductionText = etLiveIntroduction.getText().toString();
        // The empty-string just only starts the chain. flatMap runs all three checks inside
        // subscribeOn(io).
        Observable.just("").flatMap(new Func1<String, Observable<ArrayList<SensitiveCheckResult>>>() {
            @Override
            public Observable<ArrayList<SensitiveCheckResult>> call(String s) {
                // The results are added in the order title, speaker, introduction; the
                // subscriber's index i relies on this order to pick the field.
                SensitiveCheckResult sensitiveCheckResult1 = SensitiveWordManager.INSTANCE.getSensitiveWordDetector().checkSensitiveWord("直播", "ugc", titleText);
                SensitiveCheckResult sensitiveCheckResult2 = SensitiveWordManager.INSTANCE.getSensitiveWordDetector().checkSensitiveWord("直播", "ugc", speakerText);
                SensitiveCheckResult sensitiveCheckResult3 = SensitiveWordManager.INSTANCE.getSensitiveWordDetector().checkSensitiveWord("直播", "ugc", introductionText);
                ArrayList<SensitiveCheckResult> sensitiveCheckResults = new ArrayList<>();
                sensitiveCheckResults.add(sensitiveCheckResult1);
                sensitiveCheckResults.add(sensitiveCheckResult2);
                sensitiveCheckResults.add(sensitiveCheckResult3);
                return Observable.just(sensitiveCheckResults);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ArrayList<SensitiveCheckResult>>() {
            @Override
            public void call(ArrayList<SensitiveCheckResult> sensitiveCheckResults) {
                boolean hasCensorWord = false;
                for (int i = 0; i < sensitiveCheckResults.size(); i++) {
                    List<CensorWordListAndIndex> censorWordListAndIndices = sensitiveCheckResults.get(i).getCensorWordAndIndexList();
                    // Any non-empty hit list blocks the upload. The red highlight is applied only
                    // when the result asks for a tip.
                    if (censorWordListAndIndices != null && censorWordListAndIndices.size() > 0) {
                        if (sensitiveCheckResults.get(i).getNeedTipWhenCheckSensitive()) {
                            // Each index pair is treated as start and exclusive end in the field's
                            // current text. For example {3,6} on "abcXYZ" colours "XYZ" red.
                            if (i == 0) {
                                SpannableString textBuf = new SpannableString(etLiveTitle.getText().toString());
                                for (CensorWordListAndIndex index : censorWordListAndIndices) {
                                    if (index.getCensorWordIndex() != null) {
                                        textBuf.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), index.getCensorWordIndex()[0], index.getCensorWordIndex()[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                }
                                etLiveTitle.setText(textBuf);
                            }
                            if (i == 1) {
                                // The speaker is re-trimmed here so the span offsets line up with
                                // the trimmed text that was checked.
                                SpannableString textBuf1 = new SpannableString(etLiveSpeaker.getText().toString().trim());
                                for (CensorWordListAndIndex index : censorWordListAndIndices) {
                                    if (index.getCensorWordIndex() != null) {
                                        textBuf1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), index.getCensorWordIndex()[0], index.getCensorWordIndex()[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }

                                }
                                etLiveSpeaker.setText(textBuf1);

                            }
                            if (i == 2) {
                                SpannableString textBuf2 = new SpannableString(etLiveIntroduction.getText().toString());
                                for (CensorWordListAndIndex index : censorWordListAndIndices) {
                                    if (index.getCensorWordIndex() != null) {
                                        textBuf2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), index.getCensorWordIndex()[0], index.getCensorWordIndex()[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                }
                                etLiveIntroduction.setText(textBuf2);
                            }
                        }
                        hasCensorWord = true;
                    }
                }
                // When a word was found, a toast is shown and nothing is uploaded. Otherwise the
                // loading dialog opens and the upload starts with the isJump passed in.
                if (hasCensorWord) {
                    Toast.makeText(getApplicationContext(), R.string.smart_chat_room_censor_word, Toast.LENGTH_SHORT).show();
                } else {
                    showUploadDialog(EditLiveInfoActivity.this);
                    // The password text is passed in addition to the request, even when the
                    // request itself carries no password.
                    presenter.uploadLiveData(String.valueOf(presenter.getBID()), getPageEditBroadcastInfoReq(), etLivePassword.getText().toString(), isJump);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // If the check itself fails, the upload goes ahead as if no word had been found.
                showUploadDialog(EditLiveInfoActivity.this);
                presenter.uploadLiveData(String.valueOf(presenter.getBID()), getPageEditBroadcastInfoReq(), etLivePassword.getText().toString(), isJump);
            }
        });


    }

    /**
     * "Next" saves and then jumps. Up/home hands the current page request to presenter.exitEdit
     * instead of closing the screen; leaving happens through directExit or askExit.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bRet = true;
        if (item.getItemId() == R.id.action_next) {
            sensitiveCheck(true);
        } else if (item.getItemId() == android.R.id.home) {
            presenter.exitEdit(String.valueOf(presenter.getBID()), getPageEditBroadcastInfoReq());
        } else {
            bRet = super.onOptionsItemSelected(item);
        }
        return bRet;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.sl_mpush_activity_edit_live_info;
    }

    /**
     * Binds every view before the presenter check, so even a screen that finishes at once has its
     * fields assigned. The loading dialog opened here is closed at the end of refreshPageData.
     */
    @Override
    public void initComponent(Bundle savedInstanceState) {
        initActionBar(R.string.sl_my_zone_live_info_edit_page_name);
        etLiveTitle = (EditText) findViewById(R.id.et_live_title);
        etLiveSpeaker = (EditText) findViewById(R.id.tv_live_speaker);
        etLivePassword = (EditText) findViewById(R.id.tv_live_password);
        btResetPassword = (TextView) findViewById(R.id.btn_reset_password);
        btResetPassword.setOnClickListener(this);
        etLiveIntroduction = (EditText) findViewById(R.id.et_live_introduction);
        ivLiveBanner = (ImageView) findViewById(R.id.iv_live_banner);
        ivLiveBanner.setOnClickListener(this);
        tvLiveCategory = (TextView) findViewById(R.id.tv_live_category);
        tvLiveCategory.setOnClickListener(this);
        scIsPrivate = (SwitchCompat) findViewById(R.id.sc_is_private);
        scIsReplay = (SwitchCompat) findViewById(R.id.sc_is_replay);
        tvMaximumNumber = (TextView) findViewById(R.id.tv_maximum_number);
        llMaximumNumber = (LinearLayout) findViewById(R.id.ll_maximum_number);
        llLiveCategory = (LinearLayout) findViewById(R.id.ll_live_category);
        // The presenter is null when the intent carried neither the room id nor a Broadcast.
        if (presenter == null) {
            finish();
            return;
        }
        showUploadDialog(this);
        presenter.refreshUiData();
    }


    /**
     * Sets the password hint at 14 dp (the true flag means dip) across the whole hint; an empty
     * string gives an empty hint.
     */
    private void setEtLiveHint(String etLivePasswordHint) {
        SpannableString s = new SpannableString(etLivePasswordHint);
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(14, true);
        s.setSpan(textSize, 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        etLivePassword.setHint(s);
    }

    @Override
    public String getThisActivityName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public boolean hasInnerFragment() {
        return false;
    }

    /**
     * Returns false once the activity is finishing, so view updates can be skipped after the
     * screen starts closing.
     */
    @Override
    public boolean canOperateView() {
        return !isFinishing();
    }

    /**
     * Every branch leaves through onBackPressed. The two known DaoException codes share one
     * message, other codes show the server's message, and a DaoException with no extra info leaves
     * with no message.
     */
    @Override
    public void refreshPageDataError(Throwable e) {
        //页面加载失败
        if (e == null) {
            RemindUtils.instance.showMessage(this, R.string.sl_my_zone_live_info_edit_load_error);
            EditLiveInfoActivity.this.onBackPressed();
        } else if (e instanceof DaoException) {
            DaoException de = (DaoException) e;
            if (de.getExtraErrorInfo() != null) {
                if ("IMP/HAS_END".equals(de.getExtraErrorInfo().getCode())) {
                    RemindUtils.instance.showMessage(this, R.string.sl_push_error_has_broadcast);
                } else if ("IMP/HAS_NO_BORADCAST".equals(de.getExtraErrorInfo().getCode())) {
                    RemindUtils.instance.showMessage(this, R.string.sl_push_error_has_broadcast);
                } else {
                    RemindUtils.instance.showMessage(this, de.getExtraErrorInfo().getMessage());
                }
            }
            EditLiveInfoActivity.this.onBackPressed();
        } else {
            RemindUtils.instance.showMessage(this, R.string.sl_my_zone_live_info_edit_load_error);
            EditLiveInfoActivity.this.onBackPressed();
        }
    }

    /**
     * Fills the page from loaded data. Inside this method the parameter named presenter is the
     * speaker String and hides the presenter field. The loginType mapping here is the reverse of
     * the one in getPageEditBroadcastInfoReq; a value other than 0, 1 or 2 leaves the password
     * views as the layout set them.
     */
    @Override
    public void refreshPageData(String name, String presenter, String summary, String bannerUrl, boolean isShowCategory
            , String catalogName, String maxSeat, boolean if_guest, boolean if_guest_work, boolean if_video, boolean if_video_work
            , boolean editable, long orgConfigLiveLimit, long copy_type, long loginType) {
        //1.密码字段的显示
        if (loginType == 0L) {
            //未设置密码：激活状态允许输入密码
            etLivePassword.setEnabled(true);
            setEtLiveHint(getResources().getString(R.string.sl_my_zone_live_info_live_password_input_tip));
            btResetPassword.setVisibility(View.GONE);
        } else if (loginType == 1L) {
            //已设置密码：非激活状态，显示重置按钮
            etLivePassword.setEnabled(false);
            setEtLiveHint("");
            btResetPassword.setVisibility(View.VISIBLE);
        } else if (loginType == 2L) {
            //非密码登录：非激活状态，提示邀请码已设置
            etLivePassword.setEnabled(false);
            setEtLiveHint(getResources().getString(R.string.sl_my_zone_live_info_invitation_code_has_been_set));
            btResetPassword.setVisibility(View.GONE);
        }
        //2.其他字段的初始化
        etLiveTitle.setText(name);
        etLiveIntroduction.setText(summary);
        // An empty speaker falls back to the current user's name, loaded asynchronously; on error
        // the field stays empty.
        if (TextUtils.isEmpty(presenter)) {
            NameCache.instance.getUserNameObservable(String.valueOf(SmartLiveSDPManager.instance.getCurrentUserID()))
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            etLiveSpeaker.setText(s);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // ignore
                        }
                    });
        } else {
            etLiveSpeaker.setText(presenter);
        }
        tvLiveCategory.setText(catalogName);
        if (isShowCategory) {
            llLiveCategory.setVisibility(View.VISIBLE);
        } else {
            llLiveCategory.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bannerUrl)) {
            ImageLoader.getInstance().displayImage(bannerUrl, ivLiveBanner, SmartLivePushComConfig.getDefaultLiveOptions(ivLiveBanner.getContext()));
        }
        // An org limit of -1 hides the seat row. A maxSeat of "-1" shows a hint instead of the
        // number.
        if (orgConfigLiveLimit == -1L) {
            llMaximumNumber.setVisibility(View.GONE);
        } else {
            llMaximumNumber.setVisibility(View.VISIBLE);
            if (maxSeat.equals("-1")) {
                tvMaximumNumber.setText(R.string.sl_update_live_info_maximum_number_hint);
            } else {
                tvMaximumNumber.setText(maxSeat);
            }
        }
        // The switch state is set before the listener is attached, so loading data never opens the
        // confirm dialog. Each call replaces the listener.
        scIsPrivate.setChecked(if_guest);
        scIsPrivate.setFocusable(if_guest_work);
        scIsPrivate.setEnabled(if_guest_work);
        scIsPrivate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
                // Only turning private on asks for confirmation. Cancel sets the switch back to
                // off, which fires the listener with false and opens no second dialog.
                if (isChecked) {
                    final MaterialDialog.Builder builder = new MaterialDialog.Builder(compoundButton.getContext())
                            .content(R.string.sl_push_if_guest_watch)
                            .positiveText(R.string.live_push_common_sure)
                            .negativeText(R.string.live_push_common_cancel)
                            .positiveColorRes(R.color.color14)
                            .negativeColorRes(R.color.color14)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    scIsPrivate.setChecked(!isChecked);
                                }
                            })
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    scIsPrivate.setChecked(isChecked);
                                }
                            });
                    MaterialDialog materialDialog = builder.build();
                    // The dialog cannot be dismissed by back or an outside tap, so the switch
                    // never stays on unconfirmed.
                    materialDialog.setCancelable(false);
                    materialDialog.show();
                }
            }
        });
        // Whether this switch is enabled later decides between the 0/1 and 2/3 replay codes in the
        // request.
        scIsReplay.setChecked(if_video);
        scIsReplay.setFocusable(if_video_work);
        scIsReplay.setEnabled(if_video_work);
        this.copyType = copy_type;
        // A copied room (copy_type 1) is locked with its own message, whatever editable says.
        if (copy_type == 1L) {
            setUIEditable(false, R.string.sl_push_copy_so_no_edit);
        } else {
            setUIEditable(editable, R.string.sl_my_zone_live_info_un_editable);
        }
        //3.关闭dialog
        dismissUploadDialog();
    }

    /**
     * 根据传入的字段、字符串设置不可编辑View
     *
     * @param editable 是否可编辑
     * @param resId    不可编辑的原因
     */
    private void setUIEditable(boolean editable, int resId) {
        // Can only lock, never unlock; editable true does nothing. The password field and reset
        // button are left as they are.
        if (!editable) {
            RemindUtils.instance.showMessage(this, resId);
            etLiveTitle.setFocusable(false);
            etLiveIntroduction.setFocusable(false);
            etLiveSpeaker.setFocusable(false);
            tvLiveCategory.setOnClickListener(null);
            ivLiveBanner.setOnClickListener(null);
            scIsPrivate.setFocusable(false);
            scIsPrivate.setEnabled(false);
            scIsReplay.setFocusable(false);
            scIsReplay.setEnabled(false);
        }

    }

    /**
     * isJump is true from "next" and false from the save button in askExit. With the flag extra,
     * the saved Broadcast is returned as RESULT_OK; otherwise the main push screen opens. In every
     * case the page finishes.
     */
    @Override
    public void updateInfoSuccess(Broadcast broadcast, boolean isJump) {
        dismissUploadDialog();
        if (isJump) {
            if (getIntent().hasExtra(INTENT_KEY_FLAG))  {
                //以startThisActivityForResult打开时，返回结果
                Intent intent = new Intent();
                intent.putExtra(INTENT_KEY_BROADCAST, broadcast);
                setResult(RESULT_OK, intent);
            } else {
                SmartLivePushMainActivity.startThisActivity(EditLiveInfoActivity.this, broadcast);
            }
        }
        finish();
    }

    @Override
    public void updateInfoFail() {
        // Shows a fixed message rather than a string resource.
        RemindUtils.instance.showMessage(this, "失败");
        dismissUploadDialog();
    }

    /**
     * Each remind* callback closes the loading dialog because the upload began with it showing.
     */
    @Override
    public void remindNoTitle() {
        RemindUtils.instance.showMessage(this, R.string.sl_my_zone_live_info_title_is_empty);
        dismissUploadDialog();
    }

    @Override
    public void remindErrorPassword() {
        RemindUtils.instance.showMessage(this, R.string.sl_my_zone_live_info_live_password_input_tip);
        dismissUploadDialog();
    }

    @Override
    public void remindNoPresenter() {
        RemindUtils.instance.showMessage(this, R.string.sl_my_zone_live_info_presenter_is_empty);
        dismissUploadDialog();
    }

    /**
     * Leaves without asking; changes not yet uploaded are dropped.
     */
    @Override
    public void directExit() {
        //直接退出
        EditLiveInfoActivity.this.onBackPressed();
    }

    public void dismissSaveAskDialog() {
        if (saveAskDialog != null && saveAskDialog.isShowing()) {
            saveAskDialog.dismiss();
        }
    }

    /**
     * Closes any earlier dialog first, so only one is on screen. Save runs sensitiveCheck(false),
     * so a successful save only finishes the page. Cancel leaves without saving.
     */
    @Override
    public void askExit() {
        //询问是否保存
        if (saveAskDialog != null && saveAskDialog.isShowing()) {
            saveAskDialog.dismiss();
        }
        MaterialDialog.Builder builder = PushMainDialogBuilder.getDefaultBuild(this);
        builder.title(R.string.sl_push_dialog_exit_without_save)
                .negativeColorRes(R.color.color14)
                .negativeText(R.string.live_push_common_cancel)
                .positiveColorRes(R.color.color14)
                .positiveText(R.string.live_push_common_save)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        //保存修改，不跳转下一页
                        sensitiveCheck(false);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                        EditLiveInfoActivity.this.onBackPressed();
                    }
                });

        saveAskDialog = builder.build();
        saveAskDialog.show();
    }

    /**
     * The banner opens the cropper and the category opens the chooser with the presenter's list.
     * Reset password puts the widgets into the type-0 state: left empty it sends login_type 0, and
     * with text it sends 1 plus the password.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_live_banner) {
            SmartLiveSDPManager.instance.startCropImage(this, REQUEST_EDIT_BANNER);
        } else if (v.getId() == R.id.tv_live_category) {
            ChooseLiveCategoryActivity.startThisActivityForResult(this, presenter.getCategories(), REQUEST_CATEGORY);
        } else if (v.getId() == R.id.btn_reset_password) {
            //如果点击按钮，设置激活状态
            etLivePassword.setEnabled(true);
            setEtLiveHint(getResources().getString(R.string.sl_my_zone_live_info_live_password_input_tip));
            btResetPassword.setVisibility(View.GONE);
        }
    }

    /**
     * Replies without data or not RESULT_OK are ignored. A new banner path is kept in imagePath
     * for the request, and a null category result keeps the old choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_EDIT_BANNER) {
            //修改直播间主题response
            ICropResult cropResult = PhotoPickerManger.getCropResultFromActivityResult(data);
            imagePath = cropResult.getCropPath();
            ImageLoader.getInstance().displayImage(SmartLiveSDPManager.instance.getLocalDisplayPath(imagePath), ivLiveBanner);
        } else if (requestCode == REQUEST_CATEGORY) {
            //选择直播间分类Response
            final LiveCategory lc = ChooseLiveCategoryActivity.getLiveCategory(data);
            if (lc != null) {
                category = lc;
                tvLiveCategory.setText(category.getName());
            }
        }
    }

    /**
     * 通过Broadcast对象打开当前页面
     *
     * @param context 上下文对象
     * @param obj     Broadcast对象
     */
    public static void startThisActivity(Context context, Broadcast obj) {
        // With a null Broadcast the intent has no extras, so the presenter stays null and the page
        // finishes at once. NEW_TASK is added when the application context is used, since a
        // non-activity context needs it to start an activity.
        Intent intent = new Intent(context, EditLiveInfoActivity.class);
        if (obj != null) {
            intent.putExtra(INTENT_KEY_BROADCAST, obj);
        }
        if (context == context.getApplicationContext()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 通过直播间id打开当前页面
     *
     * @param context 上下文对象
     * @param bid     直播间id
     */
    public static void startThisActivity(Context context, String bid) {
        // An empty id starts nothing at all.
        Intent intent = new Intent(context, EditLiveInfoActivity.class);
        if (!TextUtils.isEmpty(bid)) {
            intent.putExtra(INTENT_KEY_BID, bid);
            if (context == context.getApplicationContext()) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public static void startThisActivityForResult(Activity act, Broadcast bc, int requestCode) {
        // The request code is stored under INTENT_KEY_FLAG, but only the presence of that extra is
        // checked in this class.
        Intent intent = new Intent(act, EditLiveInfoActivity.class);
        if (bc != null) {
            intent.putExtra(INTENT_KEY_BROADCAST, bc);
        }
        intent.putExtra(INTENT_KEY_FLAG, requestCode);
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * Replaces any dialog already showing. It cannot be cancelled, so it stays up until a callback
     * dismisses it. It shows the "submitting" title even during the first load.
     */
    public void showUploadDialog(Context context) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setTitle(R.string.sl_live_info_dialog_submitting);
        loadingDialog.show();
    }

    /**
     * Clears the field only when a dialog is showing; calling it with nothing shown does nothing,
     * so callbacks may call it more than once.
     */
    public void dismissUploadDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

    }
}
