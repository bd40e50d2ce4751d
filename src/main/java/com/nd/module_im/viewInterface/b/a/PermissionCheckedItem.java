/*
 * Base class for tabs whose click runs an asynchronous permission check and then branches on the
 * result. Subclasses supply onPermissionGranted and may override checkPermission,
 * onPermissionDenied and onPermissionError. The default check emits true, so the granted action
 * runs.
 */
package com.nd.module_im.viewInterface.b.a;

import android.app.Activity;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.module_im.viewInterface.b.ContactTab;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public abstract class PermissionCheckedItem implements ContactTab {

    public PermissionCheckedItem() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onClick(final Activity context) {
        // Delivers results on the main thread so the handlers can start activities or show UI. The
        // subscription is not kept, so a check in flight cannot be cancelled.
        checkPermission(context).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                onPermissionError(context, e);
            }

            @Override
            public void onNext(Object o) {
                // Each emitted value triggers one branch, so a check that emits several values
                // runs the handlers that many times.
                handlePermission((Boolean) o);
            }

            public void handlePermission(Boolean hasPermission) {
                if (hasPermission) {
                    onPermissionGranted(context);
                } else {
                    onPermissionDenied(context);
                }
            }
        });
    }

    protected void onPermissionDenied(Activity context) {
    }

    protected Observable<Boolean> checkPermission(final Activity context) {
        return Observable.just(true);
    }

    /**
     * By default, a check that errors is treated as granted, so the entry still opens. Override
     * this to block it instead.
     */
    protected void onPermissionError(Activity context, Throwable e) {
        onPermissionGranted(context);
    }

    protected abstract void onPermissionGranted(Activity context);
}
