/*
 * Lets the user pick contacts through a search fragment, a list of filter entries that open other
 * selectors, a recent-contact list, and a horizontal strip of chosen avatars. All of these read
 * and change one shared list, mSelectedFriend. After each change, the code refreshes the strip,
 * the recent list and, when needed, the search fragment's check marks, and the strip's change
 * observer keeps the finish button's count current. Keys in mUnchangedUris are fixed and can never
 * be toggled. The presenter must first load the filter entries: only their success callback builds
 * the recent list and then asks for recent contacts. Pressing finish passes the selected keys to
 * the Action from the intent, and an OK result for REQUEST_FINISHED_SELECT then closes this
 * screen.
 */
package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ContactSdkUtil;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.widget.ChatOperationView;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.group.bean.FilterSelectItem;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.presenter.ISelectMemeberPresenter;
import com.nd.module_im.group.presenter.impl.SelectMemeberPresenter;
import com.nd.module_im.im.activity.ChatSelectActivityHelper;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.im.widget.recyclerview.BaseAdapter;
import com.nd.module_im.im.widget.recyclerview.RecyclerViewAdapter;
import com.nd.module_im.search_v2.fragment.CheckableSearchFragment;
import com.nd.module_im.search_v2.fragment.SearchFragment;
import com.nd.module_im.search_v2.section.SearchSection2;
import com.nd.module_im.search_v2.section.ContactSection;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.pojo.ContactResult;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectMemberActivity extends BaseIMCompatActivity implements View.OnClickListener, ISelectMemeberPresenter.IView, CheckableSearchFragment.CheckStateProvider, SearchFragment.OnResultItemClickListener {

    /**
     * Intent extra keys. The start methods write them and onCreate, getSelectContactItemFilter and
     * onActivityResult read them back from getIntent().
     */
    private static final String PARAM_SEARCH_ACTION = "action";
    private static final String PARAM_UN_CHANGE_URIS = "unchangeUris";
    private static final String PARAM_CHECK_URIS = "checkUris";
    private static final String PARAM_SHOW_VORG = "show_vorg";
    private static final String PARAM_TITLE = "title";
    private static final String PARAM_REACH_LIMIT_TIP = "reachLimitTip";
    private static final String PARAM_CONTACT_SELECT_PROVIDER_FILTER = "contactSelectProvider";
    /**
     * Fallback extra name for a sub-selector's uid list, read only when the result has no
     * "selectedUids" list.
     */
    private static final String SELECT_FROM_CONTACT_SELECT_ITEM_RESULT_KEY = "uids";
    private static final String PARAM_LIMIT = "limit";
    /**
     * When false, onActivityResult clears the current selection before merging a sub-selector's
     * result. The startForResult path never sets it, so there it reads as false.
     */
    public static final String KEY_UNCHANGE_URI_TO_ORG_SELECTOR = "unchangeUriToOrgSelector";

    /**
     * Bundle key for the selection saved in onSaveInstanceState and restored in onCreate.
     */
    private static final String PARAM_SELECTED_MEMBERS = "selected_members";
    public static final String PARAM_ALLOW_EMPTY = "allowEmpty";

    /**
     * Passed to Action.select as its request code. An OK result coming back under this code
     * finishes this activity.
     */
    public static final int REQUEST_FINISHED_SELECT = 0x1001;
    /**
     * Request code for selectors opened from a filter header row. Their results are merged into
     * the selection in onActivityResult.
     */
    private static final int REQUEST_SELECT_FROM_CONTACT_SELECT_ITEM = 0x1002;

    // 限制群成员上限
    private static final int MAX_MEMBER_SIZE = 30;
    private Toolbar mToolbar;
    /**
     * Deserialized from the intent and may be null, in which case finishing does nothing.
     */
    private Action mAction;
    private Button mBtnFinish;
    /**
     * Keys of members that cannot be selected or deselected. onCreate replaces a missing extra
     * with an empty list, so later code can iterate it without a null check.
     */
    private ArrayList<String> mUnchangedUris;
    private ProgressBar mPb;
    private RecyclerView mRvSelectedMembers;
    /**
     * Selection in pick order. This order is used for the strip and for the keys handed to the
     * Action.
     */
    private ArrayList<SearchResult> mSelectedFriend = new ArrayList<>();
    private SelectedAdapter mAdapter;
    private static final String TAG_SEARCH = "search";
    private SearchFragment mSearchFragment;
    private MenuItem mSearchMenuItem;
    private SearchView mSearchView;
    /**
     * Maximum number of picks. 0, the default when the extra is absent, means no limit.
     */
    private int mLimit;
    private String mReachLimitTip;
    private RecyclerView mRvRecentContact;
    /**
     * Stays null until onLoadSelectContactItemSucs runs, so every refresh of it is null-checked.
     */
    private RecentContactSelectableAdapter mRecentContactSelectableAdapter;
    private SearchSection2 mSearchType;
    private ISelectMemeberPresenter mPresenter;
    /**
     * When true, an empty selection does not disable the finish button.
     */
    private boolean mAllowEmpty = false;

    /**
     * Serializable so it can travel as an intent extra. isExcuteOnSubActivityResult returning true
     * makes onActivityResult run the action again after any other OK sub-activity result.
     */
    public interface Action extends Serializable {
        void select(Activity activity, ArrayList<String> ids, int requestCode);

        boolean isExcuteOnSubActivityResult();
    }

    /**
     * Invites the selected uris into the group identified by groupId.
     */
    public static class AddMemberAction implements Action {
        public long groupId;

        public AddMemberAction(long gid) {
            groupId = gid;
        }

        @Override
        public void select(final Activity activity, final ArrayList<String> uris, int requestCode) {
            final MaterialDialog dialog = new MaterialDialog.Builder(activity)
                    .progress(true, 0)
                    .content(R.string.im_chat_invite_friend)
                    .cancelable(false)
                    .show();
            // onCompleted always runs after onError in the finally block, though Rx subscribers
            // ignore it after an error. A missing group is reported as an error without a
            // message, so the failure toast shows its default text.
            Observable.create(new Observable.OnSubscribe<Void>() {
                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    try {
                        Group group = ContactSdkUtil.getGroupByGid(groupId);
                        if (group == null) {
                            throw new IllegalStateException();
                        }
                        // Any exception thrown by the invite is caught below and delivered to the
                        // error action.
                        group.inviteMembers(uris.toArray(new String[uris.size()]));
                        // The single null emission is what triggers the success action.
                        subscriber.onNext(null);
                    } catch (Exception e) {
                        subscriber.onError(e);
                    } finally {
                        subscriber.onCompleted();
                    }

                }
            }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            ImMaterialDialogUtil.dismissDialog(dialog);
                            Toast.makeText(activity, activity.getString(R.string.im_chat_invitation_sent), Toast.LENGTH_SHORT).show();
                            activity.setResult(RESULT_OK);
                            activity.finish();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ImMaterialDialogUtil.dismissDialog(dialog);
                            Toast.makeText(activity, GroupExceptionUtil.getExceptionMessage(throwable, R.string.im_chat_add_group_member_failed), Toast.LENGTH_SHORT).show();
                        }
                    });
        }

        @Override
        public boolean isExcuteOnSubActivityResult() {
            // The invite runs only from the finish button, never after a sub-selector result.
            return false;
        }
    }


    /**
     * Starts without expecting a result. It passes no filter, and passes true for the flag that
     * keeps the current selection when sub-selector results are merged.
     */
    public static void start(Context context, ArrayList<String> unchangedIds, Action action, int limit, String reachLimitTip) {
        start(context, unchangedIds, action, limit, reachLimitTip, null, true);
    }

    /**
     * Empty tip and filter strings are left out of the intent, so the receiving code reads null
     * and uses its defaults. No checked uris, title or allow-empty flag are set on this path.
     */
    public static void start(Context context, ArrayList<String> unchangedIds, Action action, int limit, String reachLimitTip,
                             String contactSelectItemFilter, boolean unchangeUriToOrgSelector) {
        Intent intent = new Intent(context, SelectMemberActivity.class);
        intent.putExtra(PARAM_SEARCH_ACTION, action);
        intent.putExtra(PARAM_UN_CHANGE_URIS, unchangedIds);
        intent.putExtra(PARAM_LIMIT, limit);
        if (!TextUtils.isEmpty(reachLimitTip)) {
            intent.putExtra(PARAM_REACH_LIMIT_TIP, reachLimitTip);
        }
        if (!TextUtils.isEmpty(contactSelectItemFilter)) {
            intent.putExtra(PARAM_CONTACT_SELECT_PROVIDER_FILTER, contactSelectItemFilter);
        }
        intent.putExtra(KEY_UNCHANGE_URI_TO_ORG_SELECTOR, unchangeUriToOrgSelector);
        context.startActivity(intent);
    }

    /**
     * Same as the full overload with allowEmpty false.
     */
    public static void startForResult(Activity activity, int requestCode, ArrayList<String> unchangedIds, ArrayList<String> checkedIds,
                                      Action action, boolean showVorg, String title, int limit, String reachLimitTip, String contactSelectItemFilter) {
        startForResult(activity, requestCode, unchangedIds, checkedIds, action, showVorg, title, limit, reachLimitTip, contactSelectItemFilter, false);
    }

    /**
     * checkedIds become the initial selection and must be decimal uids, because onCreate parses
     * each with Long.parseLong. This path does not set KEY_UNCHANGE_URI_TO_ORG_SELECTOR.
     */
    public static void startForResult(Activity activity, int requestCode, ArrayList<String> unchangedIds, ArrayList<String> checkedIds,
                                      Action action, boolean showVorg, String title, int limit, String reachLimitTip,
                                      String contactSelectItemFilter, boolean allowEmpty) {
        Intent intent = new Intent(activity, SelectMemberActivity.class);
        intent.putExtra(PARAM_SEARCH_ACTION, action);
        intent.putExtra(PARAM_UN_CHANGE_URIS, unchangedIds);
        intent.putExtra(PARAM_CHECK_URIS, checkedIds);
        intent.putExtra(PARAM_SHOW_VORG, showVorg);
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_LIMIT, limit);
        if (!TextUtils.isEmpty(reachLimitTip)) {
            intent.putExtra(PARAM_REACH_LIMIT_TIP, reachLimitTip);
        }
        if (!TextUtils.isEmpty(contactSelectItemFilter)) {
            intent.putExtra(PARAM_CONTACT_SELECT_PROVIDER_FILTER, contactSelectItemFilter);
        }
        intent.putExtra(PARAM_ALLOW_EMPTY, allowEmpty);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_select_members);
        // Restore the selection before the intent's checked uris are handled below. After a
        // restore those uris are not added again, since the restored list already reflects them.
        if (savedInstanceState != null) {
            mSelectedFriend = (ArrayList<SearchResult>) savedInstanceState.getSerializable(PARAM_SELECTED_MEMBERS);
        }
        // Read before the first updateFinishBtn call, which depends on it.
        mAllowEmpty = getIntent().getBooleanExtra(PARAM_ALLOW_EMPTY, false);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Default title, replaced below when the intent carries a non-empty one.
        mToolbar.setTitle(R.string.im_chat_add_friend_member);
        String title = getIntent().getStringExtra(PARAM_TITLE);
        if (!TextUtils.isEmpty(title)) {
            mToolbar.setTitle(title);
        }
        mPb = (ProgressBar) findViewById(R.id.pb);
        mBtnFinish = (Button) findViewById(R.id.btn_finish_select);
        mBtnFinish.setText(R.string.im_chat_finish);
        mBtnFinish.setOnClickListener(this);
        mRvSelectedMembers = (RecyclerView) findViewById(R.id.rvSelectedMembers);
        mRvSelectedMembers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ((LinearLayoutManager) mRvSelectedMembers.getLayoutManager()).setRecycleChildrenOnDetach(true);
        // The strip adapter uses only the default view type 0, so this keeps up to 15 recycled
        // avatar views.
        mRvSelectedMembers.getRecycledViewPool().setMaxRecycledViews(0, 15);
        mAdapter = new SelectedAdapter();
        mRvSelectedMembers.setAdapter(mAdapter);
        // Every selection change in this class ends with mAdapter.notifyDataSetChanged(), which
        // reaches onChanged here. That keeps the button's count and enabled state in step with the
        // list.
        mAdapter.registerAdapterDataObserver(
                new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        updateFinishBtn();
                    }
                }
        );


        // The same section object is given to the search fragment and later to loadRecentContact.
        mSearchType = new ContactSection(null);


        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragment. Looking it up
        // by tag avoids adding a second copy into rl_content.
        if (savedInstanceState != null) {
            mSearchFragment = (CheckableSearchFragment) fm.findFragmentByTag(TAG_SEARCH);
        }
        if (mSearchFragment == null) {
            // Vorg results are shown unless the caller passed false.
            mSearchFragment = CheckableSearchFragment.newInstance(mSearchType, getIntent().getBooleanExtra(PARAM_SHOW_VORG, true));
            fm.beginTransaction().add(R.id.rl_content, mSearchFragment, TAG_SEARCH).commit();
        }


        mAction = (Action) getIntent().getSerializableExtra(PARAM_SEARCH_ACTION);
        mUnchangedUris = getIntent().getStringArrayListExtra(PARAM_UN_CHANGE_URIS);
        if (mUnchangedUris == null) {
            mUnchangedUris = new ArrayList<>();
        }
        ArrayList<String> uris = getIntent().getStringArrayListExtra(PARAM_CHECK_URIS);
        // Example: checked uris "7" and "9" with no saved state give two ContactResult entries
        // built from uid 7 and uid 9.
        if (savedInstanceState == null && uris != null && !uris.isEmpty()) {
            for (String uri : uris) {
                mSelectedFriend.add(ContactResult.fromUid(Long.parseLong(uri)));
            }
        }
        // A missing extra gives 0, meaning unlimited.
        mLimit = getIntent().getIntExtra(PARAM_LIMIT, 0);
        mReachLimitTip = getIntent().getStringExtra(PARAM_REACH_LIMIT_TIP);

        mPresenter = new SelectMemeberPresenter(this);
        // Success leads to onLoadSelectContactItemSucs, which builds the recent list.
        mPresenter.loadSelectContactItem();

        // The observer fires only on later changes, so the initial state must be set by hand.
        updateFinishBtn();
    }

    /**
     * With an empty selection, shows the plain label and disables the button unless empty is
     * allowed; when empty is allowed, the enabled state is left as it is. Otherwise it appends the
     * count, for example three picks give the finish label followed by "(3)", and enables the
     * button.
     */
    private void updateFinishBtn() {
        if (mSelectedFriend == null || mSelectedFriend.isEmpty()) {
            mBtnFinish.setText(R.string.im_chat_finish);
            if (!mAllowEmpty) {
                mBtnFinish.setEnabled(false);
            }
        } else {
            String txt = "(" + mSelectedFriend.size() + ")";
            mBtnFinish.setText(getString(R.string.im_chat_finish) + txt);
            mBtnFinish.setEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_chat_select_members, menu);
        ThemeUtils.setMenuIconFromSkin(menu.findItem(R.id.chat_menu_create), R.drawable.general_top_icon_confirm);
        mSearchMenuItem = menu.findItem(R.id.chat_menu_search);
        ThemeUtils.setMenuIconFromSkin(mSearchMenuItem, R.drawable.general_top_icon_search_android);
        // Relies on onCreate having created mSearchFragment, since the listener and setSearchView
        // both use it.
        mSearchView = (SearchView) mSearchMenuItem.getActionView();
        mSearchView.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        mSearchView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        mSearchView.setQueryHint(getString(R.string.im_search_name_hint));
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String key) {
                boolean r;
                // Returning false for an empty query lets the SearchView apply its default
                // handling; a non-empty query drops focus and runs a search on the fragment.
                if (TextUtils.isEmpty(key)) {
                    r = false;
                } else {
                    mSearchView.clearFocus();
                    mSearchFragment.search(key, true);
                    r = true;
                }
                return r;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every text change is forwarded, including an empty string after clearing.
                mSearchFragment.onSearchTextChange(newText);
                return true;
            }
        });
        mSearchFragment.setSearchView(mSearchView);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean r;
        if (item.getItemId() == android.R.id.home) {
            // Up navigation closes the screen without setting a result.
            finish();
            r = true;
        } else {
            r = super.onOptionsItemSelected(item);
        }
        return r;
    }

    @Override
    public void onItemClick(View view, SearchResult result, Bundle args) {
        for (String uri : mUnchangedUris) {
            if (result.getKey().equals(uri)) {
                // 选中不能改变的联系人，则不处理
                return;
            }
        }
        if (mSelectedFriend.contains(result)) {
            mSelectedFriend.remove(result);
        } else {
            if (mLimit != 0) {
                // The check happens before adding, so picks made here never push the list past
                // mLimit. With mLimit 3 and three picks, a fourth pick is refused.
                if (mSelectedFriend.size() >= mLimit) {
                    String reach = mReachLimitTip;
                    if (TextUtils.isEmpty(reach)) {
                        int size;
                        // The default tip counts fixed members too: with mLimit 10 and 2 fixed
                        // uris it reports 12.
                        if (mUnchangedUris != null) {
                            size = mLimit + mUnchangedUris.size();
                        } else {
                            size = mLimit;
                        }
                        reach = getString(R.string.im_chat_exceed_selected_user_limit, size);
                    }
                    ToastUtils.display(this, reach);
                    return;
                }
            }
            mSelectedFriend.add(result);
        }
        mAdapter.notifyDataSetChanged();
        // This adapter is only created in onLoadSelectContactItemSucs, so it is skipped until
        // that load succeeds.
        if (mRecentContactSelectableAdapter != null) {
            mRecentContactSelectableAdapter.notifyDataSetChanged();
        }
        // to change check
        view.findViewById(R.id.checkbox).performClick();
    }

    @Override
    public boolean isResultChecked(SearchResult r) {
        return mSelectedFriend.contains(r);
    }

    @Override
    public boolean isResultCheckable(SearchResult r) {
        return !mUnchangedUris.contains(r.getKey());
    }

    private void doAction() {
        // Converts the selection to keys in pick order. REQUEST_FINISHED_SELECT is passed so an
        // action that opens another screen for a result makes onActivityResult close this one on
        // OK.
        if (mAction != null) {
            ArrayList<SearchResult> r = mSelectedFriend;
            ArrayList<String> uris = new ArrayList<>();
            for (SearchResult csr : r) {
                uris.add(csr.getKey());
            }
            mAction.select(this, uris, REQUEST_FINISHED_SELECT);
        }
    }

    @Override
    public void onClick(View v) {
        // 完成
        doAction();
    }

    @Override
    public void onLoadRecentContactSucs(List<? extends SearchResult> list) {
        // In the shown code, loadRecentContact is only called after this adapter is created in
        // onLoadSelectContactItemSucs.
        mRecentContactSelectableAdapter.setSearchResults(list);
        mRecentContactSelectableAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadRecentContactFaild(Throwable throwable) {
        // Failure shows the throwable's message; the recent list stays empty.
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadSelectContactItemSucs(List<FilterSelectItem> items) {
        mRvRecentContact = (RecyclerView) findViewById(R.id.rv_recent_contact);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        mRvRecentContact.setLayoutManager(linearLayoutManager);
        mRecentContactSelectableAdapter = new RecentContactSelectableAdapter();
        mRvRecentContact.setAdapter(new HeaderAdapter(mRecentContactSelectableAdapter, items));

        mRvRecentContact.getRecycledViewPool().setMaxRecycledViews(BaseAdapter.ItemViewType.ITEM.getValue() * 1000, 20);
        mPresenter.loadRecentContact(mSearchType);
    }

    @Override
    public String getSelectContactItemFilter() {
        return getIntent().getStringExtra(PARAM_CONTACT_SELECT_PROVIDER_FILTER);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showPending() {
        mPb.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissPending() {
        mPb.setVisibility(View.GONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the whole selection, so every SearchResult in it must be Serializable; onCreate
        // casts it back to an ArrayList.
        outState.putSerializable(PARAM_SELECTED_MEMBERS, mSelectedFriend);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FINISHED_SELECT && resultCode == RESULT_OK) {
            finish();
        } else {
            if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_FROM_CONTACT_SELECT_ITEM && data != null) {
                ChatSelectActivityHelper.processSelectResult(this, data, mUnchangedUris);
                // The uid list is taken from "selectedUids", then from "uids", then set to empty,
                // so the loop below never sees null.
                ArrayList<String> uids = data.getStringArrayListExtra("selectedUids");
                if (uids == null) {
                    uids = data.getStringArrayListExtra(SELECT_FROM_CONTACT_SELECT_ITEM_RESULT_KEY);
                }
                if (uids == null) {
                    uids = new ArrayList<>();
                }
                // When the flag is false, the result replaces the selection instead of adding to
                // it.
                if (!getIntent().getBooleanExtra(KEY_UNCHANGE_URI_TO_ORG_SELECTOR, false)) {
                    mSelectedFriend.clear();
                }
                // 返回结果中是否包含已选中的联系人
                boolean containsSelected = false;
                // Fixed uids are skipped. A uid already selected sets the duplicate flag, and the
                // others are added by parsing the uid. After a clear, a duplicate can only come
                // from a uid repeated in the result. mLimit is not checked here; the header click
                // passes it to the sub-selector.
                for (String s : uids) {
                    if (!mUnchangedUris.contains(s)) {
                        boolean b = false;
                        for (SearchResult cr : mSelectedFriend) {
                            if (cr.getKey().equals(s)) {
                                b = true;
                                containsSelected = true;
                                break;
                            }
                        }
                        if (!b) {
                            mSelectedFriend.add(ContactResult.fromUid(Long.parseLong(s)));
                        }
                    }
                }
                if (containsSelected) {
                    ToastUtils.display(this, R.string.im_chat_select_contain_selected_uri);
                }
                if (mRecentContactSelectableAdapter != null) {
                    mRecentContactSelectableAdapter.notifyDataSetChanged();
                }
                mAdapter.notifyDataSetChanged();
            }
            // Runs for any OK result other than REQUEST_FINISHED_SELECT, including one whose data
            // was null.
            if (resultCode == RESULT_OK && mAction != null && mAction.isExcuteOnSubActivityResult()) {
                doAction();
            }
        }
    }

    /**
     * Holds a recent row's views and the subscription that fills its title.
     */
    private class RecentContactSelectableHolder extends RecyclerView.ViewHolder {
        public ImageView ivAvatar;
        public TextView tvMainTitle;
        public TextView tvSubtitle;
        public CheckBox cb;
        public Subscription getMainTitleSub;


        public RecentContactSelectableHolder(View itemView) {
            super(itemView);
            ivAvatar = (ImageView) itemView.findViewById(R.id.ivImage);
            tvMainTitle = (TextView) itemView.findViewById(R.id.tvItemTitle);
            tvSubtitle = (TextView) itemView.findViewById(R.id.tvItemSubTitle);
            cb = (CheckBox) itemView.findViewById(R.id.checkbox);
        }

        /**
         * Cancels any pending title load so an earlier item cannot overwrite the row after it is
         * rebound or recycled.
         */
        public void detach() {
            if (getMainTitleSub != null && !getMainTitleSub.isUnsubscribed()) {
                getMainTitleSub.unsubscribe();
            }
        }
    }

    private class RecentContactSelectableAdapter extends RecyclerView.Adapter<RecentContactSelectableHolder> implements View.OnClickListener {

        /**
         * Set from the presenter's recent-contact list. It is shown as given and not copied.
         */
        private List<? extends SearchResult> mSearchResults;

        public void setSearchResults(List<? extends SearchResult> searchResults) {
            mSearchResults = searchResults;
        }

        @Override
        public RecentContactSelectableHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View rootView = inflater.inflate(R.layout.im_chat_search_item_checkable, parent, false);
            // The adapter is the click listener for every row and finds the row's item through the
            // view tag.
            rootView.setOnClickListener(this);
            return new RecentContactSelectableHolder(rootView);
        }


        @Override
        public void onBindViewHolder(final RecentContactSelectableHolder holder, int position) {
            SearchResult data = mSearchResults.get(position);
            // The old subscription must be cancelled before subscribing for the new item.
            holder.detach();
            holder.getMainTitleSub = data.getMainTitleObservable(SelectMemberActivity.this)
                    .subscribe(new Subscriber<CharSequence>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(CharSequence charSequence) {
                            holder.tvMainTitle.setText(charSequence, TextView.BufferType.SPANNABLE);
                        }
                    });
            data.setAvatar(holder.ivAvatar);
            data.setSubTitle(holder.tvSubtitle);
            holder.itemView.setTag(data);
            // Fixed members are shown unchecked and disabled. Clicking them still reaches
            // onItemClick, which ignores them.
            if (!isResultCheckable(data)) {
                holder.cb.setChecked(false);
                holder.cb.setEnabled(false);
            } else {
                holder.cb.setEnabled(true);
                boolean isSelected = isResultChecked(data);
                holder.cb.setChecked(isSelected);
            }
        }

        @Override
        public int getItemCount() {
            return mSearchResults == null ? 0 : mSearchResults.size();
        }


        @Override
        public void onClick(View v) {
            SearchResult r = (SearchResult) v.getTag();
            SelectMemberActivity.this.onItemClick(v, r, null);
            notifyDataSetChanged();
        }

        @Override
        public void onViewRecycled(RecentContactSelectableHolder holder) {
            super.onViewRecycled(holder);
            holder.detach();
        }
    }

    /**
     * Puts the filter entries as header rows above the recent contacts, followed by one spacing
     * header. It passes 0 footers to the base adapter.
     */
    private class HeaderAdapter extends RecyclerViewAdapter {
        private List<FilterSelectItem> mItems = new ArrayList<>();

        public HeaderAdapter(RecyclerView.Adapter contentAdapter, List<FilterSelectItem> items) {
            // One header per filter entry plus one spacing row.
            super(contentAdapter, items.size() + 1, 0);
            mItems.addAll(items);
            int position = getHeaderCount();
            if (!mItems.isEmpty()) {
                // Adds a ChatOperationView decoration built from positions derived from
                // getHeaderCount(); with entries it passes a third position.
                mRvRecentContact.addItemDecoration(new ChatOperationView(getResources(), position, position - 1, position - 2));
            } else {
                mRvRecentContact.addItemDecoration(new ChatOperationView(getResources(), position, position - 1));
            }
        }

        @Override
        public void onBindHeaderViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // Positions below the last header are filter entries; the last header is the spacing
            // row and is not bound. With two entries, headers 0 and 1 are filter rows and header 2
            // is spacing.
            if (position < getHeaderCount() - 1) {
                final FilterSelectItem item = mItems.get(position);
                ((TextView) holder.itemView).setText(item.getTitle(SelectMemberActivity.this));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Snapshots the current selection keys and opens the entry's selector with
                        // the fixed uris, limit and tip. The reply arrives under
                        // REQUEST_SELECT_FROM_CONTACT_SELECT_ITEM.
                        List<SearchResult> selectedFriend = mSelectedFriend;
                        ArrayList<String> uids = new ArrayList<>();
                        for (SearchResult csr : selectedFriend) {
                            uids.add(csr.getKey());
                        }
                        item.startSelect(SelectMemberActivity.this, REQUEST_SELECT_FROM_CONTACT_SELECT_ITEM, mUnchangedUris, uids, mLimit, mReachLimitTip);
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            BaseAdapter.HeaderHolder holder;
            // viewType is split at the same boundary as binding, so filter rows and the spacing
            // row get different layouts.
            if (viewType < getHeaderCount() - 1) {
                View view = inflater.inflate(R.layout.im_chat_search_item_sub_types, parent, false);
                holder = new BaseAdapter.HeaderHolder(view);
            } else {
                View view = inflater.inflate(R.layout.im_chat_item_recent_header_spacing, parent, false);
                holder = new BaseAdapter.HeaderHolder(view);
            }
            return holder;
        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            // No footers are created, since the footer count given to the base adapter is 0.
            return null;
        }

        @Override
        public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

    }

    /**
     * Strip item holder. It keeps the subscription that sets the avatar's accessibility label.
     */
    private class SelectedViewHolder extends RecyclerView.ViewHolder {
        public Subscription subscription;

        public SelectedViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Cancels the previous lookup first, then resolves a display name: user uris go through
         * FriendNameUtils and other cache types through ContactCacheManagerProxy.
         */
        private void setName(String uri) {
            RxJavaUtils.doUnsubscribe(subscription);
            ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(uri);

            Observable<CharSequence> observable ;
            if (type == ContactCacheType.USER) {
                observable = FriendNameUtils.getName(true, uri);
            } else {
                observable = ContactCacheManagerProxy.getInstance().getDisplayName(type, uri);
            }
            subscription = observable.subscribe(new Subscriber<CharSequence>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(CharSequence charSequence) {
                            // The name becomes the avatar's content description; errors leave the
                            // previous description in place.
                            String contentDescription = getString(R.string.im_chat_item_head_content_description, charSequence);
                            itemView.setContentDescription(contentDescription);
                        }
                    });
        }

        private void recycle(){
            RxJavaUtils.doUnsubscribe(subscription);
        }
    }

    /**
     * Shows the selection as avatars in pick order; tapping one deselects it.
     */
    private class SelectedAdapter extends RecyclerView.Adapter<SelectedViewHolder> implements View.OnClickListener {

        @Override
        public SelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(SelectMemberActivity.this).inflate(R.layout.im_chat_item_selected_members, parent, false);
            return new SelectedViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(SelectedViewHolder holder, int position) {
            SearchResult search = mSelectedFriend.get(position);
            // The item layout's root is itself the ImageView that receives the avatar.
            search.setAvatar((ImageView) holder.itemView);
            holder.itemView.setTag(search);
            holder.itemView.setOnClickListener(this);
            holder.setName(search.getKey());
        }

        @Override
        public int getItemCount() {
            return mSelectedFriend.size();
        }

        @Override
        public void onClick(View v) {
            // Removes by equals using the tagged result, then refreshes the recent list, the strip
            // and, through its observer, the button, and finally the search fragment's check
            // marks.
            mSelectedFriend.remove(v.getTag());
            if (mRecentContactSelectableAdapter != null) {
                mRecentContactSelectableAdapter.notifyDataSetChanged();
            }
            mAdapter.notifyDataSetChanged();
            mSearchFragment.notifyCheckStateChanged();
        }
    }


}
