/*
 * Sets up the game's single-activity Compose shell: screen routes, the back-button policy, the
 * global dialog layer, the guide overlay, the snackbar and a navigation listener. Routes are plain
 * strings registered in buildNavGraph and compared by RegisterBackCallback, so the two sets of
 * strings must agree. The back callback reads SharedHolder battle flags and PanelState. It then
 * either hands the press to NavRoutes or writes a CommonAlert into UiStateHolder.dialogState,
 * which RegisterDialogs renders through CommonAlertDialog. Confirming that alert runs one of the
 * private quit helpers. Each dialog in RegisterDialogs is given its own UiStateHolder state, so
 * other code opens a dialog by writing that state.
 */
package com.pelsalio.chuanqirensheng.application

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import ad.AdBlockDialog
import app.award.ui.showAwardDialog
import app.battle.SharedHolder
import app.battle2.GameLoseDialog
import app.battle2.StatisticDialog
import app.battle2.GameWinDialog
import lorvidor.ui.LorviDorDialog
import lorvidor.ui.WarPass2UnlockDialog
import lorvidor.ui.WarPassUnlockDialog
import buff.dialog.showBuffDetail
import saver.ui.UseCloudSaverDialog
import app.codec.SystemHelper
import app.continuegame.SaveManager
import app.coroutines.GuideMask
import app.debug.DebugAdvSkillDialog
import app.debug.DebugBattleScreen
import app.debug.DebugBootScreen
import app.debug.SoftGuideDebugScreen
import activity.model.ActivityAllScreen
import app.debug.DebugSkillDialog
import app.ending2.EndingDetailDialog
import app.ending2.EndingScreen
import app.ending2.EndingDialog
import app.init.CrashReportStartupTask
import app.init.FlagCheckInit
import app.init.FlagNullCheckRetryTask
import app.init.FlagNullCheckTask
import app.init.RootCheckInit
import app.agreement.PermissionAlertDialog
import app.agreement.PrivacyAlertDialog
import app.agreement.showLoginResultDialog
import app.navigation.NavRoutes
import app.overlay.OverlayDialog
import app.panel.PanelState
import app.pay.ErrorOrderDialog
import app.pay.PayBlockDialog
import app.popup.PopupDialog
import app.review.ui.GameReviewDialog
import app.role.ui.GameMasterDialog
import app.role.ui.showDialog as showLevelResultDialog
import app.role.ui.LevelUpDialog
import app.role.ui.RoleDetailDialog
import app.save.PrefsStore
import app.ads.SceneRouter
import sell.ui.SellPoolDialogContent
import app.state2.UiStateHolder
import app.tower.TowerBattleManager
import tutor.TutorDialog
import app.ui.equip.showEquipDetail
import app.ui.resource.MoneyTransferDialog
import app.evlavia.EvlaViaManager
import evlavia.ui.EvlaViaParticipationGetAwardDialog
import evlavia.ui.AwardDialog
import evlavia.ui.GetAwardDialog
import evlavia.ui.EvlaViaCrossRankAwardDialog
import evlavia.ui.EvlaViaCrossRankGetAwardDialog
import app.share.ShareCodeDialog
import app.setting.SettingDialog
import ui.dialog.EditUserInfoDialog
import com.pelsalio.chuanqirensheng.R
import dialog.InfoDialog
import event.EventManager
import event.isFullPlay
import feature.draw.ui.DrawResultDialog
import feature.quest.ui.NewQuestAwardDialog
import feature.vip.ui.VipDialog
import gift.ui.GiftDetailDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import melmezo.ui.PoolDialog
import melmezo.ui.MelmeZoResultDialog
import melmezo.ui.MonthlyMiniLorviDorUnlockDialog
import pvp.PvpManager
import pvp.PvpManager2
import screen.ally.AllyDetailDialog
import screen.ally.AllyDialog
import screen.ally.AllyStarUpDialog
import screen.ally.SelectAllyToBattleDialog
import screen.ally.SelectAllyToGameDialog
import screen.common.GameSnackBar
import screen.event.EventDetailDialog
import screen.event.EventFailDialog
import screen.event.showEventPassDialog
import screen.event.FatalEnemyDialog
import screen.skill.GameSkillDialog
import screen.skill.SkillDetailDialog
import screen.skill.SkillLevelInfoDialog
import talent.ui.showTalentDetailDialog
import ui.dialog.CommonAlert
import ui.dialog.CommonBlockDialog
import ui.dialog.CommonResult
import ui.dialog.CommonAlertDialog
import ui.dialog.Pvp2RankAwardDialog
import ui.dialog.PvpRankAwardDialog
import screen.login.LoginScreen
import screen.login.CreateGameScreen
import app.talent.screen.talentScreen
import feature.sign.ui.SignScreen
import sell.ui.SellAllScreen
import feature.quest.ui.QuestAllScreen
import app.rank.RankScreenContent
import more.MoreScreen
import screen.event.EventSelectScreen
import screen.event.EventDetailScreen
import feature.vip.ui.VipScreen
import feature.draw.ui.DrawScreen
import feature.quest.ui.NewQuestScreen
import R.IllustrationScreen
import fortune.OutAllyScreen
import fortune.OutHeroScreen
import tutor.AdvancedTutorScreen
import mail.MailsScreen
import pvp.ui.PvpEntryScreen
import pvp.ui.Pvp2EntryScreen
import pvp.ui.PvpChooseEnemyScreen
import pvp.ui.Pvp2ChooseEnemyScreen
import pvp.ui.PvpSellScreen
import pvp.ui.PvpRankScreen
import pvp.ui.Pvp2RankScreen
import pvp.ui.Screen as PvpQuestScreen
import pvp.ui.Pvp2QuestScreen
import pvp.ui.PvpBattleScreen
import pvp.ui.Pvp2BattleScreen
import lorvidor.ui.LorviDorScreen
import lorvidor.ui.LorviDor2Screen
import com.pelsalio.chuanqirensheng.feature.newTask.ui.NewTaskAllScreen
import feature.lottery.ui.ExpensiveLotteryScreen
import feature.lottery.ui.CheapLotteryScreen
import melmezo.ui.MelmeZoAllScreen
import holiday.ui.HolidayAllScreen
import feature.tower.ui.TowerBattleScreen
import feature.tower.ui.TowerAllScreen
import feature.tower.ui.DungeonAllScreen
import evlavia.ui.EvlaViaScreen
import evlavia.ui.EvlaViaBattleScreen
import evlavia.ui.EvlaViaLocalRankScreen
import evlavia.ui.EvlaViaCrossRankScreen
import feedback.FeedBackScreen

