/*
 * Loads the data for the user's own notes page and hands it to the view: the note total, the
 * current user's profile and one page of notebooks. Each fetch subscribes on its own, and every
 * path through a fetch ends in setViewStatusCompleted, whether it completes or fails. start fires
 * the three fetches back to back without waiting, so their results may reach the view in any
 * order.
 */
package com.nd.ele.android.note.pages.myAndAll.my;

import com.nd.ele.android.note.model.NoteBookVo;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.model.UserInfoDisplay;
import com.nd.ele.android.note.service.NoteDataLayer;
import com.nd.ele.android.note.util.dataConvert.EleNoteDataConvertUtil;

import rx.Observable;
import rx.Subscriber;

public class MyNotePresenter implements MyNoteContract.Presenter {

    private MyNoteContract.View mView;
    /**
     * Applied with compose to both gateway requests; fetchUserInfo subscribes without it.
     */
    private Observable.Transformer mTransformer;
    private NoteDataLayer.GateWayService mGateWayService;

    public MyNotePresenter(MyNoteContract.View view, Observable.Transformer transformer, NoteDataLayer.GateWayService gateWayService) {
        mView = view;
        mTransformer = transformer;
        mGateWayService = gateWayService;
    }

    @Override
    public void fetchMyNotesNum() {
        // Only the total is used, so the first page of ten is requested. defaultIfEmpty(null)
        // makes an empty source still emit once, so onNext reports 0 instead of nothing.
        mGateWayService.getMyNotesNum(0,10).defaultIfEmpty(null).compose(mTransformer)
                .subscribe(new Subscriber<PageResult<NoteVo>>() {
                    @Override
                    public void onCompleted() {
                        mView.setViewStatusCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // -1 lets the view tell a failed request apart from a real count of 0.
                        mView.showMyNotesNum(-1);
                        mView.setViewStatusCompleted();
                    }

                    @Override
                    public void onNext(PageResult<NoteVo> data) {
                        int myNotesNum = data != null ? data.getCount() : 0;
                        mView.showMyNotesNum(myNotesNum);
                    }
                });
    }

    @Override
    public void fetchUserInfo() {
        EleNoteDataConvertUtil.getCurrentUserInfo().subscribe(new Subscriber<UserInfoDisplay>() {
            @Override
            public void onCompleted() {
                mView.setViewStatusCompleted();
            }

            @Override
            public void onError(Throwable e) {
                mView.setViewStatusCompleted();
                mView.showNetError(e);
            }

            @Override
            public void onNext(UserInfoDisplay info) {
                mView.showUserInfo(info);
            }
        });
    }

    @Override
    public void fetchMyNoteBooks() {
        // Read once and captured by the callback, so the first-page flag matches the page index
        // that was actually requested.
        final int pageIndex = mView.getPageIndex();
        int pageSize = mView.getPageSize();
        mGateWayService.getMyNoteBooks(pageIndex,pageSize).defaultIfEmpty(null).compose(mTransformer)
           .subscribe(new Subscriber<PageResult<NoteBookVo>>() {
               @Override
               public void onCompleted() {
                   mView.setViewStatusCompleted();
               }

               @Override
               public void onError(Throwable e) {
                   mView.showNetError(e);
                   mView.setViewStatusCompleted();
               }

               @Override
               public void onNext(PageResult<NoteBookVo> data) {
                   // data may be null when the source was empty; pageIndex 0 marks the result as
                   // the first page.
                   mView.showMyNoteBooks(data, pageIndex == 0);
               }
           });
    }

    @Override
    public void start() {
        fetchMyNotesNum();
        fetchUserInfo();
        fetchMyNoteBooks();
    }
}
