/*
 * Read access to a text-bearing list item's current text.
 */
package com.nd.sdp.uc.nduc.bean.databinding;

public interface IItemText {

    /**
     * 获取Item中的Text信息
     *
     * @return Item中的Text
     */
    String getText();
}
