/*
 * Keeps the state of one running adventure in a single object: Compose snapshot lists and states
 * for allies, learned and pending skills, equipment, resources, property bonuses, title and
 * experience, plus the player role that adventure skills attach to. Gameplay code changes this
 * state through the methods here. Most of them find a list entry by uuid and put a modified copy
 * back at the same index, so readers of the snapshot lists see each change. Gains are reported
 * through the shared battle-info feed and fire adventure skills. toRole sums the stored bonuses to
 * turn an ally into a battle Role, and the battle-role and award helpers build on it. resetState
 * clears and refills everything, then initialStory builds a new player role from the refilled
 * party.
 */
package app.logic

import androidx.compose.runtime.MutableIntState
import ui.dialog.CommonAlert
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.Dp
import app.battle.SharedHolder
import screen.ally.SelectAllyData
import app.ads.SoundManager
import app.continuegame.GameProgress
import app.quest.StatsTracker
import game.GameMode
import app.quality.getResourceName
import app.save.PrefsStore
import app.session.GuardedIntList
import app.session.UnsavedGuardedIntState
import app.skill.SkillExtraEffects
import app.skill.acquire_exp
import app.skill.acquire_seed
import app.skill.getAcquireEquipSkill
import app.skill.use_seed
import app.config2.TalentManager
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.GameCore
import com.pelsalio.core.logic.enemy.DefaultAllyCreator
import com.pelsalio.core.logic.identifier.Identifier
import com.pelsalio.core.logic.role.positionList
import com.pelsalio.core.logic.role.positionListAllies
import com.pelsalio.core.logic.role.positionOrderedListAllies
import com.pelsalio.core.logic.skill.quality
import com.pelsalio.core.model.Ally
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.EMPTY_RESOURCES
import com.pelsalio.core.model.Equipment
import com.pelsalio.core.model.Event
import com.pelsalio.core.model.Pool
import com.pelsalio.core.model.Title
import com.pelsalio.core.model.info.BattleInfoType
import com.pelsalio.core.model.property.AdventureProps
import com.pelsalio.core.model.property.EMPTY_ADV_PROPS
import com.pelsalio.core.model.property.EMPTY_PROPERTY
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.role.RoleExtraInfo
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.model.skill.isAdvForAlly
import com.pelsalio.core.model.skill.isAdvProfession
import com.pelsalio.core.model.skill.isAdventure
import com.pelsalio.core.model.skill.isEquipAdv
import com.pelsalio.core.model.skill.isEquipBattle
import com.pelsalio.core.model.skill.isMagic
import com.pelsalio.core.model.skill.isProfession
import com.pelsalio.core.model.skill.isTroopSkill
import com.pelsalio.core.model.whiteList
import com.pelsalio.core.music.SoundEffect
import com.pelsalio.core.util.RANDOM
import event.createPlayerRole as createBattleRole
import event.createHeroRole as createShowRole
import event.isSpecialEvent
import event.requiresLead
import event.triggerAdventureSkills
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.uuid.UUID
import kotlinx.uuid.generateUUID
import kotlin.math.max

/**
 * Holds the state of the running adventure: allies, skills, equipment, resources,
 * properties and the player role, and converts allies into battle roles.
 */
/** Some callers name the party state by its battle role. */
typealias BattleCardStats = PartyState

/** The app's handle on the shared game state. */
private val shared get() = SharedHolder.instance

object PartyState {
    var turnCount = 0

    /**
     * Cache of Dp pairs keyed by string; it is cleared by resetDeadLeader and resetState and is
     * not otherwise touched here.
     */
    val layoutCache = mutableMapOf<String, Pair<Dp, Dp>>()

    /**
     * Role that receives adventure and equipment-adventure skills; initialStory replaces it for
     * each run, and learnSkill and forgetSkill change it in place, which bumpRoleUpdateId works
     * around.
     */
    val playerRole: MutableState<Role> = mutableStateOf(Role(roleIdentifier = Identifier.player()))

    val titleState: MutableState<Title> = mutableStateOf(defaultTitle)

    /**
     * Total experience; Title.getTitleLevel derives the title level from it, and resetState sets
     * it back to 0.
     */
    val expState = UnsavedGuardedIntState()

    /**
     * Adds exp plus the adventure bonus advProps.gainExp, so exp 10 with bonus 3 adds 13 and shows
     * 13. The title level is computed before and after the addition, and only a change in that
     * level raises the title-select flag.
     */
    suspend fun gainExp(exp: Int) {
        val bonus = advProps.value.gainExp
        val totalGain = exp + bonus
        val startTitleLevel = Title.getTitleLevel(expState.value)
        expState.value = expState.value + totalGain
        val endTitleLevel = Title.getTitleLevel(expState.value)
        shared.showBattleInfo(GameApp.instance.getWrapString(R.string.gain_exp) + totalGain, BattleInfoType.Battle)

        // Runs before the title check, so experience-acquired adventure skills fire on every gain,
        // whether or not the level changes.
        triggerAdventureSkills(acquire_exp())

        if (endTitleLevel != startTitleLevel) {
            // open select
            UiStateHolder.titleSelect.value = true
        }
    }

    /**
     * Every skill learned in this run, adventure and non-adventure alike; uuids keep the same copy
     * from being added twice, and lower levels of a family are removed when a higher one arrives.
     */
    val learnedSkills: SnapshotStateList<Skill> = mutableStateListOf()
    val allies: SnapshotStateList<Ally> = mutableStateListOf()
    val equipments: SnapshotStateList<Equipment> = mutableStateListOf()
    /**
     * Resource amounts by index; resetState sets index 0, 1 and 2 from the core's initial gold,
     * wood and stone, and getResourceName(index) names an entry in messages.
     */
    val resources = GuardedIntList()

    val advProps: MutableState<AdventureProps> = mutableStateOf(EMPTY_ADV_PROPS)
    val battleProp: MutableState<Property> = mutableStateOf(EMPTY_PROPERTY)

    /**
     * Adds add to battleProp rather than reading it; toRole applies battleProp only to the ally
     * whose mainId equals the lead's. The message is skipped when add has no nonzero values.
     */
    fun getBattleProperty(add: Property) {
        if (add.nonZeroString.isNotEmpty()) {
            shared.showBattleInfo(GameApp.instance.getWrapString(R.string.gain_battle_prop) + add.nonZeroString, BattleInfoType.ExtraSkill)
        }

        battleProp.value += add
    }

    /**
     * Added to every ally's role in toRole while in game, lead or not.
     */
    val extraProp: MutableState<Property> = mutableStateOf(EMPTY_PROPERTY)

    // keyed by skill id
    val racePropByPosition = mutableMapOf<Int, Property>()
    /**
     * toRole reads entry raceType - 1, so race type 1 uses index 0. resetState refills the list
     * with 11 entries, and setRacePropertyByType indexes it directly with type, throwing for an
     * index outside the list.
     */
    val raceProps = mutableListOf(EMPTY_PROPERTY)

    val selectedSkills: SnapshotStateList<Skill> = mutableStateListOf()
    /**
     * Non-adventure skills waiting for battle: toRole teaches all of them to the lead's role, and
     * getRoleCanLearnSkill refuses a skill whose id is already here.
     */
    val pendingSkills = mutableListOf<Skill>()

