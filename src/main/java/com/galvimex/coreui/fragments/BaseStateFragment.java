package com.galvimex.coreui.fragments;

import com.galvimex.coreui.navigation.Navigator;
import com.galvimex.coreui.viewmodel.BaseStateViewModel;

/**
 * A screen driven by a {@link BaseStateViewModel}, created once by {@link #createViewModel()}; the
 * screen follows the view model's navigation commands.
 */
public abstract class BaseStateFragment<DATA> extends BaseFragment {

    private BaseStateViewModel<DATA> viewModel;

    public BaseStateViewModel<DATA> getViewModel() {
        if (viewModel == null) {
            viewModel = createViewModel();
        }
        return viewModel;
    }

    protected abstract BaseStateViewModel<DATA> createViewModel();

    @Override
    public Navigator getNavigator() {
        return getViewModel();
    }
}
