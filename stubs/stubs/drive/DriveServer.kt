// Stands in for Google's Drive v3 server: keeps files in memory and answers, on 127.0.0.1, the
// requests the google-api-services-drive client sends (files.list with the spaces/q/fields it
// asks for, resumable media create, metadata-only create, get, media download and delete).
// Point the app's Drive client at it with the system property "drive.rootUrl" = rootUrl.
package stubs.drive

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.InputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.GZIPInputStream

/** Serves an in-memory Drive; [quotaBytes] caps the bytes all stored media may take. */
class DriveServer(private val quotaBytes: Long = Long.MAX_VALUE) : Closeable {

    private class StoredFile(
        val id: String,
        val name: String?,
        val mimeType: String,
        val parents: List<String>,
        val appProperties: Map<String, String>,
        val content: ByteArray
    )

    private class UploadSession(val metadata: JsonObject, val contentType: String?) {
        val received = ByteArrayOutputStream()
    }

    private class DriveError(val code: Int, val reason: String, message: String) : Exception(message)

    private val files = LinkedHashMap<String, StoredFile>()
    private val uploads = HashMap<String, UploadSession>()
    private val ids = AtomicLong()
    private val gson = Gson()
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The root URL the Drive client is given, ending in "/". */
    val rootUrl: String

    init {
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
        rootUrl = "http://127.0.0.1:${server.address.port}/"
    }

    override fun close() {
        server.stop(0)
    }

    private fun handle(exchange: HttpExchange) {
        try {
            // Only the presence of an Authorization header is checked, so any token passes here,
            // whereas real Drive rejects an invalid or expired token with 401.
            if (exchange.requestHeaders.getFirst("Authorization").isNullOrBlank()) {
                throw DriveError(401, "required", "Login Required.")
            }
            val path = exchange.requestURI.rawPath
            val query = parseQuery(exchange.requestURI.rawQuery)
            val method = exchange.requestMethod
            synchronized(this) {
                // This server handles only resumable media uploads. A request with uploadType
                // media or multipart, or a files.update, falls to the 400 branch below, whereas
                // real Drive accepts all of these.
                when {
                    path == "/drive/v3/files" && method == "GET" -> list(exchange, query)
                    path == "/drive/v3/files" && method == "POST" ->
                        sendFile(exchange, store(readJson(exchange), null, ByteArray(0)), query["fields"])
                    path == "/upload/drive/v3/files" && method == "POST" && query["uploadType"] == "resumable" ->
                        startUpload(exchange, query)
                    path == "/upload/drive/v3/files" && method == "PUT" && query["upload_id"] != null ->
                        continueUpload(exchange, query)
                    path.startsWith("/drive/v3/files/") && method == "GET" -> get(exchange, path, query)
                    path.startsWith("/drive/v3/files/") && method == "DELETE" -> {
                        if (files.remove(fileId(path)) == null) throw notFound(fileId(path))
                        send(exchange, 204, null, null)
                    }
                    else -> throw DriveError(400, "invalid", "Unsupported request: $method $path")
                }
            }
        } catch (e: DriveError) {
            sendError(exchange, e.code, e.reason, e.message ?: "")
        } catch (e: Exception) {
            sendError(exchange, 400, "badRequest", e.toString())
        } finally {
            exchange.close()
        }
    }

    private fun list(exchange: HttpExchange, query: Map<String, String>) {
        val spaces = (query["spaces"] ?: "drive").split(",").map { it.trim() }
        // The q parameter accepts only a single name = '...' clause and answers anything else with
        // 400, whereas real Drive takes its full query language, such as trashed or parents terms
        // joined with and.
        val nameFilter = query["q"]?.let { parseNameQuery(it) }
        // Every match comes back in one response with no nextPageToken, since pageSize and
        // pageToken are ignored, whereas real Drive pages its results.
        val listed = files.values.filter { file ->
            val inAppData = "appDataFolder" in file.parents
            (if (inAppData) "appDataFolder" in spaces else "drive" in spaces) &&
                (nameFilter == null || file.name == nameFilter)
        }
        val fields = query["fields"]
        val result = JsonObject()
        if (fields == null || "kind" in topLevelFields(fields)) result.addProperty("kind", "drive#fileList")
        val array = JsonArray()
        val fileFields = fileFields(fields, inList = true)
        listed.forEach { array.add(toJson(it, fileFields)) }
        result.add("files", array)
        send(exchange, 200, "application/json; charset=UTF-8", gson.toJson(result).toByteArray())
    }

