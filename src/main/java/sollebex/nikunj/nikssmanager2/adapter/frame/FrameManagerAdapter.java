/*
 * Shows frame categories as rows of a vertical list, each row holding a horizontal strip of
 * previews. Rows come either from remote thumbnail groups or from already stored frame groups,
 * depending on which constructor built the adapter. For remote groups, a category already present
 * in the local SQLite table gets a done button and local previews; any other category gets a
 * download icon. Tapping download fetches a presigned S3 URL off the main thread, then downloads a
 * zip that is extracted under the app's external files dir, saved as rows, and the activity's
 * offline tab is refreshed. The done button returns the chosen category name as the activity
 * result.
 */
package sollebex.nikunj.nikssmanager2.adapter.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import sollebex.nikunj.nikads.view.Loge.EventFIrebaseLog;
import sollebex.nikunj.nikads.view.handling.Base_am_reward;
import sollebex.nikunj.nikads.view.i.DialogClicker;
import sollebex.nikunj.nikads.view.i.RewardListner;
import sollebex.nikunj.nikads.view.util.TinyDB;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.Util;
import sollebex.nikunj.nikssmanager2.dialog.UnLockDialog;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel_Table;
import sollebex.nikunj.nikssmanager2.model.ThumbFrameModel;
import sollebex.nikunj.nikssmanager2.remote.OnURLGenerated;
import sollebex.nikunj.nikssmanager2.ui.frame.FrameManagerActivity;

