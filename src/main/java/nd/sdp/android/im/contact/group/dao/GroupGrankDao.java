/*
 * Sends a Grank, built from a list of uri strings and a list of role integers, to one group's
 * invitation endpoint by POST. The payload is built once in the constructor and reused by each
 * post call.
 */
package nd.sdp.android.im.contact.group.dao;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.grank.Grank;

public class GroupGrankDao extends BaseGroupDao<Grank> {
	private long mGroupId;
	private Grank mGrankInfo;

	public GroupGrankDao(List<String> uri, List<Integer> role, long groupId) {
		
		mGroupId = groupId;
		mGrankInfo = new Grank(uri, role);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected String getResourceUri() {
		// For group id 7 this yields base + "/groups/7/invitation".
		StringBuilder sb = new StringBuilder(GroupFactory.getBaseUrl());// base
																		// url
		sb.append("/groups/").append(mGroupId).append("/invitation");

		return sb.toString();
	}

	/**
	 * Failures are passed on to the caller as a GroupException.
	 */
	public void post() throws GroupException {
		// The response is read as a String and dropped, so a caller learns of success only because
		// no exception is thrown.
		post(getResourceUri(), mGrankInfo, null, String.class);
	}
}
