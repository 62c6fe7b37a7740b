/*
 * Keeps the player's allies in a saved item list and changes it by adding cards, toggling
 * selection and raising stars. Entries of the same mainId merge instead of adding a row. Each
 * change replaces an entry in data by index with a copy, then calls save. Star-ups spend starUpNum
 * cards from num and record the new star in StatsTracker before the entry is replaced.
 */
package ally.ui

import androidx.compose.runtime.mutableStateListOf
import app.data.ItemHolder
import app.data.SavedItemHolder
import app.effect.FullScreenEffect
import app.quest.StatsTracker
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.GameCore
import com.pelsalio.core.model.Ally
import com.pelsalio.core.music.SoundEffect
import kotlinx.coroutines.delay
import ui.dialog.CommonAlert

class AllyManager(
    val holder: ItemHolder<Ally> = SavedItemHolder(
        "li",
        Ally.serializer(),
        mutableStateListOf(),

        { item1, item2 ->
            item1.mainId == item2.mainId
        },
        { ally, newAlly ->
            val i = ally.num + newAlly.num
            // Counts add up and the higher star wins, along with its id, starUpNum and starUpRes;
            // on a tie the stored entry keeps them. Example: stored star 2 num 3 plus incoming
            // star 3 num 1 gives star 3, num 4 and the incoming id.
            val newFlag = newAlly.new
            val star = ally.star.coerceAtLeast(newAlly.star)
            val id = if (newAlly.star > ally.star) newAlly.id else ally.id
            val starUpNum = if (newAlly.star > ally.star) newAlly.starUpNum else ally.starUpNum
            val starUpRes = if (newAlly.star > ally.star) newAlly.starUpRes else ally.starUpRes
            ally.copy(id = id, star = star, num = i, new = newFlag, starUpNum = starUpNum,
                starUpRes = starUpRes)
        }
    )
) : ItemHolder<Ally> by holder {

    // A fresh entry is stored with one fewer than its num, so a single card (num 1) creates an
    // entry with num 0; the merge path adds the full num.
    fun add(value: Ally) {
        // merge into an entry of the same kind, otherwise keep it as a new entry
        val found = data.indexOfFirst { sameGroup(value, it) }.takeIf { it >= 0 }
        if (found != null) {
            data[found] = increase(data[found], value)
        } else {
            data.add(value.copy(num = value.num - 1))
        }
        save()
    }

    // Selecting a hero first applies switchSelect to each selected hero, then to the target; save
    // runs only when the target id is found.
    fun toggleSelect(target: Ally) {
        GameCore.instance.onBattleEffect(SoundEffect.EquipItem)
        if (target.isHero && !target.selected) {
            data.filter { it.isHero && it.selected }.forEach { ally ->
                data.indexOfFirst { it.id == ally.id }.takeIf { it >= 0 }?.let { index ->
                    data[index] = data[index].switchSelect()
                }
            }
        }

        data.indexOfFirst { it.id == target.id }.takeIf { it != -1 }?.let { index ->
            data[index] = data[index].switchSelect()
            save()

        }

    }

    // Raises every ally of the chosen kind as far as its cards allow, then shows a dialog with how
    // many gained a star. The filtered list is rebuilt on each access because entries are replaced
    // by copies in place, so index i keeps pointing at the same ally.
    suspend fun starUpAll(isHero: Boolean) {
        val messages: MutableList<String> = mutableListOf()
        var count = 0
        val successfulMessages = mutableListOf<String>()

        // 通知开始批量升级
        UiStateHolder.message.value = GameApp.instance.getWrapString(R.string.star_up_all_tips)

        for (i in data.filter { it.isHero == isHero }.indices) {
            val origStar = data.filter { it.isHero == isHero }[i].star

            // New lines go to the front, so the latest step shows first.
            messages.add(
                0, GameApp.instance.getWrapString(
                R.string.star_up_name_tips, data.filter { it.isHero == isHero }[i].getName()
            ))

            var starUpSuccess = true
            var starUpSuccessCheck = false

            // Re-reads the ally each round so the cost and star left by the previous starUp apply.
            // Example: num 7, cost 3 unchanged, star 1 under its limit: two rounds leave num 1 and
            // star 3.
            while (starUpSuccess) {
                val ally = data.filter { it.isHero == isHero }[i]

                // Same stop conditions as starUp, without status messages.
                if (ally.starUpNum == 0 || ally.starUpNum > ally.num || ally.star >= ally.starLimit) {
                    starUpSuccess = false
                    continue
                }

                val found = data.indexOfFirst { it.id == ally.id }.takeIf { it != -1 }

                found?.let { index ->
                    messages.add(
                        0, GameApp.instance.getWrapString(
                        R.string.star_up_all_info,
                        data[index].getName(), data[index].star, data[index].star + 1
                    ))

                    StatsTracker.recordStarUp(data[index], data[index].star + 1)
                    data[index] = data[index].copy(num = data[index].num - ally.starUpNum).starUp()

                    starUpSuccessCheck = true
                }
            }

            if (starUpSuccessCheck) {
                count += 1
                successfulMessages.add(
                    GameApp.instance.getWrapString(
                        R.string.star_up_all_info,
                        data.filter { it.isHero == isHero }[i].getName(), origStar,
                    data.filter { it.isHero == isHero }[i].star
                ))
            }

            UiStateHolder.message.value = GameApp.instance.getWrapString(R.string.star_up_all_tips) + "\n" +
                    messages.joinToString("\n")
            // The short pause lets the progress message update between allies.
            delay(20)
        }

        GameCore.instance.onBattleEffect(SoundEffect.UpgradeItem)
        save()
        UiStateHolder.dialogState.value = CommonAlert(
            com.pelsalio.chuanqirensheng.application.GameApp.instance.getWrapString(R.string.upgrade_all_result_title),
            com.pelsalio.chuanqirensheng.application.GameApp.instance.getWrapString(R.string.upgrade_all_result_content, count) +
                    "\n" + successfulMessages.joinToString("\n"),
            onlyConfirm = true
        )
        // Keeps the progress text briefly after the dialog opens, then clears it.
        delay(500)
        UiStateHolder.message.value = null
    }

    // Checks run in order: no cost, too few cards, star at limit, each publishing a status and
    // returning null. On success it returns the saved, updated entry, or null if the id is gone.
    fun starUp(ally: Ally): Ally? {
        if (ally.starUpNum == 0) {
            publishStatus(GameApp.instance.getWrapString(R.string.already_max_star_tips))
        } else if (ally.starUpNum > ally.num) {
            publishStatus(GameApp.instance.getWrapString(R.string.card_not_enough))
        } else if (ally.star >= ally.starLimit) {
            publishStatus(GameApp.instance.getWrapString(R.string.already_max_star_tips))
        } else {
            GameCore.instance.onBattleEffect(SoundEffect.UpgradeItem)
            FullScreenEffect.flashEffect(
                FullScreenEffect.dialogUpgradeState,
                FullScreenEffect.starUpEffect
            )
            return data.indexOfFirst { it.id == ally.id }.takeIf { it != -1 }?.let { index ->
                StatsTracker.recordStarUp(data[index], data[index].star + 1)
                data[index] = data[index].copy(num = data[index].num - ally.starUpNum).starUp()
                save()
                data[index]
            }
        }
        return null
    }

}
