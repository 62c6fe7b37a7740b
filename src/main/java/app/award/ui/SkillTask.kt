/*
 * Suspends while passing a changed skill to AllyStateStore.onSkillChanged.
 */
package app.award.ui

import app.ally.state.AllyStateStore
import com.pelsalio.core.model.skill.Skill

suspend fun skillTask(skill: Skill) {
    AllyStateStore.onSkillChanged(skill)
}
