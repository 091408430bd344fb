/*
 * Binds a HomeSocialUi item to a layout whose one named child is a HomeSocialView. It keeps the
 * shared flag cycle: setItem sets bit 0x1 and requests a rebind, and hasPendingBindings reports
 * any set bit. Its executeBindings only clears the flags and reads the item, writing nothing into
 * socialView.
 */
package com.cylario.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.cylario.home.R;
import com.cylario.home.home.views.HomeSocialView;
import com.cylario.home.home.models.HomeSocialUi;
import com.galvimex.components.BR;

/**
 * Binds a social block; the feed item brings no post fields, so the view keeps its placeholders.
 */
public class HomeSocialListItemBindingImpl extends HomeSocialListItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the social view and slot 0 the root, which gives the count of 2 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.socialView, 1);
    }

    public HomeSocialListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private HomeSocialListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        socialView = (HomeSocialView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable HomeSocialUi item) {
        mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are still told about the new item, even though the views do
        // not change.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.item) {
            setItem((HomeSocialUi) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags with 0x2, so a pending item bit is merged into the single pending
        // pass.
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
            // Clearing the flags is what ends a pending pass. Afterwards hasPendingBindings
            // returns false until the next setItem or invalidateAll.
            mDirtyFlags = 0;
        }
        final HomeSocialUi item = mItem;
        // The feed's social item carries no post data to show.
    }

    private final HomeSocialView socialView;

    private long mDirtyFlags = 0xffffffffffffffffL;
}
