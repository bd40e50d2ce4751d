package com.nd.sdp.android.module.mutual.manager.api;

import com.nd.sdp.android.module.mutual.model.CommunityChannelsVo;

import retrofit2.http.GET;
import rx.Observable;

/** The community gateway: the organisation's community and its channels. */
public interface CommunityApi {

    @GET("v1/communities/actions/search_org")
    Observable<CommunityChannelsVo> SearchOrgCommunity();
}
