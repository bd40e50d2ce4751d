/*
 * Maps a user URI to its contact type. Four fixed URIs are bound to special types up front. Any
 * other URI is tested against the registered types in their sorted order, and the first type that
 * accepts it is cached per URI. Later lookups of that URI then skip the scan.
 */
package com.nd.android.coresdk.contact;

import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.android.coresdk.contact.impl.ContactType_Agent;
import com.nd.android.coresdk.contact.impl.ContactType_FileAssistant;
import com.nd.android.coresdk.contact.impl.ContactType_FriendAgent;
import com.nd.android.coresdk.contact.impl.ContactType_GroupAgent;
import com.nd.android.coresdk.contact.impl.ContactType_Person;
import com.nd.android.coresdk.contact.impl.ContactType_PspAgent;
import com.nd.android.coresdk.contact.interfaces.IContactType;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ContactTypeManager implements SingleInstantiatable {

    public static final String FILE_ASSISTANT_URI = "281474976720003";

    /**
     * A concurrent cache from URI to type, preset with the fixed URIs and filled in by
     * getTypeByUri as matches are found.
     */
    private final ConcurrentHashMap<String, IContactType> contactTypeByUri = new ConcurrentHashMap<>();

    /**
     * Kept sorted by IContactType's natural ordering, and getTypeByUri scans it in that order.
     */
    private final List<IContactType> contactTypes = new ArrayList<>();

    public ContactTypeManager() {
        // 设置特殊的统一实体
        contactTypeByUri.put("281474976720002", new ContactType_FriendAgent());
        contactTypeByUri.put("281474976720001", new ContactType_GroupAgent());
        contactTypeByUri.put("281474976720009", new ContactType_PspAgent());
        //设置文件助手
        contactTypeByUri.put(FILE_ASSISTANT_URI, new ContactType_FileAssistant());


        addContactType(new ContactType_Agent());
        addContactType(new ContactType_Person());
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 添加联系人类别
     */
    public void addContactType(IContactType contactType) {
        // A null type is ignored. Duplicates are not checked, so the same type added twice appears
        // twice. The list is re-sorted on every add to keep the scan order right.
        if (contactType != null) {
            contactTypes.add(contactType);
            Collections.sort(contactTypes);
        }
    }


    /**
     * @param uri 用户唯一标识
     * @return 用户类别
     */
    public IContactType getTypeByUri(String uri) {

        if (uri == null) {
            return null;
        }

        //首先从缓存中的查找
        IContactType contactType = contactTypeByUri.get(uri);

        // A cache miss scans every type with no early exit, so a URI that more than one type
        // accepts is detected and logged.
        if (contactType == null) {
            //缓存中没有，则遍历已经加入的类别来判断
            for (IContactType ct : contactTypes) {
                if (ct.isValid(uri)) {
                    //存在此类别，将其加入缓存中
                    contactType = ct;
                    // putIfAbsent keeps whatever was stored first, so the first valid type in sort
                    // order wins: if A and then B both accept u, A is cached and returned.
                    IContactType old = contactTypeByUri.putIfAbsent(uri, ct);
                    if (old != null) {
                        //同一个uri属于两个类别，有问题
                        Logger.e("ContactTypeManager", "more than one contact type is valid for uri:" + uri);
                        contactType = old;
                    }
                }
            }
        }
        // Returns null when no type accepts the URI; that null is not cached, so an unmatched URI
        // is scanned again on every lookup.
        return contactType;
    }
}
