package com.nd.ele.android.note.inject.component;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.nd.ele.android.note.common.BasicErrorHandler;
import com.nd.ele.android.note.service.NoteDataLayer;
import com.nd.ele.android.note.service.api.GateWayApi;
import com.nd.ele.android.note.service.api.NoteApi;
import com.nd.ele.android.note.service.manager.BaseManager;
import com.nd.ele.android.note.service.manager.BaseManager_MembersInjector;
import com.nd.ele.android.note.service.manager.GateWayManager;
import com.nd.ele.android.note.service.manager.NoteManager;
import com.nd.ele.android.note.util.AppFacCfgUtil;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.sdp.android.uc.client.UcClient;

import javax.inject.Provider;

import retrofit.RestAdapter;
import retrofit.converter.JacksonConverter;

/**
 * What the note services get injected with: the note api and the note gateway api (retrofit
 * clients on the component's hosts, signed through the user center client; made again when a
 * host changes), and the data layer the pages use.
 */
public interface NoteDataComponent {

    void inject(BaseManager manager);

    NoteDataLayer getDataLayer();

    /** The component in use; the default one is made on first use. */
    class Instance {

        private static NoteDataComponent sComponent;

        private Instance() {
        }

        public static void init(@NonNull NoteDataComponent component) {
            sComponent = component;
        }

        public static synchronized NoteDataComponent get() {
            if (sComponent == null) {
                sComponent = new Default();
            }
            return sComponent;
        }
    }

    /** The clients built once on the hosts of AppFacCfgUtil. */
    final class Default implements NoteDataComponent {

        private NoteApi mNoteApi;
        private String mNoteApiHost;
        private GateWayApi mGateWayApi;
        private String mGateWayHost;
        private NoteDataLayer mDataLayer;
        private String mDataLayerHosts;

        @Override
        public void inject(BaseManager manager) {
            BaseManager_MembersInjector.create(new Provider<NoteApi>() {
                @Override
                public NoteApi get() {
                    return noteApi();
                }
            }, new Provider<GateWayApi>() {
                @Override
                public GateWayApi get() {
                    return gateWayApi();
                }
            }).injectMembers(manager);
        }

        @Override
        public synchronized NoteDataLayer getDataLayer() {
            String hosts = AppFacCfgUtil.getInstance().getEleNoteApi() + " " + AppFacCfgUtil.getInstance().getEleNoteGateWay();
            if (mDataLayer == null || !hosts.equals(mDataLayerHosts)) {
                mDataLayer = new NoteDataLayer(new NoteManager(), new GateWayManager());
                mDataLayerHosts = hosts;
            }
            return mDataLayer;
        }

        private synchronized NoteApi noteApi() {
            String host = AppFacCfgUtil.getInstance().getEleNoteApi();
            if (mNoteApi == null || !TextUtils.equals(host, mNoteApiHost)) {
                mNoteApi = build(NoteApi.class, host);
                mNoteApiHost = host;
            }
            return mNoteApi;
        }

        private synchronized GateWayApi gateWayApi() {
            String host = AppFacCfgUtil.getInstance().getEleNoteGateWay();
            if (mGateWayApi == null || !TextUtils.equals(host, mGateWayHost)) {
                mGateWayApi = build(GateWayApi.class, host);
                mGateWayHost = host;
            }
            return mGateWayApi;
        }

        private static <T> T build(Class<T> api, String host) {
            return new RestAdapter.Builder()
                    .setEndpoint(host)
                    .setClient(new UcClient())
                    .setConverter(new JacksonConverter(ObjectMapperUtils.getMapperInstance()
                            .copy().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)))
                    .setErrorHandler(new BasicErrorHandler())
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .build()
                    .create(api);
        }
    }
}
