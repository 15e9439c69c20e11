/*
 * Click handler that finishes the merge activity it was built with, closing that screen and
 * returning to the activity beneath it in the back stack.
 */
package app.editor.listeners;

import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.MergeMp3;

public final class FinishClickListener implements View.OnClickListener {
    public final MergeMp3 activity;

    public FinishClickListener(MergeMp3 audioMergeActivity) {
        this.activity = audioMergeActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
