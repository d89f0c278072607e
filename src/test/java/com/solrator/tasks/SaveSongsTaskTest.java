/*
 * Checks that SaveSongsTask stores a batch all or nothing: a second song with no title keeps even
 * the first, complete song out of the titles and chords.
 */
package com.solrator.tasks;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.solrator.model.Song;
import com.solrator.objects.Chord;
import com.solrator.objects.Title;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveSongsTaskTest {

    @Test
    public void aBatchWithASongWithoutTitleIsNotStoredAtAll() throws Exception {
        Song[] songs = new Gson().fromJson("[{\"objectId\":1,\"title\":\"1 - Um\",\"chords\":\"<body>x</body>\"},"
                + "{\"objectId\":2}]", Song[].class);
        // get() blocks until the task has finished, so both checks see its final result.
        new SaveSongsTask(null).execute(songs).get();
        assertTrue(Title.getAllSorted().isEmpty());
        assertNull(Chord.findByObjectId(1));
    }
}
