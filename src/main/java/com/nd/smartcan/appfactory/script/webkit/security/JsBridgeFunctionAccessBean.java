package com.nd.smartcan.appfactory.script.webkit.security;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.smartcan.appfactory.utils.JsonFileUtils;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One item of the portal server's list of JS bridge functions a page may call. The item is kept
 * as the server sent it: its fields are read and written as they come, and stored as JSON text.
 */
@DatabaseTable(tableName = "JsBridgeFunctionAccessTable")
public class JsBridgeFunctionAccessBean {
    @DatabaseField(id = true)
    @JsonIgnore
    private String rowId = UUID.randomUUID().toString();
    @DatabaseField
    @JsonIgnore
    private String content;

    private final Map<String, Object> mFields = new LinkedHashMap<>();

    @JsonAnySetter
    public void setField(String name, Object value) {
        mFields.put(name, value);
        content = new JSONObject(mFields).toString();
    }

    /**
     * @return the item's fields as the server sent them
     */
    @JsonAnyGetter
    public Map<String, Object> getFields() {
        if (mFields.isEmpty() && content != null) {
            mFields.putAll(JsonFileUtils.parseProMap(content, "JsBridgeFunctionAccessTable"));
        }
        return mFields;
    }
}
