// Stand-in for the cricket data server that api.CricketApi calls: that server can't be had on this
// machine. This one answers every call of the interface on a loopback port, from the small data set
// in server/data beside this file (on the classpath): two competitions, one of them a tour of three,
// with completed, in-progress and upcoming matches. fixtures.json holds every match, players.json the
// squads, matches/<id>/ the innings (scorecard.json) and ball-by-ball commentary (commentary.json) of
// the matches that have started; a match's responses are put together from these. Images named in
// the data all get one small logo.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class StubServer private constructor(private val http: HttpServer) {

    @Volatile private var commentaryMatch: String? = null

    val port: Int get() = http.address.port

    /** Where ApiClient.baseUrl (or the api_base_url resource) should point. */
    val baseUrl: String
        get() {
            val address = http.address.address
            val host = if (address is Inet6Address) "[${address.hostAddress}]" else address.hostAddress
            return "http://$host:$port/"
        }

    fun stop() = http.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimEnd('/')
        val query = params(exchange.requestURI.rawQuery)
        if (path.startsWith("/images/")) {
            send(exchange, 200, "image/png", resource("images/logo.png")!!)
            return
        }
        val body: JsonElement? = when (path) {
            "/fixtures" -> fixtures(null, query)
            "/competition/fixtures", "/tour/fixtures" -> fixtures(id(query["competitionId"]) ?: "", query)
            "/standings" -> json(id(query["competitionId"])?.let { "standings/$it.json" })
            "/series" -> json("series.json")
            "/summary" -> match(query["matchId"])?.let { summary(it) }
            "/scorecard" -> match(query["matchId"])?.let { scorecard(it) }
            "/commentary" -> commentary(query["matchId"].also { commentaryMatch = it }, query["innings"], null)
            // The app's "load more" names its key and no match: it pages the match whose
            // commentary was opened last.
            "/commentary/more" -> commentary(commentaryMatch, query["innings"], query["fromOver"] ?: "")
            else -> {
                send(exchange, 404, "text/plain", "not found".toByteArray())
                return
            }
        }
        val text = (body ?: error()).toString().replace("{base}", baseUrl)
        send(exchange, 200, "application/json; charset=utf-8", text.toByteArray(Charsets.UTF_8))
    }

    /**
     * The fixtures of one competition (every one when competitionId is null), split as the
     * MatchFix lists: completed newest first, in progress and upcoming soonest first, each cut to
     * the count asked for.
     */
    private fun fixtures(competitionId: String?, query: Map<String, String>): JsonElement? {
        val all = json("fixtures.json")!!.asJsonArray.map { it.asJsonObject }
        val held = all.filter { competitionId == null || it.get("CompetitionId").asString == competitionId }
        if (held.isEmpty()) return null
        fun flag(f: JsonObject, key: String) = f.get(key)?.asBoolean == true
        val completed = held.filter { flag(it, "IsCompleted") }.sortedByDescending { it.get("StartDateTime").asString }
        val inProgress = held.filter { !flag(it, "IsCompleted") && flag(it, "IsInProgress") }
            .sortedBy { it.get("StartDateTime").asString }
        val upcoming = held.filter { !flag(it, "IsCompleted") && !flag(it, "IsInProgress") }
            .sortedBy { it.get("StartDateTime").asString }
        fun list(items: List<JsonObject>, count: String?): JsonArray {
            val array = JsonArray()
            items.take(count?.toIntOrNull() ?: items.size).forEach { array.add(it) }
            return array
        }
        return JsonObject().apply {
            add("UpcomingFixtures", list(upcoming, query["upcoming"]))
            add("InProgressFixtures", list(inProgress, query["inProgress"]))
            add("CompletedFixtures", list(completed, query["completed"]))
            addProperty("ResponseError", false)
        }
    }

    /**
     * A match as its screens see it: its fixture, both squads and, once it has started, the
     * innings, officials and title of matches/<id>/scorecard.json.
     */
    private class Match(val id: String, val fixture: JsonObject, val card: JsonObject?, val players: JsonArray)

    private fun match(matchId: String?): Match? {
        val id = id(matchId) ?: return null
        val fixture = json("fixtures.json")!!.asJsonArray.map { it.asJsonObject }
            .firstOrNull { it.get("Id").asString == id } ?: return null
        val teams = setOf(fixture.get("HomeTeamId").asInt, fixture.get("AwayTeamId").asInt)
        val players = JsonArray()
        json("players.json")!!.asJsonArray.filter { it.asJsonObject.get("TeamId").asInt in teams }
            .forEach { players.add(it) }
        return Match(id, fixture, json("matches/$id/scorecard.json")?.asJsonObject, players)
    }

    private fun fullFixture(match: Match): JsonObject {
        val fixture = match.fixture.deepCopy()
        fixture.add("Innings", JsonArray())
        match.card?.getAsJsonObject("Fixture")?.entrySet()?.forEach { (key, value) -> fixture.add(key, value.deepCopy()) }
        return fixture
    }

    private fun JsonObject.common(match: Match) {
        add("Players", match.players)
        match.card?.get("FixtureTitle")?.let { add("FixtureTitle", it) }
    }

    private fun scorecard(match: Match) = JsonObject().apply {
        add("Fixture", fullFixture(match))
        common(match)
        addProperty("ResponseError", false)
    }

    private fun summary(match: Match) = JsonObject().apply {
        add("Fixture", fullFixture(match).apply { add("Channels", JsonArray()) })
        common(match)
        addProperty("HasCommentary", match.card != null)
        addProperty("HasScoreCard", match.card != null)
    }

    /**
     * A match's commentary: every innings, with the overs (newest first) of the one asked for
     * only, PAGE_OVERS of them, starting before fromOver when it is given.
     */
    private fun commentary(matchId: String?, innings: String?, fromOver: String?): JsonElement? {
        val match = match(matchId) ?: return null
        val number = innings?.toIntOrNull()
        val before = if (fromOver == null) Int.MAX_VALUE else fromOver.toIntOrNull() ?: 0
        val overs = json("matches/${match.id}/commentary.json")?.asJsonObject?.getAsJsonArray("Innings")
            ?.map { it.asJsonObject }?.firstOrNull { it.get("InningNumber").asInt == number }
            ?.getAsJsonArray("Overs")
        val list = JsonArray()
        for (inning in fullFixture(match).getAsJsonArray("Innings").map { it.asJsonObject }) {
            inning.remove("Wickets")
            inning.remove("Partnership")
            if (inning.get("InningNumber").asInt == number) {
                val page = JsonArray()
                overs?.map { it.asJsonObject }
                    ?.filter { it.get("OverNumber").asInt < before }
                    ?.take(PAGE_OVERS)
                    ?.forEach { page.add(it) }
                inning.add("Overs", page)
            }
            list.add(inning)
        }
        return JsonObject().apply {
            add("Innings", list)
            add("HomeTeam", match.fixture.get("HomeTeam"))
            add("AwayTeam", match.fixture.get("AwayTeam"))
            common(match)
            addProperty("ResponseError", false)
        }
    }

    private fun json(name: String?): JsonElement? {
        val bytes = name?.let { resource(it) } ?: return null
        return JsonParser.parseString(String(bytes, Charsets.UTF_8))
    }

    private fun resource(name: String): ByteArray? =
        StubServer::class.java.getResourceAsStream("/server/data/$name")?.use { it.readBytes() }

    private fun error() = JsonObject().apply { addProperty("ResponseError", true) }

    // Only plain numbers name a file.
    private fun id(value: String?) = value?.takeIf { it.isNotEmpty() && it.all(Char::isDigit) }

    private fun params(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val key = it.substringBefore('=')
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    private fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        const val PAGE_OVERS = 5

        /** Starts the server on a loopback port; 0 takes any free one. */
        @JvmStatic
        fun start(port: Int): StubServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val server = StubServer(http)
            http.createContext("/") { exchange ->
                try {
                    server.handle(exchange)
                } catch (e: Exception) {
                    e.printStackTrace()
                    server.send(exchange, 500, "text/plain", e.toString().toByteArray())
                }
            }
            http.start()
            return server
        }

        /** `StubServer [port]`: serves until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 0)
            println(server.baseUrl)
        }
    }
}
