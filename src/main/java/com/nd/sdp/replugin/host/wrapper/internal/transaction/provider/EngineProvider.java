/*
 * Routes each load task to one of four injected plugin load engines, based only on the task's
 * runtime class. Dagger sets the engine fields after the constructor runs. So provide returns a
 * usable engine only on an instance that has been through EngineProvider_MembersInjector, for
 * example one obtained from EngineProvider_Factory.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.provider;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.PreloadTask;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.ProgressiveTask;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.Task;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.UITask;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.IPluginLoadEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.PreloadLoadEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.ProgressivePluginLoadEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.RemotePluginLoadEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.UIPluginLoadEngine;

import javax.inject.Inject;

public class EngineProvider implements IEngineProvider {

    @Inject
    UIPluginLoadEngine mUIPluginLoadEngine;
    @Inject
    PreloadLoadEngine mPreloadLoadEngine;
    @Inject
    ProgressivePluginLoadEngine mProgressivePluginLoadEngine;
    @Inject
    RemotePluginLoadEngine mRemotePluginLoadEngine;

    @Inject
    EngineProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IPluginLoadEngine provide(Task task) {
        // The checks run in the order UITask, PreloadTask, ProgressiveTask. Anything else falls
        // through to the remote engine, and so does null, because instanceof is false for null. If
        // one of these task types subclasses an earlier one, the earlier branch wins. For example,
        // a ProgressiveTask yields mProgressivePluginLoadEngine.
        return task instanceof UITask ? mUIPluginLoadEngine :
                task instanceof PreloadTask ? mPreloadLoadEngine :
                        task instanceof ProgressiveTask ? mProgressivePluginLoadEngine :
                                mRemotePluginLoadEngine;
    }
}
