/*
 * Static store shared by all form rows. It holds address pickers keyed by row position and one
 * pending image-added and one image-deleted listener. addDialog records each picker in both
 * collections, and clear releases every recorded picker before emptying them.
 * EnrollFromIntermediary reads each listener once and then sets it back to null.
 */
package com.nd.hy.android.enroll.adapter.holder.helper;

import android.util.SparseArray;

import com.nd.hy.android.enroll.adapter.holder.PictureViewHolder;
import com.nd.sdp.android.ele.addr.picker.common.tree.TreePicker;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class FormCacheHelper {

    /**
     * Keyed by row position; positions are also kept in locationTypePositions for clear.
     */
    private static SparseArray<TreePicker> dialogArray = new SparseArray<>();
    private static List<Integer> locationTypePositions = new ArrayList<>();
    private static PictureViewHolder.OnImageDeletedListener onImageDeletedListener;
    private static PictureViewHolder.OnImageAddListener onImageAddListener;

    public FormCacheHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void setOnImageDeletedListener(PictureViewHolder.OnImageDeletedListener onImageDeletedListener) {
        FormCacheHelper.onImageDeletedListener = onImageDeletedListener;
    }

    public static void setOnImageAddListener(PictureViewHolder.OnImageAddListener onImageAddListener) {
        FormCacheHelper.onImageAddListener = onImageAddListener;
    }

    public static PictureViewHolder.OnImageDeletedListener getOnImageDeletedListener() {
        return onImageDeletedListener;
    }

    public static PictureViewHolder.OnImageAddListener getOnImageAddListener() {
        return onImageAddListener;
    }

    public static SparseArray<TreePicker> getDialogArray() {
        return dialogArray;
    }

    /**
     * A repeated position replaces the picker in the array but is listed again, so clear then
     * calls clear twice on the newer picker.
     */
    public static void addDialog(int position, TreePicker addressPicker) {
        dialogArray.put(position, addressPicker);
        locationTypePositions.add(position);
    }

    /**
     * Walks the recorded positions and calls clear on each picker, then empties both collections
     * so the next form starts with none.
     */
    public static void clear() {
        for (Integer i : locationTypePositions) {
            TreePicker treePicker = dialogArray.get(i);
            treePicker.clear();
        }
        dialogArray.clear();
        locationTypePositions.clear();
    }
}
