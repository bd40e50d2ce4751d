/*
 * Backs a ViewPager with a list of OfflineExamTabItem: each page's fragment is created by
 * reflection from the item's class and arguments, titled from its string resource and identified
 * by the item's id. Because getItemPosition answers POSITION_NONE for every page, calling setData
 * and then notifyDataSetChanged makes the pager drop and rebuild all its pages.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;

import java.util.List;

public class OfflineExamTabPagerAdapter extends FragmentPagerAdapter {

    Context mContext;
    FragmentManager mFragmentManager;
    List<OfflineExamTabItem> mTabItems;

    public OfflineExamTabPagerAdapter(Context ctx, FragmentManager fm, List<OfflineExamTabItem> items) {
        super(fm);
        this.mContext = ctx;
        this.mTabItems = items;
        this.mFragmentManager = fm;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int resId = mTabItems.get(position).getTitleResId();
        return mContext.getString(resId);
    }

    /**
     * newInstance needs a public no-argument constructor; any exception is printed and null is
     * returned to the pager.
     */
    private Fragment buildItem(int index) {
        OfflineExamTabItem item = mTabItems.get(index);
        Fragment fragment = null;
        try {
            fragment = item.getFragmentClazz().newInstance();
            if (item.getArguments() != null) {
                fragment.setArguments(item.getArguments());
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment = null;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return mTabItems.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds each fragment's tag from this id, not the position, so a tab
        // keeps its fragment when the list is reordered.
        return mTabItems.get(position).getId();
    }

    @Override
    public Fragment getItem(int i) {
        return buildItem(i);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }


    public View getTabView() {
        // Inflated without a parent, so the root element's layout params apply only once the
        // caller attaches the view to a tab.
        return LayoutInflater.from(mContext).inflate(R.layout.ele_exp_ped_custom_tab, null);
    }

    private void removeFragment(ViewGroup container, int position) {
        // Builds the same tag form FragmentPagerAdapter uses, here from the position, then removes
        // that fragment and runs the transaction at once.
        String name = getFragmentName(container.getId(), position);
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            FragmentTransaction mCurTransaction = mFragmentManager.beginTransaction();
            mCurTransaction.remove(fragment);
            mCurTransaction.commitAllowingStateLoss();
            mFragmentManager.executePendingTransactions();
        }
    }

    private String getFragmentName(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    @Override
    public int getItemPosition(Object object) {
        // 刷新fragment: {@code DataSetObservable.notifyChanged}
        return POSITION_NONE;
    }

    public List<OfflineExamTabItem> getTabItems() {
        return mTabItems;
    }

    public void setData(List<OfflineExamTabItem> fragmentKeys) {
        // Only swaps the list; the pager shows the change after notifyDataSetChanged is called.
        this.mTabItems = fragmentKeys;
    }
}
