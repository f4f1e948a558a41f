/*
 * Builds the real socket adapter once, from the first socket the factory matches, then hands every
 * later call to it whatever socket is passed. Until then the TLS calls do nothing or return null,
 * while matching always asks the factory.
 */
package app.tls

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

/**
 * Delegates to an adapter that the [adapterFactory] creates on first use with a matching socket.
 */
internal class LazySocketAdapter(private val adapterFactory: AdapterFactory) : SocketAdapter {
    /**
     * Null until the first matching socket; never reset afterwards.
     */
    private var delegate: SocketAdapter? = null

    /**
     * Synchronized so racing first calls create only one delegate.
     */
    @Synchronized
    private fun ensureDelegate(sslSocket: SSLSocket): SocketAdapter? {
        if (delegate == null && adapterFactory.matchesSocket(sslSocket)) {
            delegate = adapterFactory.create(sslSocket)
        }
        return delegate
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        val socketAdapter = ensureDelegate(sslSocket)
        socketAdapter?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val socketAdapter = ensureDelegate(sslSocket)
        return socketAdapter?.getSelectedProtocol(sslSocket)
    }

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return adapterFactory.matchesSocket(sslSocket)
    }

    /**
     * True even before any delegate exists.
     */
    override fun isSupported(): Boolean = true

    interface AdapterFactory {
        fun matchesSocket(sslSocket: SSLSocket): Boolean

        fun create(sslSocket: SSLSocket): SocketAdapter
    }
}