    /**
     * resetState sets this from SoundManager.pickRandomBgm().
     */
    val randomSeed: MutableIntState = mutableIntStateOf(0)

    /**
     * Ally that stood at position 6 before autoFillBattle placed a temp ally there;
     * removeTempAlliesAndRestore puts it back and then clears this.
     */
    val tempAlly: MutableState<Ally?> = mutableStateOf(null)

    val heroSkills: SnapshotStateList<Skill> = mutableStateListOf()

    /**
     * The message is sent on the caller's context. The addition runs under
     * withContext(Dispatchers.Main), so the caller suspends until the main thread has applied it.
     */
    suspend fun applyAdventureProps(props: AdventureProps) {
        if (props.nonZeroString.isNotEmpty()) {
            shared.showBattleInfo(GameApp.instance.getWrapString(R.string.gain_adv_prop) + props.nonZeroString, BattleInfoType.ExtraSkill)
        }

        withContext(Dispatchers.Main) {
            advProps.value += props
        }
    }

    /**
     * deltas line up with resources by index. For [5, 0, -2], index 0 gains 5, shows a gain
     * message and fires acquire_seed with effectNum [5.0]. Index 1 is skipped entirely. Index 2
     * loses 2, shows 2 in the loss message and fires use_seed with [2.0].
     */
    suspend fun grantResourceChanges(deltas: List<Int>) {
        deltas.forEachIndexed { index, delta ->
            if (delta != 0) {
                resources.set(index, resources[index] + delta)
            }

            if (delta > 0) {
                shared.showBattleInfo(GameApp.instance.getWrapString(R.string.gain_resource) + getResourceName(index) + delta, BattleInfoType.ExtraSkill)
                triggerAdventureSkills(acquire_seed().copy(effectNum = listOf(delta.toDouble())))
            } else if (delta < 0) {
                shared.showBattleInfo(GameApp.instance.getWrapString(R.string.lose_resource) + getResourceName(index) + (-delta), BattleInfoType.ExtraSkill)
                triggerAdventureSkills(use_seed().copy(effectNum = listOf(-delta.toDouble())))
            }
        }
    }

    /**
     * Holds all allies, not only the lead, sorted by battlePosition. Out-of-battle allies at -1
     * come first, and the stable sort keeps list order among equal positions.
     */
    val leadAllies: List<Ally>
        get() = allies.sortedBy { it.battlePosition }

    val nonLeadAllies: List<Ally>
        get() = allies.filter { !it.isLead() }

    /**
     * Allies at -1 are left out. If two allies shared a position, associateBy would keep the later
     * one.
     */
    fun getBattleAllies(): Map<Int, Ally> {
        return allies.filter { it.battlePosition >= 0 }.associateBy { it.battlePosition }
    }

    val livingAllies: List<Ally>
        get() = allies.filter { !it.isDead }

    fun getAge(): Int = advProps.value.age

    fun addExtraProperty(property: Property) {
        extraProp.value += property
    }

    fun setRacePropertyByType(type: Int, add: Property) {
        raceProps[type] += add
    }

    fun addSkillProperty(skillId: Int, property: Property) {
        racePropByPosition[skillId] = (racePropByPosition[skillId] ?: EMPTY_PROPERTY) + property
    }

    /**
     * An item that would duplicate an owned mainId becomes that item's next star instead. For
     * replaceable items, a different item of an owned type replaces the owned one of that type.
     * Any other item is added. Every path ends by firing the acquire-equipment adventure skills,
     * even when nothing changed.
     */
    suspend fun equipItem(equip: Equipment) {
        if (equip.isEquipReplaceable()) {
            // Upgrade path: an owned item with star 2 and this mainId is looked up in the pool at
            // star 3. If the pool has no such entry, the owned item stays and equipments is
            // unchanged.
            if (equipments.any { it.mainId == equip.mainId }) {
                // upgrade to the next star of the same equipment
                val oldEquip = equipments.first { it.mainId == equip.mainId }
                val newEquip = shared.core.equipPool.firstOrNull { it.mainId == equip.mainId && it.star == oldEquip.star + 1 }

                if (newEquip != null) {
                    if (newEquip.skillEffect != 0) {
                        val skill = shared.core.getSkillById(newEquip.skillEffect)
                        // Only equipment-adventure skills live on the player role. The old level
                        // is found by the new skill's mainId, reverted and forgotten before the
                        // new level is learned, so its extra effects are not applied twice.
                        if (skill.isEquipAdv) {
                            // remove old skill effect.
                            val oldEquipSkill = playerRole.value.skills.firstOrNull { it.mainId == skill.mainId }
                            if (oldEquipSkill != null) {
                                SkillExtraEffects.revertExtraEffects(oldEquipSkill)
                                playerRole.value.forgetSkill(oldEquipSkill)
                            }
                            // and learn the new skill effect.
                            playerRole.value.learnSkill(skill.copy(gainAge = advProps.value.age), playerRole.value.roleIdentifier)
                        }
                    }

                    // All items with this mainId are removed before the next star is added,
                    // leaving one entry per mainId.
                    equipments.removeAll { it.mainId == equip.mainId }
                    equipments.add(newEquip)
                }
            } else if (equipments.any { it.type == equip.type }) {
                if (equip.skillEffect != 0) {
                    val skill = shared.core.getSkillById(equip.skillEffect)
                    val preEquip = equipments.firstOrNull { it.type == equip.type }
                    if (skill.isEquipAdv) {
                        // remove old skill effect.
                        val oldEquipSkill = playerRole.value.skills.firstOrNull { preEquip != null && preEquip.skillEffect != 0 && it.id == preEquip.skillEffect }
                        if (oldEquipSkill != null) {
                            SkillExtraEffects.revertExtraEffects(oldEquipSkill)
                            playerRole.value.forgetSkill(oldEquipSkill)
                        }
                        // and learn the new skill effect.
                        playerRole.value.learnSkill(skill.copy(gainAge = advProps.value.age), playerRole.value.roleIdentifier)
                    }
                }

                // The owned item of this type is dropped from equipments.
                equipments.removeAll { it.type == equip.type }
                equipments.add(equip)
            } else {
                if (equip.skillEffect != 0) {
                    val skill = shared.core.getSkillById(equip.skillEffect)
                    if (skill.isEquipAdv) {
                        // learn the skill effect
                        playerRole.value.learnSkill(skill.copy(gainAge = advProps.value.age), playerRole.value.roleIdentifier)
                    }
                }
                equipments.add(equip)
            }
        } else {
            if (equipments.any { it.mainId == equip.mainId }) {
                // upgrade to the next star of the same equipment
                val oldEquip = equipments.first { it.mainId == equip.mainId }
                val newEquip = shared.core.equipPool.firstOrNull { it.mainId == equip.mainId && it.star == oldEquip.star + 1 }

                if (newEquip != null) {
                    if (newEquip.skillEffect != 0) {
                        val skill = shared.core.getSkillById(newEquip.skillEffect)
                        if (skill.isEquipAdv) {
                            // remove old skill effect.
                            val oldEquipSkill = playerRole.value.skills.firstOrNull { it.mainId == skill.mainId }
                            if (oldEquipSkill != null) {
                                SkillExtraEffects.revertExtraEffects(oldEquipSkill)
                                playerRole.value.forgetSkill(oldEquipSkill)
                            }
                            // and learn the new skill effect.
                            playerRole.value.learnSkill(skill.copy(gainAge = advProps.value.age), playerRole.value.roleIdentifier)
                        }
                    }

                    equipments.removeAll { it.mainId == equip.mainId }
                    equipments.add(newEquip)
                }
            } else {
                if (equip.skillEffect != 0) {
                    val skill = shared.core.getSkillById(equip.skillEffect)
                    if (skill.isEquipAdv) {
                        // learn the skill effect
                        playerRole.value.learnSkill(skill.copy(gainAge = advProps.value.age), playerRole.value.roleIdentifier)
                    }
                }
                equipments.add(equip)
            }
        }

        // Fired after equipments is updated, so skills reacting to it see the new list.
        triggerAdventureSkills(getAcquireEquipSkill())
    }

