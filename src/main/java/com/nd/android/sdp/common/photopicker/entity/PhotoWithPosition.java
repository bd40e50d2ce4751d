/*
 * Pairs a Photo with an integer position and a selected flag that starts as true. The drag adapter
 * shows its overlay on an entry while isSelect is false.
 */
package com.nd.android.sdp.common.photopicker.entity;

import com.nd.sdp.imapp.fix.ImAppFix;

public class PhotoWithPosition {
    public Photo photo;
    public int position;
    public boolean isSelect = true;

    public PhotoWithPosition(Photo photo, int position) {
        this.photo = photo;
        this.position = position;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setSelect(boolean isSelect){
        this.isSelect = isSelect;
    }
}
