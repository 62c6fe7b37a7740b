/*
 * Holds fourteen lists of RecordItem entries: defeated enemies, seven numbered special decisions,
 * allies lost and gained, and adventure and battle skill cards gained or dropped.
 */
package app.continuegame

import kotlinx.serialization.Serializable

/**
 * Every property defaults to a new empty list, so decoding tolerates any missing key and instances
 * never share defaults. copy() still shares the same list objects, and appending to one changes
 * equals and hashCode.
 */
@Serializable
data class DetailProgressData(
    val defeatEnemyRecord: MutableList<RecordItem> = mutableListOf(),
    val specialDecisionRecord1: MutableList<RecordItem> = mutableListOf(),
    val specialDecisionRecord2: MutableList<RecordItem> = mutableListOf(),
    val specialDecisionRecord3: MutableList<RecordItem> = mutableListOf(),
    val specialDecisionRecord4: MutableList<RecordItem> = mutableListOf(),
    val specialDecisionRecord5: MutableList<RecordItem> = mutableListOf(),
    val specialDecisionRecord6: MutableList<RecordItem> = mutableListOf(),
    val specialDecisionRecord7: MutableList<RecordItem> = mutableListOf(),
    val lostAllyRecord: MutableList<RecordItem> = mutableListOf(),
    val getAllyRecord: MutableList<RecordItem> = mutableListOf(),
    val getAdventureCardRecord: MutableList<RecordItem> = mutableListOf(),
    val dropAdventureCardRecord: MutableList<RecordItem> = mutableListOf(),
    val getBattleSkillCardRecord: MutableList<RecordItem> = mutableListOf(),
    val dropBattleSkillCardRecord: MutableList<RecordItem> = mutableListOf()
)
