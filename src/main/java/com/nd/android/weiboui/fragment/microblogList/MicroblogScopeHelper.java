package com.nd.android.weiboui.fragment.microblogList;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.bean.MicroblogScopeExtra;
import com.nd.android.weiboui.bean.scope.MicroblogOrgWeiboItemScopeExtra;
import com.nd.android.weiboui.bean.scope.MicroblogPublicItemScopeExtra;
import com.nd.app.factory.goodquestion.R;
import com.nd.weibo.GlobalSetting;
import com.nd.weibo.WeiboComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The scopes the weibo lists are built on: the public (square) scope, the square menu's own items
 * (the "my school" item has branch {@link #BRANCH_MY_SCHOOL}), a virtual org's, an org's scope from
 * a page's parameters, and the circle names known (scope id to name).
 */
public final class MicroblogScopeHelper {

    /** The square list. */
    public static final int BRANCH_SQUARE = 1;
    /** The followed users' list. */
    public static final int BRANCH_FOLLOW = 2;
    /** A follow group (a custom group of followed users). */
    public static final int BRANCH_FOLLOW_GROUP = 16;
    /** The "my school" square item. */
    public static final int BRANCH_MY_SCHOOL = 17;

    private static final Map<String, String> sScopeNames = new HashMap<>();

    private MicroblogScopeHelper() {
    }

    /** A new public scope (type "0", id "0"). */
    public static MicroblogScope getPublicScope() {
        MicroblogScope scope = new MicroblogScope();
        scope.scopeType = MicroblogScope.SCOPE_TYPE_PUBLIC;
        scope.scopeId = MicroblogScope.SCOPE_ID_PUBLIC;
        scope.setExtObject(new MicroblogPublicItemScopeExtra());
        return scope;
    }

    /** The public list's title: the configured one, else the default. */
    public static String getPublicTitle(Context context) {
        if (!TextUtils.isEmpty(WeiboComponent.PROPERTY_PUBLIC_MICROBLOG_TITLE)) {
            return WeiboComponent.PROPERTY_PUBLIC_MICROBLOG_TITLE;
        }
        return context.getString(R.string.weibo_square);
    }

    /** The square menu's "my school" item, null when the menu has none. */
    public static MicroblogScope getMySchoolScope(List<MicroblogScope> squareItems) {
        if (squareItems != null) {
            for (MicroblogScope item : squareItems) {
                if (item != null && item.branch == BRANCH_MY_SCHOOL) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The square list's scope (branch {@link #BRANCH_SQUARE}), named. */
    public static MicroblogScope getSquareItem(Context context) {
        MicroblogScope scope = getPublicScope();
        scope.branch = BRANCH_SQUARE;
        scope.scopeName = getPublicTitle(context);
        return scope;
    }

    /** The square list of the virtual org the user is in. */
    public static MicroblogScope getVirtualOrgItem(Context context) {
        MicroblogScope scope = getSquareItem(context);
        MicroblogScopeExtra extra = new MicroblogPublicItemScopeExtra();
        extra.isVirtualOrg = GlobalSetting.isInVirtualOrg();
        extra.vorgId = GlobalSetting.getVirtualVOrgId();
        scope.setExtObject(extra);
        return scope;
    }

    /** The public scope of the virtual org the user is in. */
    public static MicroblogScope getVirtualOrgScope() {
        MicroblogScope scope = getPublicScope();
        MicroblogScopeExtra extra = new MicroblogPublicItemScopeExtra();
        extra.isVirtualOrg = GlobalSetting.isInVirtualOrg();
        extra.vorgId = GlobalSetting.getVirtualVOrgId();
        scope.setExtObject(extra);
        return scope;
    }

    /** An org's scope from its id, type and name. */
    public static MicroblogScope getWeiboOrgScope(Context context, String scopeId, String scopeType, String scopeName) {
        MicroblogScope scope = new MicroblogScope();
        scope.scopeId = scopeId == null ? "" : scopeId;
        scope.scopeType = scopeType == null ? "" : scopeType;
        scope.scopeName = TextUtils.isEmpty(scopeName) && scope.isPublicScope() ? getPublicTitle(context) : scopeName;
        scope.setExtObject(new MicroblogOrgWeiboItemScopeExtra());
        return scope;
    }

    /**
     * An org's scope from a page's parameters ("scope_type", "scope_id", "scope_name", "scope_extend");
     * without a type the public scope, when allowed.
     */
    public static MicroblogScope getWeiboOrgScope(Context context, Map<String, String> params, boolean publicWhenNone) {
        if (params == null || (TextUtils.isEmpty(params.get("scope_type")) && publicWhenNone)) {
            MicroblogScope scope = getPublicScope();
            scope.scopeName = getPublicTitle(context);
            return scope;
        }
        MicroblogScope scope = getWeiboOrgScope(context, params.get("scope_id"), params.get("scope_type"),
                params.get("scope_name"));
        scope.scopeExtend = params.get("scope_extend");
        return scope;
    }

    /** The scope's extension (an org's scope may name "${scope_id}" there). */
    public static String getWeiboOrgScopeExt(MicroblogScope scope) {
        return scope == null ? null : scope.scopeExtend;
    }

    /** Adds the "my school" scope to the public scope a post goes to (not for a circle's post). */
    public static List<MicroblogScope> addMySchoolScope(Context context, List<MicroblogScope> scopes,
                                                        boolean isBelongCircle) {
        MicroblogScope school = getMySchoolScope(com.nd.android.weiboui.business.SquareMenuManager.INSTANCE
                .getSquareItemList());
        if (school == null || isBelongCircle || scopes == null) {
            return scopes;
        }
        for (MicroblogScope scope : scopes) {
            if (scope != null && scope.isPublicScope() && !scopes.contains(school)) {
                scopes.add(school);
                break;
            }
        }
        return scopes;
    }

    /** Whether the list of the scope keeps the microblogs posted from this device (the lists of groups). */
    public static boolean isGroupScope(MicroblogScope scope) {
        switch (scope.branch) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 9:
            case 10:
            case 13:
            case BRANCH_FOLLOW_GROUP:
            case BRANCH_MY_SCHOOL:
                return true;
            default:
                return false;
        }
    }

    /** Whether the scope is a follow group of the user's own. */
    public static boolean isCustomFollowScope(MicroblogScope scope) {
        return scope.branch == BRANCH_FOLLOW_GROUP;
    }

    public static synchronized String getScopeName(String scopeId) {
        return sScopeNames.get(scopeId);
    }

    public static synchronized void putScopeName(MicroblogScope scope) {
        if (scope != null && !TextUtils.isEmpty(scope.scopeName)) {
            sScopeNames.put(scope.scopeId, scope.scopeName);
        }
    }

    public static synchronized void updateScopeNameMap(List<MicroblogScope> scopes) {
        for (MicroblogScope scope : scopes) {
            putScopeName(scope);
        }
    }

    /** Forgets the names (the user changed). */
    public static synchronized void clear() {
        sScopeNames.clear();
    }
}
