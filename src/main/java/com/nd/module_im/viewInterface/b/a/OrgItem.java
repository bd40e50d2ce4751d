/*
 * A navigation tab opens the organization tree directly, with no permission check, after logging a
 * navigation event. TabRegistry registers it only when the org tree is visible. It uses key "3"
 * and name "org".
 */
package com.nd.module_im.viewInterface.b.a;

import android.app.Activity;
import android.widget.TextView;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.viewInterface.b.ContactTab;
import com.nd.sdp.imapp.fix.ImAppFix;

public class OrgItem implements ContactTab {
    public OrgItem() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void showLabel(TextView view, boolean fullName) {
        view.setText(R.string.im_chat_org);
    }

    @Override
    public int getViewId() {
        return R.id.chat_id_org;
    }

    @Override
    public void onClick(Activity context) {
        EventAspect.triggerEvent("IM_home_nav", "组织");
        //组织
        OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startOrgTree(context, 0L);
    }

    @Override
    public int getIconRes() {
        return R.drawable.chat_4in1_icon_organization;
    }

    @Override
    public String getSortKey() {
        return "3";
    }

    @Override
    public String getSortName() {
        return "org";
    }

    /**
     * Equality goes by type alone, with a hash built from the class name so that equal instances
     * hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof OrgItem;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }
}
