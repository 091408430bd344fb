/*
 * Shows a quote block as a single picture: executeBindings hands the HomeQuoteUi's image URL to
 * the shared fit loader. Setting the item sets a dirty bit and requests a rebind. The pass then
 * clears the flags and reads the item once.
 */
package com.cylario.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.cylario.home.R;
import com.cylario.home.home.models.HomeQuoteUi;
import com.galvimex.components.BR;
import com.galvimex.coreui.utils.BindingFunctionsKt;

/**
 * Binds a quote block: its picture.
 */
public class HomeQuoteListItemBindingImpl extends HomeQuoteListItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The picture is the only named view, at slot 1 after the root, so the bindings array has
        // 2 entries.
        sViewsWithIds.put(R.id.image, 1);
    }

    public HomeQuoteListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private HomeQuoteListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        image = (ImageView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable HomeQuoteUi item) {
        // The field is written before the flag is set, so the pass that follows sees the new item.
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
            setItem((HomeQuoteUi) variable);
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
        // No field of the quote is observed, so a changed URL shows only after setItem is called
        // again.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        final HomeQuoteUi item = mItem;
        // There is no early return here. A null item passes a null URL to the loader, so the image
        // is rebound on every pass.
        BindingFunctionsKt.loadFitImg(image, item != null ? item.getImageUrl() : null);
    }

    private final ImageView image;

    private long mDirtyFlags = 0xffffffffffffffffL;
}
