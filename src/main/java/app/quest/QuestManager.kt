/*
 * Keeps the player's quest lists as Compose snapshot lists, builds them from the game's quest pool
 * in SharedHolder.instance.core, and saves each one as encrypted JSON in PrefsStore under a key of
 * its own. Each refresh method first restores an empty list from its saved JSON, taking the full
 * quest from the pool by id and keeping only progress fields, then decides by day stamps or
 * emptiness whether to rebuild it, and writes it back. claimTaskReward finds the claimed quest in
 * the list for its kind, marks it opened, saves that list and only then grants the award.
 * isTaskCompleted and getTaskProgressText read progress from PrefsStore counters, ally data, PvP
 * streaks, event managers and rank lists, while the page helpers cut a list into pages of
 * getNewQuestCount quests.
 */
package app.quest

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.battle.SharedHolder
import app.codec.CryptoHelper
import app.codec.TimeUtils
import app.debug.DebugFlagStore
import app.gift.GiftManager
import app.holiday.HolidayEventManager
import app.holiday.HolidayLottery
import app.pool.RewardManager
import app.reward.VipManager
import app.save.PrefsStore
import app.session.DataSyncer
import app.state2.UiStateHolder
import app.state3.StoryState
import app.version.Scheduler
import award.MelmeZoManager
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.Quest
import com.pelsalio.core.util.RANDOM
import holiday.ui.holidayRankState
import pvp.PvpManager2
import pvp.ui.rankAwards
import pvp.ui.topEntries
import tasks.TaskManager
import timber.log.Timber
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import evlavia.ui.getFinalRanks
import evlavia.ui.getRealtimeRanks

/**
 * A Kotlin object, so one set of lists is shared by every caller. The lists are changed in place
 * with add, clear and set by index and are never reassigned, so anything reading them sees each
 * change as snapshot state.
 */
object QuestManager {
    /**
     * Today's daily quests, saved under "hy" with the day stamp "ay". This is the only list whose
     * claims run the VipManager.isEffect37Unlocked check.
     */
    val dailyTasks = mutableStateListOf<Quest>()
    /**
     * PvP quests for the day, saved under "hx21y" with day stamp "axy1". The list is rebuilt from
     * the pool whenever the stamp is not today.
     */
    val pvpTasks = mutableStateListOf<Quest>()
    /**
     * Second PvP list, with the same day-based rules as pvpTasks, under "hx21yxj3" and day stamp
     * "axy1x321".
     */
    val pvp2Tasks = mutableStateListOf<Quest>()
    /**
     * Day-based list saved under "hx21ywb" with day stamp "axy1wb".
     */
    val evlaViaTasks = mutableStateListOf<Quest>()
    /**
     * Day-based list saved under "hx21ywbc" with day stamp "axy1wbc".
     */
    val crossEvlaViaTasks = mutableStateListOf<Quest>()
    /**
     * Pool quests with taskType 3, replaced on each new day by the stamp "kl08" and saved under
     * "yh9" on every refresh.
     */
    val warPassTasks = mutableStateListOf<Quest>()
    /**
     * Pool quests with taskType 7, saved under "yh9xik". The list is built once when nothing is
     * saved and is not reset by day.
     */
    val warPass2Tasks = mutableStateListOf<Quest>()
    /**
     * Grows batch by batch in pool order and never shrinks here. It is saved under "k9r3" and
     * paged by getTaskPage.
     */
    val newTasks = mutableStateListOf<Quest>()
    /**
     * Holds every pool quest flagged isOneTimeTask, saved under "lo". Quests are only added, and
     * their progress is kept across refreshes.
     */
    val oneTimeTasks = mutableStateListOf<Quest>()

    /**
     * Refreshes every list in a fixed order and then calls StatsTracker.recordStartGameOnce. Each
     * refresh except refreshOneTimeTasks returns at once while TimeUtils.isTimeValid() is false,
     * so with no valid time only the one-time list changes before the stats call.
     */
    fun refreshAll() {
        refreshDailyTasks()
        refreshPvpTasks()
        refreshPvp2Tasks()
        refreshEvlaViaTasks()
        refreshCrossEvlaViaTasks()
        refreshWarPassTasks()
        refreshWarPass2Tasks()
        refreshNewTasks()
        refreshOneTimeTasks()
        StatsTracker.recordStartGameOnce()
    }

