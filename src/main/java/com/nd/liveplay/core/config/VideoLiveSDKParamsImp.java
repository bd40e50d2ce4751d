/*
 * Collects three credential strings through a fluent Builder; the private constructor writes them
 * into the base parameter store with put under private keys, and the getters read them back with
 * get under the same keys and cast to String. Building through the Builder is the only way to make
 * an instance, and isValid accepts whatever was stored.
 */
package com.nd.liveplay.core.config;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.liveplay.common.core.config.VideoLiveSDKParams;

public class VideoLiveSDKParamsImp extends VideoLiveSDKParams{
    private final String KEY_BUSINESS_ID = "KEY_BUSINESS_ID";
    private final String KEY_ACCESS_KEY_ID = "KEY_ACCESS_KEY_ID";
    private final String KEY_ACCESS_KEY_SECRET = "KEY_ACCESS_KEY_SECRET";
    /**
     * Private, so callers must go through Builder.build; any field the builder never set is stored
     * as null.
     */
    private VideoLiveSDKParamsImp(Builder builder){
        put(KEY_BUSINESS_ID,builder.businessId);
        put(KEY_ACCESS_KEY_ID,builder.accessKeyId);
        put(KEY_ACCESS_KEY_SECRET,builder.accessKeySecret);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    public String getBusinessId(){
        // The cast holds for the String values the constructor stores, and a field left unset on
        // the builder comes back as null.
        return (String) get(KEY_BUSINESS_ID);
    }

    public String getAccessKeyId(){
        return (String) get(KEY_ACCESS_KEY_ID);
    }

    public String getAccessKeySecret(){
        return (String) get(KEY_ACCESS_KEY_SECRET);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    public static class Builder {
        private String businessId = null;
        private String accessKeyId = null;
        private String accessKeySecret = null;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public Builder setBusinessId(String businessId){
            this.businessId = businessId;
            return this;
        }

        public Builder setAccessKeyId(String accessKeyId){
            this.accessKeyId = accessKeyId;
            return this;
        }

        public Builder setAccessKeySecret(String accessKeySecret){
            this.accessKeySecret = accessKeySecret;
            return this;
        }

        /**
         * Each call makes a new params object from the builder's current values, so one builder
         * can be changed and built again.
         */
        public VideoLiveSDKParamsImp build(){
            return new VideoLiveSDKParamsImp(this);
        }
    }
}
