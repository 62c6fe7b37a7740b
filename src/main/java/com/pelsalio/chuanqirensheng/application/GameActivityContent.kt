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
import app.battle2.GameStatisticDialog
import app.battle2.GameWinDialog
import lorvidor.ui.LorviDorDialog
import lorvidor.ui.WarPass2UnlockDialog
import lorvidor.ui.WarPassUnlockDialog
import buff.dialog.BuffDetailDialog
import app.zenvadex.UseCloudSaverDialog
import app.codec.SystemHelper
import app.continuegame.SaveManager
import app.coroutines.GuideMask
import app.debug.DebugAdvSkillDialog
import app.debug.DebugSkillDialog
import app.ending2.EndingDetailDialog
import app.ending2.EndingDialog
import app.init.CrashReportStartupTask
import app.init.FlagCheckInit
import app.init.FlagNullCheckRetryTask
import app.init.FlagNullCheckTask
import app.init.RootCheckInit
import app.agreement.PermissionAlertDialog
import app.agreement.PrivacyAlertDialog
import app.login.showLoginResultDialog
import app.navigation.NavRoutes
import app.overlay.OverlayDialog
import app.panel.PanelState
import app.pay.ErrorOrderDialog
import app.pay.payBlockDialog
import app.popup.PopupDialog
import app.review.ui.ReviewDialog
import app.role.RoleHolder
import app.role.ui.GameMasterDialog
import app.role.ui.LevelResultDialog
import app.role.ui.LevelUpDialog
import app.role.ui.RoleDetailDialog
import app.save.PrefsStore
import app.ads.SceneRouter
import app.sell.SellPoolDialogContent
import app.session.SessionManager
import app.state2.UiStateHolder
import app.tower.TowerBattleManager
import app.tutor.TutorDialogContent
import app.ui.equip.showEquipDetail
import app.ui.resource.MoneyTransferDialog
import app.evlavia.EvlaViaManager
import evlavia.ui.EvlaViaParticipationGetAwardDialog
import evlavia.ui.EvlaViaRankAwardView
import evlavia.ui.EvlaViaRankGetAwardDialog
import app.evlavia.ui.evlaViaCrossRankAwardDialog
import app.evlavia.ui.evlaViaCrossRankGetAwardDialog
import com.pelsalio.chuanqirensheng.R
import dialog.InfoDialog
import event.EventManager
import event.EventUtils
import feature.draw.ui.DrawResultDialog
import feature.quest.ui.NewQuestAwardDialog
import feature.vip.ui.VipDialog
import gift.ui.GiftDetailDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import melmezo.ui.MelmeZoPoolDialog
import melmezo.ui.MelmeZoResultDialog
import melmezo.ui.MonthlyMiniLorviDorUnlockDialog
import pvp.PvpManager
import pvp.PvpManager2
import screen.ally.AllyDetailDialog
import screen.ally.AllyDialog
import screen.ally.AllyStarUpDialog
import screen.ally.SelectAllyToBattleDialog
import screen.ally.SelectAllyToGameDialog
import screen.ally.allyStarUpDialog
import screen.common.GameSnackBar
import screen.event.EventDetailDialog
import screen.event.EventFailDialog
import screen.event.EventPassDialog
import screen.event.FatalEnemyDialog
import screen.skill.GameSkillDialog
import screen.skill.SkillDetailDialog
import screen.skill.SkillLevelInfoDialog
import talent.ui.TalentDetailDialog
import ui.dialog.CommonAlert
import ui.dialog.CommonBlockDialog
import ui.dialog.CommonResult
import ui.dialog.GameAlertDialog
import ui.dialog.Pvp2RankAwardDialog
import ui.dialog.PvpRankAwardDialog

const val DEBUG_ROUTE = "debug_route"

@Composable
fun RegisterSnackBar(padding: PaddingValues) {
    GameSnackBar(padding)
}

