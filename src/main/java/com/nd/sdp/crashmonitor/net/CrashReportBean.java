/*
 * Holds one crash record, filled in two steps from separate sources. initStaticData copies build
 * and device facts from a CrashStaticData, and initRunningData copies per-crash figures from a
 * CrashRunningData. Either step does nothing when its argument is null, so those fields keep their
 * earlier values, or their defaults of null for objects and 0 for numbers. The two zip folder
 * paths are never set by either init method and can only be filled through their setters.
 */
package com.nd.sdp.crashmonitor.net;

import com.nd.sdp.crashmonitor.filebean.CrashRunningData;
import com.nd.sdp.crashmonitor.filebean.CrashStaticData;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class CrashReportBean {

    public CrashReportBean() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 系统版本
     */
    private String system_version;

    /**
     * app版本
     */
    private String app_version;

    /**
     * 构建版本
     */
    private String build_version;

    /**
     * 构建架构
     */
    private String arch;

    /**
     * 是否root
     */
    private int is_root;

    /**
     * uid
     */
    private String uid;

    /**
     * 空闲内存
     */
    private String free_memory;

    /**
     * 空闲磁盘容量
     */
    private String free_disk_space;

    /**
     * 网络类型
     */
    private String network_type;

    /**
     * 电量
     */
    private String battery;

    /**
     * 运行时长
     */
    private long run_duration;

    /**
     * 发生时间
     */
    private long occur_time;

    /**
     * 堆栈信息
     */
    private String stack;

    /**
     * 行为路径
     */
    private List<String> behavior_path;

    /**
     * 额外信息所在文件夹
     */
    private String extra_zip_path;

    /**
     * native crash文件所在文件夹
     */
    private String native_zip_path;


    public String getSystem_version() {
        return system_version;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getBuild_version() {
        return build_version;
    }

    public void setBuild_version(String build_version) {
        this.build_version = build_version;
    }

    public String getArch() {
        return arch;
    }

    public void setArch(String arch) {
        this.arch = arch;
    }

    public int getIs_root() {
        return is_root;
    }

    public void setIs_root(int is_root) {
        this.is_root = is_root;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFree_memory() {
        return free_memory;
    }

    public void setFree_memory(String free_memory) {
        this.free_memory = free_memory;
    }

    public String getFree_disk_space() {
        return free_disk_space;
    }

    public void setFree_disk_space(String free_disk_space) {
        this.free_disk_space = free_disk_space;
    }

    public String getNetwork_type() {
        return network_type;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public long getRun_duration() {
        return run_duration;
    }

    public void setRun_duration(long run_duration) {
        this.run_duration = run_duration;
    }

    public long getOccur_time() {
        return occur_time;
    }

    public void setOccur_time(long occur_time) {
        this.occur_time = occur_time;
    }

    public String getStack() {
        return stack;
    }

    public void setStack(String stack) {
        this.stack = stack;
    }

    public List<String> getBehavior_path() {
        return behavior_path;
    }

    /**
     * Stores the given list reference as it is, so later changes to that list are seen through
     * this bean.
     */
    public void setBehavior_path(List<String> behavior_path) {
        this.behavior_path = behavior_path;
    }

    public String getExtra_zip_path() {
        return extra_zip_path;
    }

    public void setExtra_zip_path(String extra_zip_path) {
        this.extra_zip_path = extra_zip_path;
    }

    public String getNative_zip_path() {
        return native_zip_path;
    }

    public void setNative_zip_path(String native_zip_path) {
        this.native_zip_path = native_zip_path;
    }

    /**
     * Sets exactly five fields: system, app and build versions, root flag and architecture.
     * Calling it again with other data overwrites them, while calling it with null keeps what was
     * there.
     */
    public void initStaticData(CrashStaticData crashStaticData) {
        if (null != crashStaticData) {
            this.setSystem_version(crashStaticData.getSystem_version());
            this.setApp_version(crashStaticData.getApp_version());
            this.setBuild_version(crashStaticData.getBuild_version());
            // The root flag is an int copied unchanged; nothing here limits it to 0 or 1.
            this.setIs_root(crashStaticData.getIs_root());
            this.setArch(crashStaticData.getArch());
        }
    }

    /**
     * Sets the nine per-crash fields, including uid, which comes from the running data and not the
     * static data. A null argument leaves all nine untouched.
     */
    public void initRunningData(CrashRunningData crashRunningData) {
        if (null != crashRunningData) {
            this.setUid(crashRunningData.getUid());
            this.setFree_memory(crashRunningData.getFree_memory());
            this.setFree_disk_space(crashRunningData.getFree_disk_space());
            this.setNetwork_type(crashRunningData.getNetwork_type());
            this.setBattery(crashRunningData.getBattery());
            // Duration and occurrence time are longs copied as given, with no unit conversion or
            // range check.
            this.setRun_duration(crashRunningData.getRun_duration());
            this.setOccur_time(crashRunningData.getOccur_time());
            this.setStack(crashRunningData.getStack());
            // The behavior path list is passed to the setter without copying, so it shares
            // whatever list the running data returns.
            this.setBehavior_path(crashRunningData.getBehavior_path());
        }
    }
}
