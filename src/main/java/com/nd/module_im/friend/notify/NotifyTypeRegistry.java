/*
 * Builds a lookup table from friend notification type strings to the supplier classes that turn
 * those messages into display text. getTypeMap allocates a new HashMap on every call and fills it
 * through registerTypes, so each caller gets its own mutable copy and a change to one map never
 * reaches another. The table holds seven entries with distinct keys, and it stores classes rather
 * than instances.
 */
package com.nd.module_im.friend.notify;

import com.nd.module_im.friend.notify.sysmsg.supplier.FriendAcceptSupplier;
import com.nd.module_im.friend.notify.sysmsg.supplier.FriendAddSupplier;
import com.nd.module_im.friend.notify.sysmsg.supplier.FriendApprovalSupplier;
import com.nd.module_im.friend.notify.sysmsg.supplier.FriendDeclineSupplier;
import com.nd.module_im.friend.notify.sysmsg.supplier.FriendDeleteSupplier;
import com.nd.module_im.friend.notify.sysmsg.supplier.FriendRequestSupplier;
import com.nd.module_im.friend.notify.sysmsg.supplier.FriendWithoutApprovalSupplier;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

public class NotifyTypeRegistry {

    public NotifyTypeRegistry() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Each call costs one allocation and seven puts, and no result is cached between calls.
     */
    public static Map<String, Class> getTypeMap() {
        HashMap<String, Class> map = new HashMap<>();
        registerTypes(map);
        return map;
    }

    /**
     * Keys are matched exactly, so a type string that differs in case or spacing finds no
     * supplier, and a later put with an existing key would silently replace the earlier class.
     */
    private static void registerTypes(Map<String, Class> map) {
        //请求加好友通知
        map.put("NTF_FRD_REQUEST", FriendRequestSupplier.class);
        //拒绝加好友通知
        map.put("NTF_FRD_DECLINE", FriendDeclineSupplier.class);
        //同意加好友通知
        map.put("NTF_FRD_ACCEPT", FriendAcceptSupplier.class);
        //已删除好友通知
        map.put("NTF_FRD_DELETE", FriendDeleteSupplier.class);

        map.put("NTF_FRD_WITHOUT_APPROVAL", FriendWithoutApprovalSupplier.class);

        map.put("FRD_APPROVAL", FriendApprovalSupplier.class);

        map.put("FRD_ADD", FriendAddSupplier.class);
    }

}
