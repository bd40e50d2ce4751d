/*
 * Runs the certificate application form. afterCreate checks that a restored certificate object is
 * present, builds and wires the views, then starts loading the current user's profile and the
 * province list. The profile fills the form and is kept in mUserInfoVo, which validation, preview
 * and submission read later. Preview validates the identity fields, then opens the preview page
 * directly or first uploads a newly picked photo. Confirm runs a stricter check with
 * sensitive-word marking, asks the user to confirm and to grant storage permissions, then hands an
 * ApplyNeedInfo to LoadingDialog; dialogs and bus events write back into shared fields such as
 * mSelPhoneArea, mIdCardArea, mPhotoUri and the address view.
 */
package com.nd.hy.elearnig.certificate.sdk.view.certificate.apply;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.nd.android.esc.CheckResult;
import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.MediaType;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.ele.evaluation.utils.ToastUtil;
import com.nd.hy.elearnig.certificate.sdk.EleCertificateComponent;
import com.nd.hy.elearnig.certificate.sdk.db.area.AreaInfoDao;
import com.nd.hy.elearnig.certificate.sdk.module.ApplyNeedInfo;
import com.nd.hy.elearnig.certificate.sdk.module.AreaItemInfo;
import com.nd.hy.elearnig.certificate.sdk.module.CertificateDetailVo;
import com.nd.hy.elearnig.certificate.sdk.module.MapVo;
import com.nd.hy.elearnig.certificate.sdk.module.ReceiverAddressDetailVo;
import com.nd.hy.elearnig.certificate.sdk.module.UserInfoVo;
import com.nd.hy.elearnig.certificate.sdk.module.UsercertificatepostVo;
import nd.sdp.elearning.studytasks.request.exception.BizException;
import com.nd.hy.elearnig.certificate.sdk.store.GetUcUsersInfo;
import com.nd.hy.elearnig.certificate.sdk.utils.DataCollectEvent;
import com.nd.hy.elearnig.certificate.sdk.utils.DataCollectUtil;
import com.nd.hy.elearnig.certificate.sdk.utils.ElCertificateRetryListener;
import com.nd.hy.android.elearning.mystudy.util.FastClickUtils;
import com.nd.hy.elearnig.certificate.sdk.utils.StringUtil;
import com.nd.hy.android.content.lib.player.util.ViewUtil;
import com.nd.hy.elearnig.certificate.sdk.view.base.BaseFragment;
import com.nd.hy.elearnig.certificate.sdk.view.certificate2.ElePreViewCertificateActivity;
import com.nd.hy.elearnig.certificate.sdk.view.certificate2.cache.PersonIdCache;
import com.nd.hy.elearnig.certificate.sdk.view.dialog.AddressChooseDialog;
import com.nd.hy.elearnig.certificate.sdk.view.dialog.PhoneChooseDialog;
import com.nd.hy.elearnig.certificate.sdk.widget.NoSpaceTextView;
import com.nd.hy.elearnig.certificate.sdk.widget.SimpleHeader;
import com.nd.hy.elearnig.certificate.sdk.widget.TextNameValueEditLayout;
import com.nd.hy.elearnig.certificate.sdk.widget.TextNameValueLayout;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import permissioncheck.BasePermissionResultListener;
import permissioncheck.PermissionUtil;

import retrofit.RetrofitError;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 证书申请填写信息页
 */
