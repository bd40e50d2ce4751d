/*
 * Builds the module's two confirm/cancel dialogs with the popup library's standard builder. The
 * add-album dialog inflates a title, an edit field and an error label, and checks the trimmed
 * input when confirm is pressed. The text goes to the listener only after it is non-empty and the
 * sensitive-word check reports no censor, and this dialog is shown at once. The photo-task
 * reminder runs a supplied action on confirm, but it is only built, so the caller must show it.
 */
package com.nd.module_cloudalbum.ui.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.error.ErrorReporter;
import com.nd.module_cloudalbum.ui.widget.IDialogTextWatch;
import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;
import com.nd.module_popup.widget.dialog.standard.NDDialogButtonConfig;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialog;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialogBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.sensitive.support.ISensitiveFilter;

import java.util.ArrayList;
import java.util.List;

public class DialogFactory {

    private DialogFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The listener gets the error label at once through errorTextViewCallback, then gets the text
     * through contentCallback only after both checks pass. Confirm never dismisses, so the dialog
     * stays open until the cancel button or other code closes it.
     */
    public static NDStandardDialog createAddAlbumDialog(final Context context, final String title, final String oldContent,
                                                        final AddAlbumDialogClickListener listener) {
        @SuppressLint("InflateParams") final View parent = LayoutInflater.from(context).inflate(R.layout.cloudalbum_add_album, null);
        final TextView tv_error_tips = (TextView) parent.findViewById(R.id.tv_error_tips);
        TextView tv_title = (TextView) parent.findViewById(R.id.tv_title);
        tv_title.setVisibility(View.VISIBLE);
        listener.errorTextViewCallback(tv_error_tips);
        final EmotionAppcompatEditText editText = (EmotionAppcompatEditText) parent.findViewById(R.id.edt_titile);
        editText.setSelection(CommonUtils.getEditTextContent(editText).length());

        // The watcher gets the same error label that the confirm handler writes to.
        editText.addTextChangedListener(new IDialogTextWatch(tv_error_tips));
        tv_title.setText(title);

        if (!TextUtils.isEmpty(oldContent)) {
            // Prefills the field with emotion codes rendered and moves the cursor after the old
            // text.
            CommonUtils.setTextWithEmotion(editText, oldContent);
            editText.setSelection(oldContent.length());
        }

        return new NDStandardDialogBuilder(context)

                .contentAreaView(parent)

                .addButton(new NDDialogButtonConfig(R.string.imcommon_confirm) {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onDialogButtonClick(NDAbstractDialog ndAbstractDialog, NDDialogButton ndDialogButton) {

                        // Clears any earlier error first, so a repeated click never keeps a stale
                        // message.
                        tv_error_tips.setVisibility(View.INVISIBLE);
                        tv_error_tips.setText("");
                        //空内容不允许
                        if (TextUtils.isEmpty(CommonUtils.getEditTextContent(editText))) {
                            tv_error_tips.setVisibility(View.VISIBLE);
                            tv_error_tips.setText(R.string.cloudalbum_add_album_tips);
                        }
                        //检查单词过滤
                        else {
                            // checkSensitive takes a list of views, so the single edit field is
                            // wrapped in one.
                            List<TextView> textViewList = new ArrayList<TextView>(1);
                            textViewList.add(editText);

                            ErrorReporter.checkSensitive(context, textViewList, new ISensitiveFilter() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public void onError(String s) {
                                    // A failure of the check is shown as a toast and the text is
                                    // not passed on.
                                    ToastUtils.display(context, s);
                                }

                                @Override
                                public void onHasCensor() {
                                    // Censored content is reported and not passed to the listener.
                                    ErrorReporter.reportCensor(context);
                                }

                                @Override
                                public void onNoCensor() {
                                    // Re-reads the field here, so the listener gets the trimmed
                                    // text as it stands when the check finishes.
                                    listener.contentCallback(CommonUtils.getEditTextContent(editText));
                                }

                            });


                        }


                    }
                })
                .addButton(new NDDialogButtonConfig(R.string.imcommon_cancel) {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onDialogButtonClick(NDAbstractDialog ndAbstractDialog, NDDialogButton ndDialogButton) {
                        ndAbstractDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The runnable may be null, in which case confirm only dismisses; the dialog is returned
     * without being shown.
     */
    public static NDStandardDialog createPhotoTaskMultiUploadDialog(Context context, final Runnable runnable) {
        return new NDStandardDialogBuilder(context)
                .titleRes(R.string.cloudalbum_remind)
                .contentRes(R.string.cloudalbum_remind_photo_task_upload)
                .addButton(new NDDialogButtonConfig(R.string.imcommon_confirm) {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onDialogButtonClick(NDAbstractDialog ndAbstractDialog, NDDialogButton ndDialogButton) {
                        // The action runs before the dialog is dismissed.
                        if (runnable != null)
                            runnable.run();
                        ndAbstractDialog.dismiss();
                    }
                })
                .addButton(new NDDialogButtonConfig(R.string.imcommon_cancel) {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onDialogButtonClick(NDAbstractDialog ndAbstractDialog, NDDialogButton ndDialogButton) {
                        ndAbstractDialog.dismiss();
                    }
                })
                .build();
    }


}
