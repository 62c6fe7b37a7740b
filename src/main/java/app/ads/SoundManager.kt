/*
 * Plays the game's sound: short effects through one shared SoundPool and a single looping
 * MediaPlayer for background music. Effects are mapped to asset files by registerEffects, loaded
 * lazily into a path cache, and played right away or queued until SoundPool reports the sample
 * loaded. Music requests are debounced through one cancellable job, and the player is rebuilt only
 * when the resource changes. Most shared maps and flags are touched inside coroutines launched on
 * SceneRouter.dispatcher, so calls from the UI only schedule work. Music volume is recomputed from
 * three flags whenever a toggle or pause state changes.
 */
package app.ads

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.SoundPool
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.battle.speed.SpeedManager
import app.save.PrefsStore
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.music.SoundEffect
import com.pelsalio.core.util.RANDOM
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

object SoundManager {

    private const val MIN_PLAY_INTERVAL_MS = 80L
    private const val MAX_PENDING_PER_SAMPLE = 2

    private var bgmPlayer: MediaPlayer? = null
    /**
     * Capped at four simultaneous streams, so a fifth play while four are sounding lets SoundPool
     * drop or replace one.
     */
    private val soundPool: SoundPool
    private val effectPaths = HashMap<SoundEffect, String>()
    private val loadedSounds = HashMap<String, SoundEntry>()
    /**
     * Reverse lookup for the load-complete listener, which only receives a sample id.
     */
    private val sampleIdToPath = HashMap<Int, String>()
    /**
     * Plays requested while a sample is still loading, keyed by sample id and flushed by the
     * listener.
     */
    private val pendingPlays = HashMap<Int, MutableList<PendingSoundPlay>>()
    /**
     * Only looping stream ids are kept here, because one-shot streams end by themselves and need
     * no explicit stop.
     */
    private val activeStreams = HashSet<Int>()
    private val lastPlayTimes = HashMap<String, Long>()

    var effectsEnabled by mutableStateOf(false)

    var musicEnabled by mutableStateOf(false)

    /**
     * lastBgmId remembers the track for resumeBgm, while currentBgmId is what the player holds now
     * and is reset to 0 by stopAll.
     */
    private var lastBgmId = 0
    private var currentBgmId = 0

    private var interrupted = false
    private var suspended = false

    private var bgmJob: Job? = null

    init {
        soundPool = SoundPool.Builder()
            .setMaxStreams(4)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build()
            )
            .build()

