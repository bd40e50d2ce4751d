/*
 * Org-wrapping tree node used when the selector limits data to a range of ids. When children load
 * it receives child orgs and nodes but no users. Each child is checked against the selector's data
 * ranger. Orgs become ItemTreeNodeSelMulLeafWithOrgRootIds or ItemTreeNodeSelMulLeafWithOrg. Nodes
 * become ItemTreeNodeSelMulLeafWithNodeRootIds or ItemTreeNodeSelMulLeafWithNode.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.imapp.fix.ImAppFix;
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
 * 节点选择叶子：Org的父集分类，在有Ids限制的Org上，需要进行判断是否为根结点
 */
public class ItemTreeNodeSelMulLeafWithOrgRootIds extends ItemTreeNodeSelMulLeafWith_Org_Node<Org> {

    public ItemTreeNodeSelMulLeafWithOrgRootIds() {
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

        // 根据数据范围判断子结点是否为根结点
        return LoadDataHelper.getChildrenUnderOrg(mData.getOrgId(), new Func2<List<Org>, List<Node>, List<ItemTree>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<ItemTree> call(List<Org> orgs, List<Node> nodes) {

                // 直接转换为dataList元素列表
                List<ItemTree> children = new ArrayList<>();

                // convertOrgList uses the data ranger to choose, for each child org, between the
                // range-checked class and the plain ItemTreeNodeSelMulLeafWithOrg.
                CommonMethodHelper.convertOrgList(children, ItemTreeNodeSelMulLeafWithOrgRootIds.this, orgs, getSelectorContext().getDataRanger(),
                        ItemTreeNodeSelMulLeafWithOrgRootIds.class, ItemTreeNodeSelMulLeafWithOrg.class);

                // Nodes go through the same check into the same children list, after the orgs have
                // been converted.
                CommonMethodHelper.convertNodeList(children, ItemTreeNodeSelMulLeafWithOrgRootIds.this, nodes, getSelectorContext().getDataRanger(),
                        ItemTreeNodeSelMulLeafWithNodeRootIds.class, ItemTreeNodeSelMulLeafWithNode.class);

                return children;
            }
        });
    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }

}
