/*
 * Supplies four tabs of sign-list fragments to a ViewPager. The constructor builds every fragment
 * once, each with the same type, scope type and scope id but its own page index from 0 to 3.
 * getItem hands back the prebuilt fragment by position. getPageTitle maps the matching index in
 * tabTypes to a week, month, quarter or year title, and createTabView wraps that title in a styled
 * single-line TextView. tabTypes and fragments must keep the same length and order, because
 * getCount reads one list while getItem indexes the other.
 */
package com.nd.android.weiboui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.nd.android.weiboui.fragment.baseSign.BaseSignListFragment;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class BestSignPagerAdapter extends FragmentPagerAdapter {
	private Context context;

	private List<Integer> tabTypes = new ArrayList<Integer>();
	private List<BaseSignListFragment> fragments = new ArrayList<>();

	public BestSignPagerAdapter(FragmentManager fm, Context context, int type, String scopeType, String scopeId) {
		super(fm);
		tabTypes.add(0);
		tabTypes.add(1);
		tabTypes.add(2);
		tabTypes.add(3);
		//根据页面索引构造对应的列表页面
		fragments.add(BaseSignListFragment.newInstance(type, 0, scopeType, scopeId));
		fragments.add(BaseSignListFragment.newInstance(type, 1, scopeType, scopeId));
		fragments.add(BaseSignListFragment.newInstance(type, 2, scopeType, scopeId));
		fragments.add(BaseSignListFragment.newInstance(type, 3, scopeType, scopeId));
		this.context = context;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public Fragment getItem(int position) {
		return getFragment(position);
	}

	@Override
	public int getCount() {
		// The page count comes from tabTypes, so every position the pager asks for must also exist
		// in fragments, or getFragment throws IndexOutOfBoundsException.
		return tabTypes.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return getTabTitle(tabTypes.get(position));
	}

	private BaseSignListFragment getFragment(int position) {
		return fragments.get(position);
	}

	private String getTabTitle(int type) {
		//根据不同的页面索引设置不同的标题
		String title;
		switch (type) {
			case 0:
				// Titles are resolved with the Context stored by the constructor, not the one
				// passed to createTabView.
				title = context.getString(R.string.weibo_best_sign_week);
				break;
			case 1:
				title = context.getString(R.string.weibo_best_sign_month);
				break;
			case 2:
				title = context.getString(R.string.weibo_best_sign_quarter);
				break;
			case 3:
				title = context.getString(R.string.weibo_best_sign_year);
				break;
			default:
				// Any index outside 0 to 3 gets an empty title instead of throwing.
				title = "";
				break;
		}
		return title;
	}

	public View createTabView(Context context, int pos) {
		TextView title = new TextView(context);
		title.setEllipsize(TextUtils.TruncateAt.END);
		title.setSingleLine(true);
		title.setGravity(Gravity.CENTER);
		int normalColor = CommonSkinUtils.getColor(context, R.color.navigation_title_second_color);
		title.setTextColor(normalColor);
		// getDimensionPixelSize already converts the dimension to whole pixels, so the size is
		// applied in PX units; using SP here would scale it a second time.
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.weibo_hot_tab_text_size));
		title.setText(getPageTitle(pos));
		return title;
	}
}
