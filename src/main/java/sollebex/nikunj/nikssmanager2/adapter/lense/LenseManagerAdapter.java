/*
 * Shows lens items in a RecyclerView in one of two modes, chosen by the constructor. In online
 * mode each server item shows either its already-downloaded local file or its remote thumbnail.
 * Its download button or card starts a download: locked items, unless the stored "purchased" flag
 * is set, go through an unlock dialog and a rewarded ad first. A GenerateURL task builds a
 * presigned URL in the background, then a FileDownloader task is queued; its listener saves a
 * DownloadedLenseResponse row, reloads the cached rows and asks the host activity to refresh its
 * offline tab. In offline mode each saved row is shown, and tapping it returns the file path to
 * the calling activity.
 */
package sollebex.nikunj.nikssmanager2.adapter.lense;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.net.URL;
import java.util.Calendar;
import java.util.List;

import sollebex.nikunj.nikads.view.Loge.EventFIrebaseLog;
import sollebex.nikunj.nikads.view.handling.Base_am_reward;
import sollebex.nikunj.nikads.view.i.DialogClicker;
import sollebex.nikunj.nikads.view.i.RewardListner;
import sollebex.nikunj.nikads.view.util.TinyDB;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.Util;
import sollebex.nikunj.nikssmanager2.dialog.UnLockDialog;
import sollebex.nikunj.nikssmanager2.model.BaseLenseResponse;
import sollebex.nikunj.nikssmanager2.model.DownloadedLenseResponse;
import sollebex.nikunj.nikssmanager2.model.DownloadedLenseResponse_Table;
import sollebex.nikunj.nikssmanager2.remote.OnURLGenerated;
import sollebex.nikunj.nikssmanager2.ui.lense.LenseManagerActivity;
import sollebex.nikunj.nikssmanager2.view.DownloadButtonProgress;

public class LenseManagerAdapter extends RecyclerView.Adapter<LenseManagerAdapter.Holder> {

    public static String TAG = "TemplateManagerAdapter";
    /**
     * Must be an Activity for setResult and finish, and a LenseManagerActivity when a download
     * completes, because both casts are unchecked.
     */
    Context context;
    List<BaseLenseResponse> responses;
    Util util;
    /**
     * Selects which list binds and counts rows: downloadedResponses when true, responses when
     * false.
     */
    boolean offlineMode = false;
    Base_am_reward base_am_reward;
    /**
     * Cached rows of downloaded lenses, reloaded from the database by updateDownload;
     * getdownloadItem searches this cache, not the live table.
     */
    List<DownloadedLenseResponse> downloadedResponses;
    /**
     * Holds the most recently created dialog so a completed download can dismiss it.
     */
    UnLockDialog unlockDialog;



