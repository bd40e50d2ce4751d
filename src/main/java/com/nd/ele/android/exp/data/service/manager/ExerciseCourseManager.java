/*
 * Records a question the user got wrong by handing the WrongQuestionBody to the ExerciseCourseApi
 * from BaseManager. The returned Observable emits whatever WrongQuestion that API produces, with
 * no local handling or caching.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.exercise.WrongQuestion;
import com.nd.ele.android.exp.data.model.exercise.WrongQuestionBody;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;

public class ExerciseCourseManager extends BaseManager implements DataLayer.ExerciseCourseService {
    public ExerciseCourseManager() {
  if (Boolean.FALSE) {
   System.out.println(ImAppFix.class);
  }
 }

    @Override
    public Observable<WrongQuestion> addWrongQuestion(WrongQuestionBody wrongQuestionBody) {
        return getExerciseCourseApi().addWrongQuestion(wrongQuestionBody);
    }
}
