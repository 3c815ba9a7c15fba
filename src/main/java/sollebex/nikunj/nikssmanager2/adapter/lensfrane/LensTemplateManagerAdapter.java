/*
 * Shows lens-frame templates in a RecyclerView as cards with a preview image and a button that
 * reads FREE, a download percentage or USE. The list is either catalogue templates or saved
 * download records, depending on the constructor used. Each row's state comes from the shared
 * `downloads` list through getdownloadItem, which matches a template by zip URL and checks both
 * files on disk. Tapping an idle card signs URLs with GenerateURL and downloads the zip and demo
 * image, after an unlock dialog and rewarded ad when the template is locked. Tapping a downloaded
 * card returns the zip path to the hosting Activity and finishes it.
 */
package sollebex.nikunj.nikssmanager2.adapter.lensfrane;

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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import sollebex.nikunj.nikads.view.handling.Base_am_reward;
import sollebex.nikunj.nikads.view.i.DialogClicker;
import sollebex.nikunj.nikads.view.i.RewardListner;
import sollebex.nikunj.nikads.view.util.TinyDB;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.Util;
import sollebex.nikunj.nikssmanager2.dialog.UnLockDialog;
import sollebex.nikunj.nikssmanager2.model.BaseLensTemplateModel;
import sollebex.nikunj.nikssmanager2.model.BaseLensTemplateModel_Table;
import sollebex.nikunj.nikssmanager2.model.DownloadedLenseTemplateModel;
import sollebex.nikunj.nikssmanager2.model.DownloadedLenseTemplateModel_Table;
import sollebex.nikunj.nikssmanager2.remote.OnURLGenerated;
import sollebex.nikunj.nikssmanager2.view.DownloadButtonProgress;

public class LensTemplateManagerAdapter extends RecyclerView.Adapter<LensTemplateManagerAdapter.Holder> {
    /**
     * Besides inflating and loading images, this context is cast to Activity to return a result,
     * so the adapter must be built with an Activity.
     */
    Context context;
    Util util;
    /**
     * Rows are bound from this list by position. In downloads mode the constructor builds one
     * entry per record, so index i here matches index i in downloads.
     */
    List<BaseLensTemplateModel> templates;
    /**
     * Download records read from the database. Holds stale rows until updateDownload re-reads
     * them, which the download listener does after each finished file.
     */
    List<DownloadedLenseTemplateModel> downloads;
    public static String TAG = "TemplateManagerAdapter";
    /**
     * Chooses which list getItemCount measures.
     */
    boolean showingDownloads = false;
    /**
     * After an ad closes, and when an ad fails in the unlock dialog path, this field is replaced
     * with a fresh instance so the next tap has an ad object to show.
     */
    Base_am_reward rewardAd;
    // Templates whose demo link this adapter has signed; a stored link expires after seven days.
    Set<BaseLensTemplateModel> signedTemplates = new HashSet<>();

    /**
     * Catalogue mode. It loads every download record synchronously on the calling thread so bound
     * rows can tell which templates are already on disk.
     */
    public LensTemplateManagerAdapter(Context context, List<BaseLensTemplateModel> templates) {
        this.context = context;
        this.templates = templates;
        this.util = new Util();
        showingDownloads = false;
        rewardAd = new Base_am_reward(context);
        downloads = SQLite.select().from(DownloadedLenseTemplateModel.class).queryList();

    }

    /**
     * Downloads mode. It needs one catalogue lookup per record, also run synchronously.
     */
    public LensTemplateManagerAdapter(List<DownloadedLenseTemplateModel> downloads, Context context) {
        showingDownloads = true;
        this.context = context;
        this.util = new Util();
        rewardAd = new Base_am_reward(context);
        this.downloads = downloads;
        // Rows bind through templates: each record's catalogue row, or, when the catalogue no
        // longer lists it, a template carrying the record's names and lock.
        templates = new ArrayList<>();
        for (DownloadedLenseTemplateModel downloaded : downloads) {
            // Records and catalogue rows are linked by zip URL; querySingle gives the first match
            // or null.
            BaseLensTemplateModel template = SQLite.select().from(BaseLensTemplateModel.class).where(BaseLensTemplateModel_Table.zipUrl.eq(downloaded.getZipUrl())).querySingle();
            if (template == null) {
                template = new BaseLensTemplateModel();
                template.setDemoUrl(downloaded.getDemoUrl());
                template.setZipUrl(downloaded.getZipUrl());
                template.setName(downloaded.getName());
                template.setLock(downloaded.getLock());
            }
            templates.add(template);
        }

    }

