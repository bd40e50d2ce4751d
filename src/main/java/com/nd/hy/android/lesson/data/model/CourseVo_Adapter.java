/*
 * Maps CourseVo objects to and from rows of the SQLite table course_new_vo through DBFlow's
 * ModelAdapter hooks. Writes go either through bindToInsertValues, which fills ContentValues keyed
 * by column name, or through bindToInsertStatement, which binds 58 positional parameters into the
 * INSERT text from getInsertStatementQuery. Reads go through loadFromCursor, which fills an
 * instance made by newInstance. Pass rules, module settings, course config, the adjacent live
 * resource, project settings and the view config pass through converter fields that turn them into
 * TEXT on write and back on read, while booleans are stored as 1 or 0. Rows are identified by the
 * pair user_id and _id, which exists and getPrimaryConditionClause both rely on.
 */
package com.nd.hy.android.lesson.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.hy.android.lesson.data.model.converter.HashMapConverter;
import com.nd.hy.android.lesson.data.serializable.ModulSettingVo;
import com.nd.hy.android.lesson.data.serializable.ProjectSetting;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Adapter for one model class; it keeps no per-row state, so one instance can bind and load any
 * number of CourseVo rows, sharing only the converter fields below.
 */
public final class CourseVo_Adapter extends ModelAdapter<CourseVo> {
  /**
   * Turns the project settings list into the TEXT stored in project_settings and parses that TEXT
   * back in loadFromCursor.
   */
  private final ProjectSetting.ProjectSettinggListConverter typeConverterProjectSettinggListConverter = new ProjectSetting.ProjectSettinggListConverter();

  /**
   * One converter shared by two columns, pass_rule and biz_view_config, so a change to its format
   * affects both columns at once.
   */
  private final HashMapConverter typeConverterHashMapConverter = new HashMapConverter();

  /**
   * Converts the nested course config object to and from the TEXT column course_config_vo.
   */
  private final CourseConfigVo.CourseConfigVoConverter typeConverterCourseConfigVoConverter = new CourseConfigVo.CourseConfigVoConverter();

  /**
   * Converts the adjacent live resource to and from the TEXT column adjacent_live.
   */
  private final CourseResourceSerializer.CourseResourceConverter typeConverterCourseResourceConverter = new CourseResourceSerializer.CourseResourceConverter();

  /**
   * Converts the module setting list to and from the TEXT column modul_setting_vos.
   */
  private final ModulSettingVo.ModulSettingListConverter typeConverterModulSettingListConverter = new ModulSettingVo.ModulSettingListConverter();

