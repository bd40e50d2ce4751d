/*
 * Resolves a uid to a display name through the UC organisation manager and watches a
 * user-cache-updated key-value provider for changes to that uid. Package-private; it serves
 * directly as the plain loader and as the base of the remark-name loader.
 */
package com.nd.sdp.android.common.ui.uctextview.textloader;

import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.User;

class UcUserTextLoader implements TextLoader {
    private static final String PROVIDER_NAME_UC_USERCACHEUPDATED = "com.nd.sdp.uc.usercacheupdated";
    private static final String REAL_NAME = "real_name";
    private static final String ORG_USER_CODE = "org_user_code";

    private IKvDataProvider mUcUserCacheUpdatedProvider;

    UcUserTextLoader() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public CharSequence loadText(long uid) throws Exception {
        CharSequence charSequence;
        try {
            // Exceptions other than NdUcSdkException propagate, including a NullPointerException
            // if no User comes back.
            User user = NdUc.getIOrgManager().getUserInfo(uid, null);

            // Falls back through nickname, real name and org user code, then the uid; for example
            // uid 7 with all three empty gives "7".
            charSequence = user.getNickName();
            if (TextUtils.isEmpty(charSequence)) {
                charSequence = user.getRealName();
            }
            if (TextUtils.isEmpty(charSequence)) {
                charSequence = user.getOrgUserCode();
            }
            if (TextUtils.isEmpty(charSequence)) {
                charSequence = String.valueOf(uid);
            }
        } catch (NdUcSdkException e) {
            String errorCode = e.getErrorCode();
            // These three codes mean the user is absent, so a localized not-found string is shown;
            // any other SDK error shows the uid.
            if (TextUtils.equals(errorCode, "UC/ACCOUNT_NOT_EXIST")
                    || TextUtils.equals(errorCode, "UC/USER_NOT_EXIST")
                    || TextUtils.equals(errorCode, "UC/USER_NOT_FOUND")) {
                charSequence = AppContextUtils.getContext().getResources()
                        .getString(R.string.uc_user_textview_user_no_exist);
            } else {
                charSequence = String.valueOf(uid);
            }
        }
        return charSequence;
    }

    @Override
    public void addObserver(View view, long uid, IKvDataObserver observer) {
        if (getUcUserCacheUpdatedProvider() != null) {
            getUcUserCacheUpdatedProvider().addObserver(String.valueOf(uid), observer);
        }
        // Stored on the view so removeObserver can find this observer without knowing the uid.
        view.setTag(R.id.sdp_common_text_textview_user_observer_tag, observer);
    }

    @Override
    public void removeObserver(View view) {
        Object object = view.getTag(R.id.sdp_common_text_textview_user_observer_tag);
        // A view with no stored observer, or one never passed to addObserver, is left unchanged.
        if (object instanceof IKvDataObserver) {
            if (getUcUserCacheUpdatedProvider() != null) {
                getUcUserCacheUpdatedProvider().removeObserver((IKvDataObserver) object);
            }
        }
    }

    private IKvDataProvider getUcUserCacheUpdatedProvider() {
        // Lazily fetched and cached; a null provider is retried on the next call, and observer
        // calls are skipped meanwhile.
        if (mUcUserCacheUpdatedProvider == null) {
            mUcUserCacheUpdatedProvider = AppFactory.instance().getIApfData().getDataCenter()
                    .getKvProvider(PROVIDER_NAME_UC_USERCACHEUPDATED);
        }
        return mUcUserCacheUpdatedProvider;
    }
}
