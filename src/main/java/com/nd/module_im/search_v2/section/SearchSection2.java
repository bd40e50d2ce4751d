/*
 * Contract for one section of the search screen, typed by its result type. A section names its
 * headings by string resource id, lists its result providers, searches recent items by keyword and
 * handles a click on a result. It extends Serializable.
 */
package com.nd.module_im.search_v2.section;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.provider.SearchProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public interface SearchSection2<T extends SearchResult> extends Serializable {
    /**
     * 该分类名称对应的资源id
     *
     * @return 名称对应的资源id
     */
    int getSubtypeResID();

    /**
     * 存有该类别结果的搜索提供者列表
     *
     * @return 搜索提供者列表
     */
    ArrayList<SearchProvider<T>> getSearchProvider();

    /**
     * Returns true when the click was handled; the implementations here return false when their
     * handler class cannot be instantiated.
     */
    boolean onClick(View v, T result, Bundle extras);

    /**
     * 在最近的记录中搜索该类别的结果
     *
     * @return 匹配结果列表
     */
    List<T> searchRecentList(Context context, String keyword, boolean searchAll);

    /**
     * 获取最近搜索项标题的名称
     *
     * @return 名称对应的资源id
     */
    int getRecentSectionName();

    /**
     * 获取Section的标题， 例如“联系人”
     *
     * @return 名称对应的资源id
     */
    int getSectionName();

    boolean canSearchMoreInSectionSearch();

    int getSectionCount();

}
