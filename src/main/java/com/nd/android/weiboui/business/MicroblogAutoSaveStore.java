/*
 * Persists composer drafts as JSON through MicroblogAutoSaveDao and restores them. A
 * MicroblogState is serialized into a MicroblogAutoSaveInfo under an id, which callers can build
 * from the user, scope, group, virtual organization, tag and business ids. Loading runs on an io
 * thread and delivers on the main thread. The JSON is parsed back, pictures, video and audio whose
 * files no longer exist are dropped, the multi-picture layout is replaced or cleared when the
 * image count changed, and the remaining paths are converted to Uri form. Deletion is
 * fire-and-forget, with errors only logged.
 */
package com.nd.android.weiboui.business;

import android.text.TextUtils;

import com.nd.android.file.IMFileUtils;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.MicroblogAutoSaveDao;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogAutoSaveInfo;
import com.nd.android.weiboui.bean.MicroblogState;
import com.nd.android.weiboui.bean.multipicture.LayoutBean;
import com.nd.android.weiboui.bean.multipicture.MultiPicBean;
import com.nd.android.weiboui.bean.multipicture.MultiPicBeanList;
import com.nd.android.weiboui.utils.weibo.PhotoViewUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.uc.ucsdkadapter.UCManager;
import com.nd.weibo.GlobalSetting;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MicroblogAutoSaveStore {
    private static MicroblogAutoSaveStore INSTANCE = new MicroblogAutoSaveStore();

    private MicroblogAutoSaveStore() {
    }

    public static synchronized MicroblogAutoSaveStore getInstance() {
        return INSTANCE;
    }

    /**
     * One shared DAO, used by save on the caller's thread and by the io-thread load and delete
     * tasks.
     */
    private MicroblogAutoSaveDao saveDao = new MicroblogAutoSaveDao();

    public MicroblogAutoSaveInfo buildAutoSaveInfo(String id, MicroblogState state) {
        MicroblogAutoSaveInfo info = new MicroblogAutoSaveInfo();
        info.setId(id);
        try {
            // If serialization fails, the error is logged and the info comes back with only its id
            // set, so callers get an object either way.
            info.setContent(ClientResourceUtils.turnObjectToJsonParams(state));
        } catch (ResourceException e) {
            Logger.e(MicroblogAutoSaveStore.class, e.getMessage());
        }
        return info;
    }

    /**
     * 构造草稿外部ID: 当前用户ID+范围类别+范围ID+组ID+当前系统虚拟组织ID+标签名与业务ID
     *
     * @param scope
     * @param bizId  业务id
     * @return
     */
    public String buildScopeKey(MicroblogScope scope, String tagName, String bizId) {
        // Parts are joined with plus signs except user id with scope type, and tag name with
        // business id, which are appended directly; e.g. user 100, type 1, scope abc, extend
        // groupId:7, org 9, tag t, biz b give 1001+abc+7+9+tb.
        StringBuffer sb = new StringBuffer();
        sb.append(UCManager.getInstance().getCurrentUserId());
        sb.append(scope.scopeType);
        sb.append("+");
        sb.append(scope.scopeId);
        sb.append("+");
        if (!TextUtils.isEmpty(scope.scopeExtend) && scope.scopeExtend.startsWith("groupId:")) {
            // Every occurrence of the prefix is removed, not only the leading one; a missing or
            // non-group extend writes 0 instead.
            String groupId = scope.scopeExtend.replace("groupId:", "");
            sb.append(groupId);
        } else {
            sb.append("0");
        }
        sb.append("+");
        sb.append(GlobalSetting.getVirtualOrgId());
        sb.append("+");
        if (!TextUtils.isEmpty(tagName)) {
            sb.append(tagName);
        }
        if (!TextUtils.isEmpty(bizId)) {
            sb.append(bizId);
        }

        return sb.toString();
    }

    public void save(final MicroblogAutoSaveInfo info) {
        // Runs synchronously on the calling thread; MicroblogAutoSaver calls it from an io-thread
        // task.
        saveDao.saveAutoSave(info);
    }

    public Subscription loadAsync(final String id, SingleSubscriber<MicroblogState> singleSubscriber) {
        return Single.create(new Single.OnSubscribe<MicroblogState>() {
            @Override
            public void call(SingleSubscriber<? super MicroblogState> singleSubscriber) {
                loadState(singleSubscriber);
            }

            void loadState(SingleSubscriber<? super MicroblogState> singleSubscriber) {
                MicroblogAutoSaveInfo result = saveDao.fetchById(id);
                // No stored row, or empty content, yields a null state rather than an error, so
                // subscribers must handle null.
                if (result == null || TextUtils.isEmpty(result.getContent())) {
                    singleSubscriber.onSuccess(null);
                    return;
                }

                try {
                    // restoreState has already pruned attachments whose files are missing, so only
                    // the surviving ones are converted below.
                    MicroblogState state = restoreState(result);

                    //将图片路径转换为Uri格式
                    if( state.mMultiPicBeanList!=null
                            && state.mMultiPicBeanList.getMultiPicBeans()!=null
                            && !state.mMultiPicBeanList.getMultiPicBeans().isEmpty()){

                        for (MultiPicBean multiPicBean: state.mMultiPicBeanList.getMultiPicBeans()) {

                            multiPicBean.setOriginPath(PhotoViewUtil.parseUri(multiPicBean.getOriginPath()));
                            multiPicBean.setShowPath(PhotoViewUtil.parseUri(multiPicBean.getShowPath()));
                        }

                    }

                    if (state.mVideoAttach != null) {
                        state.mVideoAttach.videoThumbUri = PhotoViewUtil.parseUri(state.mVideoAttach.videoThumbUri);
                        state.mVideoAttach.setUri(PhotoViewUtil.parseUri(state.mVideoAttach.getUri()));
                    }

                    if (state.mAudioAttach != null) {
                        state.mAudioAttach.setUri(PhotoViewUtil.parseUri(state.mAudioAttach.getUri()));
                    }

                    singleSubscriber.onSuccess(state);
                } catch (ResourceException e) {
                    Logger.e(MicroblogAutoSaveStore.class, e.getMessage());
                    // Only a ResourceException from parsing is routed to onError; both outcomes
                    // are delivered on the main thread.
                    singleSubscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(singleSubscriber);
    }

    private MicroblogState restoreState(MicroblogAutoSaveInfo result) throws ResourceException {
        MicroblogState state = ClientResourceUtils.stringToObj(result.getContent(), MicroblogState.class);

        if (state.mPicList != null && !state.mPicList.isEmpty()) {

            // Iterates a copy because entries are removed from mPicList inside the loop, which
            // would break iteration over the list itself.
            List<AttachInfo> mPicTempList = new ArrayList<AttachInfo>();
            mPicTempList.addAll(state.mPicList);

            // 检查图片是否存在，如果不存在，则取消掉该项
            for (AttachInfo attachInfo : mPicTempList) {
                // Entries with type -1 are kept without a file check.
                if (attachInfo.type != -1) {
                    String path = attachInfo.getUri();
                    if (!IMFileUtils.uriExists(AppFactory.instance().getApplicationContext(), path)) {
                        state.mPicList.remove(attachInfo);
                        // The matching MultiPicBean is found by comparing this uri against its
                        // show path.
                        removePicByPath(state.mMultiPicBeanList, attachInfo.getUri());// 删除MultiPicBeans
                    }
                }
            }

        }

        if (state.mVideoAttach != null) {
            String path = state.mVideoAttach.getUri();
            if (!IMFileUtils.uriExists(AppFactory.instance().getApplicationContext(), path)) {
                state.mVideoAttach = null;
            }
        }

        if (state.mAudioAttach != null) {
            String path = state.mAudioAttach.getUri();
            if (!IMFileUtils.uriExists(AppFactory.instance().getApplicationContext(), path)) {
                state.mAudioAttach = null;
            }
        }

        //判断图片个数和模版是否匹配，如果修改过草稿图片，则自动用默认模版填充
        if (state.mMultiPicLayoutBean != null && state.mMultiPicLayoutBean.getImageCount() != state.mMultiPicBeanList.getMultiPicBeans().size()) {
            // 判断是否是九宫格
            if(state.mMultiPicBeanList.getMultiPicBeans().size()>9){
                // 获取多图模版
                List<LayoutBean> layoutes = ImageLayoutManager.getInstance().getLayoutBeanConfigByCount(state.mMultiPicBeanList.getMultiPicBeans().size());

                // Reached only when a stored layout's image count differs from the remaining bean
                // count (a check that dereferences mMultiPicBeanList) and more than 9 beans
                // remain. E.g. a 12-image layout with one missing file leaves 11, so the first
                // configured layout for 11 is taken, or the default one when none is configured.
                // With 9 or fewer beans, the else branch clears the layout instead.
                if ( layoutes == null || layoutes.isEmpty()) {
                    state.mMultiPicLayoutBean  = ImageLayoutManager.getInstance().getDefaulttLayoutBean(state.mMultiPicBeanList.getMultiPicBeans().size());
                } else {
                    state.mMultiPicLayoutBean = layoutes.get(0);
                }
            }else {
                // 删除多图布局
                state.mMultiPicLayoutBean  =null;
            }
        }

        return state;
    }

    public void deleteAsync(final String id) {

        Single.create(new Single.OnSubscribe<Boolean>(){
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                deleteInBackground(singleSubscriber);
            }

            void deleteInBackground(SingleSubscriber<? super Boolean> singleSubscriber){
                // Resolves with whatever removeById returns; the main-thread handler ignores it
                // and only errors are logged.
                singleSubscriber.onSuccess(saveDao.removeById(id));
            }
        }).subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(new SingleSubscriber<Boolean>() {
                @Override
               public void onSuccess(Boolean value) {
                    handleResult(value);
                }

                @Override
                public void onError(Throwable error) {
                    Logger.e(MicroblogAutoSaveStore.class, error.getMessage());
                }

                void handleResult(Boolean value) {

                }
            });
    }

    private void removePicByPath(MultiPicBeanList picPathData, String path) {
        if (picPathData == null || picPathData.getMultiPicBeans() == null) return;
        for (final MultiPicBean multiPicBean : picPathData.getMultiPicBeans()) {// 显示图片
            if(TextUtils.equals(path, multiPicBean.getShowPath())){
                // Only the first match is removed, and the loop breaks at once because continuing
                // a for-each after removing from the same list would fail.
                picPathData.getMultiPicBeans().remove(multiPicBean);
                break;
            }
        }
    }
}
