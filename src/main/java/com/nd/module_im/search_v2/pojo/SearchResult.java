package com.nd.module_im.search_v2.pojo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.search_v2.utils.MatchTypes;

import java.io.Serializable;

import rx.Observable;

/**
 * One hit of the IM search: a contact, group, public account or agent, with how well it matched
 * the keyword (the sections sort by it and pass results along, so it is serializable).
 */
public abstract class SearchResult implements Serializable {

    private final MatchTypes mMatchTypes;

    protected SearchResult(MatchTypes matchTypes) {
        mMatchTypes = matchTypes;
    }

    public MatchTypes getMatchTypes() {
        return mMatchTypes;
    }

    /** The id of what was found (a user's uid, a group's gid ...): one result a key. */
    public abstract String getKey();

    /** The kind of avatar the result shows (a person's, a group's ...). */
    protected abstract Object getAvatarEntity();

    /** The result's name as it is known, or its key while it has none. */
    public Observable<CharSequence> getMainTitleObservable(Context context) {
        return Observable.just((CharSequence) getKey());
    }

    public void setAvatar(ImageView imageView) {
        AvatarManger.instance.displayAvatar(getAvatarEntity(), getKey(), imageView, true);
    }

    /** The line under the name; a result with nothing more to tell hides it. */
    public void setSubTitle(TextView textView) {
        textView.setVisibility(View.GONE);
    }

    /** One result a key: the same person or group found twice is one (selections compare so). */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        String key = getKey();
        return key == null ? ((SearchResult) o).getKey() == null : key.equals(((SearchResult) o).getKey());
    }

    @Override
    public int hashCode() {
        String key = getKey();
        return key == null ? 0 : key.hashCode();
    }
}
