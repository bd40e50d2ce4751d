/*
 * Fetches the user-agreement list from a remote endpoint, keeps the raw response in preferences
 * and the agreement for the app language in memory, and opens UcAgreementDialogActivity when a
 * newer displayable agreement arrives. updateAgreement drives a sync: it clears the memory copy,
 * checks the login-page config, requests, stores, parses and then picks an agreement in
 * dealAgreementList. The getters read the memory copy first, then fall back to the stored response
 * or to a fresh request. The two span helpers build colored, clickable text that lists agreement
 * names. mAgreement is the shared state, read and written only inside synchronized(this).
 */
package com.nd.sdp.uc.nduc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.WorkerThread;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.model.agreement.Agreement;
import com.nd.sdp.uc.nduc.model.agreement.AgreementDetail;
import com.nd.sdp.uc.nduc.model.agreement.AgreementResponse;
import com.nd.sdp.uc.nduc.ui.activity.UcAgreementDialogActivity;
import com.nd.sdp.uc.nduc.ui.view.CustomClickableSpan;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AgreementManager {

    private static final String TAG = "AgreementManager";
    /**
     * Agreement matching the app language, or null when not loaded; clear() resets it so the next
     * getter reloads from preferences or the network.
     */
    private Agreement mAgreement;

    private AgreementManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialization makes that creation happen once across threads.
     */
    private static final class SingletonInstance {
        private static AgreementManager INSTANCE = new AgreementManager();

        private SingletonInstance() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static AgreementManager getInstance() {
        return SingletonInstance.INSTANCE;
    }

    public void updateAgreement(Context context) {

        PreferencesConfig.getInstance(context).setAgreementLastCheckState(true);
        AgreementManager.getInstance().clear();

        if (!needUpdate()) {
            Logger.i(TAG, "need not sync");
            return;
        }

        String strResponse = requestUpdateAgreement();

        if (TextUtils.isEmpty(strResponse)) {
            Logger.i(TAG, "response is empty!");
            return;
        }

        // The raw response is stored before parsing, so it stays cached even when parsing yields
        // no list.
        PreferencesConfig.getInstance(context).setAgreementResponse(strResponse);

        List<Agreement> languageGroups = readAgreementListFromJsonStr(strResponse);

        if (CollectionUtils.isEmpty(languageGroups)) {
            Logger.i(TAG, "AgreementList is empty!");
            return;
        }

        dealAgreementList(languageGroups, context);
    }

    /**
     * True only for old flag off and new flag on; for example old=true, new=true gives false, so
     * the legacy agreement setting suppresses this sync.
     */
    private boolean needUpdate() {
        IConfigBean configBean = UcComponentUtils.getLoginPageConfig();
        boolean oldNeed = configBean.getPropertyBool("show_user_agreement", false);
        boolean newNeed = configBean.getPropertyBool("show_modifiable_user_login_agreement", false);
        return !oldNeed && newNeed;
    }

    /**
     * The field is snapshotted under the lock and the request runs outside it, so no lock is held
     * during network I/O; two callers may both request, and the last assignment wins. Returns null
     * on an empty response, a parse failure or no language match.
     */
    @WorkerThread
    public List<AgreementDetail> getAgreementDetailList() {
        List<AgreementDetail> result = null;
        Agreement current;
        synchronized (this) {
            current = mAgreement;
        }
        if (current != null) {
            result = current.getItems();
        } else {
            String strResponse = requestUpdateAgreement();

            if (TextUtils.isEmpty(strResponse)) {
                Logger.i(TAG, "response is empty!");
            } else {
                PreferencesConfig.getInstance(AppContextUtils.getContext()).setAgreementResponse(strResponse);
                List<Agreement> all = readAgreementListFromJsonStr(strResponse);
                String language = getAppLanguage();
                // the list is null when the response could not be parsed
                if (all != null) {
                    for (Agreement agreement : all) {
                        // Only the first agreement whose language matches is cached and returned.
                        if (language.equals(agreement.getLanguage())) {
                            synchronized (this) {
                                mAgreement = agreement;
                            }
                            result = agreement.getItems();
                            break;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Picks the last agreement in list order that has the app language and an updateTime newer
     * than the stored one, and tracks the largest updateTime across all languages. Example: stored
     * 100, list en@150 and zh@120, app language zh: zh@120 is chosen and 150 is stored, so on the
     * next run zh@120 is no longer newer and no dialog opens.
     */
    private void dealAgreementList(List<Agreement> agreementGroups, Context context) {
        Agreement editAgreement = null;
        String language = getAppLanguage();
        long lastTime = PreferencesConfig.getInstance(context).getAgreementLastUpdateTime();
        long maxTime = 0;

        for (Agreement agreement : agreementGroups) {
            long updateTime = agreement.getUpdateTime();

            if (language.equals(agreement.getLanguage())
                    && lastTime < updateTime) {
                editAgreement = agreement;
            }

            if (maxTime < updateTime) {
                maxTime = updateTime;
            }
        }

        // The stored time only moves forward; a response with older times leaves it unchanged.
        if (lastTime < maxTime) {
            PreferencesConfig.getInstance(context).setAgreementLastUpdateTime(maxTime);
        }

        if (editAgreement == null) {
            return;
        }

        // Only display == 1 opens the dialog; otherwise mAgreement stays null from the earlier
        // clear().
        if (editAgreement.getDisplay() != 1) {
            return;
        }

        if (CollectionUtils.isEmpty(editAgreement.getItems())) {
            return;
        }

        // Set before the activity starts, so getAgreement and the detail getters return it without
        // reparsing.
        synchronized (this) {
            mAgreement = editAgreement;
        }

        Intent intent = new Intent(context, UcAgreementDialogActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Builds "<ProtocolUpdateUrl>/v1.0/agreement/<appid>" and performs a blocking GET with the
     * _maf_no_authorization option set to true. Returns "" when a ResourceException is thrown;
     * other exceptions propagate to the caller.
     */
    public String requestUpdateAgreement() {
        String protocolUpdateUrl = UcComponentUtils.getServiceProperty("ProtocolUpdateUrl", "");
        String appId = AppFactory.instance().getEnvironment("appid", "");

        StringBuilder sb = new StringBuilder(protocolUpdateUrl);
        sb.append("/v1.0/agreement/");
        sb.append(appId);
        ClientResource cr = new ClientResource(sb.toString());
        Map<String, Object> option = new HashMap<>();
        option.put("_maf_no_authorization", true);
        cr.setOptions(option);
        String result = "";
        try {
            result = cr.get();
        } catch (ResourceException e) {
            Log.w(TAG, e);
        }

        return result;
    }

    /**
     * Returns null when JSON parsing throws IOException or yields no object; it may also return
     * whatever getItems holds, including null.
     */
    private List<Agreement> readAgreementListFromJsonStr(String responseString) {

        List<Agreement> agreementList = null;
        try {
            AgreementResponse languageGroups = JsonUtils.json2pojo(responseString, AgreementResponse.class);
            if (null != languageGroups) {
                agreementList = languageGroups.getItems();
            }

        } catch (IOException e) {
            Log.w(TAG, e);
        }

        return agreementList;
    }

    /**
     * Returns the first agreement in the parsed list whose language equals the app language, or
     * null when the list is null, empty or has no match.
     */
    private Agreement readAgreementFromJsonStrWithCurLanguage(String jsonString) {
        List<Agreement> AgreementGroup = readAgreementListFromJsonStr(jsonString);

        if (!CollectionUtils.isEmpty(AgreementGroup)) {
            String language = getAppLanguage();

            for (Agreement agreement : AgreementGroup) {
                if (language.equals(agreement.getLanguage())) {
                    return agreement;
                }
            }
        }

        return null;
    }

    /**
     * Never touches the network: the whole lookup, including parsing the stored response, runs
     * under the lock. A miss leaves mAgreement null, so the next call parses again.
     */
    public List<AgreementDetail> getAgreementDetailListFromCahce() {
        List<AgreementDetail> result = null;
        synchronized (this) {
            if (mAgreement == null) {
                String strResponse = PreferencesConfig.getInstance(AppContextUtils.getContext()).getAgreementResponse();

                if (!TextUtils.isEmpty(strResponse)) {
                    mAgreement = readAgreementFromJsonStrWithCurLanguage(strResponse);
                    if (mAgreement != null) {
                        result = mAgreement.getItems();
                    }
                }
            } else {
                result = mAgreement.getItems();
            }
        }

        return result;
    }

    /**
     * Same lookup as the cache getter, but it returns the agreement itself and reads preferences
     * through the given context; returns null when nothing is stored or no language matches.
     */
    public Agreement getAgreement(Context context) {
        synchronized (this) {
            if (mAgreement != null) {
                return mAgreement;
            }

            String strResponse = PreferencesConfig.getInstance(context).getAgreementResponse();

            if (TextUtils.isEmpty(strResponse)) {
                return mAgreement;
            }

            mAgreement = readAgreementFromJsonStrWithCurLanguage(strResponse);
        }
        return mAgreement;
    }

    /**
     * Synchronized, like the getters.
     */
    public void clear() {
        synchronized (this) {
            mAgreement = null;
        }
    }

    /**
     * Appends span, then covers exactly the appended range [length - span.length(), length) with a
     * color span and an optional click span. For example, "Read " (5 chars) plus "Terms" gives a
     * range of 5 to 10. EXCLUSIVE_EXCLUSIVE keeps later text typed at either edge out of the
     * spans. Returns the same builder it was given.
     */
    public SpannableStringBuilder spanWithColorAndListener(SpannableStringBuilder partner, int color, String span, View.OnClickListener listener) {
        partner.append(span);
        final ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        int curLstLength = partner.length();
        if (listener != null) {
            partner.setSpan(new CustomClickableSpan(listener), curLstLength - span.length(),
                    curLstLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        partner.setSpan(colorSpan, curLstLength - span.length(),
                curLstLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return partner;
    }

    /**
     * Appends text1, then each detail name followed by the comma resource, and the last one by the
     * period resource. For three items this gives "text1" + "A," + "B," + "C.", each name
     * clickable. agreeList must be non-null; an empty list appends only text1.
     */
    public SpannableStringBuilder spanAgreementText(
            Context context,
            SpannableStringBuilder partner,
            String text1,
            int color1,
            View.OnClickListener listener1,
            List<AgreementDetail> agreeList,
            int color2) {
        spanWithColorAndListener(partner, color1, text1, listener1);
        int agreeItemSize = agreeList.size();

        final Resources resources = context.getResources();
        final String period = resources.getString(R.string.uc_component_period);
        final String comma = resources.getString(R.string.uc_component_comma);

        for (int i = 0; i < agreeItemSize; i++) {
            // Declared final so the anonymous listener can capture this item's hyperlink.
            final AgreementDetail agreement = agreeList.get(i);
            final StringBuilder agrietemNameBuilder = new StringBuilder(agreement.getAgName());

            if (i < agreeItemSize - 1) {
                agrietemNameBuilder.append(comma);
            } else {
                agrietemNameBuilder.append(period);
            }

            spanWithColorAndListener(partner, color2, agrietemNameBuilder.toString(), new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // Uses the clicked view's context, so the page opens from wherever the text is
                    // shown.
                    AppFactory.instance().getIApfPage().goPage(v.getContext(), agreement.getHyperlink());
                }
            });
        }

        return partner;
    }

    private String getAppLanguage() {
        return ClientResourceUtils.getAppMafAcceptLanguage();
    }
}
