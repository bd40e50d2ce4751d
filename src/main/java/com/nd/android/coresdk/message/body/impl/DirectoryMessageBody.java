/*
 * Directory body: a directory element whose src, name and url attributes fill dentryId, name and
 * url. It has content type directory/xml and XML encoding from BaseXmlBody.
 */
package com.nd.android.coresdk.message.body.impl;

import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlAttribute;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 目录消息
 */
@XmlSerializable(root = "directory")
public class DirectoryMessageBody extends BaseXmlBody {
    /**
     * These are constant strings, which lets them serve as annotation values on the fields below.
     */
    private final String srcAttrName = "src";
    private final String nameAttrName = "name";
    private final String urlAttrName = "url";

    @XmlAttribute(name = srcAttrName)
    private String dentryId;

    @XmlAttribute(name = nameAttrName)
    private String name;

    @XmlAttribute(name = urlAttrName)
    private String url;

    public DirectoryMessageBody(){
        mContentType = "directory/xml";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getDentryId() {
        return dentryId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