const val DEBUG_ROUTE = "debug_route"

@Composable
fun RegisterSnackBar(padding: PaddingValues) {
    GameSnackBar(padding)
}

@Composable
fun RegisterBackCallback(onBackPressedDispatcher: OnBackPressedDispatcher) {
    // Keyed on Unit, so the callback is added once when this composable enters composition.
    // Passing the activity as lifecycle owner to addCallback ties the callback to that activity's
    // lifecycle.
    LaunchedEffect(Unit) {
        onBackPressedDispatcher.addCallback(GameApp.instance.activity) {
            val activity = GameApp.instance

            // Branches are tested top to bottom and only the first match acts. A visible guide
            // panel blocks back entirely and only posts a status message. The specific battle
            // routes come before the generic battleRunning check, so PvP, world-boss and trio
            // tower battles get their own quit handlers.
            if (!PanelState.isHidden()) {
                publishStatus(activity.getWrapString(R.string.guide_block_quit))
            } else if (NavRoutes.isCurrentRoute("pvp_battle")) {
                UiStateHolder.dialogState.value = CommonAlert(
                    title = activity.getWrapString(R.string.quit_pvp_title),
                    content = activity.getWrapString(R.string.quit_pvp_content),
                    onConfirm = {
                        quitPvpBattle()
                    }
                )
            } else if (NavRoutes.isCurrentRoute("pvp2_battle")) {
                UiStateHolder.dialogState.value = CommonAlert(
                    title = activity.getWrapString(R.string.quit_pvp_title),
                    content = activity.getWrapString(R.string.quit_pvp_content),
                    onConfirm = {
                        quitPvp2Battle()
                    }
                )
            } else if (NavRoutes.isCurrentRoute("world_boss_battle_screen") && SharedHolder.instance.battleRunning.value) {
                UiStateHolder.dialogState.value = CommonAlert(
                    title = activity.getWrapString(R.string.quit_world_boss_title),
                    content = activity.getWrapString(R.string.quit_world_boss_content),
                    onConfirm = {
                        quitEvlaViaBattle()
                    }
                )
            } else if (SharedHolder.instance.gameMode.value.isTrioMode() && NavRoutes.isCurrentRoute("tower_battle_screen")) {
                UiStateHolder.dialogState.value = CommonAlert(
                    title = activity.getWrapString(R.string.quit_battle_title),
                    content = activity.getWrapString(R.string.quit_battle_content),
                    onConfirm = {
                        quitTowerBattle()
                    }
                )
            } else if (SharedHolder.instance.battleRunning.value && !NavRoutes.isCurrentRoute("debug_battle")) {
                UiStateHolder.dialogState.value = CommonAlert(
                    title = activity.getWrapString(R.string.quit_battle_title),
                    content = activity.getWrapString(R.string.quit_battle_content),
                    onConfirm = {
                        quitBattle()
                    }
                )
            } else if (NavRoutes.isCurrentRoute("event_detail")) {
                UiStateHolder.dialogState.value = CommonAlert(
                    title = activity.getWrapString(R.string.quit_event_title),
                    content = activity.getWrapString(R.string.quit_event_content),
                    onConfirm = {
                        quitEventDetail()
                    }
                )
            } else if (NavRoutes.isCurrentRoute("event_select")) {
                // Leaving event selection ends the run, so the player chooses between a temporary
                // save and quitting without one.
                showQuitLifeDialog()
            } else {
                // With no guide panel, battle or event screen to handle, ordinary back navigation
                // is left to NavRoutes.
                NavRoutes.handleBackPress()
            }
        }
    }
}

