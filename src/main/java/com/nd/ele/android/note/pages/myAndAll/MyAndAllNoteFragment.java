package com.nd.ele.android.note.pages.myAndAll;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.base.AbsNoteTabFragment;
import com.nd.ele.android.note.base.BaseFragment;
import com.nd.ele.android.note.pages.myAndAll.all.AllNoteFragment;
import com.nd.ele.android.note.pages.myAndAll.my.MyNoteFragment;
import com.nd.hy.android.commons.data.Restore;

/**
 * My notes and all notes of a target as two tabs; a tab is told when it is selected.
 */
public class MyAndAllNoteFragment extends BaseFragment {

    @Restore("target_id")
    private String mTargetId;
    @Restore("biz_url")
    private String mBizUrl;
    @Restore("APIVersion")
    private String mApiVersion;

    private AbsNoteTabFragment[] mTabs;

    public static MyAndAllNoteFragment newInstance(String targetId, String bizUrl, String apiVersion) {
        MyAndAllNoteFragment f = new MyAndAllNoteFragment();
        Bundle args = new Bundle();
        args.putString("target_id", targetId);
        args.putString("biz_url", bizUrl);
        args.putString("APIVersion", apiVersion);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_note_fragment_my_and_all;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mTabs = new AbsNoteTabFragment[]{MyNoteFragment.newInstance(mTargetId, mBizUrl),
                AllNoteFragment.newInstance(mTargetId, null, mBizUrl, mApiVersion)};
        final ViewPager pager = findView(R.id.vp);
        TabLayout tabs = findView(R.id.tl_note_tabs);
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mTabs[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                if (item != mTabs[position]) {
                    mTabs[position] = (AbsNoteTabFragment) item;
                    if (position == pager.getCurrentItem()) {
                        mTabs[position].onTabSelected();
                    }
                }
                return item;
            }

            @Override
            public int getCount() {
                return mTabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabs[position].getTitle(getContext());
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabs[position].onTabSelected();
            }
        });
        tabs.setupWithViewPager(pager);
        mTabs[0].onTabSelected();
    }
}
