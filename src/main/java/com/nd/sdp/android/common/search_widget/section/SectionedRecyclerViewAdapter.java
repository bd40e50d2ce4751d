package com.nd.sdp.android.common.search_widget.section;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The search list's adapter: its rows are those of its sections, in the order they were added
 * (by tag).
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER = 0;
    private static final int FOOTER = 1;
    private static final int ITEM = 2;

    private final Map<String, Section> mSections = new LinkedHashMap<>();

    /** The sections, kinds and item types behind the view types handed out, by view type. */
    private final List<Object[]> mViewTypes = new ArrayList<>();

    private final Map<RecyclerView.ViewHolder, Section> mHolderSections = new java.util.HashMap<>();

    /** The first view type that may belong to a section still in the adapter. */
    private int mFirstLiveType;

    public void addSection(String tag, Section section) {
        mSections.put(tag, section);
    }

    public Section getSection(String tag) {
        return mSections.get(tag);
    }

    public void removeSection(String tag) {
        mSections.remove(tag);
    }

    public void removeAllSections() {
        // the view type numbers handed out are not reused: the list may still hold rows of them
        for (int i = mFirstLiveType; i < mViewTypes.size(); i++) {
            mViewTypes.set(i, null);
        }
        mFirstLiveType = mViewTypes.size();
        mSections.clear();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : mSections.values()) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        for (Section section : mSections.values()) {
            int total = section.getSectionItemsTotal();
            if (position < total) {
                int kind;
                int itemType = 0;
                if (section.hasHeader() && position == 0) {
                    kind = HEADER;
                } else if (section.hasFooter() && position == total - 1) {
                    kind = FOOTER;
                } else {
                    kind = ITEM;
                    itemType = section.getItemViewType(itemPosition(section, position));
                }
                return viewType(section, kind, itemType);
            }
            position -= total;
        }
        throw new IndexOutOfBoundsException("no row at " + position);
    }

    private int viewType(Section section, int kind, int itemType) {
        for (int i = mFirstLiveType; i < mViewTypes.size(); i++) {
            Object[] type = mViewTypes.get(i);
            if (type[0] == section && (int) type[1] == kind && (int) type[2] == itemType) {
                return i;
            }
        }
        mViewTypes.add(new Object[]{section, kind, itemType});
        return mViewTypes.size() - 1;
    }

    private static int itemPosition(Section section, int sectionPosition) {
        return section.hasHeader() ? sectionPosition - 1 : sectionPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] type = mViewTypes.get(viewType);
        Section section = (Section) type[0];
        RecyclerView.ViewHolder holder;
        switch ((int) type[1]) {
            case HEADER:
                holder = section.onCreateHeaderViewHolder(parent);
                break;
            case FOOTER:
                holder = section.onCreateFooterViewHolder(parent);
                break;
            default:
                holder = section.onCreateItemViewHolder(parent, (int) type[2]);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (Section section : mSections.values()) {
            int total = section.getSectionItemsTotal();
            if (position < total) {
                mHolderSections.put(holder, section);
                if (section.hasHeader() && position == 0) {
                    section.onBindHeaderViewHolder(holder);
                } else if (section.hasFooter() && position == total - 1) {
                    section.onBindFooterViewHolder(holder);
                } else {
                    section.onBindItemViewHolder(holder, itemPosition(section, position));
                }
                return;
            }
            position -= total;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        Section section = mHolderSections.remove(holder);
        if (section != null) {
            section.onViewRecycled(holder);
        }
    }
}
