/*
 * Drives a start/continue learning banner on a course page. Course and catalog updates are stored
 * in fields, and once onCreated has found the views, each update reruns refreshView. refreshView
 * decides whether the banner shows, which button is visible and which resource a click will open.
 * The registration status in the course extension data decides whether the learning entries
 * appear. On pads, a course without them instead gets a fragment from a data provider placed in a
 * container. Each button click logs analytics and then opens the last studied resource, or else
 * the first one.
 */
package com.nd.hy.android.course.plugins.expand;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.course.utils.CourseAnalyticsUtil;
import com.nd.hy.android.course.utils.CourseEnrollUtil;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.course.utils.UCManagerUtil;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.platform.course.core.expand.listener.OnResourceListener;
import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceStatus;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.service.store.UploadUrlProgressStore;
import com.nd.hy.android.platform.course.core.utils.CourseCoreAnalyticsUtil;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.ElePayUtil;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.velsavan.android.executor.pool.rx.SchedulerCompat;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

public class CourseContinuePlugin extends AbsCsPlugin {
	/**
	 * Latest course info. It stays null until the first onCourseUpdate, and refreshView hides the
	 * banner while it is null.
	 */
	private PlatformCourseInfo platformCourseInfo;
	private PlatformCatalog platformCatalog;
	private RelativeLayout mRlMain;
	private TextView mTvTitle;
	private TextView mTvStart;
	private TextView mTvContine;
	/**
	 * Both resources are chosen by refreshView and read by startStudy when a button is clicked.
	 */
	private PlatformResource firstStudyResource;
	private PlatformResource lastStudyResource;
	/**
	 * Set at the end of onCreated, after its own refreshView, so refreshData only redraws once the
	 * views exist.
	 */
	private boolean isAfterCreatd;
	/**
	 * Looked up only on pads and null on other devices, which is why the show methods check it
	 * before use.
	 */
	private FrameLayout flContainer;

