/*
 * Stores battle records per role for later lookup. Each save adds an (identifier, value) pair to
 * one of four lists. Each getter then filters those pairs, by the given identifier's playerId or,
 * for the BySide getters, by its side, and returns the values in save order. Heal totals are kept
 * apart, in a map keyed by playerId that is read and written under the instance lock.
 */
package com.pelsalio.core.logic.recorder

import com.pelsalio.core.logic.identifier.RoleIdentifier
import com.pelsalio.core.model.damage.DamageResult
import com.pelsalio.core.model.heal.HealResult
import com.pelsalio.core.model.skill.Skill
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps every record in order with the identifier it was saved under; the lists are copy-on-write
 * so the UI can read them while the battle runs.
 */
class DefaultBattleDataRecord : GameDataRecorder {
    private val castSkills = CopyOnWriteArrayList<Pair<RoleIdentifier, Skill>>()
    private val damageResults = CopyOnWriteArrayList<Pair<RoleIdentifier, DamageResult>>()
    private val woundedResults = CopyOnWriteArrayList<Pair<RoleIdentifier, DamageResult>>()
    private val healResults = CopyOnWriteArrayList<Pair<RoleIdentifier, HealResult>>()
    /**
     * This is a plain map, not a concurrent one, so it is touched only by the two synchronized
     * methods below.
     */
    private val healValues = mutableMapOf<String, Int>()

    override fun saveCastSkills(roleIdentifier: RoleIdentifier, skill: Skill) {
        castSkills.add(roleIdentifier to skill)
    }

    override fun saveDamageResult(roleIdentifier: RoleIdentifier, damageResult: DamageResult) {
        damageResults.add(roleIdentifier to damageResult)
    }

    override fun saveWoundedResult(roleIdentifier: RoleIdentifier, damageResult: DamageResult) {
        woundedResults.add(roleIdentifier to damageResult)
    }

    override fun saveHealResult(roleIdentifier: RoleIdentifier, healResult: HealResult) {
        healResults.add(roleIdentifier to healResult)
    }

    @Synchronized
    override fun saveHealValue(roleIdentifier: RoleIdentifier, value: Int) {
        val id = roleIdentifier.playerId()
        // Saves of 30 and then 20 leave 50 for that playerId. A save of 0 resets the total to 0
        // instead of adding nothing.
        healValues[id] = if (value == 0) 0 else (healValues[id] ?: 0) + value
    }

    /**
     * Each getter builds a new list on every call by scanning the whole record list. It reads a
     * snapshot, so a save made during the scan is not included.
     */
    override fun getCastSkills(roleIdentifier: RoleIdentifier): List<Skill> = castSkills.of(roleIdentifier)

    override fun getDamageResults(roleIdentifier: RoleIdentifier): List<DamageResult> = damageResults.of(roleIdentifier)

    override fun getWoundedResults(roleIdentifier: RoleIdentifier): List<DamageResult> = woundedResults.of(roleIdentifier)

    override fun getHealResults(roleIdentifier: RoleIdentifier): List<HealResult> = healResults.of(roleIdentifier)

    @Synchronized
    override fun getHealValue(roleIdentifier: RoleIdentifier): Int = healValues[roleIdentifier.playerId()] ?: 0

    override fun getCastSkillsBySide(roleIdentifier: RoleIdentifier): List<Skill> = castSkills.ofSide(roleIdentifier)

    override fun getDamageResultsBySide(roleIdentifier: RoleIdentifier): List<DamageResult> = damageResults.ofSide(roleIdentifier)

    override fun getHealResultsBySide(roleIdentifier: RoleIdentifier): List<HealResult> = healResults.ofSide(roleIdentifier)

    /**
     * Matches on playerId, not object identity, so two identifier objects with the same playerId
     * share records. No match gives an empty list.
     */
    private fun <T> List<Pair<RoleIdentifier, T>>.of(roleIdentifier: RoleIdentifier): List<T> =
        filter { it.first.playerId() == roleIdentifier.playerId() }.map { it.second }

    /**
     * Compares only isPlayerSide, so every entry saved under an identifier on the same side is
     * returned.
     */
    private fun <T> List<Pair<RoleIdentifier, T>>.ofSide(roleIdentifier: RoleIdentifier): List<T> =
        filter { it.first.isPlayerSide == roleIdentifier.isPlayerSide }.map { it.second }
}
