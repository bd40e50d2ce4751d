package com.nd.module_im.search_v2.pojo;

import android.widget.ImageView;

import com.nd.module_im.common.singleton.AvatarManger;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;

import rx.Observable;
import rx.functions.Func1;

/**
 * A group's row (by group id): the group's name, the group's avatar.
 */
public class GroupSearchItem extends SearchItem {

    public GroupSearchItem(String gid) {
        super(gid);
    }

    @Override
    public Observable<CharSequence> getTitleObservable() {
        return MyGroups.getInstance().getGroupObservable(Long.parseLong(mId)).map(new Func1<Group, CharSequence>() {
            @Override
            public CharSequence call(Group group) {
                return group == null ? mId : group.getGroupName();
            }
        });
    }

    @Override
    public void loadIcon(ImageView imageView) {
        AvatarManger.instance.displayAvatar(EntityGroupType.GROUP, mId, imageView, true);
    }
}
