/*
 * Supplies, through a Dagger module, the course study policy used by the course catalog. The
 * policy picks the resource row layout for phone or pad, builds resource rows with its own view
 * holder, and opens exercise resources through component launches that carry note and source data.
 * The view holder shows score and star views only in VR learning mode, describes video lengths for
 * accessibility, tints rows on pads, and sends analytics before an enrollment-checked open on
 * click. Course info comes either from the method bridge or from a course study expander cached in
 * a static weak reference that all holders share.
 */
package com.nd.hy.android.course.inject;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.course.model.BizCmpParam;
import com.nd.hy.android.course.model.NoteOtherData;
import com.nd.hy.android.course.utils.CmpLaunchUtil;
import com.nd.hy.android.course.utils.CourseEnrollUtil;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.course.utils.ExamBusinessUtil;
import com.nd.hy.android.course.utils.ExperienceUtil;
import com.nd.hy.android.course.widget.RatingView;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.platform.course.core.expand.CourseStudyExpander;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceStatus;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.utils.BizViewUtil;
import com.nd.hy.android.platform.course.core.utils.CourseCoreAnalyticsUtil;
import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;
import com.nd.hy.android.platform.course.core.views.common.ICourseStudyPolicy;
import com.nd.hy.android.platform.course.core.views.common.ItemType;
import com.nd.hy.android.platform.course.core.views.common.NoteUtil;
import com.nd.hy.android.platform.course.core.views.common.SimpleCourseStudyPolicy;
import com.nd.hy.android.platform.course.core.views.content.BaseStudyViewHolder;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import dagger.Provides;

import java.lang.ref.WeakReference;
import java.util.Map;

@dagger.Module
public class ECourseViewModule {
	public ECourseViewModule() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Provides
	public ICourseStudyPolicy provideViewPolicy() {
		return new ECourseStudyPolicy();
	}

	public static class ECourseStudyPolicy extends SimpleCourseStudyPolicy {
		/**
		 * Shared by every view holder and filled lazily by getPlatformCourseInfo; because the
		 * reference is weak, the expander can be collected, and the next lookup then resolves it
		 * again.
		 */
		public static transient WeakReference<CourseStudyExpander> mCourseStudyExpanderWeakRef;