public class FrameManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "FrameManagerAdapter";
    Util util = new Util();
    UnLockDialog unlockDialog;
    EventFIrebaseLog eventLog;
    Base_am_reward base_am_reward;
    /**
     * Cleared only by the offline constructor; it picks which list getItemCount and
     * onBindViewHolder read. Only one of thumbGroups and offlineGroups is ever assigned, so the
     * other stays null.
     */
    boolean fromThumbs = true;
    Context context;
    /**
     * One model per distinct category, because only the cat_name column is selected; the other
     * fields are not loaded. It is reloaded after each completed download so contains() sees new
     * categories.
     */
    List<BaseFrameModel> cachedFrames;
    List<List<ThumbFrameModel>> thumbGroups;
    List<List<BaseFrameModel>> offlineGroups;

    /**
     * Each inner list is one category; every group is read through get(0), so no group may be
     * empty.
     */
    public FrameManagerAdapter(Context context, List<List<ThumbFrameModel>> thumbGroups) {
        this.thumbGroups = thumbGroups;
        this.context = context;
        eventLog = new EventFIrebaseLog(context);
        base_am_reward = new Base_am_reward(context);
        cachedFrames = SQLite.select(BaseFrameModel_Table.cat_name.distinct()).from(BaseFrameModel.class).queryList();
    }

    /**
     * Extracts the zip at path into <external files dir>/frame/<catName>, then saves one
     * BaseFrameModel row per entry of that directory with the file's name and absolute path. Every
     * entry currently in the directory is saved, not only files from this zip. A missing zip does
     * nothing, and a ZipException is only printed, so nothing is saved from that failed
     * extraction.
     */
    private void adddData(String catName, String path) {
        File file = new File(path);
        if (file.exists()) {
            try {
                new ZipFile(file).extractAll(context.getExternalFilesDir(null).getAbsolutePath() + "/frame/" + catName);
                file = new File(context.getExternalFilesDir(null).getAbsolutePath() + "/frame/" + catName);
                if (file.exists()) {
                    File files[] = file.listFiles();
                    for (File file_ : files) {
                        new BaseFrameModel(file_.getName(), catName, 1, file_.getAbsolutePath()).save();
                    }

                }

            } catch (ZipException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * True when the group's first thumb has exactly the same category name as any cached category;
     * for example "Love" does not match "love".
     */
    private boolean contains(List<ThumbFrameModel> thumbFrameModels) {
        for (BaseFrameModel frameModel : cachedFrames) {
            if (thumbFrameModels.get(0).getCat_name().equals(frameModel.getCat_name())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns every stored row of the group's category when that category is cached, or an empty
     * list otherwise. Since cachedFrames holds distinct names, the query runs at most once.
     */
    private List<BaseFrameModel> getOfflineBG(List<ThumbFrameModel> thumbFrameModels) {
        List<BaseFrameModel> offlineBGS = new ArrayList<>();
        for (BaseFrameModel offlineBG : cachedFrames) {
            if (thumbFrameModels.get(0).getCat_name().equals(offlineBG.getCat_name())) {
                offlineBGS = SQLite.select().from(BaseFrameModel.class).where(BaseFrameModel_Table.cat_name.eq(thumbFrameModels.get(0).getCat_name())).queryList();
            }
        }
        return offlineBGS;
    }

    @Override
    public int getItemCount() {
        if (fromThumbs) {
            return thumbGroups.size();
        } else {
            return offlineGroups.size();
        }
    }

    /**
     * Picks the row's look from its state, then wires the done button, a per-row download listener
     * and the download icon. The listener captures this holder and position, so callbacks arriving
     * later must check that the holder still shows the same group.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Holder viewHolder = (Holder) holder;
        if (fromThumbs) {
            viewHolder.tv_sticker_header.setText(thumbGroups.get(position).get(0).getCat_name());
            // The group list becomes the row's tag; download callbacks compare it by reference
            // with thumbGroups.get(position) and skip view updates once a recycled holder shows
            // another group.
            viewHolder.itemView.setTag(thumbGroups.get(position));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            viewHolder.recyclerView.setLayoutManager(linearLayoutManager);
            // A downloaded category shows the done button and previews from stored files;
            // otherwise the download icon and remote thumbnail URLs are shown.
            if (contains(thumbGroups.get(position))) {
                viewHolder.downloadProgressText.setVisibility(View.GONE);
                viewHolder.iv_sticker_download.setVisibility(View.GONE);
                viewHolder.doneButton.setVisibility(View.VISIBLE);
                viewHolder.recyclerView.setAdapter(new SubFrameManagerAdapter(getOfflineBG(thumbGroups.get(position)), context));
            } else {
                viewHolder.downloadProgressText.setVisibility(View.GONE);
                viewHolder.iv_sticker_download.setVisibility(View.VISIBLE);
                viewHolder.doneButton.setVisibility(View.GONE);
                viewHolder.recyclerView.setAdapter(new SubFrameManagerAdapter(context, thumbGroups.get(position)));
            }
        } else {
            // Rows built from stored groups are always downloaded, so they only offer the done
            // button.
            viewHolder.downloadProgressText.setVisibility(View.GONE);
            viewHolder.doneButton.setVisibility(View.VISIBLE);
            viewHolder.iv_sticker_download.setVisibility(View.GONE);
            viewHolder.tv_sticker_header.setText(offlineGroups.get(position).get(0).getCat_name());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            viewHolder.recyclerView.setLayoutManager(linearLayoutManager);
            viewHolder.recyclerView.setAdapter(new SubFrameManagerAdapter(offlineGroups.get(position), context));
        }

        // Sends the category name back in the "data" extra with RESULT_OK and closes the screen.
        // The context must be an Activity, or the cast throws ClassCastException.
        viewHolder.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent resultIntent = new Intent();
                if (fromThumbs)
                    resultIntent.putExtra("data", thumbGroups.get(position).get(0).getCat_name());
                else resultIntent.putExtra("data", offlineGroups.get(position).get(0).getCat_name());
                ((Activity) context).setResult(Activity.RESULT_OK, resultIntent);
                ((Activity) context).finish();
            }
        });

        FileDownloadSampleListener my = new FileDownloadSampleListener() {
            // Widens to long before multiplying so large sizes do not overflow int. For example,
            // present 512 and total 2048 give 51200 / 2048 = 25.
            private int getpercent(int total, int present) {
                int per = (int) ((long) present * 100 / total);
                return per;
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);
                Log.e(TAG, "pending: ");
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                // A total of -1 means the size is unknown, so no percentage is shown.
                if (totalBytes != -1 && viewHolder.itemView.getTag() == thumbGroups.get(position)) {
                    Log.e(TAG, "progress: " + getpercent(totalBytes, soFarBytes) + " : " + totalBytes + " : " + soFarBytes);
                    viewHolder.downloadProgressText.setText(getpercent(totalBytes, soFarBytes) + "%");
                }

                Log.e(TAG, "progress: ");
            }

            // Extracts and saves the zip, then reloads the cached category names. If no row exists
            // for the category, the zip is deleted and the row goes back to the download icon so
            // it can be retried. Otherwise the offline tab is refreshed, the row shows done, and
            // the unlock dialog is dismissed. Any exception in that last part is swallowed, for
            // example when the context is not a FrameManagerActivity.
            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);
                Log.e(TAG, "completed: " + task.getTag() + " : " + task.getPath());

                // The tag is the raw category name, spaces included, set when the task was
                // enqueued.
                adddData(task.getTag().toString(), task.getPath());
                cachedFrames = SQLite.select(BaseFrameModel_Table.cat_name.distinct()).from(BaseFrameModel.class).queryList();
                // An empty result means extraction or saving produced nothing for this category.
                if (SQLite.select().from(BaseFrameModel.class).where(BaseFrameModel_Table.cat_name.eq(task.getTag().toString())).queryList().isEmpty()) {
                    new File(task.getPath()).delete();
                    if (viewHolder.itemView.getTag() == thumbGroups.get(position)) {
                        viewHolder.downloadProgressText.setVisibility(View.GONE);
                        viewHolder.iv_sticker_download.setVisibility(View.VISIBLE);
                        viewHolder.doneButton.setVisibility(View.GONE);
                    }
                    return;
                }

                try {

                    ((FrameManagerActivity) context).refreshOfflineTab();
                    if (viewHolder.itemView.getTag() == thumbGroups.get(position)) {
                        viewHolder.downloadProgressText.setVisibility(View.GONE);
                        viewHolder.iv_sticker_download.setVisibility(View.GONE);
                        viewHolder.doneButton.setVisibility(View.VISIBLE);
                    }
                    if (unlockDialog != null)
                        unlockDialog.dismiss();
                } catch (Exception ignored) {

                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
                Log.e(TAG, "paused: ");
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // Restores the download icon so the user can tap again.
                super.error(task, e);
                Log.e(TAG, "error: " + e);
                if (viewHolder.itemView.getTag() == thumbGroups.get(position)) {
                    viewHolder.downloadProgressText.setVisibility(View.GONE);
                    viewHolder.iv_sticker_download.setVisibility(View.VISIBLE);
                    viewHolder.doneButton.setVisibility(View.GONE);
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);
                Log.e(TAG, "warn: " + task.getErrorCause());
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                Log.e(TAG, "connected: ");
            }
        };

        // A category with lock 1 is treated as locked unless TinyDB holds "purchased" as true. A
        // locked category first shows the unlock dialog, and only its yes button starts the
        // download. Unlocked categories start the download at once.
        viewHolder.iv_sticker_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (thumbGroups.get(position).get(0).getLock() == 1 && !new TinyDB(context).getBoolean("purchased")) {
                    unlockDialog = new UnLockDialog().createRateDialog(context, thumbGroups.get(position).get(0).getUrl(), false).setButtonListner(new DialogClicker() {
                        @Override
                        public void yesClicked() {
                            // The ad callbacks only log events; the download below starts right
                            // after show is called without waiting for them.
                            base_am_reward.show(new RewardListner() {
                                @Override
                                public void onAdopened() {
                                    eventLog.setLog("Click_on_" + thumbGroups.get(position).get(0).getName() + "_rewardAdOpen");
                                }

                                @Override
                                public void onAdClosed(boolean isRewardEarn) {
                                    eventLog.setLog("Click_on_" + thumbGroups.get(position).get(0).getName() + "_rewardAdClose");
                                    // Replaces the reward object after each close so the next show
                                    // uses a new instance.
                                    base_am_reward = new Base_am_reward(context);
                                }

                                @Override
                                public void onAdFailed() {
                                    eventLog.setLog("Click_on_" + thumbGroups.get(position).get(0).getName() + "_rewardAdFail");
                                }
                            });
                            Calendar cal = java.util.Calendar.getInstance();
                            cal.add(java.util.Calendar.DAY_OF_WEEK, 7);

                            new GenerateURL(new OnURLGenerated() {
                                @Override
                                public void onGenerateURL(URL url) {
                                    // Saves to <cache dir>/frame/<category>.zip with spaces
                                    // replaced by underscores, for example "Love Frames" becomes
                                    // frame/Love_Frames.zip. The false argument marks the path as
                                    // a file, not a directory.
                                    BaseDownloadTask task = FileDownloader.getImpl().create(url.toString()).setPath(Util.getCacheDirPath(context) + "/frame/" + thumbGroups.get(position).get(0).getCat_name().replace(" ", "_") + ".zip", false);

                                    // The tag carries the category name to completed(). The task
                                    // joins the queue, and start(my, true) runs the queue for this
                                    // listener serially.
                                    task.setTag(thumbGroups.get(position).get(0).getCat_name()).setListener(my).asInQueueTask().enqueue();
                                    FileDownloader.getImpl().start(my, true);

                                    // The icon is swapped for a "0%" label that progress() then
                                    // updates.
                                    viewHolder.iv_sticker_download.setVisibility(View.GONE);
                                    viewHolder.downloadProgressText.setText("0%");
                                    viewHolder.downloadProgressText.setVisibility(View.VISIBLE);
                                }
                            }, thumbGroups.get(position).get(0).getCat_name()).execute();


                        }

                        @Override
                        public void useClicked() {

                        }

                        @Override
                        public void noClicked() {

                        }
                    });
                    unlockDialog.show();
                } else {
                    Calendar cal = java.util.Calendar.getInstance();
                    cal.add(java.util.Calendar.DAY_OF_WEEK, 7);

                    new GenerateURL(new OnURLGenerated() {
                        @Override
                        public void onGenerateURL(URL url) {
                            // Same download steps as the unlocked-by-dialog path: the local zip
                            // name and the S3 key use the same underscore form.
                            BaseDownloadTask task = FileDownloader.getImpl().create(url.toString()).setPath(Util.getCacheDirPath(context) + "/frame/" + thumbGroups.get(position).get(0).getCat_name().replace(" ", "_") + ".zip", false);


                            task.setTag(thumbGroups.get(position).get(0).getCat_name()).setListener(my).asInQueueTask().enqueue();
                            FileDownloader.getImpl().start(my, true);

                            viewHolder.iv_sticker_download.setVisibility(View.GONE);
                            viewHolder.downloadProgressText.setText("0%");
                            viewHolder.downloadProgressText.setVisibility(View.VISIBLE);
                        }
                    }, thumbGroups.get(position).get(0).getCat_name()).execute();
                }
            }
        });

    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each row uses the sticker row layout, holding the header, strip, download icon, progress
        // text and done button.
        View layout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sticker_recyler, viewGroup, false);
        return new Holder(layout);
    }

    // Builds a presigned S3 URL, valid for seven days, for the category's zip file
    class GenerateURL extends AsyncTask<Void, Void, Void> {

        /**
         * url is written in doInBackground and read in onPostExecute, which the framework runs
         * after it, on the main thread.
         */
        String catName;
        OnURLGenerated listener;
        URL url;

        public GenerateURL(OnURLGenerated listener, String catName) {
            this.listener = listener;
            this.catName = catName;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_WEEK, 7);
            // The object key "frame/<category>.zip", with spaces replaced by underscores, matches
            // the local zip name built before the download.
            url = util.getS3Client(context).generatePresignedUrl("example-bucket", "frame/" + catName.replace(" ", "_") + ".zip", cal.getTime());

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if(listener!=null) {
                listener.onGenerateURL(url);
            }
        }
    }

    /**
     * Builds rows from stored groups; each inner list must be one non-empty category. thumbGroups
     * stays null in this mode.
     */
    public FrameManagerAdapter(List<List<BaseFrameModel>> offlineGroups, Context context) {
        fromThumbs = false;
        this.offlineGroups = offlineGroups;
        this.context = context;
        eventLog = new EventFIrebaseLog(context);
        base_am_reward = new Base_am_reward(context);
        cachedFrames = SQLite.select(BaseFrameModel_Table.cat_name.distinct()).from(BaseFrameModel.class).queryList();
    }

    /**
     * Looks up the row's views once so binding does not repeat findViewById. downloadProgressText
     * is the text view with id iv_download.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView downloadProgressText;
        ImageView iv_sticker_download;
        private RecyclerView recyclerView;
        private TextView tv_sticker_header;
        Button doneButton;

        public Holder(@NonNull View itemView) {
            super(itemView);
            downloadProgressText = itemView.findViewById(R.id.iv_download);
            iv_sticker_download = itemView.findViewById(R.id.iv_sticker_download);
            recyclerView = itemView.findViewById(R.id.item_sticker_recyler);
            tv_sticker_header = itemView.findViewById(R.id.tv_sticker_header);
            doneButton = itemView.findViewById(R.id.iv_sticker_done);
        }
    }
}
