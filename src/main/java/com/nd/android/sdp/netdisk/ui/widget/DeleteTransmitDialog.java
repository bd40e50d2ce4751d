/*
 * Confirmation dialog for deleting one transfer entry. newInstance puts the TransmitDentry into
 * the arguments, onCreate reads it back, and onAttach takes the host activity as the
 * DeleteCallback. onCreateDialog builds a two-button standard dialog. Confirm calls delete with
 * the entry and then dismisses; cancel only dismisses. Because the entry lives in the argument
 * bundle, a fragment rebuilt by the system still has it.
 */
package com.nd.android.sdp.netdisk.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;
import com.nd.module_popup.widget.dialog.standard.NDDialogButtonConfig;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialogBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

public class DeleteTransmitDialog extends DialogFragment {

    /**
     * Bundle key under which newInstance stores the entry and onCreate reads it back.
     */
    public static final String KEY_NETDISK_DENTRY = "key_netdisk_dentry";

    private TransmitDentry mTransmitDentry;
    private DeleteCallback mDeleteCallback;

    public DeleteTransmitDialog() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public interface DeleteCallback {
        void delete(TransmitDentry info);
    }


    public static DeleteTransmitDialog newInstance(TransmitDentry pTransmitDentry) {
        DeleteTransmitDialog fragment = new DeleteTransmitDialog();
        Bundle args = new Bundle();
        args.putParcelable(KEY_NETDISK_DENTRY, pTransmitDentry);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement DeleteCallback, otherwise attaching throws
        // IllegalArgumentException.
        if (activity instanceof DeleteCallback) {
            mDeleteCallback = (DeleteCallback) activity;
        } else {
            throw new IllegalArgumentException("must implement DeleteDialog.DeleteCallback interface. ");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate. A fragment created without newInstance has
        // no arguments and throws here.
        Bundle args = getArguments();
        if (args == null) {
            throw new IllegalArgumentException();
        }
        mTransmitDentry = args.getParcelable(KEY_NETDISK_DENTRY);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context wrapContext = new ContextThemeWrapper(getActivity(), R.style.NetDiskModuleTheme);
        // The context is wrapped in the module theme, and the message names the entry by its local
        // path.
        return new NDStandardDialogBuilder(wrapContext)
                .content(getString(R.string.netdisk_delete_specific_transmit_dentry, mTransmitDentry.getLocalPath()))
                .addButton(new NDDialogButtonConfig(wrapContext.getResources().getString(R.string.netdisk_confirm)) {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onDialogButtonClick(NDAbstractDialog ndAbstractDialog, NDDialogButton ndDialogButton) {
                        // The callback gets the entry before the dialog closes.
                        mDeleteCallback.delete(mTransmitDentry);
                        ndAbstractDialog.dismiss();
                    }
                })
                .addButton(new NDDialogButtonConfig(wrapContext.getResources().getString(R.string.netdisk_cancel)) {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onDialogButtonClick(NDAbstractDialog ndAbstractDialog, NDDialogButton ndDialogButton) {
                        // Cancel leaves the entry untouched and only closes the dialog.
                        ndAbstractDialog.dismiss();
                    }
                })
                .build();
    }
}
