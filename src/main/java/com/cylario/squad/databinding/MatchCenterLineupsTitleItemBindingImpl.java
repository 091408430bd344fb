/*
 * Wires the header views to their model, but executeBindings only clears the dirty bits and never
 * reads mItem. So setItem updates the stored model and notifies listeners without changing any
 * view. The rest follows the usual cycle, where setItem or invalidateAll sets a bit under the lock
 * and requests a rebind, and the rebind resets the bits.
 */
package com.cylario.squad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cylario.squad.BR;
import com.cylario.squad.R;
import com.cylario.squad.matchcenter.lineups.MatchCenterLineupsTitleViewState;

/**
 * Binds nothing: the cell sets the views itself.
 */
public class MatchCenterLineupsTitleItemBindingImpl extends MatchCenterLineupsTitleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Title goes to slot 1 and divider to slot 2, with slot 0 being the root, which gives the
        // array size of 3 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.divider, 2);
    }

    public MatchCenterLineupsTitleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MatchCenterLineupsTitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing is observed, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0, (TextView) bindings[1], (View) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than BR.item returns false, telling the caller this binding has no such
        // variable.
        if (BR.item == variableId) {
            setItem((MatchCenterLineupsTitleViewState) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable MatchCenterLineupsTitleViewState item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to 0 is what makes hasPendingBindings turn false after a rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
