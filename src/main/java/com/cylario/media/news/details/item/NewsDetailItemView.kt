/*
 * Shows one news article as a scrolling screen: a header with a photo pager, a video view or a
 * single tappable image, then the category, title, subtitle, localized date, the article body in a
 * WebView, and an optional link to the next article. Assigning news fills the header, and also the
 * body when content is present; assigning details additionally rebuilds the body by expanding
 * embedded items into HTML. The body WebView exposes two script objects, news and gallery, which
 * the injected HTML calls to open another article through the deep-link and drawer repositories,
 * or to show a gallery dialog. The host assigns childFragmentManager and settingsRepository;
 * opening a gallery and labelling a matched category require them non-null. Scrolling fades in the
 * toolbar background and logo as the header image scrolls away.
 */
package com.cylario.media.news.details.item

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import androidx.viewpager.widget.ViewPager
import androidx.webkit.WebViewClientCompat

import com.cylario.core.analytics.Analytics
import com.cylario.core.analytics.GallerySource
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.deepLinks.DeepLinkEntity
import com.cylario.core.repositories.deepLinks.DeepLinkType
import com.cylario.core.repositories.deepLinks.DeepLinksRepository
import com.cylario.core.repositories.drawermenu.DrawerMenuRepository
import com.cylario.core.repositories.drawermenu.MenuId
import com.cylario.core.repositories.kentico.MediaEntity
import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.core.repositories.kentico.PhotoEntity
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.core.utils.WebUtils
import com.cylario.media.R
import com.cylario.media.databinding.NewsDetailItemViewBinding
import com.cylario.media.gallery.details.GalleryDialogFragment
import com.cylario.media.video.playlist.view.MilanVideoView
import com.galvimex.coreui.utils.ImageType
import com.galvimex.coreui.utils.ShareUtils
import com.galvimex.coreui.utils.getHtmlForGallery2
import com.galvimex.coreui.utils.getImageUrl
import com.galvimex.coreui.utils.loadCropImg
import com.galvimex.coreui.utils.readHtmlFromAssets
import com.galvimex.kotlin.extensions.getColorInt

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

import org.jsoup.Jsoup
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

import kotlin.math.abs
import kotlin.math.roundToInt

class NewsDetailItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {

    private val analytics by inject<Analytics>()
    private val webUtils by inject<WebUtils>()
    private val configProvider by inject<ConfigProvider>()
    /**
     * Inflated and attached to this view during construction, so it must stay declared above logo,
     * whose findViewById lookup depends on the inflated children.
     */
    private val bindings = NewsDetailItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val drawerRepository: DrawerMenuRepository by inject()
    /**
     * Resolved eagerly with get() when the view is constructed, unlike the lazily injected fields
     * above.
     */
    private val deepLinksRepository: DeepLinksRepository = get()

    /**
     * Read only by openGallery, which throws if this is still null when a gallery is opened.
     */
    var childFragmentManager: FragmentManager? = null

    /**
     * Assigning news runs updateUI, which itself calls setContent when content is non-empty;
     * setContent then runs once more here with the same entity.
     */
    var details: NewsEntity? = null
        set(value) {
            field = value
            news = value
            value?.let {
                setContent(it)
            }
        }

    /**
     * Every assignment rebuilds the header, the listeners and the body; null only stores the value
     * and leaves the screen as it was.
     */
    var news: NewsEntity? = null
        set(value) {
            field = value
            updateUI()
        }

    val videoView: MilanVideoView get() = bindings.videoView
    var nextNewsClickListener: OnClickListener? = null
        set(value) {
            field = value
            bindings.nextNews.setOnClickListener(value)
        }

    /**
     * Null hides the next-article view; any other value shows it and hands it the entity.
     */
    var nextNewsValue: NewsEntity? = null
        set(value) {
            field = value
            if (value != null) {
                bindings.nextNews.isVisible = true
                bindings.nextNews.news = value
            } else {
                bindings.nextNews.isVisible = false
            }
        }
    /**
     * Supplies the language for the date format and the category label, so it should be set before
     * news.
     */
    var settingsRepository: SettingsRepository? = null
    private val headerContainer: FrameLayout get() = bindings.headerContainer
    private val fragmentRoot: FrameLayout get() = bindings.fragmentRoot
    /**
     * Starts fully transparent (see init) and becomes visible only as the scroll listener raises
     * its alpha.
     */
    private val logo = findViewById<View>(R.id.logo)

