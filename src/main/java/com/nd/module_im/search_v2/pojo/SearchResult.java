package com.nd.module_im.search_v2.pojo;

import com.nd.module_im.search_v2.utils.MatchTypes;

import java.io.Serializable;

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
}
