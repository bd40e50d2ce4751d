/*
 * Test screen with three bound text fields for opening pages. goPage and goPageForResult send a
 * StartActivityMldHandler event through the MldController; the second passes request code 111 and
 * a result listener. startActivityByAction starts an Intent that carries only the typed action.
 * Each entry point first rejects empty input with a toast and then returns without doing anything
 * else.
 */
package com.nd.sdp.uc.nduc.view.setting;

import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.handler.StartActivityMldHandler;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment;

public class SettingGoViewModel extends BaseViewModel {
    private static final int LAYOUT_ID = R.layout.nduc_fragment_setting_go;

    private ObservableField<String> mGoPageUrl = new ObservableField<>();
    private ObservableField<String> mGoPageForResultUrl = new ObservableField<>();
    private ObservableField<String> mAction = new ObservableField<>();

    public static Class<? extends BaseMvvmFragment<? extends BaseViewModel>> getFragment() {

        return ContainerFragment.class;

    }

    public static Bundle getCreateBundle() {

        // The layout id and view model class in this bundle, together with getFragment(), are what
        // SettingViewModel.goFunc passes to switchFragment to open this screen.
        return BundleHelper.create().withLayoutId(LAYOUT_ID).withViewModelClass(SettingGoViewModel.class).build();

    }

    public void goPage() {
        String url = mGoPageUrl.get();
        // TextUtils.isEmpty treats null, which is the field's value before any binding writes to
        // it, the same as an empty string.
        if (TextUtils.isEmpty(url)) {
            toast("url不能为空");
            return;
        }

        getMldController().sendSetEvent(StartActivityMldHandler.create().withPageUrl(url));
    }

    public void goPageForResult() {
        String url = mGoPageForResultUrl.get();
        if (TextUtils.isEmpty(url)) {
            toast("url不能为空");
            return;
        }

        OnResultListener onResultListener = new OnResultListener() {
            @Override
            public void onResult(int requestCode, int resultCode, Bundle data) {

            }
        };
        getMldController().sendSetEvent(StartActivityMldHandler.create().goPageForResult(111, url, onResultListener));
    }

    public void startActivityByAction() {
        String action = mAction.get();
        if (TextUtils.isEmpty(action)) {
            toast("action不能为空");
            return;
        }

        // No component or data is set, so only the action selects the target.
        Intent intent = new Intent();
        intent.setAction(action);
        startActivity(intent);
    }

    public ObservableField<String> getGoPageUrl() {
        return mGoPageUrl;
    }

    public ObservableField<String> getGoPageForResultUrl() {
        return mGoPageForResultUrl;
    }

    public ObservableField<String> getAction() {
        return mAction;
    }
}
