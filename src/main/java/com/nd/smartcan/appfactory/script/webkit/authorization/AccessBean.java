/*
 * Plain data holder for one business entry in the permission list: a name, a display label, and
 * the per-API permission details that JsAccessControlImp flattens into its lookup map.
 */
package com.nd.smartcan.appfactory.script.webkit.authorization;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 接口权限实体类
 */
public class AccessBean {

    private String name;
    private String label;
    /**
     * May be null; JsAccessControlImp skips entries that have no API list.
     */
    private List<AccessDetailBean> apis;

    public AccessBean() {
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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<AccessDetailBean> getApis() {
        return apis;
    }

    public void setApis(List<AccessDetailBean> apis) {
        this.apis = apis;
    }

    @Override
    public String toString() {
        return "AccessBean{" +
                "name='" + name + '\'' +
                ", label='" + label + '\'' +
                ", apis='" + apis + '\'' +
                '}';
    }
}
