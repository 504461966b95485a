/*
 * Shows a list of Movie rows in a RecyclerView and, on a tap, puts an interstitial ad in front of
 * LyricsDetailsActivity. Binding fills three text views and a round letter badge. The ViewHolder's
 * click listener copies the tapped Movie's fields, shows a blocking progress dialog and loads an
 * ad. When the ad fails or is closed, it dismisses the dialog and starts the details screen with
 * those fields. The ad and the dialog live in adapter fields that all rows share.
 */
package com.cymerix.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerix.lyricsworld.LyricsDetailsActivity;
import com.cymerix.lyricsworld.R;
import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

public class LatestMovieAdapter extends RecyclerView.Adapter<LatestMovieAdapter.MyViewHolder> {
    /**
     * Read by position in both binding and clicks. The adapter holds the caller's list reference,
     * so changes to that list appear only after the caller notifies the adapter.
     */
    private List<Movie> latestMovieList;
    private Context context;
    /**
     * Shared by every row. Each tap replaces the ad and the dialog, and the ad callbacks read
     * these fields when they fire, not when they were set up.
     */
    InterstitialAd mInterstitialAd;
    ProgressDialog progressDialog;



    /**
     * MATERIAL palette that supplies the random badge colors.
     */
    ColorGenerator generator= ColorGenerator.MATERIAL;

    public LatestMovieAdapter(List<Movie> latestMovieList, Context context) {
        this.latestMovieList = latestMovieList;
        this.context = context;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView strtitle, strname, strdate;
        ImageView strImage;

        public MyViewHolder(View v) {
            super(v);
            strtitle = v.findViewById(R.id.songtitle);
            strname = v.findViewById(R.id.moviename);
            strdate = v.findViewById(R.id.releasedate);
            strImage = v.findViewById(R.id.imgPoster);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row's fields are copied into finals at tap time, so the ad callbacks,
                    // which run later, open the details for the row that was tapped.
                    final Movie latestMovie=latestMovieList.get(getAdapterPosition());
                    final String strname=latestMovie.getName();
                    final String strdate=latestMovie.getDate();
                    final String stryear=latestMovie.getYear();
                    final String strtitle=latestMovie.getSongtitle();
                    final String strlyrics=latestMovie.getSonglyrics();
                    final String strimage=latestMovie.getImage();
                    final String strid=latestMovie.getId();

                    // Back cannot dismiss this dialog. Only the ad callbacks below close it.
                    progressDialog = new ProgressDialog(context,R.style.MyDialogTheme);
                    progressDialog.setTitle("Processing...");
                    progressDialog.setMessage("Please wait...");
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(true);
                    progressDialog.show();

                    // Initializes the ad SDK and builds a fresh interstitial on every tap, with
                    // the app, ad unit and test device ids taken from string resources.
                    MobileAds.initialize(context, context.getResources().getString(R.string.Admob_appid));
                    mInterstitialAd = new InterstitialAd(context);

                    mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.interstatial));
                    mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice(context.getResources().getString(R.string.testdevice)).build());
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // A loaded ad is shown over the still-open progress dialog, and
                            // navigation waits for onAdClosed.
                            mInterstitialAd.show();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            // The failure and close paths both dismiss the dialog and open the
                            // details, so the user reaches the lyrics whether the ad fails to load
                            // or is watched.
                            if(progressDialog.isShowing()){
                                progressDialog.cancel();
                            }
                            openLyricsDetails(context,strid,strname,strdate,stryear,strtitle,strlyrics,strimage);
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdClosed() {
                            if(progressDialog.isShowing()){
                                progressDialog.cancel();
                            }
                            openLyricsDetails(context,strid,strname,strdate,stryear,strtitle,strlyrics,strimage);
                        }

                        @Override
                        public void onAdLeftApplication() {

                        }
                    });
                }
            });

        }
    }

    /**
     * Passes the Movie fields to LyricsDetailsActivity as seven string extras, under the same keys
     * that OfflineMovieAdapter uses.
     */
    public void openLyricsDetails(Context context,String id,String name,String date,String year,String title,String lyrics,String image){
        Intent intent=new Intent(context, LyricsDetailsActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("name",name);
        intent.putExtra("date",date);
        intent.putExtra("year",year);
        intent.putExtra("title",title);
        intent.putExtra("lyrics",lyrics);
        intent.putExtra("image",image);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public LatestMovieAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The row is inflated without attaching it, because RecyclerView attaches the returned
        // view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listview_helper_recent, parent, false);

        return new MyViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull LatestMovieAdapter.MyViewHolder holder, int position) {
        Movie latestMovie = latestMovieList.get(position);
        // Picks a new random color on every bind, so a row's badge can change color when it
        // scrolls out and is rebound.
        int color=generator.getRandomColor();
        GetKeys key=new GetKeys();
        String imageUrl=key.getImageURL()+latestMovie.getImage();
        holder.strtitle.setText(latestMovie.getSongtitle());
        holder.strname.setText("Name: " + latestMovie.getName());
        // A date stored as the text "null" falls back to showing "Release Year: " followed by the
        // year column.
        if (latestMovie.getDate().equals("null")){
            holder.strdate.setText("Release Year: " + latestMovie.getYear());
        } else {
            holder.strdate.setText("Release Date: " + latestMovie.getDate());
        }
        // The badge letter is the first character of the song title, so the title must be
        // non-empty or charAt throws.
        String alphabet=latestMovie.getSongtitle().charAt(0)+"";
        TextDrawable drawable = TextDrawable.builder().buildRound(alphabet,color);
        holder.strImage.setImageDrawable(drawable);
    }

    @Override
    public int getItemCount() {
        return latestMovieList.size();
    }
}
