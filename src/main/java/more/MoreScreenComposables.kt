/*
 * Builds the scrolling "more" screen: a grid of entries that are both unlocked and visible, a
 * redeem-code field with its button, tappable unused award codes, contact rows picked from build
 * resources, and a server switcher pinned to the bottom-end corner. MoreScreenComposables holds
 * the composable lambdas, MoreScreenContent holds the plain click handlers, and AwardCodeItems
 * renders the code list. One remembered string state is shared by the text field, the redeem
 * button and the code list, so tapping a code fills the field and enables the button. A server
 * switch first sets a confirmation dialog in UiStateHolder.dialogState and only applies the server
 * once that dialog is confirmed.
 */
@file:OptIn(ExperimentalLayoutApi::class)

package more

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Award
import app.theme.AppDimens
import app.theme.ColorPalette
import app.pool.AwardTable
import app.pool.RewardManager
import app.version.Scheduler
import app.save.PrefsStore
import app.state2.UiStateHolder
import ui.button.GameButton
import ui.button.ButtonSize
import ui.button.ButtonColor
import ui.dialog.CommonAlert
import screen.common.DecorateTextField
import feature.server.ui.ServerSelectorLayout
import feature.server.ui.ServerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Content is kept in lambdas with receiver scopes, so the host can pass them where a FlowRowScope
 * or BoxScope is expected.
 */
object MoreScreenComposables {

    /**
     * Both checks run again on every recomposition, and && short-circuits, so visible is not
     * invoked for a locked entry. Each shown entry gets the same fixed width, dimen110.
     */
    val itemRowContent: @Composable FlowRowScope.() -> Unit = {

        val moreItems = more.moreItems.filter { item ->
            item.unlock.invoke() && item.visible.invoke()
        }
        moreItems.forEach { OneItem(Modifier.width(AppDimens.dimen110), it) }
    }

