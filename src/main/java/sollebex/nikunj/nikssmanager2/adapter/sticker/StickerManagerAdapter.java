/*
 * Shows a vertical list of sticker categories, each row holding a horizontal
 * SubStickerManagerAdapter of that category's images, in one of two modes: remote thumbnail
 * categories or already saved offline categories. In thumbnail mode a row whose category name is
 * in the savedCategories snapshot from SQLite shows its local stickers and a done button. Any
 * other row shows a download icon. For locked items without the "purchased" flag, an unlock dialog
 * and rewarded ad come first. Tapping the icon gets a presigned S3 URL on a background task,
 * downloads the zip with FileDownloader, unzips it, saves one BaseStickerModel per extracted file
 * and refreshes the snapshot and the activity's offline tab. The done button returns the category
 * name to the calling Activity, so context must be an Activity, and a StickerManagerActivity once
 * a download completes.
 */
package sollebex.nikunj.nikssmanager2.adapter.sticker;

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
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel_Table;
import sollebex.nikunj.nikssmanager2.model.ThumbStickerModel;
import sollebex.nikunj.nikssmanager2.remote.OnURLGenerated;
import sollebex.nikunj.nikssmanager2.ui.sticker.StickerManagerActivity;

/**
 * The adapter is declared with the generic ViewHolder type, but onCreateViewHolder always returns
 * Holder, which is why onBindViewHolder can cast without a check.
 */
