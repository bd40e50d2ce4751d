package com.nd.android.store.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.nd.android.store.command.RequestCallback;
import com.nd.android.store.command.ServiceCallable;
import com.nd.android.store.util.MessageToast;
import com.nd.android.store.util.PriceFormatter;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.order.OrderDetail;
import com.nd.app.factory.goodquestion.R;

/**
 * An order's details from the store server: its goods, amount and whether it is paid.
 */
public class OrderDetailActivity extends NewStoreBaseActivity {

    private static final String KEY_ORDER_ID = "order_id";

    public static void start(Context context, String orderId) {
        context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra(KEY_ORDER_ID, orderId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity_order_detail);
        final String orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        ((TextView) findViewById(R.id.tv_order_detail_id)).setText(getString(R.string.store_order_id, orderId));
        postCommand(new ServiceCallable(this) {
            @Override
            public Object call() throws Exception {
                return ServiceFactory.INSTANCE.getOrdersService().getOrderDetail(orderId);
            }
        }, new RequestCallback<OrderDetail>(this) {
            @Override
            public void onSuccess(OrderDetail order) {
                ((TextView) findViewById(R.id.tv_order_detail_goods)).setText(order.getGoodsName());
                ((TextView) findViewById(R.id.tv_order_detail_amount)).setText(
                        PriceFormatter.format(OrderDetailActivity.this, order.getTotalPrice(), order.getCurrency()));
                ((TextView) findViewById(R.id.tv_order_detail_status)).setText(
                        order.getStatus() == 1 ? R.string.store_order_paid : R.string.store_order_unpaid);
            }

            @Override
            public void onFail(Exception e) {
                MessageToast.show(e, R.string.store_load_failed);
            }
        });
    }
}
