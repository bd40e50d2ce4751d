/*
 * Creates the pages of the task detail ViewPager once, in the constructor. The intro page always
 * comes first. orderRequire 0 then adds an underway list and a completed list, and orderRequire 1
 * adds a single list of all sub-tasks. getPageTitle works out titles from the position and the
 * same orderRequire, so the two must be changed together.
 */
package nd.sdp.elearning.studytasks.view.tasknew;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.elearning.studytasks.view.base.BaseFragment;

/**
 * 任务明细的Viewpager适配器
 */
public class TaskDetailTabPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mFragments;
    private Context mCtx;
    /**
     * Decides the page count: 0 gives three pages, 1 gives two, and any other value gives only the
     * intro page.
     */
    private int orderRequire;

    public TaskDetailTabPagerAdapter(Context ctx,
            FragmentManager fm,
            int orderRequire,
            String task_id) {
        super(fm);
        this.mCtx = ctx;
        this.orderRequire=orderRequire;
        mFragments = new ArrayList<>();
        //任务简介
        mFragments.add(TaskIntroFragment.newInstance());

        // 活动必修
        if (orderRequire == 0) {
            // 进行中任务
            SubTaskListFragment tabFragment1 = SubTaskListFragment.newInstance(ETaskType.UNDERWAY, task_id,false);
            mFragments.add(tabFragment1);

            // 已结束任务
            SubTaskListFragment tabFragment2 = SubTaskListFragment.newInstance(ETaskType.COMPLETED, task_id,false);
            mFragments.add(tabFragment2);
        } else if (orderRequire == 1) {
            // 列表任务,活动选修带所有的子任务列表
            SubTaskListFragment tabFragment3 = SubTaskListFragment.newInstance(ETaskType.ALL, task_id,true);
            mFragments.add(tabFragment3);
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt fragment; positions must lie within getCount.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    /**
     * 获取导航条的标题
     * @param position
     *          选项卡的码码
     * @return
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Position 1 takes its title from orderRequire. Positions above 2, and position 1 when
        // orderRequire is neither 0 nor 1, get an empty title.
        String ret = "";
        if(position == 0){
            // 任务简介的Tab
            ret = mCtx.getResources().getString(R.string.el_task_intro);
        }else if(position == 1){
            if (orderRequire == 0) {
                ret = mCtx.getResources().getString(R.string.el_task_detail_tab_underway);
            } else if (orderRequire == 1) {
                ret = mCtx.getResources().getString(R.string.el_task_detail_title);
            }

        }else if(position == 2){
            ret = mCtx.getResources().getString(R.string.el_task_detail_tab_completed);
        }
        return ret;
    }
}
