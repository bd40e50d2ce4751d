package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.wq.TagCount;
import com.nd.ele.android.exp.data.model.wq.UserTag;
import com.nd.ele.android.exp.data.model.wq.UserTagForCreate;
import com.nd.ele.android.exp.data.model.wq.UserTagForUpdate;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionStatParam;

import java.util.List;

import retrofit.http.*;

import rx.Observable;

/** The wrong question service: the user's tags (reasons) and wrong questions. */
public interface WqApi {

    @POST("/v1/user_tags/{user_tag_type}/statistics")
    Observable<List<TagCount>> getWqUserTags(@Path("user_tag_type") String userTagType,
                                             @Body WrongQuestionStatParam wrongQuestionStatParam);

    @GET("/v1/users/{user_id}/user_tags")
    Observable<List<UserTag>> getUserTags(@Path("user_id") long userId, @Query("tag_type") String tagType);

    @PUT("/v1/user_tags/{user_tag_id}")
    Observable<UserTag> updateUserTag(@Path("user_tag_id") String userTagId, @Body UserTagForUpdate userTagForUpdate);

    @DELETE("/v1/user_tags/{user_tag_id}")
    Observable<Void> deleteUserTag(@Path("user_tag_id") String userTagId);

    @PUT("/v1/wrong_questions/{wrong_question_id}/tags/{tag_type}")
    Observable<Void> updateWrongQuestionTag(@Path("wrong_question_id") String wrongQuestionId,
                                            @Path("tag_type") String tagType, @Body List<String> userTagIds);

    @POST("/v1/user_tags")
    Observable<UserTag> addUserTag(@Body UserTagForCreate userTagForCreate);

    @PUT("/v1/wrong_questions/{wrong_question_id}/mastered")
    Observable<WrongQuestion> updateIsMastered(@Path("wrong_question_id") String wrongQuestionId,
                                               @Query("is_mastered") boolean isMastered);

    @PUT("/v1/wrong_questions/{wrong_question_id}/mark_key")
    Observable<WrongQuestion> updateIsMarkKey(@Path("wrong_question_id") String wrongQuestionId,
                                              @Query("is_mark_key") boolean isMarkKey);

    @DELETE("/v1/wrong_questions/{wrong_question_id}")
    Observable<Void> deleteWrongQuestion(@Path("wrong_question_id") String wrongQuestionId);
}
