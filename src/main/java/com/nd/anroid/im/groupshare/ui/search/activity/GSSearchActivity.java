package com.nd.anroid.im.groupshare.ui.search.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator.DirGetterInfo;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.ui.utils.JumpUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Finds entries of a group's share (GROUP_ID) by name among those of its top folder.
 */
public class GSSearchActivity extends CommonBaseCompatActivity {

    private final List<ICSEntity> mEntities = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private EditText mEtKey;
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.cscollection_menu_search);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mEtKey = new EditText(this);
        mEtKey.setSingleLine(true);
        mEtKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
        ListView list = new ListView(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        root.addView(mEtKey);
        root.addView(list);
        setContentView(root);

        final ITenant tenant = GroupShareSDK.getInstance().getTenantByBizID(getIntent().getLongExtra(JumpUtils.GROUP_ID, 0));
        if (tenant == null) {
            return;
        }
        final CSBaseDir root0 = tenant.getRootDir();
        mSubscription = Observable.fromCallable(new Callable<List<ICSEntity>>() {
            @Override
            public List<ICSEntity> call() throws Exception {
                return tenant.getDirHttpOperator().getSubEntities(root0,
                        new DirGetterInfo(root0.getID(), 200, 0, root0.getSortType(), root0.getOrderType()));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ICSEntity>>() {
                    @Override
                    public void call(List<ICSEntity> entities) {
                        mEntities.addAll(entities);
                        filter();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        super.onDestroy();
    }

    private void filter() {
        String key = mEtKey.getText().toString().trim().toLowerCase(Locale.ROOT);
        mAdapter.clear();
        if (key.isEmpty()) {
            return;
        }
        for (ICSEntity entity : mEntities) {
            if (entity.getName() != null && entity.getName().toLowerCase(Locale.ROOT).contains(key)) {
                mAdapter.add(entity.getName());
            }
        }
    }
}
