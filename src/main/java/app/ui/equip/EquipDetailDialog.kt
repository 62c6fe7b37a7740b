/*
 * Shows a detail dialog for the Equipment held in a MutableState, and only while that state is
 * non-null. Callers open it by writing an Equipment into the state, and clearEquip closes it by
 * writing null back. The dialog's dismiss callback does the same. On entering composition it asks
 * PartyState to refresh the equipment. It then lays out the name, the star row, an optional skill
 * description, a framed picture and the main property line.
 */
package app.ui.equip

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.battle.SharedHolder
import app.codec.getDrawableIdByName
import app.logic.PartyState
import app.skill.toRealDescAnnotated
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Equipment
import com.pelsalio.core.model.property.Property
import screen.common.Stars
import ui.dialog.PanelDialog

@Composable
fun showEquipDetail(show: MutableState<Equipment?>) {
    // A null value composes nothing at all, so clearing the state is what makes the whole dialog
    // vanish.
    show.value?.let { equipment ->
        LaunchedEffect(Unit) {
            PartyState.refreshEquipment(equipment)
        }
        // The dismiss lambda nulls the same state the caller passed in, which closes the dialog on
        // the next recomposition.
        PanelDialog(
            { clearEquip(show) }
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = equipment.name,
                    color = Color.Black,
                    style = MaterialTheme.typography.h1
                )
                Stars(starSize = AppDimens.dimen20Alt, count =  equipment.star)
                Spacer(Modifier.size(AppDimens.dimen26))

                // A skillEffect of 0 is treated as having no skill, so only non-zero ids are
                // looked up through SharedHolder and described.
                if (equipment.skillEffect != 0) {
                    Text(
                        text = SharedHolder.instance.core.getSkillById(equipment.skillEffect).toRealDescAnnotated(),
                        color = Color.Black,
                        style = MaterialTheme.typography.h4
                    )
                }
                Spacer(Modifier.size(AppDimens.dimen36Alt2))
                // weight(1f) gives this row whatever height the Column has left after the header
                // elements above it.
                Row(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // Box draws its children in order, so the frame image, declared second, is
                    // painted over the picture. Both share the same 130Alt by 150 size, and the
                    // picture is inset by its 4 by 6 padding.
                    Box(
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(getDrawableIdByName(equipment.pic)),
                            contentDescription = null,
                            modifier = Modifier.size(
                                AppDimens.dimen130Alt,
                                AppDimens.dimen150
                            )
                                .padding(horizontal = AppDimens.dimen4, vertical = AppDimens.dimen6),
                            contentScale = ContentScale.Crop
                        )
                        Image(
                            painter = painterResource(R.drawable.common_frame2),
                            contentDescription = null,
                            modifier = Modifier.size(
                                AppDimens.dimen130Alt,
                                AppDimens.dimen150
                            )
                        )
                    }

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        equipment.property.MainPropertyLine(Property(), style = MaterialTheme.typography.h4)
                    }
                }

            }
        }
    }
}

/**
 * Writing null is the only close signal, because showEquipDetail renders nothing for a null value.
 */
fun clearEquip(state: MutableState<Equipment?>) {
    state.value = null
}
