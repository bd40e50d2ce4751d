package com.nd.sdp.nduc.base.util;

import com.nd.uc.account.NdUcSdkException;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页接口的辅助方法。
 */
public final class CommonUtil {

    /** 每页条数 */
    private static final int PAGE_SIZE = 100;

    private CommonUtil() {
    }

    /**
     * 一页一页地请求，直到某页不满，返回全部条目。
     */
    public static <T> List<T> getAllPages(OnePageRequest<T> request) throws NdUcSdkException {
        List<T> all = new ArrayList<>();
        int offset = 0;
        while (true) {
            List<? extends T> page = request.request(offset, PAGE_SIZE);
            if (page == null || page.isEmpty()) {
                break;
            }
            all.addAll(page);
            if (page.size() < PAGE_SIZE) {
                break;
            }
            offset += page.size();
        }
        return all;
    }

    /**
     * 请求一页数据。
     */
    public interface OnePageRequest<T> {
        List<? extends T> request(int offset, int limit) throws NdUcSdkException;
    }
}
