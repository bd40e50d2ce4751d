package com.nd.module_im.common.helper;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The stream of users (their uri) whose profile changed, for the names shown in the IM screens
 * to be read again. Nothing in the app reports such a change yet, so the stream stays quiet.
 */
public final class UserInfoChangeHelper {

    private static final UserInfoChangeHelper INSTANCE = new UserInfoChangeHelper();

    private final Subject<String, String> mUserChanged = new SerializedSubject<>(PublishSubject.<String>create());

    private UserInfoChangeHelper() {
    }

    public static UserInfoChangeHelper getInstance() {
        return INSTANCE;
    }

    public Observable<String> getUserChangedObservable() {
        return mUserChanged.asObservable();
    }
}
