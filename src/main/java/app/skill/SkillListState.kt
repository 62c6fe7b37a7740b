/*
 * Wraps an ItemHolder of skills, delegating its data list and save to it, and adds equip, replace
 * and star-up operations. The default constructor backs it with a SavedItemHolder that groups
 * skills by mainId and merges an added copy into the stored one with mergeSkills. Every successful
 * mutation writes one element of data and then calls save(). Star-up first checks diamonds and the
 * scroll's limits, spends diamonds, then consumes copies.
 */
package app.skill

import androidx.compose.runtime.mutableStateListOf
import app.data.ItemHolder
import app.data.SavedItemHolder
import app.pool.RewardManager
import app.effect.FullScreenEffect
import app.battle.SharedHolder
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.GameCore
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.music.SoundEffect
import kotlin.math.max

class SkillListState(private val holder: ItemHolder<Skill>) : ItemHolder<Skill> by holder {

    companion object {
        private fun isSameSkill(item1: Skill, item2: Skill): Boolean {
            return item1.mainId == item2.mainId
        }

        /**
         * Counts add up, new comes from the added copy, and id and level come from the
         * higher-level one, keeping current's id on a tie; current level 2 num 3 plus add level 3
         * num 1 gives level 3, num 4, with add's id.
         */
        private fun mergeSkills(current: Skill, add: Skill): Skill {
            return current.copy(
                new = add.new,
                num = current.num + add.num,
            ).copy(
                id = if (add.level > current.level) add.id else current.id,
                level = max(current.level, add.level),
            )
        }
    }

    constructor() : this(
        SavedItemHolder(
            saveKey = "by",
            elementSerializer = Skill.serializer(),
            data = mutableStateListOf(),
            sameGroup = ::isSameSkill,
            increase = ::mergeSkills,
        ),
    )

    /**
     * Plays the equip sound even when no entry has this id; only the first match is toggled.
     */
    fun equipSkill(target: Skill) {
        GameCore.instance.onBattleEffect(SoundEffect.EquipItem)
        data.indexOfFirst { it.id == target.id }.takeIf { it != -1 }?.let {
            data[it] = data[it].switchSelect()
            save()
        }
    }

    /**
     * Matches by uuid rather than id and swaps in the whole given skill.
     */
    fun replaceSkill(target: Skill) {
        data.indexOfFirst { it.uuid == target.uuid }.takeIf { it != -1 }?.let {
            data[it] = target
            save()
        }
    }

    /**
     * Checks run in order: diamonds, a starUpNum of zero, enough copies, then the scroll's star
     * limit, each returning the skill unchanged with a status message. Copies must exceed
     * starUpNum by one, so num 3 with starUpNum 2 passes and leaves 1.
     */
    fun starUpSkill(skill: Skill): Skill {
        val scrollById = SharedHolder.instance.core.getScrollById(skill.id)
        scrollById.let {
            if (RewardManager.diamonds.value < it.starUpResourceNum) {
                publishStatus(GameApp.instance.getWrapString(R.string.diamond_not_enough))
                return skill
            }
            if (it.starUpNum == 0) {
                publishStatus(GameApp.instance.getWrapString(R.string.already_max_star_tips))
                return skill
            }
            if (it.starUpNum > skill.num - 1) {
                publishStatus(GameApp.instance.getWrapString(R.string.card_not_enough))
                return skill
            }
            if (it.star >= it.starLimit) {
                publishStatus(GameApp.instance.getWrapString(R.string.already_max_star_tips))
                return skill
            }
            GameCore.instance.onBattleEffect(SoundEffect.UpgradeItem)
            FullScreenEffect.flashEffect(FullScreenEffect.dialogUpgradeState, FullScreenEffect.starUpEffect)
            RewardManager.addDiamonds(-it.starUpResourceNum)
        }
        data.indexOfFirst { it.id == skill.id }.takeIf { it != -1 }?.let {
            // Subtracts the cost taken from the scroll looked up for the passed skill before
            // starUp is applied.
            data[it] = data[it].copy(num = data[it].num - scrollById.starUpNum).starUp()
            save()
            return data[it]
        }
        return skill
    }
}
