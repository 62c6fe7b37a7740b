/*
 * Draws the daily boss screen with Jetpack Compose, taking all of its data from EvlaViaManager,
 * SharedHolder and QuestManager. Today's boss, its race, the challenge limit, the eligible allies
 * and the forbidden list are each computed once per composition with remember and then stay fixed.
 * The challenge count and today's damage are read through .value on every recomposition. Red dots
 * are recomputed from the quest lists on each pass. Tasks of type WORLD_BOSS_CHALLENGE light the
 * chest, all other evlaViaTasks light the local rank button, and crossEvlaViaTasks light the cross
 * rank button.
 */
package evlavia.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus

import app.battle.SharedHolder
import app.codec.getDrawableIdByName
import app.navigation.NavRoutes.navigateTo
import app.quest.QuestManager
import app.quest.QuestType
import app.state2.UiStateHolder
import app.theme.colorSlot03
import app.theme.dimen16
import app.theme.dimen16Alt2
import app.theme.dimen200
import app.theme.dimen6
import app.theme.dimen8
import app.evlavia.EvlaViaManager
import screen.ally.SingleAllyView
import screen.common.GameBackground
import screen.common.ItemSize
import ui.button.ButtonSize
import ui.button.EffectButton
import ui.button.GameButton

/**
 * World Boss main screen - 世界BOSS主界面。
 * Displays boss portrait, allowed types, forbidden allies,
 * challenge button, awards, ranks, etc.
 */
