package com.nd.hy.android.elearning.mystudy.store;

public class SettingSwitchStore {
}
