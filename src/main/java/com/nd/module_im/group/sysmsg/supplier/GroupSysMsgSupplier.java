/*
 * Produces the display content of a group system message as a (Boolean, CharSequence) pair. It
 * reads the group id from the message JSON, looks up that group's model, and lets the model supply
 * the content. When there is no id, no model, or no supplier from the model, it falls back to the
 * subclass's createContentObservable. Subclasses only implement that fallback.
 */
package com.nd.module_im.group.sysmsg.supplier;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.nd.module_im.group.domainModel.GroupModelFactory;
import com.nd.module_im.group.domainModel.IGroupModel;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public abstract class GroupSysMsgSupplier extends BaseSysMsgViewSupplier {

    public GroupSysMsgSupplier(Context mContext, SystemMessageImpl mSystemMessage, BaseSysMsgItemPresenter.View mView) {
        super(mContext, mSystemMessage, mView);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Fallback content for this message. It is called with the base class's context and parsed
     * JSON whenever the group model gives no supplier.
     */
    protected abstract Observable<Pair<Boolean, CharSequence>> createContentObservable(Context context, JSONObject json);


    /**
     * Looks for "gid" at the top level first, then inside the "info" object. For example,
     * {"info":{"gid":"12"}} gives "12". A message with no top-level gid and no info object gives
     * null, and optString gives "" when info lacks gid.
     */
    protected String getGroupId(JSONObject json) {
        String gid = json.optString("gid");
        if(TextUtils.isEmpty(gid)){
            JSONObject info = json.optJSONObject("info");
            gid = info == null ? null : info.optString("gid");
        }

        return gid;
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        // Observable.create defers the lookup until subscription, so it runs on whatever thread
        // the subscriber uses.
        return Observable.<IGroupModel>create(new Observable.OnSubscribe<IGroupModel>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super IGroupModel> subscriber) {
                try {
                    String gid = getGroupId(mJSONObject);
                    // A null or empty gid skips the lookup. A non-numeric gid makes parseLong
                    // throw, which is sent on as onError.
                    if (TextUtils.isEmpty(gid)) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } else {
                        long gidLong = Long.parseLong(gid);
                        IGroupModel model = GroupModelFactory.getInstance().getModel(gidLong);
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).flatMap(new Func1<IGroupModel, Observable<Pair<Boolean, CharSequence>>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<Pair<Boolean, CharSequence>> call(IGroupModel iModel) {
                return contentFor(iModel);
            }

            private Observable<Pair<Boolean, CharSequence>> contentFor(IGroupModel iModel) {
                // getSysMsgContentSupplier is called once to test for null and again to return, so
                // a non-null model builds its supplier twice.
                if (iModel == null
                        || null == iModel.getSysMsgContentSupplier(mContext, mSystemMessage.getCommand(), mJSONObject)) {
                    return createContentObservable(mContext, mJSONObject);
                }
                return iModel.getSysMsgContentSupplier(mContext, mSystemMessage.getCommand(), mJSONObject);
            }
        });
    }
}
