/*
 * Implements data binding for a sub-item row of the menu, whose root is the TextView itself. It
 * binds a MenuSubItemUI the same way as the other menu rows. setItem flags the binding dirty and
 * asks for a rebind, and executeBindings writes the title and the selected state.
 */
package com.cylario.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cylario.home.menu.MenuItemUI;
import com.galvimex.components.BR;

/**
 * Binds the row, a text view: the item's title, selected while item.isSelected.
 */
public class ListItemMenuSubitemBindingImpl extends ListItemMenuSubitemBinding {

    public ListItemMenuSubitemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ListItemMenuSubitemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2, so the first rebind runs even if setItem is never called and
        // shows an empty, unselected row.
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable MenuItemUI.MenuSubItemUI item) {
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
            // A value of another type under BR.item fails this cast.
            setItem((MenuItemUI.MenuSubItemUI) variable);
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
        // No fields are observed; updates to the same item object need another setItem.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        final MenuItemUI.MenuSubItemUI item = mItem;
        // Requires the layout root to be a TextView.
        TextView row = (TextView) getRoot();
        row.setText(item != null ? item.getTitle() : null);
        row.setSelected(item != null && item.isSelected());
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
