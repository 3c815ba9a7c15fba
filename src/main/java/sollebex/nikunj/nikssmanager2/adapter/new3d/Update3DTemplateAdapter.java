/*
 * Shows a list of 3D templates and lets the user download a template's files into a cache folder,
 * or hand an already downloaded one back to the calling Activity. Each row is bound as USE when
 * getdownloadItem finds its files on disk, and as FREE (with a crown and play icon when locked)
 * otherwise. Tapping a downloadable row queues the demo image, every template image and an index
 * file fetched through a presigned S3 URL. All of these share one listener per row, and it counts
 * them down through the totalImage column of the template's DBFlow row. Locked templates first
 * open an unlock dialog whose rewarded ad, or interstitial fallback, sets the lock to 0 in both
 * tables. The dialogs and the unlockPending flag are adapter-wide fields, so every row's listener
 * reads and clears the same instances.
 */
package sollebex.nikunj.nikssmanager2.adapter.new3d;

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
import java.io.IOException;
import java.net.URL;
import java.util.Calendar;
import java.util.List;

import sollebex.nikunj.nikads.view.Loge.EventFIrebaseLog;
import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.handling.Base_am_reward;
import sollebex.nikunj.nikads.view.i.DialogClicker;
import sollebex.nikunj.nikads.view.i.InterstialListner;
import sollebex.nikunj.nikads.view.i.RewardListner;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.Util;
import sollebex.nikunj.nikssmanager2.dialog.DownloadDialog;
import sollebex.nikunj.nikssmanager2.dialog.UnLockDialog;
import sollebex.nikunj.nikssmanager2.newmodel.D3.DownloadedNew3DModel;
import sollebex.nikunj.nikssmanager2.newmodel.D3.DownloadedNew3DModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.D3.New3DModel;
import sollebex.nikunj.nikssmanager2.newmodel.D3.New3DModel_Table;
import sollebex.nikunj.nikssmanager2.remote.OnURLGenerated;
import sollebex.nikunj.nikssmanager2.view.DownloadButtonProgress;

public class Update3DTemplateAdapter extends RecyclerView.Adapter<Update3DTemplateAdapter.Holder> {

    /**
     * Cast to Activity when a row is used, to set the result and finish, so the adapter must be
     * created with an Activity.
     */
    Context context;
    public static String TAG = "FamilyManagerAdapter";
    List<New3DModel> models;
    /**
     * Chooses which list getItemCount sizes; onBindViewHolder always indexes models, whatever this
     * flag says.
     */
    boolean showDownloaded = false;
    /**
     * Cache of every DownloadedNew3DModel row, reloaded by the constructor, by each
     * getdownloadItem call and by updateDownload.
     */
    List<DownloadedNew3DModel> downloadedModels;
    Util util;
    /**
     * Shared by all rows: whichever unlock dialog was opened last receives showusenow or dismiss
     * from any row's completed or error callback.
     */
    UnLockDialog unLockDialog;
    /**
     * The open progress dialog for a free download; progress, completed and error all write to it,
     * and completion or failure sets it back to null so later callbacks skip it.
     */
    DownloadDialog downloadDialog;
    /**
     * Scratch copy of a template row, re-read from the database before each read or change of its
     * counter.
     */
    New3DModel currentModel;
    /**
     * Decides whether a finished download shows the unlock dialog's use-now state; a declined
     * reward sets it false, and the next click or the next finished download sets it back to true.
     */
    boolean unlockPending = true;
    /**
     * Replaced with a new instance after each close or failure, so the next unlock attempt never
     * reuses a shown ad object.
     */
    Base_am_reward rewardAd;
    Base_am_interstial_new interstitialAd;

