/*
 * Shows the one-click task step by inflating the math task binding. Other than the inflation, it
 * only calls the base onViewCreated, so nothing reacts to input.
 */
package com.telnevel.alarmclock.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telnevel.alarmclock.databinding.FragmentDoMathTaskBinding

class DoOneClickTaskFragment : ViewBindingFragment<FragmentDoMathTaskBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDoMathTaskBinding {
        return FragmentDoMathTaskBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shares the math task layout; no interaction is wired up.
    }
}
