/*
 * Static helpers around recording: silencing other audio before recording and measuring the length
 * of a finished MP3 or AMR file. MP3 length comes from MediaExtractor track metadata, while AMR
 * length is estimated by walking the file frame by frame and counting frames.
 */
package com.nd.android.social.audiorecorder.util;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.nd.android.social.audiorecorder.mpThree.RecordConfig;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class AudioRecordHelper {

    private static final String TAG = "AudioRecordHelper";

    public AudioRecordHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void stopCurrentAudioPlay(Context context) {
        // Audio focus is requested and playback stopped only when the system reports that audio is
        // playing.
        if (RecordPlayerManager.getInstance().isSystemAudioPlaying(context)) {
            RecordPlayerManager.getInstance().requestAudioFocus(context);
            RecordPlayerManager.getInstance().stopMusic();
        }
    }

    public static long getMPThreeDuration(String mp3FilePath) {
        long duration = 0;
        // A missing file or a path without the MP3 extension returns 0 without creating a
        // MediaExtractor.
        if (FileUtils.isFileExists(mp3FilePath) && mp3FilePath.endsWith(RecordConfig.RecordFormat.MP3.getExtension())) {
            MediaExtractor extractor = null;
            try {
                extractor = new MediaExtractor();
                extractor.setDataSource(mp3FilePath);
                // Only the first track is read; KEY_DURATION is in microseconds, so dividing by
                // 1000 gives milliseconds.
                MediaFormat format = extractor.getTrackFormat(0);
                duration = format.getLong(MediaFormat.KEY_DURATION) / 1000;
            } catch (IOException e) {
                Logger.e(TAG, e.getMessage());
            }finally {
                if(extractor != null){
                    extractor.release();
                }
            }
        }
        return duration;
    }

    public static long getRecordDuration(String recordPath) throws IOException {
        // Matches on the bare suffix without a dot; any other suffix yields 0.
        return recordPath.endsWith("amr") ? getAmrDuration(recordPath) :
                recordPath.endsWith("mp3") ? getMPThreeDuration(recordPath) : 0;
    }

    public static long getAmrDuration(String amrPath) throws IOException {
        long duration = -1;
        RandomAccessFile randomAccessFile = null;
        int[] packedSize = {12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0};
        int packedPos = -1;
        long amrFileLength;
        int frameCount = 0;
        try {
            File amrFile = new File(amrPath);
            randomAccessFile = new RandomAccessFile(amrFile, "rw");
            amrFileLength = amrFile.length();
            boolean isEnd = false;
            // Frame scanning begins at byte offset 6 of the file.
            int position = 6;
            byte[] tempChunkBuffer = new byte[1];
            while (!isEnd) {
                // Stops once a frame would start beyond the file length; duration then keeps its
                // initial -1.
                if (position > amrFileLength)
                    break;
                randomAccessFile.seek(position);
                // When no byte can be read at the current position, the walk ends and a
                // length-based term is computed instead.
                if (randomAccessFile.read(tempChunkBuffer, 0, 1) != 1) {
                    if (amrFileLength > 0) {
                        duration = (amrFileLength - 6) / 650;
                        isEnd = true;
                    } else {
                        duration = 0;
                        isEnd = true;
                    }
                } else {
                    // Bits 3 to 6 of the frame's first byte select a packedSize entry, and the
                    // next frame starts that many bytes plus this one byte later. Example: a first
                    // byte of 0x3C gives index 7 and size 31, so position advances by 32.
                    packedPos = (tempChunkBuffer[0] >> 3) & 0x000F;
                    position = position + packedSize[packedPos] + 1;
                    frameCount++;
                }
            }
        } finally {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
        }
        // Example: in a 70-byte file whose two frames each select size 31, reads succeed at 6 and
        // 38 and fail at 70, so duration is (70-6)/650 = 0 and the result is 0 + 20*2 = 40. If the
        // loop exits through the length check instead, the result is 20*frameCount - 1.
        long avg = duration + 20 * frameCount;
        return avg;
    }

}
