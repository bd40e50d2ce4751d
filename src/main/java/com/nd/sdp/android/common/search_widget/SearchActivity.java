package com.nd.sdp.android.common.search_widget;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.search_widget.fragment.SearchMoreFragment;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.android.common.search_widget.view.SearchViewSupportEmptySubmit;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The search page of a portal ({@link SearchManager#startSearchActivity}): a search box and the
 * results of the portal's provider for each keyword submitted.
 */
public class SearchActivity extends AppCompatActivity implements SearchMoreFragment.ISearchMoreFragmentCallback {

    private static final String TAG = "SearchActivity";

    private SearchViewSupportEmptySubmit mSearchView;

    private final PublishSubject<String> mKeyword = PublishSubject.create();

    private final PublishSubject<Boolean> mSearchViewFocus = PublishSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String portalCode = getIntent().getStringExtra(SearchManager.EXTRA_PORTAL_CODE);
        List<Class<? extends ISearchProvider>> providers = SearchManager.INSTANCE.getPortalProviders(portalCode);
        if (providers.size() != 1) {
            // a portal of several providers is shown by the section search page, which waits
            Log.w(TAG, "portal " + portalCode + " has " + providers.size() + " providers; only a portal of one provider has a page here");
            finish();
            return;
        }
        setContentView(R.layout.search_widget_activity_search);
        mSearchView = (SearchViewSupportEmptySubmit) findViewById(R.id.search_widget_search_view);
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                mKeyword.onNext(query.trim());
                mSearchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mSearchViewFocus.onNext(hasFocus);
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.search_widget_fl_container, SearchMoreFragment.newInstance(providers.get(0), null, new Bundle()))
                    .commit();
        }
    }

    @Override
    public Observable<String> getSearchKeyword() {
        return mKeyword;
    }

    @Override
    public Observable<Boolean> getSearchViewFocus() {
        return mSearchViewFocus;
    }

    @Override
    public void onSearchViewFocusClear() {
        mSearchView.clearFocus();
    }
}
