/*
 * Pairs a matched user with how it matched and an organization name, and orders matches by the
 * weight of their match type so that lower weights come first.
 */
package com.nd.im.friend.ui.contract;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.module_im.search_v2.utils.MatchTypes;

public class ContactMatch implements Comparable{
    public IUser user;
    public MatchTypes matchType;
    public String orgName;
    public ContactMatch(IUser user,MatchTypes matchType,String orgName){
        this.user=user;
        this.matchType=matchType;
        this.orgName = orgName;
    }
    // Negative weights sort last
    public static int weightOf(MatchTypes matchTypes){
        return matchTypes.getWeight()<0? Integer.MAX_VALUE:matchTypes.getWeight();
    }
    public int compareWeight(ContactMatch other){
        // Example: weights 2 and 5 give -3, so the weight-2 match sorts first; a negative weight
        // becomes Integer.MAX_VALUE.
        return weightOf(matchType)-weightOf(other.matchType);
    }
    @Override
    public int compareTo(Object another) {
        return compareWeight((ContactMatch)another);
    }
}
