/*
 * Lists the notification topics. The base recycler fragment gets its view model through
 * createViewModel, and getViewModel narrows it to the notifications type. Each non-null list the
 * model emits is handed to the adapter.
 */
package com.cylario.settings.notifications

import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.View
import com.galvimex.coreui.fragments.BaseRecyclerFragment
import com.galvimex.coreui.utils.extensions.nonNullObserve

/**
 * The notification topics: one cell per group, switches saved as they are toggled.
 */
class NotificationsFragment : BaseRecyclerFragment() {

    override fun getViewModel() = super.getViewModel() as NotificationsViewModel

    override fun createViewModel() = ViewModelProvider(this)[NotificationsViewModel::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.notificationData.nonNullObserve(viewLifecycleOwner) { adapter.submitList(it) }
    }

    /**
     * This list has no pull-to-refresh.
     */
    override fun isSwipeRefreshEnabled(): Boolean = false
}
