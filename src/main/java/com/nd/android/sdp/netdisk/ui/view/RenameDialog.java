/*
 * A DialogFragment that asks for a new name for a net-disk entry and hands it to the hosting
 * activity. newInstance stores the entry, the sibling names and the folder flag both in fields and
 * in the argument bundle, so onCreate can restore them when the system rebuilds the fragment.
 * onCreate then splits a file's extension off, so the user edits only the base name. The input
 * callback re-checks every edit and enables the confirm button only for a non-empty, legal,
 * changed and unused name. onPositive passes the trimmed name with the extension re-attached to
 * the activity's CallBack.
 */
package com.nd.android.sdp.netdisk.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.nd.android.sdp.module_file_explorer.utils.FileUtil;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.ui.utils.NameCheck;
import com.nd.android.sdp.netdisk.ui.utils.ToastUtils;
import com.nd.android.sdp.netdisk.ui.widget.TalkBackMaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;

public class RenameDialog extends DialogFragment {
    private static final String TAG = "RenameDialog";
    /**
     * Stays empty for folders and for names with no dot after the first character, so appending it
     * leaves such names unchanged.
     */
    private String mExt = "";   // 文件扩展名 含"."
    private CallBack mCallBack;
    private NetDiskDentry mDentry;
    private String mCurrentName;
    private boolean mIsDir;
    /**
     * Full names of existing entries, extension included; they are compared with the typed base
     * name plus mExt.
     */
    private ArrayList<String> mAlreadyCreatedNames;

