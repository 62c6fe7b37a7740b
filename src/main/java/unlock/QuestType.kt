package unlock

/**
 * Unlock condition types: the `conditionType` column of unlock.txt, as UnlockManager checks them
 * (named QuestType there; the quest target types are app.quest.QuestType).
 */
enum class QuestType(val id: Int) {
    Age(1),
    LoginDay(2),
    Tower(3),
    Talent(4),
    VipLevel(5),
    GiftId(6),
    Charge(7),
    Code(8),
    Die(9),
    ElectricMoreOrEqual(10),
    ElectricLess(11),
    NoMoney(12),
    PvpDie(13),
    Ad(14),
    DrawId(15),
    Coupon(16),
    DrawFailed(17),
}
