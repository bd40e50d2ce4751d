package com.nd.module_cloudalbum.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.nd.android.sdp.im.common.emotion.library.view.SquareImageView;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;

/**
 * 缩略图布局: the photos as square cells of a grid, with the select mode's check box.
 */
public class WorksAdapterThumbnail implements IWorksAdapter {

    @Override
    public WorksViewHolder onCreateViewHolder(ViewGroup parent, WorksAdapter.OnInteractionItemCheckListener listener) {
        return new ThumbnailHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cloudalbum_thumbnail_item, parent, false));
    }

    static class ThumbnailHolder extends WorksViewHolder {
        private final SquareImageView ivPhoto;
        private final CheckBox cbSelected;

        ThumbnailHolder(View itemView) {
            super(itemView);
            ivPhoto = (SquareImageView) itemView.findViewById(R.id.iv_photo);
            cbSelected = (CheckBox) itemView.findViewById(R.id.cb_selected);
        }

        @Override
        public void setPhoto(Context context, AlbumOwner owner, PhotoExt photoExt, boolean inSelectModel,
                             boolean isChecked, String groupId) {
            super.setPhoto(context, owner, photoExt, inSelectModel, isChecked, groupId);
            Photo photo = photoExt.getPhoto();
            if (photo != null && photo.getImage() != null && !TextUtils.isEmpty(photo.getImage().getSrc())
                    && !photo.getImage().getSrc().equals(ivPhoto.getTag())) {
                ImageUtils.showImage(ivPhoto, CommonUtils.getImageNormalUrl(photo.getImage().getSrc(), CommonUtils.DEFAULT_THUMB_SIZE));
                ivPhoto.setTag(photo.getImage().getSrc());
            } else if (photo == null || photo.getImage() == null || TextUtils.isEmpty(photo.getImage().getSrc())) {
                ivPhoto.setImageDrawable(null);
                ivPhoto.setTag(null);
            }
            cbSelected.setVisibility(inSelectModel ? View.VISIBLE : View.GONE);
            cbSelected.setChecked(inSelectModel && isChecked);
        }
    }
}
