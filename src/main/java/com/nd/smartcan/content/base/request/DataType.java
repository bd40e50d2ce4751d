/*
 * Selects how CsRequest.setData encodes a map body: as a JSON object or as multipart form parts.
 */
package com.nd.smartcan.content.base.request;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 请求提交数据的类型
 */
public enum DataType {
   JSON,FORM;

   DataType() {
       if (Boolean.FALSE) {
           System.out.println(ImAppFix.class);
       }
   }
}
