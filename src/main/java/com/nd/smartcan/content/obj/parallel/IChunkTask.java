/*
 * Yields the next task, builds a Callable for a chunk index, and records finished chunks.
 */
package com.nd.smartcan.content.obj.parallel;

import java.util.concurrent.Callable;

/**
 * 开启分块任务接口
 */
public interface IChunkTask {
    Object nextTask() throws Exception;
    Callable generateTask(int index);
    void taskDone(int index, String entityTag);
}
