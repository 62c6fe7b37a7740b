package api

import app.codec.CryptoHelper
import app.feedback.FeedbackReq
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.content.TextContent
import io.ktor.http.contentType
import kotlinx.serialization.json.Json
import rank.RankData

/**
 * The game server. Every call answers a [CommonResult] (JSON); encoded bodies are the hex of
 * [CryptoHelper.encryptContent], and encoded replies (in `messageText`) are read with
 * `CryptoUtil.decryptHexToString` under the requesting user's key. Rank lists come back as plain
 * JSON lists of [RankData], best first. Failures throw; the callers catch them.
 */
object ServerApi {
    /** Base address, ending in "/": the `serverUrl` setting, or `GAME_SERVER_URL` (property or env). */
    val serverUrl: String
        get() = (System.getProperty("GAME_SERVER_URL") ?: System.getenv("GAME_SERVER_URL")
            ?: GameApp.instance.getString(R.string.serverUrl)).let { if (it.endsWith("/")) it else "$it/" }

    private suspend fun get(path: String, vararg query: Pair<String, Any?>): CommonResult =
        HttpClientHolder.client.get(serverUrl + path) {
            query.forEach { (name, value) -> parameter(name, value) }
        }.body()

    private suspend fun postEncoded(path: String, encoded: String, vararg query: Pair<String, Any?>): CommonResult =
        HttpClientHolder.client.post(serverUrl + path) {
            query.forEach { (name, value) -> parameter(name, value) }
            setBody(TextContent(encoded, ContentType.Text.Plain))
        }.body()

    private suspend inline fun <reified T> postJson(path: String, body: T): CommonResult =
        HttpClientHolder.client.post(serverUrl + path) {
            contentType(ContentType.Application.Json)
            setBody(body)
        }.body()

    /** A settled score: the server's new rating for the uploaded record. */
    private fun CommonResult.score(): Int =
        if (succeeded) messageText.toInt() else throw IllegalStateException(messageText)

    // ---- session ----
    /** [token]: encoded LoginUser; reply: LoginData (server time, servers) under the session key. */
    suspend fun fetchLoginUser(token: String): CommonResult = postEncoded("login", token)

    /** [token]: encoded LoginUser; reply: LoginData with how often others used this player's share code. */
    suspend fun verifyToken(token: String): CommonResult = postEncoded("share_count", token)

    suspend fun isWordSafe(text: String): Boolean =
        HttpClientHolder.client.post(serverUrl + "word_check") {
            contentType(ContentType.Application.Json)
            setBody(SensitiveWordRequest(text, GameApp.instance.sessionKey ?: ""))
        }.body<SensitiveWordResponse>().errno == 0

    // ---- codes and orders ----
    /** Another player's share code; reply: the encoded AwardFromServer (hex) under the session token. */
    suspend fun useShareCode(code: String, token: String, versionCode: Int): String =
        get("share_code", "code" to code, "token" to token, "versionCode" to versionCode).messageText

    /** A gift code; reply: the encoded AwardFromServer (hex) under the session token. */
    suspend fun fetchAwards(code: String, token: String, versionCode: Int): String =
        get("gift_code", "code" to code, "token" to token, "versionCode" to versionCode).messageText

    /** Confirms a paid order; reply: the encoded PayData under the user id. */
    suspend fun sendReply(encodedUserId: String, giftId: String, giftUUID: String): CommonResult =
        postEncoded("pay_confirm", encodedUserId, "giftId" to giftId, "giftUUID" to giftUUID)

    // ---- ranks ----
    /** Rank list [type] of [channel]: 1 endings, 2 talent, 4 difficulty, 10 likes, 8/9 pvp, 18/19 pvp2, 30 tower, 40/41/50/51 world boss. */
    suspend fun fetchRankData(channel: String, type: Int): CommonResult =
        get("rank", "channel" to channel, "type" to type)

    /** Pvp records nearest to [score], best first. */
    suspend fun fetchPvpRankData(channel: String, score: Int): CommonResult =
        get("pvp_rank", "channel" to channel, "score" to score)

    suspend fun fetchPvp2RankData(channel: String, score: Int): CommonResult =
        get("pvp2_rank", "channel" to channel, "score" to score)

    suspend fun fetchHolidayRank(channel: String): CommonResult = get("holiday_rank", "channel" to channel)

    suspend fun fetchHolidaySolidRank(channel: String): CommonResult =
        get("holiday_rank", "channel" to channel, "final" to true)

    suspend fun fetchMelmeZoRank(channel: String, season: Int): CommonResult =
        get("melmezo_rank", "channel" to channel, "season" to season)

    suspend fun fetchMelmeZoSolidRank(channel: String, season: Int): CommonResult =
        get("melmezo_rank", "channel" to channel, "season" to season, "final" to true)

    /** Records a pvp battle (pvpData holds the result and the opponent's score); answers the new score. */
    suspend fun settlePvpRank(data: RankData): Int = postJson("pvp_settle", data).score()

    suspend fun uploadPvp2Score(data: RankData): Int = postJson("pvp2_settle", data).score()

    suspend fun uploadTowerRankData(data: RankData): CommonResult = postJson("upload_tower", data)

    suspend fun uploadEvlaViaData(data: RankData): CommonResult = postJson("upload_evlavia", data)

    suspend fun uploadHolidayRankData(data: RankData): CommonResult = postJson("upload_holiday", data)

    suspend fun uploadMelmeZoRankData(data: RankData): CommonResult = postJson("upload_melmezo", data)

    /** The main record (endings, talent, difficulty), sent encoded. */
    suspend fun uploadEncryptedRankData(data: RankData): CommonResult =
        postEncoded("upload_rank", CryptoHelper.encryptContent(Json.encodeToString(RankData.serializer(), data)) ?: "")

    /** [token]: encoded LikedData: up to five user ids that got a like. */
    suspend fun uploadLiked(token: String): CommonResult = postEncoded("liked", token)

    // ---- mails, feedback, stats ----
    /** [encodedKey]: the encoded secret key; reply: the mail list under that key. */
    suspend fun queryEmail(encodedKey: String, versionCode: Int): CommonResult =
        postEncoded("mails", encodedKey, "versionCode" to versionCode)

    suspend fun addFeedback(feedback: FeedbackReq): CommonResult = postJson("feedback", feedback)

    suspend fun reportBattleCardStats(stats: BattleCardStatsReq): CommonResult = postJson("battle_card_stats", stats)

    // ---- cloud save ----
    /** [encoded]: an encoded GameSaver. */
    suspend fun saveData(encoded: String): CommonResult = postEncoded("save_upload", encoded)

    /** [encoded]: encoded LoginUser; reply: the encoded GameSaver under the user id. */
    suspend fun loadData(encoded: String): CommonResult = postEncoded("save_download", encoded)

    /** [encoded]: encoded LoginUser; counts one use of the cloud save. */
    suspend fun tryUseSave(encoded: String): CommonResult = postEncoded("save_use", encoded)
}

suspend fun fetchRankData(channel: String, type: Int): CommonResult = ServerApi.fetchRankData(channel, type)
