/*
 * Bundles what one upload needs: the target service and location, the data as a byte array or a
 * local path, flags, and the token, session and notification callbacks. Only getters are public,
 * so callers cannot change a built request's fields through this class. Values are set through the
 * nested UploadRequestBuilder, which collects them with chained with* calls and copies them into a
 * new UploadRequest in build().
 */
package com.nd.smartcan.content.obj.bean;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.INotify;

import java.io.Serializable;

public class UploadRequest implements Serializable {

    private String serviceName;
    /**
     * Held alongside localPath; nothing here requires either to be set or forbids both.
     */
    private byte[] bytes;
    private String localPath;
    private String dentryId;
    private String remotePath;
    private boolean cover;
    private String tag;
    private int scope;

    private String regionName;
    private String bucketName;

    /**
     * The three callbacks are stored as given, so a request built without them holds null.
     */
    private IGetToken iGetToken;
    private IGetSession iGetSession;
    private INotify iNotify;

    public UploadRequest() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the stored array itself, so a caller's changes to it show in the request.
     */
    public byte[] getBytes() {
        return bytes;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getDentryId() {
        return dentryId;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public boolean isCover() {
        return cover;
    }

    public String getTag() {
        return tag;
    }

    public int getScope() {
        return scope;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getBucketName() {
        return bucketName;
    }

    public IGetToken getiGetToken() {
        return iGetToken;
    }

    public IGetSession getiGetSession() {
        return iGetSession;
    }

    public INotify getiNotify() {
        return iNotify;
    }

    /**
     * Each with* method stores one value and returns the same builder, so calls chain, and a later
     * call for the same field overwrites an earlier one.
     */
    public static final class UploadRequestBuilder {
        private String serviceName;
        private byte[] bytes;
        private String localPath;
        private String dentryId;
        private String remotePath;
        private boolean cover;
        private String tag;
        private int scope;

        private String regionName;
        private String bucketName;

        private IGetToken iGetToken;
        private IGetSession iGetSession;
        private INotify iNotify;

        /**
         * Private, so builders are obtained only through anUploadRequestBuilder.
         */
        private UploadRequestBuilder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public static UploadRequestBuilder anUploadRequestBuilder() {
            return new UploadRequestBuilder();
        }

        public UploadRequestBuilder withServiceName(String serviceName) {
            this.serviceName = serviceName;
            return this;
        }

        public UploadRequestBuilder withBytes(byte[] bytes) {
            this.bytes = bytes;
            return this;
        }

        public UploadRequestBuilder withLocalPath(String localPath) {
            this.localPath = localPath;
            return this;
        }

        public UploadRequestBuilder withDentryId(String dentryId) {
            this.dentryId = dentryId;
            return this;
        }

        public UploadRequestBuilder withRemotePath(String remotePath) {
            this.remotePath = remotePath;
            return this;
        }

        /**
         * If this is never called, cover stays false, just as scope stays 0 without withScope.
         */
        public UploadRequestBuilder withCover(boolean Cover) {
            this.cover = Cover;
            return this;
        }

        public UploadRequestBuilder withTag(String tag) {
            this.tag = tag;
            return this;
        }

        public UploadRequestBuilder withScope(int scope) {
            this.scope = scope;
            return this;
        }

        public UploadRequestBuilder withRegionName(String regionName) {
            this.regionName = regionName;
            return this;
        }

        public UploadRequestBuilder withBucketName(String bucketName) {
            this.bucketName = bucketName;
            return this;
        }

        public UploadRequestBuilder withIGetToken(IGetToken iGetToken) {
            this.iGetToken = iGetToken;
            return this;
        }

        public UploadRequestBuilder withIGetSession(IGetSession iGetSession) {
            this.iGetSession = iGetSession;
            return this;
        }

        public UploadRequestBuilder withINotify(INotify iNotify) {
            this.iNotify = iNotify;
            return this;
        }

        /**
         * Creates a new UploadRequest on every call and copies all 13 builder fields into it by
         * direct field access, which the nested class is allowed. The byte array and callbacks are
         * shared by reference, so one builder can produce several requests pointing at the same
         * data. Unset fields arrive as null, false or 0.
         */
        public UploadRequest build() {
            UploadRequest uploadRequest = new UploadRequest();
            uploadRequest.serviceName = this.serviceName;
            uploadRequest.bytes = this.bytes;
            uploadRequest.iGetToken = this.iGetToken;
            uploadRequest.scope = this.scope;
            uploadRequest.bucketName = this.bucketName;
            uploadRequest.dentryId = this.dentryId;
            uploadRequest.tag = this.tag;
            uploadRequest.localPath = this.localPath;
            uploadRequest.iNotify = this.iNotify;
            uploadRequest.cover = this.cover;
            uploadRequest.remotePath = this.remotePath;
            uploadRequest.regionName = this.regionName;
            uploadRequest.iGetSession = this.iGetSession;
            return uploadRequest;
        }
    }
}