public class CertificateApplyFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "CertificateApplyFragment";

    private SimpleHeader mHeaderView;
    private TextNameValueEditLayout mLlName;
    private NoSpaceTextView mTvCtfName;
    private TextNameValueEditLayout mLlPersonId;
    private ImageView mIvAddSrc;
    private LinearLayout mLayoutAddressInfo;
    private TextNameValueEditLayout mTnveApplayUserName;
    private TextNameValueEditLayout mTnveUserPhone;
    private TextNameValueLayout mTnveUserAddress;
    private TextNameValueLayout mTvBelongAddress;
    private TextView mTvPhoneArea;
    private TextNameValueEditLayout mTnveUserAddressDetail;
    private Button mBtnPreviewCtf;
    private Button mBtnConfirmInfo;
    private PhoneChooseDialog mPhoneChooseDialog;
    private AddressChooseDialog mAddressChooseDialog;
    private LinearLayout mLinearLayout;

    /**
     * Filled in through the Restore annotation under this key. afterCreate finishes the activity
     * when it is null, so every other method reads it without a null check.
     */
    @Restore("certificate_detail_vo")
    private CertificateDetailVo mCertificateDetailVo;
    /**
     * Only the value 1 is checked: in that case the submit dialog is told not to start the
     * certificate detail activity.
     */
    @Restore("start_activity_from")
    private int startActivityFrom;
    /**
     * Set only by upDateViews after a successful profile load. Validation, preview, photo upload
     * and submission all dereference it.
     */
    private UserInfoVo mUserInfoVo;

    private AreaInfoDao mAreaInfoDao;
    /**
     * Province entries for the address picker. loadAreaProvInfo replaces the whole list; it is not
     * appended to. clickUserAddressBtn opens the picker only when the list is non-empty.
     */
    private ArrayList<AreaItemInfo> dataList = new ArrayList<>();
    /**
     * Address text from the saved instance state. initView writes it into the address view, and
     * the profile success callback writes it again, so a rotation keeps what the user picked.
     */
    private String mSetUserAddress;
    private StateViewManager mStateViewManager;
    /**
     * Request code passed to the photo picker. onActivityResult accepts a result only when this
     * code matches.
     */
    public static final int PHOTO_PICKED_WITH_DATA = 1;
    /**
     * Phone country code without the plus sign. It is replaced from the profile or from
     * PhoneChooseDialog and is sent as the receiver phone area for physical certificates.
     */
    private String mSelPhoneArea = "86";
    /**
     * "1" is chosen for the China entry and "2" for the overseas entry in AddressChooseDialog.
     * With "1" the ID must be 15 or 18 characters and match the ID pattern; with "2" only a
     * 30-character maximum is enforced.
     */
    private String mIdCardArea = "1";
    /**
     * Bundle key shared by onSaveInstanceState and afterCreate.
     */
    private final String USER_ADDRESS_KEY = "user_address";

    //实物证书标识
    private static final int FLAG_ENTITY_CTF = 1;
    //非实物证书标识
    private static final int FLAG_NOT_ENTITY_CTF = 0;

    public static CertificateApplyFragment newInstance() {
        return new CertificateApplyFragment();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the displayed province/city/district text, because that text is never held in a
        // field; it lives only in the view.
        outState.putString(USER_ADDRESS_KEY, mTnveUserAddress.getTvValue());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_ctf_apply_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Without the certificate nothing can be shown or submitted, so the activity is closed
        // before any view is touched.
        if (mCertificateDetailVo == null) {
            showMessage(getString(R.string.ele_ctf_arg_err));
            getActivity().finish();
        } else {
            if (savedInstanceState != null) {
                mSetUserAddress = savedInstanceState.getString(USER_ADDRESS_KEY);
            }
            // Reports that the application page was opened, with the current time and the
            // certificate id.
            HashMap<String, String> param = new HashMap<>();
            param.put("certificate_time", DataCollectEvent.simpleDateFormat.format(new Date()));
            param.put("certificate_id", mCertificateDetailVo.getId());
            DataCollectUtil.dataCollect(getContext(), "certificate_app002", param, "1");
            // Order matters: initListener needs the views from initView, and remoteData's
            // callbacks use mStateViewManager. initData must come before loadAreaProvInfo, which
            // queries mAreaInfoDao.
            initView();
            initListener();
            initData();
            initStateViewManager();
            remoteData();
            loadAreaProvInfo();
        }
    }

    private void initData() {
        mAreaInfoDao = AreaInfoDao.getInstance();
    }

    private void initView() {
        mHeaderView = (SimpleHeader) findViewCall(R.id.mHeaderView);
        mHeaderView.setCenterText(R.string.ele_ctf_certificate_recieve);

        mLlName = (TextNameValueEditLayout) findViewCall(R.id.ll_name);
        mLlName.setTvName(getString(R.string.ele_ctf_apply_name));
        mLlName.setTvValueHit(getString(R.string.ele_ctf_apply_apply_name_hit));
        // Caps the applicant name at 30 characters. The consignee name and phone below use 30 and
        // 20, and the address detail uses 100.
        mLlName.setLimitlength(30, null);
        mTvCtfName = (NoSpaceTextView) findViewCall(R.id.tv_ctf_name);
        if (mCertificateDetailVo != null) {
            mTvCtfName.setText(mCertificateDetailVo.getName());
        } else {
            mTvCtfName.setText("");
        }
        mLlPersonId = (TextNameValueEditLayout) findViewCall(R.id.ll_person_id);
        mLlPersonId.setTvName(getString(R.string.ele_ctf_person_id));
        mLlPersonId.setTvValueHit(getString(R.string.ele_ctf_person_id_hit));
        mLinearLayout = (LinearLayout) findViewCall(R.id.ll_phote);
        // The photo row appears only when the certificate requires a photo (value 1). The same
        // flag gates the photo check in both validators.
        if (mCertificateDetailVo.getNeedUploadPhoto() == 1) {
            mLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mLinearLayout.setVisibility(View.GONE);
        }
        mIvAddSrc = (ImageView) findViewCall(R.id.iv_add_src);
        mLayoutAddressInfo = (LinearLayout) findViewCall(R.id.layout_address_info);
        mTnveApplayUserName = (TextNameValueEditLayout) findViewCall(R.id.tnve_ctf_applay_username);
        mTnveApplayUserName.setTvName(getString(R.string.ele_ctf_apply_consignee_name));
        mTnveApplayUserName.setTvValueHit(getString(R.string.ele_ctf_apply_consignee_name_hit));
        mTnveApplayUserName.setLimitlength(30, null);
        mTnveUserPhone = (TextNameValueEditLayout) findViewCall(R.id.tnve_ctf_applay_userphone);
        mTnveUserPhone.setTvName(getString(R.string.ele_ctf_apply_phone_num));
        mTnveUserPhone.setTvValueHit(getString(R.string.ele_ctf_apply_phone_num_hit));
        mTnveUserPhone.setLimitlength(20, null);
        mTnveUserAddress = (TextNameValueLayout) findViewCall(R.id.tnve_ctf_applay_useraddress);
        mTnveUserAddress.setTvName(getString(R.string.ele_ctf_apply_address_name));
        // Restores any address saved before recreation; this is null on a fresh start.
        mTnveUserAddress.setTvValue(mSetUserAddress);
        mTvBelongAddress = (TextNameValueLayout) findViewCall(R.id.tv_belongAddress);
        mTvBelongAddress.setTvName(getString(R.string.ele_ctf_belong_address));
        mTvPhoneArea = (TextView) findViewCall(R.id.tv_phone_area);
        mTnveUserAddressDetail = (TextNameValueEditLayout) findViewCall(R.id.tnve_ctf_applay_useraddress_detail);
        mTnveUserAddressDetail.setTvName(getString(R.string.ele_ctf_apply_address_detail));
        mTnveUserAddressDetail.setTvValueHit(getString(R.string.ele_ctf_apply_address_detail_hit));
        mTnveUserAddressDetail.setLimitlength(100, null);
        mBtnPreviewCtf = (Button) findViewCall(R.id.btn_ctf_preview_certificate);
        mBtnConfirmInfo = (Button) findViewCall(R.id.btn_ctf_confirm_info);
        // A value of 0 marks a non-physical certificate, so the receiver name, phone and address
        // block is hidden. The non-entity branches elsewhere fall back to the receiver data stored
        // in the profile.
        if (mCertificateDetailVo.getIsEntity() == 0) {
            mLayoutAddressInfo.setVisibility(View.GONE);
        } else {
            mLayoutAddressInfo.setVisibility(View.VISIBLE);
        }
    }

    private void initStateViewManager() {
        // The form root shows a loading state until the profile call finishes. Retry shows loading
        // again and repeats only the profile request, not the province load.
        mStateViewManager = StateViewManager.with(findViewCall(R.id.rl_root))
                .empty(null, getString(R.string.ele_ctf_loading_wait), null)
                .retry(new EleCertificateRetryImpl<CertificateApplyFragment>(this) {
                    @Override
                    public void onRetry() {
                        mStateViewManager.showLoading();
                        remoteData();
                    }
                })
                .build();
        // Shown at once, so the form stays covered until remoteData succeeds and hideLoading calls
        // showContent.
        mStateViewManager.showLoading();
    }


    private void initListener() {
        mHeaderView.bindLeftView(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back taps that come too close together are ignored, so finish is not called
                // twice.
                if (!FastClickUtils.isFastDoubleClick()) {
                    getActivity().finish();
                }
            }
        });

        mIvAddSrc.setOnClickListener(this);
        mTnveUserAddress.setOnClickListener(this);
        mTvBelongAddress.setOnClickListener(this);
        mTvPhoneArea.setOnClickListener(this);
        mBtnPreviewCtf.setOnClickListener(this);
        mBtnConfirmInfo.setOnClickListener(this);
    }

    /**
     * 加载省市联动省级信息
     */
    private void loadAreaProvInfo() {
        // Defers the DAO query until subscription, so it runs inside whatever bindLifecycle
        // applies rather than when the Observable is built.
        bindLifecycle(Observable.defer(new Func0<Observable<ArrayList<AreaItemInfo>>>() {
            @Override
            public Observable<ArrayList<AreaItemInfo>> call() {
                return Observable.just(AreaItemInfo.convert2DataList(mAreaInfoDao.queryProvList()));
            }
        })).subscribe(new Action1<ArrayList<AreaItemInfo>>() {
            @Override
            public void call(ArrayList<AreaItemInfo> areaItemInfos) {
                // Replaces the list with the converted provinces. When it is empty,
                // clickUserAddressBtn triggers this load again instead of opening the picker.
                dataList = areaItemInfos;
            }
        });
    }


    /**
     * 验证中国身份证输入的合法性
     */
    private boolean isIdNumber(String idNumber) {
        // Accepts 15 characters (14 digits plus a digit, x or X) or 18 characters (17 digits plus
        // a digit, x or X). For example "11010519491231002X" matches; an 18-character value with a
        // letter in the middle does not.
        Pattern idNumPattern = Pattern.compile("(\\d{14}[0-9xX])|(\\d{17}[0-9xX])");
        /** 通过Pattern获得Matcher */
        Matcher idNumMatcher = idNumPattern.matcher(idNumber);
        /** 判断用户输入是否为身份证号 */
        if (idNumMatcher.matches()) {
            // A match also stores the number in PersonIdCache in the background. Each successful
            // check, from preview or from confirm, adds it again.
            savePersonIdCache(idNumber);
            return true;
        }
        return false;
    }

    /**
     * 显示提交申请进度框
     */
    public void showLoading() {
        // Builds the submission payload inside the builder, so the field values are read when the
        // dialog is created. The dialog tag is the LoadingDialog class name, the same tag the
        // photo-only upload dialog uses.
        ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                ApplyNeedInfo applyNeedInfo = new ApplyNeedInfo();
                applyNeedInfo.setCertificateDetailVo(mCertificateDetailVo);
                applyNeedInfo.setPersonId(mLlPersonId.getTvValue());
                // A photo picked in this session is passed as a file Uri string; otherwise only
                // the profile's photo id and URL set below describe the photo.
                if (mPhotoUri != null) {
                    applyNeedInfo.setPhotoValue(mPhotoUri.toString());
                }
                // For a physical certificate the receiver data comes from the form. The region
                // text is split on spaces into province, city and district: "P C D" fills all
                // three, while "P C " gives two parts because trailing empty strings are dropped
                // by split.
                if (mCertificateDetailVo.getIsEntity() == FLAG_ENTITY_CTF) {
                    applyNeedInfo.setReceiverName(mTnveApplayUserName.getTvValue());
                    String address = mTnveUserAddressDetail.getTvValue();

                    ReceiverAddressDetailVo receiverAddressDetailVo = new ReceiverAddressDetailVo();
                    String[] addresses = mTnveUserAddress.getTvValue().split(" ");
                    if (addresses.length == 1) {
                        receiverAddressDetailVo.setProvince(addresses[0]);
                    } else if (addresses.length == 2) {
                        receiverAddressDetailVo.setProvince(addresses[0]);
                        receiverAddressDetailVo.setCity(addresses[1]);
                    } else if (addresses.length == 3) {
                        receiverAddressDetailVo.setProvince(addresses[0]);
                        receiverAddressDetailVo.setCity(addresses[1]);
                        receiverAddressDetailVo.setDistrict(addresses[2]);
                    }
                    receiverAddressDetailVo.setDetail(address);
                    applyNeedInfo.setReceiverAddressDetailVo(receiverAddressDetailVo);
                    applyNeedInfo.setPhoneNum(mTnveUserPhone.getTvValue());
                    applyNeedInfo.setReceiverPhoneArea(mSelPhoneArea);
                } else {
                    // Non-physical certificates have the address block hidden, so the receiver
                    // details are copied from the profile as stored.
                    applyNeedInfo.setReceiverName(mUserInfoVo.getReceiverName());
                    ReceiverAddressDetailVo receiverAddressDetailVo = mUserInfoVo.getReceiverAddressDetailVo();
                    if (receiverAddressDetailVo != null) {
                        applyNeedInfo.setAddress(receiverAddressDetailVo.getDetail());
                    }
                    applyNeedInfo.setPhoneNum(mUserInfoVo.getReceiverPhone());
                    applyNeedInfo.setReceiverPhoneArea(mUserInfoVo.getReceiverPhoneArea());
                    applyNeedInfo.setReceiverAddressDetailVo(receiverAddressDetailVo);
                }
                // These fields are filled for both certificate kinds, after the branch.
                applyNeedInfo.setRealName(mLlName.getTvValue());
                applyNeedInfo.setPhotoId(mUserInfoVo.getPhotoId());
                applyNeedInfo.setPhotoUrl(mUserInfoVo.getPhotoUrl());
                applyNeedInfo.setIdCardArea(mIdCardArea);

                LoadingDialog dialog = LoadingDialog.newInstance(applyNeedInfo);
                // Only the value 1 stops LoadingDialog from starting the certificate detail
                // activity; other values keep the dialog's own default.
                if (startActivityFrom == 1) {
                    dialog.setShouldStartCtfDetailActivity(false);
                }
                return dialog;
            }
        }, LoadingDialog.class.getSimpleName());
    }

    /**
     * Records whether the last profile failure was a network error, which picks the icon in
     * showErr.
     */
    boolean isNetWoriErr = false;

    /**
     * 获取个人信息
     */
    private void remoteData() {
        // Fetches the profile for the logged-in user id. Success shows the form and fills it;
        // failure shows the error state with a retry button.
        bindLifecycle(GetUcUsersInfo.get().GetUcUsersInfoStore(UCManagerUtil.getUserId()))
                .subscribe(new Action1<UserInfoVo>() {
                    @Override
                    public void call(UserInfoVo userInfoVo) {
                        // Puts the saved address back first. upDateViews then overwrites it only
                        // for a physical certificate whose profile has a receiver address.
                        mTnveUserAddress.setTvValue(mSetUserAddress);
                        hideLoading();
                        upDateViews(userInfoVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Shows the raw throwable message before the error state is drawn.
                        showMessage(throwable.getMessage());
                        // Only a BizException whose error kind is NETWORK counts as a network
                        // error; any other throwable clears the flag.
                        if (throwable instanceof BizException) {
                            BizException bizException = (BizException) throwable;
                            if (bizException.getErrorKind() == RetrofitError.Kind.NETWORK) {
                                isNetWoriErr = true;
                            } else {
                                isNetWoriErr = false;
                            }
                        } else {
                            isNetWoriErr = false;
                        }

                        showErr(isNetWoriErr);
                    }
                });
    }

    /**
     * 刷新view
     */
    private void upDateViews(UserInfoVo userInfoVo) {
        // A null profile leaves every field as it was, yet the form has already been revealed by
        // hideLoading.
        if (userInfoVo != null) {
            mUserInfoVo = userInfoVo;
            //个人信息
            setUserName(mUserInfoVo);
            mLlPersonId.setTvValue(mUserInfoVo.getIdCard());
            // Loads the stored photo into the add-photo image, with the add icon as the
            // placeholder while it loads.
            Glide.with(getActivity()).load(FixedEbpUrl.from(mUserInfoVo.getPhotoUrl()))
                    .placeholder(R.drawable.ele_ctf_pubilc_icon_add_selected).into(mIvAddSrc);
            String idCardArea = mUserInfoVo.getIdCardArea();
            // Only "2" updates mIdCardArea from the profile; any other value shows the China label
            // and keeps the current area code.
            if ("2".equals(idCardArea)) {
                mIdCardArea = idCardArea;
                mTvBelongAddress.setTvValue(getString(R.string.ele_overseas));
            } else {
                mTvBelongAddress.setTvValue(getString(R.string.ele_china));
            }

            //联系方式
            if (mCertificateDetailVo.getIsEntity() == FLAG_ENTITY_CTF) {
                // The receiver fields are filled only for physical certificates. For other
                // certificates they stay empty inside the hidden block.
                mTnveApplayUserName.setTvValue(mUserInfoVo.getReceiverName());
                mTnveUserPhone.setTvValue(mUserInfoVo.getReceiverPhone());
                ReceiverAddressDetailVo receiverAddressDetailVo = mUserInfoVo.getReceiverAddressDetailVo();
                if (receiverAddressDetailVo != null) {
                    mTnveUserAddress.setTvValue(getAddress(receiverAddressDetailVo));
                    mTnveUserAddressDetail.setTvValue(receiverAddressDetailVo.getDetail());
                }

                // An empty profile area code shows "+86" and leaves mSelPhoneArea at its default.
                // A stored code such as "852" shows "+852" and becomes the area sent on submit.
                if (TextUtils.isEmpty(mUserInfoVo.getReceiverPhoneArea())) {
                    mTvPhoneArea.setText("+86");
                } else {
                    mTvPhoneArea.setText("+" + mUserInfoVo.getReceiverPhoneArea());
                    mSelPhoneArea = mUserInfoVo.getReceiverPhoneArea();
                }
            }
        }
    }

    /**
     * Joins the non-empty parts with single spaces: province "P" and city "C" give "P C " with a
     * trailing space. The split in showLoading and goPreViewCertificatePage turns this back into
     * parts.
     */
    private String getAddress(ReceiverAddressDetailVo receiverAddressDetailVo) {
        String address = "";
        if (!TextUtils.isEmpty(receiverAddressDetailVo.getProvince())) {
            address += receiverAddressDetailVo.getProvince() + " ";
        }
        if (!TextUtils.isEmpty(receiverAddressDetailVo.getCity())) {
            address += receiverAddressDetailVo.getCity() + " ";
        }
        if (!TextUtils.isEmpty(receiverAddressDetailVo.getDistrict())) {
            address += receiverAddressDetailVo.getDistrict();
        }
        return address;
    }

    /**
     * 设置用户名
     */
    private void setUserName(UserInfoVo userInfoVo) {
        // Skips the update once the fragment is detached or before the views exist.
        if (getActivity() != null && mLlName != null) {
            mLlName.setTvValue(userInfoVo.getName());
        }
    }


    /**
     * 隐藏进度条
     */
    private void hideLoading() {
        // The activity check keeps a late callback from touching the state view after the fragment
        // has left its activity.
        if (getActivity() != null) {
            mStateViewManager.showContent();
        }
    }

    /**
     * 展示错误信息
     */
    protected void showErr(boolean isNetWoriErr) {
        if (getActivity() != null) {
            SpannableStringBuilder builder = null;
            Drawable drawable = null;
            // Only the icon depends on the flag; both branches use the same failure text.
            if (isNetWoriErr) {
                builder = new SpannableStringBuilder(
                        this.getActivity().getResources().getString(R.string.ele_ctf_load_fail1));
                drawable = getResources().getDrawable(R.drawable.ele_ctf_general_not_icon_network);
            } else {
                builder = new SpannableStringBuilder(
                        this.getActivity().getResources().getString(R.string.ele_ctf_load_fail1));
                drawable = getResources().getDrawable(R.drawable.ele_ctf_general_not_icon_loading);
            }
            // Retry is wired to the listener set up in initStateViewManager.
            mStateViewManager.showLoadFail(drawable, builder.toString(), null, getString(R.string.esv_load_fail_retry));
        }
    }

    /**
     * Local file Uri of the photo picked in this session, or null. When it is set, preview uploads
     * it first and submission passes it on as the photo value.
     */
    Uri mPhotoUri = null;

    /**
     * 从相册中选择 图片
     */
    public void openPhotoLibraryMenu() {
        // One image at most, camera entry shown, original size requested. The result arrives in
        // onActivityResult under PHOTO_PICKED_WITH_DATA.
        PickerConfig config = new PickerConfig.Builder()
                .setMaxCount(1)
                .setPhotoPickerVersion("2.0")
                .setNeedOriginal(true)
                .setNeedOriginalSize(true)
                .setCannotSelectImages(null)
                .setChooseImages(null)
                .setShowCamera(true)
                .setDoneTextRes(android.R.string.ok)
                .build();
        PhotoPickerManger.startPhotoPicker(this, PHOTO_PICKED_WITH_DATA, config);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with the picker's request code is handled; cancelled picks keep the
        // previous photo.
        super.onActivityResult(requestCode, resultCode, data);
        // 处理结果
        if (resultCode == Activity.RESULT_OK && requestCode == PHOTO_PICKED_WITH_DATA) {
            if (data != null) {
                PhotoIncludeVideoResult result = PhotoPickerManger.getPickerResultFromActivityResult(data);
                // Keeps only image items from the picker result. The first one becomes the chosen
                // photo.
                List<IPickerData> pickItems = PhotoPickerManger.selectPickerDataList(result.getPickerDataList(), MediaType.IMAGE);
                if (pickItems != null && pickItems.size() > 0) {
                    // Wraps the picked file path in a file Uri and shows it in place of the
                    // profile photo.
                    mPhotoUri = Uri.fromFile(new File(pickItems.get(0).getPath()));
                    Glide.with(getActivity()).load(mPhotoUri)
                            .placeholder(R.drawable.ele_ctf_default_5).into(mIvAddSrc);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A second tap within the fast-click window is ignored, so dialogs and pages are not
        // opened twice.
        if (!FastClickUtils.isFastDoubleClick()) {

            // Dispatches on the view id. An id matching none of the branches does nothing.
            int id = v.getId();

            if (id == R.id.iv_add_src) {
                //选择来源
                openPhotoLibraryMenu();
            } else if (R.id.tnve_ctf_applay_useraddress == id) {
                //省市区
                clickUserAddressBtn();
            } else if (R.id.btn_ctf_preview_certificate == id) {
                //预览证书
                clickPreviewCtfBtn();
            } else if (R.id.btn_ctf_confirm_info == id) {
                //确认提交
                clickConfirmInfoBtn();
            } else if (R.id.tv_phone_area == id) {
                //国家区号选择
                showChoosePhoneAreaDialog();
            } else if (R.id.tv_belongAddress == id) {
                //所属地区选择
                showChooseAddressDialog();
            }
        }
    }

    /**
     * The dialog is created once and reused. Each show passes the current area so the dialog can
     * mark it.
     */
    private void showChooseAddressDialog() {
        ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                if (mAddressChooseDialog == null) {
                    mAddressChooseDialog = AddressChooseDialog.newInstance();
                    mAddressChooseDialog.setmOnItemSelListener(new AddressChooseDialog.OnItemSelListener() {
                        @Override
                        public void onSel(String address) {
                            // The selected label is compared with the localized China and overseas
                            // strings. A label matching neither changes the displayed text but
                            // leaves mIdCardArea unchanged.
                            if (address.equals(getString(R.string.ele_china))) {
                                mIdCardArea = "1";
                            } else if (address.equals(getString(R.string.ele_overseas))) {
                                mIdCardArea = "2";
                            }
                            mTvBelongAddress.setTvValue(address);
                        }
                    });
                }
                // Set on every show, not only at creation, because mIdCardArea can change through
                // the profile or an earlier pick.
                mAddressChooseDialog.setCurIdCardArea(mIdCardArea);
                return mAddressChooseDialog;
            }
        }, "AddressChooseDialog");
    }

    /**
     * 展示国家区号选择
     */
    private void showChoosePhoneAreaDialog() {
        // Built once and reused like the address dialog; the selection listener is attached only
        // when it is created.
        ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                if (mPhoneChooseDialog == null) {
                    mPhoneChooseDialog = PhoneChooseDialog.newInstance();
                    mPhoneChooseDialog.setmOnItemSelListener(new PhoneChooseDialog.OnItemSelListener() {
                        @Override
                        public void onItemSel(MapVo mapVo) {
                            if (mapVo != null) {
                                // A null selection is ignored. Otherwise the key becomes the area
                                // code, and the label gets a leading plus, which the phone-length
                                // check in checkInputInfoCompletion compares against "+86".
                                mSelPhoneArea = mapVo.getKey();
                                mTvPhoneArea.setText("+" + mSelPhoneArea);
                            }
                        }
                    });
                }
                // Passes the current code on every show so the dialog reflects the latest choice.
                mPhoneChooseDialog.setCurArea(mSelPhoneArea);
                return mPhoneChooseDialog;
            }
        }, "PhoneChooseDialog");
    }

    /**
     * 省市区选择
     */
    private void clickUserAddressBtn() {
        // Opens the province picker with the loaded list. The chosen text comes back through the
        // close-area-dialog event handled in closeAreaDialog.
        if (dataList != null && dataList.size() > 0) {
            ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<ProvinceChoiceDialogFragment>() {
                @Override
                public ProvinceChoiceDialogFragment build() {
                    return ProvinceChoiceDialogFragment
                            .newInstance(dataList, 1, null, null);
                }
            }, ProvinceChoiceDialogFragment.TAG);
        } else {
            // An empty list only restarts the load; the user must tap again once it finishes.
            loadAreaProvInfo();
        }
    }

    /**
     * 预览证书
     */
    private void clickPreviewCtfBtn() {
        // Preview needs only the identity fields, not the receiver details.
        if (checkPreviewInfoCompletion()) {
            // Without a new photo the profile's photo id is used directly. A new photo must be
            // uploaded first, and the preview then uses the id the upload returns.
            if (mPhotoUri == null) {
                goPreViewCertificatePage(mUserInfoVo.getPhotoId());
                DataCollectUtil.dataCollect(getContext(), "certificate_app002001", null, "1");
            } else {
                showOnlyUploadPicLoadingDialog();
            }
        }
    }

    /**
     * 确认提交
     */
    private void clickConfirmInfoBtn() {
        // The confirmation dialog appears only after every field check and the sensitive-word
        // check pass.
        if (checkInputInfoCompletion()) {
            showConfirmInfoDialog();
        }
    }

    /**
     * Checks in order and stops at the first failure, showing its message. A 15- or 18-character
     * ID that fails the pattern, for example, reports the input error rather than the length
     * error.
     */
    private boolean checkInputInfoCompletion() {
        boolean isCompletion = true;
        // Name and ID come first, then ID rules by region, then the photo. Only after all of these
        // pass is the certificate-kind branch checked.
        if (StringUtil.isBlank(mLlName.getTvValue())) {
            //姓名
            showMessage(getString(R.string.ele_ctf_apply_apply_name_hit));
            isCompletion = false;
        } else if (StringUtil.isBlank(mLlPersonId.getTvValue())) {
            //身份证
            showMessage(getString(R.string.ele_ctf_person_id_hit));
            isCompletion = false;
        } else if ("1".equals(mIdCardArea) && mLlPersonId.getTvValue().length() != 18 && mLlPersonId.getTvValue().length() != 15) {
            // With China selected, a 16-character ID stops here before the pattern test.
            showMessage(getString(R.string.ele_ctf_person_id_length_err));
            isCompletion = false;
        } else if ("2".equals(mIdCardArea) && mLlPersonId.getTvValue().length() > 30) {
            showMessage(getString(R.string.ele_ctf_person_id_length_err));
            isCompletion = false;
        } else if ("1".equals(mIdCardArea) && !isIdNumber(mLlPersonId.getTvValue())) {
            // Reaching this point means the length is 15 or 18, so only the character pattern can
            // fail. A pass also caches the ID.
            showMessage(getString(R.string.ele_ctf_id_card_input_error_please_input_repeat));
            isCompletion = false;
        } else if (mCertificateDetailVo.getNeedUploadPhoto() == 1 && StringUtil.isBlank(mUserInfoVo.getPhotoUrl()) && mPhotoUri == null) {
            // A photo is missing only when the certificate needs one, the profile has no photo
            // URL, and none was picked in this session.
            showMessage(getString(R.string.ele_ctf_upload_phote));
            isCompletion = false;
        } else if (mCertificateDetailVo.getIsEntity() == FLAG_NOT_ENTITY_CTF) {
            // 非实物证书
            //敏感词检测
            CheckResult checkResult = EleCertificateComponent.getEduCensor().mark(mLlName.getTvComponent());
            if (checkResult != null && checkResult.getHasSensitiveWord()) {
                mLlName.getTvComponent().requestFocus();
                ToastUtil.toast(getContext(), getString(R.string.ele_ctf_sensitive_word_tip));
                isCompletion = false;
            }
        } else if (mCertificateDetailVo.getIsEntity() == FLAG_ENTITY_CTF) {
            //实物证书
            if (StringUtil.isBlank(mTnveApplayUserName.getTvValue())) {
                // Receiver checks run one after another: name, phone presence, phone format,
                // region, then detail address.
                showMessage(getString(R.string.ele_ctf_apply_consignee_name_hit));
                isCompletion = false;
            } else if (StringUtil.isBlank(mTnveUserPhone.getTvValue())) {
                showMessage(getString(R.string.ele_ctf_apply_phone_num_hit));
                isCompletion = false;
            } else if (!StringUtil.isDigitsOnly(mTnveUserPhone.getTvValue())
                    || (mTnveUserPhone.getTvValue().length() != 11 && mTvPhoneArea.getText().toString().equals("+86"))) {
                // The phone must be all digits whatever the area. Exactly 11 digits are required
                // only when the label reads "+86": "12345678" fails under "+86" but passes under
                // "+852".
                showMessage(getString(R.string.ele_ctf_apply_phone_num_err));
                isCompletion = false;
            } else if (StringUtil.isBlank(mTnveUserAddress.getTvValue())) {
                showMessage(getString(R.string.ele_ctf_province_set_tip));
                isCompletion = false;
            } else if (StringUtil.isBlank(mTnveUserAddressDetail.getTvValue())) {
                showMessage(getString(R.string.ele_ctf_apply_address_detail_hit));
                isCompletion = false;
            } else {
                //敏感词检测
                List<TextView> textViews = EleCertificateComponent.getEduCensor().mark(mLlName.getTvComponent(), mTnveApplayUserName.getTvComponent(), mTnveUserAddressDetail.getTvComponent());
                // Marks the name, consignee and detail address together. Focus goes to the first
                // field returned.
                if (textViews != null && textViews.size() > 0) {
                    textViews.get(0).requestFocus();
                    ToastUtil.toast(getContext(), getString(R.string.ele_ctf_sensitive_word_tip));
                    isCompletion = false;
                }
            }
        }
        return isCompletion;
    }

    /**
     * Same identity and photo checks as checkInputInfoCompletion, without the receiver and
     * sensitive-word steps. It starts false and becomes true only when no branch reports a
     * problem.
     */
    private boolean checkPreviewInfoCompletion() {
        boolean isCompletion = false;
        if (StringUtil.isBlank(mLlName.getTvValue())) {
            showMessage(getString(R.string.ele_ctf_apply_apply_name_hit));
        } else if (StringUtil.isBlank(mLlPersonId.getTvValue())) {
            showMessage(getString(R.string.ele_ctf_person_id_hit));
        } else if ("1".equals(mIdCardArea) && mLlPersonId.getTvValue().length() != 18 && mLlPersonId.getTvValue().length() != 15) {
            showMessage(getString(R.string.ele_ctf_person_id_length_err));
        } else if ("2".equals(mIdCardArea) && mLlPersonId.getTvValue().length() > 30) {
            showMessage(getString(R.string.ele_ctf_person_id_length_err));
        } else if ("1".equals(mIdCardArea) && !isIdNumber(mLlPersonId.getTvValue())) {
            showMessage(getString(R.string.ele_ctf_id_card_input_error_please_input_repeat));
        } else if (mCertificateDetailVo.getNeedUploadPhoto() == 1 && StringUtil.isBlank(mUserInfoVo.getPhotoUrl()) && mPhotoUri == null) {
            showMessage(getString(R.string.ele_ctf_upload_phote));
        } else {
            isCompletion = true;
        }
        return isCompletion;
    }

    private void showConfirmInfoDialog() {
        // Plain two-button confirmation. Only the positive button continues to submission; cancel
        // just logs.
        new MaterialDialog.Builder(getActivity())
                .title(getString(R.string.ele_ctf_confirm_dialog_title))
                .negativeText(getString(R.string.ele_ctf_cancel))
                .positiveText(getString(R.string.ele_ctf_sure))
                .titleColor(getResources().getColor(R.color.color4))
                .backgroundColor(getResources().getColor(R.color.ele_ctf_color_7))
                .positiveColor(getResources().getColor(R.color.ele_ctf_color_14))
                .negativeColor(getResources().getColor(R.color.ele_ctf_color_14))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Logger.i(TAG, "showConfirmInfoDialog onPositive...");
                        // Submission still depends on the storage permission request that follows.
                        submitInfoToApplyCtf();
                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Logger.i(TAG, "showConfirmInfoDialog onCancel...");
                    }
                })
                .show();
    }

    /**
     * 提交信息到申请证书
     */
    private void submitInfoToApplyCtf() {
        // The loading dialog is shown only when both storage permissions are granted; nothing
        // happens here on denial.
        PermissionUtil.request(getActivity(), new BasePermissionResultListener() {
            @Override
            public void onSuccess(Activity activity) {
                showLoading();
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 展示上传图片loading弹窗
     */
    private void showOnlyUploadPicLoadingDialog() {
        // Shown only after the storage permissions are granted, since the picked image file is
        // read for upload.
        PermissionUtil.request(getActivity(), new BasePermissionResultListener() {
            @Override
            public void onSuccess(Activity activity) {
                ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<DialogFragment>() {
                    @Override
                    public DialogFragment build() {
                        // Only the photo fields are needed for the upload, unlike the full payload
                        // built in showLoading.
                        ApplyNeedInfo applyNeedInfo = new ApplyNeedInfo();
                        if (mPhotoUri != null) {
                            applyNeedInfo.setPhotoValue(mPhotoUri.toString());
                        }
                        // The profile photo id is passed as well as the new file Uri.
                        applyNeedInfo.setPhotoId(mUserInfoVo.getPhotoId());
                        OnlyUploadPicLoadingDialog dialog = OnlyUploadPicLoadingDialog.newInstance(applyNeedInfo);
                        // The id returned by the upload replaces the profile photo id for this
                        // preview.
                        dialog.setOnUploadListener(new OnlyUploadPicLoadingDialog.OnUploadListener() {
                            @Override
                            public void onUploadSuccessListener(String picId) {
                                goPreViewCertificatePage(picId);
                            }
                        });
                        return dialog;
                    }
                }, LoadingDialog.class.getSimpleName());
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * Builds the preview payload from the current form values and opens the preview activity with
     * it.
     */
    private void goPreViewCertificatePage(String photoId) {
        UsercertificatepostVo usercertificatepostVo = new UsercertificatepostVo();
        // Converts the logged-in user's string id to a long, with 0 passed as the fallback value.
        long userId = StringUtil.parseStringToLong(UCManagerUtil.getUserId(), 0);
        usercertificatepostVo.setUserId(userId);
        usercertificatepostVo.setPhotoId(photoId);
        usercertificatepostVo.setCertificateId(mCertificateDetailVo.getId());
        usercertificatepostVo.setCertificateName(mCertificateDetailVo.getName());

        usercertificatepostVo.setIdCard(mLlPersonId.getTvValue());

        // Receiver fields are read whatever the certificate kind. For a non-physical certificate
        // they hold whatever the hidden views contain.
        usercertificatepostVo.setReceiverName(mTnveApplayUserName.getTvValue());
        usercertificatepostVo.setReceiverPhone(mTnveUserPhone.getTvValue());

        String address;
        // With no region chosen, the address is just the detail text and no address object is
        // attached. Otherwise region and detail are joined with a space, and the region is also
        // split into parts.
        if (StringUtil.isBlank(mTnveUserAddress.getTvValue())) {
            address = mTnveUserAddressDetail.getTvValue();
        } else {
            // For region "P C " and detail "D1", the result is "P C  D1", with two spaces because
            // getAddress leaves a trailing space.
            address = mTnveUserAddress.getTvValue() + " " + mTnveUserAddressDetail.getTvValue();
            ReceiverAddressDetailVo receiverAddressDetailVo = new ReceiverAddressDetailVo();
            String[] addresses = mTnveUserAddress.getTvValue().split(" ");
            if (addresses.length == 1) {
                receiverAddressDetailVo.setProvince(addresses[0]);
            } else if (addresses.length == 2) {
                receiverAddressDetailVo.setProvince(addresses[0]);
                receiverAddressDetailVo.setCity(addresses[1]);
            } else if (addresses.length == 3) {
                receiverAddressDetailVo.setProvince(addresses[0]);
                receiverAddressDetailVo.setCity(addresses[1]);
                receiverAddressDetailVo.setDistrict(addresses[2]);
            }
            usercertificatepostVo.setReceiverAddressDetailVo(receiverAddressDetailVo);
        }

        usercertificatepostVo.setReceiverAddress(address);
        usercertificatepostVo.setRealName(mLlName.getTvValue());
        ElePreViewCertificateActivity.startActivity(getActivity(), usercertificatepostVo);
    }

    /**
     * Annotated to receive the named bus event. It clears that sticky event before finishing, so
     * the event is not delivered to a later receiver.
     */
    @ReceiveEvents(name = "evett_ele_ctf_close_apply_page_two")
    public void finishActivity() {
        if (getActivity() != null) {
            EventBus.clearStickyEvents("evett_ele_ctf_close_apply_page_two");
            getActivity().finish();
        }
    }

    /**
     * Annotated to receive the finish event. The activity is closed after a short delay rather
     * than at once.
     */
    @ReceiveEvents(name = "event_ele_ctf_finish_activity")
    public void finishActivityByDialog() {
        //确保弹框隐藏后操作
        new Handler().postDelayed(new Runnable() {
            // Uses the Handler of the thread that received the event. The activity check covers a
            // fragment that was detached during the 250 ms wait.
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }, 250);
    }

    /**
     * Receives the region text from the province picker and shows it in the address view. It is
     * later split on spaces for submission and preview.
     */
    @ReceiveEvents(name = "evett_ele_ctf_close_area_dialog")
    public void closeAreaDialog(String event, String value) {
        if (getActivity() != null && mTnveUserAddress != null) {
            mTnveUserAddress.setTvValue(value);
        }
    }

    /**
     * 保存个人身份证缓存
     */
    private void savePersonIdCache(final String id) {
        // Runs the cache write lazily on the schedulers from applyIoSchedulers. Both subscriber
        // callbacks are empty, so success and errors are not reported.
        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                PersonIdCache.add(id);
                return Observable.just(true);
            }
        }).compose(this.<Boolean>applyIoSchedulers()).subscribe(
                new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Retry listener type passed to the state view manager. It adds nothing to
     * ElCertificateRetryListener; onRetry is supplied by the anonymous subclass in
     * initStateViewManager.
     */
    private static class EleCertificateRetryImpl<T> extends ElCertificateRetryListener<T> {
        public EleCertificateRetryImpl(T t) {
            super(t);
        }
    }

}