    /**
     * The BoxScope receiver lets the server controls below align to BottomEnd over the column.
     * Because paint comes before verticalScroll in the modifier chain, the frame is drawn at the
     * column's full bounds and stays still while the content inside scrolls.
     */
    val moreScreenContent: @Composable BoxScope.() -> Unit = {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
                .paint(
                    painterResource(R.drawable.common_big_frame),
                    contentScale = ContentScale.FillBounds
                )
                .padding(vertical = AppDimens.framePadding)
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(Modifier.size(AppDimens.dimen36))
            // With at most three items per row, seven visible entries lay out as rows of 3, 3 and
            // 1. Visible overflow means no entry is dropped however many rows result.
            FlowRow(
                modifier = Modifier.padding(horizontal = AppDimens.dimen10),
                horizontalArrangement = Arrangement.spacedBy(AppDimens.dimen40),
                maxItemsInEachRow = 3,
                overflow = FlowRowOverflow.Visible,
                content = itemRowContent
            )
            // Text of the redeem input; tapping a listed code fills it in
            val redeemState = remember { mutableStateOf("") }
            Spacer(Modifier.size(AppDimens.sectionSpacing))
            Column(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(horizontal = AppDimens.inputRowPadding)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The weight makes the field take whatever row width the spacer and button
                    // leave. Each keystroke goes through updateInput, which writes the shared
                    // state and recomposes both the field and the button.
                    DecorateTextField(
                        Modifier
                            .weight(1f)
                            .height(AppDimens.inputHeight),
                        redeemState.value,
                        stringResource(R.string.input_hint)
                    ) { MoreScreenContent.updateInput(redeemState, it) }
                    Spacer(Modifier.size(AppDimens.dimen10))
                    // The button is enabled only while the shared text is non-empty, so an empty
                    // string is never sent to redeem from here.
                    GameButton(
                        text = stringResource(R.string.exchange),
                        color = Color.White,
                        size = ButtonSize.Medium,
                        enabled = redeemState.value.isNotEmpty(),
                        buttonColor = ButtonColor.Orange,
                        onClick = { MoreScreenContent.redeemCode(redeemState) }
                    )
                }
                Spacer(Modifier.size(AppDimens.dimen10))
                // This checks the whole award table, not the filtered list AwardCodeList draws.
                // The heading therefore shows whenever the table has entries, even if every code
                // is filtered out below it.
                if (AwardTable.awards.isNotEmpty()) {
                    Text(
                        text = stringResource(R.string.common_codes),
                        style = MaterialTheme.typography.h3
                    )
                    Spacer(Modifier.size(AppDimens.framePadding))
                }
                FlowRow(
                    modifier = Modifier.padding(AppDimens.framePadding),
                    overflow = FlowRowOverflow.Visible
                ) {
                    // with(AwardCodeItems) supplies the dispatch receiver that the member
                    // extension needs, and the enclosing FlowRow supplies the FlowRowScope.
                    // Passing redeemState lets a tapped code land in the input field.
                    with(AwardCodeItems) { AwardCodeList(redeemState) }
                }
                Spacer(Modifier.size(AppDimens.dimen10))
                // Exactly one contact block is chosen. The boolean resource is tested first, then
                // the channel string is compared with a fixed value, and otherwise the single last
                // row is shown.
                if (GameApp.instance.resources.getBoolean(R.bool.has_google_service)) {
                    Text(
                        text = stringResource(R.string.contact1),
                        style = MaterialTheme.typography.h3
                    )
                    // clickable sits on the whole Row, so tapping the label or the underlined
                    // value both copy. Each row calls the handler that copies the same value it
                    // displays.
                    Row(modifier = Modifier.clickable { MoreScreenContent.copyGmail() }) {
                        Text(text = "email：", style = MaterialTheme.typography.h3)
                        Text(
                            text = "service@mail.example",
                            color = ColorPalette.red2,
                            style = MaterialTheme.typography.h3,
                            textDecoration = TextDecoration.Underline,
                        )
                    }
                    Row(modifier = Modifier.clickable { MoreScreenContent.copyEmail() }) {
                        Text(text = "email：", style = MaterialTheme.typography.h3)
                        Text(
                            text = "support@mail.example",
                            color = ColorPalette.red2,
                            style = MaterialTheme.typography.h3,
                            textDecoration = TextDecoration.Underline,
                        )
                    }
                    Row(modifier = Modifier.clickable { MoreScreenContent.copyDiscordLink() }) {
                        Text(text = "Discord：", style = MaterialTheme.typography.h3)
                        Text(
                            text = "https://discord.example/invite",
                            color = ColorPalette.red2,
                            style = MaterialTheme.typography.h3,
                            textDecoration = TextDecoration.Underline,
                        )
                    }
                } else if (GameApp.instance.resources.getString(R.string.platform_channel) == "toutiao") {
                    Row(modifier = Modifier.clickable { MoreScreenContent.copyQqServiceOne() }) {
                        Text(text = "客服一QQ: ", style = MaterialTheme.typography.h3)
                        Text(
                            text = "10000001",
                            color = ColorPalette.red2,
                            style = MaterialTheme.typography.h3,
                            textDecoration = TextDecoration.Underline,
                        )
                    }
                    Row(modifier = Modifier.clickable { MoreScreenContent.copyQqServiceTwo() }) {
                        Text(text = "客服二QQ: ", style = MaterialTheme.typography.h3)
                        Text(
                            text = "10000002",
                            color = ColorPalette.red2,
                            style = MaterialTheme.typography.h3,
                            textDecoration = TextDecoration.Underline,
                        )
                    }
                } else {
                    Row(modifier = Modifier.clickable { MoreScreenContent.copyWeChat() }) {
                        Text(text = "微信: ", style = MaterialTheme.typography.h3)
                        Text(
                            text = "service_wechat",
                            color = ColorPalette.red2,
                            style = MaterialTheme.typography.h3,
                            textDecoration = TextDecoration.Underline,
                        )
                    }
                }
                Spacer(Modifier.size(AppDimens.dimen10))
            }
            Spacer(Modifier.size(AppDimens.dimen10))
        }
        val showServerSelector = remember { mutableStateOf(false) }
        Row(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(AppDimens.cornerPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The server chip appears only with more than one server and when the server is not
            // locked. The same showServerSelector state goes to ServerView and
            // ServerSelectorLayout, so they share one open/closed flag, and the selector is
            // composed either way.
            if (GameApp.instance.userState.value.serverList.size > 1 && !GameApp.instance.isServerLocked()) {
                ServerView(showServerSelector)
            }
        }
        ServerSelectorLayout(
            Modifier
                .align(Alignment.BottomEnd)
                .padding(end = AppDimens.cornerPadding, bottom = AppDimens.selectorBottomPadding),
            showServerSelector
        ) { MoreScreenContent.requestServerSwitch(it) }
    }
}

/**
 * Each copy handler follows the same steps: it fetches the system clipboard, replaces the primary
 * clip with a plain-text clip labelled "text", builds a message from a prefix plus the localized
 * copied string, and passes it to publishStatus.
 */
object MoreScreenContent {

    fun copyDiscordLink() {
        val manager = GameApp.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val string = "https://discord.example/invite"
        manager.setPrimaryClip(ClipData.newPlainText("text", string))
        val prefix = "Discord Link：${string} "
        // The prefix ends in a space, so the message reads label, value, space, copied text. The
        // QQ prefixes at 254 and 266 have no trailing space, so their copied text follows the
        // value directly.
        val copied = prefix + GameApp.instance.getWrapString(R.string.copied)
        publishStatus(copied)
    }

