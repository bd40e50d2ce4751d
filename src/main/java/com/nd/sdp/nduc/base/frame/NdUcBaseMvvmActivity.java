package com.nd.sdp.nduc.base.frame;

import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.listener.OnResultListener;

import java.util.Stack;

/**
 * MVVM 页面基类：创建 {@link #getViewModelClass()} 的 ViewModel（bundle 为启动参数），执行它和其中
 * Fragment 发出的界面事件，在 fl_container 里切换 {@link BaseMvvmFragment}。
 */
public abstract class NdUcBaseMvvmActivity<VM extends BaseViewModel> extends AppCompatActivity {

    protected VM mViewModel;

    private final Stack<BaseMvvmFragment> mFragmentStack = new Stack<>();
    private final SparseArray<OnResultListener> mResultListeners = new SparseArray<>();
    private ProgressDialog mLoadingDialog;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<? extends BaseViewModel> viewModelClass = getViewModelClass();
        if (viewModelClass != null) {
            mViewModel = (VM) new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory() {
                @NonNull
                @Override
                public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                    ViewModel viewModel = getViewModel();
                    return viewModel != null ? (T) viewModel : super.create(modelClass);
                }
            }).get(viewModelClass);
            mViewModel.setBundle(getIntent().getExtras());
            mViewModel.observe(this, new Observer<LdEvent>() {
                @Override
                public void onChanged(@Nullable LdEvent ldEvent) {
                    if (ldEvent != null) {
                        ldEvent.getExecutor().execute(NdUcBaseMvvmActivity.this);
                        mViewModel.getLdEventSender().reset();
                    }
                }
            });
            if (savedInstanceState == null) {
                mViewModel.onCreate();
            }
            String title = mViewModel.getTitleStr();
            if (title != null) {
                setTitle(title);
            }
        }
    }

    /**
     * 本页的 ViewModel 类；为 null 时本页没有 ViewModel。
     */
    protected abstract Class<? extends BaseViewModel> getViewModelClass();

    /**
     * 带参数的 ViewModel 实例；返回 null 时用无参构造。
     */
    protected ViewModel getViewModel() {
        return null;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void switchFragmentByAdding(BaseMvvmFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!mFragmentStack.isEmpty()) {
            transaction.hide(mFragmentStack.peek());
        }
        transaction.add(R.id.fl_container, fragment).commit();
        mFragmentStack.push(fragment);
    }

    public void switchFragmentByReplacing(BaseMvvmFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!mFragmentStack.isEmpty()) {
            transaction.remove(mFragmentStack.pop());
        }
        transaction.add(R.id.fl_container, fragment).commit();
        mFragmentStack.push(fragment);
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        if (mFragmentStack.size() <= 1) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            BaseMvvmFragment current = mFragmentStack.pop();
            getSupportFragmentManager().beginTransaction()
                    .remove(current)
                    .show(mFragmentStack.peek())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 启动页面并在返回时回调 listener（每个请求码一个）。
     */
    public void startActivityForResult(int requestCode, Intent intent, OnResultListener listener) {
        mResultListeners.put(requestCode, listener);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OnResultListener listener = mResultListeners.get(requestCode);
        if (listener != null) {
            mResultListeners.remove(requestCode);
            listener.onResult(requestCode, resultCode, data);
        }
    }

    public View getRootView() {
        return findViewById(android.R.id.content);
    }

    public void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage(getString(R.string.nduc_loading));
            mLoadingDialog.setCancelable(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null && focus.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }
}
