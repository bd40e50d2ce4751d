/*
 * Filters picker items by media type, comparing the numeric values of the MediaType objects rather
 * than the objects themselves.
 */
package com.nd.android.sdp.common.photopicker.utils;

import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.MediaType;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择器帮助类
 */
public class PickerDataUtils {
    public PickerDataUtils() {
    }

    /**
     * 得到指定类型的列表
     *
     * @param pickerDataList 数据列表
     * @param mediaType      媒体类型
     * @return 指定类型的数据列表
     */
    public static List<IPickerData> selectPickerDataList(ArrayList<IPickerData> pickerDataList, MediaType mediaType) {
        List<IPickerData> dataList = new ArrayList<>();
        // A null mediaType gives an empty list; otherwise the matches keep their input order in a
        // new list, and the input list is left as it was.
        if (mediaType != null) {
            for (int i = 0; i < pickerDataList.size(); i++) {
                IPickerData pickerData = pickerDataList.get(i);
                if (pickerData.getMediaType().getValue() == mediaType.getValue()) {
                    dataList.add(pickerData);
                }
            }
        }
        return dataList;
    }
}
