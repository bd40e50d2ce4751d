package com.nd.sdp.nduc.base.frame;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.nd.sdp.nduc.base.helper.BundleHelper;
import com.nd.sdp.nduc.base.ld.LdEvent;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Fragment 基类：子类在 onCreateView 里取得 {@link #mViewModel} 并绑定；本类把生命周期和菜单转给
 * ViewModel，并把它的事件交给所在的 {@link NdUcBaseMvvmActivity} 执行。
 */
public abstract class BaseMvvmFragment<VM extends BaseViewModel> extends Fragment {

    protected VM mViewModel;

    private static final Set<BaseViewModel> sCreatedViewModels =
            Collections.newSetFromMap(new WeakHashMap<BaseViewModel, Boolean>());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mViewModel != null) {
            if (mViewModel.getBundle() == null) {
                mViewModel.setBundle(getArguments());
            }
            if (sCreatedViewModels.add(mViewModel)) {
                mViewModel.onCreate();
            }
            mViewModel.observe(this, new Observer<LdEvent>() {
                @Override
                public void onChanged(@Nullable LdEvent ldEvent) {
                    FragmentActivity activity = getActivity();
                    if (ldEvent != null && activity instanceof NdUcBaseMvvmActivity) {
                        ldEvent.getExecutor().execute((NdUcBaseMvvmActivity) activity);
                        if (mViewModel != null) {
                            mViewModel.getLdEventSender().reset();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mViewModel != null) {
            mViewModel.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mViewModel != null) {
            mViewModel.onResume();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (mViewModel != null) {
            mViewModel.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mViewModel != null && mViewModel.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * ViewModel 工厂：{@link #getViewModel()} 给出实例时用它，否则按 arguments 里的 ViewModel 类
     * （没有时按请求的类）用无参构造创建。
     */
    @SuppressWarnings("unchecked")
    protected ViewModelProvider.Factory getViewModelFactory() {
        return new ViewModelProvider.NewInstanceFactory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                ViewModel viewModel = getViewModel();
                if (viewModel == null) {
                    Class<? extends ViewModel> clazz = modelClass;
                    if (getArguments() != null) {
                        Class<? extends BaseViewModel> fromBundle =
                                BundleHelper.createByBundle(getArguments()).getViewModelClass();
                        if (fromBundle != null && modelClass.isAssignableFrom(fromBundle)) {
                            clazz = fromBundle;
                        }
                    }
                    viewModel = super.create(clazz);
                }
                return (T) viewModel;
            }
        };
    }

    /**
     * 子类给出带参数的 ViewModel 实例；返回 null 时用无参构造。
     */
    protected ViewModel getViewModel() {
        return null;
    }
}
