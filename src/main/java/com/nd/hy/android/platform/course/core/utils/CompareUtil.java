/*
 * Compares two StudyTabItem lists position by position using equals.
 */
package com.nd.hy.android.platform.course.core.utils;

import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class CompareUtil {

    public CompareUtil(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * 判断两学集合是否相等
     * @param firstList  第一组列表
     * @param scList 第二组列表
     * @return boolean  两组列表是否相等
     */
    public static boolean twoListCompareUtil(List<StudyTabItem> firstList, List<StudyTabItem> scList){
        // Neither list may be null. Lists of different sizes give false at once.
        if ((firstList.size() != scList.size())){
            return false;
        }
        // Two empty lists count as unequal and return false, so an empty tab list never matches
        // anything, not even another empty one.
        if (firstList.size() > 0  && scList.size() > 0 ){
                for (int j = 0;j < firstList.size();j++){
                    // Order matters: [A, B] and [B, A] differ, because item j is compared only
                    // with item j of the other list.
                    if (!firstList.get(j).equals(scList.get(j))){
                        return false;
                    }
                }
        }else {
           return false;
        }
        return true;
    }
}
