/*
 * Extra display settings that Jackson reads from JSON. The JSON keys page, frameItemType and
 * colorType map to the fields pageType, frameItem and color, so the JSON must use the key names,
 * not the field names. The object is Serializable, so it can be passed on whole after parsing.
 */
package com.nd.android.weiboui.bean.multipicture;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * ViewPager显示时需要的额外配置信息
 *
 */
public class PicLayoutDetailConfigBean implements Serializable {
    private static final long serialVersionUID = 3967616787833545464L;

    /** 需要显示的plugin的类型*/
    @JsonProperty("page")
    private String pageType;

    /** ViewPager的边框偏移大类*/
    @JsonProperty("frameItemType")
    private String frameItem;

    /** ViewPager的颜色配置*/
    @JsonProperty("colorType")
    private int color;

    public PicLayoutDetailConfigBean() {
        super();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Sets only the color; pageType and frameItem stay null until their setters run.
     */
    public PicLayoutDetailConfigBean(int color){
        this.color = color;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }


    public String getFrameItem() {
        return frameItem;
    }

    public void setFrameItem(String frameItem) {
        this.frameItem = frameItem;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
