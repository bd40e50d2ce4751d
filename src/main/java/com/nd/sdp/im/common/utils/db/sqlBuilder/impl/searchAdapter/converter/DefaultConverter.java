/*
 * Value converter that returns its input unchanged, for fields whose values need no mapping before
 * they go into SQL; null stays null and the same reference comes back.
 */
package com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.converter;

import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.searchAdapter.IValueConverter;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 默认转换器，原样返回输入值
 */
public class DefaultConverter implements IValueConverter {
    public DefaultConverter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Object convert(Object input) {
        return input;
    }
}
