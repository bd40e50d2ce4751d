/*
 * DBFlow TypeConverter that stores a List of OrderListItemVo as one String column and rebuilds the
 * list on read, with both directions delegated to ConvertUtils.
 */
package com.nd.hy.android.elearning.paycomponent.converter;

import com.nd.hy.android.elearning.paycomponent.module.OrderListItemVo;
import com.nd.hy.android.elearning.paycomponent.utils.ConvertUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

/**
 * 下单返回的OrderListItemVo转换器
 */

public class OrderListItemVoConverter extends TypeConverter<String, List<OrderListItemVo>>
{
    public OrderListItemVoConverter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Writes through ConvertUtils.getDBValue; getModelValue must parse this same format, so the
     * two change together.
     */
    @Override
    public String getDBValue(List<OrderListItemVo> model) {
        return ConvertUtils.getDBValue(model);
    }

    /**
     * Passes OrderListItemVo.class so ConvertUtils knows the element type of the list it rebuilds.
     */
    @Override
    public List<OrderListItemVo> getModelValue(String data) {
        return ConvertUtils.getModelListValue(data, OrderListItemVo.class);
    }
}
