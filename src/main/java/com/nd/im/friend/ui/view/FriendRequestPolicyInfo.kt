/*
 * Pairs the friend-request config with the request policy as one emitted value.
 */
package com.nd.im.friend.ui.view

import com.nd.im.friend.sdk.friend.model.RequestConfigType
import com.nd.im.friend.sdk.friend.model.RequestPolicyType

data class FriendRequestPolicyInfo(val requestConfigType: RequestConfigType,
                                   val requestPolicyType: RequestPolicyType)
