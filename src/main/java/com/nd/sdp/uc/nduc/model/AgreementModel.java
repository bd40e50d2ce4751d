/*
 * Runs the user-agreement flow for the login, registration, agreement-update and personal-account
 * binding screens. The action id passed to the constructor decides which flow init starts. Each
 * flow fetches the agreement through requestAgreementListObservable on an io thread and handles
 * the result on the main thread. Login fills mAgreementText and the checkbox state in
 * cbProtocolVp, and shows a confirm dialog until the user has agreed once. Registration and
 * binding show a confirm dialog and report the choice through OnAgreementModelInternalListener,
 * while update launches UcAgreementDialogActivity with the message stored in sAgreementMsg. A
 * network error or a pending login request makes isModelEnable return false, and preferences keep
 * the agree flag, the last checkbox state and the last agreement update time.
 */
package com.nd.sdp.uc.nduc.model;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.SnackbarMldHandler;
import com.nd.sdp.uc.nduc.model.base.BaseModel;
import com.nd.sdp.uc.nduc.ui.activity.UcAgreementDialogActivity;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.FrameworkUtil;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.SpanUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.Agreement;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 协议页面展示model【注意：必须在主线程中进行实例化】
 *
 */
public class AgreementModel extends BaseModel {
    private static final String TAG = AgreementModel.class.getSimpleName();

    /**
     * 动作id：在登录界面
     */
    public static final int AGREEMENT_ACTION_ID_LOGIN = R.id.nd_uc_agreement_action_id_login;
    /**
     * 动作id：在注册界面
     */
    public static final int AGREEMENT_ACTION_ID_REGISTER = R.id.nd_uc_agreement_action_id_register;
    /**
     * 动作id：在更新协议界面
     */
    public static final int AGREEMENT_ACTION_ID_UPDATE = R.id.nd_uc_agreement_action_id_update;
    /**
     * 服务接口动作id：绑定个人帐号界面
     */
    public static final int AGREEMENT_ACTION_ID_BIND_PERSON_ACCOUNT = R.id.nd_uc_agreement_action_id_bind_person_account;

    /**
     * 协议更新时间
     */
    public static long sUpdateTime;

    /**
     * 动作id
     */
    private int mActionId;

    /**
     * 上下文 声明为application不会内存泄漏
     */
    private Context context;

    /**
     * Set by update() just before UcAgreementDialogActivity is started, so the text is already
     * built when the activity opens; it is static because it passes from this model to that
     * activity.
     */
    public static SpannableStringBuilder sAgreementMsg;

    /**
     * 协议同意界面view参数
     */
    private CommonViewParams cbProtocolVp = new CommonViewParams();

    /**
     * 协议文字区域text
     */
    private ObservableField<SpannableStringBuilder> mAgreementText = new ObservableField<>();

    /**
     * 网络是否发生了错误
     */
    private boolean isNetworkError;

    /**
     * 是否正在请求
     */
    private boolean mIsRequesting;

    /**
     * Must be set before a registration or binding request finishes. On success with no agreement
     * items, registerPage calls agree(true) on it directly.
     */
    private OnAgreementModelInternalListener mOnAgreementModelInternalListener;

    /**
     * 选中listener
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        // Saves each checkbox change to preferences so the last choice survives leaving the
        // screen; it does not change cbProtocolVp.
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // 保存上次协议勾选状态
            PreferencesConfig.getInstance(context).setAgreementLastCheckState(isChecked);
        }
    };

    /**
     * Used only by createGoneAgreementModel. init is never called, so no request is made, context
     * stays null and mActionId stays 0.
     */
    private AgreementModel() {
        super(null);
    }

    /**
     * 创建协议model
     *
     * @param actionId        动作类型id
     * @param mldController   动作控制器
     */
    public AgreementModel(int actionId, MldController mldController) {
        super(mldController);
        // init starts a network request at once for the login, register and update ids, so
        // construction must happen on the main thread, as the class note says.
        init(actionId);
    }

    /**
     * 创建AgreementModel，调用方法要在主线程中
     *
     * @param actionId        动作id值
     * @param mldController   动作控制器
     * @return 协议model
     */

