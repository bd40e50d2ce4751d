package com.nd.smartcan.datalayer.tools;

import com.nd.smartcan.datalayer.interfaces.IMember;

/**
 * Holds the {@link IMember} implementation set by the user-center module; answers "not logged in"
 * and "" until one is set.
 */
public final class MemberWrapper {
    private static final MemberWrapper INSTANCE = new MemberWrapper();

    private volatile IMember mImplement;

    private MemberWrapper() {
    }

    public static MemberWrapper instance() {
        return INSTANCE;
    }

    public void setImplement(IMember member) {
        mImplement = member;
    }

    public IMember getImplement() {
        return mImplement;
    }

    public boolean isLogin() {
        IMember member = mImplement;
        return member != null && member.isLogin();
    }

    public String memberSeq() {
        IMember member = mImplement;
        String seq = member == null ? null : member.memberSeq();
        return seq == null ? "" : seq;
    }

    public String getId() {
        IMember member = mImplement;
        String id = member == null ? null : member.getId();
        return id == null ? "" : id;
    }
}
