/*
 * Stand-in for the game's own server (the host behind the `serverUrl` setting, reached through
 * api.ServerApi). It is not that server: a plain in-memory HTTP server on 127.0.0.1 that speaks the
 * same encoding (app.codec.CryptoHelper requests, CryptoUtil replies under the requester's key) and
 * does what each call asks: login and server time (with a fixed set of two servers), ranks stored
 * and served back in order, likes, mails, feedback, share and gift codes, cloud saves; orders
 * answer unpaid. Nothing is kept on disk.
 */
package stubs.server

import api.BattleCardStatsReq
import api.CommonResult
import api.SensitiveWordRequest
import api.SensitiveWordResponse
import app.codec.CryptoHelper
import app.codec.CryptoUtil
import app.feedback.FeedbackReq
import app.login.LoginData
import app.login.LoginUser
import app.login.ServerData
import app.pool.AwardFromServer
import app.zenvadex.GameSaver
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import mail.EmailData
import rank.LikedData
import rank.RankData
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToInt

class StandInServer private constructor(private val http: HttpServer) {

    companion object {
        /** Longest rank list served. */
        const val RANK_LIMIT = 100

        /** Keys given for using another player's share code. */
        var shareAwardKeys = 1

        private val json = Json { ignoreUnknownKeys = true }

        /** Starts on 127.0.0.1:[port] (0: any free port). */
        @JvmStatic
        fun start(port: Int = 18080): StandInServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            return StandInServer(http).also { server ->
                http.createContext("/") { exchange -> server.handle(exchange) }
                http.start()
            }
        }

        /** `StandInServer [port]`: serves until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 18080)
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            println("Stand-in game server at ${server.url}")
        }
    }

    val port: Int get() = http.address.port

    /** The address to give the client (ServerApi reads it from GAME_SERVER_URL or `serverUrl`). */
    val url: String get() = "http://127.0.0.1:$port/"

    fun stop() = http.stop(0)

    private class Player(val shareUsers: MutableSet<String> = mutableSetOf())

    private val lock = Any()
    private val players = mutableMapOf<String, Player>()
    private val boards = mutableMapOf<String, MutableMap<String, RankData>>()
    private val likes = mutableMapOf<String, Int>()
    private val mails = mutableListOf<EmailData>()
    private val giftCodes = mutableMapOf<String, AwardFromServer>()
    private val usedGiftCodes = mutableSetOf<Pair<String, String>>()
    /** Cloud saves, one a player and server. */
    private val saves = mutableMapOf<String, GameSaver>()
    private val feedbackList = mutableListOf<FeedbackReq>()
    private val cardStats = mutableListOf<BattleCardStatsReq>()

    /** Words a nickname may not contain. */
    val blockedWords: MutableSet<String> = mutableSetOf()

    /** Server time, as a game server keeps its own clock (a setting may move it to an event's days). */
    @Volatile
    var clock: () -> Long = System::currentTimeMillis

    /** The servers a player may pick (a fixed set, ids 0 and 1), all open from the stand-in's start. */
    private val serverIds = listOf(0, 1)
    private val openedAt = clock()

    val feedback: List<FeedbackReq> get() = synchronized(lock) { feedbackList.toList() }
    val battleCardStats: List<BattleCardStatsReq> get() = synchronized(lock) { cardStats.toList() }

    /** The cloud save kept for [userId] on server [serverId], if any. */
    fun cloudSave(userId: String, serverId: Int): GameSaver? = synchronized(lock) { saves[key(userId, serverId)] }

    /** Posts a mail to every player. */
    fun addMail(mail: EmailData) = synchronized(lock) { mails.add(mail) }

    /** Makes [code] (the text inside a gift code) redeemable once per player for [award]. */
    fun addGiftCode(code: String, award: AwardFromServer) = synchronized(lock) { giftCodes[code] = award }

