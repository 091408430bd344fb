/*
 * Tracks the item variable through the dirty flags around the single adContainer view. Setting the
 * item marks it changed and requests a rebind, yet executeBindings only clears the flags and
 * leaves the view as it is.
 */
package com.cylario.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.cylario.home.R;
import com.cylario.home.home.models.HomeGoogleAdUI;
import com.galvimex.components.BR;

/**
 * Binds an Ad Manager block: the frame the cell puts the ad view in.
 */
public class HomeAdBigboxListItemBindingImpl extends HomeAdBigboxListItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 adContainer, which is why mapBindings is given 2 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adContainer, 1);
    }

    public HomeAdBigboxListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    /**
     * After the cast, the root's tag is cleared and the root is tagged with this binding;
     * invalidateAll then schedules the first pass.
     */
    private HomeAdBigboxListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable HomeGoogleAdUI item) {
        mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // BR.item is the only variable taken, and other ids return false.
        if (variableId == BR.item) {
            setItem((HomeGoogleAdUI) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // hasPendingBindings only tests for non-zero, and binding reads no bit, so 0x2 behaves
            // like 0x1.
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
        // With nothing observable bound, field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        final HomeGoogleAdUI item = mItem;
        // The cell puts the ad view in adContainer.
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
