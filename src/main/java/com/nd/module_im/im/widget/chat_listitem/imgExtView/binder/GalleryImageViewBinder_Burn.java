/*
 * Binds image pages for GalleryImage_Burn items with the burn image layout and holder. It keeps
 * the recall handling inherited from ChatGalleryImageViewBinder.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.binder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.holder.GalleryImagePageHolder_Burn;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.GalleryImage_Burn;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImagePageHolder;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 图片类型的ViewBinder
 */
public class GalleryImageViewBinder_Burn extends ChatGalleryImageViewBinder<GalleryImage_Burn> {

    public GalleryImageViewBinder_Burn() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public GalleryImagePageHolder_Burn onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.im_chat_ui_gallery_page_image_burn, parent, false);
        return new GalleryImagePageHolder_Burn(view, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryImagePageHolder<GalleryImage_Burn> holder, GalleryImage_Burn galleryImage) {
        // The parent bind runs first and installs this page's recall listener; the item is then
        // bound on the holder.
        super.onBindViewHolder(holder, galleryImage);
        holder.bindData(galleryImage);
    }
}
