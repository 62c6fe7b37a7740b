/*
 * Enumerates sound effects, each tagged with an isBattle flag that defaults to false, which splits
 * the set into battle and non-battle sounds.
 */
package com.pelsalio.core.music

enum class SoundEffect(val isBattle: Boolean = false) {
    /**
     * Click through LotteryRing take the default, so isBattle is false for them.
     */
    Click,
    BuyGood,
    StartGame,
    SelectEvent,
    GameOver,
    UserMoney,
    EquipItem,
    UpgradeItem,
    UpgradeTalent,
    TriggerSkill,
    ReliveAlly,
    EquipAnything,
    DuringDialog,
    HealAlly,
    EventWin,
    EventFail,
    ExploreFinish,
    GainAward,
    Step,
    LotteryRing,
    /**
     * The named and the positional true below are equivalent, and every entry from here to
     * OthersDie is a battle sound.
     */
    Damage1(isBattle = true),
    Damage2(true),
    Damage3(true),
    Damage4(true),
    Damage5(true),
    Damage6(true),
    Heal(true),
    GetBuff(true),
    GetDebuff(true),
    Summon(true),
    RealDie(true),
    Dispel(true),
    AvoidDeath(true),
    Control(true),
    SkillWinOrDirectDeath(true),
    BattleWin(true),
    Shield(true),
    BattleFailed(true),
    TurnBegin(true),
    OthersDie(true);
}
