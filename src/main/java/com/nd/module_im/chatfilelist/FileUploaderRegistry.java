/*
 * Lazily created singleton that maps integer conversation types to UploadFacade implementations.
 * Types 1, 2 and 4 share one UploadFacadeImpl, type 3 uses an SdkUploadFacade, and any other type
 * gets a new UploadFacadeImpl that is stored on its first lookup. getCloudHandler ignores the map
 * and returns the FileServiceImpl singleton.
 */
package com.nd.module_im.chatfilelist;

import com.nd.module_im.chatfilelist.api.FileService;
import com.nd.module_im.chatfilelist.api.UploadFacade;
import com.nd.module_im.chatfilelist.api.impl.FileServiceImpl;
import com.nd.module_im.chatfilelist.api.impl.SdkUploadFacade;
import com.nd.module_im.chatfilelist.api.impl.UploadFacadeImpl;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 按会话类型获取对应的上传处理器。
 *
 */
public final class FileUploaderRegistry {
    /**
     * Volatile so that a thread reading a non-null value in the first check sees a fully
     * constructed registry.
     */
    private static volatile FileUploaderRegistry instance = null;
    private Map<Integer, UploadFacade> handlers = new HashMap<>();

    public static FileUploaderRegistry getInstance() {
        // Double-checked locking: the lock is taken only while the instance is still null, and the
        // second check stops two threads from each creating one.
        if (instance == null) {
            synchronized (FileUploaderRegistry.class) {
                if (instance == null) {
                    instance = new FileUploaderRegistry();
                }
            }
        }
        return instance;
    }

    private FileUploaderRegistry() {
        registerHandlers();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void registerHandlers() {
        UploadFacadeImpl uploadFacadeImpl = new UploadFacadeImpl();
        handlers.put(2, uploadFacadeImpl);
        handlers.put(1, uploadFacadeImpl);
        handlers.put(4, uploadFacadeImpl);
        handlers.put(3, new SdkUploadFacade());
    }

    public FileService getCloudHandler() {
        return FileServiceImpl.getInstance();
    }

    /**
     * For example, getHandler(5) finds no entry, logs a warning, and creates and stores a new
     * UploadFacadeImpl, so every later call with 5 returns that same object.
     */
    public UploadFacade getHandler(int conversationType) {
        UploadFacade uploadFacade = handlers.get(conversationType);
        if (uploadFacade == null) {
            Logger.w("getUpload error", "contactType " + conversationType);
            uploadFacade = new UploadFacadeImpl();
            handlers.put(conversationType, uploadFacade);
        }
        return uploadFacade;
    }

}
