/*
 * Saves to the database those plugin records that are new or newer than the stored copy, run once
 * per subscription as an Rx source that emits no items. For each incoming NDPluginInfo it looks up
 * the stored PluginExtendInfo with the same name. It keeps the incoming record when no row exists,
 * when the stored updateTime is null, or when the stored updateTime compares lower than the
 * incoming one. The kept records are written in a single DBFlow save transaction, and the
 * subscriber is completed on every path.
 */
package com.nd.sdp.replugin.host.wrapper.internal.repo;

import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.repo.bean.PluginExtendInfo;
import com.nd.sdp.replugin.host.wrapper.internal.repo.bean.PluginExtendInfo_Table;
import com.nd.sdp.replugin.host.wrapper.utils.LogX;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class DBUpdataObservable implements Observable.OnSubscribe<Void> {
    List<NDPluginInfo> list;
    DatabaseDefinition database;
    public DBUpdataObservable( List<NDPluginInfo> list, DatabaseDefinition database) {
        this.list = list;
        this.database = database;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    @Override
    public void call(Subscriber<? super Void> subscriber) {
        // A null list or database, or an empty list, completes at once with no queries and no
        // writes.
        if (list == null || database == null || list.size() == 0) {
            subscriber.onCompleted();
            return;
        }
        List<PluginExtendInfo> listToUpdate = new ArrayList<>();
        for (NDPluginInfo info : list) {
            // querySingle returns null when no row has this name, and that case falls into the
            // store branch below.
            PluginExtendInfo plfromDB = SQLite.select().from(PluginExtendInfo.class).where(PluginExtendInfo_Table.name.eq(info.getName())).querySingle();
            LogX.logInfo("TAG_REPLUGIN_WRAPPER", info.toString());
            // store only records that are new or newer than the stored one
            if (plfromDB == null || plfromDB.getUpdateTime() == null || plfromDB.getUpdateTime().compareTo(info.getUpdateTime()) < 0) {
                listToUpdate.add(new PluginExtendInfo(info));
            }
        }
        // When every stored row is already as new as the incoming one, nothing is written and the
        // stream just completes.
        if (listToUpdate.size() == 0) {
            LogX.logDebug("TAG_REPLUGIN_WRAPPER", "wont update the repo, size is: " + listToUpdate.size());
            subscriber.onCompleted();
            return;
        }
        LogX.logDebug("TAG_REPLUGIN_WRAPPER", "will update the repo, size is: " + listToUpdate.size());
        // Builds one batch save over all collected records, so new rows are inserted and rows with
        // a matching key are overwritten.
        final FastStoreModelTransaction action = FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(PluginExtendInfo.class)).addAll(listToUpdate).build();
        Transaction transaction = database.beginTransactionAsync(new ITransaction() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                LogX.logDebug("TAG_REPLUGIN_WRAPPER", "beginTransactionAsync ");
                action.execute(databaseWrapper);
            }
        }).build();
        // Hands the async transaction over for execution; onCompleted below is signalled right
        // after this call, not from a transaction success callback.
        transaction.execute();
        subscriber.onCompleted();
    }
}
