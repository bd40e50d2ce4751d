/*
 * Likes or unlikes one microblog post on a background thread, then logs the time elapsed since the
 * inherited mBeginTime. doAction sends a praise (with the post's scope and author id) or a cancel.
 * It repeats with the opposite operation whenever that operation disagrees with the post's isTread
 * flag, and onPostExecute hands its Boolean to logAction. Because doAction rewrites the action
 * field, the logged label follows the last operation sent.
 */
package com.nd.android.weiboui.task;

import android.content.Context;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogInterActionExt;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.utils.weibo.ErrMsgHelper;
import com.nd.android.weiboui.utils.weibo.OptimizeUtil;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

public class TopicLikeTask extends WbAsyncTask {

    private MicroblogInfoExt topicInfo;
    /**
     * 0 sends praiseMicroblog and 1 sends cancelPraiseMicroblog; doAction may switch it between
     * the two.
     */
    private int action;
    private ViewConfig viewConfig;

    public TopicLikeTask(MicroblogInfoExt topicInfo, int action, Context context, ViewConfig config) {
        super(context);
        this.topicInfo = topicInfo;
        this.action = action;
        this.viewConfig = config;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return doAction((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        logAction((Boolean) result);
    }

    protected Boolean doAction(Void... params) {
    	
    	String microblogId = topicInfo.getId();
        boolean actionSuccess = false;
        boolean isActionFinish = false;

        while(!isActionFinish){ 
        	try {
                // Reset on each pass so that a failed second request is not masked by a successful
                // first one.
                actionSuccess = false;
                MicroblogInterActionExt acInfo;
                if (action == 0) {
                	acInfo = MicroblogManager.INSTANCE.getMicroblogInteractionService().praiseMicroblog(topicInfo.createMicroblogScope(), topicInfo.getUid(), microblogId,viewConfig.bizContextId );
                } else {
                    acInfo = MicroblogManager.INSTANCE.getMicroblogInteractionService().cancelPraiseMicroblog(microblogId, viewConfig.bizContextId);
                }
                if (acInfo != null) {
                    actionSuccess = true;
                }
            } catch (DaoException e) {
                e.printStackTrace();
                String daoErrCode = ErrMsgHelper.getDaoExceptionErrCode(e);
                // An existing praise on like, or a missing one on cancel, already gives the wanted
                // end state, so it is reported as success.
                if (action == 0 && daoErrCode.equals("INTERACTION_INTERACTION_EXISTS")) {
                    actionSuccess = true;
                } else if (action == 1 && daoErrCode.equals("INTERACTION_INTERACTION_NOT_FOUND")) {
                    actionSuccess = true;
                }
            }
        	
        	// 与 isTread 的当前状态不一致时改为相反操作再执行一次
        	if(action == 1){
        		if(topicInfo.getObjectCount().isTread()){
        			action = 0;
        		}else{
        			isActionFinish = true;
        		}
        	}else if(action == 0){
        		if(topicInfo.getObjectCount().isTread()){
        			isActionFinish = true;
        		}else { 
        			action = 1;
        		}
        	}
        }

        return actionSuccess;
    }

    protected void logAction(Boolean result) {
        OptimizeUtil.log(action == 0 ? "赞微博" : "取消赞微博", mBeginTime);
    }
}
