// Stand-in for the com.nortavio Compose date picker (see DatePicker.kt): its default styles.
package com.nortavio.datepicker.data

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

object DefaultDatePickerConfig {
    val dateTextStyle = TextStyle(color = Color.Black)
}
