/*
 * Implements data binding for the match statistics include. It maps the layout's tagged views,
 * stores a HomeStatUi item, and on each rebind writes the stats into the custom stat views and the
 * text views. setItem and invalidateAll only set dirty bits and request a rebind. executeBindings
 * later clears the bits and rebinds every view from the current item, whichever bits were set.
 */
package com.cylario.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.cylario.home.R;
import com.cylario.home.home.views.HomeDoubleStatView;
import com.cylario.squad.views.CircularStatInfoView;
import com.cylario.home.home.models.HomeStatUi;
import com.galvimex.components.BR;

/**
 * Binds the live or final statistics of the match header: shots, shots on target, passes, pass accuracy and possession.
 */
public class IncludeHomeMatchdayStatBindingImpl extends IncludeHomeMatchdayStatBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so the 9 passed
        // to mapBindings covers slots 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.awayPassAccuracy, 1);
        sViewsWithIds.put(R.id.circularStatView2, 2);
        sViewsWithIds.put(R.id.guideline9, 3);
        sViewsWithIds.put(R.id.homePassAccuracy2, 4);
        sViewsWithIds.put(R.id.include, 5);
        sViewsWithIds.put(R.id.onTarget, 6);
        sViewsWithIds.put(R.id.passes, 7);
        sViewsWithIds.put(R.id.totalShots, 8);
    }

    public IncludeHomeMatchdayStatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private IncludeHomeMatchdayStatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is the nested title layout, so it gets its own binding rather than being passed
        // as a bare view; the 0 tells the base class there are no observable fields to watch.
        super(bindingComponent, root, 0, (TextView) bindings[1], (CircularStatInfoView) bindings[2], (View) bindings[3], (TextView) bindings[4], IncludeHomeStatTitleBinding.bind((View) bindings[5]), (HomeDoubleStatView) bindings[6], (HomeDoubleStatView) bindings[7], (HomeDoubleStatView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so hasPendingBindings reports true and the first rebind fills all
        // views.
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable HomeStatUi item) {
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
            setItem((HomeStatUi) variable);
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
        // With no observed fields, changes inside the same HomeStatUi do not trigger a rebind; a
        // new item has to go through setItem.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        final HomeStatUi item = mItem;
        // The title is set before the null check, so it shows even without an item.
        include.setItem(getRoot().getContext().getString(R.string.home_match_stats));
        // With a null item, the stat views keep whatever the last bind gave them.
        if (item == null) return;
        totalShots.setStatValue(item.getTotalShots());
        onTarget.setStatValue(item.getOnTarget());
        passes.setStatValue(item.getPasses());
        totalShots.setHomeMatch(item.isHomeMatch());
        onTarget.setHomeMatch(item.isHomeMatch());
        passes.setHomeMatch(item.isHomeMatch());
        homePassAccuracy2.setText(item.getHomePassAccuracy());
        awayPassAccuracy.setText(item.getAwayPassAccuracy());
        circularStatView2.setStatValue(item.getBallPossession());
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
