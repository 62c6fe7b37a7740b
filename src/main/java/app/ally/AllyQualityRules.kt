package app.ally

import com.pelsalio.core.model.Ally

// Heroes count from quality 3; other allies need a higher quality, which depends on the current mode.
fun Ally.isEliteAlly(): Boolean {
    // Non-hero allies need quality 7 while an ally draw is available, otherwise 6.
    return if (BattleAwardRunner.hasAllyDrawAvailable()) {
        isHero && quality >= 3 || !isHero && quality >= 7
    } else {
        isHero && quality >= 3 || !isHero && quality >= 6
    }
}

/** Called as an object by the ally and award views. */
object AllyQualityRules {
    fun isEliteAlly(ally: Ally): Boolean = ally.isEliteAlly()
}