@Composable
fun EvlaViaScreen() {
    // Keyed on Unit, so the daily reset runs once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        EvlaViaManager.resetDailyIfNeeded()
    }

    // These three remember calls have no keys, so their values are computed on first composition
    // and not refreshed while the screen stays shown. boss may be null and is checked before its
    // fields are used, while race is used without any check.
    val boss = remember { EvlaViaManager.getTodayBoss() }
    val race = remember { EvlaViaManager.getBossRace() }
    val maxChallenge = remember { EvlaViaManager.getMaxChallengeNum() }
    // These two values are read through .value during composition, so they are fetched again on
    // every recomposition instead of being cached like the values above.
    val challengeNum = EvlaViaManager.getChallengeNum().value
    val damageToday = EvlaViaManager.getDamageToday().value

    val title = stringResource(R.string.world_boss)
    val backgroundColor = colorSlot03

    GameBackground(
        imageRes = R.drawable.bg_force4,
        title = title,
        tint = backgroundColor,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(dimen16Alt2),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(dimen8),
        ) {
            // Center: Boss portrait area
            Box(
                modifier = Modifier.height(dimen200).fillMaxWidth(),
            ) {
                // Boss role frame background
                EffectButton(
                    onClick = {
                        // Show boss detail when clicked
                        UiStateHolder.showAllyDetail(SharedHolder.instance.core.getAllyById(race.id).copy(peek = true))
                    },
                    modifier = Modifier
                        .fillMaxSize()
                        .paint(
                            painterResource(R.drawable.world_boss_role_frame),
                            contentScale = ContentScale.FillHeight,
                        ),
                ) {
                    // Boss portrait
                    Image(
                        painter = painterResource(getDrawableIdByName(race.pic)),
                        contentDescription = "World Boss",
                        modifier = Modifier.fillMaxHeight(),
                    )
                }

                // Top-right: Chest and award icons
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(dimen16Alt2),
                ) {
                    // Tapping sets the shared UiStateHolder.expanded flag to true; this screen
                    // only writes that flag and never reads or resets it.
                    Column(
                        modifier = Modifier.clickable {
                            // Show chest/awards popup
                            UiStateHolder.expanded.value = true
                        },
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top,
                    ) {
                        Image(
                            painter = painterResource(R.drawable.world_boss_chest),
                            contentDescription = null,
                            modifier = Modifier.size(48.dp),
                        )
                        Text(
                            text = stringResource(R.string.world_boss_participation_awards),
                            color = Color.White,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.h4,
                        )
                    }

                    // Red dot if there are uncollected awards
                    val hasUnclaimedAwards = QuestManager.evlaViaTasks.any {
                        // The chest dot counts only tasks whose type equals WORLD_BOSS_CHALLENGE
                        // and that are completed but not yet opened. The local rank dot below uses
                        // the same test with != on the type, so each unopened completed task
                        // lights exactly one of the two dots.
                        it.type == QuestType.WORLD_BOSS_CHALLENGE.id && QuestManager.isTaskCompleted(it) && !it.opened
                    }
                    if (hasUnclaimedAwards) {
                        Image(
                            painter = painterResource(R.drawable.red_icon),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .size(dimen16),
                        )
                    }
                }
            }

            // Boss title/name
            Text(
                text = race.name,
                color = Color.Red,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h1,
            )

            Spacer(Modifier.height(dimen8))

            // Challenge count and damage display
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                // Challenge count
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {
                    Text(
                        text = stringResource(R.string.world_boss_challenge_count),
                        style = MaterialTheme.typography.h3,
                    )
                    // The count turns red once the limit is reached or passed, for example 3/3 or
                    // 4/3, and stays green below it, for example 2/3.
                    val countColor = if (challengeNum >= maxChallenge) Color.Red else Color.Green
                    Text(
                        text = "$challengeNum/$maxChallenge",
                        color = countColor,
                        style = MaterialTheme.typography.h2,
                    )
                }
                // Damage today
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {
                    Text(
                        text = stringResource(R.string.world_boss_damage_today),
                        style = MaterialTheme.typography.h3,
                    )
                    Text(
                        text = "$damageToday",
                        color = Color.Cyan,
                        style = MaterialTheme.typography.h2,
                    )
                }
            }

            Spacer(Modifier.height(dimen8))

            // Allowed types display
            if (boss != null && boss.type.isNotEmpty()) {
                Text(
                    text = stringResource(R.string.world_boss_allowed_types, boss.desc),
                    color = Color.Yellow,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h4,
                )
                Spacer(Modifier.height(dimen6))

                // List eligible allies (non-hero, star 1, matching the boss type), best quality first
                val eligibleAllies = remember {
                    val allyPool = SharedHolder.instance.core.allyPool
                    allyPool
                        .filter { !it.isHero && it.star == 1 }
                        .filter { with(EvlaViaManager) { boss.matchesBossType(it) } }
                        .sortedByDescending { it.quality }
                }
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(dimen8),
                ) {
                    // Each cell shows a copy with peek set to true, so the pool entry itself is
                    // not changed.
                    items(eligibleAllies) { ally ->
                        SingleAllyView(
                            ally = ally.copy(peek = true),
                            showStar = true,
                            nameColor = Color.White,
                            size = screen.common.ButtonSize.Medium,
                        )
                    }
                }
            }

            // Forbidden allies
            val forbiddenIds = remember { EvlaViaManager.loadIdList() }

            // Forbidden allies display
            if (forbiddenIds.isNotEmpty()) {
                Spacer(Modifier.height(dimen6))
                Text(
                    text = stringResource(R.string.world_boss_forbidden_allies),
                    color = Color.Red,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h4,
                )

                // List forbidden allies
                val forbiddenAllies = remember {
                    // mapNotNull drops every id whose lookup throws, so this list can be shorter
                    // than forbiddenIds. It can even be empty while the forbidden header above is
                    // still shown.
                    forbiddenIds.mapNotNull { raceId ->
                        try {
                            // The ally id is derived from the race id by this arithmetic; for
                            // example, race 37 gives 37 * 100 + 1 = 3701.
                            val allyId = raceId * 100 + 1
                            SharedHolder.instance.core.getAllyById(allyId)
                        } catch (e: Exception) {
                            // Any exception from the lookup is swallowed, and that id is simply
                            // left out of the row.
                            null
                        }
                    }
                }
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(dimen8),
                ) {
                    items(forbiddenAllies) { ally ->
                        SingleAllyView(
                            ally = ally.copy(peek = true),
                            showStar = true,
                            nameColor = Color.Red,
                            size = screen.common.ButtonSize.Medium,
                        )
                    }
                }
            }

            // The weighted spacer takes up all leftover height in the Column, which pushes the
            // challenge button and the rank buttons to the bottom of the screen.
            Spacer(Modifier.weight(1f))

            // Challenge button
            val canChallenge = EvlaViaManager.canChallenge()
            // enabled uses canChallenge as read during composition. The click handler checks again
            // at click time, so a stale value cannot start a challenge, and a failed check shows
            // the no-challenge-left status instead.
            GameButton(
                text = stringResource(R.string.world_boss_challenge),
                size = ButtonSize.Big,
                enabled = canChallenge,
                onClick = {
                    if (EvlaViaManager.canChallenge()) {
                        EvlaViaManager.challenge()
                    } else {
                        publishStatus(GameApp.instance.getWrapString(R.string.world_boss_no_challenge_left))
                    }
                },
            )

            // Bottom row buttons
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                // Local rank button with red dot
                Box(modifier = Modifier) {
                    GameButton(
                        text = stringResource(R.string.world_boss_local_rank),
                        size = ButtonSize.Big,
                        onClick = {
                            navigateTo("world_boss_local_rank_screen")
                        },
                    )
                    // Computed on every recomposition. It is the complement of the chest check by
                    // quest type, taken over the same evlaViaTasks list.
                    val hasUnclaimedLocalAwards = QuestManager.evlaViaTasks.any {
                        it.type != QuestType.WORLD_BOSS_CHALLENGE.id && QuestManager.isTaskCompleted(it) && !it.opened
                    }
                    if (hasUnclaimedLocalAwards) {
                        Image(
                            painter = painterResource(R.drawable.red_icon),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(dimen6)
                                .size(dimen16),
                        )
                    }
                }
                // Cross rank button (only after battle cycle ends)
                if (EvlaViaManager.isBattleCycleEnded()) {
                    val hasUnclaimedCrossAwards = QuestManager.crossEvlaViaTasks.any {
                        // Unlike the local check, this one ignores quest type and counts every
                        // completed but unopened task in crossEvlaViaTasks.
                        QuestManager.isTaskCompleted(it) && !it.opened
                    }
                    Box(modifier = Modifier) {
                        GameButton(
                            text = stringResource(R.string.world_boss_cross_rank),
                            size = ButtonSize.Big,
                            onClick = {
                                navigateTo("world_boss_cross_rank_screen")
                            },
                        )
                        if (hasUnclaimedCrossAwards) {
                            Image(
                                painter = painterResource(R.drawable.red_icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(dimen6)
                                    .size(dimen16),
                            )
                        }
                    }
                }
            }
        }
    }
}
