// Local stand-in for the web APIs the app calls (product search, coupon/share links, news, oil prices); started by the tests and the start command.
package apiserver

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import kotlin.concurrent.thread

private typealias Row = Map<String, String>

object ApiServer {
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val products by lazy { load<List<Row>>("products.json") }
    private val news by lazy { load<List<Row>>("news.json") }
    private val prices by lazy { load<Map<String, Row>>("prices.json") }

    private fun resource(name: String) = javaClass.getResourceAsStream("/apiserver/$name")

    private inline fun <reified T> load(name: String): T =
        resource(name)!!.reader(Charsets.UTF_8).use { gson.fromJson(it, object : TypeToken<T>() {}.type) }

    /** Port of the HTTPS listener, which serves the same pictures as [origin] for scheme-relative addresses. */
    private var securePort = 0

    /**
     * Starts the server once per JVM and returns its origin, e.g. "http://127.0.0.1:40123"; from then on
     * this JVM's HTTPS connections trust the stand-in's certificate, as a device that installed it would.
     */
    fun start(): String = origin

    private val origin by lazy {
        val handler = HttpHandler { ex ->
            try {
                handle(ex)
            } catch (e: Exception) {
                send(ex, 500, "text/plain", e.toString())
            } finally {
                ex.close()
            }
        }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val secure = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        secure.httpsConfigurator = HttpsConfigurator(tls)
        val executor = Executors.newCachedThreadPool { Thread(it, "api-server").apply { isDaemon = true } }
        for (s in listOf(server, secure)) {
            s.createContext("/", handler)
            s.executor = executor
        }
        // The dispatcher threads inherit daemon status from the thread that starts the servers.
        thread(isDaemon = true) { server.start(); secure.start() }.join()
        securePort = secure.address.port
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.socketFactory)
        "http://127.0.0.1:${server.address.port}"
    }

    /** TLS from keystore.p12: the stand-in's key and its certificate for 127.0.0.1, made with keytool (see README). */
    private val tls by lazy {
        val password = "apiserver".toCharArray()
        val store = KeyStore.getInstance("PKCS12").apply { resource("keystore.p12")!!.use { load(it, password) } }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, password) }
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(store) }
        SSLContext.getInstance("TLS").apply { init(keys.keyManagers, trust.trustManagers, null) }
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath
        val q = params(ex.requestURI.rawQuery)
        val host = ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:${ex.localAddress.port}"
        when {
            path == "/api/api_quanwang.ashx" -> json(ex, search(q, host))
            path == "/api/api_coupon.ashx" -> {
                val p = products.find { it["tao_id"] == q["num_iid"] }
                json(ex, link(p?.let { "http://$host/item/${it["tao_id"]}" }, 404))
            }
            path == "/api/api_share.ashx" -> {
                val u = q["url"].orEmpty()
                json(ex, link(if (u == "") null else "http://$host/share?u=${URLEncoder.encode(u, "UTF-8")}", 400))
            }
            path == "/api/media_report/list" -> {
                val rows = news.map { it + ("content" to it.getValue("content").replace("src=\"/img/", "src=\"http://$host/img/")) }
                json(ex, mapOf("code" to 0, "data" to mapOf("rows" to rows)))
            }
            path == "/api/oil/card/today/oil/price" -> {
                if (ex.requestMethod != "POST") return send(ex, 405, "text/plain", "method not allowed")
                val form = params(ex.requestBody.readBytes().toString(Charsets.UTF_8))
                val grades = prices[form["city"].orEmpty().trim()]
                json(ex, if (grades == null) mapOf("code" to 1, "msg" to "unknown city", "data" to null)
                else mapOf("code" to 0, "data" to grades))
            }
            path.matches(Regex("/img/\\w+\\.png")) -> {
                val png = resource(path.substring(1)) ?: return notFound(ex)
                ex.responseHeaders.set("Content-Type", "image/png")
                send(ex, 200, png.use { it.readBytes() })
            }
            path.startsWith("/item/") -> {
                val p = products.find { it["tao_id"] == path.removePrefix("/item/") } ?: return notFound(ex)
                val info = "${p["coupon_info_money"]}元优惠券，券后价 ¥${p["quanhou_jiage"]}，有效期至 ${p["coupon_end_time"]}"
                page(ex, p.getValue("title"), esc(info))
            }
            path == "/share" -> {
                val u = esc(q["u"].orEmpty())
                if (u == "") send(ex, 400, "text/plain", "missing u")
                else page(ex, "分享链接", "<a href=\"$u\">$u</a>")
            }
            else -> notFound(ex)
        }
    }

    private fun link(url: String?, failure: Int) =
        if (url == null) mapOf("status" to failure, "url" to "") else mapOf("status" to 200, "url" to url)

    /** Title search, sort and paging over products.json; picture paths become addresses on [host] (PC description: on the HTTPS port). */
    private fun search(q: Row, host: String): Map<String, Any> {
        val key = q["q"].orEmpty()
        if (key == "") return mapOf("status" to 301, "content" to emptyList<Any>())
        val found = products.filter { it.getValue("title").contains(key, ignoreCase = true) }
        val field = if (q["sort"].orEmpty().startsWith("price")) "quanhou_jiage" else "volume"
        val order = compareBy<Row> { it.getValue(field).toDouble() }
        val sorted = when (q["sort"]) {
            "price_asc", "total_sale_num_asc" -> found.sortedWith(order)
            "price_desc", "total_sale_num_desc" -> found.sortedWith(order.reversed())
            else -> found
        }
        val page = q["page"]?.toIntOrNull()?.takeIf { it >= 1 } ?: 1
        val size = q["page_size"]?.toIntOrNull()?.takeIf { it >= 1 } ?: 20
        val rows = sorted.chunked(size).getOrElse(page - 1) { emptyList() }
        return mapOf("status" to 200, "content" to rows.map { absolute(it, host) })
    }

    private fun absolute(p: Row, host: String): Row {
        fun list(key: String, prefix: String) =
            p.getValue(key).split("|").filter { it != "" }.joinToString("|") { prefix + it }
        return p + mapOf(
            "pict_url" to "http://$host${p["pict_url"]}",
            "shopIcon" to "http://$host${p["shopIcon"]}",
            "small_images" to list("small_images", "http://$host"),
            "pcDescContent" to list("pcDescContent", "//127.0.0.1:$securePort"),
        )
    }

    private fun params(raw: String?): Row = raw.orEmpty().split("&").filter { it != "" }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private fun page(ex: HttpExchange, title: String, body: String) {
        val t = esc(title)
        val html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$t</title></head><body><h2>$t</h2><p>$body</p></body></html>"
        send(ex, 200, "text/html", html)
    }

    private fun json(ex: HttpExchange, body: Any) = send(ex, 200, "application/json", gson.toJson(body))

    private fun notFound(ex: HttpExchange) = send(ex, 404, "text/plain", "not found")

    private fun send(ex: HttpExchange, code: Int, type: String, body: String) {
        ex.responseHeaders.set("Content-Type", "$type; charset=utf-8")
        send(ex, code, body.toByteArray(Charsets.UTF_8))
    }

    private fun send(ex: HttpExchange, code: Int, body: ByteArray) {
        ex.sendResponseHeaders(code, body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }
}
