/*
 * Holder for one selected value of type T that can be read and replaced.
 */
package com.nd.sdp.nduc.selector.binding.viewstub;

public interface IItemVsSingleData<T> {

    void setData(T d);

    T getData();
}
