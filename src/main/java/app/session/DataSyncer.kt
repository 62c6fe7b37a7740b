/*
 * Holds the list of config file names, one empty publish hook per model type, an anti-cheat check
 * and a loop that calls syncAll every thirty seconds. isEnabled always returns false and syncAll
 * has an empty body, so each loop round only waits. The check reads needPostAntiCheat from the
 * global user state, then either stores the "p0k1" flag or posts a status message.
 */
package app.session

import app.reward.VipManager
import app.save.PrefsStore
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.config.VIP_FILE_NAME
import com.pelsalio.core.model.Ally
import com.pelsalio.core.model.LorviDor
import com.pelsalio.core.model.DrawAward
import com.pelsalio.core.model.Quest
import com.pelsalio.core.model.Sell
import com.pelsalio.core.model.Talent
import com.pelsalio.core.model.Vip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Config file list, no-op publish hooks and a background sync loop. */
object DataSyncer {
    private val configFiles = listOf(
        "ally.txt",
        VIP_FILE_NAME,
        "talent.txt",
        "sell.txt",
        "gift.txt",
        "dayreward.txt",
        "lorvidor.txt",
        "lorvidor2.txt"
    )

    val isEnabled: Boolean get() = false

    fun getConfigFiles(): List<String> = configFiles

    suspend fun publishAlly(ally: Ally) {
    }

    suspend fun publishDrawAward(award: DrawAward) {
    }

    suspend fun publishQuest(quest: Quest) {
    }

    suspend fun publishSell(sell: Sell) {
    }

    suspend fun publishTalent(talent: Talent) {
    }

    suspend fun publishVip(vip: Vip) {
    }

    suspend fun publishLorviDor(pass: LorviDor) {
    }

    suspend fun publishLorviDorTwo(pass: LorviDor) {
    }

    /**
     * Returns true only when the server flags the account (needPostAntiCheat in the login data)
     * and this branch stores the "p0k1" flag;
     * otherwise returns false, after a status message and a two-second pause.
     */
    suspend fun checkCheatWarning(): Boolean {
        if (!GameApp.instance.userState.value.needPostAntiCheat) return false
        if (!"hykbProductChina".contains("Lite")) {
            PrefsStore.putBoolean("p0k1", true)
            return true
        }
        publishStatus("\u7535\u529b\u4f5c\u5f0a")
        delay(2_000)
        return false
    }

    fun launchSync() {
        GameApp.globalScope.launch(Dispatchers.IO) {
            // The async child belongs to the outer launch, so cancelling that coroutine or its
            // scope also stops the loop. The first sync runs 30 seconds after launchSync is
            // called.
            async {
                delay(30_000)
                // The loop runs until its coroutine is cancelled. Each round waits 30 seconds
                // after syncAll returns, so the gap between starts is 30 seconds plus however long
                // the sync takes.
                while (true) {
                    DataSyncer.syncAll()
                    delay(30_000)
                }
            }
        }
    }

    suspend fun syncAll() {
    }
}
