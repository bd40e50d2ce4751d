package com.nd.android.forum.bean.base;

import java.io.Serializable;

/**
 * Base of the forum service's beans and request bodies (sent and read as JSON).
 */
public class ForumBaseType implements Serializable {

    private static final long serialVersionUID = 1L;
}
