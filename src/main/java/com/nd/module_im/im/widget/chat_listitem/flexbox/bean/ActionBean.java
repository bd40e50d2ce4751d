/*
 * Holds a JSON action made of a component name, a link and a request payload (url, method and a
 * data object), mapped by Jackson annotations, and skips unknown JSON fields when reading. parse
 * builds an instance from a raw string, and toJson writes the current fields back out, both
 * through the JackJsonParser helper.
 */
package com.nd.module_im.im.widget.chat_listitem.flexbox.bean;

import android.support.annotation.Keep;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;

@Keep
@JsonIgnoreProperties(ignoreUnknown=true)
public class ActionBean {
    @JsonProperty("cmp")
    private String cmp;
    @JsonProperty("link")
    private String link;
    @JsonProperty("payload")
    private PayloadBean payload;

    public ActionBean() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The request part of the action. Its data field stays a generic fastjson object, so its
     * fields are not mapped to a fixed type.
     */
    public static class PayloadBean {
        @JsonProperty("url")
        private String url;
        @JsonProperty("method")
        private String method;
        @JsonProperty("data")
        private JSONObject data;

        public PayloadBean() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public JSONObject getData() {
            return data;
        }

        public void setData(JSONObject data) {
            this.data = data;
        }
    }

    public PayloadBean getPayload() {
        return payload;
    }

    public String getLink() {
        return link;
    }

    public String getCmp() {
        return cmp;
    }

    /**
     * Returns null when the parser throws IOException. The stack trace is printed and no exception
     * reaches the caller, so callers must check the result for null.
     */
    public static ActionBean parse(String rawMsg){
        ActionBean responseResult = null;
        JackJsonParser jackJsonParser = new JackJsonParser();
        try {
            responseResult = jackJsonParser.parseObject(rawMsg, ActionBean.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseResult;
    }

    /**
     * Unlike parse, a serialization failure reaches the caller as JsonProcessingException.
     */
    public String toJson() throws JsonProcessingException {
        return new JackJsonParser().parseJson(this);
    }
}
