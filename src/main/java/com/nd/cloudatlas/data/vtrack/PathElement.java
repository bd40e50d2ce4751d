package com.nd.cloudatlas.data.vtrack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One step of a view path of visual tracking: the view class, its index among its siblings and
 * its id name, read from and written as JSON.
 */
public class PathElement {
    private String viewClass;
    private int index = -1;
    private String idName;

    public String getViewClass() {
        return viewClass;
    }

    public void setViewClass(String viewClass) {
        this.viewClass = viewClass;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getIdName() {
        return idName;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    /** Reads the element from JSON; null when it names no view class. */
    public PathElement createFromJSONObject(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        viewClass = jo.optString("view_class", null);
        index = jo.optInt("index", -1);
        idName = jo.optString("id", null);
        return viewClass == null ? null : this;
    }

    public JSONObject toJSONObject() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("view_class", viewClass);
            jo.put("index", index);
            jo.putOpt("id", idName);
        } catch (JSONException e) {
            // plain values: not reached
        }
        return jo;
    }

    @Override
    public String toString() {
        return toJSONObject().toString();
    }
}
