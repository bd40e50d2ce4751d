package com.nd.sdp.android.activityframe.data.model;

/** The extra data of an activity-frame player (key to serializable value), as the course platform keeps it. */
public class ExtendData extends com.nd.hy.android.platform.course.core.model.ExtendData {
}
