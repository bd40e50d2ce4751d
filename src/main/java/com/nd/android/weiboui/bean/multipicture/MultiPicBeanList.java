/*
 * Serializable wrapper around a list of MultiPicBean, so the whole list can travel as a single
 * serialized object.
 */
package com.nd.android.weiboui.bean.multipicture;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

/**
 * 多图微博使用的Bean的List,用于序列化传递
 *
 */
public class MultiPicBeanList implements Serializable {

    private static final long serialVersionUID = -8470942447943476812L;

    /**
     * MultiPicBean的List
     */
    private List<MultiPicBean> multiPicBeans;

    public MultiPicBeanList() {
        super();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getMultiPicBeans.
     */
    public MultiPicBeanList(List<MultiPicBean> multiPicBeans) {
        this.multiPicBeans = multiPicBeans;
    }

    public List<MultiPicBean> getMultiPicBeans() {
        return multiPicBeans;
    }

    public void setMultiPicBeans(List<MultiPicBean> multiPicBeans) {
        this.multiPicBeans = multiPicBeans;
    }
}