    /**
     * Learns a skill. Adventure skills go to the player role, others are kept as pending
     * skills; a higher level replaces the lower levels of the same skill.
     */
    suspend fun learnSkillValue(skill: Skill) {
        // Only adventure skills get the current age as gainAge. copyToGame is applied to both
        // kinds before anything is stored.
        val newSkill = (if (skill.isAdventure) skill.copy(gainAge = advProps.value.age) else skill).copyToGame()

        if (newSkill.isAdventure) {
            val currRole = playerRole.value
            // The previous level is taken as id - 1: a level 3 skill with id n forgets the skill
            // with id n - 1 from the role, and every learnedSkills entry of the same mainId is
            // dropped.
            if (newSkill.level > 1) {
                currRole.forgetSkill(shared.core.getSkillById(newSkill.id - 1))
                learnedSkills.removeAll { it.mainId == newSkill.mainId }

                // If the previous level sits among the role's grave skills, its extra effects are
                // reverted as well.
                val graveSkill = playerRole.value.graveSkills.firstOrNull { it.id == skill.id - 1 }
                if (graveSkill != null) {
                    SkillExtraEffects.revertExtraEffects(graveSkill)
                }
            }

            // Compared by uuid, so the same copy is not learned twice while another copy of the
            // same skill still is.
            if (!currRole.skills.map { it.uuid }.contains(newSkill.uuid)) {
                currRole.learnSkill(newSkill, currRole.roleIdentifier)
            }
        } else {
            // Non-adventure path: a higher level drops all pending and learned entries of the
            // family. An entry with exactly the same id is replaced rather than duplicated.
            if (newSkill.level > 1) {
                pendingSkills.removeAll { it.mainId == newSkill.mainId }
                learnedSkills.removeAll { it.mainId == newSkill.mainId }
            }

            val hasSameSkill = pendingSkills.map { it.id }.contains(newSkill.id)
            if (hasSameSkill) {
                pendingSkills.removeAll { it.id == newSkill.id }
                learnedSkills.removeAll { it.id == newSkill.id }
            }

            pendingSkills.add(newSkill)
        }

        // Runs for both paths. GameProgress.applyUpgradeSkill is called only when this copy is new
        // to learnedSkills.
        if (!learnedSkills.map { it.uuid }.contains(newSkill.uuid)) {
            learnedSkills.add(newSkill)
            GameProgress.applyUpgradeSkill(newSkill)
        }
    }

    /**
     * Role is changed in place by learnSkill and forgetSkill, so the state would otherwise hold an
     * equal object. A copy with updateId plus one differs from the old value, and the write
     * reaches readers of playerRole.
     */
    fun bumpRoleUpdateId() {
        val role = playerRole.value
        playerRole.value = role.copy(updateId = role.updateId + 1)
    }

    /**
     * The heal sound plays even when no ally with this uuid is found.
     */
    fun healAlly(ally: Ally, amount: Int) {
        val index = allies.indexOfFirst { it.uuid == ally.uuid }
        if (index != -1) {
            allies[index] = allies[index].heal(amount)
        }
        GameCore.instance.onBattleEffect(SoundEffect.Heal)
    }

    fun healAllAllies(amount: Int) {
        allies.forEachIndexed { index, _ ->
            allies[index] = allies[index].heal(amount)
        }
        GameCore.instance.onBattleEffect(SoundEffect.Heal)
    }

    /**
     * Allies on battle positions are mapped back to list indices and healed once each. leadAlly is
     * read after that loop, so a lead that is still dead, or was out of battle, gets one extra
     * heal.
     */
    fun healBattleAllies(amount: Int) {
        val battleAllies = getBattleAllies().values.toList().map { ally ->
            allies.indexOfFirst {
                it.uuid == ally.uuid
            }
        }.filter { it != -1 }

        battleAllies.forEach { index ->
            allies[index] = allies[index].heal(amount)
        }
        if (leadAlly.isDead) {
            val index = allies.indexOfFirst { it.uuid == leadAlly.uuid }
            if (index != -1) {
                allies[index] = allies[index].heal(amount)
            }
        }

        GameCore.instance.onBattleEffect(SoundEffect.Heal)
    }

    /**
     * A hurt ally that ends up dead goes through removeAlly without being counted back to the
     * game. A dead lead is only taken out of battle and stays in allies.
     */
    suspend fun hurtAlly(ally: Ally, amount: Int) {
        val index = allies.indexOfFirst { it.uuid == ally.uuid }

        if (index != -1) {
            allies[index] = allies[index].hurt(amount)

            if (allies[index].isDead) {
                removeAlly(allies[index], false)
            }
        }
        GameCore.instance.onBattleEffect(SoundEffect.Damage1)
    }

    /**
     * Checks if a skill can be learned.
     *
     * Checks:
     * 1. Pending skills don't already contain the skill
     * 2. Lead ally race doesn't already have the skill
     * 3. Magic skills respect whitelist and quality limits
     * 4. Profession skills respect ban list and max-10 limit
     */
    fun getRoleCanLearnSkill(skill: Skill, suggestedSkillId: Int): Boolean {
        // Already in pending skills
        if (pendingSkills.map { it.id }.contains(skill.id)) return false

        // Lead ally's race already has this skill
        if (leadAlly.race.skillId.contains(skill.id)) return false

        // Magic skills
        if (skill.isMagic) {
            // In white list — always learnable
            if (whiteList.contains(suggestedSkillId)) return true

            // While an ally is selected in the UI state, any magic skill passes and the quality
            // limits below are skipped.
            if (UiStateHolder.selectedAlly.value != null) return true

            // Has skill 60113 — any quality
            if (learnedSkills.any { it.id == 60113 }) return true

            // Has skill 60112 — quality <= 4
            if (learnedSkills.any { it.id == 60112 }) return skill.quality() <= 4

            // Has skill 60111 — quality <= 3
            if (learnedSkills.any { it.id == 60111 }) return skill.quality() <= 3

            // Default — quality <= 2
            return skill.quality() <= 2
        }

        // Profession skills
        if (skill.isProfession) {
            // Banned by race
            if (leadAlly.race.banSkillId.contains(skill.id)) return false

            // Adventure profession skills are tracked on the player role, others in pendingSkills.
            // A level 2 skill therefore needs level 1 of the same mainId in the matching place.
            if (skill.isAdventure) {
                val skills = playerRole.value.skills
                // New skill family
                if (skill.level == 1 && skills.none { it.mainId == skill.mainId }) {
                    // learnSkillValue removes lower levels of a family from learnedSkills, so each
                    // owned profession family counts once. With 10 counted, a new level 1 family
                    // is refused.
                    return learnedSkills.filter { it.isProfession }.size < 10
                }
                // Upgrade — need previous level
                return skills.any { it.mainId == skill.mainId && it.level == skill.level - 1 }
            } else {
                // Same rule for non-adventure profession skills, checked against pendingSkills
                // instead of the role.
                if (skill.level == 1 && pendingSkills.none { it.mainId == skill.mainId }) {
                    return learnedSkills.filter { it.isProfession }.size < 10
                }
                return pendingSkills.any { it.mainId == skill.mainId && it.level == skill.level - 1 }
            }
        }

        // Other skills — always learnable
        return true
    }

