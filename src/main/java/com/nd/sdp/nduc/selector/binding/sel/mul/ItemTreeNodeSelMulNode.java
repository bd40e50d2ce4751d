/*
 * Keeps the check logic for a tree branch with two separate states: mNodeState, counted from its
 * loaded children by ChildrenStateCounter, and mLeafState, the branch's own check box.
 * onChangeNodeState pushes a select or clear request down the subtree and then stores the mix that
 * the children report back. onClickNodeChecked and setCheckedStateByExternal change only the
 * branch's own box. After a change, a branch calls onChildCheckedChanged on its parent, which
 * recounts and notifies its own parent, so the update climbs the tree. Both states are exposed as
 * ObservableInt for binding.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import android.databinding.ObservableInt;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.sel.LeafState;
import com.nd.sdp.nduc.selector.binding.sel.NodeState;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.List;

/**
 * 用于讯盟多选的非叶子节点
 * <p>包含{@link #mLeafState 树叶对应的选中状态}，用于单独实现树叶处的勾选。</p>
 * <p>另外包含用于判断{@link #mNodeState 树枝的在子目录中的选中状态}</p>
 *
 * @param <T> 树枝/树叶数据源的类型
 */
public abstract class ItemTreeNodeSelMulNode<T> extends ItemTreeNode<T> {

    /**
     * 选中状态，树枝
     */
    protected NodeState mNodeState = new NodeState(7);

    /**
     * Starts at 2, the value onClickNodeChecked turns into 1 on a click. Several subclasses force
     * it to 4 in their constructors, and because onClickNodeChecked only toggles 1 and 2, such a
     * box ignores clicks.
     */
    protected LeafState mLeafState = new LeafState(2);

