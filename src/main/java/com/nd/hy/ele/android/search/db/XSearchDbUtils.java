/*
 * Keeps a local SQLite FTS4 index of resources and searches it. pullAndSaveSearchData fetches
 * resource lists from comma-separated URLs, and batchSaveSearchData segments each item's title,
 * description and remark into fts_content. saveAll then swaps the table's rows inside one
 * transaction. search segments the keyword into terms, counts and pages the rows matching any
 * term, and wraps each matched term in "<mark>" tags. The single instance shares a static helper
 * and the searchDb field; each read or write reopens the database and closes it afterwards, and
 * the Observable methods do their work only when subscribed, on the IO scheduler.
 */
package com.nd.hy.ele.android.search.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.refactor.elearning.carlibrary.requst.common.SchedulerFactory;
import com.nd.hy.ele.android.search.module.PagerResultResource4GlobalVoX;
import com.nd.hy.ele.android.search.module.Resource4GlobalExtra;
import com.nd.hy.ele.android.search.module.Resource4GlobalVo;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager;
import com.nd.hy.ele.android.search.request.StaticClientApi;
import com.nd.hy.ele.android.search.request.depend.EleSearchDataModule;
import com.nd.hy.ele.android.search.util.split.SplitChineseWord;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;

public class XSearchDbUtils {

    /**
     * Created once inside instance(), so every method depends on instance() having been called
     * first.
     */
    private static XSearchSQLiteHelper xSearchSQLiteHelper;
    /**
     * Volatile so the double-checked locking in instance() never hands out a half-built object to
     * another thread.
     */
    private static volatile XSearchDbUtils xSearchDbManager;
    /**
     * Reassigned by every read or write before use and closed at the end, so it is only valid
     * inside one synchronized call chain.
     */
    private SQLiteDatabase searchDb;
    String TAG = "XSearchDbUtils";

    /**
     * 对外获取实例的方法
     *
     */
    public static XSearchDbUtils instance() {
        if (null == xSearchDbManager) {
            synchronized (XSearchDbUtils.class) {
                if (null == xSearchDbManager) {
                    // The helper is built before the instance is published, so any thread that
                    // sees the instance also finds the helper set.
                    xSearchSQLiteHelper = new XSearchSQLiteHelper(AppContextUtils.getContext(), DbConstants.StaticConstant.NAME, null, DbConstants.StaticConstant.VERSION);
                    xSearchDbManager = new XSearchDbUtils();
                }
            }
        }
        return xSearchDbManager;
    }

