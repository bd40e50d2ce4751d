/*
 * Loads mock responses from the app's asset files and turns them into typed objects or Rx
 * Observables. getMockString reads an asset into text. getMockData and getMockDataList parse that
 * text as JSON through the shared ObjectMapper, and buildResult wraps a ready value in an
 * Observable. I/O and parse failures leave these helpers as an unchecked RuntimeException.
 */
package com.nd.hy.android.elearning.mystudy.request.mock;

import android.content.Context;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.util.IOUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;

public class BaseMockData {
    protected Context mContext;

    public BaseMockData(Context context) {
        this.mContext = context;  if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
    }

    /**
     * defer waits to build Observable.just until each subscription, but t is captured when
     * buildResult is called, so every subscriber receives that same object.
     */
    public static <T> Observable<T> buildResult(final T t) {
        return Observable.defer(new Func0<Observable<T>>() {
            @Override
            public Observable<T> call() {  if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
                return Observable.just(t);
            }
        });
    }

    public static <T> T getMockData(Context context, String fileName, Class<T> clazzType) {
        String string = getMockString(context, fileName);
        try {
            // An IOException from Jackson, such as malformed or mismatched JSON, is rethrown
            // unchecked, so callers need no throws clause.
            return ObjectMapperUtils.getMapperInstance().readValue(string, clazzType);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * The list type is built from clazzType, so elements are deserialized as clazzType objects.
     */
    public static <T> List<T>  getMockDataList(Context context, String fileName, Class<T> clazzType) {
        String string = getMockString(context, fileName);
        try {
            if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
            // For example, an asset holding [{...},{...}] with clazzType Foo yields a List<Foo> of
            // two elements.
            return ObjectMapperUtils.getMapperInstance().readValue(string,
                    ObjectMapperUtils.getMapperInstance().getTypeFactory().constructCollectionType(List.class, clazzType));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static String getMockString(Context context, String fileName) {
        InputStream is = null;

        try {
            is = context.getAssets().open(fileName);
            return IOUtils.readToString(is);

        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // Runs whether the read succeeded or threw, so the asset stream is released on both
            // paths.
            IOUtils.silentlyClose(is);
        }
    }
}
