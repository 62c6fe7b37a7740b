/*
 * Renders one mail as a framed card and handles its two possible actions. SingleMail records the
 * mail's id in MailRepository when the card enters composition, then stacks the title, body, any
 * award items, at most one action button and the creation date. The award button goes to
 * claimReward, which runs on the main dispatcher in the app-wide scope and either shows a toast or
 * redeems the mail's award code. The link button hands linkValue to LinkOpener.
 */
package mail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.codec.LinkOpener
import app.codec.TimeUtils
import app.pool.RewardManager
import app.theme.AppDimens
import app.theme.ColorPalette
import language.localize
import screen.common.GameLabel
import screen.common.ItemSize
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun SingleMail(quest: EmailData) {
    // Keyed on Unit, so the id is cached once each time the card enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        MailRepository.addCachedId(quest.idValue)
    }
    val contentColor = when {
        quest.awardValue != null -> ColorPalette.colorSlot41
        quest.linkValue.isNotEmpty() -> ColorPalette.colorSlot37
        else -> ColorPalette.colorSlot36
    }
    val buttonContentColor = contentColor.copy(red = contentColor.red * 0.8f, green = contentColor.green * 0.8f, blue = contentColor.blue * 0.8f)
    // propagateMinConstraints passes the box's minimum height to the Column, so the column is at
    // least dimen180 tall and the weighted spacer has room to fill.
    Box(
        modifier =
            Modifier.fillMaxWidth()
                .heightIn(min = AppDimens.dimen180),
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = true,
    ) {
        // matchParentSize sizes the frame after the column is measured, so the image stretches to
        // the content's height instead of setting it.
        Image(
            painterResource(R.drawable.email_frame),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.matchParentSize(),
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.dimen19, vertical = AppDimens.dimen10),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.size(AppDimens.dimen6))
            Text(quest.titleValue.localize(), style = MaterialTheme.typography.h1)
            Spacer(Modifier.size(AppDimens.dimen8))
            Text(quest.contentValue.localize(), style = MaterialTheme.typography.h3)
            // If buildAward returns null, no award row is drawn, but the claim button below still
            // appears because it checks only awardValue.
            quest.awardValue?.buildAward(true)?.also {
                showAwardList(
                    award = it,
                    clickables = defaultStyle.copy(
                        itemSize = ItemSize.Medium,
                        showName = true,
                    ),
                    hPadding = AppDimens.dimen1,
                    vPadding = AppDimens.dimen1,
                )
            }
            Spacer(Modifier.size(AppDimens.dimen4))
            // Award takes precedence over link: a mail with both shows only the claim button.
            if (quest.awardValue != null) {
                // Read on each composition, this one flag both disables the button and swaps its
                // label.
                val claimed = MailRepository.isAwardClaimed(quest)
                val awardDesc =
                    if (claimed) {
                        stringResource(R.string.already_got)
                    } else {
                        stringResource(R.string.gain_award)
                    }
                GameButton(
                    text = awardDesc,
                    size = ButtonSize.Medium,
                    buttonColor = ButtonColor.Blue,
                    enabled = !claimed,
                ) { claimReward(claimed, quest) }
            } else if (quest.linkValue.isNotEmpty()) {
                GameButton(
                    text = stringResource(R.string.go),
                    size = ButtonSize.Medium,
                    buttonColor = ButtonColor.Orange,
                ) { openTarget(quest) }
            }
            // Takes the leftover of the box's least height, which pushes the date label to the
            // bottom; a mail with an award grows the box instead of squeezing its claim button.
            Spacer(Modifier.weight(1f))
            GameLabel(
                Modifier.align(Alignment.End)
                    .padding(end = AppDimens.dimen12)
                    .size(AppDimens.dimen90Alt, AppDimens.dimen26),
            ) {
                // Only the date part of createTimeValue is shown, in the "yyyy-MM-dd" pattern.
                Text(
                    TimeUtils.formatTime(quest.createTimeValue, "yyyy-MM-dd"),
                    style = MaterialTheme.typography.h5,
                )
            }
        }
    }
}

/**
 * Uses GameApp.globalScope rather than a composition scope, so the launched work is not cancelled
 * when the card leaves the screen. Dispatchers.Main keeps both the toast and the redeem call on
 * the UI thread.
 */
private fun claimReward(
    claimed: Boolean,
    quest: EmailData,
) {
    GameApp.globalScope.launch(Dispatchers.Main) {
        if (claimed) {
            publishStatus(GameApp.instance.getWrapString(R.string.award_got_toast))
        } else {
            RewardManager.redeemCode(quest.awardCodeValue)
        }
    }
}

/**
 * Opens whatever linkValue holds; its only caller is the button that is shown when the link is
 * non-empty.
 */
private fun openTarget(quest: EmailData) {
    LinkOpener.openUrl(quest.linkValue)
}
