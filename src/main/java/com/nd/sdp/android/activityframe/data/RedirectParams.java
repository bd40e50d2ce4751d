package com.nd.sdp.android.activityframe.data;

import java.io.Serializable;

/**
 * What an activity-frame page is opened with (the URL-encoded JSON "params" of its URI): the
 * activity instance, its set instance and node, and the access type.
 */
public class RedirectParams implements Serializable {

    public String activity_instance_id;
    public String activity_set_instance_id;
    public String node_id;
    public String access_type;
}
