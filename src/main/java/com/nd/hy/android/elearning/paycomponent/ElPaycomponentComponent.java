package com.nd.hy.android.elearning.paycomponent;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.elearning.paycomponent.constant.Constant;
import com.nd.hy.android.elearning.paycomponent.module.MultiOrderResultVo;
import com.nd.hy.android.elearning.paycomponent.module.OrderDetailVo;
import com.nd.hy.android.elearning.paycomponent.module.OrderForCreateVo;
import com.nd.hy.android.elearning.paycomponent.request.ElPayServiceManager;
import com.nd.hy.android.elearning.paycomponent.request.config.ElPayCompoentUrlPlatform;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * The e-learning pay component (ele-pay-component). On an order request
 * ({@link Constant#EL_PAYCT_EVENT_PAY_CONFIRM}: unit id, context id, source component id) it
 * creates the order on the e-sales service and answers, and tells the source component through
 * {@link Constant#EL_PAYCT_EVENT_PAY_RESULT}, the pay status that the e-sales service holds for
 * the order. A pay result from the payment component ({@link Constant#PAYMENT_EVENT_PAY_RESULT})
 * is never taken as it is: the order is read back from the e-sales service and its status is what
 * is passed on. The shopping cart and order list pages are not in this build (no page).
 */
public class ElPaycomponentComponent extends ComponentBase {

    public static final String COMPONENT_ID = "com.nd.sdp.component.ele-pay-component";
    /** Keys of the pay result. */
    public static final String KEY_ORDER_ID = "order_id";
    public static final String KEY_STATUS = "status";

    private static final String PROPERTY_ESALES_HOST = "elepaycomponent_esales_gateway_host";
    private static final String TAG = "ElPaycomponent";

    @Override
    public void onInit() {
        super.onInit();
        com.nd.smartcan.appfactory.Config.Bean.IConfigBean bean =
                AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
        String host = bean == null ? null : bean.getProperty(PROPERTY_ESALES_HOST, null);
        if (TextUtils.isEmpty(host)) {
            host = (getEnvironment() == ProtocolConstant.ENV_TYPE.FORMAL
                    ? ElPayCompoentUrlPlatform.RELEASE : ElPayCompoentUrlPlatform.PRE_FORMAL).getBaseESalesGatewayUrl();
        }
        ElPayServiceManager.setESalesHost(host);
    }

    @Override
    public void afterInit() {
        super.afterInit();
        AppFactory.instance().registerEvent(getContext(), Constant.EL_PAYCT_EVENT_PAY_CONFIRM, getId(),
                Constant.EL_PAYCT_EVENT_PAY_CONFIRM, true);
        AppFactory.instance().registerEvent(getContext(), Constant.PAYMENT_EVENT_PAY_RESULT, getId(),
                Constant.PAYMENT_EVENT_PAY_RESULT, true);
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

    /**
     * Handles the order request and the payment result; blocking (network), call off the main
     * thread.
     */
    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable param) {
        if (Constant.EL_PAYCT_EVENT_PAY_CONFIRM.equals(eventName)) {
            return order(context, param);
        }
        if (Constant.PAYMENT_EVENT_PAY_RESULT.equals(eventName)) {
            String orderId = param == null ? null : (String) param.get(KEY_ORDER_ID);
            return checkAndTell(context, TextUtils.isEmpty(orderId) ? Constant.getOrderid() : orderId,
                    null, Constant.getSourceComponentValue());
        }
        return super.receiveEvent(context, eventName, param);
    }

    private MapScriptable order(Context context, MapScriptable param) {
        String unitId = (String) param.get(Constant.UNIT_ID);
        String source = (String) param.get(Constant.SOURCE_COMPONENT_ID);
        OrderForCreateVo order = new OrderForCreateVo();
        order.setUnitId(unitId);
        order.setContextId((String) param.get(Constant.CONTEXT_ID));
        order.setPaySource(Constant.PAY_SOURCE);
        String orderId = null;
        try {
            MultiOrderResultVo created = ElPayServiceManager.createOrder(order);
            orderId = created.getOrderId();
            Constant.setOrderid(orderId);
            Constant.setSourceComponentValue(source);
        } catch (Exception e) {
            Logger.e(TAG, "order failed: " + e);
        }
        return checkAndTell(context, orderId, unitId, source);
    }

    /** Reads the order's status from the e-sales service and passes it to the source component. */
    private MapScriptable checkAndTell(Context context, String orderId, String unitId, String source) {
        int status = Constant.ORDER_FAILURE;
        if (!TextUtils.isEmpty(orderId)) {
            try {
                OrderDetailVo detail = ElPayServiceManager.getOrder(orderId);
                status = detail.getStatus();
            } catch (Exception e) {
                Logger.e(TAG, "order check failed: " + e);
            }
        }
        MapScriptable result = new MapScriptable();
        result.put(KEY_ORDER_ID, orderId);
        result.put(KEY_STATUS, status);
        if (unitId != null) {
            result.put(Constant.UNIT_ID, unitId);
        }
        if (source != null) {
            result.put(Constant.SOURCE_COMPONENT_ID, source);
        }
        AppFactory.instance().triggerEvent(context, Constant.EL_PAYCT_EVENT_PAY_RESULT, result);
        return result;
    }
}
