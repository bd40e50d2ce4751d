/*
 * Argument object that GetOriFragment fills and serializes to JSON. The snake_case field names
 * become the JSON keys as they are. biz_code starts as "course" unless a caller overwrites it.
 */
package com.nd.sdp.android.efv.model;

import com.nd.sdp.imapp.fix.ImAppFix;

public class OriPluginParam {
    //必需
    public String biz_code = "course";
    public String object_id;
    public String object_name;
    public boolean is_trainee;
    //观看原生结束页面必需
    public String context_id;
    public String activity_set_instance_id;

    public OriPluginParam() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
