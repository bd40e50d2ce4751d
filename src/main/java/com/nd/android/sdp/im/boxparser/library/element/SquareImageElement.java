package com.nd.android.sdp.im.boxparser.library.element;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.ImageUrlGetter;
import com.nd.android.sdp.im.boxparser.library.OnImageClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.jsoup.nodes.Element;

import java.util.ArrayList;

/**
 * A cell's image, as high as it is wide: its src (through the config's url getter) is loaded
 * once the element is attached, with the given colour while loading or failing; a tap goes to
 * the config's image click.
 */
public class SquareImageElement extends ImageView implements View.OnClickListener {

    protected String url;
    private final String mSrc;
    private final int mDefaultColor;

    public SquareImageElement(Context context, Element element, int defaultColor) {
        super(context);
        mSrc = element.attr("src");
        url = mSrc;
        mDefaultColor = defaultColor;
        setScaleType(ScaleType.CENTER_CROP);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ImageUrlGetter getter = Config.getConfig(this).getImageUrlGetter();
        if (getter != null && !TextUtils.isEmpty(mSrc)) {
            url = getter.getImageUrl(mSrc, getWidth());
        }
        loadCircleImage(mDefaultColor);
    }

    /** Loads the image as it is (a circle in {@link CircleImageElement}). */
    protected void loadCircleImage(int defaultColor) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(new ColorDrawable(defaultColor))
                .showImageOnLoading(new ColorDrawable(defaultColor))
                .showImageForEmptyUri(new ColorDrawable(defaultColor))
                .build();
        ImageLoader.getInstance().displayImage(url, this, options);
    }

    @Override
    public void onClick(View v) {
        OnImageClick onImageClick = Config.getConfig(this).getOnImageClick();
        if (onImageClick != null) {
            ArrayList<String> urls = new ArrayList<>();
            urls.add(url);
            onImageClick.onClick(0, urls);
        }
    }
}
