/*
 * A navigation tab opens the cloud office page through AppFactory's goPage with a component URI.
 * It is registered under key "5" and name "cloudoffice". That key puts it first in the CLOUD
 * order.
 */
package com.nd.module_im.viewInterface.b.a;

import android.app.Activity;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.viewInterface.b.ContactTab;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

public class CloudOfficeItem implements ContactTab {
    public CloudOfficeItem() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void showLabel(TextView view, boolean fullName) {
        // fullName is ignored, so the label is the same in both the full and short forms.
        view.setText(R.string.im_chat_cloud_office);
    }

    @Override
    public int getViewId() {
        return R.id.chat_id_cloudoffice;
    }

    @Override
    public void onClick(Activity context) {
        //云办公
        AppFactory.instance().goPage(context, "cmp://com.nd.cloudoffice.org/entrance");
    }

    @Override
    public int getIconRes() {
        return R.drawable.chat_4in1_icon_organization;
    }

    @Override
    public String getSortKey() {
        return "5";
    }

    @Override
    public String getSortName() {
        return "cloudoffice";
    }

    /**
     * Equality goes by type alone, so any two instances are equal. The hash comes from the class
     * name, so equal instances hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof CloudOfficeItem;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }
}
