/*
 * Lists the puzzle packs found as files in the "data_paket" asset folder in a RecyclerView and
 * opens the level list for the pack chosen. onCreateView inflates and themes the view, starts
 * LoadPaketTask and shows the score. The task fills the shared pakets list on a background thread,
 * giving each entry its file name, its puzzle count from PuzzleRepository and its opened count
 * from AppPrefs. onPostExecute then runs on the UI thread, attaches the adapter and sets a click
 * handler that may show an ad and then starts LevelListFragment with the pack's name and level
 * count.
 */
package com.ZenveVo.TTSTekaTekiSilangOffline2019.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.R;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.adapter.PaketAdapter;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.listener.ResultCallback;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.game.PuzzleRepository;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.model.ItemPaket;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.settings.AppPrefs;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.settings.InterstitialAds;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.settings.StyleHelper;

import java.io.IOException;
import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

public class PaketFragment extends SupportFragment {

    private View rootView;
    private Context context;
    /**
     * Written by the background task and read by the adapter only after onPostExecute, so the two
     * threads do not touch it at the same time.
     */
    ArrayList<ItemPaket> pakets = new ArrayList<ItemPaket>();
    private RecyclerView recyclerView;
    private StyleHelper theme;

    private InterstitialAds ads;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Unlike the level screen, going back from here does not refresh the main menu.
        _mActivity.getSupportFragmentManager().popBackStack();
        // Handled: this fragment popped itself.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.activity_main_ttsper_paket, null);
        ads = MainActivity.interstitialAds;

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rel_ListPaket);
        theme = new StyleHelper(context);
        applyTheme();
        // Loading runs asynchronously, so the list is empty until the task finishes, while the
        // score is drawn straight away.
        new LoadPaketTask().execute();
        updateScore();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


    private void applyTheme() {
        rootView.findViewById(R.id.rel_background).setBackgroundResource(theme.getBackgroundDrawable());
        rootView.findViewById(R.id.header).setBackgroundColor(theme.getOverlayColor());

    }

    public static final PaketFragment newInstance() {
        PaketFragment fragment = new PaketFragment();
        return fragment;
    }

    public void updateScore() {
        ((TextView) rootView.findViewById(R.id.lblCoin)).setText("Score: " + String.valueOf(AppPrefs.getUserScore(context)));
    }

    private class LoadPaketTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... params) {

            // Cleared first so that running the task again does not add duplicate entries.
            pakets.clear();
            PuzzleRepository puzzleLoader = new PuzzleRepository(context);

            try {
                // The asset list returns bare file names, so the count lookup adds the
                // "data_paket/" prefix while AppPrefs and the title use the bare name.
                String[] listAssetFile = context.getAssets().list("data_paket");


                if (listAssetFile != null && listAssetFile.length > 0) {

                    for (int i = 0; i < listAssetFile.length; i++) {

                        ItemPaket item = new ItemPaket();
                        int jumlahSoal = puzzleLoader.countPuzzles("data_paket/" + listAssetFile[i]);
                        item.setTotal(jumlahSoal);
                        int terbuka = AppPrefs.getPaket(context, listAssetFile[i]);
                        item.setTerbuka(terbuka);
                        item.setTitle(listAssetFile[i]);
                        pakets.add(item);


                    }
                }

            } catch (IOException e) {
                // On an IOException the stack trace is only printed, and the adapter is still
                // attached with whatever entries were added before the failure, possibly none.
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {


            // The adapter is built only after loading ends, so it receives the complete list.
            PaketAdapter adapter = new PaketAdapter(context, pakets);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            adapter.setOnPaketClickListener(new ResultCallback() {
                @Override
                public void handle(String fileName, int levelCount) {
                    ads.showAdIfDue();
                    // Passes the bare file name and the puzzle count that the adapter reports for
                    // the clicked pack.
                    start(LevelListFragment.newInstance(fileName, levelCount));

                }
            });

        }
    }


}
