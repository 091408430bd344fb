/*
 * Data-binding implementation for single-row media layouts: the child with id media is mapped into
 * the media field, and each bind hands the current item, null included, to that view's setMedia.
 */
package com.cylario.media.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylario.media.BR;
import com.cylario.media.R;
import com.cylario.media.video.common.MediaInfoUi;
import com.cylario.media.views.MediaListItemView;

/**
 * Binds the row: the item on its media view.
 */
public class MediaListItemBindingImpl extends MediaListItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The media view takes slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.media, 1);
    }

    public MediaListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private MediaListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast throws ClassCastException if the layout's media view isn't a MediaListItemView.
        super(bindingComponent, root, 0, (MediaListItemView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable MediaInfoUi item) {
        mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.item) {
            // Any non-null value that isn't a MediaInfoUi fails this cast; null passes and clears
            // the row on the next bind.
            setItem((MediaInfoUi) variable);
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared, so a setItem that lands during the bind sets a new
        // flag and is not lost.
        final MediaInfoUi item = mItem;
        media.setMedia(item);
    }

    /**
     * Every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
