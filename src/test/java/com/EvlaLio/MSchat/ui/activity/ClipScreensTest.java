/*
 * Tests two media screens, each built directly: the recorder returns the path of the clip it
 * wrote, and the full-screen player plays and toggles on taps.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Record and return a clip, the full-screen video, both started directly. */
public class ClipScreensTest extends AppTest {

    @Test
    public void the_recorder_returns_the_path_of_the_written_clip() {
        RecordVideoActivity recorder = Robolectric.setupActivity(RecordVideoActivity.class);

        // The same button starts and stops recording; 500 ms between the taps lets the clip get
        // data.
        click(recorder, R.id.new_record_video_btn);
        AppHost.settle(500);
        click(recorder, R.id.new_record_video_btn);
        AppHost.waitFor(recorder::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        // The result must be OK and carry a path naming a non-empty file.
        File clip = new File(shadowOf(recorder).getResultIntent().getStringExtra("path"));
        assertTrue(clip.length() > 0);
    }

    @Test
    public void the_full_screen_video_loops_and_a_tap_stops_and_restarts_it() {
        VideoActivity screen = Robolectric.buildActivity(VideoActivity.class,
                new Intent().putExtra("videoUrl", "video_dance.mp4")).setup().get();
        AppHost.settle(3500);
        assertTrue(screen.videoView.isPlaying());

        // A tap pauses playback and shows the play icon; a second tap resumes playback and hides
        // the icon within 100 ms.
        click(screen, R.id.plvv_activity);
        assertFalse(screen.videoView.isPlaying());
        assertEquals(View.VISIBLE, screen.iv_play.getVisibility());
        click(screen, R.id.plvv_activity);
        AppHost.settle(100);
        assertTrue(screen.videoView.isPlaying());
        assertEquals(View.GONE, screen.iv_play.getVisibility());
    }
}