    private class Request(val path: String, val query: Map<String, String>, val body: String)

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
                val (name, value) = (it.split("=", limit = 2) + "")
                URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            }
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            synchronized(lock) { route(Request(exchange.requestURI.path.trim('/'), query, body)) }
        } catch (e: Exception) {
            json.encodeToString(CommonResult.serializer(), CommonResult(false, "bad request: ${e.message}"))
        }
        val bytes = (reply ?: "").toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (reply == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun ok(message: String) = json.encodeToString(CommonResult.serializer(), CommonResult(true, message))
    private fun fail(message: String) = json.encodeToString(CommonResult.serializer(), CommonResult(false, message))

    private fun decode(body: String): String = CryptoHelper.decryptContent(body.trim()) ?: error("undecodable body")

    private fun ranks(list: List<RankData>) = ok(json.encodeToString(ListSerializer(RankData.serializer()), list))

    private fun Request.int(name: String) = query[name]?.toIntOrNull() ?: error("missing $name")

    private fun route(r: Request): String? = when (r.path) {
        "login", "share_count" -> login(json.decodeFromString(LoginUser.serializer(), decode(r.body)))
        "word_check" -> json.decodeFromString(SensitiveWordRequest.serializer(), r.body).content.let { name ->
            val safe = name.isNotBlank() && blockedWords.none { name.contains(it, ignoreCase = true) }
            json.encodeToString(SensitiveWordResponse.serializer(), SensitiveWordResponse(if (safe) 0 else 1, if (safe) "ok" else "blocked"))
        }
        "share_code" -> useShareCode(r.query["code"].orEmpty(), r.query["token"].orEmpty())
        "gift_code" -> useGiftCode(r.query["code"].orEmpty(), r.query["token"].orEmpty())
        // Billing stand-in: no order is ever paid, and none can be opened.
        "pay_confirm", "try_check_p" -> fail("Order not paid")
        "try_use_rank" -> fail("Payment is not available")
        "rank" -> rankList(r.query["channel"].orEmpty(), r.int("type"))
        "pvp_rank", "pvp2_rank" -> nearest(board(r.path.removeSuffix("_rank")), r.query["channel"].orEmpty(), r.int("score"))
        "holiday_rank" -> ranks(sorted(board("holiday").values, r.query["channel"].orEmpty()) { it.holidayNum })
        "melmezo_rank" -> r.int("season").let { season ->
            ranks(sorted(board("melmezo").values.filter { it.melmeZoSeason == season }, r.query["channel"].orEmpty()) { it.melmeZoNum })
        }
        "pvp_settle", "pvp2_settle" -> ok(settle(r.path.removeSuffix("_settle"), json.decodeFromString(RankData.serializer(), r.body)).toString())
        "upload_tower", "upload_evlavia", "upload_holiday", "upload_melmezo" ->
            store(r.path.removePrefix("upload_"), json.decodeFromString(RankData.serializer(), r.body))
        "upload_rank" -> store("main", json.decodeFromString(RankData.serializer(), decode(r.body)))
        "liked" -> json.decodeFromString(LikedData.serializer(), decode(r.body)).let { liked ->
            listOf(liked.userId1, liked.userId2, liked.userId3, liked.userId4, liked.userId5).filter { it.isNotEmpty() }
                .forEach { likes[key(it, liked.serverId)] = (likes[key(it, liked.serverId)] ?: 0) + 1 }
            ok("")
        }
        "mails" -> decode(r.body).let { key ->
            ok(CryptoUtil.encryptToHex(json.encodeToString(ListSerializer(EmailData.serializer()), mails), key))
        }
        "feedback" -> ok("").also { feedbackList.add(json.decodeFromString(FeedbackReq.serializer(), r.body)) }
        "battle_card_stats" -> ok("").also { cardStats.add(json.decodeFromString(BattleCardStatsReq.serializer(), r.body)) }
        "save_upload" -> json.decodeFromString(GameSaver.serializer(), decode(r.body)).let { save ->
            if (save.userId.isEmpty()) fail("not logged in") else ok("").also { saves[key(save.userId, save.serverId)] = save }
        }
        "save_download" -> json.decodeFromString(LoginUser.serializer(), decode(r.body)).let { user ->
            val save = saves[key(user.userId, user.serverId)]?.copy(valid = true, message = "")
                // None kept: a plain failure, which the game's start-up fetch passes over without a message.
                ?: return@let fail("No cloud save")
            // The client takes a save only when it echoes its version code plus 105.
            val reply = save.copy(version = user.versionCode + 105, randomInt = user.randomInt + 105)
            ok(CryptoUtil.encryptToHex(json.encodeToString(GameSaver.serializer(), reply), user.userId))
        }
        "save_use" -> json.decodeFromString(LoginUser.serializer(), decode(r.body)).let { user ->
            saves[key(user.userId, user.serverId)]?.let { save ->
                saves[key(user.userId, user.serverId)] = save.copy(usedCount = save.usedCount + 1, lastUseTimestamp = System.currentTimeMillis())
                ok((save.usedCount + 1).toString())
            } ?: fail("No cloud save")
        }
        else -> null
    }

    private fun key(userId: String, serverId: Int) = "$userId#$serverId"

    private fun board(name: String) = boards.getOrPut(name) { mutableMapOf() }

    private fun store(name: String, data: RankData): String {
        board(name)[key(data.userId, data.serverId)] = data
        return ok("")
    }

    private fun sorted(records: Collection<RankData>, channel: String, score: (RankData) -> Int) =
        records.filter { it.platformChannel == channel }.sortedByDescending(score).take(RANK_LIMIT)

    private fun rankList(channel: String, type: Int): String {
        val main = board("main").values.map { it.copy(liked = likes[key(it.userId, it.serverId)] ?: 0) }
        return ranks(when (type) {
            1 -> sorted(main, channel) { it.endingNum }
            2 -> sorted(main, channel) { it.talentLevel }
            4 -> sorted(main, channel) { it.level }
            10 -> sorted(main, channel) { it.liked }
            8, 9 -> sorted(board("pvp").values, channel) { it.pvpScore }
            18, 19 -> sorted(board("pvp2").values, channel) { it.pvpScore }
            30 -> sorted(board("tower").values, channel) { it.towerLevel }
            40, 41, 50, 51 -> sorted(board("evlavia").values, channel) { it.evlaViaDamage }
            else -> error("unknown rank type $type")
        })
    }

    /** The records of [channel] whose scores are nearest to [score], best first. */
    private fun nearest(records: Map<String, RankData>, channel: String, score: Int) = ranks(
        records.values.filter { it.platformChannel == channel }
            .sortedBy { abs(it.pvpScore - score) }.take(RANK_LIMIT).sortedByDescending { it.pvpScore }
    )

    /**
     * Elo: the record carries the player's score, pvpData the result (1 win, 0 loss) and the
     * opponent's score. Stores the record with the new score and answers it.
     */
    private fun settle(name: String, data: RankData): Int {
        val pvp = data.pvpData
        val old = data.pvpScore
        val expected = 1.0 / (1.0 + 10.0.pow((pvp.targetScore - old) / 400.0))
        val actual = when (pvp.battleResult) { 1 -> 1.0; 0 -> 0.0; else -> expected }
        val newScore = maxOf(0, (old + (pvp.scoreK.takeIf { it > 0 } ?: 32) * (actual - expected)).roundToInt())
        val previous = board(name)[key(data.userId, data.serverId)]?.pvpData
        store(name, data.copy(pvpScore = newScore, pvpLastScore = old, pvpData = pvp.copy(
            win = (previous?.win ?: 0) + if (pvp.battleResult == 1) 1 else 0,
            lose = (previous?.lose ?: 0) + if (pvp.battleResult == 0) 1 else 0,
        )))
        return newScore
    }

    /** Server time, the player's current server and all servers, under the player's key, echoing randomInt + 105. */
    private fun login(user: LoginUser): String {
        val now = clock()
        val player = players.getOrPut(user.userId) { Player() }
        val data = LoginData(
            time = now,
            verified = true,
            randomInt = user.randomInt + 105,
            otherUseMyShareCount = player.shareUsers.size,
            serverData = ServerData(user.serverId, openedAt),
            serverList = serverIds.map { ServerData(it, openedAt) },
        )
        return ok(CryptoUtil.encryptToHex(json.encodeToString(LoginData.serializer(), data), user.userId))
    }

    private fun awardReply(award: AwardFromServer, key: String) =
        ok(CryptoUtil.encryptToHex(json.encodeToString(AwardFromServer.serializer(), award), key))

    /** [code]: another player's share code; [token]: the encoded requester id. Once per owner. */
    private fun useShareCode(code: String, token: String): String {
        val requester = decode(token)
        val owner = players[CryptoHelper.decodeObjectId(code)]
        val fresh = CryptoHelper.verifyToken(code) && owner != null &&
                CryptoHelper.decodeObjectId(code) != requester && owner.shareUsers.add(requester)
        return awardReply(if (fresh) AwardFromServer(code = code, key = shareAwardKeys)
            else AwardFromServer(code = code, valid = false), requester)
    }

    /** [code]: the text inside a gift code; [token]: the encoded requester id. Once per player. */
    private fun useGiftCode(code: String, token: String): String {
        val requester = decode(token)
        val award = giftCodes[code]?.takeIf { usedGiftCodes.add(code to requester) }
        return awardReply(award?.copy(code = code) ?: AwardFromServer(code = code, valid = false), requester)
    }
}
