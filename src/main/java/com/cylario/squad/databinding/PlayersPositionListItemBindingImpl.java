/*
 * Shows a position name as the whole row: the layout's root is itself a TextView, and
 * executeBindings writes the String given to setItem straight into it. There are no child views or
 * observed fields, so setItem and invalidateAll are the only triggers for a pass.
 */
package com.cylario.squad.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.cylario.squad.BR;
import com.cylario.squad.R;

/**
 * Binds the position header, a text view: the position's name.
 */
public class PlayersPositionListItemBindingImpl extends PlayersPositionListItemBinding {

    public PlayersPositionListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable String item) {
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
            setItem((String) variable);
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
            mDirtyFlags = 0;
        }
        // The root is cast to TextView on every pass, so a root of another type throws
        // ClassCastException; a null item shows empty text.
        final String item = mItem;
        ((android.widget.TextView) getRoot()).setText(item);
    }

    /**
     * Starts with every bit set, though the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
