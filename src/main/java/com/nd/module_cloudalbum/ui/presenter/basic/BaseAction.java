/*
 * Declares what a presenter may ask of its host: a Context, whether the activity is alive, and
 * starting an activity for a result, directly or through the Inner variant.
 */
package com.nd.module_cloudalbum.ui.presenter.basic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 提供Presenter依赖的基础接口：
 * 1.需要用到Context的能力；
 * 2.需要用到Activity的startActivity能力交给Presenter，需要在View中判断是否Attach；
 */
public interface BaseAction {
    String TAG = BaseAction.class.getSimpleName();

    @NonNull
    Context getContextAction();

    boolean isActivityAlive();

    void startActivityForResultAction(@NonNull Intent intent, int requestCode, @Nullable Bundle options);

    /**
     * BaseAction$$CC offers a static form of this call that checks isActivityAlive before calling
     * startActivityForResultAction.
     */
    void startActivityForResultInner(@NonNull Intent intent, int requestCode, @Nullable Bundle options);
}
