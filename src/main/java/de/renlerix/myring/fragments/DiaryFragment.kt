/*
 * Shows the user's diary entries in a list and lets them change, toggle, delete or add entries
 * through a chain of dialogs. Tapping a row reaches showChangeDiaryEntryDialog through the adapter
 * listener; the chosen change is written onto the DiaryObject, stored with
 * diaryModel.updateDiaryObject and redrawn at its row. Adding starts from the toolbar button, goes
 * through a date picker and a type dialog, saves through diaryModel and ends in
 * handleAddDiaryResult. diaryModel is created in onCreate before any view code reads it, and the
 * adapter is reloaded with the full list after every add or delete.
 */
package de.renlerix.myring.fragments

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import de.renlerix.myring.Interfaces.DiaryAdapterContract
import de.renlerix.myring.R
import de.renlerix.myring.adapters.DiaryAdapter
import de.renlerix.myring.database.DiaryObject
import de.renlerix.myring.databinding.DiaryFragmentBinding
import de.renlerix.myring.helper.DialogHelper
import de.renlerix.myring.helper.InAppHandler
import de.renlerix.myring.helper.Utils
import de.renlerix.myring.model.DiaryModel
import de.renlerix.myring.model.enums.DiarySaveResult
import de.renlerix.myring.model.enums.DiaryType
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class DiaryFragment : BaseFragment(), MenuProvider {
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics
    private lateinit var binding: DiaryFragmentBinding
    /**
     * Set in onCreate, which runs before onCreateView and onViewCreated, so the view setup can
     * read it.
     */
    lateinit var diaryModel: DiaryModel
    /**
     * Built in onViewCreated; the dialog callbacks and handleAddDiaryResult refresh it, so they
     * only work once the view exists.
     */
    lateinit var adapter: DiaryAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        diaryModel = DiaryModel(requireContext()) // init diary model
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
    }

    override fun onStart() {
        super.onStart()

        // A screen view is logged twice on each start: once directly to Firebase as a
        // select-content event and once through Utils.logContentEvent.
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "DiaryPage")
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "DiaryPage")
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)

        Utils.logContentEvent(requireContext(), "DiaryPage")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the provider to viewLifecycleOwner with RESUMED adds the menu only while this view
        // is resumed and takes it away when the view leaves that state or is destroyed.
        activity?.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        adapter = DiaryAdapter(requireContext())
        // A row only reports its DiaryObject and position; all edit handling stays in this
        // fragment.
        adapter.listener = object : DiaryAdapterContract {
            override fun showContextMenu(diaryObject: DiaryObject, position: Int) {
                showChangeDiaryEntryDialog(diaryObject, position)
            }
        }

        // The list is filled once from diaryModel here; later changes either redraw one row or
        // reload everything.
        adapter.setData(diaryModel.getAllDiaries())
        val layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.diary_recyclerview).apply {
            this.layoutManager = layoutManager
            this.itemAnimator = DefaultItemAnimator()
            this.adapter = this@DiaryFragment.adapter
            this.addItemDecoration(
                DividerItemDecoration(
                    this@DiaryFragment.context,
                    layoutManager.orientation
                )
            )
        }

        overViewActivity.setToolBarTitle(getString(R.string.title_diary))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated through data binding, but the RecyclerView is looked up with
        // findViewById in onViewCreated.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.diary_fragment,
                container,
                false
            )

        binding.setLifecycleOwner(this)

        return binding.root
    }

    private fun showChangeDiaryEntryDialog(diaryObject: DiaryObject, position: Int) {
        // res is the kind of change picked; each branch changes the same DiaryObject in place and
        // then persists it, so the list row and the stored entry stay alike.
        DialogHelper.showChangeDiaryEntryDialog(requireActivity(), diaryObject, position) { res ->
            when (res) { // user want to edit an entry
                DiaryType.EMOTION -> {
                    // The row position goes into the dialog and comes back as itemPosition, which
                    // picks the row to redraw.
                    DialogHelper.showAddEmotionDialog(requireActivity(), position) { emotionState, itemPosition ->
                        diaryObject.emotionState = emotionState.value
                        diaryModel.updateDiaryObject(diaryObject)
                        adapter?.notifyItemChanged(itemPosition)
                    }
                }

                DiaryType.PERIOD -> {
                    DialogHelper.showPeriodeDialog(requireActivity(), position) { periodStrength, itemPosition ->
                        diaryObject.strength = periodStrength.value
                        diaryModel.updateDiaryObject(diaryObject)
                        adapter?.notifyItemChanged(itemPosition)
                    }
                }

                DiaryType.NOTE -> {
                    // The current note is passed in so the dialog opens with the existing text.
                    DialogHelper.showNoteDialog(requireActivity(), diaryObject.note) { note ->
                        diaryObject.note = note
                        diaryModel.updateDiaryObject(diaryObject)
                        adapter?.notifyItemChanged(position)
                    }
                }

                DiaryType.SEX -> {
                    // Comparing with false flips the flag: true becomes false and false becomes
                    // true, with no dialog in between.
                    diaryObject.sex = diaryObject.sex == false // sex is now -> not sex
                    diaryModel.updateDiaryObject(diaryObject)
                    adapter?.notifyItemChanged(position)
                }

                DiaryType.DELETE -> {
                    // The entry is deleted only after the user confirms the question dialog.
                    DialogHelper.showDialogQuestion(
                        requireActivity(),
                        getString(R.string.delete_text),
                        getString(R.string.delete_diary_dialog_msg)
                    ) {
                        deleteDiaryEntry(diaryObject)
                        adapter?.notifyItemChanged(position)
                    }
                }

                else -> {}
            }
        }
    }

    internal fun deleteDiaryEntry(diaryObject: DiaryObject) {
        diaryModel.deleteDiaryObject(diaryObject)
        // The whole list is reloaded instead of one row being removed, so the positions of the
        // rows after it stay in line with the data.
        adapter.setData(diaryModel.getAllDiaries())
        adapter.notifyDataSetChanged()
    }

    private fun showDatePicker() {
        // The picker opens on today's date.
        val c = LocalDate.now()
        val mYear = c.year
        // DatePicker counts months from zero, so one is taken off here and added back before
        // building the LocalDate (a picked March arrives as 2).
        val mMonth = c.monthValue - 1
        val mDay = c.dayOfMonth

        val date = DatePickerDialog(
            requireContext(),
            { _, year_x, monthOfYear, dayOfMonth ->
                val selectedDate = LocalDate.of(year_x, monthOfYear + 1, dayOfMonth)
                showAddDiaryEntryDialog(selectedDate.atStartOfDay())
            },
            mYear,
            mMonth,
            mDay
        )

        // maxDate takes epoch milliseconds, so the newest date the user can pick is yesterday and
        // today cannot be chosen.
        date.datePicker.maxDate = Utils.toLong(LocalDateTime.now().minusDays(1))
        date.show()

        // The dialog's buttons exist only after show(), so they are coloured after that call.
        date.getButton(DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(requireContext().getColor(R.color.colorPrimary))
        date.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(requireContext().getColor(R.color.colorPrimary))
    }

    private fun showAddDiaryEntryDialog(selectedDate: LocalDateTime) {
        // res is the entry type the user wants to add for selectedDate; each branch hands the save
        // result to handleAddDiaryResult.
        DialogHelper.showAddDiaryEntryDialog(requireActivity(), getString(R.string.what_to_add_dialog_message)) { res ->
            when (res) {
                DiaryType.EMOTION -> { // user want to add an emotion
                    // Position 0 is a placeholder because no row exists yet for the new entry; the
                    // position in the callback is ignored.
                    DialogHelper.showAddEmotionDialog(requireActivity(), 0) { emotionState, _ ->
                        lifecycleScope.run {
                            handleAddDiaryResult(
                                diaryModel.saveEmotion(emotionState, selectedDate),
                                selectedDate
                            )
                        }
                    }
                }

                DiaryType.PERIOD -> { // user want to add a periode
                    DialogHelper.showPeriodeDialog(requireActivity(), 0) { periodStrength, _ ->
                        lifecycleScope.run {
                            handleAddDiaryResult(
                                diaryModel.save(periodStrength, selectedDate),
                                selectedDate
                            )
                        }
                    }
                }

                DiaryType.NOTE -> {
                    DialogHelper.showNoteDialog(requireActivity(), null) { note ->
                        lifecycleScope.run {
                            if (note != null) { // if user has not clicked on 'cancel'
                                handleAddDiaryResult(diaryModel.save(note, selectedDate), selectedDate)
                            }
                        }
                    }
                }

                DiaryType.SEX -> {
                    // Sex needs no further input, so it is saved straight away for the picked day.
                    lifecycleScope.run {
                        handleAddDiaryResult(
                            diaryModel.saveSex(selectedDate),
                            selectedDate
                        )
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * Refreshes the list on success and shows a warning with the picked day, in the locale's long
     * date style, when the entry already exists or there is no ring data; any other result is
     * ignored.
     */
    internal fun handleAddDiaryResult(result: DiarySaveResult, selectedDate: LocalDateTime) {
        val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)

        when (result) {
            DiarySaveResult.SUCCESSFUL -> {
                // A new entry may land anywhere in the list, so the full list is reloaded and
                // redrawn.
                adapter.setData(diaryModel.getAllDiaries())
                adapter.notifyDataSetChanged()
            }
            DiarySaveResult.EXIST -> {
                DialogHelper.showInfoDialog(
                    requireContext(),
                    getString(R.string.warning),
                    String.format(
                        getString(R.string.warning_add_diary_exists), selectedDate.format(
                            formatter
                        )
                    )
                )
            }
            DiarySaveResult.NORINGDATA -> {
                DialogHelper.showInfoDialog(
                    requireContext(),
                    getString(R.string.warning),
                    String.format(
                        getString(R.string.warning_add_diary_no_ring_data),
                        selectedDate.format(formatter)
                    )
                )
            }
            else -> {}
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // The add button is offered only to premium users; everyone else gets no diary menu and so
        // cannot reach showDatePicker.
        if (InAppHandler.getInstance(requireContext()).isPremium()) {
            menuInflater.inflate(R.menu.diary_menu, menu)
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning true marks the add button as handled; other ids return false so other handlers
        // can take them.
        return when(menuItem.itemId) {
            R.id.add_diary_btn -> {
                showDatePicker()
                true
            }
            else -> false
        }
    }

}
