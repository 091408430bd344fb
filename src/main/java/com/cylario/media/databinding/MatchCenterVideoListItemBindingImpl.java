/*
 * Data-binding implementation whose root itself is the media row view: no child has an id, so only
 * the root is mapped, and each bind passes the current item, null included, to the root's
 * setMedia.
 */
package com.cylario.media.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylario.media.BR;
import com.cylario.media.video.common.VideoUI;
import com.cylario.media.views.MediaListItemView;

/**
 * Binds the row, a media view: the item on it.
 */
public class MatchCenterVideoListItemBindingImpl extends MatchCenterVideoListItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No children with ids, hence no id table and a single-slot bindings array.
        sViewsWithIds = null;
    }

    public MatchCenterVideoListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private MatchCenterVideoListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No child fields to pass; the view is reached through getRoot().
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable VideoUI item) {
        mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // The rebind is scheduled, not immediate; the view updates when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.item) {
            setItem((VideoUI) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags before reading mItem, so a setItem arriving during the bind marks a fresh
     * change; the cast needs the layout root to be a MediaListItemView.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ((MediaListItemView) getRoot()).setMedia(mItem);
    }

    /**
     * All bits set until the constructor's invalidateAll narrows them to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
