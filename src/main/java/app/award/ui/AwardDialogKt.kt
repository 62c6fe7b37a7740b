/*
 * Shows a reward as a wrapping set of tappable tiles, either in a confirm dialog or wherever
 * showAwardList is called. showAwardDialog watches a nullable MutableState holding an Award: while
 * it holds one, the dialog lists it, and dismissAward sets it back to null so the next
 * recomposition draws nothing. showAwardList walks the Award field by field in a fixed order and
 * skips zero or empty fields. For each remaining field it calls showSingleAwardItem with a copy of
 * the caller's AwardUIParam adjusted for that entry. showSingleAwardItem only picks a Column or
 * Row and passes everything on to showInnerAwardItem, which draws the frame, icon, count, stars,
 * effect animation and name, and routes taps to the entry's callback or else publishes the name as
 * a status.
 */
package app.award.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex
import app.ally.AllyQualityRules
import app.battle.SharedHolder
import app.logic.PartyState
import app.pool.RewardManager
import ui.button.ButtonColor
import ui.button.EffectButton
import ui.button.GameButton
import screen.common.MaskView
import screen.common.Stars
import screen.common.getTextStyle
import ui.dialog.PanelDialog
import app.effect.ForeverGif
import app.effect.PrefixKeys
import app.ui.equip.DropBattlePropertyLine
import app.ui.equip.DropPropertyLine
import app.codec.getDrawableIdByName
import app.quality.getElementFrame
import app.quality.getLevelFrame
import app.quality.getLevelFrameById
import app.quality.getResourceDesc
import app.quality.getResourceName
import app.skill.getFrameDrawable
import app.state2.UiStateHolder
import app.theme.AppDimens
import app.theme.ColorPalette
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.logic.skill.quality
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.EMPTY_RESOURCES
import com.pelsalio.core.model.skill.isAdvBuilding
import com.pelsalio.core.model.skill.isBattleTree
import com.pelsalio.core.model.skill.isMagic
import kotlin.math.roundToInt

/**
 * Draws nothing while show holds null, so opening and closing the dialog both come down to writing
 * show.value from outside or through dismissAward.
 */
@Composable
fun showAwardDialog(show: MutableState<Award?>) {
    // Reading show.value here subscribes this composable to the state. The local copy keeps the
    // smart cast to a non-null Award valid for the whole body.
    val curAward = show.value
    if (curAward != null) {
        // The confirm label is resolved once in composition and reused as the button text.
        val title = stringResource(R.string.confirm)
        // The first lambda and the confirm button both end in dismissAward, so either way of
        // leaving clears the state and removes the dialog on the next recomposition.
        PanelDialog(
            { show.dismissAward() }, buttons = {
                GameButton(
                    text = title,
                    buttonColor = ButtonColor.Orange,
                    onClick = { show.dismissAward() }
                )
            }, content = {//内容
                Column(
                    Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Heading above the list, in black with the h1 style, inside a column that
                    // scrolls vertically when the award is taller than the panel.
                    Text(
                        stringResource(R.string.awards),
                        color = Color.Black,
                        style = MaterialTheme.typography.h1
                    )
                    Spacer(modifier = Modifier.size(AppDimens.dimen40_2))
                    // The dialog overrides only the text colour, through a copy of defaultStyle,
                    // and spaces tiles by dimen40_2. Every other AwardUIParam setting keeps its
                    // default.
                    showAwardList(
                        award = curAward,
                        horizontalArr = Arrangement.spacedBy(AppDimens.dimen40_2),
                        clickables = defaultStyle.copy(textColor = Color.Black)
                    )
                }
                ForeverGif(
                    Modifier.width(AppDimens.dimen210),
                    PrefixKeys.rewardPrefix.gif,
                    PrefixKeys.rewardPrefix.count
                )
            }
        )
    }
}

/**
 * Setting the value to null is how the dialog closes, because showAwardDialog renders only while
 * the state holds an award.
 */
private fun MutableState<Award?>.dismissAward() {
    value = null
}

