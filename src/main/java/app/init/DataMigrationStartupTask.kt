/*
 * Runs a blocking startup pass that starts background music, reads stored preferences, upgrades
 * data from older versions and reloads persisted game state. The version stored under ap1 gates
 * this pass: a version newer than the running build aborts startup, while older ones get one-time
 * key cleanup and save migration before the current version is written back. Speed and sound
 * settings are then applied, a debug bypass may seed first allies and coupons, and the managers
 * reload saved data in a fixed order.
 */
package app.init

import app.tower.TowerBattleManager
import app.gift.GiftManager
import app.config2.TalentManager
import app.ally.state.AllyStateStore
import app.ads.BackgroundMusic
import app.ads.SoundManager
import app.android.init.ContextInitializer
import app.battle.SharedHolder
import app.codec.AppInfo
import app.continuegame.SaveManager
import app.panel.PanelState
import app.quest.QuestType
import app.battle.speed.SpeedManager
import app.save.PrefsStore
import app.pool.RewardManager
import app.visual.GlobalVisualState
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.toAward
import kotlinx.coroutines.runBlocking
import kotlinx.uuid.UUID
import kotlinx.uuid.generateUUID

/**
 * 数据迁移启动任务
 */
class DataMigrationStartupTask : ContextInitializer<GameApp> {

    /**
     * runBlocking keeps initialize from returning until every step, including the suspending delay
     * below, has finished.
     */
    override fun initialize(context: GameApp) = runBlocking<Unit> {
        // ── 背景音乐 ──
        GlobalVisualState.syncAnchor.value = GlobalVisualState.inputChannel
        BackgroundMusic.startBackground()

        // ── 载入绕路标志 ──
        GameApp.setBypassEnabledFlag(
            PrefsStore.getBoolean("ah", true)
        )

        // ── 版本迁移 ──
        val lastVer = PrefsStore.getInt("ap1", 0)
        // A fresh install stores 0, which passes this check and skips both migrations, since each
        // requires lastVer != 0.
        if (lastVer <= AppInfo.getVersionCode() || "hykbProductChina".contains("Lite")) {
            // Runs only on the upgrade that crosses 11019, for example 11018 to 11020;
            // finished-event flags are removed under both key prefixes.
            if (lastVer != 0 && lastVer < 11019 && AppInfo.getVersionCode() >= 11019) {
                val allDoneEvent = SharedHolder.instance.core.eventPool.filter {
                    PrefsStore.cache["k_)az" + QuestType.DONE_EVENT.code + "_" + it.id] != null
                }
                val ids = allDoneEvent.map { it.id }
                PrefsStore.removeKeys(ids.map { "k_)az" + QuestType.DONE_EVENT.code + "_" + it })
                PrefsStore.removeKeys(ids.map { "az" + QuestType.DONE_EVENT.code + "_" + it })
            }
        } else {
            // On a downgrade the user sees a message for two seconds before the exception stops
            // startup, and ap1 is left unchanged.
            publishStatus(GameApp.instance.getWrapString(R.string.backward_version))
            kotlinx.coroutines.delay(2000)
            throw IllegalStateException(GameApp.instance.getWrapString(R.string.data_format_error).toString())
        }
        if (lastVer != 0 && lastVer < 11020 && AppInfo.getVersionCode() >= 11020) {
            SaveManager.migrateSaves()
        }
        // Written only after the migrations, so each one runs on a single upgrade and is skipped
        // on later launches.
        PrefsStore.putInt("ap1", AppInfo.getVersionCode())

        PanelState.count.intValue = PrefsStore.getInt("cd")
        GameApp.instance.syncSessionState()

        privacy.consent.PrivacyConsentState.initFlags()

        // ── 游戏参数 ──
        val speed = PrefsStore.getInt("ae", 1)
        SpeedManager.setSpeedIndex(speed)
        SoundManager.musicEnabled = PrefsStore.getBoolean("ac")
        SoundManager.effectsEnabled = PrefsStore.getBoolean("ad")
        SoundManager.updateVolume()

        // ── 调试绕过 ──
        if (GameApp.isDebugBypassed()) {
            val world = SharedHolder.instance.core
            // Each first ally is saved with new set and a fresh UUID; first throws if an id is
            // missing from allyPool.
            for (id in world.firstAllyIds) {
                val ally = world.allyPool.first { it.id == id }
                SharedHolder.instance.allyManager.add(
                    ally.copy(new = true, uuid = UUID.generateUUID().toString())
                )
                SharedHolder.instance.allyManager.save()
            }
            // The coupon count from the initial coupon pool is added to the current couponAlly
            // value rather than replacing it.
            val initAward = world.getPoolById(world.initCouponPoolId).toAward()
            val rollback = RewardManager.couponAlly
            rollback.value = rollback.value + initAward.couponAlly
        }

        // Loads the stored hero and ally roster.
        SharedHolder.instance.allyManager.recreateAll()
        // Then the talent levels, the codex discoveries (which take in the roster's mainIds) and
        // the redeemed codes, and the tower's bought rewards and last team.
        TalentManager.loadTalentLevels()
        AllyStateStore.loadStoredIds()
        RewardManager.loadClaimedCodes()
        TowerBattleManager.loadSavedState()
        // Then the gifts' display times and shown dialogs.
        GiftManager.loadGifts()
    }
}
