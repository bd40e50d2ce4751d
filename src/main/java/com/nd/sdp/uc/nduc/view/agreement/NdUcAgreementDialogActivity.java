/*
 * Hosts a non-cancelable agreement dialog and reports the user's choice as an app-wide event.
 * onCreate calls showAgreementDialog, which reads the cached agreement details. With none cached,
 * it reports acceptance and finishes at once; otherwise it builds the dialog lazily and shows it.
 * Either button fires the result event and then finishes the activity, and onDestroy dismisses a
 * dialog still on screen.
 */
package com.nd.sdp.uc.nduc.view.agreement;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.AgreementManager;
import com.nd.sdp.uc.nduc.model.agreement.AgreementDetail;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.List;

/**
 * 协议提示背景框
 *
 */
public class NdUcAgreementDialogActivity extends AppCompatActivity {

    private static final String TAG = "AgreementDialogActivity";

    /**
     * Built once by initAgreementDialog; it stays null until a non-empty agreement list is shown.
     */
    private AlertDialog mAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showAgreementDialog();
    }

    /***
     * 初始化协议背景框
     *
     * @param agreementDetails 协议列表内容
     */
    private void initAgreementDialog(List<AgreementDetail> agreementDetails) {
        // 获取协议内容
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        Resources resources = getResources();
        // The introduction string and the agreement list go to AgreementManager with two colors;
        // the returned spannable becomes the dialog body.
        SpannableStringBuilder agreementText = AgreementManager.getInstance().spanAgreementText(this, stringBuilder,
                resources.getString(R.string.uc_component_agreement_introduction),
                resources.getColor(R.color.skin_uc_component_front_protocol_text_color), null,
                agreementDetails, resources.getColor(R.color.skin_uc_component_protocol_text_color));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView textView = new TextView(this);
        textView.setText(agreementText);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);  // 设置字体大小为 14sp

        // 设置行间距 6dp
        float lineSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        // The converted pixels are added as extra spacing with multiplier 1, so 6dp at density 2
        // gives 12px between lines.
        textView.setLineSpacing(lineSpace, 1);

        // 设置 padding 16dp
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);

        // Without LinkMovementMethod, clickable spans in the agreement text would not respond to
        // taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        //点击超链接的同时，背景色会变成其他颜色,去除该问题
        textView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        builder.setView(textView);

        builder.setTitle(R.string.uc_component_registration_agreement)
                .setPositiveButton(R.string.uc_component_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The result is reported before finish; the negative button mirrors this
                        // with false.
                        triggerUserProtocolAlertResultEvent(true);
                        finish();
                    }
                })
                .setNegativeButton(R.string.uc_component_disagree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        triggerUserProtocolAlertResultEvent(false);
                        finish();
                    }
                });

        mAlertDialog = builder.create();
        // Back presses and outside taps cannot close it, so leaving takes one of the two buttons,
        // each of which reports a result.
        mAlertDialog.setCancelable(false);
    }

    /**
     * 显示协议背景框
     */
    private void showAgreementDialog() {
        List<AgreementDetail> agreementDetails = AgreementManager.getInstance().getAgreementDetailListFromCahce();
        // With no cached agreements there is nothing to accept, so acceptance is reported and the
        // activity closes without a dialog.
        if (CollectionUtils.isEmpty(agreementDetails)) {
            triggerUserProtocolAlertResultEvent(true);
            finish();
        } else if (!CollectionUtils.isEmpty(agreementDetails)) {
            if (mAlertDialog == null) {
                initAgreementDialog(agreementDetails);
            }
            mAlertDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing prevents its window from leaking past the
        // activity; no result event fires on this path.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * 触发协议弹框结果事件
     *
     * @param result true 同意, false 拒绝
     */
    private void triggerUserProtocolAlertResultEvent(boolean result) {
        // The event carries one boolean under "result": true for agree or an empty list, false for
        // disagree.
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("result", result);
        AppFactory.instance().getIApfEvent().triggerEvent(getApplicationContext(),
                "uc_user_protocol_alert_result_event", param);
    }
}