    /**
     * Marks one quest as claimed and grants its award. The quest's flags pick the list: each
     * non-daily kind has its own branch that returns, and the daily code at the end runs only when
     * isDailyTask is true. In every branch, the list entry with the same id is the one tested and
     * replaced, and its opened flag guards against granting twice. The list is saved before
     * RewardManager.grantAward runs, and the award is then put in UiStateHolder.bonusAward.
     */
    suspend fun claimTaskReward(task: Quest, award: Award) {
        var currentTask = task
        val currentAward = award
        val cloudSyncer = DataSyncer
        // Runs before any check, so the quest is published on every call. That includes a repeated
        // claim that grants nothing and a quest whose type is rejected further down.
        cloudSyncer.publishQuest(currentTask)
        // The flags are tried in this fixed order, so a quest with more than one flag set is
        // handled only by the first matching branch.
        if (!currentTask.isDailyTask) {
            if (currentTask.isNewTask) {
                // Linear search by id. The stored entry, not the task argument, decides whether
                // the claim is new, so a copy held by the caller with an outdated opened flag
                // cannot grant twice.
                var targetIndex = -1
                for (i in newTasks.indices) {
                    val taskItem = newTasks[i]
                    if (taskItem.id == currentTask.id) {
                        targetIndex = i
                        break
                    }
                }
                // A quest already opened is left as it is: nothing is saved or granted, and the
                // method still returns.
                if (!newTasks[targetIndex].opened) {
                    // Setting a copy at the index is what makes the snapshot list report a change;
                    // the other entries are untouched.
                    newTasks[targetIndex] = newTasks[targetIndex].copy(opened = true)
                    // The whole list is encoded, not just the claimed quest, and stored under the
                    // key refreshNewTasks restores from. When encryptContent returns null, an
                    // empty value is written, which that refresh treats as no saved list.
                    val serializedJson = Json.encodeToString(ListSerializer(Quest.serializer()), newTasks)
                    PrefsStore.putRaw("k9r3", CryptoHelper.encryptContent(serializedJson) ?: "")
                    // Granting comes after the write, so the opened flag is already persisted when
                    // the award is handed out.
                    RewardManager.grantAward(currentAward)
                    UiStateHolder.bonusAward.value = currentAward
                }
                return
            }
            // Same steps on warPassTasks, saved under "yh9", the key refreshWarPassTasks reads.
            if (currentTask.isWarPassTask) {
                var targetIndex = -1
                for (i in warPassTasks.indices) {
                    val taskItem = warPassTasks[i]
                    if (taskItem.id == currentTask.id) {
                        targetIndex = i
                        break
                    }
                }
                if (!warPassTasks[targetIndex].opened) {
                    warPassTasks[targetIndex] = warPassTasks[targetIndex].copy(opened = true)
                    val serializedJson = Json.encodeToString(ListSerializer(Quest.serializer()), warPassTasks)
                    PrefsStore.putRaw("yh9", CryptoHelper.encryptContent(serializedJson) ?: "")
                    RewardManager.grantAward(currentAward)
                    UiStateHolder.bonusAward.value = currentAward
                }
                return
            }
            // Same steps on warPass2Tasks, saved under "yh9xik" for refreshWarPass2Tasks.
            if (currentTask.isWarPass2Task) {
                var targetIndex = -1
                for (i in warPass2Tasks.indices) {
                    val taskItem = warPass2Tasks[i]
                    if (taskItem.id == currentTask.id) {
                        targetIndex = i
                        break
                    }
                }
                if (!warPass2Tasks[targetIndex].opened) {
                    warPass2Tasks[targetIndex] = warPass2Tasks[targetIndex].copy(opened = true)
                    val serializedJson = Json.encodeToString(ListSerializer(Quest.serializer()), warPass2Tasks)
                    PrefsStore.putRaw("yh9xik", CryptoHelper.encryptContent(serializedJson) ?: "")
                    RewardManager.grantAward(currentAward)
                    UiStateHolder.bonusAward.value = currentAward
                }
                return
            }
            // Same steps on oneTimeTasks, saved under "lo" for refreshOneTimeTasks.
            if (currentTask.isOneTimeTask) {
                var targetIndex = -1
                for (i in oneTimeTasks.indices) {
                    val taskItem = oneTimeTasks[i]
                    if (taskItem.id == currentTask.id) {
                        targetIndex = i
                        break
                    }
                }
                if (!oneTimeTasks[targetIndex].opened) {
                    oneTimeTasks[targetIndex] = oneTimeTasks[targetIndex].copy(opened = true)
                    val serializedJson = Json.encodeToString(ListSerializer(Quest.serializer()), oneTimeTasks)
                    PrefsStore.putRaw("lo", CryptoHelper.encryptContent(serializedJson) ?: "")
                    RewardManager.grantAward(currentAward)
                    UiStateHolder.bonusAward.value = currentAward
                }
                return
            }
            // Same steps on pvpTasks, saved under "hx21y". The day stamp is not touched, so the
            // claimed state lasts until refreshPvpTasks sees a new day.
            if (currentTask.isPvpTask) {
                var targetIndex = -1
                for (i in pvpTasks.indices) {
                    val taskItem = pvpTasks[i]
                    if (taskItem.id == currentTask.id) {
                        targetIndex = i
                        break
                    }
                }
                if (!pvpTasks[targetIndex].opened) {
                    pvpTasks[targetIndex] = pvpTasks[targetIndex].copy(opened = true)
                    val serializedJson = Json.encodeToString(ListSerializer(Quest.serializer()), pvpTasks)
                    PrefsStore.putRaw("hx21y", CryptoHelper.encryptContent(serializedJson) ?: "")
                    RewardManager.grantAward(currentAward)
                    UiStateHolder.bonusAward.value = currentAward
                }
                return
            }
            // Same steps on pvp2Tasks, saved under "hx21yxj3".
            if (currentTask.isPvp2Task) {
                var targetIndex = -1
                for (i in pvp2Tasks.indices) {
                    val taskItem = pvp2Tasks[i]
                    if (taskItem.id == currentTask.id) {
                        targetIndex = i
                        break
                    }
                }
                if (!pvp2Tasks[targetIndex].opened) {
                    pvp2Tasks[targetIndex] = pvp2Tasks[targetIndex].copy(opened = true)
                    val serializedJson = Json.encodeToString(ListSerializer(Quest.serializer()), pvp2Tasks)
                    PrefsStore.putRaw("hx21yxj3", CryptoHelper.encryptContent(serializedJson) ?: "")
                    RewardManager.grantAward(currentAward)
                    UiStateHolder.bonusAward.value = currentAward
                }
                return
            }
            // Same steps on evlaViaTasks, saved under "hx21ywb".
            if (currentTask.isEvlaViaTask) {
                var targetIndex = -1
                for (i in evlaViaTasks.indices) {
                    val taskItem = evlaViaTasks[i]
                    if (taskItem.id == currentTask.id) {
                        targetIndex = i
                        break
                    }
                }
                if (!evlaViaTasks[targetIndex].opened) {
                    evlaViaTasks[targetIndex] = evlaViaTasks[targetIndex].copy(opened = true)
                    val serializedJson = Json.encodeToString(ListSerializer(Quest.serializer()), evlaViaTasks)
                    PrefsStore.putRaw("hx21ywb", CryptoHelper.encryptContent(serializedJson) ?: "")
                    RewardManager.grantAward(currentAward)
                    UiStateHolder.bonusAward.value = currentAward
                }
                return
            }
            // Same steps on crossEvlaViaTasks, saved under "hx21ywbc".
            if (currentTask.isCrossEvlaViaTask) {
                var targetIndex = -1
                for (i in crossEvlaViaTasks.indices) {
                    val taskItem = crossEvlaViaTasks[i]
                    if (taskItem.id == currentTask.id) {
                        targetIndex = i
                        break
                    }
                }
                if (!crossEvlaViaTasks[targetIndex].opened) {
                    crossEvlaViaTasks[targetIndex] = crossEvlaViaTasks[targetIndex].copy(opened = true)
                    val serializedJson = Json.encodeToString(ListSerializer(Quest.serializer()), crossEvlaViaTasks)
                    PrefsStore.putRaw("hx21ywbc", CryptoHelper.encryptContent(serializedJson) ?: "")
                    RewardManager.grantAward(currentAward)
                    UiStateHolder.bonusAward.value = currentAward
                }
                return
            }
            // Here the list belongs to TaskManager. collectTasks is changed by index in place, so
            // it has to be a mutable list, and it is saved under "k99p3".
            if (currentTask.isCollectTask) {
                var targetList = TaskManager.collectTasks
                var targetIndex = -1
                for (i in targetList.indices) {
                    val taskItem = targetList[i]
                    if (taskItem.id == currentTask.id) {
                        targetIndex = i
                        break
                    }
                }
                if (!targetList[targetIndex].opened) {
                    targetList[targetIndex] = targetList[targetIndex].copy(opened = true)
                    val serializedJson = Json.encodeToString(ListSerializer(Quest.serializer()), targetList)
                    PrefsStore.putRaw("k99p3", CryptoHelper.encryptContent(serializedJson) ?: "")
                    RewardManager.grantAward(currentAward)
                    UiStateHolder.bonusAward.value = currentAward
                }
                return
            }
            // Same as the collect branch, on TaskManager.costTasks, saved under "k9lx3".
            if (currentTask.isCostTask) {
                var targetList = TaskManager.costTasks
                var targetIndex = -1
                for (i in targetList.indices) {
                    val taskItem = targetList[i]
                    if (taskItem.id == currentTask.id) {
                        targetIndex = i
                        break
                    }
                }
                if (!targetList[targetIndex].opened) {
                    targetList[targetIndex] = targetList[targetIndex].copy(opened = true)
                    val serializedJson = Json.encodeToString(ListSerializer(Quest.serializer()), targetList)
                    PrefsStore.putRaw("k9lx3", CryptoHelper.encryptContent(serializedJson) ?: "")
                    RewardManager.grantAward(currentAward)
                    UiStateHolder.bonusAward.value = currentAward
                }
                return
            }
            // The list comes from MelmeZoManager.getTaskList() and is changed in place.
            if (currentTask.isMelmeZoTask) {
                var targetList = MelmeZoManager.getTaskList()
                var targetIndex = -1
                for (i in targetList.indices) {
                    val taskItem = targetList[i]
                    if (taskItem.id == currentTask.id) {
                        targetIndex = i
                        break
                    }
                }
                // When the id is not in the list, the call ends here with nothing opened, saved or
                // granted.
                if (targetIndex < 0) return
                if (!targetList[targetIndex].opened) {
                    targetList[targetIndex] = targetList[targetIndex].copy(opened = true)
                    // Monthly draw lists are saved through PrefsStore.putListWith instead of the
                    // encrypted JSON used by the other lists.
                    PrefsStore.putListWith("mdtask_1", targetList, Quest.serializer())
                    RewardManager.grantAward(currentAward)
                    UiStateHolder.bonusAward.value = currentAward
                }
                return
            }
            // Rank quests of the monthly draw come from MelmeZoManager.getRankTaskList() and are
            // saved with putListWith under "mdrtask_1". This branch also returns early when the id
            // is absent.
            if (currentTask.isMelmeZoRankTask) {
                var targetList = MelmeZoManager.getRankTaskList()
                var targetIndex = -1
                for (i in targetList.indices) {
                    val taskItem = targetList[i]
                    if (taskItem.id == currentTask.id) {
                        targetIndex = i
                        break
                    }
                }
                if (targetIndex < 0) return
                if (!targetList[targetIndex].opened) {
                    targetList[targetIndex] = targetList[targetIndex].copy(opened = true)
                    PrefsStore.putListWith("mdrtask_1", targetList, Quest.serializer())
                    RewardManager.grantAward(currentAward)
                    UiStateHolder.bonusAward.value = currentAward
                }
                return
            }
            // Event quests come from HolidayEventManager.getQuests(), are changed in place and are
            // saved as encrypted JSON under "skjsyj1_2".
            if (currentTask.isHolidayTask) {
                var targetList = HolidayEventManager.getQuests()
                var targetIndex = -1
                for (i in targetList.indices) {
                    val taskItem = targetList[i]
                    if (taskItem.id == currentTask.id) {
                        targetIndex = i
                        break
                    }
                }
                if (!targetList[targetIndex].opened) {
                    targetList[targetIndex] = targetList[targetIndex].copy(opened = true)
                    val serializedJson = Json.encodeToString(ListSerializer(Quest.serializer()), targetList)
                    PrefsStore.putRaw("skjsyj1_2", CryptoHelper.encryptContent(serializedJson) ?: "")
                    RewardManager.grantAward(currentAward)
                    UiStateHolder.bonusAward.value = currentAward
                }
                return
            }
            // A quest with none of the flags above must be a charge quest. Anything else throws
            // IllegalStateException with its taskType in the message, after the quest has already
            // been published.
            if (!currentTask.isChargeTask) {
                throw IllegalStateException("未知任务类型" + currentTask.taskType)
            }
            // Charge quests live in TaskManager.chargeTasks and are saved under "k12p3".
            var targetList = TaskManager.chargeTasks
            var targetIndex = -1
            for (i in targetList.indices) {
                val taskItem = targetList[i]
                if (taskItem.id == currentTask.id) {
                    targetIndex = i
                    break
                }
            }
            if (!targetList[targetIndex].opened) {
                targetList[targetIndex] = targetList[targetIndex].copy(opened = true)
                val serializedJson = Json.encodeToString(ListSerializer(Quest.serializer()), targetList)
                PrefsStore.putRaw("k12p3", CryptoHelper.encryptContent(serializedJson) ?: "")
                RewardManager.grantAward(currentAward)
                UiStateHolder.bonusAward.value = currentAward
            }
            return
        }
        // Daily branch, reached only when isDailyTask is true; it does the same id lookup in
        // dailyTasks.
        var targetIndex = -1
        for (i in dailyTasks.indices) {
            val taskItem = dailyTasks[i]
            if (taskItem.id == currentTask.id) {
                targetIndex = i
                break
            }
        }
        // Returns before any write, so an already opened daily quest is neither saved again nor
        // granted.
        if (dailyTasks[targetIndex].opened) return
        dailyTasks[targetIndex] = dailyTasks[targetIndex].copy(opened = true)
        var tempTasks = dailyTasks
        var serializedJson = Json.encodeToString(ListSerializer(Quest.serializer()), tempTasks)

        // Saved under "hy", the key refreshDailyTasks restores from on the same day.
        PrefsStore.putRaw("hy", CryptoHelper.encryptContent(serializedJson) ?: "")
        var finalAward = currentAward
        // With VipManager.isEffect37Unlocked, the award is combined with itself through Award's
        // plus operator, and that combined award is both granted and shown. No other kind of quest
        // gets this.
        if (VipManager.isEffect37Unlocked) {
            finalAward += finalAward
        }

        RewardManager.grantAward(finalAward)
        UiStateHolder.bonusAward.value = finalAward
    }

