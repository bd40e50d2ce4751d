/*
 * Contract for a tab strip that follows a ViewPager: it is bound to a pager, receives its page
 * events, selects pages and forwards events to another listener.
 */
package nd.sdp.elearning.lecture.view.customview;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();
}
