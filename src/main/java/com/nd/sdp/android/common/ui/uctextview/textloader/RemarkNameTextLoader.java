/*
 * Prefers a user's personal remark name, read from a key-value provider keyed by the uid in
 * decimal, and falls back to the UC name lookup it inherits. Observers are registered with both
 * the remark provider and the inherited UC cache provider, and each is remembered in its own view
 * tag so it can be removed later.
 */
package com.nd.sdp.android.common.ui.uctextview.textloader;

import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

public class RemarkNameTextLoader extends UcUserTextLoader {
    private static final String TAG = "RemarkNameTextLoader";
    private static final String PROVIDER_NAME_REMARK_NICK_NAME
            = "com.nd.sdp.component.remark-name-mo.remark-name";

    private IKvDataProvider mRemarkNickNameProvider;

    public RemarkNameTextLoader() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public CharSequence loadText(long uid) throws Exception {
        CharSequence charSequence = null;
        // Any failure here, including a NullPointerException when the provider lookup returned
        // null, is logged and swallowed so the fallback still runs.
        try {
            charSequence = getRemarkNickNameProvider().getString(String.valueOf(uid));
        } catch (Exception e) {
            Logger.e(TAG, "com.nd.sdp.component.remark-name-mo.remark-name:" + e.getMessage());
        }

        // Example: uid 42 with no remark under key "42" yields null or empty, so the inherited
        // nickname-based lookup decides the text.
        if (TextUtils.isEmpty(charSequence)) {
            charSequence = super.loadText(uid);
        }
        return charSequence;
    }

    @Override
    public void addObserver(View view, long uid, IKvDataObserver observer) {
        super.addObserver(view, uid, observer);
        if (getRemarkNickNameProvider() != null) {
            getRemarkNickNameProvider().addObserver(String.valueOf(uid), observer);
        }
        view.setTag(R.id.sdp_common_text_textview_remark_name_observer_tag, observer);
    }

    @Override
    public void removeObserver(View view) {
        Object object = view.getTag(R.id.sdp_common_text_textview_remark_name_observer_tag);
        if (object instanceof IKvDataObserver) {
            if (getRemarkNickNameProvider() != null) {
                getRemarkNickNameProvider().removeObserver((IKvDataObserver) object);
            }
        }
        // The parent removal runs last and detaches the UC cache observer stored under the other
        // tag.
        super.removeObserver(view);
    }

    private IKvDataProvider getRemarkNickNameProvider() {
        // Cached after the first non-null lookup; a null result is looked up again on the next
        // call.
        if (mRemarkNickNameProvider == null) {
            mRemarkNickNameProvider = AppFactory.instance().getIApfData().getDataCenter()
                    .getKvProvider(PROVIDER_NAME_REMARK_NICK_NAME);
        }
        return mRemarkNickNameProvider;
    }
}
