/*
 * Holds the optional pieces that customise a transfer, built through the nested Builder. Each
 * Builder setter stores one reference and returns the builder for chaining. build passes the
 * builder to the private constructor, which copies the five references into final fields. Parts
 * never set stay null, and the request map and extra object are shared with the caller rather than
 * copied.
 */
package com.nd.smartcan.datatransfer;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.datatransfer.download.IFileDownloader;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.datatransfer.upload.IFileUpLoader;

import java.util.Map;

/**
 * 深度自定义配置类
 *
 */
public final class DataProcessOptions {

    private final IDataProcessor mIDataProcessor;                   //数据处理器
    private final Object extraForDataProcess;                       //自定义扩展
    private final Map<String, Object> requestPropertyHashMap;       //用于拓展扩展请求
    private final IFileDownloader mIFileDownloader;                 //下载器
    private final IFileUpLoader mIFileUpLoader;                     //上传器

    /**
     * Returns the same map instance that was given to the builder, so changes made by the caller
     * or the reader are visible to both.
     */
    public Map<String, Object> getRequestPropertyHashMap() {
        return requestPropertyHashMap;
    }

    public Object getExtraObject() {
        return extraForDataProcess;
    }

    public IFileUpLoader getIFileUpLoader() {
        return mIFileUpLoader;
    }

    public IFileDownloader getIFileDownloader() {
        return mIFileDownloader;
    }

    public IDataProcessor getIDataProcessor() {
        return mIDataProcessor;
    }

    /**
     * Private, so Builder.build is the only way to get an instance.
     */
    private DataProcessOptions(Builder builder) {
        this.mIDataProcessor = builder.mIDataProcessor;
        this.extraForDataProcess = builder.extraForDataProcess;
        this.requestPropertyHashMap = builder.requestPropertyHashMap;
        this.mIFileDownloader = builder.mIFileDownloader;
        this.mIFileUpLoader = builder.mIFileUpLoader;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * @return 简单的下载配置
     * <LI> 使用默认的下载文件处理器
     */
    public static DataProcessOptions createSimpleDownOption() {
        // Only the data processor is set; the downloader, uploader, request map and extra object
        // stay null.
        return new Builder()
                .dataProcessor(DefaultConfigurationFactory.getDefaultDownFileProcess())
                .build();
    }

    /**
     *
     * Builder类
     *
     */
    public static class Builder {

        private IDataProcessor mIDataProcessor;
        private Object extraForDataProcess;      //自定义扩展
        private Map<String, Object> requestPropertyHashMap;
        private IFileDownloader mIFileDownloader;
        private IFileUpLoader mIFileUpLoader;

        /**
         * The extra object is set to null explicitly, the same as its default.
         */
        public Builder() {
            this.extraForDataProcess = null;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * @param iDPro 用于自定义下载的文件流处理
         */
        public Builder dataProcessor(IDataProcessor iDPro) {
            this.mIDataProcessor = iDPro;
            return this;
        }

        /**
         * @param requestPropertyHashMap 自定义的属性map,可扩展相关的属性
         */
        public Builder requestPropertyHashMap(Map<String, Object> requestPropertyHashMap) {
            this.requestPropertyHashMap = requestPropertyHashMap;
            return this;
        }

        /**
         * @param iFDwn 下载器文件设置
         */
        public Builder fileDownloader(IFileDownloader iFDwn) {
            this.mIFileDownloader = iFDwn;
            return this;
        }

        /**
         * @param iFUp 上传器文件设置
         */
        public Builder fileUpLoader(IFileUpLoader iFUp) {
            this.mIFileUpLoader = iFUp;
            return this;
        }

        /**
         * @param extra 可设置用于处理流的额外的扩展参数
         */
        public Builder extraForDataProcess(Object extra) {
            this.extraForDataProcess = extra;
            return this;
        }

        /**
         * @return 构建并返回DataProcessOptions
         */
        public DataProcessOptions build() {
            // Each call returns a new object holding the references current at that moment. Later
            // setter calls on the same builder do not change options already built.
            return new DataProcessOptions(this);
        }
    }
}
