/*
 * Activity that searches users by exact phone number and lists the matches. onCreate sets up the
 * toolbar and result list and creates a PhoneSearchPresenter. The options menu opens an expanded
 * search view, and submitting a query shows the progress bar and calls presenter.search. The
 * presenter reports back through onResults or onError, which hide the progress bar and either fill
 * the adapter or show the empty view. Each row renders the user through the user-info group view
 * component, reusing that view when the row is recycled; tapping a row fires the add-friend app
 * event. onDestroy cancels the presenter.
 */
package com.nd.im.friend.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nd.android.skin.compat.SkinSearchView;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.friend.ui.contract.PhoneSearchPresenter;
import com.nd.im.friend.ui.contract.UserCandidate;
import com.nd.im.friend.ui.contract.impl.PhoneSearchPresenterImpl;
import com.nd.im.friend.ui.util.MenuSearchHelper;
import com.nd.im.friend.ui.helper.UserInfoCfgParamBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.userinfoview.group.GroupRequestBuilder;
import com.nd.sdp.userinfoview.group.IGroupRequestFactory;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.sdp.userinfoview.single.default_params.DefaultNicknameBuilder;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;

public class ToCFriendExactSearchActivity extends BaseFriendCompatActivity implements PhoneSearchPresenter.PhoneSearchView {
    private String logTag = "SearchFriendWithExactActivity";

    protected Toolbar toolbar;
    private View emptyView;
    private LinearLayoutManager layoutManager;
    private RecyclerView resultList;

    private ProgressBar progressBar;

    /**
     * Single adapter instance created in initViews and refilled by both presenter callbacks.
     */
    SearchResultAdapter resultAdapter;

    private SkinSearchView searchView;

    private MenuItem searchMenuItem;

    /**
     * Created in onCreate; the search view is built later, in onCreateOptionsMenu, so the
     * presenter exists before any query can be submitted.
     */
    PhoneSearchPresenter presenter;

    public ToCFriendExactSearchActivity() {
        // 保留对 ImAppFix 的类引用
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.im_friend_layout_exact_search);
        initViews();
        initTitle();

