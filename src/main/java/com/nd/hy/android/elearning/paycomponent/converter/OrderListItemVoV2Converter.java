/*
 * DBFlow TypeConverter for the V2 order items: it flattens a List of OrderListItemVoV2 into a
 * String column and parses it back using the same ConvertUtils helpers as the V1 converter.
 */
package com.nd.hy.android.elearning.paycomponent.converter;

import com.nd.hy.android.elearning.paycomponent.module.OrderListItemVoV2;
import com.nd.hy.android.elearning.paycomponent.utils.ConvertUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

/**
 * 下单返回的OrderListItemVoV2的转换器
 */

public class OrderListItemVoV2Converter extends TypeConverter<String,List<OrderListItemVoV2>>
{
    public OrderListItemVoV2Converter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getDBValue(List<OrderListItemVoV2> model) {
        // Serialization is shared with the V1 converter; only the element class passed on read
        // differs.
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public List<OrderListItemVoV2> getModelValue(String data) {
        // OrderListItemVoV2.class tells ConvertUtils which type to build for each element of the
        // stored string.
        return ConvertUtils.getModelListValue(data, OrderListItemVoV2.class);
    }
}
