/*
 * Test screen for the exception reporter. Three buttons each read a matching text field, or use
 * "test" when it is empty, and report a BusinessException at WARN, FATAL or ERROR level through
 * uploadErrorWithTraceId. A fourth button enables the reporter, sets the product upload host and
 * registers an AppFactory lifecycle observer. On create, that observer schedules an upload job. On
 * stop while the app is in the background, it refreshes the no-WiFi upload switch from settings
 * and starts the upload service. On destroy, it cancels the job.
 */
package com.quaviro.maf.page;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionJobService;
import com.nd.android.exception.ExceptionReporter;
import com.nd.android.exception.ExceptionUploader;
import com.nd.android.exception.UploadEnv;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.utils.job.ApfJobInfo;
import com.nd.smartcan.appfactory.utils.job.JobSchedulerManager;
import com.nd.smartcan.datalayer.tools.SdkEnvironment;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.HashMap;
import java.util.Map;

public class FunctionFactoryActivity extends Activity implements View.OnClickListener {

    /**
     * onCreated schedules and onDestroyed cancels under this same id, so the two must stay in
     * step.
     */
    private static final int EXCEPTION_JOB_ID = 17;// 异常上传任务的ID
    /**
     * 15 * 60 * 1000 = 900000 ms; it is passed as the job's override deadline.
     */
    private static final int JOB_SERVICE_PERIODIC = 15 * 60 * 1000;// 15分钟
    private static final int JOB_SERVICE_DEADLINE = 4 * 60 * 60 * 1000;// 4小时

    public FunctionFactoryActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain every button and field id looked up here and in the getters.
        setContentView(R.layout.activity_function_factory);

        findViewById(R.id.btn_warn_exception).setOnClickListener(this);
        findViewById(R.id.btn_fatal_exception).setOnClickListener(this);
        findViewById(R.id.btn_error_exception).setOnClickListener(this);

        // 启动异常上传
        findViewById(R.id.btn_start_exception).setOnClickListener(this);
    }

    /**
     * Reads the field at each call, so edits made after onCreate are picked up; empty text becomes
     * "test".
     */
    private String getErrorRecordException() {
        EditText editText = ((EditText) findViewById(R.id.et_error_exception));
        String value = editText.getText().toString();
        if(TextUtils.isEmpty(value)) {
            value = "test";
        }
        return value;
    }

    private String getWarnRecordException() {
        EditText editText = ((EditText) findViewById(R.id.et_warn_exception));
        String value = editText.getText().toString();
        if(TextUtils.isEmpty(value)) {
            value = "test";
        }
        return value;
    }

    private String getFatalRecordException() {
        EditText editText = ((EditText) findViewById(R.id.et_fatal_exception));
        String value = editText.getText().toString();
        if(TextUtils.isEmpty(value)) {
            value = "test";
        }
        return value;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_warn_exception) {
            // Each getter is called twice, once for the description and once for the Throwable
            // message; the biz "test" and code 999 are fixed, and the empty trace id means none is
            // attached.
            uploadErrorWithTraceId(ExcLevel.WARN,
                    "test", 999,
                    getWarnRecordException(),
                    new Throwable(getWarnRecordException()), "");
        } else if (v.getId() == R.id.btn_fatal_exception) {
            uploadErrorWithTraceId(ExcLevel.FATAL,
                    "test", 999,
                    getFatalRecordException(),
                    new Throwable(getFatalRecordException()), "");
        } else if (v.getId() == R.id.btn_error_exception) {
            uploadErrorWithTraceId(ExcLevel.ERROR,
                    "test", 999,
                    getErrorRecordException(),
                    new Throwable(getErrorRecordException()), "");
        }else if(v.getId()== R.id.btn_start_exception){
            // Each press calls registerLifeCycleObserver again with a new observer instance.
            initExceptionReporter();
        }
    }

    private void initExceptionReporter() {
        // The reporter is enabled before the observer is registered and before the upload host is
        // set.
        ExceptionReporter.setEnabled(true);
        // 以下为监听AppFactory的各个状态
        AppFactory.instance().registerLifeCycleObserver(new IActivityLifeCycle() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public String getName() {
                return ExceptionUploader.class.getName();
            }

            @Override
            public void onCreated(Context apfContext) {

                // The job is scheduled, and later cancelled, only on API 21 and up; older devices
                // get uploads only through onStopped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // 在AppFactory的初始化创建任务
                    ApfJobInfo apfJobInfo = new ApfJobInfo.Builder(EXCEPTION_JOB_ID, new ComponentName(AppContextUtils.getContext(), ExceptionJobService.class))
                            // 指定只有进入空闲状态才会执行
                            .setRequiresDeviceIdle(true)
                            // 指定网络类型
                            .setRequiredNetworkType(3)
                            // 指定触发(首次触发：执行任务前的等待时间)的最大等待时间(单位ms)
                            .setOverrideDeadline(JOB_SERVICE_PERIODIC)
                            .build();
                    // Per the builder comment, the job runs no later than 900000 ms after
                    // scheduling, even if the idle condition has not been met.
                    JobSchedulerManager.instance().schedule(apfJobInfo);
                }
            }

            @Override
            public void onStarted(Context apfContext) {
            }

            @Override
            public void onResumed(Context apfContext) {

            }

            @Override
            public void onPaused(Context apfContext) {
            }

            @Override
            public void onStopped(Context apfContext) {

                // Uploads only when the app has left the foreground.
                if(!SdkEnvironment.isAppOnForeground()){
                    // 从设备配置中读取无WiFi时是否需要启用日志上传
                    IKvDataProvider kvDataProvider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.nd.social.appsetting.GetCommonSwitchStatus");
                    // With no provider, the no-WiFi setting is left as it was; otherwise only the
                    // exact string "1" enables it, and anything else, including null, disables it.
                    if (kvDataProvider != null) {
                        if (TextUtils.equals(kvDataProvider.getString("event_appsettting_download_upload_flow_switch_status"), "1")) {
                            ExceptionReporter.setEnableNoWifi(this,true);
                        } else {
                            ExceptionReporter.setEnableNoWifi(this,false);
                        }
                    }

                    // Started after the switch update above, on AppFactory's executor.
                    ExceptionUploader.startUploadService(AppFactory.instance().getExecutor());
                }

            }

            @Override
            public void onDestroyed(Context apfContext) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Cancels by the id used in onCreated.
                    JobSchedulerManager.instance().cancel(EXCEPTION_JOB_ID);
                }

            }
        },true);


        //设置上传环境
        ExceptionReporter.setUploadHost(UploadEnv.PRODUCT);
    }

    /**
     * 上传带有traceID的错误日志
     */
    public static void uploadErrorWithTraceId(ExcLevel iLevel, String biz, int code, String description, Throwable pThrowable, String traceId){
        // Extras carry biz under "key" and the code, boxed as an Integer, under "key2".
        Map<String, Object> extrasMap = new HashMap<String, Object>();
        extrasMap.put("key", biz);
        extrasMap.put("key2", code);

        // The code becomes the error code string, for example 999 becomes "999", under the fixed
        // module "qc-maf".
        BusinessException businessException = new BusinessException("qc-maf", code + "", description);
        businessException.setLevel(iLevel);
        businessException.setErrorStack(pThrowable);
        businessException.setExtras(extrasMap);
        // A null or empty trace id leaves the exception's trace id unset.
        if (!TextUtils.isEmpty(traceId)) {
            businessException.setTraceId(traceId);
        }
        ExceptionReporter.reportException(businessException);
    }
}
