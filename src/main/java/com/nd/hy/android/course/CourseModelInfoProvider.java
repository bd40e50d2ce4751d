/*
 * Supplies ActiveAndroid, through its InfoProvider interface, with a fixed list of fully qualified
 * model class names.
 */
package com.nd.hy.android.course;

import com.activeandroid.annotation.InfoProvider;

public class CourseModelInfoProvider implements InfoProvider {

    /**
     * Names are comma-separated with no spaces.
     */
    public static final String MODEL_INFO ="com.nd.hy.android.error.log.model.AppMessage,com.nd.log.logreport.model.AppMessage,com.nd.hy.android.error.log.model.DeviceMessage,com.nd.log.logreport.model.DeviceMessage,com.nd.hy.android.error.log.model.UploadErrorMessage,com.nd.hy.android.error.log.model.UploadTime";
    @Override
    public String getModels() {

        return MODEL_INFO;
    }
}
