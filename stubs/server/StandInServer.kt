// Stand-in for the app's servers, which can't be had here: the remote config, the home feed, the
// content service (Kentico Delivery style), the Opta XML feeds, the Perform soccer JSON, the
// man-of-the-match vote, the sign-in server with its web login, and the push service's named-user
// REST calls. One process on this machine (JDK HTTP server, Gson), serving the data files of
// stubs/server/data: it filters, orders, pages and counts from them, computes tables and forms from
// the match data, and keeps what clients write (votes, tokens, profile changes, push associations)
// for as long as it runs.
//
// Base URL per service, after http://127.0.0.1:<port> (the app's string settings point there):
//   config /config/app.json · home /home/ · content /kentico/ · Opta /opta/ · Perform /perform/
//   man of the match /motm/ · sign-in REST /profile/ · sign-in web /sign/ (sessions /sign/session)
//   push /airship/ · trivia /trivia/ · images /img/ · live radio /radio/<name>.mp3
// Any "{base}" in a data file is replaced by http://127.0.0.1:<port> when the file is read.
package standin.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

/** Starts serving at once; port 0 takes a free port. Requests are handled one at a time. */
class StandInServer(port: Int = 0, dataDir: File = defaultDataDir()) : Closeable {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val port: Int = server.address.port
    val baseUrl = "http://${InetAddress.getLoopbackAddress().hostAddress}:${this.port}"

    private val data = dataDir
    private val config = read("config.json")
    private val content = Content(read("content.json").getAsJsonArray("items").map { it.asJsonObject })
    private val home = read("home.json")
    private val sport = Sport(read("sport.json"))
    private val motm = Motm(read("motm.json"), sport)
    private val accounts = Accounts(read("users.json"))
    private val airship = Airship(read("users.json").getAsJsonObject("airship"))
    private val trivia = Trivia(read("trivia.json"), accounts)

    init {
        // config.json is served as it is. Its shape is chosen here (ConfigMapper, which reads it, is not
        // in the tree); {it, en} is a LocalizedString:
        //   update_app {min_version, current_version, url} · trivia_gate_enable · support_email
        //   links {shop, tickets, terms, privacy, cookie_policy: {it, en}}
        //   teams [{id, short_name, long_name {it, en}}]
        //   squads {men, women, youth: {team_id, competitions [{id, season_id, name, type (league|cup),
        //           live_text_feed (F13|F13M), qualifiers_mode, tag}]}}
        //   categories {news, videos, gallery, podcasts: [{api (the category codename), name {it, en}}]}
        //   menu [{id (MenuId key), type (MenuType key), expanded, title {it, en}, url {it, en}, items [...]}]
        route("/config") { if (it.path == "/app.json") Res.json(config) else Res.notFound() }
        route("/home") { if (it.path == "/feed") Res.json(homeFeed(it)) else Res.notFound() }
        route("/kentico") { kentico(it) }
        route("/opta") { sport.opta(it) }
        route("/perform") { sport.perform(it) }
        route("/motm") { motm.handle(it) }
        route("/profile") { accounts.rest(it) }
        route("/sign") { accounts.web(it, baseUrl) }
        route("/airship") { airship.handle(it) }
        route("/trivia") { trivia.handle(it) }
        route("/img") { Res(200, "image/png", File(data, "placeholder.png").readBytes()) }
        server.createContext("/radio") { if (it.requestURI.path.endsWith(".mp3")) liveAudio(it) else it.sendResponseHeaders(404, -1) }
        server.start()
    }

    override fun close() = server.stop(0)

    /**
     * A live radio stream: a match's three hours of silent MPEG audio, its first seconds at once (as
     * radio servers send on connect) and then in real time, on a thread of its own until the listener
     * goes or the server closes. Its length is told: under Robolectric ExoPlayer has no audio decoder
     * and plays by its clock, which ends a stream of unknown length at once.
     */
    private fun liveAudio(exchange: HttpExchange) = thread(isDaemon = true) {
        exchange.responseHeaders.add("Content-Type", "audio/mpeg")
        try {
            exchange.sendResponseHeaders(200, 417L * 40 * 3 * 3600)
            exchange.responseBody.use { out ->
                out.write(silentMp3(3 * 40))
                while (true) {
                    out.write(silentMp3(40))
                    out.flush()
                    Thread.sleep(1000)
                }
            }
        } catch (gone: IOException) {
        }
    }

    private fun read(name: String): JsonObject =
        JsonParser.parseString(File(data, name).readText().replace("{base}", baseUrl)).asJsonObject

    private fun route(prefix: String, handler: (Req) -> Res) {
        server.createContext(prefix) { exchange ->
            val res = try {
                handler(Req(exchange, prefix))
            } catch (e: Exception) {
                Res.text(500, "${e.javaClass.simpleName}: ${e.message}")
            }
            res.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
            exchange.responseHeaders.add("Content-Type", res.type)
            exchange.sendResponseHeaders(res.status, if (res.body.isEmpty()) -1 else res.body.size.toLong())
            exchange.responseBody.use { it.write(res.body) }
        }
    }

    // --- Content (Kentico Delivery style) ---------------------------------------------------------

    private fun kentico(req: Req): Res {
        val q = req.query
        val language = q["language"] ?: DEFAULT_LANGUAGE
        val depth = q["depth"]?.toIntOrNull() ?: 1
        if (req.path.startsWith("/items/")) {
            val item = content.variant(req.path.removePrefix("/items/"), language)
                ?: return Res.json(404, obj("message" to "The requested content item was not found.", "error_code" to 100))
            return Res.json(obj("item" to content.render(item), "modular_content" to content.linked(listOf(item), depth, language)))
        }
        if (req.path != "/items") return Res.notFound()
        val all = content.query(q, language)
        val skip = q["skip"]?.toIntOrNull() ?: 0
        val limit = q["limit"]?.toIntOrNull()
        val page = all.drop(skip).let { if (limit != null) it.take(limit) else it }
        val next = if (skip + page.size < all.size && limit != null)
            "$baseUrl/kentico/items?" + q.plus("skip" to (skip + page.size).toString()).toQuery() else ""
        return Res.json(obj(
            "items" to JsonArray().apply { page.forEach { add(content.render(it)) } },
            "modular_content" to content.linked(page, depth, language),
            "pagination" to obj("skip" to skip, "limit" to (limit ?: 0), "count" to page.size, "total_count" to all.size, "next_page" to next)
        ))
    }

    // --- Home feed ---------------------------------------------------------------------------------

