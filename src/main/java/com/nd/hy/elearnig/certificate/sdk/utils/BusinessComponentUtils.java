package com.nd.hy.elearnig.certificate.sdk.utils;

import android.content.Context;

import com.nd.hy.android.share.constant.EleShareConstants;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * The other components the certificate pages hand over to: the evaluation SDK's list of a
 * certificate's evaluations and the e-learning share menu.
 */
public class BusinessComponentUtils {

    /** The evaluation SDK's evaluation list page. */
    public static final String APPRAISE_PAGE = "cmp://com.nd.sdp.component.elearning-evaluation/evaluation_list";
    /** The event the e-learning share component opens its share menu on. */
    public static final String SHARE_EVENT = "event_ele_social_share_on_menu";

    /** Opens the evaluations of a certificate (its custom type and id). */
    public static void jumpToAppraise(Context context, String customType, String certificateId) {
        AppFactory.instance().goPage(context, APPRAISE_PAGE + "?custom_type=" + customType
                + "&custom_id=" + certificateId + "&target_id=" + certificateId);
    }

    /** Shares a certificate: title, text, picture and the certificate's detail page. */
    public static void doShare(Context context, String title, String content, String imageUrl, String certificateId) {
        MapScriptable param = new MapScriptable();
        param.put(EleShareConstants.SHARE_TITLE, title);
        param.put(EleShareConstants.SHARE_CONTENT, content);
        param.put(EleShareConstants.SHARE_IMAGE_URL, imageUrl);
        param.put(EleShareConstants.SHARE_CMP_URL,
                "cmp://com.nd.sdp.component.ele-certificate/share-certificate?certificate_id=" + certificateId);
        AppFactory.instance().triggerEvent(context, SHARE_EVENT, param);
    }
}
