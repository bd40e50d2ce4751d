/*
 * Presenter for editing a group invitation. It sizes photo-picker and recorder settings from the
 * tiles already on the view's platter, and turns picked or recorded media into upload tiles. On
 * submit it waits for every tile upload to finish, then sends the text, image dentry IDs,
 * video/thumbnail ID pairs, policy and days for the group. The constructor resolves the group from
 * the local cache. init registers two group observers and destroy removes them, unsubscribes both
 * running stages and clears the view. Two subscription fields track the upload stage and the
 * submit stage, and a new edit starts only while the upload field is null.
 */
package com.nd.module_im.group.invitation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.nd.android.coresdk.common.tools.FilePathManager;
import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.android.social.mediaRecorder.internal.RecorderOption;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.invitation.platter.IInvatitionBusiness;
import com.nd.module_im.group.invitation.platter.InvitationImageTile;
import com.nd.module_im.group.invitation.platter.InvitationVideoTile;
import com.nd.module_im.group.invitation.platter.InvitationViewType;
import com.nd.module_im.group.invitation.platter.SourceType;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseThumbTile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTransmittableTile;
import com.nd.sdp.im.transmit.interceptor.IInterceptorCallback;
import com.nd.sdp.im.transmit.interceptor.InterceptOptionsBuilder;
import com.nd.sdp.im.transmit.interceptor.TransmitInterceptManager;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.invitation.Invitation;
import nd.sdp.android.im.sdk.group.invitation.InvitationVideo;
import nd.sdp.android.im.sdk.group.invitation.ModifyInvitationParam;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements the edit presenter contract; all view access goes through mView, which is null only
 * after destroy.
 */
public class GroupInvitationEditPresenterImpl implements IGroupInvitationEditPresenter{

