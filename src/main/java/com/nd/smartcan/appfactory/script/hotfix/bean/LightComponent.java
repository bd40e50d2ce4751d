/*
 * Holds one row of the ORMLite table light_component, keyed by an id made from componentId and
 * type joined by "+". valueOf turns a ComponentJsonBean into a row: it picks one type string from
 * the bean's type list in a fixed priority order, maps it to an int code with getType(String),
 * reads build_time from that type's extend map, and chooses location and host. The constructor and
 * both setters for componentId and type rebuild id, so the key always follows those two fields.
 * Location is persisted as its enum ordinal, with an unpersisted enum copy kept only on objects
 * built through the full constructor.
 */
package com.nd.smartcan.appfactory.script.hotfix.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.smartcan.appfactory.Config.dao.ComponentJsonBean;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import java.util.List;
import java.util.Map;

/**
 * 最新轻应用数据
 */
@DatabaseTable(tableName = "light_component")
public class LightComponent {

    //轻应用类型, -1是未定义, 用于区分非轻应用
    public static final int TYPE_NO_LIGHT_APP = -1;
    /**
     * HTML and REACT are the int codes stored in type; the four strings below are the raw type
     * names that getType(String) maps onto them.
     */
    public static final int HTML = 0;
    public static final int REACT = 1;
    public static final String ONLINE_H5 = "online-h5";
    public static final String LOCAL_H5 = "local-h5";
    public static final String WIDGET = "widget";
    public static final String REACT_ANDROID = "react-android";


    /**
     * For componentId "abc" and type 0 the id becomes "abc+0"; fromLocationEnum must not be null
     * because its ordinal is read at once.
     */
    public LightComponent(String strComId, int nType, long nCreateTime, Location fromLocationEnum, String host) {
        this.componentId = strComId;
        this.type = nType;
        this.createTime = nCreateTime;
        mLocationEnum = fromLocationEnum;
        this.location = fromLocationEnum.ordinal();
        this.host = host;
        id = String.format("%s+%d", componentId, type);
    }

    /**
     * ORMLite needs a no-arg constructor to build rows read from the table; mLocationEnum stays
     * null on such objects, so getLocation falls back to the stored ordinal.
     */
    public LightComponent() {
    }

    public LightComponent(String strComId, int nType, long nCreateTime, Location fromLocationEnum) {
        this(strComId, nType, nCreateTime, fromLocationEnum, "");
    }

    /**
     * Primary key, kept equal to componentId + "+" + type by the full constructor and both
     * setters.
     */
    @DatabaseField(id = true)
    private String id;

    @DatabaseField
    private String componentId;//component_id
    @DatabaseField
    private int type; //current type
    @DatabaseField
    private long createTime;//createTime
    /**
     * Stored as the Location ordinal, so the order of the enum constants fixes the meaning of
     * saved rows.
     */
    @DatabaseField
    private int location;//location

    /**
     * Not persisted; set only by the full constructor.
     */
    private Location mLocationEnum;//location

    @DatabaseField
    private String host;//host
    @DatabaseField
    private boolean dirty;//是否为脏数据

    public String getId() {
        return id;
    }

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
        // The key is rebuilt so the object maps to the row of its new componentId rather than
        // keeping the old id.
        id = String.format("%s+%d", componentId, type);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        id = String.format("%s+%d", componentId, type);
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public Location getLocation() {
        // Objects read from the database have no cached enum, so the ordinal is turned back into a
        // Location; a stored value outside 0..2 throws ArrayIndexOutOfBoundsException.
        return (mLocationEnum == null) ? Location.values()[location] : mLocationEnum;
    }

    /**
     * 判断当前对象是否比传入对象旧
     *
     * @param component
     * @return
     */
    public boolean isOlder(LightComponent component) {
        // The comparison is strict, so two components with equal create times are not older than
        // each other.
        return component.getCreateTime() > this.getCreateTime();
    }

    /**
     * 由类型字符串得到轻应用类型
     *
     * @param strType
     * @return
     */
    public static int getType(String strType) {
        // All three H5 and widget names map to HTML; null or any other string gives
        // TYPE_NO_LIGHT_APP.
        if (ONLINE_H5.equals(strType) || LOCAL_H5.equals(strType) || WIDGET.equals(strType)) {
            return HTML;
        } else if (REACT_ANDROID.equals(strType)) {
            return REACT;
        }
        return TYPE_NO_LIGHT_APP;

    }

    /**
     * value to LightComponent
     *
     * @return
     */
    public static LightComponent valueOf(ComponentJsonBean componentJsonBean) {
        // Priority is online-h5, then local-h5, widget, react-android; for example a list of
        // [widget, react-android] yields widget. A null list or none of these names returns null.
        String type = null;
        List<String> types = componentJsonBean.getType();
        if (types != null) {
            if (types.contains(ONLINE_H5))
                type = ONLINE_H5;
            if (type == null && types.contains(LOCAL_H5)) {
                type = LOCAL_H5;
            } else if (type == null && types.contains(WIDGET)) {
                type = WIDGET;
            } else if (type == null && types.contains(REACT_ANDROID)) {
                type = REACT_ANDROID;
            }
        }

        if (type == null) {
            return null;
        }

        int typeEnum = getType(type);
        String comId = ProtocolUtils.getComId(componentJsonBean.getNamespace(), componentJsonBean.getName());

        // The bean's extend map must hold an entry for the chosen type string, since the lookups
        // below have no null check.
        Map<String, Map> extendMaps = componentJsonBean.getExtendMaps();
        Long createTime = null;
        Object build_time = extendMaps.get(type).get("build_time");
        // build_time may be a Long or a numeric String; a missing or non-numeric string makes
        // Long.valueOf throw NumberFormatException, and the method returns null.
        if (build_time instanceof Long) {
            createTime = (Long) build_time;
        } else {
            try {
                createTime = Long.valueOf((String) extendMaps.get(type).get("build_time"));
            } catch (NumberFormatException e) {
                return null;
            }
        }

        String host = "";
        Location fromLocationEnum = Location.ONLINE;
        // HTML types take their host from the extend map and are marked ONLINE; REACT gets an
        // empty host and ASSET.
        if (typeEnum == HTML) {
            host = (String) extendMaps.get(type).get("host");
            fromLocationEnum = Location.ONLINE;
        } else {
            fromLocationEnum = Location.ASSET;
        }

        return new LightComponent(comId, getType(type), createTime, fromLocationEnum, host);
    }

    /**
     * Only the ordinal is persisted, so new constants must be added at the end.
     */
    public enum Location {
        ASSET, //本地asset目录
        DATA,  // /data目录的asset目录
        ONLINE //线上
    }

}
