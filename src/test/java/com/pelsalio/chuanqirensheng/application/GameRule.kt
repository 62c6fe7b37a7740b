package com.pelsalio.chuanqirensheng.application

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.rules.ActivityScenarioRule
import kotlinx.coroutines.async
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import stubs.server.StandInServer

/** The stand-in server on a free loopback port, pointed at by the `GAME_SERVER_URL` setting. */
class ServerRule(private val startFirst: Boolean) : ExternalResource() {
    var server: StandInServer? = null

    /** Chosen before the game starts; until start(), nothing answers on it. */
    private val port = java.net.ServerSocket(0).use { it.localPort }

    fun start() {
        server = StandInServer.start(port)
    }

    override fun before() {
        System.setProperty("GAME_SERVER_URL", "http://127.0.0.1:$port/")
        if (startFirst) start()
    }

    override fun after() {
        server?.stop()
        System.clearProperty("GAME_SERVER_URL")
    }
}

/** GameActivity started as Android starts it, with the stand-in server up first unless told not to. */
class GameRule(serverFirst: Boolean = true) {
    val server = ServerRule(serverFirst)
    val compose: AndroidComposeTestRule<ActivityScenarioRule<GameActivity>, GameActivity> =
        createAndroidComposeRule<GameActivity>()
    val rules: TestRule = RuleChain.outerRule(server).around(compose)

    fun waitForText(text: String, timeoutMillis: Long = 20_000) = try {
        compose.waitUntil(timeoutMillis) {
            compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
    } catch (e: Throwable) {
        throw AssertionError("\"$text\" not shown; the screen shows ${texts()}", e)
    }

    fun click(text: String) {
        waitForText(text)
        tapNode(compose.onAllNodes(hasText(text, substring = true))[0])
    }

    /**
     * Taps [node] as a finger does, once a status message over the screen (which takes taps) has
     * gone; a node with no width or no height is no place a player can tap.
     */
    fun tapNode(node: SemanticsNodeInteraction) {
        waitFor({ "the status stays" }) { app.state2.UiStateHolder.panelOpen.value.isEmpty() }
        val bounds = node.fetchSemanticsNode().boundsInRoot
        if (bounds.width <= 0f || bounds.height <= 0f) throw AssertionError("$bounds has no size to tap; the screen shows ${texts()}")
        paceTap()
        node.performClick()
        compose.waitForIdle()
    }

    /** Accepts the privacy and permission prompts as a player does, then waits for the main menu. */
    fun acceptPromptsAndWaitForMenu() {
        // Singletons outlive one test in the same JVM: a prompt agreed before is not asked again.
        compose.waitUntil(20_000) { shown("Agree") || shown("Start game") }
        if (shown("Agree")) {
            click("Agree")
            // The permission prompt follows the privacy prompt.
            waitForText("Permission content", 5_000)
            // Tap again until the prompt goes.
            while (shown("Permission content")) click("Confirm")
        }
        waitForText("Start game")
    }

    private var lastTap = 0L

    /** The game drops a tap within 200 ms (wall clock) of the one before: waits as a player's pause does. */
    fun paceTap() {
        Thread.sleep((lastTap + 250 - System.currentTimeMillis()).coerceAtLeast(0))
        lastTap = System.currentTimeMillis()
    }

    fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /** Every text on screen, in tree order. */
    fun texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.children.forEach(::walk)
        }
        compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        return out
    }

    /**
     * Waits until login synced the server time and gave a user id (until then the game refuses to
     * navigate); then the first gift's offer opens by itself over the menu (once in a test process),
     * and a tap beside its panel closes it, as a player does on a fresh start.
     */
    fun waitForLogin() {
        waitFor({ "no login" }, 60_000) {
            app.codec.TimeUtils.isTimeValid() && !GameApp.instance.currentUserId.isNullOrEmpty()
        }
        if (runCatching { waitFor({ "no gift offer" }, 5_000) { shown("A hero and gold.") } }.isFailure) return
        tapBesidePanel()
        waitFor({ "the gift's offer stays" }) { !shown("A hero and gold.") }
    }

    /** A tap in the screen's corner, beside a dialog's panel or list, which closes it. */
    fun tapBesidePanel() {
        paceTap()
        compose.onAllNodes(isRoot()).onLast().performTouchInput { click(Offset(2f, 2f)) }
    }

    /** Waits for [condition], letting the main thread run what the game posted to it meanwhile. */
    fun waitFor(what: () -> String, timeoutMillis: Long = 30_000, condition: () -> Boolean) = try {
        compose.waitUntil(timeoutMillis) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            condition()
        }
    } catch (e: Throwable) {
        throw AssertionError("${what()}; the screen shows ${texts()}", e)
    }

    /** Gives the player two of each ally [allyIds] and sets the battles to their top speed, as before a fight. */
    fun fieldAllies(allyIds: List<Int>) = compose.runOnUiThread {
        val core = app.battle.SharedHolder.instance.core
        allyIds.forEach { id -> app.battle.SharedHolder.instance.allyManager.add(core.getAllyById(id).copy(num = 2)) }
        app.battle.speed.SpeedManager.setSpeedIndex(3)
    }

    /** Clicks the last node whose text is exactly [text] (a button after a title of the same text). */
    fun clickExact(text: String, timeoutMillis: Long = 20_000) {
        try {
            compose.waitUntil(timeoutMillis) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: Throwable) {
            throw AssertionError("\"$text\" not shown; the screen shows ${texts()}", e)
        }
        tapNode(compose.onAllNodes(hasText(text)).let { it[it.fetchSemanticsNodes().size - 1] })
    }
}

