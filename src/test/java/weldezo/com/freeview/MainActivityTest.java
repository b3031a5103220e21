package weldezo.com.freeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextView;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MainActivityTest.ShadowBanner.class, MainActivityTest.ShadowInterstitial.class})
public class MainActivityTest {

    /** What the activity asked of the ad stand-ins, in order. */
    static final List<String> adCalls = new ArrayList<>();

    // Extends ShadowTextView because the banner class extends TextView, and Robolectric expects a
    // subclass's shadow to extend the shadow of its superclass.
    @Implements(PublisherAdView.class)
    public static class ShadowBanner extends ShadowTextView {
        @Implementation
        protected void pause() { adCalls.add("pause"); }
        @Implementation
        protected void resume() { adCalls.add("resume"); }
        @Implementation
        protected void destroy() { adCalls.add("destroy"); }
    }

    @Implements(PublisherInterstitialAd.class)
    public static class ShadowInterstitial {
        @Implementation
        protected void show() { adCalls.add("show"); }
    }

    private static final String TOP_10 = "#twegram #my #instafollow #pink #motivation #webstagram #blue "
            + "#followback #instasize #work ";
    private static final String TOP_20 = TOP_10 + "#instalove #flowers #blackandwhite #instafood #red "
            + "#design #birtday #photooftheday #workout #like4like ";
    private static final String ALL = TOP_20 + "#christmas #sweet #TagsForLikes #love #instagood "
            + "#TagsForLikesApp #TFLers ";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView grid;
    private TextView selected;

    @Before
    public void launch() {
        // adCalls is static, so it would otherwise carry entries over from the previous test.
        // Clearing it before setup() keeps the resume that setup triggers as the first entry,
        // which the copy and banner tests expect.
        adCalls.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        grid = activity.findViewById(R.id.maini_GridRecyclerView);
        selected = activity.findViewById(R.id.main_TextView);
    }

    private GridItemViewHolder cell(int position) {
        grid.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        // Returns null for a position that is not laid out. Scrolling and idling first lets the
        // layout pass bind it, as for position 26 in the startup test.
        return (GridItemViewHolder) grid.findViewHolderForAdapterPosition(position);
    }

    private int background(int position) {
        // Reads which drawable resource the background was created from: bg_color_primary for a
        // selected cell, bg_baby_pink for an unselected one.
        return shadowOf(cell(position).bgPink.getBackground()).getCreatedFromResId();
    }

    private void tap(int position) {
        cell(position).v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private CharSequence clipboard() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns null when nothing was ever copied, which the no-selection test relies on.
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText() : null;
    }

    @Test
    public void startShowsTheTwentySevenCells() {
        // 27 cells: the 10 tags of TOP_10, 10 more in TOP_20 and 7 more in ALL.
        assertEquals(27, grid.getAdapter().getItemCount());
        assertEquals("#twegram", cell(0).textHastag.getText().toString());
        assertEquals("73.8M", cell(0).textTotal.getText().toString());
        assertEquals(R.drawable.bg_baby_pink, background(0));
        assertEquals("#TFLers", cell(26).textHastag.getText().toString());
        assertEquals("65.86M", cell(26).textTotal.getText().toString());
    }

