/*
 * Holds one group tag as Jackson reads it from JSON. The keys tag_id, tag_name, tag_config_map and
 * desc map onto fields, and unknown keys are ignored. Config values are strings. A feature counts
 * as enabled only when its value is exactly "1", which isValid checks through the overridable
 * getConfig.
 */
package nd.sdp.android.im.group_tag.bean;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

/**
 * 群标签配置信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupTagBean {

    @JsonProperty("tag_id")
    protected int mTag;

    @JsonProperty("tag_name")
    private String mName;

    @JsonProperty("tag_config_map")
    private Map<String, String> mConfigMap;

    @JsonProperty("desc")
    private String mDesc;

    public GroupTagBean() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getTag() {
        return mTag;
    }


    @Nullable
    public String getName() {
        return mName;
    }

    @Nullable
    public String getConfig(String key) {
        // A missing map or a null key yields null, so isValid returns false for it.
        if ((mConfigMap != null) && (key != null)) {
            return mConfigMap.get(key);
        }
        return null;
    }

    public boolean isValid(String config) {
        return "1".equals(getConfig(config));
    }

    @Nullable
    public String getDesc() {
        return mDesc;
    }

}
