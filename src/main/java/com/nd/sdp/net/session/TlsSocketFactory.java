/*
 * Creates the client socket for a session, either through an installed SocketCreator or as a TLS
 * socket whose trust store holds a single CA certificate. That certificate is decrypted from
 * embedded data and parsed again each time a socket is made. Whichever path is used, the socket
 * gets TCP_NODELAY, the send and receive buffer sizes from SocketConfig2, and no read timeout.
 * Checked exceptions leave through sneakyThrow unchanged and undeclared, so callers of
 * createSocket2 can receive an IOException or GeneralSecurityException without a throws clause.
 */
package com.nd.sdp.net.session;

import android.content.Context;

import com.nd.sdp.im.transportlayer.codec.AES256Cipher;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * SSL Socket 工厂类
 */
public class TlsSocketFactory {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile TlsSocketFactory instance = null;

    public TlsSocketFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static TlsSocketFactory getInstance() {
        if (instance == null) {
            synchronized (TlsSocketFactory.class) {
                if (instance == null) {
                    instance = new TlsSocketFactory();
                }
            }
        }

        return instance;
    }

    /**
     * 创建一个SSL socket
     */
    /**
     * Makes the connection instead of the built-in TLS path (which trusts only the embedded CA).
     * Meant for tests and a local stand-in server; unset in the app.
     */
    public interface SocketCreator {
        /**
         * Whatever socket this returns gets the same options that createSocket2 applies to the TLS
         * socket.
         */
        Socket create(String host, int port) throws IOException;
    }

    /**
     * volatile makes a creator set on one thread visible to the thread that connects, without
     * locking.
     */
    private static volatile SocketCreator sSocketCreator;

    /**
     * null (the default) restores the TLS path.
     */
    public static void setSocketCreator(SocketCreator creator) {
        sSocketCreator = creator;
    }

    public Socket createSocket2(Context context, SocketConfig2 socketConfig, InetSocketAddress address) {
        try {
            // The field is read once into a local, so a concurrent setSocketCreator cannot change
            // it between the null check and the call.
            SocketCreator creator = sSocketCreator;
            Socket socket = creator != null ? creator.create(address.getHostName(), address.getPort())
                    : createSslSocket(context, address.getHostName(), address.getPort());
            socket.setTcpNoDelay(true);
            socket.setSendBufferSize(socketConfig.getSendBufferSize());
            socket.setReceiveBufferSize(socketConfig.getReceiveBufferSize());
            // 0 disables the read timeout, so a read blocks until data arrives or the socket is
            // closed.
            socket.setSoTimeout(0);
            return socket;
        } catch (IOException e) {
            // The IOException itself is rethrown, not wrapped, even though this method declares no
            // checked exception.
            throw sneakyThrow(e);
        }
    }


