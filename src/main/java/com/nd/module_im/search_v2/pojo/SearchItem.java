package com.nd.module_im.search_v2.pojo;

import android.widget.ImageView;

import rx.Observable;

/**
 * A row of the conversation search: who it is (by uri), its title as it loads, the title shown
 * when that fails, and its avatar.
 */
public abstract class SearchItem {

    protected final String mId;

    protected SearchItem(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }

    public abstract Observable<CharSequence> getTitleObservable();

    /** The uri itself. */
    public CharSequence getDefaultTitle() {
        return mId;
    }

    public abstract void loadIcon(ImageView imageView);
}
