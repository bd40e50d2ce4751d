/*
 * Implements the six client API interfaces of the my-study module in one class built on
 * BaseMockData, so a single object can be supplied wherever any of those interfaces is expected.
 * Every method returns null and ignores its arguments, and none of them reads an asset through the
 * inherited helpers. The Retrofit annotations repeated on the parameters are only metadata on this
 * class: calling these methods directly sends no request.
 */
package com.nd.hy.android.elearning.mystudy.request.mock;

import android.content.Context;

import com.nd.hy.android.elearning.mystudy.module.CollectionList;
import com.nd.hy.android.elearning.mystudy.module.EleChannelSetting;
import com.nd.hy.android.elearning.mystudy.module.EleContinueStudyInfo;
import com.nd.hy.android.elearning.mystudy.module.EleExamListInfo;
import com.nd.hy.android.elearning.mystudy.module.EleModuleSettings;
import com.nd.hy.android.elearning.mystudy.module.EleMyQaCourseInfo;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudyData;
import com.nd.hy.android.elearning.mystudy.module.EleSearchResult;
import com.nd.hy.android.elearning.mystudy.module.EleStudyListInfo;
import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo;
import com.nd.hy.android.elearning.mystudy.module.PagerResultRegistrations;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserEnroll;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.module.ResourceTypeVo;
import com.nd.hy.android.elearning.mystudy.module.SettingSwitch;
import com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo;
import com.nd.hy.android.elearning.mystudy.module.UserEnrollQueryParam;
import com.nd.hy.android.elearning.mystudy.module.UserTaskResult;
import com.nd.hy.android.elearning.mystudy.request.ClientApi;
import com.nd.hy.android.elearning.mystudy.request.CollectClientApi;
import com.nd.hy.android.elearning.mystudy.request.EnrollClientApi;
import com.nd.hy.android.elearning.mystudy.request.LiveGatewayClientApi;
import com.nd.hy.android.elearning.mystudy.request.ServiceClientApi;
import com.nd.hy.android.elearning.mystudy.request.TaskClientApi;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public class MockClientApiLive extends BaseMockData
        implements ClientApi, ServiceClientApi, EnrollClientApi, CollectClientApi, TaskClientApi, LiveGatewayClientApi {

    private static final String USER_ID        = "user_id";
    private static final String GROUP_NAME     = "group_name";
    private static final String STATUS         = "status";
    private static final String UNIT_TYPE      = "unit_type";
    private static final String SIZE           = "size";
    private static final String PAGE           = "page";
    private static final String BUSINESS_TYPE  = "business_type";

    /**
     * BaseMockData keeps the Context for asset access; this constructor adds no state of its own.
     */
    public MockClientApiLive(Context context) {
        super(context);  if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
    }

    @Override
    public Observable<EleStudyListInfo> getStudyList(@Query("page_size") Integer pageSize, @Query("page_no") Integer pageNo,
                                                     @Query("query_status") Integer status) {
        return null;
    }

    @Override
    public Observable<EleExamListInfo> getMyExamList(@Query("page_size") Integer pageSize, @Query("page_no") Integer pageNo, @Query("exam_status") Integer examStatus) {
        return null;
    }

    /**
     * Unlike its neighbours, this method returns the info object directly rather than an
     * Observable, which follows its interface's synchronous signature.
     */
    @Override
    public EleMyQaCourseInfo getCourseInfo(@Query("page_size") Integer pageSize, @Query("page_no") Integer pageNo) {
        return null;
    }

    @Override
    public Observable<EleMyStudyData> getStudyData() {
        return null;
    }

    @Override
    public Observable<EleModuleSettings> getProjectSetting() {
        return null;
    }

    /**
     * There are two cancleRegister overloads, one with status and one without; both return null,
     * so which overload is chosen changes nothing here.
     */
    @Override
    public Observable<String> cancleRegister(@Query("object_id") String objectId, @Query("type") Integer type, @Query("status") Integer status) {
        return null;
    }

    @Override
    public Observable<String> cancleRegister(@Query("object_id") String objectId, @Query("type") Integer type) {
        return null;
    }

    @Override
    public Observable<EleChannelSetting> getChannelSetting(@Query("type") String type) {
        return null;
    }

    /**
     * encodeValue = false on key tells Retrofit not to URL-encode that query value when the
     * interface is used through Retrofit; it has no effect on this direct implementation.
     */
    @Override
    public Observable<List<EleSearchResult>> getSearchResult(@Query(encodeValue = false, value = "key") String key, @Query("custom_types") String customTypes, @Query("page_no") int pageNo, @Query("page_size") int pageSize) {
        return null;
    }

    @Override
    public Observable<EleContinueStudyInfo> getContinueStudyInfo(@Query("query_status") int queryStatus) {
        return null;
    }

    @Override
    public Observable<PagerResultRegistrations> getRegistrations(@Query("page_size") int pageSize, @Query("page_no") int pageNo, @Query("status") int status) {
        return null;
    }

    @Override
    public Observable<String> cancelRegister(@Query("unit_id") String unitId) {
        return null;
    }

    /**
     * This is the first of three getUserStudyList overloads, which differ by parameter list: this
     * one adds groupName, and the others take status without a group or take a contextId.
     */
    @Override
    public Observable<PagerResultUserStudyUnitVo> getUserStudyList(String userId, int status, String groupName, String unitBusinessType, int size, int page) {
        return null;
    }

    @Override
    public Observable<PagerResultUserStudyUnitVo> getUserStudyListByGroupName(String userId, String groupName, int size, int page) {
        return null;
    }

    @Override
    public Observable<PagerResultUserStudyUnitVo> getUserStudyList(String userId, int status, String unitBusinessType, int size, int page) {
        return null;
    }

    @Override
    public Observable<PagerResultUserStudyUnitVo> getUserStudyList(String userId, String contextId, int size, int page) {
        return null;
    }

    @Override
    public Observable<StudyStatisticsVo> getStudyStatistics(int platform) {
        return null;
    }

    @Override
    public Observable<List<ResourceTypeVo>> getResourceType(String platform) {
        return null;
    }

    /**
     * status and unitType are arrays, so one call can ask for several statuses and unit types at
     * once; here they are ignored like every other argument.
     */
    @Override
    public Observable<PagerResultUserStudyUnitVo> getUserStudyUnitVoListWithoutExam(@Path(USER_ID) String userId,
                                                                                     @Query(STATUS) int[] status,
                                                                                     @Query(UNIT_TYPE) String[] unitType,
                                                                                     @Query(SIZE) int size,
                                                                                     @Query(PAGE) int page) {
        return null;
    }

    @Override
    public Observable<PagerResultUserStudyUnitVo> getUserStudyUnitVoListOnlyExam(@Path(USER_ID) String userId, @Query(UNIT_TYPE) String[] unitType, @Query(GROUP_NAME) String groupName, @Query(SIZE) int size, @Query(PAGE) int page) {
        return null;
    }

    @Override
    public Observable<PagerResultUserEnroll> getUserEnrollList(@Body UserEnrollQueryParam userEnrollQueryParam) {
        return null;
    }

    /**
     * Two overloads share this name: this one filters by a status array, and the next one drops
     * status.
     */
    @Override
    public Observable<PagerResultUserStudyUnitVo> getUserStudyUnitVoListWithoutExamByGroupName(@Path(USER_ID) String userId, @Query(STATUS) int[] status, @Query(GROUP_NAME) String groupName, @Query(SIZE) int size, @Query(PAGE) int page) {
        return null;
    }

    @Override
    public Observable<PagerResultUserStudyUnitVo> getUserStudyUnitVoListWithoutExamByGroupName(String userId, String groupName, int size, int page) {
        return null;
    }

    @Override
    public Observable<PagerResultUserStudyUnitVo> getUserStudyUnitVoListOnlyExamByGroupName(@Path(USER_ID) String userId, @Query(GROUP_NAME) String groupName, @Query(SIZE) int size, @Query(PAGE) int page) {
        return null;
    }

    /**
     * The begin and end times are plain Strings, and nothing here checks their format.
     */
    @Override
    public Observable<PagerResultUserStudyUnitVo> getUserAllStudyUnitAndTime(String userId, String status, String unitBusinessType, String updateBeginTime,
                                                                             String updateEndTime, int size, int page) {
        return null;
    }

    @Override
    public Observable<PagerResultUserStudyUnitVo> getUserAllStudyUnit(String userId, String status, String unitBusinessType, int size, int page) {
        return null;
    }

    @Override
    public Observable<PagerResultUserStudyUnitVo> searStudyRecord(String userId, int size, int page, String status, String title, String unitBusinessType) {
        return null;
    }

    @Override
    public Observable<PagerResultUserStudyUnitVo> getRequiredCourse(@Path(USER_ID) String userId, @Query(SIZE) int size, @Query(PAGE) int page, @Query("order") String order,
                                                                    @Query(STATUS) String status) {
        return null;
    }

    @Override
    public Observable<MyStudyStatusCountVo> getMyStudyStatusCountVo(String groupName, String countTypes) {
        return null;
    }

    /**
     * keyword is a List, so several keywords can be passed; page comes before size here, unlike
     * getRequiredCourse, where size comes first.
     */
    @Override
    public Observable<CollectionList> getMyCollectionList(@Query("keyword") List<String> keyword, @Query(PAGE) int page, @Query(SIZE) int size) {
        return null;
    }

    /**
     * status comes first and then pageNo before pageSize, the opposite of getStudyList's
     * size-then-number order, so callers must follow each signature's own order.
     */
    @Override
    public Observable<UserTaskResult> getTaskList(int status, int pageNo, int pageSize) {
        return null;
    }

    /**
     * This overload differs from the parameterless getProjectSetting above: it takes a project id
     * and returns a list of setting switches rather than module settings.
     */
    @Override
    public Observable<List<SettingSwitch>> getProjectSetting(String projectId) {
        return null;
    }


}
