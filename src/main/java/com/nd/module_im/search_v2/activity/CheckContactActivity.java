package com.nd.module_im.search_v2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.search_v2.fragment.CheckableSearchFragment;
import com.nd.module_im.search_v2.fragment.SearchFragment;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.section.SearchSection2;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Checks results of one section (groups ...): its recent ones, or those found for the keyword,
 * toggled by a tap within the limit; "done" returns the whole choice (the one started with
 * included) under {@link #RESULT_SELECTED}.
 */
public class CheckContactActivity extends BaseIMCompatActivity implements CheckableSearchFragment.CheckStateProvider,
        SearchFragment.OnResultItemClickListener {

    public static final String RESULT_SELECTED = "selected_results";

    private static final String KEY_SECTION = "section";
    private static final String KEY_LIMIT_CHECKER = "limit_checker";
    private static final String KEY_MULTI = "multi_select";
    private static final String TAG_SEARCH = "search";

    private ArrayList<SearchResult> mSelected = new ArrayList<>();
    private LimitChecker mLimitChecker;
    private boolean mMultiSelect;
    private SearchSection2 mSection;
    private CheckableSearchFragment mFragment;
    private Button mBtnDone;
    private Subscription mRecent;

    public static class Builder {
        private final Activity mActivity;
        private final Intent mIntent;

        public Builder(Activity activity) {
            mActivity = activity;
            mIntent = new Intent(activity, CheckContactActivity.class);
        }

        public Builder setSection(SearchSection2 section) {
            mIntent.putExtra(KEY_SECTION, section);
            return this;
        }

        public Builder setLimitChecker(LimitChecker limitChecker) {
            mIntent.putExtra(KEY_LIMIT_CHECKER, limitChecker);
            return this;
        }

        public Builder setResults(ArrayList<SearchResult> results) {
            mIntent.putExtra(RESULT_SELECTED, results);
            return this;
        }

        public Builder setMultiSelect(boolean multiSelect) {
            mIntent.putExtra(KEY_MULTI, multiSelect);
            return this;
        }

        public void startForResult(int requestCode) {
            mActivity.startActivityForResult(mIntent, requestCode);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_choose_contact);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Bundle state = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        ArrayList<SearchResult> selected = state == null ? null : (ArrayList<SearchResult>) state.getSerializable(RESULT_SELECTED);
        if (selected != null) {
            mSelected.addAll(selected);
        }
        mSection = (SearchSection2) getIntent().getSerializableExtra(KEY_SECTION);
        mLimitChecker = (LimitChecker) getIntent().getSerializableExtra(KEY_LIMIT_CHECKER);
        mMultiSelect = getIntent().getBooleanExtra(KEY_MULTI, true);
        setTitle(mSection.getSubtypeResID());

        findViewById(R.id.rv_recent_contact).setVisibility(View.GONE);
        findViewById(R.id.fl_search).setVisibility(View.VISIBLE);
        mBtnDone = (Button) findViewById(R.id.btn_done);
        mBtnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra(RESULT_SELECTED, mSelected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        updateDone();

        mFragment = (CheckableSearchFragment) getSupportFragmentManager().findFragmentByTag(TAG_SEARCH);
        if (mFragment == null) {
            mFragment = CheckableSearchFragment.newInstance(mSection, false);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_search, mFragment, TAG_SEARCH).commit();
        }
        SearchView searchView = (SearchView) findViewById(R.id.sv_search);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mFragment.onSearchTextChange(newText);
                return true;
            }
        });
        mFragment.setSearchView(searchView);
        loadRecent();
    }

    /** The section's recent ones (its conversations), shown while no keyword is typed. */
    private void loadRecent() {
        if (mRecent != null) {
            mRecent.unsubscribe();
        }
        mRecent = Observable.create(new Observable.OnSubscribe<List<SearchResult>>() {
            @Override
            @SuppressWarnings("unchecked")
            public void call(Subscriber<? super List<SearchResult>> subscriber) {
                subscriber.onNext((List<SearchResult>) mSection.searchRecentList(getApplicationContext(), "", false));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<SearchResult>>() {
                    @Override
                    public void call(List<SearchResult> results) {
                        mFragment.showResults(results);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRecent != null) {
            mRecent.unsubscribe();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(RESULT_SELECTED, mSelected);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isResultChecked(SearchResult r) {
        return mSelected.contains(r);
    }

    @Override
    public boolean isResultCheckable(SearchResult r) {
        return true;
    }

    @Override
    public void onItemClick(View view, SearchResult result, Bundle args) {
        if (mSelected.contains(result)) {
            mSelected.remove(result);
        } else {
            if (!mMultiSelect) {
                mSelected.clear();
            }
            if (mLimitChecker != null && !mLimitChecker.checkReachLimitOp(this, result, mSelected)) {
                return;
            }
            mSelected.add(result);
        }
        mFragment.notifyCheckStateChanged();
        updateDone();
    }

    private void updateDone() {
        mBtnDone.setText(mSelected.isEmpty() ? getString(R.string.im_search_done)
                : getString(R.string.im_search_done_count, mSelected.size()));
    }
}
