/*
 * Saves and restores a resumable game through two keys in PrefsStore's secondary store. "qn" holds
 * an encrypted JSON snapshot of ContinueData gathered from PartyState, EventManager, GameProgress
 * and GuideManager, and "qq" holds the encrypted JSON of a single Event. Every write updates
 * secondaryCache first, then calls persistSecondary, and is skipped when the cached string already
 * equals the new encoding. Reads reverse the write: decrypt, strip the key prefix, then decode as
 * nullable. loadGame pushes the snapshot back into the live state and always ends on the
 * "event_select" route, replaying the "qq" event only when it yields one.
 */
package app.continuegame

import app.ads.SoundManager
import app.battle.SharedHolder
import app.codec.CryptoHelper
import app.guide.GuideManager
import app.logic.GameItemUtils
import app.logic.PartyState
import app.navigation.NavRoutes
import app.save.PrefsStore
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.EMPTY_RESOURCES
import com.pelsalio.core.model.Event
import com.pelsalio.core.util.perPlusI
import event.EventManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

internal object SaveManager {
    /**
     * Returns true only when "qn" holds a non-empty string that decrypts and decodes to a non-null
     * ContinueData. An empty string, a null decryption result or a JSON null all count as no save.
     */
    fun hasSavedGame(): Boolean {
        val readString = PrefsStore.secondaryCache["qn"]
        val saved = readString?.let { if (it.isEmpty()) null else it }?.let {
            // The "qn" key prefix is stripped from the decrypted text before JSON decoding. If
            // decryption returns null, there is no save.
            val decrypted = CryptoHelper.decryptContent(it)?.replace(PrefsStore.prefixKey("qn"), "")
            decrypted?.let { text -> PrefsStore.json.decodeFromString(ContinueData.serializer().nullable, text) }
        }
        return saved != null
    }

    /**
     * Puts the placeholder Event(-1) under "qq" and blanks "qn". Afterwards hasSavedGame returns
     * false, and loadGame returns without changing anything.
     */
    fun saveEmptyEvent() {
        val emptyEvent = Event(-1)
        // If encryption returns null, "qq" is stored as an empty string, which loadGame treats as
        // no event.
        val encodedEvent = CryptoHelper.encryptContent(Json.encodeToString(Event.serializer(), emptyEvent)) ?: ""
        val secondaryKey = "qq"
        if (PrefsStore.secondaryCache[secondaryKey] != encodedEvent) {
            PrefsStore.secondaryCache[secondaryKey] = encodedEvent
            PrefsStore.persistSecondary(secondaryKey, encodedEvent)
        }
        val secondaryValue = PrefsStore.secondaryCache["qn"]
        if (secondaryValue != "") {
            PrefsStore.secondaryCache["qn"] = ""
            PrefsStore.persistSecondary("qn", "")
        }
    }

    // Moves saves kept in the primary store over to the secondary store.
    fun migrateSaves() {
        // Each key is handled the same way: decode from the primary cache, re-encrypt into the
        // secondary store, then drop the primary entry.
        if (PrefsStore.cache["qn"] != null) {
            val readString = PrefsStore.cache["qn"]
            val saved = readString?.let { if (it.isEmpty()) null else it }?.let {
                val decrypted = CryptoHelper.decryptContent(it)?.replace(PrefsStore.prefixKey("qn"), "")
                decrypted?.let { text -> PrefsStore.json.decodeFromString(ContinueData.serializer().nullable, text) }
            }
            // A value that is empty, fails decryption or decodes to null is written as "". This
            // replaces whatever the secondary store already held under "qn".
            val encodedValue = if (saved == null) {
                ""
            } else {
                CryptoHelper.encryptContent(Json.encodeToString(ContinueData.serializer(), saved)) ?: ""
            }
            val secondaryKey = "qn"
            if (PrefsStore.secondaryCache[secondaryKey] != encodedValue) {
                PrefsStore.secondaryCache[secondaryKey] = encodedValue
                PrefsStore.persistSecondary(secondaryKey, encodedValue)
            }
            // The entry is removed only after the secondary write, so the null check above makes
            // each key migrate once.
            PrefsStore.cache.remove("qn")
        }
        if (PrefsStore.cache["qq"] != null) {
            val readString = PrefsStore.cache["qq"]
            val saved = readString?.let { if (it.isEmpty()) null else it }?.let {
                val decrypted = CryptoHelper.decryptContent(it)?.replace(PrefsStore.prefixKey("qq"), "")
                decrypted?.let { text -> PrefsStore.json.decodeFromString(Event.serializer().nullable, text) }
            }
            var encodedEvent = ""
            if (saved != null) {
                encodedEvent = CryptoHelper.encryptContent(Json.encodeToString(Event.serializer(), saved)) ?: ""
            }
            val secondaryKey = "qq"
            if (PrefsStore.secondaryCache[secondaryKey] != encodedEvent) {
                PrefsStore.secondaryCache[secondaryKey] = encodedEvent
                PrefsStore.persistSecondary(secondaryKey, encodedEvent)
            }
            PrefsStore.cache.remove("qq")
        }
    }