    /**
     * Builds a TLS factory that validates servers against only the given certificate, stored under
     * the alias "ca", with no client key managers. The input stream is closed in the finally block
     * on success and on failure.
     */
    private static SSLSocketFactory createSslSocketFactory(InputStream caCertificate) {
        SSLContext sslContext;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            Certificate certificate = certificateFactory.generateCertificate(caCertificate);

            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty keystore; without it, setCertificateEntry throws
            // because the store is not initialized.
            trustStore.load(null, null);
            trustStore.setCertificateEntry("ca", certificate);

            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(trustStore);
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException | IOException e) {
            throw sneakyThrow(e);
        } finally {
            // Failures on close are ignored, since the certificate has already been read or an
            // earlier exception is on its way out.
            if (caCertificate != null) {
                try {
                    caCertificate.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Create ssl socket
     * @return The socket
     */
    private static Socket createSslSocket(Context context, String host, int port) {
        try {
            // A new certificate parse and SSLContext happen on every call;
            // SSLSocketFactory.createSocket(host, port) returns an already connected socket.
            return createSslSocketFactory(openCertificateStream()).createSocket(host, port);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 解密内置数据并返回其字节流
     */
    private static InputStream openCertificateStream() {
        // createSslSocketFactory parses the decrypted text as an X.509 certificate.
        String decrypted = AES256Cipher.getDecryptResult("3IOxktUJsd6JZbHlUUUejPCqoPTapVyO8QysPMgK1Zmnvg8eJ1qDdoGqsqgyoxNlfnRpUxc2RK01dgOre1/LOd/zSbfpsLfiZZsOvu8mrMtTr03BOoUaldrWjLh0ywlH9/ckJqN7Rnt09DhMzAFtwGpA4TTL/CYxNufdWE1vKfooHFIi0fFwqUdhLUvhQnETc3FwNx1PenRlnDD2rzJRIHUY1xNZn5hYva7YHtCewcZSJHgKoPVfOw+1xO80qeQsm0u6qx9NdNV6ifWRfmRbp/u2MqzMiOquWYv1QWCQvYGivPhjROaI9FJh2c1tUO1EyXwx6rLO1Y2qR95FTKZ64BcHiSeOlB6/sj8LYVdyiGQcUQsdn2ldzCK9AWD98VZ366lAwGX/k5THAlu9es54NnzUWzTr/h+debjvctpgnmP34GpPY3q6CKxHEeIJ3egIE2COTuW0+wDOiJwji8n1XNjyCflFFDESBAjnrEY0xEjTW3DI3MlImPlkk8lY9zDJhB8OEm/wWGgWAxhHhchuAEscP/A8V869peYeDBUJQnZkU/rlqMx7826vloXs0xZT8iET8VBtMBQHEHYb6TFk3DjruJlajQt7HtQLlIWQzQM+pGWmvxwj/K26UpWCpimXIWOQ2gPD6P+lyxkbNMq+udFIzUDG+GSw2MAwtIPP9nMouRedRtTOlIjXBfQe5GlMJjWj4UobPVIIvVxhNwnpGuLhZEptjPiPDT3j0ARmRNIZWNtP8+fxec26b3fN8LAd7GvHLU4/CWxuNzWjOW29uQDzz6m+xOR2xWg7kCAZ9bfKHlCTj03y+AYxKcyJtkuHALN3nJC85+H7ZUYT98Z4nAEGzv64F89yfvmKmk4hOqNcMf+yyNmVztz252Tsf/W7MQ7JVplJVQZof6jDGeexAmovMn8Jr1htqqC/PRKwzgxCJMAS+/GG7VnxZ96Am0H2WgdnUErnjdXH/q1N52zkZMajnmVf+bmqeyJNbjy20VwBY2+rjJnBGpIgQuZcwN+O2Trl0RITnEypjeNT8RbWbNp1bkq/OxQoKzcNWvPVVrg5p7fWS2HS4mKPLQptJCXuAww9BjEywuCdScKCuDEkiFjbnyixEH2ZUrGK5fdBQkeNG/KBssZaa6uCI/mGlUA4wP+7bDULDe8mBk65S+KbuidKxtlOlzKxzQXJBeNPDTgTmG6Jp4bzLHL5spnfLabEKFn2pXP1t63l7/x5T9peBw/SMAWTn7pXrI7xsDDU2d/QIOLD+CkYKTayAR2hVazkZIlas1BA5kxyFQe+BKLvfn31oyq9vz/9X+ln0FTS+pVtSutRDvfB6lZ82tRSjFFsCN2HNKfebOskgSQJsjsvNXAvLSPYaxU/lj0fpJmvnFe35FsTzJebTizqn3Pfdv7H3QOLiFwpgrBZYJNW7RvO+dT345IpokaVY64S2REJ7ooLGjM7yuyBxgaaFBPzbFojIfB/vwDvQDVJGoGWswpiBUPtVc3+Y26RK2ne0/DFrzt5vk70rUiAnBklynspYpDWrr5fv/w6AA8hjS3Vx9XhLZhmSvDnRz9kT4YG0NFCwEPi10dHpDgO8qFCt6nTtZ7tYaEVI+DK0s3VWGfCVjMN9gymWoAHW6SP3GBSIKEqgrkewCBE57+p9OuJ5OmHaA0+ZqOkfksFb1Hk0iUD+EtH1pMYJVTNAcX4yG/PvSJE+HILhJ3GoKwi1XVGwX+eRpLu9wOKOJOhdHmv6tCe1jMBMA6abyFnHQlyzyDt0HmkjsRbKrfOgof9tr3rk81B4gXr7wat7EQEhDDrQA7BKOG0IqEud1c/UMfZyC8bZkujMozGwWbP+OWXaU9XCYflN4WFpME5tBxUzvC++ZpeDwAp00RbOIwd5DZYndVz82Rlt0v35ZgkPhxrcpSDqiKliXpOw0qvrQZfWXrLSeX4MQ/Fg/cvyNqA3jyb66T4wKSQqbsG6nf7e8jdBLQcC2YmEks5DKe42qcV6rtshxBe8H3HW8Riqo6ur3JUoVFuMpBqk5nepQ6QlJtxraKEAxi/Y5v87pnRoS/YRzHDqJ5MWiaxe9+xvMMxuDzyHRDvOC5yhUiPivV1AVDaV0m4rVvN4Nj/+12H+OyneSqYSty9zDkmvkUC8ORh00SyMcS9Rz967VSY8o3wUapuDIkSUSShYo3isNEf9M9oLGb/tX45J7V92OvOf1aTmQ2IxjN23Pw3dRvVyeWUfH/Er5FwGjTCYhUPe8EB63RL4zkRvDENSGdR+UHXXJWtx2E44pz2R5doa5sG3Tuy2XIYgblW3P0K6FfclU3mRDAj/FF0c4zYal9eTpKnQEcRuCbKY5gxDqo2VqHzEEQUXDCRjsOHIoVEmyri6rG41mQ3d0TMVGSSF6kg2G1Q9FsAW/qmzsd2Ey7VO9x3cZQbd+lQrQkhZAh+VAOFyvm3SyXUtCo4sPRj3/QCzbgbdi09NsDKS6JZ9GpT7hBW7rhg+gb2hSBzcLea+nGA8iqNlh34qjWE0ZMg7W1GyG8bj9vj3KHMwL/Eqzlw6Nx9HBXrC9iEUJ/fM2rZR67Bcj4EDIEKoIocXYcyHWckrc8JhQvtQGW7ndEAi4/2mYggCNjTW+5GD4O656gygKBT7jhgUQYdR3F3TvM0K6MDlg==",
                AES256Cipher.getKey());
        // getBytes() uses the platform default charset to turn the decrypted text back into bytes
        // for the certificate parser.
        ByteArrayInputStream bytes = new ByteArrayInputStream(decrypted.getBytes());
        return bytes;
    }

    /**
     * 不声明地抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler
        // treats that branch as ending.
        throw (T) thrown;
    }
}
