/*
 * Keeps received bytes in one array between readPos and writePos, so a packet can be peeked and
 * read as one contiguous slice; data never wraps around the end. A write appends at writePos. If
 * the tail is too short, it first moves the unread bytes to the front, and if total free space is
 * too small, it grows the array up to maxCapacity. Reads only move readPos forward, so the space
 * before it comes back only through a later compaction or growth.
 */
package com.nd.sdp.net.packet;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Ring Buffer
 * 方便TLV包解析出来的RingBuffer
 */
public class RingBuffer {
    /**
     * Default starting size is 32 KiB, and writes may grow the array up to maxCapacity, which is 1
     * MiB unless the constructor is given a larger cap.
     */
    private int capacity = 32 * 1024;
    private int maxCapacity = 1024 * 1024;
    private byte[] buffer = null;
    private int readPos = 0;
    private int writePos = 0;

    public RingBuffer() {
        buffer = new byte[capacity];
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * A cap above 1 MiB becomes both the starting size and the limit, so that buffer never grows;
     * a smaller cap starts at cap and may grow to 1 MiB.
     */
    public RingBuffer(int cap) {
        if (cap > maxCapacity) {
            capacity = cap;
            maxCapacity = cap;
            buffer = new byte[cap];
        } else {
            capacity = cap;
            maxCapacity = 1024 * 1024;
            buffer = new byte[cap];
        }
    }

    /**
     * 拿n个字节, 但是不移动readPos
     * @return 拿不到则返回null
     */
    public synchronized byte[] peek(int n) {
        byte[] result = null;
        // n must be between 1 and available(); a plain copy from readPos is enough because unread
        // bytes are always contiguous.
        if (n > available() || n <= 0) {
            return null;
        }
        result = new byte[n];
        System.arraycopy(buffer, readPos, result, 0, n);
        return result;
    }

    /**
     * 读n个字节
     * @return 拿不到则返回null
     */
    public synchronized byte[] read(int n) {
        byte[] result = peek(n);
        if (result == null) {
            return null;
        }
        // readPos advances only after a successful peek, so a request for more bytes than are
        // buffered consumes nothing.
        readPos += n;
        return result;
    }

    public synchronized boolean skip(int n) {
        if (available() >= n) {
            readPos += n;
            return true;
        }
        return false;
    }

    /**
     * 向RingBuffer里面写入n个字节
     */
    public synchronized void write(byte[] buf, int pos, int n) {
        if (buf == null || pos < 0) {
            throw new IllegalArgumentException("buffer is null or pos invalid");
        }

        if (n > buf.length) {
            throw new IllegalArgumentException("put buf content length invalid");
        }

        // There are three cases: the data fits after writePos and is copied directly; it fits in
        // total free space, so the buffer is compacted and the write retried; or the array grows
        // and the write is retried.
        if (freeSpace() >= n) {
            if (tailSpace() >= n) {
                System.arraycopy(buf, pos, buffer, writePos, n);
                writePos += n;
                return;
            } else {
                // compact, and then recursive
                compact();
                // After compaction tailSpace equals freeSpace, which is at least n, so this call
                // takes the direct copy branch.
                write(buf, pos, n);
                return;
            }
        } else {
            // The array can still gain maxCapacity - capacity bytes. Example with capacity 32768,
            // 30000 unread and n 10000: freeSpace is 2768 and the limit is 1018576, so grow(7232)
            // gives 49152 and the retry copies at writePos 30000.
            if (n > maxCapacity - capacity + freeSpace()) {
                throw new IllegalArgumentException("no enough space:" + n + " max Remain");
            } else {
                // expand
                grow(n - freeSpace());
                write(buf, pos, n);
                return;
            }
        }
    }

    private void compact() {
        int useSpace = available();
        System.arraycopy(buffer, readPos, buffer, 0, useSpace);
        readPos = 0;
        writePos = useSpace;
    }

    /**
     * Reallocates and moves the unread bytes to the front, resetting readPos to 0; once capacity
     * already equals the limit it changes nothing.
     */
    private void grow(int size) {
        int newCapacity = newCapacity(size);
        if (newCapacity == capacity) {
            return;
        }

        byte[] newbuffer = new byte[newCapacity];
        int avl = available();
        if (avl == 0) {
            readPos = writePos = 0;
            this.buffer = newbuffer;
            capacity = newCapacity;

        } else {
            System.arraycopy(buffer, readPos, newbuffer, 0, avl);
            readPos = 0;
            writePos = avl;
            this.buffer = newbuffer;
            capacity = newCapacity;
        }
    }

    /**
     * Grows by half, or by the whole shortfall when half is smaller, and never past maxCapacity.
     * Example: capacity 32768 and minCapacity 20000 give 16384 < 20000, so the result is 52768.
     */
    private int newCapacity(int minCapacity) {
        int newCap = capacity + capacity / 2;
        if (newCap > maxCapacity) {
            newCap = maxCapacity;
            return newCap;
        } else if (capacity / 2 < minCapacity) {
            newCap = capacity + minCapacity;
        }
        return newCap;
    }

    public int available() {
        // This is the count of unread bytes, writePos - readPos.
        return (writePos == 0 && readPos == 0) ? 0 : (writePos - readPos);
    }

    private int tailSpace() {
        return capacity - writePos;
    }

    private int freeSpace() {
        return capacity - available();
    }
}
