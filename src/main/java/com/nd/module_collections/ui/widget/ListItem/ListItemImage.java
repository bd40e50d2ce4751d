package com.nd.module_collections.ui.widget.ListItem;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.activity.CollectionsImageDetailActivity;
import com.nd.module_collections.ui.utils.CsUrlUtils;
import com.nd.module_collections.ui.utils.img.ImageUtils;

public class ListItemImage extends ListItemBase {
    public static final String PRE_HTTP = "http://";
    public static final String PRE_HTTPS = "https://";

    public ImageView ivImageView;
    protected ImageView mImgGifIcon;

    public ListItemImage(final Context context) {
        super(context);
    }



    @Override
    public void initView(final Context context) {
        getLayoutInflater(context).inflate(R.layout.listitem_collections_image, this, true);
        this.ivImageView = (ImageView) findViewById(R.id.iv_collections_item_image);
        this.mImgGifIcon = (ImageView) findViewById(R.id.imgGifIcon);
        super.initView(context);
    }

    @Override
    public void setData(final Favorite favorite, final boolean isVisibleDivider, final boolean isShowCheckBox) {
        super.setData(favorite, isVisibleDivider, isShowCheckBox);
        if (favorite.content != null) {
            // A null mime counts as not GIF; any mime containing "gif", such as "image/gif", shows
            // the badge.
            boolean isGif = favorite.content.mime != null && favorite.content.mime.contains("gif");
            if (isGif) {
                this.mImgGifIcon.setVisibility(VISIBLE);
            } else {
                this.mImgGifIcon.setVisibility(GONE);
            }
            if (!favorite.content.image.startsWith(ListItemImage.PRE_HTTP) && !favorite.content.image.startsWith(ListItemImage.PRE_HTTPS)) {
                String thumbUri = CsUrlUtils.getImageNormalUrl(favorite.content.image, 480);
                ImageUtils.showImage(this.ivImageView, thumbUri);
            } else {
                ImageUtils.showImage(this.ivImageView, favorite.content.image);
            }
        }

    }

    @Override
    public void setClickListener(final Fragment fragment, final int position) {
        final Favorite favorite = getData();
        final Intent intent = new Intent(getContext(), CollectionsImageDetailActivity.class);
        intent.putExtra(EXTRA_FAVORITE, favorite);
        intent.putExtra(EXTRA_POSITION, position);
        // The result returns to the fragment under REQUEST_CODE_DETAIL, as for the audio row.
        fragment.startActivityForResult(intent, REQUEST_CODE_DETAIL);
    }
}
