/*
 * Shows one burn-marked gallery image and keeps an extra overlay view in step with the base image
 * holder's lifecycle: each bind hands the overlay the message id, conversation id and thumbnail
 * Uri, an image load failure is forwarded to it, and recycling the page recycles it too.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.holder;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.GalleryImage_Burn;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.view.BurnImgExternalView;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImagePageHolder;

public class GalleryImagePageHolder_Burn extends GalleryImagePageHolder<GalleryImage_Burn> {

    private BurnImgExternalView mBurnImgExternalView;

    public GalleryImagePageHolder_Burn(@NonNull View itemView, ViewGroup parent) {

        super(itemView, parent);

        // Found by id inside the item layout, so that layout needs a biev_ext_view view.
        mBurnImgExternalView = (BurnImgExternalView) itemView.findViewById(R.id.biev_ext_view);
    }

    @Override
    public void bindData(GalleryImage_Burn data) {

        super.bindData(data);

        // Base binding runs first, then the overlay gets both ids plus the data's thumbnail Uri
        // field.
        mBurnImgExternalView.setData(data.getLocalMsgId(), data.getConversationId(), data.thumbUri);
    }

    @Override
    protected void onImageLoadFailed(Exception e) {
        super.onImageLoadFailed(e);
        if (mBurnImgExternalView != null) {
            mBurnImgExternalView.onImageLoadFailed();
        }
    }

    @Override
    public void recycle() {
        super.recycle();
        if (mBurnImgExternalView != null) {
            mBurnImgExternalView.recycle();
        }
    }
}
