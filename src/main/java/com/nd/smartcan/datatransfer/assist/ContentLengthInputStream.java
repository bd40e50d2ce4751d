package com.nd.smartcan.datatransfer.assist;

import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that knows its length (from the response), for progress.
 */
public class ContentLengthInputStream extends InputStream {
    private final InputStream stream;
    private final long length;

    public ContentLengthInputStream(InputStream stream, long length) {
        this.stream = stream;
        this.length = length;
    }

    /**
     * The stream's total length (negative when unknown).
     */
    public long availableLong() {
        return length;
    }

    @Override
    public int available() {
        return length > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) length;
    }

    @Override
    public int read() throws IOException {
        return stream.read();
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        return stream.read(buffer, byteOffset, byteCount);
    }

    @Override
    public long skip(long byteCount) throws IOException {
        return stream.skip(byteCount);
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public synchronized void mark(int readLimit) {
        stream.mark(readLimit);
    }

    @Override
    public synchronized void reset() throws IOException {
        stream.reset();
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }
}
