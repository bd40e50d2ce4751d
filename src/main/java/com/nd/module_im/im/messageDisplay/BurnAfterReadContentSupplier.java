package com.nd.module_im.im.messageDisplay;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Burn-after-read messages of every kind: outside the row that burns them (conversation list,
 * notification, forward summary) they show only that they are such a message, never their content.
 */
public abstract class BurnAfterReadContentSupplier extends BaseMessageContentSupplier {

    @Override
    protected CharSequence getContent(Context context, ISDPMessage message) {
        return context.getString(R.string.im_chat_burn_after_read_message);
    }
}
