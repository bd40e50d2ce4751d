/*
 * Defines string keys for a DataBinding variable, a view model class, a layout id, a fragment
 * class and two kinds of adapter data.
 */
package com.nd.sdp.nduc.base;

/**
 * <p>Title:常量声明
 */

public interface ConstKey {
    /**
     * DataBinding variable 名称
     * */
     String BINDING_DATA = "binding_data";
    String VIEW_MODEL_CLASS = "view_model_class";
    String LAYOUT_ID = "layout_id";
    String FRAGMENT_CLASS = "fragment_class";
    String RECYCLE_VIEW_ADAPTER_DATA = "recycle_view_adapter_data";
    String VIEWS_ADAPTER_DATA = "views_adapter_data";
}
