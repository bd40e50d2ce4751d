package com.nd.sdp.android.countryselect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.sdp.uc.nduc.ui.activity.UcChooseRegionCodeActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * Component com.nd.sdp.component.countryselect: its page "countryselect"
 * (cmp://com.nd.sdp.component.countryselect/countryselect) lists the countries / regions with
 * their phone codes; the chosen one comes back with RESULT_OK as the extras "area_name" (display
 * name) and "area_code" (like "+86"). The list page is the user center's region code page.
 */
public class CountrySelectComponent extends ComponentBase {

    public static final String PAGE_COUNTRY_SELECT = "countryselect";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return new PageWrapper(UcChooseRegionCodeActivity.class.getName(), pageUri);
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        Intent intent = new Intent(context, UcChooseRegionCodeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
        if (listener == null || listener.getActivityContext() == null) {
            return;
        }
        Activity activity = listener.getActivityContext();
        activity.startActivityForResult(new Intent(activity, UcChooseRegionCodeActivity.class),
                listener.getRequestCode());
    }
}
