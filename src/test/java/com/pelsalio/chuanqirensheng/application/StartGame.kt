package com.pelsalio.chuanqirensheng.application

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.isRoot
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command of the README (not part of the test suite: its name ends in no "Test"):
 * starts the game under Robolectric with the stand-in server up, accepts the first prompts,
 * saves a screenshot of the screen it shows to target/start-screen.png and prints its texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartGame {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun start() {
        game.acceptPromptsAndWaitForMenu()
        val file = File("target/start-screen.png")
        file.outputStream().use {
            game.compose.onAllNodes(isRoot())[0].captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("Screenshot: ${file.absolutePath}")
        println("Texts on screen:")
        game.texts().forEach { println("  $it") }
    }
}
