package com.nd.android.flower;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.android.flower.send.FlowerDataManager;
import com.nd.android.flower.utils.FlowerSendNotifier;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.frame.exception.DaoException;

import org.aspectj.lang.JoinPoint;

import java.util.Map;

/**
 * 鲜花组件 com.nd.social.flower: sends flowers to a user ({@code cmp://com.nd.social.flower/sendFlower?uid=..}
 * with the optional count, extend (the business data the flowers go with) and showSuccessTip),
 * through the backpack's flower service; the result is shown and announced by
 * {@link FlowerSendNotifier}.
 */
public class FlowerComponent extends ComponentBase {

    public static final String PAGE_SEND_FLOWER = "sendFlower";
    public static final String PAGE_QUICK_SEND_FLOWER = "quickSendFlower";

    public static final String PARAM_UID = "uid";
    public static final String PARAM_COUNT = "count";
    public static final String PARAM_EXTEND = "extend";
    public static final String PARAM_SHOW_SUCCESS_TIP = "showSuccessTip";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (pageUri == null) {
            return;
        }
        String page = pageUri.getPageName();
        if (PAGE_SEND_FLOWER.equals(page) || PAGE_QUICK_SEND_FLOWER.equals(page)) {
            doQuickSendFlower_aroundBody4(this, new Intent(), context, pageUri, null);
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
        if (listener != null && listener.getActivityContext() != null) {
            goPage(listener.getActivityContext(), pageUri);
        }
    }

    /**
     * Sends the flowers the page address names: count (1 when not given) to uid, with the extend
     * as the send's addition; nothing when the uid is not a user.
     */
    static void doQuickSendFlower_aroundBody4(FlowerComponent component, Intent intent, Context context,
                                              PageUri pageUri, JoinPoint joinPoint) {
        Map<String, String> param = pageUri.getParam();
        long uid = parseLong(param == null ? null : param.get(PARAM_UID));
        if (uid <= 0) {
            return;
        }
        int count = (int) parseLong(param.get(PARAM_COUNT));
        if (count <= 0) {
            count = 1;
        }
        String extend = pageUri.getParamHaveURLDecoder(PARAM_EXTEND);
        intent.putExtra(PARAM_UID, uid);
        intent.putExtra(PARAM_COUNT, count);
        intent.putExtra(PARAM_EXTEND, extend);
        final FlowerSendNotifier notifier = new FlowerSendNotifier(context);
        FlowerDataManager.sendFlower(context, uid, count, TextUtils.isEmpty(extend) ? null : extend,
                new ShowSendResultCallback(component, notifier, count, uid));
    }

    private static long parseLong(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static class ShowSendResultCallback implements FlowerDataManager.FlowerCallback {
        final int flowerCount;
        final FlowerSendNotifier notifier;
        final FlowerComponent component;
        final long uid;

        ShowSendResultCallback(final FlowerComponent component, final FlowerSendNotifier notifier, final int flowerCount, final long uid) {
            this.component = component;
            this.notifier = notifier;
            this.flowerCount = flowerCount;
            this.uid = uid;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Both the result and the exception are handed on unchanged; showSendResult decides which one
         * applies, with the flower count and uid captured when the callback was built.
         */
        public void onResult(final FlowerDataManager.FlowerResult flowerResult, final DaoException ex) {
            this.notifier.showSendResult(flowerResult, this.flowerCount, ex, this.uid, true);
        }
    }
}
