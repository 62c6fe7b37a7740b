/*
 * Holds one shared composable lambda for use inside a Box that renders a rank entry as a top-start
 * column with a single heading-style line showing its holiday lottery count.
 */
package holiday.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import rank.RankData

object HolidaySingletons {

    // Shows the holiday lottery count of a rank entry
    val rankItemLambda: @Composable BoxScope.(RankData, Int) -> Unit = { rankData, i ->
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The label and the number are joined with a full-width colon, so a holidayNum of 12
            // shows as the label, then "：12".
            Text(
                text = stringResource(R.string.holiday_lottery_num) + "：" + rankData.holidayNum,
                style = MaterialTheme.typography.h3
            )
        }
    }
}
