/*
 * Lists the share targets shown to the user. Each has a selector drawable, a display label and the
 * id of the component that handles it; MORE has an empty component id. Labels are fetched through
 * AppContextUtil once, when the enum class is first initialised, so they keep the text of that
 * moment.
 */
package com.nd.hy.android.share.model;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 分享平台枚举
 */
public enum SharePlatform {
    IM(R.drawable.ele_share_icon_friends_selector,
            AppContextUtil.getString(R.string.ele_share_tofriends),
            "com.nd.social.im"),
    WEIBO(R.drawable.ele_share_icon_circle_selector,
            AppContextUtil.getString(R.string.ele_share_tocircle),
            "com.nd.social.weibo"),
    QRCODE(R.drawable.ele_share_icon_qrcode_selector,
            AppContextUtil.getString(R.string.ele_share_tocode),
            "com.nd.social.qr-code"),
    MORE(R.drawable.ele_share_icon_more_selector,
            AppContextUtil.getString(R.string.ele_share_more),
            "");

    private int resId;
    private String platformName;
    private String componentId;

    private SharePlatform(int resId, String platformName, String componenId) {
        this.resId = resId;
        this.platformName = platformName;
        this.componentId = componenId;

        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getResId() {
        return resId;
    }

    public String getComponentId() {
        return componentId;
    }
}
