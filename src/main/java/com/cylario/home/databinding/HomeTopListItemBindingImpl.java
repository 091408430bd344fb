/*
 * Fills the top article from a TopHomeUi: title and date text, a cropped thumbnail, and two labels
 * whose visibility follows the item's media info. The views come from the base class, which gets
 * them through the super call in slot order. setItem sets a dirty bit and requests a rebind.
 * executeBindings then clears the flags, reads the item once and writes every view.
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
import com.cylario.home.home.models.TopHomeUi;
import com.galvimex.components.BR;
import com.galvimex.coreui.utils.BindingFunctionsKt;

/**
 * Binds the top article: its picture, title and date, with the live and premium labels when they apply.
 */
public class HomeTopListItemBindingImpl extends HomeTopListItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.agoTime, 1);
        sViewsWithIds.put(R.id.arrowDown, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.liveLabel, 4);
        sViewsWithIds.put(R.id.premiumLabel, 5);
        // Six views take slots 1 to 6 behind the root, giving the count of 7. arrowDown is looked
        // up but never set during a pass.
        sViewsWithIds.put(R.id.title, 6);
    }

    public HomeTopListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private HomeTopListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must stay in the slot order of sViewsWithIds, because each index selects the
        // view for one constructor parameter.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable TopHomeUi item) {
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
            setItem((TopHomeUi) variable);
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
        final TopHomeUi item = mItem;
        if (item == null) return;
        title.setText(item.getTitle());
        // The date goes into the view named agoTime. Its text is whatever getDate returns.
        agoTime.setText(item.getDate());
        BindingFunctionsKt.loadCropImg(image, item.getThumbnail());
        // Live and premium are checked separately, so both labels can show at once, or neither.
        // GONE frees their space.
        liveLabel.setVisibility(item.getMediaInfoUi().isLive() ? View.VISIBLE : View.GONE);
        premiumLabel.setVisibility(item.getMediaInfoUi().isPremium() ? View.VISIBLE : View.GONE);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
