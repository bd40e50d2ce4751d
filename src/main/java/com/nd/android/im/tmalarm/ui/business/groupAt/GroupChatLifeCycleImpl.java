/*
 * Hooks into the group chat screen's lifecycle through the service loader and acts only on resume.
 * Each time the screen resumes, it passes the screen's conversation id to NotifyFilter. If the
 * filter accepts it, the shared AtRemindBusiness instance is asked to show its notice using the
 * screen's Context.
 */
package com.nd.android.im.tmalarm.ui.business.groupAt;

import android.support.annotation.Keep;

import com.nd.android.im.extend.interfaces.IGroupChatFragmentLifeCycle;
import com.nd.android.im.extend.interfaces.context.IChatContext;
import com.nd.android.im.tmalarm.ui.business.NotifyFilter;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
@Service(IGroupChatFragmentLifeCycle.class)
public class GroupChatLifeCycleImpl implements IGroupChatFragmentLifeCycle<IChatContext>{
    public GroupChatLifeCycleImpl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(IChatContext pContext) {

    }

    @Override
    public void onStart(IChatContext pContext) {

    }

    @Override
    public void onResume(IChatContext pContext) {
        // 在聊天界面展示通知
        if(NotifyFilter.isSupportNotify(pContext.getConversationId())){
            AtRemindBusiness.getInstance().showNotice(pContext.getContext());
        }
    }

    @Override
    public void onPause(IChatContext pContext) {

    }

    @Override
    public void onStop(IChatContext pContext) {

    }

    @Override
    public void onFinish(IChatContext pContext) {

    }

    @Override
    public void onDestroy(IChatContext pContext) {

    }

    @Override
    public void onActivityCreated(IChatContext pContext) {

    }
}