	public CourseContinuePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
		super(pluginContext, pluginEntry);
	}

	@Override
	public void onCourseUpdate(PlatformCourseInfo platformCourseInfo) {
		super.onCourseUpdate(platformCourseInfo);
		this.platformCourseInfo = platformCourseInfo;
		refreshData();
	}

	@Override
	public void onCatalogUpdate(PlatformCatalog platformCatalog) {
		super.onCatalogUpdate(platformCatalog);
		this.platformCatalog = platformCatalog;
		// The catalog is posted on the event bus before the banner is refreshed, whether or not
		// the views exist yet.
		EventBus.postEvent("com.nd.sdp.android.e-course.catalogUpdate", platformCatalog);
		refreshData();
	}

	@Override
	public void onCreated() {
		super.onCreated();
		initView();
		setListener();
		refreshView();
		isAfterCreatd = true;
	}

	@Override
	public void onLoad() {
		super.onLoad();
	}

	@Override
	public void onUnLoad() {
		super.onUnLoad();
	}

	@Override
	public void onResourceAction(OnResourceListener.Action eventType, PlatformResource resource) {
		if (eventType == OnResourceListener.Action.OPEN) {
			// Opening a URL resource that is not finished fetches its progress from the network.
			// On success the plugin asks the bridge to refresh progress; errors are swallowed.
			if (resource.getType() == ResourceType.URL&&resource.getStatus() != ResourceStatus.FINISH) {
				UploadUrlProgressStore.get(platformCourseInfo.getCourseId(), resource.getResourceId()).network().subscribe(new Action1<String>() {
					@Override
					public void call(String videoProgress) {
						MethodBridgeUtil.refreshAfterProgress(true);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {

					}
				});
			}
		}

	}

	/**
	 * 埋点
	 */
	private void buryingPoint(String resId, int registStatus, int registType) {

		if (registStatus != 23 || registType == 1 || !UCManagerUtil.isUserLogin()) {
			CourseAnalyticsUtil.ele2CoursePreview(resId, platformCourseInfo.getCourseId());
		}
	}

	private void initView() {
		mRlMain = (RelativeLayout) findViewById(R.id.rl_main_course_continue);
		mTvTitle = (TextView) findViewById(R.id.tv_tittle_in_continue);
		mTvStart = (TextView) findViewById(R.id.course_tv_start_study);
		mTvContine = (TextView) findViewById(R.id.course_tv_continue_study);

		// On other devices flContainer stays null.
		if(CourseDeviceModeUtil.isPad()) {
			flContainer=(FrameLayout)findViewById(R.id.fl_container);
		}

	}

	private void setListener() {
		mTvStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CourseAnalyticsUtil.ele2CourseRecord(StringUtil.getAppContextString(R.string.ele_course_analy_start));
				CourseAnalyticsUtil.ele2CourseStartCourse(platformCourseInfo.getCourseId());
				// Only the start button sends this extra core analytics event; the continue button
				// does not.
				CourseCoreAnalyticsUtil.ele2CourseStartClick(platformCourseInfo.getCourseId());
				startStudy();
			}
		});

		mTvContine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CourseAnalyticsUtil.ele2CourseRecord(StringUtil.getAppContextString(R.string.ele_course_analy_continue));
				CourseAnalyticsUtil.ele2CourseContinueCourse(platformCourseInfo.getCourseId());
				startStudy();
			}
		});
	}


	/**
	 * 刷新界面
	 */
	private void refreshView() {

		// The banner is shown first, so each branch that returns leaves it visible. Any path that
		// reaches the end hides it.
		showMain();
		//是单课  不用显示
		if (platformCourseInfo == null || (!CourseDeviceModeUtil.isPad()&&platformCourseInfo.isSingleResource())) {
			hideMain();
			return;
		}
		if(isShowLearn(platformCourseInfo)) {

			if (platformCatalog != null) {
				Object lastStudyObj = platformCatalog.getExtData().get("courseCatalog_last_study_resource");
				Object firstStudyObj = platformCatalog.getExtData().get("courseCatalog_first_study_resource");

				//如果上次学习过的小节
				if (lastStudyObj != null) {

					lastStudyResource = (PlatformResource) lastStudyObj;
					mTvTitle.setText(StringUtil.getAppContextString(R.string.course_str_last_learn, lastStudyResource.getTitle()));
					showContineBtn();
					return;
				} else if (firstStudyObj != null) {
					firstStudyResource = (PlatformResource) firstStudyObj;
					// Clears a last resource kept from an earlier refresh, so startStudy opens the
					// first resource.
					lastStudyResource = null;
					mTvTitle.setText(R.string.course_str_job_start_tip);
					showStartBtn();
					return;
				}
			}
		}
		else{
			// On a pad, a course without learning entries stays visible while the fragment loads.
			// On a phone, it falls through and is hidden.
			if(CourseDeviceModeUtil.isPad()){
				getFreeFragment();
				return;
			}
		}

		hideMain();
	}

    /**
     * Status 20 always shows the learning entries. Status 0 shows them only when the registration
     * type is 1, and every other status returns false. For example, status 0 with type 2 gives
     * false. Both casts unbox, so a missing status, or a missing type under status 0, throws
     * NullPointerException.
     */
    private boolean isShowLearn(PlatformCourseInfo platformCourseInfo) {
        ExtendData extendData = platformCourseInfo.getExData();
        //学习状态
        int registStatus = (Integer) extendData.get("course_status_code");
        switch (registStatus) {
            case 0:
                int type = (Integer) extendData.get("course_regist_type");
                if (type == 1) {
                    return true;
                }
                break;
            case 20:
                return true;
            default:
                break;
        }
        return false;
    }

    private void refreshData() {
		// Updates before onCreated only store their data; onCreated then calls refreshView
		// directly.
		if (isAfterCreatd) {
			refreshView();
		}
	}


	private void showStartBtn() {
		mTvContine.setVisibility(View.GONE);
		mTvStart.setVisibility(View.VISIBLE);
		if(flContainer!=null){
			flContainer.setVisibility(View.GONE);

		}
	}

	private void showContineBtn() {
		mTvContine.setVisibility(View.VISIBLE);
		mTvStart.setVisibility(View.GONE);
		if(flContainer!=null){
			flContainer.setVisibility(View.GONE);

		}
	}


	private void showFreePayView() {
		mTvContine.setVisibility(View.GONE);
		mTvStart.setVisibility(View.GONE);
		if(flContainer!=null){
			flContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 开始学习
	 */
	private void startStudy() {
		//优先开启上次学习的
		PlatformResource sourceResource;
		// Fields keep values from earlier refreshes; the last studied one is cleared when the
		// start entry is shown.
		if (lastStudyResource != null) {
			sourceResource = lastStudyResource;
		} else {
			sourceResource = firstStudyResource;
		}
		// If the catalog never supplied either resource, a click opens nothing.
		if (sourceResource != null) {
			CourseEnrollUtil.openResourceIfCan(getContext(), platformCourseInfo, sourceResource);
		}
	}

	private void hideMain() {
		if (mRlMain != null) {
			mRlMain.setVisibility(View.GONE);
		}
	}


	private void showMain() {
		if (mRlMain != null) {
			mRlMain.setVisibility(View.VISIBLE);
		}
	}



	private void getFreeFragment() {

		// The data provider is fetched on an I/O thread, and a null provider is filtered out so
		// nothing else happens. The lookup and the fragment transaction then run on the main
		// thread.
		Observable
				.defer(new Func0<Observable<KvDataProviderBase>>() {
					@Override
					public Observable<KvDataProviderBase> call() {
						return Observable.just(ElePayUtil.getDataProvider());
					}
				})
				.filter(new Func1<KvDataProviderBase, Boolean>() {
					@Override
					public Boolean call(KvDataProviderBase kvDataProviderBase) {
						return kvDataProviderBase!=null;
					}
				})
				.subscribeOn(SchedulerCompat.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<KvDataProviderBase>() {
					@Override
					public void call(KvDataProviderBase dataProvider) {

						MapScriptable<String, Object> map = new MapScriptable<>();
						map.put("unit_id",platformCourseInfo.getCourseId());
						map.put("context",getContext());

						// Only a Fragment result is used, and it replaces whatever the container
						// held. The commit allows state loss, so it does not throw after the host
						// has saved its state. Buttons are hidden only after a commit has been
						// made.
						final Object freeInfo = dataProvider.getObject("ENROLL_GET_FREE_PAY_INFO", map);
						if (freeInfo instanceof Fragment) {
							Fragment fragment = (Fragment)freeInfo;
							FragmentManager fm = getFragmentManager();
							if (fm != null) {
								FragmentTransaction transaction = fm.beginTransaction();
								transaction.replace(R.id.fl_container, fragment);
								transaction.commitAllowingStateLoss();
								showFreePayView();

							}
						}
					}
				}, new Action1<Throwable>() {
					// Errors are swallowed, which leaves the views as refreshView last set them.
					@Override
					public void call(Throwable throwable) {

					}
				});
	}
}
