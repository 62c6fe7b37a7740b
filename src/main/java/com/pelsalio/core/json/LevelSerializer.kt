/*
 * Lets kotlinx.serialization store a LevelController by converting it to and from the
 * GameLevelData data class, reusing that class's descriptor so the encoded shape matches
 * GameLevelData exactly. Decoding always yields a fresh DefaultLevelController filled through
 * fromDataClass, whatever implementation was serialized.
 */
package com.pelsalio.core.json

import com.pelsalio.core.logic.level.DefaultLevelController
import com.pelsalio.core.logic.level.GameLevelData
import com.pelsalio.core.logic.level.LevelController
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LevelSerializer : KSerializer<LevelController> {
    override val descriptor: SerialDescriptor = GameLevelData.serializer().descriptor

    override fun deserialize(decoder: Decoder): LevelController {
        val data = decoder.decodeSerializableValue(GameLevelData.serializer())
        val level = DefaultLevelController()
        level.fromDataClass(data)
        return level
    }

    override fun serialize(encoder: Encoder, value: LevelController) {
        val data = value.toDataClass()
        encoder.encodeSerializableValue(GameLevelData.serializer(), data)
    }
}
