/*
 * Serializable record of which guide ids were shown, at which age, and at the previous age.
 */
package app.guide

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the stored type name to this string, so it does not follow the Kotlin package.
 */
@Serializable
@SerialName("com.pelsalio.chuanqirensheng.feature.softguide.SoftGuideState")
data class SoftGuideState(
    val shownCandidateAge: Int? = null,
    val shownCandidateIds: Set<Int> = emptySet(),
    val previousAgeShownGuideIds: Set<Int> = emptySet()
)
