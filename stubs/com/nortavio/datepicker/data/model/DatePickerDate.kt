// Stand-in for the com.nortavio Compose date picker (see DatePicker.kt): a day with a zero-based month.
package com.nortavio.datepicker.data.model

data class DatePickerDate(val year: Int, val month: Int, val day: Int)