    fun saveGame(events: List<Event>) {
        // Before the snapshot is written, "qq" is reset to Event(-1). loadGame replays "qq" only
        // when createOrNull returns a non-null event.
        val event = Event(-1)
        val encodedEvent = CryptoHelper.encryptContent(Json.encodeToString(Event.serializer(), event)) ?: ""
        val secondaryKey = "qq"
        if (PrefsStore.secondaryCache[secondaryKey] != encodedEvent) {
            PrefsStore.secondaryCache[secondaryKey] = encodedEvent
            PrefsStore.persistSecondary(secondaryKey, encodedEvent)
        }
        // Arguments are positional, so reordering them changes which ContinueData property
        // receives each value. loadGame reads these properties back by name.
        val continueData = ContinueData(
            PartyState.playerRole.value,
            EventManager.eventPool.usedEvents,
            EventManager.eventPool.successEvents,
            EventManager.eventPool.failedEvents,
            events,
            GameProgress.state,
            PartyState.learnedSkills,
            PartyState.allies,
            PartyState.equipment,
            PartyState.adventureProperties.value,
            PartyState.playerProperties.value,
            PartyState.resources,
            PartyState.expState.value,
            PartyState.titleState.value,
            PartyState.battleProperties.value,
            PartyState.positionPropertyMap,
            PartyState.pendingSkills,
            PartyState.selectedSkills,
            GuideManager.saveState(),
            PartyState.raceProperties
        )
        // If encryption fails, "qn" becomes "", and hasSavedGame then reports no save.
        val encoded = CryptoHelper.encryptContent(Json.encodeToString(ContinueData.serializer(), continueData)) ?: ""
        val saveKey = "qn"
        if (PrefsStore.secondaryCache[saveKey] != encoded) {
            PrefsStore.secondaryCache[saveKey] = encoded
            PrefsStore.persistSecondary(saveKey, encoded)
        }
    }