/**
 * Builds a two-way alert: confirm keeps a save through saveAndQuitLife, and cancel drops the run
 * through quitLifeWithoutSave. Both paths clear inGame and end on the login route. This function
 * only sets dialogState, and the alert is rendered by CommonAlertDialog in RegisterDialogs.
 */
fun showQuitLifeDialog() {
    val activity = GameApp.instance
    UiStateHolder.dialogState.value = CommonAlert(
        title = activity.getWrapString(R.string.quit_life_title),
        content = activity.getWrapString(R.string.quit_life_content),
        cancelText = activity.getWrapString(R.string.quit_life_title),
        confirmText = activity.getWrapString(R.string.temp_save),
        onConfirm = {
            saveAndQuitLife()
        },
        onCancel = {
            quitLifeWithoutSave()
        }
    )
}

/**
 * Keeps the run as a temporary save (continue game), then leaves for login.
 */
private fun saveAndQuitLife() {
    // toList hands SaveManager a separate list, so later changes to EventManager.selectedEvents do
    // not change the list passed in.
    SaveManager.saveGame(EventManager.selectedEvents.toList())
    SharedHolder.instance.inGame.value = false
    NavRoutes.navigateTo("login")
}

private fun quitLifeWithoutSave() {
    // Same exit as saveAndQuitLife but without a SaveManager call.
    SharedHolder.instance.inGame.value = false
    NavRoutes.navigateTo("login")
}

/**
 * The battle is stopped before battleRunning is cleared, then reported as lost with an empty first
 * list and only the non-null entries of SharedHolder.instance.roles.
 */
private fun quitPvpBattle() {
    SharedHolder.instance.battleHolder.value.terminate()
    SharedHolder.instance.battleRunning.value = false
    val roles = SharedHolder.instance.roles.values.filterNotNull()
    PvpManager2.onBattleLost(emptyList(), roles)
}

/**
 * Does nothing when no event is current. The second argument is true only when the event is
 * neither main line nor full play. For example, isMainLine 0 and not full play gives true, while
 * isMainLine 1 gives false.
 */
private fun quitEventDetail() {
    EventManager.currentEvent.value?.let { event ->
        EventManager.showEventByType(
            event,
            !(event.isMainLine == 1 || event.isFullPlay())
        )
    }
}

/**
 * Follows the same order as quitPvpBattle: terminate the battle, clear battleRunning, then report
 * a loss with an empty first list and the non-null roles. Here the loss goes to
 * PvpManager.onBattleLose.
 */
