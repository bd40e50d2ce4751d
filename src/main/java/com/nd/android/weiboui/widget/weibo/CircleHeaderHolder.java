/*
 * Builds and fills a header row that shows a circle's icon, name, official flag, activity text and
 * new-post marker. The constructor inflates the layout once and caches its child views. bind can
 * then be called again and again to rewrite them from a MicroblogInfoExt, and getRootView hands
 * the inflated row to the caller to attach.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogScopeTypeInfoExt;
import com.nd.android.weiboui.utils.common.WbCsUtils;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CircleHeaderHolder {
	
	private Context context ;
	
	private ViewGroup rootView ;
	
	private ImageView iconView ;
	private TextView nameView ;
	private TextView officialFlagView ;
	private TextView activeCountView ;
	private ImageView newCountView ;
	private View deliverView ;
	
	public CircleHeaderHolder(Context context) {
		this.context = context ;
		// Inflated with a null parent, so the layout params in the XML root are not applied until
		// the caller adds the row to a container.
		rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.weibo_view_circle_header, null);
        iconView = (ImageView) rootView.findViewById(R.id.iv_circle_icon);
    	nameView = (TextView) rootView.findViewById(R.id.tv_circle_name);
    	officialFlagView = (TextView) rootView.findViewById(R.id.tv_official_flag);
    	activeCountView = (TextView) rootView.findViewById(R.id.tv_active_count);
    	newCountView = (ImageView) rootView.findViewById(R.id.iv_new_count);
    	deliverView = rootView.findViewById(R.id.v_deliver);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	public ViewGroup getRootView() {
		return rootView;
	}

	public void bind(MicroblogInfoExt microblogInfoExt){
		// Neither the scope extension nor its inner info is null-checked, so bind expects a
		// microblog that carries scope data.
		MicroblogScopeTypeInfoExt microblogScopeTypeInfoExt = microblogInfoExt.getMicroblogScopeTypeInfoExt();
		MicroblogScopeTypeInfo microblogScopeTypeInfo = microblogScopeTypeInfoExt.getMicroblogScopeTypeInfo() ;
		WeiboUtil.displayImageByDentryId(microblogScopeTypeInfo.getIcon(), WbCsUtils.ImageSize.SIZE_80, iconView);
    	// Official circles get their own name color and also show the flag view below.
    	nameView.setTextColor((microblogScopeTypeInfo.isOfficial() ? context.getResources().getColor(R.color.weibo_circle_list_circle_info_name_official_color) 
    			: context.getResources().getColor(R.color.weibo_circle_list_circle_info_name_color)));
    	nameView.setText(microblogScopeTypeInfo.getName());
    	officialFlagView.setVisibility(microblogScopeTypeInfo.isOfficial() ? View.VISIBLE: View.GONE);
    	activeCountView.setText(WeiboUtil.getCircleActiveCount(microblogScopeTypeInfoExt.getHeat(), microblogScopeTypeInfo.getDesc(), rootView.getContext()));
    	newCountView.setVisibility(microblogScopeTypeInfoExt.isHasNewMicroblog() ? View.VISIBLE : View.GONE);
    	// The divider shows for any mid of 0 or more and hides only for negative values.
    	deliverView.setVisibility(microblogInfoExt.getMid() >= 0 ? View.VISIBLE : View.GONE);
	}
}
