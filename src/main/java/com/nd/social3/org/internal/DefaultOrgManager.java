/*
 * Supplies a base implementation of both the organization/account manager interface and the tag
 * manager interface, in which every operation ends in an exception. Most methods wrap an
 * UnsupportedOperationException in an OrgException, while the three list-conversion methods at the
 * end throw the UnsupportedOperationException directly. The short user-search overload is the only
 * method that does not throw itself; it fills in default paging and forwards to the full overload,
 * so it behaves however that overload behaves. The class is abstract and keeps no state, so a
 * concrete subclass overrides only the operations it supports, and every other call fails with the
 * same message.
 */
package com.nd.social3.org.internal;

import android.support.annotation.Nullable;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.IOrgManager;
import com.nd.social3.org.IOrgTagManager;
import com.nd.social3.org.InstTag;
import com.nd.social3.org.InstTagDimension;
import com.nd.social3.org.InstitutionInfo;
import com.nd.social3.org.LoginResult;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.NodePath;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.OrgInfo;
import com.nd.social3.org.OrgNodeInfo;
import com.nd.social3.org.SyncListener;
import com.nd.social3.org.ThirdAccounts;
import com.nd.social3.org.UserInfo;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.List;
import java.util.Map;

/**
 * 组织及帐号管理默认实现
 */
abstract class DefaultOrgManager implements IOrgManager, IOrgTagManager {

