/*
 * Holds web helpers. One reads an asset file into a string, one opens a URL in whatever app
 * accepts a VIEW intent, and one takes the file name of a font resource. Two more build HTML
 * snippets that lay out gallery photos. In every snippet, clicking an image calls
 * gallery.performClick, so the page that shows it must expose a JavaScript object named gallery.
 * The markup also relies on CSS classes such as main-container and column, which the snippets do
 * not define.
 */
package com.galvimex.coreui.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue

import com.cylario.core.repositories.kentico.PhotoEntity

import java.io.IOException

/**
 * Sizes the buffer from available() and fills it with a single read call, then decodes it with the
 * platform default charset. Any IOException while opening or reading returns null instead of
 * throwing.
 */
fun Context.readHtmlFromAssets(path: String): String? {
    return try {
        val inputStream = assets.open(path)
        val size = inputStream.available()
        val buffer = ByteArray(size)
        inputStream.read(buffer)
        inputStream.close()
        String(buffer)
    }
    catch (ex: IOException) {
        null
    }
}

/**
 * If no installed activity can handle the VIEW intent, ActivityNotFoundException is caught and
 * ignored, so the call does nothing.
 */
fun openUrl(context: Context, url: String) {
    try {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        context.startActivity(i)
    } catch (ex: ActivityNotFoundException) {
    }
}
/**
 * Passing true makes getValue follow resource references to the final value. Only the text after
 * the last slash is returned, so a value of "res/font/roboto.ttf" gives "roboto.ttf".
 */
fun getFontPath(context: Context, fontId: Int): String {
    val fontValue = TypedValue()
    context.resources.getValue(fontId, fontValue, true)
    return fontValue.string.toString().substringAfterLast("/")
}
/**
 * Picks the layout from the photo count: one image alone, two side by side at half width each, or
 * three as one column beside a stacked pair. Four or more use the three-image grid with a "+N"
 * badge on the third image. A null or empty list returns "".
 */
fun getHtmlForGallery(galleryPhoto: List<PhotoEntity?>?, tag: String): String {
    var result = ""
    if(!galleryPhoto.isNullOrEmpty()) {
        result = when(galleryPhoto.size) {
            // This case writes the tag straight into the call, so the page evaluates it as
            // JavaScript. The other cases pass this.id, which holds the tag through the id
            // attribute.
            1 -> "<img src=\"${galleryPhoto[0]?.url}\"   onclick=\"gallery.performClick(" +
                    "$tag)\" >"
            2 -> "<div  id=\"banner\" style=" +
                    "\"overflow: hidden; display: flex; justify-content:space-around;\">\n" +
                    "        <div class=\"\" style=\"max-width: 50%; max-height: auto;\">\n" +
                    "<img src=\"${galleryPhoto[0]?.url}\"  id=\"$tag\" " +
                    " onclick=\"gallery.performClick(this.id);\" " +
                    ">        </div>\n" +
                    "\n" +
                    "        <div class=\"\" style=\"max-width: 50%; max-height: auto;\">\n" +
                    "<img src=\"${galleryPhoto[1]?.url}\"   id=\"$tag\"  " +
                    "onclick=\"gallery.performClick(this.id);\" " +
                    ">        </div>\n" +
                    "\n" +
                    "    </div>"
            3 -> "<div class=\"main-container\">\n" +
                    "  <div class=\"column\">\n" +
                    "     <img class=\"first-image\" src=\"${galleryPhoto[0]?.url}\"   id=\"$tag\" " +
                    " onclick=\"gallery.performClick(this.id);\" />\n" +
                    "  </div>\n" +
                    "  <div class=\"column right\">\n" +
                    "    <img class=\"top-image\" src=\"${galleryPhoto[1]?.url}\"   id=\"$tag\" " +
                    " onclick=\"gallery.performClick(this.id);\" />\n" +
                    "    <div class=\"last-image-container\">\n" +
                    "        <img src=\"${galleryPhoto[2]?.url}\"   id=\"$tag\" " +
                    " onclick=\"gallery.performClick(this.id);\" />\n" +
                    "    </div>\n" +
                    "  </div>\n" +
                    "</div>"
            else -> {

                // The badge count is the list size minus two, so five photos show three images
                // with "+3".
                val size = galleryPhoto.size - 2
                "<div class=\"main-container\">\n" +
                        "  <div class=\"column\">\n" +
                        "     <img class=\"first-image\" src=\"${galleryPhoto[0]?.url}\"   id=\"$tag\" " +
                        " onclick=\"gallery.performClick(this.id);\" />\n" +
                        "  </div>\n" +
                        "  <div class=\"column right\">\n" +
                        "    <img class=\"top-image\" src=\"${galleryPhoto[1]?.url}\"   id=\"$tag\" " +
                        " onclick=\"gallery.performClick(this.id);\" />\n" +
                        "    <div class=\"last-image-container\">\n" +
                        "        <img src=\"${galleryPhoto[2]?.url}\"   id=\"$tag\" " +
                        " onclick=\"gallery.performClick(this.id);\"  />\n" +
                        " <span class=\"gradient\"></span>        <span class=\"number\">" +
                        "" +
                        "\n          +${size}\n        </span>" +
                        "\n    </div>\n" +
                        "  </div>\n" +
                        "</div>"

            }
        }
    }
    // Still "" when the list was null or empty.
    return result
}

/**
 * The thumbnail fills the first slot and photos at index 1 and 2 fill the stacked slots, so index
 * 0 is never rendered. Lists with fewer than three photos return "".
 */
fun getHtmlForGallery2(thumbnail: String?, galleryPhoto: List<PhotoEntity>?, tag: String): String {
    var result = ""
    if(!galleryPhoto.isNullOrEmpty() && galleryPhoto.size >= 3)
    {
        // Five photos give size 2 and the badge "+ 2". Exactly three give 0, which leaves the
        // badge out.
        val size = galleryPhoto.size - 3
        result = "<div class=\"main-container\">\n" +
                "  <div class=\"column\">\n" +
                "    <img src=\"$thumbnail\" id=\"$tag\"  onclick=\"gallery.performClick(this.id);\"  />\n" +
                "  </div>\n" +
                "  <div class=\"column\">\n" +
                "    <div class=\"image-section\">\n" +
                "      <img src=\"${galleryPhoto[1]?.url}\" id=\"$tag\"  onclick=\"gallery.performClick(this.id);\"  />\n" +
                "    </div>\n" +
                "    <div class=\"image-section\">\n" +
                "      <img src=\"${galleryPhoto[2]?.url}\" id=\"$tag\"  onclick=\"gallery.performClick(this.id);\"  />\n" +
                (if(size>0)  "      <div class=\"images-count\">+ ${size}</div>\n" else "") +
                "    </div>\n" +
                "  </div>\n" +
                "</div>"
    }
    return result
}
