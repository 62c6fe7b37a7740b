/*
 * Draws a full-screen health-tips page: a fixed-size framed card is centered on a colored
 * background, with the tip title and body stacked in its middle. Full-width strips pinned to the
 * top and bottom edges carry legal text, and an age-warning image sits in the bottom-right corner.
 * The top-level children share one outer Box, so each is placed by its own align modifier or by
 * the Box's center default, and later children draw over earlier ones. All sizes, colors and
 * strings come from AppDimens, ColorPalette and AppResources.
 */
package app.state2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppDimens
import app.theme.ColorPalette
import com.pelsalio.chuanqirensheng.AppResources

object HeathTipsLayoutContent {
    /**
     * Takes an AnimatedVisibilityScope so it can be called from a visibility-animated lambda such
     * as the one in HeathTipsLayoutSingletons.
     */
    @Composable
    fun render(
        animatedVisibilityScope: AnimatedVisibilityScope,
    ) {
        // Only the framed card lacks an align modifier, so it is the one child this center
        // alignment positions.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorPalette.colorSlot05),
            contentAlignment = Alignment.Center
        ) {
            // Fixed width and height, so the frame and its text do not scale with the screen.
            Box(
                modifier = Modifier
                    .size(AppDimens.dimen380, AppDimens.dimen420),
                contentAlignment = Alignment.TopStart
            ) {
                // Declared before the Column, so the frame is drawn beneath the text and stretched
                // to the card's bounds.
                Image(
                    painter = painterResource(AppResources.drawable.attribute_frame2),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )

                // The padding keeps the text inset from the card's edges, inside the frame.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(AppDimens.dimen19),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 使用weight(1f)让中间内容占满剩余空间并垂直居中
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        val titleText = stringResource(AppResources.string.health_tip_title)
                        Text(
                            text = titleText,
                            style = MaterialTheme.typography.h1,
                        )

                        Spacer(modifier = Modifier.size(AppDimens.dimen26))

                        val contentText = stringResource(AppResources.string.health_tips)
                        Text(
                            text = contentText,
                            style = MaterialTheme.typography.h2,
                        )
                    }
                }
            }

            // 顶部法律信息
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .height(AppDimens.dimen180)
                    .background(ColorPalette.colorSlot03)
                    .padding(
                        start = AppDimens.dimen6,
                        top = AppDimens.dimen36,
                        end = AppDimens.dimen6,
                        bottom = AppDimens.dimen6
                    ),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {
                // The strip's background comes before its padding in the modifier chain, so the
                // colored band spans the full strip while the text is inset, with a larger top
                // inset than on the other sides; SpaceEvenly with this single Text splits the
                // leftover height equally above and below it.
                Text(
                    text = stringResource(AppResources.string.legal_info3),
                    style = MaterialTheme.typography.h6,
                )
            }

            // 底部法律信息
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(AppDimens.dimen100Alt2)
                    .background(ColorPalette.colorSlot03)
                    .padding(
                        start = AppDimens.dimen6,
                        top = AppDimens.dimen6
                    )
                    .padding(
                        end = AppDimens.dimen72Alt
                    ),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {
                // The bottom strip's two padding calls apply one after the other, giving start and
                // top insets plus an extra end inset that keeps the legal lines away from the
                // right edge, where the age-warning image sits at the same height.
                Text(
                    text = stringResource(AppResources.string.legal_info1),
                    style = MaterialTheme.typography.h6,
                )
                Text(
                    text = stringResource(AppResources.string.legal_info2),
                    style = MaterialTheme.typography.h6,
                )
            }

            // Declared last, so it draws over the bottom strip; FillHeight scales the picture to
            // fill the height left after its padding.
            Image(
                painter = painterResource(AppResources.drawable.age_warning),
                contentDescription = null,
                modifier = Modifier
                    .height(AppDimens.dimen100Alt2)
                    .padding(AppDimens.dimen6)
                    .align(Alignment.BottomEnd),
                contentScale = ContentScale.FillHeight
            )
        }
    }
}
