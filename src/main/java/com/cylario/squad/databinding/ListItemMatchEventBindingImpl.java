/*
 * Binds one live-feed event to its row. Setting the item marks the single dirty bit and requests a
 * rebind. The rebind clears the flag and writes the event's minute, title and comment into the
 * views, hiding the title when it has no text. A null item leaves the views as they were.
 */
package com.cylario.squad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cylario.squad.BR;
import com.cylario.squad.R;
import com.cylario.squad.matchcenter.events.cells.MatchEventUI;

/**
 * Binds the item: the texts below.
 */
public class ListItemMatchEventBindingImpl extends ListItemMatchEventBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The four views take slots 1 to 4, and slot 0 holds the tagged root.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.time, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.comment, 4);
    }

    public ListItemMatchEventBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ListItemMatchEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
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
        // Only the item variable is accepted; any other id returns false, so the caller knows
        // nothing was set.
        if (BR.item == variableId) {
            setItem((MatchEventUI) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable MatchEventUI item) {
        // The item is stored before the flag is set, so the coming rebind reads the new item.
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
        // The item is read after the flag is cleared; a setItem arriving meanwhile sets the flag
        // again and requests its own rebind.
        MatchEventUI item = mItem;
        // With no item nothing is written, so the views keep their previous texts.
        if (item == null) {
            return;
        }
        // A minute of 45 shows as 45', and no minute clears the text.
        time.setText(item.getEvent().getMinute() == null ? null : item.getEvent().getMinute() + "'");
        title.setText(item.getEvent().getTitle());
        // The title is hidden when it is null or empty, and shown again for the next event that
        // has one.
        title.setVisibility(item.getEvent().getTitle() == null || item.getEvent().getTitle().isEmpty() ? View.GONE : View.VISIBLE);
        comment.setText(item.getEvent().getComment());
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