    /**
     * Being the only constructor and package-private, it limits subclasses to this package,
     * because a subclass elsewhere could not call it.
     */
    DefaultOrgManager() {
        // Boolean.FALSE unboxes to false, so the print never runs; the only effect of the block is
        // that this source refers to ImAppFix, which therefore has to be available when this class
        // is compiled.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * This is the refusal pattern used throughout: a new exception is built on each call and
     * thrown before any argument is read, so a uid of 0, a negative id or any other value gives
     * the same result. Callers that already catch OrgException for failures catch this case too,
     * with the UnsupportedOperationException passed to its constructor as the wrapped exception.
     */
    @Override
    public UserInfo getUserInfo(long uid) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public List<Long> getAccountUser(long accountId) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    /**
     * DaoException is declared though nothing here throws it; keeping it in the throws clause lets
     * an overriding subclass throw DaoException, since an override may not declare checked
     * exceptions that the method it overrides does not.
     */
    @Override
    public List<NodePath> getParentNodePaths(long accountId) throws OrgException,
            DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public List<List<NodeInfo>> getIntersections(long sourceUid, long targetUid,
            @Nullable String typeCode) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public void setBizUid(String componentKey, long uid) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public void setBizSelected(String componentKey, long uid, long orgId) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    /**
     * getBizUid refuses as well, so a subclass that records a value in setBizUid or setBizSelected
     * must also override this getter, or the value cannot be read back through this type.
     */
    @Override
    public long getBizUid(String componentKey) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    /**
     * The offset and limit pair is not checked; a negative offset or a zero limit fails exactly
     * like a valid page request.
     */
    @Override
    public List<NodeInfo> getOrgNodeList(List<Long> orgTags, List<Long> userTags, int offset,
            int limit) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public List<UserInfo> getUserList(List<Long> userTags, long orgId, int offset, int limit)
            throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public int getOrgUserAmount(List<Long> userTags, long orgId) throws OrgException,
            DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public void reSyncAllData() throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    /**
     * The listener is never stored, because the throw comes first, so after a failed addObserver
     * there is nothing for removeObserver to find.
     */
    @Override
    public void addObserver(SyncListener listener) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public void removeObserver(SyncListener listener) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public Map<String, Object> getTagsToken(String url, String method) throws OrgException,
            DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public int getStatus() throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public InstitutionInfo getInstitutionInfo() throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    /**
     * ResourceException on the account methods follows the same rule as DaoException above: it is
     * declared only so that overriding subclasses may throw it.
     */
    @Override
    public LoginResult updatePassword(String oldPassword, String newPassword) throws OrgException,
            ResourceException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public void sendSmsCode(String identifyCode) throws OrgException, ResourceException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public void validOldMobile(String smsCode) throws OrgException, ResourceException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public void updateMobile(String newMobile, String smsCode, String countryCode)
            throws OrgException, ResourceException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public void updateEmail(int emailVerificationMode, String email, String emailCode) throws OrgException, ResourceException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public void unbindEmail() throws OrgException, ResourceException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public ThirdAccounts getThirdAccounts() throws OrgException, ResourceException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public long getAccountIdByUid() throws OrgException, ResourceException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public OrgInfo getOrgInfo(long orgId, boolean withRelation) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    /**
     * The wildcard return type lets an override return a list of any OrgInfo subtype; here no
     * list, empty or otherwise, is ever returned.
     */
    @Override
    public List<? extends OrgInfo> getOrgInfosByOrgIds(List<Long> orgIds, boolean withExt) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public List<? extends OrgInfo> getChildOrgInfos(long orgId, int offset, int limit, boolean needCount, boolean withExt) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public List<Long> getAncestorOrgIds(long orgId) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public List<List<OrgInfo>> getAncestorOrgInfos(long orgId, boolean withExt) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public int getCountOfOrgsWithinInst(long orgId, boolean containDescendant) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public int getCountOfUsersWithinOrg(long orgId, boolean containDescendant) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public OrgNodeInfo getOrgNodeInfo(long orgId, long nodeId) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public List<? extends OrgNodeInfo> getOrgNodeInfosByIds(long orgId, List<Long> nodeIds, boolean withExt) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public int getCountOfChildOrgNodesWithinOrg(long orgId, long nodeId) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public List<? extends OrgNodeInfo> getChildOrgNodeInfosWithinOrg(long orgId, long nodeId, int offset, int limit, boolean needCount, boolean withExt) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public List<? extends UserInfo> getUserInfosWithinOrgNode(long orgId, long nodeId, int offset, int limit, boolean needCount, boolean withExt) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public int getCountOfOrgNodesWithinOrg(long orgId, long nodeId, boolean needDescendant) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public List<Long> getAncestorNodeIdsWithinOrg(long orgId, long nodeId) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public List<? extends OrgNodeInfo> getAncestorOrgNodeInfosWithinOrg(long orgId, long nodeId, boolean withExt) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public int getCountOfUsersWithinOrgNode(long orgId, long nodeId, boolean containDescendant) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public List<? extends OrgInfo> searchOrgInfosWithinInst(String name, boolean withExt) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public List<? extends OrgNodeInfo> searchOrgNodeInfosWithinOrg(long orgId, long nodeId, String name, boolean withExt, boolean containsDescendant) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public List<? extends UserInfo> searchUserInfosWithinOrg(long orgId, long nodeId, String keyword, boolean withExt, boolean containsDescendant) throws OrgException {
        // Fills in offset 0, limit 20 and forceNet false. For example, searchUserInfosWithinOrg(5,
        // 7, "li", true, false) becomes searchUserInfosWithinOrg(5, 7, "li", 0, 20, true, false,
        // false). Dispatch is virtual, so a subclass that overrides only the eight-argument
        // version makes this one work too; without that override the call ends in the refusal
        // below, and the OrgException passes straight through.
        return searchUserInfosWithinOrg(orgId, nodeId, keyword, 0, 20, withExt, containsDescendant, false);
    }


    @Override
    public List<? extends UserInfo> searchUserInfosWithinOrg(long orgId, long nodeId, String keyword, int offset, int limit, boolean withExt, boolean containsDescendant, boolean forceNet) throws OrgException {
        // This is the overload the shorter search forwards to, so overriding it is what gives both
        // search forms real behaviour.
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public List<? extends InstTag> getTags(int offset, int limit) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public List<OrgNodeInfo> getOrgNodesByTags(List<Long> orgTags, List<Long> userTags, int offset, int limit) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public List<UserInfo> getUserListByTags(List<Long> userTags, long nodeId, int offset, int limit) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public int getOrgUserAmountByTags(List<Long> userTags, long orgId) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    /**
     * Callers never get a null or empty map back from here; the only outcome is the exception, so
     * a missing count cannot be mistaken for zero users.
     */
    @Override
    public Map<Long, Integer> getCountsOfUserWithinOrg(List<Long> orgIds, boolean needDescendant) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public Map<Long, Integer> getCountsOfUserWithinOrgNode(long orgId, List<Long> nodeIds, boolean needDescendant) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public List<InstTagDimension> getTagDimensions(int offset, int limit) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public List<UserInfo> searchChildUserInfo(long nodeId, String key, boolean needChildren, int offset, int limit, boolean forceNet) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public List<OrgInfo> getOrgsByTags(List<Long> orgTags, List<Long> nodeTags, List<Long> userTags, int offset, int limit) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    /**
     * The return type is a boxed Integer, but this implementation never returns null or any value,
     * only the exception.
     */
    @Override
    public Integer getOrgAmountByTags(long orgId, List<Long> orgTags, List<Long> nodeTags, List<Long> userTags) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    @Override
    public List<UserInfo> getUsersByTags(long orgId, List<Long> orgTags, List<Long> nodeTags, List<Long> userTags, int offset, int limit) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    /**
     * These three converters declare no checked exception, so OrgException cannot be thrown from
     * them; the UnsupportedOperationException is thrown unwrapped, and a caller that catches only
     * OrgException will not stop it.
     */
    @Override
    public List<UserInfo> convertUserListToUserInfoList(List<User> userList) {
        throw new UnsupportedOperationException("不支持该操作.");
    }


    /**
     * The input list is never inspected, so a null list, an empty list and a full one all end in
     * the same unchecked exception.
     */
    @Override
    public List<NodeInfo> convertNodeListToNodeInfoList(List<Node> nodeList) {
        throw new UnsupportedOperationException("不支持该操作.");
    }


    /**
     * Like the other two converters, this throws before reading its argument; a subclass that
     * overrides one converter still inherits the unchecked refusal for the other two.
     */
    @Override
    public List<NodeInfo> convertOrgListToNodeInfoList(List<Org> orgList) {
        throw new UnsupportedOperationException("不支持该操作.");
    }

}
