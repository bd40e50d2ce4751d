/*
 * Shows a two-button confirmation dialog before an attachment is deleted, with the attachment's
 * name highlighted in the message. showDialog builds the fragment with the name in its arguments,
 * the @Restore field receives it, and afterCreate wires up the views from the shared confirm
 * layout. Either button reports to the optional listener and then dismisses the dialog, so whoever
 * shows it must register a listener to act on the choice.
 */
package com.nd.ele.android.exp.core.attachment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.hy.ele.common.widget.util.FastClickUtils;

public class DeleteWarningDialogFragment extends BaseCoreDialogFragment {
    public static final String ATTACHMENT_NAME = "attachmentName";
    public static final String TAG = "DeleteWarningDialogFragment";

    private TextView mTvConfirmTitle;
    private TextView mTvConfirmContent;
    private Button mBtnConfirmCancel;
    private Button mBtnConfirmSure;

    /**
     * Optional; when it is unset, both buttons only dismiss the dialog.
     */
    private OnBtnClickedListener mListener;


    /**
     * Filled from the ATTACHMENT_NAME argument that showDialog writes; initView uses it both to
     * format the message and to size the highlighted range.
     */
    @Restore(ATTACHMENT_NAME)
    private String mAttachmentName;

    /**
     * Builds the dialog lazily inside DialogUtils.safeShowDialogFragment and tags it with TAG in
     * the FragmentManager. No listener is attached here, so button presses only dismiss unless
     * setOnBtnClickedListener is called on the instance.
     */
    public static void showDialog(FragmentManager fm, final String attachmentName) {

        DialogUtils.safeShowDialogFragment(fm, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                return FragmentBuilder.create(new DeleteWarningDialogFragment())
                        .putString(ATTACHMENT_NAME, attachmentName)
                        .build();
            }
        }, TAG);
    }


    public void setOnBtnClickedListener(OnBtnClickedListener listener) {
        mListener = listener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_dialog_loading_and_confirm;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();

    }

    protected void initView() {
        mTvConfirmTitle = findView(R.id.tv_confirm_title);
        mTvConfirmContent = findView(R.id.tv_confirm_content);
        mBtnConfirmCancel = findView(R.id.btn_confirm_cancel);
        mBtnConfirmSure = findView(R.id.btn_confirm_sure);

        mTvConfirmTitle.setText(R.string.ele_exp_core_delete);


        String str = AppContextUtil.getString(R.string.ele_exp_core_delete_attachment);
        // The highlight starts at the placeholder's index in the unformatted template, because the
        // name is inserted at that same position. For example, a template "Delete %s?" gives 7,
        // and a name "a.png" colors characters 7 to 12 of the formatted text.
        int startPosition = str.indexOf("%s");
        String string = getContext().getString(R.string.ele_exp_core_delete_attachment, mAttachmentName);
        SpannableString sp = new SpannableString(string);
        sp.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.color14)), startPosition, startPosition + mAttachmentName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvConfirmContent.setText(sp);

        mBtnConfirmCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps inside the FastClickUtils window are dropped, so a quick double tap does
                // not call the listener twice.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                if (mListener != null) {
                    mListener.onCancelClicked();
                }
                DeleteWarningDialogFragment.this.dismiss();
            }
        });
        mBtnConfirmSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                if (mListener != null) {
                    mListener.onSureClicked();
                }
                DeleteWarningDialogFragment.this.dismiss();
            }
        });
    }

    public interface OnBtnClickedListener {
        void onCancelClicked();

        void onSureClicked();
    }
}
