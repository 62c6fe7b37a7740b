/*
 * Holds the app's shared Compose UI state in one singleton: dialog visibility flags, the currently
 * selected items, pending awards and events, and callbacks that screens install for others to
 * invoke. Screens read these holders and recompose when a value changes, and the code that opens
 * or closes a dialog writes them directly. The only logic concerns the ally list. updateAllies
 * rebuilds allies and sets selectedAlly, and moveSelection then steps selectedAlly through that
 * same list, so it moves only once the selected ally is in allies.
 */
package app.state2

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.zenvadex.GameSaver
import app.ending.Ending
import screen.ally.SelectAllyData
import ui.dialog.CommonAlert
import com.pelsalio.core.model.Ally
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.LorviDor
import com.pelsalio.core.model.Buff
import com.pelsalio.core.model.Equipment
import com.pelsalio.core.model.Event
import com.pelsalio.core.model.Gift
import com.pelsalio.core.model.Vip
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill

/**
 * Because this is an object, every caller in the process shares these same state instances, so a
 * value one screen writes is the value every other screen reads.
 */
object UiStateHolder {
    val gift = mutableStateOf<Gift?>(null)
    val selectedVip = mutableStateOf<Vip?>(null)
    val showVipShop = mutableStateOf(false)
    val selecting = mutableStateOf(false)
    val isLoggedIn = mutableStateOf(false)
    val lorviDor = mutableStateOf<LorviDor?>(null)
    val bonusAward = mutableStateOf<Award?>(null)
    val appVersionAward = mutableStateOf<Award?>(null)
    /**
     * Starts at -1, which is outside the index range of any list.
     */
    val selectedIndex = mutableStateOf(-1)
    val skillShopTab = mutableStateOf<String?>(null)
    /**
     * This holder stores a callback rather than data. Null means none is installed, and assigning
     * a new lambda recomposes its readers.
     */
    val onEquipMerge = mutableStateOf<(() -> Unit)?>(null)
    val message = mutableStateOf<String?>(null)
    val busy = mutableStateOf(false)
    val showAwardDialog = mutableStateOf(false)
    val inviteStatus = mutableStateOf<Award?>(null)
    val role = mutableStateOf<Role?>(null)
    val selectedSkill = mutableStateOf<Skill?>(null)
    val secondarySkill = mutableStateOf<Skill?>(null)
    val selectedEquipment = mutableStateOf<Equipment?>(null)
    val selectedAlly = mutableStateOf<Ally?>(null)
    /**
     * A snapshot list, so readers observe insertions and removals. In this object it changes only
     * through updateAllies and clearSelection.
     */
    val allies = mutableStateListOf<Ally>()
    val hoveredAlly = mutableStateOf<Ally?>(null)
    val dragging = mutableStateOf<Ally?>(null)
    val allyCount = mutableStateOf<Int?>(null)
    val availableRoles = mutableStateOf<List<Role>>(emptyList())
    val recommendedRoles = mutableStateOf<List<Role>>(emptyList())
    val allyAward = mutableStateOf<Award?>(null)
    val award = mutableStateOf<Award?>(null)
    val extraAward = mutableStateOf<Award?>(null)
    val bindLoading = mutableStateOf(false)
    val bindVisible = mutableStateOf(false)
    val buffPair = mutableStateOf<Pair<Buff, Role>?>(null)
    val query = mutableStateOf("")
    val editing = mutableStateOf(false)
    val cloudEdit = mutableStateOf(false)
    val cloudShowPane = mutableStateOf(false)
    val equipmentDirty = mutableStateOf(false)
    /**
     * An Int-specialised state holder, so reading and writing it does not box the value. It starts
     * at -1.
     */
    val pvpQueuePosition = mutableIntStateOf(-1)
    val isMatching = mutableStateOf(false)
    val showRank = mutableStateOf(false)
    /**
     * Has three states: null before any result, then true or false.
     */
    val battleResult = mutableStateOf<Boolean?>(null)
    val taskState = mutableStateOf<GameSaver?>(null)
    val selectedEvent = mutableStateOf<Event?>(null)
    val eventDetail = mutableStateOf<Event?>(null)
    val eventResult = mutableStateOf<Event?>(null)
    val specialEvent = mutableStateOf<Event?>(null)
    val selectAllyData = mutableStateOf<SelectAllyData?>(null)
    val selectAllyDataSecondary = mutableStateOf<SelectAllyData?>(null)
    val showGuide = mutableStateOf(false)
    val showShop = mutableStateOf(false)
    val selectedEnding = mutableStateOf<Ending?>(null)
    val showQuest = mutableStateOf(false)
    val showTalent = mutableStateOf(false)
    val showStory = mutableStateOf(false)
    val showTask = mutableStateOf(false)
    val showSign = mutableStateOf(false)
    val showMail = mutableStateOf(false)
    val showSettings = mutableStateOf(false)
    val showHelp = mutableStateOf(false)
    val showNotice = mutableStateOf(false)
    val dialogState = mutableStateOf<CommonAlert?>(null)
    val onSkillAction = mutableStateOf<((Skill) -> Unit)?>(null)
    val onSecondarySkillAction = mutableStateOf<((Skill) -> Unit)?>(null)

