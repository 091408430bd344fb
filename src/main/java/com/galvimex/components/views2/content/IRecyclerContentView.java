package com.galvimex.components.views2.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Content made of a list, with an optional pull-to-refresh layout around it.
 */
public interface IRecyclerContentView {
    @NonNull
    RecyclerView getContentRecyclerView();

    @Nullable
    SwipeRefreshLayout getContentRefreshLayout();
}
