/*
 * Upload contract with a full upload and a quick upload by md5, both returning a Dentry.
 */
package com.nd.smartcan.content.obj.upload;

import com.nd.smartcan.content.base.bean.Dentry;

public interface IS3Upload {

    public Dentry startUpload() throws Exception;

    public Dentry tryQuickUpload(String md5);
}
