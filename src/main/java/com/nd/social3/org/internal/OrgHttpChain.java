package com.nd.social3.org.internal;

import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.InstTag;
import com.nd.social3.org.InstTagDimension;
import com.nd.social3.org.InstitutionInfo;
import com.nd.social3.org.LoginResult;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.NodePath;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.ThirdAccounts;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.ValidInfo;
import com.nd.social3.org.internal.bean.LoginResultInternal;
import com.nd.social3.org.internal.bean.ThirdAccountsInternal;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.interfaces.ICurrentUser;

import java.util.List;
import java.util.Map;

/**
 * The part of {@link OrgManager} that asks the servers: node and user lookups through the
 * user-center client ({@link UCSDKCompat}), the current account's changes through the user-center
 * SDK. Queries the servers do not offer throw an {@link OrgException} wrapping
 * {@link UnsupportedOperationException}.
 */
class OrgHttpChain {

    private final UCSDKCompat mCompat = new UCSDKCompat();

    List<NodeInfo> searchChildNodeTrees(long nodeId, String key, boolean descendant, int offset, int limit)
            throws OrgException, DaoException {
        return mCompat.searchChildNodeTrees(nodeId, key, descendant, offset, limit);
    }

    List<Long> getParentNodes(long nodeId) throws OrgException, DaoException {
        return mCompat.getParentNodes(nodeId);
    }

    Map<String, Object> getNodeExtraInfo(long nodeId) throws OrgException, DaoException {
        return mCompat.getNodeExtraInfo(nodeId);
    }

    UserInfo getUserInfoFromNet(long uid) throws OrgException, DaoException {
        return mCompat.getUserInfoFromNet(uid);
    }

    ValidInfo validUser() throws OrgException, DaoException {
        return mCompat.validUser();
    }

    List<List<NodeInfo>> getUserParentNodes(long uid) throws OrgException, DaoException {
        return mCompat.getUserParentNodes(uid);
    }

    List<Long> getAccountUser(long accountId) throws OrgException, DaoException {
        throw unsupported();
    }

    List<NodePath> getParentNodePaths(long accountId) throws OrgException, DaoException {
        throw unsupported();
    }

    InstitutionInfo getInstitutionInfo() throws OrgException, DaoException {
        throw unsupported();
    }

    List<List<NodeInfo>> getIntersections(long sourceUid, long targetUid, String typeCode) throws OrgException, DaoException {
        throw unsupported();
    }

    List<? extends InstTag> getTags(int offset, int limit) throws OrgException {
        throw unsupported();
    }

    List<InstTagDimension> getTagDimensions(int offset, int limit) throws OrgException {
        throw unsupported();
    }

    /**
     * Changes the current account's password; the login itself stays valid, so the result carries
     * no new token.
     */
    LoginResult updatePassword(String oldPassword, String newPassword) throws ResourceException {
        try {
            currentUser().updatePassword(newPassword, oldPassword);
            return new LoginResultInternal();
        } catch (NdUcSdkException e) {
            throw toResourceException(e);
        }
    }

    /**
     * Sends a code to the current account's mobile.
     */
    void sendSmsCode(String identifyCode) throws ResourceException {
        try {
            ICurrentUser user = currentUser();
            user.sendSmsCodeToMobile(user.getCurrentUserInfo().getMobile());
        } catch (NdUcSdkException e) {
            throw toResourceException(e);
        }
    }

    /**
     * Checks the code sent to the current mobile (step one of changing it).
     */
    void validOldMobile(String smsCode) throws ResourceException {
        try {
            ICurrentUser user = currentUser();
            user.checkMobile(user.getCurrentUserInfo().getMobile());
        } catch (NdUcSdkException e) {
            throw toResourceException(e);
        }
    }

    void updateMobile(String newMobile, String smsCode, String countryCode) throws ResourceException {
        try {
            ICurrentUser user = currentUser();
            user.updateMobile(user.getCurrentUserInfo().getMobile(), smsCode, countryCode == null ? newMobile : countryCode + newMobile, smsCode);
        } catch (NdUcSdkException e) {
            throw toResourceException(e);
        }
    }

    void updateEmail(int emailVerificationMode, String email, String emailCode) throws ResourceException {
        try {
            currentUser().updateEmail(emailVerificationMode, email, emailCode, null);
        } catch (NdUcSdkException e) {
            throw toResourceException(e);
        }
    }

    void unbindEmail() throws ResourceException {
        try {
            currentUser().unbindEmail();
        } catch (NdUcSdkException e) {
            throw toResourceException(e);
        }
    }

    long getAccountIdByUid() throws ResourceException {
        try {
            return currentUser().getCurrentUserInfo().getAccountIdWithOrgUser();
        } catch (NdUcSdkException e) {
            throw toResourceException(e);
        }
    }

    ThirdAccounts getThirdAccounts() throws ResourceException {
        try {
            currentUser().getBoundThirdAccounts();
            return new ThirdAccountsInternal();
        } catch (NdUcSdkException e) {
            throw toResourceException(e);
        }
    }

    private static ICurrentUser currentUser() throws NdUcSdkException {
        ICurrentUser user = NdUc.getIAuthenticationManager().getCurrentUser();
        if (user == null) {
            throw new NdUcSdkException("not logged in");
        }
        return user;
    }

    private static OrgException unsupported() {
        return new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    private static ResourceException toResourceException(NdUcSdkException e) {
        if (e.getCause() instanceof ResourceException) {
            return (ResourceException) e.getCause();
        }
        ResourceException re = new ResourceException(new Status(-1));
        re.setExtraErrorInfo(new ExtraErrorInfo(e.getErrorCode(), e.getMessage(), null, null, null, null));
        return re;
    }
}
