package com.nd.android.store.view.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.nd.social.trade.sdk.address.bean.AwardInformationSchema;

/**
 * A field of a recharge goods as plain text (its name as the hint); the values entered are kept
 * with what they were entered for.
 */
public class StoreRechargeNormalEditWidget implements StoreRechargeEditView {

    static final String KEY_NAME = "name";
    static final String KEY_KEY = "key";
    private static final String HISTORY = "store_recharge_history";

    private final Fragment mFragment;

    public StoreRechargeNormalEditWidget(AwardInformationSchema schema) {
        this(newFragment(new AwardInformationEditFragment(), schema));
    }

    /** The field of a fragment made before (the page was made again). */
    public StoreRechargeNormalEditWidget(Fragment fragment) {
        mFragment = fragment;
    }

    static Fragment newFragment(Fragment fragment, AwardInformationSchema schema) {
        Bundle args = new Bundle();
        args.putString(KEY_NAME, schema.getAwardSchemaName());
        args.putString(KEY_KEY, schema.getKey());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Fragment getFragment() {
        return mFragment;
    }

    @Override
    public String getContent() {
        View view = mFragment.getView();
        return view instanceof EditText ? ((EditText) view).getText().toString() : "";
    }

    @Override
    public void saveNumAsHistory(String operator) {
        Context context = mFragment.getContext();
        if (context != null && !getContent().trim().isEmpty()) {
            context.getSharedPreferences(HISTORY, Context.MODE_PRIVATE).edit()
                    .putString(mFragment.getArguments().getString(KEY_KEY) + ":" + getContent().trim(), operator)
                    .apply();
        }
    }

    /** The edit field. */
    public static class AwardInformationEditFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            EditText edit = new EditText(inflater.getContext());
            edit.setHint(getArguments().getString(KEY_NAME));
            edit.setInputType(InputType.TYPE_CLASS_TEXT);
            return edit;
        }
    }
}
