package com.nd.smartcan.frame.smtDao.cache;

import static org.junit.Assert.assertEquals;

import com.nd.smartcan.datalayer.tools.DbUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The data-access layer's cache of answers: which columns of a cached row are stored encrypted,
 * as written with the row and read back for it.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoCacheTest {

    @Test
    public void encryptedFirstOfThirtyTwoColumnsIsMarked() {
        List<String> columns = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            columns.add("field" + i);
        }
        String marks = DbUtil.getEncryptBinaryStr(columns.size(),
                ICacheImp.generateEncryptInt(columns, Collections.singletonMap("field0", "field0")));
        assertEquals("1" + String.join("", Collections.nCopies(31, "0")), marks);
    }
}
