/*
 * Lists video quality tracks, marks the selected one as activated and reports taps to an optional
 * listener. setTracks replaces the whole list, while changing selectedTrack redraws only the old
 * and new selected rows. A tap does not change the selection itself.
 */
package com.cylario.media.video.playlist.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cylario.media.R
import com.galvimex.dioptra.core.VideoTrack

class VideoTrackAdapter : RecyclerView.Adapter<VideoTrackAdapter.TrackViewHolder>() {
    var onTrackSelectedListener: OnTrackSelectedListener? = null

    private val tracks = arrayListOf<VideoTrack>()

    var selectedTrack: VideoTrack? = null
        set(value) {
            // Setting the same track again causes no redraw.
            if (field == value) return

            // indexOf gives -1 for null or for a track not in the list, so those rows are skipped
            // below.
            val oldSelectedIndex = tracks.indexOf(field)
            val newSelectedIndex = tracks.indexOf(value)
            field = value

            if (oldSelectedIndex >= 0) notifyItemChanged(oldSelectedIndex)
            if (newSelectedIndex >= 0) notifyItemChanged(newSelectedIndex)
        }

    fun setTracks(tracks: List<VideoTrack>) {
        this.tracks.clear()
        this.tracks.addAll(tracks)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.dioptra_controller_view_item_video_track, parent, false)
        val holder = TrackViewHolder(view)
        holder.itemView.setOnClickListener {
            // The position is read and checked at click time, because it can be -1 or out of range
            // after the list changes.
            val position = holder.adapterPosition
            if (position < 0 || position >= tracks.size) return@setOnClickListener
            onTrackSelectedListener?.onTrackSelected(tracks[position])
        }
        return holder
    }

    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        val track = tracks[position]

        // Adaptive tracks and tracks with a negative height show the auto label; a fixed track of
        // height 720 fills the template with 720.
        if (track.isAdaptive) {
            holder.text.setText(R.string.dioptra_media_controls_quality_auto)
        } else if (track.height >= 0) {
            val heightString = track.height.toString()
            holder.text.text = holder.itemView.context.getString(R.string.dioptra_media_controls_quality_template, heightString)
        } else {
            holder.text.setText(R.string.dioptra_media_controls_quality_auto)
        }

        // Equality with selectedTrack decides the highlight, and the setter rebinds the affected
        // rows when it changes.
        holder.itemView.isActivated = selectedTrack == track
    }

    override fun getItemCount(): Int = tracks.size

    class TrackViewHolder(itemView: View)  : RecyclerView.ViewHolder(itemView) {
        val text = itemView.findViewById<View>(android.R.id.text1) as TextView
    }

    interface OnTrackSelectedListener {
        fun onTrackSelected(track: VideoTrack)
    }
}
