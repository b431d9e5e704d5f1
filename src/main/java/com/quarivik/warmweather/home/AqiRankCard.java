package com.quarivik.warmweather.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

/** The AQI page's ranking: where the region stands among the ranked cities, "-" when it is not ranked. */
public final class AqiRankCard extends AbstractAdapterItem<AqiRankCard.ViewHolder> {
    public final BaseActivity activity;
    public String regionCode = "";
    public final ArrayList<RankAqi> ranks = new ArrayList<>();

    public AqiRankCard(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aqi_rank_card;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        String text = "-";
        for (int i = 0; i < ranks.size(); i++) {
            if (ranks.get(i).cityId.equals(regionCode)) {
                text = activity.getString(R.string.aqi_rank, i + 1, ranks.size());
                break;
            }
        }
        ((ViewHolder) holder).tvRank.setText(text);
    }

    public static final class ViewHolder extends AbstractViewHolder {
        public final TextView tvRank;

        public ViewHolder(View view, ItemAdapter adapter) {
            super(view, adapter, false);
            tvRank = view.findViewById(R.id.tv_rank);
        }
    }
}
