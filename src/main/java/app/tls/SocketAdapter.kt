package app.tls

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

/**
 * Implementations handle one SSLSocket kind; callers should check isSupported, since calls may do
 * nothing.
 */
internal interface SocketAdapter {
    /**
     * Returns true if this adapter knows how to interact with the [sslSocket] implementation.
     */
    fun matchesSocket(sslSocket: SSLSocket): Boolean

    /**
     * Configures the TLS extensions of this SSLSocket.
     *
     * @param protocols a list of protocols which can be negotiated.
     */
    fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    )

    /** Returns the selected protocol after a handshake is completed (if a protocol was negotiated) */
    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    /** Returns true if this method will actually do something when invoked. */
    fun isSupported(): Boolean
}
