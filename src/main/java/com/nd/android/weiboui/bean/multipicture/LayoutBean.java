/*
 * Holds one picture-layout description that Jackson reads from JSON. It carries a display name, an
 * id, normal and pressed icons, an image count, a grid of rows and columns with spacing between
 * cells, the list of cell layouts, a layout URI and a second CellBean list in tietuLayouts.
 * Instances are Serializable, so they can be passed whole. setLayoutBean copies another instance
 * into this one, and equalesLayouBean decides identity by layout URI first and id second.
 */
package com.nd.android.weiboui.bean.multipicture;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

/**
 * 布局Bean类
 *
 */
public class LayoutBean implements Serializable {

    /**
     * Fixed serial version, so serialized instances stay readable across builds of this class.
     */
    private static final long serialVersionUID = -3825321394270466792L;

    /** 布局名称*/
    @JsonProperty("name")
    private String name;
    /** 布局id*/
    @JsonProperty("id")
    private String id;
    /** 图标*/
    @JsonProperty("icon")
    private String icon;

    /** 当前按下的图标*/
    @JsonProperty("pressedIcon")
    private String pressedIcon;

    @JsonProperty("imageCount")
    private int imageCount;

    /** 想要把view分成几行,类似于图片的话有3行*/
    @JsonProperty("rowCount")
    private int rowCount;

    /** 想要把view分成几列,类似于图片的话有2列*/
    @JsonProperty("columCount")
    private int columCount;

    /** cell之间的间距值*/
    @JsonProperty("cellSpace")
    private int cellSpace;

    /** 具体的每个cell的布局*/
    @JsonProperty("cellLayouts")
    private List<CellBean> cellLayouts;


    /**
     * Mapped from the JSON key layout_uri, which differs from the field name. When this value is
     * non-empty, it is the key equalesLayouBean compares on.
     */
    @JsonProperty("layout_uri")
    private String layoutUri;

    @JsonProperty("tietuLayouts")
    private List<CellBean> tietuLayouts;
    public LayoutBean() {
        super();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public int getColumCount() {
        return columCount;
    }

    public void setColumCount(int columCount) {
        this.columCount = columCount;
    }

    public int getCellSpace() {
        return cellSpace;
    }

    public void setCellSpace(int cellSpace) {
        this.cellSpace = cellSpace;
    }

    public List<CellBean> getCellLayouts() {
        return cellLayouts;
    }

    public void setCellLayouts(List<CellBean> cellLayouts) {
        this.cellLayouts = cellLayouts;
    }

    public String getPressedIcon() {
        return pressedIcon;
    }

    public void setPressedIcon(String pressedIcon) {
        this.pressedIcon = pressedIcon;
    }

    public String getLayoutUri() {
        return layoutUri;
    }

    public void setLayoutUri(String layoutUri) {
        this.layoutUri = layoutUri;
    }

    public List<CellBean> getTietuLayouts() {
        return tietuLayouts;
    }

    public void setTietuLayouts(List<CellBean> tietuLayouts) {
        this.tietuLayouts = tietuLayouts;
    }


    /**
     * Shallow copy of every field from tempLayoutBean. The two list fields end up shared by both
     * objects, so a change to a list made through one object is seen through the other. The
     * argument must not be null.
     */
    public void setLayoutBean(LayoutBean tempLayoutBean) {
        name = tempLayoutBean.name;
        id = tempLayoutBean.id;
        icon = tempLayoutBean.icon;
        pressedIcon = tempLayoutBean.pressedIcon;
        imageCount = tempLayoutBean.imageCount;
        rowCount = tempLayoutBean.rowCount;
        columCount = tempLayoutBean.columCount;
        cellSpace = tempLayoutBean.cellSpace;
        cellLayouts = tempLayoutBean.cellLayouts;
        layoutUri = tempLayoutBean.layoutUri;
        tietuLayouts = tempLayoutBean.tietuLayouts;
    }

    /**
     * Only this object's values choose the key: a non-empty layoutUri is compared with the other
     * object's URI, otherwise a non-empty id is compared with its id, and with both empty the
     * result is false. For example, uri "" and id "7" against an object with id "7" gives true,
     * while uri "a" against an object whose URI is null gives false.
     */
    public boolean equalesLayouBean(LayoutBean layoutBean){

        if (TextUtils.isEmpty(layoutUri)){
            if (!TextUtils.isEmpty(id)){
                return id.equals(layoutBean.getId());
            }
        }else{
            return layoutUri.equals(layoutBean.getLayoutUri());
        }

        return false;
    }
}
