/*
 * Serializable contract for adapter items, each reporting a layout and a binding variable id.
 */
package com.nd.sdp.uc.nduc.bean.databinding.base;

import java.io.Serializable;

public interface IDataBindingAdapterItem extends Serializable{
    /**
     * item 的xml布局
     */
    int getItemLayoutId();

    /**
     * item的tag。确定xml中的某个variable是什么variable(即该variable在BR类中的值)；
     */
    int getItemTag();

}
