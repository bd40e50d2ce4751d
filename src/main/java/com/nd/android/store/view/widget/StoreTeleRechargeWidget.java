package com.nd.android.store.view.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.nd.social.trade.sdk.address.bean.AwardInformationSchema;

/**
 * A mobile number field of a recharge goods (phone input).
 */
public class StoreTeleRechargeWidget extends StoreRechargeNormalEditWidget {

    public StoreTeleRechargeWidget(int index, AwardInformationSchema schema) {
        super(newFragment(new TeleEditFragment(), schema));
    }

    public StoreTeleRechargeWidget(Fragment fragment) {
        super(fragment);
    }

    /** The phone number field. */
    public static class TeleEditFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            EditText edit = new EditText(inflater.getContext());
            edit.setHint(getArguments().getString(KEY_NAME));
            edit.setInputType(InputType.TYPE_CLASS_PHONE);
            return edit;
        }
    }
}