    // ---- start: status message, privacy and permission prompts ----
    /** The status message GameSnackBar shows (publishStatus); empty = none. */
    val panelOpen = mutableStateOf("")
    val showPrivacyDialog = mutableStateOf(false)
    val showAgreementDialogs = mutableStateOf(false)
    /** The privacy check is pending (PrivacyConsentState.initFlags). */
    val confirmed = mutableStateOf(false)
    /** Privacy and permission were agreed in an earlier run. */
    val saving = mutableStateOf(false)

    // ---- dialog states, each named as its opener writes it ----
    val billingOrderShow = mutableStateOf(false)
    val payBlockText = mutableStateOf<String?>(null)
    val sellPoolAward = mutableStateOf<Award?>(null)
    val autoBattleState = mutableStateOf(false)
    val locked = mutableStateOf(false)
    val luckyAward = mutableStateOf<Award?>(null)
    val tracking = mutableStateOf(false)
    val showReviewDialog = mutableStateOf(false)
    val onDismiss = mutableStateOf<(() -> Unit)?>(null)
    val showShareCodeDialog = mutableStateOf(false)
    val dragAlly = mutableStateOf<Ally?>(null)
    val showTalentDetail = mutableStateOf<Int?>(null)
    val completedOrder = mutableStateOf<Ending?>(null)
    val showPvpRankAwards = mutableStateOf(false)
    val showPvp2RankAwards = mutableStateOf(false)
    val isAutoRestEnabled = mutableStateOf<api.CommonResult?>(null)
    val showPopupDialog = mutableStateOf<String?>(null)
    val showOverlayDialog = mutableStateOf(false)

    // ---- run and battle dialogs ----
    /** Allies + enemies of a won battle (GameWinDialog); a lost one uses recommendedRoles. */
    val roles = mutableStateOf<List<Role>>(emptyList())
    val showStatistic = mutableStateOf(false)
    val showBattleReport = mutableStateOf(false)
    /** GameMasterDialog page; -1 = hidden. */
    val queueIndex = mutableIntStateOf(-1)
    val titleSelect = mutableStateOf(false)
    val rewardAward = mutableStateOf<Award?>(null)
    val muted = mutableStateOf(false)
    val online2 = mutableStateOf(false)
    /** SelectAllyToGameDialog: true = heroes, false = allies, null = hidden. */
    val online = mutableStateOf<Boolean?>(null)
    val featuredEvent = mutableStateOf<Event?>(null)
    val dailyEvent = mutableStateOf<Event?>(null)

    // ---- world boss award dialogs ----
    val autoSave = mutableStateOf(false)
    val active = mutableStateOf(false)
    val stale = mutableStateOf(false)
    val highlighted = mutableStateOf(false)
    val expanded = mutableStateOf(false)

    /** Opens AllyDetailDialog on this ally alone. */
    fun showAllyDetail(ally: Ally) = updateAllies(ally)

    /** Puts the upgraded ally in place of the old one in the list and selects it. */
    fun showAlly(ally: Ally) = updateAllies(ally, allies)

    /**
     * Once both are cleared, moveSelection returns at its first check until updateAllies runs
     * again.
     */
    fun clearSelection() {
        selectedAlly.value = null
        allies.clear()
    }

    // Identity key of an ally: its uuid, or its id when it has no uuid.
    fun allyKey(ally: Ally): String {
        // Example: an ally with uuid "u1" gets the key "u1", while one with an empty uuid and id 7
        // gets the key "7".
        return ally.uuid.ifEmpty { ally.id.toString() }
    }

    /**
     * The uuids decide only when both sides have one. If either is empty, the ids are compared
     * instead.
     */
    internal fun isSameAlly(first: Ally, second: Ally): Boolean {
        return if (first.uuid.isNotEmpty() && second.uuid.isNotEmpty()) {
            first.uuid == second.uuid
        } else {
            first.id == second.id
        }
    }

    // Replaces the matching entry with the given ally, drops duplicates and selects it.
    fun updateAllies(ally: Ally, allies: List<Ally> = listOf(ally)) {
        // Example: for the list [A(uuid a), B(uuid b), A2(uuid a)] and the new ally A3(uuid a),
        // map gives [A3, B, A3], and distinctBy keeps the first, leaving [A3, B]. An empty list is
        // replaced by the ally alone. If no entry matches, the list keeps its entries and the ally
        // is not added.
        val next = allies.ifEmpty { listOf(ally) }.map { if (isSameAlly(it, ally)) ally else it }.distinctBy(::allyKey)
        // next is a new list built before this clear. That matters because showAlly passes
        // this.allies itself as the source, so clearing first would empty the list being read.
        this.allies.clear()
        this.allies.addAll(next)
        // Selects the instance stored in the list. If the ally matched nothing, the selection is
        // the ally itself, which is then absent from allies, so moveSelection will not move it.
        selectedAlly.value = next.firstOrNull { isSameAlly(it, ally) } ?: ally
    }

    /**
     * Moves the selection by step positions, for example +1 or -1, with no wrap-around at either
     * end.
     */
    internal fun moveSelection(step: Int) {
        val ally = selectedAlly.value ?: return
        // The position is found by identity through isSameAlly, not by object reference.
        val index = allies.indexOfFirst { isSameAlly(it, ally) }
        if (index == -1) return

        // Example: with three allies and the selection at index 2, step 1 gives 3, which is
        // outside 0..2, so the selection stays where it is.
        val targetIndex = index + step
        if (targetIndex in allies.indices) {
            selectedAlly.value = allies[targetIndex]
        }
    }
}
