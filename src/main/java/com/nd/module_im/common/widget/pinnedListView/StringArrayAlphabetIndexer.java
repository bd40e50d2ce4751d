package com.nd.module_im.common.widget.pinnedListView;

import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.List;

/**
 * Alphabet sections of a sorted list from each item's sort key: an item belongs to the section of
 * its key's first letter (upper case); one {@link AlphaBetSection} per run of equal letters, in
 * the list's order.
 */
public class StringArrayAlphabetIndexer implements SectionIndexer {

    /** One section: its name and the positions it covers. */
    public static class AlphaBetSection {
        private final String mName;
        private final int mStart;
        private int mEnd;

        AlphaBetSection(String name, int start) {
            mName = name;
            mStart = start;
            mEnd = start;
        }

        public String getName() {
            return mName;
        }

        @Override
        public String toString() {
            return mName;
        }
    }

    private final AlphaBetSection[] mSections;
    private final int[] mSectionOfPosition;

    /**
     * @param itemSections       the sort key of each item, in the list's order
     * @param useDefaultSection  keys that do not start with a letter go to one "#" section
     *                           (otherwise each to the section of its first character)
     */
    public StringArrayAlphabetIndexer(String[] itemSections, boolean useDefaultSection) {
        List<AlphaBetSection> sections = new ArrayList<>();
        int count = itemSections == null ? 0 : itemSections.length;
        mSectionOfPosition = new int[count];
        AlphaBetSection current = null;
        for (int i = 0; i < count; i++) {
            String name = sectionName(itemSections[i], useDefaultSection);
            if (current == null || !current.getName().equals(name)) {
                current = new AlphaBetSection(name, i);
                sections.add(current);
            }
            current.mEnd = i;
            mSectionOfPosition[i] = sections.size() - 1;
        }
        mSections = sections.toArray(new AlphaBetSection[0]);
    }

    private static String sectionName(String key, boolean useDefaultSection) {
        if (key == null || key.isEmpty()) {
            return "#";
        }
        char first = key.charAt(0);
        if (Character.isLetter(first)) {
            return String.valueOf(Character.toUpperCase(first));
        }
        return useDefaultSection ? "#" : String.valueOf(first);
    }

    @Override
    public Object[] getSections() {
        return mSections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        if (mSections.length == 0) {
            return 0;
        }
        int index = Math.max(0, Math.min(sectionIndex, mSections.length - 1));
        return mSections[index].mStart;
    }

    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= mSectionOfPosition.length) {
            return -1;
        }
        return mSectionOfPosition[position];
    }

    /** The last position of the section. */
    public int getEndPositionForSection(int sectionIndex) {
        if (sectionIndex < 0 || sectionIndex >= mSections.length) {
            return -1;
        }
        return mSections[sectionIndex].mEnd;
    }
}
