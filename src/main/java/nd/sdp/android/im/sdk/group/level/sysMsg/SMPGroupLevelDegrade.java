/*
 * Handles the group level-down system message when the group level feature is enabled. It parses
 * the message body, reloads the named group from the local database, stores the new level ID,
 * saves the group and tells the group-change observers on the Android main thread. Before saving,
 * it looks up both the new level and the remembered previous level in local level info, which
 * decides whether the remembered level ID is reset to 0. Any exception raised while parsing,
 * loading or saving is printed and swallowed, so that message leaves the group unchanged.
 */
package nd.sdp.android.im.sdk.group.level.sysMsg;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.reconstruct.GroupCoreUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.level.Dispatch.DispatchGroupLevelDegrade;
import nd.sdp.android.im.sdk.group.level.GroupLevelFunction;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 群等级降级推送
 *<p>
 * 主要用于处理群等级服务的群降级推送
 *
 */
@Keep
@Service({ISysMsgProcessProxy.class})
public class SMPGroupLevelDegrade extends BaseGroupSysMsgProcessor {
	// getCommand returns this string, which ties the processor to the matching message command.
	public static final String Command = "GRP_GRADE_DOWN";

	@Override
	public String getCommand() {
		return Command;
	}

	@Override
    public void procSelfBusiness() {
		// toBlocking().first() blocks the calling thread until isEnable emits. When the feature is
		// off, the message is dropped without touching the database.
		boolean isEnableGroupLevel = GroupLevelFunction.getInstance().isEnable().toBlocking().first();
		if (!isEnableGroupLevel) {
			return;
		}
        DispatchGroupLevelDegrade levelDegrade = null;
        try {
	        // The body is parsed from mMessageObject.toString(), whereas the upgrade processor
	        // parses mContent.
	        levelDegrade = GroupCoreUtils.stringToObj(mMessageObject.toString(), DispatchGroupLevelDegrade.class);
            if(levelDegrade != null){
            	Group group = levelDegrade.getGroup();
                 if(group!=null){
                    GroupOperator oper = GroupFactory.getGroupOperator(group.getGid());
                    // The parsed group only supplies the gid, and the copy loaded from the
                    // database is the one changed. A group that is not stored locally is skipped.
                    group = oper.dbGetGroup(group.getGid());
                    if (group != null) {
                        // The remembered level is cleared when the new level number is at or below
                        // it, or when either level is missing locally. For example, with a
                        // remembered number of 3, a drop to 2 clears it (2 <= 3), while a drop to
                        // 4 keeps it.
                        if (isLevelNumDegradeToLowerThanLastSavedLevel(levelDegrade.getSetting().getLevelID(), group.getLastLevelID())) {
                            group.setLastLevelID(0);
                        }
	                    // The group is saved before observers are notified, and they receive the
	                    // same updated object.
	                    group.setLevelID(levelDegrade.getSetting().getLevelID());
	                    oper.dbSaveGroup(group);
	                    notifyUI(group);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	private void notifyUI(final Group pGroup) {
		// observeOn moves delivery to the main thread, so onGroupLevelChanged runs there, and
		// onError only logs.
		Observable.just(pGroup)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Group>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						LogProxy.e(getClass().toString(), "msg:" + e.getMessage() + "cause:" + e.getCause());
					}

					@Override
					public void onNext(Group pGroup) {
						if(pGroup != null) {
							for (IGroupChangedObserver listener : MyGroupsProxy.getInstance().groupChangedListeners) {
								listener.onGroupLevelChanged(pGroup);
							}
						}
					}
				});
	}

	/**
	 * 降级后的等级数是否不大于上次保存的等级数（任一等级查不到时也视为是）
	 */
	private boolean isLevelNumDegradeToLowerThanLastSavedLevel(int pDegradeLevelID, int pLastSaveLevenID) {
	    // Both IDs are resolved through GroupLevelFunction with the app context, and only the
	    // resulting level numbers are compared.
	    boolean isDegradeNumLessThanLast = false;
	    GroupLevelInfo lastLevel = GroupLevelFunction.getInstance().getGroupLevelById(GroupCore.getContext(), pLastSaveLevenID);
	    GroupLevelInfo degradeLevel = GroupLevelFunction.getInstance().getGroupLevelById(GroupCore.getContext(), pDegradeLevelID);
	    if (lastLevel == null || degradeLevel == null || degradeLevel.getLevelNum() <= lastLevel.getLevelNum()) {
	        isDegradeNumLessThanLast = true;
	    }
	    return isDegradeNumLessThanLast;
	}
}