    /**
     * True only when the page has at least one quest and every quest on it has its stored done
     * flag set. A page past the end is empty and gives false. It reads done as stored, not through
     * isTaskCompleted.
     */
    fun isPageComplete(tasks: List<Quest>, pageIndex: Int): Boolean {
        var taskPage = getTaskPage(tasks, pageIndex)
        return taskPage.isNotEmpty() && taskPage.all { it.done }
    }

    /**
     * Starts a new daily period: empties dailyTasks in memory and sets to 0 every cached counter
     * whose key starts with "az". Those are the non-forever counters that isTaskCompleted reads
     * with an empty prefix; forever counters begin with "k_)" and are kept. The saved "hy" list
     * and the "ay" stamp are left alone, so the caller must rebuild and save the list.
     */
    fun resetDailyTasks() {
        dailyTasks.clear()
        // filter copies the matching keys into a new list before forEach writes, so putInt never
        // runs while the cache's key set is being iterated. Keys not present in PrefsStore.cache
        // are not reset.
        PrefsStore.cache.keys
            .filter { key -> key.startsWith("az") }
            .forEach { prefKey -> PrefsStore.putInt(prefKey, 0) }
        // Also resets GiftManager's daily flags, so every caller of this reset clears both gift
        // flags and counters.
        GiftManager.resetDailyFlags()
    }

    /**
     * Keeps the beginner list growing: it restores the list, appends the next batch from the pool
     * when allowed, then always saves it.
     */
    fun refreshNewTasks() {
        // With no valid time, nothing is restored, appended or saved.
        if (!TimeUtils.isTimeValid()) return
        // Only an empty in-memory list is restored, so a later call keeps the live list instead of
        // reloading it.
        if (newTasks.isEmpty()) {
            val cachedData = PrefsStore.cache["k9r3"] as String?
            var restoredTasks = if (!cachedData.isNullOrEmpty()) {
                // The decrypted text has PrefsStore.prefixKey("k9r3") removed before decoding, and
                // a null at any step gives an empty list. There is no try block here, so a
                // decoding exception reaches the caller.
                CryptoHelper.decryptContent(cachedData)?.replace(PrefsStore.prefixKey("k9r3"), "")?.let {
                    PrefsStore.json.decodeFromString(ListSerializer(Quest.serializer()).nullable, it)
                } ?: emptyList()
            } else {
                emptyList()
            }
            // Each saved quest is replaced by the pool's current definition for its id, keeping
            // only done, opened and needRemoveCount from the save. Changes to the pool's quest
            // data therefore reach restored quests.
            val finalRestoredTasks = restoredTasks.map {
                SharedHolder.instance.core.getGameTaskById(it.id).copy(
                    done = it.done,
                    opened = it.opened,
                    needRemoveCount = it.needRemoveCount
                )
            }
            newTasks.addAll(finalRestoredTasks)
        }
        // The next batch is appended once all current tasks are completed on a new day, or always with instantKill
        val allCompleted = newTasks.all { isTaskCompleted(it) }
        val shouldAppend = (allCompleted &&
            !TimeUtils.isSameDay(PrefsStore.getLong("0knv"), TimeUtils.getServerTimeMillis())) ||
            DebugFlagStore.instantKill
        // The stamp "0knv" is moved to now on every call, appending or not, so the day test
        // compares with the previous call, not the previous batch. Example: the last quest
        // finishes on Monday and refresh runs again on Monday, stamping Monday; the first call on
        // Tuesday sees a different day and appends.
        if (!shouldAppend) {
            PrefsStore.putLong("0knv", TimeUtils.getServerTimeMillis())
        } else {
            var newTaskPool = SharedHolder.instance.core.getGameTaskPool()
            // Only pool quests with an id above the highest one already held are candidates, taken
            // in the pool's own order, so a batch never repeats quests already held. An empty list
            // starts from 0. Example: held ids up to 105 and pool new ids 101 to 120 leave 106 to
            // 120.
            var maxTaskId = newTasks.maxOfOrNull { it.id } ?: 0
            var filteredNewTasks = newTaskPool.filter { it.isNewTask }.filter { it.id > maxTaskId }
            // The instantKill flag allows up to 999 quests in one batch; otherwise the core's
            // getNewQuestCount is the batch size, and take gives fewer when fewer remain.
            var taskCount = if (DebugFlagStore.instantKill) {
                999
            } else {
                SharedHolder.instance.core.getNewQuestCount()
            }
            var selectedTasks = filteredNewTasks.take(taskCount)
            var processedTasks = selectedTasks.map { task ->
                task.copy(needRemoveCount = if (task.isMaxRecordQuest) {
                    0
                } else {
                    PrefsStore.getInt("k_)az" + task.type + task.subType.map { subTypeValue ->
                        (if (subTypeValue == 0) "" else "_$subTypeValue")
                    }.reduce { accumulator, currentString ->
                        accumulator + currentString
                    }, 0)
                })
            }
            newTasks.addAll(processedTasks)
            PrefsStore.putLong("0knv", TimeUtils.getServerTimeMillis())
        }
        // Saved on every call that gets past the time check, even when nothing changed.
        var serializedJson = Json.encodeToString(ListSerializer(Quest.serializer()), newTasks)
        PrefsStore.putRaw("k9r3", CryptoHelper.encryptContent(serializedJson) ?: "")
    }

