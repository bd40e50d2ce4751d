/*
 * Builds a list screen of settings and test entries; each row either opens a component page by its
 * stored URI or, at fixed positions, starts an org-tree picker, an implicit intent, another
 * activity, or a dialog that opens a typed page URL. initCountryCode fills mDatas before the
 * ArrayAdapter is built on that same list, and each row's text comes from Page.toString. Clicks
 * are dispatched by position, so rows 3 to 11 depend on the order in which they are added. All
 * other positions open the row's stored URI through AppFactory. Results from goPageForResult
 * arrive in onActivityResult, which shows them in a toast.
 */
package com.nd.sdp.uc.nduc.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.ui.GlobalToast;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.uc.account.NdUc;

import java.util.ArrayList;
import java.util.List;

public class UcSettingActivity extends UcBaseActivity {
	private static final String TAG = "UcSettingActivity";
    /**
     * Rows in display order; the index of a Page here is the click position that reaches it in
     * onItemClick.
     */
    private List<Page> mDatas = new ArrayList<>();
    ListView mListView;
    /**
     * Returned by getRequestCode for goPageForResult, so that page's result comes back to
     * onActivityResult with this code.
     */
    private final static int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the adapter is created so the list already holds every row when the
        // ListView first draws.
        initCountryCode();
        setContentView(R.layout.uc_component_activity_setting);
        setTitle("");

        mListView = (ListView) findViewById(android.R.id.list);

        ArrayAdapter<Page> adapter = new ArrayAdapter<Page>(this, R.layout.uc_component_list_item, mDatas);

