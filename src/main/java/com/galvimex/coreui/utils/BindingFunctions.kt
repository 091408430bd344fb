/*
 * Data-binding adapters that let layout attributes load images through Glide with different
 * scaling, placeholders or circle crop, tint images, set text from resources and switch view
 * visibility. Data binding picks each adapter by its attribute names. Where loadImage or
 * loadCropImg is also used with placeholder, the two-attribute adapter applies only when both
 * attributes are set in the layout.
 */
package com.galvimex.coreui.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.galvimex.coreui.R
import com.galvimex.kotlin.extensions.getColorInt

@BindingAdapter(value = ["loadImage"])
fun ImageView.loadImage(url: String?) {
    Glide.with(context).load(url).into(this)
}

@BindingAdapter(value = ["loadImage", "placeholder"])
fun ImageView.loadImageWithPlaceholder(url: String?, placeholder: Int) {
    // The placeholder is a drawable resource id, shown in the view while the url is loading.
    Glide.with(context).load(url).apply(RequestOptions().placeholder(placeholder)).into(this)
}

@BindingAdapter(value = ["tintImageResource"])
fun tintImageResource(view: ImageView, color: Int) {
    // The attribute value is a color resource id, turned into a color int through the context's
    // getColorInt before the filter is set.
    view.setColorFilter(view.context.getColorInt(color))
}

@BindingAdapter(value = ["loadResource"])
fun loadResource(view: ImageView, id: Int) {
    view.setImageResource(id)
}

/**
 * Namespaced pair: this adapter requires both url and placeholder to be set on the view.
 */
@BindingAdapter(value = ["loadRoundImg:url", "loadRoundImg:placeholder"])
fun ImageView.loadRoundImg(url: String?, placeholder: Int) {
    Glide.with(context)
            .load(url)
            .apply(RequestOptions().optionalCircleCrop().placeholder(placeholder))
            .into(this)
}

@BindingAdapter(value = ["loadCropImg"])
fun ImageView.loadCropImg(url: String?) {
    Glide.with(context)
            .load(url)
            .apply(RequestOptions().centerCrop())
            .into(this)
}

@BindingAdapter(value = ["loadCropImg", "placeholder"])
fun ImageView.loadCropImg(imageUrl: String?, placeHolder: Int) {
    // The placeholder resource is loaded as a center-cropped thumbnail request, so it shows first
    // and then cross fades into the full image from imageUrl.
    Glide.with(context)
            .load(imageUrl)
            .thumbnail(Glide.with(context).load(placeHolder).apply(RequestOptions().centerCrop()))
            .apply(RequestOptions().centerCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(this)
}

@BindingAdapter(value = ["loadCenterImg"])
fun ImageView.loadCenterImg(url: String?) {
    Glide.with(context)
            .load(url)
            .apply(RequestOptions().centerInside())
            .into(this)
}

@BindingAdapter(value = ["loadFitImg"])
fun loadFitImg(imageView: ImageView, url: String?) {
    // Uses a fixed logo placeholder; the loadFitImg:url/placeholder adapter below lets layouts
    // choose their own.
    Glide.with(imageView.context)
            .load(url)
            .apply(RequestOptions().fitCenter().placeholder(R.drawable.ic_logo_toolbar))
            .into(imageView)
}

@BindingAdapter(value = ["loadFitImg:url", "loadFitImg:placeholder"])
fun ImageView.loadFitImg(url: String?, placeholder: Int) {
    Glide.with(context)
            .load(url)
            .apply(RequestOptions().fitCenter().placeholder(placeholder))
            .into(this)
}

@BindingAdapter(value = ["textResId"])
fun bindTextResId(textView: TextView, textId: Int?) {
    textView.text = when (textId) {
        // The text_not_specified id is treated like null and clears the text, so that string
        // itself is never shown through this adapter.
        null, R.string.text_not_specified -> null
        else -> textView.context.getString(textId)
    }
}

@BindingAdapter(value = ["bind:setTextVotes"])
fun setTextVotes(textView: TextView, votes: Int) {
    // Votes are turned into a string and passed as the format argument, e.g. 12 becomes "12" in
    // motm_votes_android.
    textView.text = textView.resources.getString(R.string.motm_votes_android, votes.toString())
}

@BindingAdapter(value = ["underlineText"])
fun underlineText(view: TextView, text: String?){
    // A null text becomes an empty string before underline, so the view shows nothing.
    view.text = (text?:"").underline()
}

@BindingAdapter(value = ["viewVisibility"])
fun viewVisibility(view: View, isVisible: Boolean) {
    // False uses GONE and frees the view's space, unlike bindIsInvisible below, which keeps the
    // space.
    view.visibility = if (isVisible) View.VISIBLE else View.GONE
}

@BindingAdapter(value = ["bindIsInvisible"])
fun bindIsInvisible(view: View, isInvisible: Boolean) {
    view.visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
}
