/*
 * Lists the videos parsed from the document that VideoConfig.url returns, one row of title and
 * publish date per video, using an inline adapter. A null document gives an empty list. Tapping a
 * row starts an ACTION_VIEW intent on the video's url and leaves playback to whichever app handles
 * it.
 */
package com.oh.app.modules.videos;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.quarivik.warmweather.home.BaseActivity;
import com.quarivik.warmweather.home.VideoConfig;
import com.quarivik.warmweather.home.VideoItem;
import com.quarivik.warmweather.home.WeatherVideoDelegate;

import java.util.ArrayList;
import java.util.List;

/** The weather videos of the cached videos document; a row opens its video. */
public class WeatherVideoListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_video_list);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        String document = VideoConfig.url();
        // The list is built once here and captured by the adapter, so it does not change after
        // onCreate.
        List<VideoItem> videos = document == null ? new ArrayList<>() : new WeatherVideoDelegate(this).parseVideoList(document);
        RecyclerView list = findViewById(R.id.rv_videos);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row.
                // Its text views are looked up again on every bind.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather_video, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                VideoItem video = videos.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(video.title);
                ((TextView) holder.itemView.findViewById(R.id.tv_date)).setText(video.publishDate);
                // The click listener is replaced on every bind, so a recycled row opens the video
                // now bound to it.
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video.url))));
            }

            @Override
            public int getItemCount() {
                return videos.size();
            }
        });
    }
}
