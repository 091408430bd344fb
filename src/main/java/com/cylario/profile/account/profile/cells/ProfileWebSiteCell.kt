/*
 * Binds a website list item, turning part of an edit prompt into a tappable span that calls the
 * optional listener given to the cell. The span sits where the lowercased link phrase appears in
 * the prompt. Clicks on it only reach the span because the movement method is set after the text.
 */
package com.cylario.profile.account.profile.cells

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.view.updatePadding
import com.cylario.profile.R
import com.cylario.profile.account.profile.models.ProfileWebSiteUI
import com.cylario.profile.databinding.ProfileWebsiteListItemBinding
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder
import com.galvimex.kotlin.extensions.dpToPx
import java.util.Locale

class ProfileWebSiteCell(private val profileClickListener: (() -> Unit)? = null) :
    Cell<ProfileWebSiteUI>(ProfileWebSiteUI::class.java.name, ProfileWebSiteUI, R.layout.profile_website_list_item) {

    override fun onBind(holder: BindableViewHolder, position: Int) {
        super.onBind(holder, position)
        (holder.bindings as ProfileWebsiteListItemBinding).apply {
            root.run {
                updatePadding(bottom = 4.dpToPx(root.context).toInt())
            }

            val text = SpannableString(root.context.getString(R.string.profile_phone_edit_text))
            val phrase = root.context.getString(R.string.profile_phone_edit_link)
            val phraseLower = phrase.lowercase(Locale.ROOT)

            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Does nothing when the cell was built without a listener.
                    profileClickListener?.invoke()
                }
            }

            // The search is case-sensitive (ignoreCase is false) against the lowercased phrase, so
            // a phrase "Edit" matches only an occurrence written "edit" in the prompt.
            val index = root.context.getString(R.string.profile_phone_edit_text).indexOf(phraseLower, 0, false)
            // When the phrase is absent, indexOf returns -1 and the prompt is shown with no span.
            if (index >= 0) {
                text.setSpan(clickableSpan, index, index + phraseLower.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            editInfoWeb.text = text
            // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan,
            // so onClick would never fire.
            editInfoWeb.movementMethod = LinkMovementMethod.getInstance()
        }
    }

}