    public static AgreementModel newInstance(int actionId, MldController mldController) {
        return new AgreementModel(actionId, mldController);
    }

    /**
     * The bind-person-account id matches no branch here, so such a model stays idle until
     * showDialogOnBindPersonAccountPage is called.
     */
    private void init(int actionId) {
        context = AppContextUtils.getContext();
        mActionId = actionId;

        if (actionId == AGREEMENT_ACTION_ID_LOGIN) {
            loginPage();
        } else if (actionId == AGREEMENT_ACTION_ID_REGISTER) {
            registerPage();
        } else if (actionId == AGREEMENT_ACTION_ID_UPDATE) {
            update();
        }
    }

    /**
     * Stores the listener before starting the request, because the success path may call agree on
     * it as soon as the result arrives. It reuses the registration flow, and mActionId still picks
     * the binding title and message in showAgreementDialog.
     */
    public void showDialogOnBindPersonAccountPage(OnAgreementModelInternalListener onAgreementModelInternalListener) {
        mOnAgreementModelInternalListener = onAgreementModelInternalListener;
        registerPage();
    }

    /**
     * 注册页面协议展示
     */
    private void registerPage() {
        // Always goes to the network (cache false). judgeNeedUpdate false means a successful fetch
        // also saves the server update time to preferences.
        showLoadingDialog();
        // 拿协议
        requestAgreementListObservable(/*cache = */false, /*judgeNeedUpdate = */false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Agreement>() {
                    @Override
                    public void call(Agreement agreement) {
                        dismissLoadingDialog();
                        // No agreement items means there is nothing to confirm, so the flow counts
                        // as accepted without showing a dialog.
                        if (agreement == null || CollectionUtils.isEmpty(agreement.getItems())) {
                            mOnAgreementModelInternalListener.agree(true);
                        } else {
                            // 弹框
                            showAgreementDialog(agreement);
                        }

                        // Clears the flag set by showNetworkErrorSnackbar so that isModelEnable
                        // can return true again after a retry succeeds.
                        isNetworkError = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        dismissLoadingDialog();

                        // Only SDK errors whose code ErrorCodeUtil treats as a network error
                        // produce the retry snackbar. Other failures only dismiss the loading
                        // dialog.
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            if (ErrorCodeUtil.networkError(errorCode)) {
                                showNetworkErrorSnackbar(mActionId);
                            }
                        }
                    }
                });
    }

    /**
     * 显示协议确认对话框
     *
     * @param agreement 协议实体
     */
    private void showAgreementDialog(final Agreement agreement) {
        // A null message comes from a null agreement, an empty item list or an unknown action id.
        // In that case no dialog appears; on login, this is how a missing agreement is skipped.
        SpannableStringBuilder msg = spanAgreementDialogMsg(agreement, mActionId);
        if (msg == null) {
            Logger.w(TAG, "协议对话框内容拼接出错！");
            return;
        }

        int titleId;
        int positiveButton;

        // Register uses the agreement title with "agree and continue", update and login use the
        // tip title with "agree", and binding uses the agreement title with "agree". Any other id
        // returns without a dialog.
        if (this.mActionId == AGREEMENT_ACTION_ID_REGISTER) {
            titleId = R.string.nduc_agreement;
            positiveButton = R.string.nduc_agreement_agree_and_continue;
        } else if (this.mActionId == AGREEMENT_ACTION_ID_UPDATE || this.mActionId == AGREEMENT_ACTION_ID_LOGIN) {
            titleId = R.string.nduc_agreement_tip;
            positiveButton = R.string.nduc_agreement_agree;
        } else if (this.mActionId == AGREEMENT_ACTION_ID_BIND_PERSON_ACCOUNT) {
            titleId = R.string.nduc_agreement;
            positiveButton = R.string.nduc_agreement_agree;
        } else {
            return;
        }

        // setCancelable(false) keeps the dialog open until one of the two buttons is pressed, so
        // the listener always gets an answer.
        DialogMldHandler.Builder builder = DialogMldHandler.Builder.create()
                .withTitle(titleId)
                .withMsg(msg)
                .setCancelable(false)
                .setUseSpanText(true)
                .withNegativeButton(R.string.nduc_agreement_disagree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mOnAgreementModelInternalListener != null) {
                            mOnAgreementModelInternalListener.agree(false);
                        }


                        // Disagreeing on register returns RESULT_CANCELED to the caller, and on
                        // login it finishes the screen. For binding, only the listener is told.
                        if (mActionId == AGREEMENT_ACTION_ID_REGISTER) {
                            // 取消注册
                            setResult(Activity.RESULT_CANCELED, null);
                        } else if (mActionId == AGREEMENT_ACTION_ID_LOGIN) {
                            // 回到init界面
                            finish();
                        }
                    }
                })
                .withPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (mOnAgreementModelInternalListener != null) {
                            mOnAgreementModelInternalListener.agree(true);
                        }

                        // Only login saves acceptance. The next loginPage then reads true, uses
                        // the cached agreement and skips this dialog.
                        if (mActionId == AGREEMENT_ACTION_ID_LOGIN) {
                            PreferencesConfig.getInstance(context).setAgreeToAgreement(true);
                        }
                    }
                });
        showDialog(builder.build());
    }

    /**
     * 协议更新页面协议展示
     */
    private void update() {
        // 拿更新过的协议
        requestAgreementListObservable(/*cache = */false, /*judgeNeedUpdate = */true)
                .map(new Func1<Agreement, SpannableStringBuilder>() {
                    @Override
                    public SpannableStringBuilder call(Agreement agreement) {
                        // This map runs on the io thread, because subscribeOn(io) comes before
                        // observeOn(mainThread). A null agreement, meaning no newer version, maps
                        // to a null message.
                        return spanAgreementDialogMsg(agreement, mActionId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SpannableStringBuilder>() {
                    @Override
                    public void call(SpannableStringBuilder spannableStringBuilder) {
                        // Null means the server update time is not newer than the stored one, so
                        // nothing is shown.
                        if (spannableStringBuilder != null) {
                            sAgreementMsg = spannableStringBuilder;
                            // 有更新，弹框
                            startDialogActivity();
                        }
                    }
                }, new Action1<Throwable>() {
                    // Update failures are ignored. There is no snackbar and no retry, and
                    // isNetworkError stays unchanged.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * 设置注册界面--交互接口
     *
     * @param onAgreementModelInternalListener 内部监听事件
     */
    public void setOnAgreementModelInternalListener(OnAgreementModelInternalListener onAgreementModelInternalListener) {
        mOnAgreementModelInternalListener = onAgreementModelInternalListener;
    }

    /**
     * context comes from AppContextUtils rather than an Activity. Starting an activity from a
     * non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
     */
    private void startDialogActivity() {
        Intent intent = new Intent(context, UcAgreementDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 拼接对话框内容
     *
     * @param agreement 协议实体
     * @param mActionId 动作id
     * @return 对话框内容
     */
    private SpannableStringBuilder spanAgreementDialogMsg(Agreement agreement, int mActionId) {
        // Returns null for a null or empty agreement and for an action id outside the four known
        // ones; callers treat null as "show nothing".
        SpannableStringBuilder msg = null;
        if (agreement == null || CollectionUtils.isEmpty(agreement.getItems())) {
            return msg;
        }
        // Example: items "A" and "B" give "A" + and-string + "B". This name list is then inserted
        // into the action-specific format string.
        String agreementNames = getAgreementDetailNames(context, agreement.getItems());
        int msgFormatId;
        if (mActionId == AGREEMENT_ACTION_ID_REGISTER) {
            msgFormatId = R.string.nduc_agreement_dialog_msg_register;
        } else if (mActionId == AGREEMENT_ACTION_ID_UPDATE || mActionId == AGREEMENT_ACTION_ID_LOGIN) {
            msgFormatId = R.string.nduc_agreement_dialog_msg_update;
        } else if (mActionId == AGREEMENT_ACTION_ID_BIND_PERSON_ACCOUNT) {
            msgFormatId = R.string.nduc_agreement_dialog_msg_bind_person_account;
        } else {
            return msg;
        }
        // 拼接对话框内容
        String msgContent = String.format(context.getResources().getString(msgFormatId), agreementNames);
        // The whole message is colored first, with no click listener. The name spans added
        // afterwards give the names their own color and click handler.
        msg = new SpannableStringBuilder();
        msg.append(msgContent);

        SpanUtil.spanWithColorAndListener(msg, 0, msg.length(),
                context.getResources().getColor(R.color.skin_uc_component_front_protocol_text_color), null);
        // 设置协议颜色与监听
        addColorAndListenerOnAgreementNames(context, msg, agreement.getItems());
        return msg;
    }

    /**
     * 登录界面协议展示
     */
    private void loginPage() {
        // The loading dialog covers the request; both the success and the error handler dismiss
        // it.
        showLoadingDialog();
        // 取得是否同意协议
        final boolean agreeToAgreement = PreferencesConfig.getInstance(context).agreeToAgreement();
        // Set to true before subscribing, and set back to false in both handlers, so isModelEnable
        // reports false only while the fetch is in flight.
        mIsRequesting = true;
        // A user who has agreed before may get the cached agreement (forceNet false). Otherwise
        // the agreement is fetched from the network.
        requestAgreementListObservable(agreeToAgreement, /*judgeNeedUpdate = */false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Agreement>() {
                    @Override
                    public void call(Agreement agreement) {
                        dismissLoadingDialog();
                        mIsRequesting = false;
                        // The dialog is shown only until acceptance has been saved. The checkbox
                        // text below is filled in either case.
                        if (!agreeToAgreement) {
                            // 弹出协议
                            showAgreementDialog(agreement);
                        }
                        // 将协议赋值
                        spanAgreementTextOnLoginPage(agreement);
                        isNetworkError = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        dismissLoadingDialog();
                        mIsRequesting = false;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            if (ErrorCodeUtil.networkError(errorCode)) {
                                showNetworkErrorSnackbar(mActionId);
                            }
                        }
                    }
                });
    }

    /**
     * 显示网络错误的Snackbar
     *
     * @param mActionId 动作id
     */
    private void showNetworkErrorSnackbar(final int mActionId) {
        // Stays true until a later successful login or register fetch clears it, which keeps
        // isModelEnable false meanwhile.
        isNetworkError = true;
        SnackbarMldHandler snackbarMldHandler = SnackbarMldHandler.create()
                .withType(1)
                .withMsg(R.string.nduc_network_error_tip)
                .withDuration(-2)
                .withActionText(R.string.nduc_refresh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The refresh action reruns the flow that failed. Login reruns loginPage;
                        // register and binding rerun registerPage. Other ids do nothing.
                        if (mActionId == AGREEMENT_ACTION_ID_LOGIN) {
                            loginPage();
                        } else if (mActionId == AGREEMENT_ACTION_ID_REGISTER || mActionId == AGREEMENT_ACTION_ID_BIND_PERSON_ACCOUNT) {
                            registerPage();
                        }
                    }
                });
        showSnackbar(snackbarMldHandler);
    }

    /**
     * 协议赋值等
     *
     * @param agreement 协议实体
     */
    private void spanAgreementTextOnLoginPage(Agreement agreement) {
        // With no items, the checkbox row is hidden. isModelEnable then ignores the checked state
        // and returns true when no error or request is pending.
        if (agreement == null || CollectionUtils.isEmpty(agreement.getItems())) {
            cbProtocolVp.getVisibility().set(View.GONE);
            return;
        }
        // The visible row makes isModelEnable depend on cbProtocolVp's checked value.
        cbProtocolVp.getVisibility().set(View.VISIBLE);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // The protocol prefix is spanned over 0..sb.length() before the names are appended.
        // Clicking the prefix flips the checkbox, while the names get their own spans below.
        sb.append(agreement.getProtocolContent());

        // 给协议内容设置颜色和监听器
        SpanUtil.spanWithColorAndListener(sb, 0, sb.length(),
                context.getResources().getColor(R.color.common_text_color_primary),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 协议内容点击事件：checkbox勾选状态取反
                        cbProtocolVp.getChecked().set(!cbProtocolVp.getChecked().get());
                    }
                });
        // Names are appended after the prefix, so addColorAndListenerOnAgreementNames finds them
        // inside the same string.
        sb.append(getAgreementDetailNames(context, agreement.getItems()));
        // 给协议名称设置颜色和监听器
        addColorAndListenerOnAgreementNames(context, sb, agreement.getItems());
        // Publishing through the ObservableField updates whatever view is bound to
        // getAgreementText.
        mAgreementText.set(sb);
    }

    /**
     * 设置协议名称颜色值，并设置监听器
     *
     * @param context       上下文
     * @param sb            协议富文本
     * @param agreementList 协议list
     */
    private void addColorAndListenerOnAgreementNames(Context context, SpannableStringBuilder sb,
                                                     List<Agreement.AgreementDetail> agreementList) {
        // The search restarts after each match, so names are matched in list order. If the same
        // name appears twice, the second item links to the second occurrence.
        int fromIndex = 0;
        String content = sb.toString();
        for (final Agreement.AgreementDetail agreementDetail : agreementList) {
            if (agreementDetail == null
                    || TextUtils.isEmpty(agreementDetail.getAgName())) {
                Logger.w(TAG, "该条协议数据为空！");
                continue;
            }
            String agName = agreementDetail.getAgName(); // 协议名称
            // content is a snapshot taken before the loop. Adding spans does not change the text,
            // so the indexes stay valid.
            int startPos = content.indexOf(agName, fromIndex);
            int endPos = startPos + agName.length();
            fromIndex = endPos;

            // A name not found in the text (startPos -1) gets no span.
            if (startPos >= 0) {
                SpanUtil.spanWithColorAndListener(sb, startPos, endPos,
                        context.getResources().getColor(R.color.skin_uc_component_protocol_text_color),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onClickAgreementName(agreementDetail);
                            }
                        });
            }
        }
    }

    @Override
    public void onCleared() {
    }

    /**
     * 回调
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 数据
     */
    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // 登录界面点击注册按钮，注销界面-》点->返回
        if (requestCode == 6 && resultCode == Activity.RESULT_CANCELED
                && this.mActionId == AGREEMENT_ACTION_ID_LOGIN) {
            // Reruns the login flow when request code 6 comes back cancelled on a login model.
            // This shows the dialog again if the user never agreed.
            loginPage();
        }
    }

    public CommonViewParams getCbProtocolVp() {
        return cbProtocolVp;
    }

    public CompoundButton.OnCheckedChangeListener getCheckedChangeListener() {
        return checkedChangeListener;
    }

    /**
     * 协议文本信息
     */
    public ObservableField<SpannableStringBuilder> getAgreementText() {
        return mAgreementText;
    }

    /**
     * 创建不执行任何协议动作的model
     *
     * @return 协议model
     */
    public static AgreementModel createGoneAgreementModel() {
        return new AgreementModel();
    }

    /**
     * Order matters: an error or a pending request disables the model even if the box is checked.
     * With the row visible, the result is the checked state; with it hidden, the result is true.
     */
    public boolean isModelEnable() {
        if (isNetworkError || mIsRequesting) {
            return false;
        } else if (cbProtocolVp.getVisibility().get() == View.VISIBLE) {
            return cbProtocolVp.getChecked().get();
        } else {
            return true;
        }
    }

    /**
     * 协议名称点击事件，跳转到协议详情页
     *
     * @param agreementDetail 协议详情实体
     */
    private void onClickAgreementName(final Agreement.AgreementDetail agreementDetail) {

        // The click is acted on only when ClickUtils.isAllowClick() returns true.
        if (ClickUtils.isAllowClick()) {
            String url = agreementDetail.getAgContentUrl();
            // Falls back to the hyperlink when the content URL is empty. Any exception from
            // opening the page is logged and not rethrown.
            if (TextUtils.isEmpty(url)) {
                Logger.w(TAG, "getAgContentUrl，协议信息有误！！！");
                url = agreementDetail.getHyperlink();
            }
            try {
                AppFactory.instance().getIApfPage()
                        .goPage(context, url);
            } catch (Exception e) {
                Logger.w(TAG, "协议信息有误！！！" + e.getMessage());
            }
        }
    }

    private String getAgreementDetailNames(Context context, @NonNull List<Agreement.AgreementDetail> agreementDetails) {
        StringBuilder sb = new StringBuilder();
        // Exactly two items are joined with the "and" string without null checks. Any other count
        // goes through the comma join, which skips null or unnamed items.
        if (agreementDetails.size() == 2) {
            sb.append(agreementDetails.get(0).getAgName())
                    .append(context.getResources().getString(R.string.nduc_agreement_and))
                    .append(agreementDetails.get(1).getAgName());
        } else {
            spanAgreementNames(context, sb, agreementDetails);
        }
        return sb.toString();
    }

    /**
     * 拼接协议名称，以逗号分隔
     *
     * @param context         上下文
     * @param sb              富文本拼接对象
     * @param agreementDetails 协议实体list
     */
    private void spanAgreementNames(Context context, StringBuilder sb, List<Agreement.AgreementDetail> agreementDetails) {
        // For items A, B and C, the output is A, comma string, B, comma string, C.
        final int size = agreementDetails.size();
        String comma = context.getResources().getString(R.string.nduc_agreement_comma);
        for (int i = 0; i < size; i++) {
            Agreement.AgreementDetail agreementDetail = agreementDetails.get(i);
            if (agreementDetail == null || TextUtils.isEmpty(agreementDetail.getAgName())) {
                Logger.w(TAG, "该条协议详情数据为空！");
                continue;
            }
            // The comma is decided by what has been appended, not by list position. Skipped empty
            // items leave no comma behind. With items A, B and an empty C, the result is "A,B".
            if (sb.length() > 0) {
                sb.append(comma);
            }
            sb.append(agreementDetail.getAgName());
        }
    }

    /**
     * 请求协议
     *
     * @param useCache          是否使用缓存
     * @param judgeNeedUpdate 协议是否需要更新
     * @return 协议Observable
     */
    private Observable<Agreement> requestAgreementListObservable(final boolean useCache,
                                                                 final boolean judgeNeedUpdate) {
        // The fetch is lazy: it runs once for each subscription, on the scheduler given by
        // subscribeOn. Each caller subscribes once per flow.
        return Observable.create(new Observable.OnSubscribe<Agreement>() {
            @Override
            public void call(Subscriber<? super Agreement> subscriber) {
                try {
                    // 拼接当前App语言
                    String lang = FrameworkUtil.getAppLanguage();
                    // Uses the current app language. withForceNet(!useCache) makes a cache request
                    // the only case where the network can be skipped.
                    Agreement agreement = NdUc.getIOtherManager().getAgreement(lang,
                            OtherParamsBuilder.create().withForceNet(!useCache).build(),
                            0, 3);

                    // Null is emitted as a normal value, not as an error. Every subscriber here
                    // treats null as "no agreement" or "no update".
                    if (agreement == null) {
                        subscriber.onNext(null);
                    } else if (judgeNeedUpdate) {
                        // 判断协议是否需要更新，必须为网络请求
                        long localUpdateTime = PreferencesConfig.getInstance(context).getAgreementLastUpdateTime();
                        // For example, stored 100 and server 200 emits the agreement and keeps 200
                        // in sUpdateTime; stored 200 and server 200 emits null. This branch does
                        // not write the time to preferences.
                        if (localUpdateTime < agreement.getUpdateTime()) {
                            sUpdateTime = agreement.getUpdateTime();
                            subscriber.onNext(agreement);
                        } else {
                            subscriber.onNext(null);
                        }
                    } else {
                        // A plain fetch records the server update time. A later update check then
                        // finds no change unless the server time grows.
                        PreferencesConfig.getInstance(context).setAgreementLastUpdateTime(agreement.getUpdateTime());
                        subscriber.onNext(agreement);
                    }
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG, e.getMessage());
                    // Only NdUcSdkException is caught and passed to onError, where the login and
                    // register handlers check it for network error codes.
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 协议监听器
     */
    public interface OnAgreementModelInternalListener {
        /**
         * 同意该协议
         *
         * @param isAgree true同意  false拒绝
         */
        void agree(boolean isAgree);
    }
}
