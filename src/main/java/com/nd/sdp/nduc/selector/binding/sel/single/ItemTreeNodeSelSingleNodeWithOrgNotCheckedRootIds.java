/*
 * Org-backed root for a single-choice org tree limited to chosen roots. It starts at checked state
 * 4, so onSelectNode ignores it. Sub-orgs and nodes are loaded without users. Each list is passed
 * to a CommonMethodHelper converter along with the selector's data ranger and two candidate
 * classes.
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
 * 场景：单选，叶子不可选，属于机构
 */
public class ItemTreeNodeSelSingleNodeWithOrgNotCheckedRootIds extends ItemTreeNodeSelSingleNodeWith_Org_Node<Org> {

    {
        // This is set in an initializer, so it replaces the inherited starting value of 2 before
        // the node is used.
        mCheckedState.set(4);
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return LoadDataHelper.getChildrenUnderOrg(mData.getOrgId(),
                new Func2<List<Org>, List<Node>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(List<Org> orgs, List<Node> nodes) {
                        List<ItemTree> children = new ArrayList<>();

                        // The org candidates are this root class and
                        // ItemTreeNodeSelSingleNodeWithOrgNotChecked, and both set their own start
                        // state to 4.
                        CommonMethodHelper.convertOrgList(children, ItemTreeNodeSelSingleNodeWithOrgNotCheckedRootIds.this,
                                orgs, getSelectorContext().getDataRanger(), ItemTreeNodeSelSingleNodeWithOrgNotCheckedRootIds.class,
                                ItemTreeNodeSelSingleNodeWithOrgNotChecked.class);

                        // The node candidates are the NotCheckedRootIds node class and the plain
                        // node class. Node items are appended after the org items in the same
                        // list.
                        CommonMethodHelper.convertNodeList(children, ItemTreeNodeSelSingleNodeWithOrgNotCheckedRootIds.this,
                                nodes, getSelectorContext().getDataRanger(), ItemTreeNodeSelSingleNodeWithNodeNotCheckedRootIds.class,
                                ItemTreeNodeSelSingleNodeWithNode.class);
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