    init {
        bindings.share.setOnClickListener {
            ShareUtils.shareNews(context, news)
        }
        findViewById<View>(R.id.burgerIcon).setOnClickListener {
            findNavController().popBackStack()
        }
        logo.alpha = 0f
    }

    /**
     * Chooses one of three header modes: a gallery wins over a video, and an article with neither
     * shows its thumbnail, which opens a one-photo gallery when tapped.
     */
    private fun updateUI() {
        val news = news ?: return
        bindings.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val coeff = scrollY.toFloat() / (bindings.newsImage.height - bindings.toolbarContainer.height)
            // Snap the toolbar alpha to fully opaque or fully transparent near the ends
            var alpha = abs(coeff)
            alpha = if (alpha > 0.8f) {
                1f
            } else {
                alpha
            }
            alpha = if (alpha < 0.2f) {
                0f
            } else {
                alpha
            }
            // Example: image 600 px, toolbar 100 px, scrollY 250 gives 0.5 and alpha byte 127;
            // scrollY 450 gives 0.9, snapped to 1 (255); scrollY 50 gives 0.1, snapped to 0.
            bindings.toolbarContainer.setBackgroundColor(
                ColorUtils.setAlphaComponent(
                    context.getColorInt(R.color.app_black),
                    (255 * alpha).toInt()
                )
            )
            logo.alpha = alpha
        })
        // Runs on every news assignment, so the settings, clients and script interfaces are
        // applied again each time.
        initWebView(bindings.content)
        // A missing categoryId is looked up as an empty string; an unmatched id leaves the label
        // empty.
        bindings.category.text = getCategoryText(news.categoryId ?: "")
        bindings.title.text = news.title
        bindings.subTitle.text = news.subTitle
        if (!news.content.isNullOrEmpty()) {
            setContent(news)
        }
        bindings.date.text = SimpleDateFormat("dd MMMM yyyy", Locale(settingsRepository?.getCurrentLanguage())).format(news.date)

        if (news.hasGallery()) {
            bindings.galleryPager.isVisible = true
            videoView.isGone = true
            // The gallery is the first modular item whose tag equals photoGallery; if none
            // matches, the pager gets a null photo list and the indicator stays hidden.
            val gallery = news.modularItems?.firstOrNull { it.tag == news.photoGallery }
            val openGallery = View.OnClickListener {
                if (gallery != null) {
                    openGallery(gallery, bindings.galleryPager.currentItem)
                }
            }
            bindings.galleryPager.adapter = PhotosGalleryPagerAdapter(gallery?.photos, openGallery)
            bindings.circleIndicator.setViewPager(bindings.galleryPager)
            val photos = gallery?.photos
            bindings.indicatorContainer.isGone = photos.isNullOrEmpty()
            if (!photos.isNullOrEmpty()) {
                // Example: with 5 photos the counter starts at "1" and "5", and selecting position
                // 2 updates it to "3" and "5".
                bindings.pages.text = context.getString(R.string.news_photo_gallery, "1", "${photos.size}")
                bindings.galleryPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        bindings.pages.text = context.getString(R.string.news_photo_gallery, "${position + 1}", "${gallery?.photos?.size}")
                    }
                })
            }
        } else if (news.hasVideo()) {
            bindings.galleryPager.isGone = true
            bindings.indicatorContainer.isGone = true
            bindings.newsImage.loadCropImg(getImageUrl(news.verticalThumbnail, ImageType.VERTICAL), R.drawable.placeholder_news_large)
            videoView.isVisible = true
        } else {
            bindings.galleryPager.isGone = true
            bindings.indicatorContainer.isGone = true
            videoView.isGone = true
            bindings.newsImage.loadCropImg(getImageUrl(news.verticalThumbnail, ImageType.VERTICAL), R.drawable.placeholder_news_large)
            // The one-photo gallery built by getGalleryFromNews always opens at position 0.
            bindings.newsImage.setOnClickListener {
                openGallery(getGalleryFromNews(news), 0)
            }
        }
    }

    /**
     * Plays the modular item whose tag equals the article's video field; does nothing when news is
     * null, has no video, or no item matches.
     */
    fun playVideoIfExist() {
        val news = news ?: return
        if (news.hasVideo()) {
            news.modularItems?.let {
                it.firstOrNull { item -> item.tag == news.video }?.let { videoItem ->
                    videoView.playDmVideo(videoItem)
                }
            }
        }
    }

    /**
     * Wraps the article as a MediaEntity holding a single PhotoEntity made from the vertical
     * thumbnail, so the gallery dialog can show the header image; the date falls back to 0 when
     * news is null.
     */
    private fun getGalleryFromNews(news: NewsEntity?) = MediaEntity(
        news?.id,
        null,
        news?.title,
        news?.subTitle,
        news?.verticalThumbnail,
        news?.homeThumbnail,
        news?.date ?: 0L,
        news?.content,
        news?.category,
        news?.url,
        news?.tag,
        listOf(
            PhotoEntity(
                news?.id,
                news?.verticalThumbnail,
                null,
                news?.title,
                news?.url,
                news?.language
            )
        ),
        null,
        null,
        false,
        false,
        news?.codename,
        news?.language
    )

    /**
     * Besides configuring the WebView, registers the script objects that the HTML built in
     * setContent calls back into.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(webView: DMWebVideoView) {
        webView.settings.allowContentAccess = true
        webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.javaScriptEnabled = true
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // Returning true keeps every navigation out of the WebView and opens the URL in a custom
        // tab through webUtils instead.
        webView.webViewClient = object : WebViewClientCompat() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                webUtils.openCustomTab(url)
                return true
            }
        }
        webView.webChromeClient = WebChromeClient()
        webView.onResume()
        // Called by the onclick of the embedded-news blocks with the element id, which setContent
        // sets to the linked item's codeName; it stores a NEWS deep link and then opens the news
        // menu item.
        webView.addJavascriptInterface(
            object {
                @JavascriptInterface
                fun performClick(newsId: String) {
                    deepLinksRepository.setItem(DeepLinkEntity(newsId, DeepLinkType.NEWS))
                    drawerRepository.openMenuItem(MenuId.NEWS)
                }
            },
            "news"
        )
        // Picks the first modular item whose tag contains the given string as a substring, so when
        // several tags contain it, list order decides; no match does nothing.
        webView.addJavascriptInterface(
            object {
                @JavascriptInterface
                fun performClick(tag: String) {
                    val foundGallery = news?.modularItems?.firstOrNull { it.tag.orEmpty().contains(tag) }
                    if (foundGallery != null) {
                        openGallery(foundGallery, 0)
                    }
                }
            },
            "gallery"
        )
    }

    /**
     * The language lookup is evaluated only after a category with a localized string is found, so
     * a null settingsRepository throws only in that case.
     */
    private fun getCategoryText(tag: String): String {
        return configProvider.getConfig().newsCategories.firstOrNull { it.api == tag }?.localizedString?.getValue(requireNotNull(settingsRepository?.getCurrentLanguage())) ?: ""
    }

    /**
     * Each <object data-codename> placeholder is matched to the modular item with an equal tag and
     * receives HTML for that item's type; placeholders without a match are left as they are.
     */
    private fun setContent(news: NewsEntity) {
        val document = Jsoup.parse(news.content ?: "")

        // Expand the modular items referenced by <object data-codename="..."> placeholders
        document.getElementsByTag("object").forEach { el ->
            val codename = el.attr("data-codename")
            val item = news.modularItems?.find { it.tag.orEmpty() == codename }
            if (item != null && item.type == MediaEntity.MediaType.HTML) {
                val html = item.html ?: ""
                val cropScript = Regex(pattern = "<script(.+)>")
                val cropScriptStyle: Regex = Regex(pattern = "(height=\".*?\")")
                val pattern: Pattern = Pattern.compile("(height=\".*?\")")
                val matcher: Matcher = pattern.matcher(html)

                // Only a first height attribute made of digits counts; "100%", any other value, or
                // no height at all gives 0.
                val height = if (matcher.find() && matcher.group(0)!!.matches(Regex("height=\"[0-9]+\""))) {
                    Integer.parseInt(matcher.group(0)!!.replace("height=\"", "").replace("\"", ""))
                } else {
                    0
                }
                val newHeight = (height * 1.1).roundToInt()
                if (newHeight > 0) {
                    // Example: height="400" becomes 440 (400 × 1.1 rounded); <script …> tags on a
                    // line are removed and every height attribute in the snippet is set to 440.
                    el.append(html.replace(cropScript, "").replace(cropScriptStyle, "height=\"$newHeight\""))
                } else {
                    // A zero height keeps the scripts and only removes the height="100%"
                    // attributes.
                    el.append(html.replace("height=\"100%\"", ""))
                }
            }
            if (item != null && item.type == MediaEntity.MediaType.NEWS) {
                val codeName = item.codeName
                val readAlsoText = context.getString(R.string.news_read_also)
                val itemTitle = item.title?.uppercase(Locale.getDefault())
                // The div id carries the codeName so that this.id reaches the news script
                // interface registered in initWebView.
                el.append(
                    "<div class=\"embeded_news\" id=\"$codeName\" onclick=\"news.performClick(this.id);\">" +
                        " <div style=\"margin-top: 14px; margin-bottom: 16px;\">\n" +
                        "          <div style=\"height:1px; background-color:#33232323;\"/>\n" +
                        "          <p class=\"referenced_news read_also\">" + readAlsoText + "</p>\n" +
                        "          <p class=\"referenced_news\">" + itemTitle + "</p>\n" +
                        "          <div style=\"height:1px; background-color:#33232323;\"/>\n" +
                        "          </div> " +
                        "</div>"
                )
            }
            if (item != null && item.type == MediaEntity.MediaType.GALLERY) {
                val photos = item.photos
                val homeThumbnail = item.verticalThumbnail
                el.append(getHtmlForGallery2(homeThumbnail, photos, codename))
            }
            // Appends a Dailymotion embed iframe for the item's dailyMotionId, sized to the screen
            // width once it loads.
            val shouldAppendVideo = item?.type == MediaEntity.MediaType.VIDEO
            if (shouldAppendVideo) {
                val videoHtml = "<iframe " +
                    "src=\"https://www.dailymotion.com/embed/video/${item?.dailyMotionId}\" " +
                    "frameborder=\"0\" " +
                    "allowfullscreen " +
                    "onload=\"this.width=screen.width;\"></iframe>"
                el.append(videoHtml)
            }
        }

        document.getElementsByTag("a").forEach { el ->
            val cl = el.attr("data-item-id")
            val link = news.links?.get(cl)
            val isNews = link != null && link.type == "news"
            if (isNews) {
                val newsId = link?.codeName
            }
        }

        // The styles read from the asset file precede the body so they apply to the whole expanded
        // article.
        val html =
            "<html>${context.readHtmlFromAssets("news_details_style.html")}<body>$document</body> </html>"
        // Loads the markup as a string with a fixed base URL, so relative references in the
        // content resolve against it.
        bindings.content.loadDataWithBaseURL("https://embed.playbuzz.com.com", html, "text/html", "UTF-8", null)
    }

    /**
     * Moves the video view between the header and the full-screen root; calls must alternate,
     * since adding the view while it still has the other parent throws.
     */
    fun toggleFullScreen(isFullScreen: Boolean) {
        if (isFullScreen) {
            headerContainer.removeView(videoView)
            fragmentRoot.addView(videoView)
        } else {
            fragmentRoot.removeView(videoView)
            headerContainer.addView(videoView)
        }
    }

    /**
     * Logs the gallery to analytics before showing the dialog at the requested photo index; throws
     * when childFragmentManager is unset.
     */
    private fun openGallery(gallery: MediaEntity, position: Int) {
        analytics.trackGalleryDetails(GallerySource.GALLERY, gallery)
        GalleryDialogFragment.newInstance(gallery, position).show(requireNotNull(childFragmentManager?.beginTransaction()), GalleryDialogFragment.TAG)
    }
}
