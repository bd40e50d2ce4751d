package com.nd.android.lottery.sdk.service;

/**
 * The lottery's jackpots (nothing in the app asks for them yet).
 */
public interface IJackpotService {
}
