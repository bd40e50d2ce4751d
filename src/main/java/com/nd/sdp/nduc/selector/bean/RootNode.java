/*
 * A virtual "select all" entry placed above the real tree. It has a constant id and a display name
 * taken from a resource. Its path, id path, display flag and ItemTreeNode class are supplied by
 * the caller.
 */
package com.nd.sdp.nduc.selector.bean;

import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.util.ResourceUtil;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;

/**
 * 虚拟节点，用于全选以及相关逻辑
 */
public class RootNode {

    private String mName;
    private String mPath;
    private String mIdPath;
    private Class<? extends ItemTreeNode<RootNode>> mItemTreeClass;

    //是否可见
    private boolean mCanShow;

    public RootNode() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setCanShow(boolean canShow) {
        mCanShow = canShow;
    }

    public boolean isCanShow() {
        return mCanShow;
    }

    /**
     * The same constant for every instance, so this entry cannot be told apart by id.
     */
    public long getId() {
        return -99;
    }

    public String getName() {
        // The resource string is read lazily and cached. If it is empty, the lookup is repeated on
        // every call.
        if (TextUtils.isEmpty(mName)) {
            mName = ResourceUtil.getString(R.string.nduc_selector_select_all);
        }
        return mName;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public String getIdPath() {
        return mIdPath;
    }

    public void setIdPath(String idPath) {
        this.mIdPath = idPath;
    }

    public Class<? extends ItemTreeNode<RootNode>> getItemTreeClass() {
        return mItemTreeClass;
    }

    public void setItemTreeClass(Class<? extends ItemTreeNode<RootNode>> itemTreeClass) {
        mItemTreeClass = itemTreeClass;
    }
}
