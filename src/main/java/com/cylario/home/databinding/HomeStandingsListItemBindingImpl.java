/*
 * Binds a HomeStandingsUi to a layout holding one HomeStandingsView by handing the whole item to
 * that view. setItem records the item, sets dirty bit 0x1 and requests a rebind. executeBindings
 * clears the flags and passes the item on.
 */
package com.cylario.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.cylario.home.R;
import com.cylario.home.home.views.HomeStandingsView;
import com.cylario.home.home.models.HomeStandingsUi;
import com.galvimex.components.BR;

/**
 * Binds the standings block: the table of the item.
 */
public class HomeStandingsListItemBindingImpl extends HomeStandingsListItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The standings view takes slot 1 and the root slot 0, so the bindings array has 2
        // entries.
        sViewsWithIds.put(R.id.standingsView, 1);
    }

    public HomeStandingsListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private HomeStandingsListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        standingsView = (HomeStandingsView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable HomeStandingsUi item) {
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
            // The cast throws for any value that is not a HomeStandingsUi, so callers must pass
            // the matching type under BR.item.
            setItem((HomeStandingsUi) variable);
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
        // Inner changes to the standings are not observed, so a new table appears only after
        // setItem.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        final HomeStandingsUi item = mItem;
        // The item goes through as it is, null included, so the view receives null when no item is
        // set.
        standingsView.setStandings(item);
    }

    private final HomeStandingsView standingsView;

    private long mDirtyFlags = 0xffffffffffffffffL;
}
