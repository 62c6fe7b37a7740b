/*
 * Drives a game account login followed by an anti-addiction verification, keeping the results in
 * Compose state that the UI reads through the AccountManager getters. showLoginDialog initializes
 * HykbLogin once. When that succeeds, an already known UnionFcmSDK user is registered directly;
 * otherwise bindActivity starts an interactive login whose success also ends in registerAccount.
 * registerAccount stores the user, runs requestLogin for verification, checks the stored account
 * binding and starts a session check. SDK failures publish a status message and restart or exit
 * the app after a delay.
 */
package login

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.login.AccountManager
import app.save.PrefsStore
import com.m3839.sdk.login.HykbLogin
import com.m3839.sdk.login.bean.HykbUser
import com.m3839.sdk.login.listener.HykbUserListener
import com.m3839.sdk.login.listener.HykbV2InitListener
import com.m3839.sdk.single.UnionFcmParam
import com.m3839.sdk.single.UnionFcmSDK
import com.m3839.sdk.single.UnionFcmUser
import com.m3839.sdk.single.UnionV2FcmListener
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import app.codec.SystemHelper
import privacy.consent.PrivacyConsentState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginController : AccountManager {
    /**
     * Holds the text returned by getAccountName: either the verification failure message or the
     * success text.
     */
    private val nameState = mutableStateOf("")
    private val loggedInState = mutableStateOf(false)
    private val avatarUrlState = mutableStateOf<String?>(null)
    private val userNameState = mutableStateOf<String?>(null)
    /**
     * Set true when verification succeeds or its SDK init throws, false on verification failure or
     * refresh. requestLogin does nothing while it is true, and showLoginDialog starts a new login
     * only while it is false.
     */
    private val loginInProgressState = mutableStateOf(false)
    private val userIdState = mutableStateOf<String?>(null)
    /**
     * Set before HykbLogin.init is called, so repeated showLoginDialog calls never initialize the
     * SDK twice.
     */
    private var initialized = false

    companion object {
        private const val GAME_ID = "YOUR_GAME_ID"
        private const val ORIENTATION_PORTRAIT = 1
        /**
         * A login failure waits this delay twice, 4000 ms in all, so both status messages can show
         * before the restart.
         */
        private const val RESTART_DELAY_MS = 2000L
    }

    /**
     * The listener is registered before HykbLogin.login is called, so the login result arrives
     * through it. An exception from either call only publishes a status message and does not
     * restart the app.
     */
    override fun bindActivity(activity: ComponentActivity) {
        try {
            HykbLogin.setUserListener(object : HykbUserListener {
                override fun onLoginFailed(code: Int, msg: String) {
                    GameApp.globalScope.launch {
                        publishStatus("登录失败，原因：$msg")
                        delay(RESTART_DELAY_MS)
                        publishStatus("游戏即将重启")
                        delay(RESTART_DELAY_MS)
                        SystemHelper.restartApp()
                    }
                }

                override fun onLoginSucceed(user: HykbUser) {
                    val nick = user.nick
                    val userId = user.userId
                    // registerAccount ignores its avatar argument, so the empty string has no
                    // effect.
                    registerAccount(nick, userId, "", activity)
                }

                override fun onSwitchUser(user: HykbUser) {
                    publishStatus("切换账号成功 user = $user")
                }
            })
            HykbLogin.login(GameApp.instance.activity)

        } catch (e: Exception) {
            publishStatus("登录异常：${e.message}")
        }
    }

    override fun getUserId6(): String? {
        return userIdState.value
    }

    /**
     * Hands out the state object itself, so any caller writing it changes the guard used by
     * requestLogin and showLoginDialog.
     */
    override fun getLoginState(): MutableState<Boolean> = loginInProgressState

    override fun login(name: String, avatarUrl: String) {

    }

    /**
     * 反沉迷认证
     * 认证成功或初始化异常时设置 ab=true 标记已完成
     */
    override fun requestLogin(activity: ComponentActivity) {
        // After a success or a handled init exception the flag stays true, so the repeated calls
        // from registerAccount do not start the SDK again.
        if (loginInProgressState.value) return

        // The catch below sets this flag to true, so after one init exception later calls skip
        // verification completely.
        if (!PrivacyConsentState.isTelreRoCheckNeeded) {
            try {
                val param = UnionFcmParam.Builder()
                    .setGameId(GAME_ID)
                    .setOrientation(ORIENTATION_PORTRAIT)
                    .build()
                UnionFcmSDK.init(GameApp.instance.activity, param, object : UnionV2FcmListener {
                    override fun onFailed(code: Int, msg: String) {
                        // Switches to the main dispatcher before writing Compose state from the
                        // SDK callback.
                        GameApp.globalScope.launch(Dispatchers.Main) {
                            publishStatus("反沉迷认证失败：code = $code,message = $msg")
                            nameState.value = msg
                            loginInProgressState.value = false
                        }
                    }

                    override fun onSucceed(user: UnionFcmUser) {
                        GameApp.globalScope.launch(Dispatchers.Main) {
                            nameState.value = "已通过防沉迷认证"
                            loginInProgressState.value = true
                            PrefsStore.putBoolean("ab", true)
                        }

                    }
                })
            } catch (e: Exception) {
                // An init exception is treated like a success: the same "ab" flag is stored and
                // the state is set to true.
                PrefsStore.putBoolean("ab", true)
                loginInProgressState.value = true
                PrivacyConsentState.isTelreRoCheckNeeded = true
            }
        }

    }

    override fun isLoggedIn(): Boolean = loggedInState.value

    override fun registerAccount(
        name: String,
        id: String,
        avatarUrl: String,
        activity: ComponentActivity
    ) {
        // State writes happen on the main thread. requestLogin runs inline here, before the
        // binding check.
        GameApp.globalScope.launch(Dispatchers.Main) {
            loggedInState.value = true
            userNameState.value = name
            userIdState.value = id
            // 1. 设置登录状态并进行防沉迷认证
            requestLogin(activity)
            // 2. 账号绑定校验
            GameApp.globalScope.launch {
                // The id is bound on first use and compared on every later login. For example, if
                // "123" is stored and user "456" logs in, a message is shown, the code waits 2000
                // ms and the app exits.
                val savedId = PrefsStore.getEncodedString("kp")

                if (savedId.isEmpty()) {
                    // A null id stores an empty string, which leaves the binding unset for the
                    // next login.
                    PrefsStore.putEncodedString("kp", userIdState.value ?: "")
                } else if (savedId != userIdState.value) {
                    // 账号不匹配 → 弹窗后直接关闭应用
                    publishStatus("不支持账号切换，请卸载重装")
                    delay(RESTART_DELAY_MS)
                    SystemHelper.exitApp() // 直接退出
                }
            }

            // 3. 会话验证
            GameApp.instance.launchSessionCheck()
        }
    }

    override fun getAvatarUrl(isGuest: Boolean): String {
        val avatar = PrefsStore.getEncodedString("cav")
        // A guest, or an empty stored "cav" value, gets the fixed string; otherwise the stored
        // value is returned.
        return if (isGuest || avatar.isEmpty()) "skill_7019" else avatar
    }

    override fun isGuest(): Boolean = false

    override fun getAccountName(): String = nameState.value
    override fun showLoginDialog(activity: ComponentActivity) {
        if (initialized) return
        initialized = true

        HykbLogin.init(GameApp.instance.activity, GAME_ID, ORIENTATION_PORTRAIT, object :
            HykbV2InitListener {
            override fun onFailed(code: Int, msg: String) {
                publishStatus("hlkb SDK初始化失败 code:$code,message:$msg")
                GameApp.globalScope.launch {
                    delay(RESTART_DELAY_MS)
                    SystemHelper.restartApp()
                }
            }

            override fun onSucceed() {
                try {
                    // An existing UnionFcmSDK user is registered without an interactive login.
                    // Otherwise Hykb login starts only if verification has not already been marked
                    // done.
                    val user: UnionFcmUser? = UnionFcmSDK.getUser()
                    if (user != null) {
                        val uid = user.userId
                        val nick = user.nick
                        registerAccount(nick, uid, "", activity)
                    } else if (!loginInProgressState.value) {
                        bindActivity(activity)
                    }
                } catch (e: Exception) {
                    publishStatus("好游快爆登录异常：${e.message}")
                    GameApp.globalScope.launch {
                        delay(RESTART_DELAY_MS)
                        SystemHelper.restartApp()
                    }
                }
            }
        })
    }

    override fun getNickname(): String? {
        // A non-empty stored "cun" value takes precedence. Otherwise the name from registerAccount
        // is returned, which is null before any login.
        val s = PrefsStore.getEncodedString("cun")
        return s.ifEmpty { userNameState.value }
    }

    fun isAvailable() = true

    override fun runWhenReady(onExit: () -> Unit) {

    }

    override fun isBound(): Boolean = false

    override fun isSyncing(): Boolean = false

    override fun logout() {
    }


    /**
     * Clearing the flag lets the next requestLogin run verification again, as long as
     * isTelreRoCheckNeeded is still false.
     */
    override fun refresh() {
        // 重置加载状态
        loginInProgressState.value = false

    }
}
