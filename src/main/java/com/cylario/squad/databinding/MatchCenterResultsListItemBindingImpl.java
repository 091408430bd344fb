/*
 * Fills a match row from its MatchUi. setItem stores the model and asks for a rebind, and
 * executeBindings copies the short team names, minute, date and time into the texts and hands the
 * whole model to scoreView. The dirty state in mDirtyFlags uses bit 0 only and is changed under
 * synchronized(this).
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
import com.cylario.squad.matchcenter.flow.models.MatchUi;
import com.cylario.squad.views.ScoreView;

/**
 * Binds the item: the texts below.
 */
public class MatchCenterResultsListItemBindingImpl extends MatchCenterResultsListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.homeName, 1);
        sViewsWithIds.put(R.id.scoreView, 2);
        sViewsWithIds.put(R.id.minute, 3);
        sViewsWithIds.put(R.id.date, 4);
        sViewsWithIds.put(R.id.time, 5);
        // Six views in slots 1 to 6, plus the root in slot 0, give the array size of 7 below.
        sViewsWithIds.put(R.id.awayName, 6);
    }

    public MatchCenterResultsListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MatchCenterResultsListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (ScoreView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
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
        if (BR.item == variableId) {
            // Null clears the item, and a value that is not a MatchUi throws ClassCastException
            // here.
            setItem((MatchUi) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable MatchUi item) {
        // Each call, even with the same item, marks the row dirty and schedules a rebind.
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
        MatchUi item = mItem;
        // Without an item nothing is written, so the views keep the previous item's text.
        if (item == null) {
            return;
        }
        homeName.setText(item.getHomeTeamShortName());
        awayName.setText(item.getAwayTeamShortName());
        scoreView.setMatch(item);
        // This method changes no visibility, so minute, date and time are all written whatever the
        // match state.
        minute.setText(item.getMatchMinute());
        date.setText(item.getDate());
        time.setText(item.getTime());
    }

    /**
     * Begins as all ones, and the constructor's invalidateAll sets it to 1 before construction
     * ends.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
