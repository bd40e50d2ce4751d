/*
 * Maps a List<Integer> field to a single column through ConvertUtils. For example, [3, 7] is
 * stored as array text such as [3,7] and is read back as two Integers.
 */
package com.nd.hy.android.elearning.course.data.model.converter;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

public class IntegerListConverter extends TypeConverter<String, List<Integer>> {

    @Override
    public String getDBValue(List<Integer> model) {
        // 将List<Integer> 整体以JSON数组形式存入数据库
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public List<Integer> getModelValue(String data) {
        // 将JSON数组整体取出，存放到内存
        List<Integer> tList = null;
        tList = ConvertUtils.getModelListValue(data, Integer.class);
        return tList;
    }
}
