package com.nd.cloudatlas.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A snapshot of the device (model, screen, cpu, memory, carrier ...); a row of table device. Two
 * snapshots are equal when the parts that do not change while the app runs are equal (battery,
 * free memory, network and time are left out).
 */
public class DeviceInfo {
    private long _id;
    private String brand;
    private String capacity;
    private String carrier;
    private String channelId;
    private String cpu;
    private int cpuCoreNumber;
    private int cpuFrequency;
    private int curBattery;
    private String lang;
    private String manufacturer;
    private String model;
    private String network;
    private String ram;
    private String remainRam;
    private int screenHeight;
    private int screenWidth;
    private String systemVersion;
    private long validSince;
    private String validSinceFormat;

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCpu() {
        return cpu;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public int getCpuCoreNumber() {
        return cpuCoreNumber;
    }

    public void setCpuCoreNumber(int cpuCoreNumber) {
        this.cpuCoreNumber = cpuCoreNumber;
    }

    public int getCpuFrequency() {
        return cpuFrequency;
    }

    public void setCpuFrequency(int cpuFrequency) {
        this.cpuFrequency = cpuFrequency;
    }

    public int getCurBattery() {
        return curBattery;
    }

    public void setCurBattery(int curBattery) {
        this.curBattery = curBattery;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getRam() {
        return ram;
    }

    public void setRam(String ram) {
        this.ram = ram;
    }

    public String getRemainRam() {
        return remainRam;
    }

    public void setRemainRam(String remainRam) {
        this.remainRam = remainRam;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public long getValidSince() {
        return validSince;
    }

    public void setValidSince(long validSince) {
        this.validSince = validSince;
    }

    public String getValidSinceFormat() {
        return validSinceFormat;
    }

    public void setValidSinceFormat(String validSinceFormat) {
        this.validSinceFormat = validSinceFormat;
    }

    /** Fills this snapshot from {@link #transformToJSONObject()} output. */
    public DeviceInfo createFromJSONObject(JSONObject jo) {
        brand = jo.optString("brand", null);
        capacity = jo.optString("capacity", null);
        carrier = jo.optString("carrier", null);
        channelId = jo.optString("channelId", null);
        cpu = jo.optString("cpu", null);
        cpuCoreNumber = jo.optInt("cpuCoreNumber");
        cpuFrequency = jo.optInt("cpuFrequency");
        curBattery = jo.optInt("curBattery");
        lang = jo.optString("lang", null);
        manufacturer = jo.optString("manufacturer", null);
        model = jo.optString("model", null);
        network = jo.optString("network", null);
        ram = jo.optString("ram", null);
        remainRam = jo.optString("remainRam", null);
        screenHeight = jo.optInt("screenHeight");
        screenWidth = jo.optInt("screenWidth");
        systemVersion = jo.optString("systemVersion", null);
        validSince = jo.optLong("validSince");
        validSinceFormat = jo.optString("validSinceFormat", null);
        return this;
    }

    /** The snapshot as JSON, keyed by field name. */
    public JSONObject transformToJSONObject() {
        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("brand", brand);
            jo.putOpt("capacity", capacity);
            jo.putOpt("carrier", carrier);
            jo.putOpt("channelId", channelId);
            jo.putOpt("cpu", cpu);
            jo.putOpt("cpuCoreNumber", cpuCoreNumber);
            jo.putOpt("cpuFrequency", cpuFrequency);
            jo.putOpt("curBattery", curBattery);
            jo.putOpt("lang", lang);
            jo.putOpt("manufacturer", manufacturer);
            jo.putOpt("model", model);
            jo.putOpt("network", network);
            jo.putOpt("ram", ram);
            jo.putOpt("remainRam", remainRam);
            jo.putOpt("screenHeight", screenHeight);
            jo.putOpt("screenWidth", screenWidth);
            jo.putOpt("systemVersion", systemVersion);
            jo.putOpt("validSince", validSince);
            jo.putOpt("validSinceFormat", validSinceFormat);
        } catch (JSONException e) {
            // keys are fixed and values plain: not reached
        }
        return jo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo d = (DeviceInfo) o;
        return eq(brand, d.brand)
                && eq(capacity, d.capacity)
                && eq(carrier, d.carrier)
                && eq(channelId, d.channelId)
                && eq(cpu, d.cpu)
                && cpuCoreNumber == d.cpuCoreNumber
                && eq(lang, d.lang)
                && eq(manufacturer, d.manufacturer)
                && eq(model, d.model)
                && eq(ram, d.ram)
                && screenHeight == d.screenHeight
                && screenWidth == d.screenWidth
                && eq(systemVersion, d.systemVersion);
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{brand, capacity, carrier, channelId, cpu, cpuCoreNumber, lang, manufacturer, model, ram, screenHeight, screenWidth, systemVersion});
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
