package com.nd.module_im.common.widget.pinnedListView;

import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;

/**
 * The adapter of a {@link PinnedHeaderListView}: the rows of the subclass's list
 * ({@link #getOriginalList}), cut into sections by the indexer the subclass sets; a section's
 * first row shows its header ({@link #bindSectionHeader}) and the pinned header shows the
 * section at the top of the list. The subclass names its sections ({@link #getSectionTitle}) and
 * says which rows match a search text ({@link #doFilter}).
 */
public abstract class SearchablePinnedHeaderListViewAdapter<T> extends BaseAdapter
        implements SectionIndexer, AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {

    private SectionIndexer mSectionIndexer;
    private int mPinnedHeaderBackgroundColor;
    private int mPinnedHeaderTextColor;

    public abstract CharSequence getSectionTitle(int sectionIndex);

    public abstract boolean doFilter(T item, CharSequence constraint);

    public abstract List<T> getOriginalList();

    public void setSectionIndexer(SectionIndexer indexer) {
        mSectionIndexer = indexer;
    }

    public void setPinnedHeaderBackgroundColor(int color) {
        mPinnedHeaderBackgroundColor = color;
    }

    public void setPinnedHeaderTextColor(int color) {
        mPinnedHeaderTextColor = color;
    }

    @Override
    public int getCount() {
        List<T> list = getOriginalList();
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        List<T> list = getOriginalList();
        return list == null || position < 0 || position >= list.size() ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object[] getSections() {
        return mSectionIndexer == null ? null : mSectionIndexer.getSections();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return mSectionIndexer == null ? -1 : mSectionIndexer.getPositionForSection(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return mSectionIndexer == null ? -1 : mSectionIndexer.getSectionForPosition(position);
    }

    /**
     * Shows the section's title on the section's first row and hides it on the others; the
     * divider, when given, is hidden under a section's last row.
     */
    protected void bindSectionHeader(TextView headerView, View dividerView, int position) {
        int section = getSectionForPosition(position);
        if (section >= 0 && getPositionForSection(section) == position) {
            headerView.setText(getSectionTitle(section));
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.GONE);
        }
        if (dividerView != null) {
            dividerView.setVisibility(isLastInSection(position, section) ? View.GONE : View.VISIBLE);
        }
    }

    private boolean isLastInSection(int position, int section) {
        Object[] sections = getSections();
        if (section < 0 || sections == null || section + 1 >= sections.length) {
            return position == getCount() - 1;
        }
        return getPositionForSection(section + 1) - 1 == position;
    }

    @Override
    public int getPinnedHeaderState(int position) {
        int section = getSectionForPosition(position);
        if (section < 0 || position >= getCount()) {
            return PINNED_HEADER_GONE;
        }
        return isLastInSection(position, section) ? PINNED_HEADER_PUSHED_UP : PINNED_HEADER_VISIBLE;
    }

    @Override
    public void configurePinnedHeader(View header, int position) {
        TextView title = (TextView) header;
        title.setText(getSectionTitle(getSectionForPosition(position)));
        title.setBackgroundColor(mPinnedHeaderBackgroundColor);
        title.setTextColor(mPinnedHeaderTextColor);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            int headers = ((ListView) view).getHeaderViewsCount();
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem - headers);
        }
    }
}
