/*
 * Extension properties that turn a Skill into display text: a name with level suffix, a bare level
 * label, a bracketed name, and a description whose placeholders are filled from rate, buffContinue
 * and effectNum.
 */
package com.pelsalio.core.logic.skill

import com.pelsalio.core.AppWrapper
import com.pelsalio.core.R
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.util.realValueToDotWithNoDigits
import com.pelsalio.core.util.realValueToDotWithOneDigits

// 获取技能名字 3级
val Skill.displayName: String
    get() {
        // Level 0 or below shows the bare name; level 3 gives the name, a space, 3 and the level
        // string.
        return if (level > 0) {
            this.name + " " + this.level + AppWrapper.getString(R.string.level)
        } else {
            this.name
        }
    }

// 能力等级
val Skill.levelName: String
    get() {
        // Returns an empty string for level 0 or below.
        return if (level > 0) {
            this.level.toString() + AppWrapper.getString(R.string.level1)
        } else {
            ""
        }
    }

// 名称 【能力名字】
val Skill.nameInfo: String
    get() = "【$name】"

// 功能描述
val Skill.realDesc: String
    get() {
        var tempDesc = desc
            .replace("\\n", "\n")
            .replace(oldValue = "%r", newValue = rate.toInt().toString())
            .replace(oldValue = "%t", newValue = buffContinue.toString())
        // Indices run from 15 down to 0 so %d12 is replaced before %d1, which would otherwise
        // match its prefix. Only the first matching form is filled for each index, and indices
        // past effectNum stay literal.
        for (idx in 15 downTo 0) {
            tempDesc = when {
                tempDesc.contains("%d${idx + 1}") && effectNum.getOrNull(idx) != null ->
                    tempDesc.replace(oldValue = "%d${idx + 1}", newValue = effectNum[idx].toDouble().realValueToDotWithNoDigits())

                tempDesc.contains("%p${idx + 1}") && effectNum.getOrNull(idx) != null ->
                    tempDesc.replace(oldValue = "%p${idx + 1}", newValue = effectNum[idx].toDouble().toInt().toString())

                tempDesc.contains("%f${idx + 1}") && effectNum.getOrNull(idx) != null ->
                    tempDesc.replace(
                        oldValue = "%f${idx + 1}",
                        newValue = effectNum[idx].toDouble().realValueToDotWithOneDigits()
                    )

                else -> tempDesc
            }
        }
        return tempDesc
    }
