/*
 * Orders role pairs by race quality, highest first, except that the role whose allyUuid matches
 * PartyState.leadAlly scores 999 and so comes before a quality 5 role; the Boolean is ignored.
 */
package app.logic

import com.pelsalio.core.model.role.Role

class RoleRaceQualityComparator : Comparator<Pair<Role, Boolean?>> {
    override fun compare(o1: Pair<Role, Boolean?>, o2: Pair<Role, Boolean?>): Int = (if (PartyState.leadAlly.uuid == o2.first.extraInfo.allyUuid) 999 else o2.first.race.quality) compareTo
        if (PartyState.leadAlly.uuid == o1.first.extraInfo.allyUuid) 999 else o1.first.race.quality
}