    ItemTreeNodeSelMulNode() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 点击事件触发后，更改当前节点状态
     * <p>
     * <ul>
     * <li>当前{@link #mNodeState 节点状态}为未选时转为全选；</li>
     * <li>为全选或部分选中时执行取消选择</li>
     * </ul>
     * <p>
     * 先通知子view变化的新状态，然后根据子view最终状态处理自己的{@link #mNodeState 节点状态}。<br><br>
     * 如果两次节点状态不一致了，通知父目录
     */
    public void onChangeNodeState() {
        int oldState = mNodeState.getState();
        int newState;
        // Only 2 becomes 1, and only 1 or 4 become 2. Any other value, such as the 7 or 6 that
        // refreshNodeState gives an unloaded or childless branch, makes the call do nothing.
        if (oldState == 2) {
            // 选中全部
            newState = 1;

            if (!getSelectorContext().getOnCheckedStateListener().canChecked()) {
                return;
            }

        } else if (oldState == 1 || oldState == 4) {
            // 取消选择
            newState = 2;
        } else {
            return;
        }

        // 先将子view状态变更并取得最新的State作为自己的状态
        int childrenState = notifyChildrenBeforeChangingState(newState);

        // The state offered here comes from what the children ended up as, not from newState,
        // because the limit can stop the walk partway. For example, a request for 1 that the
        // listener refuses mid-loop comes back as 4, and 4 is what gets offered.
        int stateWithPermission = setNodeStateIfAllowed(childrenState);

        // The compared value is the one actually stored, so a call that leaves the state as it was
        // does not make the parent recount.
        if (stateWithPermission != oldState) {
            notifyParentAfterChangingState();
        }
    }

    /**
     * 加载完子view，判断子view集合的状态集合，处理自己目录的状态
     *
     * @param childItemTree 加载出来的子view
     */
    @Override
    protected void onChildrenLoaded(List<ItemTree> childItemTree) {

        // 获取已加载子view状态
        int nodeState = ChildrenStateCounter.getNodeStateOfSelNode(childItemTree);

        setNodeStateIfAllowed(nodeState);

        notifyParentAfterChangingState();
    }

    /**
     * 子view选中状态发生变化，进行自身处理
     * <p>
     * 对树枝选中状态，根据具体子树枝的情况处理
     * </p>
     */
    public void onChildCheckedChanged() {

        // An unloaded branch has no child list to count, so a child's change is neither recorded
        // here nor passed further up.
        if (mLoaded) {
            // 目录已加载

            // 针对已加载view进行变化
            int nodeState = ChildrenStateCounter.getNodeStateOfSelNode(mChildItemTree);
            setNodeStateIfAllowed(nodeState);

            notifyParentAfterChangingState();
        }
    }

    /**
     * 通知所有子view节点状态变化
     *
     * @param changeState 是否已选择或者不全选
     * @return 返回子view状态变更完成后的状态结果
     */
    private int notifyChildrenBeforeChangingState(int changeState) {

        int oldState = mNodeState.getState();
        // A branch still at 7 or 6 returns that value without touching any child. Because children
        // recurse through this method, unloaded or childless sub-branches end the descent here.
        if (oldState == 7 || oldState == 6) {
            return oldState;
        }

        int newState;
        if (changeState == 1) {
            newState = 1;
        } else {
            newState = 2;
        }

        for (ItemTree itemTree : mChildItemTree) {

            // The listener is asked again before every child. Once it refuses, the children
            // already set keep their new state and 4 is returned at once, skipping the recount at
            // the end.
            if (changeState == 1) {
                if (!getSelectorContext().getOnCheckedStateListener().canChecked()) {
                    return 4;
                }
            }

            if (itemTree instanceof ItemTreeNodeSelMulNode) {

                ItemTreeNodeSelMulNode child = (ItemTreeNodeSelMulNode) itemTree;

                child.setLeafStateIfAllowed(newState, true);

                int childrenState = child.notifyChildrenBeforeChangingState(changeState);

                // set child's nodeState
                child.setNodeStateIfAllowed(childrenState);

            } else {
                // Any child that is not a branch is cast to the leaf type, so the child list may
                // hold only these two kinds.
                ItemTreeLeafSelMulNode child = (ItemTreeLeafSelMulNode) itemTree;

                // 直接设置当前leaf状态
                child.setNodeSelectedStateIfAllowed(newState, true, true);
            }
        }

        // 获取已加载子view状态
        int childrenState = ChildrenStateCounter.getNodeStateOfSelNode(mChildItemTree);
        return childrenState;
    }

    /**
     * 点击事件触发，更改当前节点状态
     * <p>
     * <ul>
     * <li>当前{@link #mLeafState}为选中时触发取消选择；</li>
     * <li>为未选时转为选中</li>
     * </ul>
     *
     * @see #setLeafStateIfAllowed(int, boolean)
     */
    public void onClickNodeChecked() {

        int currentState = mLeafState.getState();
        int newState;
        if (currentState == 1) {
            // 取消选择
            newState = 2;
        } else if (currentState == 2) {
            // 选中全部
            newState = 1;
        } else {
            return;
        }

        if (newState == 1) {
            if (!getSelectorContext().getOnCheckedStateListener().canChecked()) {
                // 此时设置全选，而且不允许全选
                return;
            }
        }

        setLeafStateIfAllowed(newState, true);

        notifyParentAfterChangingState();
    }

    /**
     * Passes the value actually stored, not the request, to notifyCheckedChange: 1 or 3 count as
     * checked, 2 as unchecked, and any other value fires nothing. syncSelectedState runs only when
     * the request was accepted unchanged and updateParent is set.
     */
    private void setLeafStateIfAllowed(int newState, boolean updateParent) {

        if (newState != mLeafState.getState()) {
            int realState = mLeafState.setStateIfAllowed(newState);

            if (realState == 1 || realState == 3) {
                notifyCheckedChange(this, true);
            } else if (realState == 2) {
                notifyCheckedChange(this, false);
            }

            // 同步Node的选中状态
            if (newState == realState && updateParent) {
                syncSelectedState(realState);
            }
        }
    }

    /**
     * 树枝才用的状态设置方法
     *
     * @param newNodeState 新状态
     * @return 当前状态
     */
    private int setNodeStateIfAllowed(int newNodeState) {
        return mNodeState.setStateIfAllowed(newNodeState);
    }

    /**
     * 外部变更leaf的选中状态
     *
     * @param leafState     新选中状态
     * @param syncSelf      同步当前Node
     * @param updateParent  同步父Node
     */
    @Override
    public void setCheckedStateByExternal(int leafState, boolean syncSelf, boolean updateParent) {

        int oldState = mLeafState.getState();

        // syncSelf is handed on as setLeafStateIfAllowed's updateParent flag, while updateParent
        // here decides whether the parent recounts. Both steps are skipped when the box already
        // holds leafState.
        if (oldState != leafState) {
            setLeafStateIfAllowed(leafState, syncSelf);

            if(updateParent){
                notifyParentAfterChangingState();
            }
        }
    }

    /**
     * 刷新树枝对应状态值
     */
    void refreshNodeState() {
        int oldState = mNodeState.getState();
        int newState;

        // The order of checks matters: unloaded gives 7 and loaded with no children gives 6.
        // Otherwise every sub-branch is refreshed first, depth first, so the count below sees
        // their fresh values.
        if (!mLoaded) {
            newState = 7;
        } else {
            if (CollectionUtils.isEmpty(mChildItemTree)) {
                newState = 6;
            } else {

                // update children
                for (ItemTree itemTree : mChildItemTree) {
                    if (itemTree instanceof ItemTreeNodeSelMulNode) {
                        ItemTreeNodeSelMulNode node = (ItemTreeNodeSelMulNode) itemTree;
                        node.refreshNodeState();
                    }
                }

                // 获取已加载子view状态
                newState = ChildrenStateCounter.getNodeStateOfSelNode(mChildItemTree);
            }
        }

        if (newState != oldState) {
            mNodeState.setStateIfAllowed(newState);
        }
    }

    /**
     * 变更树枝自身的状态后，通知父目录处理（父目录的起点）
     */
    private void notifyParentAfterChangingState() {
        ItemTree parent = getParent();
        // Only a parent of this branch type is told, so the upward chain stops at a null parent or
        // at any other parent type.
        if (parent instanceof ItemTreeNodeSelMulNode) {
            // 触发父目录的后续操作
            ItemTreeNodeSelMulNode parentNode = (ItemTreeNodeSelMulNode) parent;
            parentNode.onChildCheckedChanged();
        }
    }

    /**
     * 获取Leaf的观察状态，用于{@link ItemTreeLeafSelMulLayout}
     */
    public ObservableInt getLeafState() {
        return mLeafState.getStateObservable();
    }

    /**
     * 获取Node的观察状态，用于{@link ItemTreeNodeSelMulLayout}
     */
    public ObservableInt getNodeStated() {
        return mNodeState.getStateObservable();
    }

    @Override
    public int getState() {
        // Reports the branch's own box, not the children-derived mNodeState.
        return mLeafState.getState();
    }

}
