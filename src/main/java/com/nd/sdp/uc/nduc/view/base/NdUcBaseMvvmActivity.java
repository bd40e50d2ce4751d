/*
 * Hosts a stack of MVVM fragments in one container and binds one view model, resolved from
 * getViewModelClass, to the activity. The view model gets the intent extras, and each non-null
 * MldHandler it emits is passed to onChanged and then reset. The fragment stack mirrors what is
 * put in R.id.fl_container: adding hides the top fragment, replacing removes it, and back pops it
 * and shows the one beneath. Back finishes with RESULT_CANCELED when one or no fragments remain.
 * Result-based navigation stores an OnResultListener per request code, which onActivityResult
 * calls once and then drops. A single menu action and an optional back listener can be set at any
 * time.
 */
package com.nd.sdp.uc.nduc.view.base;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.listener.OnFragmentInteractionListener;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * 基于MVVM模式的基类 Activity
 *
 */
public abstract class NdUcBaseMvvmActivity<VM extends BaseViewModel> extends NdUcBaseActivity implements
        OnFragmentInteractionListener {

    /**
     * Null when getViewModelClass returns null and again after onDestroy, so uses in this class
     * check it first.
     */
    protected VM mViewModel;

    /**
     * Keyed by request code: a second request with the same code replaces the earlier listener,
     * and an entry is removed once its result arrives.
     */
    private Map<Integer, OnResultListener> mOnActivityResultListenerMap = new HashMap<>();

    /**
     * The top element is the fragment currently shown in R.id.fl_container; the stack size decides
     * in onBackPressed whether back pops a fragment or finishes the activity.
     */
    private Stack<BaseMvvmFragment> mMvvmFragmentStack = new Stack<>();
    private View.OnClickListener mOnBackClickListener;
    private View.OnClickListener mOnMenuActionClickListener;
    /**
     * String resource id for the menu action title, kept only until the menu is created; 0 means
     * no pending title.
     */
    private int mActionNameId;
    /**
     * Null until onCreateOptionsMenu runs; setMenuAction and resetMenuAction branch on this.
     */
    private Menu mMenu;
    private View mIncludeToolbar;

    public NdUcBaseMvvmActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Class<? extends BaseViewModel> viewModelClass = getViewModelClass();

        if (viewModelClass != null) {
            // The provider is scoped to this activity's ViewModelStore, so after a configuration
            // change the stored instance is returned instead of a new one from getFactory. The
            // cast to VM is unchecked.
            mViewModel = (VM) new ViewModelProvider(getViewModelStore(), getFactory()).get(viewModelClass);
            // Extras are null when the activity was started without any.
            mViewModel.setBundle(getIntent().getExtras());
            mViewModel.onCreate(savedInstanceState);
        }

        // Runs after the view model is created, because observe registers on mViewModel and does
        // nothing while it is null.
        observe();

        // On re-creation the FragmentManager restores the fragments itself, so the stack is
        // rebuilt from them in the order getFragments returns; other fragment types are skipped.
        if (savedInstanceState != null) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (!CollectionUtils.isEmpty(fragments)) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof BaseMvvmFragment) {
                        mMvvmFragmentStack.push((BaseMvvmFragment) fragment);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewModel != null) {
            mViewModel.onDestroy();
            mViewModel = null;
        }
        // Pending result listeners are dropped together with the activity.
        mOnActivityResultListenerMap.clear();
    }

    protected void observe() {
        if (mViewModel != null) {
            mViewModel.observe(this, new Observer<MldHandler>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onChanged(@Nullable MldHandler mldHandler) {
                    // Null values are ignored; each non-null handler is run once through onChanged
                    // before resetMldHandler is called on the view model.
                    if (mldHandler != null) {
                        NdUcBaseMvvmActivity.this.onChanged(mldHandler);
                        mViewModel.resetMldHandler();
                    }
                }
            });
        }
    }

    /**
     * Gives anonymous classes, such as the callback in goPageForResult, a reference to this
     * activity.
     */
    protected NdUcBaseMvvmActivity getThis() {
        return this;
    }

    /**
     * 通过添加的方式切换 fragment
     *
     * @param fragment 要添加的 fragment
     */
    public void switchFragmentByAdding(BaseMvvmFragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // The previous fragment is hidden, not removed, so it keeps its state and onBackPressed
        // can show it again.
        if (!mMvvmFragmentStack.empty()) {
            fragmentTransaction.hide(mMvvmFragmentStack.peek());
        }
        // commit only schedules the transaction, while the stack is updated at once, so the stack
        // can be ahead of the FragmentManager until it runs.
        fragmentTransaction.add(R.id.fl_container, fragment).commit();
        mMvvmFragmentStack.push(fragment);
    }

    /**
     * 切换到 fragment（添加方式，同 {@link #switchFragmentByAdding(BaseMvvmFragment)}）
     */
    public void switchFragment(BaseMvvmFragment fragment) {
        switchFragmentByAdding(fragment);
    }

    /**
     * 通过替换的方式切换 fragment
     *
     * @param fragment 要添加的 fragment
     */
    public void switchFragmentByReplacing(BaseMvvmFragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!mMvvmFragmentStack.empty()) {
            // The replaced fragment leaves the stack, so back from the new one goes below it:
            // stack [A, B] replaced with C becomes [A, C].
            BaseMvvmFragment lastFragment = mMvvmFragmentStack.pop();
            fragmentTransaction.remove(lastFragment);
        }
        fragmentTransaction.add(R.id.fl_container, fragment).commit();
        mMvvmFragmentStack.push(fragment);
    }

    public void switchActivity(Class<? extends Activity> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * The listener is registered before navigating so a result for requestCode finds it; the page
     * is opened through the AppFactory page router with this activity as its context.
     */
    public void goPageForResult(final int requestCode, String url, OnResultListener onResultListener) {
        mOnActivityResultListenerMap.put(requestCode, onResultListener);
        AppFactory.instance().getIApfPage().goPageForResult(new PageUri(url), new ICallBackListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public int getRequestCode() {
                return requestCode;
            }

            @Override
            public Activity getActivityContext() {
                return getThis();
            }
        });
    }

    public void switchActivityForResult(int requestCode, Class<? extends Activity> clazz, Bundle bundle, OnResultListener onResultListener) {
        mOnActivityResultListenerMap.put(requestCode, onResultListener);
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void switchActivityForResult(int requestCode, Intent intent, OnResultListener onResultListener) {
        mOnActivityResultListenerMap.put(requestCode, onResultListener);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 返回结果并finish
     *
     * @param resultCode 结果code
     * @param bundle     结果数据
     */
    public void setResultAndFinish(int resultCode, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        setResult(resultCode, intent);
        finish();
    }

    /**
     * 点击返回时，若设置了返回监听则交给监听处理；若只添加过一个页面则结束当前Activity，否则返回上一个 fragment
     */
    @Override
    public void onBackPressed() {
        // The keyboard is hidden before any back handling.
        hintKeyBoard();
        // A back listener takes over entirely: the fragment stack is not touched, the activity
        // does not finish, and onClick receives null as the view.
        if (mOnBackClickListener != null) {
            mOnBackClickListener.onClick(null);
        } else {
            // Example: stack [A, B] pops B and shows A; with [A] or an empty stack the activity
            // finishes with RESULT_CANCELED.
            if (mMvvmFragmentStack.size() <= 1) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            } else {
                FragmentManager fragmentManager = getSupportFragmentManager();
                Fragment currentFragment = mMvvmFragmentStack.pop();
                Fragment lastFragment = mMvvmFragmentStack.peek();
                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();
                fragmentTransaction.show(lastFragment).remove(currentFragment).commit();
            }
        }
    }

    public void popFragment() {
        // Calls the superclass back behaviour directly, bypassing the stack handling above, so
        // mMvvmFragmentStack is left unchanged.
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        OnResultListener onResultListener = mOnActivityResultListenerMap.get(requestCode);
        if (onResultListener != null) {
            // The listener gets only the extras, or null when no intent came back, and is removed
            // after this single call.
            onResultListener.onResult(requestCode, resultCode, data == null ? null : data.getExtras());
            mOnActivityResultListenerMap.remove(requestCode);
        }
    }

    @Override
    public void onChanged(MldHandler mldHandler) {
        // Lets the handler act on this activity.
        mldHandler.onChanged(this);
    }

    /**
     * 隐藏软键盘
     */
    private void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    protected ViewModelProvider.Factory getFactory() {
        return new ViewModelProvider.NewInstanceFactory() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // A non-null result from getViewModel is returned for whatever class is requested;
                // otherwise NewInstanceFactory builds modelClass with its no-argument constructor.
                ViewModel viewModel = getViewModel();
                if (viewModel == null) {
                    viewModel = super.create(modelClass);
                }
                return (T) viewModel;
            }
        };
    }

    /**
     * Override to supply a ready-made view model; the default null makes the factory create one.
     */
    protected ViewModel getViewModel() {
        return null;
    }

    /**
     * Must be VM's class or a subtype, because onCreate casts the result to VM; null skips view
     * model set-up and observation.
     */
    protected abstract Class<? extends BaseViewModel> getViewModelClass();

    public View getRootView() {
        // Null when the current layout has no R.id.root_layout.
        return findViewById(R.id.root_layout);
    }

    public void setToolBarVisibility(int visibility) {
        // Looked up again on each call while still null, so it works once a layout containing the
        // toolbar is set.
        if (mIncludeToolbar == null) {
            mIncludeToolbar = findViewById(R.id.include_toolbar);
        }
        if (mIncludeToolbar != null) {
            mIncludeToolbar.setVisibility(visibility);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        // The menu is always inflated; item 0 is shown only when a title was stored by
        // setMenuAction before the menu existed.
        getMenuInflater().inflate(R.menu.nduc_menu_one, menu);
        if (mActionNameId > 0) {
            MenuItem item = mMenu.getItem(0);
            item.setTitle(mActionNameId);
            item.setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action) {
            if (mOnMenuActionClickListener != null) {
                // The listener receives the item's action view, which can be null; the event still
                // goes on to the superclass.
                mOnMenuActionClickListener.onClick(item.getActionView());
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Before the menu exists, title and listener are stored for onCreateOptionsMenu; afterwards
     * item 0 is updated directly.
     */
    public void setMenuAction(int actionNameId, View.OnClickListener onMenuActionClickListener) {
        if (mMenu == null) {
            mActionNameId = actionNameId;
            mOnMenuActionClickListener = onMenuActionClickListener;
        } else {
            MenuItem item = mMenu.getItem(0);
            item.setTitle(actionNameId);
            item.setVisible(true);
            mOnMenuActionClickListener = onMenuActionClickListener;
        }
    }

    public void setOnBackClickListener(View.OnClickListener onBackClickListener) {
        mOnBackClickListener = onBackClickListener;
    }

    public void removeOnBackClickListener() {
        mOnBackClickListener = null;
    }


    /**
     * Has no effect before the menu is created, so a title stored by setMenuAction is still
     * applied later.
     */
    public void resetMenuAction() {
        if (mMenu != null) {
            mMenu.getItem(0).setVisible(false);
            mOnMenuActionClickListener = null;
        }
    }

    /**
     * Does nothing when the activity has no support action bar.
     */
    public void setBackIconVisibility(boolean show) {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(show);
        }
    }
}
