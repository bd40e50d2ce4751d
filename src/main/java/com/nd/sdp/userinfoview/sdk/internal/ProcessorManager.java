/*
 * Keeps a registry of IProcessor instances by template id and runs the matching ones over a
 * UserInfo whose component id equals that template id. register and unregister keep two maps in
 * step: processor to its template ids, and template id to its records. processor takes the records
 * for the id that are not busy, marks them busy so a nested call for the same id skips them, runs
 * them, and returns the result rebuilt with hasProcessed set. The nested Module and
 * Module_ProcessorFactory hand the manager to Dagger.
 */
package com.nd.sdp.userinfoview.sdk.internal;

import android.support.annotation.NonNull;

import com.nd.ent.EntLog;
import com.nd.ent.EntMainThreadUtil;
import com.nd.ent.EntStringUtil;
import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.userinfoview.sdk.UIVUnCatchableException;
import com.nd.sdp.userinfoview.sdk.internal.di.Dagger;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserInfo;
import com.nd.sdp.userinfoview.sdk.process.IProcessor;
import com.nd.sdp.userinfoview.sdk.process.IProcessorManager;
import com.nd.sdp.userinfoview.sdk.process.UserInfo;

import dagger.Provides;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.inject.Inject;
import javax.inject.Singleton;

public final class ProcessorManager implements IProcessorManager {

    private static final String TAG = "ProcessorManager";

    @Inject
    ILog mILog;

    /**
     * Reverse index that unregister uses to find every template id a processor was registered
     * under; registering twice under one id lists that id twice.
     */
    private final HashMap<IProcessor, ArrayList<String>> mProcessorMap = new HashMap<>();
    /**
     * Records per template id in registration order, which is the order processor runs them;
     * unregister removes a list once it becomes empty.
     */
    private final HashMap<String, ArrayList<ProcessorRecord>> mProcessorRecordMap = new HashMap<>();

