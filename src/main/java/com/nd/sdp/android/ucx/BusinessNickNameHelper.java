package com.nd.sdp.android.ucx;

import android.content.Context;
import android.text.SpannableString;

import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.util.Collections;
import java.util.List;

/**
 * The business nickname (the tag a business adds after a user's name) as the name views show it.
 * No business registers nickname markup in this app, so the name shows as it is given.
 */
public final class BusinessNickNameHelper {

    private BusinessNickNameHelper() {
    }

    /** {@code name} as a span for a name view; {@code border} and {@code height} (px) size the tag. */
    public static SpannableString getBusinessNickNameSpannableString(Context context, String name, int border, int height) {
        return new SpannableString(name);
    }

    /** The business nickname of the user {@code uid}: none is registered, so empty. */
    public static String getBusinessNickName(String uid) {
        return "";
    }

    /** The providers of business nicknames that name views observe: none is registered. */
    public static List<IKvDataProvider> getBusinessNickNameProvider() {
        return Collections.emptyList();
    }
}
