/*
 * One segment of a top bar made of several segments. It inflates an item layout, shows a name, and
 * picks a left, middle or right background selector from its Side. LEFT and MIDDLE items make the
 * divider view visible; RIGHT leaves the divider as the layout sets it.
 */
package com.nd.android.weiboui.widget.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class TopFragmentBarTopItemView extends RelativeLayout{
	
	/**
	 * initView reads this field, so it must be assigned before initView runs; the constructor does
	 * that.
	 */
	private Side side = Side.MIDDLE;
	private TextView nameView;
	private View deliverView;
	
	private void initView(String name){
		LayoutInflater.from(getContext()).inflate(R.layout.weibo_top_fragment_bar_top_item_view, this);
		
		nameView = (TextView) findViewById(R.id.tvTopName);
		deliverView = findViewById(R.id.v_deliver);
		
		if(side == Side.LEFT){
			setBackgroundResource(R.drawable.general_rb_header_selector_left);
			deliverView.setVisibility(VISIBLE);
		}else if(side == Side.MIDDLE){
			setBackgroundResource(R.drawable.general_rb_header_selector_middle);
			deliverView.setVisibility(VISIBLE);
		}else if(side == Side.RIGHT){
			setBackgroundResource(R.drawable.general_rb_header_selector_right);
		}
		
		nameView.setText(name);
	}
	
	/**
	 * side is stored before initView so that the chosen background matches it. A null side matches
	 * no branch, which leaves the default background and divider.
	 */
	public TopFragmentBarTopItemView(Context context,Side side,String name) {
		super(context);
		this.side = side;
		this.initView(name);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	

	/**
	 * Each constant carries an int from 0 to 2, returned by value().
	 */
	public static enum Side{
		LEFT(0),MIDDLE(1),RIGHT(2);
		private int val ;
		private Side(int v) {
			this.val = v;
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}
		public int value(){return this.val;}
	}
}
