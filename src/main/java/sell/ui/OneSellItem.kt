/*
 * Draws one shop entry as a chest card with a purchase button under it, and sends a tap on that
 * button to the matching purchase flow. sellItem fades and scales the card, then passes the Sell
 * to sellButton through the chest's last slot. sellButton picks its label and style from the
 * Sell's stock, payment flags and the build's billing resources. On click it checks stock and
 * balances in a fixed order, then shows a status message, opens a confirm dialog through
 * UiStateHolder.dialogState, runs a reward ad, starts a payment or opens a link. Every path that
 * grants the item ends in the same kind of flag-to-manager dispatch.
 */
package sell.ui

import activity.PayManager
import ad.RewardAdManager
import app.codec.LinkOpener.openUrl
import app.gift.GiftManager
import app.holiday.HolidayEventManager
import app.holiday.HolidayLottery
import app.monthcard.MonthCardManager
import app.pool.RewardManager
import app.sell.ShopManager
import app.state2.UiStateHolder
import app.theme.dimen16
import app.tower.TowerBattleManager
import award.MelmeZoManager
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Sell
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lottery.LotteryManager
import tasks.TaskManager
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.ButtonType
import ui.button.GameButton
import ui.dialog.CommonAlert

/**
 * Because clickable defaults to available, an unavailable item is also disabled unless the caller
 * passes clickable explicitly. The scale applies only to the chest, so the spacer below keeps a
 * fixed height.
 */
@Composable
fun sellItem(
    sell: Sell,
    scale: Float = 1f,
    available: Boolean = true,
    clickable: Boolean = available,
) {
    // The alpha is set on the whole column, so the button fades along with the chest.
    Column(
        modifier = Modifier.graphicsLayer { graphicsAlpha(available) },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SingleNormalChest(
            modifier = Modifier.scale(scale),
            sell = sell,
            available = available,
            last = {
                sellButton(
                    sell = sell,
                    clickable = clickable
                )
            }
        )

        Spacer(Modifier.size(dimen16))

    }
}

// Unavailable items are drawn faded
private fun GraphicsLayerScope.graphicsAlpha(
    available: Boolean
) {
    // An item with available set to false draws at 58% opacity; available items are fully opaque.
    alpha = if (available) 1f else 0.58f
}

/**
 * realMoneyMode affects only how isAifadian items look: it shows the price instead of go_and_get
 * when there is no billing, and it uses the RealMoney style. The click handler ignores it.
 */
