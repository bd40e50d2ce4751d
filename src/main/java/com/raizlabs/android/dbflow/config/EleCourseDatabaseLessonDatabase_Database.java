/*
 * Declares the lesson-data SQLite database for DBFlow and builds its table registry: each of the
 * 34 lesson model classes is bound to this definition in the shared DatabaseHolder, and its table
 * name and adapter are recorded in lookup maps. The constructor does all the work, and the
 * overridden getters report fixed settings that DBFlow reads when it opens the file: version 20,
 * name "LessonDatabase", and foreign keys, in-memory storage, backup and consistency checks all
 * off. Three progress models also get container adapters, which the other models lack.
 */
package com.raizlabs.android.dbflow.config;

import com.nd.hy.android.lesson.data.db.EleCourseDatabase;
import com.nd.hy.android.lesson.data.model.BatchResultVoBusinessCourseUserVo;
import com.nd.hy.android.lesson.data.model.BatchResultVoBusinessCourseUserVo_Adapter;
import com.nd.hy.android.lesson.data.model.BusinessCourseExamItem;
import com.nd.hy.android.lesson.data.model.BusinessCourseExamItem_Adapter;
import com.nd.hy.android.lesson.data.model.BusinessCourseExamVo;
import com.nd.hy.android.lesson.data.model.BusinessCourseExamVo_Adapter;
import com.nd.hy.android.lesson.data.model.BusinessCoursePk;
import com.nd.hy.android.lesson.data.model.BusinessCoursePk_Adapter;
import com.nd.hy.android.lesson.data.model.BusinessCourseStudyActivityVo;
import com.nd.hy.android.lesson.data.model.BusinessCourseStudyActivityVo_Adapter;
import com.nd.hy.android.lesson.data.model.CourseActionRule;
import com.nd.hy.android.lesson.data.model.CourseActionRule_Adapter;
import com.nd.hy.android.lesson.data.model.CourseAiDeadlineTipInfo;
import com.nd.hy.android.lesson.data.model.CourseAiDeadlineTipInfo_Adapter;
import com.nd.hy.android.lesson.data.model.CourseAiPassedTipInfo;
import com.nd.hy.android.lesson.data.model.CourseAiPassedTipInfo_Adapter;
import com.nd.hy.android.lesson.data.model.CourseAiStudyTipInfo;
import com.nd.hy.android.lesson.data.model.CourseAiStudyTipInfo_Adapter;
import com.nd.hy.android.lesson.data.model.CourseCatalog;
import com.nd.hy.android.lesson.data.model.CourseCatalogVo;
import com.nd.hy.android.lesson.data.model.CourseCatalogVo_Adapter;
import com.nd.hy.android.lesson.data.model.CourseCatalog_Adapter;
import com.nd.hy.android.lesson.data.model.CourseDocProgress;
import com.nd.hy.android.lesson.data.model.CourseDocProgress_Adapter;
import com.nd.hy.android.lesson.data.model.CourseDocProgress_Container;
import com.nd.hy.android.lesson.data.model.CourseExamItem;
import com.nd.hy.android.lesson.data.model.CourseExamItem_Adapter;
import com.nd.hy.android.lesson.data.model.CourseInfo;
import com.nd.hy.android.lesson.data.model.CourseInfo_Adapter;
import com.nd.hy.android.lesson.data.model.CourseKnowledgeResourceVo;
import com.nd.hy.android.lesson.data.model.CourseKnowledgeResourceVo_Adapter;
import com.nd.hy.android.lesson.data.model.CourseKnowledgeVo;
import com.nd.hy.android.lesson.data.model.CourseKnowledgeVo_Adapter;
import com.nd.hy.android.lesson.data.model.CourseQueryItem;
import com.nd.hy.android.lesson.data.model.CourseQueryItem_Adapter;
import com.nd.hy.android.lesson.data.model.CourseResourceVo;
import com.nd.hy.android.lesson.data.model.CourseResourceVo_Adapter;
import com.nd.hy.android.lesson.data.model.CourseUserDisplayItem;
import com.nd.hy.android.lesson.data.model.CourseUserDisplayItem_Adapter;
import com.nd.hy.android.lesson.data.model.CourseVRProgress;
import com.nd.hy.android.lesson.data.model.CourseVRProgress_Adapter;
import com.nd.hy.android.lesson.data.model.CourseVRProgress_Container;
import com.nd.hy.android.lesson.data.model.CourseVideoProgress;
import com.nd.hy.android.lesson.data.model.CourseVideoProgress_Adapter;
import com.nd.hy.android.lesson.data.model.CourseVideoProgress_Container;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.model.CourseVo_Adapter;
import com.nd.hy.android.lesson.data.model.DocumentInfoVo;
import com.nd.hy.android.lesson.data.model.DocumentInfoVo_Adapter;
import com.nd.hy.android.lesson.data.model.ExamVo;
import com.nd.hy.android.lesson.data.model.ExamVo_Adapter;
import com.nd.hy.android.lesson.data.model.LiveInfoVo;
import com.nd.hy.android.lesson.data.model.LiveInfoVo_Adapter;
import com.nd.hy.android.lesson.data.model.OfflineCourseInfo;
import com.nd.hy.android.lesson.data.model.OfflineCourseInfo_Adapter;
import com.nd.hy.android.lesson.data.model.OfflineCourseScreens;
import com.nd.hy.android.lesson.data.model.OfflineCourseScreens_Adapter;
import com.nd.hy.android.lesson.data.model.PagerResultCourseUserVo;
import com.nd.hy.android.lesson.data.model.PagerResultCourseUserVo_Adapter;
import com.nd.hy.android.lesson.data.model.SignPointData;
import com.nd.hy.android.lesson.data.model.SignPointData_Adapter;
import com.nd.hy.android.lesson.data.model.UserDocumentVo;
import com.nd.hy.android.lesson.data.model.UserDocumentVo_Adapter;
import com.nd.hy.android.lesson.data.model.UserLiveVo;
import com.nd.hy.android.lesson.data.model.UserLiveVo_Adapter;
import com.nd.hy.android.lesson.data.model.UserResourceRecordVo;
import com.nd.hy.android.lesson.data.model.UserResourceRecordVo_Adapter;
import com.nd.hy.android.lesson.data.model.UserVideoVo;
import com.nd.hy.android.lesson.data.model.UserVideoVo_Adapter;
import com.nd.hy.android.lesson.data.model.VideoInfoVo;
import com.nd.hy.android.lesson.data.model.VideoInfoVo_Adapter;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * One instance describes a single on-disk database, and its lookup maps are filled once in the
 * constructor. Any model class not registered there has no table in this database, so adding a
 * table means adding the binding, the list entry, the name entry and the adapter entry together.
 */
