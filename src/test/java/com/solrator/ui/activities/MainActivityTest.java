package com.solrator.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solrator.Hymns;
import com.solrator.R;
import com.solrator.ui.views.TabChildView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static List<String> shownTitles(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_song_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void opensWithSavedHymnsInSongNumberOrder() throws Exception {
        Hymns.save();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.container).findViewById(R.id.recycler_view);
        assertEquals(List.of("1 - Santo, Santo, Santo", "2 - Glória ao Rei", "5 - Jesús, Pastor Amado",
                "12 - Cristo, Luz do Mundo", "112 - Castelo Forte"), shownTitles(list));
        assertTrue(((TabChildView) activity.findViewById(R.id.ll_hinos)).isSelected());
        assertEquals("Hinos", activity.getSupportActionBar().getTitle());
    }
}
