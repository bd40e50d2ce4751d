package com.nd.sdp.android.module.mutual.manager.api;

import com.nd.sdp.android.module.mutual.model.CommunityChannelsVo;

import retrofit2.http.GET;
import rx.Observable;

/**
 * The community gateway: the community of the user's organisation and its channels.
 */
public interface CommunityApi {

    @GET("v1/org_communities/actions/search")
    Observable<CommunityChannelsVo> SearchOrgCommunity();
}
