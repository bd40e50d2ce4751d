package com.nd.ele.android.note.pages.myAndAll.my.jumpToBookList;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.base.BaseFragment;
import com.nd.ele.android.note.model.NoteBookAndChildrenVo;
import com.nd.ele.android.note.pages.myAndAll.BookAdapter;
import com.nd.ele.android.note.util.ToastUtils;
import com.nd.hy.android.commons.data.Restore;

import rx.functions.Action1;

/**
 * The child books of a note book, fetched with the book (note gateway); a child opens its own
 * children or its notes (BookAdapter).
 */
public class BookListFragment extends BaseFragment {

    @Restore("unit_id")
    private String mUnitId;
    @Restore("note_book_id")
    private String mNoteBookId;
    @Restore("note_book_name")
    private String mNoteBookName;
    @Restore("trigger_event_name_prefix")
    private String mTriggerEventNamePrefix;
    @Restore("biz_url")
    private String mBizUrl;

    private BookAdapter mAdapter;
    private TextView mTitle;

    public static BookListFragment newInstance(String unitId, String noteBookId, String noteBookName,
                                               String triggerEventNamePrefix, String bizUrl) {
        BookListFragment f = new BookListFragment();
        Bundle args = new Bundle();
        args.putString("unit_id", unitId);
        args.putString("note_book_id", noteBookId);
        args.putString("note_book_name", noteBookName);
        args.putString("trigger_event_name_prefix", triggerEventNamePrefix);
        args.putString("biz_url", bizUrl);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_note_fragment_book_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mTitle = findView(R.id.tv_book_list_title);
        mTitle.setText(mNoteBookName);
        RecyclerView rv = findView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BookAdapter(this);
        mAdapter.setTriggerEventNamePrefix(mTriggerEventNamePrefix);
        mAdapter.setBizUrl(mBizUrl);
        rv.setAdapter(mAdapter);
        getDataLayer().getGateWayService().getNoteBookAndChildren(mNoteBookId, mUnitId)
                .compose(this.<NoteBookAndChildrenVo>transformSchedulers())
                .subscribe(new Action1<NoteBookAndChildrenVo>() {
                    @Override
                    public void call(NoteBookAndChildrenVo data) {
                        if (data.getNoteBookVo() != null) {
                            mTitle.setText(data.getNoteBookVo().getName());
                        }
                        mAdapter.setNoMorePage(true);
                        mAdapter.replaceData(data.getChildrenNoteBookVos());
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        ToastUtils.displayLong(getContext(), e.getMessage());
                    }
                });
    }
}
