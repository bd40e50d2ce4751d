/*
 * Reads the device's native audio output sample rate and buffer size from AudioManager string
 * properties and parses them as integers. Integer.parseInt throws NumberFormatException if a
 * property is missing and getProperty returns null.
 */
package com.quanorio.media.live.util;

import android.content.Context;
import android.media.AudioManager;

import com.nd.sdp.imapp.fix.ImAppFix;

public class AudioProperties {

    public AudioProperties() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取设备输出采样率
     */
    public static int getOutputSampleRate(Context ctx) {
        AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        String sampleRateStr = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        return Integer.parseInt(sampleRateStr);
    }

    /**
     * Returns the device's native frames per buffer only when the requested rate equals the device
     * output rate; otherwise 1024. For example, with a 48000 Hz device, asking for 48000 gives the
     * device value and asking for 44100 gives 1024.
     */
    public static int getFramesPerBuffer(Context ctx, int sampleRatel) {
        int result = 1024;
        AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        String sampleRateStr = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        int devSampleRate = Integer.parseInt(sampleRateStr);
        if (sampleRatel == devSampleRate) {
            String framePerBufferStr = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
            result = Integer.parseInt(framePerBufferStr);
        }
        return result;
    }
}
