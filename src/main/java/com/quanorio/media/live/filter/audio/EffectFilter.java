/*
 * Wraps a native audio effect engine behind an opaque handle created in the constructor. Callers
 * set the sample format, push audio with process and pull results with read, which reshapes the
 * output buffer to the bytes produced. Effects can be loaded from a file with option strings,
 * removed, pitch-shifted, or attached to a stream at a given pts.
 */
package com.quanorio.media.live.filter.audio;

import com.quanorio.media.live.base.AVConst;
import com.quanorio.media.live.base.buffer.AudioBufFormat;
import com.quanorio.media.live.util.LibLoadUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.nio.Buffer;
import java.nio.ByteBuffer;

class EffectFilter {
    static {
        // The native library has to be loaded before any native method here runs, so loading
        // happens at class initialisation.
        LibLoadUtil.load();
    }

    private long handle;
    private AudioBufFormat fmt;

    public EffectFilter(int effect_type) {
        handle = 0;
        handle = _init();
        _set_effect_type(handle, effect_type);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setFormat(AudioBufFormat fmt) {
        this.fmt = fmt;
        // The native side takes bit depth rather than a format code, so bytes per sample are
        // multiplied by 8; 2-byte samples give 16.
        _set_audio_format(handle, AVConst.getBytesPerSample(fmt.sampleFormat) * 8, fmt.sampleRate, fmt.channels);
    }

    public void setEffectType(int effect_type) {
        _set_effect_type(handle, effect_type);
    }

    public void setPitchLevel(int level) {
        _set_pitch_level(handle, level);
    }

    public void addEffect(String filename, int streamnum, String[] options) {
        // The native _add takes EffectOption objects, so each string is wrapped; a null options
        // array throws NullPointerException here.
        EffectOption[] opts = new EffectOption[options.length];
        for (int i = 0; i < options.length; i++) {
            opts[i] = new EffectOption(options[i]);
        }
        _add(handle, filename, streamnum, opts);
    }

    public void removeEffect() {
        _remove(handle);
    }

    public void process(ByteBuffer input) {
        // Null or empty input is skipped without a native call; otherwise the limit is passed as
        // the byte count.
        if(input != null && input.limit() > 0) {
            _process(handle, input, input.limit());
        }
    }

    public void quit() {
        _quit(handle);
    }

    public void attachTo(int streamid, long pts, boolean volumedown) {
        _attach_to(handle, streamid, pts, volumedown);
    }

    public long getHandle() {
        return handle;
    }

    public int read(ByteBuffer output, int needs) {
        int actual_read = _read(handle, output, needs);
        // A negative result leaves output untouched; otherwise it is rewound and limited to the
        // bytes read, so 512 read gives position 0, limit 512.
        if(actual_read >= 0) {
            ((Buffer) output).rewind();
            ((Buffer) output).limit(actual_read);
        }
        return actual_read;
    }

    private native long _init();

    private native void _set_audio_format(long handle, int bits, int rate, int channels);

    private native void _set_effect_type(long handle, int effect_type);

    private native void _set_pitch_level(long handle, int level);

    private native void _add(long handle, String filename, int streamnum, EffectOption[] options);

    private native void _remove(long handle);

    private native void _process(long handle, ByteBuffer input, int count);

    private native void _quit(long handle);

    private native void _attach_to(long handle, int streamid, long pts, boolean volumedown);

    private native int _read(long handle, ByteBuffer output, int needs);
    
    /**
     * Carries one option string to the native _add call.
     */
    public static class EffectOption {
        String option;

        public EffectOption(String option) {
            this.option = option;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