    /**
     * Unlike the other refreshes, this one has no time or day check. It restores saved one-time
     * quests, then adds every pool one-time quest not yet in the list, and saves.
     */
    fun refreshOneTimeTasks() {
        if (oneTimeTasks.isEmpty()) {
            val cachedOneTimeKey = PrefsStore.cache["lo"] as String?
            var savedOneTimeTasks = (if (!cachedOneTimeKey.isNullOrEmpty()) {
                CryptoHelper.decryptContent(cachedOneTimeKey)?.replace(PrefsStore.prefixKey("lo"), "")?.let {
                    PrefsStore.json.decodeFromString(ListSerializer(Quest.serializer()).nullable, it)
                } ?: emptyList()
            } else {
                emptyList()
            })
            var gameTaskPool = SharedHolder.instance.core.getGameTaskPool()
            var restoredOneTimeTasks = mutableListOf<Quest>()
            for (task in savedOneTimeTasks) {
                // Restore keeps a saved quest only if its id is still in the pool, keeping done
                // and opened. needRemoveCount and the other fields come from the pool, and quests
                // gone from the pool drop out.
                val foundTask = gameTaskPool.firstOrNull { it.id == task.id }?.copy(
                    done = task.done,
                    opened = task.opened
                )
                if (foundTask != null) {
                    restoredOneTimeTasks.add(foundTask)
                }
            }
            oneTimeTasks.addAll(restoredOneTimeTasks)
        }
        var allGameTasks = SharedHolder.instance.core.getGameTaskPool()
        // New pool one-time quests are matched by id and appended, so existing entries keep their
        // progress and order while new ones go at the end in pool order.
        var newlyFoundOneTimeTasks = allGameTasks.filter { it.isOneTimeTask }.filter { candidateTask ->
            oneTimeTasks.none { existingTask -> existingTask.id == candidateTask.id }
        }
        oneTimeTasks.addAll(newlyFoundOneTimeTasks)
        var serializedTasks = Json.encodeToString(ListSerializer(Quest.serializer()), oneTimeTasks)
        // Saved on every call, so quests dropped during restore also disappear from storage.
        PrefsStore.putRaw("lo", CryptoHelper.encryptContent(serializedTasks) ?: "")
    }

    /**
     * Day-based list: on the day of stamp "axy1x321" the saved list is restored, and on any other
     * day it is cleared. An empty list is then rebuilt from the pool for the player's level,
     * stamped and saved.
     */
    fun refreshPvp2Tasks() {
        if (!TimeUtils.isTimeValid()) return
        if (TimeUtils.isSameDay(PrefsStore.getLong("axy1x321"), TimeUtils.getServerTimeMillis())) {
            if (pvp2Tasks.isEmpty()) {
                // A restore failure is only logged. Since addAll is the last step in the try
                // block, the list stays empty and is rebuilt below.
                try {
                    val cachedData = PrefsStore.cache["hx21yxj3"] as String?
                    val savedTasks = (if (!cachedData.isNullOrEmpty()) {
                        PrefsStore.json.decodeFromString(
                            ListSerializer(Quest.serializer()).nullable,
                            CryptoHelper.decryptContent(cachedData)?.replace(PrefsStore.prefixKey("hx21yxj3"), "") ?: ""
                        ) ?: emptyList()
                    } else {
                        emptyList()
                    })
                    val reconstructedTasks = savedTasks.map { savedTask ->
                        SharedHolder.instance.core.getGameTaskById(savedTask.id).copy(
                            done = savedTask.done,
                            opened = savedTask.opened
                        )
                    }
                    pvp2Tasks.addAll(reconstructedTasks)
                } catch (exception: Exception) {
                    Timber.e(exception)
                }
            }
        } else {
            pvp2Tasks.clear()
        }
        val allTasks = SharedHolder.instance.core.getGameTaskPool()
        // Rebuilding also happens on the same day when the saved list was empty or unreadable, and
        // it moves the stamp to now.
        if (pvp2Tasks.isEmpty()) {
            // The level is the smaller of StoryState.currentTime() and the forever GAME_PROGRESS
            // counter "_1", which reads 1 when unset. Example: 8 and 5 give 5, which keeps quests
            // whose talent range is [3, 6] and drops [6, 10]. Each talent needs at least two
            // entries.
            val currentLevel = minOf(
                StoryState.currentTime(),
                PrefsStore.getInt("k_)az" + QuestType.GAME_PROGRESS.code() + "_1", 1)
            )
            val filteredPvp2Tasks = allTasks.filter { it.isPvp2Task }
                .filter { task ->
                    currentLevel >= task.talent.first() && currentLevel <= task.talent[1]
                }
            // Every matching quest is kept, in a random order drawn from RANDOM; no count limit
            // applies here.
            pvp2Tasks.addAll(filteredPvp2Tasks.shuffled(RANDOM))
            PrefsStore.putLong("axy1x321", TimeUtils.getServerTimeMillis())
            val taskJsonCache = Json.encodeToString(ListSerializer(Quest.serializer()), pvp2Tasks)
            PrefsStore.putRaw("hx21yxj3", CryptoHelper.encryptContent(taskJsonCache) ?: "")
        }
    }

    /**
     * Same day-based rules as refreshPvp2Tasks, with stamp "axy1" and key "hx21y".
     */
    fun refreshPvpTasks() {
        if (!TimeUtils.isTimeValid()) return
        if (TimeUtils.isSameDay(PrefsStore.getLong("axy1"), TimeUtils.getServerTimeMillis())) {
            if (pvpTasks.isEmpty()) {
                try {
                    val cachedData = PrefsStore.cache["hx21y"] as String?
                    val savedTasks = (if (!cachedData.isNullOrEmpty()) {
                        PrefsStore.json.decodeFromString(
                            ListSerializer(Quest.serializer()).nullable,
                            CryptoHelper.decryptContent(cachedData)?.replace(PrefsStore.prefixKey("hx21y"), "") ?: ""
                        ) ?: emptyList()
                    } else {
                        emptyList()
                    })
                    val reconstructedTasks = savedTasks.map { savedTask ->
                        SharedHolder.instance.core.getGameTaskById(savedTask.id).copy(
                            done = savedTask.done,
                            opened = savedTask.opened
                        )
                    }
                    pvpTasks.addAll(reconstructedTasks)
                } catch (exception: Exception) {
                    // Besides logging, the catch clears the list so it is rebuilt below.
                    Timber.e(exception)
                    pvpTasks.clear()
                }
            }
        } else {
            pvpTasks.clear()
        }
        val allTasks = SharedHolder.instance.core.getGameTaskPool()
        if (pvpTasks.isEmpty()) {
            val currentLevel = minOf(
                StoryState.currentTime(),
                PrefsStore.getInt("k_)az" + QuestType.GAME_PROGRESS.code() + "_1", 1)
            )
            val filteredPvpTasks = allTasks.filter { it.isPvpTask }
                .filter { task ->
                    currentLevel >= task.talent.first() && currentLevel <= task.talent[1]
                }
            pvpTasks.addAll(filteredPvpTasks.shuffled(RANDOM))
            PrefsStore.putLong("axy1", TimeUtils.getServerTimeMillis())
            val taskJsonCache = Json.encodeToString(ListSerializer(Quest.serializer()), pvpTasks)
            PrefsStore.putRaw("hx21y", CryptoHelper.encryptContent(taskJsonCache) ?: "")
        }
    }

