/*
 * Handles the group system message for a member removed by the group owner or an admin. needStore
 * decides whether the message is kept, using the operator id and the current user's role in the
 * locally cached group. procSelfBusiness reads the removed member ids from the inherited
 * mMessageObject and announces the removal through MyGroupsProxy. It then hands those ids to
 * onRemoveGroupMember, which deletes their database rows and tells every registered member-change
 * observer on the main thread.
 */
package nd.sdp.android.im.sdk.group.sysMsg.member;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;
import nd.sdp.android.im.sdk.group.sysMsg.SysMsgJsonHelper;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 系统消息处理器——群主或管理员删除了群成员
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPGroupMemberDeleted extends BaseGroupSysMsgProcessor {

    /**
     * Command string this processor answers to; getCommand returns it so incoming system messages
     * can be matched to this class.
     */
    public static final String Command = "GRP_MB_DELETED";

    public SMPGroupMemberDeleted() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean needStore() {
        // The operator is read from "operator" first and falls back to info.owner_uri only when
        // that field is empty or missing.
        String operatorId = mMessageObject.optString("operator");
        boolean isSelf = false;
        if (TextUtils.isEmpty(operatorId) && mMessageObject.has("info")) {
            JSONObject info = mMessageObject.optJSONObject("info");
            operatorId = info.optString("owner_uri");
        }
        // 系统账号操作的删除不保存
        if (!TextUtils.isEmpty(operatorId) && operatorId.equals("281474976720001")) {
            isSelf = false;
        } else {
            // The current user id is turned into a string so it can be compared with the JSON
            // string; an empty operator id never matches it.
            String currentUid = "" + UCProxy.getCurrentUserId();
            if (currentUid.equals(operatorId)) {
                isSelf = true;
            } else {
                // When someone else deleted the member, the message is still stored if the locally
                // cached group shows the current user with role ID 1; a group missing from the
                // cache leaves it unstored.
                long gid = mMessageObject.optLong("gid");
                Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(gid);
                if (group != null && group.getRoleID() == 1) {
                    isSelf = true;
                }
            }
        }
        return isSelf;
    }

    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    public void procSelfBusiness() {
        String gid = mMessageObject.optString("gid");

        if (gid == null) {
            return;
        }

        // 获取被删除成员的ID
        List<String> ids = SysMsgJsonHelper.getUidsFromJson(mMessageObject);
        // 通知群成员被移除
        MyGroupsProxy.getInstance().notifyGroupMembersRemove(gid, ids);

        // The gid string is converted to a long because the database operator and observers key
        // groups by number.
        onRemoveGroupMember(StringUtils.getLong(gid), ids);
    }

    /**
     * Deletes each listed member synchronously on the calling thread, then emits the list once on
     * the background scheduler and delivers it on the main thread to every observer in
     * groupMemberChangedListeners. A failed delete is only printed, and its uri is still added to
     * data, so observers hear about every uri passed in.
     */
    public void onRemoveGroupMember(long gid, List<String> uris) {
        GroupOperator oper = GroupFactory.getGroupOperator(gid);

        final List<String> data = new ArrayList<>();

        for (String uri : uris) {
            try {
                oper.dbDeleteGroupMember(gid, uri);
            } catch (DbException e) {
                e.printStackTrace();
            }
            data.add(uri);
        }

        Observable.create(new Observable.OnSubscribe<List<String>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<String>> t) {
                // Emits the prebuilt list exactly once and completes, so each observer receives a
                // single callback per message.
                t.onNext(data);
                t.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getBackScheduler())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<List<String>>() {
              {
                  if (Boolean.FALSE) {
                      System.out.println(ImAppFix.class);
                  }
              }

              @Override
              public void call(List<String> data) {
                  for (IGroupMemberChangedObserver listener
                          : MyGroupsProxy.getInstance().groupMemberChangedListeners) {

                      listener.onRemoveGroupMember(gid, data);
                  }
              }
        }, new Action1<Throwable>() {
		    {
		        if (Boolean.FALSE) {
		            System.out.println(ImAppFix.class);
		        }
		    }

		    @Override
		    public void call(Throwable e) {
			     // Errors from the chain are only printed; observers are not told about them.
			     e.printStackTrace();
		    }
        });
    }
}