/**
 * Clicks the first clickable node showing [target] that comes after the node showing [anchor] in
 * the order of the screen (a row's own button after its title, a card's buy button after its name);
 * an empty [target] takes the first clickable node.
 */
fun GameRule.clickAfter(anchor: String, target: String, timeoutMillis: Long = 20_000) {
    fun find(): androidx.compose.ui.semantics.SemanticsNode? {
        val nodes = mutableListOf<androidx.compose.ui.semantics.SemanticsNode>()
        fun walk(node: androidx.compose.ui.semantics.SemanticsNode) { nodes += node; node.children.forEach(::walk) }
        compose.onAllNodes(isRoot()).fetchSemanticsNodes().forEach(::walk)
        fun SemanticsNode.says(text: String) =
            config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.contains(text) }
        val start = nodes.indexOfFirst { it.says(anchor) }.takeIf { it >= 0 } ?: return null
        return nodes.drop(start + 1).firstOrNull {
            (target.isEmpty() || it.says(target)) && it.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        }
    }
    try {
        compose.waitUntil(timeoutMillis) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            find() != null
        }
    } catch (e: Throwable) {
        throw AssertionError("no \"$target\" after \"$anchor\"; the screen shows ${texts()}", e)
    }
    val id = find()!!.id
    val node = compose.onNode(androidx.compose.ui.test.SemanticsMatcher("node $id") { it.id == id })
    runCatching { node.performScrollTo() }
    org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(600)) // the click debounce
    tapNode(node)
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    compose.waitForIdle()
}

/** Runs a suspend call of the game on its main dispatcher, running the main looper until its result comes. */
fun <T> onApp(block: suspend () -> T): T {
    val result = GameApp.globalScope.async(kotlinx.coroutines.Dispatchers.Main) { block() }
    val end = System.currentTimeMillis() + 30_000
    while (!result.isCompleted) {
        check(System.currentTimeMillis() < end) { "the game call did not finish" }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    }
    return result.getCompleted()
}

/** Waits for [condition], running the main looper's posted work (the game's Dispatchers.Main coroutines) between checks. */
fun GameRule.waitWithLooper(timeoutMillis: Long = 20_000, condition: () -> Boolean) =
    waitFor({ "condition not met" }, timeoutMillis, condition)

private val statusLog = java.util.concurrent.CopyOnWriteArrayList<String>()
private var statusWatch: androidx.compose.runtime.snapshots.ObserverHandle? = null

/** Starts recording the status messages (publishStatus) the game shows, however briefly. */
fun GameRule.watchStatuses() {
    statusLog.clear()
    if (statusWatch == null) statusWatch = androidx.compose.runtime.snapshots.Snapshot.registerApplyObserver { _, _ ->
        app.state2.UiStateHolder.panelOpen.value.takeIf { it.isNotEmpty() && statusLog.lastOrNull() != it }?.let { statusLog += it }
    }
}

/** Waits for one of [texts] among the statuses recorded since the last wait, then forgets them. */
fun GameRule.waitForStatus(vararg texts: String, timeoutMillis: Long = 10_000) {
    try {
        compose.waitUntil(timeoutMillis) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            statusLog.any { it in texts }
        }
    } catch (e: Throwable) {
        throw AssertionError("status ${texts.toList()} not shown; the statuses were $statusLog", e)
    }
    statusLog.clear()
}

/** Lets the buttons' click debounce pass (200 ms after any button, 500 ms for the same one). */
fun GameRule.afterDebounce() {
    Thread.sleep(600)
    org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(600))
}

/** Closes the top dialog by its close button, the last one on screen. */
fun GameRule.closeTopDialog() {
    afterDebounce()
    tapNode(compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("Close")).onLast())
}

/** Clicks [text], then runs what the click posted to the main thread (the game navigates there). */
fun GameRule.tap(text: String) {
    org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(600)) // the click debounce
    click(text)
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    compose.waitForIdle()
}

/** The back key, as the player presses it. */
fun GameRule.pressBack() {
    compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    compose.waitForIdle()
}

/** Clicks the last node whose text is exactly [text] (a dialog's button), then runs what it posted. */
fun GameRule.tapExact(text: String) {
    org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(600)) // the click debounce
    clickExact(text)
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    compose.waitForIdle()
}

/** Taps the last button showing [text] (a dialog's button after a title of the same words). */
fun GameRule.clickButton(text: String, timeoutMillis: Long = 20_000) {
    val button = androidx.compose.ui.test.hasText(text, substring = true) and androidx.compose.ui.test.hasClickAction()
    waitWithLooper(timeoutMillis) { compose.onAllNodes(button).fetchSemanticsNodes().isNotEmpty() }
    tapNode(compose.onAllNodes(button).let { it[it.fetchSemanticsNodes().size - 1] })
}

/**
 * Sets the stand-in server's clock to noon of today in UTC+8, running on from there; call it before
 * the login syncs the time. The arena's buttons are shut a quarter hour either side of its midnight.
 */
fun GameRule.serverAtNoon() {
    val start = System.currentTimeMillis()
    server.server!!.clock = { start - start % 86_400_000 + 4 * 3_600_000 + System.currentTimeMillis() - start }
}
