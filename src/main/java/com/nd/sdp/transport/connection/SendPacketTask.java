/*
 * Drains outgoing packets from a PacketQueue and writes each packet's body to the socket's
 * buffered output stream, flushing after every packet. After a successful write the packet is
 * stamped with the current time and passed to the queue's offer; after a write error it is put
 * back and the loop stops. The stream is opened on the first run and flushed and closed from
 * outside through flushAndClose. Queued packets must be SDPBaseSendPacket instances, since both
 * the loop and writePacket cast to that type to read the sequence and set the write time.
 */
package com.nd.sdp.transport.connection;

import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.net.packet.OutgoingPacket;
import com.nd.sdp.net.session.PacketQueue;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;

public class SendPacketTask implements Runnable {
    private final Socket socket;
    /**
     * Created from the socket on the first run; null until then, which flushAndClose checks for.
     */
    private java.io.BufferedOutputStream outputStream;
    private final PacketQueue outputOperation;

    /**
     * Throws IllegalArgumentException for a null socket or queue; the output stream is not opened
     * here.
     */
    public SendPacketTask(Socket socket, PacketQueue outputOperation) {
        if (socket == null || outputOperation == null) {
            throw new IllegalArgumentException("Params outputStream or outputOperation can not be null.");
        }
        this.socket = socket;
        this.outputOperation = outputOperation;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void run() {
        try {

            if (outputStream == null) {
                TransportLogUtils.UploadLogI("TrantorSendPacketTask", "TrantorSendPacketTask run task new BufferedInputStream(mSocket.getInputStream()) begin");
                outputStream = new java.io.BufferedOutputStream(socket.getOutputStream());
                TransportLogUtils.UploadLogI("TrantorSendPacketTask", "TrantorSendPacketTask run task new BufferedInputStream(mSocket.getInputStream()) end inputstream:" + outputStream);
            }
            while (!(Thread.currentThread().isInterrupted())) {
                // A null result writes nothing and the loop goes straight back to polling.
                OutgoingPacket packet = outputOperation.poll();
                if (packet != null) {
                    try {
                        // A false result, from a null body, means the packet is neither offered
                        // nor put back, so it leaves the queue without being sent.
                        if (writePacket(packet)) {
                            ((SDPBaseSendPacket) packet).setWriteTime(System.currentTimeMillis());
                            // The packet goes to offer only after its bytes were flushed, so the
                            // stamped time is when the write completed.
                            outputOperation.offer(packet);

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        TransportLogUtils.UploadLogE("TrantorSendPacketTask", "run() IOException error:"+e.getMessage());
                        // On a write error the packet is handed back to the queue and the loop
                        // ends, since the stream can no longer be written.
                        outputOperation.putBack(packet);
                        break;
                    }
                }
            }
        } catch (IOException e) {
            // Write errors are caught inside the loop, so an IOException reaching here comes from
            // opening the socket's output stream.
            e.printStackTrace();
            TransportLogUtils.UploadLogE("TrantorSendPacketTask", "run() IOException error:"+e.getMessage());
        } catch (Exception e) {
            // PacketQueue.poll declares no checked exception; TrantorSession.poll rethrows the
            // InterruptedException of its blocking take() unchecked (lombok @SneakyThrows), so it
            // is caught here as Exception.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            // Only checked exceptions other than IOException get this far, such as an
            // InterruptedException thrown without being declared; they are logged and the task
            // ends.
            e.printStackTrace();
            TransportLogUtils.UploadLogE("TrantorSendPacketTask", "run() InterruptedException error:"+e.getMessage());
        }
    }

    /**
     * Returns false without writing for a null packet or a null body; otherwise it writes the
     * whole body and flushes it to the socket before returning true.
     */
    private boolean writePacket(OutgoingPacket packet) throws IOException {
        if (packet == null)
            return false;

        TransportLogUtils.UploadLogI("TrantorSendPacketTask","writePacketToStream seq:" + ((SDPBaseSendPacket)packet).getSeq()+", packet=" + packet.getClass().getSimpleName());

        byte[] body = packet.getBody();
        if (body == null)
            return false;
        outputStream.write(body);
        outputStream.flush();
        return true;
    }

    /**
     * Flush and close are in separate try blocks so a failed flush still attempts the close;
     * before the first run has created the stream, nothing is done.
     */
    public void flushAndClose() {
        try {
            if (outputStream != null) {
                outputStream.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
}
