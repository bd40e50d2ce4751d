/*
 * Wraps a custom group as a multi-select branch that takes its layout, its string id and its label
 * from the group. It reports a numeric id of 0 and an empty path for every group, so only getIdStr
 * tells two groups apart.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.CustomGroup;

/**
 * 讯盟多选模式下，自定义组层级对应实体
 */
public class ItemTreeNodeSelMulNodeWithCustomGroup extends ItemTreeNodeSelMulNode<CustomGroup> {

    public ItemTreeNodeSelMulNodeWithCustomGroup() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取当前层级数据对应的布局文件
     *
     * @return 返回布局文件
     */
    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_node_sel_mul_node_with_custom_group;
    }

    /**
     * 获取自定义组id的long值
     *
     * @return 返回0
     */
    @Override
    public long getId() {
        return 0;
    }

    /**
     * 获取自定义组的id
     *
     * @return 返回String格式的自定义组data id
     */
    @Override
    public String getIdStr() {
        // Reads mData directly, so the data must be set before this is called.
        return mData.getGroupId();
    }

    /**
     * 获取自定义组的所属的层级(无)
     *
     * @return 返回空字符串
     */
    @Override
    public String getPath() {
        return "";
    }

    /**
     * 获取自定义组名
     *
     * @return 返回String格式的自定义组名
     */
    @Override
    public String getName() {
        return mData.getGroupName();
    }

}
