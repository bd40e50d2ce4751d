/*
 * Gson model of the running JSON stored in a crash folder's core file. Gson fills it by field
 * name, so renaming a field breaks reading files already on disk. Device readings are kept as
 * strings exactly as written. The two long fields stay 0 when absent from the JSON, and
 * CrashUploader then fills them in from file times.
 */
package com.nd.sdp.crashmonitor.filebean;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class CrashRunningData {
    private String uid;
    private String free_memory;
    private String free_disk_space;
    private String network_type;
    private String battery;


    /**
     * Text of the crash stack as stored in the file.
     */
    private String stack;

    /**
     * Both values are in milliseconds. Zero or below means unknown, and such a value is replaced
     * from file modification times when the report is built.
     */
    private long run_duration;
    private long occur_time;

    /**
     * Null when the JSON has no behavior_path entry.
     */
    private List<String> behavior_path;

    public CrashRunningData() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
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

    public void setBehavior_path(List<String> behavior_path) {
        this.behavior_path = behavior_path;
    }
}