    /**
     * Subfolder of the app cache dir; each template's files go in <cache>/D3Frame/<model name>/.
     */
    String cacheFolderName = "D3Frame";
    /**
     * Loads the downloaded table once up front so getItemCount can size it before any bind.
     */
    public Update3DTemplateAdapter(Context context, List<New3DModel> models) {
        this.context = context;
        this.models = models;
        showDownloaded = false;
        util = new Util();
        new EventFIrebaseLog(context);
        rewardAd = new Base_am_reward(context);
        interstitialAd = new Base_am_interstial_new(context);
        downloadedModels = SQLite.select().from(DownloadedNew3DModel.class).queryList();
    }

    @Override
    public int getItemCount() {
        // With showDownloaded false, as the constructor sets it, this is the template count, which
        // matches what onBindViewHolder indexes.
        return showDownloaded? downloadedModels.size() : models.size();
    }

    /**
     * Returns the downloaded record for a template only when its folder and demo file both exist
     * on disk, otherwise null; every call re-queries the whole table and refreshes the cached
     * list.
     */
    public DownloadedNew3DModel getdownloadItem(New3DModel model) {
        downloadedModels = SQLite.select()
                .from(DownloadedNew3DModel.class).queryList();
        if (downloadedModels == null )
            return null;
        for (DownloadedNew3DModel downloadedNew3DModel : downloadedModels) {
            if (model.getName().equals(downloadedNew3DModel.getName()))
            {
                // A record whose folder still exists but whose demo file is missing counts as not
                // downloaded and is kept; only a missing folder triggers the delete below.
                if (new File(downloadedNew3DModel.getFolderpath()).exists()) {
                    if (new File(downloadedNew3DModel.getDemoUrl_path()).exists())
                    return downloadedNew3DModel;
                    else return null;
                } else {
                    // folder was removed from disk, drop the stale record
                    SQLite.delete(DownloadedNew3DModel.class).where(DownloadedNew3DModel_Table.name.is(model.getName())).async().execute();
                    // Only the first record with this name is checked; the async delete may not
                    // have finished when this returns null.
                    break;
                }
            }
        }

        return null;
    }

    /**
     * Reloads the cached downloaded list; called when a template's last file completes.
     */
    public void updateDownload() {
        downloadedModels = SQLite.select()
                .from(DownloadedNew3DModel.class).queryList();
    }