    /**
     * DO NOT call this method directly
     * please use {@link com.nd.sdp.userinfoview.sdk.internal.di.Dagger}
     */
    private ProcessorManager() {
        // Fills mILog through the SDK component; register, unregister and processor log through
        // it, so it must be set before they run.
        Dagger.instance.getSDKCmp().inject(this);
        // never runs; only references ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * register {@link com.nd.sdp.userinfoview.sdk.process.IProcessor} by templateId.
     *
     * @param iProcessor must be not null
     * @param templateId must be not empty
     * @return true if register successfully
     */
    @Override
    public boolean register(IProcessor iProcessor, String templateId) {
        EntMainThreadUtil.assertMainThread();

        // Both checks run before either map changes, so a rejected call returns false and leaves
        // the registry untouched.
        if (EntStringUtil.isEmpty(templateId)) {
            return false;
        }
        if (iProcessor == null) {
            return false;
        }

        mILog.d(TAG, "register templateId=" + templateId);

        ProcessorRecord processorRecord = new ProcessorRecord(templateId, iProcessor);

        // Duplicates are not filtered: the same processor and id registered twice gives two
        // records, and processor then runs it twice for that id.
        ArrayList<String> templateIdList = mProcessorMap.get(iProcessor);
        if (templateIdList == null) {
            templateIdList = new ArrayList<>(1);
            mProcessorMap.put(iProcessor, templateIdList);
        }
        templateIdList.add(templateId);

        ArrayList<ProcessorRecord> templateRecordList = mProcessorRecordMap.get(templateId);
        if (templateRecordList == null) {
            templateRecordList = new ArrayList<>(1);
            mProcessorRecordMap.put(templateId, templateRecordList);
        }
        templateRecordList.add(processorRecord);

        return true;
    }

    /**
     * unregister {@link com.nd.sdp.userinfoview.sdk.process.IProcessor}
     *
     * @param iProcessor must be not null
     * @return false if iProcessor is null, otherwise true
     */
    @Override
    public boolean unregister(IProcessor iProcessor) {
        EntMainThreadUtil.assertMainThread();

        if (iProcessor == null) {
            return false;
        }

        // Removing the reverse entry first yields the ids to clean; for a processor that was never
        // registered this is null, and the method still returns true.
        ArrayList<String> templateIdList = mProcessorMap.remove(iProcessor);
        if (templateIdList != null) {
            for (String templateId : templateIdList) {
                ArrayList<ProcessorRecord> recordList = mProcessorRecordMap.get(templateId);
                if (recordList != null) {
                    Iterator<ProcessorRecord> iterator = recordList.iterator();
                    while (iterator.hasNext()) {
                        ProcessorRecord record = iterator.next();
                        // Records are matched by identity, while the map lookup above uses equals
                        // and hashCode, so only records holding this exact instance are removed.
                        if (record != null && record.iProcessor == iProcessor) {
                            iterator.remove();
                            mILog.d(TAG, "unregister templateId=" + templateId);
                        }
                    }
                    // Dropping the emptied list means getProcessorRecords finds no list for the id
                    // and returns null.
                    if (recordList.isEmpty()) {
                        mProcessorRecordMap.remove(templateId);
                    }
                }
            }
        }
        return true;
    }

    /**
     * execute all processors depends on {@link UserInfo#getComponentId()}
     *
     * @param userInfo must be not null
     * @return a new instance of {@link UserInfo} if registry any processor depends on
     * {@link UserInfo#getComponentId()}, or this userInfo
     * @throws UIVUnCatchableException if any processor throw a exception
     */
    @Override
    @NonNull
    public UserInfo processor(@NonNull UserInfo userInfo) {

        String templateId = userInfo.getComponentId();

        // Every record returned here is now marked busy; the finally block frees each one as its
        // turn ends, and the catch frees them all on failure.
        ArrayList<ProcessorRecord> processorRecords = getProcessorRecords(templateId);
        if (processorRecords == null || processorRecords.isEmpty()) {
            return userInfo;
        }

        UserInfo resultUserInfo = userInfo;
        for (ProcessorRecord processorRecord : processorRecords) {
            // The flag is cleared once the call ends, so a nested call for the same id skips this
            // record.
            try {
                mILog.d(TAG, "processor templateId=" + userInfo.getComponentId());
                // Each processor receives the original userInfo rather than the previous result,
                // so with several records only the last result is returned.
                UserInfo tempUserInfo = processorRecord.iProcessor.processor(userInfo);
                // A null or non-BizUserInfo result fails this test and becomes an exception that
                // the catch reports like any other. Example: a processor that returns null ends
                // the call with UIVUnCatchableException naming that processor's class.
                if (tempUserInfo instanceof BizUserInfo) {
                    UserInfo.Builder builder = new UserInfo.Builder(tempUserInfo);
                    builder.hasProcessed(true);
                    resultUserInfo = builder.build();
                } else {
                    throw new IllegalStateException("result must be instance of DMUserInfo!!!");
                }
            } catch (Throwable t) {
                String msg = "processorManger/" +
                        "processor" + " " +
                        "templateId=[" + templateId + "], " +
                        "processor=[" + processorRecord.iProcessor.getClass().getName() + "], " +
                        "msg=[" + EntLog.getMessage(t) + "]";

                mILog.d(TAG, msg);

                // The first failing processor stops the loop, after every record in the snapshot
                // is freed.
                for (ProcessorRecord record : processorRecords) {
                    record.isSending = false;
                }
                // Any Throwable, errors included, is rethrown as UIVUnCatchableException, and the
                // records after the failing one do not run.
                throw new UIVUnCatchableException(msg);
            } finally {
                processorRecord.isSending = false;
            }
        }

        return resultUserInfo;
    }

    /**
     * Builds a new list of the id's records not marked isSending and marks each one it takes.
     * Returns null, not an empty list, when the id has no records or all of them are busy in an
     * outer call.
     */
    private ArrayList<ProcessorRecord> getProcessorRecords(String templateId) {
        ArrayList<ProcessorRecord> ret = null;
        ArrayList<ProcessorRecord> records = mProcessorRecordMap.get(templateId);
        if (records != null) {
            for (ProcessorRecord processorRecord : records) {
                if (processorRecord.isSending) {
                    continue;
                }
                if (ret == null) {
                    ret = new ArrayList<>();
                }
                ret.add(processorRecord);
                processorRecord.isSending = true;
            }
        }
        return ret;
    }

    @dagger.Module
    public static class Module {

        public Module() {
            // never runs; only references ImAppFix
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Provides
        @Singleton
        public IProcessorManager processor() {
            return new ProcessorManager();
        }

    }

    /**
     * Pairs a processor with the template id it was registered under; isSending is the busy flag
     * that getProcessorRecords sets and processor clears.
     */
    private static class ProcessorRecord {

        final String templateId;
        final IProcessor iProcessor;
        boolean isSending;

        ProcessorRecord(String templateId, IProcessor iProcessor) {
            this.templateId = templateId;
            this.iProcessor = iProcessor;
            // never runs; only references ImAppFix
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * get calls module.processor on every call, so each call builds a new ProcessorManager, and a
     * null result fails the not-null check with the given message.
     */
    public static final class Module_ProcessorFactory implements Factory<IProcessorManager> {
        private final ProcessorManager.Module module;

        public Module_ProcessorFactory(ProcessorManager.Module module) {
            assert module != null;
            this.module = module;
            // never runs; only references ImAppFix
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public IProcessorManager get() {
            return Preconditions.checkNotNull(
                    module.processor(), "Cannot return null from a non-@Nullable @Provides method");
        }

        public static Factory<IProcessorManager> create(ProcessorManager.Module module) {
            return new Module_ProcessorFactory(module);
        }
    }
}
