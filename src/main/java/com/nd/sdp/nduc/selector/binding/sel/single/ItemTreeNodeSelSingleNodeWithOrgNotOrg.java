/*
 * Org-backed node in a single-choice org tree that lists only the nodes under its org, with no
 * sub-orgs and no users. Its id and name come from the wrapped Org.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 机构节点
 * 不显示下级机构和机构下的人，只显示机构下的节点
 * 场景：单选，叶子不可选，属于机构
 */
public class ItemTreeNodeSelSingleNodeWithOrgNotOrg extends ItemTreeNodeSelSingleNodeWith_Org_Node<Org> {

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // The Func1 receives just the node list and returns the converted list directly. Each node
        // becomes an ItemTreeNodeSelSingleNodeWithNode parented to this org.
        return LoadDataHelper.getChildrenUnderOrgNotOrg(mData.getOrgId(), new Func1<List<Node>, List<ItemTree>>() {
            @Override
            public List<ItemTree> call(List<Node> nodes) {
                return ConvertHelper.
                        nodeListToItemTreeList(nodes, ItemTreeNodeSelSingleNodeWithOrgNotOrg.this,
                                ItemTreeNodeSelSingleNodeWithNode.class);
            }
        });
    }

    @Override
    public long getId() {
        return mData.getOrgId();
    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }
}
