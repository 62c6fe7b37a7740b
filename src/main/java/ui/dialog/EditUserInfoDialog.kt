/*
 * Shows a modal dialog, while the passed flag is true, for editing the player's nickname and
 * picking an avatar. On entry it loads the stored nickname and avatar from PrefsStore, falling
 * back to the values GameApp reports. The edit button launches a coroutine that validates and
 * saves a changed nickname, saves a changed avatar, and passes the result to GameApp.login. It
 * then closes the dialog unless the nickname step failed. The avatar grid lists the dynamic avatar
 * URL first, followed by each distinct race picture from the ally data.
 */
package ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import app.battle.SharedHolder
import app.theme.AppDimens
import app.codec.getDrawableIdByName
import app.debug.DebugFlagStore
import app.save.PrefsStore
import api.ServerApi
import screen.common.ButtonSize
import screen.common.DecorateTextField
import ui.button.GameButton
import ui.button.EffectButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun EditUserInfoDialog(show: MutableState<Boolean>) {
    if (show.value) {
        // The scope follows the dialog's composition, so hiding the dialog cancels a save
        // coroutine that is still running.
        val coroutineScope = rememberCoroutineScope()
        val nickname = remember { mutableStateOf("") }
        val avatar = remember { mutableStateOf("") }
        val hasChangedNickname = remember { mutableStateOf(false) }
        val saving = remember { mutableStateOf(false) }

        // Keyed on Unit, this runs once each time the dialog enters composition, so the fields are
        // empty on the first frame and fill in right after.
        LaunchedEffect(Unit) {
            // The nickname is locked once the "unc" flag is stored, unless
            // DebugFlagStore.freeCamera is set, which keeps the text field editable.
            hasChangedNickname.value = PrefsStore.getBoolean("unc") && !DebugFlagStore.freeCamera
            nickname.value = PrefsStore.getEncodedString("cun").ifEmpty { GameApp.instance.userName ?: "" }
            // The stored avatar wins; the non-dynamic URL from GameApp is used only when nothing
            // non-empty was saved.
            avatar.value = PrefsStore.getEncodedString("cav").ifEmpty {
                GameApp.instance.getAvatarUrl(false) ?: ""
            }
        }

        // This list is built once per dialog opening, so ally data that changes while the dialog
        // is open does not show up.
        val avatarList = remember {
            val dynamicAvatarUrl = GameApp.instance.getAvatarUrl(true)
            val dynamicAvatarNameList = SharedHolder.instance.allyManager.data.map { it.race.pic }.distinct()
            // For example, with a dynamic URL x and pictures [a, x, a, b], distinct gives [a, x,
            // b], the filter drops x, and the grid shows [x, a, b].
            listOf(dynamicAvatarUrl) + dynamicAvatarNameList.filter { it != dynamicAvatarUrl }
        }

        // Keying on show keeps the same lambda across recompositions.
        val onDismiss = remember(show) { { show.value = false } }

        PanelDialog(
            onDismiss = onDismiss,
            buttons = {
                val onEditClick: () -> Unit = remember(coroutineScope, show) {
                    {
                        coroutineScope.launch {
                            // Both flags start true, so when only the avatar changes, the dialog
                            // saves it and closes.
                            var close = true
                            var ret = true
                            val oldNickname = GameApp.instance.userName ?: ""
                            val oldAvatar = GameApp.instance.getAvatarUrl(false) ?: ""
                            // The validation branch runs only when the text differs from GameApp's
                            // current name and the nickname is not locked; otherwise ret stays
                            // true.
                            if (nickname.value != oldNickname && !hasChangedNickname.value) {
                                saving.value = true
                                try {
                                    // Without Google services the new nickname is checked by the server
                                    ret = if (nickname.value.isBlank()) {
                                        // A blank name is rejected without a server call.
                                        false
                                    } else if (GameApp.instance.activity.resources.getBoolean(R.bool.has_google_service)) {
                                        true
                                    } else {
                                        // The server check runs on the IO dispatcher; an exception
                                        // thrown there is handled by the catch below.
                                        withContext(Dispatchers.IO) { ServerApi.isWordSafe(nickname.value) }
                                    }
                                    if (ret) {
                                        // The name and the lock flag are stored before login, so
                                        // the next opening shows the locked view.
                                        PrefsStore.putEncodedString("cun", nickname.value)
                                        PrefsStore.putBoolean("unc", true)
                                        GameApp.instance.login(nickname.value, avatar.value)
                                        publishStatus(GameApp.instance.getWrapString(R.string.save_success))
                                    } else {
                                        publishStatus(GameApp.instance.getWrapString(R.string.save_failed))
                                        ret = false
                                        // With close false the dialog stays open, letting the user
                                        // edit the name and try again.
                                        close = false
                                    }
                                } catch (ex: Exception) {
                                    ret = false
                                    close = false
                                    // Any exception from the check or the save counts as a network
                                    // error and also keeps the dialog open.
                                    publishStatus(GameApp.instance.getWrapString(R.string.network_error))
                                }
                                saving.value = false
                            }
                            if (avatar.value != oldAvatar) {
                                PrefsStore.putEncodedString("cav", avatar.value)
                                // The avatar is saved whatever the nickname outcome was; when ret
                                // is false the old nickname is sent, so a rejected name never
                                // reaches login.
                                GameApp.instance.login(if (ret) nickname.value else oldNickname, avatar.value)
                            }
                            if (close) {
                                show.value = false
                            }
                        }
                    }
                }
                GameButton(
                    text = stringResource(R.string.edit),
                    onClick = onEditClick
                )
            }
        ) {
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(AppDimens.dimen16Alt2),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(stringResource(R.string.edit_user_info), color = Color.Black, style = MaterialTheme.typography.h1, textAlign = TextAlign.Center)
                Spacer(modifier = Modifier.height(AppDimens.dimen16Alt2))
                Text(stringResource(R.string.user_name), color = Color.Black, style = MaterialTheme.typography.h3)
                Spacer(modifier = Modifier.height(AppDimens.dimen6))
                // In the locked state the name is shown as plain text in place of the input field.
                if (hasChangedNickname.value) {
                    Text(stringResource(R.string.user_name_already_changed), color = Color.DarkGray, style = MaterialTheme.typography.h5)
                    Spacer(modifier = Modifier.size(AppDimens.dimen2))
                    Text(nickname.value, color = Color.Black, style = MaterialTheme.typography.h4)
                } else {
                    DecorateTextField(
                        modifier = Modifier.fillMaxWidth().height(AppDimens.dimen40Alt),
                        text = nickname.value,
                        placeholder = stringResource(R.string.enter_user_name),
                        onValueChange = remember { { newName: String -> nickname.value = newName.take(15) } }
                    )
                }
                Spacer(modifier = Modifier.height(AppDimens.dimen16Alt2))
                Text(stringResource(R.string.select_avatar), color = Color.Black, style = MaterialTheme.typography.h3)
                Spacer(modifier = Modifier.height(AppDimens.dimen10))
                // The fixed 200dp height is needed because a lazy grid inside a verticalScroll
                // column cannot take unbounded height; the grid scrolls within that box.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(4),
                    modifier = Modifier.height(200.dp),
                    verticalArrangement = Arrangement.spacedBy(AppDimens.dimen4),
                    horizontalArrangement = Arrangement.spacedBy(AppDimens.dimen4)
                ) {
                    items(avatarList) { avatar2 ->
                        val avatarClick = remember(avatar2) {
                            {
                                // A null entry from the dynamic URL is stored as an empty string.
                                avatar.value = avatar2 ?: ""
                            }
                        }
                        EffectButton(onClick = avatarClick) {
                            Box(modifier = Modifier.size(ButtonSize.LargePlus.size), contentAlignment = Alignment.Center) {
                                Image(painterResource(R.drawable.common_frame), null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
                                // The choose marker appears on whichever cell equals the current
                                // selection.
                                if (avatar.value == avatar2) {
                                    Image(painterResource(R.drawable.common_choose), null, modifier = Modifier.size(ButtonSize.LargePlus.size * 0.3f).align(Alignment.BottomEnd))
                                }
                                // Entries starting with "http" load asynchronously through Coil;
                                // any other name is resolved to a drawable id by
                                // getDrawableIdByName.
                                Image(
                                    painter = if (avatar2 != null && avatar2.startsWith("http")) rememberAsyncImagePainter(avatar2) else painterResource(getDrawableIdByName(avatar2 ?: "")),
                                    contentDescription = null,
                                    modifier = Modifier.size(ButtonSize.LargePlus.size * 0.8f).padding(AppDimens.dimen4)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