    /**
     * Allies merge by mainId. An owned ally gains the added num and is flagged new. A first copy
     * with num 3 is stored with num 2. GameProgress.addAllyWithNum runs in both cases.
     */
    suspend fun addAlly(ally: Ally) {
        val equalAlly = allies.firstOrNull { it.mainId == ally.mainId }
        if (equalAlly != null) {
            val index = allies.indexOfFirst { it.uuid == equalAlly.uuid }
            if (index != -1) {
                allies[index] = allies[index].copy(num = allies[index].num + ally.num, new = true)
            }
        } else {
            allies.add(ally.copyToGame().copy(num = ally.num - 1))
        }
        GameProgress.addAllyWithNum(ally)
    }

    /**
     * The lead is never removed from allies; it is only taken out of battle if it stands on a
     * position. removeFromGame false skips GameProgress.addAllyRace.
     */
    suspend fun removeAlly(ally: Ally, removeFromGame: Boolean = true) {
        if (ally.isLead()) {
            if (isInBattle(leadAlly)) {
                moveAllyToPosition(leadAlly, -1)
            }
        } else {
            allies.removeAll { it.uuid == ally.uuid }
            if (removeFromGame) {
                GameProgress.addAllyRace(ally)
            }
        }
    }

    /**
     * Uuids are collected first and each index is looked up again before removal, because each
     * removal shifts the list. A dead lead stays, as removeAlly keeps it.
     */
    suspend fun removeDeadAllies() {
        allies.filter { it.isDead }.map { it.uuid }.forEach { uuid ->
            val index = allies.indexOfFirst { it.uuid == uuid }
            if (index != -1 && allies[index].isDead) {
                removeAlly(allies[index], false)
            }
        }
    }

    /**
     * Replaces the whole list with game copies of the ally manager's saved data.
     */
    fun reloadAlliesFromSave() {
        allies.clear()
        allies.addAll(shared.allyManager.data.map { it.copyToGame() })
    }

    fun getLearned(): List<Skill> = learnedSkills

    /**
     * Checks the position of the copy stored in allies that has the same uuid, not the position on
     * the passed object.
     */
    fun isInBattle(ally: Ally): Boolean {
        if (allies.isEmpty()) return false
        return allies.any { it.uuid == ally.uuid && it.battlePosition >= 0 }
    }

    /**
     * learnedSkills is updated and GameProgress told before the role forgets the skill.
     */
    suspend fun forgetSkill(skill: Skill) {
        learnedSkills.removeAll { it.uuid == skill.uuid }
        GameProgress.applyAdventureOrBattleSkill(skill)
        playerRole.value.forgetSkill(skill)
    }

    /**
     * At least one living ally is always required. When event.play is 999 a temp ally must be
     * present, and special events that require a lead need an ally for which isLead holds.
     */
    fun canTriggerEvent(event: Event): Boolean {
        val tempAllyOk = if (event.play == 999) leadAllies.any { it.temp } else true

        val leadAllyOk = if (event.isSpecialEvent() && event.requiresLead()) leadAllies.any { it.isLead() } else true

        return livingAllies.isNotEmpty() && tempAllyOk && leadAllyOk
    }

    /**
     * Swaps positions of two allies in battle.
     */
    fun swapAllyPositions(position1: Int, position2: Int) {
        // position1 must hold an ally or nothing happens. position2 may be empty, and then the
        // first ally simply moves there. Both lookups happen before any change, so neither sees
        // the other's move.
        if (position1 == position2) return
        val ally1 = getBattleAllies()[position1] ?: return
        val ally2 = getBattleAllies()[position2]

        val index1 = allies.indexOfFirst { it.uuid == ally1.uuid }
        if (index1 != -1) {
            allies[index1] = allies[index1].switchSelectToBattle(position2)
        }
        if (ally2 != null) {
            val index2 = allies.indexOfFirst { it.uuid == ally2.uuid }
            if (index2 != -1) {
                allies[index2] = allies[index2].switchSelectToBattle(position1)
            }
        }
    }

    /**
     * Takes an ally out of battle if it is in battle, otherwise puts it on a battle position,
     * replacing the ally that stands there.
     */
    fun moveAllyToPosition(ally: Ally, position: Int) {
        // Works as a toggle. An ally already in battle is taken out whatever position is passed. A
        // temp ally is refused with a status message, which also keeps temp allies in place during
        // removeAllFromBattle.
        if (isInBattle(ally)) {
            if (ally.temp) {
                publishStatus(GameApp.instance.getWrapString(R.string.god_need_tips))
                return
            }
            val index = allies.indexOfFirst { it.uuid == ally.uuid }
            if (index != -1) {
                allies[index] = allies[index].switchSelectToBattle(-1)
            }
            return
        }
        // Positions outside positionList are ignored silently, except -1.
        if (positionList.contains(position) || position == -1) {
            // An occupant is moved to -1 and the ally takes its place. This branch skips the
            // one-hero check below.
            if (allies.any { it.battlePosition == position }) {
                val occupant = allies.first { it.battlePosition == position }
                val occupantIndex = allies.indexOfFirst { it.uuid == occupant.uuid }
                if (occupantIndex != -1) {
                    allies[occupantIndex] = allies[occupantIndex].switchSelectToBattle(-1)
                }
                val index = allies.indexOfFirst { it.uuid == ally.uuid }
                if (index != -1) {
                    allies[index] = allies[index].switchSelectToBattle(position)
                }
                return
            }
            // A hero is refused when another hero already holds a position above 0.
            if (ally.isHero) {
                if (allies.any { it.battlePosition > 0 && it.isHero }) {
                    publishStatus(GameApp.instance.getWrapString(R.string.only_one_hero_tips))
                    return
                }
            }
            val index = allies.indexOfFirst { it.uuid == ally.uuid }
            if (index != -1) {
                allies[index] = allies[index].switchSelectToBattle(position)
            }
        }
    }

    /**
     * Goes through moveAllyToPosition, so each ally is toggled out except temp allies, which stay.
     */
    fun removeAllFromBattle() {
        getBattleAllies().forEach { (_, ally) ->
            moveAllyToPosition(ally, -1)
        }
    }

