/*
 * Handles the group system message for a member who left a group on their own. The message's
 * operator is the leaving member, so procSelfBusiness wraps that id in a one-element list for
 * MyGroupsProxy.notifyGroupMembersRemove. It then calls onGroupMemberQuit, which deletes the
 * member row on the background scheduler. Observers are notified on the main thread only after the
 * delete succeeds, and failures are logged instead.
 */
package nd.sdp.android.im.sdk.group.sysMsg.member;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 系统消息处理器——群成员退出群
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPGroupMemberExit extends BaseGroupSysMsgProcessor {
	/**
	 * Command string this processor answers to, returned by getCommand.
	 */
	public static final String Command = "GRP_MB_EXIT";
	
	public SMPGroupMemberExit() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public String getCommand() {
		return Command;
	}
	

	@Override
	public void procSelfBusiness()
	{
		
		String gid = mMessageObject.optString("gid");
		if( gid == null ){
			return;
		}
		
		String operator = mMessageObject.optString("operator");
		
		// The list always holds exactly one id, the operator, because the person who sent the exit
		// is the one leaving.
		List<String> ids = new ArrayList<>();
		ids.add(operator);
		
		// 通知群成员被移除
		MyGroupsProxy.getInstance().notifyGroupMembersRemove(gid, ids);
		
		onGroupMemberQuit(StringUtils.getLong(gid), operator);
	}

	/**
	 * Unlike the deletion handler, the database delete runs inside the observable, so it happens
	 * on the background scheduler rather than the caller's thread.
	 */
	public void onGroupMemberQuit(final long gid, final String uri){
		
    	Observable.create(new Observable.OnSubscribe<Void>(){
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void call(Subscriber<? super Void> t) {
				GroupOperator oper = GroupFactory.getGroupOperator(gid);
				
				try {
					oper.dbDeleteGroupMember(gid, uri);
					
					// A Void stream carries no data; this null onNext is only the signal that
					// makes observers run after a successful delete.
					t.onNext(null);
					t.onCompleted();
					
				} catch (Exception e) {
					e.printStackTrace();
					
					// Any exception from the lookup or delete goes to onError, so
					// onGroupMemberQuit is never called on observers for that message.
					t.onError(e);
				}
			}
			
    	}).subscribeOn(ImComExecutor.getInstance().getBackScheduler())
    	  .observeOn(AndroidSchedulers.mainThread())
    	  .subscribe(new Action1<Void>() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void call(Void t) {
				for(IGroupMemberChangedObserver listener : MyGroupsProxy.getInstance().groupMemberChangedListeners){
					listener.onGroupMemberQuit(gid, uri);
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
				e.printStackTrace();
				// getClass here names the anonymous error action, and both the message and the
				// cause go to the group log.
				GroupLogUtils.e(getClass().toString(), "msg:" + e.getMessage() + "cause:" + e.getCause());
			}
		});

	}
}
