/*
 * Wraps the check-box bridge given to the download policy so that a resource whose extended data
 * marks it as not allowed for download always gets a disabled check box. All other resources are
 * decided by the caller's bridge. The checked-state query and the check-change callback are passed
 * straight through to the caller's bridge.
 */
package com.nd.hy.android.course.plugins;

import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.views.download.SimpleCourseDownloadPolicy;

public class ECourseDownloadPolicy extends SimpleCourseDownloadPolicy {

    /**
     * Caller's bridge, kept so the wrapping bridge can forward to it. It is transient, so Java
     * serialization of the policy skips it.
     */
    transient OnResourceCheckedBridge mOnResourceCheckedBridgeDelegate;

    @Override
    public void setOnResourceCheckedBridge(OnResourceCheckedBridge onResourceCheckedBridge) {
        mOnResourceCheckedBridgeDelegate = onResourceCheckedBridge;
        super.setOnResourceCheckedBridge(new OnResourceCheckedBridge() {
            @Override
            public boolean isCheckBoxEnabled(PlatformResource resource) {
                ExtendData exData = resource.getExData();
                // Without the flag, the delegate decides. With the flag set to false, the check
                // box is disabled whatever the delegate says.
                if (exData.containsKey("courseResource_isallowed_download")) {
                    Boolean resourceIsAllowedDownload = (Boolean) exData.get("courseResource_isallowed_download");
                    if (resourceIsAllowedDownload) {
                        return mOnResourceCheckedBridgeDelegate.isCheckBoxEnabled(resource);
                    } else {
                        return false;
                    }
                }
                return mOnResourceCheckedBridgeDelegate.isCheckBoxEnabled(resource);
            }

            @Override
            public boolean isResourceChecked(PlatformResource resource) {
                return mOnResourceCheckedBridgeDelegate.isResourceChecked(resource);
            }

            @Override
            public void onCheckedChanged(PlatformResource resource, boolean isChecked) {
                mOnResourceCheckedBridgeDelegate.onCheckedChanged(resource, isChecked);
            }
        });
    }
}
