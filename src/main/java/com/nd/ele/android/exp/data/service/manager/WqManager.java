/*
 * Implements the tag and wrong-question service by forwarding each call unchanged to the API
 * object from the inherited getWqApi(). It returns that object's RxJava Observable without adding
 * defaults, operators or error handling. The calls cover counting tags, listing a user's tags, and
 * creating, updating and deleting user tags. They also replace the tags attached to a wrong
 * question, set its mastered and key-marked flags, and delete it.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.wq.TagCount;
import com.nd.ele.android.exp.data.model.wq.UserTag;
import com.nd.ele.android.exp.data.model.wq.UserTagForCreate;
import com.nd.ele.android.exp.data.model.wq.UserTagForUpdate;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionStatParam;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.Observable;

public class WqManager extends BaseManager implements DataLayer.WqService {

    public WqManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<List<TagCount>> getWqUserTags(String userTagType, WrongQuestionStatParam wrongQuestionStatParam) {
        return getWqApi().getWqUserTags(userTagType, wrongQuestionStatParam);
    }

    @Override
    public Observable<List<UserTag>> getUserTags(long userId, String tagType) {
        return getWqApi().getUserTags(userId, tagType);
    }

    @Override
    public Observable<UserTag> updateUserTag(String userTagId, UserTagForUpdate userTagForUpdate) {
        return getWqApi().updateUserTag(userTagId, userTagForUpdate);
    }

    @Override
    public Observable<Void> deleteUserTag(String userTagId) {
        return getWqApi().deleteUserTag(userTagId);
    }

    @Override
    public Observable<Void> updateWrongQuestionTag(String wrongQuestionId, String tagType, List<String> userTagIds) {
        // The whole list of tag ids for one tag type is sent in a single request, together with
        // the wrong question's id.
        return getWqApi().updateWrongQuestionTag(wrongQuestionId, tagType, userTagIds);
    }

    @Override
    public Observable<UserTag> addUserTag(UserTagForCreate userTagForCreate) {
        return getWqApi().addUserTag(userTagForCreate);
    }

    @Override
    public Observable<WrongQuestion> updateIsMastered(String wrongQuestionId, boolean isMastered) {
        // The WrongQuestion emitted here is whatever the API returns after the flag change, so
        // callers can refresh from it without a separate read.
        return getWqApi().updateIsMastered(wrongQuestionId, isMastered);
    }

    @Override
    public Observable<WrongQuestion> updateIsMarkKey(String wrongQuestionId, boolean isMarkKey) {
        return getWqApi().updateIsMarkKey(wrongQuestionId, isMarkKey);
    }

    @Override
    public Observable<Void> deleteWrongQuestion(String wrongQuestionId) {
        return getWqApi().deleteWrongQuestion(wrongQuestionId);
    }

}
