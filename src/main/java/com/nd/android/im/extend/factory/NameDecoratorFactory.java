/*
 * Collects the decorations to show with a name. Decorators are loaded once and sorted from the
 * service loader when the class initialises. decorate asks each decorator whose type equals pType
 * and keeps its result only when it is non-null and non-empty, in loader order.
 */
package com.nd.android.im.extend.factory;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.android.im.extend.interfaces.view.INameDecorator;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NameDecoratorFactory {

    private static final List<INameDecorator> mDecorators = new ArrayList<>();

    static {
        mDecorators.addAll(ServiceLoaderUtils.getFromServiceLoaderAndSort(INameDecorator.class));
    }

    @NonNull
    public static List<CharSequence> decorate(Context pContext, int pType, String pId, Map<String, Object> pParams) {
        // The result is never null: with no matching or non-empty decoration it is an empty list.
        List<CharSequence> result = new ArrayList<>();
        for (INameDecorator decorator : mDecorators) {
            if (decorator.getType() == pType) {
                CharSequence sequence = decorator.decorate(pContext, pId, pParams);
                if (sequence != null && sequence.length() > 0) {
                    result.add(sequence);
                }
            }
        }
        return result;
    }

}