/**
 * Lays out each non-empty part of award in a FlowRow, so tiles wrap onto new lines. The order of
 * the branches below fixes the on-screen order: outAllies, coupons, currencies, scores, title,
 * heals, resources, pass experience, experience, properties, skills, equips, the upgraded ally,
 * gained allies, lost allies, unlocks and electric. Each branch works on a copy of clickables, so
 * settings such as frameDrawable apply to that tile alone. showAfford chooses whether outAllies
 * are merged by id or listed one tile per entry.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun showAwardList(
    modifier: Modifier = Modifier,
    award: Award,
    horizontalArr: Arrangement.Horizontal = Arrangement.Start,
    clickables: AwardUIParam = defaultStyle,
    hPadding: Dp = AppDimens.dimen40_2,
    vPadding: Dp = AppDimens.dimen40_2,
    showAfford: Boolean = true,
) {
    // hPadding and vPadding become horizontal and vertical padding around the whole row.
    // FlowRowOverflow.Visible keeps items that don't fit the available lines instead of hiding
    // them.
    FlowRow(
        modifier.padding(hPadding, vPadding),
        horizontalArrangement = horizontalArr,
        overflow = FlowRowOverflow.Visible
    ) {
        // Merged mode. outAllies is sorted by quality, highest first, before grouping. groupBy
        // keeps first-seen order and the sort is stable, so group.first() is the best entry of
        // each id and groups appear in order of their best member. Example: (id 5, quality 2, num
        // 1), (id 7, quality 4, num 1), (id 5, quality 3, num 2) give id 7 first, then id 5 shown
        // through its quality-3 entry.
        if (showAfford) {
            //按id合并相同兵种并累加数量
            award.outAllies.sortedByDescending { it.quality }.groupBy { it.id }.forEach { (_, group) ->
                val ally = group.first()
                // The tile counts the whole group, while name, frame, effect and star badge come
                // only from the first member. In the example above, id 5 gets num 1 + 2 = 3 and
                // shows "+3".
                var num = 0
                group.forEach { num += it.num }
                // Here the picture comes from the race looked up in the shared core by the ally's
                // id, while the unmerged branch reads ally.race directly.
                val race = SharedHolder.instance.core.getRaceById(ally.id)
                // Keyed on the first member's mainId: the effect starts when this tile enters
                // composition, restarts only if that key changes, and is cancelled when the tile
                // leaves.
                LaunchedEffect(ally.mainId) {
                    allyTaskOne(ally)
                }
                Box {
                    // The count label is empty for one unit and "+n" for more. showQuestion
                    // switches the icon scaling from Crop to Fit. Heroes get item_frame_new, other
                    // allies the frame for their quality, and the effect animation follows
                    // AllyQualityRules.isEliteAlly.
                    showSingleAwardItem(
                        name = ally.getName(),
                        icon = getDrawableIdByName(race.pic),
                        text = if (num > 1) "+$num" else "",
                        align = 0,
                        contentScale = if (award.showQuestion)
                            ContentScale.Fit
                        else
                            ContentScale.Crop,
                        vertical = Alignment.TopCenter,
                        clickables = clickables.copy(
                            frameDrawable = if (ally.isHero) R.drawable.item_frame_new else getLevelFrameById(ally.quality),
                            showEffect = AllyQualityRules.isEliteAlly(ally),
                            callback = {
                                val onClick = clickables.callback
                                if (onClick != null) {
                                    // clickables here is still the caller's parameter, not the
                                    // copy being built, so this reads the caller's own callback.
                                    // The copy's callback is this wrapper and does not call
                                    // itself.
                                    onClick()
                                } else {
                                    // With no caller callback, the ally detail is opened on a copy
                                    // with peek set to true, not on the award's own ally instance.
                                    UiStateHolder.showAllyDetail(ally.copy(peek = true))
                                }
                            }
                        )
                    )
                    // Star badge in the tile's top-right corner, sized at itemSize / 2.4. With an
                    // itemSize of 60 dp it is 25 dp square. It comes later in the Box, so it is
                    // drawn above the tile.
                    Box(
                        Modifier
                            .size(clickables.itemSize.itemSize / 2.4f)
                            .align(Alignment.TopEnd)
                            .graphicsLayer { },
                        contentAlignment = Alignment.Center
                    ) {
                        // The ally's level frame is the badge background, and the star number is
                        // centred on top of it.
                        Image(painterResource(ally.getLevelFrame()), null)
                        Text(
                            ally.star.toString(),
                            style = MaterialTheme.typography.h4,
                        )
                    }
                }
            }
        } else {
            // Unmerged mode. There is one tile per outAllies entry in list order, each with its
            // own num and picture.
            award.outAllies.forEach { ally ->
                LaunchedEffect(ally.mainId) {
                    // Each entry launches its own effect keyed on its mainId.
                    allyTaskTwo(ally)
                }
                Box {
                    showSingleAwardItem(
                        name = ally.getName(),
                        icon = getDrawableIdByName(ally.race.pic),
                        text = if (ally.num > 1) "+${ally.num}" else "",
                        align = 0,
                        contentScale = if (award.showQuestion)
                            ContentScale.Fit
                        else
                            ContentScale.Crop,
                        vertical = Alignment.TopCenter,
                        clickables = clickables.copy(
                            frameDrawable = if (ally.isHero) R.drawable.item_frame_new else getLevelFrameById(ally.quality),
                            showEffect = AllyQualityRules.isEliteAlly(ally),
                            callback = {
                                val onClick = clickables.callback
                                if (onClick != null) {
                                    // Same rule as in merged mode: the caller's callback wins,
                                    // otherwise the ally detail opens on a peek copy.
                                    onClick()
                                } else {
                                    UiStateHolder.showAllyDetail(ally.copy(peek = true))
                                }
                            }
                        )
                    )
                    // Same corner star badge as in merged mode, sized from the caller's itemSize.
                    Box(
                        Modifier
                            .size(clickables.itemSize.itemSize / 2.4f)
                            .align(Alignment.TopEnd)
                            .graphicsLayer { },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(painterResource(ally.getLevelFrame()), null)
                        Text(
                            ally.star.toString(),
                            style = MaterialTheme.typography.h4,
                        )
                    }
                }
            }
        }
        // Coupon and currency tiles share one pattern. They appear only for a positive amount,
        // read "+amount", and on tap run the caller's callback or, when there is none, publish a
        // tips string. The elvis chooses that fallback once, when the copy is built.
        if (award.couponAlly > 0) {
            showSingleAwardItem(
                name = stringResource(R.string.ally_coupon),
                icon = R.drawable.coupon_ally_icon,
                text = "+${award.couponAlly}",
                clickables = clickables.copy(
                    callback = clickables.callback ?: {
                        // getWrapString resolves the tips text at tap time. The lambda runs
                        // outside composition, where stringResource cannot be called.
                        publishStatus(
                            GameApp.instance.getWrapString(
                                R.string.ally_coupon_tips
                            )
                        )
                    },
                    frameDrawable = getLevelFrameById(3)
                )
            )
        }
        // Hero coupons mirror ally coupons, with their own name, icon and tips.
        if (award.couponHero > 0) {
            showSingleAwardItem(
                name = stringResource(R.string.hero_coupon),
                icon = R.drawable.hero_coupon_icon,
                text = "+${award.couponHero}",
                clickables = clickables.copy(
                    callback = clickables.callback ?: {
                        publishStatus(
                            GameApp.instance.getWrapString(
                                R.string.hero_coupon_tips
                            )
                        )
                    },
                    frameDrawable = getLevelFrameById(3)
                )
            )
        }
        // Here callback is always the tips lambda. Unlike the neighbouring entries, a
        // caller-supplied callback does not replace it for this tile.
        if (award.realMoney > 0) {
            showSingleAwardItem(
                name = stringResource(R.string.real_money_title),
                icon = R.drawable.real_money_icon,
                text = "+${award.realMoney}",
                clickables = clickables.copy(
                    callback = {
                        publishStatus(
                            GameApp.instance.getWrapString(
                                R.string.real_money_tips
                            )
                        )
                    },
                    frameDrawable = getLevelFrameById(3)
                )
            )
        }
        // When extraKey is positive, the tile shows the base and bonus parts apart. key 10 with
        // extraKey 3 reads "+7(3)", and " 7(3)" under checkAffordable.
        if (award.key > 0) {
            if (award.extraKey > 0) {
                // This variant passes no enabled check, so the default { true } applies and the
                // shortage colour cannot appear for it.
                showSingleAwardItem(
                    name = stringResource(R.string.key_title),
                    icon = R.drawable.common_key,
                    text = "+${award.key - award.extraKey}(${award.extraKey})",
                    clickables = clickables.copy(
                        callback = clickables.callback ?: {
                            publishStatus(
                                GameApp.instance.getWrapString(
                                    R.string.key_tips
                                )
                            )
                        },
                        frameDrawable = getLevelFrameById(3)
                    )
                )
            } else {
                // enabled checks only whether this key amount alone can be afforded. Its result is
                // read only for the shortage colour, and only when checkAffordable is set.
                showSingleAwardItem(
                    name = stringResource(R.string.key_title),
                    icon = R.drawable.common_key,
                    text = "+${award.key}",
                    clickables = clickables.copy(
                        callback = clickables.callback ?: {
                            publishStatus(
                                GameApp.instance.getWrapString(
                                    R.string.key_tips
                                )
                            )
                        },
                        frameDrawable = getLevelFrameById(3)
                    ),
                    enabled = {
                        RewardManager.canAffordAward(
                            Award(
                                key = award.key
                            )
                        )
                    }
                )
            }
        }
        // Diamonds split the same way as keys: diamond 50 with extraDiamond 20 reads "+30(20)".
        if (award.diamond > 0) {
            if (award.extraDiamond > 0) {
                showSingleAwardItem(
                    name = stringResource(R.string.diamond_title),
                    icon = R.drawable.common_medal,
                    text = "+${award.diamond - award.extraDiamond}(${award.extraDiamond})",
                    clickables = clickables.copy(
                        callback = clickables.callback ?: {
                            publishStatus(
                                GameApp.instance.getWrapString(
                                    R.string.diamond_tips
                                )
                            )
                        },
                        frameDrawable = getLevelFrameById(3)
                    )
                )
            } else {
                // As with keys, only the plain variant checks affordability, using an Award that
                // holds just this diamond amount.
                showSingleAwardItem(
                    name = stringResource(R.string.diamond_title),
                    icon = R.drawable.common_medal,
                    text = "+${award.diamond}",
                    clickables = clickables.copy(
                        callback = clickables.callback ?: {
                            publishStatus(
                                GameApp.instance.getWrapString(
                                    R.string.diamond_tips
                                )
                            )
                        },
                        frameDrawable = getLevelFrameById(3)
                    ),
                    enabled = {
                        RewardManager.canAffordAward(
                            Award(
                                diamond = award.diamond
                            )
                        )
                    }
                )
            }
        }
        // PvP diamonds have no bonus split. The affordability check builds an Award with only
        // pvpDiamond set.
        if (award.pvpDiamond > 0) {
            showSingleAwardItem(
                name = stringResource(R.string.pvp_diamond),
                icon = R.drawable.pvp_diamond_icon,
                text = "+${award.pvpDiamond}",clickables = clickables.copy(
                    callback = clickables.callback ?: {
                        publishStatus(
                            GameApp.instance.getWrapString(
                                R.string.pvp_diamond_tips
                            )
                        )
                    },
                    frameDrawable = getLevelFrameById(3)
                ),
                enabled = {
                    RewardManager.canAffordAward(
                        Award(
                            pvpDiamond = award.pvpDiamond
                        )
                    )
                }
            )
        }
        // Unlike the currencies above, the score tile appears for any nonzero value, negatives
        // included. 12 reads "+12". -8 is printed as "-8", and because it holds a "-",
        // showInnerAwardItem leaves it without a "+".
        if(award.pvpScore!=0){
            showSingleAwardItem(
                name = stringResource(R.string.pvp_score),
                icon = R.drawable.pvp_score_icon,
                text = if(award.pvpScore>0)"+${award.pvpScore}" else "${award.pvpScore}",
                clickables = clickables.copy(
                    callback = clickables.callback ?: {
                        // Fallback tap text for the score when the caller gives no callback.
                        publishStatus(
                            GameApp.instance.getWrapString(
                                R.string.pvp_score_tips
                            )
                        )
                    },
                    frameDrawable = getLevelFrameById(3)
                ),
                enabled = {
                    RewardManager.canAffordAward(
                        Award(
                            pvpScore = award.pvpScore
                        )
                    )
                }
            )
        }
        // pvp2Score follows the pvpScore rules: nonzero values only, sign kept, and an
        // affordability check on an Award holding only this score.
        if(award.pvp2Score!=0){
            showSingleAwardItem(
                name = stringResource(R.string.pvp2_score),
                icon = R.drawable.pvp2_score_icon,
                text = if(award.pvp2Score>0)"+${award.pvp2Score}" else "${award.pvp2Score}",
                clickables = clickables.copy(
                    callback = clickables.callback ?: {
                        publishStatus(
                            GameApp.instance.getWrapString(
                                R.string.pvp2_score_tips
                            )
                        )
                    },
                    frameDrawable = getLevelFrameById(3)
                ),
                enabled = {
                    RewardManager.canAffordAward(
                        Award(
                            pvp2Score = award.pvp2Score
                        )
                    )
                }
            )
        }
        // Lottery and holiday money set no frameDrawable, so these tiles keep whatever frame the
        // caller's clickables already carries.
        if (award.lotteryMoney > 0) {
            showSingleAwardItem(
                name = stringResource(R.string.lottery_money),
                icon = R.drawable.lottery_money,
                text = "+${award.lotteryMoney}",
                clickables = clickables.copy(
                    callback = clickables.callback ?: {
                        publishStatus(
                            GameApp.instance.getWrapString(
                                R.string.lottery_money_tips
                            )
                        )
                    })
            )
        }
        // Same shape as lottery money, with the holiday name, icon and tips.
        if (award.holidayMoney > 0) {
            showSingleAwardItem(
                name = stringResource(R.string.holiday_money),
                icon = R.drawable.holiday_money,
                text = "+${award.holidayMoney}",
                clickables = clickables.copy(
                    callback = clickables.callback ?: {
                        publishStatus(
                            GameApp.instance.getWrapString(
                                R.string.holiday_money_tips
                            )
                        )
                    })
            )
        }
        // Shown only for a positive titleId, with no count text and no callback override. A tap
        // runs the caller's callback or, without one, publishes the title name.
        if (award.titleId > 0) {
            // first throws NoSuchElementException when no entry in titlePool has this id, so a
            // positive titleId must name an existing title.
            val title = SharedHolder.instance.core.titlePool.first { it.id == award.titleId }
            // The icon resource name is built from the id: titleId 12 looks up "title_12".
            showSingleAwardItem(
                name = title.name,
                icon = getDrawableIdByName("title_${award.titleId}"),
                text ="",
                clickables = clickables.copy(
                    frameDrawable = getLevelFrameById(3),
                )
            )
        }
        // The title level tile has no icon, so only the frame and text are drawn unless
        // replaceIcon is set. enabled compares against the next level. At current level 2, a
        // titleLevel of 3 passes (2 + 1 >= 3), while 4 fails and can show the shortage colour
        // under checkAffordable.
        if (award.titleLevel > 0) {
            showSingleAwardItem(
                name = stringResource(R.string.title_level),
                icon = null,
                text = stringResource(R.string.title_level) + award.titleLevel,
                clickables = clickables.copy(
                    frameDrawable = getLevelFrameById(3)
                ),
                enabled = {
                    PartyState.titleState.value.level + 1 >= award.titleLevel
                }
            )
        }
        // Heal amounts are percentages: allHeal 30 reads "+30%".
        if (award.allHeal > 0) {
            showSingleAwardItem(
                name = stringResource(R.string.heal_award),
                icon = R.drawable.heal_icon,
                text = "+${award.allHeal}%",
                clickables = clickables.copy(
                    frameDrawable = getLevelFrameById(3)
                )
            )
        }
        // battleHeal uses the same name and icon as allHeal, so an award with both shows two
        // alike-looking tiles with different amounts.
        if (award.battleHeal > 0) {
            showSingleAwardItem(
                name = stringResource(R.string.heal_award),
                icon = R.drawable.heal_icon,
                text = "+${award.battleHeal}%",
                clickables = clickables.copy(
                    frameDrawable = getLevelFrameById(3)
                )
            )
        }

        // resources is read by position. The index selects the name, element frame and
        // description, and zero entries are skipped. With showQuestion, every nonzero entry shows
        // the random_resource name and icon and "+?" instead of its type and amount.
        award.resources.forEachIndexed { index, i ->
            if (i != 0) {
                // A negative amount such as -3 first becomes "+-3". showInnerAwardItem then drops
                // the "+" because the text holds a "-", which leaves "-3". Under checkAffordable
                // it becomes " -3".
                showSingleAwardItem(
                    name = if (award.showQuestion)
                        stringResource(R.string.random_resource)
                    else
                        getResourceName(index),
                    icon = if (award.showQuestion)
                        R.drawable.random_resource
                    else
                        getElementFrame(index),
                    text = if (award.showQuestion)
                        "+?"
                    else
                        "+${i}",
                    clickables = clickables.copy(
                        frameDrawable = getLevelFrameById(3),
                        callback = {
                            val onClick = clickables.callback
                            if (onClick != null) {
                                onClick()
                            } else if (award.showQuestion) {
                                // For a hidden amount the tap shows only the random_resource text,
                                // so neither the type nor the amount is revealed.
                                publishStatus(GameApp.instance.getWrapString(R.string.random_resource))
                            } else {
                                // getResourceDesc takes the same index that chose the name and
                                // icon.
                                publishStatus(getResourceDesc(index))
                            }
                        }
                    ),
                    enabled = {
                        RewardManager.canAffordAward(
                            Award(resources = EMPTY_RESOURCES.toMutableList().apply {
                                // toMutableList gives a fresh list, so the shared EMPTY_RESOURCES
                                // is never written to. The checked award holds nothing but this
                                // position's amount in resources. index must lie
                                // within the size of EMPTY_RESOURCES.
                                this[index] = i
                            })
                        )
                    },
                )
            }
        }
        // The three pass experience fields (warPass, warPass2, warPass3) each get their own tile
        // with a distinct name, icon and tips, under the shared currency pattern.
        if (award.warPass > 0) {
            showSingleAwardItem(
                name = stringResource(R.string.war_pass_exp),
                icon = R.drawable.item_lorvidor_exp,
                text = "+${award.warPass}",
                clickables = clickables.copy(
                    callback = clickables.callback ?: {
                        publishStatus(
                            GameApp.instance.getWrapString(
                                R.string.war_pass_tips
                            )
                        )
                    },
                    frameDrawable = getLevelFrameById(3)
                )
            )
        }
        // Second pass experience field, shown the same way as warPass.
        if (award.warPass2 > 0) {
            showSingleAwardItem(
                name = stringResource(R.string.war_pass2_exp),
                icon = R.drawable.item_lorvidor2_exp,
                text = "+${award.warPass2}",
                clickables = clickables.copy(
                    callback = clickables.callback ?: {
                        publishStatus(
                            GameApp.instance.getWrapString(
                                R.string.war_pass2_tips
                            )
                        )
                    },
                    frameDrawable = getLevelFrameById(3)
                )
            )
        }
        // Third pass experience field, with the mini pass name, icon and tips.
        if (award.warPass3 > 0) {
            showSingleAwardItem(
                name = stringResource(R.string.mini_battle_pass_exp),
                icon = R.drawable.item_mini_lorvidor_exp,
                text = "+${award.warPass3}",
                clickables = clickables.copy(
                    callback = clickables.callback ?: {
                        publishStatus(
                            GameApp.instance.getWrapString(
                                R.string.mini_battle_pass_tips
                            )
                        )
                    },
                    frameDrawable = getLevelFrameById(3)
                )
            )
        }
        // Experience sets no frameDrawable, so it keeps the caller's frame while using the shared
        // tap fallback.
        if (award.exp > 0) {
            showSingleAwardItem(
                name = stringResource(R.string.exp),
                icon = R.drawable.icon_exp,
                text = "+${award.exp}",
                clickables = clickables.copy(
                    callback = clickables.callback ?: {
                        publishStatus(
                            GameApp.instance.getWrapString(
                                R.string.exp_tips
                            )
                        )
                    },
                )
            )
        }
        // Both property sets are drawn by extension composables that receive the caller's
        // clickables unchanged, and are skipped when empty.
        if (award.fenroDor.isNotEmpty()) {
            award.fenroDor.DropPropertyLine(clickables)
        }
        if (award.battleProperty.isNotEmpty) {
            award.battleProperty.DropBattlePropertyLine(clickables)
        }
        // For skills, a magic skill in a showQuestion award is masked with the random_skill name,
        // the random_magic icon and Fit scaling. Every other skill shows its real name and icon
        // with Crop.
        award.skills.forEach { skill ->
            LaunchedEffect(skill.mainId) {
                // One effect per skill, keyed on its mainId.
                skillTask(skill)
            }
            Box {
                // frameZIndex 999f raises the frame's draw order above its siblings inside the
                // button, so the frame lies over the skill picture.
                showSingleAwardItem(
                    name = if (award.showQuestion && skill.isMagic) stringResource(R.string.random_skill) else skill.name,
                    icon = if (award.showQuestion && skill.isMagic) R.drawable.random_magic else getDrawableIdByName(skill.icon),
                    text = when {
                        // Advancement buildings and battle-tree skills carry a sheet label as
                        // text, and other skills have none. For buildings, align carries
                        // skill.level, which reaches Stars only when showInnerAwardItem skips its
                        // in-frame text branch, that is when numInFrame is false.
                        skill.isAdvBuilding -> stringResource(R.string.skill_sheet3)
                        skill.isBattleTree -> stringResource(R.string.skill_sheet1)
                        else -> ""
                    },
                    clickables = clickables.copy(
                        frameDrawable = getFrameDrawable(),
                        frameZIndex = 999f,
                        callback = {
                            val onClick = clickables.callback
                            if (onClick != null) {
                                onClick()
                            } else if (award.showQuestion && skill.isMagic) {
                                // A tap on a masked magic skill repeats only the random_skill
                                // text.
                                publishStatus(GameApp.instance.getWrapString(R.string.random_skill))
                            } else {
                                // Setting selectedSkill in UiStateHolder requests the skill
                                // detail. The value is a copy with peek set to true.
                                UiStateHolder.selectedSkill.value = skill.copy(peek = true)
                            }
                        },),
                    align = if (skill.isAdvBuilding) skill.level else -1,
                    contentScale = if (award.showQuestion && skill.isMagic)
                        ContentScale.Fit
                    else
                        ContentScale.Crop
                )
                // Only magic skills get the corner badge, made of the frame for skill.quality()
                // with the skill level centred on it.
                if (skill.isMagic) {
                    Box(
                        Modifier
                            .size(clickables.itemSize.itemSize / 2.4f)
                            .align(Alignment.TopEnd)
                            .graphicsLayer { },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(painterResource(getLevelFrameById(skill.quality())), null)
                        Text(
                            skill.level.toString(),
                            style = MaterialTheme.typography.h4,
                        )
                    }
                }
            }
        }
        // Equipment tiles have empty text, so align, here the star value, is passed to Stars
        // whenever it is not -1.
        award.equips.forEach {
            showSingleAwardItem(
                name = it.name,
                icon = getDrawableIdByName(it.pic),
                clickables = clickables.copy(
                    frameDrawable = getLevelFrameById(it.quality),
                    callback = {
                        val onClick = clickables.callback
                        if (onClick != null) {
                            onClick()
                        } else {
                            // Without a caller callback, the equipment detail is requested through
                            // selectedEquipment, using a peek copy.
                            UiStateHolder.selectedEquipment.value = it.copy(peek = true)
                        }
                    },
                ),
                align = it.star,
                contentScale = if (award.showQuestion)
                    ContentScale.Fit
                else
                    ContentScale.Crop
            )
        }
        // Only the first upgradeAllies entry is shown. The effect stays keyed on the original's
        // mainId, while name, picture and frame come from the upgraded result.
        award.upgradeAllies.firstOrNull()?.let { origin ->
            LaunchedEffect(origin.mainId) {
                allyTaskThree(origin)
            }
            // upgrade() runs again on every recomposition of this branch, and its result is what
            // the tile and the detail view show.
            val ally = origin.upgrade()
            showSingleAwardItem(
                name = ally.getName(),
                icon = getDrawableIdByName(SharedHolder.instance.core.getRaceById(ally.id).pic),
                align = 0,
                clickables = clickables.copy(
                    frameDrawable = getLevelFrameById(ally.quality),
                    callback = {
                        val onClick = clickables.callback
                        if (onClick != null) {
                            onClick()
                        } else {
                            UiStateHolder.showAllyDetail(ally.copy(peek = true))
                        }
                    },
                ),
                contentScale = if (award.showQuestion)
                    ContentScale.Fit
                else
                    ContentScale.Crop,
                vertical = Alignment.TopCenter
            )
        }
        // Gained allies put the count into the name rather than the text: num 3 reads "Name+3",
        // and num 1 just "Name".
        award.allies.forEach { ally ->
            LaunchedEffect(ally.mainId) {
                // Effect keyed on each gained ally's mainId, started and cancelled with the tile.
                allyTaskFour(ally)
            }
            // The picture comes from the race looked up by ally id. The frame is item_frame_new
            // for heroes and the quality frame otherwise.
            val race = SharedHolder.instance.core.getRaceById(ally.id)
            Box {
                showSingleAwardItem(
                    name = if (ally.num == 1) ally.getName() else ally.getName() + "+" + ally.num,
                    icon = getDrawableIdByName(race.pic),
                    align = 0,
                    clickables = clickables.copy(
                        frameDrawable = if (ally.isHero) R.drawable.item_frame_new else getLevelFrameById(ally.quality),
                        callback = {
                            val onClick = clickables.callback
                            if (onClick != null) {
                                onClick()
                            } else {
                                UiStateHolder.showAllyDetail(ally.copy(peek = true))
                            }
                        },
                    ),
                    contentScale = if (award.showQuestion)
                        ContentScale.Fit
                    else
                        ContentScale.Crop,
                    vertical = Alignment.TopCenter
                )
                // Same corner star badge as the outAllies tiles.
                Box(
                    Modifier
                        .size(clickables.itemSize.itemSize / 2.4f)
                        .align(Alignment.TopEnd)
                        .graphicsLayer { },
                    contentAlignment = Alignment.Center
                ) {
                    Image(painterResource(ally.getLevelFrame()), null)
                    Text(
                        ally.star.toString(),
                        style = MaterialTheme.typography.h4,
                    )
                }
            }
        }
        // Each lost ally is one tile reading "-1", whatever its num. The text holds no "+", so it
        // stays "-1" in every mode. These tiles get no star badge.
        award.loseAllies.forEach { ally ->
            showSingleAwardItem(
                name = ally.getName(),
                icon = getDrawableIdByName(SharedHolder.instance.core.getRaceById(ally.id).pic),
                text = "-1",
                align = 0,
                clickables = clickables.copy(
                    frameDrawable = getLevelFrameById(ally.quality),
                    callback = {
                        val onClick = clickables.callback
                        if (onClick != null) {
                            onClick()
                        } else {
                            UiStateHolder.showAllyDetail(ally.copy(peek = true))
                        }
                    },
                ),
                contentScale = if (award.showQuestion)
                    ContentScale.Fit
                else
                    ContentScale.Crop,
                vertical = Alignment.TopCenter
            )
        }

        // Unlock ids are matched against unlockPool. An id with no match draws nothing and instead
        // launches skippedAwardLogTask keyed on that id, which runs again only if the id or
        // composition changes.
        award.unlockList.forEach { unlockId ->
            val unlock = SharedHolder.instance.core.unlockPool.firstOrNull { unlockId == it.id }
            if (unlock == null) {
                LaunchedEffect(unlockId) {
                    skippedAwardLogTask(unlockId, award)
                }
            } else {
                // A tap on an unlock tile always publishes the unlock name. Unlike most tiles
                // here, it does not use a caller callback.
                showSingleAwardItem(
                    name = unlock.name,
                    icon = getDrawableIdByName(unlock.icon),
                    contentScale = ContentScale.Crop,
                    clickables = clickables.copy(
                        frameDrawable = getLevelFrameById(3),
                        callback = {
                            publishStatus(unlock.name)
                        },
                    ),
                )
            }
        }
        // Electric is the last tile in the row and follows the common currency pattern with its
        // own tips.
        if (award.electric > 0) {
            showSingleAwardItem(
                name = stringResource(R.string.electric_title),
                icon = R.drawable.common_charge,
                text = "+${award.electric}",
                clickables = clickables.copy(
                    callback = clickables.callback ?: {
                        publishStatus(
                            GameApp.instance.getWrapString(
                                R.string.electric_tips
                            )
                        )
                    },
                    frameDrawable = getLevelFrameById(3)
                )
            )
        }
    }
}

//默认配置
val defaultStyle = AwardUIParam()

/**
 * 奖励图标按钮，以及其下方的名称或数量
 */
