/*
 * Serializes a RaceHolder as its plain Race value and, on decoding, wraps a Race in a new
 * DefaultRaceHolder.
 */
package com.pelsalio.core.json

import com.pelsalio.core.GameCore
import com.pelsalio.core.logic.race.DefaultRaceHolder
import com.pelsalio.core.logic.race.RaceHolder
import com.pelsalio.core.model.Race
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object RaceHolderSerializer : KSerializer<RaceHolder> {
    override val descriptor: SerialDescriptor = Race.serializer().descriptor

    override fun deserialize(decoder: Decoder): RaceHolder {
        val config = decoder.decodeSerializableValue(Race.serializer())
        val raceHolder = DefaultRaceHolder()
        // The Race in GameCore's racePool with the same id wins, so the decoded copy is used only
        // when the pool has no match; GameCore.instance is read at decode time.
        raceHolder.setRace(GameCore.instance.racePool.find { it.id == config.id } ?: config)
        return raceHolder
    }

    override fun serialize(encoder: Encoder, value: RaceHolder) {
        val config = value.getRace()
        encoder.encodeSerializableValue(Race.serializer(), config)
    }
}
