/*
 * Shows one certificate's details and walks the user through applying, waiting for review,
 * receiving, sharing and downloading it. afterCreate binds the views and calls requestRemoteData,
 * which fetches the detail on an io thread. On the main thread it stores the detail in
 * mCertificateDetailVo and calls showContent, which branches on the status code to set texts,
 * visibility and the click handler of the bottom button. An apply-success event from the event bus
 * and a successful receive confirmation both re-run requestRemoteData, so the screen redraws from
 * fresh data. The header menu shares the certificate or downloads it as a PDF, and the file URL is
 * resolved once and cached.
 */
package com.nd.hy.elearnig.certificate.sdk.view.certificate;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.configs.NewElearningConfigs;
import com.nd.hy.android.ele.evaluation.config.EleEvaluationConfig;
import com.nd.hy.android.ele.evaluation.utils.ToastUtil;
import com.nd.hy.android.webview.library.WebViewDelegate;
import com.nd.hy.elearnig.certificate.sdk.config.Constant;
import com.nd.hy.elearnig.certificate.sdk.module.CertificateDetailVo;
import com.nd.hy.elearnig.certificate.sdk.module.DentryVo;
import com.nd.hy.elearnig.certificate.sdk.module.HtmlAddressVo;
import com.nd.hy.elearnig.certificate.sdk.store.CertificateDetailVoStore;
import com.nd.ele.android.note.util.AccessibilityUtils;
import com.nd.hy.elearnig.certificate.sdk.utils.AreaInfoManager;
import com.nd.hy.elearnig.certificate.sdk.utils.BusinessComponentUtils;
import com.nd.hy.elearnig.certificate.sdk.utils.DataCollectEvent;
import com.nd.hy.elearnig.certificate.sdk.utils.DataCollectUtil;
import com.nd.hy.elearnig.certificate.sdk.utils.ElCertificateRetryListener;
import com.nd.hy.android.elearning.mystudy.util.FastClickUtils;
import com.nd.hy.elearnig.certificate.sdk.utils.GxDownServiceTask;
import com.nd.hy.elearnig.certificate.sdk.utils.NotificationUtil;
import com.nd.hy.elearnig.certificate.sdk.utils.OpenFilesUtil;
import com.nd.hy.elearnig.certificate.sdk.utils.StringUtil;
import com.nd.hy.android.content.lib.player.util.ViewUtil;
import com.nd.hy.elearnig.certificate.sdk.view.adapter.ApplyConditionAdapter;
import com.nd.hy.elearnig.certificate.sdk.view.base.BaseFragment;
import com.nd.hy.elearnig.certificate.sdk.view.base.webview.EleCtfWebViewActivity;
import com.nd.hy.elearnig.certificate.sdk.view.certificate.apply.CertificateApplyActivity;
import com.nd.hy.elearnig.certificate.sdk.view.dialog.ReceiveConfirmDialog;
import com.nd.hy.elearnig.certificate.sdk.widget.CustomLinearLayoutManager;
import com.nd.hy.elearnig.certificate.sdk.widget.SimpleHeader;
import com.nd.hy.elearnig.certificate.sdk.widget.TopMenuDialog;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.content.CsManager;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 证书详情
 */
public class CertificateDetailFragment extends BaseFragment implements View.OnClickListener, EventReceiver {

    /**
     * Status codes from the detail's getStatus; showContent has one branch for each of these six
     * values, and any other value leaves the pending area and the bottom button as the layout
     * defines them.
     */
    public static final int CTF_STATUS_APPLY_FAILED = 4;
    public static final int CTF_STATUS_APPLY_SUCCESS = 3;
    public static final int CTF_STATUS_DID_NOT_GET_APPLIABLE = 0;
    public static final int CTF_STATUS_DID_NOT_GET_NOT_APPLIABLE = 1;
    public static final int CTF_STATUS_HAS_GET = 5;
    public static final int CTF_STATUS_PENDING = 2;

    private SimpleHeader mSimpleHeader;
    private ImageView mIvCertificateLogo;
    private TextView mTvCertificateTitle;
    private TextView mTvCertificateDescription;
    private LinearLayout mLlApplyConditionRoot;
    private RecyclerView mRvApplyCondition;
    private LinearLayout mLlPendingRoot;
    private ImageView mIvPendingStart;
    private View mVPendingDivider;
    private ImageView mIvPendingEnd;
    private TextView mTvCenterTip;
    private TextView mTvInfoPendingTip;
    private RelativeLayout mRlEvaluation;
    private TextView mTvEvaluationNumber;
    private Button mBtnApply;
    private TextView mTvExpressNumberTip;
    private LinearLayout mLlFailReasonRoot;
    private TextView mTvFailReason;
    private StateViewManager mStateViewManager;

