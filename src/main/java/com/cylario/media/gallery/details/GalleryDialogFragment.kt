/*
 * Shows a list of photos full screen in a dialog, one per page of a view pager that opens at the
 * position given in the arguments. The entity and start position are read back from the arguments
 * on every access. In portrait, tapping an image toggles a zooming mode that hides the counter and
 * description and enables pinch zoom on every page. Rotating to landscape turns that mode on. The
 * activity follows the sensor while the dialog exists and is set back to portrait on destroy, and
 * each page change refreshes the counter and description.
 */
package com.cylario.media.gallery.details

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cylario.core.repositories.kentico.MediaEntity
import com.cylario.core.repositories.kentico.PhotoEntity
import com.cylario.media.R
import com.cylario.media.databinding.NewsGalleryDialogBinding
import com.github.chrisbanes.photoview.PhotoView
import com.galvimex.coreui.utils.ImageType
import com.galvimex.coreui.utils.ShareUtils
import com.galvimex.coreui.utils.getImageUrl
import com.galvimex.coreui.utils.loadImage
import com.galvimex.coreui.views.HackyViewPager
import com.galvimex.kotlin.extensions.withArguments

class GalleryDialogFragment : DialogFragment() {

	/**
	 * Deserialized on each access, so the fragment must be built through newInstance or
	 * requireArguments throws.
	 */
	private val galleryEntity: MediaEntity
		get() = requireArguments().getSerializable(EXTRA_ENTITY) as MediaEntity

	private val position: Int
		get() = requireArguments().getInt(EXTRA_POSITION)

	private lateinit var pager: HackyViewPager

	private var textIndicator: TextView? = null

	private var description: TextView? = null

	private var indicatorContainer: FrameLayout? = null

	private var currentOrientation: Int = Configuration.ORIENTATION_PORTRAIT

	/**
	 * Starts false so that the first setInZoomingMode(true) actually applies the visibility and
	 * zoom changes.
	 */
	private var isInZoomingMode: Boolean = false

