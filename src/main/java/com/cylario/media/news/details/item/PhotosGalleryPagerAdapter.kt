/*
 * Feeds a ViewPager with a center-cropped image view built for each photo when its page is needed.
 * Every page shares the one click listener, and a null photo list yields zero pages.
 */
package com.cylario.media.news.details.item

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.cylario.core.repositories.kentico.PhotoEntity
import com.cylario.media.R
import com.galvimex.coreui.utils.ImageType
import com.galvimex.coreui.utils.getImageUrl
import com.galvimex.coreui.utils.loadCropImg

/** The photos of an article's header gallery; a tap on a photo goes to [click]. */
class PhotosGalleryPagerAdapter(
    private val photos: List<PhotoEntity>?,
    private val click: View.OnClickListener
) : PagerAdapter() {

    /**
     * The page object is the ImageView itself, which is why isViewFromObject compares by equality
     * and destroyItem can cast the object back to View.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        ImageView(container.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // The pager asks only for positions below getCount, so get stays in range.
            loadCropImg(photos?.get(position)?.url.getImageUrl(ImageType.VERTICAL), R.drawable.placeholder_news_large)
            setOnClickListener(click)
            // PagerAdapter leaves adding the page to the adapter; without this call the page stays
            // empty.
            container.addView(this)
        }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view == item

    override fun getCount(): Int = photos?.size ?: 0
}
