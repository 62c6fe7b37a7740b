package com.pelsalio.chuanqirensheng.application

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 1: the start, the privacy and permission prompts, the main menu. */
@RunWith(RobolectricTestRunner::class)
class GameStartTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun mainMenuShowsAfterThePrompts() {
        game.acceptPromptsAndWaitForMenu()
        game.compose.onAllNodesWithText("Start game")[0].assertIsDisplayed()
    }
}