    /**
     * 异步数据拉取数据并且更新本地数据库索引数据
     * 参数是：url  ，   ","  隔开   这样子的字符串
     */
    public Observable<Boolean> pullAndSaveSearchData(@NotNull final String urls) {
        // defer postpones the URL split, the network calls and the save until subscription, so
        // they run on the IO scheduler rather than the caller's thread.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                //通过Url分隔符","  把字符串拆分为 动态结果
                String[] result = urls.split(",");
                try {
                    StaticClientApi staticClientApi = null;
                    List<Resource4GlobalVo> totalList = new ArrayList<>();
                    for (int i = 0; i < result.length; i++) {
                        //目前是静态资源检索
                        URI uri = new URI(result[i]);
                        //拿独立的URL，做baseUrl
                        if (i == 0) {
                            // Only the first URL fixes the host: STATIC_HOST becomes scheme +
                            // "://" + authority, and the one API client built from it serves every
                            // later URL, whose own scheme and authority are ignored.
                            EleSearchDataModule.STATIC_HOST = uri.getScheme() + "://" + uri.getAuthority();
                            staticClientApi = new EleSearchServiceManager().getStaticClientApi();
                        }
                        //独立的URL，做参数
                        String path = uri.getRawQuery() == null ? uri.getPath() : uri.getPath() + "?" + uri.getRawQuery();
                        // Guards the substring so an empty path stays empty instead of throwing.
                        if (path.length() > 0) {
                            path = path.substring(1);
                        }
                        List<Resource4GlobalVo> resListVo = null;
                        try {
                            // Blocks the IO thread until the first emission; a failing URL is
                            // printed and skipped, so the others still contribute. A malformed
                            // URI, by contrast, throws from new URI and reaches the outer catch.
                            resListVo = staticClientApi.getSearchStaticDatas(path).toBlocking().first();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (resListVo != null && resListVo.size() > 0) {
                            totalList.addAll(resListVo);
                        }
                    }
                    // When nothing at all was fetched, the existing table is left untouched, yet
                    // true is still emitted.
                    if (totalList.size() > 0) {
                        batchSaveSearchData(totalList);
                    }

                } catch (Exception e) {
                    // A malformed URI or a failure while saving reaches the subscriber as onError.
                    return Observable.error(e);
                }
                return Observable.just(true);
            }
        }).subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 异步检查数据表是否有数据
     */
    public Observable<Boolean> checkDbEnable() {
        // searchCount returns 0 on any database error, so a failure here also yields false.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                //有数据则返回true
                String countSql = "select  count(1) from t_search_table";
                int countCount = searchCount(countSql);
                return Observable.just(countCount > 0);
            }
        }).subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 批量保存检索数据  ，覆盖性保存
     */
    public synchronized void batchSaveSearchData(List<Resource4GlobalVo> searchSessions) {
        //打开数据库
        searchDb = xSearchSQLiteHelper.getWritableDatabase();
        //分词
        SplitChineseWord splitChineseWord = new SplitChineseWord();
        // Each item's fts_content is filled in before anything is deleted; a null extra or remark
        // counts as empty text.
        for (int i = 0; i < searchSessions.size(); i++) {
            Resource4GlobalVo resource4GlobalVo = searchSessions.get(i);
            //标题、描述、备注分词
            resource4GlobalVo.setFts_content(splitChineseWord.split(
                    new String[]{resource4GlobalVo.getTitle(), resource4GlobalVo.getDescription(), resource4GlobalVo.getExtra() == null || resource4GlobalVo.getExtra().getRemark() == null ? "" : resource4GlobalVo.getExtra().getRemark().replace("##", " ")}));
        }
        // searchDb is still the open writable database here; saveAll relies on that, then closes
        // it.
        Log.e("batchSaveSearchData", "分词成功");
        //清空数据、插入新数据
        saveAll(searchSessions);
    }

    /**
     * 全文检索
     *
     * @param keyword  检索的关键词
     * @param offset   偏移度
     * @param pageSize 分页数据量
     */
    public Observable<PagerResultResource4GlobalVoX> search(String keyword, int offset, int pageSize) {

        // Segmentation and both SQL strings are built eagerly on the calling thread; only the
        // queries themselves are deferred.
        SplitChineseWord splitChineseWord = new SplitChineseWord();
        List<String> splitResult = splitChineseWord.splitArray(keyword);
        // offsets() returns four integers per matched term occurrence as text, so its length grows
        // with the number of hits and serves as the "pins" relevance score.
        StringBuffer selectSql = new StringBuffer().append("select  length(offsets(t_search_table)) as  pins,   t.* from t_search_table as t where t.fts_content match '");
        StringBuffer splitText = new StringBuffer();
        // Terms are joined with OR, so a row matching any one term qualifies; for terms ["a","b"]
        // the clause becomes match 'a OR b'.
        for (int i = 0; i < splitResult.size(); i++) {
            // 单引号转义，避免破坏SQL字符串
            splitText.append(splitResult.get(i).replace("'", "''"));
            if (i != splitResult.size() - 1) {
                splitText.append(" OR ");
            }
        }
        selectSql.append(splitText);
        selectSql.append("' ");
        // Rows with more hits come first; rows with equal hits are ordered by user_count, highest
        // first.
        selectSql.append("order by length(offsets(t_search_table))  DESC  , t.user_count DESC");
        selectSql.append(" LIMIT ");
        selectSql.append(pageSize);
        // offset counts rows to skip, not pages: the third page of size 10 needs offset 20.
        selectSql.append(" OFFSET ");
        selectSql.append(offset);
        //count查询
        StringBuffer countSql = new StringBuffer().append("select  count(1) from t_search_table  where fts_content match '");
        countSql.append(splitText);
        countSql.append("' ");
        Log.i(TAG, selectSql.toString() + "     =====     " + countSql);

        // There is no observeOn here, unlike the other two Observables, so subscribers receive the
        // result on the IO scheduler.
        return Observable.defer(new Func0<Observable<PagerResultResource4GlobalVoX>>() {
            @Override
            public Observable<PagerResultResource4GlobalVoX> call() {
                PagerResultResource4GlobalVoX pagerResultResource4GlobalVoX = new PagerResultResource4GlobalVoX();
                // The count and the page are fetched in two separate synchronized calls, each
                // opening and closing the database.
                int countResult = searchCount(countSql.toString());
                pagerResultResource4GlobalVoX.setTotal(countResult);
                List<Resource4GlobalVo> searchResult = searchResult(selectSql.toString());
                // Highlighting uses the segmented terms rather than the raw keyword, so every term
                // is marked separately.
                pagerResultResource4GlobalVoX.setItems(searchResultHightLight(searchResult, splitResult));

                return Observable.just(pagerResultResource4GlobalVoX);
            }
        }).subscribeOn(SchedulerFactory.getIoScheduler());
    }


    /**
     * 搜索结果百分字体高亮
     */
    private List<Resource4GlobalVo> searchResultHightLight(List<Resource4GlobalVo> searchResourceList, List<String> splitResult) {

        // Changes the rows in place and returns the same list.
        for (int i = 0; i < searchResourceList.size(); i++) {
            Resource4GlobalVo session = searchResourceList.get(i);
            // Every term is wrapped in turn; the "<mark>" tags added for earlier terms are left
            // as they are.
            for (int j = 0; j < splitResult.size(); j++) {
                //高亮标题、描述和备注
                session.setTitle(addHightLightIfMatch(session.getTitle(), splitResult.get(j)));
                session.setDescription(addHightLightIfMatch(session.getDescription(), splitResult.get(j)));
                // getExtra() is never null here because searchResult gives every row an extra
                // object.
                session.getExtra().setRemark(addHightLightIfMatch(session.getExtra().getRemark(), splitResult.get(j)));
            }
        }
        return searchResourceList;
    }

    /**
     * Wraps each occurrence of keyword in sourceStr with "<mark>" and "</mark>"; null, empty or
     * non-matching text comes back unchanged.
     */
    private String addHightLightIfMatch(String sourceStr, String keyword) {
        if (!TextUtils.isEmpty(sourceStr) && sourceStr.contains(keyword)) {
            StringBuilder marked = new StringBuilder();
            // The lookahead and lookbehind split keeps each tag as its own part, so
            // "<mark>ab</mark>c" becomes ["<mark>","ab","</mark>","c"]; only the text parts are
            // searched, which keeps a term like "mark" from being wrapped inside an existing tag.
            for (String part : sourceStr.split("(?=<mark>)|(?=</mark>)|(?<=<mark>)|(?<=</mark>)")) {
                if (part.equals("<mark>") || part.equals("</mark>")) {
                    marked.append(part);
                } else {
                    marked.append(part.replace(keyword, "<mark>" + keyword + "</mark>"));
                }
            }
            sourceStr = marked.toString();
        }
        return sourceStr;
    }


    /**
     * 查询总数
     */
    private synchronized int searchCount(String countSql) {
        // Stays 0 when the query fails or returns no row, so callers cannot tell an error from an
        // empty table.
        int countResult = 0;
        Cursor countCursor = null;
        // Each call reopens the database, because the previous read or write closed it.
        searchDb = xSearchSQLiteHelper.getReadableDatabase();
        try {
            countCursor = PlutoSqliteInstrumentation.rawQuery(searchDb, countSql, null);
            if (countCursor != null) {
                if (countCursor.moveToFirst()) {
                    countResult = countCursor.getInt(0);
                }
                PlutoSqliteInstrumentation.cursorClose(countCursor);
                searchDb.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including when rawQuery throws, so the cursor and database are
            // closed even after an error.
            try {
                if (countCursor != null) {
                    PlutoSqliteInstrumentation.cursorClose(countCursor);
                }
                searchDb.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return countResult;
    }


    /**
     * 查询搜索数据
     */
    private synchronized List<Resource4GlobalVo> searchResult(String selectSql) {

        Cursor mCursor = null;
        // Opens the database again, since searchCount closed it just before.
        searchDb = xSearchSQLiteHelper.getReadableDatabase();
        /*
         *@unit_id TEXT,@resource_type TEXT,@title TEXT,@cover_url TEXT
         * @extra_period TEXT,@extra_remark TEXT,@mobile_url TEXT
         */
        List<Resource4GlobalVo> sessionList = new ArrayList<>();
        try {
            mCursor = PlutoSqliteInstrumentation.rawQuery(searchDb, selectSql.toString(), null);
            if (mCursor != null) {
                // Columns are looked up by name, so the order of columns in the select does not
                // matter.
                while (mCursor.moveToNext()) {
                    Resource4GlobalVo resource4GlobalVo = new Resource4GlobalVo();
                    String cover_url = mCursor.getString(mCursor.getColumnIndex("cover_url"));
                    resource4GlobalVo.setCoverUrl(cover_url);
                    String unit_id = mCursor.getString(mCursor.getColumnIndex("unit_id"));
                    resource4GlobalVo.setUnitId(unit_id);
                    String resource_type = mCursor.getString(mCursor.getColumnIndex("resource_type"));
                    resource4GlobalVo.setResourceType(resource_type);
                    String title = mCursor.getString(mCursor.getColumnIndex("title"));
                    resource4GlobalVo.setTitle(title);
                    String extra_period = mCursor.getString(mCursor.getColumnIndex("extra_period"));
                    String extra_remark = mCursor.getString(mCursor.getColumnIndex("extra_remark"));
                    // Every row gets a non-null extra object, even when both of its values are
                    // null.
                    Resource4GlobalExtra resource4GlobalExtra = new Resource4GlobalExtra(extra_period, extra_remark);
                    resource4GlobalVo.setExtra(resource4GlobalExtra);
                    String mobile_url = mCursor.getString(mCursor.getColumnIndex("mobile_url"));
                    resource4GlobalVo.setMobileUrl(mobile_url);
                    int user_count = mCursor.getInt(mCursor.getColumnIndex("user_count"));
                    resource4GlobalVo.setUserCount(user_count);
                    String description = mCursor.getString(mCursor.getColumnIndex("description"));
                    resource4GlobalVo.setDescription(description);
                    sessionList.add(resource4GlobalVo);
                }
                PlutoSqliteInstrumentation.cursorClose(mCursor);
                searchDb.close();
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            try {
                if (mCursor != null) {
                    PlutoSqliteInstrumentation.cursorClose(mCursor);
                }
                searchDb.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns an empty list when the query fails, so callers cannot tell an error from no
        // match.
        return sessionList;
    }

    /**
     * 保存检索数据、
     */
    public void saveAll(List<Resource4GlobalVo> searchSessions) {
        // SID is filled with last_insert_rowid(), the rowid of the previous insert on this
        // connection. Columns are listed by name, so their order may differ from the table's.
        String sql = "insert into t_search_table(SID,unit_id,resource_type,title,cover_url,user_count,extra_period,extra_remark,mobile_url,fts_content,description)"
                + " values(last_insert_rowid(),?,?,?,?,?,?,?,?,?,?)";
        // Expects searchDb to be the open writable database that batchSaveSearchData left; the one
        // compiled statement is reused for every row.
        SQLiteStatement stat = searchDb.compileStatement(sql);
        // The delete and all inserts share one transaction; if one throws, setTransactionSuccessful
        // is skipped and endTransaction rolls them back, keeping the old data.
        searchDb.beginTransaction();
        try {
            // Passes an empty where clause and no arguments, so no row filter is applied.
            int deleteCount = PlutoSqliteInstrumentation.delete(searchDb, "t_search_table", "", new String[]{});
            Log.e("batchSaveSearchData", "删除成功" + deleteCount);
            for (Resource4GlobalVo resource4GlobalVo : searchSessions) {
                // bindString throws on null, so every text value goes through getNotNullStr first.
                stat.bindString(1, getNotNullStr(resource4GlobalVo.getUnitId()));
                stat.bindString(2, getNotNullStr(resource4GlobalVo.getResourceType()));
                stat.bindString(3, getNotNullStr(resource4GlobalVo.getTitle()));
                stat.bindString(4, getNotNullStr(resource4GlobalVo.getCoverUrl()));
                stat.bindLong(5, resource4GlobalVo.getUserCount());
                stat.bindString(6, resource4GlobalVo.getExtra() == null ? "" : getNotNullStr(resource4GlobalVo.getExtra().getPeriod()));
                stat.bindString(7, resource4GlobalVo.getExtra() == null ? "" : getNotNullStr(resource4GlobalVo.getExtra().getRemark()));
                stat.bindString(8, getNotNullStr(resource4GlobalVo.getMobileUrl()));
                stat.bindString(9, getNotNullStr(resource4GlobalVo.getFts_content()));
                stat.bindString(10, getNotNullStr(resource4GlobalVo.getDescription()));
                // All ten parameters are rebound on every pass, so nothing is left over from the
                // previous row.
                long ii = stat.executeInsert();
                Log.e("batchSaveSearchData", "Insert成功" + ii);
            }
            searchDb.setTransactionSuccessful();
        } finally {
            searchDb.endTransaction();
            // The statement is released whether the transaction committed or rolled back.
            stat.close();
        }
        // Reached only on success; if an insert throws, the exception propagates to
        // pullAndSaveSearchData's outer catch.
        searchDb.close();
        Log.e("batchSaveSearchData", "全部Insert成功");
    }

    // 结果中null  转换成空

    public String getNotNullStr(String origin) {
        // Maps null to "" and returns any other string unchanged.
        if (origin == null) {
            return "";
        } else {
            return origin;
        }
    }
}
