/*
 * Payment result details nested inside a gift-send response: status and code strings, to_open and
 * exempt flags, a quick_pay number, a message and an order id. Jackson fills each field from its
 * snake_case key and skips unknown keys. For parceling, writeToParcel and the Parcel constructor
 * walk all nine fields in one fixed order, carrying the two booleans as single bytes.
 */
package com.nd.sdp.live.core.play.dao.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.BaseEntity;

/**
 * 礼物赠送请求 返回实体类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GiftSendRespContent extends BaseEntity {
    @JsonProperty("status_code")
    private String status_code;
    @JsonProperty("code")
    private String code;
    @JsonProperty("to_open")
    private boolean to_open;
    @JsonProperty("payment_channel")
    private String payment_channel;
    @JsonProperty("pay_type")
    private String pay_type;
    @JsonProperty("exempt")
    private boolean exempt;
    @JsonProperty("quick_pay")
    private long quick_pay;
    @JsonProperty("message")
    private String message;
    @JsonProperty("order_id")
    private String order_id;

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isTo_open() {
        return to_open;
    }

    public void setTo_open(boolean to_open) {
        this.to_open = to_open;
    }

    public String getPayment_channel() {
        return payment_channel;
    }

    public void setPayment_channel(String payment_channel) {
        this.payment_channel = payment_channel;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public boolean isExempt() {
        return exempt;
    }

    public void setExempt(boolean exempt) {
        this.exempt = exempt;
    }

    public long getQuick_pay() {
        return quick_pay;
    }

    public void setQuick_pay(long quick_pay) {
        this.quick_pay = quick_pay;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is status_code, code, to_open, payment_channel, pay_type, exempt,
        // quick_pay, message, order_id. The Parcel constructor reads in the same sequence, so
        // reordering or inserting a field on one side shifts every later read.
        dest.writeString(this.status_code);
        dest.writeString(this.code);
        // A Parcel stores a boolean here as one byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.to_open ? (byte) 1 : (byte) 0);
        dest.writeString(this.payment_channel);
        dest.writeString(this.pay_type);
        dest.writeByte(this.exempt ? (byte) 1 : (byte) 0);
        dest.writeLong(this.quick_pay);
        dest.writeString(this.message);
        dest.writeString(this.order_id);
    }

    public GiftSendRespContent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Reads the nine fields in the exact order writeToParcel wrote them.
     */
    protected GiftSendRespContent(Parcel in) {
        this.status_code = in.readString();
        this.code = in.readString();
        // Any nonzero byte reads as true, so a 1 written for to_open comes back true and a 0 comes
        // back false.
        this.to_open = in.readByte() != 0;
        this.payment_channel = in.readString();
        this.pay_type = in.readString();
        // The exempt flag is decoded the same way as to_open, from the byte written in its
        // matching position.
        this.exempt = in.readByte() != 0;
        this.quick_pay = in.readLong();
        this.message = in.readString();
        this.order_id = in.readString();
    }

    public static final Parcelable.Creator<GiftSendRespContent> CREATOR = new Parcelable.Creator<GiftSendRespContent>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public GiftSendRespContent createFromParcel(Parcel source) {
            return new GiftSendRespContent(source);
        }

        @Override
        public GiftSendRespContent[] newArray(int size) {
            return new GiftSendRespContent[size];
        }
    };
}
