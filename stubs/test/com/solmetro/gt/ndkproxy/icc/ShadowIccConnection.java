/*
 * Each create call registers a Link in the static table under a new handle that counts up from 1,
 * or returns -1 when the socket can't be made. It then starts a daemon thread that runs runLink;
 * the server side accepts one peer and then closes its listening socket. runLink asks
 * onReadyToConnectCallback, sends the connection's firstSecret field and reads the peer's. It then
 * spins until the connection's clientHandle field equals the link's handle (or the link closes),
 * calls onConnectedCallback, and reads messages until the stream ends. Sending is a relay: _send
 * writes the header and remembers the attachment names, and each
 * onReadyToSendAttachmentDataCallback expects _sendDataForFile calls. Once the chunks reach
 * fileSize, the next name is asked for on a fresh thread, ending with
 * onFinishedSendingDataCallback. Writes to the shared stream synchronize on the link, and _close
 * marks it closed so a later end of stream or error raises no callback.
 */
package com.solmetro.gt.ndkproxy.icc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Robolectric shadow of the container runtime's native ICC socket behind IccConnection: a TCP
 * socket on the loopback address in the framing of IccWire. It drives the connection through its
 * callbacks as the native side does: ready-to-connect (for the certificate it presents),
 * connected (with the peer's certificate), attachment progress and data (received attachments go
 * to the container path /inbox/&lt;file name&gt;), finished sending and receiving, closing and
 * errors. Callbacks come on the link's own threads.
 */
@Implements(IccConnection.class)
public class ShadowIccConnection {
    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final Map<Long, Link> links = new ConcurrentHashMap<Long, Link>();

    @RealObject
    private IccConnection real;

    private static final class Link {
        final IccConnection connection;
        final long handle;
        ServerSocket server;
        Socket socket;
        DataOutputStream out;
        volatile boolean closed;
        String[] attachments = new String[0];
        int attachmentIndex;
        long sentOfAttachment;
        boolean sizeWritten;

        Link(IccConnection connection) {
            this.connection = connection;
            this.handle = nextHandle.getAndIncrement();
        }
    }

    @Implementation
    protected long _createServer(String serverName, int receiveBufferSize, int sendBufferSize) {
        final Link link = new Link(real);
        try {
            link.server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            return -1;
        }
        links.put(link.handle, link);
        start(new Runnable() {
            @Override
            public void run() {
                try {
                    Socket socket = link.server.accept();
                    link.server.close();
                    runLink(link, socket);
                } catch (IOException e) {
                    fail(link, e);
                }
            }
        });
        return link.handle;
    }

    @Implementation
    protected int _getPort(long handle) {
        Link link = links.get(handle);
        return link == null || link.server == null ? -1 : link.server.getLocalPort();
    }

    @Implementation
    protected long _createClient(int port, String name, int receiveBufferSize, int sendBufferSize) {
        final Link link = new Link(real);
        final Socket socket;
        try {
            socket = new Socket(InetAddress.getLoopbackAddress(), port);
        } catch (IOException e) {
            return -1;
        }
        links.put(link.handle, link);
        start(new Runnable() {
            @Override
            public void run() {
                try {
                    runLink(link, socket);
                } catch (IOException e) {
                    fail(link, e);
                }
            }
        });
        return link.handle;
    }

    @Implementation
    protected boolean _send(long handle, String command, String[] attachments) {
        final Link link = links.get(handle);
        if (link == null || link.out == null) {
            return false;
        }
        final String first;
        try {
            synchronized (link) {
                IccWire.writeMessageHeader(link.out, command, attachments);
                link.out.flush();
                link.attachments = attachments == null ? new String[0] : attachments;
                link.attachmentIndex = 0;
                link.sizeWritten = false;
                first = link.attachments.length > 0 ? link.attachments[0] : null;
            }
        } catch (IOException e) {
            return false;
        }
        start(new Runnable() {
            @Override
            public void run() {
                sendNext(link, first);
            }
        });
        return true;
    }

