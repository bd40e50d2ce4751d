/*
 * Handles the NTF_CONCERN_ADD system message: procSelfBusiness reads the concern JSON from the
 * message, parses it with Jackson, sets shake to 1 and passes the Concern to saveAndNotifyConcern.
 * That method calls saveConcernDbOnNotExist on the ImComExecutor background scheduler, then calls
 * notifyAddConcern on the Android main thread; failures in either step go to mOnError.
 */
package nd.sdp.android.im.sdk.friend.sysMsg.concern;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.contact.friend.model.Concern;
import nd.sdp.android.im.sdk.friend.impl.MyFriendsImpl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 新增关注消息
 * 
 */
public class SMPAddFriendConcern extends BaseSMPFriendConcern {

    public static final String Command = "NTF_CONCERN_ADD";

    public SMPAddFriendConcern() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Parse failures, such as malformed JSON, are caught and printed, so nothing is saved or
     * notified for that message.
     */
    @Override
    public void procSelfBusiness() {
        String concernJson = mMessageObject.optString(FIELD_CONCERN);
        if (concernJson != null) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                Concern concern = mapper.readValue(concernJson, Concern.class);
                // Shake is set before saving, so the stored and the notified Concern both carry 1.
                concern.setShake(1);
                saveAndNotifyConcern(concern);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    private void saveAndNotifyConcern(Concern concern) {
        // The save runs first, off the main thread, and the notify step receives the concern only
        // after it returns; an exception in the save goes to mOnError instead.
        Observable.just(concern)
                .filter(new Func1<Concern, Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Boolean call(Concern concern) {
                        // The filter always returns true, so every concern passes; it is used only
                        // for the save it performs.
                        MyFriendsImpl.getInstance().getConcernModule().saveConcernDbOnNotExist(concern);
                        return true;
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Concern>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Concern concern) {
                        MyFriendsImpl.getInstance().notifyAddConcern(concern);
                    }
                }, mOnError);
    }
}
