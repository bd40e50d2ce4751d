/*
 * Queries and trims the selection-history table through the base DAO, filtering rows by the
 * selected_type column and sorting them by update_time.
 */
package com.nd.sdp.nduc.selector.db.dao;

import android.support.annotation.NonNull;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.db.entity.SelectedHistoryRecord;

import java.sql.SQLException;
import java.util.List;

public class HistoryDao extends BaseDao<SelectedHistoryRecord, Long> {
    public HistoryDao(@NonNull RuntimeExceptionDao dao) {
        super(dao);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public List<SelectedHistoryRecord> getHistoryListByType(int selectedType) throws SQLException {
        return mDao.queryBuilder().where().eq("selected_type", selectedType).query();
    }

    public List<SelectedHistoryRecord> getSortHistoryListByType(int selectedType) throws SQLException {
        // Passing false to orderBy sorts in descending order, so index 0 is the newest record;
        // checkDbStorage relies on this order to keep the first maxSaveNum rows.
        return mDao.queryBuilder().orderBy("update_time", false).where().eq("selected_type", selectedType).query();
    }

    public List<SelectedHistoryRecord> getAllHistoryList() {
        return mDao.queryForAll();
    }

    public void updateHistory(SelectedHistoryRecord historyRecord) throws SQLException {
        // Delegates to the single-row createOrUpdate and drops the returned status.
        createOrUpdate(historyRecord);
    }

    public void updateHistory(List<SelectedHistoryRecord> historyRecordList) throws SQLException {
        createOrUpdate(historyRecordList);
    }

    private void deleteList(List<SelectedHistoryRecord> outList) throws SQLException {
        deleteMany(outList);
    }

    /**
     * Trims one select type down to maxSaveNum rows, e.g. 23 rows with a limit of 20 deletes the
     * 3 oldest by update_time.
     */
    public void checkDbStorage(int selectType, int maxSaveNum) throws SQLException {
        List<SelectedHistoryRecord> historyList = getSortHistoryListByType(selectType);
        // A zero or negative outNum (at or under the limit, or an empty table) deletes nothing.
        int outNum = historyList.size() - maxSaveNum;
        if (outNum > 0) {
            // subList is a view of the fetched list; deleteMany removes all of the trimmed rows
            // inside one savepoint.
            deleteList(historyList.subList(maxSaveNum, historyList.size()));
        }
    }
}