    /**
     * Daily list: on the day of stamp "ay" the saved list is restored. On a new day,
     * resetDailyTasks zeroes the non-forever counters and StatsTracker.resetStartFlags runs. An
     * empty list is then filled with a random, level-matched selection, stamped and saved.
     */
    fun refreshDailyTasks() {
        if (!TimeUtils.isTimeValid()) return
        if (TimeUtils.isSameDay(PrefsStore.getLong("ay"), TimeUtils.getServerTimeMillis())) {
            if (dailyTasks.isEmpty()) {
                try {
                    val cachedData = PrefsStore.cache["hy"] as String?
                    val savedTasks = (if (!cachedData.isNullOrEmpty()) {
                        CryptoHelper.decryptContent(cachedData)?.replace(PrefsStore.prefixKey("hy"), "")?.let {
                            PrefsStore.json.decodeFromString(ListSerializer(Quest.serializer()).nullable, it)
                        } ?: emptyList()
                    } else {
                        emptyList()
                    })
                    val reconstructedTasks = savedTasks.map { savedTask ->
                        SharedHolder.instance.core.getGameTaskById(savedTask.id).copy(
                            done = savedTask.done,
                            opened = savedTask.opened
                        )
                    }
                    dailyTasks.addAll(reconstructedTasks)
                } catch (exception: Exception) {
                    Timber.e(exception)
                    resetDailyTasks()
                }
            }
        } else {
            resetDailyTasks()
            StatsTracker.resetStartFlags()
        }
        // "ks8x" is set to 1 whenever it reads 0, on every call that gets past the time check.
        if (PrefsStore.getInt("ks8x") == 0) {
            PrefsStore.putInt("ks8x", 1)
        }
        val allTasks = SharedHolder.instance.core.getGameTaskPool()
        if (dailyTasks.isEmpty()) {
            val currentLevel = minOf(
                StoryState.currentTime(),
                PrefsStore.getInt("k_)az" + QuestType.GAME_PROGRESS.code() + "_1", 1)
            )
            val filteredDailyTasks = allTasks.filter { it.isDailyTask }
                .filter { task ->
                    currentLevel >= task.talent.first() && currentLevel <= task.talent[1]
                }
            // The count is VipManager.sumEffect31() plus the core's getDailyQuestCount(), taken
            // after shuffling, and take gives all quests when fewer match. Example: 2 + 5 = 7
            // drawn from 20 matches, or all 4 when only 4 match.
            dailyTasks.addAll(
                filteredDailyTasks.shuffled(RANDOM).take(
                    VipManager.sumEffect31() + SharedHolder.instance.core.getDailyQuestCount()
                )
            )
            PrefsStore.putLong("ay", TimeUtils.getServerTimeMillis())
            val taskJsonCache = Json.encodeToString(ListSerializer(Quest.serializer()), dailyTasks)
            PrefsStore.putRaw("hy", CryptoHelper.encryptContent(taskJsonCache) ?: "")
        }
    }

    /**
     * Restores the saved list, including needRemoveCount, if the in-memory one is empty, and
     * builds the list only when it is still empty. No day check resets it.
     */
    fun refreshWarPass2Tasks() {
        if (!TimeUtils.isTimeValid()) return
        if (warPass2Tasks.isEmpty()) {
            val cachedData = PrefsStore.cache["yh9xik"] as String?
            var savedTasks = (if (!cachedData.isNullOrEmpty()) {
                CryptoHelper.decryptContent(cachedData)?.replace(PrefsStore.prefixKey("yh9xik"), "")?.let {
                    PrefsStore.json.decodeFromString(ListSerializer(Quest.serializer()).nullable, it)
                } ?: emptyList()
            } else {
                emptyList()
            })
            var restoredTasks = savedTasks.map { savedTask ->
                SharedHolder.instance.core.getGameTaskById(savedTask.id).copy(
                    done = savedTask.done,
                    opened = savedTask.opened,
                    needRemoveCount = savedTask.needRemoveCount
                )
            }
            warPass2Tasks.addAll(restoredTasks)
        }
        // Built from every pool quest with taskType 7 in pool order. The stamp "kl08xk" is
        // written, and the list is saved only on this path; otherwise claims save it.
        if (warPass2Tasks.isEmpty()) {
            var allTasks = SharedHolder.instance.core.getGameTaskPool()
            warPass2Tasks.clear()
            var warPass2Filter = allTasks.filter { it.taskType == 7 }
            warPass2Tasks.addAll(warPass2Filter)
            PrefsStore.putLong("kl08xk", TimeUtils.getServerTimeMillis())
            var tasksJson = Json.encodeToString(ListSerializer(Quest.serializer()), warPass2Tasks)
            PrefsStore.putRaw("yh9xik", CryptoHelper.encryptContent(tasksJson) ?: "")
        }
    }

    /**
     * Restores the saved list with needRemoveCount, then replaces it on any day other than the
     * stamp "kl08", and saves on every call past the time check.
     */
    fun refreshWarPassTasks() {
        if (!TimeUtils.isTimeValid()) return
        if (warPassTasks.isEmpty()) {
            val cachedData = PrefsStore.cache["yh9"] as String?
            var savedTasks = (if (!cachedData.isNullOrEmpty()) {
                CryptoHelper.decryptContent(cachedData)?.replace(PrefsStore.prefixKey("yh9"), "")?.let {
                    PrefsStore.json.decodeFromString(ListSerializer(Quest.serializer()).nullable, it)
                } ?: emptyList()
            } else {
                emptyList()
            })
            var restoredTasks = savedTasks.map { savedTask ->
                SharedHolder.instance.core.getGameTaskById(savedTask.id).copy(
                    done = savedTask.done,
                    opened = savedTask.opened,
                    needRemoveCount = savedTask.needRemoveCount
                )
            }
            warPassTasks.addAll(restoredTasks)
        }
        val needsRefresh = !TimeUtils.isSameDay(PrefsStore.getLong("kl08"), TimeUtils.getServerTimeMillis())
        if (needsRefresh) {
            var allTasks = SharedHolder.instance.core.getGameTaskPool()
            // A new day discards the restored list, opened flags included. It takes the first
            // getWarPassQuestCount pool quests with taskType 3 in pool order, not shuffled, and
            // leaves needRemoveCount as the pool gives it.
            warPassTasks.clear()
            var warPassFiltered = allTasks.filter { it.taskType == 3 }
            warPassTasks.addAll(warPassFiltered.take(SharedHolder.instance.core.getWarPassQuestCount()))
            PrefsStore.putLong("kl08", TimeUtils.getServerTimeMillis())
        }
        var tasksJson = Json.encodeToString(ListSerializer(Quest.serializer()), warPassTasks)
        PrefsStore.putRaw("yh9", CryptoHelper.encryptContent(tasksJson) ?: "")
    }

    /**
     * Same day-based rules as refreshPvp2Tasks, with stamp "axy1wbc" and key "hx21ywbc"; a failed
     * restore is only logged.
     */
    fun refreshCrossEvlaViaTasks() {
        if (!TimeUtils.isTimeValid()) return
        if (TimeUtils.isSameDay(PrefsStore.getLong("axy1wbc"), TimeUtils.getServerTimeMillis())) {
            if (crossEvlaViaTasks.isEmpty()) {
                try {
                    val cachedData = PrefsStore.cache["hx21ywbc"] as String?
                    val savedTasks = (if (!cachedData.isNullOrEmpty()) {
                        PrefsStore.json.decodeFromString(
                            ListSerializer(Quest.serializer()).nullable,
                            CryptoHelper.decryptContent(cachedData)?.replace(PrefsStore.prefixKey("hx21ywbc"), "") ?: ""
                        ) ?: emptyList()
                    } else {
                        emptyList()
                    })
                    val reconstructedTasks = savedTasks.map { savedTask ->
                        SharedHolder.instance.core.getGameTaskById(savedTask.id).copy(
                            done = savedTask.done,
                            opened = savedTask.opened
                        )
                    }
                    crossEvlaViaTasks.addAll(reconstructedTasks)
                } catch (exception: Exception) {
                    Timber.e(exception)
                }
            }
        } else {
            crossEvlaViaTasks.clear()
        }
        val allTasks = SharedHolder.instance.core.getGameTaskPool()
        if (crossEvlaViaTasks.isEmpty()) {
            val currentLevel = minOf(
                StoryState.currentTime(),
                PrefsStore.getInt("k_)az" + QuestType.GAME_PROGRESS.code() + "_1", 1)
            )
            val filteredCrossTasks = allTasks.filter { it.isCrossEvlaViaTask }
                .filter { task ->
                    currentLevel >= task.talent.first() && currentLevel <= task.talent[1]
                }
            crossEvlaViaTasks.addAll(filteredCrossTasks.shuffled(RANDOM))
            PrefsStore.putLong("axy1wbc", TimeUtils.getServerTimeMillis())
            val taskJsonCache = Json.encodeToString(ListSerializer(Quest.serializer()), crossEvlaViaTasks)
            PrefsStore.putRaw("hx21ywbc", CryptoHelper.encryptContent(taskJsonCache) ?: "")
        }
    }

