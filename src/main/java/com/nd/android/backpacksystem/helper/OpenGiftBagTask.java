/*
 * Opens a gift bag on a background thread and merges its contents into the shared
 * BackpackSystemData cache. A progress dialog is shown in onPreExecute and dismissed in
 * onPostExecute. On success the bag count drops by one, then a success toast and the
 * event_bp_gift_pack_opened bus event follow; on failure the stored error message is shown as a
 * toast. The optional listener hears the outcome last.
 */
package com.nd.android.backpacksystem.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.nd.android.backpacksystem.sdk.BackpackManager;
import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.frame.exception.DaoException;

import de.greenrobot.event.EventBus;

import java.util.List;

public class OpenGiftBagTask extends AsyncTask<Boolean, Void, Boolean> {
    public interface TaskListener {
        void onPostExecute(Boolean success);
    }

    private ProgressDialog progressDialog;
    private Activity activity;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask makes that write visible on
     * the main thread.
     */
    private String errorMessage;
    private Context context;
    private TaskListener listener;
    private int giftBagId;

    public OpenGiftBagTask(Activity act, Context context, int pGiftBagId, TaskListener pListener) {
        this.activity = act;
        this.context = context;
        this.giftBagId = pGiftBagId;
        this.listener = pListener;
    }

    @Override
    protected Boolean doInBackground(Boolean... params) {
        try {
            List<Item> openGiftBag = BackpackManager.getInstance().getGiftBagService()
                    .openGiftBag(giftBagId, null);
            if (openGiftBag != null) {
                for (Item item : openGiftBag) {
                    // Cache merge: an item already cached gets its amount raised in place, e.g. 3
                    // cached plus 2 opened gives 5, and an unknown item is appended.
                    Item dataItem = BackpackSystemData.INSTANCE.getItem(item.getItemId());
                    if (dataItem == null) {
                        BackpackSystemData.INSTANCE.appendItem(item);
                    } else {
                        int oldAmount = dataItem.getAmount();
                        dataItem.setAmount(oldAmount + item.getAmount());
                    }
                }
            }
        } catch (DaoException e) {
            errorMessage = BackpackServerMsgParser.parse(context, e);
            return false;
        } catch (RuntimeException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
            return false;
        }

        return true;
    }

    @Override
    protected void onPostExecute(Boolean pResult) {
        // The dialog is cancelled only while the activity is not finishing.
        if (!activity.isFinishing()) {
            progressDialog.cancel();
        }

        if (pResult) {
            // 开启礼包成功,礼包数量减１
            BackpackSystemData.INSTANCE.reduceItemAmount(giftBagId, 1);

            Toast.makeText(this.context, this.context.getString(R.string
                    .bp_msg_open_succ), Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post("event_bp_gift_pack_opened");
        } else {
            Toast.makeText(this.context, errorMessage, Toast.LENGTH_SHORT).show();
        }

        if (listener != null) {
            this.listener.onPostExecute(pResult);
        }
    }

    @Override
    protected void onPreExecute() {
        // The dialog is indeterminate and not cancelable, so the user waits until onPostExecute.
        progressDialog = ProgressDialog.show(activity, null,
                context.getString(R.string.bp_open_gifts_please_wait),
                true, false);
    }
}
