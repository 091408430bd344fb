/*
 * Locates the eight stat texts by id and tracks a MatchCenterTacklesStatUI model, but
 * executeBindings writes nothing from it. So setItem only stores the model, notifies listeners and
 * schedules a rebind that clears the flags. mDirtyFlags uses bit 0 alone, and every method changes
 * it inside synchronized(this).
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
import com.cylario.squad.matchcenter.stats.models.MatchCenterTacklesStatUI;

/**
 * Binds nothing: the cell sets the views itself.
 */
public class MatchCenterStatsTacklesItemBindingImpl extends MatchCenterStatsTacklesItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.totalHome, 1);
        sViewsWithIds.put(R.id.totalAway, 2);
        sViewsWithIds.put(R.id.wonHome, 3);
        sViewsWithIds.put(R.id.wonAway, 4);
        sViewsWithIds.put(R.id.clearancesHome, 5);
        sViewsWithIds.put(R.id.clearancesAway, 6);
        sViewsWithIds.put(R.id.foulsHome, 7);
        // Ids go to slots 1 to 8 in home-then-away order per stat, and slot 0 is the root, so
        // mapBindings below gets a size of 9.
        sViewsWithIds.put(R.id.foulsAway, 8);
    }

    public MatchCenterStatsTacklesItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MatchCenterStatsTacklesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast uses the slot number set above, so changing a slot there means changing the
        // index here too.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set to 1 rather than ORed, dropping any other bits, and every method sets only bit
            // 0.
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
        // Other ids return false and leave the binding as it was.
        if (BR.item == variableId) {
            setItem((MatchCenterTacklesStatUI) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable MatchCenterTacklesStatUI item) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set at first, but the constructor's invalidateAll replaces this with 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
