package com.nd.android.im.filecollection.ui.base.menu;

import android.text.TextUtils;
import android.widget.EditText;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.ui.base.presenter.IBasePresenter;
import com.nd.app.factory.goodquestion.R;

import java.util.Collections;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The menu actions at the tenant's service: rename, pin, delete; moving goes through the
 * subclass's move screen, forwarding is the subclass's.
 */
public abstract class MenuItemPresenter implements IMenuItemPresenter {

    protected IBasePresenter.IBaseView mView;
    protected ITenant mTenant;
    protected IMenuItemCallback mCallback;

    public MenuItemPresenter(IBasePresenter.IBaseView view, ITenant tenant, IMenuItemCallback callback) {
        mView = view;
        mTenant = tenant;
        mCallback = callback;
    }

    protected abstract void jumpToMoveActivity(java.util.List<Long> entityIdList, long sourceDirId);

    @Override
    public void move(ICSEntity entity) {
        jumpToMoveActivity(Collections.singletonList(entity.getID()), entity.getBeanData().getParentID());
    }

    @Override
    public void rename(final ICSEntity entity) {
        final EditText input = new EditText(mView.getContext());
        input.setText(entity.getName());
        new AlertDialog.Builder(mView.getContext())
                .setTitle(R.string.cscollection_menu_rename)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String name = input.getText().toString().trim();
                        if (TextUtils.isEmpty(name)) {
                            return;
                        }
                        run(new Callable<Boolean>() {
                            @Override
                            public Boolean call() throws Exception {
                                mTenant.getDirHttpOperator().update(entity, name, null);
                                return true;
                            }
                        });
                    }
                }).show();
    }

    @Override
    public void top(final ICSEntity entity, final boolean top) {
        run(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                mTenant.getDirHttpOperator().update(entity, null, top);
                return true;
            }
        });
    }

    @Override
    public void delete(final ICSEntity entity) {
        run(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                mTenant.getDirHttpOperator().delete(entity);
                return true;
            }
        });
    }

    private void run(Callable<Boolean> action) {
        mView.showPending(R.string.cscollection_dealing);
        Observable.fromCallable(action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        mView.dismissPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissPending();
                        mView.toast(e, R.string.cscollection_dealing_failed);
                        mCallback.failed();
                    }

                    @Override
                    public void onNext(Boolean done) {
                        mCallback.success();
                    }
                });
    }
}
