package com.nd.android.im.filecollection.ui.move.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator.DirGetterInfo;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Picks the folder the entries (ENTITY_ID_LIST, from SOURCE_DIR_ID) move to: folders are entered
 * by a tap, back goes up, "move here" moves them and closes with RESULT_OK.
 */
public abstract class BaseMoveActivity extends CommonBaseCompatActivity {

    private static final int PAGE = 200;
    private ITenant mTenant;
    private List<Long> mEntityIds;
    private CSBaseDir mCurrentDir;
    private final Deque<CSBaseDir> mParents = new ArrayDeque<>();
    private final List<CSBaseDir> mDirs = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    protected abstract ITenant getTenant();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTenant = getTenant();
        mEntityIds = (List<Long>) getIntent().getSerializableExtra("ENTITY_ID_LIST");
        if (mTenant == null || mEntityIds == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button move = new Button(this);
        move.setText(R.string.cscollection_menu_move_here);
        move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveHere();
            }
        });
        ListView list = new ListView(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mParents.push(mCurrentDir);
                show(mDirs.get(position));
            }
        });
        root.addView(move);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        show(mTenant.getRootDir());
    }

    private void show(final CSBaseDir dir) {
        mCurrentDir = dir;
        setTitle(dir.getName());
        mDirs.clear();
        mAdapter.clear();
        Observable.fromCallable(new Callable<List<ICSEntity>>() {
            @Override
            public List<ICSEntity> call() throws Exception {
                return mTenant.getDirHttpOperator().getSubEntities(dir,
                        new DirGetterInfo(dir.getID(), PAGE, 0, dir.getSortType(), dir.getOrderType()));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ICSEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(BaseMoveActivity.this, R.string.cscollection_dealing_failed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(List<ICSEntity> entities) {
                        if (dir != mCurrentDir) {
                            return;
                        }
                        mDirs.clear();
                        mAdapter.clear();
                        for (ICSEntity entity : entities) {
                            if (entity instanceof CSBaseDir && !mEntityIds.contains(entity.getID())) {
                                mDirs.add((CSBaseDir) entity);
                                mAdapter.add(entity.getName());
                            }
                        }
                    }
                });
    }

    private void moveHere() {
        final long target = mCurrentDir.getID();
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                for (Long id : mEntityIds) {
                    mTenant.getDirHttpOperator().move(id, target);
                }
                return true;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(BaseMoveActivity.this, R.string.cscollection_dealing_failed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Boolean done) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        if (mParents.isEmpty()) {
            super.onBackPressed();
        } else {
            show(mParents.pop());
        }
    }
}
