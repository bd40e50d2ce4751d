/*
 * Handles a tag-add system message: the JSON under "tag" is parsed into a FriendGroup, stored
 * locally on a background scheduler, and then announced to listeners on the Android main thread.
 * Failures inside the Rx chain go to the inherited mOnError handler.
 */
package nd.sdp.android.im.sdk.friend.sysMsg.tag;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.contact.friend.model.FriendGroup;
import nd.sdp.android.im.sdk.friend.impl.MyFriendsImpl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SMPFriendTagAdd extends BaseSMPFriendTag {

	
	/**
	* 消息标识
	 */
	public static final String Command = "NTF_TAG_ADD";

	public SMPFriendTagAdd() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void procSelfBusiness() {
		String sTagInfo = mMessageObject.optString("tag");
		ObjectMapper mapper = new ObjectMapper();
		// Parse failures are caught and only printed, so a malformed tag is dropped without
		// touching local data or listeners.
		try {
			FriendGroup group = mapper.readValue(sTagInfo, FriendGroup.class);
			addFriendGroup(group);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void addFriendGroup(FriendGroup group){
		// The local insert runs inside map on the back scheduler, and notifyAddFriendGroup runs on
		// the main thread only after that insert returns, so listeners are told about a group that
		// is already stored.
		Observable.just(group).map(new Func1<FriendGroup, FriendGroup>() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public FriendGroup call(FriendGroup group) {
				MyFriendsImpl.getInstance().getFriendModule().addLocalFriendGroup(group);
				return group;
			}
		}).subscribeOn(ImComExecutor.getInstance().getBackScheduler())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Action1<FriendGroup>() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void call(FriendGroup group) {
				MyFriendsImpl.getInstance().notifyAddFriendGroup(group);
			}
		},mOnError);
	}

}
