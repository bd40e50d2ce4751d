/*
 * A single-line TextView that serves as one row of the time-picker wheel, with a fixed row height,
 * 17sp text in the picker's select color and an end ellipsis. Callers can turn the side padding on
 * or off through the programmatic constructor.
 */
package com.nd.sdp.android.common.timepicker2.view.wheel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

@SuppressLint("AppCompatCustomView")
public class WheelItemView extends TextView{
	/**
	 * Field initializers run after super() returns, so this is already true when the XML
	 * constructors pass it to init; inflated items always get side padding.
	 */
	private boolean setPadding=true;
	
	public WheelItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(setPadding);
	}

	public WheelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(setPadding);
	}
	
	/**
	 * 外部手动指定是否设定内部padding
	 */
	public WheelItemView(Context context , boolean isPadding) {
		super(context);
		init(isPadding);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}


	private void init(boolean isPadding) {
		// List-type layout params let the item sit directly in an AbsListView parent: full width,
		// with a height from the item-height dimension.
		AbsListView.LayoutParams itemParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , getResources().getDimensionPixelSize(R.dimen.nd_timerpicker_item_height) );
		
		if(isPadding){
			int padding = getResources().getDimensionPixelSize(R.dimen.nd_timerpicker_content_margin);
			setPadding(padding,0,padding,0);
		}
		setLayoutParams(itemParams);
		
		setTextSize(17);
		setTextColor(getResources().getColor(R.color.nd_timepicker_time_select_color));
		setTag(Integer.valueOf(101));
		setEllipsize(TextUtils.TruncateAt.END); 
		setSingleLine();
		
		// Dropping the font's extra top and bottom spacing keeps the single text line within the
		// fixed row height.
		setIncludeFontPadding(false);
	}


}
