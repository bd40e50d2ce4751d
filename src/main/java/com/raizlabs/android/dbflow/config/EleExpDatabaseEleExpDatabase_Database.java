/*
 * Declares a second DBFlow SQLite database that holds ten exam-related models, such as answer
 * bodies, attachment upload records and tip flags. It follows the same pattern: the constructor
 * binds each class to this definition in the shared DatabaseHolder and fills the model list, the
 * table-name map and the adapter map. The getters report version 6 and the name "EleExpDatabase",
 * with foreign keys, in-memory storage, backup and consistency checks all turned off. Its version
 * and file are separate from the lesson database.
 */
package com.raizlabs.android.dbflow.config;

import com.nd.ele.android.exp.data.db.EleExpDatabase;
import com.nd.ele.android.exp.data.model.AnswerMarkInfo;
import com.nd.ele.android.exp.data.model.AnswerMarkInfo_Adapter;
import com.nd.ele.android.exp.data.model.AttachmentUploadSessionInfo;
import com.nd.ele.android.exp.data.model.AttachmentUploadSessionInfo_Adapter;
import com.nd.ele.android.exp.data.model.ExamAttachmentLocalInfo;
import com.nd.ele.android.exp.data.model.ExamAttachmentLocalInfo_Adapter;
import com.nd.ele.android.exp.data.model.ExamFirstWrongTipInfo;
import com.nd.ele.android.exp.data.model.ExamFirstWrongTipInfo_Adapter;
import com.nd.ele.android.exp.data.model.ExamLastTimeTipInfo;
import com.nd.ele.android.exp.data.model.ExamLastTimeTipInfo_Adapter;
import com.nd.ele.android.exp.data.model.ExamPassedTipInfo;
import com.nd.ele.android.exp.data.model.ExamPassedTipInfo_Adapter;
import com.nd.ele.android.exp.data.model.Prepare;
import com.nd.ele.android.exp.data.model.Prepare_Adapter;
import com.nd.ele.android.exp.data.model.UploadTaskInfo;
import com.nd.ele.android.exp.data.model.UploadTaskInfo_Adapter;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerBody_Adapter;
import com.nd.ele.android.exp.data.model.ability.SearchKeywordHistory;
import com.nd.ele.android.exp.data.model.ability.SearchKeywordHistory_Adapter;
import com.nd.sdp.imapp.fix.ImAppFix;

public final class EleExpDatabaseEleExpDatabase_Database extends DatabaseDefinition {


  /**
   * All registration happens here. A model bound in the holder but left out of modelAdapters would
   * resolve to this database while having no adapter to read or write its rows.
   */
  public EleExpDatabaseEleExpDatabase_Database(DatabaseHolder holder) {
    super();
    holder.putDatabaseForTable(ExamPassedTipInfo.class, this);
    holder.putDatabaseForTable(Prepare.class, this);
    holder.putDatabaseForTable(ExamFirstWrongTipInfo.class, this);
    holder.putDatabaseForTable(AnswerMarkInfo.class, this);
    holder.putDatabaseForTable(ExamLastTimeTipInfo.class, this);
    holder.putDatabaseForTable(ExamAttachmentLocalInfo.class, this);
    holder.putDatabaseForTable(AttachmentUploadSessionInfo.class, this);
    holder.putDatabaseForTable(SearchKeywordHistory.class, this);
    holder.putDatabaseForTable(UserAnswerBody.class, this);
    holder.putDatabaseForTable(UploadTaskInfo.class, this);
    models.add(ExamPassedTipInfo.class);
    // Table names here mix two styles. Some equal the class name, like "ExamPassedTipInfo", while
    // others use snake case, like "user_answer_body". ExamAttachmentLocalInfo and UploadTaskInfo
    // use names that differ from their classes, so resolve them through this map.
    modelTableNames.put("ExamPassedTipInfo", ExamPassedTipInfo.class);
    modelAdapters.put(ExamPassedTipInfo.class, new ExamPassedTipInfo_Adapter(holder, this));
    models.add(Prepare.class);
    modelTableNames.put("Prepare", Prepare.class);
    modelAdapters.put(Prepare.class, new Prepare_Adapter(holder, this));
    models.add(ExamFirstWrongTipInfo.class);
    modelTableNames.put("ExamFirstWrongTipInfo", ExamFirstWrongTipInfo.class);
    modelAdapters.put(ExamFirstWrongTipInfo.class, new ExamFirstWrongTipInfo_Adapter(holder, this));
    models.add(AnswerMarkInfo.class);
    modelTableNames.put("AnswerMarkInfo", AnswerMarkInfo.class);
    modelAdapters.put(AnswerMarkInfo.class, new AnswerMarkInfo_Adapter(holder, this));
    models.add(ExamLastTimeTipInfo.class);
    modelTableNames.put("ExamLastTimeTipInfo", ExamLastTimeTipInfo.class);
    modelAdapters.put(ExamLastTimeTipInfo.class, new ExamLastTimeTipInfo_Adapter(holder, this));
    models.add(ExamAttachmentLocalInfo.class);
    modelTableNames.put("attachment_local_info", ExamAttachmentLocalInfo.class);
    modelAdapters.put(ExamAttachmentLocalInfo.class, new ExamAttachmentLocalInfo_Adapter(holder, this));
    models.add(AttachmentUploadSessionInfo.class);
    modelTableNames.put("attachment_upload_session_info", AttachmentUploadSessionInfo.class);
    modelAdapters.put(AttachmentUploadSessionInfo.class, new AttachmentUploadSessionInfo_Adapter(holder, this));
    models.add(SearchKeywordHistory.class);
    modelTableNames.put("SearchKeywordHistory", SearchKeywordHistory.class);
    modelAdapters.put(SearchKeywordHistory.class, new SearchKeywordHistory_Adapter(holder, this));
    models.add(UserAnswerBody.class);
    modelTableNames.put("user_answer_body", UserAnswerBody.class);
    modelAdapters.put(UserAnswerBody.class, new UserAnswerBody_Adapter(holder, this));
    models.add(UploadTaskInfo.class);
    modelTableNames.put("attachment_upload_task_info", UploadTaskInfo.class);
    // No model in this database is given a container adapter, so all ten are handled only through
    // their own classes.
    modelAdapters.put(UploadTaskInfo.class, new UploadTaskInfo_Adapter(holder, this));
    // never runs; only keeps a reference to ImAppFix
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public final Class getAssociatedDatabaseClassFile() {
    return EleExpDatabase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean isInMemory() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  /**
   * This version counts upgrades of this file only. It is compared with the number stored in the
   * EleExpDatabase file, so a schema change here needs a value above 6.
   */
  @Override
  public final int getDatabaseVersion() {
    return 6;
  }

  /**
   * This file name must differ from the lesson database's name, or both definitions would open the
   * same file.
   */
  @Override
  public final String getDatabaseName() {
    return "EleExpDatabase";
  }
}
