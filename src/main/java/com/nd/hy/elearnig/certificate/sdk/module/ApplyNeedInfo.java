package com.nd.hy.elearnig.certificate.sdk.module;

import java.io.Serializable;

/**
 * What the apply form hands to the submitting dialog: the certificate, the applicant's entries, the
 * photo (a newly picked one as photoValue, the kept one as photo id/url) and the receiver's data.
 */
public class ApplyNeedInfo implements Serializable {

    private CertificateDetailVo certificateDetailVo;
    private String personId;
    private String idCardArea;
    private String realName;
    private String photoValue;
    private String photoId;
    private String photoUrl;
    private String receiverName;
    private String phoneNum;
    private String receiverPhoneArea;
    private String address;
    private ReceiverAddressDetailVo receiverAddressDetailVo;

    public CertificateDetailVo getCertificateDetailVo() {
        return certificateDetailVo;
    }

    public void setCertificateDetailVo(CertificateDetailVo certificateDetailVo) {
        this.certificateDetailVo = certificateDetailVo;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getIdCardArea() {
        return idCardArea;
    }

    public void setIdCardArea(String idCardArea) {
        this.idCardArea = idCardArea;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhotoValue() {
        return photoValue;
    }

    public void setPhotoValue(String photoValue) {
        this.photoValue = photoValue;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getReceiverPhoneArea() {
        return receiverPhoneArea;
    }

    public void setReceiverPhoneArea(String receiverPhoneArea) {
        this.receiverPhoneArea = receiverPhoneArea;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public ReceiverAddressDetailVo getReceiverAddressDetailVo() {
        return receiverAddressDetailVo;
    }

    public void setReceiverAddressDetailVo(ReceiverAddressDetailVo receiverAddressDetailVo) {
        this.receiverAddressDetailVo = receiverAddressDetailVo;
    }
}