    /**
     * Clears the battle positions and fills them again: lead ally first, then the temp ally
     * if the battle uses one, then living heroes and finally other allies.
     */
    fun autoFillBattle(data: SelectAllyData) {
        // The occupant of position 6 is read before the positions are cleared, so it can be
        // remembered in tempAlly below.
        val standingAtSix = getBattleAllies()[6]
        getBattleAllies().forEach { (_, ally) ->
            moveAllyToPosition(ally, -1)
        }
        if (!leadAlly.isDead) {
            // A living lead always takes position 4, before any other ally is placed.
            moveAllyToPosition(leadAlly, 4)
        }
        if (data.needGod) {
            // Whatever stood at 6 before clearing, possibly null, is remembered so
            // removeTempAlliesAndRestore can put it back; a temp ally there is not remembered.
            if (standingAtSix?.temp != true) tempAlly.value = standingAtSix
            // first throws when needGod is set but no temp ally is in allies, so a temp ally must
            // be added before this call.
            moveAllyToPosition(leadAllies.first { it.temp }, 6)
        }
        val battleAllies = getBattleAllies()
        // battleAllies is taken once, so positions filled in this loop are not rechecked; the
        // battlePosition == -1 filter reads fresh copies, so no ally is placed twice. Heroes are
        // tried before other allies.
        positionOrderedListAllies.forEach { position ->
            if (!battleAllies.keys.contains(position)) {
                // The two stable sorts make quality the primary key and star the tie-break.
                // Quality 3 star 1 beats quality 2 star 5, and among quality 3, star 4 beats star
                // 2. Dead allies are skipped.
                val hero = leadAllies.asSequence()
                    .filter { it.isHero && !it.isLead() }
                    .filter { data.filter(it) }
                    .filter { it.battlePosition == -1 }
                    .sortedByDescending { it.star }
                    .sortedByDescending { it.quality }
                    .firstOrNull { !it.isDead }
                if (hero != null) {
                    moveAllyToPosition(hero, position)
                } else {
                    val other = leadAllies.asSequence()
                        .filter { !it.isHero }
                        .filter { data.filter(it) }
                        .filter { it.battlePosition == -1 }
                        .sortedByDescending { it.star }
                        .sortedByDescending { it.quality }
                        .firstOrNull { !it.isDead }
                    if (other != null) {
                        moveAllyToPosition(other, position)
                    }
                }
            }
        }
    }

    fun removeTempAlliesAndRestore() {
        // Temp allies go first so position 6 is free for the remembered ally. That ally returns
        // only if it is still in allies and out of battle.
        allies.removeAll { it.temp }
        val saved = tempAlly.value
        if (saved != null) {
            val ally = allies.firstOrNull { it.uuid == saved.uuid }
            if (ally != null && ally.battlePosition < 0) {
                moveAllyToPosition(ally, 6)
            }
        }
        // Cleared even when the remembered ally was not restored.
        tempAlly.value = null
    }

    fun removeTempAllies() {
        allies.removeAll { it.temp }
    }

    /**
     * Returns the stored copy, so the caller can place it by uuid.
     */
    fun addTempAlly(target: Ally): Ally {
        val ally = target.copyToGame().copy(temp = true)
        allies.add(ally)
        return ally
    }

    fun isPoolLocked(poolById: Pool): Boolean {
        return false
    }

    /**
     * A dead lead gets gameHp 1, the lowest percentage. layoutCache is cleared afterwards even if
     * the block threw; the exception message is published as a status.
     */
    fun resetDeadLeader() {
        try {
            if (leadAlly.isDead) {
                val index = allies.indexOfFirst { it.uuid == leadAlly.uuid }

                if (index != -1) {
                    allies[index] = allies[index].copy(
                        gameHp = 1,
                    )
                }
            }
        } catch (e: Exception) {
            e.message?.let { publishStatus(it) }
            e.printStackTrace()
        }
        layoutCache.clear()
    }

    /**
     * first throws when titleId is not in the title pool.
     */
    fun gainTitle(titleId: Int) {
        titleState.value = shared.core.titlePool.first { it.id == titleId }
        shared.showBattleInfo(GameApp.instance.getWrapString(R.string.gain_position_title) + titleState.value.name, BattleInfoType.Battle)
    }

    /**
     * The role's allyUuid, set by toRole from the ally's uuid, finds the ally. The diff
     * accumulates on the ally, so the next toRole includes it.
     */
    fun addExerciseProperty(target: Role, diff: Property) {
        val index = allies.indexOfFirst { it.uuid == target.extraInfo.allyUuid }
        if (index != -1) {
            val property = (allies[index].exerciseProperty ?: Property()) + diff
            allies[index] = allies[index].copy(exerciseProperty = property)
        }
    }

    /**
     * Grave skills are checked first, so a skill already in graves reports its effected state even
     * when grave is not -1.
     */
    fun getSkillEffectStatus(skill: Skill): String {
        if (playerRole.value.graveSkills.any { it.uuid == skill.uuid }) {
            return GameApp.instance.getWrapString(R.string.effected)
        }
        if (skill.grave != -1) {
            return GameApp.instance.getWrapString(R.string.effect_multiple_times)
        }
        return GameApp.instance.getWrapString(R.string.not_effect)
    }

    /**
     * learnedSkills is rebuilt from nextYear() copies, then the player role advances a year
     * itself.
     */
    fun onYearPass() {
        val nextSkills = learnedSkills.map { it.nextYear() }
        learnedSkills.clear()
        learnedSkills.addAll(nextSkills)
        playerRole.value.oneYearPass()
    }

    /**
     * The ally is relived in both cases; relive only chooses which sound plays.
     */
    fun reliveAlly(ally: Ally, relive: Boolean = true) {
        val index = allies.indexOfFirst { it.uuid == ally.uuid }
        if (index != -1) {
            allies[index] = allies[index].relive()
        }
        if (relive) {
            GameCore.instance.onBattleEffect(SoundEffect.ReliveAlly)
            return
        }
        GameCore.instance.onBattleEffect(SoundEffect.HealAlly)
    }

    /**
     * Mode 1 gives only the ally at position 1. Any other mode gives a role for every ally on a
     * position.
     */
    fun getAllyRoles(mode: Int): Map<Int, Role> {
        val map = mutableMapOf<Int, Role>()
        if (mode == 1) {
            val ally = allies.firstOrNull { it.battlePosition == 1 }
            if (ally != null) {
                map[1] = toRole(ally)
            }
            return map
        }
        allies.filter { it.battlePosition >= 0 }.forEach { ally ->
            map[ally.battlePosition] = toRole(ally)
        }
        return map
    }

    /**
     * first throws when no hero is on a position. Only the hero's race skills that are
     * ally-adventure or adventure-profession skills are passed, and the same list goes to every
     * ally's role.
     */
    fun getBattleRolesForDisplay(): Map<Int, Role> {
        val map = mutableMapOf<Int, Role>()
        val hero = allies.first { it.isHero && it.battlePosition >= 0 }
        val skillIds = hero.race.skillId.filter {
            shared.core.getSkillById(it).isAdvForAlly || shared.core.getSkillById(it).isAdvProfession
        }
        allies.filter { it.battlePosition >= 0 }.forEach { ally ->
            map[ally.battlePosition] = createShowRole(ally.race, TalentManager.getTalentLevels(), skillIds)
        }
        return map
    }

    /**
     * Builds roles from race and talent levels through createBattleRole, so in-game bonuses from
     * toRole are not included.
     */
    fun getBattleRoles(): Map<Int, Role> {
        val map = mutableMapOf<Int, Role>()
        val hero = allies.first { it.isHero && it.battlePosition >= 0 }
        val skillIds = hero.race.skillId.filter {
            shared.core.getSkillById(it).isAdvForAlly || shared.core.getSkillById(it).isAdvProfession
        }
        allies.filter { it.battlePosition >= 0 }.forEach { ally ->
            map[ally.battlePosition] = createBattleRole(ally.race, TalentManager.getTalentLevels(), skillIds)
        }
        return map
    }

