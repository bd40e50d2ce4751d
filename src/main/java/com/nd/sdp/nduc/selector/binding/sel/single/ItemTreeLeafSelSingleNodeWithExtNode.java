/*
 * Binds a Node as a single-select leaf with an extra info line. Its id and name come from the
 * node, and setting its path also fills that extra info.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import android.databinding.ObservableField;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.Node;

/**
 * 描述:带上线区的Node
 *
 */
public class ItemTreeLeafSelSingleNodeWithExtNode extends ItemTreeLeafSelSingleNodeWithExt_Org_Node<Node> {

    public ItemTreeLeafSelSingleNodeWithExtNode() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public long getId() {
        return mData.getNodeId();
    }

    @Override
    public String getName() {
        return mData.getNodeName();
    }

    @Override
    public void setPath(String path) {
        // The path is stored by the superclass first and then copied into the ext info field, so
        // the extra line tracks the latest path.
        super.setPath(path);
        //设置业务线区
        setExtInfo(path);
    }

    @Override
    public ObservableField<String> getExtInfo() {
        return super.getExtInfo();
    }
}
