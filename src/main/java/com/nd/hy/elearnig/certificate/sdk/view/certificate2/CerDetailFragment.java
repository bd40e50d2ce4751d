/*
 * Shows one certificate's detail for a course (mode 0) or an exam (mode 1), loading it from the
 * server only once the view is built and the fragment is visible to the user. A successful load
 * fills the title, image, introduction and acquisition conditions, then picks exactly one status
 * panel, inflated lazily from a ViewStub, and sets the bottom button's text from the certificate
 * status. That button text is the state that onBtnClick reads back to choose between applying,
 * confirming delivery and obtaining the electronic certificate. Confirming goes through a dialog,
 * then alterCertificateStatus, which reports the event and reloads the detail. mCertificateDetail,
 * the cached panel views and the isInit/isVisible flags are shared by all of these paths.
 */
package com.nd.hy.elearnig.certificate.sdk.view.certificate2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.elearnig.certificate.sdk.listener.OnItemClickListener;
import com.nd.hy.elearnig.certificate.sdk.module.CertificateDetailVo;
import com.nd.hy.elearnig.certificate.sdk.module.CommonVo;
import com.nd.ele.android.note.util.AccessibilityUtils;
import com.nd.hy.elearnig.certificate.sdk.utils.AreaInfoManager;
import com.nd.hy.elearnig.certificate.sdk.utils.BusinessComponentUtils;
import com.nd.hy.elearnig.certificate.sdk.utils.DataCollectEvent;
import com.nd.hy.elearnig.certificate.sdk.utils.DataCollectUtil;
import com.nd.hy.android.elearning.mystudy.util.FastClickUtils;
import com.nd.hy.android.content.lib.player.util.ViewUtil;
import com.nd.hy.elearnig.certificate.sdk.view.base.BaseFragment;
import com.nd.hy.elearnig.certificate.sdk.view.certificate.CertificateDetailActivity;
import com.nd.hy.elearnig.certificate.sdk.view.certificate.apply.CertificateApplyActivity;
import com.nd.hy.elearnig.certificate.sdk.view.certificate2.adapter.CerConditionCourseAdapter;
import com.nd.hy.elearnig.certificate.sdk.view.certificate2.listener.CtfBtnListener;
import com.nd.hy.elearnig.certificate.sdk.view.dialog.ReceiveConfirmDialog;
import com.nd.hy.elearnig.certificate.sdk.view.dialog.SeeCtfDialog;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Also acts as a CtfBtnListener, so a host that owns the bottom button can forward its clicks to
 * onBtnClick instead of relying on bindListeners.
 */
public class CerDetailFragment extends BaseFragment implements CtfBtnListener {

    private static final String TAG = "CerDetailFragment";

    /**
     * Uses mode 0, so the course layout and the course behaviour when a condition item is tapped.
     */
    public static CerDetailFragment newInstance(String ctfId, String objectId) {
        return newInstance(0, ctfId, objectId);
    }

    public static CerDetailFragment newInstance(int mode, String ctfId, String objectId) {
        CerDetailFragment fragment = new CerDetailFragment();
        Bundle args = new Bundle();
        args.putString("certificate_id", ctfId);
        args.putInt("MODE", mode);
        args.putString("object_id", objectId);
        fragment.setArguments(args);
        return fragment;
    }

    private TextView tvTitle;
    private ImageView ivCtf;
    private TextView tvIntro;
    private RecyclerView rvCourse;
    private ImageView ivReceived;
    private TextView tvAcquireContidionStr;

    // 底部按钮
    private Button btnBottom;
    // 0：课程，1：考试
    @Restore("MODE")
    private int mode;

    /**
     * Certificate id taken from the "certificate_id" argument; it is the key for both the detail
     * request and the status change request.
     */
    @Restore("certificate_id")
    private String ctfId;
    /**
     * Id of the course or exam hosting this page, compared with condition ids to decide whether a
     * condition refers to this page itself.
     */
    @Restore("object_id")
    private String objectId;
    /**
     * Null until the first successful load and replaced on every reload; hasReceived checks it for
     * null before reading the status.
     */
    private CertificateDetailVo mCertificateDetail;
    /**
     * Rebuilt on every load that shows more than one condition.
     */
    private CerConditionCourseAdapter mCourseAdapter;

