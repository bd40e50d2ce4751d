/*
 * Orders key/match pairs by ascending match weight, so a START pair (1) sorts before a COMPLETELY
 * pair (2).
 */
package com.nd.module_im.search_v2.utils;

import android.support.v4.util.Pair;

import java.util.Comparator;

/**
 * 匹配类型比较器, 按照匹配类型的权值大小排序。
 */
public class MatchTypesComparator<T> implements Comparator<Pair<T, MatchTypes>> {
    @Override
    public int compare(Pair<T, MatchTypes> lhs, Pair<T, MatchTypes> rhs) {
        return lhs.second.getWeight() - rhs.second.getWeight();
    }
}
