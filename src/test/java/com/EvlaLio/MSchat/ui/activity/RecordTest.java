/*
 * Records and uploads reply clips in the video recorder and checks where they land. The Before
 * method grants camera, audio and storage permissions and signs in as user 10001 before each test.
 * A clip is made by pressing the record button twice with a pause between, which opens
 * RecordPlayActivity. Its upload goes to the StubServer, whose video list is read through Arrange.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.wysaid.myUtils.FileUtil;

import java.util.Map;

import stubserver.Arrange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reply from a topic, record clips (filter swipe, camera switch), preview and upload each to its topic. */
public class RecordTest extends AppTest {

    @Before
    public void camera() {
        // Granted before each test so the recorder can open the camera and write files without a
        // permission prompt.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("7700900001");
    }

    private Intent next(Activity from) {
        // The next screen is started asynchronously, so the helper polls with peek before taking
        // it.
        AppHost.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Records a clip on the recorder and uploads it from the preview with the title. */
    private void recordAndUpload(RecordActivity recorder, String title) {
        click(recorder, R.id.record_video_btn);
        // The pause gives the clip some length; the second press stops recording and starts the
        // preview screen.
        AppHost.settle(600);
        click(recorder, R.id.record_video_btn);
        RecordPlayActivity preview = Robolectric.buildActivity(RecordPlayActivity.class, next(recorder)).setup().get();
        preview.record_title.setText(title);
        click(preview, R.id.video_upload);
    }

    @Test
    public void a_reply_clip_is_recorded_uploaded_and_listed_in_its_topic() {
        Intent open = new Intent().putExtra("topic_id", "t2").putExtra("content", "Morning coffee");
        TopicDetailsActivity topic = Robolectric.buildActivity(TopicDetailsActivity.class, open).setup().get();
        RecyclerView grid = topic.findViewById(R.id.swipe_target);
        AppHost.waitFor(() -> grid.getAdapter() != null);
        // Topic t2 starts with two clips. The two uploads below take the store's list from 3 to 5
        // and the reopened topic from 2 to 4.
        assertEquals(2, grid.getAdapter().getItemCount());
        click(topic, R.id.video_reply);
        RecordActivity recorder = Robolectric.buildActivity(RecordActivity.class, next(topic)).setup().get();
        View camera = recorder.findViewById(R.id.myGLSurfaceView);
        // A drag from x 300 to 100 at y 400 is a leftward swipe on the camera view, which must
        // switch the filter to the one whose title is asserted next.
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            camera.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], touch[1], 400, 0));
        }
        assertEquals("清新时光", ((TextView) recorder.findViewById(R.id.effect_title)).getText().toString());
        click(recorder, R.id.switchCameraBtn);

        recordAndUpload(recorder, "Flat white");
        // lastVideoPathFileName names a text file holding the clip's path; that path's file is
        // then read and must mention the front camera.
        assertTrue(FileUtil.getTextContent(FileUtil.getTextContent(RecordActivity.lastVideoPathFileName)).contains("front camera"));

        AppHost.waitFor(() -> Arrange.videos().size() == 4);
        Map<String, Object> clip = Arrange.videos().get(3);
        // Topic, uploader and title of the fourth stored clip are joined so a single assertion
        // checks all three.
        assertEquals("t2|10001|Flat white", clip.get("topic_id") + "|" + clip.get("user_id") + "|" + clip.get("content"));
        click(recorder, R.id.switchCameraBtn);
        recordAndUpload(recorder, "Espresso");
        AppHost.waitFor(() -> Arrange.videos().size() == 5);
        // The second clip, recorded after switching the camera back, must get its own resid.
        assertNotEquals(clip.get("resid"), Arrange.videos().get(4).get("resid"));
        TopicDetailsActivity again = Robolectric.buildActivity(TopicDetailsActivity.class, open).setup().get();
        RecyclerView list = again.findViewById(R.id.swipe_target);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void an_upload_with_no_topic_loaded_is_refused_without_a_crash() {
        // Failing the first topic.list request leaves the recorder with no topic loaded, which is
        // the case under test.
        Arrange.failOnce("api/topic.list");
        RecordActivity recorder = Robolectric.buildActivity(RecordActivity.class).setup().get();
        AppHost.settle(300);

        recordAndUpload(recorder, "Lost clip");

        AppHost.waitFor(() -> "上传失败，请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()));
        // The store still holds only the 3 clips it started with, so nothing was uploaded.
        assertEquals(3, Arrange.videos().size());
    }
}
