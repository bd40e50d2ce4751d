/*
 * A group tag built from an id alone: it reports "1" for every config key, so the inherited
 * isValid is true for any key.
 */
package nd.sdp.android.im.group_tag.bean;

import android.support.annotation.Nullable;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 默认群标签
 */
public class DefaultGroupTag extends GroupTagBean {

    public DefaultGroupTag(int tagId) {
        mTag = tagId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Nullable
    @Override
    public String getConfig(String key) {
        // 默认标签的所有配置均视为有效
        return "1";
    }
}
