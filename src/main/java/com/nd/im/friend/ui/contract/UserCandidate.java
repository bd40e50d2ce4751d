/*
 * Read-only holder for a user found by phone search: the user id, account id and display name,
 * where the account id is stored but has no getter.
 */
package com.nd.im.friend.ui.contract;

public class UserCandidate {

    private long userId;
    private long accountId;
    private String name;
    public UserCandidate(long userId,long accountId,String name){
        this.userId=userId;
        this.accountId=accountId;
        this.name=name;
    }
    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}
