/*
 * Maps a Boolean to an Integer for SQL values: 1 when the argument is Boolean.TRUE, and 0 for
 * false or null, so a missing flag reads as false.
 */
package com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.converter;

import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.searchAdapter.IValueConverter;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * boolean类型字段转为int类型
 */
public class DefaultBooleanConverter implements IValueConverter<Boolean, Integer>{

    public DefaultBooleanConverter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Integer convert(Boolean pBoolean) {
        return (pBoolean == Boolean.TRUE) ? 1 : 0;
    }
}
