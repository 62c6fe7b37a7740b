/*
 * Draws one ranking-list row. A long frame image is stretched behind it, and on top sits a single
 * left-aligned group: a number built from digit images over a level frame, a round avatar under a
 * hero frame, the user's name, and a slot for the caller. The avatar comes from a network URL or a
 * local drawable, depending on userPic. The caller's content lambda gets back the same RankData
 * and damage that were passed in, so that content can depend on them.
 */
package app.rank

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.theme.DesignTokens.AppDimens
import app.codec.getDrawableIdByName
import app.codec.splitToDigitDrawables
import coil.compose.rememberAsyncImagePainter
import com.pelsalio.chuanqirensheng.R
import rank.RankData

@Composable
fun SingleRecord(deathRole: RankData,damage:Int,content: @Composable BoxScope.(deathRole: RankData,damage:Int) -> Unit) {
    // The row height is fixed, while FillBounds stretches the background frame to whatever width
    // the parent gives.
    Box(Modifier.fillMaxWidth().height(AppDimens.dimen110Alt)) {
        // 背景
        Image(
            painter = painterResource(R.drawable.common_frame_long),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // 内容
        Row(
            modifier =  Modifier
                .fillMaxSize().padding(horizontal =AppDimens.dimen19),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The outer SpaceBetween row has only this one child, so all visible parts are laid
            // out by this inner row.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                //排名背景
                Box(modifier = Modifier.size(AppDimens.dimen44), contentAlignment = Alignment.Center) {
                    // The level frame is drawn first, so the digits drawn after it in the same Box
                    // appear on top, centred.
                    Image(
                        painter = painterResource(R.drawable.level_frame),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillWidth
                    )
                    //伤害数字
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each non-null element becomes one fixed-size digit image and null
                        // elements draw nothing; every digit carries the whole number as its
                        // content description.
                        splitToDigitDrawables(damage).toList().forEach { digitDrawable ->
                            digitDrawable?.let {
                                Image(
                                    painter = painterResource(it),
                                    contentDescription = damage.toString(),
                                    modifier = Modifier.size(
                                        width = AppDimens.dimen12Alt,
                                        height = AppDimens.dimen20Alt3
                                    ),
                                    contentScale = ContentScale.Fit
                                )
                            }
                        }
                    }
                }
                // 角色头像
                Box(Modifier.size(AppDimens.dimen80Alt), contentAlignment = Alignment.TopStart) {
                    // Any value starting with "http", including "https", is loaded asynchronously;
                    // every other value is treated as a drawable name.
                    val painter = if (deathRole.userPic.startsWith("http")) {
                        rememberAsyncImagePainter(deathRole.userPic)
                    } else {
                        painterResource(getDrawableIdByName(deathRole.userPic))
                    }
                    // Padding is applied before clip, so the picture is inset by dimen8 and then
                    // cut to a circle inside the square 80 box.
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize().padding(AppDimens.dimen8).clip(RoundedCornerShape(50))
                    )
                    // Declared after the avatar, so the hero frame draws over the avatar's edge.
                    Image(
                        painter = painterResource(R.drawable.hero_frame),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                }
                // 角色名字
                Text(
                    text = deathRole.userName,
                    style = MaterialTheme.typography.h2,
                    modifier = Modifier.weight(1f)
                )
                // Wrapping the slot in a Box gives the lambda its BoxScope receiver, and the
                // name's weight of 1f pushes this box to the row's end.
                Box {
                    content(deathRole,damage)
                }
            }
        }
    }
}
