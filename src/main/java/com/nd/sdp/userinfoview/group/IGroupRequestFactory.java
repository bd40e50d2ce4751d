package com.nd.sdp.userinfoview.group;

import com.nd.sdp.userinfoview.single.default_params.DefaultAvatarBuilder;
import com.nd.sdp.userinfoview.single.default_params.DefaultNicknameBuilder;

/**
 * Hands out pooled request builders.
 */
public interface IGroupRequestFactory {

    GroupRequestBuilder obtainGroupRequestBuilder();

    DefaultAvatarBuilder obtainAvatarBuilder();

    DefaultNicknameBuilder obtainNameBuilder();
}