    @Override
    protected int getLayoutId() {
        // Only mode 1 gets the exam layout; every other mode value falls back to the course
        // layout.
        return mode == 1 ? R.layout.ele_ctf_detail_exam : R.layout.ele_ctf_detail_course;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The order matters: the cached panels are cleared and the basic views found before
        // listeners are bound, and isInit is set last so that remoteData can fetch only once the
        // views exist.
        AreaInfoManager.INSTANCE.loadAreaInfo();
        resetViewStub();
        findBasicViews();
        bindListeners();
        isInit = true;
    }

    /**
     * Triggers a load on resume; remoteData ignores it until the view is initialised and the
     * fragment is visible.
     */
    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        remoteData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        remoteData();
    }

    /**
     * 重置各状态的viewStub
     */
    private void resetViewStub() {
        // Panels cached from an earlier view hierarchy must be dropped, so that the next status
        // switch inflates the ViewStubs of the new hierarchy instead of showing views that are no
        // longer attached.
        viewApplicable = null;
        viewChecking = null;
        viewInDelivery = null;
        viewApplyReject = null;
        viewRdyForDelivery = null;
        viewObtainEctf = null;
        viewReceived = null;
        viewNotApplicable = null;
    }

    /**
     * 查找基础视图
     */
    private void findBasicViews() {
        // Looks up the views shared by both layouts; the panels for each status are inflated later
        // and on demand.
        tvTitle = (TextView) findViewCall(R.id.tv_title);
        ivCtf = (ImageView) findViewCall(R.id.iv_photo);
        // Only the course layout is looked up for a bottom button; in exam mode btnBottom stays
        // null unless setBottomBtn provides one.
        if (mode == 0) {
            btnBottom = (Button) findViewCall(R.id.btn_bottom);
        }
        ivReceived = (ImageView) findViewCall(R.id.iv_received);
        tvIntro = (TextView) findViewCall(R.id.tv_intro);
        rvCourse = (RecyclerView) findViewCall(R.id.recyclerView);
        tvAcquireContidionStr = (TextView) findViewCall(R.id.tv_acquire_contidion_str);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Wraps the inflated layout in a state container with loading, empty and load-fail views;
        // mRootView is set to that container, and the stub lookups later search it.
        View rootView =  inflater.inflate(getLayoutId(), container, false);
        stateViewManager = StateViewManager.with(rootView)
                .loadFail(new CustomLoadFailView(getContext(), R.layout.ele_ctf_item_load_fail))
                .loading(R.layout.ele_ctf_item_loading)
                .empty(R.layout.ele_ctf_item_no_data)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        // Retry shows the spinner again and repeats the whole request.
                        stateViewManager.showLoading();
                        remoteData();
                    }
                }).build();
        // The loading view stays up until remoteData switches to content, empty or failure.
        stateViewManager.showLoading();
        mRootView = stateViewManager.getContainer();
        return mRootView;
    }

    /**
     * In exam mode no click listener is attached here; the host is expected to call onBtnClick
     * through CtfBtnListener.
     */
    private void bindListeners() {
        if (mode == 0) {
            if (btnBottom != null) {
                btnBottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBtnClick();
                    }
                });
            }
        }

        // Tapping the image opens the issued certificate, but only when the status is 5; in every
        // other state the tap is ignored.
        ivCtf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 已经颁发证书才可以查看证书详情
                if (hasReceived()) {
                    showRealCtf();
                }
            }
        });
    }

    /**
     * Debounced with FastClickUtils, and passes the whole loaded detail as a Serializable extra
     * named "certificate_detail_vo" to the apply screen.
     */
    private void applyCtf() {
        if (!FastClickUtils.isFastDoubleClick()) {
            Intent intent = new Intent(getActivity(), CertificateApplyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("certificate_detail_vo", mCertificateDetail);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Both must be true for remoteData to fire: isInit is set after the views are bound and
     * cleared when the view is destroyed, and isVisible mirrors the last user-visible hint.
     */
    private boolean isInit, isVisible;
    private StateViewManager stateViewManager;

    /**
     * 远程加载数据
     */
    private void remoteData() {
        // Returns without doing anything if the view is not yet built or the page is not visible,
        // so early visibility callbacks make no request.
        if (! isInit || !isVisible) return;

        //设置默认不能点击的状态
        if (mode == 1) {
            hideBottomBtn();
        }
        // A non-null result is stored and rendered before the content state is shown. A null
        // result shows the empty state. An error shows the load-fail state and, when no user is
        // logged in, also a toast asking the user to log in.
        getClienApi().getCertificateDetail(ctfId).
                compose(this.<CertificateDetailVo>applyIoSchedulers()).
                subscribe(new Action1<CertificateDetailVo>() {
                    @Override
                    public void call(CertificateDetailVo certificateDetailVo) {
                        if (certificateDetailVo != null) {
                            mCertificateDetail = certificateDetailVo;
                            showViews();
                            stateViewManager.showContent();
                        }else {
                            stateViewManager.showEmpty();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        stateViewManager.showLoadFail();
                        if (!UCManagerUtil.isUserLogin()) {
                            Toast.makeText(getContext(), getString(R.string.ele_ctf_login_first), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Picks the image URL from the preview status. Values "0", "3" and "5" give the photo URL, "1"
     * gives the preview URL, and a null or empty status also gives the photo URL. Any other value,
     * for example "2", leaves the result as the empty string. The same URL is used for the share
     * action.
     */
    private String getCertificateUrl(CertificateDetailVo certificateDetailVo) {
        String url = "";
        if (certificateDetailVo != null) {
            String previewStatus = certificateDetailVo.getPreviewStatus();
            if (!TextUtils.isEmpty(previewStatus)) {
                if (previewStatus.equals("0") || previewStatus.equals("3") || previewStatus.equals("5")) {
                    url = certificateDetailVo.getPhotoUrl();
                } else if (previewStatus.equals("1")) {
                    url = certificateDetailVo.getPreviewUrl();
                }
            } else {
                url = certificateDetailVo.getPhotoUrl();
            }
        }
        return url;
    }

    /**
     * 显示视图
     */
    private void showViews() {
        // Requires mCertificateDetail to be non-null; remoteData calls this only after storing a
        // non-null result.
        tvTitle.setText(mCertificateDetail.getName());
        Glide.with(getContext()).load(FixedEbpUrl.from(getCertificateUrl(mCertificateDetail))).
                placeholder(R.drawable.ele_ctf_default_5).
                error(R.drawable.ele_ctf_default_5).
                into(ivCtf);
        String intro = mCertificateDetail.getIntroduction();
        // An empty or null introduction is replaced by a "no description" string resource.
        if (TextUtils.isEmpty(intro)) intro =  getString(R.string.ele_ctf_no_description);
        tvIntro.setText(intro);
        // With no conditions, or exactly one condition whose id equals objectId, the
        // single-condition text is shown and the list is hidden. Two or more conditions, or a
        // single condition that points elsewhere, are shown as the horizontal list.
        final List<CommonVo> conditionList = mCertificateDetail.getApplyConditionList();
        if (conditionList == null || conditionList.isEmpty()) {
            showConditionOne();
        } else {
            if (1 == conditionList.size() && conditionList.get(0).getId().equals(objectId)) {
                showConditionOne();
            } else {
                showConditionMany(conditionList);
            }
        }

        // Every panel that has already been inflated is hidden first, so that after a reload with
        // a new status only the panel for that new status is visible.
        hideAllViewStub();
        // The "received" badge appears only for status 5.
        ivReceived.setVisibility(hasReceived() ? View.VISIBLE : View.GONE);
        switch (mCertificateDetail.getStatus()) {
            case 0:
                inflateApplicable();
                // The button text set in this switch is exactly what onBtnClick compares against;
                // a status that is changed here must keep the text and the onBtnClick branches in
                // step.
                showBottomBtn(R.string.ele_ctf_bottom_btn_certificate_pending);
                break;
            case 1:
                inflateNotApplicable();
                hideBottomBtn();
                break;
            case 2:
                inflateChecking();
                hideBottomBtn();
                break;
            // Status 3 splits into three cases. A physical certificate that has a tracking number
            // shows the in-delivery panel with a confirm-receipt button. A physical certificate
            // without a number shows the awaiting-delivery panel with no button. A certificate
            // with no physical copy shows the obtain-electronic-certificate panel with its button.
            case 3:
                // 有实体证书快递
                if (mCertificateDetail.getIsEntity() == 1) {
                    String expressNum = mCertificateDetail.getExpressNumber();
                    if (!TextUtils.isEmpty(expressNum)) {
                        // 快递中
                        inflateInDelivery();
                        showBottomBtn(R.string.ele_ctf_ctf_confirm_receive);
                    } else {
                        // 待快递
                        hideBottomBtn();
                        inflateRdyForDelivery();
                    }
                } else {
                    //没有实体证书，显示点击获取电子证书
                    showBottomBtn(R.string.ele_ctf_obtain_ectf);
                    inflateObtainEctf();
                }
                break;
            case 4:
                inflateApplyReject();
                showBottomBtn(R.string.ele_ctf_bottom_btn_repending);
                break;
            case 5:
                inflateReceived();
                hideBottomBtn();
                break;
            // An unknown status leaves every panel hidden and does not change the bottom button.
            default:
                break;
        }
    }

    /**
     * Uses the single-condition wording and removes the course list from the layout.
     */
    private void showConditionOne() {
        tvAcquireContidionStr.setText(R.string.ele_ctf_ctf_acquire_condition_one);
        rvCourse.setVisibility(View.GONE);
    }

    /**
     * A tap on the item that matches objectId stays on this page: it fires a tab-switch event in
     * course mode or a scroll-to-top event in exam mode, with object_id attached. Any other item
     * opens its cmpUrl, and an empty cmpUrl does nothing. Taps are debounced.
     */
    private void showConditionMany(final List<CommonVo> conditionList) {
        rvCourse.setVisibility(View.VISIBLE);
        tvAcquireContidionStr.setText(R.string.ele_ctf_ctf_acquire_condition_many);
        rvCourse.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mCourseAdapter = new CerConditionCourseAdapter(getContext(), conditionList);
        mCourseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!FastClickUtils.isFastDoubleClick()) {
                    CommonVo data = conditionList.get(position);
                    if (objectId.equals(data.getId())) {
                        MapScriptable mapScriptable = new MapScriptable();
                        mapScriptable.put("object_id", objectId);
                        // 课程跳到目录页，考试滚动到顶部
                        if (mode == 0) {
                            AppFactory.instance().triggerEvent(getContext(), "EVENT_SWITCH_TAB_TO_CATALOG", mapScriptable);
                        } else {
                            AppFactory.instance().triggerEvent(getContext(), "EVENT_EXAM_SCROLL_TO_TOP", mapScriptable);
                        }
                    } else {
                        String cmpUrl = data.getCmpUrl();
                        if (! TextUtils.isEmpty(cmpUrl)) {
                            AppFactory.instance().goPage(getContext(), cmpUrl);
                        }
                    }
                }

            }
        });
        rvCourse.setAdapter(mCourseAdapter);
    }

    private View viewApplicable;

    /**
     * 获取证书
     */
    private void inflateApplicable() {
        // A ViewStub can be inflated only once, because it replaces itself in the hierarchy; later
        // calls therefore just show the cached view again.
        if (viewApplicable == null) {
            viewApplicable = ((ViewStub) mRootView.findViewById(R.id.ctf_applicable)).inflate();
        } else {
            viewApplicable.setVisibility(View.VISIBLE);
        }
    }
    private View viewNotApplicable;

    /**
     * 不符合条件，不能获取
     */
    private void inflateNotApplicable() {
        if (viewNotApplicable == null) {
            viewNotApplicable = ((ViewStub) mRootView.findViewById(R.id.ctf_not_applicable)).inflate();
        } else {
            viewNotApplicable.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Besides showing the button, the text written here becomes the state that onBtnClick
     * dispatches on. Nothing happens if no button exists.
     */
    private void showBottomBtn(int strId) {
        if (btnBottom != null) {
            btnBottom.setVisibility(View.VISIBLE);
            btnBottom.setText(strId);
        }
    }

    /**
     * Does nothing when no button exists, which is the case in exam mode unless setBottomBtn was
     * called.
     */
    private void hideBottomBtn() {
        if (btnBottom != null) {
            btnBottom.setVisibility(View.GONE);
        }
    }

    private View viewChecking;

    /**
     * 审核中
     */
    private void inflateChecking() {
        // Inflates the under-review panel on first use and only shows it again afterwards.
        if (viewChecking == null) {
            viewChecking = ((ViewStub) findViewCall(R.id.ctf_checking)).inflate();
        } else {
            viewChecking.setVisibility(View.VISIBLE);
        }
    }

    private View viewInDelivery;
    private TextView tvExpressName;
    private TextView tvExpressNum;
    private TextView tvLogisticsInfo;

    /**
     * 快递中
     */
    private void inflateInDelivery() {
        // The child text views are looked up only on first inflation. The courier name and
        // tracking number are rewritten on every call, so a reload shows the current values.
        if (viewInDelivery == null) {
            viewInDelivery = ((ViewStub) findViewCall(R.id.ctf_in_delivery)).inflate();
            tvExpressName = (TextView) viewInDelivery.findViewById(R.id.tv_express_name);
            tvExpressNum = (TextView) viewInDelivery.findViewById(R.id.tv_express_num);
            tvLogisticsInfo = (TextView) viewInDelivery.findViewById(R.id.tv_logistics_info);
        } else {
            viewInDelivery.setVisibility(View.VISIBLE);
        }

        String expressName = String.format(getString(R.string.ele_ctf_ctf_express_name), mCertificateDetail.getExpressName());
        tvExpressName.setText(expressName);
        String expressNum = String.format(getString(R.string.ele_ctf_ctf_express_num), mCertificateDetail.getExpressNumber());
        tvExpressNum.setText(expressNum);
        // 物流信息
        tvLogisticsInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Kuaidi100Activity.start(getContext(), mCertificateDetail.getExpressNumber());
            }
        });
    }

    private View viewApplyReject;
    private TextView tvRejectReason;

    /**
     * 评定失败
     */
    private void inflateApplyReject() {
        // The rejection reason is refreshed on every call, unlike the panel lookup, which happens
        // only once.
        if (viewApplyReject == null) {
            viewApplyReject = ((ViewStub) findViewCall(R.id.ctf_apply_rejected)).inflate();
            tvRejectReason = (TextView) viewApplyReject.findViewById(R.id.tv_rejected_reason);
        } else {
            viewApplyReject.setVisibility(View.VISIBLE);
        }
        tvRejectReason.setText(mCertificateDetail.getRejectedReason());
    }

    private View viewRdyForDelivery;

    /**
     * 待快递
     */
    private void inflateRdyForDelivery() {
        // Shows the panel for a physical certificate that has no tracking number yet.
        if (viewRdyForDelivery == null) {
            viewRdyForDelivery = ((ViewStub) findViewCall(R.id.ctf_rdy_for_delivery)).inflate();
        } else {
            viewRdyForDelivery.setVisibility(View.VISIBLE);
        }
    }

    private View viewObtainEctf;

    /**
     * 获取电子证书
     */
    private void inflateObtainEctf() {
        // Shows the panel for a certificate that has no physical copy.
        if (viewObtainEctf == null) {
            viewObtainEctf = ((ViewStub) findViewCall(R.id.ctf_obtain_ectf)).inflate();
        } else {
            viewObtainEctf.setVisibility(View.VISIBLE);
        }
    }

    private View viewReceived;
    private TextView tvWatch;
    private TextView tvShare;
    private TextView tvDownload;
    private TextView tvReceiveTime; //颁发时间

    /**
     * 已颁发，可以查阅，分享，下载
     */
    private void inflateReceived() {
        // Unlike the delivery and reject panels, this one sets its issue-time text and its
        // listeners only on first inflation; later calls just make it visible again.
        if (viewReceived == null) {
            viewReceived = ((ViewStub) findViewCall(R.id.ctf_received)).inflate();
            tvWatch = (TextView) viewReceived.findViewById(R.id.tv_watch);
            tvShare = (TextView) viewReceived.findViewById(R.id.tv_share);
            tvDownload = (TextView) viewReceived.findViewById(R.id.tv_download);
            // Makes accessibility services announce these text views as buttons.
            AccessibilityUtils.changeAccessibilityType(tvWatch, Button.class.getName());
            AccessibilityUtils.changeAccessibilityType(tvShare, Button.class.getName());
            AccessibilityUtils.changeAccessibilityType(tvDownload, Button.class.getName());
            tvReceiveTime = (TextView) viewReceived.findViewById(R.id.tv_receive_time);
            // Keeps only the leading ten characters of the generate time and uses "" when it is
            // empty. A non-empty value must be at least ten characters long, or substring throws.
            String s1 = TextUtils.isEmpty(mCertificateDetail.getGenerateTime()) ? "" : mCertificateDetail.getGenerateTime().substring(0, 10);
            String str = String.format(getString(R.string.ele_ctf_ctf_received_time), s1);
            tvReceiveTime.setText(str);
            // 查阅
            tvWatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showRealCtf();
                }
            });
            // 分享
            tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the name and URL from the current detail at click time and shares the
                    // same image URL that is shown on the page.
                    String shareContent = String.format(getString(R.string.ele_ctf_share_content), mCertificateDetail.getName());
                    BusinessComponentUtils.doShare(getActivity(), mCertificateDetail.getName(), shareContent, getCertificateUrl(mCertificateDetail), mCertificateDetail.getId());
                }
            });
            // 下载
            tvDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        } else {
            viewReceived.setVisibility(View.VISIBLE);
        }
    }

    private void hideAllViewStub() {
        // Only panels that have already been inflated are touched; stubs that were never inflated
        // have nothing to hide.
        if (viewApplicable != null) viewApplicable.setVisibility(View.GONE);
        if (viewChecking != null) viewChecking.setVisibility(View.GONE);
        if (viewInDelivery != null) viewInDelivery.setVisibility(View.GONE);
        if (viewApplyReject != null) viewApplyReject.setVisibility(View.GONE);
        if (viewRdyForDelivery != null) viewRdyForDelivery.setVisibility(View.GONE);
        if (viewObtainEctf != null) viewObtainEctf.setVisibility(View.GONE);
        if (viewReceived != null) viewReceived.setVisibility(View.GONE);
        if (viewNotApplicable != null) viewNotApplicable.setVisibility(View.GONE);
    }

    /**
     * 弹出确认获取证书对话框
     * @param hasEntity 是否有实体证书
     */
    private void receiveConfirm(final boolean hasEntity) {
        // Shows the dialog through ViewUtil, tagged with the dialog's class name. Confirming
        // passes the dialog's entity flag to alterCertificateStatus.
        ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<DialogFragment>() {

            @Override
            public DialogFragment build() {
                ReceiveConfirmDialog dialog = ReceiveConfirmDialog.newInstance(hasEntity);
                dialog.setiOnConfirmListener(new ReceiveConfirmDialog.IOnConfirmListener() {
                    @Override
                    public void onConfirm(boolean isEntity) {
                        alterCertificateStatus(isEntity);
                    }
                });
                return dialog;
            }

        }, ReceiveConfirmDialog.class.getSimpleName());

    }

    /**
     * 确定收货证书
     */
    public void alterCertificateStatus(final boolean hasEntity) {
        // The result is delivered on the main thread. On success a data-collection event is sent
        // with the certificate id and the current time, using one code for a physical receipt and
        // another for an electronic one, and the page then reloads to show the new status. On
        // failure a message is shown and the page keeps its current state.
        getClienApi().alterCertificateStatus(ctfId).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        HashMap<String, String> param = new HashMap<>();
                        param.put("certificate_id", mCertificateDetail.getId());
                        param.put("certificate_time", DataCollectEvent.simpleDateFormat.format(new Date()));
                        if (hasEntity) {
                            // 确定收货上报
                            DataCollectUtil.dataCollect(getContext(), "certificate_app001003002002001", param, "1");
                        } else {
                            // 获取电子证书上报
                            DataCollectUtil.dataCollect(getContext(), "certificate_app001003002002002", param, "1");
                        }
                        // 重新加载视图
                        remoteData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showMessage(getString(R.string.ele_ctf_receive_failed));
                    }
                });
    }

    private void showRealCtf() {
        // Opens the certificate from the HTML held in the loaded detail.
        RealCtfActivity.start(getContext(), mCertificateDetail.getHtml());
    }

    private boolean hasReceived() {
        // Status 5 means issued; this gates the image tap and the received badge.
        return mCertificateDetail != null
                && 5 == mCertificateDetail.getStatus();
    }

    public void setBottomBtn(Button btn) {
        // Lets a host supply a bottom button, for example in exam mode, where the layout has none.
        // The show, hide and click paths then use it.
        this.btnBottom = btn;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing isInit stops later visibility or resume callbacks from loading into a destroyed
        // view. The cached panels are cleared again in afterCreate when the view is recreated.
        isInit = false;
    }

    @Override
    public void onBtnClick() {
        // Chooses the action by comparing the button's current text with four string resources, as
        // set by showViews. For example, status 4 sets the re-apply text, so a tap opens the apply
        // screen and reports the certificate id with the current time. Text that matches none of
        // the four does nothing.
        if (btnBottom != null) {
            CharSequence text = btnBottom.getText();
            if (text.equals(AppContextUtil.getString(R.string.ele_ctf_bottom_btn_certificate_pending))) {
                applyCtf();
                // 申请评审证书
                DataCollectUtil.dataCollect(getContext(), "certificate_app001003002", null, "1");
            } else if (text.equals(AppContextUtil.getString(R.string.ele_ctf_ctf_confirm_receive))) {
                // 快递中，点击确认收货按钮
                receiveConfirm(true);
            } else if (text.equals(AppContextUtil.getString(R.string.ele_ctf_bottom_btn_repending))) {
                // 评审失败，重新申请评审证书
                applyCtf();
                HashMap<String, String> param = new HashMap<>();
                param.put("certificate_id", mCertificateDetail.getId());
                param.put("certificate_time", DataCollectEvent.simpleDateFormat.format(new Date()));
                // 重新申请评审证书
                DataCollectUtil.dataCollect(getContext(), "certificate_app001003002003001", param, "1");
            } else if (text.equals(AppContextUtil.getString(R.string.ele_ctf_obtain_ectf))) {
                // 获取电子证书按钮
                receiveConfirm(false);
            }
        }
    }

    /**
     * The dialog's OK button opens CertificateDetailActivity for this certificate id with true as
     * the extra flag.
     */
    private void showSeeaAutoCertificateDialog() {

        ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<DialogFragment>() {

            @Override
            public DialogFragment build() {
                SeeCtfDialog dialog = new SeeCtfDialog();
                dialog.setCertificateDetailVo(mCertificateDetail);
                dialog.setOnClickListener(new SeeCtfDialog.OnClickListener() {
                    @Override
                    public void onBtnOkClick() {
                        Logger.i(TAG, "onBtnOkClick()...");
                        CertificateDetailActivity.start(getActivity(), mCertificateDetail.getId(), true);
                    }
                });
                return dialog;
            }

        }, SeeCtfDialog.class.getSimpleName());
    }

    /**
     * Shows a simple tip dialog with a single confirm button and no action attached.
     */
    private void showNotAutoCertificateDialog() {
        new MaterialDialog.Builder(getActivity()).title(getString(R.string.ele_ctf_tips)).
                content(getString(R.string.ele_ctf_see_ctf_text_3)).
                positiveText(getString(R.string.ele_ctf_sure)).show();
    }

    @Deprecated
    public void seeCertificateDialog() {
        // Returns when the fragment is not attached. A loaded detail with auto-receive set to 1
        // gets the see-certificate dialog; anything else, including a detail that is not loaded
        // yet, gets the tip dialog.
        if (getActivity() == null) return;
        Logger.i(TAG, "seeCertificateDialog()...");

        //根据证书的信息判断
        if (mCertificateDetail != null && mCertificateDetail.getIsAutoReceive() == 1) {
            showSeeaAutoCertificateDialog();
        } else {
            showNotAutoCertificateDialog();
        }
    }
}
