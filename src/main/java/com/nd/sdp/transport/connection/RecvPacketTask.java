/*
 * Reads bytes from a socket on a worker thread, reports each raw chunk to a ConnectionListener,
 * and reassembles the bytes into header-plus-body packets in a ring buffer that are delivered to
 * the same listener. The task is meant to run through newFutureTask, whose cancel closes the
 * stream so a blocked read returns. call opens the buffered stream on its first run, loops until
 * the thread is interrupted, and reports any exception, including end of stream or a bad header,
 * through onError. The volatile stream and closed flag are shared between the reading thread and
 * whichever thread cancels the task or calls closeStream.
 */
package com.nd.sdp.transport.connection;

import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.net.packet.PacketHeader;
import com.nd.sdp.net.packet.PacketProcessor;
import com.nd.sdp.net.packet.RingBuffer;
import com.nd.sdp.net.session.ConnectionListener;
import com.nd.sdp.net.session.FutureCallable;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;

public class RecvPacketTask<T> implements FutureCallable<T> {

    private static  String logTag = "TrantorRecvPacketTask";
    private Socket socket;
    private volatile java.io.BufferedInputStream inputStream;
    private volatile boolean streamClosed = false;
    /**
     * Each read takes at most 8192 bytes; the ring buffer is sized at eight times that, 65536
     * bytes, to hold bytes that do not yet form a complete packet.
     */
    private byte[] buffer = new byte[8 * 1024];
    private RingBuffer packetBuffer = new RingBuffer(8 * buffer.length);
    private final ConnectionListener inputOperation;
    private final PacketProcessor packetProcessor;
    /**
     * Number of bytes peeked to build a PacketHeader; the constructor guarantees it is positive.
     */
    private int headerLength = 0;

    /**
     * Throws IllegalArgumentException for a null socket, listener or processor or a non-positive
     * headerLength; the input stream is not opened here but on the first call.
     */
    public RecvPacketTask(Socket socket, ConnectionListener inputOperation, int headerLength, PacketProcessor packetProcessor ) {
        if (socket == null || inputOperation == null || packetProcessor == null) {
            throw new IllegalArgumentException("Params inputStream, inputOperation or packetProcessor can not be null.");
        }
        if (headerLength <= 0)
            throw new IllegalArgumentException("Param headerLength must be positive.");
        this.socket = socket;
        this.inputOperation = inputOperation;
        this.packetProcessor = packetProcessor;
        this.headerLength = headerLength;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Sets the flag before closing so that a close arriving while call is still creating the
     * stream is not lost; exceptions from close are only printed.
     */
    public void closeStream(){
        streamClosed = true;
        try {
            if (inputStream != null){
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    public RunnableFuture<T> newFutureTask() {
        return new FutureTask<T>(this) {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                // Closing the stream first makes a blocked socket read fail, which thread
                // interruption alone does not do for blocking socket I/O, and the loop then ends
                // through the catch.
                closeStream();
                return super.cancel(mayInterruptIfRunning);
            }
        };
    }

    @Override
    public T call() {
        try {
            if (inputStream == null) {
                TransportLogUtils.UploadLogI(logTag, "TrantorRecvPacketTask call task new BufferedInputStream(mSocket.getInputStream()) begin");
                inputStream = new java.io.BufferedInputStream(socket.getInputStream());
                TransportLogUtils.UploadLogI(logTag, "TrantorRecvPacketTask call task new BufferedInputStream(mSocket.getInputStream()) end inputstream:" + inputStream);
                // closeStream may have run while inputStream was still null and closed nothing;
                // checking the flag after the assignment closes the new stream so the first read
                // fails at once.
                if (streamClosed) {
                    closeStream();
                }
            }

            while (!Thread.currentThread().isInterrupted()) {
                // A return of -1 at end of stream is reported to the listener as an error and
                // ends the loop.
                int readSize = inputStream.read(buffer);
                if (readSize < 0) {
                    throw new IOException("Connection closed by peer");
                }
                if (readSize > 0) {
                    // The listener sees the raw bytes before they are buffered, so onChunk for a
                    // read always comes before any onData that the same read completes.
                    inputOperation.onChunk(buffer, readSize);
                    packetBuffer.write(buffer, 0, readSize);
                    // parse every complete packet now in the buffer
                    while (parsePacket()) {

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            inputOperation.onError(e);
        }
        return null;
    }

    /**
     * Returns true after consuming and delivering exactly one packet, and false when the buffer
     * lacks a full header or full body, leaving the bytes in place for the next read; for example,
     * if the header reports a header length of 16 and content length of 100, 116 bytes must be
     * available, and with 80 it returns false.
     */
    private boolean parsePacket() {
        if (packetBuffer.available() >= headerLength) {
            // Peeking does not consume, so a packet whose body has not fully arrived stays
            // buffered intact.
            byte[] headerBytes = packetBuffer.peek(headerLength);
            if (headerBytes == null)
                throw new IllegalArgumentException("get header error");
            PacketHeader header = packetProcessor.generatePacketHeader(headerBytes,headerLength);
            // This exception leaves call's loop through its catch, so a bad header reports onError
            // and ends the task.
            if (!header.isValid())
                throw new IllegalArgumentException("Get Invalid Header");

            // A header-only packet is consumed at once and delivered with a null body.
            if (header.getContentLength() == 0) {
                packetBuffer.skip(headerLength);
                inputOperation.onData(header, null);
                return true;
            }

            if (packetBuffer.available() >= header.getContentLength() + header.getHeaderLength()) {
                // Skipping the header and reading exactly the content length consumes one packet
                // and leaves any following bytes for the next pass.
                packetBuffer.skip(headerLength);
                byte[] body = packetBuffer.read(header.getContentLength());
                inputOperation.onData(header, body);
                return true;
            }
        }
        return false;
    }

}
