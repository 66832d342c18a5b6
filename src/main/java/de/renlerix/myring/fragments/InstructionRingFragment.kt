/*
 * Inflates the ring-instruction layout through data binding and attaches an
 * InstructionRingViewModel to it. Setting the fragment as lifecycle owner lets binding expressions
 * observe LiveData while it is active.
 */
package de.renlerix.myring.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import de.renlerix.myring.OverViewActivity
import de.renlerix.myring.R
import de.renlerix.myring.databinding.FragmentInstructionRingBinding
import de.renlerix.myring.viewModels.Factories.OverViewModelFactory
import de.renlerix.myring.viewModels.InstructionRingViewModel

class InstructionRingFragment : Fragment() {
    /**
     * Built on first access in onCreateView through OverViewModelFactory. The factory requires the
     * host to be an OverViewActivity. Passing this scopes the view model to the fragment.
     */
    private val viewViewModel: InstructionRingViewModel by lazy {
        val viewFactory = OverViewModelFactory(activity as OverViewActivity)
        ViewModelProvider(this, viewFactory).get(InstructionRingViewModel::class.java)
    }
    private lateinit var binding: FragmentInstructionRingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_instruction_ring, container, false)

        binding.viewModel = viewViewModel

        binding.lifecycleOwner = this

        return binding.root
    }


}
