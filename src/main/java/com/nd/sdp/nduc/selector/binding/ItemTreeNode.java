/*
 * A tree row that owns child rows and controls folding. Clicking a folded node either shows
 * children that are already loaded or loads them, and clicking an open node folds it and all its
 * descendants. Children come either from a caller-supplied load action or from
 * getChildrenObservable, which runs off the main thread. Rows are added or removed only through
 * OnFoldingChangeListener's onUnfoldItems and onFoldItems, so that listener must be set before any
 * of these calls.
 */
package com.nd.sdp.nduc.selector.binding;

import android.databinding.ObservableBoolean;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.interfaces.INode;
import com.nd.sdp.nduc.selector.util.CommonUtils;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;

public abstract class ItemTreeNode<T> extends ItemTree<T> implements INode {

    /**
     * Every node starts folded, with no children loaded.
     */
    private ObservableBoolean mIsFolding = new ObservableBoolean(true);
    private INode.OnFoldingChangeListener mOnFoldingChangeListener;
    /**
     * Set only once a load has delivered its children. A failed observable load leaves it false,
     * so the next click tries again.
     */
    protected boolean mLoaded;
    /**
     * 子成员，可能为Node，也可能为Leaf
     */
    protected List<ItemTree> mChildItemTree;

    public ItemTreeNode() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 是否处于折叠状态
     */
    @Override
    public ObservableBoolean isFolding() {
        return mIsFolding;
    }

    /**
     * 点击时触发，切换折叠/展开状态，未加载时先加载子节点
     */
    public void onClick() {
        // Only an unfold of a loaded node that has children asks the listener to insert rows. An
        // empty loaded node just flips to unfolded.
        if (mIsFolding.get()) {
            if (mLoaded) {
                if (CollectionUtils.isEmpty(mChildItemTree)) {
                    mIsFolding.set(false);
                } else {
                    mOnFoldingChangeListener.onUnfoldItems(this, mChildItemTree);
                    mIsFolding.set(false);
                }
            } else {
                loadChildren();
            }
        } else {
            foldAll();
        }
    }

    private Subscription mLoadChildrenSubscribe;

