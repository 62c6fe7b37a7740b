package language

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R

/**
 *  语言 UI 封装
 */
object LanguageComposables {
    /**
     *  语言标题
     */
    val languageTitle: @Composable BoxScope.() -> Unit = {
        Text(
            stringResource(R.string.language_title),
            style = MaterialTheme.typography.h1
        )
    }
}
