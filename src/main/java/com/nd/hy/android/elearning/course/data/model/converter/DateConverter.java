/*
 * Converts Date fields to and from text using the default-locale date-time format. A stored value
 * reads back only if it still matches that pattern.
 */
package com.nd.hy.android.elearning.course.data.model.converter;

import android.text.TextUtils;

import com.nd.hy.android.elearning.course.data.log.Logger;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateConverter extends TypeConverter<String, Date> {

    @Override
    public String getDBValue(Date model) {
        return model == null ? null : SimpleDateFormat.getDateTimeInstance().format(model);
    }

    @Override
    public Date getModelValue(String data) {
        Date date = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                // Text that does not match the current default format, such as text written under
                // another locale, is logged and yields null.
                date = SimpleDateFormat.getDateTimeInstance().parse(data);
            } catch (ParseException e) {
                Logger.e(e);
            }
        }
        return date;
    }
}
