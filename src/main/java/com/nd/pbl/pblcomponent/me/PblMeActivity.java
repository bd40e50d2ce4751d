package com.nd.pbl.pblcomponent.me;

import com.nd.smartcan.frame.exception.DaoException;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.pbl.pblcomponent.base.LifeComponent;
import com.nd.pbl.pblcomponent.base.LifeConstant;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * The "me" page of the component (the main page's last tab) and, with a uid, the page of another
 * user: name, account and organisation of the user from the user center, and for the signed-in
 * user the settings entry.
 */
public class PblMeActivity extends Activity {

    private static final String TAG = "PblMeActivity";

    /** Intent extra: the page name ("me" or "others"). */
    public static final String PARAM_PAGE = "pbl_page";

    private TextView mTvName;
    private TextView mTvAccount;
    private TextView mTvOrg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pbl_me_activity);
        mTvName = (TextView) findViewById(R.id.pbl_me_name);
        mTvAccount = (TextView) findViewById(R.id.pbl_me_account);
        mTvOrg = (TextView) findViewById(R.id.pbl_me_org);
        View setting = findViewById(R.id.pbl_me_setting);

        final long uid = getPageUserId();
        boolean self = uid == 0 || uid == UCManager.getInstance().getCurrentUserId();
        setting.setVisibility(self ? View.VISIBLE : View.GONE);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFactory.instance().goPage(PblMeActivity.this, LifeConstant.DEFLAULT_SETTING_FUNC_URL);
            }
        });
        loadUser(self ? 0 : uid);
    }

    /** @return the uid named by the page ("uid" param), 0 for the signed-in user */
    private long getPageUserId() {
        String strUid = LifeComponent.instance().getPropertyString(getIntent(), LifeConstant.EXTRA_USER_ID);
        return (strUid != null && strUid.matches("\\d+")) ? Long.parseLong(strUid) : 0;
    }

    /** Reads the user on a worker thread and shows it on the main thread. */
    private void loadUser(final long uid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                User user = null;
                try {
                    user = readUser(uid);
                } catch (Exception e) {
                    Logger.w(TAG, "load user: " + e.getMessage());
                }
                final User shown = user;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUser(shown);
                    }
                });
            }
        }, TAG).start();
    }

    /** @return the user {@code uid}, or the signed-in user for 0; null when nobody is signed in */
    private static User readUser(long uid) throws Exception {
        if (uid != 0) {
            return UCManager.getInstance().getUserById(uid, null);
        }
        CurrentUser current = UCManager.getInstance().getCurrentUser();
        if (current == null) {
            return null;
        }
        User user = current.getUser();
        try {
            User detail = current.getUserInfo();
            if (detail != null) {
                user = detail;
            }
        } catch (Exception e) {
            Logger.w(TAG, "user info: " + e.getMessage());
        }
        return user;
    }

    private void showUser(User user) {
        if (isFinishing()) {
            return;
        }
        if (user == null) {
            mTvName.setText(R.string.pbl_me_not_login);
            mTvAccount.setText("");
            mTvOrg.setText("");
            return;
        }
        String name = user.getNickName();
        if (TextUtils.isEmpty(name)) {
            name = user.getUserName();
        }
        mTvName.setText(TextUtils.isEmpty(name) ? String.valueOf(user.getUid()) : name);
        mTvAccount.setText(getString(R.string.pbl_me_account, String.valueOf(user.getUid())));
        String org = null;
        try {
            org = user.getOrganization() == null ? null : user.getOrganization().getOrgName();
        } catch (DaoException e) {
            // the organisation could not be read: none is shown
        }
        mTvOrg.setText(TextUtils.isEmpty(org) || LifeConstant.DEFAULT_ORG_NAME.equals(org) ? "" : org);
    }
}
