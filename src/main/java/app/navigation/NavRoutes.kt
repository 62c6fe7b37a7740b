/*
 * Defines the string routes for the game's screens and the one path by which code moves between
 * them. Public helpers funnel into navigateTo, which refuses to move and posts a status message
 * when the time check fails or no user id is set, then hands off to the NavHostController
 * extension navigateOrPopTo. That extension records the route, then on the main thread either
 * returns to an existing back-stack entry or pushes a new one. Sell pages are addressed as
 * "sell/<tab>" but share one destination pattern, so any route starting with "sell/" is normalized
 * to that pattern before a pop.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.codec.SystemHelper
import app.codec.TimeUtils
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import report.EventTracker
import ui.dialog.CommonAlert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 导航路由常量及导航辅助函数
 */
object NavRoutes {

    // ========== PVP 系统 ==========
    const val pvpRoute = "pvp"
    const val pvp2Route = "pvp2"
    const val pvpQuestRoute = "pvp_quest"
    const val pvp2QuestRoute = "pvp2_quest"
    const val pvpSellRoute = "pvp_sell"
    const val pvpRankRoute = "pvp_rank"
    const val pvp2RankRoute = "pvp2_rank"
    const val pvpChooseEnemyRoute = "pvp_choose_enemy"
    const val pvp2ChooseEnemyRoute = "pvp2_choose_enemy"
    const val pvpBattleRoute = "pvp_battle"
    const val pvp2BattleRoute = "pvp2_battle"
    const val lotteryScreen1Route = "lottery_screen1"
    const val lotteryScreen2Route = "lottery_screen2"
    const val towerScreenRoute = "tower_screen"
    const val towerBattleScreenRoute = "tower_battle_screen"
    const val evlaViaScreenRoute = "world_boss_screen"
    const val evlaViaBattleScreenRoute = "world_boss_battle_screen"
    const val evlaViaLocalRankScreenRoute = "world_boss_local_rank_screen"
    const val evlaViaCrossRankScreenRoute = "world_boss_cross_rank_screen"
    const val debugGameRoute = "debug_game"
    const val debugBattleRoute = "debug_battle"
    const val softGuideDebugRoute = "soft_guide_debug"
    const val eventSelectRoute = "event_select"
    const val eventDetailRoute = "event_detail"

    // ========== Sell 子系统（标准路由 + 子路径映射） ==========
    /** Sell 子路由前缀，用于路由判断 */
    const val sellPrefix = "sell/"
    /** Sell 子路由的标准入口路由，用于导航栈 pop 操作 */
    const val sellInitTabRoute = "sell/{initTabIndex}"

    const val holidayRoute = "holiday"
    const val dungeonAllRoute = "dungeon_all"
    const val activityAllRoute = "activity_all"
    const val melmeZoRoute = "monthly_draw"
    const val mailsRoute = "mails"
    const val feedbackRoute = "feedback"
    /**
     * Same text as the argument placeholder inside sellInitTabRoute.
     */
    const val initTabIndexRoute = "initTabIndex"
    const val loginRoute = "login"
    const val moreRoute = "more"
    const val createGameRoute = "create_game"
    const val outHeroRoute = "out_hero"
    const val outAllyRoute = "out_ally"
    const val talentRoute = "talent"
    // ========== 主导航路由 ==========
    const val sellRoute = "sell"

    /**
     * Holds only the bare "sell" route; tabbed routes such as "sell/1" are not in it.
     */
    private val sellRouteList = listOf(sellRoute)

    fun getSellRouteList(): List<String> = sellRouteList

    const val questRoute = "quest"
    const val signRoute = "sign"
    const val lorviDorRoute = "battle_pass"
    const val lorviDor2Route = "battle_pass2"
    const val newTaskRoute = "new_task"
    const val sevenDayRoute = "seven_day"
    const val vipRoute = "vip"
    const val drawRoute = "draw"
    const val rankRoute = "rank"
    const val endingRoute = "ending"
    const val skillIllustrationRoute = "skill_illustration"
    const val advancedTutorRoute = "advanced_tutor"

    /**
     * 同 [normalizeRoute]
     */
    fun resolveRoute(route: String): String = normalizeRoute(route)

    /**
     * 规范化路由：将 Sell 子路由（sell/...）映射到标准入口路由
     */
    fun normalizeRoute(route: String): String {
        // Only routes with a slash are mapped. "sell/3" becomes "sell/{initTabIndex}", while a bare
        // "sell" is returned unchanged.
        if (route.startsWith(sellPrefix)) {
            return sellInitTabRoute
        }
        return route
    }

