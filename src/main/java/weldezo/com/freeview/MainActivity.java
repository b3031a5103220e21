/*
 * Shows a fixed list of hashtags in a grid and lets the user pick them by tapping cells or by
 * taking the first 10, 20 or 30 in list order. The picked text is copied to the clipboard, and the
 * user is then offered to open another app. The activity passes its own list reference to
 * GridAdapter, so every selection change flips flags on the shared items and then notifies the
 * adapter to repaint. The selected-text view holds the result that the copy button reads. A banner
 * and an interstitial are requested at startup, and the banner follows the activity's resume,
 * pause and destroy callbacks.
 */
package weldezo.com.freeview;

import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements GridAdapter.OnGridItemClickListener, View.OnClickListener {

    /**
     * Created in loadIklan and added to layoutUtama only after its first ad loads.
     */
    private PublisherAdView banner;
    /**
     * One request object, reused for both the banner load and the interstitial load.
     */
    private PublisherAdRequest request;
    /**
     * Set once the banner has been added, so a later onAdLoaded does not add the same view again;
     * addView on a view that already has a parent throws.
     */
    private boolean iklanUdhDitambahkan = false;
    /**
     * Shared by reference with the adapter, and its items are changed in place, so every change
     * must be followed by a notify call on adapter.
     */
    private List<GridItem> listGridItem;
    private GridAdapter adapter;
    /**
     * Shows the selected hashtags separated by spaces, with a trailing space; the copy button
     * reads and trims this text instead of rebuilding it.
     */
    private TextView textViewSelectedHastag;
    private LinearLayout layoutUtama;
    /**
     * Loaded once in loadIklan and shown on copy only if loading has finished by then.
     */
    private PublisherInterstitialAd mInterstitialAd;
    private boolean interstitialSudahTampil = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (banner != null)
            banner.resume();
    }

    @Override
    protected void onPause() {
        // The banner is paused before super.onPause and destroyed before super.onDestroy, while
        // onResume resumes it after super.onResume.
        if (banner != null)
            banner.pause();
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The list must exist before the adapter is created, because the adapter keeps this
        // reference and takes its item count from it.
        buildGridList();
        RecyclerView rv = findViewById(R.id.maini_GridRecyclerView);
        adapter = new GridAdapter(this, listGridItem);
        rv.setAdapter(adapter);
        textViewSelectedHastag = findViewById(R.id.main_TextView);
        // All five buttons go to onClick, which branches on the view id.
        findViewById(R.id.main_ButtonClear).setOnClickListener(this);
        findViewById(R.id.main_ButtonTop10).setOnClickListener(this);
        findViewById(R.id.main_ButtonTop20).setOnClickListener(this);
        findViewById(R.id.main_ButtonTop30).setOnClickListener(this);
        findViewById(R.id.main_ButtonCoppy).setOnClickListener(this);
        layoutUtama  = findViewById(R.id.mainLinearLayout);
        // Runs last, after layoutUtama is assigned, because the banner's load callback adds the
        // banner to that layout.
        loadIklan();

    }

    /**
     * Builds the banner and the interstitial and starts both loads with the shared request.
     * Neither is shown here: the banner appears through its listener, the interstitial only on
     * copy.
     */
    private void loadIklan(){
        banner = new PublisherAdView(this);
        // SMART_BANNER lets the ad height and width follow the screen.
        banner.setAdSizes(AdSize.SMART_BANNER);
        banner.setAdUnitId(getString(R.string.banner_ad_unit));
        request = new PublisherAdRequest.Builder().build();
        banner.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded(){
                if (!iklanUdhDitambahkan) {
                    layoutUtama.addView(banner);
                    iklanUdhDitambahkan = true;
                }
            }
            @Override
            public void onAdFailedToLoad(int errorCode){

            }
        });
        banner.loadAd(request);

        mInterstitialAd = new PublisherInterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit));
        mInterstitialAd.loadAd(request);
    }

    @Override
    protected void onDestroy(){
        if (banner != null)
            banner.destroy();
        super.onDestroy();
    }

    /**
     * Fills the list with 27 fixed items in display order. The Top buttons select by this order,
     * not by total. The totals are not sorted: the fourth item has the highest, 76.24.
     */
    private void buildGridList() {
        listGridItem = new ArrayList<>();
        GridItem g1 = new GridItem();
        g1.hastag = "#twegram";
        g1.total = 73.8f;
        listGridItem.add(g1);

        GridItem g2 = new GridItem();
        g2.hastag = "#my";
        g2.total = 73.4f;
        listGridItem.add(g2);

        GridItem g3 = new GridItem();
        g3.hastag = "#instafollow";
        g3.total = 72.01f;
        listGridItem.add(g3);

        GridItem g4 = new GridItem();
        g4.hastag = "#pink";
        g4.total = 76.24f;
        listGridItem.add(g4);

        GridItem g5 = new GridItem();
        g5.hastag = "#motivation";
        g5.total = 75.94f;
        listGridItem.add(g5);

        GridItem g6 = new GridItem();
        g6.hastag = "#webstagram";
        g6.total = 75.4f;
        listGridItem.add(g6);

        GridItem g7 = new GridItem();
        g7.hastag = "#blue";
        g7.total = 74.98f;
        listGridItem.add(g7);

        GridItem g8 = new GridItem();
        g8.hastag = "#followback";
        g8.total = 74.79f;
        listGridItem.add(g8);

        GridItem g9 = new GridItem();
        g9.hastag = "#instasize";
        g9.total = 74.49f;
        listGridItem.add(g9);

        GridItem g10 = new GridItem();
        g10.hastag = "#work";
        g10.total = 73.9f;
        listGridItem.add(g10);

        GridItem g11 = new GridItem();
        g11.hastag = "#instalove";
        g11.total = 68.03f;
        listGridItem.add(g11);

        GridItem g12 = new GridItem();
        g12.hastag = "#flowers";
        g12.total = 67.74f;
        listGridItem.add(g12);

        GridItem g13 = new GridItem();
        g13.hastag = "#blackandwhite";
        g13.total = 67.72f;
        listGridItem.add(g13);

        GridItem g14 = new GridItem();
        g14.hastag = "#instafood";
        g14.total = 65.46f;
        listGridItem.add(g14);

        GridItem g15 = new GridItem();
        g15.hastag = "#red";
        g15.total = 65.43f;
        listGridItem.add(g15);

        GridItem g16 = new GridItem();
        g16.hastag = "#design";
        g16.total = 65.41f;
        listGridItem.add(g16);

        GridItem g17 = new GridItem();
        g17.hastag = "#birtday";
        g17.total = 65.22f;
        listGridItem.add(g17);

        GridItem g18 = new GridItem();
        g18.hastag = "#photooftheday";
        g18.total = 65.2f;
        listGridItem.add(g18);

        GridItem g19 = new GridItem();
        g19.hastag = "#workout";
        g19.total = 63.67f;
        listGridItem.add(g19);

        GridItem g20 = new GridItem();
        g20.hastag = "#like4like";
        g20.total = 67.12f;
        listGridItem.add(g20);

        GridItem g21 = new GridItem();
        g21.hastag = "#christmas";
        g21.total = 55.91f;
        listGridItem.add(g21);

        GridItem g22 = new GridItem();
        g22.hastag = "#sweet";
        g22.total = 65.88f;
        listGridItem.add(g22);

        GridItem g23 = new GridItem();
        g23.hastag = "#TagsForLikes";
        g23.total = 65.86f;
        listGridItem.add(g23);

        GridItem g24 = new GridItem();
        g24.hastag = "#love";
        g24.total = 67.12f;
        listGridItem.add(g24);

        GridItem g25 = new GridItem();
        g25.hastag = "#instagood";
        g25.total = 55.91f;
        listGridItem.add(g25);

        GridItem g26 = new GridItem();
        g26.hastag = "#TagsForLikesApp";
        g26.total = 65.88f;
        listGridItem.add(g26);

        GridItem g27 = new GridItem();
        g27.hastag = "#TFLers";
        g27.total = 65.86f;
        listGridItem.add(g27);

    }


    /**
     * Toggles the tapped item, repaints only that cell, then rebuilds the selected text from
     * scratch in list order, so the text follows list position, not tap order. For example,
     * tapping the third item and then the first gives "#twegram #instafollow " with a trailing
     * space.
     */
    @Override
    public void onGridItemClick(int position) {
        GridItem item = listGridItem.get(position);
        item.selected = !item.selected;
        listGridItem.set(position, item);
        // Triggers onBindViewHolder for this position, which picks the background from the new
        // flag.
        adapter.notifyItemChanged(position);
        String hastag = "";
        for (GridItem gi : listGridItem){
            if (gi.selected){
                hastag += (gi.hastag + " ");
            }
        }
        textViewSelectedHastag.setText(hastag);
    }

    /**
     * Branches on the id of the clicked button; any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.main_ButtonClear){
            // Clears every flag; notifyDataSetChanged rebinds all cells, so each background
            // returns to the unselected drawable.
            for (int i = 0; i < listGridItem.size(); i++){
                GridItem item = listGridItem.get(i);
                item.selected = false;
                listGridItem.set(i,item);
            }
            adapter.notifyDataSetChanged();
            textViewSelectedHastag.setText("");
        }else if (id == R.id.main_ButtonTop10){
            String result = "";
            for (int i = 0; i < listGridItem.size(); i++){
                GridItem item = listGridItem.get(i);
                // Selects by position: indices 0 to 9 are selected and every later one is
                // deselected, so an earlier manual pick beyond the tenth item is dropped.
                item.selected = i < 10;
                if (i < 10){
                    result += item.hastag + " ";
                }
                listGridItem.set(i,item);
            }
            // Any item may have changed, so the whole range from 0 to the list size is rebound.
            adapter.notifyItemRangeChanged(0,listGridItem.size());
            textViewSelectedHastag.setText(result);
        }else if (id == R.id.main_ButtonTop20){
            String result = "";
            for (int i = 0; i < listGridItem.size(); i++){
                GridItem item = listGridItem.get(i);
                // Same as Top 10 with a limit of 20; of the 27 items, the last 7 are deselected.
                item.selected = i < 20;
                if (i < 20){
                    result += item.hastag + " ";
                }
                listGridItem.set(i,item);
            }
            adapter.notifyItemRangeChanged(0,listGridItem.size());
            textViewSelectedHastag.setText(result);
        }else if (id == R.id.main_ButtonTop30){
            String result = "";
            for (int i = 0; i < listGridItem.size(); i++){
                GridItem item = listGridItem.get(i);
                // With 27 items, every index is below 30, so this selects all of them; the limit
                // matters only if the list grows.
                item.selected = i < 30;
                if (i < 30){
                    result += item.hastag + " ";
                }
                listGridItem.set(i,item);
            }
            adapter.notifyItemRangeChanged(0,listGridItem.size());
            textViewSelectedHastag.setText(result);
        }else if (id == R.id.main_ButtonCoppy){
            // Trimming removes the trailing space left by the selection loops, so text made only
            // of spaces counts as empty and triggers the prompt.
            String hastag = textViewSelectedHastag.getText().toString().trim();
            if (hastag.isEmpty()){
                Toast.makeText(this, R.string.please_select_hastag_first, Toast.LENGTH_SHORT).show();
            }else{
                // show() returns at once, so the copy and the dialog below still run behind the
                // interstitial; if it has not loaded, copying goes ahead without it.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                    interstitialSudahTampil = true;
                }
                // Any exception from the clipboard, the package lookup or the dialog ends in a
                // single generic error toast.
                try {
                    // Before API 11 only the text-only android.text.ClipboardManager exists; later
                    // versions put a ClipData on android.content.ClipboardManager.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        clipboard.setText(hastag);
                    }else{
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("",hastag);
                        clipboard.setPrimaryClip(clip);
                    }
                    // getLaunchIntentForPackage returns null when the package is not installed or
                    // has no launcher activity, and that case leads to the install toast.
                    final Intent it = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                    // The extra query checks that some activity resolves the intent before the
                    // dialog offers it.
                    if (it != null && getPackageManager().queryIntentActivities(it, 0).size() > 0) {
                        new AlertDialog.Builder(this)
                                .setMessage(R.string.goto_ig)
                                .setTitle(R.string.hastag_cpyied)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The intent is final so this callback can start it once
                                        // the user taps OK; dismissing the dialog starts nothing.
                                        startActivity(it);
                                    }
                                })
                                .show();
                    }else{
                        Toast.makeText(this, R.string.please_install_instagram_app, Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(this, R.string.an_error_occurred, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
