/*
 * Section title row with a fixed layout and an int title given at construction. Its tag is
 * hard-coded to 6, overriding Item's settable tag, so setItemTag has no effect on it.
 */
package com.nd.sdp.uc.nduc.bean.databinding;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;

public class ItemTitle extends Item implements IDataBindingAdapterItem {

    private int title;

    public ItemTitle(int title) {
        this.title = title;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getTitle() {
        return title;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_title_associated_org_account;
    }

    @Override
    public int getItemTag() {
        return 6;
    }

}
