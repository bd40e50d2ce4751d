/*
 * Wraps a native reverb processor through a handle created in the constructor. Callers configure
 * format and channels, set the level, push input with process and pull output with read, then
 * release the handle.
 */
package com.quanorio.media.live.filter.audio;

import com.quanorio.media.live.util.LibLoadUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.nio.ByteBuffer;

public class ReverbFilter {
    static {
        LibLoadUtil.load();
    }

    private long handle;

    public ReverbFilter() {
        handle = _create();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getHandle() {
        return handle;
    }

    public void config(int format, int channel) {
        _config(handle, format, channel);
    }

    public void attachTo(int streamid, long pts, boolean volumedown) {
        _attach_to(handle, streamid, pts, volumedown);
    }

    public void setLevel(int level) {
        _set_level(handle, level);
    }

    public int read(ByteBuffer output, int needs) {
        // Unlike EffectFilter.read, the output buffer's position and limit are left as the native
        // code leaves them; callers rely on the returned count.
        return _read(handle, output, needs);
    }

    public int process(ByteBuffer input) {
        int processed_count = 0;
        // Null or empty input returns 0 without a native call; otherwise the native count is
        // returned.
        if(input != null && input.limit() > 0) {
            processed_count = _process(handle, input, input.limit());
        }
        return processed_count;
    }

    public void release() {
        // The boolean from _release is dropped, and handle keeps its value afterwards.
        _release(handle);
    }

    private native long _create();

    private native void _config(long handle, int format, int channel);

    private native void _attach_to(long handle, int streamid, long pts, boolean volumedown);

    private native int _read(long handle, ByteBuffer out, int len);

    private native boolean _release(long handle);

    private native int _process(long handle, ByteBuffer in, int len);

    private native boolean _set_level(long handle, int level);
}
