/*
 * Org-backed tree node for a tree limited to chosen roots, with single choice and pickable leaves.
 * Its children come from LoadDataHelper.getChildrenUnderOrg as sub-orgs and nodes only, with no
 * users, and both lists are appended into one children list.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.CommonMethodHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

/**
 * 机构节点
 * 只显示指定根对应的机构树
 * 场景：单选，叶子可选，属于节点
 */
public class ItemTreeNodeSelSingleLeafWithOrgRootIds extends ItemTreeNodeSelSingleLeafWith_Org_Node<Org> {

    @Override
    public long getId() {
        return mData.getOrgId();
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return LoadDataHelper.getChildrenUnderOrg(mData.getOrgId(),
                new Func2<List<Org>, List<Node>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(List<Org> orgs, List<Node> nodes) {
                        List<ItemTree> children = new ArrayList<>();

                        // Sub-orgs go through convertOrgList together with the selector's data
                        // ranger and two classes: this root-limited class and the plain
                        // ItemTreeNodeSelSingleLeafWithOrg.
                        CommonMethodHelper.convertOrgList(children, ItemTreeNodeSelSingleLeafWithOrgRootIds.this, orgs,
                                getSelectorContext().getDataRanger(),
                                ItemTreeNodeSelSingleLeafWithOrgRootIds.class, ItemTreeNodeSelSingleLeafWithOrg.class);

                        // Nodes follow the same pattern after the orgs, so org items come first in
                        // the list. The candidate classes are the RootIds node class and the plain
                        // node class.
                        CommonMethodHelper.convertNodeList(children, ItemTreeNodeSelSingleLeafWithOrgRootIds.this, nodes,
                                getSelectorContext().getDataRanger(),
                                ItemTreeNodeSelSingleLeafWithNodeRootIds.class, ItemTreeNodeSelSingleLeafWithNode.class);
                        return children;
                    }
                });
    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }
}
