/*
 * Common parent for list responses, joining BaseResponse's JSON toString with the getItems
 * contract from IListResponse.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Function: List返回基类
 */
public abstract class BaseListResponse<T> extends BaseResponse implements IListResponse<T> {
    public BaseListResponse() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
