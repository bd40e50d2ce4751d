/*
 * Package-private wrapper that item type responses decode into before ItemTypeDao takes their
 * items out.
 */
package com.nd.android.backpacksystem.sdk.dao;

import com.nd.android.backpacksystem.sdk.bean.BaseDataList;
import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 物品类型集合
 * 
 */
/* package */class ItemTypeList extends BaseDataList<ItemType> {

	ItemTypeList() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
