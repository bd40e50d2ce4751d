package com.nd.android.u.tast.lottery.activity;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

/**
 * 抽奖组件 com.nd.social.lottery: at start it hands the lottery sdk the lottery service address
 * ("lottery_url" of the component's service configuration) as the request argument
 * {@link #ARG_LOTTERY_URL}.
 */
public class LotteryComponent extends ComponentBase {

    /** The lottery service address property. */
    public static final String PROPERTY_LOTTERY_URL = "lottery_url";

    /** The request argument the lottery sdk's addresses start with. */
    public static final String ARG_LOTTERY_URL = "LotteryUrl";

    @Override
    public void onInit() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        IConfigBean bean = configManager == null ? null : configManager.getServiceBean(getId());
        String url = bean == null ? null : bean.getProperty(PROPERTY_LOTTERY_URL, null);
        if (!TextUtils.isEmpty(url)) {
            GlobalHttpConfig.bindArgument(ARG_LOTTERY_URL, url.endsWith("/") ? url : url + "/");
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
    }
}
