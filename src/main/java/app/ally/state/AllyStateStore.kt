/*
 * Tracks which ally and skill mainIds have been seen, keeping one Compose snapshot list per codex
 * sheet and persisting each through PrefsStore under its own key. onAllyChanged and onSkillChanged
 * pick the target list and pass the id to record; skills are routed by skillSheet. record stores
 * each id once and rewrites that key. loadStoredIds clears every list and refills it from
 * PrefsStore.cache by decrypting the entry, stripping the key prefix and decoding the JSON.
 */
package app.ally.state

import androidx.compose.runtime.mutableStateListOf
import app.battle.SharedHolder
import app.codec.CryptoHelper
import app.save.PrefsStore
import com.pelsalio.core.model.Ally
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.model.skill.isAdventure
import com.pelsalio.core.model.skill.isBattleForAlly
import com.pelsalio.core.model.skill.isBattleTree
import com.pelsalio.core.model.skill.isEquipAdv
import com.pelsalio.core.model.skill.isEquipBattle
import com.pelsalio.core.model.skill.isHalo
import com.pelsalio.core.model.skill.isMagic
import com.pelsalio.core.model.skill.isProfession
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * The lists are snapshot-state lists, so composables that read them recompose when record or
 * loadStoredIds changes them; this object shares them process-wide.
 */
@Suppress("unused")
object AllyStateStore {
    // ===== KIAY 家族 =====
    val kiayIds = mutableStateListOf<Int>()
    val kias1Ids = mutableStateListOf<Int>()
    val kias2Ids = mutableStateListOf<Int>()
    val kias3Ids = mutableStateListOf<Int>()
    val kias4Ids = mutableStateListOf<Int>()

    // Records a shown ally as discovered for the illustration codex (sheet 1).
    fun onAllyChanged(ally: Ally) {
        record("kiay", kiayIds, ally.mainId)
    }

    // Records a shown skill as discovered on its codex sheet (kias1 to kias4); other skills are
    // not collected.
    fun onSkillChanged(skill: Skill) {
        when (skillSheet(skill)) {
            1 -> record("kias1", kias1Ids, skill.mainId)
            2 -> record("kias2", kias2Ids, skill.mainId)
            3 -> record("kias3", kias3Ids, skill.mainId)
            4 -> record("kias4", kias4Ids, skill.mainId)
        }
    }

    /**
     * Codex sheet of a skill: 1 magic, 2 battle (tree, halo, profession), 3 equipment, 4 adventure;
     * 0 for skills that belong to allies or troops.
     */
    fun skillSheet(skill: Skill): Int = when {
        // Checks run top to bottom and the first match wins, so a skill that is both magic and a
        // halo lands on sheet 1, never on sheet 2.
        skill.isMagic -> 1
        skill.isBattleTree || skill.isHalo || skill.isProfession -> 2
        skill.isEquipBattle || skill.isEquipAdv -> 3
        skill.isAdventure || skill.isBattleForAlly -> 4
        else -> 0
    }

    /**
     * Keeps each list free of repeats and in first-seen order; a new id causes a write of the
     * whole list, while a repeat returns without touching storage.
     */
    private fun record(key: String, ids: MutableList<Int>, mainId: Int) {
        if (ids.contains(mainId)) return
        ids.add(mainId)
        PrefsStore.putListWith(key, ids.toList(), Int.serializer())
    }



    /**
     * 从 PrefsStore 恢复 kiayIds / kias1Ids... 全部列表，
     * 并把当前英雄的 mainId 补进 kiayIds
     */
    fun loadStoredIds() {
        // Clearing first makes repeated loads replace the list rather than append to it.
        kiayIds.clear()
        // An absent entry and an empty entry are treated alike, and the list starts empty.
        val kiayListStr = PrefsStore.cache["kiay"]?.takeIf { it.isNotEmpty() }
        // 解密后去掉键前缀，再按 List<Int> 解析；解密失败时为空列表
        val kiayList: List<Int> =
            if (kiayListStr != null) {
                // A null from decryption, or a literal JSON null allowed by the nullable
                // serializer, falls through the elvis to an empty list; replace removes the prefix
                // wherever it occurs, not only at the start.
                CryptoHelper.decryptContent(kiayListStr)
                    ?.replace(PrefsStore.prefixKey("kiay"), "")?.let {
                        PrefsStore.json.decodeFromString(ListSerializer(Int.serializer()).nullable, it)
                    } ?: emptyList()
            } else emptyList()
        kiayIds.addAll(kiayList)
        // Every ally held by allyManager is added if missing; these merged ids stay only in memory
        // until the next record call for kiay writes the list.
        SharedHolder.instance.allyManager.data.map { it.mainId }.forEach {
            if (!kiayIds.contains(it)) kiayIds.add(it)
        }
        // ===== KIAS1~KIAS4 =====
        kias1Ids.clear()
        // The four skill sheets are restored the same way as kiay but without any merge, so they
        // hold only what was stored.
        val kias1ListStr = PrefsStore.cache["kias1"]?.takeIf { it.isNotEmpty() }
        val kias1List: List<Int> =
            if (kias1ListStr != null) {
                CryptoHelper.decryptContent(kias1ListStr)
                    ?.replace(PrefsStore.prefixKey("kias1"), "")?.let {
                        PrefsStore.json.decodeFromString(ListSerializer(Int.serializer()).nullable, it)
                    } ?: emptyList()
            } else emptyList()
        kias1Ids.addAll(kias1List)
        kias2Ids.clear()
        val kias2ListStr = PrefsStore.cache["kias2"]?.takeIf { it.isNotEmpty() }
        val kias2List: List<Int> =
            if (kias2ListStr != null) {
                CryptoHelper.decryptContent(kias2ListStr)
                    ?.replace(PrefsStore.prefixKey("kias2"), "")?.let {
                        PrefsStore.json.decodeFromString(ListSerializer(Int.serializer()).nullable, it)
                    } ?: emptyList()
            } else emptyList()
        kias2Ids.addAll(kias2List)
        kias3Ids.clear()
        val kias3ListStr = PrefsStore.cache["kias3"]?.takeIf { it.isNotEmpty() }
        val kias3List: List<Int> =
            if (kias3ListStr != null) {
                CryptoHelper.decryptContent(kias3ListStr)
                    ?.replace(PrefsStore.prefixKey("kias3"), "")?.let {
                        PrefsStore.json.decodeFromString(ListSerializer(Int.serializer()).nullable, it)
                    } ?: emptyList()
            } else emptyList()
        kias3Ids.addAll(kias3List)
        kias4Ids.clear()
        val kias4ListStr = PrefsStore.cache["kias4"]?.takeIf { it.isNotEmpty() }
        val kias4List: List<Int> =
            if (kias4ListStr != null) {
                CryptoHelper.decryptContent(kias4ListStr)
                    ?.replace(PrefsStore.prefixKey("kias4"), "")?.let {
                        PrefsStore.json.decodeFromString(ListSerializer(Int.serializer()).nullable, it)
                    } ?: emptyList()
            } else emptyList()
        kias4Ids.addAll(kias4List)
    }
}
