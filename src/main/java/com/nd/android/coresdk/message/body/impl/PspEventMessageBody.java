/*
 * Event body: an event element with eventkey and name child tags and content type event/xml.
 * setData fills both values.
 */
package com.nd.android.coresdk.message.body.impl;

import com.nd.android.coresdk.message.messageSender.impl.DefaultMessageSender;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlAttribute;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;
import com.nd.sdp.imapp.fix.ImAppFix;

@XmlSerializable(root="event")
public class PspEventMessageBody extends BaseXmlBody {
    @XmlAttribute(parent = "event", tag = "eventkey")
    private String eventKey;

    @XmlAttribute(parent = "event", tag ="name")
    private String name;

    public PspEventMessageBody() {
        mContentType = "event/xml";
        // The body is not saved to the database and not shown in the conversation, but still asks
        // for feedback. It carries a DefaultMessageSender from construction, which setSender
        // cannot clear with null.
        mIsNeedSaveDb = false;
        mIsNeedFeedback = true;
        mIsNeedShowInConversation = false;
        mSender = new DefaultMessageSender();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 设置菜单数据
     * @param name 事件名称
     * @param eventKey 事件key
     */
    public void setData(String name, String eventKey){
        this.name = name;
        this.eventKey = eventKey;
    }

    public String getName(){
        return this.name;
    }

    public String getEventKey(){
        return  eventKey;
    }
}
