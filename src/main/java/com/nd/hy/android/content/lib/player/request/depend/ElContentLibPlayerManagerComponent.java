/*
 * Declares the three injection targets and a static holder for one shared component. Instance.init
 * stores a component and Instance.get returns it. get returns null until init has been called, and
 * each later init replaces the stored component.
 */
package com.nd.hy.android.content.lib.player.request.depend;

import com.nd.hy.android.content.lib.player.base.BaseActivity;
import com.nd.hy.android.content.lib.player.base.BaseFragment;
import com.nd.hy.android.content.lib.player.request.ElContentLibPlayerServiceManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.jetbrains.annotations.NotNull;

public interface ElContentLibPlayerManagerComponent {

    void inject(ElContentLibPlayerServiceManager elContentLibPlayerServiceManager) ;

    void inject(BaseActivity baseActivity) ;

    void inject(BaseFragment baseFragment);

    /**
     * 单例组件对象
     */
    public static class Instance {

        /**
         * The single static slot shared by init and get; it holds whichever component was stored
         * last.
         */
        static ElContentLibPlayerManagerComponent sEleResDistributeManager;

        public Instance() {
if(Boolean.FALSE){
System.out.println(ImAppFix.class);
}
        }

        public static void init(@NotNull ElContentLibPlayerManagerComponent eleResDistributeManager) {
            sEleResDistributeManager = eleResDistributeManager;
        }

        public static ElContentLibPlayerManagerComponent get() {
            return sEleResDistributeManager;
        }
    }
}
