package com.nd.sdp.uc.nduc.view.base;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.listener.OnFragmentInteractionListener;
import com.nd.sdp.uc.nduc.mld.MldHandler;

import java.io.Serializable;

/**
 * 基于 MVVM 的 Fragment 基类：子类在 onCreateView 里取得 {@link #mViewModel} 并绑定，
 * 本类把 ViewModel 的事件交给所在的 {@link NdUcBaseMvvmActivity} 执行。
 */
public abstract class BaseMvvmFragment<VM extends BaseViewModel> extends Fragment {

    /** arguments 里保存参数对象的键 */
    protected static final String KEY_PARAMS_BEAN = "params_bean";

    protected VM mViewModel;

    /**
     * 生成带参数对象的 arguments。
     */
    protected static Bundle createBundleWithParamsBean(NdUcBaseParamsBean paramsBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_PARAMS_BEAN, paramsBean);
        return bundle;
    }

    /**
     * 读出 {@link #createBundleWithParamsBean} 放入的参数对象，没有时为 null。
     */
    protected NdUcBaseParamsBean getParamsBeanFromBundle() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return null;
        }
        Serializable bean = arguments.getSerializable(KEY_PARAMS_BEAN);
        return bean instanceof NdUcBaseParamsBean ? (NdUcBaseParamsBean) bean : null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mViewModel != null) {
            if (mViewModel.getBundle() == null) {
                mViewModel.setBundle(getArguments());
            }
            mViewModel.onCreate(savedInstanceState);
        }
        observe();
    }

    /**
     * 观察 ViewModel 的事件；子类可再观察自己的数据，须先调用 super。
     */
    protected void observe() {
        if (mViewModel == null) {
            return;
        }
        mViewModel.observe(this, new Observer<MldHandler>() {
            @Override
            public void onChanged(@Nullable MldHandler mldHandler) {
                FragmentActivity activity = getActivity();
                if (mldHandler != null && activity instanceof OnFragmentInteractionListener) {
                    ((OnFragmentInteractionListener) activity).onChanged(mldHandler);
                    if (mViewModel != null) {
                        mViewModel.resetMldHandler();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mViewModel != null) {
            mViewModel.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mViewModel != null) {
            mViewModel.onDestroy();
        }
    }

    /**
     * ViewModel 的工厂：{@link #getViewModel()} 给出实例时用它，否则按 arguments 里的 ViewModel 类
     * （没有时按请求的类）用无参构造。
     */
    @SuppressWarnings("unchecked")
    protected ViewModelProvider.Factory getViewModelFactory() {
        return new ViewModelProvider.NewInstanceFactory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                ViewModel viewModel = getViewModel();
                if (viewModel == null) {
                    Class<? extends BaseViewModel> fromBundle = getArguments() == null ? null
                            : BundleHelper.createByBundle(getArguments()).getViewModelClass();
                    viewModel = super.create(fromBundle != null && modelClass.isAssignableFrom(fromBundle)
                            ? (Class<T>) fromBundle : modelClass);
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
