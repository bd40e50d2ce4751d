/*
 * Loads document info for a business course and resource through the client API and keeps a
 * per-user copy in the LessonDatabase. network saves each non-null response via saveToDisk, which
 * sets the store's user, course and resource ids on it. query and bind then read it back by those
 * same three ids: query once per subscription, and bind through DbflowBrite on the
 * document_info_vo table.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.DocumentInfoVo;
import com.nd.hy.android.lesson.data.model.DocumentInfoVo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class DocumentInfoVoStore extends BaseCourseStore<DocumentInfoVo> {
    private String mBusinessCourseId;
    private String mResourceId;
    private String mUserId;

    private DocumentInfoVoStore(String businessCourseId, String resourceId, String userId) {
        mBusinessCourseId = businessCourseId;
        mResourceId = resourceId;
        mUserId = userId;
    }

    public static DocumentInfoVoStore get(String businessCourseId, String resourceId, String userId) {
        return new DocumentInfoVoStore(businessCourseId, resourceId, userId);
    }

    @Override
    public Observable<DocumentInfoVo> bind() {
        return DbflowBrite.Query.from("LessonDatabase", "document_info_vo", DocumentInfoVo.class)
                .sql(createQueryObj().getQuery()).querySingle();
    }

    @Override
    public Observable<DocumentInfoVo> query() {
        return Observable.defer(new Func0<Observable<DocumentInfoVo>>() {
            @Override
            public Observable<DocumentInfoVo> call() {
                // defer delays the read until subscription, so each subscriber reads the current
                // row; when none matches, querySingle yields null and that value is emitted.
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }

    @Override
    public Observable<DocumentInfoVo> network() {
        return getClientApi().documents(mBusinessCourseId, mResourceId).doOnNext(new Action1<DocumentInfoVo>() {
            @Override
            public void call(DocumentInfoVo documentInfoVo) {
                if (documentInfoVo != null) {
                    saveToDisk(documentInfoVo);
                }
            }
        });
    }

    @Override
    public void saveToDisk(DocumentInfoVo data) {
        // Setting these three ids is what lets createQueryObj match the row later; for example,
        // get("c1","r1","u1") saves a row carrying those values, and a later query built with the
        // same arguments finds it.
        data.setUserId(mUserId);
        data.setBusinessCourseId(mBusinessCourseId);
        data.setResourceId(mResourceId);
        DbflowBrite.save(data);
    }

    private BaseModelQueriable<DocumentInfoVo> createQueryObj() {
        return new Select()
                .from(DocumentInfoVo.class)
                .where(DocumentInfoVo_Table.business_course_id.eq(mBusinessCourseId),
                        DocumentInfoVo_Table.resource_id.eq(mResourceId),
                        DocumentInfoVo_Table.user_id.eq(mUserId));
    }
}
