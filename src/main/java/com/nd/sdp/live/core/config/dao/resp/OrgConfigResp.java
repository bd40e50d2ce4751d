/*
 * Maps an organization's live configuration from JSON with Jackson, ignoring unknown keys, and
 * exposes each property through plain getters and setters. Numeric flags are held as longs.
 * Several chatroom fields carry initializer defaults that stay in place when the server omits
 * them. Two helpers add logic: one rebuilds the slot-time list with three fixed hour windows, and
 * one treats a positive live limit as registration. GetOrgConfigDao takes instances from the
 * config field of a login response.
 */
package com.nd.sdp.live.core.config.dao.resp;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.config.entity.ChatRoomBean;
import com.nd.sdp.live.core.config.entity.Reward;
import com.nd.sdp.live.core.config.entity.ShareBean;
import com.nd.sdp.live.core.play.entity.SlotTimes;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.util.ArrayList;
import java.util.List;

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrgConfigResp extends MarsNetEntity {
    /**
     * A primitive field with no initializer reads 0 (or false) when its key is missing, so a sent
     * 0 cannot be told apart from an absent key.
     */
    @JsonProperty("id")
    private long id;

    @JsonProperty("object_id")
    private String object_id;

    @JsonProperty("object_name")
    private String object_name;

    @JsonProperty("type")
    private String type;

    @JsonProperty("if_recommend")
    private long if_recommend;

    @JsonProperty("pc_url")
    private String pc_url;

    @JsonProperty("ios_url")
    private String ios_url;

    @JsonProperty("android_url")
    private String android_url;

    @JsonProperty("pc_web_url")
    private String pc_web_url;

    @JsonProperty("mobile_web_url")
    private String mobile_web_url;

    @JsonProperty("status")
    private long status;

    @JsonProperty("pc_web_guest")
    private long pc_web_guest;

    @JsonProperty("show_num")
    private long show_num;

    @JsonProperty("share")
    private ShareBean share;

    @JsonProperty("rewards")
    private List<Reward> rewards;

    @JsonProperty("form_audit")
    private long form_audit;

    @JsonProperty("form_auditors")
    private List<String> form_auditors;

    @JsonProperty("live_model")
    private List<LiveModel> live_model;

    /**
     * Read by isOrgRegister. Only a value above zero counts as registered.
     */
    @JsonProperty("live_limit")
    private long live_limit;

    /**
     * Unlike the -1 values in GetOrgConfigDao.OrgConfig, this field and debug_watch_limit read 0
     * when the JSON omits them.
     */
    @JsonProperty("live_watch_limit")
    private long live_watch_limit;

    @JsonProperty("debug_watch_limit")
    private long debug_watch_limit;

    @JsonProperty("extend_info")
    private com.nd.sdp.live.core.config.entity.extend_info extend_info;

    /**
     * Hour windows sent by the server. The list is null when the key is omitted, and
     * returnDefaultSlotTimes replaces it completely.
     */
    @JsonProperty("live_slot_times")
    private List<SlotTimes> live_slot_times;

    @JsonProperty("default_replay_status")
    private boolean default_replay_status;

    //ChatRoom
    @JsonProperty("chatroom")
    private ChatRoomBean chatroom;

    // chatroom 中的参数
    @JsonProperty("chatroom_status")
    private long chatroom_status = 1;

    /**
     * Jackson sets only properties present in the input, so these initializers act as defaults
     * when the key is absent: message limiting off, msg_frequency -1, and the VIP and grade
     * display flags on.
     */
    @JsonProperty("if_limit_msg")
    private long if_limit_msg = 0;

    @JsonProperty("msg_frequency")
    private long msg_frequency = -1;

    @JsonProperty("if_show_vip")
    private long if_show_vip = 1;

    @JsonProperty("if_show_grade")
    private long if_show_grade = 1;

    /**
     * A missing key leaves 0 here, while OrgConfig.PRODUCT_TYPE starts at 1.
     */
    @JsonProperty("product_type")
    private long product_type;


    //服务器时间
    @JsonProperty("server_time")
    private long server_time;


    /**
     * The extend_info type has a lowercase name and is written fully qualified rather than
     * imported.
     */
    public com.nd.sdp.live.core.config.entity.extend_info getExtend_info() {
        return extend_info;
    }

    public void setExtend_info(com.nd.sdp.live.core.config.entity.extend_info extend_info) {
        this.extend_info = extend_info;
    }

    public long getProduct_type() {
        return product_type;
    }

    public void setProduct_type(long product_type) {
        this.product_type = product_type;
    }

    public ChatRoomBean getChatroom() {
        return chatroom;
    }

    public void setChatroom(ChatRoomBean chatroom) {
        this.chatroom = chatroom;
    }

    public long getId() {
        return id;
    }

    public long getShow_num() {
        return show_num;
    }

    public void setShow_num(long show_num) {
        this.show_num = show_num;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public String getObject_name() {
        return object_name;
    }

    public void setObject_name(String object_name) {
        this.object_name = object_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPc_url() {
        return pc_url;
    }

    public void setPc_url(String pc_url) {
        this.pc_url = pc_url;
    }

    public String getIos_url() {
        return ios_url;
    }

    public void setIos_url(String ios_url) {
        this.ios_url = ios_url;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    public String getPc_web_url() {
        return pc_web_url;
    }

    public void setPc_web_url(String pc_web_url) {
        this.pc_web_url = pc_web_url;
    }

    public String getMobile_web_url() {
        return mobile_web_url;
    }

    public void setMobile_web_url(String mobile_web_url) {
        this.mobile_web_url = mobile_web_url;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public long getPc_web_guest() {
        return pc_web_guest;
    }

    public void setPc_web_guest(long pc_web_guest) {
        this.pc_web_guest = pc_web_guest;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public long getForm_audit() {
        return form_audit;
    }

    public void setForm_audit(long form_audit) {
        this.form_audit = form_audit;
    }

    public List<String> getForm_auditors() {
        return form_auditors;
    }

    public void setForm_auditors(List<String> form_auditors) {
        this.form_auditors = form_auditors;
    }

    public List<Reward> getRewards() {
        return rewards;
    }

    public void setRewards(List<Reward> rewards) {
        this.rewards = rewards;
    }

    public long getLive_limit() {
        return live_limit;
    }

    public void setLive_limit(long live_limit) {
        this.live_limit = live_limit;
    }

    public List<SlotTimes> getLive_slot_times() {
        return live_slot_times;
    }

    public void setLive_slot_times(List<SlotTimes> live_slot_times) {
        this.live_slot_times = live_slot_times;
    }

    public long getLive_watch_limit() {
        return live_watch_limit;
    }

    public void setLive_watch_limit(long live_watch_limit) {
        this.live_watch_limit = live_watch_limit;
    }

    public long getDebug_watch_limit() {
        return debug_watch_limit;
    }

    public void setDebug_watch_limit(long debug_watch_limit) {
        this.debug_watch_limit = debug_watch_limit;
    }

    public boolean isDefault_replay_status() {
        return default_replay_status;
    }

    public void setDefault_replay_status(boolean default_replay_status) {
        this.default_replay_status = default_replay_status;
    }

    public List<LiveModel> getLive_model() {
        return live_model;
    }

    public void setLive_model(List<LiveModel> live_model) {
        this.live_model = live_model;
    }

    /**
     * Builds a fresh list on every call and stores it in the field before returning it, so the
     * getter returns the same list.
     */
    public List<SlotTimes> returnDefaultSlotTimes() {
        // Assigning the field rather than a local discards any list read from JSON, so later
        // getLive_slot_times calls see only these defaults.
        live_slot_times = new ArrayList<>();
        // Each window is order, start hour and end hour. Order 0 spans 0–24, order 1 spans 0–14
        // and order 2 spans 10–24, so the last two overlap from hour 10 to 14.
        SlotTimes sdtime1 = new SlotTimes();
        sdtime1.setOrder(0);
        sdtime1.setStart(0);
        sdtime1.setEnd(24);
        live_slot_times.add(sdtime1);

        SlotTimes sdtime2 = new SlotTimes();
        sdtime2.setOrder(1);
        sdtime2.setStart(0);
        sdtime2.setEnd(14);
        live_slot_times.add(sdtime2);

        SlotTimes sdtime3 = new SlotTimes();
        sdtime3.setOrder(2);
        sdtime3.setStart(10);
        sdtime3.setEnd(24);
        live_slot_times.add(sdtime3);

        return live_slot_times;
    }

    /**
     * Returns true only for live_limit strictly greater than zero. A limit of 5 gives true, while
     * 0 (also the value when the key is missing) and -1 give false.
     */
    public boolean isOrgRegister() {
        if (live_limit > 0) {
            return true;
        } else {
            return false;
        }
    }

    public long getIf_recommend() {
        return if_recommend;
    }

    public void setIf_recommend(long if_recommend) {
        this.if_recommend = if_recommend;
    }

    public long getChatroom_status() {
        return chatroom_status;
    }

    public void setChatroom_status(long chatroom_status) {
        this.chatroom_status = chatroom_status;
    }

    public long getIf_limit_msg() {
        return if_limit_msg;
    }

    public void setIf_limit_msg(long if_limit_msg) {
        this.if_limit_msg = if_limit_msg;
    }

    /**
     * Defaults to -1 when the server sends no msg_frequency, so a negative value means no
     * frequency came with the config.
     */
    public long getMsg_frequency() {
        return msg_frequency;
    }

    public void setMsg_frequency(long msg_frequency) {
        this.msg_frequency = msg_frequency;
    }

    public long getIf_show_vip() {
        return if_show_vip;
    }

    public void setIf_show_vip(long if_show_vip) {
        this.if_show_vip = if_show_vip;
    }

    public long getIf_show_grade() {
        return if_show_grade;
    }

    public void setIf_show_grade(long if_show_grade) {
        this.if_show_grade = if_show_grade;
    }

    /**
     * Holds the server's timestamp from the payload, not local time; it stays 0 when the key is
     * missing.
     */
    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }
}
