package com.pelsalio.chuanqirensheng.application

import android.app.Application
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import api.CodeVerifier
import app.android.init.JobRunner
import app.codec.AppInfo
import app.codec.SystemHelper
import app.init.ActivityForegroundTracker
import app.init.AudioAssetInit
import app.init.CoreLoadStartupTask
import app.init.CrashReportStartupTask
import app.init.DataMigrationStartupTask
import app.init.FlagCheckInit
import app.init.FlagNullCheckRetryTask
import app.init.FlagNullCheckTask
import app.init.RootCheckInit
import app.init.SettingsStartupTask
import app.init.TimberInit
import app.login.AccountManager
import app.login.LoginData
import app.login.LoginUser
import app.save.PrefsStore
import app.state2.UiStateHolder
import app.version.Scheduler
import app.zenvadex.AutoSync
import app.zenvadex.ZenvaDexApi
import app.zenvadex.ZenvaDexSync
import app.zenvadex.getFingerprint
import buildinfo.BuildConfig
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.AppWrapper
import com.pelsalio.core.util.RANDOM
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import language.LanguageManager
import login.LoginController
import privacy.consent.PrivacyConsentState
import timber.log.Timber

/**
 * The Application: runs the startup tasks of app/init, holds the current activity and nav
 * controller, the account (through LoginController), the cloud save (through ZenvaDexSync) and the
 * server session state.
 */
class GameApp : Application(), AccountManager by LoginController(), ZenvaDexApi by ZenvaDexSync() {

    companion object {
        lateinit var instance: GameApp

        /** App-wide scope; a failing child is logged and neither cancels the others nor crashes. */
        val globalScope: CoroutineScope = CoroutineScope(
            SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, e -> Timber.e(e) }
        )

        private var bypassEnabled = false

        @JvmStatic
        fun isDebugBypassed(): Boolean = bypassEnabled

        fun setBypassEnabledFlag(enabled: Boolean) {
            bypassEnabled = enabled
        }
    }

    var startTimeMs = 0L
        private set

    lateinit var activity: ComponentActivity
        private set

    private var navController: NavHostController? = null
    private val foreground = mutableStateOf(false)
    @Volatile
    private var ready = false
    private val whenReady = mutableListOf<() -> Unit>()

    /** Server session: verified flag, messages, server list; replaced by CodeVerifier.syncGameData. */
    val userState: MutableState<LoginData> = mutableStateOf(LoginData(time = 0, verified = true))

    /** Server time at the last sync (0 = not synced). */
    val elapsedOffsetState: MutableLongState = mutableLongStateOf(0L)
    var sessionOffsetMs = 0L

    override fun onCreate() {
        super.onCreate()
        instance = this
        startTimeMs = SystemClock.elapsedRealtime()
        AppWrapper.initialize { getString(it) }
        AppWrapper.setIsToutiao(isToutiaoChannelCheck())
        runBlocking { LanguageManager.loadLanguagePreferences() }
        JobRunner.create(this)
            .addJob(TimberInit())
            .addJob(AudioAssetInit())
            .addJob(CoreLoadStartupTask())
            .addJob(DataMigrationStartupTask())
            .addJob(SettingsStartupTask())
            .addJob(ActivityForegroundTracker())
            // These guard themselves: they act only once privacy was agreed in an earlier run.
            .addJob(CrashReportStartupTask())
            .addJob(FlagCheckInit())
            .addJob(FlagNullCheckRetryTask())
            .addJob(RootCheckInit())
            .addJob(FlagNullCheckTask())
            .runJobs()
        // The passes' claimed levels are read before the menu's badges ask for them.
        lorvidor.LorviDorManager2.refreshClaimStates()
        lorvidor.LorviDorManager.initRewardStates()
        UiStateHolder.showPrivacyDialog.value = PrivacyConsentState.isPrivacyCheckNeeded
        val pending = synchronized(whenReady) {
            ready = true
            whenReady.toList().also { whenReady.clear() }
        }
        pending.forEach { it() }
    }

    fun isReady(): Boolean = ready

    fun runWhenAppReady(action: () -> Unit) {
        val now = synchronized(whenReady) {
            if (!ready) whenReady.add(action)
            ready
        }
        if (now) action()
    }

    fun registerActivity(activity: ComponentActivity) {
        this.activity = activity
    }

    fun setNavController(navController: NavHostController) {
        this.navController = navController
    }

    fun getNavController(): NavHostController? = navController

    /** Foreground flag, set by ActivityForegroundTracker. */
    fun setEnabled(enabled: Boolean) {
        foreground.value = enabled
    }

    fun isEnabled(): Boolean = foreground.value

    fun getWrapString(id: Int, vararg args: Any?): String =
        if (args.isEmpty()) getString(id) else getString(id, *args)

    private val channel: String
        get() = resources.getString(R.string.platform_channel)

    fun isToutiaoChannelCheck(): Boolean = channel.contains("toutiao")

    fun isTapTapChannel(): Boolean = channel.contains("taptap")

    val isHykbChannel: Boolean
        get() = channel.contains("hykb")

    /** Whether outside pages (sponsor, purchase links) may be opened, as the server says. */
    fun canOpenLinks(): Boolean = userState.value.canShowAifadian

    fun isOnlineEnabled(): Boolean = elapsedOffsetState.longValue != 0L

    /** The SDK user id. */
    val currentUserId: String?
        get() = getUserId6()

    /** The player's name: the one chosen in the game, else the SDK nickname. */
    val userName: String?
        get() = getNickname()

    /** Key of the server's replies: the user id. */
    val sessionKey: String?
        get() = currentUserId

    val sessionToken: String?
        get() = currentUserId

    /** The player's own share code. */
    val encodedToken: String?
        get() = currentUserId?.let { app.codec.CryptoHelper.encryptContent(it) }

    fun initSdk(activity: ComponentActivity) = showLoginDialog(activity)

    fun login(activity: ComponentActivity) = bindActivity(activity)

    /** Anti-addiction check of a logged-in user, then the server session. */
    fun startSession(activity: ComponentActivity) = requestLogin(activity)

    fun launchSessionCheck() {
        globalScope.launch {
            CodeVerifier.syncGameData()
            // Once the login has synced the session: the cloud save is offered, and uploaded every 25 minutes.
            if (isOnlineEnabled()) { AutoSync.startSync(); AutoSync.startPeriodicSync() }
        }
    }

    /** At start: refresh the session quietly, keeping the current state if the server is away. */
    fun syncSessionState() {
        globalScope.launch { CodeVerifier.syncGameData(silent = true, createIfMissing = false) }
    }

    /** While a TapTap user is not logged in yet, network errors are not shown. */
    fun isLoginBypassActive(): Boolean = isTapTapChannel() && !isLoggedIn()

    /** No switching before the session is synced with the server. */
    fun isServerLocked(): Boolean = !isOnlineEnabled()

    /** Switches to the server slot, restoring its cloud save there. */
    suspend fun applyServer(serverId: Int) = selectSlot(serverId)

    fun loadLaunchConfig(): LoginUser = LoginUser(
        versionCode = AppInfo.getVersionCode(),
        userId = currentUserId ?: "",
        userName = userName ?: "",
        footPrint = getFingerprint(),
        isCheating = PrefsStore.getBoolean("p0k1"),
        platformChannel = channel,
        buildFlavor = BuildConfig.flavorName,
        randomInt = RANDOM.nextInt(1_000_000),
        languageCode = LanguageManager.getSelectedLanguage(),
        serverId = Scheduler.instance.currentValue(),
    )

    fun reloadGame() = SystemHelper.restartApp()
}
