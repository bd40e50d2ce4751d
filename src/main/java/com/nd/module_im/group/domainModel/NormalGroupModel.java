package com.nd.module_im.group.domainModel;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.Pair;

import com.nd.module_im.group.setting.activity.impl.GroupSettingDepartmentActivity;
import com.nd.module_im.im.fragment.group.ChatFragment_DepartmentGroup;
import com.nd.module_im.im.fragment.group.ChatFragment_NormalGroup;
import com.nd.module_im.im.fragment.group.ChatFragment_RecommendGroup;
import com.nd.module_im.group.setting.activity.impl.GroupSettingNormalActivity;
import com.nd.module_im.group.setting.activity.impl.GroupSettingRecommendActivity;

import org.json.JSONObject;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import rx.Observable;

/**
 * A group without a model of its own: its settings screen follows its tag (department and
 * recommended groups have theirs) unless a group kind another module handles (such as a big group)
 * opens its own, and its system messages read as the common ones.
 */
public class NormalGroupModel implements IGroupModel {

    private final Group mGroup;

    public NormalGroupModel(Group group) {
        mGroup = group;
    }

    private int tag() {
        return mGroup == null ? GroupTag.GROUP.getValue() : mGroup.getTag();
    }

    /**
     * A group kind that another module handles (such as a big group) has its own chat; the others
     * follow the group's tag.
     */
    @Override
    public Class<?> getChatFragmentClass() {
        Class<?> clazz = mGroup == null ? null : GroupModelProxy.getInstance().getChatFragmentClass(mGroup);
        if (clazz != null) {
            return clazz;
        }
        if (tag() == GroupTag.DEPARTMENT.getValue()) {
            return ChatFragment_DepartmentGroup.class;
        } else if (tag() == GroupTag.RECOMMEND.getValue()) {
            return ChatFragment_RecommendGroup.class;
        }
        return ChatFragment_NormalGroup.class;
    }

    @Override
    public void enterSettingUI(Context context) {
        if (GroupModelProxy.getInstance().enterSettingUI(context, mGroup)) {
            return;
        }
        long gid = mGroup.getGid();
        if (tag() == GroupTag.DEPARTMENT.getValue()) {
            GroupSettingDepartmentActivity.start(context, gid);
        } else if (tag() == GroupTag.RECOMMEND.getValue()) {
            GroupSettingRecommendActivity.start(context, gid);
        } else {
            GroupSettingNormalActivity.start(context, gid);
        }
    }

    @Override
    public void enterSettingUIForResult(Activity activity) {
        if (GroupModelProxy.getInstance().enterSettingUIForResult(activity, mGroup)) {
            return;
        }
        long gid = mGroup.getGid();
        if (tag() == GroupTag.DEPARTMENT.getValue()) {
            GroupSettingDepartmentActivity.startForResult(activity, gid);
        } else if (tag() == GroupTag.RECOMMEND.getValue()) {
            GroupSettingRecommendActivity.startForResult(activity, gid);
        } else {
            GroupSettingNormalActivity.startForResult(activity, gid);
        }
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getSysMsgContentSupplier(Context context, String command, JSONObject content) {
        return null;
    }
}
