/*
 * Describes one category entry read from JSON: catalog id, object id, name, sort order, level and
 * hide value. The level controls two getters. When it equals LEVEL_UNDEFINE (0), getCatalog_id
 * answers -1 and getTag answers an empty string instead of the stored values. The Jackson field
 * mappings and the two value constructors fill the same fields.
 */
package com.nd.sdp.live.core.config.entity;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class LiveCategoryEntity implements Serializable {
    /**
     * A level of 0 also results from any construction path that leaves level unset, so such an
     * entry reports no catalog id and no tag.
     */
    public static final long LEVEL_UNDEFINE = 0;
    @JsonProperty("catalog_id")
    private long catalog_id;
    @JsonProperty("object_id")
    private String object_id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("sort")
    private long sort;
    @JsonProperty("level")
    private long level;
    @JsonProperty("hide")
    private long hide;

    public LiveCategoryEntity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Sets only object id and name, so catalog_id, sort, level and hide stay 0. Such an instance
     * therefore gives -1 from getCatalog_id and "" from getTag.
     */
    public LiveCategoryEntity(String id, String _name) {
        object_id = id;
        name = _name;
    }

    public LiveCategoryEntity(long _catalog_id, String _object_id, String _name, long _sort, long _level, long _hide) {
        catalog_id = _catalog_id;
        object_id = _object_id;
        name = _name;
        sort = _sort;
        level = _level;
        hide = _hide;
    }

    /**
     * Example: level 0 with catalog_id 42 gives -1, while level 2 with catalog_id 42 gives 42. A
     * stored catalog_id is only visible here when the level is nonzero.
     */
    public long getCatalog_id() {
        return level == LEVEL_UNDEFINE ? -1 : catalog_id;
    }

    public void setCatalog_id(long catalog_id) {
        this.catalog_id = catalog_id;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public String getName() {
        return name;
    }
    /**
     * 如果level为0返回空，否则返回name
     */
    public String getTag(){
        return level == LEVEL_UNDEFINE? "":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public long getLevel() {
        return level;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public long getHide() {
        return hide;
    }

    public void setHide(long hide) {
        this.hide = hide;
    }
}
