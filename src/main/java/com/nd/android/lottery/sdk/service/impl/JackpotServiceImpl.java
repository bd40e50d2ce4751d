package com.nd.android.lottery.sdk.service.impl;

import com.nd.android.lottery.sdk.service.IJackpotService;

/**
 * The lottery's jackpots.
 */
public class JackpotServiceImpl implements IJackpotService {
}
