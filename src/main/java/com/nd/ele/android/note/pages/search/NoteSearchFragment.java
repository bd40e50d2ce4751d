package com.nd.ele.android.note.pages.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.base.BaseFragment;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.pages.myAndAll.NoteAdapter;
import com.nd.ele.android.note.util.ToastUtils;
import com.nd.hy.android.commons.data.Restore;

import rx.functions.Action1;

/**
 * The search box and the notes of the target that hold the word (note gateway search, newest
 * first, first page).
 */
public class NoteSearchFragment extends BaseFragment {

    private static final int PAGE_SIZE = 20;

    @Restore("target_id")
    private String mTargetId;
    @Restore("biz_url")
    private String mBizUrl;
    @Restore("APIVersion")
    private String mApiVersion;

    private NoteAdapter mAdapter;
    private EditText mKeyword;

    public static NoteSearchFragment newInstance(String targetId, String bizUrl, String apiVersion) {
        NoteSearchFragment f = new NoteSearchFragment();
        Bundle args = new Bundle();
        args.putString("target_id", targetId);
        args.putString("biz_url", bizUrl);
        args.putString("APIVersion", apiVersion);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_note_fragment_search;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mKeyword = findView(R.id.et_search_keyword);
        RecyclerView rv = findView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new NoteAdapter(this);
        mAdapter.setApiVersion(mApiVersion);
        mAdapter.setFromAllNote(true);
        rv.setAdapter(mAdapter);
        findView(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        String keyword = mKeyword.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        getDataLayer().getGateWayService().searchNotes(mTargetId, keyword, 0, 0, PAGE_SIZE)
                .compose(this.<PageResult<NoteVo>>transformSchedulers())
                .subscribe(new Action1<PageResult<NoteVo>>() {
                    @Override
                    public void call(PageResult<NoteVo> data) {
                        mAdapter.clearData();
                        mAdapter.setNoMorePage(true);
                        mAdapter.replaceData(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        ToastUtils.displayLong(getContext(), e.getMessage());
                    }
                });
    }
}