    @Implementation
    protected boolean _sendDataForFile(long handle, String fileName, byte[] buffer, int count, int fileSize) {
        final Link link = links.get(handle);
        if (link == null) {
            return false;
        }
        String next = null;
        boolean attachmentDone = false;
        try {
            synchronized (link) {
                if (!link.sizeWritten) {
                    link.out.writeInt(fileSize);
                    link.sizeWritten = true;
                    link.sentOfAttachment = 0;
                }
                link.out.writeInt(count);
                link.out.write(buffer, 0, count);
                link.out.flush();
                link.sentOfAttachment += count;
                if (link.sentOfAttachment >= fileSize) {
                    attachmentDone = true;
                    link.sizeWritten = false;
                    link.attachmentIndex++;
                    next = link.attachmentIndex < link.attachments.length ? link.attachments[link.attachmentIndex] : null;
                }
            }
        } catch (IOException e) {
            return false;
        }
        if (attachmentDone) {
            final String following = next;
            start(new Runnable() {
                @Override
                public void run() {
                    sendNext(link, following);
                }
            });
        }
        return true;
    }

    @Implementation
    protected void _close(long handle) {
        Link link = links.remove(handle);
        if (link != null) {
            link.closed = true;
            closeQuietly(link);
        }
    }

    /** The next attachment is asked for, or the message is done. */
    private static void sendNext(Link link, String attachment) {
        if (attachment != null) {
            callback(link, "onReadyToSendAttachmentDataCallback", ClassParameter.from(String.class, attachment));
        } else {
            callback(link, "onFinishedSendingDataCallback");
        }
    }

    private static void runLink(Link link, Socket socket) throws IOException {
        link.socket = socket;
        DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        link.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        if (!(Boolean) callback(link, "onReadyToConnectCallback")) {
            closeQuietly(link);
            return;
        }
        byte[] certificate = ReflectionHelpers.getField(link.connection, "firstSecret");
        synchronized (link) {
            IccWire.writeBytes(link.out, certificate);
            link.out.flush();
        }
        byte[] peerCertificate = IccWire.readBytes(in);
        // The connection takes the handle when this shadow's create call returns.
        while ((Long) ReflectionHelpers.getField(link.connection, "clientHandle") != link.handle && !link.closed) {
            Thread.yield();
        }
        if (!(Boolean) callback(link, "onConnectedCallback", ClassParameter.from(byte[].class, peerCertificate))) {
            closeQuietly(link);
            return;
        }
        while (!link.closed) {
            String command;
            try {
                command = IccWire.readString(in);
            } catch (EOFException e) {
                if (!link.closed) {
                    callback(link, "onClosingCallback");
                }
                return;
            }
            int count = in.readInt();
            String[] names = new String[count];
            for (int i = 0; i < count; i++) {
                names[i] = IccWire.readString(in);
            }
            ReflectionHelpers.setField(link.connection, "receiving", true);
            if (count > 0) {
                callback(link, "onWillStartReceivingAttachmentsCallback", ClassParameter.from(int.class, count), ClassParameter.from(String.class, command));
            }
            for (String name : names) {
                receiveAttachment(link, in, "/inbox/" + new File(name).getName(), command);
            }
            callback(link, "onFinishedReceivingDataCallback", ClassParameter.from(String.class, command));
        }
    }

    private static void receiveAttachment(Link link, DataInputStream in, String path, String command) throws IOException {
        int size = in.readInt();
        callback(link, "onWillStartReceivingAttachmentDataCallback", ClassParameter.from(String.class, path), ClassParameter.from(long.class, (long) size), ClassParameter.from(String.class, command));
        byte[] readBuffer = ReflectionHelpers.getField(link.connection, "readBuffer");
        long received = 0;
        do {
            int count = in.readInt();
            in.readFully(readBuffer, 0, count);
            received += count;
            callback(link, "onReceiveAttachmentDataCallback", ClassParameter.from(int.class, count), ClassParameter.from(String.class, path),
                    ClassParameter.from(boolean.class, received >= size), ClassParameter.from(String.class, command));
        } while (received < size);
    }

    private static void fail(Link link, IOException e) {
        if (!link.closed) {
            callback(link, "onErrorCallback", ClassParameter.from(int.class, 500), ClassParameter.from(String.class, String.valueOf(e.getMessage())));
        }
    }

    private static Object callback(Link link, String name, ClassParameter<?>... parameters) {
        return ReflectionHelpers.callInstanceMethod(link.connection, name, parameters);
    }

    private static void closeQuietly(Link link) {
        try {
            if (link.server != null) {
                link.server.close();
            }
            if (link.socket != null) {
                link.socket.close();
            }
        } catch (IOException e) {
            // already closed
        }
    }

    private static void start(Runnable runnable) {
        Thread thread = new Thread(runnable, "ICC link");
        thread.setDaemon(true);
        thread.start();
    }
}
