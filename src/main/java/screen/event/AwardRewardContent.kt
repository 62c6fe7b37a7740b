/*
 * Draws the reward area of an event detail card, and callers must place it inside a FlowRow
 * because EventRewardRow is a FlowRowScope extension. It first draws the concrete award list. Then
 * it adds up to two "random" placeholder icons in one Row: one when the event id is in eventIds,
 * and one picked from the kind of pool named by the first value of playPara2. Clicking a
 * placeholder calls a companion helper, which publishes a status message built from the same
 * string resource as the icon's label.
 */
package screen.event

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.award.ui.showSingleAwardItem
import com.pelsalio.core.GameCore
import app.theme.padding10
import app.theme.padding30
import app.theme.padding45
import event.SpecialEventIds
import app.quality.getLevelFrameById
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.Event
import com.pelsalio.core.model.skill.isAdventure
import com.pelsalio.core.model.skill.isMagic
import com.pelsalio.core.model.toAward

/**
 * award is built by the caller (EventDetailDialog passes the result of AwardHelper.toEventAward),
 * and event supplies the id, play type and playPara2 that decide which placeholders appear.
 */
class AwardRewardContent(private val award: Award, private val event: Event) {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun FlowRowScope.EventRewardRow() {
        // Concrete rewards come first, with black text and padding30 between items, so the
        // placeholder Row below always follows them.
        showAwardList(
            modifier = Modifier,
            award = award,
            clickables = defaultStyle.copy(textColor = Color.Black),
            horizontalArr = Arrangement.Absolute.spacedBy(padding30),
        )