    /**
     * Inflates the shared item layout; every row uses one view type.
     */
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_templates, parent, false);
        return new Holder(v);
    }

    /**
     * Binds one row, and in online mode attaches a fresh download listener and click handlers to
     * the holder on every bind.
     */
    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {

        // Offline rows come straight from downloadedResponses and always show the ready-to-use
        // state.
        if (offlineMode) {

            final DownloadedLenseResponse downloaded = downloadedResponses.get(position);
            File imgFile = new File(downloaded.getSrc_path());
            Picasso.get()
                    .load(imgFile)
                    .placeholder(R.drawable.progress_animation)
                    .into(holder.ivTemplateItem);


            holder.iv_download.setVisibility(View.GONE);
            holder.freeText.setText("USE");
            holder.freeText.setTextSize(10f);
            holder.crown.setVisibility(View.GONE);
            holder.progress.setVisibility(View.GONE);
            holder.tryLayout.setBackgroundResource(R.drawable.button_bguse);
            holder.freeText.setTextColor(Color.WHITE);
            holder.freeText.setCompoundDrawables(null,null,null,null);

            // Tapping an offline row hands the stored file path back under the "data" extra with
            // RESULT_OK and closes the screen.
            holder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    i.putExtra("data",downloaded.getSrc_path());
                    ((Activity)context).setResult(Activity.RESULT_OK,i);
                    ((Activity)context).finish();
                }
            });
            // Returning here matters because the offline constructor never sets responses, so the
            // online code below would fail on a null list.
            return;
        }

        final BaseLenseResponse response = responses.get(position);

        // Each getdownloadItem call rescans the cache and may queue a delete for a record whose
        // file is gone, so the same check is repeated below.
        if (getdownloadItem(response) != null) {
            Log.e(TAG, "onBindViewHolder: true");
            // Local files are downscaled to 250 by 250 before display; remote thumbnails are
            // loaded at their own size.
            File imgFile = new File(getdownloadItem(response).getSrc_path());
            Picasso.get()
                    .load(imgFile)
                    .resize(250,250)
                    .placeholder(R.drawable.progress_animation)
                    .into(holder.ivTemplateItem);


        } else {
            Log.e(TAG, "onBindViewHolder: false");
            Picasso.get()
                    .load(response.getThumb_path())
                    .placeholder(R.drawable.progress_animation)
                    .into(holder.ivTemplateItem);

        }

        // The listener captures this holder and response, so the tag check in each callback limits
        // button updates to downloads whose tag is this item's src.
        final FileDownloadSampleListener listener = new FileDownloadSampleListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);
                Log.e(TAG, "pending: ");
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                if (task.getTag() == response.getSrc()) {
                    // A total of -1 is treated as unknown size, so the button spins; otherwise
                    // progress is shown as bytes so far out of total bytes.
                    if (totalBytes == -1) {
                        holder.iv_download.setIndeterminate();
                    } else {
                        holder.iv_download.setDeterminate();
                        holder.iv_download.setMaxProgress(totalBytes);
                        holder.iv_download.setCurrentProgress(soFarBytes);
                    }
                }

                Log.e(TAG, "progress: ");
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                // When the message names a clashing task, the id between the two phrases is parsed
                // and that task is paused, e.g. "There is an another running task(57) with the
                // same downloading path" pauses task 57.
                Log.e(TAG, e + "\n" + "error: " + Util.substringBetween(e.getMessage(), "There is an another running task(", ") with the same downloading path"));
                try {
                    // A missing or non-numeric id is ignored, and the button returns to idle
                    // either way.
                    if (Util.substringBetween(e.getMessage(), "There is an another running task(", ") with the same downloading path") != null)
                        FileDownloader.getImpl().pause(Integer.parseInt(Util.substringBetween(e.getMessage(), "There is an another running task(", ") with the same downloading path")));

                } catch (Exception ee) {

                }
                holder.iv_download.setIdle();
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);
                Log.e(TAG, "warn: " + task.getErrorCause());
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
                // A pause is reported only as a prompt to retry; the download is not restarted
                // here.
                Toast.makeText(context, "Please Retry", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "paused: ");
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                Log.e(TAG, "connected: " + task.getId());

                // Connection switches the button out of the spinning state it entered when the
                // download was requested.
                if (task.getTag() == response.getSrc()) {
                    holder.iv_download.setDeterminate();
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);
                // Swaps the row to the same "USE" look that an already-downloaded item gets at
                // bind time.
                if (task.getTag() == response.getSrc()) {
                    holder.iv_download.setFinish();
                    holder.iv_download.setVisibility(View.GONE);
                    if (unlockDialog != null)
                        unlockDialog.dismiss();
                    holder.freeText.setText("USE");
                    holder.freeText.setTextSize(10f);
                    holder.crown.setVisibility(View.GONE);
                    holder.progress.setVisibility(View.GONE);
                    holder.tryLayout.setBackgroundResource(R.drawable.button_bguse);
                    holder.freeText.setTextColor(Color.WHITE);
                    holder.freeText.setCompoundDrawables(null,null,null,null);

                }

                // The row is saved for every completed task, even outside the tag check, then the
                // cache is reloaded so later binds and getdownloadItem see the new file.
                new DownloadedLenseResponse(response.getThumb(), response.getSrc(), task.getPath()).save();
                updateDownload();
                ((LenseManagerActivity) context).refreshOfflineTab();
            }
        };

        // A local file exists, so the download button is hidden and the row shows "USE".
        if (getdownloadItem(response) != null) {
            holder.iv_download.setFinish();
            holder.iv_download.setVisibility(View.GONE);
            holder.freeText.setText("USE");
            holder.freeText.setTextSize(10f);
            holder.crown.setVisibility(View.GONE);
            holder.progress.setVisibility(View.GONE);
            holder.tryLayout.setBackgroundResource(R.drawable.button_bguse);
            holder.freeText.setTextColor(Color.WHITE);
            holder.freeText.setCompoundDrawables(null,null,null,null);

        } else {
            holder.iv_download.setIdle();
            // Locked means getLock() is 1 and the "purchased" flag in TinyDB is false; such rows
            // show the crown and a play icon.
            if (response.getLock()==1 && !new TinyDB(context).getBoolean("purchased")) {
                holder.crown.setVisibility(View.VISIBLE);
                Drawable dra=ContextCompat.getDrawable(context, R.drawable.ic_play_button);
                holder.freeText.setCompoundDrawablesWithIntrinsicBounds(dra,null,null,null);
            } else {
                holder.crown.setVisibility(View.GONE);
                holder.freeText.setCompoundDrawables(null,null,null,null);

            }


        }


        // Only the idle click does work; finish and cancel clicks do nothing.
        holder.iv_download.addOnClickListener(new DownloadButtonProgress.OnClickListener() {
            @Override
            public void onFinishButtonClick(View view) {

            }

            @Override
            public void onIdleButtonClick(View view) {

                // The dialog gets the local path and true when a file exists, or the thumbnail
                // path and false when it does not.
                if (response.getLock()==1 && !new TinyDB(context).getBoolean("purchased")) {
                    unlockDialog = new UnLockDialog();
                    String url = "";
                    if (getdownloadItem(response) != null) {
                        url = getdownloadItem(response).getSrc_path();
                        unlockDialog.createRateDialog(context, url, true);
                    }
                    else {
                        url = response.getThumb_path();
                        unlockDialog.createRateDialog(context, url, false);
                    }

                    unlockDialog.setButtonListner(new DialogClicker() {
                        @Override
                        public void useClicked() {

                        }

                        @Override
                        public void yesClicked() {
                            // The download is started right after show is called, not from the ad
                            // callbacks; closing the ad only builds a new reward object for the
                            // next show.
                            base_am_reward.show(new RewardListner() {
                                @Override
                                public void onAdClosed(boolean isAdRewarded) {
                                    base_am_reward = new Base_am_reward(context);
                                }

                                @Override
                                public void onAdopened() {

                                }

                                @Override
                                public void onAdFailed() {

                                }
                            });
                            holder.iv_download.setIndeterminate();

                            // The presigned URL is built off the main thread, and the download is
                            // enqueued in its callback.
                            new GenerateURL(new OnURLGenerated() {
                                @Override
                                public void onGenerateURL(URL url) {
                                    Log.e(TAG, "lense/"+response.getSrc() + " url: " + url);
                                    // The file goes to the cache dir under lense/<src> (false: the
                                    // path is a file, not a folder), and the tag src is what the
                                    // listener's checks compare against.
                                    int taskId = FileDownloader.getImpl().create(url.toString())
                                            .setPath(Util.getCacheDirPath(context) + "/lense/" + response.getSrc(), false)
                                            .setTag(response.getSrc())
                                            .setListener(listener)
                                            .asInQueueTask().enqueue();
                                    Log.e(TAG, " id " + taskId);
                                    // Starts the queued tasks that use this listener, one after
                                    // another.
                                    FileDownloader.getImpl().start(listener, true);

                                }
                            }, response.getSrc()).execute();
                        }

                        @Override
                        public void noClicked() {

                        }
                    });
                    unlockDialog.show();

                }

                else {
                    // Unlocked or purchased items skip the dialog and download directly.
                    holder.iv_download.setIndeterminate();

                    new GenerateURL(new OnURLGenerated() {
                        @Override
                        public void onGenerateURL(URL url) {
                            Log.e(TAG, "lense/"+response.getSrc() + " url: " + url);
                            int taskId = FileDownloader.getImpl().create(url.toString())
                                    .setPath(Util.getCacheDirPath(context) + "/lense/" + response.getSrc(), false)
                                    .setTag(response.getSrc())
                                    .setListener(listener)
                                    .asInQueueTask().enqueue();
                            Log.e(TAG, " id " + taskId);
                            FileDownloader.getImpl().start(listener, true);

                        }
                    }, response.getSrc()).execute();
                }

            }

            @Override
            public void onCancelButtonClick(View view) {

            }




        });

        // A card tap in button state 4 returns the downloaded file path; in state 1 it runs the
        // same unlock-or-download flow as the button's idle click.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.iv_download.getCurrState()==4){

                    Intent i = new Intent();
                    // getdownloadItem is called again here, so the path comes from the cache as it
                    // is at tap time.
                    i.putExtra("data",getdownloadItem(response).getSrc_path());
                    ((Activity)context).setResult(Activity.RESULT_OK,i);
                    ((Activity)context).finish();

                }
                else if(holder.iv_download.getCurrState()==1){


                    if (response.getLock()==1 && !new TinyDB(context).getBoolean("purchased")) {
                        unlockDialog = new UnLockDialog();
                        String url = "";
                        if (getdownloadItem(response) != null) {
                            url = getdownloadItem(response).getSrc_path();
                            unlockDialog.createRateDialog(context, url, true);
                        }
                        else {
                            url = response.getThumb_path();
                            unlockDialog.createRateDialog(context, url, false);
                        }

                        unlockDialog.setButtonListner(new DialogClicker() {
                            @Override
                            public void useClicked() {

                            }

                            @Override
                            public void yesClicked() {
                                base_am_reward.show(new RewardListner() {
                                    @Override
                                    public void onAdClosed(boolean isAdRewarded) {
                                        base_am_reward = new Base_am_reward(context);
                                    }

                                    @Override
                                    public void onAdopened() {

                                    }

                                    @Override
                                    public void onAdFailed() {

                                    }
                                });
                                holder.iv_download.setIndeterminate();

                                new GenerateURL(new OnURLGenerated() {
                                    @Override
                                    public void onGenerateURL(URL url) {
                                        Log.e(TAG, "lense/"+response.getSrc() + " url: " + url);
                                        int taskId = FileDownloader.getImpl().create(url.toString())
                                                .setPath(Util.getCacheDirPath(context) + "/lense/" + response.getSrc(), false)
                                                .setTag(response.getSrc())
                                                .setListener(listener)
                                                .asInQueueTask().enqueue();
                                        Log.e(TAG, " id " + taskId);
                                        FileDownloader.getImpl().start(listener, true);

                                    }
                                }, response.getSrc()).execute();
                            }

                            @Override
                            public void noClicked() {

                            }
                        });
                        unlockDialog.show();

                    }

                    else {
                        holder.iv_download.setIndeterminate();

                        new GenerateURL(new OnURLGenerated() {
                            @Override
                            public void onGenerateURL(URL url) {
                                Log.e(TAG, "lense/"+response.getSrc() + " url: " + url);
                                int taskId = FileDownloader.getImpl().create(url.toString())
                                        .setPath(Util.getCacheDirPath(context) + "/lense/" + response.getSrc(), false)
                                        .setTag(response.getSrc())
                                        .setListener(listener)
                                        .asInQueueTask().enqueue();
                                Log.e(TAG, " id " + taskId);
                                FileDownloader.getImpl().start(listener, true);

                            }
                        }, response.getSrc()).execute();
                    }

                }
            }
        });


    }

    /**
     * Counts whichever list the mode binds, so the adapter must match the constructor that set
     * that list.
     */
    @Override
    public int getItemCount() {
        if (offlineMode)
            return downloadedResponses.size();
        return responses.size();
    }


    /**
     * Online mode: the downloaded rows are read from the database at once, so bind can tell which
     * items already have local files.
     */
    public LenseManagerAdapter(Context mContext, List<BaseLenseResponse> templateResponses) {
        context = mContext;
        responses = templateResponses;
        util = new Util();
        new EventFIrebaseLog(mContext);
        offlineMode = false;
        base_am_reward = new Base_am_reward(context);
        this.downloadedResponses = SQLite.select()
                .from(DownloadedLenseResponse.class)
                .queryList();
    }

    /**
     * Offline mode: responses stays null, so only code gated by offlineMode may run.
     */
    public LenseManagerAdapter(List<DownloadedLenseResponse> responseList,Context mContext) {
        offlineMode = true;
        context = mContext;
        new EventFIrebaseLog(mContext);
        base_am_reward = new Base_am_reward(context);
        this.downloadedResponses = responseList;
    }


    /**
     * Finds the cached download whose src equals the item's src; only the first match is checked.
     * An existing file returns the row; a missing file queues an async delete of all rows with
     * that src and returns null; a null cache returns null.
     */
    public DownloadedLenseResponse getdownloadItem(BaseLenseResponse response) {
        if (downloadedResponses == null)
            return null;
        for (DownloadedLenseResponse item : downloadedResponses) {
            if (response.getSrc().equals(item.getSrc())) {
                File imgFile = new File(item.getSrc_path());
                if (imgFile.exists())
                    return item;
                else {
                    // The stale row stays in the cache until updateDownload runs, so later calls
                    // queue the delete again.
                    SQLite.delete(DownloadedLenseResponse.class).where(DownloadedLenseResponse_Table.src.is(response.getSrc())).async().execute();
                }
                break;
            }
        }
        return null;
    }

    /**
     * Replaces the cache with a fresh synchronous query of every saved row.
     */
    public void updateDownload() {
        downloadedResponses = SQLite.select()
                .from(DownloadedLenseResponse.class)
                .queryList();
    }

    /**
     * Builds a presigned download URL for lense/<src> on a background thread and passes it to the
     * listener on the main thread.
     */
    class GenerateURL extends AsyncTask<Void, Void, Void> {
        OnURLGenerated listener;
        URL url;
        String src;

        public GenerateURL(OnURLGenerated listener, String src) {
            this.listener = listener;
            this.src = src;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Calendar mCal = Calendar.getInstance();
            // Adding 7 to DAY_OF_WEEK moves the date seven days ahead, which sets the URL's expiry
            // time.
            mCal.add(Calendar.DAY_OF_WEEK, 7);
            // The bucket is fixed and the key is "lense/" plus src, matching the local path
            // layout.
            url = util.getS3Client(context).generatePresignedUrl("aani-collage", "lense/" + src, mCal.getTime());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after the background step; a null listener means the URL is
            // dropped.
            if (listener != null)
                listener.onGenerateURL(url);
        }
    }


    /**
     * Caches the item layout's views so binding skips repeated findViewById lookups.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private ImageView ivTemplateItem;
        DownloadButtonProgress iv_download;
        CardView card;
        TextView freeText;
        ImageView crown;
        LinearLayout tryLayout;
        ProgressBar progress;


        public Holder(@NonNull View itemView) {
            super(itemView);
            ivTemplateItem = itemView.findViewById(R.id.iv_template_item);
            iv_download = itemView.findViewById(R.id.iv_download);
            card = itemView.findViewById(R.id.lay_card);
            freeText = itemView.findViewById(R.id.txtFree);
            crown = itemView.findViewById(R.id.ivCrown);
            tryLayout = itemView.findViewById(R.id.linearTry);
            progress = itemView.findViewById(R.id.progressBar);


        }
    }

}