        mListView.setAdapter(adapter);
        mListView.setTextFilterEnabled(true);//设置支持输入字符过滤
        mListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {
                // Positions 3 to 11 are the rows added with an empty URI in initCountryCode (组织树
                // at index 3 through goPageForResult页面 at 11), so they are handled here rather
                // than by goPage; reordering those rows changes which action each one runs.
                if (pos == 3) {
                    OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startOrgTree(UcSettingActivity.this, 0L);
                } else if (pos == 4) {
                    OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startSelectUser(UcSettingActivity.this, 1);
                } else if (pos == 5) {
                    OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startSelOrgNodeActivity(UcSettingActivity.this, 1, 0L, "", "选择节点");
                } else if (pos == 6) {
                    OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startSelOrgNodeActivity(UcSettingActivity.this, 1, 0L, "", "选择节点", true);
                } else if (pos == 7) {
                    OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startSelOrgNodesActivity(UcSettingActivity.this, 1, null, "选择节点", "", 10);
                } else if (pos == 8) {
                    // The same string is used as the category here and as the action inside
                    // startAct.
                    startAct("com.zb.mytest");
                } else if (pos == 9) {
                    startActivity(new Intent(UcSettingActivity.this, UcSettingAccountSecurityActivity.class));
                } else if (pos == 10) {
                    // Asks for a page URL; OK with non-empty text fills the placeholders and opens
                    // the page, and empty input does nothing.
                    AlertDialog.Builder builder = new AlertDialog.Builder(UcSettingActivity.this);
                    builder.setTitle("input goPage url");

                    // Set up the input
                    final EditText input = new EditText(UcSettingActivity.this);
                    builder.setView(input);

                    // Set up the buttons
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String url = input.getText().toString();

                            if (!TextUtils.isEmpty(url)) {
                                // Placeholders are filled only after the user confirms, so the UC
                                // key is generated at click time.
                                url = replaceParam(url);
                                AppFactory.instance().goPage(getApplicationContext(), url);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();

                } else if (pos == 11) {
                    // Same dialog as position 10, but the page is opened for a result instead of
                    // just opened.
                    AlertDialog.Builder builder = new AlertDialog.Builder(UcSettingActivity.this);
                    builder.setTitle("input goPage url");

                    // Set up the input
                    final EditText input = new EditText(UcSettingActivity.this);
                    builder.setView(input);

                    // Set up the buttons
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String url = input.getText().toString();

                            if (!TextUtils.isEmpty(url)) {
                                url = replaceParam(url);

                                // The listener supplies REQUEST_CODE and this activity, which ties
                                // the returned result to onActivityResult here.
                                AppFactory.instance().getIApfPage().goPageForResult(new PageUri(url), new ICallBackListener() {
                                    @Override
                                    public int getRequestCode() {
                                        return REQUEST_CODE;
                                    }

                                    @Override
                                    public Activity getActivityContext() {
                                        return UcSettingActivity.this;
                                    }
                                });

                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    builder.show();
                } else {
                    // Bounds check for positions not matched above; rows 0 to 2 open account
                    // security, avatar and complete info, and when the logout row exists it sits
                    // at index 12 and lands here too.
                    if (pos >= 0 && pos <= mDatas.size() - 1) {
                        Page page = mDatas.get(pos);
                        AppFactory.instance().goPage(getApplicationContext(), page.uri);
                    }
                }
            }
        });
    }

    /**
     * 将url中的参数替换为真实值
     */
    @NonNull
    private String replaceParam(@NonNull String url) {
        url = url.replace("${sdp-app-id}", Uri.encode(UcComponentUtils.getAppId()));
        url = url.replace("${uckey}", Uri.encode(NdUc.getIAuthenticationManager().generateUCKey()));

        return url;
    }

    /**
     * Builds an implicit intent; any exception from startActivity, such as no matching activity,
     * is shown as a toast instead of ending the activity.
     */
    private void startAct(String catagory) {
        try {
            Intent intent = new Intent();
            intent.setAction("com.zb.mytest");
            intent.addCategory(catagory);
            startActivity(intent);
        } catch (Exception e) {
            GlobalToast.showToast(this, e.getMessage(), Toast.LENGTH_SHORT);
        }
    }

    private void initCountryCode() {
        mDatas.add(new Page(getString(R.string.uc_component_mobile_account_security), "cmp://com.nd.sdp.component.nduccomponent/account_security"));
        // The avatar page URI ends with the current user's id, read once when the list is built.
        mDatas.add(new Page(getString(R.string.uc_component_change_avatar), "cmp://com.nd.sdp.uc_component/avatar/" + UCManager.getInstance().getCurrentUserId()));
        mDatas.add(new Page(getString(R.string.uc_component_complete_info), "cmp://com.nd.sdp.component.nduccomponent/complete_info"));

        mDatas.add(new Page("组织树", ""));
        mDatas.add(new Page("选择用户", ""));
        mDatas.add(new Page("选择节点", ""));
        mDatas.add(new Page("选择组织", ""));
        mDatas.add(new Page("选择节点列表", ""));
        mDatas.add(new Page("测试页面", ""));
        mDatas.add(new Page("原安全中心", ""));
        mDatas.add(new Page("goPage页面", ""));
        mDatas.add(new Page("goPageForResult页面", ""));

        // The logout row is added only while a user is signed in, and it always follows the twelve
        // fixed rows.
        if (UCManager.getInstance().getCurrentUser() != null) {
            //登出
            mDatas.add(new Page(getString(R.string.uc_component_logout), "cmp://com.nd.sdp.component.nduccomponent/logout"));
        }
    }

    /**
     * Pairs a row label with its page URI; toString returns the label because ArrayAdapter renders
     * each item through toString.
     */
    private class Page {
        public String displayName;
        public String uri;

        public Page(String displayName, String uri) {
            this.displayName = displayName;
            this.uri = uri;
        }

        @Override
        public String toString() {
            return displayName;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results carrying a data intent are shown; a result with null data produces no
        // message.
        if (data != null) {
            GlobalToast.showToast(this, "requestCode=" + requestCode + ",resultCode=" + resultCode + ", data" + data.toString(), -1);
        }
    }
}