    /**
     * Builds the target path for one file of a template, or returns null if the name would place
     * it outside <cache>/D3Frame/<model name>/.
     */
    private String cacheFilePath(String modelName, String fileName) {
        // The raw, non-canonical string is what is returned; the canonical forms below are used
        // only for the check.
        String path = Util.getCacheDirPath(context) + "/" + cacheFolderName + "/" + modelName + "/" + fileName;
        try {
            File base = new File(Util.getCacheDirPath(context), cacheFolderName).getCanonicalFile();
            File modelDir = new File(base, modelName).getCanonicalFile();
            String filePath = new File(path).getCanonicalPath();
            // Both checks require a strict child with a separator, e.g. model ".." resolves to the
            // cache dir itself and fails the first, a file "../x.png" lands beside the model
            // folder and fails the second, and a sibling "D3Frame2" fails because it lacks the
            // trailing separator.
            if (modelDir.getPath().startsWith(base.getPath() + File.separator)
                    && filePath.startsWith(modelDir.getPath() + File.separator))
                return path;
        } catch (IOException e) {
            // Canonicalisation can fail with an I/O error; the caller then gets null and skips
            // that file.
            Log.e(TAG, "cacheFilePath: " + e.getMessage());
        }
        return null;
    }
    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int i) {

        final New3DModel model = models.get(i);

        // getdownloadItem is called again for each field below; each call re-queries the table but
        // returns the same record while the files stay on disk.
        if (getdownloadItem(model) != null) {
            holder.iv_download.setFinish();
            holder.iv_download.setVisibility(View.GONE);
            holder.freeText.setText("USE");
            holder.freeText.setTextSize(10);
            holder.progressBar.setVisibility(View.GONE);
            holder.tryLayout.setBackgroundResource(R.drawable.button_bguse);
            holder.freeText.setTextColor(Color.WHITE);
            holder.freeText.setCompoundDrawables(null, null, null, null);
            // The crown follows the downloaded record's lock, which completed() and the unlock
            // handlers keep in step with the template row.
            if (getdownloadItem(model).getLock() == 0)
                holder.crownIcon.setVisibility(View.GONE);
            else holder.crownIcon.setVisibility(View.VISIBLE);
            Log.e(TAG, "onBindViewHolder: path " + getdownloadItem(model).getDemoUrl());


            // Downloaded rows show the cached demo file, not the remote URL.
            Picasso.get()
                    .load(new File(getdownloadItem(model).getDemoUrl_path()))
                    .placeholder(R.drawable.progress_animation)
                    .into(holder.ivTemplateItem);
        } else {
            holder.iv_download.setVisibility(View.VISIBLE);
            holder.iv_download.setIdle();
            holder.progressBar.setVisibility(View.GONE);
            holder.tryLayout.setBackgroundResource(R.drawable.button_bgfree);
            holder.freeText.setText("FREE");
            holder.freeText.setTextSize(12);
            holder.freeText.setTextColor(Color.BLACK);
            // Lock 1 shows the crown and a play icon beside FREE to mark that unlocking needs an
            // ad; any other value clears both.
            if (model.getLock() == 1) {
                holder.crownIcon.setVisibility(View.VISIBLE);
                Drawable playIcon = ContextCompat.getDrawable(context, R.drawable.ic_play_button);
                holder.freeText.setCompoundDrawablesWithIntrinsicBounds(playIcon, null, null, null);
            } else {
                holder.crownIcon.setVisibility(View.GONE);
                holder.freeText.setCompoundDrawables(null, null, null, null);
            }
            // A template without a demo URL keeps whatever image the recycled view last held.
            if (model != null && model.getDemourl() != null && !TextUtils.isEmpty(model.getDemourl())) {
                Picasso.get().load(model.getDemourl()).placeholder(R.drawable.progress_animation).into(holder.ivTemplateItem);
            }
        }


        // One listener per bind, shared by the demo, image and index tasks this row queues, so
        // every callback updates this holder and the adapter-wide dialogs.
        FileDownloadSampleListener listener = new FileDownloadSampleListener() {
            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                Log.e(TAG, "connected: " + task.getId());
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);

                Log.e(TAG, e + "\nerror: " + e.getMessage());

                // Resets this row's progress and button, then closes whichever dialog is open and
                // nulls it so later callbacks ignore it.
                holder.progressBar.setVisibility(View.GONE);
                holder.iv_download.setIdle();
                if (downloadDialog != null) {
                    downloadDialog.setfinish();
                    downloadDialog = null;
                    Toast.makeText(context, "Download Failed.. Check Internet Connetion", Toast.LENGTH_SHORT).show();

                }
                if (unLockDialog != null) {
                    unLockDialog.dismiss();
                    unLockDialog = null;
                    Toast.makeText(context, "Download Failed.. Check Internet Connetion", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            protected void completed(final BaseDownloadTask task) {
                super.completed(task);

                // Each finished file lowers the counter in the template row by one; the click
                // handler set it to the number of files counted. Example: demo, three images and
                // the index give 5, and the fifth completion leaves 0.
                currentModel = SQLite.select().from(New3DModel.class).where(New3DModel_Table.name.eq(model.getName())).querySingle();
                currentModel.setTotalImage(currentModel.getTotalImage() - 1);
                currentModel.save();
                // Both rows are read after the decrement so the lock copied below is the current
                // one.
                DownloadedNew3DModel downloadedModel = SQLite.select().from(DownloadedNew3DModel.class).where(DownloadedNew3DModel_Table.name.eq(model.getName())).querySingle();
                New3DModel newModel = SQLite.select().from(New3DModel.class).where(New3DModel_Table.name.eq(model.getName())).querySingle();
                if (downloadedModel != null) {
                    // Only the demo download is tagged with the demo URL. Only its completion
                    // stores the file path and the folder path, which is the demo file's parent
                    // plus "/". Image and index completions only refresh the lock.
                    if (task.getTag().equals(model.getDemourl())) {
                        downloadedModel.setDemoUrl_path(task.getPath());
                        downloadedModel.setFolderpath(new File(task.getPath()).getParent() + "/");
                        downloadedModel.save();
                    }
                    // The template row's lock is copied on every completion, so an unlock that
                    // already set it to 0 carries over to the downloaded record.
                    SQLite.update(DownloadedNew3DModel.class).set(DownloadedNew3DModel_Table.lock.eq(newModel.getLock()))
                            .where(DownloadedNew3DModel_Table.name.eq(model.getName())).execute();

                } else {
                    // With no record yet, only the demo completion creates one; image or index
                    // completions that arrive first store nothing.
                    if (task.getTag().equals(model.getDemourl())) {
                        downloadedModel = new DownloadedNew3DModel(model.getDemourl(), new File(task.getPath()).getParent() + "/", task.getPath(), model.getName(), newModel.getLock());
                        downloadedModel.save();
                    }
                }
                if (getdownloadItem(model) != null && getdownloadItem(model).getLock() == 0)
                    holder.crownIcon.setVisibility(View.GONE);
                else holder.crownIcon.setVisibility(newModel.getLock() == 1 ? View.VISIBLE : View.GONE);
                currentModel = SQLite.select().from(New3DModel.class).where(New3DModel_Table.name.eq(model.getName())).querySingle();
                Log.e(TAG, "completed: " + currentModel.getTotalImage());
                // Zero means every counted file has finished, so the row switches to the USE
                // state.
                if (currentModel.getTotalImage() == 0) {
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
                    // Refreshes the cache so the next getdownloadItem call sees the new paths.
                    updateDownload();
                    if (downloadDialog != null) {
                        downloadDialog.setprogress(100);
                        downloadDialog.setfinish();
                        downloadDialog = null;
                    }
                    // Use-now appears only if the reward was not declined; otherwise the flag is
                    // restored for the next download.
                    if (unLockDialog != null && unlockPending)
                    {
                        unLockDialog.showusenow();
                    }
                    else unlockPending = true;
                    // Rebinds every row, since the dialogs and lock flags are shared across the
                    // list.
                    notifyDataSetChanged();
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
                // A paused task does not touch the counter or the dialogs; the user only gets a
                // retry prompt.
                Toast.makeText(context, "Please Retry", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "paused: ");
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
                holder.progressBar.setVisibility(View.VISIBLE);
                // Percent of the current file only. The long cast keeps soFarBytes*100 from
                // overflowing int: 30,000,000 bytes times 100 is 3,000,000,000, above
                // Integer.MAX_VALUE. Example: 512 of 2048 bytes gives 25.
                if (downloadDialog != null)
                    downloadDialog.setprogress((int) ((long) soFarBytes * 100 / totalBytes));
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);
                Log.e(TAG, "warn: " + task.getErrorCause());
            }

        };
        holder.layCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on every tap so a decline from an earlier attempt does not suppress
                // use-now.
                unlockPending = true;
                DownloadedNew3DModel downloadedNew3DModel = getdownloadItem(model);
                // A downloaded, unlocked template is returned at once as its folder path in the
                // "data" extra with RESULT_OK.
                if (downloadedNew3DModel != null &&
                        downloadedNew3DModel.getLock() == 0) {
                    holder.crownIcon.setVisibility(View.GONE);
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("data", getdownloadItem(model).getFolderpath());
                    ((Activity) context).setResult(Activity.RESULT_OK, resultIntent);
                    ((Activity) context).finish();
                } else {
                    // Lock 1 goes through the unlock dialog and its ads; any other value downloads
                    // straight away behind a non-cancelable progress dialog.
                    if (model.getLock() == 1
                    ) {
                        unLockDialog = new UnLockDialog();

                        unLockDialog.createRateDialog(context,  model.getDemourl(), false);
                        unLockDialog.setButtonListner(new DialogClicker() {
                            @Override
                            public void yesClicked() {

                                // The files are queued right after the ad is shown, without
                                // waiting for its result; the ad's outcome only decides the lock
                                // flags and whether use-now appears.
                                unLockDialog.reudownlooding();
                                unlockPending = true;
                                holder.progressBar.setVisibility(View.VISIBLE);
                                rewardAd.show(new RewardListner() {
                                    @Override
                                    public void onAdopened() {
                                    }

                                    @Override
                                    public void onAdClosed(boolean status) {
                                        // Replaced whether or not the reward was granted.
                                        rewardAd = new Base_am_reward(context);
                                        unLockDialog.reudownlooding();
                                        Log.e(TAG, "onAdClosed: " + status);
                                        if (status) {
                                            // Unlocks by setting lock 0 on the existing downloaded
                                            // record, or by saving a placeholder record with no
                                            // paths; completed() later fills in its paths when the
                                            // demo task finishes.
                                            if (SQLite.select().from(DownloadedNew3DModel.class).where(DownloadedNew3DModel_Table.name.eq(model.getName())).querySingle() != null)
                                                SQLite.update(DownloadedNew3DModel.class).set(DownloadedNew3DModel_Table.lock.eq(0))
                                                        .where(DownloadedNew3DModel_Table.name.eq(model.getName())).execute();
                                            else {
                                                new DownloadedNew3DModel(model.getDemourl(), "", "", model.getName(), 0).save();
                                            }
                                            SQLite.update(New3DModel.class).set(New3DModel_Table.lock.eq(0))
                                                    .where(New3DModel_Table.name.eq(model.getName())).execute();
                                            notifyDataSetChanged();
                                        } else {
                                            // Declined: use-now is held back and the dialog
                                            // returns to its unlock state, while the queued
                                            // downloads keep running.
                                            unlockPending = false;
                                            unLockDialog.reunlock();
                                        }
                                    }

                                    @Override
                                    public void onAdFailed() {
                                        // If the rewarded ad fails, an interstitial is shown
                                        // instead, and closing it unlocks the template just as a
                                        // granted reward does.
                                        rewardAd = new Base_am_reward(context);
                                        interstitialAd.ShowInterstial(new InterstialListner() {
                                            @Override
                                            public void onAdCloseClick() {
                                                interstitialAd = new Base_am_interstial_new(context);
                                                if (SQLite.select().from(DownloadedNew3DModel.class).where(DownloadedNew3DModel_Table.name.eq(model.getName())).querySingle() != null)
                                                    SQLite.update(DownloadedNew3DModel.class).set(DownloadedNew3DModel_Table.lock.eq(0))
                                                            .where(DownloadedNew3DModel_Table.name.eq(model.getName())).execute();
                                                else {
                                                    new DownloadedNew3DModel(model.getDemourl(), "", "", model.getName(), 0).save();
                                                }
                                                SQLite.update(New3DModel.class).set(New3DModel_Table.lock.eq(0))
                                                        .where(New3DModel_Table.name.eq(model.getName())).execute();
                                                notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onAdFailedClick() {
                                                // If the interstitial also fails, only the ad object
                                                // is replaced and the template stays locked.
                                                interstitialAd = new Base_am_interstial_new(context);
                                            }

                                            @Override
                                            public void onAdInstallClick() {

                                            }
                                        });

                                    }
                                });
                                // The counter must be reset before any file is queued, because
                                // each enqueue below adds one and each completion subtracts one.
                                currentModel = SQLite.select().from(New3DModel.class).where(New3DModel_Table.name.eq(model.getName())).querySingle();
                                currentModel.setTotalImage(0);
                                currentModel.save();

                                // The demo is saved as demo.png and tagged with its own URL, which
                                // is how completed() tells it apart from the image and index
                                // tasks.
                                String demoPath = cacheFilePath(model.getName(), "demo.png");
                                if (demoPath != null) {
                                    // setPath with false makes the path a file rather than a
                                    // directory; the task joins the queue bound to this listener,
                                    // and start(listener, true) runs that queue serially.
                                    FileDownloader.getImpl()
                                            .create(model.getDemourl())
                                            .setPath(demoPath, false)
                                            .setTag(model.getDemourl())
                                            .setListener(listener)
                                            .asInQueueTask()
                                            .enqueue();
                                    FileDownloader.getImpl().start(listener, true);

                                    currentModel = SQLite.select().from(New3DModel.class).where(New3DModel_Table.name.eq(model.getName())).querySingle();
                                    // Counted only after a valid path was queued; a rejected path
                                    // adds nothing.
                                    currentModel.setTotalImage(currentModel.getTotalImage() + 1);
                                    currentModel.save();
                                }
                                // Each image is saved under its own name and tagged with its URL,
                                // and it is counted only when cacheFilePath accepts the name.
                                for (int k = 0; k < model.getImages().size(); k++) {

                                    final String imgurl = model.getImages().get(k).getImageurl();
                                    String imagePath = cacheFilePath(model.getName(), model.getImages().get(k).getName());
                                    if (imagePath == null)
                                        continue;

                                    FileDownloader.getImpl()
                                            .create(imgurl)
                                            .setPath(imagePath, false)
                                            .setTag(imgurl)
                                            .setListener(listener)
                                            .asInQueueTask()
                                            .enqueue();
                                    FileDownloader.getImpl().start(listener, true);
                                    currentModel = SQLite.select().from(New3DModel.class).where(New3DModel_Table.name.eq(model.getName())).querySingle();
                                    currentModel.setTotalImage(currentModel.getTotalImage() + 1);
                                    currentModel.save();
                                }


                                // The index file needs a presigned URL. It is counted here, before
                                // the URL is built in the background, and enqueued once the URL
                                // arrives.
                                currentModel = SQLite.select().from(New3DModel.class).where(New3DModel_Table.name.eq(model.getName())).querySingle();
                                currentModel.setTotalImage(currentModel.getTotalImage() + 1);
                                currentModel.save();
                                // The presigned URL is built off the main thread; the callback
                                // runs in onPostExecute on the main thread and queues the index.
                                new GenerateURL(new OnURLGenerated() {
                                    @Override
                                    public void onGenerateURL(URL url) {

                                        // If the index path is rejected, nothing is queued for it.
                                        String indexPath = cacheFilePath(model.getName(), "index.json");
                                        if (indexPath == null)
                                            return;
                                        // The "index.json" tag never matches the demo URL, so
                                        // completed() only refreshes the lock for it.
                                        FileDownloader.getImpl().create(url.toString())
                                                .setPath(indexPath, false)
                                                .setTag("index.json")
                                                .setListener(listener)
                                                .asInQueueTask()
                                                .enqueue();
                                        FileDownloader.getImpl().start(listener, true);
                                    }
                                }, model.getName()).execute();


                            }

                            @Override
                            public void useClicked() {

                                // getdownloadItem returns null unless the files are on disk, so
                                // Use does nothing until the demo has been saved.
                                if (getdownloadItem(model) == null) return;
                                if (getdownloadItem(model).getFolderpath() != null) {
                                    Intent resultIntent = new Intent();
                                    resultIntent.putExtra("data", getdownloadItem(model).getFolderpath());
                                    ((Activity) context).setResult(Activity.RESULT_OK, resultIntent);
                                    ((Activity) context).finish();
                                }
                            }

                            @Override
                            public void noClicked() {

                            }
                        });
                    } else {
                        // This dialog stays up until the last file completes or any file fails;
                        // both paths clear the shared field.
                        downloadDialog = new DownloadDialog().createRateDialog(context);
                        downloadDialog.setCancelable(false).show();
                        currentModel = SQLite.select().from(New3DModel.class).where(New3DModel_Table.name.eq(model.getName())).querySingle();
                        // Here the counter is written through the bound model itself; each
                        // increment below reads the stored value back into currentModel before
                        // adding one, as in the unlock path.
                        model.setTotalImage(0);
                        model.save();

                        // Same queueing and counting as the unlock path: demo, then each accepted
                        // image, then the index once its URL arrives.
                        String demoPath = cacheFilePath(model.getName(), "demo.png");
                        if (demoPath != null) {
                            FileDownloader.getImpl()
                                    .create(model.getDemourl())
                                    .setPath(demoPath, false)
                                    .setTag(model.getDemourl())
                                    .setListener(listener)
                                    .asInQueueTask()
                                    .enqueue();
                            FileDownloader.getImpl().start(listener, true);

                            currentModel = SQLite.select().from(New3DModel.class).where(New3DModel_Table.name.eq(model.getName())).querySingle();
                            model.setTotalImage(currentModel.getTotalImage() + 1);
                            model.save();
                        }
                        for (int k = 0; k < model.getImages().size(); k++) {

                            final String imgurl = model.getImages().get(k).getImageurl();
                            String imagePath = cacheFilePath(model.getName(), model.getImages().get(k).getName());
                            if (imagePath == null)
                                continue;
                            FileDownloader.getImpl()
                                    .create(imgurl)
                                    .setPath(imagePath, false)
                                    .setTag(imgurl)
                                    .setListener(listener)
                                    .asInQueueTask()
                                    .enqueue();
                            FileDownloader.getImpl().start(listener, true);
                            currentModel = SQLite.select().from(New3DModel.class).where(New3DModel_Table.name.eq(model.getName())).querySingle();
                            model.setTotalImage(currentModel.getTotalImage() + 1);
                            model.save();
                        }


                        currentModel = SQLite.select().from(New3DModel.class).where(New3DModel_Table.name.eq(model.getName())).querySingle();
                        model.setTotalImage(currentModel.getTotalImage() + 1);
                        model.save();
                        new GenerateURL(new OnURLGenerated() {
                            @Override
                            public void onGenerateURL(URL url) {

                                String indexPath = cacheFilePath(model.getName(), "index.json");
                                if (indexPath == null)
                                    return;
                                FileDownloader.getImpl().create(url.toString())
                                        .setPath(indexPath, false)
                                        .setTag("index.json")
                                        .setListener(listener)
                                        .asInQueueTask()
                                        .enqueue();
                                FileDownloader.getImpl().start(listener, true);
                            }
                        }, model.getName()).execute();
                    }
                }

            }
        });


    }

    /**
     * Builds a presigned S3 GET URL for the template's index file in the background and passes it
     * to the callback on the main thread; it uses the adapter's util and context.
     */
    class GenerateURL extends AsyncTask<Void, Void, Void> {
        URL url;
        OnURLGenerated callback;
        String modelName;
        public GenerateURL(OnURLGenerated callback, String modelName)
        {
            this.callback = callback;
            this.modelName = modelName;
        }
        @Override
        protected Void doInBackground(Void... voids) {
            Calendar expiration = Calendar.getInstance();
            expiration.add(Calendar.DAY_OF_WEEK, 7); //Expires in 7 days
            // generatePresignedUrl signs a request for the object new3d/index_<model name>.json in
            // the fixed bucket, valid until the expiration set above.
            url = util.getS3Client(context).generatePresignedUrl("aani-collage", "new3d/index_"+modelName+".json", expiration.getTime());

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The URL is delivered only in onPostExecute, after doInBackground has set it.
            if(callback != null)
                callback.onGenerateURL(url);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_templatesupgrade, viewGroup, false);
        return new Holder(view);
    }

    /**
     * Holds one row's views; the download listener captured in onBindViewHolder writes to these
     * fields directly.
     */
    public class Holder extends RecyclerView.ViewHolder {

        private ImageView ivTemplateItem;
        CardView layCard;
        TextView freeText;
        ImageView crownIcon;
        LinearLayout tryLayout;
        ProgressBar progressBar;

        private DownloadButtonProgress iv_download;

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