    /**
     * Builds the same kind of map as getBattleRoles; getAdvanceRoleMap and battleRoleMapWithSkills
     * use this one.
     */
    fun getBattleRolesForFight(): Map<Int, Role> {
        val map = mutableMapOf<Int, Role>()
        val hero = allies.first { it.isHero && it.battlePosition >= 0 }
        val skillIds = hero.race.skillId.filter {
            shared.core.getSkillById(it).isAdvForAlly || shared.core.getSkillById(it).isAdvProfession
        }
        allies.filter { it.battlePosition >= 0 }.forEach { ally ->
            map[ally.battlePosition] = createBattleRole(ally.race, TalentManager.getTalentLevels(), skillIds)
        }
        return map
    }

    /**
     * Offers up to two profession skills: new ones while fewer than 10 families are owned,
     * and the next level of owned families below level 3.
     */
    fun getProfessionSkillAwards(): Collection<Award> {
        // Families are grouped by mainId over learnedSkills and the role's skills. With 9
        // families, new level 1 skills not banned for the lead's race join the offers. With 10,
        // only upgrades are offered. A family at level 3 gets no upgrade.
        val professionPool = shared.core.skillPool.filter { it.isProfession }
        val ownedGroups = (learnedSkills + playerRole.value.skills).filter { it.isProfession }.groupBy { it.mainId }
        val canLearnNew = ownedGroups.size < 10
        val newSkills = professionPool.filter { it.level == 1 && !ownedGroups.containsKey(it.mainId) }
        val banSkillId = leadAlly.race.banSkillId
        val allowedNewSkills = newSkills.filter { !banSkillId.contains(it.id) }
        val upgrades = ownedGroups.values.map { group ->
            val level = group.maxOf { it.level }
            if (level < 3) {
                // first throws if the pool lacks the next level of an owned family. Upgrades are
                // not checked against the ban list.
                shared.core.skillPool.first { it.mainId == group.first().mainId && it.level == level + 1 }
            } else {
                null
            }
        }.filterNotNull()
        // Each of the at most two picks becomes its own Award holding one skill.
        return (if (canLearnNew) allowedNewSkills + upgrades else upgrades)
            .shuffled(RANDOM)
            .take(2)
            .map { Award(skills = listOf(it)) }
    }

    /**
     * Each living role offers the next level of its first troop skill. After shuffling, the stable
     * sort puts lower target levels first, and ties keep a random order. At most three pairs are
     * returned, keyed by the ally's uuid.
     */
    fun getTroopSkillUpgrades(): List<Pair<String, Skill>> {
        return getLivingRoles().mapNotNull { role ->
            role.skills.firstOrNull { it.isTroopSkill }?.let { Pair(role, it) }
        }.mapNotNull { (role, skill) ->
            shared.core.skillPool.firstOrNull { it.mainId == skill.mainId && it.level == skill.level + 1 }
                ?.let { Pair(role, it) }
        }.shuffled(RANDOM)
            .sortedBy { it.second.level }
            .take(3)
            .map { Pair(it.first.extraInfo.allyUuid, it.second) }
    }

    /**
     * Matching is by id, not uuid. A carried ally is removed and deselected. A new non-hero is
     * refused once the carried non-heroes equal the number of ally positions. Heroes have no cap.
     */
    fun toggleCarryAlly(target: Ally) {
        val index = allies.indexOfFirst { target.id == it.id }
        if (index != -1) {
            allies.removeAt(index)
            shared.allyManager.toggleSelect(target)
            return
        }
        if (!target.isHero) {
            val size = allies.filter { !it.isHero }.size
            if (size >= positionListAllies.size) {
                publishStatus(GameApp.instance.getWrapString(R.string.carry_to_game, positionListAllies.size))
                return
            }
        }
        shared.allyManager.toggleSelect(target)
        allies.add(target.copyToGame())
    }

    /**
     * Rebuilds the list with new cleared, keeping the order.
     */
    fun clearAllyStarUpFlags() {
        val currentList = allies.toList()
        allies.clear()
        allies.addAll(currentList.map { it.copy(new = false) })
    }

    fun clearAllyStarUpFlag(ally: Ally) {
        val index = allies.indexOfFirst { it.uuid == ally.uuid }
        if (index != -1) {
            allies[index] = allies[index].copy(new = false)
        }
    }

    fun equipmentList(): List<Equipment> = equipments

    fun refreshEquipment(equipment: Equipment) {
        val index = equipments.indexOfFirst { it.uuid == equipment.uuid }
        if (index != -1) {
            equipments[index] = equipments[index].copy(new = false)
        }
    }

    /**
     * Same rebuild for equipment.
     */
    fun refreshEquipmentCopies() {
        val currentList = equipments.toList()
        equipments.clear()
        equipments.addAll(currentList.map { it.copy(new = false) })
    }

    fun markSkillSeen(skill: Skill) {
        val index = learnedSkills.indexOfFirst { it.uuid == skill.uuid }
        if (index != -1) {
            learnedSkills[index] = learnedSkills[index].copy(new = false)
        }
    }

    /**
     * Matching skills are removed and appended again, so they move to the end of learnedSkills.
     */
    fun markSkillsSeen(filter: (Skill) -> Boolean) {
        val matched = learnedSkills.filter(filter)
        learnedSkills.removeAll { filter(it) }
        learnedSkills.addAll(matched.map { it.copy(new = false) })
    }

    /**
     * Follows leadAllies, so roles come in battle-position order with out-of-battle allies first.
     */
    fun getLivingRoles(): List<Role> {
        return leadAllies.filter { !it.isDead }.map { toRole(it) }
    }

