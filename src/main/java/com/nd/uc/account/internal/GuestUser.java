package com.nd.uc.account.internal;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * The class <code>GuestUser</code> is an implementation of {@link com.nd.uc.account.interfaces.ICurrentUser} with a guest account.
 */
public class GuestUser extends CurrentUser {
    public GuestUser(long id) {
        super(id);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getAccountType() {
        return "guest";
    }
}