private fun quitPvp2Battle() {
    SharedHolder.instance.battleHolder.value.terminate()
    SharedHolder.instance.battleRunning.value = false
    val roles = SharedHolder.instance.roles.values.filterNotNull()
    PvpManager.onBattleLose(emptyList(), roles)
}

/**
 * World-boss form of the same sequence, reporting the loss to EvlaViaManager.onBattleFailed.
 */
private fun quitEvlaViaBattle() {
    SharedHolder.instance.battleHolder.value.terminate()
    SharedHolder.instance.battleRunning.value = false
    val roles = SharedHolder.instance.roles.values.filterNotNull()
    EvlaViaManager.onBattleFailed(emptyList(), roles)
}

/**
 * After TowerBattleManager.closeBattle, this helper navigates to tower_screen. It is the only
 * battle-quit helper here that changes route itself.
 */
private fun quitTowerBattle() {
    SharedHolder.instance.battleHolder.value.terminate()
    SharedHolder.instance.battleRunning.value = false
    val roles = SharedHolder.instance.roles.values.filterNotNull()
    TowerBattleManager.closeBattle(emptyList(), roles)
    NavRoutes.navigateTo("tower_screen")
}

private fun quitBattle() {
    // battleRunning is read before it is cleared below, so skipKeepFight reflects the state at the
    // moment the player confirmed. Reading it after the reset would always give false.
    val isSelectEndEvent = SharedHolder.instance.battleRunning.value
    SharedHolder.instance.battleHolder.value.terminate()
    SharedHolder.instance.battleRunning.value = false
    // The current event is restarted as lost through EventManager.startEvent, and this helper does
    // not navigate.
    EventManager.startEvent(EventManager.currentEvent.value, won = false, skipKeepFight = isSelectEndEvent)
}

