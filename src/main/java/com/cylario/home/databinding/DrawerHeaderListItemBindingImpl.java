/*
 * Maps the header layout's views once, then redraws them from the one item variable. setItem marks
 * the binding dirty and requests a rebind, and executeBindings later clears the flags and sets the
 * texts and click listeners from the item held at that moment.
 */
package com.cylario.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cylario.home.R;
import com.cylario.home.menu.MenuItemUI;
import com.galvimex.components.BR;

/**
 * Binds the header: name shows the item's title and profile its subtitle; name and profile call
 * onProfileClick, tickets onTicketsClick and shop onShopClick.
 */
public class DrawerHeaderListItemBindingImpl extends DrawerHeaderListItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view id gets its slot in the bindings array; slot 0 is the root, which is why
        // mapBindings is given 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.profile, 3);
        sViewsWithIds.put(R.id.shop, 4);
        sViewsWithIds.put(R.id.tickets, 5);
    }

    public DrawerHeaderListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    /**
     * The casts follow the slots above. The root's tag is cleared, the root is tagged with this
     * binding, and invalidateAll schedules the first pass.
     */
    private DrawerHeaderListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable MenuItemUI.MenuHeaderItemUi item) {
        mItem = item;
        synchronized(this) {
            // Bit 0x1 marks the item changed; observers hear of it at once, but the views change
            // only on the rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.item belongs to this layout, and any other id returns false.
        if (variableId == BR.item) {
            setItem((MenuItemUI.MenuHeaderItemUi) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value reads as pending, and executeBindings reads no bit, so 0x2 and
            // 0x1 both lead to a full redraw.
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
        // No observable fields are bound, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        final MenuItemUI.MenuHeaderItemUi item = mItem;
        // A null item clears both texts and removes every listener.
        name.setText(item != null ? item.getTitle() : null);
        profile.setText(item != null ? item.getSubTitle() : null);
        View.OnClickListener onProfile = item != null ? v -> item.onProfileClick() : null;
        name.setOnClickListener(onProfile);
        profile.setOnClickListener(onProfile);
        tickets.setOnClickListener(item != null ? v -> item.onTicketsClick() : null);
        shop.setOnClickListener(item != null ? v -> item.onShopClick() : null);
    }

    /**
     * The all-ones start is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
