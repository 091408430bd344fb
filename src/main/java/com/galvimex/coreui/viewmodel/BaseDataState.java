package com.galvimex.coreui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galvimex.coreui.R;

/**
 * The state of a content screen: which scene shows (loader, error or content), the content, the error
 * text and whether the pull-to-refresh spinner turns. Every change goes through the main thread.
 */
public class BaseDataState<T> {

    public enum Scene { CONTENT, ERROR, LOADING }

    private final MutableLiveData<T> contentData = new MutableLiveData<>();
    private final MutableLiveData<Scene> scene = new MutableLiveData<>();
    private final MutableLiveData<Boolean> swipeRefreshIsRefreshing = new MutableLiveData<>(false);
    private final MutableLiveData<ErrorMessage> errorContent = new MutableLiveData<>();

    public LiveData<T> getContentData() {
        return contentData;
    }

    public LiveData<Scene> getScene() {
        return scene;
    }

    public LiveData<Boolean> getSwipeRefreshIsRefreshing() {
        return swipeRefreshIsRefreshing;
    }

    public LiveData<ErrorMessage> getErrorContent() {
        return errorContent;
    }

    public void showLoadingScene() {
        swipeRefreshIsRefreshing.setValue(false);
        scene.setValue(Scene.LOADING);
    }

    /** Turns the spinner over whatever scene shows. */
    public void showRefresh() {
        swipeRefreshIsRefreshing.setValue(true);
    }

    public void showErrorScene() {
        showError(R.string.common_error);
    }

    /** The error scene, telling that there is nothing to show. */
    public void showNoDataScene() {
        showError(R.string.common_no_data);
    }

    public void showContentScene(T data) {
        swipeRefreshIsRefreshing.setValue(false);
        contentData.setValue(data);
        scene.setValue(Scene.CONTENT);
    }

    private void showError(int message) {
        swipeRefreshIsRefreshing.setValue(false);
        errorContent.setValue(new ResourceErrorMessage(message));
        scene.setValue(Scene.ERROR);
    }
}
