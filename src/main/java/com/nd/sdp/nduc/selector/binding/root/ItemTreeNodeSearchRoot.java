/*
 * Search-result root with id 0, layout id 0, a null name and a null children observable. Beyond
 * those fixed answers it only keeps an id path passed to setIdPath.
 */
package com.nd.sdp.nduc.selector.binding.root;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;

import java.util.List;

import rx.Observable;

/**
 * 搜索结果树的根节点。
 */
public class ItemTreeNodeSearchRoot extends ItemTreeNode {
    public ItemTreeNodeSearchRoot() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return null;
    }

    @Override
    public long getId() {
        return 0;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getItemLayoutId() {
        return 0;
    }

    private String mIdPath;

    public void setIdPath(String idPath) {
        mIdPath = idPath;
    }
}
