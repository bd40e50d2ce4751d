/*
 * Describes a single tag as Jackson reads it, and both tag list wrappers in this package hold
 * lists of this type. Every field is public and mapped by its JSON key. The int fields stay 0 when
 * their key is absent.
 */
package com.nd.android.weibo.bean.tag;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.ArrayList;

public class BestSignTag implements Serializable {

    private static final long serialVersionUID = -991547907663429909L;

    @JsonProperty("id")
    public String id;

    @JsonProperty("name")
    public String name;

    @JsonProperty("create_uid")
    public String createUid;

    @JsonProperty("create_time")
    public String createTime;

    @JsonProperty("order")
    public int order;

    /**
     * structuring is declared as a concrete ArrayList, so Jackson fills it with that type.
     */
    @JsonProperty("structuring")
    public ArrayList<String> structuring;

    /**
     * isCustom is an int rather than a boolean, so a numeric JSON value maps onto it directly.
     */
    @JsonProperty("is_custom")
    public int isCustom;

    //参与人数
    @JsonProperty("user_count")
    public int userCount;

    //参与文章数
    @JsonProperty("article_count")
    public int articleCount;

    public BestSignTag() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
