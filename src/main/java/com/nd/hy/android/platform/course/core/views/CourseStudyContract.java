/*
 * Pairs the course study screen's View with its Presenter. The View is a BaseView typed to this
 * Presenter and also acts as an OnPlatformDataListener and an ICourseStudyPolicy. The Presenter
 * requests action rules and catalogs, retries, and binds course info and catalogs.
 */
package com.nd.hy.android.platform.course.core.views;

import android.support.annotation.StringRes;

import com.nd.hy.android.platform.course.core.expand.listener.OnPlatformDataListener;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.views.base.BasePresenter;
import com.nd.hy.android.platform.course.core.views.base.BaseView;
import com.nd.hy.android.platform.course.core.views.common.ICourseStudyPolicy;

/**
 * 课程学习页契约
 */
public interface CourseStudyContract {
	
	public interface View extends BaseView<Presenter>, OnPlatformDataListener, ICourseStudyPolicy {
		
		void initCourseStudyExpander();
		
		void redirect(String studyUrl);
		
		void backPressed();

		void setReCreateFlag(boolean reCreate);

		void showLoading();

		void showContent();

		void showError(Throwable error);

		/**
		 * Redeclared from one of the extended interfaces, so a single implementation satisfies
		 * both contracts.
		 */
		@Override
		public void onCourseError(Throwable e);

		void showToast(String msg);

		void showToast(@StringRes int msg);

		void autoPlay(PlatformCourseInfo platformCourseInfo);
	}
	
	/**
	 * Every Presenter method returns void, so any result has to reach the screen through the
	 * View's methods.
	 */
	public interface Presenter extends BasePresenter {
		void requestActionRule(boolean clearCache);
		
		void requestCatalogs();
		
		void retry();

		void bindCourseInfo();

		void bindCatalogs();
	}
}
