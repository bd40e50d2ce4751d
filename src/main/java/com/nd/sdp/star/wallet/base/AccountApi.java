/*
 * Wraps the account service (NdUc) and the organization service (Org) for the wallet. Most methods
 * give StarCommandHelper.doCommand an anonymous StarRequest whose execute() makes one service
 * call, and StarCommandHelper passes the result on to the StarCallBack the caller supplied.
 * getCurrentUserId answers directly instead of through a callback, and WalletComponent feeds its
 * value into getOrgName. getOrgName depends on the private findOrgNode to walk the organization
 * tree. The only field is the public defaultValue string.
 */
package com.nd.sdp.star.wallet.base;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.NodeItem;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.interfaces.ICurrentUser;

import java.util.List;

/**
 * <pre>
 * 功能描述：账户API
 * </pre>
 */
public class AccountApi {

    static {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Falls back to 0 when the authentication manager has no current user, and callers such as
     * WalletComponent pass that 0 on as the uid.
     */
    public static long getCurrentUserId() {
        ICurrentUser currentUser = NdUc.getIAuthenticationManager().getCurrentUser();
        long userId = 0;
        if (currentUser != null)
            userId = currentUser.getCurrentUserId();
        return userId;
    }

    /**
     * 获取手机号码
     */
    public static void getMobile2(StarCallBack<String> cb) {
        StarCommandHelper.doCommand(new StarRequest<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public String execute() throws Exception {
                // Starts as an empty string, so the callback gets a string rather than null when
                // nobody is logged in.
                String mobile = "";
                ICurrentUser currentUser = NdUc.getIAuthenticationManager().getCurrentUser();
                if (currentUser != null) {
                    mobile = currentUser.getCurrentUserInfo().getMobile();
                }
                return mobile;
            }
        }, cb);
    }

