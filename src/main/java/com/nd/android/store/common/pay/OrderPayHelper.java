package com.nd.android.store.common.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.nd.android.store.StoreComponent;
import com.nd.android.store.command.BackgroundTask;
import com.nd.android.store.command.RequestCallback;
import com.nd.android.store.exception.CmdException;
import com.nd.android.store.util.StoreUtils;
import com.nd.android.store.view.bean.GoodForOrderInfo;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.order.OrderDetail;
import com.nd.android.storesdk.bean.order.OrderPostParam;
import com.nd.android.storesdk.bean.order.OrderPostResult;
import com.nd.android.storesdk.dao.bean.OrderPostBean;
import com.nd.android.storesdk.dao.bean.OrderPostFailBean;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Paying the store's orders: the order is submitted to the store server, then the payment
 * component collects it (its checkout counter, for the channel chosen); the payment's result comes
 * back through the store component and is checked against the order's status on the store server
 * (only a paid order counts as paid).
 */
public final class OrderPayHelper {

    /** The log tag of the store's payments. */
    public static final String TAG = "OrderPayHelper";

    /** An order's status on the store server once it is paid. */
    private static final int STATUS_PAID = 1;

    /** Told how the order and its payment went. */
    public interface PayResultListener {
        void onOrderCreated();

        void onOrderCreateFailed(Exception e, List<OrderPostFailBean> failBeens);

        void onPaySuccess();

        void onPayQuerySuccess();

        void onPayCancel();

        void onPayFailed(Exception e);

        void onGoOrderDetail();
    }

    private Activity mActivity;
    private PayResultListener mListener;
    private String mOrderId;

    public OrderPayHelper(Activity activity) {
        mActivity = activity;
    }

    public void setPayResultListener(PayResultListener listener) {
        mListener = listener;
    }

    /** The order submitted (null before). */
    public String getOrderId() {
        return mOrderId;
    }

    public void release() {
        mListener = null;
        mActivity = null;
    }

    /** Submits the order and, once the store has made it, has it paid in the channel. */
    public void createOrderAndPay(final String channelId, List<OrderPostBean> goods, String addressId,
                                  double goodsAmount, double shipFee, double totalAmount, String remark,
                                  boolean fromCart, int pickupType, String selfTakeId, String selfTakeUserName,
                                  String selfTakePhoneNo, int voucherNum, List<GoodForOrderInfo> goodForOrderInfos) {
        final OrderPostParam param = new OrderPostParam();
        param.setGoods(goods);
        param.setCurrency(channelId);
        param.setAddressId(addressId);
        param.setGoodsPrice(goodsAmount);
        param.setShippingPrice(shipFee);
        param.setTotalPrice(totalAmount);
        param.setBuyRemark(remark);
        param.setFromCart(fromCart);
        param.setPickupType(pickupType);
        param.setSelfTakeId(selfTakeId);
        param.setSelfTakeUserName(selfTakeUserName);
        param.setSelfTakePhoneNo(selfTakePhoneNo);
        param.setVoucherNum(voucherNum);
        StoreUtils.runTask(new BackgroundTask<OrderPostResult>() {
            @Override
            public OrderPostResult doInBackground() throws Exception {
                try {
                    return ServiceFactory.INSTANCE.getOrdersService().createOrderPost(param);
                } catch (Exception e) {
                    throw new CmdException(e.getMessage(), e);
                }
            }
        }, new RequestCallback<OrderPostResult>(mActivity) {
            @Override
            public void onSuccess(OrderPostResult result) {
                if (mListener == null) {
                    return;
                }
                if (result == null || StoreUtils.isEmpty(result.getOrders())) {
                    mListener.onOrderCreateFailed(null, result == null ? null : result.getFails());
                    return;
                }
                mOrderId = result.getOrders().get(0).getOrderId();
                mListener.onOrderCreated();
                pay(channelId);
            }

            @Override
            public void onFail(Exception e) {
                Logger.e(TAG, "order not created: " + e.getMessage());
                if (mListener != null) {
                    mListener.onOrderCreateFailed(e, null);
                }
            }
        });
    }

    /** Asks the payment component to collect the order in the channel. */
    private void pay(String channelId) {
        MapScriptable<String, Object> params = new MapScriptable<>();
        params.put("source_component_id", StoreComponent.STORE_COMPONENT_ID);
        try {
            params.put("pay_params", new JSONObject().put("order_id", mOrderId)
                    .put("payment_channel", channelId).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Logger.i(TAG, "pay order " + mOrderId + " in " + channelId);
        AppFactory.instance().triggerEvent(mActivity, "payment_event_pay_checkout_counter", params);
    }

    /** The payment component's result for the order (codes PAYMENT/PAY_*). */
    public void handlePayResult(MapScriptable result) {
        if (mListener == null || result == null) {
            return;
        }
        Object orderId = result.get("order_id");
        if (orderId != null && mOrderId != null && !mOrderId.equals(orderId)) {
            return;
        }
        String code = (String) result.get("code");
        if ("PAYMENT/PAY_CANCEL".equals(code)) {
            mListener.onPayCancel();
        } else if ("PAYMENT/PAY_SUCCESS".equals(code) || "PAYMENT/PAY_WAITING".equals(code)) {
            queryPaid();
        } else {
            Object name = result.get("name");
            mListener.onPayFailed(new Exception(name == null ? null : name.toString()));
        }
    }

    /** Whether the store server has the order paid: only then it counts as paid. */
    private void queryPaid() {
        final String orderId = mOrderId;
        StoreUtils.runTask(new BackgroundTask<OrderDetail>() {
            @Override
            public OrderDetail doInBackground() throws Exception {
                return ServiceFactory.INSTANCE.getOrdersService().getOrderDetail(orderId);
            }
        }, new RequestCallback<OrderDetail>(mActivity) {
            @Override
            public void onSuccess(OrderDetail order) {
                if (mListener == null) {
                    return;
                }
                if (order != null && order.getStatus() == STATUS_PAID) {
                    mListener.onPaySuccess();
                } else {
                    mListener.onPayFailed(new Exception(mActivity.getString(R.string.store_order_unpaid)));
                }
            }

            @Override
            public void onFail(Exception e) {
                if (mListener != null) {
                    mListener.onPayFailed(new Exception(TextUtils.isEmpty(e.getMessage())
                            ? mActivity.getString(R.string.store_order_unpaid) : e.getMessage()));
                }
            }
        });
    }
}
