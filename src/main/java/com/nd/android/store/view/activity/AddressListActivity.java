package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;
import com.nd.sdp.android.addressmanager.Constants;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Locale;

/**
 * The user's delivery addresses of the store: the address manager's pages (business type
 * "shop"). Started for a result, it lets the user pick an address there and hands it back to the
 * caller as the store's {@link ReceiptAddressInfo} under {@code KEY_ADDRESS_INFO}.
 */
public class AddressListActivity extends Activity {

    private static final String ADDRESS_COMPONENT = "cmp://com.nd.social.component.address-manage/";
    private static final String BIZ_TYPE = "shop";
    private static final String KEY_ADDRESS_ID = "KEY_ADDRESS_ID";
    private static final String KEY_ADDRESS_INFO = "KEY_ADDRESS_INFO";
    private static final int REQUEST_PICK_ADDRESS = 1;

    public static void start(Context context) {
        AppFactory.instance().goPage(context, ADDRESS_COMPONENT + "MyAddress?" + Constants.BIZ_TYPE + "=" + BIZ_TYPE);
    }

    public static void startForResult(Activity activity, int requestCode, String addressId) {
        Intent intent = new Intent(activity, AddressListActivity.class);
        intent.putExtra(KEY_ADDRESS_ID, addressId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        PageUri pick = new PageUri(ADDRESS_COMPONENT + "getDefaultAddress?" + Constants.BIZ_TYPE + "=" + BIZ_TYPE
                + "&" + Constants.COUNTRY + "=" + Locale.getDefault().getCountry());
        AppFactory.instance().goPageForResult(pick, new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return AddressListActivity.this;
            }

            @Override
            public int getRequestCode() {
                return REQUEST_PICK_ADDRESS;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_ADDRESS) {
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            ReceiptAddressInfo address = new ReceiptAddressInfo();
            address.setId(data.getStringExtra(Constants.ADDRESS_ID));
            address.setConsignee(data.getStringExtra(Constants.CONSIGNEE));
            address.setMobile(data.getStringExtra(Constants.MOBILE));
            address.setAddress(data.getStringExtra(Constants.ADDRESS));
            setResult(RESULT_OK, new Intent().putExtra(KEY_ADDRESS_INFO, address));
        }
        finish();
    }
}
