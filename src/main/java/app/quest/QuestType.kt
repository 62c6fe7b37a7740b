package app.quest

/**
 * Quest target types: the `type` column of task.txt. Progress counters are stored under
 * "az" + code + the non-zero subType suffixes (forever counters add the "k_)" prefix); see
 * StatsTracker for the writers and QuestManager.isTaskCompleted for the readers.
 * Codes 2 (GAME_PROGRESS) and 12 (ENDING) match Quest.TYPE_ENDLESS_LV and Quest.TYPE_ENDING;
 * 10, 11, 13 and 17 are the other max-record types of Quest.isMaxRecordQuest.
 */
enum class QuestType(val code: Int) {
    START_GAME(1),
    GAME_PROGRESS(2),
    DONE_EVENT(3),
    BUY(4),
    ENTER_EVENT(5),
    GAIN_ITEM(6),
    KILL(7),
    COST(8),
    CHARGE(9),
    ENDING(12),
    DRAW(14),
    STAR_UP(15),
    TALENT_UP(16),
    FATAL_PLAY(18),
    HAVE_TYPE_ITEM(19),
    HAVE_STAR_ITEM(20),
    TOWER_BATTLE(21),
    PVP_BATTLE(22),
    PVP_RANK(23),
    PVP2_RANK(24),
    WORLD_BOSS_CHALLENGE(25),
    WORLD_BOSS_RANK(26),
    WORLD_BOSS_CROSS_RANK(27),
    HOLIDAY_LOTTERY(28),
    HOLIDAY_CHARGE(29),
    HOLIDAY_RANK(30),
    MONTHLY_DRAW_RANK(31);

    /** The same code, for callers that read it as `id` or call `code()`. */
    val id: Int get() = code

    fun code(): Int = code
}