    private fun get(exchange: HttpExchange, path: String, query: Map<String, String>) {
        val file = files[fileId(path)] ?: throw notFound(fileId(path))
        if (query["alt"] != "media") {
            sendFile(exchange, file, query["fields"])
            return
        }
        val range = exchange.requestHeaders.getFirst("Range")
        val size = file.content.size
        if (range == null || size == 0) {
            send(exchange, 200, file.mimeType, file.content)
            return
        }
        val bounds = range.removePrefix("bytes=").split("-")
        val first = bounds[0].toInt()
        val last = minOf(bounds.getOrNull(1)?.takeIf { it.isNotEmpty() }?.toLong() ?: Long.MAX_VALUE, size - 1L).toInt()
        if (first > last) throw DriveError(416, "requestedRangeNotSatisfiable", "Request range not satisfiable")
        exchange.responseHeaders.add("Content-Range", "bytes $first-$last/$size")
        send(exchange, 206, file.mimeType, file.content.copyOfRange(first, last + 1))
    }

    private fun startUpload(exchange: HttpExchange, query: Map<String, String>) {
        val metadata = readJson(exchange)
        val uploadId = "upload-${ids.incrementAndGet()}"
        uploads[uploadId] = UploadSession(metadata, exchange.requestHeaders.getFirst("X-Upload-Content-Type"))
        val location = StringBuilder("${rootUrl}upload/drive/v3/files?uploadType=resumable&upload_id=$uploadId")
        query["fields"]?.let { location.append("&fields=").append(java.net.URLEncoder.encode(it, "UTF-8")) }
        exchange.responseHeaders.add("Location", location.toString())
        send(exchange, 200, null, null)
    }

    private fun continueUpload(exchange: HttpExchange, query: Map<String, String>) {
        val uploadId = query.getValue("upload_id")
        val session = uploads[uploadId] ?: throw DriveError(404, "notFound", "Upload session not found: $uploadId")
        val bytes = readBody(exchange)
        // "bytes first-last/total", "bytes */total" or "bytes first-last/*"
        val contentRange = exchange.requestHeaders.getFirst("Content-Range")
        val total = contentRange?.substringAfterLast('/')?.takeIf { it != "*" }?.toLong()
        session.received.write(bytes)
        if (total == null || session.received.size() < total) {
            if (session.received.size() > 0) {
                exchange.responseHeaders.add("Range", "bytes=0-${session.received.size() - 1}")
            }
            send(exchange, 308, null, null)
            return
        }
        uploads.remove(uploadId)
        sendFile(exchange, store(session.metadata, session.contentType, session.received.toByteArray()), query["fields"])
    }

    private fun store(metadata: JsonObject, contentType: String?, content: ByteArray): StoredFile {
        val used = files.values.sumOf { it.content.size.toLong() }
        if (used + content.size > quotaBytes) {
            throw DriveError(403, "storageQuotaExceeded", "The user's Drive storage quota has been exceeded.")
        }
        // A file created without parents stores the literal alias root as its parent, whereas real
        // Drive reports the actual id of the user's root folder.
        val parents = metadata.getAsJsonArray("parents")?.map { it.asString } ?: listOf("root")
        val appProperties = metadata.getAsJsonObject("appProperties")?.entrySet()
            ?.associate { it.key to it.value.asString } ?: emptyMap()
        val file = StoredFile(
            id = "file-${ids.incrementAndGet()}",
            name = metadata.get("name")?.takeIf { !it.isJsonNull }?.asString ?: "Untitled",
            mimeType = metadata.get("mimeType")?.takeIf { !it.isJsonNull }?.asString ?: contentType
                ?: "application/octet-stream",
            parents = parents,
            appProperties = appProperties,
            content = content
        )
        files[file.id] = file
        return file
    }

    private fun sendFile(exchange: HttpExchange, file: StoredFile, fields: String?) {
        send(exchange, 200, "application/json; charset=UTF-8", gson.toJson(toJson(file, fileFields(fields, inList = false))).toByteArray())
    }

