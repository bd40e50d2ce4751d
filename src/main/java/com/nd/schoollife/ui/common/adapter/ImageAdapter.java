/*
 * Shows a list of ForumImageInfo as fixed-size thumbnails, loaded through the shared ImageLoader,
 * with a marker view for GIFs. The caller sets the images, the thumbnail size, and whether local
 * paths or small remote URLs are loaded. getView writes the current thumbnail size into each new
 * row's image view. It inflates a new row instead of reusing one whose size no longer matches.
 */
package com.nd.schoollife.ui.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.schoollife.bussiness.bean.ForumImageInfo;
import com.nd.schoollife.common.listener.ImageLoadProgress;
import com.nd.schoollife.common.util.image.ImageDisplayOptions;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @description 图片数据适配器
 */
public class ImageAdapter extends BaseAdapter {
	private Context context = null;
	private static class ViewHolder2 {
		ImageView imageView, signView;

		private ViewHolder2() {
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}
	}
	/**
	 * Thumbnail size in pixels, written into the image view's layout params. It is zero until
	 * setThumbSize is called.
	 */
	private int thumbWidth;
	private int thumbHeight;
	private List<ForumImageInfo> images = null;
	/**
	 * false loads getSmallSizeUrl and true loads getLocalImgUrl for each image.
	 */
	private boolean showLocal = false;

	public ImageAdapter(Context pContext) {
		this.context = pContext;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public int getCount() {
		return null == images ? 0 : images.size();
	}

	@Override
	public Object getItem(int position) {
		return null == images ? null : images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		ViewHolder2 viewHolder2;
		if (contentView == null) {
			contentView = View.inflate(context, R.layout.forum_post_image_item, null);
			viewHolder2 = new ViewHolder2();
			viewHolder2.imageView = (ImageView) contentView.findViewById(R.id.iv_post_img);
			viewHolder2.signView = (ImageView) contentView.findViewById(R.id.iv_post_sign);
			viewHolder2.imageView.getLayoutParams().width = thumbWidth;
			viewHolder2.imageView.getLayoutParams().height = thumbHeight;
			contentView.setTag(viewHolder2);
		} else {
			viewHolder2 = (ViewHolder2) contentView.getTag();
			// 尺寸与当前缩略图尺寸不一致时需要重新加载
			if (viewHolder2.imageView.getLayoutParams().width != thumbWidth
					|| viewHolder2.imageView.getLayoutParams().height != thumbHeight) {
				// A recycled row sized by an earlier setThumbSize call is discarded. For example,
				// after a change from 100x100 to 80x80, every old row is rebuilt at 80x80 when the
				// list redraws.
				contentView = View.inflate(context, R.layout.forum_post_image_item, null);
				viewHolder2 = new ViewHolder2();
				viewHolder2.imageView = (ImageView) contentView.findViewById(R.id.iv_post_img);
				viewHolder2.signView = (ImageView) contentView.findViewById(R.id.iv_post_sign);
				viewHolder2.imageView.getLayoutParams().width = thumbWidth;
				viewHolder2.imageView.getLayoutParams().height = thumbHeight;
				contentView.setTag(viewHolder2);
			}
		}
		
		// The extension must equal lowercase "gif" exactly. "GIF" or a null extension hides the
		// marker.
		if("gif".equals(images.get(position).getExt())) {
            viewHolder2.signView.setVisibility(View.VISIBLE);
        } else {
            viewHolder2.signView.setVisibility(View.GONE);
        }

		// The same display options and progress listener are used on both paths; only the source
		// URL differs.
		if (showLocal)
			imageLoader.displayImage(images.get(position).getLocalImgUrl(), viewHolder2.imageView, ImageDisplayOptions.defaultOptions, null, ImageLoadProgress.getListener());
		else 
			imageLoader.displayImage(images.get(position).getSmallSizeUrl(), viewHolder2.imageView, ImageDisplayOptions.defaultOptions, null, ImageLoadProgress.getListener());
		return contentView;
	}

	public void setImages(List<ForumImageInfo> images) {
		// Keeps the caller's list reference. A null list gives zero rows.
		this.images = images;
	}

	public void setThumbSize(int width, int height) {
		// The new size only affects rows created or checked in later getView calls.
		thumbWidth = width;
		thumbHeight = height;
	}

	/**
	 * 是否显示本地图片路径
	 * 
	 * @param pShowLocal
	 */
	public void setShowLocal(boolean pShowLocal) {
		showLocal = pShowLocal;
	}
}
