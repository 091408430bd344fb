/*
 * Data-binding implementation for the carousel row: it maps the one child with an id into the
 * carousel field and keeps a dirty-flag word, but its bind step only clears flags, so setting the
 * item stores it without touching any view.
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
import com.cylario.media.video.main.models.VideoByCategory;
import com.cylario.media.video.main.view.MainVideoCarouselView;

/**
 * Binds nothing: the cell gives the category to its carousel view.
 */
public class MainVideoListItemCarouselBindingImpl extends MainVideoListItemCarouselBinding {

    /**
     * Maps R.id.view to slot 1 of the bindings array; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 1);
    }

    public MainVideoListItemCarouselBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the carousel view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private MainVideoListItemCarouselBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange never has anything to report.
        super(bindingComponent, root, 0, (MainVideoCarouselView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules a first bind right after construction.
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable VideoByCategory item) {
        mItem = item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed and bit 0x2 comes from invalidateAll;
            // executeBindings reads neither bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.item) {
            setItem((VideoByCategory) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing any pending bits with the full-rebind bit.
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
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2, and
     * executeBindings clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
