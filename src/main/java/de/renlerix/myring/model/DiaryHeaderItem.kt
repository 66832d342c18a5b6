package de.renlerix.myring.model

/**
 * The header row of a cycle in the diary list: the cycle title and its from-to text.
 */
class DiaryHeaderItem(val title: String, val subTitle: String?)
