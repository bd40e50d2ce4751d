/*
 * Registers the four upload implementations that UploadProxyFactory collects and indexes by
 * business identifier.
 */
package com.nd.sdp.android.proxylayer.uploadProxy;

import android.support.annotation.Keep;

import com.nd.android.coresdkimpl_upload.CSFileUploader;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.group_upload.groupAvatar.GroupAvatarUploader;
import nd.sdp.android.im.group_upload.groupFile.DepartmentShareUploader;
import nd.sdp.android.im.group_upload.groupFile.GroupShareUploader;

@Keep
public final class Provider_IUploadProxy implements IServiceProvider {

    public Provider_IUploadProxy() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        // Every class listed here is loaded by the factory. If two of them report the same getBiz
        // value, only the one with the higher priority is kept.
        return Arrays.asList(
                CSFileUploader.class,
            DepartmentShareUploader.class,
            GroupShareUploader.class,
            GroupAvatarUploader.class
            );
    }
}
