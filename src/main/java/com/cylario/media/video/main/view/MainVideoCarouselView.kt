/*
 * Shows one category as a titled horizontal carousel of videos, with a see-more action and a
 * scroll indicator. Assigning videoByCategory refills the view: fillVideo sets the title, wires
 * see-more to the category callback and submits one cell per video, all sharing a single item
 * click handler. That handler turns a tapped position into playlist args holding every video
 * entity of the current category plus the index. The indicator is recomputed from horizontal
 * extent, offset and range on every scroll and again after each list submission.
 */
package com.cylario.media.video.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylario.core.repositories.kentico.VideoPlaylistArgs
import com.cylario.media.R
import com.cylario.media.video.category.cells.MainVideoCarouselCell
import com.cylario.media.video.common.VideoUI
import com.cylario.media.video.main.models.VideoByCategory
import com.galvimex.components.adapter.recycler.CompositeAdapter
import com.galvimex.components.adapter.recycler.decoration.SpaceItemDecoration
import com.galvimex.components.adapter.recycler.holder.ClickItem
import com.galvimex.coreui.utils.extensions.toPx

class MainVideoCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Setting null leaves the old title and cells on screen, but later item taps do nothing
     * because the click handler reads this property.
     */
    var videoByCategory: VideoByCategory? = null
        set(value) {
            field = value
            value?.let { fillVideo(it) }
        }

    /**
     * Negative positions are ignored. For example, tapping the third cell gives position 2, so the
     * args carry every entity of the current category's videos and position 2.
     */
    private val itemClickListener: (ClickItem<VideoUI>) -> Unit = { item ->
        val position = item.position
        if (position >= 0) {
            // The property is copied to a local so that the null check still holds for the smart
            // cast on a mutable property.
            val videoByCategory = videoByCategory
            if (videoByCategory != null) {
                videoByCategory.videoClickListener.invoke(
                    VideoPlaylistArgs(
                        videos = videoByCategory.videos.map { video -> video.entity },
                        position = position
                    )
                )
            }
        }
    }

    /**
     * This is declared above init, so it is already initialised when init attaches it to the
     * RecyclerView; the same holds for itemClickListener.
     */
    private val compositeAdapter = CompositeAdapter(hasStableIds = true)
    private val seeMore: View
    private val scrollIndicator: VideoScrollIndicatorView
    private val title: TextView
    private val recyclerView: RecyclerView

    init {
        // attachToRoot is true, so the layout's children become children of this view, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.main_video_carousel_view, this, true)
        seeMore = findViewById(R.id.see_more)
        scrollIndicator = findViewById(R.id.scrollIndicator)
        title = findViewById(R.id.title)

        recyclerView = findViewById(R.id.carouselRecycler)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = compositeAdapter
            // The toPx(4f) result is truncated to an int and used on every side of each item.
            val margin = toPx(4f).toInt()
            addItemDecoration(SpaceItemDecoration(start = margin, top = margin, end = margin, bottom = margin))

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The first value is the visible fraction of the content width and the second
                    // is the start fraction. For example, extent 300, range 1200 and offset 450
                    // give 0.25 and 0.375. A range of 0 yields NaN or Infinity from the float
                    // division instead of throwing.
                    val scrollExtent = recyclerView.computeHorizontalScrollExtent()
                    val scrollMax = recyclerView.computeHorizontalScrollRange()
                    val scrollOffset = recyclerView.computeHorizontalScrollOffset()
                    scrollIndicator.updateScroll(
                        scrollExtent / scrollMax.toFloat(),
                        scrollOffset / scrollMax.toFloat()
                    )
                }
            })
        }
    }

    /**
     * Each call replaces the whole list, and see-more reports the category of the object passed in
     * here.
     */
    private fun fillVideo(videoByCategory: VideoByCategory) {
        title.text = videoByCategory.category.name
        seeMore.setOnClickListener { videoByCategory.categoryClickListener.invoke(videoByCategory.category) }

        compositeAdapter.submitList(
            videoByCategory.videos.map {
                MainVideoCarouselCell(
                    it,
                    itemClickListener
                )
            }
        ) {
            // This is the same calculation as in onScrolled, run as the submitList callback so the
            // indicator also follows content changes that bring no scroll event.
            val scrollExtent = recyclerView.computeHorizontalScrollExtent()
            val scrollMax = recyclerView.computeHorizontalScrollRange()
            val scrollOffset = recyclerView.computeHorizontalScrollOffset()
            scrollIndicator.updateScroll(
                scrollExtent / scrollMax.toFloat(),
                scrollOffset / scrollMax.toFloat()
            )
        }
    }
}
