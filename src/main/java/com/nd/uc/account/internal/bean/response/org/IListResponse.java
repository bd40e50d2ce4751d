/*
 * Contract for list responses: expose the parsed items.
 */
package com.nd.uc.account.internal.bean.response.org;

import java.util.List;

/**
 * Function: Http返回值，列表性，需要实现该接口
 */
public interface IListResponse<T> {
    List<T> getItems();
}