    /**
     * Same day-based rules as refreshPvp2Tasks, with stamp "axy1wb" and key "hx21ywb".
     */
    fun refreshEvlaViaTasks() {
        if (!TimeUtils.isTimeValid()) return
        if (TimeUtils.isSameDay(PrefsStore.getLong("axy1wb"), TimeUtils.getServerTimeMillis())) {
            if (evlaViaTasks.isEmpty()) {
                try {
                    val cachedData = PrefsStore.cache["hx21ywb"] as String?
                    var savedTasks = (if (!cachedData.isNullOrEmpty()) {
                        PrefsStore.json.decodeFromString(
                            ListSerializer(Quest.serializer()).nullable,
                            CryptoHelper.decryptContent(cachedData)?.replace(PrefsStore.prefixKey("hx21ywb"), "") ?: ""
                        ) ?: emptyList()
                    } else {
                        emptyList()
                    })
                    var reconstructedTasks = savedTasks.map { savedTask ->
                        SharedHolder.instance.core.getGameTaskById(savedTask.id).copy(
                            done = savedTask.done,
                            opened = savedTask.opened
                        )
                    }
                    evlaViaTasks.addAll(reconstructedTasks)
                } catch (exception: Exception) {
                    Timber.e(exception)
                }
            }
        } else {
            evlaViaTasks.clear()
        }
        var allTasks = SharedHolder.instance.core.getGameTaskPool()
        if (evlaViaTasks.isEmpty()) {
            var currentLevel = minOf(
                StoryState.currentTime(),
                PrefsStore.getInt("k_)az" + QuestType.GAME_PROGRESS.code() + "_1", 1)
            )
            var filteredEvlaViaTasks = allTasks.filter { it.isEvlaViaTask }
                .filter { task ->
                    currentLevel >= task.talent.first() && currentLevel <= task.talent[1]
                }
            evlaViaTasks.addAll(filteredEvlaViaTasks.shuffled(RANDOM))
            PrefsStore.putLong("axy1wb", TimeUtils.getServerTimeMillis())
            var tasksJson = Json.encodeToString(ListSerializer(Quest.serializer()), evlaViaTasks)
            PrefsStore.putRaw("hx21ywb", CryptoHelper.encryptContent(tasksJson) ?: "")
        }
    }

    /**
     * Page p covers indexes n*p up to n*(p+1), where n is getNewQuestCount for any list passed in,
     * clamped by subListOrEmpty. Example: with n = 5, page 2 of a 12-quest list is indexes 10 and
     * 11, and page 2 of a 10-quest list is empty.
     */
    fun getTaskPage(tasks: List<Quest>, pageNumber: Int): List<Quest> {
        return tasks.subListOrEmpty(
            SharedHolder.instance.core.getNewQuestCount() * pageNumber,
            (pageNumber + 1) * SharedHolder.instance.core.getNewQuestCount()
        )
    }

    /**
     * Returns the first page holding an unopened quest. The page count is the pool's new-quest
     * count divided by n, dropping any remainder. When a page is empty before any unopened quest
     * is found, the page before it is returned (0 at the start), and 0 is returned when every
     * counted page is full and opened. Example: with n = 5, 20 pool quests give 4 pages; a held
     * list of 10 opened quests hits empty page 2 and returns 1.
     */
    fun findFirstUnopenedPage(tasks: SnapshotStateList<Quest>): Int {
        val currentNewTasks = tasks
        var allTasks = SharedHolder.instance.core.getGameTaskPool()
        var newPoolTasks = allTasks.filter { it.isNewTask }
        var totalPages = newPoolTasks.size / SharedHolder.instance.core.getNewQuestCount()
        var currentPage = 0
        while (currentPage < totalPages) {
            var taskPageList = getTaskPage(currentNewTasks, currentPage)
            if (taskPageList.isNotEmpty()) {
                var hasUnopened = taskPageList.any { !it.opened }
                if (hasUnopened) {
                    return minOf(totalPages, currentPage)
                }
            }
            if (taskPageList.isEmpty()) {
                return maxOf(0, currentPage - 1)
            }
            currentPage++
        }
        return 0
    }

    /**
     * Unlike findFirstUnopenedPage, this returns one past the first page with an undone quest,
     * capped at the page count, or the index of the first empty page. With instantKill set, or
     * when all counted pages are full and done, it returns the page count. Example: with n = 5 and
     * 4 pages, page 0 done and page 1 holding an undone quest gives 2; a list of 5 done quests
     * gives 1.
     */
    fun findFirstUndonePage(tasks: List<Quest>): Int {
        val currentNewTasks = tasks
        var allTasks = SharedHolder.instance.core.getGameTaskPool()
        var filteredNewTasks = allTasks.filter { it.isNewTask }
        var totalPages = filteredNewTasks.size / SharedHolder.instance.core.getNewQuestCount()
        if (!DebugFlagStore.instantKill) {
            var currentIndex = 0
            while (currentIndex < totalPages) {
                var taskPage = getTaskPage(currentNewTasks, currentIndex)
                if (taskPage.isNotEmpty()) {
                    var hasUndone = taskPage.any { !it.done }
                    if (hasUndone) {
                        return minOf(totalPages, currentIndex + 1)
                    }
                }
                if (taskPage.isEmpty()) {
                    return minOf(totalPages, currentIndex)
                }
                currentIndex++
            }
        }
        return totalPages
    }

    /** 获取排序后的新手任务，未完成的任务排在前面，已完成的任务排在后面。
     * @param page 分页页码，用于获取特定页的任务
     */
    fun getSortedNewTasks(page: Int): List<Quest> {
        // Refreshing first means that asking for a page can append a new batch and rewrite the
        // saved list.
        refreshNewTasks()
        // The returned copies carry done from isTaskCompleted, while newTasks itself keeps its
        // stored done flags.
        val tasksCopy = getTaskPage(newTasks, page)
            .map { task ->
                task.copy(done = isTaskCompleted(task))
            }
        // compareBy on a Boolean puts false before true, and sortedWith is stable, so quests keep
        // their page order within each group.
        return tasksCopy.sortedWith(compareBy { it.done })
    }

