/*
 * Builds a fragment screen whose content, loader and error views live in one ContainerView and are
 * switched by LiveData held in a BaseDataState. onViewCreated finds the container and adds the
 * subclass's content view. It then binds the state: scene picks which child is shown,
 * swipeRefreshIsRefreshing drives the refresh indicator, contentData goes to onDataChanged and
 * errorContent goes to the error view. A pull to refresh calls onRefresh, which by default asks
 * the view model to reload. The view getters read containerView, so they can only be used after
 * super.onViewCreated here has set it.
 */
package com.galvimex.coreui.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import com.galvimex.components.views2.base.container.ContainerView
import com.galvimex.components.views2.base.content.IContentView
import com.galvimex.components.views2.base.loader.ILoaderView
import com.galvimex.coreui.R
import com.galvimex.coreui.utils.extensions.nonNullObserve
import com.galvimex.coreui.viewmodel.BaseDataState
import com.galvimex.coreui.viewmodel.BaseDataState.Scene
import com.galvimex.coreui.views.IErrorMessageView

abstract class BaseContentFragment<DATA> : BaseStateFragment<DATA>() {

    /**
     * Assigned on each onViewCreated; reading it before the first assignment throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var containerView: ContainerView
        private set

    override fun getLayoutId() = R.layout.common_fragment_content

    protected open fun findContainerView(view: View): ContainerView =
            view.findViewById(R.id.containerView)

    protected open val contentView: IContentView?
        get() = containerView.contentView

    /**
     * The container's error view must implement IErrorMessageView, or this cast throws when first
     * read, for example by the errorContent observer.
     */
    open val errorView: IErrorMessageView
        get() = containerView.errorView as IErrorMessageView

    protected open val loaderView: ILoaderView?
        get() = containerView.loaderView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        containerView = findContainerView(view)
        // A null content view is allowed and simply adds nothing to the container.
        val contentView: IContentView? = createContentView(view.context)
        if (contentView != null) {
            containerView.addViews(contentView)
        }

        // Observers use the fragment's view lifecycle as the lifecycle owner.
        with(getBaseDataState()) {
            swipeRefreshIsRefreshing.nonNullObserve(viewLifecycleOwner) { refresh ->
                containerView.toggleRefresh(refresh)
            }
            scene.nonNullObserve(viewLifecycleOwner) { scene ->
                when (scene) {
                    Scene.CONTENT -> containerView.showContent()
                    Scene.ERROR -> containerView.showError()
                    Scene.LOADING -> containerView.showLoader()
                }
            }
            contentData.nonNullObserve(viewLifecycleOwner) { data ->
                onDataChanged(data)
            }
            // Every refresh gesture goes through onRefresh, so a subclass can change what a
            // refresh does by overriding that one method.
            containerView.setRefreshListener { onRefresh() }
            errorContent.nonNullObserve(viewLifecycleOwner) {
                errorView.setErrorMessage(it)
            }
        }
    }

    /**
     * Open so a subclass can bind another state holder; by default it reads baseDataState from the
     * view model.
     */
    protected open fun getBaseDataState(): BaseDataState<DATA> = viewModel.baseDataState

    protected abstract fun createContentView(context: Context): IContentView?

    protected open fun onRefresh() {
        viewModel.reloadData()
    }

    protected abstract fun onDataChanged(data: DATA?)

}
