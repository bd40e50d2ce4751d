/*
 * Org-backed node in a single-choice org tree that starts with checked state 4, so onSelectNode
 * returns without changing it. Children load as in the selectable org variant: sub-orgs and nodes
 * come from LoadDataHelper.getChildrenUnderOrg and are merged with null for users.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.CommonMethodHelper;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

/**
 * 机构节点
 * <p>
 * 场景：单选，叶子不可选，属于机构
 */
public class ItemTreeNodeSelSingleNodeWithOrgNotChecked extends ItemTreeNodeSelSingleNodeWith_Org_Node<Org> {

    {
        // This replaces the inherited starting value of 2. A later setCheckedStateByExternal call
        // can still change it.
        mCheckedState.set(4);
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return LoadDataHelper.getChildrenUnderOrg(mData.getOrgId(),
                new Func2<List<Org>, List<Node>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(List<Org> orgs,
                                               List<Node> nodes) {
                        // Sub-orgs are created as this class again, so every org below also starts
                        // at state 4.
                        List<ItemTree> itemTreeOrgList = ConvertHelper.orgListToItemTreeList(orgs,
                                ItemTreeNodeSelSingleNodeWithOrgNotChecked.this,
                                ItemTreeNodeSelSingleNodeWithOrgNotChecked.class);

                        // Nodes become plain ItemTreeNodeSelSingleNodeWithNode items, which set no
                        // starting state of their own.
                        List<ItemTree> itemTreeNodeList = ConvertHelper.
                                nodeListToItemTreeList(nodes, ItemTreeNodeSelSingleNodeWithOrgNotChecked.this,
                                        ItemTreeNodeSelSingleNodeWithNode.class);

                        List<ItemTree> children = new ArrayList<>();
                        CommonMethodHelper.addChildren(children, itemTreeOrgList, itemTreeNodeList, null);
                        return children;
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
