/*
 * Horizontal image strip that owns a list of ImageEntity objects and serves as the worker behind
 * its ImageDisplayAdapter. The adapter reports add, remove and preview taps here, and each change
 * to the list is pushed back with updateData. Choosing opens the photo picker with the current
 * local paths as its selection. The host must forward the picker's result to onRcvImageResult,
 * which rebuilds the local part of the list. Five is the overall image limit.
 */
package com.nd.sdp.live.impl.base.uploadbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.impl.base.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageUploadBar extends LinearLayout implements IImageUploadBarWorker{
    private RecyclerView container;
    /**
     * At first this list is shared with the adapter by reference; setData and onRcvImageResult
     * replace it and hand the new list to the adapter.
     */
    private List<ImageEntity> imageArray = new ArrayList<>();
    private ImageDisplayAdapter mAdapter;

    public ImageUploadBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ImageUploadBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ImageUploadBar(Context context) {
        super(context);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.live_common_layout_upload_img, this, true);
        container = (RecyclerView) findViewById(R.id.rv_upload_bar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        container.setLayoutManager(linearLayoutManager);

        // Same limit as the 5 used in getMaxSelectSize.
        int max = 5;
        mAdapter = new ImageDisplayAdapter(getContext(), max, imageArray, this);
        container.setAdapter(mAdapter);
    }

    public void setData(List<ImageEntity> list) {
        this.imageArray = list;
        mAdapter.updateData(list);
    }

    public void onRcvImageResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            List<ImageEntity> tempArray = new ArrayList<>();
            // Uploaded images are kept and every local one is dropped; the picker's URIs then
            // become the whole local set, appended after the uploaded ones.
            for (ImageEntity obj : imageArray) {
                if (!obj.isLocal()) {
                    tempArray.add(obj);
                }
            }
            this.imageArray = tempArray;
            // If the extra is missing, the list has lost its local images and the adapter is
            // given that list before returning.
            PhotoPickerResult result = data.getParcelableExtra("SELECTED_PHOTOS_V2");
            if (result == null || result.getUriList() == null) {
                mAdapter.updateData(imageArray);
                return;
            }

            for (Uri fileUri : result.getUriList()) {
                ImageEntity entity = new ImageEntity();
                entity.setFilePath(fileUri);
                imageArray.add(entity);
            }
            mAdapter.updateData(imageArray);
        }
    }

    @Override
    public void startChooseImage() {
        if (getThisContext() instanceof Activity) {
            // The picker limit leaves room for the uploaded images, the current local paths are
            // passed as its selection, and 8001 is the request code.
            SmartLiveSDPManager.instance.startPhotoPicker((Activity) getThisContext(), getMaxSelectSize(), getSelectedImageArray(), 8001);
        }
    }

    public Context getThisContext() {
        Context context = StyleUtils.contextWrapperToActivity(getContext());
        // Falls back to the view's own context when no Activity can be unwrapped; in that case
        // startChooseImage does nothing.
        if (context == null) {
            context = getContext();
        }
        return context;
    }

    @Override
    public void removeImage(ImageEntity entity) {
        // Matches by identity and stops right after the removal, so the loop never continues over
        // the changed list.
        for(ImageEntity i : imageArray){
            if (i == entity){
                imageArray.remove(i);
                break;
            }
        }
        mAdapter.updateData(imageArray);
    }

    @Override
    public void displayImage(ImageEntity entity) {
        ImagePreviewActivity.startThisActivity(getThisContext(), entity.getDisplayPath());
    }

    private int getMaxSelectSize(){
        int count = 0;
        for(ImageEntity entity : imageArray){
            if (!entity.isLocal()) {
                count ++;
            }
        }
        // With 2 uploaded images, the picker may return up to 3.
        return 5 - count;
    }

    private ArrayList<String> getSelectedImageArray(){
        ArrayList<String> stringArrayList = new ArrayList<>();
        for (ImageEntity entity : imageArray){
            if (entity.isLocal()) {
                stringArrayList.add(entity.getFilePath());
            }
        }
        return stringArrayList;
    }

    public List<ImageEntity> getImageEntityArray() {
        // Returns the list itself, not a copy; a later replacement by setData or onRcvImageResult
        // leaves the caller holding the old one.
        return imageArray;
    }

    //是否可以添加图片
    public void setAddImageEnable(boolean b){
        mAdapter.setAddImageEnable(b);
    }
}
