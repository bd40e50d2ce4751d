package com.nd.android.store.view.activity;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;

import com.nd.android.store.command.RequestCallback;
import com.nd.smartcan.frame.command.Command;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.CommandHandler;

/**
 * The store pages' base: requests run off the main thread with their outcome on it (dropped once
 * the page has gone), and a blocking wait shown while loads that must end first are running.
 */
public abstract class NewStoreBaseActivity extends AppCompatActivity {

    private ProgressDialog mBlock;
    private int mBlocking;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void postCommand(Command command, final RequestCallback callback) {
        CommandHandler.postCommand(command, new CommandCallback() {
            @Override
            public void onSuccess(Object result) {
                if (!isFinishing()) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFail(Exception e) {
                if (!isFinishing()) {
                    callback.onFail(e);
                }
            }
        });
    }

    /** Blocks the page until as many unlocks have come. */
    public void lockLoadDataByBlock() {
        if (mBlocking++ == 0 && !isFinishing()) {
            mBlock = ProgressDialog.show(this, "", "", true, false);
        }
    }

    public void unLockLoadDataByBlock() {
        if (mBlocking > 0 && --mBlocking == 0 && mBlock != null) {
            mBlock.dismiss();
            mBlock = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (mBlock != null) {
            mBlock.dismiss();
            mBlock = null;
        }
        super.onDestroy();
    }
}