    /**
     * The whole sequence is laid out first: a block names its items, or takes the newest unused
     * items of a type in the asked language. Then the page (from 1, page_size blocks) is cut out.
     */
    private fun homeFeed(req: Req): JsonObject {
        val language = req.query["language"] ?: DEFAULT_LANGUAGE
        val page = (req.query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val size = home["page_size"].asInt
        val top = home["top_article"]?.asString
        val used = mutableSetOf<String>().apply { top?.let { add(it) } }
        val blocks = home.getAsJsonArray("sequence").map { it.asJsonObject }.mapNotNull { block ->
            val entities = if (block.has("items")) {
                block.getAsJsonArray("items").mapNotNull { content.variant(it.asString, language) }
            } else {
                content.query(mapOf("system.type" to block["type"].asString, "system.language" to language,
                    "order" to "elements.publication_date[desc]"), language)
                    .filter { it.codename !in used }.take(block["count"].asInt).onEach { used.add(it.codename) }
            }
            if (entities.isEmpty()) null
            else obj("layout_type" to block["layout_type"].asString,
                "content" to obj("entities" to JsonArray().apply { entities.forEach { add(content.flat(it)) } }))
        }
        fun games(key: String) = JsonArray().apply {
            home.getAsJsonArray(key).mapNotNull { content.variant(it.asString, language) }.forEach {
                add(content.render(it).apply { add("modular_content", content.linked(listOf(it), 1, language)) })
            }
        }
        return obj(
            "match_day_enabled" to home["match_day_enabled"].asBoolean,
            "match" to games("match"),
            "matchbox" to games("matchbox"),
            "top_article" to (top?.let { content.variant(it, language) }?.let { content.flat(it) } ?: JsonNull.INSTANCE),
            "sequence" to JsonArray().apply { blocks.drop((page - 1) * size).take(size).forEach { add(it) } }
        )
    }

    companion object {
        const val DEFAULT_LANGUAGE = "italian"

        /** Silent MPEG-1 layer III frames (128 kbit/s, 44.1 kHz: 417 bytes, 26 ms each, 40 a second rounded up). */
        fun silentMp3(frames: Int): ByteArray {
            val frame = ByteArray(417)
            byteArrayOf(0xFF.toByte(), 0xFB.toByte(), 0x90.toByte(), 0x64).copyInto(frame)
            return ByteArray(frame.size * frames) { frame[it % frame.size] }
        }

        /** -Dstandin.data, else stubs/server/data from the project root or from app/. */
        fun defaultDataDir(): File = System.getProperty("standin.data")?.let { File(it) }
            ?: listOf(File("stubs/server/data"), File("../stubs/server/data")).firstOrNull { it.isDirectory } ?: File("stubs/server/data")

        /** Arguments: [port (0 = free)] [data folder]. Runs until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StandInServer(args.getOrNull(0)?.toInt() ?: 0, args.getOrNull(1)?.let { File(it) } ?: defaultDataDir())
            println("stand-in server at ${server.baseUrl}")
            CountDownLatch(1).await()
        }
    }
}

// --- Content store -------------------------------------------------------------------------------

/**
 * Items hold shared elements plus per-language ones under "it"/"en"; an item without them exists
 * in every language. A variant missing in the asked language falls back to Italian, keeping its
 * own system.language. Element values are stored bare and sent as {"value": ...}; a stored object
 * that has a value (rich text with modular_content/links) is sent as it is. Linked items are
 * element values that are arrays of codenames, and rich-text modular_content.
 */
private class Content(private val items: List<JsonObject>) {

    class Variant(val system: JsonObject, val elements: JsonObject) {
        val codename: String get() = system["codename"].asString
    }

    private val languages = mapOf("italian" to "it", "english" to "en")

    fun variant(codename: String, language: String): Variant? =
        items.firstOrNull { it.getAsJsonObject("system")["codename"].asString == codename }?.let { variantOf(it, language) }

    private fun variantOf(item: JsonObject, language: String): Variant {
        val own = languages[language]
        val key = when {
            own != null && item.has(own) -> own
            languages.values.none { item.has(it) } -> null
            else -> languages.values.first { item.has(it) }
        }
        val elements = item.getAsJsonObject("elements").deepCopy()
        key?.let { k -> item.getAsJsonObject(k).entrySet().forEach { (n, v) -> elements.add(n, v) } }
        val system = item.getAsJsonObject("system").deepCopy()
        system.addProperty("language", key?.let { k -> languages.entries.first { it.value == k }.key } ?: language)
        return Variant(system, elements)
    }

    /**
     * Filters system.x=v, elements.x=v and elements.x[contains|all]=a,b (every value listed) or
     * [any]=a,b (one of them); orders by order=system.x or elements.x with [asc|desc].
     */
    fun query(q: Map<String, String>, language: String): List<Variant> {
        val filters = q.entries.filter { (k, _) -> k.startsWith("system.") || k.startsWith("elements.") }
        val found = items.map { variantOf(it, language) }.filter { v -> filters.all { (k, value) -> matches(v, k, value) } }
        val order = q["order"]?.let { ORDER.matchEntire(it) } ?: return found
        val (scope, field, direction) = order.destructured
        // Sorting compares each item's first value as text, so number elements order character by
        // character ("10" before "9"), and an item without the element reads as "" and comes first
        // in asc order; the Delivery API orders number elements by their value.
        val sorted = found.sortedBy { scalar(if (scope == "system") it.system[field] else it.elements[field]) }
        return if (direction == "desc") sorted.reversed() else sorted
    }

    private fun matches(v: Variant, key: String, value: String): Boolean {
        // A system filter is compared whole after its prefix, so a key with an operator, such as
        // system.type[in]=a,b, looks up a system field literally named type[in], finds none and
        // matches no item; the Delivery API accepts operators on system fields as well.
        if (key.startsWith("system.")) return scalar(v.system[key.removePrefix("system.")]) == value
        val (name, op) = FILTER.matchEntire(key)?.destructured ?: return true
        val values = values(v.elements[name])
        val wanted = value.split(',').map { it.trim() }
        // Every operator other than none and [any] is treated as all-of here. So [in]=a,b asks for
        // both a and b, and [lt], [gt], [range], [neq] or [empty] are checked the same way. In the
        // Delivery API, [in] matches an element equal to any one of the listed values, and the
        // other operators compare values or test for emptiness.
        return when (op) {
            "" -> values.singleOrNull() == value
            "any" -> wanted.any { it in values }
            else -> wanted.all { it in values } // contains, all
        }
    }

    private fun values(e: JsonElement?): List<String> = when {
        e == null || e.isJsonNull -> emptyList()
        e.isJsonArray -> e.asJsonArray.mapNotNull { x ->
            if (x.isJsonObject) (x.asJsonObject["codename"] ?: x.asJsonObject["url"])?.asString else x.asString
        }
        e.isJsonObject -> values(e.asJsonObject["value"])
        else -> listOf(e.asString)
    }

    private fun scalar(e: JsonElement?): String = values(e).firstOrNull() ?: ""

    fun render(v: Variant) = obj("system" to v.system, "elements" to JsonObject().apply {
        v.elements.entrySet().forEach { (n, e) -> add(n, if (e.isJsonObject && e.asJsonObject.has("value")) e else obj("value" to e)) }
    })

    /** The home feed's shape: elements as plain values beside system; assets become URL lists. */
    fun flat(v: Variant) = JsonObject().apply {
        add("system", v.system)
        v.elements.entrySet().forEach { (n, e) ->
            add(n, when {
                e.isJsonObject && e.asJsonObject.has("modular_content") -> e.asJsonObject["value"]
                e.isJsonArray && e.asJsonArray.size() > 0 && e.asJsonArray.all { it.isJsonObject && it.asJsonObject.has("url") } ->
                    JsonArray().apply { e.asJsonArray.forEach { add(it.asJsonObject["url"]) } }
                else -> e
            })
        }
    }

    private fun links(v: Variant): List<String> = v.elements.entrySet().flatMap { (_, e) ->
        when {
            e.isJsonArray -> e.asJsonArray.filter { it.isJsonPrimitive }.map { it.asString }
            e.isJsonObject && e.asJsonObject.has("modular_content") -> e.asJsonObject.getAsJsonArray("modular_content").map { it.asString }
            else -> emptyList()
        }
    }

    /** Items linked from the given ones, up to depth levels, by codename. */
    fun linked(from: List<Variant>, depth: Int, language: String): JsonObject {
        val out = JsonObject()
        var level = from
        repeat(depth) {
            level = level.flatMap { links(it) }.distinct().filterNot { out.has(it) }.mapNotNull { variant(it, language) }
            level.forEach { out.add(it.codename, render(it)) }
        }
        return out
    }

    companion object {
        val ORDER = Regex("""(system|elements)\.(\w+)\[(asc|desc)]""")
        val FILTER = Regex("""elements\.(\w+)(?:\[(\w+)])?""")
    }
}

// --- Sport: Opta XML and Perform JSON from one set of matches ------------------------------------

/**
 * Teams, players ([team, first, last, position, number]) and matches of sport.json. A match names
 * its period (PreMatch, FullTime, ...), its goals, cards and substitutions, and may hold line-ups
 * (starters listed by Opta formation place 1-11, then substitutes), commentary in both
 * languages and its teams' statistics (team_stats, by F9's stat names). Scores, tables, forms, minutes and season statistics are computed from these.
 */
private class Sport(json: JsonObject) {

    class Event(o: JsonObject) {
        val team: String = o["team"].asString
        val player: String? = o["player"]?.asString
        val min: Int = o["min"].asInt
        val period: String = o["period"].asString
        val type: String = o["type"]?.asString ?: ""
        val off: String? = o["off"]?.asString
        val on: String? = o["on"]?.asString
    }

    class Match(val o: JsonObject) {
        val id: String = o["id"].asString
        val competition: String = o["competition"].asString
        val season: String = o["season"].asString
        val matchday: Int = o["matchday"].asInt
        val date: String = o["date"].asString
        val venue: String = o["venue"].asString
        val home: String = o["home"].asString
        val away: String = o["away"].asString
        val period: String = o["period"].asString
        val goals = list("goals")
        val cards = list("cards")
        val subs = list("subs")
        val played get() = period != "PreMatch"
        val finished get() = period == "FullTime"
        fun list(key: String) = o.getAsJsonArray(key)?.map { Event(it.asJsonObject) } ?: emptyList()
        fun score(team: String, firstHalfOnly: Boolean = false) =
            goals.count { it.team == team && (!firstHalfOnly || it.period == "FirstHalf") }
        fun opponent(team: String) = if (team == home) away else home
        fun lineup(team: String): JsonObject? = o.getAsJsonObject("lineups")?.getAsJsonObject(team)
        /** Minutes on the pitch: starters until substituted, substitutes from coming on. */
        fun minutes(team: String, player: String): Int {
            val l = lineup(team) ?: return 0
            val off = subs.firstOrNull { it.off == player }?.min
            val on = subs.firstOrNull { it.on == player }?.min
            return when {
                l.getAsJsonArray("start").any { it.asString == player } -> off ?: 90
                on != null -> (off ?: 90) - on
                else -> 0
            }
        }
    }

    class Row(val team: String) {
        var played = 0; var won = 0; var drawn = 0; var lost = 0; var goalsFor = 0; var against = 0
        val form = StringBuilder()
        val points get() = won * 3 + drawn
    }

    private val competitions = json.getAsJsonArray("competitions").map { it.asJsonObject }
    private val venues = json.getAsJsonObject("venues")
    private val teams = json.getAsJsonObject("teams")
    private val players = json.getAsJsonObject("players")
    private val extraStats = json.getAsJsonObject("extra_stats")
    val matches = json.getAsJsonArray("matches").map { Match(it.asJsonObject) }.sortedBy { it.date }

    fun player(id: String): JsonArray? = players.getAsJsonArray(id)
    private fun teamName(id: String) = teams.getAsJsonArray(id)?.get(0)?.asString ?: id
    private fun teamCode(id: String) = teams.getAsJsonArray(id)?.get(1)?.asString ?: id
    private fun squad(team: String) = players.entrySet().filter { it.value.asJsonArray[0].asString == team }.map { it.key }
    private fun competition(id: String?, season: String?) =
        competitions.firstOrNull { it["id"].asString == bare(id) && it["season"].asString == season }
    private fun seasonMatches(c: JsonObject) =
        matches.filter { it.competition == c["id"].asString && it.season == c["season"].asString }
    private fun match(id: String?) = matches.firstOrNull { it.id == bare(id) }

    /** Table of the finished matches, ordered by points, goal difference, goals scored, name. */
    fun table(list: List<Match>): List<Row> {
        val rows = LinkedHashMap<String, Row>()
        list.forEach { m -> rows.getOrPut(m.home) { Row(m.home) }; rows.getOrPut(m.away) { Row(m.away) } }
        list.filter { it.finished }.forEach { m ->
            listOf(m.home, m.away).forEach { t ->
                val r = rows.getValue(t)
                val f = m.score(t); val a = m.score(m.opponent(t))
                r.played++; r.goalsFor += f; r.against += a
                when { f > a -> { r.won++; r.form.append('W') }; f == a -> { r.drawn++; r.form.append('D') }; else -> { r.lost++; r.form.append('L') } }
            }
        }
        return rows.values.sortedWith(compareByDescending<Row> { it.points }.thenByDescending { it.goalsFor - it.against }
            .thenByDescending { it.goalsFor }.thenBy { teamName(it.team) })
    }

    // Opta ------------------------------------------------------------------------------------------

    fun opta(req: Req): Res {
        val q = req.query
        val c = competition(q["competition"], q["season"])
        val m = match(q["match"])
        val doc = when (req.path) {
            "/f1" -> c?.let { f1(it) }
            "/f2" -> m?.let { f2(it) }
            "/f3" -> c?.let { f3(it) }
            "/f9" -> m?.let { f9(it) }
            "/f13", "/f13m" -> m?.let { f13(it, q["language"]) }
            "/f26" -> c?.let { f26(it) }
            "/f30" -> c?.let { comp -> q["team"]?.let { f30(comp, bare(it)!!) } }
            else -> null
        } ?: return Res.notFound()
        return Res(200, "application/xml; charset=utf-8", doc.toByteArray())
    }

    private fun Xml.matchData(m: Match, withCompetition: Boolean) {
        tag("MatchData", "uID" to "g${m.id}", "competition_id" to m.competition.takeIf { withCompetition },
            "season_id" to m.season.takeIf { withCompetition }) {
            tag("MatchInfo", "MatchDay" to m.matchday, "Period" to m.period, "RoundType" to "Round", "Venue_id" to m.venue) {
                tag("Date", text = m.date); tag("TZ", text = "UTC")
            }
            tag("Stat", "Type" to "Venue", text = venues[m.venue]?.asString)
            listOf("Home" to m.home, "Away" to m.away).forEach { (side, t) ->
                tag("TeamData", "Score" to m.score(t).takeIf { m.played }, "Side" to side, "TeamRef" to "t$t")
            }
        }
    }

    private fun Xml.teams(ids: Collection<String>) = ids.forEach { t -> tag("Team", "uID" to "t$t") { tag("Name", text = teamName(t)) } }

    private fun f1(c: JsonObject) = xml {
        tag("SoccerDocument", "Type" to "Fixtures", "competition_id" to c["id"].asString, "competition_name" to c["name"].asString,
            "season_id" to c["season"].asString) {
            val list = seasonMatches(c)
            list.forEach { matchData(it, false) }
            teams(list.flatMap { listOf(it.home, it.away) }.distinct())
        }
    }

    private fun f26(c: JsonObject) = xml {
        tag("Results") {
            seasonMatches(c).forEach { m ->
                tag("Result", "game_id" to "g${m.id}", "period" to m.period, "minute" to (if (m.finished) 90 else null),
                    "home_score" to m.score(m.home).takeIf { m.played }, "away_score" to m.score(m.away).takeIf { m.played })
            }
        }
    }

    private fun f3(c: JsonObject) = xml {
        tag("SoccerDocument", "Type" to "STANDINGS Latest", "competition_id" to c["id"].asString, "season_id" to c["season"].asString) {
            val rows = table(seasonMatches(c))
            tag("Competition", "uID" to "c${c["id"].asString}") {
                tag("Name", text = c["name"].asString)
                tag("TeamStandings") {
                    tag("Round") { tag("Name", "id" to "1", text = c["name"].asString) }
                    rows.forEachIndexed { i, r ->
                        tag("TeamRecord", "TeamRef" to "t${r.team}") {
                            tag("Standing") {
                                tag("Position", text = i + 1); tag("Played", text = r.played); tag("Won", text = r.won)
                                tag("Drawn", text = r.drawn); tag("Lost", text = r.lost); tag("For", text = r.goalsFor)
                                tag("Against", text = r.against); tag("Points", text = r.points)
                            }
                        }
                    }
                }
            }
            teams(rows.map { it.team })
        }
    }

    private fun f9(m: Match) = xml {
        val c = competition(m.competition, m.season)!!
        tag("SoccerDocument", "Type" to (if (m.finished) "Result" else if (m.played) "Latest" else "Fixture"), "uID" to "f${m.id}") {
            tag("Competition", "uID" to "c${m.competition}") {
                tag("Name", text = c["name"].asString)
                tag("Stat", "Type" to "season_id", text = m.season)
                tag("Stat", "Type" to "matchday", text = m.matchday)
                tag("Round") { tag("Name", text = "Round"); tag("RoundNumber", text = m.matchday) }
            }
            tag("MatchData") {
                tag("MatchInfo", "MatchType" to "Regular", "Period" to m.period) {
                    tag("Date", text = F9_DATE.format(LocalDateTime.parse(m.date, DATE)))
                    m.o["attendance"]?.let { tag("Attendance", text = it.asString) }
                }
                m.o.getAsJsonArray("referee")?.let { r ->
                    tag("MatchOfficial", "uID" to "o${m.id}") {
                        tag("OfficialName") { tag("First", text = r[0].asString); tag("Last", text = r[1].asString) }
                    }
                }
                listOf("Home" to m.home, "Away" to m.away).forEach { (side, t) -> teamData(m, side, t) }
            }
            listOf(m.home, m.away).forEach { t ->
                tag("Team", "uID" to "t$t") {
                    tag("Name", text = teamName(t))
                    squad(t).forEach { p ->
                        val a = player(p)!!
                        tag("Player", "uID" to "p$p", "Position" to a[3].asString) {
                            tag("PersonName") { tag("First", text = a[1].asString); tag("Last", text = a[2].asString) }
                        }
                    }
                }
            }
            tag("Venue", "uID" to "v${m.venue}") { tag("Name", text = venues[m.venue]?.asString) }
        }
    }

    private fun Xml.teamData(m: Match, side: String, t: String) {
        var event = 0
        tag("TeamData", "Score" to m.score(t).takeIf { m.played }, "Side" to side, "TeamRef" to "t$t") {
            m.cards.filter { it.team == t }.forEach {
                tag("Booking", "Card" to (if (it.type == "Yellow") "Yellow" else "Red"), "CardType" to it.type, "EventID" to ++event,
                    "Period" to it.period, "PlayerRef" to "p${it.player}", "Time" to it.min, "uID" to "b${m.id}-$t-$event")
            }
            m.goals.filter { it.team == t }.forEach {
                tag("Goal", "EventID" to ++event, "Period" to it.period, "PlayerRef" to "p${it.player}", "Time" to it.min,
                    "Type" to it.type, "uID" to "g${m.id}-$t-$event")
            }
            m.lineup(t)?.let { l ->
                tag("PlayerLineUp") {
                    val start = l.getAsJsonArray("start").map { it.asString }
                    (start + l.getAsJsonArray("subs").map { it.asString }).forEach { p ->
                        val a = player(p)!!
                        val starter = p in start
                        tag("MatchPlayer", "PlayerRef" to "p$p", "Position" to (if (starter) a[3].asString else "Substitute"),
                            "ShirtNumber" to a[4].asString, "Status" to (if (starter) "Start" else "Sub"),
                            "SubPosition" to a[3].asString.takeIf { !starter }) {
                            tag("Stat", "Type" to "formation_place", text = if (starter) start.indexOf(p) + 1 else 0)
                            tag("Stat", "Type" to "goals", text = m.goals.count { it.player == p && it.type != "Own" })
                            tag("Stat", "Type" to "mins_played", text = m.minutes(t, p))
                        }
                    }
                }
                tag("Stat", "Type" to "formation_used", text = l["formation"].asString)
            }
            // The team's match statistics (tackles, shots, passes, possession), as F9 names them
            m.o.getAsJsonObject("team_stats")?.getAsJsonObject(t)?.entrySet()?.forEach { (type, value) ->
                tag("Stat", "Type" to type, text = value.asString)
            }
            m.subs.filter { it.team == t }.forEach {
                tag("Substitution", "EventID" to ++event, "Period" to it.period, "SubOff" to "p${it.off}", "SubOn" to "p${it.on}",
                    "Time" to it.min, "uID" to "s${m.id}-$t-$event")
            }
        }
    }

    /** Commentary newest first, in "it" or "en" (English when the language is not Italian). */
    private fun f13(m: Match, language: String?) = xml {
        val lang = if (language == "it" || language == "italian") "it" else "en"
        tag("Commentary", "game_id" to m.id, "lang_id" to lang) {
            val messages = m.o.getAsJsonArray("commentary")?.map { it.asJsonObject } ?: emptyList()
            messages.withIndex().reversed().forEach { (i, c) ->
                tag("message", "id" to i + 1, "comment" to c[lang].asString, "minute" to c["min"].asInt, "second" to 0,
                    "period" to c["period"].asInt, "time" to "${c["min"].asInt}'", "type" to c["type"].asString,
                    "player_ref1" to c["player"]?.let { "p${it.asString}" })
            }
        }
    }

    /**
     * Preview: each side's last five finished matches before this one (FormText oldest first),
     * earlier meetings of the two, and season totals and averages from this competition.
     */
    private fun f2(m: Match) = xml {
        val before = matches.filter { it.finished && it.date < m.date }
        val sides = listOf(m.home, m.away)
        tag("MatchPreviewFeed") {
            tag("Match", "Id" to "g${m.id}", "HomeId" to "t${m.home}", "AwayId" to "t${m.away}", "MatchdayId" to "md${m.matchday}") {
                matchData(m, true)
                tag("Form") {
                    sides.forEach { t ->
                        val form = before.filter { t == it.home || t == it.away }.takeLast(5)
                        tag("MatchData", "uID" to "t$t") {
                            form.reversed().forEach { matchData(it, true) }
                            tag("FormText", text = form.joinToString("") { resultOf(it, t) }.ifEmpty { null })
                        }
                    }
                }
                tag("PreviousMeetings") { before.filter { it.home in sides && it.away in sides }.reversed().forEach { matchData(it, true) } }
                val rows = table(before.filter { it.competition == m.competition && it.season == m.season })
                tag("Totals") {
                    sides.forEach { t ->
                        val r = rows.firstOrNull { it.team == t } ?: Row(t)
                        tag("Team", "uID" to "t$t") {
                            tag("Stat", "Type" to "played", text = r.played); tag("Stat", "Type" to "won", text = r.won)
                            tag("Stat", "Type" to "drawn", text = r.drawn); tag("Stat", "Type" to "lost", text = r.lost)
                            tag("Stat", "Type" to "goals", text = r.goalsFor); tag("Stat", "Type" to "goals_conceded", text = r.against)
                        }
                    }
                }
                tag("Averages") {
                    sides.forEach { t ->
                        val r = rows.firstOrNull { it.team == t } ?: Row(t)
                        fun avg(n: Int) = if (r.played == 0) "0.0" else String.format(Locale.US, "%.1f", n.toDouble() / r.played)
                        tag("Team", "uID" to "t$t") {
                            tag("Stat", "Type" to "goals", text = avg(r.goalsFor)); tag("Stat", "Type" to "goals_conceded", text = avg(r.against))
                        }
                    }
                }
            }
            tag("Entities") {
                tag("Teams") {
                    (sides + before.flatMap { listOf(it.home, it.away) }).distinct().forEach { tag("Team", "uID" to "t$it", text = teamName(it)) }
                }
            }
        }
    }

    private fun resultOf(m: Match, t: String): String {
        val f = m.score(t); val a = m.score(m.opponent(t))
        return if (f > a) "W" else if (f == a) "D" else "L"
    }

    /** Season statistics of the team's squad over the finished matches, plus extra_stats. */
    private fun f30(c: JsonObject, team: String) = xml {
        val played = seasonMatches(c).filter { it.finished && (it.home == team || it.away == team) }
        tag("SeasonStatistics", "competition_id" to c["id"].asString, "season_id" to c["season"].asString) {
            tag("Team", "id" to team, "name" to teamName(team)) {
                tag("Stat", "name" to "Games Played", text = played.size)
                tag("Stat", "name" to "Goals", text = played.sumOf { it.score(team) })
                tag("Stat", "name" to "Goals Conceded", text = played.sumOf { it.score(it.opponent(team)) })
                squad(team).forEach { p ->
                    val a = player(p)!!
                    val stats = LinkedHashMap<String, Int>()
                    val appeared = played.filter { it.minutes(team, p) > 0 }
                    stats["Appearances"] = appeared.size
                    stats["Games Played"] = appeared.size
                    stats["Time Played"] = appeared.sumOf { it.minutes(team, p) }
                    stats["Goals"] = played.sumOf { m -> m.goals.count { it.player == p && it.type != "Own" } }
                    stats["Yellow Cards"] = played.sumOf { m -> m.cards.count { it.player == p && it.type == "Yellow" } }
                    stats["Total Red Cards"] = played.sumOf { m -> m.cards.count { it.player == p && it.type != "Yellow" } }
                    if (a[3].asString == "Goalkeeper") {
                        stats["Goals Conceded"] = appeared.sumOf { it.score(it.opponent(team)) }
                        stats["Clean Sheets"] = appeared.count { it.score(it.opponent(team)) == 0 && it.minutes(team, p) == 90 }
                    }
                    extraStats.getAsJsonObject(p)?.entrySet()?.forEach { (k, v) -> stats[k] = v.asInt }
                    tag("Player", "player_id" to "p$p", "shirt_number" to a[4].asString, "first_name" to a[1].asString,
                        "last_name" to a[2].asString, "position" to a[3].asString) {
                        stats.forEach { (k, v) -> tag("Stat", "name" to k, text = v) }
                    }
                }
            }
        }
    }

    // Perform ---------------------------------------------------------------------------------------

    fun perform(req: Req): Res {
        val season = req.query["season"]
        val c = competitions.firstOrNull { it["season"].asString == season } ?: return Res.notFound()
        val list = seasonMatches(c)
        return when (req.path) {
            "/standings" -> Res.json(obj(
                "competition" to obj("id" to c["id"].asString, "name" to c["name"].asString),
                "tournamentCalendar" to calendar(c, list),
                "stage" to JsonArray().apply {
                    add(obj("id" to "${c["id"].asString}-regular", "name" to "Regular Season", "vertical" to 1, "horizontal" to 1,
                        "startDate" to list.first().date.take(10) + "Z", "endDate" to list.last().date.take(10) + "Z",
                        "division" to JsonArray().apply { add(obj("type" to "total", "ranking" to ranking(list))) }))
                }
            ))
            "/matches" -> {
                val team = bare(req.query["team"])
                Res.json(obj("match" to JsonArray().apply {
                    list.filter { team == null || it.home == team || it.away == team }.forEach { add(soccerMatch(c, list, it)) }
                }))
            }
            else -> Res.notFound()
        }
    }

    private fun calendar(c: JsonObject, list: List<Match>) = obj("id" to c["season"].asString, "name" to c["season"].asString,
        "startDate" to list.first().date.take(10) + "Z", "endDate" to list.last().date.take(10) + "Z")

    private fun ranking(list: List<Match>) = JsonArray().apply {
        table(list).forEachIndexed { i, r ->
            val diff = r.goalsFor - r.against
            add(obj("rank" to i + 1, "contestantId" to r.team, "contestantName" to teamName(r.team),
                "contestantShortName" to teamName(r.team), "contestantCode" to teamCode(r.team), "points" to r.points,
                "matchesPlayed" to r.played, "matchesWon" to r.won, "matchesDrawn" to r.drawn, "matchesLost" to r.lost,
                "goalsFor" to r.goalsFor, "goalsAgainst" to r.against, "goaldifference" to (if (diff > 0) "+$diff" else "$diff"),
                "lastSix" to r.form.takeLast(6).toString()))
        }
    }

    private fun soccerMatch(c: JsonObject, list: List<Match>, m: Match): JsonObject {
        fun contestant(t: String, position: String) = obj("id" to t, "name" to teamName(t), "shortName" to teamName(t),
            "officialName" to teamName(t), "code" to teamCode(t), "position" to position)
        fun score(firstHalf: Boolean) = obj("home" to m.score(m.home, firstHalf), "away" to m.score(m.away, firstHalf))
        fun periodId(p: String) = if (p == "FirstHalf") 1 else 2
        var home = 0; var away = 0
        return obj(
            "matchInfo" to obj("id" to m.id, "date" to m.date.take(10) + "Z", "time" to m.date.substring(11) + "Z", "week" to "${m.matchday}",
                "description" to "${teamName(m.home)} vs ${teamName(m.away)}",
                "competition" to obj("id" to c["id"].asString, "name" to c["name"].asString),
                "tournamentCalendar" to calendar(c, list),
                "stage" to obj("id" to "${c["id"].asString}-regular", "name" to "Regular Season"),
                "venue" to obj("id" to m.venue, "shortName" to venues[m.venue]?.asString, "longName" to venues[m.venue]?.asString),
                "contestant" to JsonArray().apply { add(contestant(m.home, "home")); add(contestant(m.away, "away")) }),
            "liveData" to obj(
                "matchDetails" to obj("periodId" to (if (m.finished) 14 else if (m.played) 1 else 16),
                    "matchStatus" to (if (m.finished) "Played" else if (m.played) "Playing" else "Fixture"),
                    "scores" to (if (m.played) obj("ht" to score(true), "ft" to score(false), "total" to score(false)) else JsonObject())),
                "goal" to JsonArray().apply {
                    m.goals.forEach { g ->
                        if (g.team == m.home) home++ else away++
                        add(obj("contestantId" to g.team, "periodId" to periodId(g.period), "timeMin" to "${g.min}",
                            "scorerId" to g.player, "scorerName" to player(g.player!!)?.let { "${it[1].asString} ${it[2].asString}" },
                            "type" to (when (g.type) { "Penalty" -> "PG"; "Own" -> "OG"; else -> "G" }), "homeScore" to home, "awayScore" to away))
                    }
                },
                "card" to JsonArray().apply {
                    m.cards.forEach { k ->
                        add(obj("contestantId" to k.team, "periodId" to periodId(k.period), "timeMin" to "${k.min}", "playerId" to k.player,
                            "playerName" to player(k.player!!)?.let { "${it[1].asString} ${it[2].asString}" },
                            "type" to (when (k.type) { "Yellow" -> "YC"; "SecondYellow" -> "Y2C"; else -> "RC" })))
                    }
                })
        )
    }

    companion object {
        val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val F9_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'+0000'")
    }
}

// --- Man of the match ----------------------------------------------------------------------------

/** Polls of motm.json; votes are counted per player while the poll is live. */
private class Motm(json: JsonObject, private val sport: Sport) {
    private val polls = json.getAsJsonArray("polls").map { it.asJsonObject }
    private val votes = polls.associate { p ->
        p["id"].asString to p.getAsJsonObject("votes").entrySet().associateTo(LinkedHashMap()) { it.key to it.value.asInt }
    }

    fun handle(req: Req): Res = when {
        req.method == "GET" && req.path == "/polls" -> Res.json(JsonArray().apply { polls.forEach { add(render(it)) } })
        req.method == "POST" && req.path.startsWith("/votes/") -> vote(req.path.removePrefix("/votes/"))
        else -> Res.notFound()
    }

    private fun vote(motmId: String): Res {
        val poll = polls.firstOrNull { p -> p.getAsJsonArray("players").any { motmId == "${p["id"].asString}_${it.asString}" } }
            ?: return Res.json(404, obj("error" to "unknown player"))
        if (poll["status"].asString != "Live") return Res.json(409, obj("error" to "voting is closed"))
        val counts = votes.getValue(poll["id"].asString)
        val player = motmId.removePrefix("${poll["id"].asString}_")
        counts[player] = (counts[player] ?: 0) + 1
        return Res.json(render(poll))
    }

    /** Totals and each player's share, in percent with two decimals. */
    private fun render(p: JsonObject): JsonObject {
        val id = p["id"].asString
        val counts = votes.getValue(id)
        val total = counts.values.sum()
        return obj("id" to id, "match" to p["match"].asString, "status" to p["status"].asString, "total_votes" to total,
            "players" to JsonArray().apply {
                p.getAsJsonArray("players").map { it.asString }.forEach { pid ->
                    val a = sport.player(pid)!!
                    val n = counts[pid] ?: 0
                    add(obj("id" to pid, "motm_id" to "${id}_$pid", "firstname" to a[1].asString, "lastname" to a[2].asString,
                        "known_name" to "", "number" to a[4].asString, "player_provider_id" to "p$pid", "votes" to n,
                        "percentage" to if (total == 0) "0" else String.format(Locale.US, "%.2f", n * 100.0 / total)))
                }
            })
    }
}

// --- Sign-in: web login and REST -----------------------------------------------------------------

/**
 * Accounts of users.json. The web login issues an access and a refresh token and redirects to
 * the app's redirect_uri with them in the fragment; the REST side answers with the account of a
 * "Bearer" access token (403 when unknown or revoked) and stores what it is sent.
 */
private class Accounts(json: JsonObject) {
    private val clients = json.getAsJsonArray("clients").map { it.asJsonObject }
    private val users = json.getAsJsonArray("users").mapTo(ArrayList()) { it.asJsonObject }
    private val cards = json.getAsJsonArray("cards").map { it.asJsonObject }
    private val cardErrors = json.getAsJsonObject("card_errors")
    private val privacy = json.getAsJsonObject("privacy")
    private val pages = json.getAsJsonObject("pages")
    private val access = HashMap<String, String>() // access token -> refresh token
    private val refresh = HashMap<String, String>() // refresh token -> user_id

    private fun client(id: String?, secret: String? = null) =
        clients.firstOrNull { it["client_id"].asString == id && (secret == null || it["client_secret"].asString == secret) }

    private fun userOf(accessToken: String?): JsonObject? =
        access[accessToken]?.let { refresh[it] }?.let { id -> users.first { it["user_id"].asString == id } }

    /**
     * The scheme is matched case-sensitively and with exactly one space, so "bearer x" leaves the
     * whole header as the token and finds no user; HTTP treats the authentication scheme name as
     * case-insensitive.
     */
    fun bearer(req: Req) = userOf(req.header("Authorization")?.removePrefix("Bearer "))

    private fun issue(refreshToken: String): String = UUID.randomUUID().toString().also { access[it] = refreshToken }

    fun web(req: Req, base: String): Res {
        val q = req.query + req.form
        val lang = if (req.path.contains("expid_it") || q["lang"] == "it" || q["language"] == "it") "it" else "en"
        return when {
            req.path.startsWith("/services/oauth2/authorize") -> {
                val c = client(q["client_id"])
                if (c == null || q["redirect_uri"] != c["redirect_uri"].asString || q["response_type"] != "token")
                    return Res.html(400, page("Login", "<p>Unknown client or redirect.</p>"))
                if (req.method != "POST") return Res.html(200, loginForm(req.path, q, lang, null))
                val user = users.firstOrNull { it["email"].asString.equals(q["email"], true) && it["password"].asString == q["password"] }
                    ?: return Res.html(200, loginForm(req.path, q, lang, if (lang == "it") "Email o password errate" else "Wrong email or password"))
                signedIn(c, user, q, base)
            }
            req.path == "/s/fast-register" -> register(req, q, lang, base)
            req.path == "/s/login/CheckPasswordResetEmail" -> {
                val user = users.firstOrNull { it["email"].asString.equals(q["user"], true) }
                    ?: return Res.html(404, page(if (lang == "it") "Reimposta la password" else "Reset password",
                        "<p>${if (lang == "it") "Account sconosciuto" else "Unknown account"}</p>"))
                Res.html(200, page(if (lang == "it") "Reimposta la password" else "Reset password",
                    "<p>${if (lang == "it") "Ti abbiamo inviato un link a" else "We sent a link to"} ${esc(user["email"].asString)}</p>" +
                        "<a href=\"$base/sign/s/login/\">${if (lang == "it") "Torna all'accesso" else "Back to sign in"}</a>"))
            }
            // A guest's hop (no token, or the text "null") goes on to the page without a session.
            req.path == "/setcookie" && q["token"].let { it.isNullOrEmpty() || it == "null" } -> Res.redirect(q["return_url"] ?: "$base/sign/")
            req.path == "/setcookie" -> userOf(q["token"])?.let { Res.redirect(q["return_url"] ?: "$base/sign/", "sid=${q["token"]}; Path=/sign") }
                ?: Res.html(403, page("Login", "<p>Session expired.</p>"))
            req.path == "/session" -> userOf(q["sid"])?.let { Res.redirect(base + "/sign" + (q["retURL"] ?: "/"), "sid=${q["sid"]}; Path=/sign") }
                ?: Res.html(403, page("Login", "<p>Session expired.</p>"))
            req.path.startsWith("/identity/") -> userOf(req.cookie("sid"))?.let {
                Res.html(200, page(req.path.substringAfterLast('/'), "<p>${it["given_name"].asString} ${it["family_name"].asString} · ${it["email"].asString}</p>"))
            } ?: Res.html(403, page("Login", "<p>Session expired.</p>"))
            pages.has(req.path.trim('/')) -> Res.html(200, page(pages.getAsJsonObject(req.path.trim('/'))[lang].asString, ""))
            else -> Res.notFound()
        }
    }

    /** The login's redirect to the client's redirect_uri, with fresh tokens in the fragment. */
    private fun signedIn(c: JsonObject, user: JsonObject, q: Map<String, String>, base: String): Res {
        val r = UUID.randomUUID().toString().also { refresh[it] = user["user_id"].asString }
        // The sign-in with response_type token hands out a refresh token along with the access
        // token; RFC 6749 does not let the implicit grant's answer carry a refresh token.
        val fragment = mapOf("access_token" to issue(r), "refresh_token" to r, "instance_url" to base,
            "token_type" to "Bearer", "state" to (q["state"] ?: "")).toQuery()
        return Res.redirect("${c["redirect_uri"].asString}#$fragment")
    }

    /** The registration page: a new account with an unused email is signed in as the app's client. */
    private fun register(req: Req, q: Map<String, String>, lang: String, base: String): Res {
        val title = if (lang == "it") "Registrati" else "Register"
        fun form(error: String?) = Res.html(200, page(title, (error?.let { "<p class=\"error\">${esc(it)}</p>" } ?: "") +
            """<form method="post" action="/sign/s/fast-register"><input type="hidden" name="state" value="${esc(q["state"] ?: "")}">""" +
            """<input name="given_name"><input name="family_name"><input name="email" type="email"><input name="password" type="password">""" +
            """<button type="submit">$title</button></form>"""))
        if (req.method != "POST") return form(null)
        val email = q["email"].orEmpty()
        if (email.isBlank() || q["password"].isNullOrEmpty()) return form(if (lang == "it") "Email e password obbligatorie" else "Email and password are required")
        if (users.any { it["email"].asString.equals(email, true) }) return form(if (lang == "it") "Email già registrata" else "This email is already registered")
        val n = users.size + 1
        val user = obj("user_id" to "005U%04d".format(n), "email" to email, "password" to q["password"],
            "given_name" to q["given_name"].orEmpty(), "family_name" to q["family_name"].orEmpty(),
            "custom_attributes" to obj("contact_id" to "003C%04d".format(n), "user_contact_id" to "UC%04d".format(n), "gender" to "",
                "birthdate" to "", "birth_place" to "", "city" to "", "mobile_phone" to "", "card_id" to "", "common_terms" to true,
                "direct_marketing" to false, "profiled_marketing" to false, "data_transfer" to false, "data_distribution" to false,
                "personal_details" to false))
        users += user
        return signedIn(clients.first(), user, q, base)
    }

    private fun loginForm(path: String, q: Map<String, String>, lang: String, error: String?): String {
        val hidden = listOf("client_id", "redirect_uri", "response_type", "state")
            .joinToString("") { """<input type="hidden" name="$it" value="${esc(q[it] ?: "")}">""" }
        return page(if (lang == "it") "Accedi" else "Sign in", (error?.let { "<p class=\"error\">${esc(it)}</p>" } ?: "") +
            """<form method="post" action="/sign$path">$hidden<input name="email" type="email"><input name="password" type="password">""" +
            """<button type="submit">${if (lang == "it") "Accedi" else "Sign in"}</button></form>""")
    }

    private fun page(title: String, body: String) = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${esc(title)}</title></head>" +
        "<body><h1>${esc(title)}</h1>$body</body></html>"

    fun rest(req: Req): Res {
        val f = req.form
        return when (req.method to req.path) {
            "POST" to "/services/oauth2/token" -> {
                if (client(f["client_id"], f["client_secret"]) == null) return Res.json(401, obj("error" to "invalid_client"))
                val r = f["refresh_token"]
                // Here grant_type is read from the query string, while client_id, client_secret
                // and refresh_token come from the form body. RFC 6749 sends all of them in the
                // form body, and a grant_type sent only there gets invalid_grant here.
                if (req.query["grant_type"] != "refresh_token" || r == null || r !in refresh) return Res.json(400, obj("error" to "invalid_grant"))
                Res.json(obj("access_token" to issue(r), "token_type" to "Bearer", "issued_at" to System.currentTimeMillis().toString()))
            }
            "POST" to "/services/oauth2/introspect" -> {
                if (client(f["client_id"], f["client_secret"]) == null) return Res.json(401, obj("error" to "invalid_client"))
                // userOf looks the token up among access tokens only, so a refresh token that is
                // still live introspects as inactive here; RFC 7662 lets a client introspect
                // refresh tokens as well.
                Res.json(obj("active" to (userOf(f["token"]) != null)))
            }
            "POST" to "/services/oauth2/revoke" -> {
                // Revocation here asks for no client_id or client_secret, whereas RFC 7009 has the
                // client authenticate on this call. Like RFC 7009, it answers 200 whether or not
                // the token was known.
                val t = f["token"]
                refresh.remove(t)
                access.remove(t)
                access.values.removeAll { it == t }
                Res(200, "text/plain", ByteArray(0))
            }
            "GET" to "/services/oauth2/userinfo" -> bearer(req)?.let { u ->
                Res.json(JsonObject().apply { u.entrySet().filter { it.key != "password" }.forEach { (k, v) -> add(k, v) } })
            } ?: Res.json(403, obj("error" to "invalid_token"))
            "POST" to "/services/api/card" -> card(req)
            "POST" to "/services/api/privacy" -> {
                bearer(req) ?: return Res.json(403, obj("error" to "invalid_token"))
                val locale = JsonParser.parseString(req.body).asJsonObject.getAsJsonObject("parameters")?.get("locale")?.asString
                Res.json(privacy.getAsJsonObject(locale) ?: privacy.getAsJsonObject("en_US"))
            }
            else -> if (req.method == "PATCH" && req.path.startsWith("/services/api/contacts/")) contact(req) else Res.notFound()
        }
    }

    /** Links a supporter card whose birth date matches; errors come back as the card answer with isInvalid. */
    private fun card(req: Req): Res {
        val user = bearer(req) ?: return Res.json(403, obj("error" to "invalid_token"))
        val f = req.form
        val id = f["card_id"] ?: ""
        val lang = if (f["language"] == "italian") "italian" else "english"
        if (id.isEmpty()) { // no card: the linked one is removed
            user.getAsJsonObject("custom_attributes").addProperty("card_id", "")
            return Res.json(obj("isInvalid" to false))
        }
        val card = cards.firstOrNull { it["card_id"].asString.equals(id, true) }
        val error = when {
            card == null -> "unknown"
            card["birthdate"].asString != isoDate(f["birthdate"]) -> "birthdate"
            users.any { it !== user && it.getAsJsonObject("custom_attributes")["card_id"].asString == card["card_id"].asString } -> "taken"
            else -> null
        }
        if (error != null) return Res.json(400, obj("error" to cardErrors.getAsJsonObject(error)[lang].asString, "cardId" to id, "isInvalid" to true))
        user.getAsJsonObject("custom_attributes").addProperty("card_id", card!!["card_id"].asString)
        return Res.json(obj("cardId" to card["card_id"].asString, "isInvalid" to false))
    }

    /** Stores the body's fields on the token's own contact: names and email on the user, the rest in custom_attributes. */
    private fun contact(req: Req): Res {
        val user = bearer(req) ?: return Res.json(403, obj("error" to "invalid_token"))
        val attributes = user.getAsJsonObject("custom_attributes")
        if (attributes["contact_id"].asString != req.path.substringAfterLast('/')) return Res.json(404, obj("error" to "unknown contact"))
        JsonParser.parseString(req.body).asJsonObject.entrySet().forEach { (k, v) ->
            if (k in listOf("given_name", "family_name", "email")) user.add(k, v) else attributes.add(k, v)
        }
        return Res(204, "text/plain", ByteArray(0))
    }

    /** yyyy-MM-dd from yyyy-MM-dd or dd/MM/yyyy (or dd-MM-yyyy). */
    private fun isoDate(s: String?): String? {
        val p = s?.split('-', '/', '.') ?: return null
        return if (p.size == 3 && p[0].length == 2) "${p[2]}-${p[1]}-${p[0]}" else s
    }
}

// --- Push service: named users -------------------------------------------------------------------

/** Named-user associations of channels, behind the app key and master secret (Basic auth). */
private class Airship(keys: JsonObject) {
    private val auth = "Basic " + Base64.getEncoder()
        .encodeToString("${keys["app_key"].asString}:${keys["master_secret"].asString}".toByteArray())
    private val channels = LinkedHashMap<String, MutableMap<String, String>>() // named user -> channel -> device type

    fun handle(req: Req): Res {
        // The header must equal "Basic " plus the encoded app key and master secret exactly, so a
        // request written "basic ..." is refused here, though HTTP treats the scheme name as
        // case-insensitive.
        if (req.header("Authorization") != auth) return Res.json(401, obj("ok" to false, "error" to "Unauthorized"))
        if (req.method == "GET" && req.path == "/api/named_users") {
            val id = req.query["id"]
            val set = channels[id] ?: return Res.json(404, obj("ok" to false, "error" to "Named user not found"))
            return Res.json(obj("ok" to true, "named_user" to obj("named_user_id" to id, "channels" to JsonArray().apply {
                set.forEach { (c, type) -> add(obj("channel_id" to c, "device_type" to type)) }
            })))
        }
        if (req.method != "POST" || req.path !in listOf("/api/named_users/associate", "/api/named_users/disassociate")) return Res.notFound()
        val body = JsonParser.parseString(req.body).asJsonObject
        val user = body["named_user_id"]?.takeIf { !it.isJsonNull }?.asString
        val channel = body["channel_id"]?.takeIf { !it.isJsonNull }?.asString
        if (user.isNullOrEmpty() || channel.isNullOrEmpty()) return Res.json(400, obj("ok" to false, "error" to "named_user_id and channel_id are required"))
        if (req.path.endsWith("/associate")) channels.getOrPut(user) { LinkedHashMap() }[channel] = body["device_type"]?.asString ?: "android"
        else channels[user]?.remove(channel)
        return Res.json(obj("ok" to true))
    }
}

// --- Trivia --------------------------------------------------------------------------------------

/**
 * Quizzes of trivia.json (questions with their answers and the correct one, which is never sent)
 * and the participations, seeded ones and those clients make: a participation keeps the answer to
 * each question with the time taken. A correct answer scores 10 points plus one for each second
 * under ten; results and rankings are computed from the answers of completed participations (more
 * points first, then less time). The player is the signed-in user of an "Authorization: Bearer"
 * token, else the guest of an X-Player header. "current" names the first open quiz.
 */
private class Trivia(json: JsonObject, private val accounts: Accounts) {
    private class Answer(val answer: String, val text: String, val timeMs: Long)
    private class Participation(val quiz: String, val player: String, val name: String, val answers: LinkedHashMap<String, Answer> = LinkedHashMap())

    private val quizzes = json.getAsJsonArray("quizzes").map { it.asJsonObject }
    private val participations = json.getAsJsonArray("participations").map { it.asJsonObject }.mapTo(ArrayList()) { p ->
        Participation(p["quiz"].asString, p["player"].asString, p["name"].asString).apply {
            p.getAsJsonObject("answers").entrySet().forEach { (q, a) ->
                answers[q] = Answer(a.asJsonObject["answer"].asString, "", a.asJsonObject["time_ms"].asLong)
            }
        }
    }

    fun handle(req: Req): Res {
        val parts = req.path.trim('/').split('/')
        if (parts.size !in 2..3 || parts[0] != "quizzes") return Res.notFound()
        val quiz = quizzes.firstOrNull { it["id"].asString == parts[1] || parts[1] == "current" && it["open"].asBoolean }
            ?: return Res.json(404, obj("error" to "unknown quiz"))
        val id = quiz["id"].asString
        if (parts.size == 2 && req.method == "GET") return Res.json(obj("quiz" to obj("id" to id, "title" to quiz["title"].asString),
            "questions" to JsonArray().apply { questions(quiz).forEach { q -> add(obj("id" to q["id"].asString, "text" to q["text"].asString, "answers" to q["answers"])) } }))
        if (parts.size == 2) return Res.notFound()
        if (req.method == "GET" && parts[2] == "rankings") return Res.json(JsonArray().apply {
            ranking(quiz).forEachIndexed { i, (p, points) -> add(obj("position" to i + 1, "name" to p.name, "points" to points)) }
        })
        val (player, name) = player(req) ?: return Res.json(401, obj("error" to "no player"))
        val own = participations.firstOrNull { it.quiz == id && it.player == player }
        return when (req.method to parts[2]) {
            "POST" to "participation" -> when {
                own != null -> Res(204, "text/plain", ByteArray(0))
                !quiz["open"].asBoolean -> Res.json(409, obj("error" to "the quiz is closed"))
                else -> Res(204, "text/plain", ByteArray(0)).also { participations += Participation(id, player, name) }
            }
            "POST" to "answers" -> {
                own ?: return Res.json(409, obj("error" to "not participating"))
                val answerId = req.form["answer_id"]
                val question = questions(quiz).firstOrNull { q -> q.getAsJsonArray("answers").any { it.asJsonObject["id"].asString == answerId } }
                    ?: return Res.json(400, obj("error" to "unknown answer"))
                own.answers[question["id"].asString] = Answer(answerId!!, req.form["answer_text"] ?: "", req.form["time_taken_ms"]?.toLongOrNull() ?: 0)
                Res(204, "text/plain", ByteArray(0))
            }
            "GET" to "results" -> {
                val ranking = ranking(quiz)
                val i = ranking.indexOfFirst { it.first === own }
                if (own == null || i < 0) return Res.json(404, obj("error" to "not completed"))
                Res.json(obj("quiz_id" to id, "score" to ranking[i].second, "correct_answers" to questions(quiz).count { correct(it, own) },
                    "total_answers" to questions(quiz).size, "rank" to i + 1))
            }
            else -> Res.notFound()
        }
    }

    private fun questions(quiz: JsonObject) = quiz.getAsJsonArray("questions").map { it.asJsonObject }

    private fun correct(q: JsonObject, p: Participation) = p.answers[q["id"].asString]?.answer == q["correct"].asString

    /** Completed participations with their points, best first (equal points: less time first). */
    private fun ranking(quiz: JsonObject): List<Pair<Participation, Int>> {
        val questions = questions(quiz)
        return participations.filter { p -> p.quiz == quiz["id"].asString && questions.all { it["id"].asString in p.answers } }
            .map { p -> p to questions.filter { correct(it, p) }.sumOf { 10 + (10 - p.answers.getValue(it["id"].asString).timeMs / 1000).coerceIn(0, 10).toInt() } }
            .sortedWith(compareByDescending<Pair<Participation, Int>> { it.second }.thenBy { it.first.answers.values.sumOf { a -> a.timeMs } })
    }

    private fun player(req: Req): Pair<String, String>? = accounts.bearer(req)?.let { "user:" + it["user_id"].asString to it["given_name"].asString }
        ?: req.header("X-Player")?.let { "guest:$it" to "Guest" }
}

// --- HTTP and JSON/XML helpers -------------------------------------------------------------------

private class Req(private val exchange: HttpExchange, prefix: String) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.rawPath.removePrefix(prefix).let { URLDecoder.decode(it, "UTF-8") }
    val query: Map<String, String> = parse(exchange.requestURI.rawQuery)
    val body: String = exchange.requestBody.use { it.readBytes().toString(Charsets.UTF_8) }
    val form: Map<String, String> =
        if (header("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true) parse(body) else emptyMap()

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
    fun cookie(name: String): String? = header("Cookie")?.split(';')?.map { it.trim() }
        ?.firstOrNull { it.startsWith("$name=") }?.substringAfter('=')

    private fun parse(s: String?): Map<String, String> = s.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }
}

private class Res(val status: Int, val type: String, val body: ByteArray, val headers: Map<String, String> = emptyMap()) {
    companion object {
        private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
        fun json(element: JsonElement) = json(200, element)
        fun json(status: Int, element: JsonElement) = Res(status, "application/json; charset=utf-8", gson.toJson(element).toByteArray())
        fun text(status: Int, s: String) = Res(status, "text/plain; charset=utf-8", s.toByteArray())
        fun html(status: Int, s: String) = Res(status, "text/html; charset=utf-8", s.toByteArray())
        fun notFound() = text(404, "Not found")
        fun redirect(location: String, cookie: String? = null) =
            Res(302, "text/plain", ByteArray(0), listOfNotNull("Location" to location, cookie?.let { "Set-Cookie" to it }).toMap())
    }
}

private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
    pairs.forEach { (k, v) ->
        add(k, when (v) {
            null -> JsonNull.INSTANCE
            is JsonElement -> v
            is Number -> JsonPrimitive(v)
            is Boolean -> JsonPrimitive(v)
            else -> JsonPrimitive(v.toString())
        })
    }
}

private fun Map<String, String>.toQuery() =
    entries.joinToString("&") { (k, v) -> URLEncoder.encode(k, "UTF-8") + "=" + URLEncoder.encode(v, "UTF-8") }

/** Opta ids come with or without their letter prefix ("g2101", "2101"). */
private fun bare(id: String?) = id?.trimStart { !it.isDigit() }

private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

private class Xml {
    val out = StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")

    /** Attributes with a null value are left out, as is a null text. */
    fun tag(name: String, vararg attributes: Pair<String, Any?>, text: Any? = null, body: (Xml.() -> Unit)? = null) {
        out.append('<').append(name)
        attributes.filter { it.second != null }.forEach { (k, v) -> out.append(' ').append(k).append("=\"").append(esc(v.toString())).append('"') }
        if (text == null && body == null) { out.append("/>"); return }
        out.append('>')
        text?.let { out.append(esc(it.toString())) }
        body?.invoke(this)
        out.append("</").append(name).append('>')
    }
}

private fun xml(build: Xml.() -> Unit) = Xml().apply(build).out.toString()
