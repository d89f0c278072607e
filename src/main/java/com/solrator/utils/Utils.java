/*
 * Static helpers for resolving colors, parsing song numbers from titles and sorting titles by
 * number.
 */
package com.solrator.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.solrator.objects.Title;

import java.util.List;
import java.util.Random;

public final class Utils {

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static int parseSongNo(String title) {
        // Takes the digits before the first hyphen: " 7 - Hymn" gives 7. A title with no leading
        // number throws NumberFormatException.
        return Integer.parseInt(title.split("-")[0].trim());
    }

    // Quicksort by song number with a random pivot
    public static void sortTitles(List<Title> titles, int leftIncl, int rightIncl) {
        if (leftIncl > rightIncl) return;
        Random rand = new Random();
        int l = leftIncl, r = rightIncl;
        // Picks a random pivot value from the range; r - l + 1 is at least 1 because the check
        // above rules out an empty range.
        int piv = titles.get(l + rand.nextInt(r - l + 1)).getSongNo();
        // Partition step: when it ends, items up to r are no greater than the pivot and items from
        // l onward are no smaller; the inner scans stop on values equal to the pivot, so runs of
        // equal numbers get split.
        while (l <= r) {
            while (titles.get(l).getSongNo() < piv) l++;
            while (titles.get(r).getSongNo() > piv) r--;
            if (l <= r) {
                // Equal indices need no swap, but both bounds still move past the element.
                if (l < r) {
                    Title buf = titles.get(l);
                    titles.set(l, titles.get(r));
                    titles.set(r, buf);
                }
                l++;
                r--;
            }
        }
        // Recurses only into parts that still hold more than one element.
        if (leftIncl < r) sortTitles(titles, leftIncl, r);
        if (rightIncl > l) sortTitles(titles, l, rightIncl);
    }

    public static boolean containsSongNo(List<Integer> songNos, Integer songNo) {
        // Compares int values, because == on two Integer objects compares references, which can
        // differ for equal numbers outside the small cached range.
        for (Integer id : songNos) if (id.intValue() == songNo.intValue()) return true;
        return false;
    }
}
