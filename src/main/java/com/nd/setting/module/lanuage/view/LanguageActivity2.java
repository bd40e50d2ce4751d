package com.nd.setting.module.lanuage.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.elnerel.nd.social.settingui.LanguageListPresenter;
import com.nd.android.skin.loader.SkinManager;
import com.nd.setting.base.BaseActivity;
import com.nd.setting.base.IListView;
import com.nd.setting.module.lanuage.model.LanguageBean;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The language page: the app's languages (from {@link LanguageListPresenter}), the chosen one
 * checked. Choosing another sets the app locale and sends "event_app_language_changed".
 */
public class LanguageActivity2 extends BaseActivity implements IListView<LanguageBean> {
    private final LanguageListPresenter mPresenter = new LanguageListPresenter();
    private final List<LanguageBean> mLanguages = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private ListView mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = new ListView(this);
        mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                new ArrayList<String>());
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(mLanguages.get(position));
            }
        });
        setContentView(mList);
        mPresenter.attachView(this);
        mPresenter.loadLanguages();
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    private void choose(LanguageBean bean) {
        if (bean.isChecked()) {
            return;
        }
        String type = bean.getType();
        if (!"default".equals(type) && !TextUtils.isEmpty(type)) {
            String[] parts = type.split("-");
            SkinManager.getInstance().setAppLocale(parts.length > 1
                    ? new Locale(parts[0], parts[1]) : new Locale(parts[0]));
        } else {
            SkinManager.getInstance().setAppLocale(null);
        }
        MapScriptable param = new MapScriptable();
        param.put("language", type);
        AppFactory.instance().triggerEvent(this, "event_app_language_changed", param);
        finish();
    }

    @Override
    public void setList(List<LanguageBean> list) {
        mLanguages.clear();
        mAdapter.clear();
        if (list != null) {
            mLanguages.addAll(list);
        }
        for (int i = 0; i < mLanguages.size(); i++) {
            LanguageBean bean = mLanguages.get(i);
            String label = bean.getDescription();
            if (!TextUtils.isEmpty(bean.getTranslate()) && !bean.getTranslate().equals(label)) {
                label = label + " (" + bean.getTranslate() + ")";
            }
            mAdapter.add(label);
            mList.setItemChecked(i, bean.isChecked());
        }
    }

    @Override
    public void showProgress(String message) {
        setProgressBarIndeterminateVisibility(true);
    }

    @Override
    public void hideProgress() {
        setProgressBarIndeterminateVisibility(false);
    }

    @Override
    public void error(Throwable e) {
        Toast.makeText(this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
    }
}
