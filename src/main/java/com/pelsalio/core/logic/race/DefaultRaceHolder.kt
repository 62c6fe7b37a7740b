package com.pelsalio.core.logic.race

import com.pelsalio.core.model.Race

/**
 * Holds the race of a role; the role's image is its race's picture.
 */
class DefaultRaceHolder : RaceHolder {
    private var race: Race = Race()

    override fun getRace(): Race = race

    override fun setRace(race: Race) {
        this.race = race
    }

    override fun getImageId(): String = race.pic
}
