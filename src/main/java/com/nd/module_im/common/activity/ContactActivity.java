/*
 * Contact screen that shows a friends list fragment declared in its layout and adds two list
 * headers: a row of registered contact tabs and a top view. It also offers a toolbar search whose
 * results appear in a search fragment laid over the list. onCreate sets the themed content and
 * looks up the friends fragment, then sets up the toolbar, the tab headers, an empty subclass hook
 * and the search fragment, in that order. Typing in the search view drives showSearchResult or
 * hideSearchResult. The overflow submenu is filled from the conversation menu registry, and that
 * list is kept so selections can be matched back by item id.
 */
package com.nd.module_im.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.skin.compat.SkinSearchView;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.search_v2.fragment.SearchFragment;
import com.nd.module_im.search_v2.section.SearchSections;
import com.nd.module_im.search_v2.utils.SearchUtils;
import com.nd.module_im.viewInterface.b.ContactTab;
import com.nd.module_im.viewInterface.b.TabRegistry;
import com.nd.module_im.viewInterface.b.TabType;
import com.nd.module_im.viewInterface.recentConversation.menu.ConversationMenuItem;
import com.nd.module_im.viewInterface.recentConversation.menu.ConversationMenuManager;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class ContactActivity extends BaseIMCompatActivity
{
    protected Toolbar toolbar;

    protected SearchFragment searchFragment;
    private View searchResultLayout;
    protected Fragment friendsFragment;
    private SkinSearchView searchView;
    private MenuItem searchMenuItem;
    private List<ConversationMenuItem> contactMenuItems;

    public ContactActivity()
    {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_contact_main);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Must run after setContentView, since the friends fragment is declared in that layout,
        // and before initContactList, which reads the fragment's view.
        friendsFragment = fragmentManager.findFragmentById(R.id.friends_fragment);
        initToolbar();
        initContactList();
        // Hook for subclasses, run after the tab headers are added and before the search fragment
        // exists.
        initOptional();
        initSearchFragment(fragmentManager, savedInstanceState);
    }

    /**
     * Empty by default; subclasses override it to add their own setup.
     */
    protected void initOptional(){
    };

    protected void initToolbar()
    {
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // The back arrow shows only when the launching intent asks for it. start sets the extra to
        // true, while any launch without the extra defaults to false.
        supportActionBar.setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("KEY_SHOW_BACK_BTN", false));
        searchResultLayout = findViewById(R.id.search_result_layout);
        // Search results stay hidden until a non-empty query arrives.
        searchResultLayout.setVisibility(View.GONE);
    }

    protected void initSearchFragment(FragmentManager fragmentManager, Bundle savedInstanceState)
    {
        // After recreation the fragment manager has already restored the fragment tagged "search",
        // so it is reused instead of adding a second copy over the results area.
        if (savedInstanceState != null)
        {
            searchFragment = (SearchFragment)fragmentManager.findFragmentByTag("search");
        }
        // Also true on a fresh start; the new fragment goes into the results container under the
        // same tag the lookup above uses.
        if (searchFragment == null)
        {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            searchFragment = createSearchFragment();
            transaction.replace(R.id.search_result_layout, searchFragment, "search");
            transaction.commit();
        }
    }

    protected void initContactList()
    {
        addContactTabs();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        // Inflates through a themed inflater so the layout takes the IM module theme's attributes.
        // The view is then passed to the View overload, which does not call back into this method.
        View contentView = StyleUtils.getThemeInflater(this, R.style.im_chat_IMModuleTheme).inflate(layoutResID, null, false);
        setContentView(contentView);
        // The window background colour is set on the inflated root view itself.
        contentView.setBackgroundResource(R.color.common_window_background);
    }

    private void addContactTabs()
    {
        // Needs friendsFragment from onCreate. If the fragment has no view yet, no headers are
        // added at all.
        View friendListViewFragmentView = friendsFragment.getView();
        if (friendListViewFragmentView != null)
        {
            // The list inside the fragment is found by its view tag, not by id.
            ListView contactList = (ListView)friendListViewFragmentView.findViewWithTag("friend_list_view");
            LinearLayout contactTabLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.im_chat_contact_tab_layout, contactList, false);
            // Tabs are the NORMAL providers registered with TabRegistry. When that list is null,
            // the row is still added, just empty.
            ArrayList<ContactTab> tabList = TabRegistry.getInstance().getProviders(TabType.NORMAL);
            if (tabList != null)
            {
                // The weight sum equals the tab count: three tabs give a sum of 3, so tabs whose
                // layout weight is 1 share the row equally.
                contactTabLayout.setWeightSum(tabList.size());
                for (final ContactTab tab : tabList)
                {
                    TextView contactTabView = (TextView) StyleUtils.getThemeInflater(this,R.style.im_chat_IMModuleTheme).
                            inflate(R.layout.im_chat_item_contact_display_in_contact, contactTabLayout, false);
                    // The tab icon goes in the top drawable slot, above the label text.
                    contactTabView.setCompoundDrawablesWithIntrinsicBounds(0, tab.getIconRes(), 0, 0);
                    // Each view takes the id its tab defines, so lookups by that id reach this
                    // view.
                    contactTabView.setId(tab.getViewId());
                    tab.showLabel(contactTabView, true);
                    contactTabLayout.addView(contactTabView);
                    contactTabView.setOnClickListener(new View.OnClickListener()
                    {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onClick(View v)
                        {
                            // Clicks are handed to the tab itself, with this activity as the
                            // context.
                            tab.onClick(ContactActivity.this);
                        }
                    });
                }
            }
            // The tab row is added first, so it sits above the top layout added next.
            contactList.addHeaderView(contactTabLayout);
            // This header is added with no data and as not selectable, so taps on it are not
            // treated as list item clicks.
            contactList.addHeaderView(getLayoutInflater().inflate(R.layout.im_chat_contact_top_layout, contactList, false), null, false);
        }
    }

    public static void start(Context context)
    {
        // Setting the extra to true means a screen opened this way always shows the Up arrow.
        Intent intent = new Intent(context, ContactActivity.class);
        intent.putExtra("KEY_SHOW_BACK_BTN", true);
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every item goes to handleMenuItem without calling super. Items it does not match return
        // false, which leaves AppCompat's default handling to run, such as Up reaching
        // onSupportNavigateUp.
        return handleMenuItem(item);
    }

    void showSearchResult(String query)
    {
        // Requires searchFragment from initSearchFragment. The query goes to the fragment before
        // the results layer is made visible.
        searchFragment.search(query);
        searchResultLayout.setVisibility(View.VISIBLE);
    }

    public void onSearchTextChanged(String newText) {
        // Skipped while the activity is finishing. The text is trimmed first, so "  abc " searches
        // for "abc", and a run of spaces, which passes the empty check, searches for an empty
        // string.
        if (!isFinishing()) {
            showSearchResult(newText.trim());
        }
    }

    public void hideSearchResult() {
        searchResultLayout.setVisibility(View.GONE);
    }

    protected void initSearchMenu(Menu menu) {
        // Expects the menu from im_chat_contact_menu, whose search item's action view is a
        // SkinSearchView.
        searchMenuItem = menu.findItem(R.id.chat_menu_search);

        ThemeUtils.setMenuIconFromSkin(searchMenuItem, R.drawable.general_top_icon_search_android);

        searchView = (SkinSearchView) searchMenuItem.getActionView();
        // 3 = View.LAYOUT_DIRECTION_LOCALE, 5 = View.TEXT_DIRECTION_LOCALE
        searchView.setLayoutDirection(3);
        searchView.setTextDirection(5);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submission to SearchView's default handling; results are
                // already shown as the user types.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Clearing the field hides the results; any other text runs a search on each
                // change.
                if (TextUtils.isEmpty(s)) {
                    hideSearchResult();
                } else {
                    onSearchTextChanged(s);
                }
                return false;
            }
        });

        // The expand listener is built from the whole menu, not just the search item.
        SearchUtils.OnActionExpandListenerCompat dismissAllMenuItemListener = SearchUtils.getDismissAllMenuItemListener(menu);
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, dismissAllMenuItemListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.im_chat_contact_menu, menu);
        // Search is set up first. Then the overflow item gets its skinned icon and, if it has a
        // submenu, the registered entries.
        initSearchMenu(menu);
        MenuItem moreMenuItem = menu.findItem(R.id.action_settings);
        moreMenuItem.setIcon(CommonSkinUtils.getDrawable(this, R.drawable.general_top_icon_more));
        if (moreMenuItem.hasSubMenu())
        {
            populateSubMenu(moreMenuItem.getSubMenu());
        }
        // Returning true makes the menu display.
        return true;
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // Up behaves like Back, including the parent's back handling and the emitter's back event.
        onBackPressed();
        return true;
    }

    private boolean handleMenuItem(MenuItem item)
    {
        // Before populateSubMenu has run, or when there are no registered entries, nothing is
        // handled here.
        if (contactMenuItems == null || contactMenuItems.size() <= 0)
        {
            return false;
        }
        else
        {
            for (ConversationMenuItem menuItem : contactMenuItems)
            {
                // The first entry with the same id wins and receives this activity as the context.
                if (menuItem.getItemId() == item.getItemId())
                {
                    menuItem.onClick(this);
                    return true;
                }
            }
        }
        return false;
    }

    private void populateSubMenu(SubMenu subMenu)
    {
        // Entries come from the conversation menu registry for the NORMAL tab type.
        List<ConversationMenuItem> menuItemList = ConversationMenuManager.getInstance().getMenus(TabType.NORMAL);
        final int length = menuItemList.size();
        for (int i = 0; i < length; i++)
        {
            ConversationMenuItem menuItem = menuItemList.get(i);
            // The order is the list index: the third entry gets order 2.
            subMenu.add(0, menuItem.getItemId(), i, menuItem.getTitle(ContactActivity.this));
            // The submenu is empty before the loop, so position i is the item just added, and its
            // display mode and skinned icon land on the right entry.
            MenuItem contactItem = subMenu.getItem(i);
            contactItem.setShowAsAction(menuItem.getShowAsAction());
            contactItem.setIcon(CommonSkinUtils.getDrawable(this, menuItem.getIconResId()));
        }
        // Kept so handleMenuItem can match selections by id; each menu creation replaces it.
        contactMenuItems = menuItemList;
    }

    protected SearchFragment createSearchFragment()
    {
        // Override point for subclasses that want other sections; the default uses
        // SearchSections.createDefault.
        return SearchFragment.newInstance(SearchSections.createDefault());
    }
}
