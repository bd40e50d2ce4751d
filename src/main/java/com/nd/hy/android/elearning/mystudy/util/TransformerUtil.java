package com.nd.hy.android.elearning.mystudy.util;

import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns the study units the services give into the learning cards' view models of a scene
 * (the new-style card scene or the list scene, {@link CommonUtils#getScenesCode(boolean)}).
 */
public final class TransformerUtil {

    private TransformerUtil() {
    }

    /** A page of study units with its items turned into the cards of the page's scene. */
    public static <T> Observable.Transformer<T, T> applyDataCardConversion(boolean isNewUi) {
        return applyDataCardConversion(CommonUtils.getScenesCode(isNewUi));
    }

    /** A page of study units with its items turned into the cards of the scene. */
    public static <T> Observable.Transformer<T, T> applyDataCardConversion(final String scenesCode) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.map(new Func1<T, T>() {
                    @Override
                    public T call(T data) {
                        if (data instanceof PagerResultUserStudyUnitVo) {
                            PagerResultUserStudyUnitVo page = (PagerResultUserStudyUnitVo) data;
                            page.setItems(convert(page.getItems(), scenesCode));
                        }
                        return data;
                    }
                });
            }
        };
    }

    /** A list of study units turned into the cards of the page's scene. */
    public static <T> Observable.Transformer<List<T>, List<T>> applyListCardConversion(final boolean isNewUi) {
        return new Observable.Transformer<List<T>, List<T>>() {
            @Override
            public Observable<List<T>> call(Observable<List<T>> observable) {
                return observable.map(new Func1<List<T>, List<T>>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public List<T> call(List<T> data) {
                        return (List<T>) convert((List<Object>) data, CommonUtils.getScenesCode(isNewUi));
                    }
                });
            }
        };
    }

    private static List<Object> convert(List<Object> items, String scenesCode) {
        if (items == null) {
            return null;
        }
        return new ArrayList<Object>(LearningCard.getDataCardConversion(items, scenesCode));
    }
}
