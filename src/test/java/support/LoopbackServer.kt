package support

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/**
 * Serves fixed files on the loopback address that the app's URL resources hold
 * (http://127.0.0.1:18080/...); any other path answers 404.
 */
class LoopbackServer(private val files: Map<String, ByteArray>) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 18080), 0).apply {
        createContext("/") { exchange ->
            val body = files[exchange.requestURI.path]
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        start()
    }

    override fun close() = server.stop(0)

    companion object {
        const val BASE = "http://127.0.0.1:18080"
    }
}
