/*
 * Builds the PvP entry screen: a top data row over a column of four map items for shop, entrance,
 * quest and rank, each given a label, an icon, a red lambda and a click callback. The red lambdas
 * read PvpManager2 state whenever they are invoked, while the callbacks navigate through NavRoutes
 * by string route name. Entrance, rank and quest clicks first check TimeUtils.isNearMidnight
 * against server time and publish the arena time tip instead of navigating when it holds. The
 * entryScreenContent lambda runs Content inside the PvpEntryScreenContent scope so a BoxScope
 * caller can draw it.
 */
package pvp.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.codec.TimeUtils
import app.navigation.NavRoutes
import app.theme.AppDimens
import app.theme.ColorPalette
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import pvp.PvpManager2

/**
 * Composable content of the PvP entry screen (PvpEntryScreen.kt).
 */
object PvpEntryComposables {

    /**
     * Keeps the click handlers and red predicates private, so only Content can wire them to the
     * map items.
     */
    object PvpEntryScreenContent {

        /**
         * Each item has weight 1f, so the column height left after its vertical padding is split
         * evenly among the four; with 800 units left, each item gets 200. Alignment alternates
         * End, Start, End, Start down the column, and each item's horizontal padding pushes it
         * away from the side it is aligned to.
         */
        @Composable
        fun BoxScope.Content() {
            // Top data row
            PvpTopDataRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppDimens.dimen6)
                    .background(ColorPalette.colorSlot09)
            )
            // Main content area
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = AppDimens.dimen12,
                        vertical = AppDimens.dimen100Alt2
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Shop button
                SingleMapItem(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.End)
                        .padding(end = AppDimens.dimen222),
                    name = stringResource(AppResources.string.pvp_shop),
                    icon = AppResources.drawable.pvp_shop_icon,
                    red = { isShopEnabled() },
                    callback = { onShopClick() },
                )
                // Entrance button
                SingleMapItem(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.Start)
                        .padding(start = AppDimens.dimen222),
                    name = stringResource(AppResources.string.pvp),
                    icon = AppResources.drawable.pvp_entrance_icon,
                    red = { isEntranceEnabled() },
                    callback = { onEntranceClick() },
                )
                // Quest button
                SingleMapItem(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.End)
                        .padding(end = AppDimens.dimen0),
                    name = stringResource(AppResources.string.pvp_quest),
                    icon = AppResources.drawable.pvp_quest_icon,
                    red = { isQuestEnabled() },
                    callback = { onQuestClick() },
                )
                // Rank button
                SingleMapItem(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.Start)
                        .padding(start = AppDimens.dimen3),
                    name = stringResource(AppResources.string.pvp_rank),
                    icon = AppResources.drawable.pvp_rank_icon,
                    red = { isRankEnabled() },
                    callback = { onRankClick() }
                )
            }
        }

        /**
         * Unlike the other three handlers, this one has no time check, so it opens "pvp_sell" at
         * any hour.
         */
        private fun onShopClick() {
            NavRoutes.navigateTo("pvp_sell")
        }

        /**
         * True only when PvpManager2 reports a PvP ticket.
         */
        private fun isShopEnabled(): Boolean {
            return PvpManager2.hasPvpTicket()
        }

        private fun onRankClick() {
            // The midnight check is given the server clock from TimeUtils.getServerTimeMillis, not
            // a local clock reading.
            if (TimeUtils.isNearMidnight(TimeUtils.getServerTimeMillis())) {
                publishStatus(GameApp.instance.getWrapString(AppResources.string.arena_time_tips))
            } else {
                NavRoutes.navigateTo("pvp_rank")
            }
        }

        /**
         * Returns a constant false, so the rank item's red lambda never yields true.
         */
        private fun isRankEnabled(): Boolean {
            return false
        }

        /**
         * Uses the same midnight gate as onRankClick, but the success branch here also resets
         * shared state before navigating.
         */
        private fun onEntranceClick() {
            if (TimeUtils.isNearMidnight(TimeUtils.getServerTimeMillis())) {
                publishStatus(GameApp.instance.getWrapString(AppResources.string.arena_time_tips))
            } else {
                // topEntries is emptied before the route change, on every successful entry.
                topEntries.value = emptyList()
                NavRoutes.navigateTo("pvp_choose_enemy")
            }
        }

        /**
         * True while PvpManager2 reports battle chances left.
         */
        private fun isEntranceEnabled(): Boolean {
            return PvpManager2.hasBattleChances()
        }

        private fun onQuestClick() {
            // When isTimeValid is false, the click does nothing at all: it shows no status message
            // and does not navigate.
            if (TimeUtils.isTimeValid()) {
                if (TimeUtils.isNearMidnight(TimeUtils.getServerTimeMillis())) {
                    publishStatus(GameApp.instance.getWrapString(AppResources.string.arena_time_tips))
                } else {
                    NavRoutes.navigateTo("pvp_quest")
                }
            }
        }

        /**
         * True when PvpManager2 reports an unclaimed quest.
         */
        private fun isQuestEnabled(): Boolean {
            return PvpManager2.hasUnclaimedQuest()
        }
    }

    // Content lambda of the entry screen
    val entryScreenContent: @Composable BoxScope.() -> Unit = {
        with(PvpEntryScreenContent) { Content() }
    }
}