  /**
   * Only the database definition is handed to the superclass; the holder argument is not stored.
   */
  public CourseVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    if(Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public final Class<CourseVo> getModelClass() {
    return CourseVo.class;
  }

  /**
   * The backticks are part of the returned name, matching the quoted table name used in the INSERT
   * and CREATE statements below.
   */
  @Override
  public final String getTableName() {
    return "`course_new_vo`";
  }

  /**
   * Column metadata comes from the companion CourseVo_Table class, so column names and keys are
   * defined there, not here.
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    return CourseVo_Table.getAllColumnProperties();
  }

  /**
   * Fills ContentValues with one entry per column, using each column's cursor key as the map key.
   * A null object field is written with putNull rather than skipped, so every one of the 58 keys
   * is always present and an update built from these values clears columns the model has emptied.
   * Primitive fields have no null case and are boxed directly.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, CourseVo model) {
    // Declared up front and left null unless the view config is present; the null check near the
    // end relies on this starting value.
    String refbizViewConfig = null;
    if(model.getUserId() != null) {
      values.put(CourseVo_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(CourseVo_Table.user_id.getCursorKey());
    }

    // The model's business course id lands in the _id column, which is the second half of the
    // primary key together with user_id.
    if(model.getBusinessCourseId() != null) {
      values.put(CourseVo_Table._id.getCursorKey(), model.getBusinessCourseId());
    } else {
      values.putNull(CourseVo_Table._id.getCursorKey());
    }

    if(model.getCustomId() != null) {
      values.put(CourseVo_Table.custom_id.getCursorKey(), model.getCustomId());
    } else {
      values.putNull(CourseVo_Table.custom_id.getCursorKey());
    }

    if(model.getTitle() != null) {
      values.put(CourseVo_Table.title.getCursorKey(), model.getTitle());
    } else {
      values.putNull(CourseVo_Table.title.getCursorKey());
    }

    if(model.getPicId() != null) {
      values.put(CourseVo_Table.pic_id.getCursorKey(), model.getPicId());
    } else {
      values.putNull(CourseVo_Table.pic_id.getCursorKey());
    }

    if(model.getPicUrl() != null) {
      values.put(CourseVo_Table.pic_url.getCursorKey(), model.getPicUrl());
    } else {
      values.putNull(CourseVo_Table.pic_url.getCursorKey());
    }

    if(model.getVideoId() != null) {
      values.put(CourseVo_Table.video_id.getCursorKey(), model.getVideoId());
    } else {
      values.putNull(CourseVo_Table.video_id.getCursorKey());
    }

    if(model.getVideoUrl() != null) {
      values.put(CourseVo_Table.video_url.getCursorKey(), model.getVideoUrl());
    } else {
      values.putNull(CourseVo_Table.video_url.getCursorKey());
    }

    if(model.getUserSuit() != null) {
      values.put(CourseVo_Table.user_suit.getCursorKey(), model.getUserSuit());
    } else {
      values.putNull(CourseVo_Table.user_suit.getCursorKey());
    }

    if(model.getSummary() != null) {
      values.put(CourseVo_Table.summary.getCursorKey(), model.getSummary());
    } else {
      values.putNull(CourseVo_Table.summary.getCursorKey());
    }

    if(model.getDescription() != null) {
      values.put(CourseVo_Table.description.getCursorKey(), model.getDescription());
    } else {
      values.putNull(CourseVo_Table.description.getCursorKey());
    }

    // Primitive int fields are boxed with Integer.valueOf and cannot be null, so a zero in the
    // model is stored as 0, not as NULL.
    values.put(CourseVo_Table.course_status.getCursorKey(), Integer.valueOf(model.getCourseStatus()));
    values.put(CourseVo_Table.total_time.getCursorKey(), Integer.valueOf(model.getTotalTime()));
    values.put(CourseVo_Table.effective_time.getCursorKey(), Integer.valueOf(model.getEffectiveTime()));
    // Period values are doubles and go to REAL columns; for example a total period of 1.5 is
    // stored as 1.5.
    values.put(CourseVo_Table.total_period.getCursorKey(), Double.valueOf(model.getTotalPeriod()));
    values.put(CourseVo_Table.effective_period.getCursorKey(), Double.valueOf(model.getEffectivePeriod()));
    values.put(CourseVo_Table.total_period_raw.getCursorKey(), Integer.valueOf(model.getTotalPeriodRaw()));
    values.put(CourseVo_Table.effective_period_raw.getCursorKey(), Integer.valueOf(model.getEffectivePeriodRaw()));
    values.put(CourseVo_Table.progress_percent.getCursorKey(), Integer.valueOf(model.getProgressPercent()));
    values.put(CourseVo_Table.progress_status.getCursorKey(), Integer.valueOf(model.getProgressStatus()));
    values.put(CourseVo_Table.pass_status.getCursorKey(), Integer.valueOf(model.getPassStatus()));
    if(model.getEvaluateTime() != null) {
      values.put(CourseVo_Table.evaluate_time.getCursorKey(), model.getEvaluateTime());
    } else {
      values.putNull(CourseVo_Table.evaluate_time.getCursorKey());
    }

    // Converted columns take two steps: the converter runs only when the source is non-null, and
    // the converter's result is checked again, so a converter that returns null for some input
    // also ends up as NULL in the column.
    String refpassRule;
    if(model.getPassRule() != null) {
      refpassRule = this.typeConverterHashMapConverter.getDBValue(model.getPassRule());
    } else {
      refpassRule = null;
    }

    if(refpassRule != null) {
      values.put(CourseVo_Table.pass_rule.getCursorKey(), refpassRule);
    } else {
      values.putNull(CourseVo_Table.pass_rule.getCursorKey());
    }

    values.put(CourseVo_Table.resource_total_count.getCursorKey(), Integer.valueOf(model.getResourceTotalCount()));
    values.put(CourseVo_Table.effective_resource_count.getCursorKey(), Integer.valueOf(model.getEffectiveResourceCount()));
    values.put(CourseVo_Table.finish_resource_count.getCursorKey(), Integer.valueOf(model.getFinishResourceCount()));
    values.put(CourseVo_Table.video_count.getCursorKey(), Integer.valueOf(model.getVideoCount()));
    values.put(CourseVo_Table.document_count.getCursorKey(), Integer.valueOf(model.getDocumentCount()));
    values.put(CourseVo_Table.exercise_count.getCursorKey(), Integer.valueOf(model.getExerciseCount()));
    values.put(CourseVo_Table.available_access_count.getCursorKey(), Integer.valueOf(model.getAvailableAccessCount()));
    if(model.getRegistStartTime() != null) {
      values.put(CourseVo_Table.regist_start_time.getCursorKey(), model.getRegistStartTime());
    } else {
      values.putNull(CourseVo_Table.regist_start_time.getCursorKey());
    }

    if(model.getRegistEndTime() != null) {
      values.put(CourseVo_Table.regist_end_time.getCursorKey(), model.getRegistEndTime());
    } else {
      values.putNull(CourseVo_Table.regist_end_time.getCursorKey());
    }

    if(model.getCourseStartTime() != null) {
      values.put(CourseVo_Table.course_start_time.getCursorKey(), model.getCourseStartTime());
    } else {
      values.putNull(CourseVo_Table.course_start_time.getCursorKey());
    }

    if(model.getCourseEndTime() != null) {
      values.put(CourseVo_Table.course_end_time.getCursorKey(), model.getCourseEndTime());
    } else {
      values.putNull(CourseVo_Table.course_end_time.getCursorKey());
    }

    values.put(CourseVo_Table.status_code.getCursorKey(), Integer.valueOf(model.getStatusCode()));
    values.put(CourseVo_Table.appraise_total_number.getCursorKey(), Integer.valueOf(model.getAppraiseTotalNumber()));
    // The average star rating is a float boxed as Float, matching the REAL column type.
    values.put(CourseVo_Table.appraise_avg_star.getCursorKey(), Float.valueOf(model.getAppraiseAvgStar()));
    if(model.getShareWeblink() != null) {
      values.put(CourseVo_Table.share_weblink.getCursorKey(), model.getShareWeblink());
    } else {
      values.putNull(CourseVo_Table.share_weblink.getCursorKey());
    }

    values.put(CourseVo_Table.sequential.getCursorKey(), Integer.valueOf(model.getSequential()));
    // Booleans become 1 for true and 0 for false; loadFromCursor maps back only the value 1 to
    // true.
    values.put(CourseVo_Table.is_fav.getCursorKey(), Integer.valueOf(model.getIsFav()?1:0));
    values.put(CourseVo_Table.fav_id.getCursorKey(), Integer.valueOf(model.getFavId()));
    // Module settings are serialized to a single TEXT value; a null list is stored as NULL and
    // read back as null.
    String refmodulSettingVos;
    if(model.getModulSettingVos() != null) {
      refmodulSettingVos = this.typeConverterModulSettingListConverter.getDBValue(model.getModulSettingVos());
    } else {
      refmodulSettingVos = null;
    }

    if(refmodulSettingVos != null) {
      values.put(CourseVo_Table.modul_setting_vos.getCursorKey(), refmodulSettingVos);
    } else {
      values.putNull(CourseVo_Table.modul_setting_vos.getCursorKey());
    }

    // Same 1/0 encoding as is_fav, applied to the downloadable, accessed and knowledge catalog
    // flags.
    values.put(CourseVo_Table.resource_downloadable.getCursorKey(), Integer.valueOf(model.getResourceDownloadable()?1:0));
    values.put(CourseVo_Table.is_accessed.getCursorKey(), Integer.valueOf(model.getIsAccessed()?1:0));
    values.put(CourseVo_Table.has_knowledge_catalog.getCursorKey(), Integer.valueOf(model.getHasKnowledgeCatalog()?1:0));
    values.put(CourseVo_Table.period_display_type.getCursorKey(), Integer.valueOf(model.getPeriodDisplayType()));
    if(model.getContextId() != null) {
      values.put(CourseVo_Table.context_id.getCursorKey(), model.getContextId());
    } else {
      values.putNull(CourseVo_Table.context_id.getCursorKey());
    }

    if(model.getCourseArea() != null) {
      values.put(CourseVo_Table.course_area.getCursorKey(), model.getCourseArea());
    } else {
      values.putNull(CourseVo_Table.course_area.getCursorKey());
    }

    values.put(CourseVo_Table.sub_type.getCursorKey(), Integer.valueOf(model.getSubType()));
    // The course config is flattened into course_config_vo by its converter, with the same null
    // handling as the other converted columns.
    String refcourseConfigVo;
    if(model.getCourseConfigVo() != null) {
      refcourseConfigVo = this.typeConverterCourseConfigVoConverter.getDBValue(model.getCourseConfigVo());
    } else {
      refcourseConfigVo = null;
    }

    if(refcourseConfigVo != null) {
      values.put(CourseVo_Table.course_config_vo.getCursorKey(), refcourseConfigVo);
    } else {
      values.putNull(CourseVo_Table.course_config_vo.getCursorKey());
    }

    if(model.getBusinessType() != null) {
      values.put(CourseVo_Table.business_type.getCursorKey(), model.getBusinessType());
    } else {
      values.putNull(CourseVo_Table.business_type.getCursorKey());
    }

    // The adjacent live resource is stored as TEXT through its converter; a null resource yields
    // NULL.
    String refadjacentLive;
    if(model.getAdjacentLive() != null) {
      refadjacentLive = this.typeConverterCourseResourceConverter.getDBValue(model.getAdjacentLive());
    } else {
      refadjacentLive = null;
    }

    if(refadjacentLive != null) {
      values.put(CourseVo_Table.adjacent_live.getCursorKey(), refadjacentLive);
    } else {
      values.putNull(CourseVo_Table.adjacent_live.getCursorKey());
    }

    values.put(CourseVo_Table.has_enroll_voucher.getCursorKey(), Integer.valueOf(model.getHasEnrollVoucher()?1:0));
    // The flag is held in a byte before boxing; Integer.valueOf widens it, so the stored value is
    // still 1 or 0.
    byte canScanUserEnrollVoucher;
    if(model.getCanScanUserEnrollVoucher()) {
      canScanUserEnrollVoucher = 1;
    } else {
      canScanUserEnrollVoucher = 0;
    }

    values.put(CourseVo_Table.can_scan_user_enroll_voucher.getCursorKey(), Integer.valueOf(canScanUserEnrollVoucher));
    // The creator id is an object that may be null and is written as is into an INTEGER column,
    // unlike the string ids above.
    if(model.getCreateUserId() != null) {
      values.put(CourseVo_Table.create_user_id.getCursorKey(), model.getCreateUserId());
    } else {
      values.putNull(CourseVo_Table.create_user_id.getCursorKey());
    }

    // Project settings follow the same convert-then-check pattern as pass_rule.
    String refprojectSettings;
    if(model.getProjectSettings() != null) {
      refprojectSettings = this.typeConverterProjectSettinggListConverter.getDBValue(model.getProjectSettings());
    } else {
      refprojectSettings = null;
    }

    if(refprojectSettings != null) {
      values.put(CourseVo_Table.project_settings.getCursorKey(), refprojectSettings);
    } else {
      values.putNull(CourseVo_Table.project_settings.getCursorKey());
    }

    // Uses the shared HashMapConverter, the same one that serializes pass_rule.
    if(model.getBizViewConfig() != null) {
      refbizViewConfig = this.typeConverterHashMapConverter.getDBValue(model.getBizViewConfig());
    }

    // Without the earlier null initialization, a missing view config would leave this variable
    // unassigned; here it simply results in NULL.
    if(refbizViewConfig != null) {
      values.put(CourseVo_Table.biz_view_config.getCursorKey(), refbizViewConfig);
    } else {
      values.putNull(CourseVo_Table.biz_view_config.getCursorKey());
    }

    // The last column written; its position also matches parameter 58 in bindToInsertStatement.
    values.put(CourseVo_Table.document_copyable.getCursorKey(), Integer.valueOf(model.getDocumentCopyable()));
  }

  /**
   * Updates and inserts through ContentValues share one code path, so both always write all
   * columns.
   */
  @Override
  public final void bindToContentValues(ContentValues values, CourseVo model) {
    this.bindToInsertValues(values, model);
  }

  /**
   * Binds every column as a positional parameter of the INSERT text, using 1 plus the column's
   * position plus start. With start 0, user_id is parameter 1 and document_copyable is parameter
   * 58; with start 3, they become 4 and 61. The numbering must follow the column order in
   * getInsertStatementQuery exactly, or values land in the wrong columns without any error.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CourseVo model, int start) {
    // Strings use bindString, and a null string uses bindNull for the same slot, so no parameter
    // is ever left unbound.
    if(model.getUserId() != null) {
      statement.bindString(1 + start, model.getUserId());
    } else {
      statement.bindNull(1 + start);
    }

    if(model.getBusinessCourseId() != null) {
      statement.bindString(2 + start, model.getBusinessCourseId());
    } else {
      statement.bindNull(2 + start);
    }

    if(model.getCustomId() != null) {
      statement.bindString(3 + start, model.getCustomId());
    } else {
      statement.bindNull(3 + start);
    }

    if(model.getTitle() != null) {
      statement.bindString(4 + start, model.getTitle());
    } else {
      statement.bindNull(4 + start);
    }

    if(model.getPicId() != null) {
      statement.bindString(5 + start, model.getPicId());
    } else {
      statement.bindNull(5 + start);
    }

    if(model.getPicUrl() != null) {
      statement.bindString(6 + start, model.getPicUrl());
    } else {
      statement.bindNull(6 + start);
    }

    if(model.getVideoId() != null) {
      statement.bindString(7 + start, model.getVideoId());
    } else {
      statement.bindNull(7 + start);
    }

    if(model.getVideoUrl() != null) {
      statement.bindString(8 + start, model.getVideoUrl());
    } else {
      statement.bindNull(8 + start);
    }

    if(model.getUserSuit() != null) {
      statement.bindString(9 + start, model.getUserSuit());
    } else {
      statement.bindNull(9 + start);
    }

    if(model.getSummary() != null) {
      statement.bindString(10 + start, model.getSummary());
    } else {
      statement.bindNull(10 + start);
    }

    if(model.getDescription() != null) {
      statement.bindString(11 + start, model.getDescription());
    } else {
      statement.bindNull(11 + start);
    }

    // Int fields are widened to long because the statement only offers bindLong for integers; for
    // example a course status of 2 binds as 2L.
    statement.bindLong(12 + start, (long)model.getCourseStatus());
    statement.bindLong(13 + start, (long)model.getTotalTime());
    statement.bindLong(14 + start, (long)model.getEffectiveTime());
    // Doubles bind directly with bindDouble into REAL columns.
    statement.bindDouble(15 + start, model.getTotalPeriod());
    statement.bindDouble(16 + start, model.getEffectivePeriod());
    statement.bindLong(17 + start, (long)model.getTotalPeriodRaw());
    statement.bindLong(18 + start, (long)model.getEffectivePeriodRaw());
    statement.bindLong(19 + start, (long)model.getProgressPercent());
    statement.bindLong(20 + start, (long)model.getProgressStatus());
    statement.bindLong(21 + start, (long)model.getPassStatus());
    if(model.getEvaluateTime() != null) {
      statement.bindString(22 + start, model.getEvaluateTime());
    } else {
      statement.bindNull(22 + start);
    }

    // Same two-step conversion as in bindToInsertValues, so both write paths store identical TEXT
    // for the pass rule.
    String refpassRule;
    if(model.getPassRule() != null) {
      refpassRule = this.typeConverterHashMapConverter.getDBValue(model.getPassRule());
    } else {
      refpassRule = null;
    }

    if(refpassRule != null) {
      statement.bindString(23 + start, refpassRule);
    } else {
      statement.bindNull(23 + start);
    }

    statement.bindLong(24 + start, (long)model.getResourceTotalCount());
    statement.bindLong(25 + start, (long)model.getEffectiveResourceCount());
    statement.bindLong(26 + start, (long)model.getFinishResourceCount());
    statement.bindLong(27 + start, (long)model.getVideoCount());
    statement.bindLong(28 + start, (long)model.getDocumentCount());
    statement.bindLong(29 + start, (long)model.getExerciseCount());
    statement.bindLong(30 + start, (long)model.getAvailableAccessCount());
    if(model.getRegistStartTime() != null) {
      statement.bindString(31 + start, model.getRegistStartTime());
    } else {
      statement.bindNull(31 + start);
    }

    if(model.getRegistEndTime() != null) {
      statement.bindString(32 + start, model.getRegistEndTime());
    } else {
      statement.bindNull(32 + start);
    }

    if(model.getCourseStartTime() != null) {
      statement.bindString(33 + start, model.getCourseStartTime());
    } else {
      statement.bindNull(33 + start);
    }

    if(model.getCourseEndTime() != null) {
      statement.bindString(34 + start, model.getCourseEndTime());
    } else {
      statement.bindNull(34 + start);
    }

    statement.bindLong(35 + start, (long)model.getStatusCode());
    statement.bindLong(36 + start, (long)model.getAppraiseTotalNumber());
    // The float rating is widened to double for bindDouble and narrowed back with getFloat in
    // loadFromCursor.
    statement.bindDouble(37 + start, (double)model.getAppraiseAvgStar());
    if(model.getShareWeblink() != null) {
      statement.bindString(38 + start, model.getShareWeblink());
    } else {
      statement.bindNull(38 + start);
    }

    statement.bindLong(39 + start, (long)model.getSequential());
    // Booleans bind as 1L or 0L, matching the 1/0 encoding used in the ContentValues path.
    statement.bindLong(40 + start, model.getIsFav()?1L:0L);
    statement.bindLong(41 + start, (long)model.getFavId());
    String refmodulSettingVos;
    if(model.getModulSettingVos() != null) {
      refmodulSettingVos = this.typeConverterModulSettingListConverter.getDBValue(model.getModulSettingVos());
    } else {
      refmodulSettingVos = null;
    }

    if(refmodulSettingVos != null) {
      statement.bindString(42 + start, refmodulSettingVos);
    } else {
      statement.bindNull(42 + start);
    }

    statement.bindLong(43 + start, model.getResourceDownloadable()?1L:0L);
    statement.bindLong(44 + start, model.getIsAccessed()?1L:0L);
    statement.bindLong(45 + start, model.getHasKnowledgeCatalog()?1L:0L);
    statement.bindLong(46 + start, (long)model.getPeriodDisplayType());
    if(model.getContextId() != null) {
      statement.bindString(47 + start, model.getContextId());
    } else {
      statement.bindNull(47 + start);
    }

    if(model.getCourseArea() != null) {
      statement.bindString(48 + start, model.getCourseArea());
    } else {
      statement.bindNull(48 + start);
    }

    statement.bindLong(49 + start, (long)model.getSubType());
    String refcourseConfigVo;
    if(model.getCourseConfigVo() != null) {
      refcourseConfigVo = this.typeConverterCourseConfigVoConverter.getDBValue(model.getCourseConfigVo());
    } else {
      refcourseConfigVo = null;
    }

    if(refcourseConfigVo != null) {
      statement.bindString(50 + start, refcourseConfigVo);
    } else {
      statement.bindNull(50 + start);
    }

    if(model.getBusinessType() != null) {
      statement.bindString(51 + start, model.getBusinessType());
    } else {
      statement.bindNull(51 + start);
    }

    String refadjacentLive;
    if(model.getAdjacentLive() != null) {
      refadjacentLive = this.typeConverterCourseResourceConverter.getDBValue(model.getAdjacentLive());
    } else {
      refadjacentLive = null;
    }

    if(refadjacentLive != null) {
      statement.bindString(52 + start, refadjacentLive);
    } else {
      statement.bindNull(52 + start);
    }

    statement.bindLong(53 + start, model.getHasEnrollVoucher()?1L:0L);
    statement.bindLong(54 + start, model.getCanScanUserEnrollVoucher()?1L:0L);
    // Unlike the string ids, the creator id binds with bindLong after unboxing; the null check
    // comes first because unboxing a null would throw.
    if(model.getCreateUserId() != null) {
      statement.bindLong(55 + start, model.getCreateUserId().longValue());
    } else {
      statement.bindNull(55 + start);
    }

    String refprojectSettings;
    if(model.getProjectSettings() != null) {
      refprojectSettings = this.typeConverterProjectSettinggListConverter.getDBValue(model.getProjectSettings());
    } else {
      refprojectSettings = null;
    }

    if(refprojectSettings != null) {
      statement.bindString(56 + start, refprojectSettings);
    } else {
      statement.bindNull(56 + start);
    }

    // Here the variable is set on both branches, unlike the ContentValues path, which relies on a
    // null initializer.
    String refbizViewConfig;
    if(model.getBizViewConfig() != null) {
      refbizViewConfig = this.typeConverterHashMapConverter.getDBValue(model.getBizViewConfig());
    } else {
      refbizViewConfig = null;
    }

    if(refbizViewConfig != null) {
      statement.bindString(57 + start, refbizViewConfig);
    } else {
      statement.bindNull(57 + start);
    }

    // Final parameter, number 58 plus start; the INSERT text has exactly 58 placeholders to match.
    statement.bindLong(58 + start, (long)model.getDocumentCopyable());
  }

  /**
   * Binds from parameter 1, used when the model's values are the only parameters in the statement.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, CourseVo model) {
    this.bindToInsertStatement(statement, model, 0);
  }

  /**
   * Plain INSERT with no conflict clause, so inserting a row whose user_id and _id pair already
   * exists fails on the primary key. The column list sets the parameter order that
   * bindToInsertStatement follows.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `course_new_vo`(`user_id`,`_id`,`custom_id`,`title`,`pic_id`,`pic_url`,`video_id`,`video_url`,`user_suit`,`summary`,`description`,`course_status`,`total_time`,`effective_time`,`total_period`,`effective_period`,`total_period_raw`,`effective_period_raw`,`progress_percent`,`progress_status`,`pass_status`,`evaluate_time`,`pass_rule`,`resource_total_count`,`effective_resource_count`,`finish_resource_count`,`video_count`,`document_count`,`exercise_count`,`available_access_count`,`regist_start_time`,`regist_end_time`,`course_start_time`,`course_end_time`,`status_code`,`appraise_total_number`,`appraise_avg_star`,`share_weblink`,`sequential`,`is_fav`,`fav_id`,`modul_setting_vos`,`resource_downloadable`,`is_accessed`,`has_knowledge_catalog`,`period_display_type`,`context_id`,`course_area`,`sub_type`,`course_config_vo`,`business_type`,`adjacent_live`,`has_enroll_voucher`,`can_scan_user_enroll_voucher`,`create_user_id`,`project_settings`,`biz_view_config`,`document_copyable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Returns the same text as getInsertStatementQuery, so both entry points bind parameters the
   * same way.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `course_new_vo`(`user_id`,`_id`,`custom_id`,`title`,`pic_id`,`pic_url`,`video_id`,`video_url`,`user_suit`,`summary`,`description`,`course_status`,`total_time`,`effective_time`,`total_period`,`effective_period`,`total_period_raw`,`effective_period_raw`,`progress_percent`,`progress_status`,`pass_status`,`evaluate_time`,`pass_rule`,`resource_total_count`,`effective_resource_count`,`finish_resource_count`,`video_count`,`document_count`,`exercise_count`,`available_access_count`,`regist_start_time`,`regist_end_time`,`course_start_time`,`course_end_time`,`status_code`,`appraise_total_number`,`appraise_avg_star`,`share_weblink`,`sequential`,`is_fav`,`fav_id`,`modul_setting_vos`,`resource_downloadable`,`is_accessed`,`has_knowledge_catalog`,`period_display_type`,`context_id`,`course_area`,`sub_type`,`course_config_vo`,`business_type`,`adjacent_live`,`has_enroll_voucher`,`can_scan_user_enroll_voucher`,`create_user_id`,`project_settings`,`biz_view_config`,`document_copyable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Strings, converted objects and dates-as-strings are TEXT, ints, booleans and the creator id
   * are INTEGER, and doubles and the float rating are REAL. IF NOT EXISTS keeps an existing table
   * untouched, so a column added here does not appear in a table already created; loadFromCursor
   * copes by treating an absent column as empty. The composite key means one course can appear
   * once per user.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `course_new_vo`(`user_id` TEXT,`_id` TEXT,`custom_id` TEXT,`title` TEXT,`pic_id` TEXT,`pic_url` TEXT,`video_id` TEXT,`video_url` TEXT,`user_suit` TEXT,`summary` TEXT,`description` TEXT,`course_status` INTEGER,`total_time` INTEGER,`effective_time` INTEGER,`total_period` REAL,`effective_period` REAL,`total_period_raw` INTEGER,`effective_period_raw` INTEGER,`progress_percent` INTEGER,`progress_status` INTEGER,`pass_status` INTEGER,`evaluate_time` TEXT,`pass_rule` TEXT,`resource_total_count` INTEGER,`effective_resource_count` INTEGER,`finish_resource_count` INTEGER,`video_count` INTEGER,`document_count` INTEGER,`exercise_count` INTEGER,`available_access_count` INTEGER,`regist_start_time` TEXT,`regist_end_time` TEXT,`course_start_time` TEXT,`course_end_time` TEXT,`status_code` INTEGER,`appraise_total_number` INTEGER,`appraise_avg_star` REAL,`share_weblink` TEXT,`sequential` INTEGER,`is_fav` INTEGER,`fav_id` INTEGER,`modul_setting_vos` TEXT,`resource_downloadable` INTEGER,`is_accessed` INTEGER,`has_knowledge_catalog` INTEGER,`period_display_type` INTEGER,`context_id` TEXT,`course_area` TEXT,`sub_type` INTEGER,`course_config_vo` TEXT,`business_type` TEXT,`adjacent_live` TEXT,`has_enroll_voucher` INTEGER,`can_scan_user_enroll_voucher` INTEGER,`create_user_id` INTEGER,`project_settings` TEXT,`biz_view_config` TEXT,`document_copyable` INTEGER, PRIMARY KEY(`user_id`,`_id`));";
  }

  /**
   * Looks up each column by name rather than by position, so the cursor may hold columns in any
   * order or only some of them. A column that is absent (index -1) or NULL gives null for object
   * fields, 0 or 0.0 for numbers and false for booleans, so every field of the model is
   * overwritten on each call and no value from an earlier load survives.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, CourseVo model) {
    // getColumnIndex returns -1 when the cursor has no such column, which the check below treats
    // like a NULL value.
    int index_userId = cursor.getColumnIndex("user_id");
    // Index is checked before isNull because isNull on -1 would be an invalid column access.
    if(index_userId != -1 && !cursor.isNull(index_userId)) {
      model.setUserId(cursor.getString(index_userId));
    } else {
      model.setUserId((String)null);
    }

    int index_businessCourseId = cursor.getColumnIndex("_id");
    if(index_businessCourseId != -1 && !cursor.isNull(index_businessCourseId)) {
      model.setBusinessCourseId(cursor.getString(index_businessCourseId));
    } else {
      model.setBusinessCourseId((String)null);
    }

    int index_customId = cursor.getColumnIndex("custom_id");
    if(index_customId != -1 && !cursor.isNull(index_customId)) {
      model.setCustomId(cursor.getString(index_customId));
    } else {
      model.setCustomId((String)null);
    }

    int index_title = cursor.getColumnIndex("title");
    if(index_title != -1 && !cursor.isNull(index_title)) {
      model.setTitle(cursor.getString(index_title));
    } else {
      model.setTitle((String)null);
    }

    int index_picId = cursor.getColumnIndex("pic_id");
    if(index_picId != -1 && !cursor.isNull(index_picId)) {
      model.setPicId(cursor.getString(index_picId));
    } else {
      model.setPicId((String)null);
    }

    int index_picUrl = cursor.getColumnIndex("pic_url");
    if(index_picUrl != -1 && !cursor.isNull(index_picUrl)) {
      model.setPicUrl(cursor.getString(index_picUrl));
    } else {
      model.setPicUrl((String)null);
    }

    int index_videoId = cursor.getColumnIndex("video_id");
    if(index_videoId != -1 && !cursor.isNull(index_videoId)) {
      model.setVideoId(cursor.getString(index_videoId));
    } else {
      model.setVideoId((String)null);
    }

    int index_videoUrl = cursor.getColumnIndex("video_url");
    if(index_videoUrl != -1 && !cursor.isNull(index_videoUrl)) {
      model.setVideoUrl(cursor.getString(index_videoUrl));
    } else {
      model.setVideoUrl((String)null);
    }

    int index_userSuit = cursor.getColumnIndex("user_suit");
    if(index_userSuit != -1 && !cursor.isNull(index_userSuit)) {
      model.setUserSuit(cursor.getString(index_userSuit));
    } else {
      model.setUserSuit((String)null);
    }

    int index_summary = cursor.getColumnIndex("summary");
    if(index_summary != -1 && !cursor.isNull(index_summary)) {
      model.setSummary(cursor.getString(index_summary));
    } else {
      model.setSummary((String)null);
    }

    int index_description = cursor.getColumnIndex("description");
    if(index_description != -1 && !cursor.isNull(index_description)) {
      model.setDescription(cursor.getString(index_description));
    } else {
      model.setDescription((String)null);
    }

    // A NULL or absent int column becomes 0, so a stored 0 and a missing value cannot be told
    // apart after loading.
    int index_courseStatus = cursor.getColumnIndex("course_status");
    if(index_courseStatus != -1 && !cursor.isNull(index_courseStatus)) {
      model.setCourseStatus(cursor.getInt(index_courseStatus));
    } else {
      model.setCourseStatus(0);
    }

    int index_totalTime = cursor.getColumnIndex("total_time");
    if(index_totalTime != -1 && !cursor.isNull(index_totalTime)) {
      model.setTotalTime(cursor.getInt(index_totalTime));
    } else {
      model.setTotalTime(0);
    }

    int index_effectiveTime = cursor.getColumnIndex("effective_time");
    if(index_effectiveTime != -1 && !cursor.isNull(index_effectiveTime)) {
      model.setEffectiveTime(cursor.getInt(index_effectiveTime));
    } else {
      model.setEffectiveTime(0);
    }

    // Doubles fall back to 0.0 in the same way.
    int index_totalPeriod = cursor.getColumnIndex("total_period");
    if(index_totalPeriod != -1 && !cursor.isNull(index_totalPeriod)) {
      model.setTotalPeriod(cursor.getDouble(index_totalPeriod));
    } else {
      model.setTotalPeriod(0.0D);
    }

    int index_effectivePeriod = cursor.getColumnIndex("effective_period");
    if(index_effectivePeriod != -1 && !cursor.isNull(index_effectivePeriod)) {
      model.setEffectivePeriod(cursor.getDouble(index_effectivePeriod));
    } else {
      model.setEffectivePeriod(0.0D);
    }

    int index_totalPeriodRaw = cursor.getColumnIndex("total_period_raw");
    if(index_totalPeriodRaw != -1 && !cursor.isNull(index_totalPeriodRaw)) {
      model.setTotalPeriodRaw(cursor.getInt(index_totalPeriodRaw));
    } else {
      model.setTotalPeriodRaw(0);
    }

    int index_effectivePeriodRaw = cursor.getColumnIndex("effective_period_raw");
    if(index_effectivePeriodRaw != -1 && !cursor.isNull(index_effectivePeriodRaw)) {
      model.setEffectivePeriodRaw(cursor.getInt(index_effectivePeriodRaw));
    } else {
      model.setEffectivePeriodRaw(0);
    }

    int index_progressPercent = cursor.getColumnIndex("progress_percent");
    if(index_progressPercent != -1 && !cursor.isNull(index_progressPercent)) {
      model.setProgressPercent(cursor.getInt(index_progressPercent));
    } else {
      model.setProgressPercent(0);
    }

    int index_progressStatus = cursor.getColumnIndex("progress_status");
    if(index_progressStatus != -1 && !cursor.isNull(index_progressStatus)) {
      model.setProgressStatus(cursor.getInt(index_progressStatus));
    } else {
      model.setProgressStatus(0);
    }

    int index_passStatus = cursor.getColumnIndex("pass_status");
    if(index_passStatus != -1 && !cursor.isNull(index_passStatus)) {
      model.setPassStatus(cursor.getInt(index_passStatus));
    } else {
      model.setPassStatus(0);
    }

    int index_evaluateTime = cursor.getColumnIndex("evaluate_time");
    if(index_evaluateTime != -1 && !cursor.isNull(index_evaluateTime)) {
      model.setEvaluateTime(cursor.getString(index_evaluateTime));
    } else {
      model.setEvaluateTime((String)null);
    }

    // The stored TEXT goes back through the shared HashMapConverter, the same converter used on
    // write, so the format round-trips.
    int index_passRule = cursor.getColumnIndex("pass_rule");
    if(index_passRule != -1 && !cursor.isNull(index_passRule)) {
      model.setPassRule(this.typeConverterHashMapConverter.getModelValue(cursor.getString(index_passRule)));
    } else {
      model.setPassRule(null);
    }

    int index_resourceTotalCount = cursor.getColumnIndex("resource_total_count");
    if(index_resourceTotalCount != -1 && !cursor.isNull(index_resourceTotalCount)) {
      model.setResourceTotalCount(cursor.getInt(index_resourceTotalCount));
    } else {
      model.setResourceTotalCount(0);
    }

    int index_effectiveResourceCount = cursor.getColumnIndex("effective_resource_count");
    if(index_effectiveResourceCount != -1 && !cursor.isNull(index_effectiveResourceCount)) {
      model.setEffectiveResourceCount(cursor.getInt(index_effectiveResourceCount));
    } else {
      model.setEffectiveResourceCount(0);
    }

    int index_finishResourceCount = cursor.getColumnIndex("finish_resource_count");
    if(index_finishResourceCount != -1 && !cursor.isNull(index_finishResourceCount)) {
      model.setFinishResourceCount(cursor.getInt(index_finishResourceCount));
    } else {
      model.setFinishResourceCount(0);
    }

    int index_videoCount = cursor.getColumnIndex("video_count");
    if(index_videoCount != -1 && !cursor.isNull(index_videoCount)) {
      model.setVideoCount(cursor.getInt(index_videoCount));
    } else {
      model.setVideoCount(0);
    }

    int index_documentCount = cursor.getColumnIndex("document_count");
    if(index_documentCount != -1 && !cursor.isNull(index_documentCount)) {
      model.setDocumentCount(cursor.getInt(index_documentCount));
    } else {
      model.setDocumentCount(0);
    }

    int index_exerciseCount = cursor.getColumnIndex("exercise_count");
    if(index_exerciseCount != -1 && !cursor.isNull(index_exerciseCount)) {
      model.setExerciseCount(cursor.getInt(index_exerciseCount));
    } else {
      model.setExerciseCount(0);
    }

    int index_availableAccessCount = cursor.getColumnIndex("available_access_count");
    if(index_availableAccessCount != -1 && !cursor.isNull(index_availableAccessCount)) {
      model.setAvailableAccessCount(cursor.getInt(index_availableAccessCount));
    } else {
      model.setAvailableAccessCount(0);
    }

    int index_registStartTime = cursor.getColumnIndex("regist_start_time");
    if(index_registStartTime != -1 && !cursor.isNull(index_registStartTime)) {
      model.setRegistStartTime(cursor.getString(index_registStartTime));
    } else {
      model.setRegistStartTime((String)null);
    }

    int index_registEndTime = cursor.getColumnIndex("regist_end_time");
    if(index_registEndTime != -1 && !cursor.isNull(index_registEndTime)) {
      model.setRegistEndTime(cursor.getString(index_registEndTime));
    } else {
      model.setRegistEndTime((String)null);
    }

    int index_courseStartTime = cursor.getColumnIndex("course_start_time");
    if(index_courseStartTime != -1 && !cursor.isNull(index_courseStartTime)) {
      model.setCourseStartTime(cursor.getString(index_courseStartTime));
    } else {
      model.setCourseStartTime((String)null);
    }

    int index_courseEndTime = cursor.getColumnIndex("course_end_time");
    if(index_courseEndTime != -1 && !cursor.isNull(index_courseEndTime)) {
      model.setCourseEndTime(cursor.getString(index_courseEndTime));
    } else {
      model.setCourseEndTime((String)null);
    }

    int index_statusCode = cursor.getColumnIndex("status_code");
    if(index_statusCode != -1 && !cursor.isNull(index_statusCode)) {
      model.setStatusCode(cursor.getInt(index_statusCode));
    } else {
      model.setStatusCode(0);
    }

    int index_appraiseTotalNumber = cursor.getColumnIndex("appraise_total_number");
    if(index_appraiseTotalNumber != -1 && !cursor.isNull(index_appraiseTotalNumber)) {
      model.setAppraiseTotalNumber(cursor.getInt(index_appraiseTotalNumber));
    } else {
      model.setAppraiseTotalNumber(0);
    }

    // The REAL rating is read with getFloat; a missing value becomes 0.0F.
    int index_appraiseAvgStar = cursor.getColumnIndex("appraise_avg_star");
    if(index_appraiseAvgStar != -1 && !cursor.isNull(index_appraiseAvgStar)) {
      model.setAppraiseAvgStar(cursor.getFloat(index_appraiseAvgStar));
    } else {
      model.setAppraiseAvgStar(0.0F);
    }

    int index_shareWeblink = cursor.getColumnIndex("share_weblink");
    if(index_shareWeblink != -1 && !cursor.isNull(index_shareWeblink)) {
      model.setShareWeblink(cursor.getString(index_shareWeblink));
    } else {
      model.setShareWeblink((String)null);
    }

    int index_sequential = cursor.getColumnIndex("sequential");
    if(index_sequential != -1 && !cursor.isNull(index_sequential)) {
      model.setSequential(cursor.getInt(index_sequential));
    } else {
      model.setSequential(0);
    }

    // Booleans are true only for the stored integer 1; any other value, such as 0 or 2, reads as
    // false, as does NULL.
    int index_isFav = cursor.getColumnIndex("is_fav");
    if(index_isFav != -1 && !cursor.isNull(index_isFav)) {
      boolean isFav;
      if(cursor.getInt(index_isFav) == 1) {
        isFav = true;
      } else {
        isFav = false;
      }

      model.setIsFav(isFav);
    } else {
      model.setIsFav(false);
    }

    int index_favId = cursor.getColumnIndex("fav_id");
    if(index_favId != -1 && !cursor.isNull(index_favId)) {
      model.setFavId(cursor.getInt(index_favId));
    } else {
      model.setFavId(0);
    }

    // Module settings are rebuilt from their TEXT form; NULL leaves the list null rather than
    // empty.
    int index_modulSettingVos = cursor.getColumnIndex("modul_setting_vos");
    if(index_modulSettingVos != -1 && !cursor.isNull(index_modulSettingVos)) {
      model.setModulSettingVos(this.typeConverterModulSettingListConverter.getModelValue(cursor.getString(index_modulSettingVos)));
    } else {
      model.setModulSettingVos(null);
    }

    int index_resourceDownloadable = cursor.getColumnIndex("resource_downloadable");
    if(index_resourceDownloadable != -1 && !cursor.isNull(index_resourceDownloadable)) {
      boolean resourceDownloadable;
      if(cursor.getInt(index_resourceDownloadable) == 1) {
        resourceDownloadable = true;
      } else {
        resourceDownloadable = false;
      }

      model.setResourceDownloadable(resourceDownloadable);
    } else {
      model.setResourceDownloadable(false);
    }

    int index_isAccessed = cursor.getColumnIndex("is_accessed");
    if(index_isAccessed != -1 && !cursor.isNull(index_isAccessed)) {
      boolean isAccessed;
      if(cursor.getInt(index_isAccessed) == 1) {
        isAccessed = true;
      } else {
        isAccessed = false;
      }

      model.setIsAccessed(isAccessed);
    } else {
      model.setIsAccessed(false);
    }

    int index_hasKnowledgeCatalog = cursor.getColumnIndex("has_knowledge_catalog");
    if(index_hasKnowledgeCatalog != -1 && !cursor.isNull(index_hasKnowledgeCatalog)) {
      boolean hasKnowledgeCatalog;
      if(cursor.getInt(index_hasKnowledgeCatalog) == 1) {
        hasKnowledgeCatalog = true;
      } else {
        hasKnowledgeCatalog = false;
      }

      model.setHasKnowledgeCatalog(hasKnowledgeCatalog);
    } else {
      model.setHasKnowledgeCatalog(false);
    }

    int index_periodDisplayType = cursor.getColumnIndex("period_display_type");
    if(index_periodDisplayType != -1 && !cursor.isNull(index_periodDisplayType)) {
      model.setPeriodDisplayType(cursor.getInt(index_periodDisplayType));
    } else {
      model.setPeriodDisplayType(0);
    }

    int index_contextId = cursor.getColumnIndex("context_id");
    if(index_contextId != -1 && !cursor.isNull(index_contextId)) {
      model.setContextId(cursor.getString(index_contextId));
    } else {
      model.setContextId((String)null);
    }

    int index_courseArea = cursor.getColumnIndex("course_area");
    if(index_courseArea != -1 && !cursor.isNull(index_courseArea)) {
      model.setCourseArea(cursor.getString(index_courseArea));
    } else {
      model.setCourseArea((String)null);
    }

    int index_subType = cursor.getColumnIndex("sub_type");
    if(index_subType != -1 && !cursor.isNull(index_subType)) {
      model.setSubType(cursor.getInt(index_subType));
    } else {
      model.setSubType(0);
    }

    int index_courseConfigVo = cursor.getColumnIndex("course_config_vo");
    if(index_courseConfigVo != -1 && !cursor.isNull(index_courseConfigVo)) {
      model.setCourseConfigVo(this.typeConverterCourseConfigVoConverter.getModelValue(cursor.getString(index_courseConfigVo)));
    } else {
      model.setCourseConfigVo(null);
    }

    int index_businessType = cursor.getColumnIndex("business_type");
    if(index_businessType != -1 && !cursor.isNull(index_businessType)) {
      model.setBusinessType(cursor.getString(index_businessType));
    } else {
      model.setBusinessType((String)null);
    }

    int index_adjacentLive = cursor.getColumnIndex("adjacent_live");
    if(index_adjacentLive != -1 && !cursor.isNull(index_adjacentLive)) {
      model.setAdjacentLive(this.typeConverterCourseResourceConverter.getModelValue(cursor.getString(index_adjacentLive)));
    } else {
      model.setAdjacentLive(null);
    }

    int index_hasEnrollVoucher = cursor.getColumnIndex("has_enroll_voucher");
    if(index_hasEnrollVoucher != -1 && !cursor.isNull(index_hasEnrollVoucher)) {
      boolean hasEnrollVoucher;
      if(cursor.getInt(index_hasEnrollVoucher) == 1) {
        hasEnrollVoucher = true;
      } else {
        hasEnrollVoucher = false;
      }

      model.setHasEnrollVoucher(hasEnrollVoucher);
    } else {
      model.setHasEnrollVoucher(false);
    }

    int index_canScanUserEnrollVoucher = cursor.getColumnIndex("can_scan_user_enroll_voucher");
    if(index_canScanUserEnrollVoucher != -1 && !cursor.isNull(index_canScanUserEnrollVoucher)) {
      boolean canScanUserEnrollVoucher;
      if(cursor.getInt(index_canScanUserEnrollVoucher) == 1) {
        canScanUserEnrollVoucher = true;
      } else {
        canScanUserEnrollVoucher = false;
      }

      model.setCanScanUserEnrollVoucher(canScanUserEnrollVoucher);
    } else {
      model.setCanScanUserEnrollVoucher(false);
    }

    // The creator id stays null when the column is NULL or absent, unlike int fields, which
    // default to 0.
    int index_createUserId = cursor.getColumnIndex("create_user_id");
    if(index_createUserId != -1 && !cursor.isNull(index_createUserId)) {
      model.setCreateUserId(Long.valueOf(cursor.getLong(index_createUserId)));
    } else {
      model.setCreateUserId((Long)null);
    }

    int index_projectSettings = cursor.getColumnIndex("project_settings");
    if(index_projectSettings != -1 && !cursor.isNull(index_projectSettings)) {
      model.setProjectSettings(this.typeConverterProjectSettinggListConverter.getModelValue(cursor.getString(index_projectSettings)));
    } else {
      model.setProjectSettings(null);
    }

    // Both biz_view_config and pass_rule are read back through the same HashMapConverter.
    int index_bizViewConfig = cursor.getColumnIndex("biz_view_config");
    if(index_bizViewConfig != -1 && !cursor.isNull(index_bizViewConfig)) {
      model.setBizViewConfig(this.typeConverterHashMapConverter.getModelValue(cursor.getString(index_bizViewConfig)));
    } else {
      model.setBizViewConfig(null);
    }

    // Last column read; it defaults to 0 like the other int fields.
    int index_documentCopyable = cursor.getColumnIndex("document_copyable");
    if(index_documentCopyable != -1 && !cursor.isNull(index_documentCopyable)) {
      model.setDocumentCopyable(cursor.getInt(index_documentCopyable));
    } else {
      model.setDocumentCopyable(0);
    }
  }

  /**
   * Counts rows whose user_id and _id match the model, using the same clause as
   * getPrimaryConditionClause; any count above zero, such as 1, means the row exists.
   */
  @Override
  public final boolean exists(CourseVo model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(CourseVo.class).where(this.getPrimaryConditionClause(model)).count(wrapper) > 0L;
  }

  /**
   * Builds user_id equals the model's user id AND _id equals its business course id, the two
   * columns of the table's primary key. Updates, deletes and exists all locate a row through this
   * pair, so both values must be set on the model before those calls.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseVo model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(CourseVo_Table.user_id.eq(model.getUserId()));
    clause.and(CourseVo_Table._id.eq(model.getBusinessCourseId()));
    return clause;
  }

  /**
   * Gives loadFromCursor an empty CourseVo to fill; every field is then set from the cursor or its
   * default.
   */
  @Override
  public final CourseVo newInstance() {
    return new CourseVo();
  }

  /**
   * Resolves a column by name through CourseVo_Table, so only the names it knows can be looked up.
   */
  @Override
  public final BaseProperty getProperty(String name) {
    return CourseVo_Table.getProperty(name);
  }
}
