/*
 * Builds and launches Android share, email and store intents for news, videos, gallery images and
 * the app itself. The news, video and image entry points first ask Bitly to shorten the item's
 * link. They then pass either the short link or, on error, the original link to an overload that
 * builds an ACTION_SEND chooser and records the share through the injected Analytics. Image
 * sharing also downloads the picture with Glide and exposes it through a FileProvider URI.
 */
package com.galvimex.coreui.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.cylario.core.analytics.Analytics
import com.cylario.core.analytics.ShareType
import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.core.repositories.kentico.PhotoEntity
import com.cylario.core.repositories.kentico.VideoEntity
import com.bitly.Bitly
import com.bitly.Error
import com.bitly.Response
import com.bumptech.glide.Glide
import com.galvimex.coreui.R
import java.io.File
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@SuppressLint("StaticFieldLeak")
object ShareUtils : KoinComponent {

    /**
     * Resolved lazily from Koin on first access, so a Koin module providing Analytics must be
     * started before any share method runs.
     */
    private val analytics: Analytics by inject()

    /**
     * Both callbacks end in the three-argument overload, so a share sheet opens whether or not
     * shortening succeeds; on error a null news link becomes an empty string.
     */
    fun shareNews(context: Context, news: NewsEntity?) {
        val url = news?.url
        Bitly.shorten(url, object : Bitly.Callback {
            override fun onResponse(response: Response) {
                shareNews(response.bitlink, news, context)
            }

            override fun onError(error: Error) {
                shareNews(url ?: "", news, context)
            }

        })
    }

    /**
     * Title and link go into EXTRA_TEXT after two leading newlines and separated by a blank line,
     * e.g. title Storm and link L give "\n\nStorm\n\nL". The subject carries the title alone, and
     * the chooser has no title because null is passed.
     */
    fun shareNews(url: String, news: NewsEntity?, context: Context) {
        val title = news?.title
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n$title\n\n$url")
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        analytics.trackShare(
            ShareType.NEWS,
            news?.id,
            news?.title,
            news?.language
        )
        context.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * A failed shortening passes the original shareUrl through unchanged, and the overload turns a
     * null url into an empty string.
     */
    fun shareVideo(context: Context, videoEntity: VideoEntity) {
        val url = videoEntity.shareUrl
        Bitly.shorten(url, object : Bitly.Callback {
            override fun onResponse(response: Response) {
                shareVideo(response.bitlink, videoEntity, context)
            }

            override fun onError(error: Error) {
                shareVideo(url, videoEntity, context)
            }

        })
    }

    fun shareVideo(url: String?, videoEntity: VideoEntity, context: Context) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n${videoEntity.title}\n\n${url ?: ""}")
        intent.putExtra(Intent.EXTRA_SUBJECT, videoEntity.title)
        context.startActivity(Intent.createChooser(intent, null))
        // Tracked after the chooser is started, whereas shareNews tracks before starting it.
        analytics.trackShare(ShareType.VIDEO, videoEntity.id, videoEntity.title, videoEntity.language)
    }

    fun shareImageElement(context: Context, image: PhotoEntity?, title: String?) {
        // When the photo or its url is null, nothing is shared and no thread is started.
        if (image?.url == null) return
        // Off the main thread: shareImage downloads the image synchronously
        Thread(Runnable {
            Bitly.shorten(image.url, object : Bitly.Callback {
                override fun onResponse(response: Response) {
                    shareImage(response.bitlink, image, context, title)
                }

                override fun onError(error: Error) {
                    shareImage(image.url ?: "", image, context, title)
                }

            })
        }).apply { start() }
    }

    /**
     * Blocks on the download inside getImageUri, so callers must be off the main thread, as
     * shareImageElement arranges. If the download or URI step fails, EXTRA_STREAM is put as null.
     */
    fun shareImage(url: String, image: PhotoEntity?, context: Context, title: String?) {
        val imageUri = getImageUri(context, url)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        // The local title shadows the parameter, so the photo's own title wins and the passed
        // title is the fallback. For example, a null photo title and the argument Gallery give
        // text starting with Gallery.
        val title = image?.title ?: title
        intent.putExtra(Intent.EXTRA_TEXT, "$title\n\n$url")
        intent.putExtra(Intent.EXTRA_STREAM, imageUri)
        context.startActivity(Intent.createChooser(intent, null))
        analytics.trackShare(ShareType.GALLERY, image?.id, image?.title ?: title, image?.language)
    }

    /**
     * Downloads through Glide as a file, moves it into filesDir/images under a name derived from
     * the cached file name, and returns a content URI for it. Any exception yields null.
     */
    private fun getImageUri(context: Context, imageUrl: String): Uri? {
        return try {
            // submit().get() waits until Glide has the file, which is why this path runs on a
            // background thread.
            val file = Glide.with(context)
                    .asFile()
                    .load(imageUrl)
                    .submit()
                    .get()
            val dir = File(context.filesDir, "images")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // Hashing the cached file name gives a stable name, so the same cached file maps to
            // the same .jpg each time.
            val shareFile = File(dir, "${file.name.hashCode()}.jpg")
            file.renameTo(shareFile)
            // The authority is the package name plus FILE_PROVIDER_AUTHORITY. It has to match a
            // FileProvider declared for the app, or getUriForFile throws and the catch returns
            // null.
            FileProvider.getUriForFile(context, "${context.packageName}$FILE_PROVIDER_AUTHORITY", shareFile)
        } catch (e: Exception) {
            null
        }
    }

    fun shareFeedback(context: Context, email: String) {
        // The mailto URI carries only the address, and the subject is set empty.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))
        intent.putExtra(Intent.EXTRA_SUBJECT, "")
        context.startActivity(Intent.createChooser(intent, null))
    }

    fun shareApp(activity: Activity) {
        // ShareCompat builds the text/plain send intent from the activity and starts a chooser;
        // the text is the localized string followed by the app's store page address.
        ShareCompat.IntentBuilder.from(activity)
            .setType("text/plain")
            .setText(activity.getString(R.string.settings_share_app_text)
                    + "\nhttp://play.google.com/store/apps/details?id=" + activity.packageName)
            .startChooser()
    }

    fun openAppOnGooglePlay(context: Context) {
        val appPackageName = context.packageName
        // Tries the market scheme first, which only a store app handles. ActivityNotFoundException
        // falls back to the store web page for the same package.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }

    }

    /**
     * Suffix appended to the package name in getImageUri.
     */
    private const val FILE_PROVIDER_AUTHORITY = ".share_photo"
}
