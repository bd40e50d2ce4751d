/*
 * Stores and reads the recent-selection history for users (type 1), nodes (type 2) and orgs (type
 * 3). Each save method turns its beans into records holding the bean's id, the type, the current
 * time and the bean's toString text. It writes them through HistoryDao and then trims that type to
 * 20 rows. Reads fetch one type newest first. They either return the stored ids or pass each
 * stored string to the NdUc converter's matching jsonTo method, skipping entries that fail to
 * parse.
 */
package com.nd.sdp.nduc.selector.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.db.DbManager;
import com.nd.sdp.nduc.selector.db.entity.SelectedHistoryRecord;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.interfaces.IConverter;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class HistoryDaoImpl {
    private static final String TAG = HistoryDaoImpl.class.getSimpleName();
    /**
     * Built once in the constructor from the DbManager's cached DAO for SelectedHistoryRecord.
     */
    private HistoryDao historyDao;

    /**
     * If the DAO cannot be created this constructor throws the SQLException to the caller.
     */
    public HistoryDaoImpl(Context context) throws SQLException {
        RuntimeExceptionDao runtimeExceptionDao = DbManager.getInstance(context).createDao(SelectedHistoryRecord.class);
        this.historyDao = new HistoryDao(runtimeExceptionDao);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The caller chooses T, and because the cast is unchecked a wrong T only shows up as a
     * ClassCastException when elements are used; types other than 1, 2 or 3 return null, not an
     * empty list.
     */
    public <T> List<T> getHistoryDataListByType(int selectType) throws SQLException {

        final IConverter converter = NdUc.getIOtherManager().getConverter();

        if (selectType == 1) {
            return (List<T>) getUserList(converter);
        } else if (selectType == 2) {
            return (List<T>) getNodeList(converter);
        } else if (selectType == 3) {
            return (List<T>) getOrgList(converter);
        }
        return null;
    }

    /**
     * Ids come back in the same newest-first order as getSortHistoryListByType, and the stored
     * text is not converted.
     */
    public List<Long> getHistoryDataIdsByType(int selectType) throws SQLException {
        List<SelectedHistoryRecord> recordList = historyDao.getSortHistoryListByType(selectType);
        List<Long> dataList = new ArrayList<Long>();

        for (SelectedHistoryRecord record : recordList) {
            long id = record.getSelectedId();
            dataList.add(id);
        }
        return dataList;
    }


    private List<User> getUserList(final IConverter converter) throws SQLException {
        return getListAndConvert(1, new Func1<String, User>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public User call(String str) {
                // A parse failure is printed and yields null, which getListAndConvert drops from
                // the result.
                User user = null;
                try {
                    user = converter.jsonToUser(str);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return user;
            }
        });
    }

    private List<Node> getNodeList(final IConverter converter) throws SQLException {
        return getListAndConvert(2, new Func1<String, Node>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Node call(String str) {
                Node node = null;
                try {
                    node = converter.jsonToNode(str);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return node;
            }
        });
    }

    private List<Org> getOrgList(final IConverter converter) throws SQLException {
        return getListAndConvert(3, new Func1<String, Org>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Org call(String str) {
                Org org = null;
                try {
                    org = converter.jsonToOrg(str);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return org;
            }
        });
    }

    private <T> List<T> getListAndConvert(int selectType, Func1<String, T> converter) throws SQLException {
        List<SelectedHistoryRecord> recordList = historyDao.getSortHistoryListByType(selectType);
        List<T> dataList = new ArrayList<T>();

        for (SelectedHistoryRecord record : recordList) {
            // Results keep the newest-first order of the query; null conversions are skipped, so
            // the list can be shorter than the number of stored rows.
            T t = converter.call(record.getSelectedData());
            if (t != null) {
                dataList.add(t);
            }
        }
        return dataList;
    }

    public void saveSelectedUserList(List<User> userList) throws SQLException {

        List<SelectedHistoryRecord> list = new ArrayList<>();
        // A null userList throws a NullPointerException here, before any database work; an empty
        // list builds no records, so the batch write does nothing, but the trim still runs.
        for (User user : userList) {
            // The text from user.toString() is what getUserList later hands to
            // converter.jsonToUser, so the two must agree on format.
            SelectedHistoryRecord history = generateSelectedHistory(user.getUid(), 1,
                    user.toString());
            list.add(history);
        }
        updateAndCheck(list, 1);
    }

    public void saveSelectedUser(User user) throws SQLException {
        SelectedHistoryRecord history = generateSelectedHistory(user.getUid(), 1,
                user.toString());
        updateAndCheck(history, 1);
    }

    public void saveSelectedNodeList(List<Node> nodeList) throws SQLException {

        List<SelectedHistoryRecord> list = new ArrayList<>();
        for (Node node : nodeList) {
            SelectedHistoryRecord history = generateSelectedHistory(node.getNodeId(), 2,
                    node.toString());
            list.add(history);
        }
        updateAndCheck(list, 2);
    }

    public void saveSelectedNode(Node node) throws SQLException {
        SelectedHistoryRecord history = generateSelectedHistory(node.getNodeId(), 2,
                node.toString());
        updateAndCheck(history, 2);
    }

    public void saveSelectedOrgList(List<Org> orgList) throws SQLException {

        List<SelectedHistoryRecord> list = new ArrayList<>();
        for (Org org : orgList) {
            SelectedHistoryRecord history = generateSelectedHistory(org.getOrgId(), 3,
                    org.toString());
            list.add(history);
        }
        updateAndCheck(list, 3);
    }

    public void saveSelectedOrg(Org org) throws SQLException {
        SelectedHistoryRecord history = generateSelectedHistory(org.getOrgId(), 3,
                org.toString());
        updateAndCheck(history, 3);
    }

    /**
     * The level is stored as the select type, using the same 1, 2 and 3 codes that the read
     * methods use.
     */
    private SelectedHistoryRecord generateSelectedHistory(long id, int level, String data) {
        SelectedHistoryRecord history = new SelectedHistoryRecord();
        history.setSelectedId(id);
        history.setSelectType(level);
        // Each record in a batch gets the time of its own build, and several can share a value;
        // rows with equal update_time have no defined order in the sorted query.
        history.setUpdateTime(System.currentTimeMillis());
        history.setSelectedData(data);
        return history;
    }

    private void updateAndCheck(SelectedHistoryRecord history, int level) throws SQLException {
        historyDao.updateHistory(history);
        // The trim runs after the write, so the new record is counted; when the type has more than
        // 20 rows, the oldest ones are removed.
        historyDao.checkDbStorage(level, 20);
    }

    private void updateAndCheck(List<SelectedHistoryRecord> list, int level) throws SQLException {
        // The write and the trim are separate savepoints, so a failed trim leaves the new rows in
        // place.
        historyDao.updateHistory(list);
        historyDao.checkDbStorage(level, 20);
    }

    public void deleteAll() throws SQLException {
        // Clears every type at once, because the delete has no type filter.
        historyDao.deleteAll();
    }

}
