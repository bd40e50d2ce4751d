package com.nd.android.forum.bean.geo;

import com.nd.android.forum.bean.base.ForumBaseType;

/**
 * Where a post or reply was written; sent as the "geo" object of a request.
 */
public class ForumGeographyInfo extends ForumBaseType {

    private static final long serialVersionUID = 1L;
}
