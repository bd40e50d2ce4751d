/*
 * Wraps a SignPointData together with two int codes, viewType and type. Each value is set
 * separately through its setter. A new instance starts with both codes at 0 and the data at null,
 * and nothing links the codes to the data.
 */
package com.nd.hy.android.lesson.data;

import com.nd.hy.android.lesson.data.model.SignPointData;
import com.nd.sdp.imapp.fix.ImAppFix;

public class SignPointViewTypeData {

    /**
     * The setters do not check the value, so any int, including a negative one, is kept as given.
     */
    private int viewType;
    private SignPointData signPointData;
    private int type;
    public SignPointViewTypeData(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public SignPointData getSignPointData() {
        return signPointData;
    }

    public void setSignPointData(SignPointData signPointData) {
        this.signPointData = signPointData;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
