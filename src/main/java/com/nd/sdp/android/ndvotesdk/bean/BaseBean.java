/*
 * Serves as a Serializable base for data beans whose Jackson deserialization skips unknown JSON
 * properties, and carries one untyped extra object that callers attach and read back.
 */
package com.nd.sdp.android.ndvotesdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * Bean的基类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseBean implements Serializable {

    private static final long serialVersionUID = 5607117804420986093L;

    private Object mExtObject;

    public BaseBean() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public Object getExtObject() {
        return mExtObject;
    }

    public void setExtObject(Object extObject) {
        mExtObject = extObject;
    }

}
