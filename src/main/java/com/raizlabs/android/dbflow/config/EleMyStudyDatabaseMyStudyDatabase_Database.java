package com.raizlabs.android.dbflow.config;

import com.nd.hy.android.elearning.mystudy.db.EleMyStudyDatabase;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo_Adapter;
import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo;
import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo_Adapter;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudyData;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudyData_Adapter;
import com.nd.hy.android.elearning.mystudy.module.EleModuleSettings;
import com.nd.hy.android.elearning.mystudy.module.EleModuleSettings_Adapter;
import com.nd.hy.android.elearning.mystudy.module.EleChannelSetting;
import com.nd.hy.android.elearning.mystudy.module.EleChannelSetting_Adapter;
import com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo;
import com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo_Adapter;
import com.nd.hy.android.elearning.mystudy.module.EleContinueStudyInfo;
import com.nd.hy.android.elearning.mystudy.module.EleContinueStudyInfo_Adapter;
import com.nd.hy.android.elearning.mystudy.module.EleExamListInfo;
import com.nd.hy.android.elearning.mystudy.module.EleExamListInfo_Adapter;
import com.nd.hy.android.elearning.mystudy.module.PagerResultRegistrations;
import com.nd.hy.android.elearning.mystudy.module.PagerResultRegistrations_Adapter;
import com.nd.hy.android.elearning.mystudy.module.UserTaskResult;
import com.nd.hy.android.elearning.mystudy.module.UserTaskResult_Adapter;
import com.nd.hy.android.elearning.mystudy.module.HistoryDataDb;
import com.nd.hy.android.elearning.mystudy.module.HistoryDataDb_Adapter;
import com.nd.hy.android.elearning.mystudy.module.EleStudyListInfo;
import com.nd.hy.android.elearning.mystudy.module.EleStudyListInfo_Adapter;
import com.nd.hy.android.elearning.mystudy.module.ResourceTypeVo;
import com.nd.hy.android.elearning.mystudy.module.ResourceTypeVo_Adapter;

/**
 * The my-study module's tables in MyStudyDatabase: each model class, its table name and adapter.
 */
public final class EleMyStudyDatabaseMyStudyDatabase_Database extends DatabaseDefinition {

    public EleMyStudyDatabaseMyStudyDatabase_Database(DatabaseHolder holder) {
        super();
        holder.putDatabaseForTable(PagerResultUserStudyUnitVo.class, this);
        holder.putDatabaseForTable(MyStudyStatusCountVo.class, this);
        holder.putDatabaseForTable(EleMyStudyData.class, this);
        holder.putDatabaseForTable(EleModuleSettings.class, this);
        holder.putDatabaseForTable(EleChannelSetting.class, this);
        holder.putDatabaseForTable(StudyStatisticsVo.class, this);
        holder.putDatabaseForTable(EleContinueStudyInfo.class, this);
        holder.putDatabaseForTable(EleExamListInfo.class, this);
        holder.putDatabaseForTable(PagerResultRegistrations.class, this);
        holder.putDatabaseForTable(UserTaskResult.class, this);
        holder.putDatabaseForTable(HistoryDataDb.class, this);
        holder.putDatabaseForTable(EleStudyListInfo.class, this);
        holder.putDatabaseForTable(ResourceTypeVo.class, this);
        models.add(PagerResultUserStudyUnitVo.class);
        modelTableNames.put("pager_result_user_study_unit_vo_1", PagerResultUserStudyUnitVo.class);
        modelAdapters.put(PagerResultUserStudyUnitVo.class, new PagerResultUserStudyUnitVo_Adapter(holder, this));
        models.add(MyStudyStatusCountVo.class);
        modelTableNames.put("my_study_status_count_vo", MyStudyStatusCountVo.class);
        modelAdapters.put(MyStudyStatusCountVo.class, new MyStudyStatusCountVo_Adapter(holder, this));
        models.add(EleMyStudyData.class);
        modelTableNames.put("ele_study_data", EleMyStudyData.class);
        modelAdapters.put(EleMyStudyData.class, new EleMyStudyData_Adapter(holder, this));
        models.add(EleModuleSettings.class);
        modelTableNames.put("ele_module_setting", EleModuleSettings.class);
        modelAdapters.put(EleModuleSettings.class, new EleModuleSettings_Adapter(holder, this));
        models.add(EleChannelSetting.class);
        modelTableNames.put("ele_channel_setting", EleChannelSetting.class);
        modelAdapters.put(EleChannelSetting.class, new EleChannelSetting_Adapter(holder, this));
        models.add(StudyStatisticsVo.class);
        modelTableNames.put("study_statistics_vos", StudyStatisticsVo.class);
        modelAdapters.put(StudyStatisticsVo.class, new StudyStatisticsVo_Adapter(holder, this));
        models.add(EleContinueStudyInfo.class);
        modelTableNames.put("ele_continue_study_info", EleContinueStudyInfo.class);
        modelAdapters.put(EleContinueStudyInfo.class, new EleContinueStudyInfo_Adapter(holder, this));
        models.add(EleExamListInfo.class);
        modelTableNames.put("ele_mystudy_myexam_list", EleExamListInfo.class);
        modelAdapters.put(EleExamListInfo.class, new EleExamListInfo_Adapter(holder, this));
        models.add(PagerResultRegistrations.class);
        modelTableNames.put("pager_result_registrations", PagerResultRegistrations.class);
        modelAdapters.put(PagerResultRegistrations.class, new PagerResultRegistrations_Adapter(holder, this));
        models.add(UserTaskResult.class);
        modelTableNames.put("user_task_result", UserTaskResult.class);
        modelAdapters.put(UserTaskResult.class, new UserTaskResult_Adapter(holder, this));
        models.add(HistoryDataDb.class);
        modelTableNames.put("HistoryDataDb", HistoryDataDb.class);
        modelAdapters.put(HistoryDataDb.class, new HistoryDataDb_Adapter(holder, this));
        models.add(EleStudyListInfo.class);
        modelTableNames.put("learninglist", EleStudyListInfo.class);
        modelAdapters.put(EleStudyListInfo.class, new EleStudyListInfo_Adapter(holder, this));
        models.add(ResourceTypeVo.class);
        modelTableNames.put("RESOURCE_TYPE_VO", ResourceTypeVo.class);
        modelAdapters.put(ResourceTypeVo.class, new ResourceTypeVo_Adapter(holder, this));
    }

    @Override
    public final Class getAssociatedDatabaseClassFile() {
        return EleMyStudyDatabase.class;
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

    @Override
    public final int getDatabaseVersion() {
        return EleMyStudyDatabase.NEW_DB_VERSION_CODE;
    }

    @Override
    public final String getDatabaseName() {
        return EleMyStudyDatabase.NAME;
    }
}
