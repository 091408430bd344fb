/*
 * Ties the candidate row's views to the item variable through the data binding runtime. The public
 * constructor collects the tagged views into a seven-slot array, where slot 0 is the root and
 * slots 1 to 6 are the named views, and passes them to the parent class. One dirty bit records
 * pending work. setItem and invalidateAll set it and request a rebind, and executeBindings clears
 * it without writing to any view.
 */
package com.cylario.squad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cylario.squad.BR;
import com.cylario.squad.R;
import com.cylario.squad.manofthematch.models.ManOfMatchPlayerUi;

/**
 * Binds nothing: the cell sets the views itself.
 */
public class ManOfMatchPlayerItemBindingImpl extends ManOfMatchPlayerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. These slot numbers must match the
        // casts in the private constructor, and the size 7 given to mapBindings is the highest
        // slot plus one, with slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.number, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.stats, 4);
        sViewsWithIds.put(R.id.percent, 5);
        sViewsWithIds.put(R.id.votedMark, 6);
    }

    public ManOfMatchPlayerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns the array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ManOfMatchPlayerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (View) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view as its tag, after the root's previous tag was
        // cleared, so the binding can later be found from that view.
        setRootTag(root);
        // Runs after the field initializer has set every bit of mDirtyFlags. It narrows the flags
        // to the single bit this binding uses and schedules the first bind.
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
        // Only the item variable is accepted. Any other id returns false, so the caller learns it
        // was ignored. A value of the wrong type throws a ClassCastException in the cast, while
        // null is passed through.
        if (BR.item == variableId) {
            setItem((ManOfMatchPlayerUi) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ManOfMatchPlayerUi item) {
        // The item is written outside the lock. Only the dirty flags are guarded by synchronizing
        // on this binding.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners that item changed before the rebind is requested.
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
     * Starts with all 64 bits set. invalidateAll in the constructor replaces this with 0x1 before
     * the binding can be used.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
