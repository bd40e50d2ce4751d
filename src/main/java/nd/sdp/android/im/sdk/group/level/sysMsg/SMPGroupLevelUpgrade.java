/*
 * Handles the group level-up system message when the group level feature is enabled. It parses
 * mContent, reloads the named group from the local database, and acts only when the new level ID
 * differs from the stored one and the stored one is nonzero. In that case it records the current
 * level as the previous level if none is held, stores the new ID, saves the group and notifies
 * observers on the main thread. Exceptions are printed and swallowed.
 */
package nd.sdp.android.im.sdk.group.level.sysMsg;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.reconstruct.GroupCoreUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.level.Dispatch.DispatchGroupLevelUpgrade;
import nd.sdp.android.im.sdk.group.level.GroupLevelFunction;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

import rx.functions.Action0;

/**
 * 群等级升级推送
 *<p>
 * 主要用于处理群等级服务的群升级推送
 *
 */
@Keep
@Service({ISysMsgProcessProxy.class})
public class SMPGroupLevelUpgrade extends BaseGroupSysMsgProcessor {
    public static final String Command = "GRP_GRADE_UP";

    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    public void procSelfBusiness() {
	    // Blocks until isEnable emits, and returns without any change when the feature is off.
	    boolean isEnableGroupLevel = GroupLevelFunction.getInstance().isEnable().toBlocking().first();
	    if (!isEnableGroupLevel) {
		    return;
	    }
        DispatchGroupLevelUpgrade levelUpgrade = null;
        try {
	        levelUpgrade = GroupCoreUtils.stringToObj(mContent, DispatchGroupLevelUpgrade.class);
            if(levelUpgrade != null){
                Group group = levelUpgrade.getGroup();

                if(group!=null){
                    GroupOperator oper = GroupFactory.getGroupOperator(group.getGid());
                    group = oper.dbGetGroup(group.getGid());
                    // A message carrying the level the group already has leaves it untouched, and
                    // so does a group whose stored level ID is 0.
                    if (group != null
	                    && levelUpgrade.getSetting().getLevelID() != group.getLevelID()
	                    && group.getLevelID() != 0) {
                        // The previous level is set only while it is 0, so over several upgrades
                        // it keeps the level from before the first one. For example, 5 to 6 to 7
                        // leaves it at 5, until the degrade processor resets it to 0.
                        if (group.getLastLevelID() == 0) {
                            group.setLastLevelID(group.getLevelID());
                        }
	                    group.setLevelID(levelUpgrade.getSetting().getLevelID());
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
		if(pGroup != null) {
			// The observer loop is posted to the main thread through RxJavaUtils, so listeners are
			// never called from the processing thread.
			RxJavaUtils.startActionOnMainThread(new Action0() {
				@Override
				public void call() {
					for (IGroupChangedObserver listener : MyGroupsProxy.getInstance().groupChangedListeners) {
						listener.onGroupLevelChanged(pGroup);
					}
				}
			});
		}
	}
}
