/*
 * Fills the done page from the DoneParam in the intent. param.title goes to both the toolbar and
 * the big title, the subtitle goes below it, and the icon is picked by number. The toolbar's
 * navigation button just finishes.
 */
package com.oh.app.modules.donepage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.oh.app.R;
import com.quarivik.warmweather.home.BaseActivity;

/** The page shown when a tool is done: the tool's title, a line on the result and an icon. */
public final class DonePagePreActivity extends BaseActivity {
    /**
     * Icon numbers are 1-based: param.icon 1 picks index 0, done_icon_1, and 5 picks done_icon_5.
     */
    private static final int[] ICONS = {R.drawable.done_icon_1, R.drawable.done_icon_2, R.drawable.done_icon_3,
            R.drawable.done_icon_4, R.drawable.done_icon_5};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done_page);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        DonePageUtils.DoneParam param = (DonePageUtils.DoneParam) getIntent().getSerializableExtra("EXTRA_KEY_DONE_PAGE_PARAM");
        // Without a param, the layout keeps its own default texts and icon.
        if (param != null) {
            toolbar.setTitle(param.title);
            ((TextView) findViewById(R.id.tv_title)).setText(param.title);
            ((TextView) findViewById(R.id.tv_subtitle)).setText(param.subtitle);
            // Numbers outside 1..5, including the int default 0, leave the icon as the layout set
            // it.
            if (param.icon >= 1 && param.icon <= ICONS.length) {
                ((ImageView) findViewById(R.id.iv_icon)).setImageResource(ICONS[param.icon - 1]);
            }
        }
    }
}
