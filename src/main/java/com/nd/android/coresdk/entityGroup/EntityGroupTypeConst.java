/*
 * Integer codes for the entity group type stored in EntityGroup.entityGroupType. The codes 4 and 5
 * are not assigned here.
 */
package com.nd.android.coresdk.entityGroup;

import com.nd.sdp.imapp.fix.ImAppFix;

public class EntityGroupTypeConst {

	public static final int P2P = 0; //单聊
	public static final int GROUP = 1; //讨论组
	public static final int CNF = 2; //多聊
	public static final int CHATROOM = 3; //聊天室
	public static final int BIG_CONV = 6; //大会话

	public EntityGroupTypeConst() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

}
