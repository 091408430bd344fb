/*
 * Data-binding implementation for the top-video row: six children with ids are mapped into typed
 * fields at construction, setItem records the item and requests a rebind, and executeBindings
 * copies the video's texts and live and premium flags onto the views. The image and play views are
 * mapped but never bound here.
 */
package com.cylario.media.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylario.media.BR;
import com.cylario.media.R;
import com.cylario.media.video.main.models.TopVideo;
import com.cylario.media.video.common.VideoUI;
import android.widget.ImageView;

/**
 * Binds the top video's title, date and labels; the cell loads the image.
 */
public class MainVideoListItemTopBindingImpl extends MainVideoListItemTopBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the casts in the constructor: 1 is date and 6 is title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.liveLabel, 3);
        sViewsWithIds.put(R.id.playButton, 4);
        sViewsWithIds.put(R.id.premiumLabel, 5);
        sViewsWithIds.put(R.id.title, 6);
    }

    public MainVideoListItemTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private MainVideoListItemTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must fit the view's class in the layout; a mismatch throws ClassCastException
        // when the row is built.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable TopVideo item) {
        mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.item is accepted; other ids return false so the caller knows the variable isn't
        // in this layout, and a value of the wrong type throws ClassCastException.
        if (variableId == BR.item) {
            setItem((TopVideo) variable);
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
        final TopVideo item = mItem;
        // A null item or a null video both leave the texts empty and both labels gone.
        final VideoUI video = item != null ? item.getVideo() : null;
        date.setText(video != null ? video.getDate() : null);
        title.setText(video != null ? video.getTitle() : null);
        // GONE rather than INVISIBLE, so a hidden label takes no space; for a live, non-premium
        // video only liveLabel shows.
        liveLabel.setVisibility(video != null && video.isLive() ? View.VISIBLE : View.GONE);
        premiumLabel.setVisibility(video != null && video.isPremium() ? View.VISIBLE : View.GONE);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
