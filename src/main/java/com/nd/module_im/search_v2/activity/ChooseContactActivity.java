package com.nd.module_im.search_v2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.search_v2.contract.ConversationLoader;
import com.nd.module_im.search_v2.contract.impl.ConversationLoaderImpl;
import com.nd.module_im.search_v2.fragment.SearchFragment;
import com.nd.module_im.search_v2.interfaces.ConversationFilter;
import com.nd.module_im.search_v2.interfaces.SearchItemClickListener;
import com.nd.module_im.search_v2.adapter.SearchResultAdapter;
import com.nd.module_im.search_v2.pojo.ContactResult;
import com.nd.module_im.search_v2.pojo.GroupResult;
import com.nd.module_im.search_v2.pojo.GroupSearchItem;
import com.nd.module_im.search_v2.pojo.SearchHeaderItem;
import com.nd.module_im.search_v2.pojo.SearchItem;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.section.SearchSection2;
import com.nd.module_im.search_v2.section.SearchSections;
import com.nd.module_im.search_v2.utils.MatchTypes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the people and groups to send something to (a forward, a share): the entries to choose
 * a group or from the organisation, the recent conversations the filter keeps, and a search of
 * contacts and groups. With several allowed, taps toggle the choice up to the limit and "done"
 * hands it to the handler; with one, the tap hands it on at once. The handler gets the extras the
 * page was started with (what to send).
 */
