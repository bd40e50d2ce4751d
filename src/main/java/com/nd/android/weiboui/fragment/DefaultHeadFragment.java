/*
 * Shows the header of a microblog user's home page: background image, avatar, display name with an
 * optional business nickname, following and follower counts, a follow button and an optional
 * flower widget. onAttach reads the uid and decides whether the page is the user's own, and
 * onCreateView binds the views and registers listeners. refreshData starts UserInfoLoadTask, which
 * first publishes profile data for the header and name, then delivers counter data for the counts
 * and the follow button. Clicking the button runs FollowTask, guarded by followPending; its result
 * changes the shared counterInfo and sends a follow-changed broadcast. refreshData touches views,
 * so it expects onCreateView to have run.
 */
package com.nd.android.weiboui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.weibo.bean.relation.MicroblogIdol;
import com.nd.android.weibo.bean.user.MicroblogUserCounterInfo;
import com.nd.android.weibo.service.MicroblogServiceFactory;
import com.nd.android.weiboui.activity.MicroblogHomePageActivity;
import com.nd.android.weiboui.business.FriendshipUserManager;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.business.serviceExt.UserExt;
import com.nd.android.weiboui.task.WbAsyncTask;
import com.nd.android.weiboui.utils.common.NetUtil;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.common.WbCsUtils;
import com.nd.android.weiboui.utils.weibo.AvatarCacheUtil;
import com.nd.android.weiboui.utils.weibo.BroadcastHelper;
import com.nd.android.weiboui.utils.weibo.ErrMsgHelper;
import com.nd.android.weiboui.utils.weibo.OptimizeUtil;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.android.weiboui.utils.weibo.WeiboLogger;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.sdp.android.ucx.BusinessNickNameHelper;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.datalayer.manager.SdkManager;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.rbac.aspect.annotation.RbacCheck;
import com.nd.social.rbac.aspect.annotation.RbacUpdate;
import com.nd.social3.org.UserInfo;
import com.nd.weibo.GlobalSetting;
import com.nd.weibo.WeiboComponent;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

import utils.EventAspect;

