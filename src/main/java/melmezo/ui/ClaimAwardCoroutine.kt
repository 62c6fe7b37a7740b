/*
 * Claims one quest reward as a suspend step. It refuses while the monthly draw is active and posts
 * a status message when nothing can be claimed. Otherwise it claims the reward and then calls
 * onDone.
 */
package melmezo.ui

import app.quest.QuestManager
import award.MelmeZoManager
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.toAward

/**
 * onDone runs only after a claim; each early return skips it, so callers cannot treat it as a
 * plain completion signal.
 */
suspend fun ClaimAwardCoroutine(onDone: () -> Unit) {
    //1.月度抽奖活动进行中时，不允许领取
    if (MelmeZoManager.isDrawActive()) {
        publishStatus(GameApp.instance.getWrapString(R.string.monthly_draw_event_not_ended))
        return
    }

    //2.获取当前可领取的任务
    val nextQuest = findUnclaimedQuest()
    if (nextQuest == null) {
        //没有可领取的任务：最后一个任务已开启则提示奖励已领取
        val lastQuest = findOpenableQuest()
        // Comparing the safe call with true treats a null last quest like an unopened one, so both
        // fall through to the no-claimable message.
        if (lastQuest?.opened == true) {
            publishStatus(GameApp.instance.getWrapString(R.string.award_got_toast))
            return
        }
        //否则提示"没有可领取的奖励"
        publishStatus(GameApp.instance.getWrapString(R.string.no_claimable_award))
        return
    }

    //3.领取任务奖励
    val award = nextQuest.toAward()
    QuestManager.claimTaskReward(nextQuest, award)
    //4.领取完成后的回调
    onDone()
}
