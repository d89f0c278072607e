/*
 * Checks that Utils.sortTitles puts 300 shuffled titles in song-number order while reading the
 * numbers far fewer than n squared times.
 */
package com.solrator.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solrator.objects.Title;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UtilsTest {

    @Test
    public void sortsAFewHundredTitlesByNumberInFewComparisons() {
        // A one-element array, so the anonymous subclass can increment a count the test reads
        // afterwards.
        int[] reads = {0};
        List<Title> titles = new ArrayList<>();
        for (int songNo = 1; songNo <= 300; songNo++) {
            // Both int arguments are songNo, so checking getObjectId after sorting checks the
            // order by song number.
            titles.add(new Title(songNo, songNo + " - Hino", "0", songNo) {
                @Override
                public int getSongNo() {
                    reads[0]++;
                    return super.getSongNo();
                }
            });
        }
        Collections.shuffle(titles);
        // Both bounds are inclusive, so the last index is size minus one.
        Utils.sortTitles(titles, 0, titles.size() - 1);
        for (int i = 0; i < titles.size(); i++) {
            assertEquals(i + 1, titles.get(i).getObjectId());
        }
        // A quicksort reads the numbers about 2 n ln n times; far under n squared.
        assertTrue(reads[0] + " reads", reads[0] < 300 * 300);
    }
}