        // A status other than 0 means the sample failed to load; forget it so it can be reloaded.
        soundPool.setOnLoadCompleteListener { _, sampleId, status ->
            GameApp.globalScope.launch(SceneRouter.dispatcher) {
                val path = sampleIdToPath[sampleId] ?: return@launch
                // A failed load drops its queued plays and both cache entries, so the next request
                // for that path calls loadSound again.
                if (status != 0) {
                    pendingPlays.remove(sampleId)
                    loadedSounds.remove(path)
                    sampleIdToPath.remove(sampleId)
                    return@launch
                }
                loadedSounds[path]?.isLoaded = true
                pendingPlays.remove(sampleId)?.forEach { play ->
                    playSample(sampleId, play.volume, play.loop, play.rate)
                }
            }
        }
    }

    fun pickRandomBgm(): Int {
        val audios = listOf(R.raw.audio_2, R.raw.audio_3, R.raw.audio_4)
        // Shuffling the three ids and taking the first gives each of them an equal chance.
        return audios.shuffled(RANDOM).first()
    }


    fun playSoundEffect(sound: SoundEffect, loop: Boolean = false) {
        GameApp.globalScope.launch(SceneRouter.dispatcher) {
            try {
                // Effects are played only while effectsEnabled is false and
                // GameApp.instance.isEnabled() returns true.
                if (effectsEnabled || !GameApp.instance.isEnabled()) return@launch

                val path = effectPaths[sound] ?: return@launch
                val now = System.currentTimeMillis()
                val lastTime = lastPlayTimes[path] ?: 0L
                // Per-file throttle: with a previous play at t=1000, a request at t=1050 is
                // dropped and one at t=1080 goes through. The timestamp is written before the
                // volume check, so a muted attempt still uses up the window.
                if (now - lastTime < MIN_PLAY_INTERVAL_MS) return@launch
                lastPlayTimes[path] = now

                val volume = readSystemVolume()
                if (volume <= 0f) return@launch

                val isBattleSound = sound.isBattle

                // Battle sounds follow the battle speed.
                val rate = if (isBattleSound) {
                    (1.0f / SpeedManager.currentSpeed.animationDurationFactor).coerceIn(0.5f, 2.0f)
                } else 1.0f

                val entry = loadSound(path)
                if (entry.isLoaded) {
                    playSample(entry.sampleId, volume, loop, rate)
                } else {
                    queuePendingPlay(entry.sampleId, volume, loop, rate)
                }
            } catch (e: Exception) {
                Timber.e(e.message)
            }
        }
    }

    private fun playSample(sampleId: Int, volume: Float, loop: Boolean, rate: Float) {
        // Equal left and right volume, priority 1, loop count -1 (endless) or 0 (once).
        val streamId = soundPool.play(
            sampleId,
            volume,
            volume,
            1,
            if (loop) -1 else 0,
            rate
        )
        // A stream id of 0 means SoundPool did not start the stream, so there is nothing to track.
        if (streamId != 0 && loop) {
            activeStreams.add(streamId)
        }
    }

    fun playMainMenuBgm() {
        playBgm(R.raw.audio_1)
    }

    fun playBgmVariant(useFallback: Boolean) {
        if (useFallback) {
            playBgm(R.raw.audio_6)
        } else {
            playBgm(R.raw.audio_5)
        }
    }

    fun playBgmResource(resId: Int) {
        playBgm(resId)
    }

    private fun playBgm(resId: Int) {
        // Cancelling the previous job, together with the 500 ms delay, means only the last of
        // several quick requests actually switches the track.
        bgmJob?.cancel()
        bgmJob = GameApp.globalScope.launch(SceneRouter.dispatcher) {
            delay(500)
            try {
                if (!GameApp.instance.isEnabled()) return@launch

                // Asking for the track that is already current does nothing. After stopAll resets
                // currentBgmId to 0, the same id plays again.
                if (currentBgmId != resId) {
                    bgmPlayer?.stop()
                    bgmPlayer?.release()
                    bgmPlayer = null

                    currentBgmId = resId
                    lastBgmId = resId

                    // MediaPlayer.create can return null, which is why the calls that follow use
                    // safe calls.
                    bgmPlayer = MediaPlayer.create(GameApp.instance, resId)
                    val volume = computeVolumeScale()
                    bgmPlayer?.setVolume(volume, volume)
                    bgmPlayer?.isLooping = true
                    bgmPlayer?.start()
                }
            } catch (e: Exception) {
                Timber.e(e.message)
            }
        }
    }

    private fun preloadSounds() {
        GameApp.globalScope.launch(SceneRouter.dispatcher) {
            // Several effects share one file, so distinct avoids loading the same file twice. A
            // failing path is logged and the loop moves on to the rest.
            effectPaths.values.distinct().forEach { path ->
                try {
                    loadSound(path)
                } catch (e: Throwable) {
                    Timber.e(e)
                }
            }
        }
    }

    private fun loadSound(assetPath: String): SoundEntry {
        // Cached entries are returned even while still loading, so callers check isLoaded instead
        // of loading again.
        loadedSounds[assetPath]?.let { return it }
        // The descriptor is closed once load returns. The returned entry stays unloaded until the
        // listener marks it.
        val sampleId = openAssetFd(assetPath).use { descriptor ->
            soundPool.load(descriptor, 1)
        }
        sampleIdToPath[sampleId] = assetPath
        val sound = SoundEntry(sampleId, isLoaded = false)
        loadedSounds[assetPath] = sound
        return sound
    }

    private fun queuePendingPlay(sampleId: Int, volume: Float, loop: Boolean, rate: Float) {
        val pending = pendingPlays.getOrPut(sampleId) { mutableListOf() }
        // At most two plays wait per sample: a third request during loading is dropped silently.
        if (pending.size >= MAX_PENDING_PER_SAMPLE) return
        pending += PendingSoundPlay(volume, loop, rate)
    }

    private fun openAssetFd(assetPath: String): AssetFileDescriptor {
        return GameApp.instance.assets.openFd(assetPath)
    }

    fun registerEffects() {
        // A non-empty map marks the effects as already registered, so repeated calls neither
        // re-register nor preload again.
        if (effectPaths.isNotEmpty()) return
        registerEffect(SoundEffect.Click, "effect_1.mp3")
        registerEffect(SoundEffect.StartGame, "effect_2.mp3")
        registerEffect(SoundEffect.SelectEvent, "effect_3.mp3")
        registerEffect(SoundEffect.EventWin, "effect_9.mp3")
        registerEffect(SoundEffect.EventFail, "battleeffect_15.mp3")
        registerEffect(SoundEffect.BuyGood, "effect_4.mp3")
        registerEffect(SoundEffect.UpgradeTalent, "effect_7.mp3")
        registerEffect(SoundEffect.TriggerSkill, "effect_5.mp3")
        registerEffect(SoundEffect.EquipItem, "effect_6.mp3")
        registerEffect(SoundEffect.UpgradeItem, "effect_7.mp3")
        registerEffect(SoundEffect.DuringDialog, "effect_1.mp3")
        registerEffect(SoundEffect.GameOver, "effect_8.mp3")
        registerEffect(SoundEffect.GainAward, "effect_9.mp3")
        registerEffect(SoundEffect.Step, "effect_13.mp3")
        registerEffect(SoundEffect.LotteryRing, "effect_14.wav")
        registerEffect(SoundEffect.Damage1, "battleeffect_1.mp3")
        registerEffect(SoundEffect.Damage2, "battleeffect_2.mp3")
        registerEffect(SoundEffect.Damage3, "battleeffect_3.mp3")
        registerEffect(SoundEffect.Damage4, "battleeffect_4.mp3")
        registerEffect(SoundEffect.Damage5, "battleeffect_5.mp3")
        registerEffect(SoundEffect.Dispel, "battleeffect_6.mp3")
        registerEffect(SoundEffect.Control, "battleeffect_7.mp3")
        registerEffect(SoundEffect.Heal, "battleeffect_8.mp3")
        registerEffect(SoundEffect.AvoidDeath, "battleeffect_9.mp3")
        registerEffect(SoundEffect.RealDie, "battleeffect_10.mp3")
        registerEffect(SoundEffect.GetBuff, "battleeffect_11.mp3")
        registerEffect(SoundEffect.GetDebuff, "battleeffect_12.mp3")
        registerEffect(SoundEffect.BattleWin, "battleeffect_13.mp3")
        registerEffect(SoundEffect.Shield, "battleeffect_14.mp3")
        registerEffect(SoundEffect.BattleFailed, "battleeffect_15.mp3")
        preloadSounds()
    }

    private fun registerEffect(effect: SoundEffect, fileName: String) {
        effectPaths[effect] = fileName
    }

    fun stopAll() {
        GameApp.globalScope.launch(SceneRouter.dispatcher) {
            try {
                currentBgmId = 0
                bgmPlayer?.stop()
                bgmPlayer?.release()
                bgmPlayer = null
                // autoPause pauses every active stream, including one-shots. The loop below then
                // stops the tracked looping streams outright. Queued pending plays are left in
                // place.
                soundPool.autoPause()
                activeStreams.forEach { streamId ->
                    soundPool.stop(streamId)
                }
                activeStreams.clear()
            } catch (e: Exception) {
                Timber.e(e.message)
            }
        }
    }

    private data class SoundEntry(val sampleId: Int, var isLoaded: Boolean = false)

    private data class PendingSoundPlay(
        val volume: Float,
        val loop: Boolean,
        val rate: Float
    )

    fun setLastBgmId(id: Int) {
        lastBgmId = id
    }

    fun setCurrentBgmId(id: Int) {
        currentBgmId = id
    }

    fun resumeBgm() {
        GameApp.globalScope.launch(SceneRouter.dispatcher) {
            // Replays whatever lastBgmId holds. It has to differ from currentBgmId to restart a
            // track that is still playing.
            val lastBgm = SoundManager.lastBgmId
            playBgm(lastBgm)
        }
    }

    fun toggleMusic() {
        musicEnabled = !musicEnabled
        updateVolume()
        // The new flag value is persisted under a short preference key after the volume update has
        // been scheduled.
        PrefsStore.putBoolean("ac", musicEnabled)
    }

    fun toggleEffects() {
        effectsEnabled = !effectsEnabled
        updateVolume()
        PrefsStore.putBoolean("ad", effectsEnabled)
    }

    fun setInterrupted(value: Boolean) {
        interrupted = value
        updateVolume()
    }

    fun setSuspended(value: Boolean) {
        suspended = value
        updateVolume()
    }

    fun getLastBgmId() = lastBgmId

    fun getCurrentBgmId() = currentBgmId

    /**
     * Outside code can read or replace the stored job, and playBgm cancels whatever is stored
     * there when it starts.
     */
    fun getBgmJob(): Job? = bgmJob

    fun setBgmJob(job: Job?) {
        bgmJob = job
    }

    /**
     * Adjusts only the music player. Effect volume is read again from the system on each play.
     */
    fun updateVolume() {
        GameApp.globalScope.launch(SceneRouter.dispatcher) {
            try {
                bgmPlayer?.let { player ->
                    val volume = computeVolumeScale()
                    player.setVolume(volume, volume)
                }
            } catch (e: Exception) {
                Timber.e(e.message)
            }
        }
    }

    private fun computeVolumeScale(): Float {
        // Music is silenced when any of the three flags is true and plays at full scale only when
        // all are false.
        return if (musicEnabled || suspended || interrupted) 0f else 1f
    }

    private fun readSystemVolume(): Float {
        val audioManager =
            GameApp.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
        // Example: stream volume 7 of a maximum of 15 gives about 0.47. A maximum of 0 returns 0
        // instead of dividing by zero.
        if (max <= 0f) return 0f
        return current / max
    }
}
