/*
 * Callbacks for the send-luck page, each delivering one result: a given Item, the free lottery
 * count, a UserInfo, the lottery ItemType, a Throwable error, or completion.
 */
package com.nd.android.reminderui.activity.viewInterface;

import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.social3.org.UserInfo;

public interface ISendLuckPage {
	
    void onGiveItem(Item item);
    
    void onGetLotteryNumber(int freeLotteryNumber);
    
    void onGetUserInfo(UserInfo userInfo);
    
    void onGetLotteryItemType(ItemType itemType);
    
    void onError(Throwable exception);
    
    void onOpFinish();
}
