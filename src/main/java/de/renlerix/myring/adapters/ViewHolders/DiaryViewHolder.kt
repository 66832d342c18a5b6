/*
 * Renders one diary entry row from a DiaryObject. bind sets the object on the data-binding layout.
 * It then sets icons and backgrounds for the period, emotion, note and sex buttons directly, and
 * writes the entry date as the title. Each matched branch sets both the image and the background,
 * so a recycled row keeps nothing from its previous entry in those cases.
 */
package de.renlerix.myring.adapters.ViewHolders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import de.renlerix.myring.R
import de.renlerix.myring.adapters.DiaryAdapter
import de.renlerix.myring.database.DiaryObject
import de.renlerix.myring.databinding.DiaryItemViewBinding
import de.renlerix.myring.model.enums.EmotionState
import de.renlerix.myring.model.enums.PeriodStrength

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class DiaryViewHolder(private val parent: ViewGroup, private val binding: DiaryItemViewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.diary_item_view, parent, false)) : DiaryAdapter.ViewHolder(binding.root) {

    /**
     * Called by DiaryAdapter.onBindViewHolder for each DiaryObject position, possibly on a holder
     * that was earlier bound to another entry.
     */
    fun bind(item: DiaryObject) {
        binding.diaryObject = item

        // strength holds a raw value matched against each PeriodStrength value. NO or none shows
        // the add prompt, and every bleeding level uses the filled background.
        when (item.strength) {
            // Listing null beside NO makes an entry with no recorded strength look the same as one
            // set to none.
            PeriodStrength.NO.value, null -> {
                binding.diaryItemPeriodBtn.setImageResource(R.drawable.ic_add_menstruation)
                binding.diaryItemPeriodBtn.background =
                    itemView.context.getDrawable(R.drawable.rounded_btn)
            }
            // Small, normal and heavy differ only by icon; all three share
            // rounded_period_added_btn.
            PeriodStrength.SMALL.value -> {
                binding.diaryItemPeriodBtn.setImageResource(R.drawable.ic_small_blood)
                binding.diaryItemPeriodBtn.background =
                    itemView.context.getDrawable(R.drawable.rounded_period_added_btn)
            }
            PeriodStrength.NORMAL.value -> {
                binding.diaryItemPeriodBtn.setImageResource(R.drawable.ic_normal_blood)
                binding.diaryItemPeriodBtn.background =
                    itemView.context.getDrawable(R.drawable.rounded_period_added_btn)
            }
            PeriodStrength.HEAVY.value -> {
                binding.diaryItemPeriodBtn.setImageResource(R.drawable.ic_blood)
                binding.diaryItemPeriodBtn.background =
                    itemView.context.getDrawable(R.drawable.rounded_period_added_btn)
            }
        }

        // emotionState is also raw. NO or none shows the add-emotion icon, and each mood gets its
        // own colored background.
        when (item.emotionState) {
            // An unset mood uses the pressed emotion background, not the plain rounded_btn that
            // the period and sex buttons fall back to.
            EmotionState.NO.value, null -> {
                binding.diaryItemEmotionBtn.setImageResource(R.drawable.ic_emotion_add)
                binding.diaryItemEmotionBtn.background =
                    itemView.context.getDrawable(R.drawable.rounded_emotion_btn_pressed)
            }
            EmotionState.HAPPY.value -> {
                binding.diaryItemEmotionBtn.setImageResource(R.drawable.ic_emotion_happy)
                binding.diaryItemEmotionBtn.background =
                    itemView.context.getDrawable(R.drawable.rounded_emotion_happy_added)
            }
            EmotionState.NORMAL.value -> {
                binding.diaryItemEmotionBtn.setImageResource(R.drawable.ic_emotion_normal)
                binding.diaryItemEmotionBtn.background = itemView.context.getDrawable(R.drawable.rounded_emotion_normal_added)
            }
            EmotionState.SAD.value -> {
                binding.diaryItemEmotionBtn.setImageResource(R.drawable.ic_emotion_sad)
                binding.diaryItemEmotionBtn.background =
                    itemView.context.getDrawable(R.drawable.rounded_emotion_sad_added)
            }
        }

        // Any non-null note shows the note icon; clearing the image on null matters because
        // holders are reused.
        if (item.note != null) {
            binding.diaryItemNoteImageView.setImageResource(R.drawable.ic_note_added)
        } else {
            binding.diaryItemNoteImageView.setImageDrawable(null)
        }

        // sex is used directly as a condition, so it is a non-null Boolean with only two states
        // here.
        if (item.sex) {
            binding.diaryItemSexBtn.setImageResource(R.drawable.ic_sex)
            binding.diaryItemSexBtn.background =
                itemView.context.getDrawable(R.drawable.rounded_sex_added_btn)
        } else {
            binding.diaryItemSexBtn.setImageResource(R.drawable.ic_sex_not)
            binding.diaryItemSexBtn.background =
                itemView.context.getDrawable(R.drawable.rounded_btn)
        }

        // Formats item.date in the LONG localized date style of the default locale, which spells
        // out the month. item.date must carry date fields, or format throws.
        val title = item.date.run {
            return@run format(
                DateTimeFormatter.ofLocalizedDate(
                    FormatStyle.LONG
                )
            )
        }

        binding.diaryItemTitleTextview.text = title
    }
}
