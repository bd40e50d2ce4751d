/*
 * Converts area data between the shapes used by the enroll screens and the address picker.
 * HashMaps are written out as org.json text and parsed by Jackson through getModelValue into
 * EnrollArea or EnrollAreaReport. EnrollArea and AreaInfoVo are copied field by field into
 * AreaItemVo. initAddressModel builds an AddressModel tree from a flat AreaItemVo list, using
 * areaItem2AddressModel for each node.
 */
package com.nd.hy.android.enroll.utils;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.enroll.model.AreaInfoVo;
import com.nd.hy.android.enroll.model.AreaItemVo;
import com.nd.hy.android.enroll.model.EnrollArea;
import com.nd.hy.android.enroll.model.EnrollAreaReport;
import com.nd.sdp.android.ele.addr.picker.addr.AddressModel;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class EnrollConvertUtil {

    public EnrollConvertUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /***********************************转Model********************************/
    public static <T> T getModelValue(String jsonString, Class<T> clzss) {
        // A null or empty string, or JSON that fails to parse, gives null; the parse error is only
        // logged.
        ObjectMapper objectMapper = null;
        T t = null;
        if (!TextUtils.isEmpty(jsonString)) {
            objectMapper = new ObjectMapper();
            try {
                t = objectMapper.readValue(jsonString, clzss);
            } catch (IOException e) {
                Log.e("EnrollConvertUtil", e.getMessage());
            }
        }
        return t;
    }

    /**
     * A null list gives an empty list. An entry that fails to parse is added as null, so the
     * result keeps the input's length.
     */
    public static List<AreaItemVo> map2AreaItemList(final List<HashMap> hashMapList) {
        List<AreaItemVo> areaList = new ArrayList<>();
        if (hashMapList != null) {
            for (HashMap hashMap : hashMapList) {
                areaList.add(map2AreaItem(hashMap));
            }
        }
        return areaList;
    }

    /**
     * Map 转 AreaItem
     */
    public static AreaItemVo map2AreaItem(HashMap hashMap) {
        // The map is round-tripped through JSON text so that Jackson can bind it by field names.
        JSONObject jsZoneText = new JSONObject(hashMap);
        EnrollArea enrollArea = getModelValue(jsZoneText.toString(), EnrollArea.class);
        return enrollArea2AreaItem(enrollArea);
    }

    public static AreaItemVo enrollArea2AreaItem(EnrollArea enrollArea) {
        AreaItemVo areaItemVo = null;
        if (enrollArea != null) {
            areaItemVo = new AreaItemVo();
            areaItemVo.setAreaId(enrollArea.getAreaId());
            areaItemVo.setCode(enrollArea.getCode());
            areaItemVo.setDefault(enrollArea.isDefault());
            areaItemVo.setLevelType(enrollArea.getLevelType());
            areaItemVo.setName(enrollArea.getName());
            areaItemVo.setParent(enrollArea.isParent());
            areaItemVo.setPinYin(enrollArea.getPinYin());
            areaItemVo.setParentId(enrollArea.getParentId());
        }
        return areaItemVo;
    }

    /**
     * Map 转 EnrollAreaReport
     */
    public static EnrollAreaReport map2EnrollAreaReport(HashMap hashMap) {
        EnrollAreaReport areaReport = null;
        if (hashMap != null) {
            JSONObject jsZoneReport = new JSONObject(hashMap);
            areaReport = getModelValue(jsZoneReport.toString(), EnrollAreaReport.class);
        }
        return areaReport;
    }

    /**
     * Only five fields are copied; code, default and parent are not set on the result.
     */
    public static AreaItemVo areaInfo2AreaItem(AreaInfoVo areaInfo) {
        AreaItemVo areaItemVo = null;
        if (areaInfo != null) {
            areaItemVo = new AreaItemVo();
            areaItemVo.setAreaId(areaInfo.getAreaId());
            areaItemVo.setLevelType(areaInfo.getLevelType());
            areaItemVo.setName(areaInfo.getName());
            areaItemVo.setPinYin(areaInfo.getPinYin());
            areaItemVo.setParentId(areaInfo.getParentId());

        }
        return areaItemVo;
    }

    /**
     * AddressModel树形结构的起始数据设置
     */
    public static AddressModel initAddressModel(AreaItemVo areaItemVo, List<AreaItemVo> areaItems) {
        // Only a default node is expanded. Its children are the list items whose parentId equals
        // its areaId and whose level is exactly one deeper, and each is built by this same method,
        // so a child is expanded only if it is default too. Because the level rises at every step,
        // a parent-id cycle in the list cannot recurse forever. areaItemVo must not be null, since
        // isDefault is called on it.
        AddressModel model = areaItem2AddressModel(areaItemVo);
        if (areaItemVo.isDefault()) {
            for (AreaItemVo item : areaItems) {
                if (areaItemVo.getAreaId() == item.getParentId() && areaItemVo.getLevelType() + 1 == item.getLevelType()) {
                    model.addChild(initAddressModel(item, areaItems));
                }
            }
            // areaItem2AddressModel already turned on async loading for these nodes; here it stays
            // on only when no child was found. A default level-1 item with a default level-2 child
            // in the list gets that child attached and async off. The child, lacking level-3
            // items, keeps async on.
            if (areaItemVo.getAreaId() == 100000 || areaItemVo.getLevelType() == 1 || areaItemVo.getLevelType() == 2) {
                model.setAsyncData(model.getChildren().isEmpty());
            }
        }
        return model;
    }

    /**
     * 地址选择界面的id和name转化
     */
    public static AddressModel areaItem2AddressModel(AreaItemVo areaItemVo) {
        // A null input gives null. The id is the areaId in decimal, and the full AreaItemVo
        // travels in the Bundle under enroll_area. Nodes with area id 100000, or with level 1 or
        // 2, are flagged for async loading of their children.
        AddressModel model = null;
        if (areaItemVo != null) {
            model = new AddressModel();
            model.setText(areaItemVo.getName());
            model.setId(areaItemVo.getAreaId() + "");
            if (areaItemVo.getAreaId() == 100000 || areaItemVo.getLevelType() == 1 || areaItemVo.getLevelType() == 2) {
                model.setAsyncData(true);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("enroll_area", areaItemVo);
            model.setExt(bundle);
        }
        return model;
    }

}