	private val adapter: GalleryDetailsPagerAdapter = GalleryDetailsPagerAdapter()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
		activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
	}

	private fun setInZoomingMode(value: Boolean) {
		if (isInZoomingMode != value) {
			isInZoomingMode = value
			// The indicator is hidden in zoom mode and also when there is at most one photo, the
			// same rule onCreateView applies at start.
			indicatorContainer?.visibility = if (!isInZoomingMode && galleryEntity.photos.orEmpty().size > 1) View.VISIBLE else View.GONE
			description?.visibility = if (!isInZoomingMode) View.VISIBLE else View.GONE
			updateZoomingModeForPager(isInZoomingMode)
		}
	}

	/**
	 * Pages created later read adapter.zoomMode in instantiateItem, while pages the pager already
	 * holds must be changed here directly, so both steps are needed.
	 */
	private fun updateZoomingModeForPager(isZoomable: Boolean) {
		adapter.zoomMode = isZoomable
		for (i in 0 until pager.childCount) {
			pager.getChildAt(i).findViewById<PhotoView>(R.id.image).setZoomable(isZoomable)
		}
	}

	private fun onImageClicked() {
		// Taps are ignored in landscape, so zoom mode stays on there.
		if (currentOrientation != Configuration.ORIENTATION_LANDSCAPE) {
			setInZoomingMode(!isInZoomingMode)
		}
	}

	/**
	 * Returning to portrait does not leave zoom mode; only a later tap on an image turns it off.
	 */
	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		currentOrientation = newConfig.orientation
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setInZoomingMode(true)
		}
	}

	override fun onDestroy() {
		activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
		super.onDestroy()
	}

	override fun onStart() {
		super.onStart()
		// Done in onStart because the dialog window exists by then, making the dialog fill the
		// screen.
		dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		super.onCreateView(inflater, container, savedInstanceState)
		val binding = NewsGalleryDialogBinding.inflate(inflater, container, false)
		with(binding) {
			this@GalleryDialogFragment.pager = pager
			this@GalleryDialogFragment.textIndicator = textIndicator
			this@GalleryDialogFragment.description = description
			this@GalleryDialogFragment.indicatorContainer = indicatorContainer

			close.setOnClickListener {
				dialog?.dismiss()
			}

			share.setOnClickListener {
				ShareUtils.shareImageElement(requireContext(), adapter.getImageElement(pager.currentItem), galleryEntity.title)
			}

			// With null photos the pager gets no adapter, and the counter and description are
			// never filled in.
			if (galleryEntity.photos != null) {
				this@GalleryDialogFragment.indicatorContainer?.visibility = if (galleryEntity.photos.orEmpty().size > 1) {
					View.VISIBLE
				} else {
					View.GONE
				}
				pager.adapter = adapter
				adapter.data = galleryEntity.photos!!
				// Set after the data so the start position falls within the adapter's count.
				pager.currentItem = position

				updateIndicators(position)
			}

			pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
				override fun onPageSelected(position: Int) {
					updateIndicators(position)
				}
			})
			return root
		}
	}

	/**
	 * Inner so that page clicks can call the fragment's onImageClicked.
	 */
	inner class GalleryDetailsPagerAdapter : PagerAdapter() {

		var data: List<PhotoEntity> = emptyList()
			set(value) {
				field = value
				notifyDataSetChanged()
			}

		var zoomMode: Boolean = false

		override fun instantiateItem(container: ViewGroup, position: Int): Any {
			val v = LayoutInflater.from(container.context).inflate(R.layout.gallery_details_item, container, false)

			val photoView = v.findViewById<PhotoView>(R.id.image)
			// Pages built while zoom mode is on are zoomable from the start.
			photoView.setZoomable(zoomMode)

			val item = data[position]
			photoView.loadImage(item?.url.getImageUrl(ImageType.GALLERY_DIALOG))
			photoView.setOnClickListener { onImageClicked() }
			v.setOnClickListener { onImageClicked() }

			container.addView(v)
			return v
		}

		override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
			container.removeView(item as? View)
		}

		/**
		 * instantiateItem returns the page view itself, so a page matches only its own view.
		 */
		override fun isViewFromObject(view: View, item: Any): Boolean {
			return view == item
		}

		override fun getCount(): Int = data.size

		/**
		 * getOrNull returns null for a position outside the list, and that null is what the share
		 * button passes on.
		 */
		fun getImageElement(position: Int): PhotoEntity? {
			return data.getOrNull(position)
		}

		// Forces the pager to recreate all pages on data change
		override fun getItemPosition(item: Any): Int = PagerAdapter.POSITION_NONE
	}

	/**
	 * For example, position 2 with 5 photos formats the string with "3" and "5".
	 */
	fun updateIndicators(position: Int) {
		val indicatorText = requireContext().getString(R.string.news_photo_gallery,
				(position + 1).toString(),
				adapter.count.toString())

		// The resource text is parsed as HTML and then flattened to plain text, so entities are
		// decoded but styling is dropped.
		textIndicator?.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Html.fromHtml(indicatorText, Html.FROM_HTML_MODE_LEGACY).toString()
		} else {
			Html.fromHtml(indicatorText).toString()
		}

		// The photo's description is shown when it has one, otherwise the gallery title.
		description?.text = if (!galleryEntity.photos.isNullOrEmpty() && (galleryEntity.photos?.size ?: 0) >= position) {
			galleryEntity.photos?.get(position)?.description ?: galleryEntity.title
		} else {
			galleryEntity.title
		}
	}

	companion object {
		var TAG = "FullScreenDialog"

		private const val EXTRA_ENTITY = "entity"
		private const val EXTRA_POSITION = "position"

		/**
		 * Storing the entity and position in arguments lets the system recreate the fragment with
		 * the same state.
		 */
		fun newInstance(galleryEntity: MediaEntity, position: Int): GalleryDialogFragment {
			return GalleryDialogFragment().withArguments {
				putSerializable(EXTRA_ENTITY, galleryEntity)
				putInt(EXTRA_POSITION, position)
			}
		}
	}
}
