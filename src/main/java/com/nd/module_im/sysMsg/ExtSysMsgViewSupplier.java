/*
 * Adapts an extension supplier to the module's supplier and content-supplier interfaces. Content
 * calls go straight to the wrapped object, and no click presenter is supplied.
 */
package com.nd.module_im.sysMsg;

import android.content.Context;
import android.support.v4.util.Pair;

import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierExt;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

public class ExtSysMsgViewSupplier implements ISysMsgViewSupplier, ISysMsgContentSupplier{
    private ISysMsgViewSupplierExt ext;

    public ExtSysMsgViewSupplier(ISysMsgViewSupplierExt ext) {
        this.ext = ext;
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        return ext.getContentObservable();
    }

    @Override
    public Observable<CharSequence> getContentStringObservable() {
        return ext.getContentStringObservable();
    }

    @Override
    public ISysMsgActionPresenter getActionPresenter() {
        return null;
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentForMessage(Context context, ISDPMessage message, int defAction) {
        // When the wrapped object does not implement ISysMsgContentSupplier, an empty Observable
        // is returned, which completes without emitting any content.
        if (ext instanceof ISysMsgContentSupplier) {
            return ((ISysMsgContentSupplier)ext).getContentForMessage(context, message, defAction);
        }
        return Observable.empty();
    }
}