    /**
     * 是否绑定手机号码
     */
    public static void isMobileBound(StarCallBack<Boolean> cb) {
        StarCommandHelper.doCommand(new StarRequest<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Boolean execute() throws Exception {
                ICurrentUser currentUser = NdUc.getIAuthenticationManager().getCurrentUser();
                // True only when the user info reports mobile status 1; any other status, or no
                // current user, gives false.
                return currentUser == null ? false : currentUser
                        .getCurrentUserInfo().getMobileStatus() == 1;
            }
        }, cb);
    }

    /**
     * 发送验证码到手机号码
     */
    public static void sendSmsCode2(final String identifyCode,
                                    StarCallBack<Void> callBack) {
        StarCommandHelper.doCommand(new StarRequest<Void>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Void execute() throws Exception {
                ICurrentUser currentUser = NdUc.getIAuthenticationManager().getCurrentUser();
                // No phone number is passed here, so the target of the code is left to the
                // current-user object; identifyCode is forwarded unchanged.
                currentUser.sendSmsCodeToMobile(identifyCode);
                // Void requests can only return null, so finishing without an exception is the
                // only sign of success that reaches the callback.
                return null;
            }
        }, callBack);
    }

    /**
     * 检查验证码是否正确
     */
    public static void checkMobile2(final String smsCode,
                                    StarCallBack<Void> callBack) {
        StarCommandHelper.doCommand(new StarRequest<Void>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Void execute() throws Exception {
                // Whatever checkMobile returns is ignored, so an incorrect code can only be
                // reported through an exception it throws.
                NdUc.getIAuthenticationManager().getCurrentUser().checkMobile(smsCode);
                return null;
            }
        }, callBack);
    }

    /**
     * 发送验证码到手机号码
     */
    public static void sendVerificationCode(final int opType, final String mobile, final String imageCode,
                                            final String mobileRegionCode, StarCallBack<Void> callBack) {
        StarCommandHelper.doCommand(new StarRequest<Void>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Void execute() throws Exception {
                // Goes through the session manager rather than the current user, so the number
                // comes from the mobile argument, and mobileRegionCode travels as the country code
                // inside the extra-params object built by OtherParamsBuilder.
                NdUc.getISessionManager()
                        .sendSmsCode(opType, mobile, imageCode,
                                OtherParamsBuilder.create().withCountryCode(mobileRegionCode).build());
                return null;
            }
        }, callBack);
    }

    /**
     * 更新手机号码
     */
    public static void updateMobile2(final String mobile, final String smsCode,
                                     final String mobileRegionCode, StarCallBack<Void> callBack) {
        StarCommandHelper.doCommand(new StarRequest<Void>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Void execute() throws Exception {
                ICurrentUser currentUser = NdUc.getIAuthenticationManager().getCurrentUser();
                // The new number, the code and the region code are sent together, and the fourth
                // argument is always an empty string.
                currentUser.updateMobile(mobile, smsCode,mobileRegionCode,"");
                return null;
            }
        }, callBack);
    }

    /**
     * 获取IdentifyCode
     */
    public static void getIdentifyCodeUri2(StarCallBack<String> callBack) {
        StarCommandHelper.doCommand(new StarRequest<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public String execute() throws Exception {
                // The URI string goes to the callback as the session manager returns it, with no
                // null or empty check.
                return NdUc.getISessionManager().getIdentifyCodeUri();
            }
        }, callBack);
    }

    /**
     * 刷新Session
     */
    public static void refreshSession2(StarCallBack<Void> callBack) {
        StarCommandHelper.doCommand(new StarRequest<Void>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Void execute() throws Exception {
                NdUc.getISessionManager().refreshSession();
                return null;
            }
        }, callBack);
    }

    /**
     * 根据uid获取组织机构名称
     */
    @Deprecated
    public static void getOrgName(final long uid, StarCallBack<String> cb) {
        StarCommandHelper.doCommand(new StarRequest<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public String execute() throws Exception {
                String orgName = "";

                // Resolves the user's organization by looking up the user info for uid, choosing
                // its organization node with findOrgNode and answering that node's alias.
                UserInfo userInfo = Org.getIOrgManager().getUserInfo(0, uid);
                NodeInfo nodeInfo = findOrgNode(userInfo);
                // When no organization node is found, or the lookup fails inside findOrgNode, the
                // callback still receives an empty string.
                if (nodeInfo != null) {
                    orgName = nodeInfo.getNodeAlias();
                }

                return orgName;
            }
        }, cb);
    }

    // 用户首个节点为组织时返回该节点，否则返回其类型为组织的上级节点，找不到时返回null
    @Deprecated
    private static NodeInfo findOrgNode(UserInfo userInfo) {
        if (userInfo == null)
            return null;
        NodeInfo nodeInfo = null;
        List<? extends NodeItem> nodeItems = userInfo.getNodeItems();
        // Only the first node item is examined; a user with a null or empty node list gives null.
        if (nodeItems != null && nodeItems.size() > 0) {
            try {
                NodeInfo node = Org.getIOrgManager().getNode(
                        nodeItems.get(0).getNodeId());
                // A first node that is itself typed "ORG" is returned as it is, and no parent
                // lookup is made.
                if (!"ORG".equals(node.getTypeCode())) {
                    List< Long> parentNodes = Org.getIOrgManager().getParentNodes(node.getNodeId());
                    // Parents are scanned in the order getParentNodes returns them, and the first
                    // one typed "ORG" wins. For example, with parents [11, 7, 3] where only 7 is
                    // ORG, node 7 is returned and 3 is never fetched.
                    for ( Long parentId : parentNodes) {
                        NodeInfo orgNode = Org.getIOrgManager().getNode(parentId);
                        if (StringUtils.equals("ORG", orgNode.getTypeCode())) {
                            return orgNode;
                        }

                    }
                } else {
                    nodeInfo = node;
                }

            } catch (OrgException e) {
                // OrgException and DaoException are only printed, so to callers a failed lookup
                // looks the same as "no organization found": null.
                e.printStackTrace();
            } catch (DaoException e) {
                e.printStackTrace();
            }
        }
        // Still null here when the first node is not ORG and none of its parents is.
        return nodeInfo;
    }

    /**
     * WalletComponent passes this as the event name when it relays "redBagAlipayPaymentResult";
     * because it is public and non-final, any code can reassign it.
     */
    public static String defaultValue = "";
}
