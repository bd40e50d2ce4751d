/*
 * Org-wrapping tree node whose lazily loaded children are only the nodes and users under the org;
 * child orgs are not requested. Nodes become ItemTreeNodeSelMulLeafWithNode and users become
 * ItemTreeLeafSelMulLeafWithUser leaves. CommonMethodHelper.addChildren merges them into one list.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.CommonMethodHelper;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

/**
 * 节点选择叶子：Org的父集分类，子结点只取节点和用户，不取分类
 */
public class ItemTreeNodeSelMulLeafWithOrgNotOrg extends ItemTreeNodeSelMulLeafWith_Org_Node<Org> {

    public ItemTreeNodeSelMulLeafWithOrgNotOrg() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public long getId() {
        return mData.getOrgId();
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // The Func2 receives the node list and the user list from
        // LoadDataHelper.getChildrenUnderOrgNotOrg and returns the merged child list.
        return LoadDataHelper.getChildrenUnderOrgNotOrg(mData.getOrgId(), new Func2<List<Node>, List<User>, List<ItemTree>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<ItemTree> call(List<Node> nodes, List<User> users) {

                // 直接转换为dataList元素列表
                List<ItemTree> itemTreeNodeList = ConvertHelper.nodeListToItemTreeList(nodes, ItemTreeNodeSelMulLeafWithOrgNotOrg.this, ItemTreeNodeSelMulLeafWithNode.class);
                // Users directly under this org become ItemTreeLeafSelMulLeafWithUser. Users
                // further down, under the ItemTreeNodeSelMulLeafWithNode children, become the
                // NoOrgUserCode leaf type instead.
                List<ItemTree> itemTreeUserList = ConvertHelper.userListToItemTreeList(users, ItemTreeNodeSelMulLeafWithOrgNotOrg.this, ItemTreeLeafSelMulLeafWithUser.class);

                // 合并
                List<ItemTree> children = new ArrayList<>();
                // null stands in for the org list, since no child orgs are loaded here.
                CommonMethodHelper.addChildren(children, null, itemTreeNodeList, itemTreeUserList);

                return children;
            }
        });
    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }
}
