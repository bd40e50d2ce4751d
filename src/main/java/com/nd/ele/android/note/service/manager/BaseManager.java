/*
 * The base for managers that fills its NoteApi and GateWayApi fields from the shared
 * NoteDataComponent while it is constructed, then exposes them through getters.
 */
package com.nd.ele.android.note.service.manager;

import com.nd.ele.android.note.inject.component.NoteDataComponent;
import com.nd.ele.android.note.service.api.GateWayApi;
import com.nd.ele.android.note.service.api.NoteApi;
import com.nd.sdp.imapp.fix.ImAppFix;

import javax.inject.Inject;

/**
 * 所有Manager的基类,获取并持有相关Api数据层接口实例
 */
public class BaseManager {

    /**
     * Package-private so that the injector in the same package can assign it directly.
     */
    @Inject
    NoteApi noteApi;

    @Inject
    GateWayApi gateWayApi;

    public BaseManager() {
        // Runs before any subclass constructor body, so subclasses can use the getters from their
        // own constructors onward.
        NoteDataComponent.Instance.get().inject(this);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取NoteApi实例
     *
     * @return
     */
    public NoteApi getNoteApi() {
        return noteApi;
    }

    /**
     * 获取GateWay实例
     *
     * @return
     */
    public GateWayApi getGateWayApi() {
        return gateWayApi;
    }

}