    fun loadGame() {
        val secondaryValue = PrefsStore.secondaryCache["qn"]
        val saved = secondaryValue?.let { if (it.isEmpty()) null else it }?.let {
            val decrypted = CryptoHelper.decryptContent(it)?.replace(PrefsStore.prefixKey("qn"), "")
            decrypted?.let { text -> PrefsStore.json.decodeFromString(ContinueData.serializer().nullable, text) }
        }
        // A missing or undecodable snapshot returns here before any state changes and before any
        // navigation.
        if (saved == null) return
        PartyState.playerRole.value = saved.you
        EventManager.restoreEvents(
            saved.usedEvents.map { it.create() },
            saved.winEvents.map { it.create() },
            saved.loseEvents.map { it.create() }
        )
        EventManager.selectedEvents.clear()
        // Each restored selection is rebuilt with createUUID rather than reusing the stored
        // instance.
        EventManager.selectedEvents.addAll(saved.selectionEvents.map { it.create().createUUID() })
        GameProgress.state = saved.records
        PartyState.expState.value = saved.yourExp
        // The title is matched by id against the current titlePool. If no title has that id,
        // GameItemUtils.fallbackTitle is used.
        PartyState.titleState.value = SharedHolder.instance.core.titlePool.firstOrNull { it.id == saved.yourTitle.id } ?: GameItemUtils.fallbackTitle
        PartyState.learnedSkills.clear()
        // extraInfo and life are copied from the saved entry onto the freshly created skill, so
        // these per-run values carry over.
        PartyState.learnedSkills.addAll(saved.skillGameData.map { sgm -> sgm.create().copy(extraInfo = sgm.extraInfo, life = sgm.life) })
        PartyState.selectedSkills.clear()
        PartyState.selectedSkills.addAll(saved.battleEnchants.map { it.create() })
        PartyState.allies.clear()
        // Allies flagged temp are saved but dropped here, so they never come back after a load.
        PartyState.allies.addAll(saved.allyGameData.filter { !it.temp }.map { it.create() })
        PartyState.equipment.clear()
        PartyState.equipment.addAll(saved.equipGameData.map { it.create() })
        PartyState.adventureProperties.value = saved.adventureProps
        PartyState.playerProperties.value = saved.battleProp
        PartyState.battleProperties.value = saved.masterProp
        PartyState.raceProperties.clear()
        PartyState.raceProperties.addAll(saved.battleRaceProps)
        PartyState.positionPropertyMap.clear()
        PartyState.positionPropertyMap.putAll(saved.battleSkillPropMap)
        PartyState.pendingSkills.clear()
        PartyState.pendingSkills.addAll(saved.troopSkills.map { it.create() })
        PartyState.resources.clear()
        // Resources are rebuilt by combining EMPTY_RESOURCES with the saved list through perPlusI,
        // not by copying the saved list directly.
        PartyState.resources.addAll(EMPTY_RESOURCES.perPlusI(saved.resources))
        GuideManager.restoreState(saved.softGuideState)
        // randomSeedState is set from SoundManager.pickRandomBgm on every load and is not read
        // from the save.
        PartyState.randomSeedState.intValue = SoundManager.pickRandomBgm()
        val secondaryEvent = PrefsStore.secondaryCache["qq"]
        val savedEvent = secondaryEvent?.let { if (it.isEmpty()) null else it }?.let {
            val decrypted = CryptoHelper.decryptContent(it)?.replace(PrefsStore.prefixKey("qq"), "")
            decrypted?.let { text -> PrefsStore.json.decodeFromString(Event.serializer().nullable, text) }
        }
        // All three branches navigate to "event_select". Only a saved event for which createOrNull
        // returns non-null also launches the replay.
        if (savedEvent != null) {
            val event = savedEvent.createOrNull()
            if (event != null) {
                NavRoutes.navigateTo("event_select")
                // Resume the event that was open when the game was saved.
                GameApp.globalScope.launch(Dispatchers.Main) {
                    // tryTriggerEvent runs before showEventByType. The success flag passed to
                    // showEventByType comes from getEventState after that call.
                    EventManager.tryTriggerEvent(event)
                    EventManager.showEventByType(event, EventManager.getEventState(event).isSuccess.value)
                }
                return
            }
            NavRoutes.navigateTo("event_select")
            return
        }
        NavRoutes.navigateTo("event_select")
    }

    /**
     * Overwrites "qq" with the given event. The write is skipped if the cached encoding is
     * identical, and an encryption failure stores "".
     */
    fun saveEvent(event: Event) {
        val encoded = CryptoHelper.encryptContent(Json.encodeToString(Event.serializer(), event)) ?: ""
        val saveKey = "qq"
        if (PrefsStore.secondaryCache[saveKey] == encoded) return
        PrefsStore.secondaryCache[saveKey] = encoded
        PrefsStore.persistSecondary(saveKey, encoded)
    }
}
