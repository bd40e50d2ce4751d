/*
 * Supplies the database layer with the model classes it should map, as one string of fully
 * qualified class names.
 */
package com.nd.hy.android.lesson;

import com.activeandroid.annotation.InfoProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
* <p/>
* 给数据库表对应的类提供参数信息
*
* 对应多个model。以,间隔
*/
public class CourseModelInfoProvider implements InfoProvider {
    static {
        if (Boolean.FALSE) System.out.println(ImAppFix.class);
    }

    /**
     * Six names, two of them AppMessage and two DeviceMessage from different packages. Every piece
     * but the last ends in a comma, so the joined text stays one list with no spaces.
     */
    public static final String MODEL_INFO = "com.nd.hy.android.error.log.model.AppMessage,com.nd.log.logreport.model.AppMessage," +
            "com.nd.hy.android.error.log.model.DeviceMessage,com.nd.log.logreport.model.DeviceMessage," +
            "com.nd.hy.android.error.log.model.UploadErrorMessage," +
            "com.nd.hy.android.error.log.model.UploadTime";

    @Override
    public String getModels() {
        return MODEL_INFO;
    }
}