@Composable
fun RegisterDialogs() {
    ErrorOrderDialog(UiStateHolder.billingOrderShow)

    GiftDetailDialog(UiStateHolder.gift)

    VipDialog(UiStateHolder.selectedVip)

    LorviDorDialog(UiStateHolder.lorviDor)

    WarPassUnlockDialog.showUnlockDialog(UiStateHolder.selecting)

    WarPass2UnlockDialog(UiStateHolder.autoBattleState)

    MonthlyMiniLorviDorUnlockDialog(UiStateHolder.locked)

    PoolDialog(UiStateHolder.award)

    SellPoolDialogContent(UiStateHolder.sellPoolAward)

    NewQuestAwardDialog(UiStateHolder.selectedIndex)

    RoleDetailDialog(UiStateHolder.role)

    SkillDetailDialog(UiStateHolder.selectedSkill)

    showEquipDetail(UiStateHolder.selectedEquipment)

    AllyDetailDialog(UiStateHolder.selectedAlly)

    // Outside a run the star-up dialog is keyed by hoveredAlly. The in-run call below uses
    // dragAlly, so the two calls never share one state.
    AllyStarUpDialog(UiStateHolder.hoveredAlly)

    // In a run, AllyDetailDialog opens the star-up through dragAlly (the former AllyStarUpDialog.2.kt).
    AllyStarUpDialog(UiStateHolder.dragAlly, inGame = true)

    showTalentDetailDialog(UiStateHolder.showTalentDetail)

    GameWinDialog(UiStateHolder.roles)

    GameLoseDialog(UiStateHolder.recommendedRoles)

    AdBlockDialog(UiStateHolder.onDismiss)

    StatisticDialog(UiStateHolder.showStatistic)

    TutorDialog(UiStateHolder.showHelp)

    CommonResult.show(UiStateHolder.isAutoRestEnabled)

    PvpRankAwardDialog.showDialog(UiStateHolder.showPvpRankAwards)

    Pvp2RankAwardDialog.showDialog(UiStateHolder.showPvp2RankAwards)

    AwardDialog(UiStateHolder.autoSave)

    GetAwardDialog(UiStateHolder.stale)

    EvlaViaParticipationGetAwardDialog(UiStateHolder.expanded)

    EvlaViaCrossRankAwardDialog(UiStateHolder.active)

    EvlaViaCrossRankGetAwardDialog(UiStateHolder.highlighted)

    showBuffDetail(UiStateHolder.buffPair)

    InfoDialog(UiStateHolder.showBattleReport)

    LevelUpDialog(UiStateHolder.titleSelect)

    showLevelResultDialog(UiStateHolder.rewardAward)

    SelectAllyToGameDialog.show(UiStateHolder.online)

    SelectAllyToBattleDialog(UiStateHolder.selectAllyData)

    PopupDialog(UiStateHolder.showPopupDialog)

    OverlayDialog(UiStateHolder.showOverlayDialog)

    AllyDialog.AllyDialogContent(UiStateHolder.online2)

    GameSkillDialog.ShowSkillDialog(UiStateHolder.muted)

    GameMasterDialog(UiStateHolder.queueIndex)
    showEventPassDialog(UiStateHolder.featuredEvent)

    EventFailDialog(UiStateHolder.dailyEvent)

    EventDetailDialog(UiStateHolder.selectedEvent)

    FatalEnemyDialog(UiStateHolder.specialEvent)

    EndingDetailDialog(UiStateHolder.selectedEnding)

    EndingDialog(UiStateHolder.completedOrder)

    SkillLevelInfoDialog(UiStateHolder.secondarySkill)

    PayBlockDialog(UiStateHolder.payBlockText)

    GameReviewDialog(UiStateHolder.showReviewDialog)

    CommonBlockDialog(UiStateHolder.message)

    DebugSkillDialog(UiStateHolder.onSkillAction)

    DebugAdvSkillDialog(UiStateHolder.onSecondarySkillAction)

    EditUserInfoDialog(UiStateHolder.editing)

    ShareCodeDialog(UiStateHolder.showShareCodeDialog)

    SettingDialog(UiStateHolder.showSettings)

    // Renders dialogState, the alert that the back callback and showQuitLifeDialog write.
    CommonAlertDialog(UiStateHolder.dialogState)

    // Takes no argument, so whatever it shows comes from state it reads on its own.
    showLoginResultDialog()

    MoneyTransferDialog(UiStateHolder.tracking)

    showAwardDialog(UiStateHolder.bonusAward)

    DrawResultDialog(UiStateHolder.extraAward)

    MelmeZoResultDialog(UiStateHolder.luckyAward)

    UseCloudSaverDialog(UiStateHolder.taskState)

    // Accepting the first dialog opens the second one; accepting the second initialises the SDK.
    PrivacyAlertDialog(
        UiStateHolder.showPrivacyDialog,
        ::onDismissPrompt,
        ::onAcceptClicked
    )

    // Its state is the one onAcceptClicked sets to true, which is how this prompt follows the
    // privacy prompt. Agreeing here runs onAgreeClicked.
    PermissionAlertDialog(
        UiStateHolder.showAgreementDialogs,
        ::onAgreeClicked
    )
}

/**
 * Clears the ag preference and starts the SDK with the activity. It then waits 1.5 seconds on the
 * app-wide scope and runs the five startup tasks in a fixed order. globalScope is not tied to this
 * composition, so the tasks still run after the dialog is gone.
 */
private fun onAgreeClicked() {
    PrefsStore.putBoolean("ag", false)
    val activity = GameApp.instance
    activity.initSdk(activity.activity)
    GameApp.globalScope.launch {
        delay(1500)
        CrashReportStartupTask().initialize(GameApp.instance)
        FlagCheckInit().initialize(GameApp.instance)
        FlagNullCheckRetryTask().initialize(GameApp.instance)
        RootCheckInit().initialize(GameApp.instance)
        FlagNullCheckTask().initialize(GameApp.instance)
    }
}

/**
 * Declining the privacy prompt exits the app, so the app never continues past it without
 * acceptance.
 */
private fun onDismissPrompt() {
    SystemHelper.exitApp()
}

private fun onAcceptClicked() {
    // Clears the af preference and opens the permission prompt.
    PrefsStore.putBoolean("af", false)
    UiStateHolder.showAgreementDialogs.value = true
}

@Composable
fun RegisterFullScreenEffect(padding: PaddingValues) {
    // GuideMask sits in a full-size box with the same padding as the screens, aligned top-start,
    // so it covers the content area.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding),
        contentAlignment = Alignment.TopStart
    ) {
        GuideMask()
    }
}

