/*
 * Implements data binding for the sponsor strip. It keeps its two views as private fields and
 * stores a HomePreMatchAdUi item. On each rebind it copies the item's title into the text view and
 * hands the logo to loadFitImg. setItem and invalidateAll mark the binding dirty and request a
 * rebind; executeBindings clears the flags and rewrites both views.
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
import com.cylario.home.home.models.HomePreMatchAdUi;
import com.galvimex.components.BR;
import com.galvimex.coreui.utils.BindingFunctionsKt;

/**
 * Binds the sponsor line of a match header: its title and logo.
 */
public class IncludeHomePreMatchAdBindingImpl extends IncludeHomePreMatchAdBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adTitle, 1);
        sViewsWithIds.put(R.id.adLogo, 2);
    }

    public IncludeHomePreMatchAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private IncludeHomePreMatchAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The base constructor here receives no views, so the two views are taken from their
        // mapped slots in this constructor.
        adTitle = (TextView) bindings[1];
        adLogo = (ImageView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable HomePreMatchAdUi item) {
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
            setItem((HomePreMatchAdUi) variable);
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
        final HomePreMatchAdUi item = mItem;
        // A null item clears the title and passes a null logo on, so binding null does not leave
        // the previous ad's text in place.
        adTitle.setText(item != null ? item.getTitle() : null);
        BindingFunctionsKt.loadFitImg(adLogo, item != null ? item.getLogo() : null);
    }

    private final TextView adTitle;
    private final ImageView adLogo;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x2 before
     * any bind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
