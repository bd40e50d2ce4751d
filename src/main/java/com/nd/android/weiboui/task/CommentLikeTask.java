/*
 * Runs a like or unlike of one comment off the main thread and logs how long it took once done.
 * doInBackground hands off to doAction, which calls the interaction service and may repeat with
 * the opposite operation until the operation sent agrees with the comment's current isTread flag.
 * onPostExecute then passes the Boolean result to logAction. Both steps share the action field, so
 * the log label reflects the last operation sent, not necessarily the one given to the
 * constructor.
 */
package com.nd.android.weiboui.task;

import android.content.Context;

import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.utils.weibo.ErrMsgHelper;
import com.nd.android.weiboui.utils.weibo.OptimizeUtil;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 评论赞的Task
 *
 */
public class CommentLikeTask extends WbAsyncTask {
	private MicroblogCommentExt commentInfo;
    /**
     * 0 means add a praise and 1 means cancel it; doAction may overwrite it.
     */
    private int action;
    private ViewConfig viewConfig;

    public CommentLikeTask(MicroblogCommentExt commentInfo, int action, Context context,ViewConfig config) {
    	super(context);
        this.commentInfo = commentInfo;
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
        String comment_id = commentInfo.getId();
        boolean actionSuccess = false;
        boolean isActionFinish = false;
        
        // The loop stops only when the last operation was 0 with isTread true, or 1 with isTread
        // false. Trace: action 1 with isTread true sends a cancel, switches to 0, sends a praise,
        // then stops; if the flag stays the same, at most two requests go out.
        while(!isActionFinish){
        	actionSuccess = false;
        	try {
        		CmtIrtInterAction acInfo;
        		if (action == 0) {
        			acInfo = MicroblogManager.INSTANCE.getMicroblogInteractionService().addCommentPraise(commentInfo.getUid(), comment_id, commentInfo,viewConfig.bizContextId);
        		} else {
        			acInfo = MicroblogManager.INSTANCE.getMicroblogInteractionService().cancelPraise(commentInfo.getId(), "COMMENT", "MICROBLOG",viewConfig.bizContextId);
        		}
        		if (acInfo != null) {
        			actionSuccess = true;
        		}
        	} catch (DaoException e) {
        		e.printStackTrace();

        		String daoErrCode = ErrMsgHelper.getDaoExceptionErrCode(e);
        		// These codes mean the wanted state already holds on the server, so they count as
        		// success.
        		if (action == 0 && daoErrCode.equals("INTERACTION_INTERACTION_EXISTS")) {
        			actionSuccess = true;
        		} else if (action == 1 && daoErrCode.equals("INTERACTION_INTERACTION_NOT_FOUND")) {
        			actionSuccess = true;
        		}
        	}
        	
        	// 与 isTread 的当前状态不一致时改为相反操作再执行一次
        	if(action == 1){
        		if(commentInfo.getObjectCount().isTread()){
        			action = 0;
        		}else{
        			isActionFinish = true;
        		}
        	}else if(action == 0){
        		if(commentInfo.getObjectCount().isTread()){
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