    /**
     * 统一导航入口
     * - 校验时间有效性
     * - 校验用户状态
     * - 使用统一的 navigateOrPopTo 实现
     */
    fun navigateTo(route: String) {
        // The time check comes before the user id check, so when both fail only the time message
        // is published.
        if (!TimeUtils.isTimeValid()) {
            publishStatus(
                GameApp.instance.getWrapString(R.string.time_error_tips)
            )
            return
        }

        if (GameApp.instance.currentUserId.isNullOrEmpty()) {
            publishStatus(
                GameApp.instance.getWrapString(R.string.userid_error_tips)
            )
            return
        }

        // With no controller available the call does nothing and publishes no message.
        GameApp.instance.getNavController()?.navigateOrPopTo(route)
    }

    // ========== 快捷导航 ==========

    fun navigateToQuest() = navigateTo(questRoute)

    /**
     * 快捷导航到 Sell 指定 Tab
     *
     * @param tabIndex Tab 索引，默认 0
     */
    fun navigateToSell(tabIndex: Int = 0) {
        // 先 pop 掉 sell 入口路由
        popBackStackTo(sellInitTabRoute)
        // 再导航到目标子页面
        navigateTo("$sellPrefix$tabIndex")
        // These resets run at once, even when navigateTo refused to move and before the launched
        // navigation has run.
        UiStateHolder.hoveredAlly.value = null
        UiStateHolder.clearSelection()
    }

    /**
     * 检查当前路由
     */
    fun isCurrentRoute(route: String): Boolean {
        // Compares against the destination's route pattern, so on a Sell page this matches
        // sellInitTabRoute and not "sell/2".
        return GameApp.instance.getNavController()?.currentDestination?.route == route
    }

    /**
     * 弹出到指定路由（连同该路由一起 pop）
     */
    fun popBackStackTo(route: String) {
        // Runs synchronously, unlike the pop inside navigateOrPopTo. navigateToSell relies on
        // that: for navigateToSell(2) the old "sell/{initTabIndex}" entry is already gone when the
        // coroutine runs, so "sell/2" is pushed fresh instead of returning to the old entry with
        // its old tab.
        GameApp.instance.getNavController()?.popBackStack(normalizeRoute(route), inclusive = true, saveState = false)
    }

    fun popToRouteAsync(route: String) {
        // It does not normalize and is posted to the main thread, so it expects a pattern as
        // stored on the back stack, such as currentDestination.route.
        GameApp.globalScope.launch(Dispatchers.Main) {
            GameApp.instance.getNavController()?.popBackStack(
                route, inclusive = true, saveState = false
            )
        }
    }

    /**
     * 统一处理返回键逻辑
     * - 根页面（login）：显示退出提示弹窗
     * - 非根页面：连同当前页面一起弹出，回到上一页
     */
    fun handleBackPress()  {
        val navController = GameApp.instance.getNavController()
        // With no controller or no current destination the back press is ignored.
        val currentRoute = navController?.currentDestination?.route ?: return

        when (currentRoute) {
            loginRoute -> {
                // Setting dialogState shows the quit prompt; nothing is popped, and the app only
                // exits if the user confirms.
                UiStateHolder.dialogState.value = CommonAlert(
                    content = GameApp.instance.getWrapString(R.string.quit_game_toast),
                    onConfirm = { confirmQuit() }
                )
            }
            else -> {
                // 弹出当前页面（inclusive），回到返回栈中的上一页
                popToRouteAsync(currentRoute)
            }
        }
    }

    /**
     * 确认退出游戏
     * - 用 runWhenAppReady 包裹 quitApp()
     */
    private fun confirmQuit() {
        GameApp.instance.runWhenAppReady {
            quitApp()
        }
    }

    /**
     * 退出应用（委托给 SystemHelper）
     */
    private fun quitApp() {
        SystemHelper.exitApp()
    }
}

/**
 * 统一导航到指定路由（由 NavController 的扩展函数执行）
 * - 如果路由在返回栈中，popBackStack 到该路由
 * - 如果路由不在返回栈中，navigate 新路由
 * - pop 时先将 Sell 子路由规范化为入口路由
 */
fun NavHostController.navigateOrPopTo(route: String) {
    // 追踪页面访问事件
    EventTracker.trackRoute(route)
    // Callers that reach this directly still get the time check, but not navigateTo's user id
    // check, and the message shown is a different string. The route is tracked before this check,
    // so refused moves are recorded too.
    if (!TimeUtils.isTimeValid()) {
        publishStatus(GameApp.instance.getWrapString(R.string.login_status_error_tips))
        return
    }
    // Because the work is launched, the back stack has not changed yet when this function returns.
    GameApp.globalScope.launch(Dispatchers.Main) {
        // This pops back to the normalized route and keeps it on the stack. If that route is not
        // on the stack, it navigates to the raw route instead. For example, "sell/2" pops to
        // the "sell/{initTabIndex}" entry if one exists, and otherwise navigates to "sell/2".
        if (!popBackStack(route = NavRoutes.resolveRoute(route), inclusive = false, saveState = false)) {
            navigate(route)
        }
    }
}