    /**
     * Inserts at the current end and notifies that index, then returns the new count. For example,
     * with 3 rows the item goes to index 3, notifyItemInserted(3) fires and 4 is returned.
     */
    public int add(BaseLensTemplateModel data) {
        Log.e("base adapter", "add: " + getItemCount());
        templates.add(getItemCount(), data);
        notifyItemInserted(getItemCount() - 1);
        return getItemCount();
    }

    @Override
    public int getItemCount() {
        // In downloads mode this counts records. The constructor created one template per record,
        // so both sizes agree.
        return showingDownloads ? downloads.size() : templates.size();
    }

    /**
     * Returns a record only when its zip file and its demo file both exist. The first record with
     * the same zip URL decides the result, because the loop breaks after it. If the zip exists but
     * the demo file does not, the result is null and nothing is deleted. Each call re-checks the
     * disk, and binding calls it several times per row.
     */
    public DownloadedLenseTemplateModel getdownloadItem(BaseLensTemplateModel model) {
        List<DownloadedLenseTemplateModel> list = downloads;
        // The in-memory list keeps a deleted record until updateDownload runs again, so later
        // calls can reach the delete branch again for the same record.
        if (list == null) return null;
        for (DownloadedLenseTemplateModel m : list) {
            if (model.getZipUrl().equals(m.getZipUrl())) {
                if (new File(m.getZipUrl_path()).exists()) {
                    if (new File(m.getDemoUrl_path()).exists()) return m;
                } else {
                    // the zip file is gone, so the stored download record is stale
                    SQLite.delete(DownloadedLenseTemplateModel.class).where(DownloadedLenseTemplateModel_Table.demoUrl.is(model.getDemoUrl())).async().execute();
                }
                break;
            }
        }
        return null;
    }

    /**
     * Re-queries on the calling thread and does not notify the adapter. Rows only change when they
     * are next bound, or when the listener updates its own holder.
     */
    public void updateDownload() {
        downloads = SQLite.select().from(DownloadedLenseTemplateModel.class).queryList();
    }

    /**
     * Binding has three parts. It draws the row as either not downloaded or downloaded, builds a
     * download listener tied to this holder and template, and installs a click handler that
     * downloads, unlocks or returns the template.
     */
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {


        final BaseLensTemplateModel template = templates.get(position);


        // Not downloaded: the preview comes from a signed remote URL and the button reads FREE.
        // Locked templates also show the crown and a play icon, marking that a rewarded ad unlocks
        // them.
        if (getdownloadItem(template) == null || getdownloadItem(template).getDemoUrl_path() == null) {

            holder.iv_download.setVisibility(View.VISIBLE);
            holder.tryLayout.setBackgroundResource(R.drawable.button_bgfree);
            holder.freeText.setText("FREE");
            holder.freeText.setTextSize(12);
            holder.freeText.setTextColor(Color.BLACK);
            if (template.getLock() == 1) {
                holder.crownIcon.setVisibility(View.VISIBLE);

                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_play_button);
                holder.freeText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

            } else {
                holder.crownIcon.setVisibility(View.GONE);
                holder.freeText.setCompoundDrawables(null, null, null, null  );
            }
            // HashSet.add returns true only the first time this adapter sees the template. Only
            // that bind signs a fresh seven-day URL and saves it on the model; later binds reuse
            // the stored demoUrl_url.
            if (signedTemplates.add(template)) {
                Calendar calendar = Calendar.getInstance();
                // Adding 7 to DAY_OF_WEEK moves the date a full week ahead, which becomes the
                // expiry of the signed URL.
                calendar.add(Calendar.DAY_OF_WEEK, 7);
                URL url = util.getS3Client(context).generatePresignedUrl("example-bucket", "lenseFrame/" + template.getDemoUrl(), calendar.getTime());
                template.setDemoUrl_url(url.toString());
                template.save();
            }

            Picasso.get().load(template.getDemoUrl_url()).placeholder(R.drawable.progress_animation).into(holder.ivTemplateItem);
        } else {

            // Downloaded: the button reads USE and the preview loads from the local demo file. The
            // crown stays only while the record's showReward is 0 and the template is locked,
            // meaning no ad has unlocked it yet.
            holder.iv_download.setFinish();
            holder.iv_download.setVisibility(View.GONE);

            holder.freeText.setText("USE");
            holder.freeText.setTextSize(10);
            holder.progressBar.setVisibility(View.GONE);

            holder.tryLayout.setBackgroundResource(R.drawable.button_bguse);
            holder.freeText.setTextColor(Color.WHITE);
            holder.freeText.setCompoundDrawables(null, null, null, null);
            if (getdownloadItem(template).getShowReward() == 0) {
                if (template.getLock() == 1) {
                    holder.crownIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.crownIcon.setVisibility(View.GONE);

                }
            } else {

                holder.crownIcon.setVisibility(View.GONE);

            }

            Picasso.get().load(new File(getdownloadItem(template).getDemoUrl_path())).placeholder(R.drawable.progress_animation).into(holder.ivTemplateItem);
        }

