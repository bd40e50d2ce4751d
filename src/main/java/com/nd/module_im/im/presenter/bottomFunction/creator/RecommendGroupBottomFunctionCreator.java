/*
 * Uses the shared group button set minus any entry whose server config code equals grouptask,
 * ignoring case.
 */
package com.nd.module_im.im.presenter.bottomFunction.creator;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.im.presenter.IChatGroupFragmentInfoProvider;
import com.nd.module_im.im.presenter.bottomFunction.ChatType;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 推荐群会话
 */
public class RecommendGroupBottomFunctionCreator extends BaseGroupBottomFunctionCreator {
    public RecommendGroupBottomFunctionCreator(IChatGroupFragmentInfoProvider provider) {
        super(provider);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected List<IBottomFunction> createBuiltInBottomFunctions() {
        // Because the group base's createAllSupportBottomFunctions calls this method, the filtered
        // list is also what an adjuster receives.
        List<IBottomFunction> initial = super.createBuiltInBottomFunctions();

        //在模板扩展资源中去掉了群任务一个扩展按钮
        List<IBottomFunction> result=new CopyOnWriteArrayList<>();
        // A list of three entries where one has code GROUPTASK yields the other two, in their
        // original order.
        for(IBottomFunction iBottomFunction:initial){
            if(!iBottomFunction.getServerConfigCode().equalsIgnoreCase("grouptask")){
                result.add(iBottomFunction);
            }
        }
        return result;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.GroupRecommend;
    }
}
