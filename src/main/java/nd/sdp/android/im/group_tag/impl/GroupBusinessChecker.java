/*
 * Answers IBusinessChecker queries by looking up the group tag for an id in GroupTagManager and
 * asking that tag whether a config key is enabled.
 */
package nd.sdp.android.im.group_tag.impl;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.group_tag.GroupTagManager;
import nd.sdp.android.im.group_tag.bean.GroupTagBean;
import nd.sdp.android.im.interfaces.IBusinessChecker;

/**
 * 群标签检查
 */
@Service(IBusinessChecker.class)
@Keep
public class GroupBusinessChecker implements IBusinessChecker {

    public GroupBusinessChecker() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isBusinessValid(int tag, String config) {
        // The lookup result is used directly, so it has to be non-null. The answer is then true
        // only when the tag's value for config is "1".
        GroupTagBean tagBean = GroupTagManager.getInstance().getGroupTagById(tag);
        return tagBean.isValid(config);
    }
}
