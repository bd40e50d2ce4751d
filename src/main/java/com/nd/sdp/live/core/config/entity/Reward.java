/*
 * Holds one reward option read from JSON: its type text, an order value and an on/off status.
 * getType does not return the stored text. It maps the text through the nested Type enum to that
 * entry's number, written as a string, so "flower" becomes "1", "emoney" becomes "2" and "gift"
 * becomes "3". Any other text, including null, becomes an empty string.
 */
package com.nd.sdp.live.core.config.entity;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class Reward implements Serializable {

    @JsonProperty("type")
    private String type; //flower, emoney, gift
    @JsonProperty("order")
    private long order; //排序
    @JsonProperty("status")
    private boolean status; //true打开，false关闭

    public Reward() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Each test calls equals on the enum's text with the stored type as the argument, so a null
     * type does not throw. Matching is case-sensitive, so "Gift" and null both fall through to "".
     */
    public String getType() {
        return Type.flower.getText().equals(type) ? Type.flower.getValue() + "" : (
                Type.emoney.getText().equals(type) ? Type.emoney.getValue() + "" : (
                        Type.gift.getText().equals(type) ? Type.gift.getValue() + "" : ""
                ));
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    /**
     * Returns the flag read from the JSON key "status"; true means the reward is switched on.
     */
    public boolean isOpen() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Pairs each reward type's text with the number that getType reports for it.
     */
    public enum Type {
        flower("flower",1), //鲜花
        emoney("emoney",2), //赠款
        gift("gift",3);     //礼物

        Type(String _text, long _value) {
            text = _text;
            value = _value;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        String text;
        long value;

        public String getText() {
            return text;
        }

        public long getValue() {
            return value;
        }
    }
}
