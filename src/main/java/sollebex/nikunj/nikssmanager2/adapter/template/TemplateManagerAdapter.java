package sollebex.nikunj.nikssmanager2.adapter.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import sollebex.nikunj.nikads.view.Loge.EventFIrebaseLog;
import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.handling.Base_am_reward;
import sollebex.nikunj.nikads.view.i.DialogClicker;
import sollebex.nikunj.nikads.view.i.InterstialListner;
import sollebex.nikunj.nikads.view.i.RewardListner;
import sollebex.nikunj.nikads.view.util.TinyDB;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.Util;
import sollebex.nikunj.nikssmanager2.dialog.UnLockDialog;
import sollebex.nikunj.nikssmanager2.model.BaseTemplateModel;
import sollebex.nikunj.nikssmanager2.model.BaseTemplateModel_Table;
import sollebex.nikunj.nikssmanager2.model.DownloadedTemplateModel;
import sollebex.nikunj.nikssmanager2.model.DownloadedTemplateModel_Table;
import sollebex.nikunj.nikssmanager2.remote.OnURLGenerated;
import sollebex.nikunj.nikssmanager2.view.DownloadButtonProgress;

/**
 * Works in one of two modes, picked by the constructor: catalogue mode counts templates, and
 * downloaded mode counts downloadedTemplates. Binding reads templates in both modes, so downloaded
 * mode relies on its constructor building exactly one template per downloaded record, in the same
 * order.
 */
public class TemplateManagerAdapter extends RecyclerView.Adapter<TemplateManagerAdapter.Holder> {
    public static String TAG = "TemplateManagerAdapter";
    Context context;
    List<BaseTemplateModel> templates;
    EventFIrebaseLog firebaseLog;
    /**
     * Cache of every DownloadedTemplateModel row, read by getdownloadItem on each bind and click.
     * It goes stale when rows change until updateDownload reloads it.
     */
    List<DownloadedTemplateModel> downloadedTemplates;
    /**
     * Decides only which list getItemCount measures; binding always indexes into templates.
     */
    boolean showDownloaded = false;
    /**
     * Each ad callback that closes or fails replaces this field with a new instance, so the next
     * show uses a fresh ad object rather than the one just consumed.
     */
    Base_am_reward rewardAd;
    Base_am_interstial_new interstitialAd;
    Util util;
    /**
     * Set by the most recent unlock tap. The download listener calls showusenow on it when a zip
     * finishes, so it refers to whichever dialog was opened last.
     */
    UnLockDialog unlockDialog;
    /**
     * Decides whether a finished zip download opens the dialog's "use now" step. Each click and
     * each yesClicked set it to true; a reward ad closed without completing sets it to false, and
     * completed() then only resets it to true instead of showing the step.
     */
    boolean unlockPending = true;
    /**
     * Templates whose demo preview link this adapter has signed. A link stored earlier expires
     * seven days after it was made, so each template gets a new one on its first bind here.
     */
    Set<BaseTemplateModel> signedTemplates = new HashSet<>();

    /**
     * Catalogue mode: the caller's list is kept as it is, so add() inserts into that same list.
     * The downloaded-record query runs synchronously on the calling thread.
     */
    public TemplateManagerAdapter(Context context, List<BaseTemplateModel> templatesonline) {
        this.context = context;
        this.templates = templatesonline;
        util = new Util();
        showDownloaded = false;
        rewardAd = new Base_am_reward(context);
        firebaseLog = new EventFIrebaseLog(this.context);
        interstitialAd = new Base_am_interstial_new(this.context);
        downloadedTemplates = SQLite.select().from(DownloadedTemplateModel.class).queryList();
    }

    /**
     * Inserts at index getItemCount(), which in catalogue mode is the end of templates, and
     * notifies that position. For example, with 3 items the new one goes to index 3, position 3 is
     * notified and 4 is returned.
     */
    public int add(BaseTemplateModel item) {
        Log.e("base adapter", "add: " + getItemCount());
        templates.add(getItemCount(), item);
        notifyItemInserted(getItemCount() - 1);
        return getItemCount();
    }

    /**
     * Builds a presigned link for one file name on a background thread and delivers it to the
     * callback on the main thread in onPostExecute. Both downloads on a tap go through this task,
     * so signing never blocks the UI there.
     */
    class GenerateURL extends AsyncTask<Void, Void, Void> {
        String fileName;
        URL generatedUrl;
        OnURLGenerated callback;