    /**
     * Checks live progress for one quest. Monthly draw quests are checked through their flags
     * first; after that, the quest type picks a source: PrefsStore flags and counters, ally data,
     * PvP streaks, event managers or rank lists. Any other type falls through to the generic
     * counter at the end, the only path that subtracts needRemoveCount.
     */
    fun isTaskCompleted(task: Quest): Boolean {
        val targetNum = task.num
        if (task.isMelmeZoRankTask) {
            return MelmeZoManager.isRankTaskDone(task)
        }
        // While MelmeZoManager.isTaskAvailable() is false, the stored done flag is returned
        // instead of live progress.
        if (task.isMelmeZoTask) {
            if (!MelmeZoManager.isTaskAvailable()) {
                return task.done
            }
            val progress = MelmeZoManager.getQuestProgress(task)
            return progress >= targetNum
        }
        val targetType = task.type
        // The key holds the first sub type and num. For example, subType [2] with num 3 reads
        // "k_)az" plus the code plus "_2_3". Here num is part of the key, not a target, and the
        // result is that boolean.
        if (targetType == QuestType.ENDING.code()) {
            val keyPrefix = QuestType.ENDING.code()
            val subType = task.subType.first()
            return PrefsStore.getBoolean("k_)az$keyPrefix" + "_" + subType + "_" + targetNum)
        }
        // First sub type 1 counts allies with isHero, and any other value counts the rest, against
        // num.
        if (targetType == QuestType.HAVE_TYPE_ITEM.code()) {
            val isHeroType = task.subType.first() == 1
            if (isHeroType) {
                val data = SharedHolder.instance.allyManager.data
                return data.filter { it.isHero }.size >= targetNum
            }
            val data = SharedHolder.instance.allyManager.data
            return data.filterNot { it.isHero }.size >= targetNum
        }
        // The first sub type packs two digits: the tens digit must be 1, and the units digit is
        // the minimum star. Example: 14 counts allies with star 4 or more; 24 always gives false.
        if (targetType == QuestType.HAVE_STAR_ITEM.code()) {
            val starType = task.subType.first() / 10
            if (starType == 1) {
                val targetStar = task.subType.first() % 10
                val data = SharedHolder.instance.allyManager.data
                return data.filter { it.star >= targetStar }.size >= targetNum
            }
            return false
        }
        // Sub type 1 reads the "_1" counter and any other value reads the "_2" counter, with the
        // "k_)" prefix only for forever quests; needRemoveCount is not subtracted.
        if (targetType == QuestType.STAR_UP.code()) {
            val prefixFlag = if (task.isForever) "k_)" else ""
            val starUpCode = QuestType.STAR_UP.code()
            if (task.subType.first() == 1) {
                return PrefsStore.getInt("$prefixFlag" + "az" + starUpCode + "_1") >= targetNum
            }
            return PrefsStore.getInt("$prefixFlag" + "az" + starUpCode + "_2") >= targetNum
        }
        // Same rule as STAR_UP, on the TALENT_UP counters.
        if (targetType == QuestType.TALENT_UP.code()) {
            val talentUpCode = QuestType.TALENT_UP.code()
            if (task.subType.first() == 1) {
                return PrefsStore.getInt((if (task.isForever) "k_)" else "") + "az" + talentUpCode + "_1") >= targetNum
            }
            return PrefsStore.getInt((if (task.isForever) "k_)" else "") + "az" + talentUpCode + "_2") >= targetNum
        }
        // Sub type 0 adds the current win and lose streak values together; any other sub type
        // counts only the win streak.
        if (targetType == QuestType.PVP_BATTLE.code()) {
            val battleType = task.subType.first()
            if (battleType == 0) {
                val pvpManager = PvpManager2
                return pvpManager.winStreak.value + pvpManager.loseStreak.value >= targetNum
            }
            return PvpManager2.winStreak.value >= targetNum
        }
        if (targetType == QuestType.HOLIDAY_LOTTERY.code()) {
            return HolidayLottery.hasEnoughDraws(task.num)
        }
        if (targetType == QuestType.HOLIDAY_CHARGE.code()) {
            return HolidayEventManager.hasCounterAtLeast(task.num)
        }
        // Sub types 1 to 10 need the exact position n in topEntries, at index n - 1. 11 covers
        // positions 11 to 20, 12 covers 21 to 50 and 13 covers 51 to 100. Example: index 14 is
        // position 15 and satisfies only 11. Other sub types give false.
        if (targetType == QuestType.PVP_RANK.code()) {
            val currentRanks = topEntries.value
            val subType = task.subType.first()
            return when (subType) {
                1 -> currentRanks.getOrNull(0)?.userId == GameApp.instance.currentUserId
                2 -> currentRanks.getOrNull(1)?.userId == GameApp.instance.currentUserId
                3 -> currentRanks.getOrNull(2)?.userId == GameApp.instance.currentUserId
                4 -> currentRanks.getOrNull(3)?.userId == GameApp.instance.currentUserId
                5 -> currentRanks.getOrNull(4)?.userId == GameApp.instance.currentUserId
                6 -> currentRanks.getOrNull(5)?.userId == GameApp.instance.currentUserId
                7 -> currentRanks.getOrNull(6)?.userId == GameApp.instance.currentUserId
                8 -> currentRanks.getOrNull(7)?.userId == GameApp.instance.currentUserId
                9 -> currentRanks.getOrNull(8)?.userId == GameApp.instance.currentUserId
                10 -> currentRanks.getOrNull(9)?.userId == GameApp.instance.currentUserId
                11 -> {
                    (if (currentRanks.size > 10) currentRanks.subList(
                        10,
                        minOf(currentRanks.size, 20)
                    ).map { it.userId } else emptyList()).contains(GameApp.instance.currentUserId)
                }

                12 -> {
                    (if (currentRanks.size > 20) currentRanks.subList(
                        20,
                        minOf(currentRanks.size, 50)
                    ).map { it.userId } else emptyList()).contains(GameApp.instance.currentUserId)
                }

                13 -> {
                    (if (currentRanks.size > 50) currentRanks.subList(
                        50,
                        minOf(currentRanks.size, 100)
                    ).map { it.userId } else emptyList()).contains(GameApp.instance.currentUserId)
                }

                else -> false
            }
        }
        // On rankAwards, 1 is position 1, 2 is positions 2 to 5, 3 is 6 to 10, 4 is 11 to 20, 5 is
        // 21 to 50 and 6 is 51 to 100.
        if (targetType == QuestType.PVP2_RANK.code()) {
            val subType2Ranks = rankAwards.value
            val subType = task.subType.first()
            return when (subType) {
                1 -> subType2Ranks.getOrNull(0)?.userId == GameApp.instance.currentUserId
                2 -> {
                    (if (subType2Ranks.size > 1) subType2Ranks.subList(
                        1,
                        minOf(subType2Ranks.size, 5)
                    ).map { it.userId } else emptyList()).contains(GameApp.instance.currentUserId)
                }

                3 -> {
                    (if (subType2Ranks.size > 5) subType2Ranks.subList(
                        5,
                        minOf(subType2Ranks.size, 10)
                    ).map { it.userId } else emptyList()).contains(GameApp.instance.currentUserId)
                }

                4 -> {
                    (if (subType2Ranks.size > 10) subType2Ranks.subList(
                        10,
                        minOf(subType2Ranks.size, 20)
                    ).map { it.userId } else emptyList()).contains(GameApp.instance.currentUserId)
                }

                5 -> {
                    (if (subType2Ranks.size > 20) subType2Ranks.subList(
                        20,
                        minOf(subType2Ranks.size, 50)
                    ).map { it.userId } else emptyList()).contains(GameApp.instance.currentUserId)
                }

                6 -> {
                    (if (subType2Ranks.size > 50) subType2Ranks.subList(
                        50,
                        minOf(subType2Ranks.size, 100)
                    ).map { it.userId } else emptyList()).contains(GameApp.instance.currentUserId)
                }

                else -> false
            }
        }
        // Each band needs a position and enough draws. For bands 1 to 5, drawCount must reach the
        // holidayNum of the tenth entry, or of the last one when there are fewer. For bands 6 and
        // 7 it must reach the holidayNum of the list's last entry, and 9999 applies when the list
        // is empty.
        if (targetType == QuestType.HOLIDAY_RANK.code()) {
            val currentHolidayRanks = holidayRankState.value
            val subType = task.subType.first()
            return when (subType) {
                // Sub types 1 to 3 also need the exact position and at least three entries.
                // Example: with 12 entries and the tenth at 30, a user at index 2 with 35 draws
                // meets sub type 3; with 25 draws they do not.
                1, 2, 3 -> {
                    if (currentHolidayRanks.getOrNull(subType - 1)?.userId != GameApp.instance.currentUserId) {
                        false
                    } else {
                        HolidayLottery.drawCount.value >= (currentHolidayRanks.take(10).lastOrNull()?.holidayNum
                            ?: 9999) &&
                            currentHolidayRanks.size >= 3
                    }
                }

                // Either position 4 or position 5 qualifies.
                4 -> {
                    if (currentHolidayRanks.getOrNull(3)?.userId != GameApp.instance.currentUserId && currentHolidayRanks.getOrNull(
                            4
                        )?.userId != GameApp.instance.currentUserId
                    ) {
                        false
                    } else {
                        HolidayLottery.drawCount.value >= (currentHolidayRanks.take(10).lastOrNull()?.holidayNum
                            ?: 9999)
                    }
                }

                // Positions 6 to 10, using the tenth entry's holidayNum as the draw threshold.
                5 -> {
                    (if (currentHolidayRanks.size > 5) currentHolidayRanks.subList(
                        5,
                        minOf(currentHolidayRanks.size, 10)
                    ).map { it.userId } else emptyList()).contains(GameApp.instance.currentUserId) &&
                        HolidayLottery.drawCount.value >= (currentHolidayRanks.take(10).lastOrNull()?.holidayNum
                            ?: 9999)
                }

                // Positions 11 to 50 here and 51 to 100 in sub type 7, both using the whole list's
                // last entry for the draw threshold.
                6 -> {
                    (if (currentHolidayRanks.size > 10) currentHolidayRanks.subList(
                        10,
                        minOf(currentHolidayRanks.size, 50)
                    ).map { it.userId } else emptyList()).contains(GameApp.instance.currentUserId) &&
                        HolidayLottery.drawCount.value >= (currentHolidayRanks.lastOrNull()?.holidayNum
                            ?: 9999)
                }

                7 -> {
                    (if (currentHolidayRanks.size > 50) currentHolidayRanks.subList(
                        50,
                        minOf(currentHolidayRanks.size, 100)
                    ).map { it.userId } else emptyList()).contains(GameApp.instance.currentUserId) &&
                        HolidayLottery.drawCount.value >= (currentHolidayRanks.lastOrNull()?.holidayNum
                            ?: 9999)
                }

                else -> false
            }
        }
        // Same check as the isMelmeZoRankTask flag path above.
        if (targetType == QuestType.MONTHLY_DRAW_RANK.code()) {
            return MelmeZoManager.isRankTaskDone(task)
        }
        if (targetType == QuestType.HOLIDAY_CHARGE.code()) {
            return HolidayEventManager.hasCounterAtLeast(task.num)
        }
        if (targetType == QuestType.HOLIDAY_LOTTERY.code()) {
            return HolidayLottery.hasEnoughDraws(task.num)
        }
        // Compares RewardManager.keysSpent directly with num; no baseline is subtracted.
        if (targetType == QuestType.COST.code()) {
            return RewardManager.keysSpent.value >= task.num
        }
        if (targetType == QuestType.CHARGE.code()) {
            return TaskManager.isCounterReached(task.num)
        }
        // Uses the 1-based position in getFinalRanks(), and a null current user id or absence from
        // the list gives false. Sub types 1 to 3 are exact positions, 4 is 4 to 10, 5 is 11 to 20
        // and 6 is 21 to 50. A missing sub type reads as 0 and gives false.
        if (targetType == QuestType.WORLD_BOSS_RANK.code()) {
            val evlaViaRanks = getFinalRanks().value
            val currentUserId = GameApp.instance.currentUserId ?: return false
            val myRankIndex = evlaViaRanks.indexOfFirst { rank -> rank.userId == currentUserId }
            if (myRankIndex == -1) return false
            val myRank = myRankIndex + 1
            val subTypeTarget = task.subType.firstOrNull() ?: 0
            return when (subTypeTarget) {
                1 -> myRank == 1
                2 -> myRank == 2
                3 -> myRank == 3
                4 -> myRank in 4..10
                5 -> myRank in 11..20
                6 -> myRank in 21..50
                else -> false
            }
        }
        // An entry counts only when both userId and serverId match, the latter against
        // Scheduler.instance.currentValue(), and the position is taken within the whole list. Sub
        // types 1 to 5 are exact positions, 6 is 6 to 10 and 7 is 11 to 50.
        if (targetType == QuestType.WORLD_BOSS_CROSS_RANK.code()) {
            val crossRanks = getRealtimeRanks().value
            val currentUserId = GameApp.instance.currentUserId ?: return false
            val myRankIndex =
                crossRanks.indexOfFirst { rank -> rank.userId == currentUserId && rank.serverId == Scheduler.instance.currentValue() }
            if (myRankIndex == -1) return false
            val myRank = myRankIndex + 1
            val subTypeTarget = task.subType.firstOrNull() ?: 0
            return when (subTypeTarget) {
                1 -> myRank == 1
                2 -> myRank == 2
                3 -> myRank == 3
                4 -> myRank == 4
                5 -> myRank == 5
                6 -> myRank in 6..10
                7 -> myRank in 11..50
                else -> false
            }
        }
        // Generic counter: the key is the "k_)" prefix for forever quests, then "az", the type,
        // and "_" plus each non-zero sub type; reduce needs a non-empty subType. Example: type 5
        // with subType [2, 0, 3], not forever, reads "az5_2_3"; at 17 with needRemoveCount 10 and
        // num 5, 7 >= 5 is true.
        val prefixFlag = if (task.isForever) "k_)" else ""
        val subTypeSuffix = task.subType.map { subTypeInt ->
            if (subTypeInt == 0) "" else "_$subTypeInt"
        }.reduce { acc, suffix -> acc + suffix }
        var typeValue = task.type
        var currentCount = PrefsStore.getInt("$prefixFlag" + "az" + typeValue + subTypeSuffix)
        return currentCount - task.needRemoveCount >= targetNum
    }