public class ChooseContactActivity extends BaseIMCompatActivity implements SearchItemClickListener,
        SearchFragment.OnResultItemClickListener, ConversationLoader.Callback2 {

    /** What is done with the choice. Made by its class (it travels by intent). */
    public interface SelectHandler {
        void onSelected(Activity activity, ArrayList<SearchResult> results, Bundle data);
    }

    private static final String KEY_TITLE = "title";
    private static final String KEY_MULTI = "multi_select";
    private static final String KEY_DATA = "data";
    private static final String KEY_FILTER = "filter";
    private static final String KEY_SELECT_GROUP = "select_group";
    private static final String KEY_LIMIT_CHECKER = "limit_checker";
    private static final String KEY_SELECT_FROM_ORG = "select_from_org";
    private static final String KEY_HANDLER = "handler";
    private static final String KEY_SELECTED = "selected";
    private static final String TAG_SEARCH = "search";

    /** The people the organisation's picker returns; the group picker's groups. */
    private static final String RESULT_SELECTED_UIDS = "selectedUids";
    private static final String RESULT_SELECTED_GIDS = "selectedGroupIds";

    private final ArrayList<SearchResult> mSelected = new ArrayList<>();
    private boolean mMultiSelect;
    private LimitChecker mLimitChecker;
    private Bundle mData;
    private ConversationLoader mLoader;
    private RecyclerView mRvRecent;
    private View mSearchLayout;
    private SearchFragment mSearchFragment;
    private Button mBtnDone;
    private final List<SearchResultAction> mActions = new ArrayList<>();

    /**
     * @param limit         how many may be chosen (0: any number)
     * @param multiSelect   whether several may be chosen
     * @param data          what the handler sends (the page's extras)
     * @param filter        which recent conversations are offered (null: all)
     * @param selectGroup   whether the "choose a group" entry shows
     * @param limitChecker  the limit's rule (null: at most limit results of any kind)
     * @param selectFromOrg whether the "choose from the organisation" entry shows
     * @param handler       what is done with the choice
     */
    public static void start(Activity activity, int limit, String title, boolean multiSelect, Bundle data,
                             ConversationFilter filter, boolean selectGroup, LimitChecker limitChecker,
                             boolean selectFromOrg, Class<? extends SelectHandler> handler) {
        start(activity, limit, title, multiSelect, data, filter, selectGroup, limitChecker, selectFromOrg, handler, -1);
    }

    /** As above; with a requestCode of 0 or more the caller gets the page's result (RESULT_OK once sent). */
    public static void start(Activity activity, int limit, String title, boolean multiSelect, Bundle data,
                             ConversationFilter filter, boolean selectGroup, LimitChecker limitChecker,
                             boolean selectFromOrg, Class<? extends SelectHandler> handler, int requestCode) {
        Intent intent = new Intent(activity, ChooseContactActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_MULTI, multiSelect);
        intent.putExtra(KEY_DATA, data);
        if (filter instanceof Serializable) {
            intent.putExtra(KEY_FILTER, (Serializable) filter);
        }
        intent.putExtra(KEY_SELECT_GROUP, selectGroup);
        intent.putExtra(KEY_LIMIT_CHECKER, limitChecker != null ? limitChecker : new CountLimitChecker(limit));
        intent.putExtra(KEY_SELECT_FROM_ORG, selectFromOrg);
        intent.putExtra(KEY_HANDLER, handler);
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_choose_contact);
        Intent intent = getIntent();
        mMultiSelect = intent.getBooleanExtra(KEY_MULTI, false);
        mLimitChecker = (LimitChecker) intent.getSerializableExtra(KEY_LIMIT_CHECKER);
        mData = intent.getBundleExtra(KEY_DATA);
        if (mData == null) {
            mData = new Bundle();
        }
        if (savedInstanceState != null && savedInstanceState.getSerializable(KEY_SELECTED) != null) {
            mSelected.addAll((ArrayList<SearchResult>) savedInstanceState.getSerializable(KEY_SELECTED));
        }
        String title = intent.getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (intent.getBooleanExtra(KEY_SELECT_GROUP, false)) {
            mActions.add(new SelectGroupAction());
        }
        if (intent.getBooleanExtra(KEY_SELECT_FROM_ORG, false)) {
            mActions.add(new SelectFromOrgAction());
        }

        mRvRecent = (RecyclerView) findViewById(R.id.rv_recent_contact);
        mRvRecent.setLayoutManager(new LinearLayoutManager(this));
        mSearchLayout = findViewById(R.id.fl_search);
        mBtnDone = (Button) findViewById(R.id.btn_done);
        mBtnDone.setVisibility(mMultiSelect ? View.VISIBLE : View.GONE);
        mBtnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelect(mSelected);
            }
        });
        updateDone();

        mSearchFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag(TAG_SEARCH);
        if (mSearchFragment == null) {
            ArrayList<SearchSection2> sections = new ArrayList<>();
            sections.add(SearchSections.newContactSection());
            sections.add(SearchSections.newGroupSection());
            mSearchFragment = SearchFragment.newInstance(sections);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_search, mSearchFragment, TAG_SEARCH).commit();
        }
        SearchView searchView = (SearchView) findViewById(R.id.sv_search);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                showSearch(newText);
                return true;
            }
        });
        mSearchFragment.setSearchView(searchView);

        mLoader = new ConversationLoaderImpl(this);
        mLoader.load((ConversationFilter) intent.getSerializableExtra(KEY_FILTER));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_SELECTED, mSelected);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showSearch(String text) {
        String key = text == null ? "" : text.trim();
        mSearchLayout.setVisibility(key.isEmpty() ? View.GONE : View.VISIBLE);
        mSearchFragment.search(key);
    }

    @Override
    public void onLoaded(List<SearchItem> searchItems) {
        List<SearchHeaderItem> headers = new ArrayList<>();
        for (final SearchResultAction action : mActions) {
            headers.add(new SearchHeaderItem() {
                @Override
                public View createView(ViewGroup parent) {
                    TextView row = (TextView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.im_chat_search_section_title, parent, false);
                    row.setText(action.getTitleResId());
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            action.onClick(mLimitChecker, mSelected, v);
                        }
                    });
                    return row;
                }
            });
        }
        mRvRecent.setAdapter(new SearchResultAdapter(headers, searchItems));
    }

    @Override
    public void onError(Throwable err) {
        ToastUtils.display(this, R.string.im_chat_failed);
    }

    /** A recent conversation tapped. */
    @Override
    public void onItemClick(Activity activity, SearchItem item) {
        SearchResult result = item instanceof GroupSearchItem
                ? GroupResult.newInstance(item.getId(), null, null, MatchTypes.COMPLETELY)
                : new ContactResult.ContactResultBuilder(item.getId()).setMatchTypes(MatchTypes.COMPLETELY).build();
        choose(result);
    }

    /** A search result tapped. */
    @Override
    public void onItemClick(View view, SearchResult result, Bundle args) {
        choose(result);
    }

    private void choose(SearchResult result) {
        if (!mMultiSelect) {
            ArrayList<SearchResult> one = new ArrayList<>();
            one.add(result);
            finishSelect(one);
            return;
        }
        if (mSelected.contains(result)) {
            mSelected.remove(result);
        } else if (mLimitChecker == null || mLimitChecker.checkReachLimitOp(this, result, mSelected)) {
            mSelected.add(result);
        }
        updateDone();
    }

    private void updateDone() {
        mBtnDone.setEnabled(!mSelected.isEmpty());
        mBtnDone.setText(mSelected.isEmpty() ? getString(R.string.im_search_done)
                : getString(R.string.im_search_done_count, mSelected.size()));
    }

    private void finishSelect(ArrayList<SearchResult> results) {
        if (results.isEmpty()) {
            return;
        }
        Class<?> handlerClass = (Class<?>) getIntent().getSerializableExtra(KEY_HANDLER);
        if (handlerClass == null) {
            finish();
            return;
        }
        try {
            ((SelectHandler) handlerClass.newInstance()).onSelected(this, results, mData);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /** The choice made on the group, contact and organisation pickers joins this page's. */
    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<SearchResult> picked = new ArrayList<>();
        if (requestCode == 4097) {
            ArrayList<SearchResult> results = (ArrayList<SearchResult>) data.getSerializableExtra(
                    CheckContactActivity.RESULT_SELECTED);
            if (results != null) {
                mSelected.clear();
                picked.addAll(results);
            }
        } else if (requestCode == 4098) {
            ArrayList<String> uids = data.getStringArrayListExtra(RESULT_SELECTED_UIDS);
            if (uids != null) {
                for (String uid : uids) {
                    picked.add(new ContactResult.ContactResultBuilder(uid).setMatchTypes(MatchTypes.COMPLETELY).build());
                }
            }
        } else if (requestCode == 4099) {
            ArrayList<String> gids = data.getStringArrayListExtra(RESULT_SELECTED_GIDS);
            if (gids != null) {
                for (String gid : gids) {
                    picked.add(GroupResult.newInstance(gid, null, null, MatchTypes.COMPLETELY));
                }
            }
        }
        if (!mMultiSelect) {
            finishSelect(picked);
            return;
        }
        for (SearchResult result : picked) {
            if (!mSelected.contains(result)) {
                mSelected.add(result);
            }
        }
        updateDone();
    }
}
