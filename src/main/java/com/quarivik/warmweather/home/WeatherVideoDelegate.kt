/*
 * Binds a home-list card that shows up to three videos in a horizontal pager. bindViewHolder first
 * sets up the pager. It then either fills the pager from the configured video JSON, which
 * parseVideoList turns into VideoItem entries, or asks VideoConfig to fetch and hands the holder
 * to VideoFetchCallback. A page listener updates the card as pages change, and a click listener on
 * the card's root is tied back to the delegate.
 */
package com.quarivik.warmweather.home

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oh.app.R
import org.json.JSONObject

class WeatherVideoDelegate(@JvmField val context: Context) : AbstractAdapterItem<RecyclerView.ViewHolder>(), ItemLayoutSpec {

    override fun getSpanSize() = 7

    override fun getLayoutRes() = R.layout.layout_weather_video

    override fun bindViewHolder(
        adapter: ItemAdapter<*>,
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The holder must be the VideoViewHolder built by createViewHolder; any other type makes
        // this cast throw ClassCastException.
        viewHolder as VideoViewHolder
        viewHolder.binding.vpVideos.apply {
            setAdapter(VideoPagerAdapter(this@WeatherVideoDelegate.context))
            setRoundCorner(
                this@WeatherVideoDelegate.context.resources.getDimensionPixelOffset(R.dimen.dp_10))
            setRevealWidth(
                this@WeatherVideoDelegate.context.resources.getDimensionPixelOffset(R.dimen.dp_10))
            setPageStyle(4, 0.85f)
            removeDefaultPageTransformer()
            setIndicatorVisibility(View.GONE)
            setAutoPlay(false)
            create()
        }
        if (VideoConfig.isEnabled()) {
            // A null url() returns from the method at once, so on that path the click listener at
            // the end is never set.
            val videosContent = VideoConfig.url() ?: return
            val videoList = parseVideoList(videosContent)
            viewHolder.binding.vpVideos.create(videoList)
            viewHolder.binding.vpVideos.registerOnPageChangeCallback(
                VideoPageListener(viewHolder, videoList))
            // The title starts at the first video; with an empty list it keeps its previous text.
            if (videoList.isNotEmpty()) {
                viewHolder.binding.tvTitle.text = videoList[0].title
            }
        } else {
            VideoConfig.fetch(VideoFetchCallback(this, viewHolder))
        }

        viewHolder.binding.root.setOnClickListener(OpenVideoListClickListener(this))
    }

    override fun createViewHolder(
        itemView: View,
        adapter: ItemAdapter<*>
    ): RecyclerView.ViewHolder {
        val binding = LayoutWeatherVideoBinding.bind(itemView)
        return VideoViewHolder(
            binding,
            adapter
        )
    }

    /**
     * Two delegates are equal only when they are the same instance, and hashCode defers to the
     * superclass.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    /**
     * Expects a JSON object with a "documents" array; each entry gives its first "videourl"
     * element's "url" plus "Title", "Photo" and "PublishDate", and entries with an empty
     * "videourl" are skipped. Any parse error ends the loop but keeps items already added, so with
     * five documents where the third lacks "Title", two items come back.
     */
    fun parseVideoList(videosContent: String): ArrayList<VideoItem> {
        val videoList = ArrayList<VideoItem>()
        try {
            val videoArray = JSONObject(videosContent).getJSONArray("documents")
            for (i in 0 until videoArray.length()) {
                val videoItem = videoArray.get(i) as JSONObject
                val videoSubArray = videoItem.getJSONArray("videourl")
                if (videoSubArray.length() == 0) {
                    continue
                }
                val videoUrl = (videoSubArray.get(0) as JSONObject).getString("url")
                val videoTitle = videoItem.getString("Title")
                val videoImage = videoItem.getString("Photo")
                val videoPublishDate = videoItem.getString("PublishDate")
                videoList.add(
                    VideoItem(videoTitle, videoImage, videoUrl, videoPublishDate)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Keep at most the first three videos
        return ArrayList(videoList.subList(0, minOf(3, videoList.size)))
    }

    /**
     * Keeps the view binding so bindViewHolder reaches the pager and title directly.
     */
    class VideoViewHolder(
        val binding: LayoutWeatherVideoBinding, adapter: ItemAdapter<*>) : AbstractViewHolder(binding.root, adapter, false)
}
