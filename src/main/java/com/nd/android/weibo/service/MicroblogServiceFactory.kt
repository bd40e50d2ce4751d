package com.nd.android.weibo.service

import com.nd.android.weibo.service.impl.ImageLayoutService
import com.nd.android.weibo.service.impl.MicroblogFriendshipService
import com.nd.android.weibo.service.impl.MicroblogHotService
import com.nd.android.weibo.service.impl.MicroblogScopeTypeService
import com.nd.android.weibo.service.impl.MicroblogService
import com.nd.android.weibo.service.impl.MicroblogTimeLineService
import com.nd.android.weibo.service.impl.MicroblogUserService

/**
 * The weibo sdk's services, one of each made on first use. From Java: MicroblogServiceFactory.INSTANCE.
 */
object MicroblogServiceFactory {

    private val microblogService by lazy { MicroblogService() }
    private val timeLineService by lazy { MicroblogTimeLineService() }
    private val scopeTypeService by lazy { MicroblogScopeTypeService() }
    private val hotService by lazy { MicroblogHotService() }
    private val userService by lazy { MicroblogUserService() }
    private val friendshipService by lazy { MicroblogFriendshipService() }
    private val imageLayoutService by lazy { ImageLayoutService() }

    fun getMicroblogService(): IMicroblogService = microblogService

    fun getMicroblogTimeLineService(): IMicroblogTimeLineService = timeLineService

    fun getMicroblogScopeTypeService(): IMicroblogScopeTypeService = scopeTypeService

    fun getMicroblogHotService(): IMicroblogHotService = hotService

    fun getMicroblogUserService(): IMicroblogUserService = userService

    fun getMicroblogFriendshipService(): IMicroblogFriendshipService = friendshipService

    fun getImageLayoutService(): IImageLayoutService = imageLayoutService
}