        public GenerateURL(OnURLGenerated callback, String fileName) {
            this.callback = callback;
            this.fileName = fileName;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The expiry is seven days from now, because adding 7 to DAY_OF_WEEK moves the date
            // forward by seven days. The object key is "template/" plus the name, so a name
            // "a.zip" is signed as "template/a.zip".
            Date expiration = null;
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_WEEK, 7);
            expiration = calendar.getTime();
            generatedUrl = util.getS3Client(context).generatePresignedUrl("aani-collage", "template/" + fileName, expiration);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A null callback is allowed; the link is then computed and dropped.
            if (callback != null) {
                callback.onGenerateURL(generatedUrl);
            }
        }
    }


    @Override
    public int getItemCount() {
        if (showDownloaded) {
            return downloadedTemplates.size();
        } else return templates.size();
    }

    /**
     * Returns the first record whose zip name equals the template's, but only when both the zip
     * file and the demo file exist on disk. For example, a record saved after only the zip
     * finished has an empty demo path, new File("") does not exist, and the result is null until
     * the demo completes. When the zip file is missing, the rows for the template's demo name are
     * deleted asynchronously and null is returned. Because this method can delete rows, each call
     * during binding and clicking may change the table.
     */
    public DownloadedTemplateModel getdownloadItem(BaseTemplateModel basemodel) {
        if (downloadedTemplates == null) {
            return null;
        }
        for (DownloadedTemplateModel downloadedTemplateModel : this.downloadedTemplates) {
            if (basemodel.getZipUrl().equals(downloadedTemplateModel.getZipUrl())) {
                if (new File(downloadedTemplateModel.getZipUrl_path()).exists()) {
                    if (new File(downloadedTemplateModel.getDemoUrl_path()).exists()) {
                        return downloadedTemplateModel;
                    } else {
                        return null;
                    }
                } else {
                    // The delete is asynchronous and leaves the cache untouched, so the stale
                    // record stays in downloadedTemplates until updateDownload runs again.
                    SQLite.delete(DownloadedTemplateModel.class)
                            .where(DownloadedTemplateModel_Table.demoUrl.is(basemodel.getDemoUrl())).async().execute();
                }
                // Only the first record with a matching zip name is checked; later duplicates are
                // never examined.
                break;
            }
        }
        return null;
    }

    /**
     * Caches the card's views so each bind can change icons, labels and progress without looking
     * them up again.
     */
    public class Holder extends RecyclerView.ViewHolder {
        CardView layCard;
        private ImageView ivTemplateItem;
        DownloadButtonProgress iv_download;
        ImageView crownIcon;
        TextView freeText;
        LinearLayout tryLayout;
        ProgressBar progressBar;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ivTemplateItem = itemView.findViewById(R.id.iv_template_item);
            iv_download = itemView.findViewById(R.id.iv_download);
            layCard = itemView.findViewById(R.id.lay_card);
            ivTemplateItem = itemView.findViewById(R.id.iv_template_item);
            iv_download = itemView.findViewById(R.id.iv_download);
            layCard = itemView.findViewById(R.id.lay_card);
            freeText = itemView.findViewById(R.id.txtFree);
            crownIcon = itemView.findViewById(R.id.ivCrown);
            tryLayout = itemView.findViewById(R.id.linearTry);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Reloads the cache from the table without notifying the adapter, so rows already on screen
     * keep their look until they are bound again.
     */
    public void updateDownload() {
        this.downloadedTemplates = SQLite.select().from(DownloadedTemplateModel.class).queryList();
    }

    /**
     * Draws the card in one of two states, not downloaded or downloaded, and builds a fresh
     * download listener tied to this holder and template. It then either reattaches a running
     * download to that listener or marks the button as idle or finished, and sets the click
     * handler that drives ads, unlocking and downloads.
     */
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Always indexes into templates, even in downloaded mode, where the downloaded-mode
        // constructor built templates to line up with downloadedTemplates.
        final BaseTemplateModel template = this.templates.get(position);
        // A template counts as not downloaded unless getdownloadItem finds a record with both
        // files on disk and a non-null demo path. Each call here can also trigger the row deletion
        // inside getdownloadItem.
        if ((getdownloadItem(template) == null) || (getdownloadItem(template).getDemoUrl_path() == null)) {
            //not downloaded
            holder.iv_download.setVisibility(View.VISIBLE);
            holder.tryLayout.setBackgroundResource(R.drawable.button_bgfree);
            holder.freeText.setText("FREE");
            holder.freeText.setTextSize(12);
            holder.freeText.setTextColor(Color.BLACK);
            // A locked template shows the crown and a play icon beside "FREE" unless the
            // "purchased" flag is set. Holders are recycled, so every branch sets or clears the
            // icon explicitly rather than relying on the layout default.
            if (template.getLock() == 1) {
                if (new TinyDB(this.context).getBoolean("purchased")) {
                    holder.crownIcon.setVisibility(View.GONE);
                    holder.freeText.setCompoundDrawables(null, null, null, null);
                } else {
                    holder.crownIcon.setVisibility(View.VISIBLE);
                    Drawable img = ContextCompat.getDrawable(context, R.drawable.ic_play_button);

                    holder.freeText.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                }
            } else {
                holder.crownIcon.setVisibility(View.GONE);
                holder.freeText.setCompoundDrawables(null, null, null, null);
            }

            // Presigns the demo preview on the template's first bind in this adapter, and saves it
            // on the template so later binds reuse it. Unlike GenerateURL, this call runs on the
            // main thread.
            if (signedTemplates.add(template)) {
                Date expiration = null;
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_WEEK, 7);
                expiration = calendar.getTime();
                URL demoURL = util.getS3Client(context).generatePresignedUrl("aani-collage", "template/" + template.getDemoUrl(), expiration);
                template.setDemoUrl_url(demoURL.toString());
                template.save();
            }

            // The remote preview is loaded only when a non-empty link exists; otherwise the image
            // view is not touched by this branch.
            if (template != null && template.getDemoUrl_url() != null && !TextUtils.isEmpty(template.getDemoUrl_url())) {
                Picasso.get().load(template.getDemoUrl_url()).placeholder(R.drawable.progress_animation).into(holder.ivTemplateItem);
            }
        } else {
            //downloaded
            holder.iv_download.setFinish();
            holder.iv_download.setVisibility(View.GONE);
            holder.freeText.setText("USE");
            holder.freeText.setTextSize(10);
            holder.progressBar.setVisibility(View.GONE);
            holder.tryLayout.setBackgroundResource(R.drawable.button_bguse);
            holder.freeText.setTextColor(Color.WHITE);
            holder.freeText.setCompoundDrawables(null, null, null, null);
            // A showReward value other than 0 means an ad has already unlocked the template, so
            // the crown is hidden whatever the lock says. With 0, only a locked template shown to
            // a non-purchaser gets the crown.
            if (getdownloadItem(template).getShowReward() == 0) {
                if (template.getLock() == 1) {
                    if (new TinyDB(this.context).getBoolean("purchased")) {
                        holder.crownIcon.setVisibility(View.GONE);
                    } else {
                        holder.crownIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.crownIcon.setVisibility(View.GONE);
                }
            } else {
                holder.crownIcon.setVisibility(View.GONE);
            }
            Picasso.get().load(new File(getdownloadItem(template).getDemoUrl_path())).placeholder(R.drawable.progress_animation).into(holder.ivTemplateItem);
        }

        // The tag marks which template this holder currently shows. Every listener callback
        // compares it with the template it captured, so a holder recycled for another row ignores
        // updates from an older download.
        holder.itemView.setTag(template);
        // Built once per bind, and shared by the zip task and the demo task started from this
        // bind. It captures this holder and template, which is why the tag checks below are
        // needed.
        final FileDownloadSampleListener listener = new FileDownloadSampleListener() {
            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);
                Log.e(TAG, "warn: " + task.getErrorCause());
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);
                Log.e(TAG, "pending: ");
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                // Only the zip task drives the on-card progress, found by comparing the task tag
                // by reference with the zip name that was passed to setTag. The holder must also
                // still show this template.
                if (task.getTag() == template.getZipUrl() && holder.itemView.getTag() == template) {
                    // A total of -1 is treated as an unknown length, so the button spins instead
                    // of showing a fraction.
                    if (totalBytes == -1) {
                        holder.iv_download.setIndeterminate();
                        holder.iv_download.setIndeterminate();
                    } else {
                        holder.iv_download.setDeterminate();
                        holder.iv_download.setMaxProgress(totalBytes);
                        holder.iv_download.setCurrentProgress(soFarBytes);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.freeText.setTextColor(Color.WHITE);
                        holder.tryLayout.setBackgroundResource(R.drawable.button_bguse);
                        holder.freeText.setTextSize(10);
                        // The multiply is done in long, because soFarBytes * 100 overflows int
                        // once soFarBytes passes about 21 MB. For example, 512 of 2048 bytes gives
                        // 51200 / 2048 = 25, shown as "25%".
                        holder.freeText.setText((long) soFarBytes * 100 / totalBytes + "%");
                        holder.freeText.setCompoundDrawables(null, null, null, null);
                    }
                }
                Log.e(TAG, "progress: ");
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                // Pulls the id of a competing task out of the downloader's "another running task"
                // message, so that task can be paused below.
                Log.e(TAG, e + "\nerror: " + Util.substringBetween(e.getMessage(), "There is an another running task(", ") with the same downloading path"));

                try {
                    // When the message names a competing task, that task is paused by its parsed
                    // id. A parse failure, or any other exception here, is swallowed, and the
                    // button is still reset to idle.
                    if (Util.substringBetween(e.getMessage(), "There is an another running task(", ") with the same downloading path") != null) {
                        FileDownloader.getImpl().pause(Integer.parseInt(Util.substringBetween(e.getMessage(), "There is an another running task(", ") with the same downloading path")));
                    }
                } catch (Exception e1) {
                }
                // The button goes back to idle only if this holder still shows the template, so a
                // recycled card keeps its own state.
                if (holder.itemView.getTag() == template) {
                    holder.iv_download.setIdle();
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
                // Runs for any paused task, whether zip or demo, and shows the same retry message.
                Toast.makeText(context, "Please Retry", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "paused: ");
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                Log.e(TAG, "connected: " + task.getId());
                // Stores the zip task's id on the in-memory template only, so a later bind of the
                // same template can move this download's callbacks to that bind's listener.
                if (task.getTag() == template.getZipUrl()) {
                    if (holder.itemView.getTag() == template) {
                        holder.iv_download.setDeterminate();
                    }
                    template.setDownload_id(task.getId());
                }
            }

            // Both tasks land here. Only the zip task switches the card to "USE" and may open the
            // dialog's "use now" step; both tasks then record their file path in the table.
            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);
                if (task.getTag() == template.getZipUrl()) {
                    if (holder.itemView.getTag() == template) {
                    holder.iv_download.setFinish();
                    holder.iv_download.setVisibility(View.GONE);

                    holder.iv_download.setFinish();
                    holder.iv_download.setVisibility(View.GONE);
                    holder.freeText.setText("USE");
                    holder.freeText.setTextSize(10);
                    holder.crownIcon.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.tryLayout.setBackgroundResource(R.drawable.button_bguse);
                    holder.freeText.setTextColor(Color.WHITE);
                    holder.freeText.setCompoundDrawables(null, null, null, null);
                    }
                    // The dialog's "use now" step appears only if a dialog was opened and no
                    // reward ad closed without completing since the last tap. Otherwise the flag
                    // is only restored to true, so the next download behaves normally.
                    if (unlockDialog != null && unlockPending)
                        unlockDialog.showusenow();
                    else
                        unlockPending = true;

                }
                Log.e(TAG, "completed: " + task.getTag() + " : " + task.getPath());
                // Both rows are looked up by demo name. The catalogue row supplies the showReward
                // value copied into the download record below.
                DownloadedTemplateModel downloadedTemplateModel = SQLite.select().from(DownloadedTemplateModel.class).where(DownloadedTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).querySingle();
                BaseTemplateModel basetemplate = SQLite.select().from(BaseTemplateModel.class).where(BaseTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).querySingle();

                // When a record exists, only the path of the file that finished is filled in. When
                // none exists, a new record is made with this path and an empty string for the
                // other file, which the second completion later fills.
                if (downloadedTemplateModel != null) {
                    if (task.getTag().equals(template.getDemoUrl())) {
                        downloadedTemplateModel.setDemoUrl_path(task.getPath());
                        downloadedTemplateModel.save();
                    } else if (task.getTag().equals(template.getZipUrl())) {
                        downloadedTemplateModel.setZipUrl_path(task.getPath());
                        downloadedTemplateModel.save();
                    }
                    // Copies showReward from the catalogue row on every completion, so an unlock
                    // granted earlier carries over to the download record.
                    SQLite.update(DownloadedTemplateModel.class).set(DownloadedTemplateModel_Table.showReward.eq(basetemplate.getShowReward())).where(DownloadedTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).execute();

                } else {
                    if (task.getTag().equals(template.getDemoUrl())) {
                        // The finished demo's path goes in the slot that the zip branch below
                        // leaves empty, and the other path stays "" until the zip completes.
                        DownloadedTemplateModel item = new DownloadedTemplateModel(template.getDemoUrl(), template.getZipUrl(), task.getPath(), "", template.getName(), template.getLock());
                        item.setShowReward(basetemplate.getShowReward());
                        item.save();
                    } else if (task.getTag().equals(template.getZipUrl())) {
                        DownloadedTemplateModel item = new DownloadedTemplateModel(template.getDemoUrl(), template.getZipUrl(), "", task.getPath(), template.getName(), template.getLock());
                        item.setShowReward(basetemplate.getShowReward());
                        item.save();
                    }


                }
                // The cache is reloaded after the zip or the demo finishes.
                if (task.getTag() == template.getZipUrl() || task.getTag().equals(template.getDemoUrl())) {
                    updateDownload();
                }
                // Nothing below touches the table, so when the holder now shows another template
                // the crown update is skipped.
                if (holder.itemView.getTag() != template) {
                    return;
                }

                // Recomputes the crown with the same rules as the downloaded state in binding, now
                // that the cache has been reloaded.
                if (getdownloadItem(template) != null) {
                    if (getdownloadItem(template).getShowReward() == 0) {
                        if (template.getLock() == 1) {
                            if (new TinyDB(TemplateManagerAdapter.this.context).getBoolean("purchased")) {
                                holder.crownIcon.setVisibility(View.GONE);
                            } else {
                                holder.crownIcon.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.crownIcon.setVisibility(View.GONE);
                        }
                    } else {
                        holder.crownIcon.setVisibility(View.GONE);
                    }
                } else {
                    holder.crownIcon.setVisibility(View.GONE);
                }

            }
        };
        // A download id of 0, or a finished download, is treated as no running task; connected()
        // stores the id once a task connects. Otherwise the running task's callbacks are moved to
        // this bind's listener, so progress reaches the holder that now shows this template.
        if (template.getDownload_id() == 0 || getdownloadItem(template) != null) {
            if (getdownloadItem(template) != null) {
                holder.iv_download.setFinish();
            } else {
                holder.iv_download.setIdle();
            }
        } else {
            holder.iv_download.setDeterminate();
            FileDownloader.getImpl().replaceListener(template.getDownload_id(), listener);
        }

        // This runs after both state branches, so a purchase hides the crown whatever those
        // branches set.
        final TinyDB tinyDB = new TinyDB(context);
        if (tinyDB.getBoolean("purchased")) {
            holder.crownIcon.setVisibility(View.GONE);
        }
        // Which path runs depends on the download button's state number at tap time. State 4 leads
        // to an ad and then returning the zip path. State 1 leads to the unlock dialog or straight
        // to the downloads. Other states do nothing.
        holder.layCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on each tap so a cancelled reward from an earlier tap does not stop this
                // tap's "use now" step.
                unlockPending = true;
                Log.e(TAG, "onClick: " + holder.iv_download.getCurrState());
                // In this branch, a record that has not yet unlocked through ads and belongs to a
                // locked, unpurchased template needs a reward ad. Every other case, including a
                // missing record, shows an interstitial.
                if (holder.iv_download.getCurrState() == 4) {
                    if (getdownloadItem(template) != null) {
                        if (getdownloadItem(template).getShowReward() == 0) {
                            if (template.getLock() == 1 && !tinyDB.getBoolean("purchased")) {
                                rewardAd.show(new RewardListner() {
                                    @Override
                                    public void onAdopened() {
                                        firebaseLog.setLog("Click_on_" + template.getCategoryName() + "_" + template.getName() + "_rewardAdOpen_IsDownlod");
                                    }

                                    @Override
                                    public void onAdClosed(boolean completed) {
                                        firebaseLog.setLog("Click_on_" + template.getCategoryName() + "_" + template.getName() + "_rewardAdClose_IsDownlod");

                                        // A fresh instance replaces the one just shown, so the
                                        // next tap does not reuse a consumed ad.
                                        rewardAd = new Base_am_reward(context);
                                        Log.e(TAG, "onAdClosed:com " + completed);

                                        // Only a completed reward unlocks the template: showReward
                                        // becomes 1 in the catalogue row, and in the download row
                                        // if one exists. The crown is hidden, and the zip path is
                                        // returned when the download record still has a demo path.
                                        if (completed) {
                                            SQLite.update(BaseTemplateModel.class).set(BaseTemplateModel_Table.showReward.eq(1)).where(BaseTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).execute();
                                            if (SQLite.select().from(DownloadedTemplateModel.class).where(DownloadedTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).querySingle() != null) {
                                                SQLite.update(DownloadedTemplateModel.class).set(DownloadedTemplateModel_Table.showReward.eq(1)).where(DownloadedTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).execute();
                                            }
                                            holder.crownIcon.setVisibility(View.GONE);
                                            if (getdownloadItem(template) != null) {
                                                if (getdownloadItem(template).getDemoUrl_path() != null) {
                                                    BaseTemplateModel tempmode = SQLite.select().from(BaseTemplateModel.class).where(BaseTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).querySingle();
                                                    if (tempmode != null) {
                                                        Intent intent = new Intent();
                                                        // The zip path is sent back under "data" with
                                                        // RESULT_OK, and the Activity finishes. This cast
                                                        // requires the adapter's context to be an Activity.
                                                        intent.putExtra("data", getdownloadItem(template).getZipUrl_path());
                                                        ((Activity) context).setResult(Activity.RESULT_OK, intent);
                                                        ((Activity) context).finish();
                                                    } else {
                                                        Log.e(TAG, "onAdClosed completed: ffffffff");
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // When the reward ad fails, an interstitial stands in. Closing
                                    // that interstitial grants the same unlock as a completed
                                    // reward, while its failure still returns the zip path but
                                    // writes no unlock.
                                    @Override
                                    public void onAdFailed() {
                                        firebaseLog.setLog("Click_on_" + template.getCategoryName() + "_" + template.getName() + "_rewardAdFail_IsDownlod");

                                        rewardAd = new Base_am_reward(context);

                                        interstitialAd.ShowInterstial(new InterstialListner() {
                                            @Override
                                            public void onAdCloseClick() {
                                                interstitialAd = new Base_am_interstial_new(context);
                                                SQLite.update(BaseTemplateModel.class).set(BaseTemplateModel_Table.showReward.eq(1)).where(BaseTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).execute();
                                                if (SQLite.select().from(DownloadedTemplateModel.class).where(DownloadedTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).querySingle() != null) {
                                                    SQLite.update(DownloadedTemplateModel.class).set(DownloadedTemplateModel_Table.showReward.eq(1)).where(DownloadedTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).execute();
                                                }
                                                holder.crownIcon.setVisibility(View.GONE);
                                                if (getdownloadItem(template) != null) {
                                                    if (getdownloadItem(template).getDemoUrl_path() != null) {
                                                        BaseTemplateModel tempmode = SQLite.select().from(BaseTemplateModel.class).where(BaseTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).querySingle();
                                                        if (tempmode != null) {
                                                            Intent intent = new Intent();
                                                            intent.putExtra("data", getdownloadItem(template).getZipUrl_path());
                                                            ((Activity) context).setResult(Activity.RESULT_OK, intent);
                                                            ((Activity) context).finish();
                                                        } else {
                                                            Log.e(TAG, "onAdClosed completed: ffffffff");
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onAdInstallClick() {

                                            }

                                            // A failed interstitial writes no showReward change,
                                            // but the downloaded template is still returned.
                                            @Override
                                            public void onAdFailedClick() {
                                                interstitialAd = new Base_am_interstial_new(context);
                                                if (getdownloadItem(template) != null) {
                                                    if (getdownloadItem(template).getDemoUrl_path() != null) {
                                                        BaseTemplateModel tempmode = SQLite.select().from(BaseTemplateModel.class).where(BaseTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).querySingle();
                                                        if (tempmode != null) {
                                                            Intent intent = new Intent();
                                                            intent.putExtra("data", getdownloadItem(template).getZipUrl_path());
                                                            ((Activity) context).setResult(Activity.RESULT_OK, intent);
                                                            ((Activity) context).finish();
                                                        } else {
                                                            Log.e(TAG, "onAdClosed completed: ffffffff");
                                                        }
                                                    }
                                                }
                                            }
                                        });

                                    }
                                });
                            } else {
                                // A template that is unlocked or purchased: closing the
                                // interstitial records showReward 1 and returns the zip path. When
                                // there is no record or no zip path, a retry message is shown
                                // instead.
                                interstitialAd.ShowInterstial(new InterstialListner() {

                                    @Override
                                    public void onAdCloseClick() {
                                        firebaseLog.setLog("Click_on_" + template.getCategoryName() + "_" + template.getName() + "_InterAdClose_IsDownlod");

                                        interstitialAd = new Base_am_interstial_new(context);
                                        SQLite.update(BaseTemplateModel.class)
                                                .set(BaseTemplateModel_Table.showReward.eq(1))
                                                .where(BaseTemplateModel_Table.demoUrl.eq(template.getDemoUrl()))
                                                .execute();

                                        if (SQLite.select().from(DownloadedTemplateModel.class).where(DownloadedTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).querySingle() != null) {
                                            SQLite.update(DownloadedTemplateModel.class)
                                                    .set(DownloadedTemplateModel_Table.showReward.eq(1))
                                                    .where(DownloadedTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).execute();
                                        }
                                        holder.crownIcon.setVisibility(View.GONE);

                                        Intent intent = new Intent();
                                        // The record is fetched again after the ad closes, so a
                                        // row deleted in the meantime leads to the retry message
                                        // rather than a result.
                                        if (getdownloadItem(template) != null) {
                                            if (getdownloadItem(template).getZipUrl_path() != null) {
                                                intent.putExtra("data", getdownloadItem(template).getZipUrl_path());
                                                ((Activity) context).setResult(Activity.RESULT_OK, intent);
                                                ((Activity) context).finish();
                                            } else {
                                                Toast.makeText(context, "Please Retry", Toast.LENGTH_SHORT).show();
                                            }
                                        } else
                                            Toast.makeText(context, "Please Retry", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onAdInstallClick() {
                                        firebaseLog.setLog("Click_on_" + template.getCategoryName() + "_" + template.getName() + "_InterAdClick_IsDownlod");
                                    }

                                    @Override
                                    public void onAdFailedClick() {
                                        // An ad failure still lets the user through, when the
                                        // record and its demo path exist, without writing
                                        // showReward.
                                        firebaseLog.setLog("Click_on_" + template.getCategoryName() + "_" + template.getName() + "_InterAdFail_IsDownlod");
                                        interstitialAd = new Base_am_interstial_new(context);
                                        if (getdownloadItem(template) != null) {
                                            if (getdownloadItem(template).getDemoUrl_path() != null) {
                                                BaseTemplateModel tempmode = SQLite.select().from(BaseTemplateModel.class).where(BaseTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).querySingle();
                                                if (tempmode != null) {
                                                    Intent intent = new Intent();
                                                    intent.putExtra("data", getdownloadItem(template).getZipUrl_path());
                                                    ((Activity) context).setResult(Activity.RESULT_OK, intent);
                                                    ((Activity) context).finish();
                                                } else {
                                                    Log.e(TAG, "onAdClosed completed: ffffffff");
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        } else {
                            // The record already has showReward set: the interstitial is shown
                            // only as a gate, and closing it returns the zip path.
                            interstitialAd.ShowInterstial(new InterstialListner() {
                                @Override
                                public void onAdCloseClick() {
                                    firebaseLog.setLog("Click_on_" + template.getCategoryName() + "_" + template.getName() + "_InterAdClose_IsDownlod");

                                    interstitialAd = new Base_am_interstial_new(context);
                                    SQLite.update(BaseTemplateModel.class)
                                            .set(BaseTemplateModel_Table.showReward.eq(1))
                                            .where(BaseTemplateModel_Table.demoUrl.eq(template.getDemoUrl()))
                                            .execute();

                                    if (SQLite.select().from(DownloadedTemplateModel.class).where(DownloadedTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).querySingle() != null) {
                                        SQLite.update(DownloadedTemplateModel.class)
                                                .set(DownloadedTemplateModel_Table.showReward.eq(1))
                                                .where(DownloadedTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).execute();
                                    }
                                    holder.crownIcon.setVisibility(View.GONE);

                                    Intent intent = new Intent();
                                    if (getdownloadItem(template) != null) {
                                        if (getdownloadItem(template).getZipUrl_path() != null) {
                                            intent.putExtra("data", getdownloadItem(template).getZipUrl_path());
                                            ((Activity) context).setResult(Activity.RESULT_OK, intent);
                                            ((Activity) context).finish();
                                        } else {
                                            Toast.makeText(context, "Please Retry", Toast.LENGTH_SHORT).show();
                                        }
                                    } else
                                        Toast.makeText(context, "Please Retry", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onAdInstallClick() {
                                    firebaseLog.setLog("Click_on_" + template.getCategoryName() + "_" + template.getName() + "_InterAdClick_IsDownlod");
                                }

                                @Override
                                public void onAdFailedClick() {
                                    firebaseLog.setLog("Click_on_" + template.getCategoryName() + "_" + template.getName() + "_InterAdFail_IsDownlod");
                                    interstitialAd = new Base_am_interstial_new(context);
                                    if (getdownloadItem(template) != null) {
                                        if (getdownloadItem(template).getDemoUrl_path() != null) {
                                            BaseTemplateModel tempmode = SQLite.select().from(BaseTemplateModel.class).where(BaseTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).querySingle();
                                            if (tempmode != null) {
                                                Intent intent = new Intent();
                                                intent.putExtra("data", getdownloadItem(template).getZipUrl_path());
                                                ((Activity) context).setResult(Activity.RESULT_OK, intent);
                                                ((Activity) context).finish();
                                            } else {
                                                Log.e(TAG, "onAdClosed completed: ffffffff");
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        // No complete download exists yet, and the interstitial is still shown.
                        // After it closes, the record is looked up again, so the retry message
                        // appears unless the files completed during the ad.
                        interstitialAd.ShowInterstial(new InterstialListner() {

                            @Override
                            public void onAdCloseClick() {
                                firebaseLog.setLog("Click_on_" + template.getCategoryName() + "_" + template.getName() + "_InterAdClose_IsDownlod");
                                interstitialAd = new Base_am_interstial_new(context);
                                SQLite.update(BaseTemplateModel.class)
                                        .set(BaseTemplateModel_Table.showReward.eq(1))
                                        .where(BaseTemplateModel_Table.demoUrl.eq(template.getDemoUrl()))
                                        .execute();
                                if (SQLite.select().from(DownloadedTemplateModel.class).where(DownloadedTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).querySingle() != null) {
                                    SQLite.update(DownloadedTemplateModel.class)
                                            .set(DownloadedTemplateModel_Table.showReward.eq(1))
                                            .where(DownloadedTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).execute();
                                }
                                holder.crownIcon.setVisibility(View.GONE);

                                Intent intent = new Intent();
                                if (getdownloadItem(template) != null) {
                                    if (getdownloadItem(template).getZipUrl_path() != null) {
                                        intent.putExtra("data", getdownloadItem(template).getZipUrl_path());
                                        ((Activity) context).setResult(Activity.RESULT_OK, intent);
                                        ((Activity) context).finish();
                                    } else {
                                        Toast.makeText(context, "Please Retry", Toast.LENGTH_SHORT).show();
                                    }
                                } else
                                    Toast.makeText(context, "Please Retry", Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void onAdInstallClick() {
                                firebaseLog.setLog("Click_on_" + template.getCategoryName() + "_" + template.getName() + "_InterAdClick_IsDownlod");
                            }

                            @Override
                            public void onAdFailedClick() {
                                firebaseLog.setLog("Click_on_" + template.getCategoryName() + "_" + template.getName() + "_InterAdFail_IsDownlod");
                                interstitialAd = new Base_am_interstial_new(context);
                                if (getdownloadItem(template) != null) {
                                    if (getdownloadItem(template).getDemoUrl_path() != null) {
                                        BaseTemplateModel tempmode = SQLite.select().from(BaseTemplateModel.class).where(BaseTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).querySingle();
                                        if (tempmode != null) {
                                            Intent intent = new Intent();
                                            intent.putExtra("data", getdownloadItem(template).getZipUrl_path());
                                            ((Activity) context).setResult(Activity.RESULT_OK, intent);
                                            ((Activity) context).finish();
                                        } else {
                                            Log.e(TAG, "onAdClosed completed: ffffffff");
                                        }
                                    }
                                }
                            }
                        });
                    }
                } else if (holder.iv_download.getCurrState() == 1) {

                    // A locked template shown to a non-purchaser goes through the unlock dialog.
                    // Any other template starts both downloads straight away.
                    if (template.getLock() == 1 && !tinyDB.getBoolean("purchased")) {

                        unlockDialog = new UnLockDialog();
                        // The dialog previews the local demo file when a complete record exists,
                        // and otherwise the presigned remote link saved during binding.
                        if ((getdownloadItem(template) != null) && (getdownloadItem(template).getDemoUrl_path() != null)) {
                            unlockDialog.createRateDialog(context, getdownloadItem(template).getDemoUrl_path(), true);
                        } else {
                            unlockDialog.createRateDialog(context, template.getDemoUrl_url(), false);
                        }

                        unlockDialog.setButtonListner(new DialogClicker() {
                            @Override
                            public void yesClicked() {
                                // Accepting starts the reward ad and, without waiting for its
                                // result, starts both downloads. The ad outcome then decides only
                                // the unlock flags and whether the "use now" step appears once the
                                // zip finishes.
                                unlockPending = true;
                                rewardAd.show(new RewardListner() {

                                    @Override
                                    public void onAdopened() {
                                        firebaseLog.setLog("Click_on_" + template.getCategoryName() + "_" + template.getName() + "_rewardAdOpen_Is_UnlockDialog");
                                    }

                                    @Override
                                    public void onAdClosed(boolean completed) {
                                        firebaseLog.setLog("Click_on_" + template.getCategoryName() + "_" + template.getName() + "_rewardAdClose_Is_UnlockDialog");
                                        rewardAd = new Base_am_reward(context);
                                        Log.e(TAG, "onAdClosed:com " + completed);

                                        // With no download record yet, a record with empty paths
                                        // and showReward 1 is saved. completed() later finds it by
                                        // demo name and fills in the paths, so the unlock survives
                                        // the download.
                                        if (completed) {


                                            if (SQLite.select().from(DownloadedTemplateModel.class).where(DownloadedTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).querySingle() != null) {
                                                SQLite.update(DownloadedTemplateModel.class).set(DownloadedTemplateModel_Table.showReward.eq(1)).where(DownloadedTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).execute();
                                            } else {

                                                DownloadedTemplateModel item = new DownloadedTemplateModel(template.getDemoUrl(), template.getZipUrl(), "", "", template.getName(), template.getLock());
                                                item.setShowReward(1);
                                                item.save();
                                            }

                                            holder.crownIcon.setVisibility(View.GONE);
                                            SQLite.update(BaseTemplateModel.class).set(BaseTemplateModel_Table.showReward.eq(1)).where(BaseTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).execute();

                                        } else {
                                            // An ad closed early blocks the "use now" step for the
                                            // download started by this tap, and the dialog is
                                            // asked to offer unlocking again.
                                            unlockPending = false;
                                            unlockDialog.reunlock();
                                        }

                                    }

                                    @Override
                                    public void onAdFailed() {
                                        firebaseLog.setLog("Click_on_" + template.getCategoryName() + "_" + template.getName() + "_rewardAdFail_Is_UnlockDialog");
                                        rewardAd = new Base_am_reward(context);

                                        // An interstitial stands in for a failed reward ad.
                                        // Closing it grants the same unlock as a completed reward,
                                        // and its failure grants nothing.
                                        interstitialAd.ShowInterstial(new InterstialListner() {

                                            @Override
                                            public void onAdCloseClick() {
                                                firebaseLog.setLog("Click_on_" + template.getCategoryName() + "_" + template.getName() + "_InterAdClose_UnlockDialog");
                                                interstitialAd = new Base_am_interstial_new(context);
                                                if (SQLite.select().from(DownloadedTemplateModel.class).where(DownloadedTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).querySingle() != null) {
                                                    SQLite.update(DownloadedTemplateModel.class).set(DownloadedTemplateModel_Table.showReward.eq(1)).where(DownloadedTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).execute();
                                                } else {

                                                    DownloadedTemplateModel item = new DownloadedTemplateModel(template.getDemoUrl(), template.getZipUrl(), "", "", template.getName(), template.getLock());
                                                    item.setShowReward(1);
                                                    item.save();
                                                }

                                                holder.crownIcon.setVisibility(View.GONE);
                                                SQLite.update(BaseTemplateModel.class).set(BaseTemplateModel_Table.showReward.eq(1)).where(BaseTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).execute();
                                            }

                                            @Override
                                            public void onAdInstallClick() {
                                                firebaseLog.setLog("Click_on_" + template.getCategoryName() + "_" + template.getName() + "_InterAdClick_UnlockDialog");
                                            }

                                            @Override
                                            public void onAdFailedClick() {
                                                firebaseLog.setLog("Click_on_" + template.getCategoryName() + "_" + template.getName() + "_InterAdFail_UnlockDialog");
                                                interstitialAd = new Base_am_interstial_new(context);
                                            }
                                        });

                                    }
                                });

                                // The card shows a spinner until the zip task reports progress,
                                // which switches the button to determinate.
                                holder.progressBar.setVisibility(View.VISIBLE);
                                holder.iv_download.setIndeterminate();

                                // Each file is signed and enqueued on its own. The tag is the file
                                // name, which lets the shared listener tell the zip task from the
                                // demo task, and the target is the app's external cache under
                                // "template/" plus that name. start(listener, true) runs the
                                // queued tasks for this listener one after another.
                                new GenerateURL(new OnURLGenerated() {
                                    @Override
                                    public void onGenerateURL(URL url) {
                                        // When the external cache directory is unavailable,
                                        // nothing is enqueued, and the spinner and indeterminate
                                        // button set before the call stay as they are.
                                        if (context.getExternalCacheDir() != null) {
                                            Log.e(TAG, "template/" + template.getZipUrl() + " url: " + url);
                                            int id = FileDownloader.getImpl().create(url.toString())
                                                    .setPath(context.getExternalCacheDir().getAbsolutePath() + "/template/" + template.getZipUrl(), false)
                                                    .setTag(template.getZipUrl())
                                                    .setListener(listener)
                                                    .asInQueueTask()
                                                    .enqueue();

                                            Log.e(TAG, " id " + id);
                                            FileDownloader.getImpl().start(listener, true);
                                        }
                                    }
                                }, template.getZipUrl()).execute();

                                // The demo preview is downloaded like the zip. Its completion
                                // fills the demo path, without which getdownloadItem never treats
                                // the template as downloaded.
                                new GenerateURL(new OnURLGenerated() {
                                    @Override
                                    public void onGenerateURL(URL url) {
                                        if (context.getExternalCacheDir() != null) {
                                            Log.e(TAG, "template/" + template.getDemoUrl() + " url: " + url);
                                            int id = FileDownloader.getImpl().create(url.toString())
                                                    .setPath(context.getExternalCacheDir().getAbsolutePath() + "/template/" + template.getDemoUrl(), false)
                                                    .setTag(template.getDemoUrl())
                                                    .setListener(listener)
                                                    .asInQueueTask()
                                                    .enqueue();

                                            Log.e(TAG, " id " + id);
                                            FileDownloader.getImpl().start(listener, true);
                                        }
                                    }
                                }, template.getDemoUrl()).execute();

                            }

                            @Override
                            public void noClicked() {

                            }

                            @Override
                            public void useClicked() {
                                // Returns the zip path only when getdownloadItem finds a complete
                                // record with a demo path and the catalogue row still exists;
                                // otherwise it only logs.
                                if (getdownloadItem(template) != null) {
                                    if (getdownloadItem(template).getDemoUrl_path() != null) {
                                        BaseTemplateModel tempmode = SQLite.select().from(BaseTemplateModel.class).where(BaseTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).querySingle();
                                        if (tempmode != null) {
                                            Intent intent = new Intent();
                                            intent.putExtra("data", getdownloadItem(template).getZipUrl_path());
                                            ((Activity) context).setResult(Activity.RESULT_OK, intent);
                                            ((Activity) context).finish();
                                        } else {
                                            Log.e(TAG, "onAdClosed completed: ffffffff");
                                        }
                                    }
                                }

                            }
                        }).show();
                    } else {
                        // Templates that are unlocked or purchased skip the dialog and ads, and
                        // start the same two downloads with the same listener.
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.iv_download.setIndeterminate();

                        new GenerateURL(new OnURLGenerated() {
                            @Override
                            public void onGenerateURL(URL url) {
                                if (context.getExternalCacheDir() != null) {
                                    Log.e(TAG, "template/" + template.getZipUrl() + " url: " + url);
                                    int id = FileDownloader.getImpl().create(url.toString())
                                            .setPath(context.getExternalCacheDir().getAbsolutePath() + "/template/" + template.getZipUrl(), false)
                                            .setTag(template.getZipUrl())
                                            .setListener(listener)
                                            .asInQueueTask()
                                            .enqueue();

                                    Log.e(TAG, " id " + id);
                                    FileDownloader.getImpl().start(listener, true);
                                }
                            }
                        }, template.getZipUrl()).execute();

                        new GenerateURL(new OnURLGenerated() {
                            @Override
                            public void onGenerateURL(URL url) {
                                if (context.getExternalCacheDir() != null) {
                                    Log.e(TAG, "template/" + template.getDemoUrl() + " url: " + url);
                                    int id = FileDownloader.getImpl().create(url.toString())
                                            .setPath(context.getExternalCacheDir().getAbsolutePath() + "/template/" + template.getDemoUrl(), false)
                                            .setTag(template.getDemoUrl())
                                            .setListener(listener)
                                            .asInQueueTask()
                                            .enqueue();

                                    Log.e(TAG, " id " + id);
                                    FileDownloader.getImpl().start(listener, true);
                                }
                            }
                        }, template.getDemoUrl()).execute();
                    }

                }
            }

        });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each card is inflated without attaching it to the parent; the RecyclerView attaches it
        // itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_templatesupgrade, parent, false);
        return new Holder(inflate);
    }

    /**
     * Constructor for the downloaded list. The list is used as given and getItemCount follows its
     * size. Each record is bound through its catalogue row, or, when the catalogue no longer lists
     * it, through a template carrying the record's names and lock.
     */
    public TemplateManagerAdapter(List<DownloadedTemplateModel> downloadedTemplate, Context context) {
        // Downloaded mode: the item count follows the given list, which is not re-queried here.
        this.showDownloaded = true;
        this.context = context;
        util = new Util();
        rewardAd = new Base_am_reward(context);
        firebaseLog = new EventFIrebaseLog(this.context);
        interstitialAd = new Base_am_interstial_new(this.context);
        this.downloadedTemplates = downloadedTemplate;
        templates = new ArrayList<>();
        for (DownloadedTemplateModel downloaded : downloadedTemplate) {
            // The catalogue row is found by zip name, the same key getdownloadItem uses to match
            // records.
            BaseTemplateModel template = SQLite.select().from(BaseTemplateModel.class).where(BaseTemplateModel_Table.zipUrl.eq(downloaded.getZipUrl())).querySingle();
            if (template == null) {
                template = new BaseTemplateModel();
                template.setDemoUrl(downloaded.getDemoUrl());
                template.setZipUrl(downloaded.getZipUrl());
                template.setName(downloaded.getName());
                template.setLock(downloaded.getLock());
            }
            templates.add(template);
        }
    }
}