    /**
     * Stars up every non-hero ally as far as its cards allow, showing progress and a summary.
     */
    suspend fun starUpAll() {
        // Index i points into the non-hero list, which is rebuilt on every read. Star ups keep its
        // size and order, so i stays on the same ally. The star before the loop is kept for the
        // summary line.
        val logs = mutableListOf<String>()
        var upgradedCount = 0
        val results = mutableListOf<String>()
        UiStateHolder.message.value = GameApp.instance.getWrapString(R.string.star_up_all_tips)
        val size = allies.filter { !it.isHero }.size
        for (i in 0 until size) {
            val star = allies.filter { !it.isHero }[i].star
            logs.add(0, GameApp.instance.getWrapString(R.string.star_up_name_tips, allies.filter { !it.isHero }[i].getName()))
            var upgraded = false
            while (true) {
                val ally = allies.filter { !it.isHero }[i]
                // Stops on the same conditions starUpAlly refuses. With num 7 and starUpNum 3 on
                // each pass, two star ups leave num 1 and the loop stops.
                if (ally.starUpNum == 0 || ally.starUpNum > ally.num || ally.star >= ally.starLimit) {
                    break
                }
                // Looks up the first ally with this id, the same rule starUpAlly uses.
                val index = allies.indexOfFirst { it.id == ally.id }
                if (index != -1) {
                    logs.add(
                        0,
                        GameApp.instance.getWrapString(
                            R.string.star_up_all_info,
                            allies[index].getName(),
                            allies[index].star,
                            allies[index].star + 1
                        )
                    )
                    StatsTracker.recordStarUp(allies[index], allies[index].star + 1)
                    allies[index] = allies[index].copy(num = allies[index].num - ally.starUpNum).starUp()
                    upgraded = true
                }
            }
            if (upgraded) {
                upgradedCount++
                results.add(
                    GameApp.instance.getWrapString(
                        R.string.star_up_all_info,
                        allies.filter { !it.isHero }[i].getName(),
                        star,
                        allies.filter { !it.isHero }[i].star
                    )
                )
            }
            // The progress message shows the newest log lines first, because logs are inserted at
            // index 0. delay(20) suspends for 20 ms after each ally.
            UiStateHolder.message.value =
                GameApp.instance.getWrapString(R.string.star_up_all_tips) + "\n" + logs.joinToString("\n")
            delay(20)
        }
        GameCore.instance.onBattleEffect(SoundEffect.UpgradeItem)
        UiStateHolder.dialogState.value = CommonAlert(
            title = GameApp.instance.getWrapString(R.string.upgrade_all_result_title),
            content = GameApp.instance.getWrapString(R.string.upgrade_all_result_content, upgradedCount) + "\n" +
                results.joinToString("\n"),
            onlyConfirm = true
        )
        // The message is cleared 500 ms after the result dialog is set, and the dialog stays.
        delay(500)
        UiStateHolder.message.value = null
    }

    /**
     * Returns the starred-up copy, or null after a status message. The return inside the inline
     * forEach leaves the function, so only the first ally with this id is starred up.
     */
    fun starUpAlly(ally: Ally): Ally? {
        if (ally.starUpNum == 0) {
            publishStatus(GameApp.instance.getWrapString(R.string.already_max_star_tips))
        } else if (ally.starUpNum > ally.num) {
            publishStatus(GameApp.instance.getWrapString(R.string.card_not_enough))
        } else if (ally.star >= ally.starLimit) {
            publishStatus(GameApp.instance.getWrapString(R.string.already_max_star_tips))
        } else {
            GameCore.instance.onBattleEffect(SoundEffect.UpgradeItem)
            allies.filter { it.id == ally.id }.forEach { sameAlly ->
                val index = allies.indexOfFirst { it.uuid == sameAlly.uuid }
                if (index != -1) {
                    StatsTracker.recordStarUp(allies[index], allies[index].star + 1)
                    allies[index] = allies[index].copy(num = allies[index].num - ally.starUpNum).starUp()
                    return allies[index]
                }
            }
        }
        return null
    }

    /**
     * Unlike starUpAlly, every ally sharing this id is upgraded.
     */
    fun upgradeAlly(ally: Ally) {
        allies.filter { it.id == ally.id }.forEach { sameAlly ->
            val index = allies.indexOfFirst { it.uuid == sameAlly.uuid }
            if (index != -1) {
                allies[index] = allies[index].upgrade()
            }
        }
    }

    /**
     * gameHp is a percentage of the role's origin hp. With origin 800: hp 400 gives 50, hp 5 gives
     * 0 by integer division and is raised to 1, hp 0 gives 0, and hp 800 or more gives 100.
     */
    fun updateAllyHp(role: Role, hp: Int) {
        val index = allies.indexOfFirst { it.uuid == role.extraInfo.allyUuid }
        if (index != -1) {
            // a living role keeps at least 1 percent
            val minPercent = if (hp > 0) 1 else 0
            allies[index] = allies[index].copy(
                gameHp = if (hp < role.originProperty.hp) max(minPercent, hp * 100 / role.originProperty.hp) else 100
            )
        }
    }

    fun updateAllySkill(allyUuid: String, skill: Skill) {
    }

    /**
     * Resets everything — allies, skills, equipment, resources, property bonuses and title.
     */
    fun resetState() {
        // Resources start from EMPTY_RESOURCES, with the first three indexes set from the core's
        // initial amounts.
        randomSeed.intValue = SoundManager.pickRandomBgm()
        layoutCache.clear()

        resources.clear()
        resources.addAll(EMPTY_RESOURCES)
        resources.set(0, shared.core.initGold)
        resources.set(1, shared.core.initWood)
        resources.set(2, shared.core.initStone)

        raceProps.clear()
        // Eleven empty entries, matching toRole's raceType - 1 indexing for race types 1 to 11.
        for (i in 0 until 11) {
            raceProps += EMPTY_PROPERTY
        }
        advProps.value = EMPTY_ADV_PROPS
        extraProp.value = EMPTY_PROPERTY
        battleProp.value = EMPTY_PROPERTY
        racePropByPosition.clear()
        selectedSkills.clear()
        pendingSkills.clear()
        allies.clear()
        learnedSkills.clear()
        equipments.clear()
        heroSkills.clear()

        // A stored preference flag chooses the starting party. When it is unset, the core's first
        // ally ids are used; otherwise the saved selected allies are used in selection-time order.
        // Both start with num 0.
        if (!PrefsStore.getBoolean("ss31x")) {
            shared.core.firstAllyIds.map { shared.core.getAllyById(it) }.forEach {
                allies.add(it.copy(num = 0).copyToGame())
            }
        } else {
            allies.addAll(shared.allyManager.data
                .filter { it.selected }
                .sortedBy { it.selectedTime }
                .map { it.copy(num = 0).copyToGame() })
        }
        // Runs after allies are filled, because initialStory reads leadAlly from the new party.
        initialStory()

        titleState.value = defaultTitle
        expState.value = 0
    }

    fun restart() {
        resetState()
    }

    /**
     * Creates new adventure props and a fresh player role with talent skills and the
     * adventure skills of the lead ally's race.
     */
    fun initialStory() {
        // Talent levels map to pool skills by mainId and level, and pairs with no matching skill
        // are skipped. The new role gets a newly generated uuid as its allyUuid.
        advProps.value = AdventureProps.createNew()
        val talentSkills = TalentManager.getTalentLevels().mapNotNull { (mainId, level) ->
            shared.core.skillPool.firstOrNull { it.mainId == mainId && it.level == level }
        }
        val role = Role(
            extraInfo = RoleExtraInfo(allyUuid = UUID.generateUUID().toString()),
            roleIdentifier = Identifier.player()
        )
        talentSkills.forEach {
            role.learnSkill(it, role.roleIdentifier)
        }
        playerRole.value = role
        // The lead race's adventure skills go straight to the role and to learnedSkills, without
        // the gainAge copy and level handling of learnSkillValue.
        leadAlly.race.skillId.map { shared.core.getSkillById(it) }.filter { it.isAdventure }.forEach { skill ->
            playerRole.value.learnSkill(skill, playerRole.value)
            learnedSkills.add(skill)
        }
    }

    /**
     * In first-ally-lead mode only the first list entry is the lead, and first throws on an empty
     * list. Otherwise every hero counts as lead.
     */
    fun Ally.isLead(): Boolean {
        if (GameMode.isFirstAllyLead()) {
            return uuid == allies.first().uuid
        }
        return isHero
    }

