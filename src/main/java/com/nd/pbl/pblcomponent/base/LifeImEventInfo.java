/*
 * Turns an IM event's data map into a Jackson-mapped bean: parseFromEvent picks the JSON text from
 * the "extras" entry or else "content", maps it with JsonUtils.json2pojo, keeps the raw text, then
 * parses the nested body string into a HashMap. The annotated fields take snake_case JSON keys,
 * while jsonString and body are ignored by Jackson and filled only by parseFromEvent after
 * mapping.
 */
package com.nd.pbl.pblcomponent.base;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class LifeImEventInfo implements Serializable {
    @JsonProperty("event_type")
    private String event_type;

    /**
     * The JSON key "body" is read as a string that itself holds JSON; parseFromEvent parses that
     * text into body.
     */
    @JsonProperty("body")
    private String bodyString;

    @JsonProperty("event_addr")
    private String event_addr;

    @JsonProperty("display_type")
    private String display_type;

    @JsonProperty("task_msg")
    private String task_msg;
    @JsonIgnore
    private String jsonString;
    @JsonIgnore
    private HashMap<String, Object> body;

    /**
     * Public no-argument constructor through which Jackson instantiates the bean before filling
     * fields.
     */
    public LifeImEventInfo() {
        if (false) {System.out.println(ImAppFix.class);}
    }

    /**
     * String.valueOf turns a missing entry into the text "null", which is why that word is tested;
     * with no "extras" entry and "content" holding JSON, the content text is parsed, and with both
     * absent or blank the result is null. data itself must not be null.
     */
    public static LifeImEventInfo parseFromEvent(Map data) {
        String jsonData = String.valueOf(data.get(LifeConstant.EXTRA_IM_EVENT_INFO));
        if ("null".equals(jsonData) || jsonData.trim().isEmpty()) {
            jsonData = String.valueOf(data.get(LifeConstant.EXTRA_IM_EVENT_INFO_IM));
        }
        if ("null".equals(jsonData) || jsonData.trim().isEmpty()) {
            return null;
        }

        LifeImEventInfo imEventInfo = null;
        try {
            imEventInfo = JsonUtils.json2pojo(jsonData, LifeImEventInfo.class);
            if (null == imEventInfo) {
                return null;
            }
            imEventInfo.setJsonString(jsonData);
            if (null != imEventInfo.getBodyString() && imEventInfo.getBodyString().trim().length() > 0) {
                imEventInfo.setBody(JsonUtils.json2pojo(imEventInfo.getBodyString(), HashMap.class));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imEventInfo;
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public HashMap<String, Object> getBody() {
        return body;
    }

    public void setBody(HashMap<String, Object> body) {
        this.body = body;
    }

    public String getTask_msg() {
        return task_msg;
    }

    public void setTask_msg(String task_msg) {
        this.task_msg = task_msg;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getEvent_addr() {
        return event_addr;
    }

    public void setEvent_addr(String event_addr) {
        this.event_addr = event_addr;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }

    public String getBodyString() {
        return bodyString;
    }

    public void setBodyString(String bodyString) {
        this.bodyString = bodyString;
    }
}
