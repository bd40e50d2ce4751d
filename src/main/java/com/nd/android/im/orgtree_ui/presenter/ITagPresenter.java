/*
 * Declares a tag presenter: loadTag fetches tag dimensions for the view, and a list of filter
 * results drives loading of the tree by tag. The getters expose the current org, node and user tag
 * id lists, and isHasTags reports whether any tag is set.
 */
package com.nd.android.im.orgtree_ui.presenter;

import android.util.LongSparseArray;

import com.nd.android.im.orgtree_ui.bean.TagDimensionInternal;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;

import java.util.List;

/**
 * Tag Presenter
 */
public interface ITagPresenter {

    /**
     * 退出页面时调用
     */
    void quit();

    /**
     * 加载Tag
     */
    void loadTag();

    /**
     * 根据筛选Tag结果加载不同维度下的机构树
     * @param filterResultList
     */
    void loadTagOrgTreeByFilterResultList(List<SingleFilterResult> filterResultList);

    /**
     * 获取当前的筛选的Tag
     * @return
     */
    List<Long> getNodeTags();

    List<Long> getOrgTags();

    List<Long> getUserTags();

    /**
     * 判断当前是否有设置过Tag标签
     * @return
     */
    boolean isHasTags();

    void clear();

    /**
     * The view offers two root reloads by tags, one of which also takes node tags; both carry a
     * scope string alongside the tag id lists.
     */
    interface IView {

        /**
         * 加载Tag成功，显示仅适用于该tag的组织快捷链接
         * @param tagDimensionInternals
         */
        void onLoadTagSucs(LongSparseArray<TagDimensionInternal> tagDimensionInternals);

        /**
         * 加载Tag失败
         */
        void onLoadTagFaild(Throwable e);

        /**
         * 根据Tag加载不同层级的节点树
         * @param orgTags
         * @param nodeTags
         * @param userTags
         */
        void loadRootByTags(List<Long> orgTags, List<Long> nodeTags, List<Long> userTags, String scope);

        /**
         * 根据Tag加载机构树
         * @param orgTags
         * @param userTags
         */
        void loadRootByTags(List<Long> orgTags, List<Long> userTags, String scope);
    }
}