@Composable
fun sellButton(sell: Sell, realMoneyMode: Boolean = false, clickable: Boolean = true) {
    // The first match wins, so running out of stock overrides every other label. For an isAifadian
    // item with billing, builds with the google service resource show priceDollar and other builds
    // show price. For example, storage 0 gives sold_out even for an isAifadian item.
    val buttonSName = when {
        sell.storage <= 0 -> stringResource(R.string.sold_out)
        sell.isAifadian -> when {
            GameApp.instance.resources.getBoolean(R.bool.has_billing) -> when {
                GameApp.instance.resources.getBoolean(R.bool.has_google_service) -> sell.priceDollar.toString()
                else -> sell.price.toString()
            }

            realMoneyMode -> sell.price.toString()
            else -> GameApp.instance.getWrapString(R.string.go_and_get)
        }

        else -> sell.price.toString()
    }
    // isAifadian is checked before isAd, so a Sell with both flags gets the AiFaDian or RealMoney
    // style. Diamond is the fallback for any Sell that has none of these flags.
    val type = when {
        sell.storage <= 0 -> ButtonType.Normal
        sell.isAifadian -> if (!realMoneyMode) ButtonType.AiFaDian else ButtonType.RealMoney
        sell.isAd -> ButtonType.Ad
        sell.isKeyMoney -> ButtonType.Key
        sell.isPvpMoney -> ButtonType.Pvp
        else -> ButtonType.Diamond
    }
    // The button is disabled when it is not clickable or is out of stock, but the click handler
    // still repeats both checks itself.
    GameButton(
        text = buttonSName,
        size = ButtonSize.MediumMinus,
        enabled = clickable && sell.storage > 0,
        buttonType = type,
        buttonColor = ButtonColor.Orange
    ) {
        // An early return keeps a tap on a non-clickable button from reaching any purchase path.
        if (!clickable) {
            return@GameButton
        }

        when {
            // Only the first matching branch runs, so stock and holiday draws are checked before
            // balances. For example, with isDiamondMoney, 50 diamonds and a price of 80, only the
            // diamond_not_enough path runs and nothing is bought.
            sell.storage <= 0 -> {
                publishStatus(GameApp.instance.getWrapString(R.string.sold_out))
            }

            // A holiday item with no draws left is stopped here, even if the player could afford
            // it.
            sell.isHoliday && !HolidayLottery.hasDrawsLeft() -> {
                publishStatus(GameApp.instance.getWrapString(R.string.lottery_run_out))
            }

            // Each shortfall branch calls its own GiftManager mark method before it posts the
            // status text.
            sell.isDiamondMoney && RewardManager.diamonds.value < sell.price -> {
                GiftManager.markFirstPopupShown()
                publishStatus(GameApp.instance.getWrapString(R.string.diamond_not_enough))
            }

            sell.isPvpMoney && RewardManager.pvpDiamonds.value < sell.price -> {
                GiftManager.markPopupLo367pj33Shown()
                publishStatus(GameApp.instance.getWrapString(R.string.pvp_diamond_not_enough))
            }

            sell.isKeyMoney && RewardManager.keys.value < sell.price -> {
                GiftManager.markPopupLo88Shown()
                publishStatus(GameApp.instance.getWrapString(R.string.key_not_enough))
            }

            // Without billing, tower packs are paid from the real-money balance
            sell.isAifadianTower &&
                !GameApp.instance.resources.getBoolean(R.bool.has_billing) &&
                RewardManager.realMoney.value < sell.price -> {
                // When links can be opened, the shortfall shows a dialog whose confirm opens an
                // external page; otherwise only a status line appears.
                if (GameApp.instance.canOpenLinks()) {
                    UiStateHolder.dialogState.value = CommonAlert(
                        title = GameApp.instance.getWrapString(R.string.real_money_not_enough),
                        content = GameApp.instance.getWrapString(R.string.real_money_not_enough_content),
                        onConfirm = {
                            openUrl("https://sponsor.example/a/studio")
                        }
                    )
                } else {
                    publishStatus(GameApp.instance.getWrapString(R.string.real_money_not_enough))
                }
            }

            // Ad items skip the confirm dialog. The grant runs only inside the callback registered
            // with RewardAdManager under the key KEY_BUY_AD_ITEM. It is launched on the app-wide
            // scope, so it is not tied to this composition.
            sell.isAd -> {
                GameApp.globalScope.launch(Dispatchers.Main) {
                    RewardAdManager.register("KEY_BUY_AD_ITEM") {
                        when {
                            // The first true flag picks the manager: a Sell that is both isHoliday
                            // and isTower goes to HolidayEventManager. In this path isMonthCard is
                            // checked before isLotteryGift.
                            sell.isNewTaskPackage -> TaskManager.purchaseSell(sell)

                            sell.isMelmeZo -> MelmeZoManager.buySellItem(sell)

                            sell.isHoliday -> {
                                HolidayEventManager.purchaseSell(sell)
                            }

                            sell.isTower -> TowerBattleManager.buyReward(sell)

                            sell.isMonthCard -> {
                                MonthCardManager.buy(sell)
                            }

                            sell.isLotteryGift -> {
                                LotteryManager.deliverSellReward(sell)
                            }

                            else -> ShopManager.purchaseSell(sell)
                        }
                    }
                }
            }

            // With billing, payment goes through PayManager. Without it, tower packs get a confirm
            // dialog and other items fall back to desc.
            sell.isAifadian -> {
                if (GameApp.instance.resources.getBoolean(R.bool.has_billing)) {
                    GameApp.globalScope.launch(Dispatchers.Main) {
                        // The grant happens only in the callback passed to confirmSell, which
                        // moves back to Main before dispatching.
                        PayManager.confirmSell(sell) {
                            GameApp.globalScope.launch(Dispatchers.Main) {
                                when {
                                    sell.isNewTaskPackage -> TaskManager.purchaseSell(sell)

                                    sell.isMelmeZo -> MelmeZoManager.buySellItem(sell)

                                    sell.isHoliday -> {
                                        HolidayEventManager.purchaseSell(sell)
                                    }

                                    sell.isTower -> TowerBattleManager.buyReward(sell)

                                    // In this path isLotteryGift is checked before isMonthCard, so
                                    // a Sell with both flags goes to LotteryManager.
                                    sell.isLotteryGift -> LotteryManager.deliverSellReward(sell)

                                    sell.isMonthCard -> {
                                        MonthCardManager.buy(sell)
                                    }

                                    else -> ShopManager.purchaseSell(sell)
                                }
                            }
                        }
                    }
                } else if (sell.isAifadianTower) {
                    // A tower pack only reaches this dialog after passing the realMoney balance
                    // check above, and it is granted only on confirm.
                    UiStateHolder.dialogState.value = CommonAlert(
                        title = GameApp.instance.getWrapString(R.string.confirm_buy),
                        content = GameApp.instance.getWrapString(R.string.confirm_buy2) + sell.name + "?",
                        onConfirm = {
                            GameApp.globalScope.launch(Dispatchers.Main) {
                                when {
                                    sell.isNewTaskPackage -> TaskManager.purchaseSell(sell)

                                    sell.isMelmeZo -> MelmeZoManager.buySellItem(sell)

                                    sell.isHoliday -> {
                                        HolidayEventManager.purchaseSell(sell)
                                    }

                                    sell.isTower -> TowerBattleManager.buyReward(sell)

                                    sell.isMonthCard -> {
                                        MonthCardManager.buy(sell)
                                    }

                                    sell.isLotteryGift -> {
                                        LotteryManager.deliverSellReward(sell)
                                    }

                                    else -> ShopManager.purchaseSell(sell)
                                }
                            }
                        })
                } else if (sell.desc == "0") {
                    // A desc of exactly "0" ends here with cant_get_yet instead of being opened as
                    // a link.
                    publishStatus(GameApp.instance.getWrapString(R.string.cant_get_yet))
                } else if (GameApp.instance.canOpenLinks()) {
                    // desc holds the external purchase link
                    openUrl(sell.desc)
                } else {
                    // With no billing and no way to open links, the item cannot be bought from
                    // this build.
                    publishStatus(GameApp.instance.getWrapString(R.string.cant_get_yet))
                }
            }

            else -> {
                // Every remaining Sell, such as diamond, key or pvp items that passed their
                // balance checks, needs an explicit confirm. The dialog text is confirm_buy2
                // followed by the name and a question mark.
                UiStateHolder.dialogState.value = CommonAlert(
                    title = GameApp.instance.getWrapString(R.string.confirm_buy),
                    content = GameApp.instance.getWrapString(R.string.confirm_buy2) + sell.name + "?",
                    onConfirm = {
                        GameApp.globalScope.launch(Dispatchers.Main) {
                            // This uses the same flag order as the ad path: isMonthCard before
                            // isLotteryGift, with ShopManager for anything unflagged.
                            when {
                                sell.isNewTaskPackage -> TaskManager.purchaseSell(sell)

                                sell.isMelmeZo -> MelmeZoManager.buySellItem(sell)

                                sell.isHoliday -> {
                                    HolidayEventManager.purchaseSell(sell)
                                }

                                sell.isTower -> TowerBattleManager.buyReward(sell)

                                sell.isMonthCard -> {
                                    MonthCardManager.buy(sell)
                                }

                                sell.isLotteryGift -> {
                                    LotteryManager.deliverSellReward(sell)
                                }

                                else -> ShopManager.purchaseSell(sell)
                            }
                        }
                    })
            }
        }
    }
}
