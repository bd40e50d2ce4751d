package com.nd.sdp.ele.android.reader.image;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.ele.android.reader.core.listener.OnFormatConvertListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.core.model.Page;
import com.nd.sdp.ele.android.reader.core.widget.adapter.AbsItemData;
import com.nd.sdp.ele.android.reader.image.widget.LargePageView;

/** The pages of an image document, one {@link LargePageView} each, for the render's pager. */
class ImageAdapter extends PagerAdapter implements OnFormatConvertListener {

    private final ImageRenderPlugin mPlugin;
    private final boolean mGrayFilterOpen;
    private final String mBackgroundColor;
    private final SparseArray<LargePageView> mViews = new SparseArray<>();
    private AbsItemData<Document> mData;

    ImageAdapter(ImageRenderPlugin plugin, boolean grayFilterOpen, String backgroundColor) {
        mPlugin = plugin;
        mGrayFilterOpen = grayFilterOpen;
        mBackgroundColor = backgroundColor;
    }

    public void notifyDataSetChanged(AbsItemData<Document> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LargePageView view = new LargePageView(container.getContext());
        view.setAppId(mPlugin.getAppId());
        view.setGrayFilterOpen(mGrayFilterOpen);
        if (!TextUtils.isEmpty(mBackgroundColor)) {
            view.setBackgroundColor(Color.parseColor(mBackgroundColor));
        }
        container.addView(view);
        Page page = (Page) mData.getItem(position);
        view.setImageUri(position, page.getPageUrl(), null, null);
        mViews.put(position, view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mViews.remove(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onImageFormatSelected() {
        for (int i = 0; i < mViews.size(); i++) {
            mViews.valueAt(i).onImageFormatSelected();
        }
    }

    @Override
    public void onHtmlFormatSelected() {
        for (int i = 0; i < mViews.size(); i++) {
            mViews.valueAt(i).onHtmlFormatSelected();
        }
    }
}
