/*
 * A download item of a resource. Jackson maps the snake_case JSON keys onto these fields through
 * @JsonProperty, and the getters and setters expose them to the rest of the player.
 */
package com.nd.hy.android.content.lib.player.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 资源下载项
 */
public class TiItemsItem {

    /**
     * Each field carries the annotation, so Jackson reads and writes under the JSON key rather
     * than the Java name. Because getter, setter and field share one internal property name,
     * isTiIsSourceFile still serialises as ti_is_source_file.
     */
    @JsonProperty("ti_md5")
    private String tiMd5;
    /**
     * 版本号
     */
    @JsonProperty("ti_res_version")
    private int tiResVersion;
    /**
     * 原文件标志
     */
    @JsonProperty("ti_is_source_file")
    private boolean tiIsSourceFile;
    /**
     * 文件对照标志
     */
    @JsonProperty("ti_file_flag")
    private String tiFileFlag;
    /**
     * 文档资源类型
     */
    @JsonProperty("lc_ti_format")
    private String lcTiFormat;
    /**
     * 资源文件id
     */
    @JsonProperty("ti_storage")
    private String tiStorage;
    /**
     * 是否可打印
     */
    @JsonProperty("ti_printable")
    private boolean tiPrintable;

    /**
     * 文件大小
     */
    @JsonProperty("ti_size")
    private int tiSize;

    /**
     * 文件格式
     */
    @JsonProperty("ti_format")
    private String tiFormat;

    /**
     * Jackson builds an instance through this public no-argument constructor before it fills the
     * fields, so it must stay.
     */
    public TiItemsItem() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getTiMd5() {
        return tiMd5;
    }

    public void setTiMd5(String tiMd5) {
        this.tiMd5 = tiMd5;
    }

    public int getTiResVersion() {
        return tiResVersion;
    }

    public void setTiResVersion(int tiResVersion) {
        this.tiResVersion = tiResVersion;
    }

    public boolean isTiIsSourceFile() {
        return tiIsSourceFile;
    }

    public void setTiIsSourceFile(boolean tiIsSourceFile) {
        this.tiIsSourceFile = tiIsSourceFile;
    }

    public String getTiFileFlag() {
        return tiFileFlag;
    }

    public void setTiFileFlag(String tiFileFlag) {
        this.tiFileFlag = tiFileFlag;
    }

    public String getLcTiFormat() {
        return lcTiFormat;
    }

    public void setLcTiFormat(String lcTiFormat) {
        this.lcTiFormat = lcTiFormat;
    }

    public String getTiStorage() {
        return tiStorage;
    }

    public void setTiStorage(String tiStorage) {
        this.tiStorage = tiStorage;
    }

    public boolean isTiPrintable() {
        return tiPrintable;
    }

    public void setTiPrintable(boolean tiPrintable) {
        this.tiPrintable = tiPrintable;
    }

    public int getTiSize() {
        return tiSize;
    }

    public void setTiSize(int tiSize) {
        this.tiSize = tiSize;
    }

    public String getTiFormat() {
        return tiFormat;
    }

    public void setTiFormat(String tiFormat) {
        this.tiFormat = tiFormat;
    }
}
