package com.nd.component;

import com.nd.app.factory.goodquestion.R;

/**
 * Chooses the layout of the main tab page. With a self-defined tab bar (the default) the layout
 * holds an empty tab bar and the page inserts one cell per tab; otherwise the cells are part of
 * the layout.
 */
class LayoutScheduler {
    String pageId;
    int nTabCount;
    private final boolean mSelfDefinedOpen;

    private LayoutScheduler(Builder builder) {
        pageId = builder.mPageId;
        nTabCount = builder.mTabCount;
        mSelfDefinedOpen = builder.mSelfDefinedOpen;
    }

    /**
     * @return true when the tab cells are inflated one by one into the tab bar
     */
    boolean dynamicInsertCell() {
        return mSelfDefinedOpen;
    }

    /**
     * @return the layout of the page: a content frame above the tab bar
     */
    int getLayoutRes() {
        return R.layout.maincomponent_activity_main_container;
    }

    static class Builder {
        private String mPageId;
        private int mTabCount;
        private boolean mSelfDefinedOpen = true;

        Builder pageId(String pageId) {
            mPageId = pageId;
            return this;
        }

        Builder tabCount(int tabCount) {
            mTabCount = tabCount;
            return this;
        }

        Builder isSelfDefinedOpen(boolean selfDefinedOpen) {
            mSelfDefinedOpen = selfDefinedOpen;
            return this;
        }

        LayoutScheduler build() {
            return new LayoutScheduler(this);
        }
    }
}
