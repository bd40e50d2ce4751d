/*
 * Supplies a ViewPager with a fixed list of fragments and one title per page, taken either from
 * string resource ids or from plain strings. The page count comes only from the fragment list, and
 * titles are read by the same index. The titles must therefore have at least as many entries as
 * there are fragments.
 */
package nd.sdp.elearning.lecture.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nd.sdp.elearning.lecture.view.fragment.base.LectureBaseFragment;

public class TabPageAdapter extends FragmentPagerAdapter {
    private List<String> mTitles = new ArrayList<>();
    private Context mContext;
    private List<LectureBaseFragment> mFragments;


    /**
     * Each resource id is resolved right away, in array order, so title i belongs to fragment i.
     */
    public TabPageAdapter(FragmentManager fm, Context context, List<LectureBaseFragment> fragments, int[] titleResids) {
        super(fm);
        this.mContext = context;
        this.mFragments = fragments;
        for (int titleResid : titleResids) {
            mTitles.add(mContext.getString(titleResid));
        }
    }

    public TabPageAdapter(FragmentManager fm, Context context, List<LectureBaseFragment> fragments, String[] titles) {
        super(fm);
        this.mContext = context;
        this.mFragments = fragments;
        // Arrays.asList wraps the caller's array as a fixed-size list rather than copying it.
        this.mTitles = Arrays.asList(titles);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The count follows the fragment list, so extra titles are never shown.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