@Composable
fun RegisterBackCallback(onBackPressedDispatcher: OnBackPressedDispatcher) {
    // Branch order is the priority order, and the first match wins. An open panel blocks all
    // quitting, and the tower check sits before the generic battleRunning check so a trio-mode
    // tower battle never reaches quitBattle.
    LaunchedEffect(Unit) {
        // Tied to the activity lifecycle rather than the composition, so the callback stays
        // registered while the activity lives.
        onBackPressedDispatcher.addCallback(GameApp.instance.activity) {
            val activity = GameApp.instance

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
            } else if (NavRoutes.isCurrentRoute("world_boss_battle_screen") && SharedHolder.battleRunning.value) {
                UiStateHolder.dialogState.value = CommonAlert(
                    title = activity.getWrapString(R.string.quit_world_boss_title),
                    content = activity.getWrapString(R.string.quit_world_boss_content),
                    onConfirm = {
                        quitEvlaViaBattle()
                    }
                )
            } else if (SharedHolder.gameMode.value.isTrioMode() && NavRoutes.isCurrentRoute("tower_battle_screen")) {
                UiStateHolder.dialogState.value = CommonAlert(
                    title = activity.getWrapString(R.string.quit_battle_title),
                    content = activity.getWrapString(R.string.quit_battle_content),
                    onConfirm = {
                        quitTowerBattle()
                    }
                )
            } else if (SharedHolder.battleRunning.value && !NavRoutes.isCurrentRoute("debug_battle")) {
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
                // On event_select, Back never navigates directly; it always goes through the
                // save-or-quit prompt.
                showQuitLifeDialog()
            } else {
                // Only reached when none of the checks above matched.
                NavRoutes.handleBackPress()
            }
        }
    }
}

/**
 * The buttons are swapped against their usual meaning. Confirm stores a temporary save, while
 * cancel, labelled with the quit title, drops the run without saving.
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
 * SessionManager.close always runs, but this function only leaves for login when createSave
 * returned null; with a non-null save it does not navigate.
 */
private fun saveAndQuitLife() {
    val save = SaveManager.createSave(RoleHolder.currentRole.value, EventManager.progress.current, false)
    SaveManager.saveGame(save)
    // saveGame has already been handed the save at this point, even when it is null.
    if (save == null) {
        SharedHolder.inGame.value = false
        NavRoutes.navigateTo("login")
    }
    SessionManager.close()
}

private fun quitLifeWithoutSave() {
    SharedHolder.inGame.value = false
    NavRoutes.navigateTo("login")
}

/**
 * The battle is stopped before battleRunning is cleared, then reported as lost with an empty first
 * list and only the non-null entries of SharedHolder.roles.
 */
private fun quitPvpBattle() {
    SharedHolder.battleHolder.value.terminate()
    SharedHolder.battleRunning.value = false
    val roles = SharedHolder.roles.values.filterNotNull()
    PvpManager2.onBattleLost(emptyList(), roles)
}

private fun quitEventDetail() {
    EventManager.currentEvent.value?.let { event ->
        EventManager.showEventByType(
            event,
            !(event.isMainLine() == 1 || EventUtils.isFullPlay(event))
        )
    }
}

private fun quitPvp2Battle() {
    SharedHolder.battleHolder.value.terminate()
    SharedHolder.battleRunning.value = false
    val roles = SharedHolder.roles.values.filterNotNull()
    PvpManager.onBattleLose(emptyList(), roles)
}

private fun quitEvlaViaBattle() {
    SharedHolder.battleHolder.value.terminate()
    SharedHolder.battleRunning.value = false
    val roles = SharedHolder.roles.values.filterNotNull()
    EvlaViaManager.onBattleFailed(emptyList(), roles)
}

/**
 * Unlike the other quit paths, this one also navigates, back to tower_screen, after closing the
 * battle.
 */
private fun quitTowerBattle() {
    SharedHolder.battleHolder.value.terminate()
    SharedHolder.battleRunning.value = false
    val roles = SharedHolder.roles.values.filterNotNull()
    TowerBattleManager.closeBattle(emptyList(), roles)
    NavRoutes.navigateTo("tower_screen")
}

private fun quitBattle() {
    // Read battleRunning before it is cleared two lines below; moving this after the reset would
    // always pass false as isSelectEndEvent.
    val isSelectEndEvent = SharedHolder.battleRunning.value
    SharedHolder.battleHolder.value.terminate()
    SharedHolder.battleRunning.value = false
    EventManager.startEvent(EventManager.currentEvent.value, isAutoEvent = false, isGuide = true, isSelectEndEvent = isSelectEndEvent)
}