    /**
     * Read under the key certificate_id; every server call and analytics event in this fragment
     * identifies the certificate by this id.
     */
    @Restore("certificate_id")
    private String certificateId;
    /**
     * Only when true may showContent render the certificate's HTML template; otherwise the image
     * is always used.
     */
    @Restore("isInnerJump")
    private boolean isInnerJump;
    private WebView mWebView;
    private TopMenuDialog mTopMenuDialog;
    private LinearLayout mLlGenerateTime;
    private TextView mTvGenerateTime;
    private LinearLayout mLlCertificateNumberRoot;
    private TextView mTvCertificateNumber;
    private final String CERTIFICATE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "certificate";
    /**
     * Download URL cached after the first dentry lookup, so later downloads skip the server round
     * trip.
     */
    private String mCertificateUrl;
    /**
     * Path of the most recent download target; the finish callback reads it to build the intent
     * that opens the PDF.
     */
    private String mFileName;
    /**
     * Used as both the channel id and the channel name for every download notification.
     */
    private String mCertificateChannal = "certificate";

    /**
     * Replaced by each successful fetch; showContent and the click handlers read it and assume it
     * is non-null by then.
     */
    CertificateDetailVo mCertificateDetailVo;

    public CertificateDetailFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static CertificateDetailFragment newInstance() {
        return new CertificateDetailFragment();
    }

    /**
     * afterCreate always fetches, so a value set here is overwritten once requestRemoteData
     * delivers.
     */
    public void setCertificateDetailVo(CertificateDetailVo certificateDetailVo) {
        this.mCertificateDetailVo = certificateDetailVo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_ctf_certificate_detail_fragement;
    }

    /**
     * initView must run first because every later step reads the bound view fields. The state
     * manager exists before any fetch result can arrive, since results are delivered later on the
     * main thread. The event-bus registration is undone in onDestroyView.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
        AreaInfoManager.INSTANCE.loadAreaInfo();
        initHeader();
        initListener();
        initStateViewManager();
        requestRemoteData();
        EventBus.registerReceiver(this, "event_ele_ctf_certificate_apply_success",
                "event_download_success");
        HashMap<String, String> param = new HashMap<>();
        param.put("certificate_id", certificateId);
        DataCollectUtil.dataCollect(getContext(), "certificate_app001", param, "1");
    }

    /**
     * The retry action shows loading and repeats the same fetch, so the failure view from
     * requestRemoteData's onError can recover without leaving the screen.
     */
    private void initStateViewManager() {
        mStateViewManager = StateViewManager
                .with((RelativeLayout) findViewCall(R.id.rl_root))
                .retry(new EleCertificateRetryImpl<CertificateDetailFragment>(this) {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onRetry() {
                        mStateViewManager.showLoading();
                        requestRemoteData();
                    }
                }).build();
        mStateViewManager.showLoading();
    }

