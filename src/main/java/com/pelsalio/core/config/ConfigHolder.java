/*
 * Declares the contract through which game code reads parsed configuration tables: whole tables as
 * lists, single records by integer id, and scalar tuning numbers such as rates, counts and
 * starting resources. Data comes in through setGameConfig, which takes a type key and a list of
 * records, and the getters return what has been supplied. The only behaviour defined here is
 * isMelmeZoTaskType, which is built on getMelmeZoActivityPool. The nullability annotations tell
 * callers which lookups can come back empty.
 */
package com.pelsalio.core.config;

import com.pelsalio.core.model.Ally;
import com.pelsalio.core.model.Arena;
import com.pelsalio.core.model.LorviDor;
import com.pelsalio.core.model.Buff;
import com.pelsalio.core.model.DayReward;
import com.pelsalio.core.model.Difficult;
import com.pelsalio.core.model.DrawAward;
import com.pelsalio.core.model.DrawItem;
import com.pelsalio.core.model.DrawType;
import com.pelsalio.core.model.Equipment;
import com.pelsalio.core.model.Event;
import com.pelsalio.core.model.GameMap;
import com.pelsalio.core.model.Gift;
import com.pelsalio.core.model.Mission;
import com.pelsalio.core.model.MelmeZoActivity;
import com.pelsalio.core.model.Pool;
import com.pelsalio.core.model.Pvp;
import com.pelsalio.core.model.Quest;
import com.pelsalio.core.model.Race;
import com.pelsalio.core.model.Sell;
import com.pelsalio.core.model.Sign;
import com.pelsalio.core.model.Talent;
import com.pelsalio.core.model.Title;
import com.pelsalio.core.model.Tower;
import com.pelsalio.core.model.TurnTable;
import com.pelsalio.core.model.Unlock;
import com.pelsalio.core.model.Vip;
import com.pelsalio.core.model.EvlaVia;
import com.pelsalio.core.model.skill.Scroll;
import com.pelsalio.core.model.skill.Skill;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConfigHolder {
    @NotNull
    List<Ally> getAllyPool();

    @NotNull
    Ally getAllyById(int id);

    int getAllyCouponRate();

    @NotNull
    List<Integer> getFirstAllyIds();

    @NotNull
    List<Arena> getArenaPool();

    @NotNull
    List<LorviDor> getLorviDorPool();

    @NotNull
    List<LorviDor> getLorviDor2Pool();

    @NotNull
    List<LorviDor> getLorviDor3Pool();

    @NotNull
    List<Buff> getBuffPool();

    @NotNull
    List<Buff> getCombinedBuffPool();

    @NotNull
    Buff getBuffById(int id);

    double getConstA();

    double getConstB();

    @NotNull
    List<DayReward> getDayRewardPool();

    @NotNull
    List<Difficult> getDifficultPool();

    @NotNull
    List<DrawAward> getDrawAwardPool();

    @NotNull
    List<DrawItem> getDrawPool();

    @NotNull
    List<DrawType> getDrawTypePool();

    int getEndingAwardLevel(int medal);

    int getEndingAwardDiamond(int medal, int mission1Cost);

    int getEndingDiamondLevel(int medal);

    @NotNull
    Equipment getEquipById(int id);

    @NotNull
    List<Equipment> getEquipPool();

    @NotNull
    Event getEventById(int id);

    @NotNull
    List<Event> getEventPool();

    @NotNull
    List<Quest> getGameTaskPool();

    @NotNull
    Quest getGameTaskById(int id);

    @NotNull
    List<Gift> getGiftPool();

    /**
     * Unlike most id lookups in this interface, the gift lookup is marked nullable, so callers
     * must handle an id with no matching gift.
     */
    @Nullable
    Gift getGiftById(int id);

    @NotNull
    List<Integer> getCheapLotteryCosts();

    @NotNull
    List<Integer> getExpensiveLotteryCosts();

    @NotNull
    List<Integer> getHolidayLotteryCosts();

    @NotNull
    List<GameMap> getMapPool();

    int getMaxOneDayDiamondLimit();

    int getMaxUseOtherCount();

    int getMaxOtherUseYourCount();

    int getHeroCouponRate();

    @NotNull
    List<Mission> getMissionPool();

    @NotNull
    Pool getPoolById(int id);

    /**
     * The result is typed as a list of plain objects, so callers must cast each element to the
     * type they expect for that key.
     */
    @NotNull
    List<Object> getPoolByKeyAny(@NotNull String key);

    @NotNull
    List<Pool> getPoolPool();

    /**
     * Unlike the other table getters, the PvP table is fetched per level, so each level can have
     * its own list.
     */
    @NotNull
    List<Pvp> getPvpPool(int level);

    @NotNull
    List<Race> getRacePool();

    @NotNull
    Race getRaceById(int id);

    @NotNull
    List<Scroll> getScrollPool();

    @NotNull
    Scroll getScrollById(int id);

    @NotNull
    List<Sell> getSellPool();

    @NotNull
    List<Sign> getSignPool();

    @NotNull
    List<Skill> getSkillPool();

    @NotNull
    Skill getSkillById(int id);

    @NotNull
    List<Talent> getTalentPool();

    @NotNull
    Talent getTalentById(int id);

    @NotNull
    List<Title> getTitlePool();

    @NotNull
    List<Tower> getTowerPool();

    @NotNull
    List<TurnTable> getTurnTablePool();

    @NotNull
    Unlock getUnlockById(int id);

    @NotNull
    List<Unlock> getUnlockPool();

    int getInitWood();

    int getInitGold();

    int getInitStone();

    int getFirstEndingAwardPoolId();

    int getInitCouponPoolId();

    int getTowerAwardKey();

    int getKeyToDiamondRate();

    int getDailyQuestCount();

    int getNewQuestCount();

    int getWarPassQuestCount();

    @NotNull
    String getValueById(int id);

    @NotNull
    List<Vip> getVipPool();

    @NotNull
    List<EvlaVia> getEvlaViaPool();

    /**
     * Marked nullable, so callers need a fallback for a day with no entry; the id-based lookup
     * below follows the same rule.
     */
    @Nullable
    EvlaVia getEvlaViaByDay(int day);

    @Nullable
    EvlaVia getEvlaViaById(int id);

    /**
     * The only write method declared here. The type string selects the table, and because data is
     * only a list of objects, the element class must match what that table's getters return; the
     * compiler cannot check this.
     */
    void setGameConfig(@NotNull String type, @NotNull List<? extends Object> data);

    int getImageShareAwardNum();

    int getTextShareAwardNum();

    int getShareCodeAwardKeyNum();

    int getUnlockTalentPageLevel();

    int getFamousDiamond();

    /**
     * The five quality variants differ only in name and each takes race and star. A caller
     * choosing by a quality number has to branch to the matching method.
     */
    int getQuality1AllyNum(int race, int star);

    int getQuality2AllyNum(int race, int star);

    int getQuality3AllyNum(int race, int star);

    int getQuality4AllyNum(int race, int star);

    int getQuality5AllyNum(int race, int star);

    @NotNull
    List<Integer> getQuality1AllyPool();

    @NotNull
    List<Integer> getQuality2AllyPool();

    @NotNull
    List<Integer> getQuality3AllyPool();

    @NotNull
    List<Integer> getQuality4AllyPool();

    @NotNull
    List<Integer> getQuality5AllyPool();

    int getRefreshShopCost();

    int getDailyShopRefreshCount();

    /**
     * The parameter is named level, but the method is looked up by index. It returns a list of
     * integers whose meaning is up to the implementation.
     */
    @NotNull
    List<Integer> getShopDataByIndex(int level);

    @NotNull
    List<MelmeZoActivity> getMelmeZoActivityPool();

    /**
     * Type 20 returns true at once. An empty pool returns false. Otherwise the pool is scanned in
     * order, and the first activity whose task type is equal returns true. For example, with
     * activities of task types 5 and 7, type 7 returns true and type 6 reaches the final false.
     */
    default boolean isMelmeZoTaskType(int taskType) {
        // Task type 20 always counts as a monthly draw task
        if (taskType == 20) {
            return true;
        }
        List<MelmeZoActivity> pool = getMelmeZoActivityPool();

        // With an empty pool the loop would also end in false, so this check only returns early.
        if (pool != null && pool.isEmpty()) {
            return false;
        }
        for (MelmeZoActivity melmeZoActivity : pool) {
            if (taskType == melmeZoActivity.getTaskType()) {
                return true;
            }
        }
        return false;
    }
}
