/*
 * Handles a tag-edit system message: the JSON under "tag" is parsed into a FriendGroup, the local
 * copy is updated on a background scheduler, and listeners are then notified of the rename on the
 * Android main thread. Errors raised inside the Rx chain are passed to the inherited mOnError
 * handler.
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

public class SMPFriendTagModify extends BaseSMPFriendTag {

	
	/**
	* 消息标识
	 */
	public static final String Command = "NTF_TAG_EDIT";

	public SMPFriendTagModify() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void procSelfBusiness() {
		String sTagInfo = mMessageObject.optString("tag");
		ObjectMapper mapper = new ObjectMapper();
		// A parse failure is caught and only printed, so a malformed tag leaves the local group
		// and its listeners untouched.
		try {
			FriendGroup group = mapper.readValue(sTagInfo,
					FriendGroup.class);
			editFriendGroup(group);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void editFriendGroup(FriendGroup group){
		// editLocalFriendGroup runs inside map on the back scheduler, and notifyRenameFriendGroup
		// runs on the main thread only after that update returns, so observers read the
		// already-edited group.
		Observable.just(group).map(new Func1<FriendGroup, FriendGroup>() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public FriendGroup call(FriendGroup group) {
				MyFriendsImpl.getInstance().getFriendModule().editLocalFriendGroup(group);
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
				MyFriendsImpl.getInstance().notifyRenameFriendGroup(group);
			}
		},mOnError);
	}
}