    /**
     * Opening the appraise screen first enables user evaluation in the shared evaluation config;
     * clicks before the detail has loaded do nothing.
     */
    protected void initListener() {
        mRlEvaluation.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (mCertificateDetailVo != null) {
                    EleEvaluationConfig.getInstance().setCanUserEvaluate(true);
                    BusinessComponentUtils.jumpToAppraise(getActivity(), mCertificateDetailVo.getCustomType(),
                            mCertificateDetailVo.getId());
                }
            }
        });
    }

    /**
     * Emits exactly one value, the project code read synchronously on an io thread, then
     * completes; subscribers receive it on the main thread.
     */
    private Observable<String> getProjectCodeObservable() {
        return Observable.create(new Observable.OnSubscribe<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super String> subscriber) {
                String projectCode = NewElearningConfigs.getProjectCodeSyn();
                subscriber.onNext(projectCode);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only the apply-success tag triggers a reload; the download tag and any other tag are ignored
     * here.
     */
    @Override
    public void onEvent(String gsTag, Object content) {
        if ("event_ele_ctf_certificate_apply_success".equals(gsTag)) {
            mStateViewManager.showLoading();
            requestRemoteData();
        }
    }

    /**
     * Wraps a body fragment in a full page whose viewport is fixed to device width and whose
     * images shrink to at most the screen width.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * Requires mCertificateDetailVo to be non-null, which requestRemoteData checks before calling.
     * Each branch both shows and hides sections, so one call fully resets the layout for the new
     * status. Calls that give the button a listener replace any listener set by an earlier pass.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void showContent() {
        mStateViewManager.showContent();
        // The template is used only for an inner jump with non-empty HTML; every other case falls
        // back to the image.
        if (isInnerJump) {
            if (!TextUtils.isEmpty(mCertificateDetailVo.getHtml())) {
                showCertificateTemplate();
            } else {
                showCertificateImg();
            }
        } else {
            showCertificateImg();
        }
        mTvCertificateTitle.setText(mCertificateDetailVo.getName());
        if (TextUtils.isEmpty(mCertificateDetailVo.getIntroduction())) {
            mTvCertificateDescription.setText(getResources().getString(R.string.ele_ctf_no_description));
        } else {
            mTvCertificateDescription.setText(mCertificateDetailVo.getIntroduction());
        }
        mTvEvaluationNumber.setText(String.valueOf(mCertificateDetailVo.getAppraiseTotal()));
        //0可申请
        if (mCertificateDetailVo.getStatus() == CTF_STATUS_DID_NOT_GET_APPLIABLE) {
            // Status 0: the user may apply. The button is enabled and opens the apply screen as a
            // first application, so isReplay is false.
            mLlApplyConditionRoot.setVisibility(View.GONE);
            mLlPendingRoot.setVisibility(View.GONE);
            mBtnApply.setVisibility(View.VISIBLE);
            mBtnApply.setText(getString(R.string.ele_ctf_bottom_btn_certificate_pending));
            mBtnApply.setBackground(getResources().getDrawable(R.drawable.ele_ctf_apply_btn_bg_item_selector));
            mBtnApply.setEnabled(true);
            applyCertificate(false);
            //  1未获得-不可申请
        } else if (mCertificateDetailVo.getStatus() == CTF_STATUS_DID_NOT_GET_NOT_APPLIABLE) {
            // Status 1: conditions are not yet met. The button stays visible but disabled, and
            // bindApplyCondition decides whether the condition list is shown.
            mLlPendingRoot.setVisibility(View.GONE);
            mBtnApply.setVisibility(View.VISIBLE);
            mBtnApply.setText(getString(R.string.ele_ctf_bottom_btn_certificate_pending));
            mBtnApply.setBackgroundColor(getResources().getColor(R.color.ele_ctf_color_5));
            mBtnApply.setEnabled(false);
            bindApplyCondition(mCertificateDetailVo);
            //  2审核中
        } else if (mCertificateDetailVo.getStatus() == CTF_STATUS_PENDING) {
            // Status 2: under review. The button is hidden and the progress row shows the start
            // icon and the end icon as separate images.
            mLlApplyConditionRoot.setVisibility(View.GONE);
            mLlFailReasonRoot.setVisibility(View.GONE);
            mLlPendingRoot.setVisibility(View.VISIBLE);
            mBtnApply.setVisibility(View.GONE);
            mTvInfoPendingTip.setVisibility(View.VISIBLE);
            mIvPendingStart.setImageDrawable(getResources().getDrawable(R.drawable.ele_ctf_pending_start_icon));
            mVPendingDivider.setBackgroundColor(getResources().getColor(R.color.ele_ctf_color_14));
            mIvPendingEnd.setImageDrawable(getResources().getDrawable(R.drawable.ele_ctf_pending_end_icon));
            mTvCenterTip.setText(getString(R.string.ele_ctf_certificate_pending));
            mTvInfoPendingTip.setText(getString(R.string.ele_ctf_see_ctf_text_3));
            mTvExpressNumberTip.setVisibility(View.GONE);
            // 3申请成功-可领取-待领取
        } else if (mCertificateDetailVo.getStatus() == CTF_STATUS_APPLY_SUCCESS) {
            // Status 3: approved. Both progress icons use the start image, and what the button
            // does depends on whether the certificate is electronic or physical.
            mLlApplyConditionRoot.setVisibility(View.GONE);
            mLlPendingRoot.setVisibility(View.VISIBLE);
            mBtnApply.setVisibility(View.VISIBLE);
            mTvExpressNumberTip.setVisibility(View.VISIBLE);
            mIvPendingStart.setImageDrawable(getResources().getDrawable(R.drawable.ele_ctf_pending_start_icon));
            mVPendingDivider.setBackgroundColor(getResources().getColor(R.color.ele_ctf_color_14));
            mIvPendingEnd.setImageDrawable(getResources().getDrawable(R.drawable.ele_ctf_pending_start_icon));
            mTvCenterTip.setText(getString(R.string.ele_ctf_certificate_applye_sucess));
            mTvInfoPendingTip.setVisibility(View.VISIBLE);
            mTvInfoPendingTip.setText(getString(R.string.ele_ctf_info_pending));
            //电子证书
            if (mCertificateDetailVo.getIsEntity() == 0) {
                mTvInfoPendingTip.setText(getString(R.string.ele_ctf_apply_sucess_tip));
                mTvExpressNumberTip.setVisibility(View.GONE);
                mBtnApply.setText(getString(R.string.ele_ctf_bottom_btn_receive_certificate));
                mBtnApply.setBackground(getResources().getDrawable(R.drawable.ele_ctf_apply_btn_bg_item_selector));
                mBtnApply.setEnabled(true);
                receiveConfirm(getFragmentManager(), false);
            }
            //实体证书——邮寄
            else if (mCertificateDetailVo.getIsEntity() == 1) {
                // An isEntity of 1 needs an express number before the button is enabled. Without
                // one, the button is shown disabled with a not-yet-sent tip.
                mBtnApply.setText(getString(R.string.ele_ctf_bottom_btn_confirm_receive));
                if (!TextUtils.isEmpty(mCertificateDetailVo.getExpressNumber())) {
                    mTvInfoPendingTip.setText(String.format(getString(R.string.ele_ctf_apply_sucess_is_entity_tip),
                            mCertificateDetailVo.getExpressName()));
                    mTvExpressNumberTip.setVisibility(View.VISIBLE);
                    String expressNumberTip = String.format(getString(R.string.ele_ctf_express_number_tip),
                            mCertificateDetailVo.getExpressNumber());
                    SpannableString spanText = new SpannableString(expressNumberTip);
                    String language = getResources().getConfiguration().locale.getLanguage();
                    // The span offsets below are shifted by the number's length so that the
                    // coloured range lands after the number. For example, a number 7 characters
                    // long in Chinese colours characters 18 to 22 of the formatted text.
                    int expressNumberLong = String.valueOf(mCertificateDetailVo.getExpressNumber()).length();
                    // setSpan throws when the range runs past the text; the catch logs it and the
                    // text is shown without colour. Languages other than zh, en and ar, or an
                    // empty language, get no span.
                    try {
                        if (TextUtils.isEmpty(language) || language.endsWith("zh")) {
                            spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color14)), 11 + expressNumberLong,
                                    11 + expressNumberLong + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else if (language.endsWith("en")) {
                            spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color14)), 20 + expressNumberLong,
                                    20 + expressNumberLong + 21, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else if (language.endsWith("ar")) {
                            spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color14)), 29 + expressNumberLong,
                                    29 + expressNumberLong + 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    } catch (Exception e) {
                        Ln.e(e.getMessage());
                    }
                    // Tapping the express tip opens tracking for this number; the confirm dialog
                    // then gets hasEntity true.
                    viewExpressInfo(mCertificateDetailVo.getExpressNumber());
                    mTvExpressNumberTip.setText(spanText);
                    mBtnApply.setBackground(getResources().getDrawable(R.drawable.ele_ctf_apply_btn_bg_item_selector));
                    mBtnApply.setEnabled(true);
                    receiveConfirm(getFragmentManager(), true);
                } else {
                    mTvExpressNumberTip.setVisibility(View.GONE);
                    mTvInfoPendingTip.setText(getString(R.string.ele_ctf_apply_sucess_not_send));
                    mBtnApply.setBackgroundColor(getResources().getColor(R.color.ele_ctf_color_5));
                    mBtnApply.setEnabled(false);
                }
            }
            doShare();
            //4 申请未通过
        } else if (mCertificateDetailVo.getStatus() == CTF_STATUS_APPLY_FAILED) {
            // Status 4: rejected. The button reopens the apply screen as a reapplication (isReplay
            // true), and the reason line is shown only when a reason is present.
            mLlApplyConditionRoot.setVisibility(View.GONE);
            mLlPendingRoot.setVisibility(View.VISIBLE);
            mBtnApply.setVisibility(View.VISIBLE);
            mTvInfoPendingTip.setVisibility(View.GONE);
            mTvExpressNumberTip.setVisibility(View.GONE);

            mIvPendingStart.setImageDrawable(getResources().getDrawable(R.drawable.ele_ctf_pending_failed_start_icon));
            mVPendingDivider.setBackgroundColor(getResources().getColor(R.color.ele_ctf_color_16));
            mIvPendingEnd.setImageDrawable(getResources().getDrawable(R.drawable.ele_ctf_pending_end_icon));
            mTvCenterTip.setText(getString(R.string.ele_ctf_certificate_applye_failed));
            mBtnApply.setText(getString(R.string.ele_ctf_bottom_btn_repending));
            mBtnApply.setBackground(getResources().getDrawable(R.drawable.ele_ctf_apply_btn_bg_item_selector));
            mBtnApply.setEnabled(true);
            applyCertificate(true);
            mLlFailReasonRoot.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mCertificateDetailVo.getRejectedReason())) {
                mTvFailReason.setVisibility(View.GONE);
            } else {
                mTvFailReason.setVisibility(View.VISIBLE);
                mTvFailReason.setText(mCertificateDetailVo.getRejectedReason());
            }
        } else if (mCertificateDetailVo.getStatus() == CTF_STATUS_HAS_GET) {
            bindApplyCondition(mCertificateDetailVo);
            mLlPendingRoot.setVisibility(View.GONE);
            mBtnApply.setVisibility(View.GONE);
            doShare();
            if (!TextUtils.isEmpty(mCertificateDetailVo.getCertificateNumber())) {
                mLlCertificateNumberRoot.setVisibility(View.VISIBLE);
                mTvCertificateNumber.setText(mCertificateDetailVo.getCertificateNumber());
            }
            if (!TextUtils.isEmpty(mCertificateDetailVo.getGenerateTime())) {
                showGenerateTime();
            }
        }
    }

    /**
     * previewStatus "0", "3" or "5" selects the photo URL and "1" selects the preview URL. Any
     * other non-empty value yields an empty string, and a null or empty status falls back to the
     * photo URL. For example, status "1" returns getPreviewUrl, while "2" returns "".
     */
    private String getCertificateUrl(CertificateDetailVo certificateDetailVo) {
        String certificateUrl = "";
        if (certificateDetailVo != null) {
            String photoUrl = certificateDetailVo.getPreviewStatus();
            if (!TextUtils.isEmpty(photoUrl)) {
                if (photoUrl.equals("0") || photoUrl.equals("3") || photoUrl.equals("5")) {
                    certificateUrl = certificateDetailVo.getPhotoUrl();
                } else if (photoUrl.equals("1")) {
                    certificateUrl = certificateDetailVo.getPreviewUrl();
                }
            } else {
                certificateUrl = certificateDetailVo.getPhotoUrl();
            }
        }
        return certificateUrl;
    }

    /**
     * Hides the web view so that only one of the two certificate renderings is visible at a time.
     */
    private void showCertificateImg() {
        mWebView.setVisibility(View.GONE);
        mIvCertificateLogo.setVisibility(View.VISIBLE);
        // getCertificateUrl is evaluated twice, once for the check and once for the load, and both
        // calls return the same value for the same detail.
        if (StringUtil.isNotBlank(getCertificateUrl(mCertificateDetailVo))) {
            Glide.with(getActivity()).load(FixedEbpUrl.from(getCertificateUrl(mCertificateDetailVo)))
                    .placeholder(R.drawable.ele_ctf_default_5).into(mIvCertificateLogo);
        } else {
            // Loading an empty string still makes Glide show the placeholder, so the image view
            // never keeps an earlier certificate's picture.
            Glide.with(getActivity()).load("").placeholder(R.drawable.ele_ctf_default_5)
                    .into(mIvCertificateLogo);
        }
    }

    /**
     * Renders the HTML template in the web view in place of the image, with settings chosen for
     * text scaling and for pinch gestures inside a scrolling parent.
     */
    private void showCertificateTemplate() {
        mWebView.setVisibility(View.VISIBLE);
        mIvCertificateLogo.setVisibility(View.GONE);
        WebViewDelegate.target(mWebView).defaultSettings().setWebViewClient(new WebViewClient() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            // Follows links inside the same web view; returning true tells the web view that the
            // navigation was handled here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The 100 ms delay lets the page lay out before the height is reset, so the web
                // view then sizes to its content.
                mWebView.postDelayed(new Runnable() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void run() {
                        // The cast requires the web view's parent to be a FrameLayout; any other
                        // parent makes this throw.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mWebView.getLayoutParams();
                        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                        mWebView.setLayoutParams(params);
                    }
                }, 100);
            }
        });
        // Sets UTF-8 as the default text encoding, the same encoding the HTML is loaded with
        // below.
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // TEXT_AUTOSIZING exists only from KitKat on; setting it can throw on some web view
        // builds, so failures are caught and printed. Older versions use NORMAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {    //Sdk4.4版本，开启自适应开关
            try {
                mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // A null base URL loads the HTML as an inline document with no origin of its own.
        mWebView.loadDataWithBaseURL(null, mCertificateDetailVo.getHtml(), "text/html", "utf-8", "");
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With two or more fingers down, parents are told not to intercept, so a pinch
                // reaches the web view. Returning false still lets the web view handle every
                // touch.
                mWebView.requestDisallowInterceptTouchEvent(event.getPointerCount() >= 2);
                return false;
            }
        });
    }

    /**
     * Keeps the first ten characters of the generate time. The string must be at least ten
     * characters long, or substring throws.
     */
    private void showGenerateTime() {
        mLlGenerateTime.setVisibility(View.VISIBLE);
        mTvGenerateTime.setText(mCertificateDetailVo.getGenerateTime().substring(0, 10));
    }

    /**
     * Replaces the button's click listener. Each click builds a new ReceiveConfirmDialog tagged
     * with its class name, and confirming it calls alterCertificateStatus with the hasEntity value
     * passed back by the dialog.
     */
    private void receiveConfirm(final FragmentManager fm, final boolean hasEntity) {
        mBtnApply.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                ViewUtil.safeShowDialogFragment(fm, new ViewUtil.IDialogBuilder<DialogFragment>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public DialogFragment build() {
                        ReceiveConfirmDialog dialog = ReceiveConfirmDialog.newInstance(hasEntity);
                        dialog.setiOnConfirmListener(new ReceiveConfirmDialog.IOnConfirmListener() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onConfirm(boolean hasEntity) {
                                // This runs only when the user confirms; closing the dialog any
                                // other way leaves the status unchanged.
                                alterCertificateStatus(hasEntity);
                            }
                        });
                        return dialog;
                    }
                }, ReceiveConfirmDialog.class.getSimpleName());
            }
        });
    }

    /**
     * Installs the header's more button, which is reached only from statuses 3 and 5. Each tap
     * opens a new menu dialog and keeps it in mTopMenuDialog.
     */
    private void doShare() {
        mSimpleHeader.bindRightView(R.drawable.general_top_icon_more, "", new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View view) {
                mTopMenuDialog = TopMenuDialog.open(getActivity(), new TopMenuDialog.MenuClick() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void clickMenu(int serveCode) {
                        // Sharing logs an analytics event, then passes the name, the formatted
                        // text, the same image URL that showCertificateImg chooses, and the id.
                        // Menu code 2 starts a download.
                        if (serveCode == Constant.SHARE) {
                            String shareContent = String.format(getString(R.string.ele_ctf_share_content),
                                    mCertificateDetailVo.getName());
                            DataCollectUtil.dataCollect(getContext(),
                                    "certificate_app001004001", null, "1");
                            BusinessComponentUtils.doShare(getActivity(), mCertificateDetailVo.getName(),
                                    shareContent, getCertificateUrl(mCertificateDetailVo), mCertificateDetailVo.getId());
                        } else if (serveCode == 2) {
                            downLoadCertifacateCheck();
                        }
                    }
                });
            }
        });
    }

    /**
     * The first download resolves the URL through the server and caches it; later downloads reuse
     * mCertificateUrl directly.
     */
    private void downLoadCertifacateCheck() {
        if (!TextUtils.isEmpty(mCertificateUrl)) {
            downCertificate(mCertificateUrl);
        } else {
            getAndDownloadCertificate();
        }
    }

    /**
     * Builds the user-specific folder name in the order nickname+uid, real name+uid, then uid
     * alone. It returns an empty string when there is no user and null when the account lookup
     * throws.
     */
    public static String getShowName() {
        String um = "";
        try {
            // getUserInfo can throw AccountException, which is caught below.
            User user = UCManager.getInstance().getCurrentUser().getUserInfo();
            if (user != null) {
                // The uid is joined only to a non-empty name, so the fallbacks below run when the
                // nickname is missing.
                um = TextUtils.isEmpty(user.getNickName()) ? "" : user.getNickName() + user.getUid();
                if (TextUtils.isEmpty(um)) {
                    if (user.getOrgExInfo() != null) {
                        String realName = (String) user.getOrgExInfo().get("real_name");
                        um = TextUtils.isEmpty(realName) ? "" : realName + user.getUid();
                    }
                    if (TextUtils.isEmpty(um)) {
                        um = String.valueOf(user.getUid());
                    }
                }
            }
        } catch (AccountException e) {
            e.printStackTrace();
            // Callers get null here, not an empty string.
            um = null;
        }
        return um;
    }

    /**
     * Saves the file as <external storage>/Certificate/<show name>/<certificate name>.pdf and
     * reports progress through notification id 1, so each update replaces the previous one.
     */
    private void downCertificate(String certificateUrl) {
        String fileDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "Certificate" + File.separator + getShowName();
        File file = new File(fileDir);
        // Creates any missing parent folders before the download task writes into the folder.
        if (!file.exists()) {
            file.mkdirs();
        }
        mFileName = fileDir + File.separator + mCertificateDetailVo.getName() + ".pdf";
        // The callbacks use this captured activity rather than calling getActivity again, because
        // they may run after the fragment's state has changed.
        final Activity activity = getActivity();
        GxDownServiceTask gxDownServiceTask = new GxDownServiceTask(activity, certificateUrl, mFileName);
        gxDownServiceTask.setmOnDownLoadListener(new GxDownServiceTask.OnDownLoadListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void startDownLoad(String localUrl) {
                // The start notification carries the certificate name as its text, and later
                // updates replace it because they share id 1.
                Notification.Builder builder = NotificationUtil.getNotificationBuilder(activity, mCertificateChannal, mCertificateChannal, mCertificateDetailVo.getName());
                builder.setDefaults(8);
                NotificationUtil.getNotificationManager(activity).notify(1, builder.build());
            }

            @Override
            public void manualStopDownLoad(String localUrl) {

            }

            @Override
            public void startDownLoadFailued(String localUrl) {

            }


            @Override
            public void downLoadFailed(String localUrl) {

            }

            // On completion the progress bar is full, and tapping the notification opens the saved
            // PDF through a PendingIntent with request code 1.
            @Override
            public void downLoadFinished(String localUrl) {
                Notification.Builder builder = NotificationUtil.getNotificationBuilder(activity, mCertificateChannal,
                        mCertificateChannal, mCertificateDetailVo.getName());
                builder.setDefaults(8);
                builder.setProgress(100, 100, false);
                Intent intent = OpenFilesUtil.getPdfFileIntent(activity, mFileName);
                // FLAG_UPDATE_CURRENT reuses any pending intent with the same request code and
                // replaces its extras, so the notification always opens the newest file.
                PendingIntent pendingIntent = PendingIntent.getActivity(activity, 1,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);
                NotificationUtil.getNotificationManager(activity).notify(1, builder.build());
                ToastUtil.toast(activity.getApplicationContext(), activity.getString(R.string.ele_ctf_download_success));
            }

            @Override
            public void autoPauseDownLoad(String localUrl) {

            }

            @Override
            public void manualPauseDownLoad(String localUrl) {

            }

            @Override
            public void downLoadProcess(String localUrl, Long value, Long max) {
                Notification.Builder builder = NotificationUtil.getNotificationBuilder(activity, mCertificateChannal,
                        mCertificateChannal, mCertificateDetailVo.getName());
                builder.setDefaults(8);
                // Converts bytes to a percentage, for example value 512 and max 2048 give 25. max
                // must be positive, because the division is done on longs.
                builder.setProgress(100, (int) ((value * 100) / max), false);
                NotificationUtil.getNotificationManager(activity).notify(1, builder.build());
            }

        });
        // Registers the listener before starting the task so that no callback is missed.
        gxDownServiceTask.startDownFile(true);
    }

    /**
     * Resolves the certificate file's dentry, turns it into a download URL, caches that URL in
     * mCertificateUrl and starts downCertificate.
     */
    private void getAndDownloadCertificate() {
        // A failed URL lookup shows a message while the fragment is attached. A null dentry means
        // no download.
        getCertificateUrlObservable().subscribe(new Subscriber<DentryVo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (getActivity() != null) {
                    showMessage(getString(R.string.ele_ctf_thowable_no_net));
                }
            }

            @Override
            public void onNext(DentryVo dentryVo) {
                if (dentryVo != null) {
                    // Cached URLs persist for this fragment instance only, so a new instance
                    // resolves the URL again.
                    mCertificateUrl = CsManager.getDownCsUrlByRangeDen(dentryVo.getDentry_id());
                    downCertificate(mCertificateUrl);
                }
            }
        });
    }

    /**
     * Asks for the file of type "certificates" for this certificate and the current user, composed
     * with the base fragment's io scheduler transformer.
     */
    private Observable<DentryVo> getCertificateUrlObservable() {
        return getClienApi()
                .getCertificateFile("certificates", certificateId, UCManagerUtil.getUserId())
                .compose(this.<DentryVo>applyIoSchedulers());
    }

    /**
     * Binds the click to this specific express number. Each status-3 redraw with a number rebinds
     * it, and the tracking page is told to show goods information.
     */
    private void viewExpressInfo(final String expressNumber) {
        mTvExpressNumberTip.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EleCtfWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_html_type", HtmlAddressVo.GOODS_TYPE);
                bundle.putSerializable("express_number", expressNumber);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * A null or empty condition list hides both the list and its section. Otherwise a new adapter
     * and layout manager are set on each call, so a reload shows the latest conditions.
     */
    private void bindApplyCondition(CertificateDetailVo certificateDetailVo) {
        if (certificateDetailVo.getApplyConditionList() != null
                && certificateDetailVo.getApplyConditionList().size() != 0) {
            mLlApplyConditionRoot.setVisibility(View.VISIBLE);
            CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            ApplyConditionAdapter adapter = new ApplyConditionAdapter(getActivity(),
                    certificateDetailVo.getApplyConditionList());
            mRvApplyCondition.setLayoutManager(layoutManager);
            mRvApplyCondition.setVisibility(View.VISIBLE);
            mRvApplyCondition.setHasFixedSize(true);
            mRvApplyCondition.setAdapter(adapter);

        } else {
            mRvApplyCondition.setVisibility(View.GONE);
            mLlApplyConditionRoot.setVisibility(View.GONE);
        }
    }

    /**
     * The back button is announced to accessibility services as a Button, and a click finishes the
     * hosting activity.
     */
    private void initHeader() {
        // 无障碍化适配
        AccessibilityUtils.changeAccessibilityType(mSimpleHeader.getLeftView(), Button.class.getName());
        mSimpleHeader.bindLeftView((String) null, new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mSimpleHeader.setCenterText(getString(R.string.ele_ctf_certificate_detial));
    }


    /**
     * Binds every view field from the layout. The other methods use these fields without null
     * checks, so this must run before them.
     */
    private void initView() {
        mSimpleHeader = findViewCall(R.id.mHeaderView);
        mIvCertificateLogo = findViewCall(R.id.iv_ctf_logo);
        mTvCertificateTitle = findViewCall(R.id.tv_ctf_title);
        mTvCertificateDescription = findViewCall(R.id.tv_ctf_description);
        mLlApplyConditionRoot = findViewCall(R.id.ll_ctf_detail_apply_condition_root);
        mRvApplyCondition = findViewCall(R.id.rv_ctf_detail_apply_condition);
        mLlPendingRoot = findViewCall(R.id.ll_peding_root);
        mIvPendingStart = findViewCall(R.id.iv_pending_start);
        mVPendingDivider = findViewCall(R.id.v_pending_divider);
        mIvPendingEnd = findViewCall(R.id.iv_pending_end);
        mTvCenterTip = findViewCall(R.id.tv_pending_center_tip);
        mTvInfoPendingTip = findViewCall(R.id.tv_info_pending_tip);
        mTvExpressNumberTip = findViewCall(R.id.tv_express_number_tip);
        mRlEvaluation = findViewCall(R.id.rl_evaluation);
        mTvEvaluationNumber = findViewCall(R.id.tv_evaluation_number);
        mBtnApply = findViewCall(R.id.btn_apply);
        mLlFailReasonRoot = findViewCall(R.id.ll_fail_reason_root);
        mTvFailReason = findViewCall(R.id.tv_failed_reason);
        mWebView = findViewCall(R.id.webView);
        mLlGenerateTime = findViewCall(R.id.ll_ctf_generate_time_root);
        mTvGenerateTime = findViewCall(R.id.tv_generate_tim);
        mLlCertificateNumberRoot = findViewCall(R.id.ll_certificate_number);
        mTvCertificateNumber = findViewCall(R.id.tv_certificate_number);

    }

    /**
     * 获取证书详情数据
     */
    private void requestRemoteData() {
        // Fetches on an io thread and delivers on the main thread. The getActivity checks skip all
        // UI work once the fragment is detached. A null detail shows the empty state, and an error
        // shows the failure state, whose retry calls this method again.
        CertificateDetailVoStore.get()
                .getCertificateDetail(certificateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CertificateDetailVo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getActivity() != null) {
                            mStateViewManager.showLoadFail();
                            showMessage(getString(R.string.ele_ctf_thowable_no_net));
                        }
                    }

                    @Override
                    public void onNext(CertificateDetailVo certificateDetailVo) {
                        if (getActivity() != null) {
                            mCertificateDetailVo = certificateDetailVo;
                            if (mCertificateDetailVo != null) {
                                showContent();
                            } else {
                                mStateViewManager.showEmpty();
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Replaces the button's click listener. Fast double taps are ignored, and the apply screen
     * receives the current detail with start_activity_from set to 1.
     */
    public void applyCertificate(final boolean isReplay) {
        mBtnApply.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Ignoring rapid repeat taps prevents opening two apply screens from one double
                // tap.
                if (!FastClickUtils.isFastDoubleClick()) {
                    if (!isReplay) {
                        DataCollectUtil.dataCollect(getContext(),
                                "certificate_app001003002", null, "1");
                    } else {
                        // A reapplication logs the certificate id and the current time; a first
                        // application logs its event without parameters.
                        HashMap<String, String> param = new HashMap<>();
                        param.put("certificate_id", certificateId);
                        param.put("certificate_time", DataCollectEvent.simpleDateFormat.format(new Date()));
                        DataCollectUtil.dataCollect(getContext(),
                                "certificate_app001003002003001", param, "1");
                    }
                    Intent intent = new Intent(getActivity(), CertificateApplyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("certificate_detail_vo", mCertificateDetailVo);
                    bundle.putInt("start_activity_from", 1);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
            }
        });
    }


    /**
     * 更改证书认证状态
     */
    public void alterCertificateStatus(final boolean hasEntity) {
        // Results are delivered on the main thread. On success the event logged depends on
        // hasEntity, then the detail is fetched again so the screen shows the new status. On
        // failure a message is shown and the status stays as displayed.
        getClienApi().alterCertificateStatus(certificateId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(String s) {
                        HashMap<String, String> param = new HashMap<>();
                        param.put("certificate_id", mCertificateDetailVo.getId());
                        param.put("certificate_time", DataCollectEvent.simpleDateFormat.format(new Date()));
                        if (hasEntity) {
                            DataCollectUtil.dataCollect(getContext(),
                                    "certificate_app001003002002001", param, "1");
                        } else {
                            DataCollectUtil.dataCollect(getContext(),
                                    "certificate_app001003002002002", param, "1");
                        }
                        requestRemoteData();
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        showMessage(getString(R.string.ele_ctf_receive_failed));
                    }
                });
    }

    /**
     * Passes the fragment to ElCertificateRetryListener; the anonymous subclass in
     * initStateViewManager supplies the retry behaviour.
     */
    private static class EleCertificateRetryImpl<T> extends ElCertificateRetryListener<T> {
        public EleCertificateRetryImpl(T t) {
            super(t);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
    @Override
    public void onDestroyView() {
        // Unregisters before the base teardown, which matches the registration in afterCreate and
        // stops events from reaching a fragment without views.
        EventBus.unregisterReceiver(this);
        super.onDestroyView();
    }

    private class DownloadReceiver extends BroadcastReceiver {
        private DownloadReceiver() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onReceive(Context context, final Intent intent) {

        }
    }
}
