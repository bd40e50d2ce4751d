package com.nd.module_im.search_v2.pojo;

import android.widget.ImageView;

import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.friend.utils.FriendNameUtils;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;

/**
 * A person's row: the friend's (remark) name, the person's avatar.
 */
public class PersonSearchItem extends SearchItem {

    public PersonSearchItem(String uid) {
        super(uid);
    }

    @Override
    public Observable<CharSequence> getTitleObservable() {
        return FriendNameUtils.getName(false, mId);
    }

    @Override
    public void loadIcon(ImageView imageView) {
        AvatarManger.instance.displayAvatar(MessageEntity.PERSON, mId, imageView, true);
    }
}
