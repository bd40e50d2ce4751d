/*
 * Holds the images of a rich message body: it is serialized as XML with a div root, and each img
 * tag under that div maps to one ImageBody in the list.
 */
package com.nd.android.im.tmalarm.ui.business.message;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlObject;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 以 xml 方式序列化，div 下的 img 标签映射为图片列表
 */
@XmlSerializable(root = "div")
public class RichBody {

    @XmlObject(parent = "div", tag = "img")
    private List<ImageBody> mImageBodies = new ArrayList<>();

    public RichBody() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns a fresh copy on every call, so callers may change the list without touching the
     * field; a null field gives an empty list, never null.
     */
    @NonNull
    public List<ImageBody> getImageBodies() {
        return mImageBodies == null ? new ArrayList<>() : new ArrayList<ImageBody>(mImageBodies);
    }
}
