/*
 * Defines an object that carries a replaceable Race and an image id, and routes its kotlinx
 * serialization to RaceHolderSerializer through both the annotation and the static Companion.
 */
package com.pelsalio.core.logic.race;

import com.pelsalio.core.json.RaceHolderSerializer;
import com.pelsalio.core.model.Race;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable(with = RaceHolderSerializer.class)
public interface RaceHolder {
    @NotNull
    Companion Companion = RaceHolder.Companion.INSTANCE;

    @NotNull
    Race getRace();

    void setRace(@NotNull Race race);

    @NotNull
    String getImageId();

    public static final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        @NotNull
        public final KSerializer<RaceHolder> serializer() {
            // Returns the same serializer the annotation names, so both lookup paths share one
            // instance.
            return RaceHolderSerializer.INSTANCE;
        }
    }
}
