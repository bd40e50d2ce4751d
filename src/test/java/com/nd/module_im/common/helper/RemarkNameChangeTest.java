package com.nd.module_im.common.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Remark names come from the remark-name provider of the data center: a changed remark is
 * announced with the uri whose remark changed, and only that user's name stream gets it.
 */
@RunWith(RobolectricTestRunner.class)
public class RemarkNameChangeTest {

    @Test
    public void aRemarkOfAnotherUserDoesNotReachThisUsersStream() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        RemarkNames remarks = new RemarkNames();
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(remarks);
        List<String> mine = new CopyOnWriteArrayList<>();
        List<String> others = new CopyOnWriteArrayList<>();
        RemarkHelper.getInstance().getRemarkNameChangeObs("2201").subscribe(mine::add);
        RemarkHelper.getInstance().getRemarkNameChangeObs("2202").subscribe(others::add);

        remarks.edit("2202", "Cousin Li");

        waitFor(() -> !others.isEmpty());
        assertEquals(Collections.singletonList("Cousin Li"), others);
        assertEquals(Collections.<String>emptyList(), mine);
    }

    /** The remark-name provider as the remark component offers it: uid to remark, a change told by uid. */
    private static final class RemarkNames extends KvDataProviderBase {
        private final Map<String, String> remarks = new ConcurrentHashMap<>();

        void edit(String uid, String remark) {
            remarks.put(uid, remark);
            notifyChange(RemarkHelper.REMARK_NAME, uid);
        }

        @Override
        public String getProviderName() {
            return RemarkHelper.REMARK_PROVIDER_NAME;
        }

        @Override
        public List<String> getProviderFilter() {
            return null;
        }

        @Override
        public String getString(String key) {
            return remarks.get(key);
        }

        @Override
        public Integer getInt(String key) {
            return null;
        }

        @Override
        public Long getLong(String key) {
            return null;
        }

        @Override
        public Float getFloat(String key) {
            return null;
        }

        @Override
        public void upDate(String key, String value) {
        }

        @Override
        public void upDate(Map<String, String> data) {
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
