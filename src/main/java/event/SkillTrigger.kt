/*
 * Fires the player's adventure skills one by one, in ascending priority order, on the main
 * dispatcher. Each skill must pass its active conditions for the given stage and its cooldown
 * check. It then goes through the skill master's grave and recooldown steps, is logged in
 * heroSkills and has its extra effects applied.
 */
package event

import app.logic.BattleCardStats
import app.skill.SkillConditionChecker
import app.skill.SkillExtraEffects
import com.pelsalio.core.GameCore
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.model.skill.isAdventure
import com.pelsalio.core.music.SoundEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun triggerAdventureSkills(stage: Skill?) {
    withContext(Dispatchers.Main) {
        val adventureSkills = BattleCardStats.playerRole.value.skills.filter {
            it.isAdventure
        }.sortedWith(SkillPriorityComparator())

        adventureSkills.forEach {
            var skill = it
            val player = BattleCardStats.playerRole.value

            val triggerable = SkillConditionChecker.checkActiveConditions(skill, player, stage)
            if (!triggerable) {
                return@forEach
            }

            // A skill already in the grave list is always skipped; any other skill is skipped
            // while needCoolDown reports true for the player's real cooldown.
            val graveSkill = player.graveSkills.find { grave -> grave.id == skill.id && grave.uuid == skill.uuid }
            val enoughCoolDown = if (graveSkill == null) {
                skill.needCoolDown(player.getRealCoolDown(skill))
            } else {
                true
            }
            if (enoughCoolDown) {
                return@forEach
            }

            skill = player.skillMaster.checkIfAddGraveSkill(skill, player)

            skill = player.skillMaster.markReCoolDown(skill, player)

            if (BattleCardStats.adventurePropsState.value.age > 0) {
                GameCore.instance.onBattleEffect(SoundEffect.TriggerSkill)
            }
            // Caps the log: once it reaches 30 entries only the last 5 are kept, so after the add
            // below it holds 6.
            if (BattleCardStats.heroSkills.size >= 30) {
                val lastFiveElements = BattleCardStats.heroSkills.takeLast(5)
                BattleCardStats.heroSkills.clear()
                BattleCardStats.heroSkills.addAll(lastFiveElements)
            }

            BattleCardStats.heroSkills.add(skill)
            SkillExtraEffects.applyExtraEffects(skill)
        }
    }
}