@Composable
fun RegisterRouter(navController: NavHostController) {
    // Runs once per entry into composition. It hands the controller to GameApp, then adds a
    // listener that ignores its controller, destination and arguments. On every destination change
    // the listener waits 100 ms on the global scope and then calls SceneRouter.routeToScreen,
    // outside the listener callback.
    LaunchedEffect(Unit) {
        GameApp.instance.setNavController(navController)
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            GameApp.globalScope.launch {
                delay(100)
                SceneRouter.routeToScreen()
            }
        }
    }
}

@Composable
fun RegisterScreens(
    navController: NavHostController,
    padding: PaddingValues,
    startDestination: String = "login"
) {
    // startDestination defaults to login. A caller passing another route must use one registered
    // in buildNavGraph.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = Modifier.padding(padding)
    ) {
        buildNavGraph()
    }
}

/**
 * These route strings are the same literals that RegisterBackCallback, quitTowerBattle and the
 * life-quit helpers compare against or navigate to. Renaming one without the others makes back
 * handling fall through to a different branch or breaks navigation.
 */
private fun NavGraphBuilder.buildNavGraph() {
    composable("login") { LoginScreen() }
    composable("create_game") { CreateGameScreen() }
    composable("out_hero") { OutHeroScreen() }
    composable("out_ally") { OutAllyScreen() }
    composable("talent") { talentScreen() }
    composable("sign") { SignScreen() }
    // initTabIndex is read from the path, and a missing or non-numeric value falls back to tab 0.
    // For example, sell/2 opens tab 2 and sell/x opens tab 0.
    composable("sell/{initTabIndex}") { SellAllScreen(it.arguments?.getString("initTabIndex")?.toIntOrNull() ?: 0) }
    composable("quest") { QuestAllScreen() }
    composable("rank") { RankScreenContent() }
    composable("more") { MoreScreen() }
    composable("event_select") { EventSelectScreen() }
    composable("event_detail") { EventDetailScreen() }
    composable("vip") { VipScreen() }
    composable("draw") { DrawScreen() }
    composable("new_task") { NewQuestScreen() }
    composable("ending") { EndingScreen() }
    composable("skill_illustration") { IllustrationScreen() }
    composable("advanced_tutor") { AdvancedTutorScreen() }
    composable("mails") { MailsScreen() }
    composable("pvp") { PvpEntryScreen() }
    composable("pvp2") { Pvp2EntryScreen() }
    composable("pvp_sell") { PvpSellScreen() }
    composable("pvp_choose_enemy") { PvpChooseEnemyScreen() }
    composable("pvp2_choose_enemy") { Pvp2ChooseEnemyScreen() }
    composable("pvp_rank") { PvpRankScreen() }
    composable("pvp2_rank") { Pvp2RankScreen() }
    composable("pvp_quest") { PvpQuestScreen() }
    composable("pvp2_quest") { Pvp2QuestScreen() }
    composable("pvp_battle") { PvpBattleScreen() }
    composable("pvp2_battle") { Pvp2BattleScreen() }
    composable("battle_pass") { LorviDorScreen() }
    composable("battle_pass2") { LorviDor2Screen() }
    composable("seven_day") { NewTaskAllScreen() }
    composable("lottery_screen1") { CheapLotteryScreen() }
    composable("lottery_screen2") { ExpensiveLotteryScreen() }
    composable("holiday") { HolidayAllScreen() }
    composable("monthly_draw") { MelmeZoAllScreen() }
    composable("tower_battle_screen") { TowerBattleScreen() }
    composable("tower_screen") { TowerAllScreen() }
    composable("world_boss_screen") { EvlaViaScreen() }
    composable("world_boss_battle_screen") { EvlaViaBattleScreen() }
    composable("world_boss_local_rank_screen") { EvlaViaLocalRankScreen() }
    composable("world_boss_cross_rank_screen") { EvlaViaCrossRankScreen() }
    composable("activity_all") { ActivityAllScreen() }
    composable("feedback") { FeedBackScreen() }
    composable("dungeon_all") { DungeonAllScreen() }
    // The debug screens are registered unconditionally. debug_battle is the route the back
    // callback exempts from the quit-battle prompt.
    composable("debug_game") { DebugBootScreen() }
    composable("debug_battle") { DebugBattleScreen() }
    composable("soft_guide_debug") { SoftGuideDebugScreen() }
}
