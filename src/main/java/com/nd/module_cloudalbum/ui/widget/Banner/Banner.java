package com.nd.module_cloudalbum.ui.widget.Banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.module_cloudalbum.sdk.bean.PilotBanner;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;

import java.util.List;

/**
 * The pilot (series) album's banners above its photo list: a tap on a banner asks for photos to add
 * for it (the listener hears which); a long press closes it.
 */
public class Banner extends LinearLayout {

    public interface BannerCloseListener {
        /** Photos are to be added for the banner at the position. */
        void notifyUploadClosed(int position);

        /** The user closed a banner. */
        void notifyManualClosed();
    }

    private BannerCloseListener mListener;
    private AlbumOwner mAlbumOwner;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void initData(List<PilotBanner> banners, String bizContextId) {
        removeAllViews();
        for (int i = 0; i < banners.size(); i++) {
            final int position = i;
            final ImageView view = new ImageView(getContext());
            view.setAdjustViewBounds(true);
            PilotBanner banner = banners.get(i);
            if (banner.getBanner() != null && !TextUtils.isEmpty(banner.getBanner().getSrc())) {
                ImageUtils.showImage(view, CommonUtils.getImageNormalUrl(banner.getBanner().getSrc()));
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.notifyUploadClosed(position);
                    }
                }
            });
            view.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    removeView(view);
                    if (mListener != null) {
                        mListener.notifyManualClosed();
                    }
                    return true;
                }
            });
            addView(view);
        }
    }

    /** The owner the banners' photos are added for. */
    public void setmAlbumOwner(AlbumOwner albumOwner) {
        mAlbumOwner = albumOwner;
    }

    public void setBannerCloseListener(BannerCloseListener listener) {
        mListener = listener;
    }

    public void releaseBannerCloseListener() {
        mListener = null;
    }
}
