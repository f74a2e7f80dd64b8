package com.obmelio.polytechnicentranceexam.Video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.MultiFileUrlDbHelper;

import com.obmelio.polytechnicentranceexam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class VideoActTest extends AppTest {
    @Test
    public void listsStoredThenFetchedVideosCachesThemAndATapPlaysOne() {
        MultiFileUrlDbHelper db = new MultiFileUrlDbHelper(RuntimeEnvironment.getApplication());
        db.insertRow("3", "hci", "{\"items\":[{\"vid_url\":\"https://youtu.be/Old0000000a\",\"vid_title\":\"Old\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoAct.class)
                .putExtra("hci", "3").putExtra("main_title", "Video Lessons");
        ActivityController<VideoAct> controller = Robolectric.buildActivity(VideoAct.class, intent).create();
        VideoAct act = controller.get();
        RecyclerView list = act.findViewById(R.id.video_rec);
        assertEquals(1, list.getAdapter().getItemCount());

        controller.start().resume().visible();
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Algebra Basics", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_name)).getText().toString());
        Cursor row = db.getRowsByCid("3");
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertTrue(row.getString(3).contains("Motion and Force"));
        row.close();

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = shadowOf(act).getNextStartedActivity();
        assertEquals(PlaySingleVideoAct.class.getName(), play.getComponent().getClassName());
        assertEquals("Lk2jHg8fDs0", play.getStringExtra("vid"));
        assertEquals("Motion and Force", play.getStringExtra("main_title"));
    }

    @Test
    public void playsTheEmbedOfItsIdAndClosesWithoutOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaySingleVideoAct.class).putExtra("vid", "Qw7eRt1yUi4");
        PlaySingleVideoAct act = Robolectric.buildActivity(PlaySingleVideoAct.class, intent).setup().get();
        WebView web = act.findViewById(R.id.video_web_view);
        assertEquals("https://www.youtube.com/embed/Qw7eRt1yUi4", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        intent = new Intent(RuntimeEnvironment.getApplication(), PlaySingleVideoAct.class);
        assertTrue(Robolectric.buildActivity(PlaySingleVideoAct.class, intent).setup().get().isFinishing());
    }
}
