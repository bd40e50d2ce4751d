/*
 * Sets up an Activity's content view to host a single fragment, and adds or reveals a fragment in
 * the container with id ele_vw_container. generateContainerForActivity creates that container in
 * code. addFragmentToContentView targets the same id, so the content view must hold that container
 * first.
 */
package com.nd.hy.android.course.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.app.factory.goodquestion.R;

public class FragmentUtil {

    private FragmentUtil() {

    }

    /**
     * 为带Toolbar的Activity设置单Fragment容器布局
     *
     * @param activity 活动
     */
    public static void generateContainerForToolbarActivity(Activity activity) {
        // Inflating with a null parent and no attach, then calling setContentView, installs the
        // layout as the whole content.
        View contentView = activity.getLayoutInflater().inflate(R.layout.course_activity_single_fragment, null, false);
        activity.setContentView(contentView);
    }

    /**
     * 生成用于容纳Fragment的Layout，并放入Activity中
     */
    public static void generateContainerForActivity(Activity activity) {
        FrameLayout layout = new FrameLayout(activity);
        layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        layout.setId(R.id.ele_vw_container);
        activity.setContentView(layout);
    }

    /**
     * 往Activity中添加Fragment，fragment将会放入ContentView中
     *
     * @param fragment 片段
     * @param tag      标记
     */
    public static void addFragmentToContentView(final FragmentActivity fragmentActivity, final Fragment fragment, final String tag) {
        FragmentManager manager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // An already added fragment is only shown, so the same instance is not added a second
        // time.
        if (!fragment.isAdded()) {
            transaction.add(R.id.ele_vw_container, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        // A plain commit throws IllegalStateException if it is called after the activity has saved
        // its state.
        transaction.commit();
    }
}
