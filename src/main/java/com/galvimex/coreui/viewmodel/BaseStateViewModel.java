package com.galvimex.coreui.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.galvimex.coreui.navigation.NavigationCommand;
import com.galvimex.coreui.navigation.Navigator;
import com.galvimex.coreui.utils.SingleLiveEvent;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * A view model that loads one piece of content into its {@link BaseDataState} and sends navigation
 * commands to its screen. A new load drops the one still running.
 */
public abstract class BaseStateViewModel<T> extends BaseViewModel implements Navigator {

    private final BaseDataState<T> baseDataState = new BaseDataState<>();
    private final SingleLiveEvent<NavigationCommand> navigationCommand = new SingleLiveEvent<>();
    /** Where results are handed to the state. */
    protected final Scheduler observerUI = AndroidSchedulers.mainThread();
    private Disposable dataDisposable;

    public BaseDataState<T> getBaseDataState() {
        return baseDataState;
    }

    @Override
    public LiveData<NavigationCommand> getNavigationCommand() {
        return navigationCommand;
    }

    public void navigate(NavigationCommand command) {
        navigationCommand.setValue(command);
    }

    /** Starts loading the content; force shows the loader scene instead of the refresh spinner. */
    @Nullable
    protected abstract Disposable subscribeData(boolean force);

    protected void firstLoad() {
        loadData(true);
    }

    public void loadData(boolean force) {
        if (dataDisposable != null) {
            dataDisposable.dispose();
        }
        dataDisposable = subscribeData(force);
    }

    /** Loads again under the refresh spinner, keeping what is shown. */
    public void reloadData() {
        reloadData(false);
    }

    public void reloadData(boolean force) {
        loadData(force);
    }

    @Override
    protected void onCleared() {
        if (dataDisposable != null) {
            dataDisposable.dispose();
        }
        super.onCleared();
    }
}
