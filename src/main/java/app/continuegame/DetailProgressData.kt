package app.continuegame

import kotlinx.serialization.Serializable

/**
 * Every list defaults to empty, so input missing a record field still decodes. Fields are typed
 * List, so the mutableListOf defaults can't be changed through this class.
 */
@Serializable
data class DetailProgressData(
    val defeatEnemyRecord: List<RecordItem> = mutableListOf(),
    val specialDecisionRecord1: List<RecordItem> = mutableListOf(),
    val specialDecisionRecord2: List<RecordItem> = mutableListOf(),
    val specialDecisionRecord3: List<RecordItem> = mutableListOf(),
    val specialDecisionRecord4: List<RecordItem> = mutableListOf(),
    val specialDecisionRecord5: List<RecordItem> = mutableListOf(),
    val specialDecisionRecord6: List<RecordItem> = mutableListOf(),
    val specialDecisionRecord7: List<RecordItem> = mutableListOf(),
    val lostAllyRecord: List<RecordItem> = mutableListOf(),
    val getAllyRecord: List<RecordItem> = mutableListOf(),
    val getAdventureCardRecord: List<RecordItem> = mutableListOf(),
    val dropAdventureCardRecord: List<RecordItem> = mutableListOf(),
    val getBattleSkillCardRecord: List<RecordItem> = mutableListOf(),
    val dropBattleSkillCardRecord: List<RecordItem> = mutableListOf()
)
