/*
 * Reads, modifies and accepts the invitation of one group, all addressed through the same base +
 * "/groups/{gid}/invitation" path. get and accept go through the BaseGroupDao helpers, while
 * modify sends a PATCH through a ClientResource bound to that path.
 */
package nd.sdp.android.im.contact.group.dao;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.invitation.Invitation;
import nd.sdp.android.im.sdk.group.invitation.ModifyInvitationParam;

public class GroupInvitationDao extends BaseGroupDao<Invitation> {

	private String mGid;

	public GroupInvitationDao(String gid) {
		this.mGid = gid;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected String getResourceUri() {

		StringBuilder sb = new StringBuilder(GroupFactory.getBaseUrl());// base
																		// url
		sb.append("/groups/").append(mGid).append("/invitation");

		return sb.toString();

	}

	
	public Invitation get() throws GroupException {
		return get(getResourceUri(), null, Invitation.class);
	}

	public Invitation modify(ModifyInvitationParam invitation)
			throws GroupException {
		String url = getResourceUri();
		// A new ClientResource is made per call, and it sends no query parameters.
		ClientResource cr = new ClientResource(url);

		return cr.patch(invitation, Invitation.class);
	}

	/**
	 * 接受邀请
	 * @throws GroupException
	 */
	public void accept() throws GroupException {

		StringBuilder sb = new StringBuilder(getResourceUri());
		sb.append("/actions/accept");
		// POST with no body to the accept action; the result is mapped to Void and ignored.
		post(sb.toString(), null, null, Void.class);
	}

}