        // The placeholders share this Row so they sit side by side under the award list, with
        // padding10 above and below.
        Row(modifier = Modifier.padding(vertical = padding10)) {
            // 随机装备
            if (eventIds.contains(event.id)) {
                // eventIds is the top-level list in EventDetailDialogKt.kt in this package,
                // matched against the exact event id. Every placeholder uses frame level 1 and an
                // empty third argument.
                showSingleAwardItem(
                    name = stringResource(R.string.random_equip), // 自己定义的随机装备文字描述
                    icon = R.drawable.random_equip,          // 随机装备的图标资源
                    "",
                    vertical = Alignment.TopCenter,
                    contentScale = ContentScale.Crop,
                    clickables = defaultStyle.copy(textColor = Color.Black).copy(
                        frameDrawable = getLevelFrameById(1),
                        callback = { showRandomEquipToast() } // 点击时显示提示
                    )
                )
            }

            // An empty playPara2 becomes 0.0 here, so no pool placeholder appears; events whose
            // play type is in SpecialEventIds.getPlayTypes() are skipped even with a non-zero pool
            // value.
            if ((event.playPara2.firstOrNull() ?: 0.0) != 0.0 && !SpecialEventIds.getPlayTypes().contains(event.play)) {
                // The padding45 gap is added before the when below is checked, so a pool that
                // matches no branch still leaves this empty gap in the Row.
                Spacer(Modifier.width(padding45))
                // first() cannot throw here because the check above proved the list is non-empty;
                // toInt truncates, so 2001.0 gives pool 2001 and 0.4 gives 0.
                val poolAward = event.playPara2.first().toInt()
                // A truncated id of 0 takes an empty Award, which matches no branch of the when
                // below, so only the gap shows.
                val poolAwardsDetails = if (poolAward != 0) GameCore.instance.getPoolById(poolAward).toAward() else Award()

                // Only the first true branch is drawn, in the order resources, equips, magic,
                // adventure skill, allies; a pool holding both resources and equips shows just the
                // resource icon.
                when {
                    // 随机资源
                    poolAwardsDetails.resources.any { it > 0 } -> {
                        // Chosen when any resource amount in the pool is positive; zero or
                        // negative amounts do not count.
                        showSingleAwardItem(
                            name = stringResource(R.string.random_res), // 自定义随机资源的描述
                            icon = R.drawable.random_resource, // 随机资源的图标资源
                            "",
                            vertical = Alignment.TopCenter,
                            contentScale = ContentScale.Crop,
                            clickables = defaultStyle.copy(textColor = Color.Black).copy(
                                frameDrawable = getLevelFrameById(1),
                                callback = { showRandomResToast() } // 点击时显示提示
                            )
                        )
                    }

                    // 随机装备
                    poolAwardsDetails.equips.isNotEmpty() -> {
                        // Same label and icon as the eventIds placeholder, but its click goes
                        // through showEquipToast.
                        showSingleAwardItem(
                            name = stringResource(R.string.random_equip), // 自定义随机装备的描述
                            icon = R.drawable.random_equip, // 随机装备的图标资源
                            "",
                            vertical = Alignment.TopCenter,
                            contentScale = ContentScale.Crop,
                            clickables = defaultStyle.copy(textColor = Color.Black).copy(
                                frameDrawable = getLevelFrameById(1),
                                callback = { showEquipToast() } // 点击时显示提示
                            )
                        )
                    }

                    // 随机秘法
                    (poolAwardsDetails.skills.isNotEmpty() && (poolAwardsDetails.skills.first().isMagic)) -> {
                        // Only the first skill of the pool is tested, so a pool whose first skill
                        // is not magic falls through even if later skills are.
                        showSingleAwardItem(
                            name = stringResource(R.string.random_magic), // 自定义随机秘法的描述
                            icon = R.drawable.random_magic, // 随机秘法的图标资源
                            "",
                            vertical = Alignment.TopCenter,
                            contentScale = ContentScale.Crop,
                            clickables = defaultStyle.copy(textColor = Color.Black).copy(
                                frameDrawable = getLevelFrameById(1),
                                callback = { showRandomMagicToast() } // 点击时显示提示
                            )
                        )
                    }

                    // 随机技能
                    (poolAwardsDetails.skills.isNotEmpty() && poolAwardsDetails.skills.first().isAdventure) -> {
                        // When the first skill is neither magic nor adventure, this branch is
                        // skipped too and only allies can still match.
                        showSingleAwardItem(
                            name = stringResource(R.string.random_skill_adv), // 自定义随机技能的描述
                            icon = R.drawable.random_skill, // 随机技能的图标资源
                            "",
                            vertical = Alignment.TopCenter,
                            contentScale = ContentScale.Crop,
                            clickables = defaultStyle.copy(textColor = Color.Black).copy(
                                frameDrawable = getLevelFrameById(1),
                                callback = { showRandomSkillToast() } // 点击时显示提示
                            )
                        )
                    }

                    // 随机盟友
                    poolAwardsDetails.allies.isNotEmpty() -> {
                        // Last branch; a pool with none of these kinds draws nothing after the
                        // gap.
                        showSingleAwardItem(
                            name = stringResource(R.string.random_ally), // 自定义随机盟友的描述
                            icon = R.drawable.random_ally_icon, // 随机盟友的图标资源
                            "",
                            vertical = Alignment.TopCenter,
                            contentScale = ContentScale.Crop,
                            clickables = defaultStyle.copy(textColor = Color.Black).copy(
                                frameDrawable = getLevelFrameById(1),
                                callback = { showRandomAllyToast() } // 点击时显示提示
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The helpers read strings through GameApp.instance when clicked, because stringResource is
     * composable and cannot be called from a click callback.
     */
    companion object {
        // 随机装备的提示函数
        private fun showRandomEquipToast() {
            // The message text is the same resource as the random equip label, so the status line
            // repeats what the icon says.
            publishStatus(GameApp.instance.getWrapString(R.string.random_equip)) // 显示随机装备提示
        }

        private fun showRandomSkillToast() {
            publishStatus(GameApp.instance.getWrapString(R.string.random_skill_adv)) // 显示随机技能提示
        }

        private fun showRandomAllyToast() {
            publishStatus(GameApp.instance.getWrapString(R.string.random_ally)) // 显示随机盟友提示
        }

        // 随机资源提示
        private fun showRandomResToast() {
            publishStatus(GameApp.instance.getWrapString(R.string.random_res)) // 显示随机资源提示
        }

        // 随机装备提示
        private fun showEquipToast() {
            publishStatus(GameApp.instance.getWrapString(R.string.random_equip)) // 显示随机装备提示
        }

        // 随机秘法提示
        private fun showRandomMagicToast() {
            publishStatus(GameApp.instance.getWrapString(R.string.random_magic)) // 显示随机秘法提示
        }
    }
}
