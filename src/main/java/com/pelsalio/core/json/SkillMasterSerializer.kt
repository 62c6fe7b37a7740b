/*
 * Maps a SkillMaster to and from SkillData: serialize uses toPersistData, while deserialize builds
 * a new DefaultSkillMaster and rebuilds its active and grave skill lists.
 */
package com.pelsalio.core.json

import com.pelsalio.core.logic.skill.DefaultSkillMaster
import com.pelsalio.core.logic.skill.SkillData
import com.pelsalio.core.logic.skill.SkillMaster
import com.pelsalio.core.model.skill.Skill
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SkillMasterSerializer : KSerializer<SkillMaster> {
    override val descriptor: SerialDescriptor = SkillData.serializer().descriptor

    override fun deserialize(decoder: Decoder): SkillMaster {
        val skillData = decoder.decodeSerializableValue(SkillData.serializer())
        val skillMaster = DefaultSkillMaster()
        // Entries whose createOrNull returns null are dropped instead of failing the decode, so a
        // restored list can come back shorter than the saved one; each list is filtered on its
        // own.
        skillMaster.setSkills(skillData.skills.mapNotNull { it.createOrNull() })
        skillMaster.setGraveSkills(skillData.graveSkills.mapNotNull { it.createOrNull() })
        return skillMaster
    }

    override fun serialize(encoder: Encoder, value: SkillMaster) {
        val skillData = value.toPersistData()
        encoder.encodeSerializableValue(SkillData.serializer(), skillData)
    }
}
