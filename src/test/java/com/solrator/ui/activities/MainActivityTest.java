/*
 * Drives MainActivity under Robolectric with the server's songs saved and hymn 12 already a
 * favorite. Pages are found by fragment type, and rows are read from each RecyclerView after a
 * forced layout, so checks see the titles, stars and tab state a user would. Tests cover tab
 * selection, the full hymn list, search, starring from either list and the result that comes back
 * when a hymn screen closes.
 */
package com.solrator.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrator.AppStorage;
import com.solrator.Hymns;
import com.solrator.R;
import com.solrator.objects.Title;
import com.solrator.ui.fragments.FavoritesFragment;
import com.solrator.ui.fragments.HymnsFragment;
import com.solrator.ui.views.TabChildView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Order the hymn list is expected to show: by number, so 112 comes after 12, not after 1.
     */
    private static final List<String> ALL = List.of("1 - Santo, Santo, Santo", "2 - Glória ao Rei",
            "5 - Jesús, Pastor Amado", "12 - Cristo, Luz do Mundo", "112 - Castelo Forte");
    private MainActivity activity;

    @Before
    public void open() throws Exception {
        Hymns.save();
        // The favorite is stored before the activity starts, so the first load already marks hymn
        // 12.
        AppStorage.addFavorite(Hymns.context(), 12);
        activity = Robolectric.setupActivity(MainActivity.class);
        // Idling the main looper lets the lists finish loading before any test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View page(Class<? extends Fragment> type) {
        return Hymns.page(activity, type);
    }

    private static RecyclerView list(View page) {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // A RecyclerView adds no child rows until it is measured and laid out; the 5000 px height
        // leaves room for all five rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /**
     * Only rows that are laid out are read, in screen order.
     */
    static List<String> titles(View page) {
        RecyclerView list = list(page);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_song_title)).getText().toString());
        }
        return titles;
    }

    private static View row(View page, String title) {
        // indexOf gives -1 for a title not shown, and getChildAt(-1) returns null, so a missing
        // row fails with a NullPointerException.
        return list(page).getChildAt(titles(page).indexOf(title));
    }

    private static int star(View page, String title) {
        ImageView star = row(page, title).findViewById(R.id.iv_star);
        // The drawable resource the star was created from tells starred (ic_star_yellow) from
        // unstarred (ic_star).
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    private static void search(View page, String text, List<String> expected) throws Exception {
        ((EditText) page.findViewById(R.id.et_search)).setText(text);
        // Filtering is not checked right after setText; the looper runs until the list matches or
        // ten seconds pass.
        Hymns.await(() -> titles(page).equals(expected));
    }

    private void assertTab(int selected, String title) {
        // Exactly the tab at the given index must be marked selected, and the pager item and the
        // action bar title must match it.
        int[] tabs = {R.id.ll_hinos, R.id.ll_favorite, R.id.ll_settings};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(i == selected, activity.findViewById(tabs[i]).isSelected());
        }
        assertEquals(selected, ((ViewPager) activity.findViewById(R.id.container)).getCurrentItem());
        assertEquals(title, activity.getSupportActionBar().getTitle());
    }

    @Test
    public void tabsAndSwipesSelectOnePageAndItsTitle() {
        assertTab(0, "Hinos");
        activity.findViewById(R.id.ll_favorite).performClick();
        assertTab(1, "Favoritos");
        activity.findViewById(R.id.ll_settings).performClick();
        assertTab(2, "Menu");
        ((ViewPager) activity.findViewById(R.id.container)).setCurrentItem(0);
        assertTab(0, "Hinos");
    }

    @Test
    public void hymnListShowsEveryHymnInOrderWithFavoritesStarred() {
        assertTrue(((TabChildView) activity.findViewById(R.id.ll_hinos)).isSelected());
        View hymns = page(HymnsFragment.class);
        assertEquals(ALL, titles(hymns));
        assertEquals(R.drawable.ic_star_yellow, star(hymns, "12 - Cristo, Luz do Mundo"));
        assertEquals(R.drawable.ic_star, star(hymns, "2 - Glória ao Rei"));
    }

    @Test
    public void searchFiltersByTitleWithoutAccentsOrByNumberAndCloseClearsIt() throws Exception {
        View hymns = page(HymnsFragment.class);
        // Accents are ignored, so the unaccented query finds the accented title.
        search(hymns, "jesus", List.of("5 - Jesús, Pastor Amado"));
        // A number matches as a substring: 12 finds 12 and 112, but not 1 or 2.
        search(hymns, "12", List.of("12 - Cristo, Luz do Mundo", "112 - Castelo Forte"));
        hymns.findViewById(R.id.fi_close).performClick();
        Hymns.await(() -> titles(hymns).equals(ALL));
        assertEquals("", ((EditText) hymns.findViewById(R.id.et_search)).getText().toString());
    }

    @Test
    public void starInTheHymnListTogglesTheFavorite() {
        View hymns = page(HymnsFragment.class);
        row(hymns, "2 - Glória ao Rei").findViewById(R.id.iv_star).performClick();
        // Starring hymn 2 appends it after 12 in storage, keeping the order of adding, while the
        // favorites page shows 2 first, sorted by number.
        assertEquals(List.of(12, 2), AppStorage.getFavoriteIds(activity));
        assertEquals(R.drawable.ic_star_yellow, star(hymns, "2 - Glória ao Rei"));
        assertEquals(List.of("2 - Glória ao Rei", "12 - Cristo, Luz do Mundo"), titles(page(FavoritesFragment.class)));

        // Unstarring 12 here leaves only 2 and updates both pages at once, with no wait.
        row(hymns, "12 - Cristo, Luz do Mundo").findViewById(R.id.iv_star).performClick();
        assertEquals(List.of(2), AppStorage.getFavoriteIds(activity));
        assertEquals(R.drawable.ic_star, star(hymns, "12 - Cristo, Luz do Mundo"));
        assertEquals(List.of("2 - Glória ao Rei"), titles(page(FavoritesFragment.class)));
    }

    @Test
    public void favoritesListShowsOnlyFavoritesAndUnstarringRemovesTheRow() throws Exception {
        AppStorage.addFavorite(activity, 112);
        // The favorite is added behind the activity's back, so refreshLists has to reload the
        // pages for 112 to appear.
        activity.refreshLists();
        View favorites = page(FavoritesFragment.class);
        assertEquals(List.of("12 - Cristo, Luz do Mundo", "112 - Castelo Forte"), titles(favorites));
        search(favorites, "castelo", List.of("112 - Castelo Forte"));
        search(favorites, "", List.of("12 - Cristo, Luz do Mundo", "112 - Castelo Forte"));

        row(favorites, "12 - Cristo, Luz do Mundo").findViewById(R.id.iv_star).performClick();
        // On the favorites page the row goes away only after the looper runs, so the check waits.
        Hymns.await(() -> titles(favorites).equals(List.of("112 - Castelo Forte")));
        assertEquals(List.of(112), AppStorage.getFavoriteIds(activity));
        assertEquals(R.drawable.ic_star, star(page(HymnsFragment.class), "12 - Cristo, Luz do Mundo"));
    }

    @Test
    public void rowOpensTheHymnAndItsClosingReloadsTheFavorites() {
        for (Class<? extends Fragment> type : List.of(HymnsFragment.class, FavoritesFragment.class)) {
            row(page(type), "12 - Cristo, Luz do Mundo").performClick();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            Intent intent = started.intent;
            // Only the low 16 bits hold the request code; a fragment's start for result puts its
            // own index in the bits above.
            assertEquals(11, started.requestCode & 0xffff);
            assertEquals(SongDetailActivity.class.getName(), intent.getComponent().getClassName());
            // The hymn numbered 12 carries object id 112 in the saved songs.
            assertEquals(112, ((Title) intent.getParcelableExtra("song_title_intent")).getObjectId());
            assertTrue(intent.getBooleanExtra("is_favorite_intent", false));

            // The hymn screen unstars it, then closes.
            AppStorage.removeFavorite(activity, 12);
            // Delivering the result makes the activity reload both lists from storage, so the
            // unstarred hymn leaves the favorites and loses its star.
            shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
            assertTrue(titles(page(FavoritesFragment.class)).isEmpty());
            assertEquals(R.drawable.ic_star, star(page(HymnsFragment.class), "12 - Cristo, Luz do Mundo"));
            // Restoring the favorite and the lists lets the next round of the loop start from the
            // same state.
            AppStorage.addFavorite(activity, 12);
            activity.refreshLists();
        }
        row(page(HymnsFragment.class), "2 - Glória ao Rei").performClick();
        // The default is true, so reading false proves the extra was sent as false for a hymn that
        // is not a favorite.
        assertFalse(shadowOf(activity).getNextStartedActivityForResult().intent.getBooleanExtra("is_favorite_intent", true));
    }
}
