package com.nd.module_im.common.singleton;

public interface SingleTopable {
    /**
     * 是否需要符合条件的 Activity 只存在一份
     * @return true：这一份 Activity 只能有一个， false：可以存在多个
     */
    boolean isSingleTop();
}
