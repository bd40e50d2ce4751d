/*
 * A navigation tab opens the official accounts list directly, with no permission check, after
 * logging a navigation event. It is registered under key "4" and name "official".
 */
package com.nd.module_im.viewInterface.b.a;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.psp.ui.activity.PspListActivity;
import com.nd.module_im.viewInterface.b.ContactTab;
import com.nd.sdp.imapp.fix.ImAppFix;

public class PspItem implements ContactTab {
    public PspItem() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void showLabel(TextView view, boolean fullName) {
        // The only tab here that honours fullName, choosing between the full label and the short
        // label.
        if (fullName) {
            view.setText(R.string.im_psp_psp_name);
        } else {
            view.setText(R.string.im_psp_psp_name_short);
        }
    }

    @Override
    public int getViewId() {
        return R.id.chat_id_psp;
    }

    @Override
    public void onClick(Activity context) {
        EventAspect.triggerEvent("IM_home_nav", "公众号");
        // Starts the list with a plain intent and forwards none of the host's extras, unlike
        // GroupItem.
        Intent i2 = new Intent(context, PspListActivity.class);
        context.startActivity(i2);
    }

    @Override
    public int getIconRes() {
        return R.drawable.chat_4in1_icon_public;
    }

    @Override
    public String getSortKey() {
        return "4";
    }

    @Override
    public String getSortName() {
        return "official";
    }

    /**
     * Equality goes by type alone, with a hash built from the class name so that equal instances
     * hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof PspItem;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }
}