    private fun toJson(file: StoredFile, fields: Set<String>?): JsonObject {
        val all = JsonObject()
        all.addProperty("kind", "drive#file")
        all.addProperty("id", file.id)
        all.addProperty("name", file.name)
        all.addProperty("mimeType", file.mimeType)
        all.add("parents", JsonArray().also { array -> file.parents.forEach { array.add(it) } })
        if (file.appProperties.isNotEmpty()) {
            all.add("appProperties", JsonObject().also { o -> file.appProperties.forEach { (k, v) -> o.addProperty(k, v) } })
        }
        // Size is always reported, even for a folder made by a metadata-only create, whereas real
        // Drive leaves size out for folders and Google Workspace files.
        all.addProperty("size", file.content.size.toString())
        if (fields == null) return all
        val result = JsonObject()
        all.entrySet().filter { it.key in fields }.forEach { result.add(it.key, it.value) }
        return result
    }

    /** Top-level names of a fields selector, e.g. "kind,files(id,name)" gives kind and files. */
    private fun topLevelFields(fields: String): List<String> =
        splitTopLevel(fields).map { it.substringBefore('(').substringBefore('/').trim() }

    /**
     * The file fields a response carries: null means every field. Drive's defaults are kind, id,
     * name and mimeType; "files/x" and "files(x,y)" select inside a listing.
     */
    private fun fileFields(fields: String?, inList: Boolean): Set<String>? {
        if (fields == null) return setOf("kind", "id", "name", "mimeType")
        val selected = HashSet<String>()
        for (item in splitTopLevel(fields).map { it.trim() }) {
            if (item == "*") return null
            val inner = if (inList) {
                when {
                    item == "files" -> return null
                    item.startsWith("files/") -> listOf(item.removePrefix("files/"))
                    item.startsWith("files(") -> splitTopLevel(item.removePrefix("files(").removeSuffix(")"))
                    else -> emptyList()
                }
            } else {
                listOf(item)
            }
            inner.forEach { selected.add(it.trim().substringBefore('/').substringBefore('(')) }
        }
        return selected
    }

    private fun splitTopLevel(text: String): List<String> {
        val parts = ArrayList<String>()
        var depth = 0
        var start = 0
        text.forEachIndexed { index, c ->
            when (c) {
                '(' -> depth++
                ')' -> depth--
                ',' -> if (depth == 0) {
                    parts.add(text.substring(start, index))
                    start = index + 1
                }
            }
        }
        parts.add(text.substring(start))
        return parts.filter { it.isNotBlank() }
    }

    /** The literal of a query of the form name = '...', with \' and \\ unescaped. */
    private fun parseNameQuery(q: String): String {
        val match = NAME_QUERY.matchEntire(q)
            ?: throw DriveError(400, "invalid", "Invalid Value")
        return match.groupValues[1].replace(ESCAPE, "$1")
    }

    private fun fileId(path: String): String = URLDecoder.decode(path.removePrefix("/drive/v3/files/"), "UTF-8")

    private fun notFound(id: String) = DriveError(404, "notFound", "File not found: $id.")

    private fun parseQuery(raw: String?): Map<String, String> =
        raw?.split("&")?.filter { it.isNotEmpty() }?.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        } ?: emptyMap()

    private fun readBody(exchange: HttpExchange): ByteArray {
        val input: InputStream = if (exchange.requestHeaders.getFirst("Content-Encoding").equals("gzip", true)) {
            GZIPInputStream(exchange.requestBody)
        } else {
            exchange.requestBody
        }
        return input.use { it.readBytes() }
    }

    private fun readJson(exchange: HttpExchange): JsonObject {
        val body = String(readBody(exchange), Charsets.UTF_8)
        return if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject
    }

    private fun sendError(exchange: HttpExchange, code: Int, reason: String, message: String) {
        val error = JsonObject().apply {
            add("error", JsonObject().apply {
                addProperty("code", code)
                addProperty("message", message)
                add("errors", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("domain", "global")
                        addProperty("reason", reason)
                        addProperty("message", message)
                    })
                })
            })
        }
        send(exchange, code, "application/json; charset=UTF-8", gson.toJson(error).toByteArray())
    }

    private fun send(exchange: HttpExchange, code: Int, contentType: String?, body: ByteArray?) {
        contentType?.let { exchange.responseHeaders.add("Content-Type", it) }
        if (body == null || body.isEmpty()) {
            exchange.sendResponseHeaders(code, -1)
        } else {
            exchange.sendResponseHeaders(code, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    private companion object {
        val NAME_QUERY = Regex("""\s*name\s*=\s*'((?:[^'\\]|\\.)*)'\s*""")
        val ESCAPE = Regex("""\\(.)""")
    }
}
