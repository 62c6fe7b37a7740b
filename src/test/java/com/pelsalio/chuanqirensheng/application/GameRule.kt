package com.pelsalio.chuanqirensheng.application

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.rules.ActivityScenarioRule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import stubs.server.StandInServer

/** The stand-in server on a free loopback port, pointed at by the `GAME_SERVER_URL` setting. */
class ServerRule(private val startFirst: Boolean) : ExternalResource() {
    var server: StandInServer? = null

    fun start() {
        server = StandInServer.start(0).also { System.setProperty("GAME_SERVER_URL", it.url) }
    }

    override fun before() {
        // Until start(), the setting points at a closed port of this machine.
        System.setProperty("GAME_SERVER_URL", "http://127.0.0.1:9/")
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
        compose.onAllNodes(hasText(text, substring = true))[0].performClick()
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
            click("Confirm")
        }
        waitForText("Start game")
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
}
