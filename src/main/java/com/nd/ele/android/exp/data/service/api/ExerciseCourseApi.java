package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.exercise.WrongQuestion;
import com.nd.ele.android.exp.data.model.exercise.WrongQuestionBody;

import retrofit.http.*;

import rx.Observable;

/** The course exercise service: adds a question answered wrong to the user's wrong questions. */
public interface ExerciseCourseApi {

    @POST("/v1/wrong_questions")
    Observable<WrongQuestion> addWrongQuestion(@Body WrongQuestionBody wrongQuestionBody);
}