@Composable
fun RegisterDialogs() {
    ErrorOrderDialog(UiStateHolder.isTextInputMode)

    GiftDetailDialog.showGiftDetail(UiStateHolder.selectingRole)

    VipDialog.showVipDialog(UiStateHolder.helpPanelBounds)

    LorviDorDialog(UiStateHolder.isTouchActive)

    WarPassUnlockDialog.showUnlockDialog(UiStateHolder.awardRoll)

    WarPass2UnlockDialog.UnlockDialog(UiStateHolder.isFastForward)

    MonthlyMiniLorviDorUnlockDialog(UiStateHolder.currentMapId)

    MelmeZoPoolDialog.PoolDialog(UiStateHolder.command)

    SellPoolDialogContent(UiStateHolder.autoPlaySpeedMultiplier)

    NewQuestAwardDialog(UiStateHolder.isArmyMaxCapacity)

    RoleDetailDialog(UiStateHolder.showAwardTips)

    SkillDetailDialog(UiStateHolder.selectedBuffIndex)

    showEquipDetail(UiStateHolder.isBlockAtStart)

    AllyDetailDialog(UiStateHolder.saveData)

    allyStarUpDialog(UiStateHolder.statistic)

    AllyStarUpDialog.showDialog(UiStateHolder.selectedHeroIndex)

    TalentDetailDialog.showTalentDetailDialog(UiStateHolder.sequenceCount)

    GameWinDialog.WinDialog(UiStateHolder.eventStartFlow)

    GameLoseDialog.loseDialogContent(UiStateHolder.firstInput)

    AdBlockDialog(UiStateHolder.show)

    GameStatisticDialog(UiStateHolder.mainShow)

    TutorDialogContent(UiStateHolder.ignoredCheck)

    CommonResult.show(UiStateHolder.isAutoRestEnabled)

    PvpRankAwardDialog.showDialog(UiStateHolder.onlyPlayStoryMode)

    Pvp2RankAwardDialog.showDialog(UiStateHolder.isPlayOver)

    EvlaViaRankAwardView.AwardDialog(UiStateHolder.eliteRole)

    EvlaViaRankGetAwardDialog.GetAwardDialog(UiStateHolder.metaRole)

    EvlaViaParticipationGetAwardDialog.AwardDialog(UiStateHolder.isExpert)

    evlaViaCrossRankAwardDialog(UiStateHolder.isReadLocked)

    evlaViaCrossRankGetAwardDialog(UiStateHolder.autoNavigate)

    BuffDetailDialog.showBuffDetail(UiStateHolder.damageInfo)

    InfoDialog(UiStateHolder.deleteIndex)

    LevelUpDialog(UiStateHolder.writeQueueCount)

    LevelResultDialog.showDialog(UiStateHolder.chapterId)

    SelectAllyToGameDialog.show(UiStateHolder.mapId)

    SelectAllyToBattleDialog.showDialog(UiStateHolder.force)

    PopupDialog(UiStateHolder.showPopupDialog)

    OverlayDialog(UiStateHolder.showOverlayDialog)

    AllyDialog.AllyDialogContent(UiStateHolder.stageId)

    GameSkillDialog.ShowSkillDialog(UiStateHolder.isMute)

    GameMasterDialog(UiStateHolder.showTransfigBtn)
    EventPassDialog.showEventPassDialog(UiStateHolder.isOnlyAutoMode)

    EventFailDialog(UiStateHolder.isLockBuff)

    EventDetailDialog(UiStateHolder.commandIndex)

    FatalEnemyDialog(UiStateHolder.topLevel)

    EndingDetailDialog(UiStateHolder.path)

    EndingDialog(UiStateHolder.starData)

    SkillLevelInfoDialog.showSkillLevelInfo(UiStateHolder.currentSecondarySkill)

    payBlockDialog(UiStateHolder.crashSignature)

    ErrorOrderDialog(UiStateHolder.isTextInputMode)

    ReviewDialog(UiStateHolder.isGuideForEvent)

    CommonBlockDialog(UiStateHolder.autoWarPass)

    DebugSkillDialog(UiStateHolder.showSkillDialog)

    DebugAdvSkillDialog(UiStateHolder.showAdvSkillDialog)

    // The CommonAlert values set by the Back handler and the quit prompt are displayed through
    // this dialog.
    GameAlertDialog.CommonAlertDialog(UiStateHolder.dialogState)

    showLoginResultDialog()

    MoneyTransferDialog(UiStateHolder.firstUpModel)

    showAwardDialog(UiStateHolder.awardDialog)

    DrawResultDialog(UiStateHolder.showAutoSaleTips)

    MelmeZoResultDialog(UiStateHolder.clear)

    UseCloudSaverDialog(UiStateHolder.taskState)

    // Accepting the first dialog opens the second one; accepting the second initialises the SDK.
    PrivacyAlertDialog(
        UiStateHolder.showPrivacyDialog,
        ::onDismissPrompt,
        ::onAcceptClicked
    )

    PermissionAlertDialog(
        UiStateHolder.showAgreementDialogs,
        ::onAgreeClicked
    )
}