    /**
     * Builds "current/target" text from the same sources as isTaskCompleted. ENDING and rank types
     * give an empty string, and counts can exceed the target.
     */
    fun getTaskProgressText(task: Quest): String {
        val targetNum = task.num
        if (task.isMelmeZoRankTask) {
            return MelmeZoManager.getTaskProgressText(task)
        }
        // Shows live progress even while the monthly draw is not available, where isTaskCompleted
        // would use the stored done flag.
        if (task.isMelmeZoTask) {
            val progress = MelmeZoManager.getQuestProgress(task)
            return "$progress/$targetNum"
        }
        val targetType = task.type
        if (targetType == QuestType.ENDING.code()) return ""
        if (targetType == QuestType.HAVE_TYPE_ITEM.code()) {
            val isHeroType = task.subType.first() == 1
            if (isHeroType) {
                val data = SharedHolder.instance.allyManager.data
                return "${data.filter { it.isHero }.size}/$targetNum"
            }
            val data = SharedHolder.instance.allyManager.data
            return "${data.filterNot { it.isHero }.size}/$targetNum"
        }
        if (targetType == QuestType.HAVE_STAR_ITEM.code()) {
            val starType = task.subType.first() / 10
            if (starType == 1) {
                val targetStar = task.subType.first() % 10
                val data = SharedHolder.instance.allyManager.data
                return "${data.filter { it.star >= targetStar }.size}/$targetNum"
            }
            // Returns a fixed "0/num" when the tens digit of the first sub type is not 1, matching
            // the false result in isTaskCompleted.
            return "0/$targetNum"
        }
        // Declared before STAR_UP here, so forever quests read the "k_)" counters in both STAR_UP
        // and TALENT_UP.
        val prefixFlag = if (task.isForever) "k_)" else ""
        if (targetType == QuestType.STAR_UP.code()) {
            val starUpCode = QuestType.STAR_UP.code()
            if (task.subType.first() == 1) {
                return "${PrefsStore.getInt("$prefixFlag" + "az" + starUpCode + "_1")}/$targetNum"
            }
            return "${PrefsStore.getInt("$prefixFlag" + "az" + starUpCode + "_2")}/$targetNum"
        }
        if (targetType == QuestType.TALENT_UP.code()) {
            val talentUpCode = QuestType.TALENT_UP.code()
            if (task.subType.first() == 1) {
                return "${PrefsStore.getInt("$prefixFlag" + "az" + talentUpCode + "_1")}/$targetNum"
            }
            return "${PrefsStore.getInt("$prefixFlag" + "az" + talentUpCode + "_2")}/$targetNum"
        }
        if (targetType == QuestType.PVP_BATTLE.code()) {
            val battleType = task.subType.first()
            if (battleType == 0) {
                val pvpManager = PvpManager2
                return "${pvpManager.winStreak.value + pvpManager.loseStreak.value}/$targetNum"
            }
            return "${PvpManager2.winStreak.value}/$targetNum"
        }
        // Rank-based quests show no progress text.
        if (targetType == QuestType.PVP_RANK.code()) return ""
        if (targetType == QuestType.PVP2_RANK.code()) return ""
        if (targetType == QuestType.HOLIDAY_RANK.code()) return ""
        if (targetType == QuestType.MONTHLY_DRAW_RANK.code()) {
            return MelmeZoManager.getTaskProgressText(task)
        }
        if (targetType == QuestType.COST.code()) {
            return "${RewardManager.keysSpent.value}/${task.num}"
        }
        // Charge, event charge and lottery text is formatted by their own managers from num.
        if (targetType == QuestType.CHARGE.code()) {
            return TaskManager.getCounterText(task.num)
        }
        if (targetType == QuestType.HOLIDAY_CHARGE.code()) {
            return HolidayEventManager.getCounterText(task.num)
        }
        if (targetType == QuestType.HOLIDAY_LOTTERY.code()) {
            return HolidayLottery.getProgressText(task.num)
        }
        if (targetType == QuestType.WORLD_BOSS_RANK.code()) return ""
        if (targetType == QuestType.WORLD_BOSS_CROSS_RANK.code()) return ""
        val subTypeSuffix = task.subType.map { subTypeInt ->
            if (subTypeInt == 0) "" else "_$subTypeInt"
        }.reduce { acc, suffix -> acc + suffix }
        val currentCount = PrefsStore.getInt("$prefixFlag" + "az" + task.type + subTypeSuffix)
        // Subtracts needRemoveCount as isTaskCompleted does. Example: counter 17, baseline 10 and
        // num 20 show "7/20".
        return "${currentCount - task.needRemoveCount}/$targetNum"
    }
}

/** The part of the list from [from] to [to], clamped to its bounds; empty when nothing is left. */
private fun <T> List<T>.subListOrEmpty(from: Int, to: Int): List<T> =
    if (from >= size || from >= to) emptyList() else subList(from.coerceAtLeast(0), to.coerceAtMost(size))
