/*
 * Replay lookup result. The presenter treats a null or empty items list as "no replay" and
 * otherwise opens the first element.
 */
package com.nd.sdp.live.core.mmyzone.dao.resp;

import android.support.annotation.Keep;

import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetReplayExistResp extends MarsNetEntity implements Serializable {

    public List<ReplayEntity> items;
}
