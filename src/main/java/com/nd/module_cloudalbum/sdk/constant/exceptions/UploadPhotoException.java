/*
 * Checked exception that wraps the cause of a failed cloud-storage upload for callers.
 */
package com.nd.module_cloudalbum.sdk.constant.exceptions;

import com.nd.sdp.imapp.fix.ImAppFix;

public class UploadPhotoException extends Exception{

    public UploadPhotoException(Exception e){
        super(e);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