public class DefaultHeadFragment extends Fragment implements View.OnClickListener,
		FriendshipUserManager.IUpdateFriendDataChange, IKvDataObserver {

	private Activity activity;
	private RelativeLayout headerContainer;
	private RelativeLayout flowerContainer;
	private ImageView backgroundImage;
	private View contentView;
	private View relationView;
	private ImageView avatarImage;
	private TextView nameText;
	private TextView followButton;
	private TextView followingText;
	private TextView followerText;
	
	/**
	 * Zero means no user has been chosen yet; resolveOwnership replaces zero with the logged-in
	 * uid.
	 */
	private long userId;
	private String userName;
	/**
	 * Null until UserInfoLoadTask finishes, and still null if that request fails or is skipped in
	 * guest mode; follow actions and friend-data callbacks edit it in place.
	 */
	private MicroblogUserCounterInfo counterInfo;
	/**
	 * Stops a second FollowTask from starting while one runs; set in getFollowAuthority and reset
	 * at the end of onFollowResult.
	 */
	private boolean followPending = false;
	private boolean isSelf = false;
	/**
	 * onCreateView sets it false, so the first refreshData builds the flower widget and sets it
	 * true; every later refreshData fires the flower count refresh event instead.
	 */
	private boolean flowerRefreshPending = true;
	/**
	 * Set from the user's "weibo_header_hide" extension; true only when that value parses to 1.
	 */
	private boolean contentHidden = false;
	/**
	 * Static, so it is computed once and shared by every instance: two fifths of the screen width,
	 * for example 1080 px gives 432 px.
	 */
	private static int headerHeight = -1;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		
		Bundle extras = getArguments();
		if (extras != null) {
			// A missing "uid" argument reads as 0, which resolveOwnership treats as the user's own
			// page.
			userId = extras.getLong("uid", 0L);
			resolveOwnership();
		}
	}

	/**
	 * Both 0 and the logged-in uid mark the page as the user's own, and userId is normalized to
	 * the logged-in uid. For example, with a logged-in uid of 42, both 0 and 42 give isSelf true
	 * and userId 42.
	 */
	private void resolveOwnership() {
		if (userId==GlobalSetting.getUid() || userId==0L) {
			isSelf = true;
			userId = GlobalSetting.getUid();
		} else {
			isSelf = false;
		}
	}

	/**
	 * Subclasses may supply another layout, but it must contain every view id looked up in
	 * onCreateView.
	 */
	protected int getLayoutResId() {
		return R.layout.weibo_list_header_homepage;
	}

	@RbacUpdate(componentIds = {"com.nd.social.weibo"})
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Registered on every page, whether own or not; onDestroyView unregisters it without any
		// condition.
		LocalBroadcastManager.getInstance(getActivity())
							 .registerReceiver(followChangedReceiver,
									 			new IntentFilter("microblog_eventbus_key_follow_changed"));
		
		View v = inflater.inflate(getLayoutResId(), container, false);
		headerContainer = (RelativeLayout) v.findViewById(R.id.rlContainer);
		flowerContainer = (RelativeLayout) v.findViewById(R.id.rlFlowerContainer);
		backgroundImage = (ImageView) v.findViewById(R.id.ivBackground);
		contentView = v.findViewById(R.id.rlContent);
		relationView = v.findViewById(R.id.llRelation);
		
		avatarImage = (ImageView) v.findViewById(R.id.ivAvatar);
		nameText = (TextView) v.findViewById(R.id.tvName);
		followButton = (TextView) v.findViewById(R.id.btFollow);
		followingText = (TextView) v.findViewById(R.id.tvFollowing);
		followerText = (TextView) v.findViewById(R.id.tvFollower);
		
		// flower necessary flags
		flowerRefreshPending = false;
		
		followingText.setOnClickListener(this);
		followerText.setOnClickListener(this);
		followButton.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		
		// Only the own page reacts to avatar changes, and only other users' pages watch friend
		// data. onDestroyView unregisters the avatar receiver under the same isSelf test, and
		// refreshData moves the registrations over if it changes isSelf after this point.
		if (isSelf) {
			LocalBroadcastManager.getInstance(activity)
								 .registerReceiver(avatarChangedReceiver,
										 			new IntentFilter("com.nd.android.weiboui.changeAvatar"));
		} else {
			FriendshipUserManager.Instance.addImFriendDataChangeObserver(this);
		}
		
		return v;
	}
	
	/**
	 * Runs after profile data is published. When hidden, both content views are removed and a
	 * MicroblogHomePageActivity host is told. When visible, the counts show 0 until counter data
	 * arrives, and the flower widget is added only into an empty container, so repeated calls
	 * never add it twice.
	 */
	private void updateContentVisibility() {
		if (contentHidden) {
			contentView.setVisibility(View.GONE);
			relationView.setVisibility(View.GONE);
			if (activity instanceof MicroblogHomePageActivity) {
				((MicroblogHomePageActivity) activity).onHeaderContentHidden();
			}
		} else {
			contentView.setVisibility(View.VISIBLE);
			relationView.setVisibility(View.VISIBLE);
			setFollowCounts(0, 0);

			if (!WeiboComponent.PROPERTY_HOMEPAGE_FLOWER_BUTTON_HIDE && !GlobalSetting.isGuestMode()
					&& flowerContainer.getChildCount() == 0) {
				addFlowerCircleView();	
			}
			ContentServiceAvatarManager.displayAvatar(userId, avatarImage, CsManager.CS_FILE_SIZE.SIZE_120);
		}
	}

	/**
	 * Asks the app factory synchronously for a flower widget for this uid and uses only the
	 * "widget" value of the first result. If that value is not a View, the container stays empty,
	 * so the next call tries again.
	 */
	private void addFlowerCircleView() {
		MapScriptable dataArgs = new MapScriptable();
		dataArgs.put("uid", userId);
		
		MapScriptable[] viewResult = AppFactory.instance().triggerEventSync(activity, "f_get_flower_circle_view", dataArgs);
		
		if (viewResult != null && viewResult.length > 0) {
			Object widget = viewResult[0].get("widget");
			if (widget instanceof View) {
				flowerContainer.addView((View) widget);
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(followChangedReceiver);
		// Mirrors the isSelf test used when the avatar receiver was registered.
		if (isSelf) {
			LocalBroadcastManager.getInstance(activity).unregisterReceiver(avatarChangedReceiver);
		}
		
        // Removes the nickname observers that onProgressUpdate adds for this uid.
        List<IKvDataProvider> providers = BusinessNickNameHelper.getBusinessNickNameProvider();
        if(providers!=null){
        	for(IKvDataProvider provider:providers){
        		provider.removeObserver(this);
        	}
        }
		// Called whether or not this fragment was added as a friend-data observer.
		FriendshipUserManager.Instance.removeImFriendDataChangeObserver(this);
	}
	
	/**
	 * Only a fragment that still has uid 0 takes the given uid. If that uid turns the page into
	 * the user's own after the view exists, the friend-data observer is swapped for the avatar
	 * receiver to match what onCreateView would have registered. Each call reloads user info, and
	 * the flower area is handled only when the content is visible and the user is not a guest.
	 */
	public void refreshData(long uid) {
		if (userId == 0L) {
			boolean wasSelf = isSelf;
			userId = uid;
			resolveOwnership();
			if (isSelf && !wasSelf && getView() != null) {
				FriendshipUserManager.Instance.removeImFriendDataChangeObserver(this);
				LocalBroadcastManager.getInstance(activity)
									 .registerReceiver(avatarChangedReceiver,
											 			new IntentFilter("com.nd.android.weiboui.changeAvatar"));
			}
		}
		
		// A new load task starts on every call, so overlapping calls can deliver results more than
		// once.
		WbAsyncTask.executeOnExecutor(new UserInfoLoadTask(), new Void[0]);
		
		if (!contentHidden && !GlobalSetting.isGuestMode()) {
			
			// True after the first refresh has built the widget, so later refreshes only ask for
			// the received count.
			if (flowerRefreshPending) {
				MapScriptable dataArgs = new MapScriptable();
				dataArgs.put("uid", userId);
				
				AppFactory.instance().triggerEvent(activity, "f_refresh_flower_receive_count", dataArgs);
			} else if (!WeiboComponent.PROPERTY_HOMEPAGE_FLOWER_BUTTON_HIDE) {
				if (flowerContainer.getChildCount() == 0) {
					addFlowerCircleView();
				}
				flowerRefreshPending = true;
			}
		}
	}
	
	/**
	 * Works in two stages: profile data is published as progress so the name and header appear
	 * first, then the page counters are returned to onPostExecute.
	 */
	private class UserInfoLoadTask extends WbAsyncTask<Void, UserInfo, MicroblogUserCounterInfo> {

		public UserInfoLoadTask() {
			super(activity);
		}

		@Override
		protected MicroblogUserCounterInfo doInBackground(Void... params) {
			UserInfo userInfo = UserExt.getUserFromUc(userId, false);
			
			if(userInfo == null){
				// A null user is only logged; it is still published, so the name falls back to the
				// uid.
				WeiboLogger.error("DefaultHeadFragment", "get cache user uid = " + userId);
			}
			
			publishProgress(userInfo);
			
			// Guests skip the counter request and return null, which leaves counterInfo null and,
			// in guest mode, shows no error toast.
			if (!GlobalSetting.isGuestMode()) {
				try {
					
					long orgId = GlobalSetting.getVirtualOrgId();
					long vOrgId = GlobalSetting.getVirtualVOrgId();
					return MicroblogServiceFactory.INSTANCE.getMicroblogUserService().getUserPageInfo(userId, orgId, vOrgId);
					
				} catch (DaoException e) {
					e.printStackTrace();
					// Kept in the task's exception field so onPostExecute can pass it on to
					// onUserInfoLoaded.
					mDaoException = e;
				}
			}
			return null;
		}
		
		@Override
		protected void onProgressUpdate(UserInfo... values) {
			super.onProgressUpdate(values);
			// Skips all view work once the host activity is gone or finishing.
			if (getActivity() == null || getActivity().isFinishing()) {
				return;
			}
			
			String userNickName = "";
			if (values != null) {
				UserInfo userInfo = values[0];
				if (userInfo != null) {
					Map<String, Object> exts = userInfo.getExtInfo();
					if (exts != null) {
						
						// A non-numeric value leaves hide at 0, so the content is shown; when the
						// key is absent, contentHidden keeps its earlier value.
						if (exts.containsKey("weibo_header_hide")) {
							int hide = 0;
							try {
								hide = Integer.parseInt((String)exts.get("weibo_header_hide"));
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
							contentHidden = hide == 1;
						}
						
						String headerImg = (String) exts.get("weibo_header_img");
						if (!TextUtils.isEmpty(headerImg)) {
							
							// Subclasses can return false to keep the layout's own header height.
							if (shouldResizeHeader()) {
								if (headerHeight == -1) {
									headerHeight = getActivity().getResources().getDisplayMetrics().widthPixels * 2 / 5;
								}
								ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
								// The existing layout params are changed in place, and only when
								// the height differs.
								if (params.height != headerHeight) {
									params.height = headerHeight;
								}
							}
							
							// Loads the 640-size version of the stored header image into the
							// background.
							ImageLoader.getInstance().displayImage(
									WbCsUtils.getDownloadUrl(headerImg, WbCsUtils.ImageSize.SIZE_640),
									backgroundImage, GlobalSetting.getHomepageCacheOpt());
						} else {
							backgroundImage.setImageResource(R.drawable.weibo_profile_bg);
						}
					}
					userNickName = UserAdapterHelper.getDisplayName(userInfo);
				}
			}
			
			// With no display name, the uid is shown instead, for example 10086 becomes "10086".
			if (TextUtils.isEmpty(userNickName)) {
				userNickName = ""+userId;
			}
			
			// The business nickname is appended directly to the display name; when it is
			// non-empty, setNickName applies span styling to the combined text.
			String businessNickName = BusinessNickNameHelper.getBusinessNickName(""+userId);
			String nickName = userNickName + businessNickName;

			if (TextUtils.isEmpty(businessNickName)) {
				nameText.setText(userNickName);
			} else {
				setNickName(nickName);
			}
			
			// Stored without the business nickname so onChange can rebuild the name when that
			// nickname changes.
			userName = userNickName;
			
	        List<IKvDataProvider> syncBusinessNickNameProviders = BusinessNickNameHelper.getBusinessNickNameProvider();
			if(syncBusinessNickNameProviders!=null){
				for(IKvDataProvider provider:syncBusinessNickNameProviders){
					// Each provider watches the key of this uid's decimal string; this
					// registration repeats on every progress update.
					provider.addObserver(""+userId, DefaultHeadFragment.this);
				}
			}
			
			// Runs last, after contentHidden has been read from the extensions.
			updateContentVisibility();
		}
		
		@Override
		protected void onPostExecute(MicroblogUserCounterInfo userPage) {
			super.onPostExecute(userPage);
			if (getActivity() != null && !getActivity().isFinishing()) {
				onUserInfoLoaded(userPage, mDaoException);
				OptimizeUtil.log("个人主页信息", mBeginTime);
			}
		}
	}
	
	protected boolean shouldResizeHeader() {
		return true;
	}

	/**
	 * Rebuilds the name from the stored userName plus the new business nickname, for example "Ann"
	 * and "Lead" give "AnnLead"; a null value is ignored.
	 */
	@Override
	public void onChange(KvDataProviderBase kvDataProviderBase,
			String key, String newValue) {
		WeiboLogger.info("DefaultHeadFragment", "回调uid的值为:"+key+"业务昵称的值为:"+newValue);
		if(newValue!=null){
			String nickName = userName + newValue;
			setNickName(nickName);
		}
	}

	@Override
	public void onUpdateViewByIMFriendData(long uid) {
		// Only acts for this page's user after counter data has loaded.
		if (uid == userId && counterInfo != null) {
			// Brings the local counter into line with the friendship cache, and changes it only
			// when the two differ: fans 10 and not followed, with the cache reporting a follow,
			// become followed with 11, and a repeated notice changes nothing.
			if (FriendshipUserManager.Instance.isMyFollow(userId)) {
				if (!counterInfo.isFollowed()) {
					counterInfo.setFollowed(true);
					counterInfo.setFansNum(counterInfo.getFansNum() + 1);
				}
			} else if (counterInfo.isFollowed()) {
				counterInfo.setFollowed(false);
				counterInfo.setFansNum(counterInfo.getFansNum() - 1);
			}
			// Passes false, so a sync never shows an error toast.
			updateFollowViews(false, null);
		}
	}

	/**
	 * Replaces counterInfo with the loaded data or with null, then updates the counts and button,
	 * showing an error when loading failed.
	 */
	protected void onUserInfoLoaded(MicroblogUserCounterInfo userPage, DaoException daoEx) {
		counterInfo = userPage;
		updateFollowViews(true, daoEx);
	}
	
	/**
	 * With data, it shows the real counts, and other users' pages show a follow or cancel label.
	 * Without data, other users' pages offer a follow button, and a toast reports the error unless
	 * this is a guest.
	 */
	private void updateFollowViews(boolean showErrMsg, DaoException daoEx){
		if (counterInfo != null) {
			setFollowCounts(counterInfo.getIdosNum(), counterInfo.getFansNum());
			if (!isSelf) {
				followButton.setVisibility(View.VISIBLE);
				if (!counterInfo.isFollowed()) {
					followButton.setText(R.string.weibo_following_ta);
				} else {
					followButton.setText(R.string.weibo_cancel_follow);
				}
			}
		} else {
			if (!isSelf) {
				followButton.setVisibility(View.VISIBLE);
				followButton.setText(R.string.weibo_following_ta);
			}
			if (showErrMsg && !GlobalSetting.isGuestMode()) {
				ToastUtils.display(activity, ErrMsgHelper.getDaoExceptionErrMsg(activity, daoEx));
			}
		}
	}

	private void setNickName(String nickName) {
		// The text fed to the span helper uses a height of 80% of the name text size, for example
		// 40 px becomes 32 px.
		int borderInPx = getActivity().getResources().getDimensionPixelSize(R.dimen.weibo_vip_margin);
		int mHeight = Math.round(nameText.getTextSize() * 0.8f);
		SpannableString spannableString = BusinessNickNameHelper.getBusinessNickNameSpannableString(getActivity(), nickName, borderInPx, mHeight);
		nameText.setText(spannableString);
	}
	
	/**
	 * Fills the two counts through WeiboUtil.getCmtCountString; the first value is for following
	 * and the second for followers.
	 */
	private void setFollowCounts(int follows, int follows2) {
		followingText.setText(String.format(getString(R.string.weibo_circle_persion_center_user_info_follow),
				WeiboUtil.getCmtCountString(follows)));
		followerText.setText(String.format(getString(R.string.weibo_circle_persion_center_user_info_fans),
				WeiboUtil.getCmtCountString(follows2)));
	}

	/**
	 * apply unfollow state when unfollow
	 */
	private void applyUnfollowState(){
		// The fan count is lowered only when it is positive, so 0 stays 0; the button label is
		// reset even when counterInfo is null.
		if (counterInfo != null) {
			counterInfo.setFollowed(false);
			if (counterInfo.getFansNum() > 0){
				counterInfo.setFansNum(counterInfo.getFansNum() - 1);
				followerText.setText(String.format(
						getString(R.string.weibo_fans_num), counterInfo.getFansNum()));
			}
		}
		followButton.setText(activity.getString((R.string.weibo_following_ta)));
	}

	/**
	 * apply follow state when follow
	 */
	private void applyFollowState() {
		// Does nothing when counterInfo is null or already marked as followed, so repeated
		// broadcasts add only one fan.
		if (counterInfo != null && !counterInfo.isFollowed()) {
			counterInfo.setFollowed(true);
			counterInfo.setFansNum(counterInfo.getFansNum() + 1);
			followButton.setText(activity.getString((R.string.weibo_unfollow)));
			followerText.setText(String.format(
					getString(R.string.weibo_fans_num), counterInfo.getFansNum()));
		}
	}

	// when follow or unfollow some one, the result is broadcast to each listener
	private BroadcastReceiver followChangedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("microblog_eventbus_key_follow_changed")) {
				// A user cannot follow their own page, so their own page ignores the broadcast.
				if (isSelf) {
					return;
				}
				// Reacts only when the friendship manager reports this user as followed.
				boolean isFollow = FriendshipUserManager.Instance.isMyFollow(userId);
				if(isFollow){//要判断这个人是不是我关注了
					applyFollowState();
				}
			}
		}// end onReceive(...)
	};

	private BroadcastReceiver avatarChangedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The small cached sizes are cleared before the 120 size is shown again, so the avatar
			// is fetched anew; the larger sizes are cleared afterwards.
			AvatarCacheUtil.clearAvatarCache(userId, CsManager.CS_FILE_SIZE.SIZE_80, CsManager.CS_FILE_SIZE.SIZE_120);
			if (avatarImage!=null) {
				ContentServiceAvatarManager.displayAvatar(userId, avatarImage, CsManager.CS_FILE_SIZE.SIZE_120);
			}
			if (activity instanceof MicroblogHomePageActivity) {
				((MicroblogHomePageActivity)activity).onAvatarChanged();
			}
			ToastUtils.display(SdkManager.sharedManager().getApp(), R.string.weibo_change_avatar_success);
			
			AvatarCacheUtil.clearAvatarCache(userId, CsManager.CS_FILE_SIZE.SIZE_160, CsManager.CS_FILE_SIZE.SIZE_240,
					CsManager.CS_FILE_SIZE.SIZE_320, CsManager.CS_FILE_SIZE.SIZE_640);
		}
	};
	
	/**
	 * Relation type 0 opens the following list and 1 opens the follower list; each opening is also
	 * recorded as an event.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tvFollowing) {
			WeiboActivityUtils.toRelationShipActivity(activity, 0, userId, 768);
			EventAspect.statisticsEvent(activity, "social_weibo_homepage_action_view_following", null);
		} else if (id == R.id.tvFollower) {
			WeiboActivityUtils.toRelationShipActivity(activity, 1, userId, 769);
			EventAspect.statisticsEvent(activity, "social_weibo_homepage_action_view_follower", null);
		} else if (id == R.id.btFollow) {
			getFollowAuthority();
		} else if (id == R.id.ivAvatar) {
			MapScriptable dataArgs = new MapScriptable();
			dataArgs.put("uid", userId);
			
			AppFactory.instance().triggerEvent(activity, "onClickPersonAvatar", dataArgs);
		}
	}

	@RbacCheck(code = "com.nd.social.weibo_interaction_follow", componentId = "com.nd.social.weibo")
	private void getFollowAuthority() {
		if (!followPending) {
			followPending = true;
			int type;
			if (counterInfo != null && counterInfo.isFollowed()){
				type = 0;
				EventAspect.statisticsEvent(activity, "social_weibo_homepage_action_unfollow", null);
			} else {
				type = 1;
				EventAspect.statisticsEvent(activity, "social_weibo_homepage_action_follow", null);
			}
			
			WbAsyncTask.executeOnExecutor(new FollowTask(type), new Void[0]);
		}
	}

	/**
	 * Sends the follow or unfollow request in the background, then updates the caches, the views
	 * and the toasts on the UI thread.
	 */
	private class FollowTask extends WbAsyncTask<Void, Void, Boolean> {

		//0:取消关注；1:关注
		private int followType = 0;
        
        public FollowTask(int followType) {
            super(getActivity());
            this.followType = followType;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return performFollowRequest(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onFollowResult(result);
        }

        /**
         * Succeeds when the service returns a non-null result, and also when the server reports
         * that the user is already in the target state (not followed for unfollow, followed for
         * follow). Any other error is kept in mDaoException for the failure message.
         */
        protected Boolean performFollowRequest(Void... params){
            boolean isCompleted = false;

            if (followType == 0) {
                try {
                    long orgId = GlobalSetting.getVirtualOrgId();
    			   	long vOrgId = GlobalSetting.getVirtualVOrgId();
                    MicroblogIdol unfollowResult = MicroblogManager.INSTANCE.getMicroblogFriendshipService()
                            .unfollowUser(userId, orgId, vOrgId);
                    if(unfollowResult != null) {
                        isCompleted = true;
                    }
                } catch (DaoException e) {
                    String errCode = ErrMsgHelper.getDaoExceptionErrCode(e);
                    if(errCode.equals("MBLOG_USER_NOT_FOLLOWED")) {//重复操作
                        isCompleted = true;
                    }else {
                        mDaoException = e;
                    }
                }
            }else if(followType == 1){
                try {
                    long orgId = GlobalSetting.getVirtualOrgId();
					long vorgId = GlobalSetting.getVirtualVOrgId();
                    MicroblogIdol fromFollowTobeResult = MicroblogManager.INSTANCE.getMicroblogFriendshipService()
                            .followUser2(userId, orgId, vorgId);
                    if(fromFollowTobeResult != null) {
                        isCompleted = true;
                    }
                } catch (DaoException e) {
                    String errCode = ErrMsgHelper.getDaoExceptionErrCode(e);
                    if(errCode.equals("MBLOG_USER_FOLLOWED")) {
                        isCompleted = true;
                    }else{
                        mDaoException = e;
                    }
                }
            }

            return isCompleted;
        }

        /**
         * Only the unfollow case changes the views here; the follow case updates the friendship
         * cache and broadcasts, but changes no view in this method. Both cases run after the cache
         * change and before the broadcast.
         */
        protected void onFollowResult(Boolean result) {

        	if (getActivity() == null){
        		return;
        	}

        	if(result) {
                mMsg = new StringBuilder();
                if(followType == 0){
                    
                    FriendshipUserManager.Instance.deleteCache(userId);
                    BroadcastHelper.sendFollowChangedBroadCast(getActivity());
                    
                    applyUnfollowState();
                    mMsg.append(getString(R.string.weibo_unfollow_success));
                }else if(followType == 1){
                    
                    FriendshipUserManager.Instance.updateCache(userId);
                    BroadcastHelper.sendFollowChangedBroadCast(getActivity());
                    
                    mMsg.append(getString(R.string.weibo_follow_success));
                }
                ToastUtils.display(activity, mMsg.toString());
            }else if(!NetUtil.isNetValid(activity)){
                ToastUtils.display(activity, R.string.weibo_net_warn_no_network);
            }else{
                ToastUtils.display(activity, ErrMsgHelper.getDaoExceptionErrMsg(activity, mDaoException));
            }
        	
        	// Frees the guard so the button can start another request.
        	followPending = false;
        	OptimizeUtil.log(followType == 0 ? "取消关注" : "关注", mBeginTime);
        	
        }

	}

}
