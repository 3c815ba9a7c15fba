/*
 * Drives a vertical list of background categories, each row showing a name, a horizontal
 * SubBGManagerAdapter of its images and a download or done control. In online mode rows come from
 * thumbnail lists, and a row counts as downloaded when its category name is in downloadedModels.
 * Tapping download (after the unlock dialog for locked, unpurchased items) runs GenerateURL for a
 * presigned link and queues a FileDownloader task; on completion the zip is extracted, one
 * BaseBGModel is saved per file and downloadedModels is reloaded. In offline mode rows come from
 * saved models and only offer done, which returns the category name to the calling Activity.
 */
package sollebex.nikunj.nikssmanager2.adapter.bg;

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
import sollebex.nikunj.nikssmanager2.model.BaseBGModel;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel_Table;
import sollebex.nikunj.nikssmanager2.model.ThumbBGModel;
import sollebex.nikunj.nikssmanager2.remote.OnURLGenerated;
import sollebex.nikunj.nikssmanager2.ui.bg.BackgroundManagerActivity;

public class BGManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "BGManagerAdapter";
    List<List<BaseBGModel>> offlineCategories;
    /**
     * Chooses the list that backs the rows: thumbCategories when true, offlineCategories when
     * false; only the constructors set it.
     */
    boolean isOnline = true;
    Context context;
    List<List<ThumbBGModel>> thumbCategories;
    List<BaseBGModel> downloadedModels;
    Util util;
    EventFIrebaseLog eventLog;
    Base_am_reward base_am_reward;
    /**
     * Latest unlock dialog shown; completed() dismisses it once the category's rows are saved.
     */
    UnLockDialog unlockDialog;


    /**
     * Online mode: every inner list must hold at least one item, since rows read the category name
     * and lock from element 0.
     */
    public BGManagerAdapter(Context context, List<List<ThumbBGModel>> thumbCategories) {
        this.base_am_reward = new Base_am_reward(context);
        this.thumbCategories = thumbCategories;
        isOnline = true;
        util = new Util();
        this.eventLog = new EventFIrebaseLog(context);
        this.context = context;
        // Selects only the distinct cat_name column, so these models serve as a set of downloaded
        // category names. It is loaded here and again when a download in this adapter finishes.
        downloadedModels = SQLite.select(BaseBGModel_Table.cat_name.distinct()).from(BaseBGModel.class).queryList();
    }

    /**
     * Offline mode: each inner list holds the saved models of one category and must not be empty.
     */
    public BGManagerAdapter(List<List<BaseBGModel>> offlineCategories, Context context) {
        this.base_am_reward = new Base_am_reward(context);
        this.offlineCategories = offlineCategories;
        isOnline = false;
        this.util = new Util();
        this.eventLog = new EventFIrebaseLog(context);
        this.context = context;
        downloadedModels = SQLite.select(BaseBGModel_Table.cat_name.distinct()).from(BaseBGModel.class).queryList();
    }


    /**
     * Extracts the zip into BG/<cat_name> under the external files directory and saves a
     * BaseBGModel (file name, category, 1, absolute path) for every file in that folder. Nothing
     * is saved when the zip is missing or extraction throws ZipException, which completed()
     * detects by finding no rows for the category.
     */
    private void adddData(String cat_name, String path) {
        File file = new File(path);
        if (file.exists()) {

            try {
                ZipFile zipFile = new ZipFile(file);
                zipFile.extractAll(context.getExternalFilesDir(null).getAbsolutePath() + "/BG/" + cat_name);

                File decompressedZipFile = new File(context.getExternalFilesDir(null).getAbsolutePath() + "/BG/" + cat_name);
                if (decompressedZipFile.exists()) {
                    for (File f : decompressedZipFile.listFiles()) {
                        BaseBGModel baseBGModel = new BaseBGModel(f.getName(), cat_name, 1, f.getAbsolutePath());
                        baseBGModel.save();
                    }
                }


            } catch (ZipException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True when the first item's category name is one of the distinct names in downloadedModels;
     * the list must not be empty.
     */
    private boolean contains(List<ThumbBGModel> thumbBGModels) {
        for (BaseBGModel model : downloadedModels) {
            if (thumbBGModels.get(0).getCat_name().equals(model.getCat_name())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns every saved row of the category when its name is in downloadedModels, else an empty
     * list; because the names are distinct the query runs at most once.
     */
    private List<BaseBGModel> getOfflineBG(List<ThumbBGModel> thumbCategory) {

        List<BaseBGModel> baseBGModels = new ArrayList<>();
        for (BaseBGModel model : downloadedModels) {
            if (thumbCategory.get(0).getCat_name().equals(model.getCat_name())) {
                baseBGModels = SQLite.select().from(BaseBGModel.class).where(BaseBGModel_Table.cat_name.eq(thumbCategory.get(0).getCat_name())).queryList();
            }
        }
        return baseBGModels;
    }

    @Override
    public int getItemCount() {
        if (isOnline) {
            return thumbCategories.size();
        }
        return offlineCategories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {

        // The cast holds because onCreateViewHolder creates only Holder instances.
        final Holder h_old = (Holder) holder;
        if (isOnline) {
            h_old.tv_sticker_header.setText(thumbCategories.get(pos).get(0).getCat_name());
            // Tags the row with this exact list object; the listener callbacks compare tags by
            // reference to tell whether a recycled row still shows this category.
            h_old.itemView.setTag(thumbCategories.get(pos));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            h_old.recyclerView.setLayoutManager(linearLayoutManager);
            // Downloaded categories show their saved images from the database plus done; others
            // show remote thumbnails plus the download icon.
            if (contains(thumbCategories.get(pos))) {
                h_old.downloadText.setVisibility(View.GONE);
                h_old.iv_sticker_download.setVisibility(View.GONE);
                h_old.doneButton.setVisibility(View.VISIBLE);
                h_old.recyclerView.setAdapter(new SubBGManagerAdapter(getOfflineBG(thumbCategories.get(pos)), context));
            } else {
                h_old.downloadText.setVisibility(View.GONE);
                h_old.iv_sticker_download.setVisibility(View.VISIBLE);
                h_old.doneButton.setVisibility(View.GONE);
                h_old.recyclerView.setAdapter(new SubBGManagerAdapter(context, thumbCategories.get(pos)));
            }
        } else {
            // Offline rows never show the download icon, only done.
            h_old.downloadText.setVisibility(View.GONE);
            h_old.doneButton.setVisibility(View.VISIBLE);
            h_old.iv_sticker_download.setVisibility(View.GONE);
            h_old.tv_sticker_header.setText(offlineCategories.get(pos).get(0).getCat_name());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            h_old.recyclerView.setLayoutManager(linearLayoutManager);
            h_old.recyclerView.setAdapter(new SubBGManagerAdapter(offlineCategories.get(pos), context));

        }

        // Returns the category name in the "data" extra and finishes; context must be an Activity
        // or the cast throws ClassCastException.
        h_old.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent();
                if (isOnline) {

                    intent.putExtra("data", thumbCategories.get(pos).get(0).getCat_name());
                } else {

                    intent.putExtra("data", offlineCategories.get(pos).get(0).getCat_name());
                }
                ((Activity) context).setResult(Activity.RESULT_OK, intent);

                ((Activity) context).finish();


            }
        });

        // A new listener is made on each bind and captures this holder, so its callbacks update
        // this row's views while the row still shows this category.
        final FileDownloadSampleListener listener = new FileDownloadSampleListener() {

            // Widens to long before multiplying so large files do not overflow int: 30,000,000 of
            // 60,000,000 bytes gives 3,000,000,000 / 60,000,000 = 50.
            private int getpercent(int all, int progress) {
                return (int) ((long) progress * 100 / all);
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);
                Log.e(TAG, "pending: ");
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                Log.e(TAG, "progress: ");
                // No update when totalBytes is -1 or the row has been rebound to another category.
                if (totalBytes != -1 && h_old.itemView.getTag() == thumbCategories.get(pos)) {
                    Log.e(TAG, "progress: " + getpercent(totalBytes, soFarBytes) + " : " + totalBytes + " : " + soFarBytes);
                    h_old.downloadText.setText(getpercent(totalBytes, soFarBytes) + "%");
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);
                Log.e(TAG, "completed: " + task.getTag() + " : " + task.getPath());
                // The tag holds the category name with spaces kept, so the extraction folder and
                // saved rows use that name, not the underscored file name.
                adddData(task.getTag().toString(), task.getPath());
                // Reloaded so later binds and contains() see the new category.
                downloadedModels = SQLite.select(BaseBGModel_Table.cat_name.distinct()).from(BaseBGModel.class).queryList();
                // No rows for the category means extraction saved nothing; the zip is removed and
                // the row goes back to its download state.
                if (SQLite.select().from(BaseBGModel.class).where(BaseBGModel_Table.cat_name.eq(task.getTag().toString())).queryList().isEmpty()) {
                    new File(task.getPath()).delete();
                    if (h_old.itemView.getTag() == thumbCategories.get(pos)) {
                        h_old.downloadText.setVisibility(View.GONE);
                        h_old.iv_sticker_download.setVisibility(View.VISIBLE);
                        h_old.doneButton.setVisibility(View.GONE);
                    }
                    return;
                }
                // refreshOfflineTab expects the host to be BackgroundManagerActivity; a failed
                // cast or other exception is caught and also skips the row and dialog updates that
                // follow.
                try {
                    ((BackgroundManagerActivity) context).refreshOfflineTab();
                    if (h_old.itemView.getTag() == thumbCategories.get(pos)) {
                        h_old.downloadText.setVisibility(View.GONE);
                        h_old.iv_sticker_download.setVisibility(View.GONE);
                        h_old.doneButton.setVisibility(View.VISIBLE);
                    }
                    if (unlockDialog != null) {
                        unlockDialog.dismiss();
                    }
                } catch (Exception e) {

                }


            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
                Log.e(TAG, "paused: ");
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                Log.e(TAG, "error: " + e);
                // A failed download puts the download icon back so the row can be tapped again.
                if (h_old.itemView.getTag() == thumbCategories.get(pos)) {
                    h_old.downloadText.setVisibility(View.GONE);
                    h_old.iv_sticker_download.setVisibility(View.VISIBLE);
                    h_old.doneButton.setVisibility(View.GONE);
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

        h_old.iv_sticker_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Locked categories (lock 1) go through the unlock dialog unless the TinyDB flag
                // "purchased" is set; the rest start downloading at once.
                if (thumbCategories.get(pos).get(0).getLock() == 1 && !new TinyDB(context).getBoolean("purchased")) {

                    unlockDialog = new UnLockDialog().createRateDialog(context, thumbCategories.get(pos).get(0).getUrl(), false).setButtonListner(new DialogClicker() {
                        @Override
                        public void yesClicked() {

                            // The download below starts right after show() is called, without
                            // waiting for any of these callbacks.
                            base_am_reward.show(new RewardListner() {
                                @Override
                                public void onAdClosed(boolean closed) {

                                    eventLog.setLog("Click_on_" + thumbCategories.get(pos).get(0).getName() + "_rewardAdClose");
                                    // Replaces the used instance, so the next show() call goes
                                    // through a new Base_am_reward.
                                    base_am_reward = new Base_am_reward(context);


                                }

                                @Override
                                public void onAdopened() {
                                    eventLog.setLog("Click_on_" + thumbCategories.get(pos).get(0).getName() + "_rewardAdOpen");
                                }

                                @Override
                                public void onAdFailed() {
                                    eventLog.setLog("Click_on_" + thumbCategories.get(pos).get(0).getName() + "_rewardAdFail");
                                }
                            });

                            Calendar mil = Calendar.getInstance();
                            mil.add(Calendar.DAY_OF_WEEK, 7);
                            new GenerateURL(new OnURLGenerated() {
                                @Override
                                public void onGenerateURL(URL url) {

                                    // Saves to BG/<name>.zip under the cache folder with spaces
                                    // turned into underscores; false marks the path as a file, not
                                    // a folder. The tag keeps the raw name for completed().
                                    BaseDownloadTask.InQueueTask task = (FileDownloader.getImpl().create(url.toString()).setPath(Util.getCacheDirPath(context) + "/BG/" + thumbCategories.get(pos).get(0).getCat_name().replace(" ", "_") + ".zip", false)).setTag(thumbCategories.get(pos).get(0).getCat_name()).setListener(listener).asInQueueTask();
                                    task.enqueue();
                                    // Starts the tasks queued with this listener in serial order.
                                    FileDownloader.getImpl().start(listener, true);

                                    // The row shows 0% at once and progress() updates it from
                                    // there.
                                    h_old.downloadText.setText("0%");
                                    h_old.downloadText.setVisibility(View.VISIBLE);
                                    h_old.iv_sticker_download.setVisibility(View.GONE);


                                }
                            }, thumbCategories.get(pos).get(0).getCat_name()).execute();
                        }

                        @Override
                        public void noClicked() {

                        }

                        @Override
                        public void useClicked() {

                        }
                    });

                    unlockDialog.show();

                } else {

                    Calendar mil = Calendar.getInstance();
                    mil.add(Calendar.DAY_OF_WEEK, 7);
                    new GenerateURL(new OnURLGenerated() {
                        @Override
                        public void onGenerateURL(URL url) {

                            Log.e(TAG, "onGenerateURL: " + url.toString());
                            // Same task set-up as in the unlock branch.
                            BaseDownloadTask.InQueueTask task = (FileDownloader.getImpl().create(url.toString()).setPath(Util.getCacheDirPath(context) + "/BG/" + thumbCategories.get(pos).get(0).getCat_name().replace(" ", "_") + ".zip", false)).setTag(thumbCategories.get(pos).get(0).getCat_name()).setListener(listener).asInQueueTask();
                            task.enqueue();
                            FileDownloader.getImpl().start(listener, true);

                            h_old.downloadText.setText("0%");
                            h_old.downloadText.setVisibility(View.VISIBLE);
                            h_old.iv_sticker_download.setVisibility(View.GONE);
                        }
                    }, thumbCategories.get(pos).get(0).getCat_name()).execute();
                }


            }
        });

    }

    @Override
    @NonNull
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sticker_recyler, viewGroup, false);
        return new Holder(v);
    }

    /**
     * Views of one category row; downloadText is the TextView found by the id iv_download.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private TextView tv_sticker_header;
        ImageView iv_sticker_download;
        TextView downloadText;
        Button doneButton;

        public Holder(@NonNull View itemView) {
            super(itemView);
            downloadText = itemView.findViewById(R.id.iv_download);
            iv_sticker_download = itemView.findViewById(R.id.iv_sticker_download);
            recyclerView = itemView.findViewById(R.id.item_sticker_recyler);
            tv_sticker_header = itemView.findViewById(R.id.tv_sticker_header);
            doneButton = itemView.findViewById(R.id.iv_sticker_done);
        }
    }

    /**
     * Builds the presigned URL off the main thread and passes it to the callback on the main
     * thread, where the callback changes views; path is the category name.
     */
    class GenerateURL extends AsyncTask<Void, Void, Void> {

        URL url;
        OnURLGenerated callback;
        String path;

        public GenerateURL(OnURLGenerated callback, String path) {
            this.callback = callback;
            this.path = path;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Calendar mil = Calendar.getInstance();
            mil.add(Calendar.DAY_OF_WEEK, 7);
            // Key is bg/<name with spaces as underscores>.zip, the same form as the local zip
            // name; adding 7 to DAY_OF_WEEK sets the expiry seven days ahead.
            url = util.getS3Client(context).generatePresignedUrl("example-bucket", "bg/" + path.replace(" ", "_") + ".zip", mil.getTime());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (callback != null)
                callback.onGenerateURL(url);
        }
    }


}
