package com.nd.android.weiboui.business;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.fragment.microblogList.MicroblogScopeHelper;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of the weibo square's menu (the lists the square page offers), from the component's
 * configuration group "squareMenuGroup" (each item's "branch", "scope_type", "scope_id" and
 * "name"); without one, the square list and the followed users' list.
 */
public enum SquareMenuManager {
    INSTANCE;

    private static final String GROUP = "squareMenuGroup";

    private Context mContext;
    private IConfigBean mConfigBean;
    private final List<MicroblogScope> mItems = new ArrayList<>();

    public void init(Context context) {
        mContext = context;
    }

    public synchronized void initMenuWithConfig(IConfigBean configBean) {
        mConfigBean = configBean;
        refreshMenuList(false);
    }

    /** Builds the menu again (after a change of language or user). */
    public synchronized void refreshMenuList(boolean fromNet) {
        mItems.clear();
        int count = mConfigBean == null ? 0 : mConfigBean.getGroupItemCount(GROUP);
        for (int i = 0; i < count; i++) {
            String branch = mConfigBean.getProperty(GROUP, i, "branch");
            if (TextUtils.isEmpty(branch) || !TextUtils.isDigitsOnly(branch)) {
                continue;
            }
            MicroblogScope scope = new MicroblogScope();
            scope.branch = Integer.parseInt(branch);
            String type = mConfigBean.getProperty(GROUP, i, "scope_type");
            String id = mConfigBean.getProperty(GROUP, i, "scope_id");
            scope.scopeType = type == null ? MicroblogScope.SCOPE_TYPE_PUBLIC : type;
            scope.scopeId = id == null ? MicroblogScope.SCOPE_ID_PUBLIC : id;
            scope.scopeName = mConfigBean.getProperty(GROUP, i, "name");
            mItems.add(scope);
        }
        if (mItems.isEmpty() && mContext != null) {
            mItems.add(MicroblogScopeHelper.getSquareItem(mContext));
            MicroblogScope follow = MicroblogScopeHelper.getPublicScope();
            follow.branch = MicroblogScopeHelper.BRANCH_FOLLOW;
            mItems.add(follow);
        }
    }

    public synchronized List<MicroblogScope> getSquareItemList() {
        return new ArrayList<>(mItems);
    }

    public synchronized void reset() {
        mItems.clear();
    }
}