public class StickerManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "StickerManagerAdapter";

    /**
     * Set only by the chosen constructor; it decides which of the two lists backs the rows, and
     * the other list stays null.
     */
    boolean showingThumbs = true;
    /**
     * Each inner list is one category, and its element 0 supplies the name, lock flag, URL and
     * event name for the whole row, so an inner list must not be empty.
     */
    List<List<ThumbStickerModel>> thumbCategories;
    List<List<BaseStickerModel>> offlineStickers;
    /**
     * Holds the most recently shown unlock dialog so the download completion callback can dismiss
     * it.
     */
    UnLockDialog unlockDialog;
    List<BaseStickerModel> savedCategories ;
    Context context;
    Util util;
    /**
     * Replaced by a fresh instance each time a rewarded ad closes, so the next unlock shows a
     * newly created ad object.
     */
    Base_am_reward base_am_reward;

    EventFIrebaseLog eventLog;

    /**
     * Offline mode: every row is a saved category, so thumbCategories stays null.
     */
    public StickerManagerAdapter(List<List<BaseStickerModel>> offlineStickers, Context context) {
        this.offlineStickers = offlineStickers;
        base_am_reward = new Base_am_reward(context);
        this.showingThumbs = false;
        eventLog = new EventFIrebaseLog(context);
        util = new Util();
        this.context = context;
        // This is a snapshot of distinct saved category names, taken at construction and again
        // when a download in this adapter finishes. contains() and getOfflineSticker() read it.
        savedCategories = SQLite.select(BaseStickerModel_Table.cat_name.distinct()).from(BaseStickerModel.class).queryList();
    }

    /**
     * Thumbnail mode: rows come from remote category lists and offlineStickers stays null.
     */
    public StickerManagerAdapter(Context context, List<List<ThumbStickerModel>> thumbCategories) {
        this.thumbCategories = thumbCategories;
        this.showingThumbs = true;
        util = new Util();
        this.context = context;
        eventLog = new EventFIrebaseLog(context);
        savedCategories = SQLite.select(BaseStickerModel_Table.cat_name.distinct()).from(BaseStickerModel.class).queryList();
        base_am_reward = new Base_am_reward(context);

    }

    /**
     * Compares only the first sticker's category name against each saved name, e.g. a row named
     * "Love Pack" is saved when the snapshot holds a row with cat_name "Love Pack"; an empty
     * snapshot gives false.
     */
    private boolean contains(List<ThumbStickerModel> s)
    {
        for (BaseStickerModel b : savedCategories
             ) {
            if(s.get(0).getCat_name().equals(b.getCat_name()))
                return true;
        }
        return false;
    }
    /**
     * Finds the saved stickers for a row by querying every stored BaseStickerModel with the row's
     * cat_name once a snapshot match is found. The snapshot is distinct, so the query runs at most
     * once, and an unsaved category yields an empty list.
     */
    private List<BaseStickerModel> getOfflineSticker(List<ThumbStickerModel> s)
    {
        List<BaseStickerModel> result =new ArrayList<>();
        for (BaseStickerModel b : savedCategories
        ) {
            if(s.get(0).getCat_name().equals(b.getCat_name()))
                result =  SQLite.select().from(BaseStickerModel.class).where(BaseStickerModel_Table.cat_name.eq(s.get(0).getCat_name())).queryList();
        }
        return result;
    }
    /**
     * One row per category in whichever list the constructor chose.
     */
    @Override
    public int getItemCount() {
        if (showingThumbs)
            return thumbCategories.size();
        else
            return offlineStickers.size();
    }



    /**
     * Binds one category row; the click and download listeners created here capture this holder
     * and position for later asynchronous callbacks.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final Holder holder = (Holder)viewHolder;
        if (showingThumbs) {

            holder.tv_sticker_header.setText(thumbCategories.get(position).get(0).getCat_name());
            // The tag stores the category list itself, and the download callbacks compare it by
            // reference to check that the holder has not been rebound to another category before
            // they touch its views.
            holder.itemView.setTag(thumbCategories.get(position));
            LinearLayoutManager lm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.recyclerView.setLayoutManager(lm);
            // Saved categories show local files and the done button; others show remote thumbnails
            // and the download icon.
            if(contains(thumbCategories.get(position))){
                holder.progressText.setVisibility(View.GONE);
                holder.iv_sticker_download.setVisibility(View.GONE);
                holder.doneButton.setVisibility(View.VISIBLE);
                holder.recyclerView.setAdapter(new SubStickerManagerAdapter(getOfflineSticker(thumbCategories.get(position)),context));
            }
            else {
            holder.progressText.setVisibility(View.GONE);
            holder.iv_sticker_download.setVisibility(View.VISIBLE);
            holder.doneButton.setVisibility(View.GONE);
            holder.recyclerView.setAdapter(new SubStickerManagerAdapter(context, thumbCategories.get(position)));
        }


        }
        else {

            holder.doneButton.setVisibility(View.VISIBLE);
            holder.progressText.setVisibility(View.GONE);
            holder.iv_sticker_download.setVisibility(View.GONE);
            holder.tv_sticker_header.setText(offlineStickers.get(position).get(0).getCat_name());
            LinearLayoutManager lm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.recyclerView.setLayoutManager(lm);
            holder.recyclerView.setAdapter(new SubStickerManagerAdapter(offlineStickers.get(position), context));

        }

        // Returns the row's category name as the "data" extra with RESULT_OK and closes the
        // screen, which requires context to be an Activity.
        holder.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                if(showingThumbs)
                {
                    i.putExtra("data",thumbCategories.get(position).get(0).getCat_name());
                }
                else {
                    i.putExtra("data",offlineStickers.get(position).get(0).getCat_name());
                }
                ((Activity)context).setResult(Activity.RESULT_OK,i);
                ((Activity)context).finish();

            }
        });
        // A new listener is created on every bind and writes progress to the holder it was bound
        // with, while that holder still shows this category.
        FileDownloadSampleListener listener = new FileDownloadSampleListener() {

            // Multiplying before dividing keeps integer precision, e.g. so=512, total=2048 gives
            // 51200/2048 = 25. The product is taken as a long, so large files do not overflow.
            private int getpercent(int total, int so) {
                // Multiplying before dividing keeps integer precision, e.g. 512 bytes of 2048
                // gives 51200 / 2048 = 25.
                return (int) ((long) so * 100 / total);

            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);
                Log.e("StickerManagerAdapter", "pending: ");

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                Log.e("StickerManagerAdapter", "progress: ");

                // A total of -1 is skipped so no negative percentage is shown, and the tag check
                // keeps a recycled holder from showing another category's progress.
                if (totalBytes != -1 && holder.itemView.getTag() == thumbCategories.get(position)) {
                    Log.e("StickerManagerAdapter", "progress: " + getpercent(totalBytes, soFarBytes) + " : " + totalBytes + " : " + soFarBytes);
                    holder.progressText.setText(getpercent(totalBytes, soFarBytes) + "%");
                }

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
                Log.e("StickerManagerAdapter", "paused: ");

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);
                Log.e(TAG, "completed: " + task.getTag() + " : " + task.getPath());
               // The task tag is the category name, used both as the extraction folder name and as
               // the cat_name of the saved rows.
               adddData(task.getTag().toString(), task.getPath());
                // Refreshing the snapshot lets later binds, through contains(), treat this
                // category as saved.
                savedCategories = SQLite.select(BaseStickerModel_Table.cat_name.distinct()).from(BaseStickerModel.class).queryList();
                // Nothing is stored when extraction fails or the archive yields no files; in that
                // case the zip is deleted and the download icon is shown again so the user can
                // retry.
                boolean saved = !SQLite.select().from(BaseStickerModel.class).where(BaseStickerModel_Table.cat_name.eq(task.getTag().toString())).queryList().isEmpty();
                if (saved) {
                    ((StickerManagerActivity)context).refreshOfflineTab();
                } else {
                    new File(task.getPath()).delete();
                }
                // Views are updated only while this holder still shows the downloaded category.
                if (holder.itemView.getTag() == thumbCategories.get(position)) {
                    holder.progressText.setVisibility(View.GONE);
                    holder.iv_sticker_download.setVisibility(saved ? View.GONE : View.VISIBLE);
                    holder.doneButton.setVisibility(saved ? View.VISIBLE : View.GONE);
                }
                if (unlockDialog != null) {
                    unlockDialog.dismiss();
                }

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                Log.e("StickerManagerAdapter", "error: " + e);
                // On failure the row goes back to its download state so the download can be
                // started again.
                if (holder.itemView.getTag() == thumbCategories.get(position)) {
                    holder.progressText.setVisibility(View.GONE);
                    holder.iv_sticker_download.setVisibility(View.VISIBLE);
                    holder.doneButton.setVisibility(View.GONE);
                }

            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                Log.e("StickerManagerAdapter", "connected: ");

            }

            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);
                Log.e("StickerManagerAdapter", "warn: " + task.getErrorCause());

            }
        };
        holder.iv_sticker_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Items with lock 1 go through the unlock dialog unless TinyDB holds "purchased"
                // as true; all others download directly.
                if(thumbCategories.get(position).get(0).getLock()==1&&!new TinyDB(context).getBoolean("purchased")){
                unlockDialog = new UnLockDialog().createRateDialog(context,thumbCategories.get(position).get(0).getUrl(),false)
                        .setButtonListner(new DialogClicker() {
                            @Override
                            public void yesClicked() {
                                // The ad callbacks only log events and renew the ad object; the
                                // URL generation below starts right after show() without waiting
                                // for them.
                                base_am_reward.show(new RewardListner() {
                                    @Override
                                    public void onAdClosed(boolean reward) {
                                        base_am_reward = new Base_am_reward(context);
                                        eventLog.setLog("Click_on_" + thumbCategories.get(position).get(0).getName() + "_rewardAdClose");

                                    }

                                    @Override
                                    public void onAdopened() {
                                        eventLog.setLog("Click_on_" + thumbCategories.get(position).get(0).getName() + "_rewardAdOpen");
                                    }

                                    @Override
                                    public void onAdFailed() {
                                        eventLog.setLog("Click_on_" + thumbCategories.get(position).get(0).getName() + "_rewardAdFail");
                                    }
                                });

                                Calendar cal = Calendar.getInstance();
                                cal.add(Calendar.DAY_OF_WEEK, 7);
                                new GenerateURL(new OnURLGenerated() {
                                    @Override
                                    public void onGenerateURL(URL url) {
                                        // The zip goes to the cache directory under sticker/ with
                                        // spaces turned into underscores, e.g. "Love Pack" becomes
                                        // sticker/Love_Pack.zip; false marks the path as a file
                                        // rather than a directory.
                                        BaseDownloadTask baseDownloadTask=  FileDownloader.getImpl().create(url.toString()).setPath(Util.getCacheDirPath(context) + "/sticker/"+thumbCategories.get(position).get(0).getCat_name().replace(" ","_")+".zip",false);
                                        baseDownloadTask.setTag(thumbCategories.get(position).get(0).getCat_name())
                                                .setListener(listener).asInQueueTask().enqueue();
                                        // start with true runs the tasks queued under this
                                        // listener one after another rather than in parallel.
                                        FileDownloader.getImpl().start(listener, true);
                                        // The row switches to progress mode at 0% until the first
                                        // progress callback updates the text.
                                        holder.progressText.setVisibility(View.VISIBLE);
                                        holder.progressText.setText("0%");
                                        holder.iv_sticker_download.setVisibility(View.GONE);
                                    }
                                }, thumbCategories.get(position).get(0).getCat_name()).execute();

                            }

                            @Override
                            public void useClicked() {

                            }

                            @Override
                            public void noClicked() {

                            }
                        });
                unlockDialog.show();
                }else {
                    // Unlocked or purchased items skip the dialog and start the same download at
                    // once.
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.DAY_OF_WEEK, 7);
                    new GenerateURL(new OnURLGenerated() {
                        @Override
                        public void onGenerateURL(URL url) {
                            BaseDownloadTask baseDownloadTask = FileDownloader.getImpl().create(url.toString()).setPath(Util.getCacheDirPath(context) + "/sticker/"+thumbCategories.get(position).get(0).getCat_name().replace(" ","_")+".zip", false);
                            baseDownloadTask.setTag(thumbCategories.get(position).get(0).getCat_name())
                                    .setListener(listener).asInQueueTask().enqueue();
                            FileDownloader.getImpl().start(listener, true);
                            holder.progressText.setVisibility(View.VISIBLE);
                            holder.progressText.setText("0%");
                            holder.iv_sticker_download.setVisibility(View.GONE);
                        }
                    }, thumbCategories.get(position).get(0).getCat_name()).execute();
                }
            }
        });


    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_sticker_recyler, viewGroup, false);
        return new Holder(v);
    }

    /**
     * Presigns the S3 URL off the main thread; onPostExecute then hands it to the callback on the
     * main thread, where the callback may touch views.
     */
    class GenerateURL extends AsyncTask<Void, Void, Void> {
        URL r;
        String S3_BUCKET = "aani-collage";
        String categoryName;
        OnURLGenerated callback;

        public GenerateURL(OnURLGenerated callback, String categoryName) {
            this.callback = callback;
            this.categoryName = categoryName;
        }

        @Override
        protected Void doInBackground(Void... params) {
            Calendar cal = Calendar.getInstance();
            // presigned URL expires in 7 days
            cal.add(Calendar.DAY_OF_WEEK, 7);
            // The object key follows the same underscore rule as the local zip name, e.g. "Love
            // Pack" maps to sticker/Love_Pack.zip.
            r = util.getS3Client(context).generatePresignedUrl(S3_BUCKET, "sticker/" + categoryName.replace(" ", "_") + ".zip", cal.getTime());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (callback != null)
                callback.onGenerateURL(r);
        }
    }

    /**
     * Unzips a finished download into the external files directory under sticker/<id> and saves
     * one row per top-level entry of that folder, subfolders included, with cat_name id. A
     * ZipException is only printed, so no rows are saved, which completed() detects.
     */
    private void adddData(String id, String path) {
        File unzip = new File(path);
        if (unzip.exists()) {

            ZipFile zipFile = null;
            try {
                zipFile = new ZipFile(unzip);
                zipFile.extractAll(context.getExternalFilesDir(null).getAbsolutePath() + "/sticker/" + id);
                File unzipFolder = new File(context.getExternalFilesDir(null).getAbsolutePath() + "/sticker/" + id);
                if (unzipFolder.exists()){
                    for (File s : unzipFolder.listFiles()
                    ) {
                        new BaseStickerModel(s.getName(), id, 1, s.getAbsolutePath()).save();

                    }
                }
            } catch (ZipException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Caches the row's views once per inflated layout so binds reuse them.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private TextView tv_sticker_header;
        TextView progressText;
        ImageView iv_sticker_download;
        Button doneButton;
        public Holder(@NonNull View itemView) {
            super(itemView);
            progressText =itemView.findViewById(R.id.iv_download);
            iv_sticker_download =itemView.findViewById(R.id.iv_sticker_download);
            recyclerView = itemView.findViewById(R.id.item_sticker_recyler);
            tv_sticker_header = itemView.findViewById(R.id.tv_sticker_header);
            doneButton = itemView.findViewById(R.id.iv_sticker_done);

        }
    }


}