    @Test
    public void totalsAreCutNotRoundedToTwoDecimals() {
        GridItem item = new GridItem();
        // Rounding 65.459 would give 65.46, so the expected 65.45M shows that the third decimal is
        // dropped.
        item.total = 65.459f;
        GridAdapter adapter = new GridAdapter(activity, Arrays.asList(item));
        // A fresh adapter holding this single item tests the formatting apart from the activity's
        // own data; grid only serves as the parent for inflation.
        GridItemViewHolder holder = adapter.onCreateViewHolder(grid, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("65.45M", holder.textTotal.getText().toString());
    }

    @Test
    public void tapTogglesACellAndListsTheSelectedTagsInListOrder() {
        // Tapping index 2 before index 0 still puts #twegram first, so the text follows list order
        // rather than tap order, and each tag keeps a trailing space.
        tap(2);
        tap(0);
        assertEquals("#twegram #instafollow ", selected.getText().toString());
        assertEquals(R.drawable.bg_color_primary, background(0));
        tap(0);
        assertEquals("#instafollow ", selected.getText().toString());
        assertEquals(R.drawable.bg_baby_pink, background(0));
    }

    @Test
    public void clearUnselectsEveryCell() {
        tap(1);
        tap(20);
        // Clear must reset both the text and the background of every tapped cell, including one
        // further down the list.
        click(R.id.main_ButtonClear);
        assertEquals("", selected.getText().toString());
        assertEquals(R.drawable.bg_baby_pink, background(1));
        assertEquals(R.drawable.bg_baby_pink, background(20));
    }

    @Test
    public void topButtonsSelectTheFirstCellsInListOrderAndUnselectTheRest() {
        // The list has only 27 cells, so Top30 selects them all and yields ALL.
        click(R.id.main_ButtonTop30);
        assertEquals(ALL, selected.getText().toString());
        // split drops the trailing empty string after the last space, which leaves 27 tokens; 27
        // distinct values means no tag is listed twice.
        assertEquals(27, new HashSet<>(Arrays.asList(selected.getText().toString().split(" "))).size());
        assertEquals(R.drawable.bg_color_primary, background(26));
        // Pressing Top20 after Top30 must also unselect cells 20 to 26, as background(20) checks.
        click(R.id.main_ButtonTop20);
        assertEquals(TOP_20, selected.getText().toString());
        assertEquals(R.drawable.bg_color_primary, background(19));
        assertEquals(R.drawable.bg_baby_pink, background(20));
        click(R.id.main_ButtonTop10);
        assertEquals(TOP_10, selected.getText().toString());
        assertEquals(R.drawable.bg_color_primary, background(9));
        assertEquals(R.drawable.bg_baby_pink, background(10));
    }

    @Test
    public void copyWithNothingSelectedAsksForATag() {
        click(R.id.main_ButtonCoppy);
        assertEquals(activity.getString(R.string.please_select_hastag_first), ShadowToast.getTextOfLatestToast());
        assertNull(clipboard());
        // The single resume comes from setup() in launch; with nothing selected, no interstitial
        // is shown.
        assertEquals(Arrays.asList("resume"), adCalls);
    }

    @Test
    public void copyWithoutInstagramCopiesShowsTheInterstitialAndAsksToInstallIt() {
        tap(0);
        tap(1);
        click(R.id.main_ButtonCoppy);
        // The text view holds "#twegram #my " with a trailing space, while the clipboard gets it
        // without that space.
        assertEquals("#twegram #my", clipboard());
        // show comes right after setup's resume, so copying with a selection shows the
        // interstitial.
        assertEquals(Arrays.asList("resume", "show"), adCalls);
        assertEquals(activity.getString(R.string.please_install_instagram_app), ShadowToast.getTextOfLatestToast());
        // No Instagram activity is registered in this test, so only the toast appears and no
        // dialog is created.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void copyWithInstagramOffersToOpenIt() {
        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.android.Main");
        // Registers an Instagram activity with a MAIN/LAUNCHER filter in the shadow package
        // manager, so a launcher query for com.instagram.android resolves to this component.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(instagram);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(instagram, launcher);
        tap(0);
        click(R.id.main_ButtonCoppy);
        assertEquals("#twegram", clipboard());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The support AlertDialog puts its title in appcompat's alertTitle view, not in the
        // platform one.
        assertEquals(activity.getString(R.string.hastag_cpyied), ((TextView) dialog.findViewById(
                android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(activity.getString(R.string.goto_ig),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Pressing the positive button must start the registered Instagram component.
        assertEquals(instagram, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void bannerIsAddedOnceAndFollowsTheActivity() {
        LinearLayout layout = activity.findViewById(R.id.mainLinearLayout);
        int children = layout.getChildCount();
        // The banner is expected as the layout's last child.
        View banner = layout.getChildAt(children - 1);
        assertTrue(banner instanceof PublisherAdView);
        // A refresh tells the listener onAdLoaded once more.
        ((PublisherAdView) banner).loadAd(new PublisherAdRequest.Builder().build());
        ShadowLooper.idleMainLooper();
        // An unchanged child count after the second onAdLoaded shows the banner is not added
        // again.
        assertEquals(children, layout.getChildCount());
        // stop records nothing, so the five entries read: setup's resume, then pause, resume,
        // pause and destroy.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(Arrays.asList("resume", "pause", "resume", "pause", "destroy"), adCalls);
    }
}