        // The tag marks which template the recycled holder shows now. Each listener callback
        // compares it before touching views, because a download can outlive the binding that
        // started it.
        holder.itemView.setTag(template);
        // One listener per bind, shared by the zip task and the demo task started from this row.
        // The two tasks are told apart by their tag, which is the zip URL or the demo URL.
        FileDownloadSampleListener listener = new FileDownloadSampleListener() {


            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                Log.e(TAG, "connected: " + task.getId());

                // Only the zip task drives the button. Its id is stored on the template so a later
                // bind can reattach a listener to the running task.
                if (task.getTag() == template.getZipUrl()) {
                    if (holder.itemView.getTag() == template) {
                        holder.iv_download.setDeterminate();
                    }
                    template.setDownload_id(task.getId());


                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);

                // Tells the user to tap again; the button state is left as it was.
                Toast.makeText(context, "Please Retry",Toast.LENGTH_SHORT).show();

                Log.e(TAG, "paused: ");
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {

                super.error(task, e);
                // The id of a conflicting task is cut out of the error text between the two
                // markers. For "There is an another running task(42) with the same downloading
                // path" the id is "42", and that task is paused.
                Log.e(TAG, e + "\nerror: " + Util.substringBetween(e.getMessage(), "There is an another running task(", ") with the same downloading path"));
                // If the message is null or the id does not parse, the exception is swallowed and
                // the button is still reset.
                try {
                    // pause the other task that is already downloading to the same path
                    if (Util.substringBetween(e.getMessage(), "There is an another running task(", ") with the same downloading path") != null)
                        FileDownloader.getImpl().pause(Integer.parseInt(Util.substringBetween(e.getMessage(), "There is an another running task(", ") with the same downloading path")));
                } catch (Exception e1) {

                }
                // Idle lets the user tap again to restart both downloads.
                if (holder.itemView.getTag() == template) {
                    holder.iv_download.setIdle();
                }
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);
                Log.e(TAG, "pending: ");
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                if (task.getTag() == template.getZipUrl() && holder.itemView.getTag() == template) {
                    // totalBytes is -1 when the download length is not yet known, so the button
                    // cannot show a fraction.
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
                        // The multiply uses a long so large byte counts cannot overflow an int.
                        // Example: 512000 of 2048000 bytes gives 51200000 / 2048000 = 25%.
                        holder.freeText.setText(((soFarBytes * 100L) / totalBytes) + "%");
                        holder.freeText.setCompoundDrawables(null, null, null, null);
                    }
                }
                Log.e(TAG, "progress: ");

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);


                // The zip finishing switches the visible row to USE, whether or not the demo image
                // has finished.
                if (task.getTag() == template.getZipUrl() && holder.itemView.getTag() == template) {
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
                Log.e(TAG, "completed: " + task.getTag() + " : " + task.getPath());

                // The record and the catalogue row are both found by demo URL. The catalogue row
                // supplies the showReward value copied into the record.
                DownloadedLenseTemplateModel m = SQLite.select().from(DownloadedLenseTemplateModel.class).where(DownloadedLenseTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).querySingle();
                BaseLensTemplateModel baseModel = SQLite.select().from(BaseLensTemplateModel.class).where(BaseLensTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).querySingle();
                // The first file to finish creates the record with only its own path set. When the
                // second file finishes, this branch finds that record and fills in the other path.
                if (m != null) {
                    if (task.getTag().equals(template.getDemoUrl())) {
                        m.setDemoUrl_path(task.getPath());

                        m.save();
                    } else if (task.getTag().equals(template.getZipUrl())) {
                        m.setZipUrl_path(task.getPath());

                        m.save();
                    }
                    SQLite.update(DownloadedLenseTemplateModel.class).set(DownloadedLenseTemplateModel_Table.showReward.eq(baseModel.getShowReward())).where(DownloadedLenseTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).execute();

                } else {
                    if (task.getTag().equals(template.getDemoUrl())) {
                        // Constructor order, as used here: demo URL, zip URL, demo path, zip path,
                        // name, lock. This call sets only the demo path.
                        DownloadedLenseTemplateModel d = new DownloadedLenseTemplateModel(template.getDemoUrl(), template.getZipUrl(), task.getPath(), "", template.getName(), template.getLock());

                        d.setShowReward(baseModel.getShowReward());
                        d.save();
                    } else if (task.getTag().equals(template.getZipUrl())) {
                        DownloadedLenseTemplateModel d = new DownloadedLenseTemplateModel(template.getDemoUrl(), template.getZipUrl(), "", task.getPath(), template.getName(), template.getLock());

                        d.setShowReward(baseModel.getShowReward());
                        d.save();
                    }
                }
                // Reloads the records so getdownloadItem, both here and in later binds, sees the
                // saved paths.
                if (task.getTag() == template.getZipUrl() || task.getTag().equals(template.getDemoUrl())) {
                    updateDownload();
                }
                // The holder now shows another template, so its views are left alone.
                if (holder.itemView.getTag() != template) {
                    return;
                }

                // Applies the same crown rule as binding, now that the record exists.
                if ((getdownloadItem(template) != null && getdownloadItem(template).getShowReward() == 0)) {
                    if (template.getLock() == 1) {
                        holder.crownIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.crownIcon.setVisibility(View.GONE);

                    }
                } else {

                    holder.crownIcon.setVisibility(View.GONE);

                }

            }

            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);
                Log.e(TAG, "warn: " + task.getErrorCause());
            }
        };


        // A nonzero id with no complete record means a download started under an earlier binding.
        // The new listener replaces the old one, so progress reaches this holder.
        if (template.getDownload_id() != 0 && getdownloadItem(template) == null) {
            holder.iv_download.setDeterminate();

            FileDownloader.getImpl().replaceListener(template.getDownload_id(), listener);
        } else {
            if (getdownloadItem(template) != null)
                holder.iv_download.setFinish();
            else
                holder.iv_download.setIdle();
        }
        // A stored purchase hides the crown on every row, overriding the rules above.
        TinyDB tinyDB = new TinyDB(context);
        if (tinyDB.getBoolean("purchased")) {
            holder.crownIcon.setVisibility(View.GONE);
        }

        // The action depends on the download button's state code. Code 4 uses the downloaded
        // template, and code 1 starts an unlock or a download. Other codes do nothing.
        holder.layCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onClick: " + holder.iv_download.getCurrState());
                if (holder.iv_download.getCurrState() == 4) {
                    // Only a locked template whose record is still unrewarded needs an ad before
                    // it is used.
                    if (getdownloadItem(template) != null && getdownloadItem(template).getShowReward() == 0 && template.getLock() == 1) {
                        rewardAd.show(new RewardListner() {
                            @Override
                            public void onAdClosed(boolean clouseds) {
                                rewardAd=new Base_am_reward(context);
                                Log.e(TAG, "onAdClosed:com " + clouseds);

                                // The flag passed to onAdClosed decides the unlock. Both tables
                                // get showReward set to 1 so the crown stays hidden in later
                                // binds.
                                if (clouseds) {
                                    SQLite.update(BaseLensTemplateModel.class).set(BaseLensTemplateModel_Table.showReward.eq(1)).where(BaseLensTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).execute();
                                    DownloadedLenseTemplateModel m = SQLite.select().from(DownloadedLenseTemplateModel.class).where(DownloadedLenseTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).querySingle();
                                    if (m != null) {

                                        SQLite.update(DownloadedLenseTemplateModel.class).set(DownloadedLenseTemplateModel_Table.showReward.eq(1)).where(DownloadedLenseTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).execute();
                                    }

                                    holder.crownIcon.setVisibility(View.GONE);
                                    // The zip path is returned only when the record still passes
                                    // the disk check and the catalogue row exists. Otherwise the
                                    // Activity stays open.
                                    if (getdownloadItem(template) != null)
                                        if (getdownloadItem(template).getDemoUrl_path() != null) {
                                            BaseLensTemplateModel m1 = SQLite.select().from(BaseLensTemplateModel.class).where(BaseLensTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).querySingle();
                                            if (m1 != null) {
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
                            public void onAdFailed() {
                            }

                            @Override
                            public void onAdopened() {
                            }
                        });

                    } else {
                        // Free or already unlocked: marks the template as rewarded, then returns
                        // the zip path as the "data" extra. If the files are no longer on disk, no
                        // result is set and the Activity stays open.
                        SQLite.update(BaseLensTemplateModel.class).set(BaseLensTemplateModel_Table.showReward.eq(1)).where(BaseLensTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).execute();
                        DownloadedLenseTemplateModel m = SQLite.select().from(DownloadedLenseTemplateModel.class).where(DownloadedLenseTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).querySingle();
                        if (m != null) {

                            SQLite.update(DownloadedLenseTemplateModel.class).set(DownloadedLenseTemplateModel_Table.showReward.eq(1)).where(DownloadedLenseTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).execute();
                        }

                        holder.crownIcon.setVisibility(View.GONE);
                        Intent intent = new Intent();
                        if (getdownloadItem(template) != null) {
                            intent.putExtra("data", getdownloadItem(template).getZipUrl_path());
                            ((Activity) context).setResult(Activity.RESULT_OK, intent);
                            ((Activity) context).finish();
                        }
                    }

                } else if (holder.iv_download.getCurrState() == 1 ) {
                    // A locked, not yet downloaded template first opens the unlock dialog.
                    if (template.getLock() == 1) {
                        UnLockDialog unLockDialog = new UnLockDialog();
                        // The dialog previews the signed remote image, or the local demo file when
                        // one is recorded. The boolean tells the dialog which kind of path it
                        // gets.
                        if (getdownloadItem(template) == null || getdownloadItem(template).getDemoUrl_path() == null) {
                            unLockDialog.createRateDialog(context, template.getDemoUrl_url(), false);
                        } else {
                            unLockDialog.createRateDialog(context, getdownloadItem(template).getDemoUrl_path(), true);
                        }


                        unLockDialog.setButtonListner(new DialogClicker() {
                            @Override
                            public void yesClicked() {

                                // Agreeing shows a rewarded ad. Downloads start either when the ad
                                // opens or when it fails to load, so the files arrive while the ad
                                // plays.
                                rewardAd.show(new RewardListner() {
                                    @Override
                                    public void onAdClosed(boolean clouseds) {
                                        rewardAd=new Base_am_reward(context);
                                        Log.e(TAG, "onAdClosed:com " + clouseds);
                                        if (clouseds) {
                                            DownloadedLenseTemplateModel m = SQLite.select().from(DownloadedLenseTemplateModel.class).where(DownloadedLenseTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).querySingle();

                                            if (m != null) {

                                                SQLite.update(DownloadedLenseTemplateModel.class).set(DownloadedLenseTemplateModel_Table.showReward.eq(1)).where(DownloadedLenseTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).execute();
                                            } else {
                                                // Without a record, a placeholder with empty paths
                                                // keeps the unlock. The completed callback later
                                                // finds it and fills in the paths.
                                                DownloadedLenseTemplateModel d = new DownloadedLenseTemplateModel(template.getDemoUrl(), template.getZipUrl(), "", "", template.getName(), template.getLock());

                                                d.setShowReward(1);
                                                d.save();
                                            }
                                            holder.crownIcon.setVisibility(View.GONE);
                                            SQLite.update(BaseLensTemplateModel.class).set(BaseLensTemplateModel_Table.showReward.eq(1)).where(BaseLensTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).execute();
                                            if (getdownloadItem(template) != null)
                                                if (getdownloadItem(template).getDemoUrl_path() != null) {
                                                    BaseLensTemplateModel m1 = SQLite.select().from(BaseLensTemplateModel.class).where(BaseLensTemplateModel_Table.demoUrl.eq(template.getDemoUrl())).querySingle();
                                                    if (m1 != null) {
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
                                    public void onAdFailed() {
                                        // A failed ad still unlocks the download; it starts the
                                        // same two downloads as onAdopened.
                                        rewardAd=new Base_am_reward(context);
                                        holder.progressBar.setVisibility(View.VISIBLE);
                                        holder.iv_download.setIndeterminate();

                                        // Signing runs in the background. Each callback queues a
                                        // file task saved under the cache dir at lenseFrame/<key>
                                        // and tagged with the key, so the shared listener can tell
                                        // zip from demo.
                                        new GenerateURL(new OnURLGenerated() {
                                            @Override
                                            public void onGenerateURL(URL url) {
                                                Log.e(TAG, "lenseFrame/" + template.getZipUrl() + " url: " + url);
                                                int id = FileDownloader.getImpl()
                                                        .create(url.toString())
                                                        .setPath(Util.getCacheDirPath(context) + "/lenseFrame/" + template.getZipUrl(), false)
                                                        .setTag(template.getZipUrl())
                                                        .setListener(listener).asInQueueTask()
                                                        .enqueue();
                                                Log.e(TAG, " id " + id);
                                                // start with isSerial true runs the queued tasks for
                                                // this listener one after another.
                                                FileDownloader.getImpl().start(listener, true);
                                            }
                                        }, template.getZipUrl()).execute();

                                        new GenerateURL(new OnURLGenerated() {
                                            @Override
                                            public void onGenerateURL(URL url) {
                                                Log.e(TAG, "lenseFrame/" + template.getDemoUrl() + " url: " + url);

                                                int id = FileDownloader.getImpl()
                                                        .create(url.toString())
                                                        .setPath(Util.getCacheDirPath(context) + "/lenseFrame/" + template.getDemoUrl(), false)
                                                        .setTag(template.getDemoUrl())
                                                        .setListener(listener).asInQueueTask()
                                                        .enqueue();
                                                Log.e(TAG, " id " + id);

                                                FileDownloader.getImpl().start(listener, true);
                                            }
                                        }, template.getDemoUrl()).execute();
                                    }

                                    @Override
                                    public void onAdopened() {
                                        // Starts both downloads when the ad opens, without waiting
                                        // for it to close.
                                        holder.progressBar.setVisibility(View.VISIBLE);
                                        holder.iv_download.setIndeterminate();

                                        new GenerateURL(new OnURLGenerated() {
                                            @Override
                                            public void onGenerateURL(URL url) {
                                                Log.e(TAG, "lenseFrame/" + template.getZipUrl() + " url: " + url);
                                                int id = FileDownloader.getImpl()
                                                        .create(url.toString())
                                                        .setPath(Util.getCacheDirPath(context) + "/lenseFrame/" + template.getZipUrl(), false)
                                                        .setTag(template.getZipUrl())
                                                        .setListener(listener).asInQueueTask()
                                                        .enqueue();
                                                Log.e(TAG, " id " + id);

                                                FileDownloader.getImpl().start(listener, true);
                                            }
                                        }, template.getZipUrl()).execute();

                                        new GenerateURL(new OnURLGenerated() {
                                            @Override
                                            public void onGenerateURL(URL url) {
                                                Log.e(TAG, "lenseFrame/" + template.getDemoUrl() + " url: " + url);

                                                int id = FileDownloader.getImpl()
                                                        .create(url.toString())
                                                        .setPath(Util.getCacheDirPath(context) + "/lenseFrame/" + template.getDemoUrl(), false)
                                                        .setTag(template.getDemoUrl())
                                                        .setListener(listener).asInQueueTask()
                                                        .enqueue();
                                                Log.e(TAG, " id " + id);

                                                FileDownloader.getImpl().start(listener, true);
                                            }
                                        }, template.getDemoUrl()).execute();
                                    }
                                });
                            }

                            @Override
                            public void noClicked() {


                            }

                            @Override
                            public void useClicked() {

                            }
                        }).show();
                    } else {
                        // Unlocked templates skip the dialog and download the zip and the demo
                        // image at once.
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.iv_download.setIndeterminate();

                        new GenerateURL(new OnURLGenerated() {
                            @Override
                            public void onGenerateURL(URL url) {
                                Log.e(TAG, "lenseFrame/" + template.getZipUrl() + " url: " + url);
                                int id = FileDownloader.getImpl()
                                        .create(url.toString())
                                        .setPath(Util.getCacheDirPath(context) + "/lenseFrame/" + template.getZipUrl(), false)
                                        .setTag(template.getZipUrl())
                                        .setListener(listener).asInQueueTask()
                                        .enqueue();
                                Log.e(TAG, " id " + id);

                                FileDownloader.getImpl().start(listener, true);
                            }
                        }, template.getZipUrl()).execute();

                        new GenerateURL(new OnURLGenerated() {
                            @Override
                            public void onGenerateURL(URL url) {
                                Log.e(TAG, "lenseFrame/" + template.getDemoUrl() + " url: " + url);

                                int id = FileDownloader.getImpl()
                                        .create(url.toString())
                                        .setPath(Util.getCacheDirPath(context) + "/lenseFrame/" + template.getDemoUrl(), false)
                                        .setTag(template.getDemoUrl())
                                        .setListener(listener).asInQueueTask()
                                        .enqueue();
                                Log.e(TAG, " id " + id);

                                FileDownloader.getImpl().start(listener, true);
                            }
                        }, template.getDemoUrl()).execute();

                    }

                }

            }
        });
    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Rows are inflated without attaching, as RecyclerView requires, so the parent's layout
        // params still apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_templatesupgrade, viewGroup, false);
        return new Holder(view);
    }


    /**
     * Signs a seven-day link for one object key under lenseFrame/ off the main thread. It then
     * hands the URL to the callback on the main thread, where view and downloader calls run.
     */
    class GenerateURL extends AsyncTask<Void, Void, Void> {
        URL url;
        String key;
        OnURLGenerated listener;

        public GenerateURL(OnURLGenerated generatedURL, String key) {
            listener = generatedURL;
            this.key = key;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_WEEK, 7);
            Log.e(TAG, "doInBackground: " + key);
            // The signing call can block, which is why it runs in doInBackground rather than in
            // the click handler.
            url = util.getS3Client(context).generatePresignedUrl("example-bucket", "lenseFrame/" + key, calendar.getTime());
            Log.e(TAG, "doInBackground:onclick " + url);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // A null callback makes the task sign the URL and drop it.
            if (listener != null)
                listener.onGenerateURL(url);
        }
    }

    /**
     * Caches the row's views so binding and listener callbacks do not repeat findViewById lookups.
     */
    public class Holder extends RecyclerView.ViewHolder {

        private ImageView ivTemplateItem;
        DownloadButtonProgress iv_download;
        CardView layCard;
        TextView freeText;
        LinearLayout tryLayout;
        ProgressBar progressBar;
        ImageView crownIcon;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ivTemplateItem = (ImageView) itemView.findViewById(R.id.iv_template_item);
            iv_download = (DownloadButtonProgress) itemView.findViewById(R.id.iv_download);
            layCard = (CardView) itemView.findViewById(R.id.lay_card);
            ivTemplateItem = (ImageView) itemView.findViewById(R.id.iv_template_item);
            iv_download = (DownloadButtonProgress) itemView.findViewById(R.id.iv_download);
            layCard = (CardView) itemView.findViewById(R.id.lay_card);
            freeText = itemView.findViewById(R.id.txtFree);
            crownIcon = itemView.findViewById(R.id.ivCrown);
            tryLayout = itemView.findViewById(R.id.linearTry);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

}
