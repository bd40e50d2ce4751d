/*
 * Tree node that wraps an Org and loads its children lazily from LoadDataHelper. It requests child
 * orgs, nodes and users, passing the selector's showUsersUnderOrg flag along. Child orgs become
 * more instances of this class. Nodes become ItemTreeNodeSelMulLeafWithNode, and users become
 * ItemTreeLeafSelMulLeafWithUserNoOrgUserCode leaves. CommonMethodHelper.addChildren merges the
 * three lists into one.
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
import rx.functions.Func3;

/**
 * 节点选择叶子：Org的父集分类
 * <p>
 * 获取子结点，获取分类下的分类、节点和用户
 */
public class ItemTreeNodeSelMulLeafWithOrg extends ItemTreeNodeSelMulLeafWith_Org_Node<Org> {

    public ItemTreeNodeSelMulLeafWithOrg() {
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
        // showUsersUnderOrg is read from the selector config each time children are requested, not
        // stored on the node.
        return LoadDataHelper.getChildrenUnderOrg(mData.getOrgId(), getSelectorContext().getSelectorParamConfig().showUsersUnderOrg(),
                new Func3<List<Org>, List<Node>, List<User>, List<ItemTree>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public List<ItemTree> call(List<Org> orgs, List<Node> nodes, List<User> users) {

                        // 数据转换
                        List<ItemTree> itemTreeOrgList = ConvertHelper.orgListToItemTreeList(orgs, ItemTreeNodeSelMulLeafWithOrg.this, ItemTreeNodeSelMulLeafWithOrg.class);
                        // Nodes under an org become ItemTreeNodeSelMulLeafWithNode, which loads
                        // its own sub-nodes and users when expanded.
                        List<ItemTree> itemTreeNodeList = ConvertHelper.nodeListToItemTreeList(nodes, ItemTreeNodeSelMulLeafWithOrg.this, ItemTreeNodeSelMulLeafWithNode.class);
                        List<ItemTree> itemTreeUserList = ConvertHelper.userListToItemTreeList(users, ItemTreeNodeSelMulLeafWithOrg.this, ItemTreeLeafSelMulLeafWithUserNoOrgUserCode.class);

                        // 合并
                        List<ItemTree> children = new ArrayList<>();
                        // The three converted lists are passed to addChildren in the order orgs,
                        // nodes, users, and it fills children.
                        CommonMethodHelper.addChildren(children, itemTreeOrgList, itemTreeNodeList, itemTreeUserList);

                        return children;
                    }
                });
    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }

}
