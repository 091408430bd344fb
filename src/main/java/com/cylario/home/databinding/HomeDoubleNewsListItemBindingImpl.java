/*
 * Binds a double news list item by giving the first and second media of a DoubleNewsUI to two
 * MediaListItemView children. setItem and invalidateAll set dirty bits and request a rebind.
 * executeBindings then clears the bits and pushes both media, or null to each view when no item is
 * set. The two views are held by the superclass, which receives them from slots 1 and 2 of the
 * mapped bindings array.
 */
package com.cylario.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.cylario.home.R;
import com.cylario.media.views.MediaListItemView;
import com.cylario.home.home.models.DoubleNewsUI;
import com.galvimex.components.BR;

/**
 * Binds the two news of a double block.
 */
public class HomeDoubleNewsListItemBindingImpl extends HomeDoubleNewsListItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These numbers index the bindings array: 1 is first, 2 is second, and 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first, 1);
        sViewsWithIds.put(R.id.second, 2);
    }

    public HomeDoubleNewsListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are needed: the root and the two media views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private HomeDoubleNewsListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MediaListItemView) bindings[1], (MediaListItemView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so the view leads back to it.
        setRootTag(root);
        // Schedules a first pass so both views are set even before an item arrives.
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable DoubleNewsUI item) {
        mItem = item;
        synchronized(this) {
            // 0x1 marks a new item, invalidateAll writes 0x2, and hasPendingBindings checks for
            // any bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.item) {
            setItem((DoubleNewsUI) variable);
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
            // Clearing first means an item set during the pass raises the flag again.
            mDirtyFlags = 0;
        }
        final DoubleNewsUI item = mItem;
        // Both views are updated on every pass; with no item, each gets null media.
        first.setMedia(item != null ? item.getFirst() : null);
        second.setMedia(item != null ? item.getSecond() : null);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