public final class EleCourseDatabaseLessonDatabase_Database extends DatabaseDefinition {


  /**
   * The holder is shared with other database definitions, and each model class is pointed at this
   * instance. Building this object twice with the same holder repeats every put, so the later
   * instance replaces the earlier one for these classes.
   */
  public EleCourseDatabaseLessonDatabase_Database(DatabaseHolder holder) {
    super();
    // The 34 putDatabaseForTable calls let DBFlow start from a model class alone and find the
    // database it belongs to. A class missing from this block would not resolve to this database
    // even if it appears in the maps below.
    holder.putDatabaseForTable(CourseAiStudyTipInfo.class, this);
    holder.putDatabaseForTable(BatchResultVoBusinessCourseUserVo.class, this);
    holder.putDatabaseForTable(OfflineCourseScreens.class, this);
    holder.putDatabaseForTable(CourseActionRule.class, this);
    holder.putDatabaseForTable(BusinessCoursePk.class, this);
    holder.putDatabaseForTable(CourseKnowledgeResourceVo.class, this);
    holder.putDatabaseForTable(BusinessCourseExamVo.class, this);
    holder.putDatabaseForTable(CourseCatalog.class, this);
    holder.putDatabaseForTable(ExamVo.class, this);
    holder.putDatabaseForTable(CourseExamItem.class, this);
    holder.putDatabaseForTable(SignPointData.class, this);
    holder.putDatabaseForTable(OfflineCourseInfo.class, this);
    holder.putDatabaseForTable(CourseVo.class, this);
    holder.putDatabaseForTable(BusinessCourseExamItem.class, this);
    holder.putDatabaseForTable(CourseAiDeadlineTipInfo.class, this);
    holder.putDatabaseForTable(CourseVideoProgress.class, this);
    holder.putDatabaseForTable(CourseKnowledgeVo.class, this);
    holder.putDatabaseForTable(CourseDocProgress.class, this);
    holder.putDatabaseForTable(CourseUserDisplayItem.class, this);
    holder.putDatabaseForTable(CourseVRProgress.class, this);
    holder.putDatabaseForTable(CourseQueryItem.class, this);
    holder.putDatabaseForTable(DocumentInfoVo.class, this);
    holder.putDatabaseForTable(CourseCatalogVo.class, this);
    holder.putDatabaseForTable(UserDocumentVo.class, this);
    holder.putDatabaseForTable(LiveInfoVo.class, this);
    holder.putDatabaseForTable(PagerResultCourseUserVo.class, this);
    holder.putDatabaseForTable(CourseResourceVo.class, this);
    holder.putDatabaseForTable(UserVideoVo.class, this);
    holder.putDatabaseForTable(VideoInfoVo.class, this);
    holder.putDatabaseForTable(UserLiveVo.class, this);
    holder.putDatabaseForTable(UserResourceRecordVo.class, this);
    holder.putDatabaseForTable(BusinessCourseStudyActivityVo.class, this);
    holder.putDatabaseForTable(CourseInfo.class, this);
    holder.putDatabaseForTable(CourseAiPassedTipInfo.class, this);
    // Each model is entered the same way: its class goes into the models list, its table name is
    // mapped back to the class, and an adapter built with the holder and this definition is stored
    // under the class. The adapter is what DBFlow uses to read, write and create that model's
    // table.
    models.add(CourseAiStudyTipInfo.class);
    // The keys are the literal SQLite table names, and modelTableNames lets a name from a query or
    // a change notice be turned back into its class. For example, "course_ai_study_tip_info"
    // resolves to CourseAiStudyTipInfo.
    modelTableNames.put("course_ai_study_tip_info", CourseAiStudyTipInfo.class);
    modelAdapters.put(CourseAiStudyTipInfo.class, new CourseAiStudyTipInfo_Adapter(holder, this));
    models.add(BatchResultVoBusinessCourseUserVo.class);
    modelTableNames.put("batch_result_vo_business_course_user_vo", BatchResultVoBusinessCourseUserVo.class);
    modelAdapters.put(BatchResultVoBusinessCourseUserVo.class,
        new BatchResultVoBusinessCourseUserVo_Adapter(holder, this));
    models.add(OfflineCourseScreens.class);
    modelTableNames.put("offline_course_screens", OfflineCourseScreens.class);
    modelAdapters.put(OfflineCourseScreens.class, new OfflineCourseScreens_Adapter(holder, this));
    models.add(CourseActionRule.class);
    modelTableNames.put("course_action_rule", CourseActionRule.class);
    modelAdapters.put(CourseActionRule.class, new CourseActionRule_Adapter(holder, this));
    models.add(BusinessCoursePk.class);
    modelTableNames.put("business_course_pk", BusinessCoursePk.class);
    modelAdapters.put(BusinessCoursePk.class, new BusinessCoursePk_Adapter(holder, this));
    models.add(CourseKnowledgeResourceVo.class);
    modelTableNames.put("course_knowledge_resource_vo", CourseKnowledgeResourceVo.class);
    modelAdapters.put(CourseKnowledgeResourceVo.class, new CourseKnowledgeResourceVo_Adapter(holder, this));
    models.add(BusinessCourseExamVo.class);
    modelTableNames.put("business_course_exam_vo", BusinessCourseExamVo.class);
    modelAdapters.put(BusinessCourseExamVo.class, new BusinessCourseExamVo_Adapter(holder, this));
    models.add(CourseCatalog.class);
    modelTableNames.put("course_catalog", CourseCatalog.class);
    modelAdapters.put(CourseCatalog.class, new CourseCatalog_Adapter(holder, this));
    models.add(ExamVo.class);
    modelTableNames.put("exam_vo", ExamVo.class);
    modelAdapters.put(ExamVo.class, new ExamVo_Adapter(holder, this));
    models.add(CourseExamItem.class);
    // The table name does not follow from the class name here: CourseExamItem is stored in
    // "course_exam_list". A lookup by class name would therefore miss it, so use this map.
    modelTableNames.put("course_exam_list", CourseExamItem.class);
    modelAdapters.put(CourseExamItem.class, new CourseExamItem_Adapter(holder, this));
    models.add(SignPointData.class);
    modelTableNames.put("sign_point_data", SignPointData.class);
    modelAdapters.put(SignPointData.class, new SignPointData_Adapter(holder, this));
    models.add(OfflineCourseInfo.class);
    modelTableNames.put("offline_course_info", OfflineCourseInfo.class);
    modelAdapters.put(OfflineCourseInfo.class, new OfflineCourseInfo_Adapter(holder, this));
    models.add(CourseVo.class);
    // CourseVo is stored as "course_new_vo". Renaming this string would point the class at a
    // different table than the one already holding its rows.
    modelTableNames.put("course_new_vo", CourseVo.class);
    modelAdapters.put(CourseVo.class, new CourseVo_Adapter(holder, this));
    models.add(BusinessCourseExamItem.class);
    modelTableNames.put("business_course_exam_list", BusinessCourseExamItem.class);
    modelAdapters.put(BusinessCourseExamItem.class, new BusinessCourseExamItem_Adapter(holder, this));
    models.add(CourseAiDeadlineTipInfo.class);
    modelTableNames.put("course_ai_deadline_tip_info", CourseAiDeadlineTipInfo.class);
    modelAdapters.put(CourseAiDeadlineTipInfo.class, new CourseAiDeadlineTipInfo_Adapter(holder, this));
    models.add(CourseVideoProgress.class);
    modelTableNames.put("course_video_progress", CourseVideoProgress.class);
    modelAdapters.put(CourseVideoProgress.class, new CourseVideoProgress_Adapter(holder, this));
    // CourseVideoProgress, CourseDocProgress and CourseVRProgress are the only three models given
    // an entry in modelContainerAdapters. Only these can be handled through DBFlow model
    // containers, such as map- or JSON-backed rows, rather than only through instances of the
    // class.
    modelContainerAdapters.put(CourseVideoProgress.class, new CourseVideoProgress_Container(holder, this));
    models.add(CourseKnowledgeVo.class);
    modelTableNames.put("course_knowledge_vo", CourseKnowledgeVo.class);
    modelAdapters.put(CourseKnowledgeVo.class, new CourseKnowledgeVo_Adapter(holder, this));
    models.add(CourseDocProgress.class);
    modelTableNames.put("course_doc_progress", CourseDocProgress.class);
    modelAdapters.put(CourseDocProgress.class, new CourseDocProgress_Adapter(holder, this));
    modelContainerAdapters.put(CourseDocProgress.class, new CourseDocProgress_Container(holder, this));
    models.add(CourseUserDisplayItem.class);
    modelTableNames.put("course_user_display_list", CourseUserDisplayItem.class);
    modelAdapters.put(CourseUserDisplayItem.class, new CourseUserDisplayItem_Adapter(holder, this));
    models.add(CourseVRProgress.class);
    modelTableNames.put("course_vr_progress", CourseVRProgress.class);
    modelAdapters.put(CourseVRProgress.class, new CourseVRProgress_Adapter(holder, this));
    modelContainerAdapters.put(CourseVRProgress.class, new CourseVRProgress_Container(holder, this));
    models.add(CourseQueryItem.class);
    modelTableNames.put("course_query_list", CourseQueryItem.class);
    modelAdapters.put(CourseQueryItem.class, new CourseQueryItem_Adapter(holder, this));
    models.add(DocumentInfoVo.class);
    modelTableNames.put("document_info_vo", DocumentInfoVo.class);
    modelAdapters.put(DocumentInfoVo.class, new DocumentInfoVo_Adapter(holder, this));
    models.add(CourseCatalogVo.class);
    modelTableNames.put("course_catalog_vo", CourseCatalogVo.class);
    modelAdapters.put(CourseCatalogVo.class, new CourseCatalogVo_Adapter(holder, this));
    models.add(UserDocumentVo.class);
    modelTableNames.put("user_document_vo", UserDocumentVo.class);
    modelAdapters.put(UserDocumentVo.class, new UserDocumentVo_Adapter(holder, this));
    models.add(LiveInfoVo.class);
    modelTableNames.put("live_info_vo", LiveInfoVo.class);
    modelAdapters.put(LiveInfoVo.class, new LiveInfoVo_Adapter(holder, this));
    models.add(PagerResultCourseUserVo.class);
    modelTableNames.put("pager_result_course_user_vo", PagerResultCourseUserVo.class);
    modelAdapters.put(PagerResultCourseUserVo.class, new PagerResultCourseUserVo_Adapter(holder, this));
    models.add(CourseResourceVo.class);
    modelTableNames.put("course_resource_vo", CourseResourceVo.class);
    modelAdapters.put(CourseResourceVo.class, new CourseResourceVo_Adapter(holder, this));
    models.add(UserVideoVo.class);
    modelTableNames.put("user_video_vo", UserVideoVo.class);
    modelAdapters.put(UserVideoVo.class, new UserVideoVo_Adapter(holder, this));
    models.add(VideoInfoVo.class);
    modelTableNames.put("video_info_vo", VideoInfoVo.class);
    modelAdapters.put(VideoInfoVo.class, new VideoInfoVo_Adapter(holder, this));
    models.add(UserLiveVo.class);
    modelTableNames.put("user_live_vo", UserLiveVo.class);
    modelAdapters.put(UserLiveVo.class, new UserLiveVo_Adapter(holder, this));
    models.add(UserResourceRecordVo.class);
    // Table name strings must match the tables already on disk character for character, including
    // this one. A changed name makes DBFlow treat the model as a new, empty table.
    modelTableNames.put("user_resourcse_record_vo", UserResourceRecordVo.class);
    modelAdapters.put(UserResourceRecordVo.class, new UserResourceRecordVo_Adapter(holder, this));
    models.add(BusinessCourseStudyActivityVo.class);
    modelTableNames.put("business_course_study_activity_vo", BusinessCourseStudyActivityVo.class);
    modelAdapters.put(BusinessCourseStudyActivityVo.class, new BusinessCourseStudyActivityVo_Adapter(holder, this));
    models.add(CourseInfo.class);
    modelTableNames.put("course_info", CourseInfo.class);
    modelAdapters.put(CourseInfo.class, new CourseInfo_Adapter(holder, this));
    models.add(CourseAiPassedTipInfo.class);
    modelTableNames.put("course_ai_passed_tip_info", CourseAiPassedTipInfo.class);
    modelAdapters.put(CourseAiPassedTipInfo.class, new CourseAiPassedTipInfo_Adapter(holder, this));
    // never runs; only keeps a reference to ImAppFix
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  /**
   * Returns the class tied to this definition, so code that asks for a database by that class
   * reaches this instance and its 34 tables.
   */
  @Override
  public final Class getAssociatedDatabaseClassFile() {
    return EleCourseDatabase.class;
  }

  /**
   * Returning false means DBFlow does not turn on SQLite foreign key enforcement when it opens
   * this database. Constraints declared between these tables are therefore not checked on writes.
   */
  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  /**
   * With false, the data lives in a file named by getDatabaseName and survives restarts of the
   * process, not just the life of one connection.
   */
  @Override
  public final boolean isInMemory() {
    return false;
  }

  /**
   * With false, DBFlow keeps no backup copy of this database file to restore from if the database
   * turns out to be damaged.
   */
  @Override
  public final boolean backupEnabled() {
    return false;
  }

  /**
   * With false, DBFlow skips its integrity check when it opens the database, so a damaged file is
   * not detected at that point.
   */
  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  /**
   * SQLite stores this number in the file. When an existing file holds a lower number, DBFlow runs
   * upgrade migrations up to 20, so any schema change to the tables above must come with a higher
   * value here.
   */
  @Override
  public final int getDatabaseVersion() {
    return 20;
  }

  /**
   * The file name on the device. Changing it opens a separate, empty database and leaves the old
   * data where it was.
   */
  @Override
  public final String getDatabaseName() {
    return "LessonDatabase";
  }
}