    /**
     * Gets lead ally — falls back to the first hero in the ally pool.
     */
    val leadAlly: Ally
        get() {
            // When no ally qualifies, the first hero of the whole ally pool is returned. Its uuid
            // then matches nothing in allies, so uuid lookups on it find no index.
            val ally = if (!GameMode.isFirstAllyLead()) {
                allies.firstOrNull { it.isHero }
            } else {
                allies.firstOrNull()
            }
            return ally ?: shared.core.allyPool.first { it.isHero }
        }

    val leadRole: Role
        get() = toRole(leadAlly)

    /**
     * Converts an ally into a battle Role. During the game it adds extra, race, equipment,
     * battle, exercise and skill properties, and the lead also learns pending and equipment skills.
     */
    fun toRole(ally: Ally): Role {
        // In game, every ally gets extraProp and its race entry. The ally sharing the lead's
        // mainId adds battleProp. A lead adds the summed property of all equipment. Any stored
        // exercise property is added too.
        if (shared.inGame.value) {
            val property = extraProp.value + (raceProps.getOrNull(ally.raceType - 1) ?: Property())
            val heroProperty = if (ally.mainId == leadAlly.mainId) battleProp.value else Property()
            val equipProperty = if (ally.isLead()) {
                equipmentList().map { it.property }.reduceOrNull { acc, p -> acc + p } ?: Property()
            } else {
                Property()
            }
            val identifier = Identifier.player(ally.getName())
            val role = DefaultAllyCreator.create(
                shared.core.getRaceById(ally.id),
                property + equipProperty + heroProperty + (ally.exerciseProperty ?: Property()),
                identifier = identifier
            ).copy(extraInfo = RoleExtraInfo(allyUuid = ally.uuid, allyQuality = ally.quality))
            // Only a lead's role learns the pending skills and the battle skills of equipment.
            if (ally.isLead()) {
                pendingSkills.forEach {
                    role.learnSkill(it, role.roleIdentifier)
                }
                equipments.filter { it.skillEffect != 0 }
                    .map { shared.core.getSkillById(it.skillEffect) }
                    .filter { it.isEquipBattle }
                    .forEach {
                        role.learnSkill(it, role.roleIdentifier)
                    }
            }
            // Runs after the lead's skills are learned, so pending and equipment skill ids also
            // pick up entries from racePropByPosition.
            val skillProperty = role.skills.mapNotNull { racePropByPosition[it.id] }
                .reduceOrNull { acc, p -> acc + p } ?: Property()
            role.initProperty = role.initProperty + skillProperty
            role.setPropertyToDefault()
            // gameHp 50 on origin hp 800 gives 400. gameHp 0 still gives 1, so a built role starts
            // alive.
            role.currentHp = max(1, role.originProperty.hp * ally.gameHp / 100)
            return role
        }
        // Outside a game the role is built from the race alone, with no bonuses, skills or hp
        // scaling.
        val role = DefaultAllyCreator.create(
            shared.core.getRaceById(ally.id),
            Property(),
            identifier = Identifier.player(ally.getName())
        ).copy(extraInfo = RoleExtraInfo(allyUuid = ally.uuid, allyQuality = ally.quality))
        role.setPropertyToDefault()
        return role
    }

    // ========== the names the callers use ==========

    val adventurePropsState: MutableState<AdventureProps> get() = advProps
    /**
     * Each member from here to the end only forwards to a member above under another name. The
     * target may differ from what the name suggests: reviveDeadAllies removes dead allies and
     * addBattleProperty adds to battleProp.
     */
    val adventureProperties: MutableState<AdventureProps> get() = advProps
    val playerProperties: MutableState<Property> get() = extraProp
    val battleProperties: MutableState<Property> get() = battleProp
    val age2: Int get() = getAge()
    fun currentAge(): Int = getAge()
    fun advanceYear() = onYearPass()
    val battleAllyMap: Map<Int, Ally> get() = getBattleAllies()
    fun getAllyMap(): Map<Int, Ally> = getBattleAllies()
    fun isLeadAlly(ally: Ally): Boolean = ally.isLead()
    val sortedAllies: List<Ally> get() = leadAllies
    val resourceList: GuardedIntList get() = resources
    val learnedSkillState: SnapshotStateList<Skill> get() = learnedSkills
    val equipment: SnapshotStateList<Equipment> get() = equipments
    val equipmentState: SnapshotStateList<Equipment> get() = equipments
    fun getEquipmentList(): List<Equipment> = equipments
    val tempAllyState: MutableState<Ally?> get() = tempAlly
    val randomSeedState: MutableIntState get() = randomSeed
    val dpPairCache: MutableMap<String, Pair<Dp, Dp>> get() = layoutCache
    val raceProperties: MutableList<Property> get() = raceProps
    val positionPropertyMap: MutableMap<Int, Property> get() = racePropByPosition
    val skillAwards: Collection<Award> get() = getProfessionSkillAwards()
    val troopSkillPairs: List<Pair<String, Skill>> get() = getTroopSkillUpgrades()
    val battleRoleMap: Map<Int, Role> get() = getBattleRoles()
    val battleRoleMapWithSkills: Map<Int, Role> get() = getBattleRolesForFight()
    fun getAdvanceRoleMap(): Map<Int, Role> = getBattleRolesForFight()
    fun getRolesForPosition(slots: Int): Map<Int, Role> = getAllyRoles(slots)
    /**
     * Restores the ally remembered for position 6, not only clearing tempAlly.
     */
    fun clearTempAlly() = removeTempAlliesAndRestore()
    fun removeTemporaryAllies() = removeTempAllies()
    fun addAllyCopy(ally: Ally): Ally = addTempAlly(ally)
    fun addRaceProperty(type: Int, add: Property) = setRacePropertyByType(type, add)
    fun addPositionProperty(skillId: Int, property: Property) = addSkillProperty(skillId, property)
    fun addBattleProperty(add: Property) = getBattleProperty(add)
    fun refreshAllyState(ally: Ally) = clearAllyStarUpFlag(ally)
    fun refreshSkill(skill: Skill) = markSkillSeen(skill)
    fun retreatAllAllies() = removeAllFromBattle()
    fun refreshBattleLineup(data: SelectAllyData) = autoFillBattle(data)
    fun toggleAllyInTeam(ally: Ally) = toggleCarryAlly(ally)
    fun setTitleById(titleId: Int) = gainTitle(titleId)
    fun isPoolUnlocked(pool: Pool): Boolean = !isPoolLocked(pool)
    fun canLearnSkill(skill: Skill, suggestedSkillId: Int): Boolean = getRoleCanLearnSkill(skill, suggestedSkillId)
    fun updateAllyHpPercent(role: Role, hp: Int) = updateAllyHp(role, hp)
    suspend fun reviveDeadAllies() = removeDeadAllies()
    suspend fun starUpAllAllies() = starUpAll()
    suspend fun applyResourceChanges(deltas: List<Int>) = grantResourceChanges(deltas)
    suspend fun learnSkill2(skill: Skill) = learnSkillValue(skill)
    suspend fun forgetLearnedSkill(skill: Skill) = forgetSkill(skill)

    /** An upgrade award: the old skill is forgotten and its next level learned. */
    suspend fun notifySkillGranted(oldSkill: Skill, newSkill: Skill) {
        // The old skill is forgotten first, so its learnedSkills entry and role copy are gone
        // before learnSkillValue handles the new level.
        forgetSkill(oldSkill)
        learnSkillValue(newSkill)
    }
}
