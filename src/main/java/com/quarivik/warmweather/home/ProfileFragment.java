/*
 * Builds the profile tab from fragment_profile: it fills the version label and wires the update
 * row to checkUpdate. checkUpdate shows a checking dialog that cannot be cancelled and starts a
 * background thread. The thread's callback gets the start time, the row, the dialog holder and the
 * activity.
 */
package com.quarivik.warmweather.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.oh.app.R;

/** The profile tab: the app's version and the "Check for updates" row (manual update check). */
public class ProfileFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        TextView version = view.findViewById(R.id.tv_version);
        version.setText(getString(R.string.profile_version, versionName()));
        // The clicked view is cast to ViewGroup, so rl_check_update must be one.
        view.findViewById(R.id.rl_check_update).setOnClickListener(row -> checkUpdate((ViewGroup) row));
        return view;
    }

    /** Shows "checking" and runs the check; DelayedUpdateCallback brings the result back. */
    public void checkUpdate(ViewGroup row) {
        // The host activity must be an attached BaseActivity, or the cast or requireActivity
        // throws.
        BaseActivity activity = (BaseActivity) requireActivity();
        // Disabled so further taps cannot start more checks while it stays disabled.
        row.setEnabled(false);
        DialogHolder dialogHolder = new DialogHolder();
        dialogHolder.dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.update_checking)
                .setCancelable(false)
                .create();
        activity.showDialogSafely(dialogHolder.dialog);
        new Thread(new UpdateCheckRunnable(
                new DelayedUpdateCallback(System.currentTimeMillis(), row, dialogHolder, activity))).start();
    }

    private String versionName() {
        try {
            String name = requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), 0).versionName;
            // A null versionName and a missing package both give an empty version.
            return name == null ? "" : name;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