    @Override
    public PickerConfig getImagePickerConfig(int maxFileCount, int maxVideoCount) {
        PickerConfig config;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2){
            //4.3以上
            //获取已经存在的视频	tile
            List<BaseTile> listExistedVideo= mView.getPlatter().getExistedTiles(InvitationViewType.Video.getTileClass());
            //获取所有tile
            List<BaseTile> listAll = mView.getPlatter().getAllTiles();
            if(listExistedVideo == null || listExistedVideo.isEmpty()){
            	//还没视频,可以选择
                config = getImagePickerWithVideo(listAll,maxFileCount,maxVideoCount);
            }else{
            	//已经有视频了
                config = getImagePickerWithoutVideo(listAll,maxFileCount);
            }
        }else{
        	//4.3以下
        	List<BaseTile> listAll = mView.getPlatter().getAllTiles();
        	config = getImagePickerOnlyImage(listAll,maxFileCount);
        }
        return config;
    }

    @Override
    public RecorderOption getVideoRecordConfig() {
    	// Records between 3 and 30 units of duration, matching the inline "3s" note;
    	// setIsExactly(false) keeps the frame uncropped.
    	RecorderOption re = new RecorderOption(480,320);
    	re.setIsExactly(false);	//不消减多余部分
    	re.setMaxVideoDuration(30);
    	re.setMinVideoDuration(3);	//3s
    	re.setVideoOutputPath("");
    	re.setVideoThumbPath("");
    	return re;
    }
    
    @Override
    public void init() {
        MyGroups.getInstance().addGroupChangedObserver(mGroupChageObserver);
        MyGroups.getInstance().addGroupMemberChangedObserver(mGroupMemberChageObserver);
    }
    
    /**
     * 4.3以下，只能选择图片
     */
    private PickerConfig getImagePickerOnlyImage(List<BaseTile> listAll,int maxFileCount){
        // localImages stays null when the platter is empty, so the picker then gets no
        // preselection.
        ArrayList<String> localImages = null;
        List<BaseTile> csTiles = new ArrayList<BaseTile>();
        List<BaseTile> recordTiles = new ArrayList<BaseTile>();
        if(listAll !=null && !listAll.isEmpty()){
	    	localImages= new ArrayList<String>();
	    	for(BaseTile tile:listAll){
	    	    // Every platter tile must implement IInvatitionBusiness, or this cast throws
	    	    // ClassCastException.
	    	    if (((IInvatitionBusiness)tile).getSourceType()== SourceType.FromPicker){
	    	        // Picker tiles are not counted against the limit because they are handed back
	    	        // to the picker as already chosen.
	    	        localImages.add(((BaseThumbTile)tile).getLocalUri().toString());
	            }
	            else if(((IInvatitionBusiness)tile).getSourceType()==SourceType.FromContentService){
	                csTiles.add(tile);
	            }else if(((IInvatitionBusiness)tile).getSourceType()==SourceType.FromRecord){
	                recordTiles.add(tile);
	            }
	    	}
    	}
    	int nTotalCount=maxFileCount;
        // Only content-service and recorded tiles use up slots, e.g. max 9 with 2 content-service
        // tiles and 1 recorded tile leaves 6 for the picker.
        nTotalCount = nTotalCount -csTiles.size() -recordTiles.size();
    	return generateConfigOnlyImage(nTotalCount,false,true, localImages);
    }

    /**
     * 4.3以上，已经添加视频
     */
    private PickerConfig getImagePickerWithoutVideo(List<BaseTile> listAll,int maxFileCount){
        // Same sorting as the image-only path, but the picker stays in video mode with a video
        // limit of 0.
        ArrayList<String> localImages = null;
        List<BaseTile> csTiles = new ArrayList<BaseTile>();
        List<BaseTile> recordTiles = new ArrayList<BaseTile>();
        if(listAll !=null && !listAll.isEmpty()){
            localImages= new ArrayList<String>();
            for(BaseTile tile:listAll){
                if (((IInvatitionBusiness)tile).getSourceType()== SourceType.FromPicker){
                    localImages.add(((BaseTransmittableTile)tile).getLocalUri().toString());
                }
                else if(((IInvatitionBusiness)tile).getSourceType()==SourceType.FromContentService){
                    csTiles.add(tile);
                }else if(((IInvatitionBusiness)tile).getSourceType()==SourceType.FromRecord){
                    recordTiles.add(tile);
                }
            }
        }
        int nTotalCount=maxFileCount;
        // Content-service and recorded tiles both reduce the remaining count, as in the image-only
        // path.
        nTotalCount = nTotalCount -csTiles.size() -recordTiles.size();
        return generateConfigWithOutVideo(nTotalCount,false,true, localImages);
    }
    
    /**
     * 4.3以上	，没有视频
     */
    private PickerConfig getImagePickerWithVideo(List<BaseTile> listAll,int maxFileCount,int videoMaxCount){
        // Recorded tiles are not collected or subtracted here; the caller takes this path only
        // when the platter reports no existing video tile.
        ArrayList<String> localImages = null;
        List<BaseTile> csTiles = new ArrayList<BaseTile>();
        if(listAll !=null && !listAll.isEmpty()){
            localImages= new ArrayList<String>();
            for(BaseTile tile:listAll){
                if (((IInvatitionBusiness)tile).getSourceType()== SourceType.FromPicker){
                    localImages.add(((BaseTransmittableTile)tile).getLocalUri().toString());
                }
                else if(((IInvatitionBusiness)tile).getSourceType()==SourceType.FromContentService){
                    csTiles.add(tile);
                }
            }
        }
        int nTotalCount=maxFileCount;
        // Example: max 9 with 3 content-service tiles passes 6 as the overall count and
        // videoMaxCount separately.
        nTotalCount = nTotalCount -csTiles.size();
        return generateConfigWithVideo(nTotalCount,videoMaxCount,false,true, localImages);
    }
    
    private PickerConfig generateConfigOnlyImage(int maxImageCount,boolean needOriginal,boolean isSelectImagesOriginal,ArrayList<String> selectedImages){
    	// setVideo(false) restricts the picker to images; original-quality selection is on, the
    	// original toggle is off.
    	return new PickerConfig.Builder().setMaxCount(maxImageCount)
                .setChooseImages(selectedImages).setNeedOriginal(needOriginal).setSelectImagesOriginal(isSelectImagesOriginal)
                .setDoneTextRes(R.string.picker_choose).setVideo(false).build();
    }
    
    private PickerConfig generateConfigWithOutVideo(int maxImageCount,boolean needOriginal,boolean isSelectImagesOriginal,ArrayList<String> selectedMedias){
        // setVideoMaxCount(0) with video mode on blocks further videos while still using the media
        // picker layout.
        return new PickerConfig.Builder().setMaxCount(maxImageCount).setVideoMaxCount(0)
                .setChooseImages(selectedMedias).setNeedOriginal(needOriginal).setSelectImagesOriginal(isSelectImagesOriginal)
                .setDoneTextRes(R.string.picker_choose).setVideo(true).build();
    }
    
    private PickerConfig generateConfigWithVideo(int maxTotalCount,int videoMaxCount,boolean needOriginal,boolean isSelectImagesOriginal,ArrayList<String> selectedMedias){
        // The remaining slot count goes to setMaxCount and the separate video cap to
        // setVideoMaxCount.
        return new PickerConfig.Builder().setMaxCount(maxTotalCount).setVideoMaxCount(videoMaxCount)
                .setChooseImages(selectedMedias).setNeedOriginal(needOriginal).setSelectImagesOriginal(isSelectImagesOriginal)
                .setDoneTextRes(R.string.picker_choose).setVideo(true).build();
    }

    private void doUploadFile(){
        // Fresh lists per call, final so the anonymous subscriber can fill them once uploads
        // finish.
        final List<String> dentryIds = new ArrayList<>();
        final List<InvitationVideo> videos = new ArrayList<>();

        //所有的文件都上传完毕回调
        mSubUploadFile = mView.getPlatter().getUploadTileCompletedObservable()
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UploadProgress>() {
            @Override
            public void onCompleted() {
                // Clearing the field lets doModifyInvitation start again, since it only runs while
                // mSubUploadFile is null.
                if(mSubUploadFile != null){
                    mSubUploadFile.unsubscribe();
                    mSubUploadFile = null;
                }
                // After destroy mView is null, so finished uploads are not submitted.
                if (mView != null) {
                    List<BaseTile> list = mView.getPlatter().getAllTiles();
                    if (list != null && list.size() > 0) {
                        for (BaseTile tile:list) {
                            // IDs are gathered in platter order; each video tile yields a pair of
                            // its own dentry ID and its thumbnail file's dentry ID.
                            if(tile instanceof InvitationImageTile){
                                dentryIds.add(((InvitationImageTile) tile).getDentryID());
                            }else if(tile instanceof InvitationVideoTile){
                                InvitationVideo video = new InvitationVideo();
                                video.setVideo(((InvitationVideoTile) tile).getDentryID());
                                video.setImg(((InvitationVideoTile) tile).getThumbFile().getDentryID());
                                videos.add(video);
                            }
                        }
                    }
                    // Text, policy and days are read from the view at completion time, not when
                    // the edit was started.
                    doSubmitInvitation(mView.getText(),dentryIds,videos,mView.getPolicy(),mView.getDays());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On upload failure the field is reset so the user can retry, and the dialog shown
                // by doModifyInvitation is hidden.
                if(mSubUploadFile != null){
                    mSubUploadFile.unsubscribe();
                    mSubUploadFile = null;
                }
                TransportLogUtils.printInvokeStacks();
                e.printStackTrace();
                if(mView != null){
                    mView.hideDialog();
                    mView.editInvitationFail(e);
                }
            }

            @Override
            public void onNext(UploadProgress uploadProgress) {

            }
        });
    }

    /**
     * Second stage: runs the blocking modify call on the network scheduler and reports to the view
     * on the main thread.
     */
    private void doSubmitInvitation(String text, List<String> images,List<InvitationVideo> videos,String policy,int days){
        final ModifyInvitationParam modifyInvitationParam = new ModifyInvitationParam();
        modifyInvitationParam.setText(text);
        modifyInvitationParam.setImages(images);
        modifyInvitationParam.setVideos(videos);
        modifyInvitationParam.setPolicy(policy);
        modifyInvitationParam.setDays(days);

        mSupUploadInvitation = Observable.create(new Observable.OnSubscribe<Invitation>() {
            @Override
            public void call(Subscriber<? super Invitation> subscriber) {
                try {
                    // Uses the gid of the group resolved in the constructor; any exception is
                    // routed to onError instead of escaping.
                    Invitation invitation = InvitationUtils.modifyInvitation(modifyInvitationParam, mGroup.getGid());
                    subscriber.onNext(invitation);
                    subscriber.onCompleted();;
                } catch (Exception e) {
                    subscriber.onError(e);;
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Invitation>() {
                    @Override
                    public void onCompleted() {
                        // onNext has already run and reported success before this clears the
                        // submit subscription.
                        if(mSupUploadInvitation != null){
                            mSupUploadInvitation.unsubscribe();
                            mSupUploadInvitation = null;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed submit hides the dialog and reports the error; the upload
                        // subscription was already cleared, so a retry uploads again.
                        if(mSupUploadInvitation != null){
                            mSupUploadInvitation.unsubscribe();
                            mSupUploadInvitation = null;
                        }
                        if(mView != null){
                            mView.hideDialog();
                            mView.editInvitationFail(e);
                        }
                    }

                    @Override
                    public void onNext(Invitation pInvitation) {
                        // Success hides the dialog and passes the server's returned Invitation to
                        // the view.
                        if(mView != null){
                            mView.hideDialog();
                            mView.editInvitationSuccess(pInvitation);
                        }
                    }
                });
    }

    /**
     * Returns true as soon as any video tile is found on the platter, which decides whether the
     * transmit interceptor is consulted.
     */
    private boolean isNeedIntercept(){
        List<BaseTile> allTiles = mView.getPlatter().getAllTiles();
        for(BaseTile tile: allTiles){
            if(tile instanceof InvitationVideoTile){
                return true;
            }
        }
        return false;
    }

    @Override
    public void modifyInvitation() {
        // With a video present, TransmitInterceptManager decides; onContinue proceeds, onCancel
        // does nothing, so no dialog is shown and nothing uploads.
        if(isNeedIntercept()){
            TransmitInterceptManager.getInstance().intercept(mView.getViewContext(), new InterceptOptionsBuilder().type(0).callback(
                    new IInterceptorCallback() {
                        @Override
                        public void onContinue() {
                            doModifyInvitation();
                        }

                        @Override
                        public void onCancel() {

                        }
                    }
            ).build());
        }else{
            // Image-only or empty platters submit straight away.
            doModifyInvitation();
        }
    }

    private void doModifyInvitation(){
        // Guards against a second start while uploads are still pending; the field is cleared in
        // the upload stage's onCompleted and onError.
        if(mSubUploadFile == null){
            if(mView != null){
                mView.showDialog();
            }
            doUploadFile();
        }
    }

    @Override
    public void destroy() {
        // Only live subscriptions are unsubscribed; the observers removed next are the ones
        // registered in init.
        if(mSubUploadFile != null && !mSubUploadFile.isUnsubscribed()){
            mSubUploadFile.unsubscribe();
        }
        if(mSupUploadInvitation != null && !mSupUploadInvitation.isUnsubscribed()){
            mSupUploadInvitation.unsubscribe();
        }
        MyGroups.getInstance().removeGroupChangedObserver(mGroupChageObserver);
        MyGroups.getInstance().removeGroupMemberChangedObserver(mGroupMemberChageObserver);

        // Nulling the view makes pending callbacks skip view work; the group observers no longer
        // call it once removed above.
        mView = null;
    }

    @Override
    public void clearAllPickFileInPlatter() {
        // Walks a copy so removing tiles cannot disturb the list being iterated; content-service
        // and recorded tiles are kept.
        List<BaseTile> listAll=mView.getPlatter().getAllTiles();
        if(listAll !=null && !listAll.isEmpty()) {
            List<BaseTile> listCopy= new ArrayList<BaseTile>(listAll);
            for (BaseTile tile : listCopy) {
                if (((IInvatitionBusiness) tile).getSourceType() == SourceType.FromPicker) {//删除从picker传回来的
                    mView.getPlatter().removeTile(tile);
                }
            }
        }
    }

	@Override
	public InvitationVideoTile createVideoTileFromVideoRecorder(
			Activity activity, VideoInfo videoInfo,
			IGroupInvitationSessionProvider sessionProvider) {
		// Returns null when either recorded file is missing or the key-value provider is
		// unavailable.
		InvitationVideoTile tile = null;
		
		String filePath = videoInfo.getVideoFilePath();
		String thumbPath = videoInfo.getVideoThumbImgPath();
		File fVideo = new File(filePath);
		File fThumb = new File(thumbPath);
		
		if(fVideo.exists()&&fThumb.exists()){//判断文件是否生成
			// The service name comes from a key-value provider keyed by the group's tag as a
			// string, unlike the picker paths, which use GroupUtil with the gid.
			IKvDataProvider returnValue = AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.nd.sdp.component.groupshareplug-in.ServiceNameTaker");
			if(returnValue!=null){//查询servicename
				String serviceName = returnValue.getString(mGroup.getTag() + "");
				tile= new InvitationVideoTile(activity, mView.getPlatter(), fVideo, fThumb, sessionProvider,serviceName);
				// Marked FromRecord so the picker limits subtract it and clearAllPickFileInPlatter
				// keeps it.
				tile.setSourceType(SourceType.FromRecord);
			}
		}
		
		return tile;
	}

	@Override
	public InvitationVideoTile createVideoTileFromPhotoPicker(
			Activity activity,
			Uri localUri,
			IGroupInvitationSessionProvider sessionProvider) {
		try {
			// Any exception in this method yields null instead of a tile.
			InvitationVideoTile tile = null;
			
			Context context = activity.getApplicationContext();
			// A null thumbnail means no tile can be built, so null is returned early.
			Bitmap bitmap = IMFileUtils.loadVideoThumbnail(context, localUri);
			if(bitmap==null){
				return null;
			}
			File file = null;
			OutputStream stream = null;
			try{
				// A random UUID name keeps thumbnails of different videos from overwriting one
				// another in the image cache.
				file = FilePathManager.getImageCacheFile(context,
						UUID.randomUUID() + ".jpg",	 true);
				stream = new FileOutputStream(file);
				// Thumbnail is written as JPEG at quality 80.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				// The bitmap is recycled whether or not writing succeeded, so it must not be used
				// after this block.
				bitmap.recycle();
			}
			// file is null if the cache path failed, and may not exist if opening the stream
			// failed; either way no tile is built.
			if(file!=null&&file.exists()){//判断文件是否生成
				String serviceName = GroupUtil.getGroupFileServiceName(mGroup.getGid() + "");
				tile= new InvitationVideoTile(activity, mView.getPlatter(), localUri, file, sessionProvider,serviceName);
				// Marked FromPicker so clearAllPickFileInPlatter removes it and the picker sees
				// its URI as preselected.
				tile.setSourceType(SourceType.FromPicker);
			}
			
			return tile;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public InvitationImageTile createImageTileFromPhotoPicker(
			Activity activity, Uri localUri, IGroupInvitationSessionProvider sessionProvider) {
		// Unlike the video paths, no file check is made; the tile is built directly from the URI.
		String serviceName = GroupUtil.getGroupFileServiceName(mGroup.getGid() + "");
		InvitationImageTile tile= new InvitationImageTile(activity, mView.getPlatter(), localUri, sessionProvider,serviceName);
		tile.setSourceType(SourceType.FromPicker);
		return tile;
	}

    public  GroupInvitationEditPresenterImpl(IGroupInvitationEditPresenter.View pView,long pGroupId){
        mView = pView;
        // The group must already be in the local cache; otherwise construction fails with
        // IllegalArgumentException.
        mGroup = _IMManager.instance.getMyGroups().getLocalGroupByGid(pGroupId);
        if(mGroup  == null){
            throw new IllegalArgumentException("can not found group :" + pGroupId);
        }
    }

    private IGroupInvitationEditPresenter.View mView = null;
    private Group mGroup = null;
    /**
     * Non-null while the upload stage is running; it is the gate checked by doModifyInvitation.
     */
    private Subscription mSubUploadFile;
    /**
     * Tracks the submit stage so destroy can cancel it.
     */
    private Subscription mSupUploadInvitation;

    /**
     * Only role changes are forwarded to the view; the other member events are ignored.
     */
    private IGroupMemberChangedObserver mGroupMemberChageObserver = new IGroupMemberChangedObserver() {
        @Override
        public void onAddGroupMember(long gId, List<GroupMember> groupMembers) {

        }

        @Override
        public void onRemoveGroupMember(long gId, List<String> uris) {

        }

        @Override
        public void onInviteGroupMemberAccept(long gId, GroupMember gb) {

        }

        @Override
        public void onGroupMemberQuit(long gid, String uri) {

        }

        @Override
        public void onGroupMemberRoleChange(long gid, List<String> uris, RoleInfo pRoleInfo) {
            mView.onGroupMemberRoleChange(gid,uris,pRoleInfo);
        }

        @Override
        public void onGroupRoleHierarchyChange(long gid, List<RoleInfo> pRoleInfos) {

        }

        @Override
        public void onGroupMemberInit(long gid, List<GroupMember> groupMembers) {

        }
    };

    /**
     * Only group removal and group info changes are forwarded to the view.
     */
    private IGroupChangedObserver mGroupChageObserver = new IGroupChangedObserver() {
        @Override
        public void onGroupListInit() {

        }

        @Override
        public void onCreateGroup(Group group) {

        }

        @Override
        public void onAddGroup(Group group) {

        }

        @Override
        public void onRemoveGroup(long gid) {
            mView.onRemoveGroup(gid);
        }

        @Override
        public void onJoinGroupAccept(Group group) {

        }

        @Override
        public void onGroupInfoChange(Group group,Map<String,Object> data) {
            mView.onGroupInfoChange(group,data);
        }

        @Override
        public void onGroupInitFailed(Throwable e) {

        }

        @Override
        public void onGroupLevelChanged(Group pGroup) {

        }
    };
}
