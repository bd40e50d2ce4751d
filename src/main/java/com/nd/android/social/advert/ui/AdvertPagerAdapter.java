/*
 * Backs a ViewPager of advert images whose item list is padded so the pages can wrap around.
 * setItems copies the given list with the last item prepended and the first appended when there
 * are two or more, and creates one ImageView per padded slot up front. instantiateItem loads each
 * item's image into the preallocated view for its position through ImageLoader, tags the view with
 * its AdItem and attaches it; destroyItem detaches it again. getActualCount reports the real
 * number of adverts without the padding, and a click picks a target URL and passes it to the
 * registered listener.
 */
package com.nd.android.social.advert.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.android.pagesdk.bean.AdItem;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdvertPagerAdapter extends PagerAdapter implements View.OnClickListener{
	
	private Context mContext;
	private List<AdItem> mItemList;
	private List<ImageView> mImageViewList;
	private AdvertView.OnAdvertItemClickedListener mOnAdvertItemClickedListener;
	/**
	 * Static, so one set of options is shared by every adapter; getDisplayImageOptions fills it on
	 * first use.
	 */
	private static DisplayImageOptions displayImageOptions;

	/**
	 * This constructor sets no items, so getCount is 0 and both lists stay null.
	 */
	public AdvertPagerAdapter(Context mContext) {
		super();
		this.mContext = mContext;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public AdvertPagerAdapter(Context mContext, List<AdItem> itemList) {
		super();
		this.mContext = mContext;
		setItems(itemList);
	}
	
	/**
	 * For [A, B, C] the padded list is [C, A, B, C, A] with 5 image views; a single [A] stays [A]
	 * with no padding; a null or empty list leaves both lists untouched.
	 */
	private void setItems(List<AdItem> itemList) {
		if (itemList != null && itemList.size() > 0) {
			if (itemList.size() > 1) {
				mItemList = new ArrayList<AdItem>(itemList.size() + 2);
				AdItem firstAdItem = itemList.get(0);
				AdItem lastAdItem = itemList.get(itemList.size() - 1);
				
				mItemList.add(lastAdItem);
				mItemList.addAll(itemList);
				mItemList.add(firstAdItem);
			} else {
				mItemList = new ArrayList<AdItem>(1);
				mItemList.addAll(itemList);
			}
			
			// Each slot gets its own view, including the two duplicates at the ends, so a padding
			// page and the real page for the same item can be attached at once.
			mImageViewList = new ArrayList<ImageView>(mItemList.size());
			for (int i = 0; i < mItemList.size(); i++) {
				ImageView iv = new ImageView(mContext);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				mImageViewList.add(iv);
			}
		}
    }
	
	
	@Override
	public int getCount() {
		return mItemList == null ? 0 : mItemList.size();
	}
	
	/**
	 * Undoes the padding: a count of 5 gives 3 real adverts, 1 gives 1 and 0 gives 0; Math.max
	 * keeps the result from going negative.
	 */
	public int getActualCount() {
		int count = 0;
		switch (getCount()) {
		case 0:
			count = 0;
			break;
		case 1:
			count = 1;
			break;
		default:
			count = Math.max(getCount() - 2, 0);
		}
		return count;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// The page objects are the ImageViews themselves, as returned by instantiateItem.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view is found by position in the preallocated list; the object argument is not used.
		container.removeView(mImageViewList.get(position));
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView smartImageView = mImageViewList.get(position);
		// The image URL is built from the item's dentry id at the SIZE_320 size.
		String sDentryId = CsManager.getDownCsUrlByRangeDen(mItemList.get(position).getDentryId(), CsManager.CS_FILE_SIZE.SIZE_320);
		ImageLoader.getInstance().displayImage(sDentryId, smartImageView, getDisplayImageOptions(mContext));

		AdItem item = mItemList.get(position);
		smartImageView.setTag(item);
		smartImageView.setOnClickListener(this);

		container.addView(smartImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		smartImageView.setImportantForAccessibility(0x2);
		
		return smartImageView;
	}

	public void onClick(View v) {
		// Clicks are ignored when no listener is set or the view's tag is not an AdItem.
		if (mOnAdvertItemClickedListener != null && v.getTag() instanceof AdItem) {
			final AdItem adItem = (AdItem) v.getTag();
			String url = "";
			if (null != adItem.getUrl() && !"".equals(adItem.getUrl().trim())) {
				url = adItem.getUrl();
			}
			// A non-blank cmp overrides a non-blank url: url "a" with cmp "b" yields "b", and both
			// blank yields "". The untrimmed value is passed on.
			if (null != adItem.getCmp() && !"".equals(adItem.getCmp().trim())) {
				url = adItem.getCmp();
			}
			mOnAdvertItemClickedListener.onClicked(adItem, url);
		}
	}
	
	public void setOnAdvertItemClickedListener(AdvertView.OnAdvertItemClickedListener onAdvertItemClickedListener) {
		this.mOnAdvertItemClickedListener = onAdvertItemClickedListener;
	}

    /**
     * Built on the first call only, so the "ads" cache directory comes from the first context
     * passed and later contexts are ignored. The disk cache is capped at 128 * 1024 * 1024 =
     * 134217728 bytes.
     */
    public static DisplayImageOptions getDisplayImageOptions(Context context) {
    	if (displayImageOptions == null) {
    		final File adImageCache = StorageUtils.getIndividualCacheDirectory(context, "ads");
    		displayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.advert_image_loading) // resource or drawable
		            .showImageForEmptyUri(R.drawable.advert_image_failed) // resource or drawable
		            .showImageOnFail(R.drawable.advert_image_failed) // resource or drawable
		            .cacheInMemory(true)
		            .cacheOnDisk(true)
		            .imageScaleType(ImageScaleType.NONE_SAFE)
		            .considerExifParams(true)
		            .writeLog(true)
		            .discCache(new TotalSizeLimitedDiscCache(adImageCache, 128 * 1024 * 1024))
		            .build();
    	}

		return displayImageOptions;
    }
	
}