    public RenameDialog() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Throws IllegalArgumentException for a null entry, an entry with an empty name, or a null
     * name list.
     */
    public static RenameDialog newInstance(NetDiskDentry dentry, ArrayList<String> pAlreadyCreatedNames, boolean pIsDir) {
        if (dentry == null || TextUtils.isEmpty(dentry.getName()) || pAlreadyCreatedNames == null) {
            throw new IllegalArgumentException();
        }
        RenameDialog renameDialog = new RenameDialog();
        renameDialog.setDentry(dentry);
        renameDialog.setCurrentName(dentry.getName());
        renameDialog.setAlreadyCreatedNames(pAlreadyCreatedNames);
        renameDialog.setIsDir(pIsDir);
        Bundle args = new Bundle();
        args.putParcelable("dentry", dentry);
        args.putStringArrayList("already_created_names", pAlreadyCreatedNames);
        args.putBoolean("is_dir", pIsDir);
        renameDialog.setArguments(args);
        return renameDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() returns the MaterialDialog built in onCreateDialog; the confirm button
        // starts disabled until the input callback judges the text.
        final MaterialDialog dialog = (MaterialDialog) getDialog();
        MDButton button = dialog.getActionButton(DialogAction.POSITIVE);
        button.setEnabled(false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CallBack, otherwise attaching fails with
        // IllegalArgumentException.
        if (activity instanceof CallBack) {
            mCallBack = (CallBack) activity;
        } else {
            throw new IllegalArgumentException("must implements CallBack interface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system through the no-arg constructor, the dialog reads its values
        // back from the arguments newInstance gave it.
        if (mDentry == null) {
            mDentry = getArguments().getParcelable("dentry");
            mCurrentName = mDentry.getName();
            mAlreadyCreatedNames = getArguments().getStringArrayList("already_created_names");
            mIsDir = getArguments().getBoolean("is_dir");
        }
        // index > 0 keeps a leading-dot name such as ".profile" whole. For "report.final.pdf" on a
        // file, the last dot is at 12, so the base name becomes "report.final" and mExt comes from
        // FileUtil.fileExt.
        int index = mCurrentName.lastIndexOf(".");
        if (index > 0) {
            if (!mIsDir) {
                mExt = FileUtil.fileExt(mCurrentName);
                mCurrentName = mCurrentName.substring(0, index);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The input limit is 100 minus the extension length, so base plus extension stays within
        // 100 characters; a four-character extension allows 96.
        Context wrapContext = new ContextThemeWrapper(getActivity(), R.style.NetDiskModuleTheme);
        TalkBackMaterialDialog.Builder builder = new TalkBackMaterialDialog.Builder(wrapContext)
                .title(R.string.netdisk_rename)
                .content(R.string.netdisk_type_new_name)
                .inputMaxLength(100 - mExt.length())
                .positiveText(R.string.netdisk_confirm)
                .negativeText(R.string.netdisk_cancel)
                .autoDismiss(false)
                .input(mCurrentName, "", false, new MaterialDialog.InputCallback() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence charSequence) {
                        MDButton mdButton = dialog.getActionButton(DialogAction.POSITIVE);
                        if (TextUtils.isEmpty(charSequence)) {
                            mdButton.setEnabled(false);
                        } else {
                            EditText editText = dialog.getInputEditText();
                            String name = editText.getText().toString();
                            // Once base plus extension reaches 100 characters, the callback only
                            // strips surrounding spaces and returns. The button state and error
                            // message are left as the previous edit set them.
                            if ((name + mExt).length() >= 100) {
                                String trimName = name.trim();
                                if (!trimName.equals(name)) {
                                    editText.setText(trimName);
                                    editText.setSelection(trimName.length());
                                }
                                return;
                            }
                            // The comparisons use the untrimmed input, and the duplicate test
                            // re-attaches mExt so it matches the full names in the list.
                            boolean illegalCharacter = NameCheck.isError(charSequence);
                            boolean nameNotChange = mCurrentName.equals(charSequence.toString());
                            boolean contains = mAlreadyCreatedNames.contains(charSequence.toString() + mExt);
                            Log.d(TAG, "onInput mCurrentName: " + mCurrentName + " pCharSequence: " + charSequence);
                            Log.d(TAG, "onInput illegalCharacter: " + illegalCharacter + " nameNotChange: " + nameNotChange + " contains: " + contains);
                            mdButton.setEnabled(!illegalCharacter && !nameNotChange && !contains);
                            String errorMsg = "";
                            // When several checks fail, only one message is shown, in this order:
                            // illegal characters, then unchanged name, then existing name. With
                            // none failing, the error is cleared.
                            if (illegalCharacter) {
                                errorMsg = getString(R.string.netdisk_folder_name_error);
                            } else if (nameNotChange) {
                                errorMsg = getString(R.string.netdisk_name_does_not_change);
                            } else if (contains) {
                                errorMsg = getString(R.string.netdisk_already_created_files);
                            }
                            if (!TextUtils.isEmpty(errorMsg)) {
                                dialog.getInputEditText().setError(errorMsg);
                            } else {
                                dialog.getInputEditText().setError(null);
                            }
                        }
                    }
                }).callback(new MaterialDialog.ButtonCallback() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // Input of spaces alone passes the non-empty check above but trims to
                        // empty here. It then shows a toast and leaves the dialog open.
                        String newName = dialog.getInputEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(newName)) {
                            ToastUtils.display(getActivity(), R.string.netdisk_name_is_empty);
                        } else {
                            // The old name is rebuilt from the base name plus mExt, so the
                            // activity gets full names for both the new and the old entry.
                            mCallBack.setNewName(mDentry, newName + mExt, mCurrentName + mExt);
                            dialog.dismiss();
                        }
                    }
                });
        // alwaysCallInputCallback makes the validation run as the user types, not only on confirm.
        return builder.alwaysCallInputCallback().show();
    }

    /**
     * These setters are used by newInstance; their values live only in this instance, and the
     * argument bundle covers re-creation.
     */
    public void setAlreadyCreatedNames(ArrayList<String> pAlreadyCreatedNames) {
        this.mAlreadyCreatedNames = pAlreadyCreatedNames;
    }

    public void setCurrentName(String currentName) {
        this.mCurrentName = currentName;
    }

    public void setDentry(NetDiskDentry dentry) {
        this.mDentry = dentry;
    }

    public void setIsDir(boolean pIsDir) {
        this.mIsDir = pIsDir;
    }

    /**
     * Receives the entry together with its full new name and full old name once the user confirms.
     */
    public interface CallBack {
        void setNewName(NetDiskDentry dentry, String newName, String oldName);
    }
}
