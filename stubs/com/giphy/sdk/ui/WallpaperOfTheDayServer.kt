// Stands in for the remote wallpaper-of-the-day service (Bing's HPImageArchive JSON and its image
// files). A local HTTP server answers the request BingWallpaperTask makes with today's entry and
// serves a plain placeholder image for the entry's url. start() points the app at it through the
// "wallpaper.baseUrl" system property that BingWallpaperTask.baseUrl reads.
package com.giphy.sdk.ui

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.imageio.ImageIO

object WallpaperOfTheDayServer {

    private var server: HttpServer? = null

    /** Starts the server on a free local port (once) and points the app at it; returns its address. */
    @Synchronized
    fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).also {
            it.createContext("/HPImageArchive.aspx") { exchange -> answerArchive(exchange) }
            it.createContext("/th") { exchange -> answerImage(exchange) }
            it.start()
            server = it
        }
        val baseUrl = "http://127.0.0.1:${running.address.port}"
        System.setProperty("wallpaper.baseUrl", baseUrl)
        return baseUrl
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        System.clearProperty("wallpaper.baseUrl")
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        (exchange.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }.associate {
            val (k, v) = it.split("=", limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    /** Today's entry: startdate is today, enddate tomorrow, as the real service reports them. */
    private fun answerArchive(exchange: HttpExchange) {
        // Only mkt is read; idx, n and format are ignored, so the answer is always one JSON entry
        // for today.
        val mkt = query(exchange)["mkt"] ?: "en-US"
        val day = SimpleDateFormat("yyyyMMdd")
        val today = Calendar.getInstance()
        val tomorrow = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
        val start = day.format(today.time)
        val end = day.format(tomorrow.time)
        val urlbase = "/th?id=OHR.Local_$start"
        val json = Gson().toJson(
            mapOf(
                "images" to listOf(
                    mapOf(
                        "startdate" to start,
                        "fullstartdate" to "${start}0000",
                        "enddate" to end,
                        "url" to "${urlbase}_1920x1080.png",
                        "urlbase" to urlbase,
                        "copyright" to "Placeholder wallpaper for $start ($mkt)",
                        "copyrightlink" to "",
                        "title" to "Wallpaper of $start",
                        "quiz" to "",
                        "wp" to true,
                        "hsh" to start,
                        "drk" to 1,
                        "top" to 1,
                        "bot" to 1,
                        "hs" to emptyList<Any>()
                    )
                ),
                "tooltips" to mapOf(
                    "loading" to "Loading...",
                    "previous" to "Previous image",
                    "next" to "Next image",
                    "walle" to "This image is not available to download as wallpaper.",
                    "walls" to "Download this image."
                )
            )
        )
        send(exchange, "application/json; charset=utf-8", json.toByteArray(Charsets.UTF_8))
    }

    /** A plain image in one colour, worked out from the requested id so different days differ. */
    private fun answerImage(exchange: HttpExchange) {
        val id = query(exchange)["id"] ?: ""
        // Always 64 by 36 pixels, whatever size the url names.
        val image = BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color(id.hashCode() and 0xFFFFFF)
        graphics.fillRect(0, 0, image.width, image.height)
        graphics.dispose()
        val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        send(exchange, "image/png", bytes)
    }

    private fun send(exchange: HttpExchange, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
}