    fun copyEmail() {
        val manager =
            GameApp.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val string = "support@mail.example"
        manager.setPrimaryClip(ClipData.newPlainText("text", string))
        val prefix = "email：${string} "
        val copied = prefix + GameApp.instance.getWrapString(R.string.copied)
        publishStatus(copied)
    }

    fun copyGmail() {
        val manager =
            GameApp.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val string = "service@mail.example"
        manager.setPrimaryClip(ClipData.newPlainText("text", string))
        val prefix = "gmail：${string} "
        val copied = prefix + GameApp.instance.getWrapString(R.string.copied)
        publishStatus(copied)
    }

    fun copyQqServiceOne() {
        val manager =
            GameApp.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val string = "10000001"
        manager.setPrimaryClip(ClipData.newPlainText("text", string))
        val prefix = "客服一QQ:${string}"
        val copied = prefix + GameApp.instance.getWrapString(R.string.copied)
        publishStatus(copied)

    }

    fun copyQqServiceTwo() {
        val manager =
            GameApp.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val string = "10000002"
        manager.setPrimaryClip(ClipData.newPlainText("text", string))

        val prefix = "客服二QQ:${string}"
        val copied = prefix + GameApp.instance.getWrapString(R.string.copied)
        publishStatus(copied)
    }

    fun copyWeChat() {
        val manager =
            GameApp.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val string = "service_wechat"
        manager.setPrimaryClip(ClipData.newPlainText("text", string))

        val prefix = "微信: ${string}"

        val copied = prefix + GameApp.instance.getWrapString(R.string.copied)
        publishStatus(copied)
    }

    /**
     * The typed text is stored exactly as given, with no trimming or validation.
     */
    fun updateInput(redeemState: MutableState<String>, str: String) {
        redeemState.value = str
    }

    /**
     * The current field text is passed unchanged to RewardManager.redeemCode. The field is not
     * cleared here, so the text stays after a redeem.
     */
    fun redeemCode(redeemState: MutableState<String>) {
        RewardManager.redeemCode(redeemState.value)
    }

    // Asks for confirmation before switching to another server
    fun requestServerSwitch(value: Int) {
        // Choosing the server that is already current does nothing. For example, with current
        // value 2, a request for 2 shows no dialog, while a request for 3 shows one whose confirm
        // calls switchServer(3).
        val currentValue = Scheduler.instance.currentValue()
        if (currentValue != value) {
            val currentDialog = UiStateHolder.dialogState
            // Assigning dialogState replaces any dialog already held there. Nothing changes unless
            // the user confirms.
            currentDialog.value = CommonAlert(
                title = GameApp.instance.getWrapString(R.string.switch_server),
                content = GameApp.instance.getWrapString(R.string.switch_server_tips),
                confirmText = GameApp.instance.getWrapString(R.string.switch_title),
                onConfirm = { switchServer(value) },
            )
        }
    }

    private fun switchServer(value: Int) {

        // The work runs in the application-wide scope on the Main dispatcher, so applyServer runs
        // on the main thread and is not cancelled when this screen leaves composition. The caller
        // returns without waiting for it.
        GameApp.globalScope.launch(Dispatchers.Main) {

            GameApp.instance.applyServer(value)
        }

    }


}

/**
 * Lists the award codes whose stored marker is still 0 and copies a tapped one into both the
 * clipboard and the redeem field.
 */
object AwardCodeItems {

    /**
     * Writing the code into the shared state fills the redeem field and, since the text is then
     * non-empty, enables the exchange button. Unlike the contact handlers, no status message is
     * published.
     */
    private fun copyAwardCode(award: Award, awardReceiveIsAvailable: MutableState<String>) {
        val manager =
            GameApp.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.setPrimaryClip(ClipData.newPlainText("text", award.code))
        awardReceiveIsAvailable.value = award.code
    }

    @Composable
    fun FlowRowScope.AwardCodeList(awardReceiveIsAvailable: MutableState<String>) {
        // Only codes whose PrefsStore long under the code as key equals 0L are kept. Any other
        // stored value hides that code.
        val mutableList = AwardTable.awards
            .filter { PrefsStore.getLong(it.code) == 0L }
        // Every code is followed by its own Spacer, which is a separate flow item, so a wrapped
        // row can begin with a gap.
        for (award2 in mutableList) {
            // The loop variable is a fresh val on each pass, so each lambda captures its own award
            // and every code text copies only itself.
            val onClick = { copyAwardCode(award2, awardReceiveIsAvailable) }

            Text(
                text = award2.code,
                modifier = Modifier.clickable(onClick = onClick),
                color = ColorPalette.red2,
                style = MaterialTheme.typography.h4,
                textDecoration = TextDecoration.Underline,
            )

            Spacer(Modifier.size(AppDimens.dimen10))
        }
    }
}
