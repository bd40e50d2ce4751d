/*
 * Holds one selected Org or Node for a view stub, typed as Object, and mirrors its name into an
 * observable field for the layout. A null value hides the stub and leaves the last name in place.
 */
package com.nd.sdp.nduc.selector.binding.viewstub;

import android.databinding.ObservableField;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.adapter.viewstub.ItemViewStubImp;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

public class ItemVsSingleDataWith_Org_Node extends ItemViewStubImp implements IItemVsSingleData<Object> {

    private Object mData;
    private ObservableField<String> mName = new ObservableField<>();

    public ItemVsSingleDataWith_Org_Node() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setData(Object data) {
        mData = data;
        if (data == null) {
            getVisibility().set(View.GONE);
        } else {
            getVisibility().set(View.VISIBLE);
            mName.set(getNameFromData(data));
        }
    }

    @Override
    public Object getData() {
        return mData;
    }

    /**
     * An Org yields its org name, a Node its node name, and any other type an empty string. The
     * Node branch reads mData, so it relies on setData storing the value before calling here.
     */
    private String getNameFromData(Object data) {
        if (data instanceof Org) {
            return ((Org) data).getOrgName();
        } else if (mData instanceof Node) {
            return ((Node) mData).getNodeName();
        }
        return "";
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_vs_single_data_with_org_node;
    }

    public ObservableField<String> getName() {
        return mName;
    }

}
