package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;
import com.nd.sdp.android.addressmanager.Constants;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Locale;

/**
 * Adds a delivery address of the store: the address manager's add page (business type "shop").
 * Started for a result, the address added there comes back as the store's
 * {@link ReceiptAddressInfo} under {@code KEY_ADDRESS_INFO}.
 */
public class DeliverAddressActivity extends Activity {

    private static final String ADDRESS_COMPONENT = "cmp://com.nd.social.component.address-manage/";
    private static final int REQUEST_ADD_ADDRESS = 1;

    /**
     * @param type    1: a new address
     * @param address the address to start from (none for a new one)
     */
    public static void startForResult(Activity activity, int requestCode, int type, ReceiptAddressInfo address) {
        activity.startActivityForResult(new Intent(activity, DeliverAddressActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        PageUri add = new PageUri(ADDRESS_COMPONENT + "addDefaultAddress?" + Constants.BIZ_TYPE + "=shop&"
                + Constants.COUNTRY + "=" + Locale.getDefault().getCountry());
        AppFactory.instance().goPageForResult(add, new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return DeliverAddressActivity.this;
            }

            @Override
            public int getRequestCode() {
                return REQUEST_ADD_ADDRESS;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_ADDRESS && resultCode == RESULT_OK && data != null) {
            ReceiptAddressInfo address = new ReceiptAddressInfo();
            address.setId(data.getStringExtra(Constants.ADDRESS_ID));
            address.setConsignee(data.getStringExtra(Constants.CONSIGNEE));
            address.setMobile(data.getStringExtra(Constants.MOBILE));
            address.setAddress(data.getStringExtra(Constants.ADDRESS));
            setResult(RESULT_OK, new Intent().putExtra("KEY_ADDRESS_INFO", address));
        }
        finish();
    }
}
