package com.nd.android.store.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * Tells that the tickets the goods needs are too few, and offers the page where they are got
 * (the component page, else the web page, that the goods names).
 */
public final class TicketDialog {

    private TicketDialog() {
    }

    public static void show(final Activity activity, int ticketPackId, final String urlWeb, final String urlCmp) {
        final String url = !TextUtils.isEmpty(urlCmp) ? urlCmp : urlWeb;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(R.string.store_ticket_not_enough)
                .setNegativeButton(R.string.store_cancel, null);
        if (!TextUtils.isEmpty(url)) {
            builder.setPositiveButton(R.string.store_ticket_get, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppFactory.instance().goPage(activity, url);
                }
            });
        }
        builder.show();
    }
}
