/*
 * Holds relative API paths for the address service, plus a process-wide mutable country value that
 * is read and written through static accessors.
 */
package com.nd.social.trade.sdk.address;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 常量定义
 */
public class Contants {

    public static final String VERSION = "v0.1/";

    public static final String API_GET_DEFAULT_ADDRESS = "/address/default";//获取默认地址
    public static final String API_GET_MOBILE_LOCATION = "/mobile_location?tel=";//根据手机号获取归属地
    /**
     * Joined with API_GET_AREAS_BY_CODE2, the two parts read "/areas?$filter=parent_id eq ".
     */
    public static final String API_GET_AREAS_BY_CODE1 = "/areas?$filter=";//通过地址id获取地址信息
    public static final String API_GET_AREAS_BY_CODE2 = "parent_id eq ";
    public static final String API_ADD_ADDRESS_TYPES = "/address_types";    //添加地址types
    public static final String API_ADD_ADDRESS = "/address";    //添加地址


    /**
     * Static and unsynchronized; it is null until setContryValue runs, and the most recent call
     * wins.
     */
    public static String contryValue;

    public Contants() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取国家
     * @return
     */
    public static String getContryValue(){

        return contryValue;
    }

    /**
     * 设置国家
     * @param country
     */
    public static void setContryValue(String country){

        contryValue = country;
    }
}
