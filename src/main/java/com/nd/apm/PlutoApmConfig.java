/*
 * Immutable monitoring configuration, built through Builder and passable between components as a
 * Parcelable. build() fills defaults for an empty server host, uid and app id. The PlutoApmConfig
 * constructor also pushes the direct-boot choice into ApmContext's global flag. uid, serverHost,
 * appID and the three HTTP-client enable flags are static on Builder, so a value set on one
 * Builder carries over to every later Builder in the process. Parcelling covers a subset of
 * fields: dns and crashAlreadyInit are not written.
 */
package com.nd.apm;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Base64;

import java.util.UUID;

@Keep
public class PlutoApmConfig implements Parcelable {
    private String uid;
    private String serverHost;
    private String appID;

    private boolean isMobileSync;
    private boolean debug;

    /**
     * Default of 5000 is used unless Builder.blockThreshold overrides it.
     */
    private long blockThreshold = 5000;

    private IApmDns dns = null;
    public boolean urlConnectionEnable = true;
    public boolean httpClientEnable = true;
    public boolean okHttpEnable = true;
    public long databaseExecuteLimitMillis = 500;

    public boolean reportImmediately = false;
    public boolean crashAlreadyInit = false;

    private PlutoApmConfig(){

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any field added must go in
     * the same position in both. dns stays null and crashAlreadyInit false after unparcelling.
     */
    protected PlutoApmConfig(Parcel in) {
        uid = in.readString();
        serverHost = in.readString();
        appID = in.readString();
        isMobileSync = in.readByte() != 0;
        debug = in.readByte() != 0;
        blockThreshold = in.readLong();
        urlConnectionEnable = in.readByte() != 0;
        httpClientEnable = in.readByte() != 0;
        okHttpEnable = in.readByte() != 0;
        databaseExecuteLimitMillis = in.readLong();
        reportImmediately = in.readByte() != 0;
    }

    /**
     * Besides copying values, this sets ApmContext's static direct-boot flag, so building any
     * config changes how ApmContext.adapter picks contexts for the whole process.
     */
    private PlutoApmConfig(Builder builder) {
        uid = builder.uid;
        serverHost = builder.serverHost;
        appID = builder.appID;
        isMobileSync = builder.isMobileSync;
        debug = builder.debug;
        blockThreshold = builder.blockThreshold;
        dns = builder.dns;
        urlConnectionEnable = builder.urlConnectionEnable;
        httpClientEnable = builder.httpClientEnable;
        okHttpEnable = builder.okHttpEnable;
        databaseExecuteLimitMillis = builder.databaseExecuteLimitMillis;
        reportImmediately = builder.reportImmediately;
        crashAlreadyInit = builder.crashAlreadyInit;
        ApmContext.setDirectBoot(builder.directBoot);
    }

    public String getServerHost() {
        return serverHost;
    }

    public String getAppID() {
        return appID;
    }

    /**
     * A null uid is returned as an empty string, never null.
     */
    public String getUid() {
        return TextUtils.isEmpty(uid) ? "" : uid;
    }

    public boolean isMobileSync() {
        return isMobileSync;
    }

    public boolean isDebug() {
        return debug;
    }

    public IApmDns getDns() {
        return dns;
    }

    public long getBlockThreshold() {
        return blockThreshold;
    }

    public boolean isUrlConnectionEnable() {
        return urlConnectionEnable;
    }

    public boolean isHttpClientEnable() {
        return httpClientEnable;
    }

    public boolean isOkHttpEnable() {
        return okHttpEnable;
    }

    public long getDatabaseExecuteLimitMillis() {
        return databaseExecuteLimitMillis;
    }

    public boolean isReportImmediately() {
        return reportImmediately;
    }

    public boolean isCrashAlreadyInit() {
        return crashAlreadyInit;
    }

    /**
     * The config counts as unusable only when the server host is empty. The message goes through
     * MafLog.log, so it shows only in debug mode.
     */
    public boolean isEmpty(){
        boolean empty = TextUtils.isEmpty(serverHost);
        if (empty){
            MafLog.log("PlutoApmConfig is incorrect");
        }
        return empty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans are written as one byte each, 1 or 0, and read back as true for any non-zero byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(serverHost);
        dest.writeString(appID);
        dest.writeByte((byte) (isMobileSync ? 1 : 0));
        dest.writeByte((byte) (debug ? 1 : 0));
        dest.writeLong(blockThreshold);
        dest.writeByte((byte) (urlConnectionEnable ? 1 : 0));
        dest.writeByte((byte) (httpClientEnable ? 1 : 0));
        dest.writeByte((byte) (okHttpEnable ? 1 : 0));
        dest.writeLong(databaseExecuteLimitMillis);
        dest.writeByte((byte) (reportImmediately ? 1 : 0));
    }

    public static final Creator<PlutoApmConfig> CREATOR = new Creator<PlutoApmConfig>() {
        @Override
        public PlutoApmConfig createFromParcel(Parcel in) {
            return new PlutoApmConfig(in);
        }

        @Override
        public PlutoApmConfig[] newArray(int size) {
            return new PlutoApmConfig[size];
        }
    };

    @Keep
    public static class Builder {
        /**
         * Static, so shared by all Builder instances, unlike the instance fields below.
         */
        private static String uid;
        private static String serverHost;
        private static String appID;
        private boolean isMobileSync = false;
        private boolean debug = false;
        private long blockThreshold = 5000;
        private IApmDns dns;
        private static boolean urlConnectionEnable = true;
        private static boolean httpClientEnable = true;
        private static boolean okHttpEnable = true;
        public static boolean databaseEnable = true;
        public static long databaseExecuteLimitMillis = 500;
        public boolean reportImmediately = false;
        public boolean directBoot = false;
        public boolean crashAlreadyInit = false;

        public Builder(){

        }

        public Builder uid(String value){
            uid = value;
            return this;
        }

        public Builder server(String value){
            serverHost = value;
            return this;
        }

        public Builder appid(String value){
            appID = value;
            return this;
        }

        public Builder isMobileSync(boolean isMobileSync){
            this.isMobileSync = isMobileSync;
            return this;
        }

        public Builder blockThreshold (long blockThreshold){
            this.blockThreshold = blockThreshold;
            return this;
        }

        public Builder setDebug(boolean debug){
            this.debug = debug;
            return this;
        }

        public Builder dns(IApmDns dns){
            this.dns = dns;
            return this;
        }

        public Builder urlConnectionEnable(boolean value){
            urlConnectionEnable = value;
            return this;
        }

        public Builder httpClientEnable(boolean value){
            httpClientEnable = value;
            return this;
        }

        public Builder okHttpEnable(boolean value){
            okHttpEnable = value;
            return this;
        }

        public Builder databaseExecuteLimitMillis(long value){
            this.databaseExecuteLimitMillis = value;
            return this;
        }

        public Builder databaseEnable(boolean value){
            this.databaseEnable = value;
            return this;
        }

        public Builder reportImmediately(boolean value){
            this.reportImmediately = value;
            return this;
        }

        public Builder directBoot(boolean value){
            this.directBoot = value;
            return this;
        }

        public Builder crashAlreadyInit(boolean value){
            this.crashAlreadyInit = value;
            return this;
        }

        /**
         * Fills defaults before constructing the config. For example, a first build() with no uid
         * stores a random UUID in the static uid, and a second Builder that never calls uid()
         * reuses that same UUID.
         */
        public PlutoApmConfig build(){
            if (TextUtils.isEmpty(serverHost)){
                // Decodes the built-in default server host from its embedded Base64 form.
                String host = new String(Base64.decode("aHR0cHM6Ly9xYy1yZXBvcnQtY29sbGVjdGlvbi5zZHAuMTAxLmNvbS92MQ==".getBytes(), Base64.DEFAULT));
                // Goes through server(), so the default is stored in the static serverHost and
                // later Builders keep it.
                this.server(host);
            }
            if (TextUtils.isEmpty(uid)){
                uid = String.valueOf(UUID.randomUUID());
            }
            if (TextUtils.isEmpty(appID)){
                appID = "";
            }
            return new PlutoApmConfig(this);
        }
    }
}
