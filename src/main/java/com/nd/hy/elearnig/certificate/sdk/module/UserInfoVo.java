package com.nd.hy.elearnig.certificate.sdk.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * What the certificate service keeps of a user for applications: real name, identity card (and
 * whether it is a domestic "1" or overseas "2" one), photo and where paper certificates go.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfoVo implements Serializable {

    @JsonProperty("name")
    private String name;
    @JsonProperty("id_card")
    private String idCard;
    @JsonProperty("id_card_area")
    private String idCardArea;
    @JsonProperty("photo_id")
    private String photoId;
    @JsonProperty("photo_url")
    private String photoUrl;
    @JsonProperty("receiver_name")
    private String receiverName;
    @JsonProperty("receiver_phone")
    private String receiverPhone;
    @JsonProperty("receiver_phone_area")
    private String receiverPhoneArea;
    @JsonProperty("receiver_address_detail")
    private ReceiverAddressDetailVo receiverAddressDetailVo;

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardArea() {
        return idCardArea;
    }

    public String getPhotoId() {
        return photoId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getReceiverPhoneArea() {
        return receiverPhoneArea;
    }

    public ReceiverAddressDetailVo getReceiverAddressDetailVo() {
        return receiverAddressDetailVo;
    }
}
