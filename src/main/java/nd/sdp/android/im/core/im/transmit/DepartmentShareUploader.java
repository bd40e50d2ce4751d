/*
 * Variant of the group share uploader for department groups. It keeps the parent's handling of the
 * conversation and group id and changes only the business tag returned by getBiz.
 */
package nd.sdp.android.im.core.im.transmit;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 部门群转发上传器
 */

public class DepartmentShareUploader extends DefaultShareUploader{

    public DepartmentShareUploader(String conversationId) {
        super(conversationId);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    private static final String TAG = "DepartmentShareUploader";

    @NonNull
    @Override
    protected String getBiz() {
        // Overrides the parent's IM_GROUP_SHARE tag.
        return "IM_DEPARTMENT_GROUP_SHARE";
    }
}
