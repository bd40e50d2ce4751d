/*
 * Builds group conversation objects for the conversation layer, and is registered as a service
 * under the creator interface. When the incoming bean already carries a conversation ID, it is
 * wrapped directly. Otherwise the ID is taken from the locally cached group whose ID is the bean's
 * contact ID. A department group is handed to a background job on the SDK network executor
 * instead, and the caller receives null for that call.
 */
package nd.sdp.android.im.core.im.conversation.impl.conversationCreator;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.android.coresdk.common.SDKThreadsPool;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IConversationCreator;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.conversation.IMConversationImpl_GRP;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.reconstruct_biz_chat.GroupChatUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

@Service(value = IConversationCreator.class)
@Keep
public class GRPConversationCreator implements IConversationCreator {

    private static final String TAG = "GRPConversationCreator";

    public GRPConversationCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IMConversationImpl createConversation(final ConversationBean bean) {
        // Stays null for a missing group, a group without a conversation ID, or a department
        // group, so callers must handle a null return.
        IMConversationImpl_GRP result=null;

        // ID为空时,从本地群中取会话ID
        if (TextUtils.isEmpty(bean.getConversationId())) {
            final Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(StringUtils.getLong(bean.getContactId()));

            if (group == null || TextUtils.isEmpty(group.getConvid())) {
                TransportLogUtils.UploadLogE("GRPConversationCreator", "not exist local group:" + bean.getContactId());
            } else if (group.getTag() == GroupTag.DEPARTMENT.getValue()) {
                TransportLogUtils.UploadLogE("GRPConversationCreator", "create a department group");

                Observable.create(new Observable.OnSubscribe<Void>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super Void> pSubscriber) {
                        GroupChatUtils.createDepartmentGroupConversation(group);
                        pSubscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.from(SDKThreadsPool.getNetExecutor())).subscribe();
            } else {
                // Writes the found ID back into the caller's bean before wrapping it, so the same
                // bean carries the ID afterwards.
                bean.setConversationId(group.getConvid());
                result=new IMConversationImpl_GRP(bean);
            }
        }else{
            result=new IMConversationImpl_GRP(bean);
        }
        return result;
    }

    @Override
    public int getConversationType() {
        return 1;
    }
}
