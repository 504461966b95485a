/*
 * Shows Movie rows from the local lyricsmaster table and lets the user open or delete them. A tap
 * follows the same path as LatestMovieAdapter: copy the row's fields, show a blocking progress
 * dialog, load an interstitial ad, then open LyricsDetailsActivity once the ad fails or is closed.
 * A long press asks for confirmation and deletes the row by id through MyDataBaseHelper. It then
 * replaces the fragment in containerView with a new OfflineLibrary so the list is redrawn. The ad,
 * dialog and fragment objects are adapter fields shared by all rows.
 */
package com.cymerix.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerix.fragment.OfflineLibrary;
import com.cymerix.lyricsworld.LyricsDetailsActivity;
import com.cymerix.lyricsworld.R;
import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

public class OfflineMovieAdapter extends RecyclerView.Adapter<OfflineMovieAdapter.MyViewHolder> {
    /**
     * Read by position for binding, taps and long presses. It is never edited here, so after a
     * delete the rows change only through the fragment replacement.
     */
    private List<Movie> offlineMovieList;
    private Context context;

    /**
     * Shared by every row. Each tap replaces both objects, and the ad callbacks read the fields
     * when they fire.
     */
    InterstitialAd mInterstitialAd;
    ProgressDialog progressDialog;

    /**
     * Set only inside the delete confirmation handler.
     */
    FragmentTransaction mFragmentTransaction;
    FragmentManager mFragmentManager;

    ColorGenerator generator= ColorGenerator.MATERIAL;

    public OfflineMovieAdapter(List<Movie> offlineMovieList, Context context) {
        this.offlineMovieList = offlineMovieList;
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
                    // The row's data is copied at tap time for the ad callbacks, which run later.
                    final Movie offlineMovie=offlineMovieList.get(getAdapterPosition());
                    final String strname=offlineMovie.getName();
                    final String strdate=offlineMovie.getDate();
                    final String stryear=offlineMovie.getYear();
                    final String strtitle=offlineMovie.getSongtitle();
                    final String strlyrics=offlineMovie.getSonglyrics();
                    final String strimage=offlineMovie.getImage();
                    final String strid=offlineMovie.getId();

                    // Back cannot dismiss this dialog. Only the ad callbacks below close it.
                    progressDialog = new ProgressDialog(context,R.style.MyDialogTheme);
                    progressDialog.setTitle("Processing...");
                    progressDialog.setMessage("Please wait...");
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(true);
                    progressDialog.show();

                    // Initializes the ad SDK and builds a new interstitial on every tap, with the
                    // app, ad unit and test device ids taken from string resources.
                    MobileAds.initialize(context, context.getResources().getString(R.string.Admob_appid));
                    mInterstitialAd = new InterstitialAd(context);

                    mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.interstatial));
                    mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice(context.getResources().getString(R.string.testdevice)).build());
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // The ad is shown over the still-open dialog, and the details wait for
                            // onAdClosed.
                            mInterstitialAd.show();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            // The failure and close paths both dismiss the dialog and open the
                            // details, so the user reaches the lyrics whether or not an ad could
                            // be shown.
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

            // A long press starts the delete flow. Plain taps go to the click listener above.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The Movie is looked up when the press happens and captured for the Yes
                    // handler, so the deleted id is the pressed row's even if positions shift
                    // while the dialog is open.
                    final Movie offlineMovie=offlineMovieList.get(getAdapterPosition());
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context,androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert);
                    alertDialogBuilder.setMessage("Are you sure you want to delete it?");
                    alertDialogBuilder.setCancelable(true);
                    alertDialogBuilder.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int id) {
                                    // Constructing the helper sets the static DB_PATH from this
                                    // context before deleteLyrics opens the file by that path. An
                                    // id with no matching row deletes nothing.
                                    MyDataBaseHelper dataBaseHelper=new MyDataBaseHelper(context);
                                    dataBaseHelper.deleteLyrics(offlineMovie.getId());
                                    // Requires the adapter's context to be an AppCompatActivity.
                                    // Any other Context makes this cast throw ClassCastException.
                                    mFragmentManager= ((AppCompatActivity) context).getSupportFragmentManager();
                                    mFragmentTransaction=   mFragmentManager.beginTransaction();
                                        // offlineMovieList is not edited. The screen is refreshed
                                        // by replacing the fragment in containerView with a new
                                        // OfflineLibrary.
                                        mFragmentTransaction.replace(R.id.containerView, new OfflineLibrary()).commit();

                                }
                            });
                    // No just closes the dialog and leaves the row in place.
                    alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                    // Returning true consumes the long press, so the click listener does not also
                    // open the lyrics.
                    return true;
                }
            });
        }
    }

    /**
     * The extras are passed under the same seven keys as LatestMovieAdapter.openLyricsDetails.
     * Renaming one changes what LyricsDetailsActivity receives.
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
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Uses the same row layout as LatestMovieAdapter and inflates it unattached for
        // RecyclerView to attach.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listview_helper_recent, parent, false);

        return new MyViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Movie offlineMovie = offlineMovieList.get(position);
        // Picks a fresh random palette color on each bind, so a badge may change color when its
        // row is rebound.
        int color=generator.getRandomColor();

        GetKeys key=new GetKeys();
        String imageUrl=key.getImageURL()+offlineMovie.getImage();
        holder.strtitle.setText(offlineMovie.getSongtitle());
        holder.strname.setText("Name: " + offlineMovie.getName());
        // Dates stored as the text "null" show the release year instead of a date.
        if (offlineMovie.getDate().equals("null")){
            holder.strdate.setText("Release Year: " + offlineMovie.getYear());
        } else {
            holder.strdate.setText("Release Date: " + offlineMovie.getDate());
        }
        // The song title must be non-empty, because charAt(0) throws on an empty string.
        String alphabet=offlineMovie.getSongtitle().charAt(0)+"";
        TextDrawable drawable = TextDrawable.builder().buildRound(alphabet,color);
        holder.strImage.setImageDrawable(drawable);
    }

    @Override
    public int getItemCount() {
        return offlineMovieList.size();
    }
}
