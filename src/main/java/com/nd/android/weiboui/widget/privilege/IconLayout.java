/*
 * A square tile that shows one layout template's icon, centred at 50dp, and reports taps on the
 * whole tile to a listener as a single click carrying its LayoutBean. The icon comes from the
 * chosen state set by setChoosed. It is drawn only when setImageFromDrawbleId is called, so a
 * state change needs that call afterwards to show.
 */
package com.nd.android.weiboui.widget.privilege;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nd.android.weiboui.bean.multipicture.LayoutBean;
import com.nd.android.weiboui.widget.ThrottledClickListener;
import com.nd.android.weiboui.widget.cropimg.Utils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.weibo.GlobalSetting;
import com.nostra13.universalimageloader.core.ImageLoader;

public class IconLayout extends FrameLayout{
	private ImageView imageView;
	private LayoutBean layoutBean = null;
	private boolean choosed = false;

	/**
	 * Each accepted click reports singleClicked true and longClicked false, passing whatever bean
	 * is current at tap time.
	 */
	private ThrottledClickListener clickListener = new ThrottledClickListener() {
		{
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		protected void onClickThrottled(View v) {
			
			if(stateListener!=null){
				stateListener.onStateChanged(layoutBean, true,false);
			}
		}
	};

	public interface StateChangedListener{
		public void onStateChanged(LayoutBean bean,boolean singleClicked,boolean longClicked);
	}
	private StateChangedListener stateListener;

	public IconLayout(Context context,@NonNull LayoutBean bean,@Nullable StateChangedListener stateChangedListener) {
		super(context);
		initView(context);
		layoutBean = bean;
		stateListener = stateChangedListener;
		setOnClickListener(clickListener);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public void setLayoutBean(LayoutBean layoutParams) {
		layoutBean = layoutParams;
	}

	/**
	 * The image view is sized 50dp by 50dp and centred, with CENTER_INSIDE keeping the whole icon
	 * visible inside that box.
	 */
	private void initView(Context context) {
		imageView = new ImageView(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Utils.dip2px(context, 50), Utils.dip2px(context, 50));
		params.gravity = Gravity.CENTER;
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		imageView.setLayoutParams(params);
		addView(imageView);
	}

	public void setImageFromDrawbleId(Context context){
		if(layoutBean != null){
			String icon;
			// When chosen, the pressed icon is preferred; an empty pressed icon falls back to the
			// normal icon.
			if (choosed) {
				icon = layoutBean.getPressedIcon();
			} else {
				icon = layoutBean.getIcon();
			}

			if (TextUtils.isEmpty(icon)) {
				icon = layoutBean.getIcon();
			}
			if(!TextUtils.isEmpty(icon)){
				// Strings starting with http or file go to the image loader. Anything else is
				// treated as a drawable name, so "tpl_a.png" looks up drawable "tpl_a".
				if(icon.startsWith("http")||icon.startsWith("https") ||icon.startsWith("file")){
					ImageLoader.getInstance().displayImage(icon, imageView, GlobalSetting.getWeiboCacheOpt());
				}else{
					String path = icon.replace(".png", "");
					int resId = context.getResources().getIdentifier(path, "drawable", context.getPackageName());
					// getIdentifier returns 0 for an unknown name, in which case the previous
					// image is left in place.
					if (resId != 0) {
						imageView.setImageResource(resId);
					}

				}

			}
		}

	}

	public void setChoosed(boolean selected){
		choosed = selected;
	}

	public void setListener(StateChangedListener listener) {
		stateListener = listener;
	}

	public LayoutBean getLayoutBean(){
		return layoutBean;
	}

}
