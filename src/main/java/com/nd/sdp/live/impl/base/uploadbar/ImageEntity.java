/*
 * One image in the upload strip, which is either uploaded or local. An entity with a dentry id
 * counts as uploaded; one without an id counts as local. getDisplayPath turns either kind into a
 * path the image loader can show.
 */
package com.nd.sdp.live.impl.base.uploadbar;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.smartcan.content.CsManager;

public class ImageEntity{
    private String filePath;
    private String dentryId = null;

    public ImageEntity() {
    }

    public ImageEntity(String id, Uri aPath){
        dentryId = id;
        // A null Uri leaves filePath as it was, which is null for a new entity.
        if (aPath == null){
        }else{
            filePath = aPath.toString();
        }
    }

    public ImageEntity(String id, String aPath){
        dentryId = id;
        filePath = aPath;
    }

    public void setDentryId(String id){
        dentryId  = id;
    }

    public String getDentryId(){
        return dentryId;
    }

    public String getFilePath(){
        return filePath;
    }

    public void setFilePath(String aPath){
        filePath = aPath;
    }

    public String getDisplayPath(){
        String result;
        if (!TextUtils.isEmpty(dentryId)){
            result = CsManager.getDownCsUrlByRangeDen(dentryId);
        }else {

            // Above API level 28, and for content URIs on any level, the stored path is shown as
            // is; other local paths go through getLocalDisplayPath.
            boolean isUploadTemp = Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
            boolean isContentUri = !TextUtils.isEmpty(filePath) && filePath.startsWith("content");
            if (isUploadTemp || isContentUri) {
                result = filePath;
            }else{
                result = SmartLiveSDPManager.instance.getLocalDisplayPath(filePath);
            }
        }

        return result;
    }

    public boolean isValid(){
        // Needs both an id and a path, so a local entity, having no id, is never valid.
        return !TextUtils.isEmpty(dentryId) && !TextUtils.isEmpty(filePath);
    }

    public boolean isLocal(){
        return TextUtils.isEmpty(dentryId);
    }

    public void setFilePath(Uri aPath){
        if (aPath == null){
        }else{
            filePath = aPath.toString();
        }
    }

}
