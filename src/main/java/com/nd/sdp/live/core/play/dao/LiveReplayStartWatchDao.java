/*
 * Starts a watch record for one replay by posting a LiveReplayStartWatchRequest to the replay's
 * watch action and returning the parsed LiveReplayStartWatchResp. The replay id is fixed in the
 * constructor. As in the end and extend DAOs, constructHeadList returns null unless the
 * sdp-biz-type environment value is non-empty.
 */
package com.nd.sdp.live.core.play.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.play.dao.request.LiveReplayStartWatchRequest;
import com.nd.sdp.live.core.play.dao.resp.LiveReplayStartWatchResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class LiveReplayStartWatchDao extends MarsBaseDao<LiveReplayStartWatchResp, LiveReplayStartWatchRequest> {
	private String replay_id;



	public LiveReplayStartWatchDao(String eid) {
		this.replay_id = eid;
	}

	@Override
	protected String getResourceUri() {
		// No hid segment: this call targets the replay's watch action itself, unlike the extend
		// and end URIs.
		return String.format(SmartLiveEnvironment.getLiveSecondServerHost() + "/api/replays/%s/actions/watch", replay_id);
	}

	@Override
	protected LiveReplayStartWatchResp doNet(LiveReplayStartWatchRequest request) throws DaoException {
		return post(request);
	}

	@Override
	public List<Header> constructHeadList() {
		if (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
			return null;
		}
		List<Header> headers = new ArrayList<>();
		headers.add(new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE));
		return headers;
	}
}
