/*
 * Snapshot of device state for log reports: memory, battery, process and overall CPU usage,
 * network, carrier, location, DNS and IP. Each public field carries a short Jackson key, and the
 * getter/setter pairs just read and write the fields, so unset floats stay 0 and unset strings
 * stay null.
 */
package com.nd.log.logreport.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class DeviceStateMessage implements Serializable {
    /**
     * Memory is kept as text, not a number, so any units or formatting come from whoever calls
     * setMemory.
     */
    @JsonProperty("m")
    public String memory;         // 设备内存

    public DeviceStateMessage() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 设置内存使用情况
     */
    public void setMemory(String memory) {
        this.memory = memory;
    }

    public String getMemory(){
        return memory;
    }

    public float getBattery() {
        return battery;
    }

    public void setBattery(float battery) {
        this.battery = battery;
    }

    public float getCpuProcess() {
        return cpuProcess;
    }

    public void setCpuProcess(float cpuProcess) {
        this.cpuProcess = cpuProcess;
    }

    public float getCpuTotal() {
        return cpuTotal;
    }

    public void setCpuTotal(float cpuTotal) {
        this.cpuTotal = cpuTotal;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Stored as a float with no range check here, so whether it is a fraction or a percentage
     * depends on the caller.
     */
    @JsonProperty("b")
    public float battery;           // 设备电量
    @JsonProperty("cp")
    public float cpuProcess;        // 进程 CPU 使用情况
    @JsonProperty("ct")
    public float cpuTotal;          // CPU 平均使用情况
    /**
     * Network state is a free string, not the NetworkType enum, so any text can be stored.
     */
    @JsonProperty("n")
    public String network;          // 网络状态
    @JsonProperty("cr")
    public String carrier;          // 运营商
    @JsonProperty("lc")
    public String location;         // 位置信息
    @JsonProperty("dns")
    public String dns;              // dns
    @JsonProperty("ip")
    public String ip;               // ip
}
