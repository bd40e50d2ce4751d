/*
 * Recorder contract: prepare a target file, then start, pause or stop recording.
 */
package com.nd.pad.iclassroom.record.record.inf;

import java.io.File;


public interface IAudioRecorder {

    boolean createAudio(File file);

    boolean start();


    boolean pause();


    boolean stop();
}
