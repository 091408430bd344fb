/*
 * Binds a gallery list item: the gallery's title and date go into two TextViews, and its thumbnail
 * URL is loaded into an ImageView with loadCropImg. setItem and invalidateAll set dirty bits and
 * request a rebind, and executeBindings rebinds all three views from the current item. With no
 * item, the views are emptied instead, so a reused binding does not keep the previous gallery's
 * text or picture.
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
import com.cylario.home.home.models.HomeGalleryUi;
import com.galvimex.components.BR;
import com.galvimex.coreui.utils.BindingFunctionsKt;

/**
 * Binds a home photo gallery block: the cover, the title and the date.
 */
public class HomeGalleryListItemBindingImpl extends HomeGalleryListItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 of the bindings array hold image, title and date, in that order; slot 0 is
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.date, 3);
    }

    public HomeGalleryListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are needed: the root plus three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private HomeGalleryListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        image = (ImageView) bindings[1];
        title = (TextView) bindings[2];
        date = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Requests an initial pass so the views are set, or cleared, before any item arrives.
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable HomeGalleryUi item) {
        mItem = item;
        synchronized(this) {
            // 0x1 flags the item and invalidateAll writes 0x2; hasPendingBindings reports any
            // non-zero value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.item) {
            setItem((HomeGalleryUi) variable);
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
            // Flags are reset before mItem is read, so an item set during the pass keeps its own
            // dirty bit.
            mDirtyFlags = 0;
        }
        final HomeGalleryUi item = mItem;
        // A null item clears both texts and the drawable, then returns without calling the image
        // loader.
        if (item == null) {
            title.setText(null);
            date.setText(null);
            image.setImageDrawable(null);
            return;
        }
        // All three values are read from the same getGallery() object of the current item.
        title.setText(item.getGallery().getTitle());
        date.setText(item.getGallery().getDate());
        BindingFunctionsKt.loadCropImg(image, item.getGallery().getThumbnail());
    }

    private final ImageView image;
    private final TextView title;
    private final TextView date;

    private long mDirtyFlags = 0xffffffffffffffffL;
}