/**
 * The "ag" flag is cleared before the SDK starts. The startup tasks run 1.5 s later on the global
 * scope in this fixed order, so they still run if this composable leaves.
 */
private fun onAgreeClicked() {
    PrefsStore.putBoolean("ag", false)
    val activity = GameApp.instance
    activity.initSdk(activity.activity)
    GameApp.globalScope.launch {
        delay(1500)
        CrashReportStartupTask().init(GameApp.instance)
        FlagCheckInit().init(GameApp.instance)
        FlagNullCheckRetryTask().init(GameApp.instance)
        RootCheckInit().init(GameApp.instance)
        FlagNullCheckTask().init(GameApp.instance)
    }
}

/**
 * Declining the privacy prompt exits the app instead of just closing the dialog.
 */
private fun onDismissPrompt() {
    SystemHelper.exitApp()
}

/**
 * Clears "af" and opens the permission dialog, whose confirm button triggers onAgreeClicked.
 */
private fun onAcceptClicked() {
    PrefsStore.putBoolean("af", false)
    UiStateHolder.showAgreementDialogs.value = true
}

@Composable
fun RegisterFullScreenEffect(padding: PaddingValues) {
    // The box fills the padded area and anchors its content at the top start, so GuideMask is laid
    // out over the screen content inside the same padding.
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
    // Keyed on Unit, this block runs once while RegisterRouter stays in composition. Leaving and
    // re-entering composition would attach a second listener.
    LaunchedEffect(Unit) {
        // The controller is handed over before the listener is attached, so code reached from
        // routeToScreen can already use it.
        GameApp.instance.setNavController(navController)
        // Each destination change, including the current one reported when the listener is added,
        // starts its own coroutine. None is cancelled, so three quick changes give three
        // routeToScreen calls, each about 100 ms after its change.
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
    // startDestination must be one of the routes registered in buildNavGraph, or the host has
    // nothing to show first.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = Modifier.padding(padding)
    ) {
        buildNavGraph()
    }
}

/**
 * These route strings must match the literals used by navigateTo and isCurrentRoute, such as
 * "pvp_battle", "tower_screen" and "login". A renamed route silently stops matching its Back
 * branch.
 */
private fun NavGraphBuilder.buildNavGraph() {
    composable("login") { LoginScreen() }
    composable("create_game") { CreateScreen() }
    composable("out_hero") { OutHeroScreen() }
    composable("out_ally") { OutAllyScreen() }
    composable("talent") { TalentScreen() }
    composable("sign") { SignScreen() }
    // This route needs the tab index in the path, for example "sell/2". A plain "sell" matches no
    // destination.
    composable("sell/{initTabIndex}") { SellScreen() }
    composable("quest") { QuestScreen() }
    composable("rank") { RankScreen() }
    composable("more") { MoreScreen() }
    composable("event_select") { EventSelectScreen() }
    composable("event_detail") { EventDetailScreen() }
    composable("vip") { VipScreen() }
    composable("draw") { DrawScreen() }
    composable("new_task") { NewTaskScreen() }
    composable("ending") { EndingScreen() }
    composable("skill_illustration") { SkillIllustrationScreen() }
    composable("advanced_tutor") { AdvancedTutorScreen() }
    composable("mails") { MailScreen() }
    composable("pvp") { PvpScreen() }
    composable("pvp2") { Pvp2Screen() }
    composable("pvp_sell") { PvpOutHeroScreen() }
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
    composable("seven_day") { SevenDayScreen() }
    composable("lottery_screen1") { LotteryScreen1() }
    composable("lottery_screen2") { LotteryScreen2() }
    composable("holiday") { HolidayScreen() }
    composable("monthly_draw") { MelmeZoScreen() }
    composable("tower_battle_screen") { TowerBattleScreen() }
    composable("tower_screen") { TowerScreen() }
    composable("world_boss_screen") { EvlaViaMainScreen() }
    composable("world_boss_battle_screen") { EvlaViaBattleScreen() }
    composable("world_boss_local_rank_screen") { EvlaViaLocalRankScreen() }
    composable("world_boss_cross_rank_screen") { EvlaViaCrossRankScreen() }
    composable("activity_all") { ActivityAllScreen() }
    composable("feedback") { FeedbackScreen() }
    composable("dungeon_all") { DungeonAllScreen() }
    composable("debug_game") { DebugBootScreen() }
    composable("debug_battle") { DebugBattleScreen() }
    composable("soft_guide_debug") { SoftGuideDebugScreen() }
}
