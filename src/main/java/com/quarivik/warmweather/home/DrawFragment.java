/*
 * Inflates the clean tab, wires the header's two actions to open the junk clean screen, and hands
 * the tools grid its activity. The clean action opens that screen only when the header reports
 * state 1, while the detail action always opens it. Each onResume posts a scan-start task for the
 * header's clean view. The task runs later on the UI thread's queue, after onResume has returned.
 */
package com.quarivik.warmweather.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.oh.app.R;
import com.oh.app.modules.clean.board.ModulesView;
import com.oh.app.modules.clean.center.HomeMainView;
import com.oh.app.modules.junkclean.JunkCleanActivity;

import kotlin.jvm.functions.Function0;

/** The main screen's clean tab: the clean header over the tools. */
public final class DrawFragment extends Fragment {
    public HomeMainView homeMainView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_draw, container, false);
        homeMainView = view.findViewById(R.id.home_main_view);
        // State 1 = the scan is done: the button opens the junk list.
        homeMainView.setCleanAction(new Transformer() {
            @Override
            public Object invoke(Object state) {
                // The state arrives boxed as an Object. Any other value is ignored, and the
                // callback still returns the unit value.
                if ((Integer) state == 1) {
                    openJunkClean();
                }
                return UnitValue.INSTANCE;
            }
        });
        homeMainView.setDetailAction(new Function0<UnitValue>() {
            @Override
            public UnitValue invoke() {
                openJunkClean();
                return UnitValue.INSTANCE;
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ModulesView) view.findViewById(R.id.modules_view)).setActivity(requireActivity());
    }

    /** Only the current tab is resumed: the scan starts when the tab is first shown. */
    @Override
    public void onResume() {
        super.onResume();
        homeMainView.post(new ScanStartTask(homeMainView.homeCleanView));
    }

    private void openJunkClean() {
        startActivity(new Intent(requireContext(), JunkCleanActivity.class));
    }
}