        presenter = new PhoneSearchPresenterImpl(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending search when the screen closes.
        presenter.cancel();
    }

    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Runs after toolbar is assigned, because initTitle dereferences it.
        initTitle();
        setSupportActionBar(toolbar);
        // Enables the home arrow, which onOptionsItemSelected handles as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        emptyView = findViewById(R.id.tvEmpty);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        resultList = (RecyclerView) findViewById(R.id.rvSearchResult);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Lets the layout manager recycle row views when the list is detached.
        layoutManager.setRecycleChildrenOnDetach(true);
        resultList.setLayoutManager(layoutManager);
        resultAdapter=new SearchResultAdapter();
        resultList.setAdapter(resultAdapter);
    }

    protected void initTitle() {
        // Same string that AddFriendTipBody uses as its link text.
        String title = getResources().getString(R.string.im_friend_add_tip2);
        toolbar.setTitle(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.im_friend_search_exact_menu_list, menu);

        initSearchView(menu);

        // Returning true makes the menu show.
        return true;
    }

    protected void initSearchView(Menu menu) {
        searchMenuItem = menu.findItem(R.id.chat_menu_search);
        // Expanding the action view opens the search field as soon as the menu is created, instead
        // of waiting for a tap on the icon.
        searchMenuItem.expandActionView();
        //设置搜索按钮图标
        MenuSearchHelper.setSearchIcon(searchMenuItem, R.drawable.general_top_icon_search_android);
        //通过searchMenuItem 获取searchview
        searchView = (SkinSearchView) searchMenuItem.getActionView();
        searchView.setQueryHint(getResources().getString(R.string.im_friend_please_input_phone_num));

        searchView.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        searchView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean onQueryTextSubmit(String query) {

                // Shown here and hidden again in onResults or onError.
                progressBar.setVisibility(View.VISIBLE);
                presenter.search(query);

                // Returning false lets the SearchView also run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing does nothing; a search starts only on submit.
                return false;
            }
        });

        MenuSearchHelper.SearchExpandListener listener = MenuSearchHelper.createExpandListener(menu);
        // Installs the helper's expand/collapse handling for this menu.
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, listener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                // Other items fall through to the base class, whose return value is passed on.
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    @Override
    public void onResults(List<UserCandidate> users) {

        progressBar.setVisibility(View.GONE);
        // A successful response hides the empty view even when the list is empty.
        emptyView.setVisibility(View.GONE);

        resultAdapter.setItems(users);
    }

    @Override
    public void onError(Throwable t) {
        // On error the list is cleared before the empty view is shown.
        resultAdapter.setItems(new ArrayList<UserCandidate>());
        progressBar.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Also serves as the click listener for every row. The clicked candidate travels on the row
     * view's tag.
     */
    private class SearchResultAdapter extends RecyclerView.Adapter<ResultViewHolder> implements View.OnClickListener {
        private ArrayList<UserCandidate> items;

        public SearchResultAdapter() {
            items = new ArrayList<>();
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated without attaching to the parent, as RecyclerView requires, and all
            // share this adapter as the click listener.
            View itemView = LayoutInflater.from(ToCFriendExactSearchActivity.this).inflate(R.layout.im_friend_search_item_userinfo, parent, false);
            itemView.setOnClickListener(this);
            return new ResultViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ResultViewHolder holder, int position) {
            UserCandidate candidate = items.get(position);
            FrameLayout container = holder.container;
            // A fresh request is built on every bind. It carries the candidate's uid, the default
            // extra parameters, and a nickname fallback from the candidate's name.
            UserInfoCfgParamBuilder cfg = UserInfoCfgParamBuilder.defaultBuilder();
            IGroupViewManager iGroupViewManager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();
            IGroupRequestFactory defaultFactory = UserInfoGroupDagger.instance.getUserInfoGroupCmp().getDefaultParamsFactory();
            GroupRequestBuilder groupRequestBuilder = defaultFactory.obtainGroupRequestBuilder();
            groupRequestBuilder.setDefaultViewType(6);
            groupRequestBuilder.setComponentId("A01");
            groupRequestBuilder.setUid(candidate.getUserId());
            groupRequestBuilder.setExtraParam(cfg.build());
            groupRequestBuilder.setContext(container.getContext());

            DefaultNicknameBuilder defaultNicknameBuilder = defaultFactory.obtainNameBuilder();
            defaultNicknameBuilder.setNickname(candidate.getName());
            groupRequestBuilder.setDefaultNicknameBuilder(defaultNicknameBuilder);

            // The container's tag holds its group view. The first bind of a holder creates the
            // view and adds it; later binds of a recycled holder pass the tagged view back through
            // setRecycleUIV to rebind it. With 20 results but 8 holders on screen, only 8 views
            // are created.
            if (container.getTag() == null) {
                IUserInfoGroupView iUserInfoGroupView = iGroupViewManager.getGroupView(groupRequestBuilder);
                container.addView(iUserInfoGroupView.getView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                container.setTag(iUserInfoGroupView);
            } else {
                groupRequestBuilder.setRecycleUIV((IUserInfoGroupView) container.getTag());
                iGroupViewManager.bindGroupView(groupRequestBuilder);
            }

            // Read back by onClick to know which candidate was tapped.
            holder.itemView.setTag(candidate);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }



        /**
         * Copies the candidates into the adapter's own list, then triggers a full rebind. Passing
         * an empty list clears the display.
         */
        public void setItems(List<UserCandidate> candidates) {
            items.clear();
            items.addAll(candidates);
            notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            // Cast from the tag set in onBindViewHolder.
            UserCandidate candidate = (UserCandidate) v.getTag();
            MapScriptable scriptable = new MapScriptable<>();
            scriptable.put("uid", String.valueOf(candidate.getUserId()));
            // Fires the add-friend app event with the user id as a string under "uid".
            AppFactory.instance().triggerEvent(v.getContext(), "im_friend_event_add_friend", scriptable);
        }
    }

    /**
     * Holds the container that the group view is added to or rebound in.
     */
    private class ResultViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout container;
        public ImageView image;

        public ResultViewHolder(View itemView) {
            super(itemView);
            container = (FrameLayout) itemView.findViewById(R.id.container);
            image = (ImageView) itemView.findViewById(R.id.ivImage);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows this to be started from a non-Activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ToCFriendExactSearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
