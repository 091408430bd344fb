/*
 * Gives the HomeMatchBoxUi of a match box list item to its HomeMatchBoxView through setItems.
 * setItem and invalidateAll set dirty bits and request a rebind. executeBindings clears the bits
 * and passes the current item on every pass, including when it is null.
 */
package com.cylario.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.cylario.home.R;
import com.cylario.home.home.views.HomeMatchBoxView;
import com.cylario.home.home.models.HomeMatchBoxUi;
import com.galvimex.components.BR;

/**
 * Binds the match box: its pages of matches (app:items).
 */
public class HomeMatchboxListItemBindingImpl extends HomeMatchboxListItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The match box view fills slot 1 of the bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.matchBoxContainer, 1);
    }

    public HomeMatchboxListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are needed: the root and the match box view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private HomeMatchboxListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view goes to the superclass constructor, which keeps it in matchBoxContainer.
        super(bindingComponent, root, 0, (HomeMatchBoxView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Ensures an initial pass, so setItems is called even before any item is set.
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable HomeMatchBoxUi item) {
        mItem = item;
        synchronized(this) {
            // Bit 0x1 marks the item, invalidateAll writes 0x2, and hasPendingBindings reports any
            // non-zero value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.item) {
            setItem((HomeMatchBoxUi) variable);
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
            // Flags are reset before reading mItem, so an item set during the pass requests its
            // own rebind.
            mDirtyFlags = 0;
        }
        final HomeMatchBoxUi item = mItem;
        // There is no null check here: a missing item reaches setItems as null.
        matchBoxContainer.setItems(item);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
