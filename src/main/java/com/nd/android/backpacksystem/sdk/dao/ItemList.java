/*
 * Package-private wrapper that item list and count responses decode into, with items and count
 * inherited from BaseDataList.
 */
package com.nd.android.backpacksystem.sdk.dao;

import com.nd.android.backpacksystem.sdk.bean.BaseDataList;
import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 物品集合
 * 
 */
/* package */class ItemList extends BaseDataList<Item> {

	ItemList() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
