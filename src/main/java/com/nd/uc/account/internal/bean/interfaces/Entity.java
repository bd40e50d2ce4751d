/*
 * Lets a response bean report whether its data came from a mock source.
 */
package com.nd.uc.account.internal.bean.interfaces;

public interface Entity {

    /**
     * 接口返回的数据是否是mock数据
     * @return 是否是Mock数据
     */
    boolean isMockData();
}