@Composable
fun showInnerAwardItem(
    name: String,
    icon: Int?,
    text: String = "",
    align: Int = -1,
    contentScale: ContentScale = ContentScale.Fit,
    vertical: Alignment = Alignment.Center,
    clickables: AwardUIParam = defaultStyle,
    enabled: () -> Boolean = { true },
) {
    // Rewrites the count text before display. With checkAffordable every "+" becomes a space ("+5"
    // gives " 5"). Otherwise a "+" is dropped only when the text also holds a "-". Text with no
    // "-" ("+5", or "+7(3)") is left as it is.
    val realText = if (clickables.checkAffordable) text.replace("+", " ") else if (text.contains("-")) text.replace("+", "") else text
    // A tap runs the entry's callback, and publishes name as a status only when
    // clickables.callback is null. Entries that left callback unset therefore fall back to showing
    // their own name.
    EffectButton(onClick = {
        clickables.callback?.invoke() ?: publishStatus(name)
    }) {
        // solidFrameDrawable wins over frameDrawable and is drawn even when noFrameForItem is set.
        // frameDrawable is drawn only when noFrameForItem is false.
        clickables.solidFrameDrawable?.let {
            Image(
                painterResource(it),
                null,
                Modifier
                    .size(clickables.itemSize.frameSize)
                    .zIndex(clickables.frameZIndex),
                contentScale = ContentScale.FillBounds
            )
        } ?: clickables.frameDrawable?.let {
            if (!clickables.noFrameForItem) {
                Image(
                    painterResource(it),
                    null,
                    Modifier
                        .size(clickables.itemSize.frameSize)
                        .zIndex(clickables.frameZIndex),
                    contentScale = ContentScale.FillBounds
                )
            }
        }
        // replaceIcon wins over icon. With both null no icon image is drawn.
        clickables.replaceIcon?.let {
            Image(
                painterResource(it),
                name,
                Modifier
                    .size(clickables.itemSize.itemSize)
                    .clip(RoundedCornerShape(AppDimens.cornerSize)),
                alignment = vertical,
                contentScale = contentScale
            )
        } ?: icon?.let {
            Image(
                painterResource(it),
                name,
                Modifier
                    .size(clickables.itemSize.itemSize)
                    .clip(RoundedCornerShape(AppDimens.cornerSize)),
                alignment = vertical,
                contentScale = contentScale
            )
        }
        // Count text goes inside the frame only when numInFrame is set and the text is non-empty.
        // showNum then decides whether MaskView draws it. Once this branch is taken, align is
        // ignored even if showNum is false, so in-frame text and stars are never drawn together.
        if (realText.isNotEmpty() && clickables.numInFrame) {
            if (clickables.showNum) {
                MaskView(Modifier.align(Alignment.BottomCenter), realText, clickables.itemSize)
            }
        } else if (align != -1) {
            // Stars sit at the bottom centre, raised by cornerSize, at a quarter of itemSize: 15
            // dp for a 60 dp item.
            Stars(
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = AppDimens.cornerSize),
                align,
                clickables.itemSize.itemSize / 4
            )
        }
        // The effect animates a float from 1 to rewardItemPrefix.count over 3800 ms, linearly,
        // jumping back to 1 each cycle. The rounded value picks the frame. With count 20, the
        // value at 1900 ms is 10.5, which rounds to 11 and loads the drawable named by the prefix
        // followed by 11.
        if (clickables.showEffect) {
            val index by rememberInfiniteTransition(label = "").animateFloat(
                initialValue = 1f,
                targetValue = PrefixKeys.rewardItemPrefix.count.toFloat(),
                animationSpec = infiniteRepeatable(
                    tween(3800, easing = LinearEasing),
                    RepeatMode.Restart
                ),
                label = ""
            )
            if (index.roundToInt() <= PrefixKeys.rewardItemPrefix.count) {
                // The effect image is frame-sized, scaled 1.8 times and shifted, so it spreads
                // past the frame instead of being held to the tile.
                Image(
                    painterResource(getDrawableIdByName(PrefixKeys.rewardItemPrefix.gif + index.roundToInt())),
                    null,
                    Modifier
                        .size(clickables.itemSize.frameSize)
                        .scale(1.8f)
                        .graphicsLayer {
                            translationX = AppDimens.itemSpacing.toPx()
                            // The negative translationY moves the image up, because screen y grows
                            // downwards. Together with the positive x shift, this moves the effect
                            // toward the top-right.
                            translationY = -AppDimens.itemSpacing.toPx()
                        }
                )
            }
        }
    }
    // The spacer separates the button from the name area. In a Column it adds vertical space; in a
    // Row it is a zero-width child with that height.
    Spacer(Modifier.height(AppDimens.itemSpacing))
    // Name area: an optional background image with one text centred over it.
    Box(contentAlignment = Alignment.Center) {
        clickables.textFrameDrawable?.let {
            Image(
                painterResource(it),
                null,
                Modifier
                    .fillMaxWidth()
                    .scale(1.8f)
                    .graphicsLayer {
                        // The name background is shifted by textFrameDrawableYPadding and stretched 1.3
                        // times vertically on top of the 1.8 scale.
                        translationY = clickables.textFrameDrawableYPadding.toPx()
                        scaleY = 1.3f
                    },
                contentScale = ContentScale.FillWidth
            )
        }
        if (clickables.showName) {
            // replaceText replaces everything. Otherwise, when the count is not inside the frame,
            // it is appended to the name, so "Key" with "+5" shows "Key+5".
            val showText = clickables.replaceText ?: if (!clickables.numInFrame) name + realText else name
            // Line limits and wrapping come from clickables, and the text style from getTextStyle
            // for the item's size, so names match the tile scale.
            Text(
                showText,
                color = clickables.textColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Visible,
                softWrap = clickables.softWrap,
                maxLines = clickables.maxLine,
                minLines = clickables.minLine,
                style = clickables.itemSize.getTextStyle()
            )
        } else if (!clickables.numInFrame && clickables.showNum) {
            // The shortage colour is used only with checkAffordable and when enabled() returns
            // false. Every other case uses textColor.
            Text(
                realText,
                color = if (clickables.checkAffordable && !enabled()) ColorPalette.shortageColor else clickables.textColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Visible,
                softWrap = clickables.softWrap,
                maxLines = clickables.maxLine,
                minLines = clickables.minLine,
                style = clickables.itemSize.getTextStyle()
            )
        }
    }
}

/**
 * 按配置竖排或横排显示的奖励item
 */
@Composable
fun showSingleAwardItem(
    name: String,
    icon: Int?,
    text: String = "",
    align: Int = -1,
    contentScale: ContentScale = ContentScale.Fit,
    vertical: Alignment = Alignment.Center,
    clickables: AwardUIParam = defaultStyle,
    enabled: () -> Boolean = { true },
) {
    // showColumn stacks icon and label, with the column width fixed at frameSize plus itemSpacing
    // so the label is held to roughly the frame's width. Otherwise a Row puts them side by side,
    // padded horizontally by itemSpacing.
    if (clickables.showColumn)
        Column(
            Modifier
                .width(clickables.itemSize.frameSize + AppDimens.itemSpacing)
                .padding(vertical = AppDimens.cornerSize),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both layouts pass every argument on unchanged; only the container differs.
            showInnerAwardItem(name, icon, text, align, contentScale, vertical, clickables, enabled)
        }
    else
        Row(
            Modifier.padding(horizontal = AppDimens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            showInnerAwardItem(name, icon, text, align, contentScale, vertical, clickables, enabled)
        }
}