    /**
     * The default returns null. Subclasses that load without setting a load action must override
     * this to return the children stream.
     */
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return null;
    }

    /**
     * When set, this action replaces the observable path. It receives this node and a callback to
     * which it passes the children.
     */
    private Action2<ItemTreeNode, Action1<List<ItemTree>>> mLoadChildrenAction2;

    public void setLoadChildrenAction2(Action2<ItemTreeNode, Action1<List<ItemTree>>> loadChildrenAction2) {
        mLoadChildrenAction2 = loadChildrenAction2;
    }

    /**
     * 加载子节点
     */
    public void loadChildren() {
        //优先使用Action2
        if (mLoadChildrenAction2 == null) {
            //弹出loading对话框
            getSelectorContext().getSender().showLoadingDialog();

            // The work runs on the scheduler from CommonUtils and results arrive on the Android
            // main thread. The subscription is kept so onCleared can cancel it.
            mLoadChildrenSubscribe = getChildrenObservable()
                    .subscribeOn(CommonUtils.getCustomScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<ItemTree>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            //取消弹出loading对话框
                            getSelectorContext().getSender().dismissLoadingDialog();
                            getSelectorContext().getSender().toast(R.string.nduc_selector_loading_failed);
                        }

                        @Override
                        public void onNext(List<ItemTree> itemTrees) {
                            //取消弹出loading对话框
                            getSelectorContext().getSender().dismissLoadingDialog();

                            // The children are stored and the state is updated before the listener
                            // is told, so the listener sees the node as loaded and unfolded.
                            mChildItemTree = itemTrees;
                            mIsFolding.set(false);
                            mLoaded = true;
                            onChildrenLoaded(itemTrees);
                            mOnFoldingChangeListener.onUnfoldItems(ItemTreeNode.this, itemTrees);
                        }
                    });
        } else {
            mLoadChildrenAction2.call(this, new Action1<List<ItemTree>>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(List<ItemTree> itemTrees) {
                    // A null result is stored as an empty list. onChildrenLoaded and the listener
                    // still receive the original argument, which may be null.
                    if (itemTrees == null) {
                        mChildItemTree = new ArrayList<>();
                    } else {
                        mChildItemTree = itemTrees;
                    }
                    mIsFolding.set(false);
                    mLoaded = true;
                    onChildrenLoaded(itemTrees);
                    mOnFoldingChangeListener.onUnfoldItems(ItemTreeNode.this, itemTrees);
                }
            });
        }
    }

    /**
     * 添加子节点
     *
     * @param itemTree 子节点，不可为空
     */
    public void addChild(ItemTree itemTree) {
        if (itemTree == null) {
            throw new IllegalArgumentException("ItemTree不可以为空！");
        }
        // The child list must already exist, set either by a load or by setChildren.
        mChildItemTree.add(itemTree);
    }

    /**
     * 子节点已加载完成
     */
    protected void onChildrenLoaded(List<ItemTree> childItemTrees) {
    }

    /**
     * Only direct children that are nodes are touched, and fold and unfold recurse from there.
     * Unlike foldAll and unfoldAll, this path never calls the folding listener.
     */
    private void setChildItemTreeNodesFoldingState(boolean isFolding) {
        if (!CollectionUtils.isEmpty(mChildItemTree)) {
            for (ItemTree itemTree : mChildItemTree) {
                if (itemTree instanceof ItemTreeNode) {
                    ItemTreeNode itemTreeNode = (ItemTreeNode) itemTree;
                    if (isFolding) {
                        itemTreeNode.fold();
                    } else {
                        itemTreeNode.unfold();
                    }
                }
            }
        }
    }

    /**
     * 折叠子节点
     */
    @Override
    public void fold() {
        mIsFolding.set(true);
        setChildItemTreeNodesFoldingState(true);
    }

    /**
     * 展开子节点
     */
    @Override
    public void unfold() {
        mIsFolding.set(false);
        setChildItemTreeNodesFoldingState(false);
    }

    /**
     * 展开所有子节点
     */
    public void unfoldAll() {
        // Descendants are unfolded first, then this node. The listener is notified only if this
        // node was folded and has children. A folded node with no children stays folded.
        boolean isChildEmpty = CollectionUtils.isEmpty(mChildItemTree);
        if (!isChildEmpty) {
            for (ItemTree itemTree : mChildItemTree) {
                if (itemTree instanceof ItemTreeNode) {
                    ItemTreeNode itemTreeNode = (ItemTreeNode) itemTree;
                    itemTreeNode.unfoldAll();
                }
            }
        }
        if (mIsFolding.get() && !isChildEmpty) {
            mIsFolding.set(false);
            //展开新的item
            mOnFoldingChangeListener.onUnfoldItems(this, mChildItemTree);
        }
    }

    /**
     * 折叠所有子节点
     */
    public void foldAll() {
        // Descendants are folded first, so their rows are removed before this node reports
        // removing its own direct children. The count passed is the number of direct children
        // only. The node ends up folded even when it has no children.
        boolean isChildEmpty = CollectionUtils.isEmpty(mChildItemTree);
        if (!isChildEmpty) {
            for (ItemTree itemTree : mChildItemTree) {
                if (itemTree instanceof ItemTreeNode) {
                    ItemTreeNode itemTreeNode = (ItemTreeNode) itemTree;
                    itemTreeNode.foldAll();
                }
            }
        }
        if (!mIsFolding.get() && !isChildEmpty) {
            mOnFoldingChangeListener.onFoldItems(this, mChildItemTree.size());
        }
        mIsFolding.set(true);
    }

    @Override
    public void setOnFoldingChangeListener(OnFoldingChangeListener onFoldingChangeListener) {
        mOnFoldingChangeListener = onFoldingChangeListener;
    }

    public OnFoldingChangeListener getOnFoldingChangeListener() {
        return mOnFoldingChangeListener;
    }

    @Override
    public List<ItemTree> getChildren() {
        return mChildItemTree;
    }

    /**
     * Unlike a load, this does not set mLoaded. A later click on a folded node will therefore
     * still call loadChildren.
     */
    public void setChildren(List<ItemTree> children) {
        mChildItemTree = children;
        onChildrenLoaded(children);
    }

    /**
     * Cancels an observable load that is still running, so onNext cannot touch a listener that has
     * already been cleared.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        mOnFoldingChangeListener = null;
        if (mLoadChildrenSubscribe != null) {
            mLoadChildrenSubscribe.unsubscribe();
            mLoadChildrenSubscribe = null;
        }
    }
}
