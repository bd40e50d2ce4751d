/*
 * Keeps the flat list shown for a tree of ItemTree nodes and hands it to a ReplyCommand whenever
 * it changes. init builds and registers the root node and starts loading its children. loadData
 * replaces the whole list, while unfolding and folding a node insert or remove its children in
 * place through the folding listener. An empty list is replaced by a single tip item, and
 * onCleared drops the list and the command.
 */
package com.nd.sdp.nduc.selector.viewmodel.data;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;
import com.nd.sdp.nduc.base.binding.ItemTip;
import com.nd.sdp.nduc.base.command.ReplyCommand;
import com.nd.sdp.nduc.base.util.ResourceUtil;
import com.nd.sdp.nduc.selector.SelectorContext;
import com.nd.sdp.nduc.selector.bean.RootNode;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.interfaces.INode;
import com.nd.sdp.nduc.selector.binding.interfaces.IRoot;
import com.nd.sdp.nduc.selector.binding.root.ItemTreeNodeRoot;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

/**
 * @description : 列表数据包装类，包装处理展开收起等后列表的UI数据
 * @see ReplyCommand
 */
public class ListDataWrapper {
    private static final String TAG = ListDataWrapper.class.getSimpleName();

    private List<ItemTree> mData;
    private ItemTreeNode mRootItemTreeNode;
    private boolean mShowRoot;
    private ReplyCommand<List<? extends IDataBindingAdapterItem>> mDataChangedReplyCommand;
    private List<IDataBindingAdapterItem> mNotResultItemTip;

    public ListDataWrapper(ReplyCommand<List<? extends IDataBindingAdapterItem>> dataChangedReplyCommand) {
        this.mDataChangedReplyCommand = dataChangedReplyCommand;
    }

    /**
     *  初始化数据，设置数据源以及ItemTree树根节点
     *  @param selectorContext      唯一用户选人业务场景的上下文
     *  @param itemTag              数据类型
     *  @param loadChildrenAction2  根节点载入列表数据监听器
     *  @param rootNode             根节点
     */
    public void init(SelectorContext selectorContext, int itemTag, Action2<ItemTreeNode, Action1<List<ItemTree>>> loadChildrenAction2, RootNode rootNode) {
        // The root node is given the folding listener below, so unfold and fold events from its
        // nodes edit mData here.
        mRootItemTreeNode = ConvertHelper.generateRootItemTree(selectorContext, rootNode, itemTag, mOnFoldingChangeListener, loadChildrenAction2);
        selectorContext.register((IRoot) mRootItemTreeNode);
        assert mRootItemTreeNode != null;
        // mData and mShowRoot are set before loadChildren so that any data it delivers finds them
        // ready.
        mData = new ArrayList<>();
        mShowRoot = rootNode.isCanShow();
        mRootItemTreeNode.loadChildren();
    }

    /**
     * 用新的列表数据替换当前数据并通知刷新
     *  @param newData  列表数据
     */
    public void loadData(List<ItemTree> newData) {
        mData.clear();
        // When the root may be shown, it goes at index 0, ahead of the new items.
        if (mShowRoot) {
            mData.add(mRootItemTreeNode);
        }
        mData.addAll(newData);
        loadData();
    }

    public ItemTreeNode getRootItemTreeNode() {
        return mRootItemTreeNode;
    }

    /**
     * 返回结果为空的UI数据
     */
    private List<IDataBindingAdapterItem> getTipItem() {
        // Built once and reused, so each empty refresh hands over the same one-item list.
        if (mNotResultItemTip == null) {
            mNotResultItemTip = new ArrayList<>();
            mNotResultItemTip.add(new ItemTip(R.drawable.general_not_icon_friends, ResourceUtil.getString(R.string.nduc_selector_not_record_tip)));
        }
        return mNotResultItemTip;
    }

    /**
     * 通知列表数据已变化
     */
    public void loadData() {
        notifyDataChanged();
    }

    private void notifyDataChanged() {
        if (CollectionUtils.isEmpty(mData)) {
            mDataChangedReplyCommand.execute(getTipItem());
        } else {
            mDataChangedReplyCommand.execute(mData);
        }
    }

    /**
     * 数据展开收起事件监听器
     */
    private INode.OnFoldingChangeListener mOnFoldingChangeListener = new INode.OnFoldingChangeListener() {

        @Override
        public void onUnfoldItems(ItemTree parentNode, List<ItemTree> newItems) {
            // With nothing shown yet, the items become the whole list. The refresh still runs when
            // newItems is empty, so the tip item appears.
            if (CollectionUtils.isEmpty(mData)) {
                if (!CollectionUtils.isEmpty(newItems)) {
                    if (mShowRoot) {
                        mData.add(mRootItemTreeNode);
                    }
                    mData.addAll(newItems);
                }
                notifyDataChanged();
            } else if (!CollectionUtils.isEmpty(newItems)) {
                // Children go right after their parent. With [A, B, C] and B unfolding [b1, b2],
                // index is 1 and the list becomes [A, B, b1, b2, C]. A parent that is not in the
                // list is accepted only if it is the root type or has id -99L, and then its items
                // go to the top.
                int index = mData.indexOf(parentNode);
                int tagIndex;
                if (index >= 0) {
                    tagIndex = index + 1;
                } else if (parentNode instanceof ItemTreeNodeRoot) {
                    tagIndex = 0;
                } else if (parentNode.getId() == -99L) {
                    tagIndex = 0;
                } else {
                    Logger.w(TAG, "数据异常！");
                    return;
                }
                mData.addAll(tagIndex, newItems);
                notifyDataChanged();
            }
        }

        @Override
        public void onFoldItems(ItemTree parentNode, int unfoldItemNum) {
            // Removes the unfoldItemNum entries right after the parent. Removing at the same index
            // works because each removal shifts the rest left.
            if (unfoldItemNum != 0) {
                int index = mData.indexOf(parentNode);
                if (index < 0) {
                    Logger.w(TAG, "数据列表中找不到指定节点！");
                    return;
                }
                // The last removed position, index + unfoldItemNum, must exist. A parent at 2 with
                // 3 children needs a size of at least 6, so a size of 5 is rejected and nothing is
                // removed.
                if (index + unfoldItemNum >= mData.size()) {
                    Logger.w(TAG, "要收起的数量不正确！");
                    return;
                }
                int tagIndex = index + 1;
                for (int i = 0; i < unfoldItemNum; i++) {
                    mData.remove(tagIndex);
                }
                notifyDataChanged();
            }
        }
    };

    public void onCleared() {
        if (!CollectionUtils.isEmpty(mData)) {
            mData.clear();
            mData = null;
        }
        mDataChangedReplyCommand = null;
    }
}