		public ECourseStudyPolicy() {
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public int getItemLayoutId(ItemType type) {
			// Only resource rows get a layout chosen by device mode; every other item type falls
			// back to the parent policy.
			if (type == ItemType.RESOURCE) {
				return CourseDeviceModeUtil.isPad() ? R.layout.pad_course_list_item_study_res
						: R.layout.course_list_item_study_res;
			}
			return super.getItemLayoutId(type);
		}

		@Override
		public BaseStudyViewHolder getViewHolderFromType(View view, ItemType type) {
			if (type == ItemType.RESOURCE) {
				// Only the lowest bit of the visibility flag decides the divider, so a flag of 3
				// passes true and a flag of 2 passes false.
				return new CourseResourceViewHolder(view, (mCatalogVisibleFlag & 1) == 1);
			}

			return super.getViewHolderFromType(view, type);
		}

		/**
		 * Handles only exercise and NDR exercise resources, returning true once a launch is
		 * started; every other type returns false with nothing done. The course info from the
		 * bridge is used without a null check, so it must be available whenever an exercise is
		 * opened.
		 */
		@Override
		public boolean openUnsupportedResource(FragmentActivity context, PlatformResource resource) {
			boolean result = false;

			if (resource.getType() == ResourceType.EXERCISE || resource.getType() == ResourceType.NDR_EXERCISE) {
				PlatformCourseInfo courseInfo = (PlatformCourseInfo) MethodBridge
						.call("com.nd.hy.android.platform.course.GetCourseInfo");
				String courseId = courseInfo.getCourseId();
				String resourceId = resource.getResourceId();
				// The note parameter carries the course, a resource note target id, titles, the
				// original type and a context id derived from the course info; it is passed on
				// only when notes are enabled.
				BizCmpParam bizCmpParam = new BizCmpParam(courseId,
						NoteUtil.formatTagetId(new NoteUtil.Target(NoteUtil.TargetType.RESOURCE, resource.getType()),
								resourceId),
						resource.getTitle(), resourceId, resource.getOriginalType(),
						NoteUtil.getContextId(courseInfo));
				NoteOtherData noteOtherData = new NoteOtherData();
				noteOtherData.setResourceName(resource.getTitle());

				String unitId = (String) courseInfo.getExData().get("unit_id", String.class);
				String sourceValue = (String) resource.getExData().get("source_value", String.class);
				String sourceLabel = (String) resource.getExData().get("source_label", String.class);
				// An empty source value also clears the label. With course c1, unit u1, resource
				// r1 and no source value, the value built next is
				// course:c1.cloud_course:u1.exercise:r1; a non-empty source value is appended
				// directly after the unit id.
				if (TextUtils.isEmpty(sourceValue)) {
					sourceValue = "";
					sourceLabel = "";
				}
				// 习题来源（课程）字符串
				sourceValue = "course:" + courseId + "." + "cloud_course:" + unitId + sourceValue + "." + "exercise:"
						+ resourceId;
				// The label follows the same order: course title Math, an empty label and resource
				// Quiz give Math > Quiz.
				sourceLabel = courseInfo.getTitle() + sourceLabel + " > " + resource.getTitle();// 课程
																								// >
																								// 单元
				// >
				// 习题
				if (resource.getLocation() == -1) {
					// A location of -1 opens the exercise preparation screen. When the course's
					// biz view config enables notes, the course note component and its data are
					// added; otherwise they are passed as null.
					if (BizViewUtil.noteEnabled(getBizViewConfig(courseInfo))) {
						CmpLaunchUtil.cmpLaunchExercisePreparation(context, resource.getResourceId(),
								courseInfo.getCourseId(), resource.getType(),
								"cmp://com.nd.sdp.component.elearning-course/course_note", bizCmpParam, noteOtherData,
								"course", sourceValue, sourceLabel);
					} else {
						CmpLaunchUtil.cmpLaunchExercisePreparation(context, resource.getResourceId(),
								courseInfo.getCourseId(), resource.getType(), null, null, null, "course", sourceValue,
								sourceLabel);
					}
				} else {
					// Any other location opens the response screen at that location, with the same
					// note choice, and then reports an exercise start event carrying the exercise
					// and course ids; the preparation branch sends no such event.
					if (BizViewUtil.noteEnabled(getBizViewConfig(courseInfo))) {
						CmpLaunchUtil.cmpLaunchExerciseResponse(context, resource.getResourceId(), resource.getType(),
								resource.getLocation(), "cmp://com.nd.sdp.component.elearning-course/course_note",
								bizCmpParam, noteOtherData, "course", sourceValue, sourceLabel);
					} else {
						CmpLaunchUtil.cmpLaunchExerciseResponse(context, resource.getResourceId(), resource.getType(),
								resource.getLocation(), null, null, null, "course", sourceValue, sourceLabel);
					}
					// 埋点
					MapScriptable param = new MapScriptable();
					param.put("EXERCISE_ID", resourceId);
					param.put("CUSTOM_DATA", courseId);
					AppFactory.instance().triggerEvent(context, "ele.measure.ON_EXERCISE_START", param);

				}
				result = true;
			}

			return result;
		}

		private Map<String, Map> getBizViewConfig(PlatformCourseInfo courseInfo) {
			// Returns null for a null course, in which case noteEnabled receives a null config.
			return (Map<String, Map>) (courseInfo != null ? courseInfo.getExData().get("biz_view_config") : null);
		}

		/**
		 * Resource row holder whose score, star and unit views exist only after onBindView
		 * inflates the stub in VR learning mode. onPopulateView touches them under the same check,
		 * so the mode must not change between binding and populating.
		 */
		public static class CourseResourceViewHolder extends ResourceViewHolder {
			// 展示VR资源的分数和星级
			ViewStub mVsStarScore;
			RatingView mRvStar;
			TextView mTvScore;
			TextView mTvScoreUnit;

			TextView mTvLength;

			public CourseResourceViewHolder(View itemView, boolean flagDivider) {
				super(itemView, flagDivider);
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onBindView(View view) {
				super.onBindView(view);

				mVsStarScore = (ViewStub) view.findViewById(R.id.vs_star_score);
				mTvLength = (TextView) view.findViewById(R.id.tv_catalog_length);

				// 仅VR学习模式下展示分数和星级
				if (CourseLaunchUtil.isVrLanLearn()) {
					// Inflating replaces the stub in the view hierarchy, so it works only once per
					// row view. The inflated views are then looked up from the row, and the rating
					// view is disabled so it only displays.
					mVsStarScore.inflate();

					mRvStar = (RatingView) view.findViewById(R.id.rv_star);
					mTvScore = (TextView) view.findViewById(R.id.tv_score);
					mTvScoreUnit = (TextView) view.findViewById(R.id.tv_score_unit);
					mRvStar.setEnabled(false);
				}
			}

			@Override
			public void onPopulateView(int position, CatalogListItem<PlatformResource> data) {
				super.onPopulateView(position, data);

				PlatformResource resource = data.getData();
				if (resource.getType() == ResourceType.VIDEO || resource.getType() == ResourceType.NDR_VIDEO) {
					// Video rows describe their length for accessibility with the duration
					// formatted by the exam utility.
					mTvLength.setContentDescription(ExamBusinessUtil.formatRemainTime(resource.getDuration()));
				}

				// VR目录项
				if (CourseLaunchUtil.isVrLanLearn()) {
					// 显示分数和星级都需要满足一定的条件
					PlatformCourseInfo courseInfo = getPlatformCourseInfo();
					// Missing status or register type keys default to -1. Scores show for status
					// 20, or for status 0 with register type 1; status 0 with type -1 hides them.
					if (courseInfo != null) {
						int status_code = -1;
						if (courseInfo.getExData().containsKey("course_status_code")) {
							status_code = (int) courseInfo.getExData().get("course_status_code");
						}
						int course_regist_type = -1;
						if (courseInfo.getExData().containsKey("course_regist_type")) {
							course_regist_type = (int) courseInfo.getExData().get("course_regist_type");
						}
						if (status_code == 20 || (status_code == 0 && course_regist_type == 1)) {
							mTvScore.setVisibility(View.VISIBLE);
							mRvStar.setVisibility(View.VISIBLE);
							mTvScoreUnit.setVisibility(View.VISIBLE);

							ExtendData resExData = data.getData().getExData();
							// A missing star or score defaults to 0, so such a resource shows a
							// score of 0 and a rating of 0.
							int star = 0;
							int score = 0;
							if (resExData.containsKey("star")) {
								star = (int) resExData.get("star");
							}
							if (resExData.containsKey("score")) {
								score = (int) resExData.get("score");
							}
							mTvScore.setText("" + score);
							mRvStar.setRating(star);
						} else {
							// 非已报名课程，不显示分数和星级
							mTvScore.setVisibility(View.INVISIBLE);
							// INVISIBLE rather than GONE keeps the space of the hidden views, so
							// rows line up whether scores show or not.
							mRvStar.setVisibility(View.INVISIBLE);
							mTvScoreUnit.setVisibility(View.INVISIBLE);
						}
					} else {
						// 非已报名课程，不显示分数和星级
						mTvScore.setVisibility(View.INVISIBLE);
						mRvStar.setVisibility(View.INVISIBLE);
						mTvScoreUnit.setVisibility(View.INVISIBLE);
					}
				}

				// On pads the divider is hidden and the type icon is tinted white when the row is
				// selected and black otherwise; on all devices the length text follows the
				// selected state.
				if (CourseDeviceModeUtil.isPad()) {
					mDivider.setVisibility(View.INVISIBLE);
				}

				if (mTvLength != null) {
					mTvLength.setSelected(mIsSelected);
				}
				if (CourseDeviceModeUtil.isPad() && mIvResourceType != null) {
					int textColor;
					textColor = mIsSelected ? mIvResourceType.getContext().getResources()
							.getColor(R.color.e_course_color_ffffff) : mIvResourceType.getContext().getResources()
							.getColor(R.color.e_course_color_000000);
					mIvResourceType.setColorFilter(textColor);
				}

			}

			/**
			 * Runs the parent's status display first, then replaces it with the free experience
			 * label when course info is found, the resource can be experienced and it is not
			 * locked; otherwise the parent's result stays.
			 */
			@Override
			protected void refreshResCommonShow(TextView tvResCommonStatus, PlatformResource resource) {
				super.refreshResCommonShow(tvResCommonStatus, resource);
				PlatformCourseInfo courseInfo = getPlatformCourseInfo();
				// 未解锁的资源无需提示
				if (courseInfo != null && ExperienceUtil.isCanExperience(resource, courseInfo)
						&& resource.getStatus() != ResourceStatus.LOCK) {
					tvResCommonStatus.setVisibility(View.VISIBLE);
					tvResCommonStatus.setText(R.string.ele_course_free_expercience);
				}
			}

			/**
			 * Resolves the expander only when none is cached or the cached one was collected. The
			 * bridge gives the expander, whose app id locates its plugin application, and the
			 * plugin context is stored in the shared weak reference. A null on that path raises a
			 * NullPointerException, which is logged and leaves the reference unchanged, so the
			 * method returns null and the next call tries again.
			 */
			private PlatformCourseInfo getPlatformCourseInfo() {
				if (mCourseStudyExpanderWeakRef == null || mCourseStudyExpanderWeakRef.get() == null) {
					try {
						CourseStudyExpander courseStudyExpander = (CourseStudyExpander) MethodBridge
								.call("com.nd.hy.android.platform.course.getCourseStudyExpander");
						PluginApplication<CourseStudyExpander> mCourseStudyExpander = PluginServices.getInstance()
								.getPluginApplication(courseStudyExpander.getAppId());
						if (mCourseStudyExpander != null) {
							mCourseStudyExpanderWeakRef = new WeakReference<>((CourseStudyExpander) mCourseStudyExpander
									.getPluginContext().get());
						}
					} catch (NullPointerException e) {
						Log.d("EModule getCourseInfo", "NullPointerException");
					}
				}
				return (mCourseStudyExpanderWeakRef != null) && (mCourseStudyExpanderWeakRef.get() != null) ? mCourseStudyExpanderWeakRef
						.get().getPlatformCourseInfo() : null;
			}

			@Override
			public void onClick(View v) {
				super.onClick(v);
				// The root view's tag carries the catalog item; a row without an item or resource
				// does nothing beyond the parent's click handling.
				CatalogListItem<PlatformResource> catalogItem = (CatalogListItem<PlatformResource>) mRootView.getTag();
				if (catalogItem == null) {
					return;
				}

				PlatformResource platformResource = catalogItem.getData();
				if (platformResource == null) {
					return;
				}

				PlatformCourseInfo platformCourseInfo = (PlatformCourseInfo) MethodBridge
						.call("com.nd.hy.android.platform.course.GetCourseInfo");
				// Analytics are sent only when course info is present, but the enrollment check
				// below runs even when it is null.
				if (platformCourseInfo != null) {
					String resId = platformResource.getResourceId();
					String resName = platformResource.getSubTitle();
					CourseCoreAnalyticsUtil.ele2CourseSection(platformCourseInfo.getCourseId(), resId, resName);
				}

				// 报名检测以及处理
				CourseEnrollUtil.openResourceIfCan(mRootView.getContext(), platformCourseInfo, platformResource);
			}

		}
	}

}
