/*
 * Observer of group changes whose callbacks all do nothing, so a subclass overrides only the
 * events it needs. Registered instances are called back by the group module when groups change.
 */
package nd.sdp.android.im.sdk.group;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

/**
 * 注册该对象后，群发生变化时，该对象中对应实现的方法会被回调(可选)
 */
@Keep
public class BaseGroupChangedObserver implements IGroupChangedObserver {

    public BaseGroupChangedObserver() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onGroupListInit() {
        // 群组列表初始化结束
    }

    @Override
    public void onCreateGroup(Group group) {
        // 创建群后，收到此回调
    }

    @Override
    public void onAddGroup(Group group) {
        // 加入群后，收到此回调
    }

    @Override
    public void onRemoveGroup(long gid) {
        // 群被移除后，收到此回调
    }

    @Override
    public void onJoinGroupAccept(Group group) {
        // 已通过申请，收到此回调
    }

    @Override
    public void onGroupInfoChange(Group group, Map<String, Object> changedInfoMap) {
        // 群信息变化，收到此回调, 从changedInfoMap里获取具体变更的信息
    }

    /**
     * A failure to initialise groups is ignored unless a subclass overrides this to handle the
     * throwable.
     */
    @Override
    public void onGroupInitFailed(Throwable throwable) {

    }
    
    @Override
    public void onGroupLevelChanged(Group pGroup){
    	//无需实现
    }
}
