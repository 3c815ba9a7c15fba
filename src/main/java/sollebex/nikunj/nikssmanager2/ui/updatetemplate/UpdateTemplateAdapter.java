/*
 * Shows downloadable templates as cards in a RecyclerView and drives their download and unlock
 * flow. Each card shows USE if the template's files are on disk, or FREE otherwise, with a crown
 * and play icon when it is locked. Tapping a card either returns the downloaded folder path to the
 * host Activity, or queues the demo image, each template image and an index.json file whose
 * presigned URL comes from GenerateURL on a background thread. Locked templates first go through
 * UnLockDialog and a reward ad, with an interstitial as fallback, which clears the lock in both
 * database tables. Each bound row's download listener counts completions against totalImage on the
 * TemplateDTO row and refreshes the list when the count reaches zero.
 */
package sollebex.nikunj.nikssmanager2.ui.updatetemplate;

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
import sollebex.nikunj.nikssmanager2.newmodel.updatetemplate.DownloadedTemplateDTO;
import sollebex.nikunj.nikssmanager2.newmodel.updatetemplate.DownloadedTemplateDTO_Table;
import sollebex.nikunj.nikssmanager2.newmodel.updatetemplate.TemplateDTO;
import sollebex.nikunj.nikssmanager2.newmodel.updatetemplate.TemplateDTO_Table;
import sollebex.nikunj.nikssmanager2.remote.OnURLGenerated;
import sollebex.nikunj.nikssmanager2.view.DownloadButtonProgress;

/**
 * Rows are bound from templates, while the DownloadedTemplateDTO table records which templates are
 * on disk and whether they are still locked; the two are matched by template name.
 */
public class UpdateTemplateAdapter extends RecyclerView.Adapter<UpdateTemplateAdapter.Holder> {

    public static String TAG = "FamilyManagerAdapter";
    Util util;
    Context context;
    /**
     * Remote template list passed in by the caller; each row's position indexes into it.
     */
    List<TemplateDTO> templates;
    /**
     * Cached copy of the DownloadedTemplateDTO table. getdownloadItem and updateDownload reload it
     * from the database, so it is only as fresh as the last of those calls.
     */
    List<DownloadedTemplateDTO> downloadedTemplates;
    /**
     * showUseNow is set to false when a reward ad closes without a reward, so that the next batch
     * completion skips the dialog's use-now state and resets it to true.
     */
    boolean showingDownloaded = false, showUseNow = true;
    /**
     * Both dialogs are single adapter-wide slots rather than per row, so download callbacks from
     * any row update whichever dialog was opened last; callbacks set them to null once finished or
     * failed.
     */
    DownloadDialog downloadDialog;
    UnLockDialog unlockDialog;
    /**
     * Subfolder under the app cache directory. Each template's files go to cache/template/<name>/.
     */
    String folderName = "template";
    /**
     * Scratch reference reused to reload a TemplateDTO row from the database before its totalImage
     * counter is read or changed.
     */
    TemplateDTO selectedTemplate;
    /**
     * Ad instances are replaced with fresh ones after each close or failure, so the next show call
     * works on a newly created ad.
     */
    Base_am_reward rewardAd;
    Base_am_interstial_new interstitialAd;


    /**
     * Despite the parameter name, the click handlers cast this context to Activity, so callers
     * must pass the host Activity or those casts throw ClassCastException.
     */
    public UpdateTemplateAdapter(Context applicationContext, List<TemplateDTO> data) {
        this.context = applicationContext;
        this.templates = data;
        showingDownloaded = false;
        util = new Util();
        new EventFIrebaseLog(context);
        rewardAd = new Base_am_reward(context);
        interstitialAd = new Base_am_interstial_new(context);
        // Loads the downloaded records once up front, so getItemCount has a list to count before
        // any row is bound.
        downloadedTemplates = SQLite.select().from(DownloadedTemplateDTO.class).queryList();
    }


    /**
     * The count comes from the downloaded list only when showingDownloaded is true; the
     * constructor sets it to false and nothing in this class changes it, so the template list is
     * counted.
     */
    @Override
    public int getItemCount() {
        if (showingDownloaded)
            return downloadedTemplates.size();
        else
            return templates.size();
    }

    /**
     * Returns the downloaded record for a template only if both its folder and its demo image
     * still exist on disk; otherwise it returns null. It reloads the whole table on every call,
     * and callers such as onBindViewHolder call it several times per row.
     */
    public DownloadedTemplateDTO getdownloadItem(TemplateDTO tempdto) {
        downloadedTemplates = SQLite.select().from(DownloadedTemplateDTO.class).queryList();
        if (downloadedTemplates == null) {
            return null;
        } else {
            for (DownloadedTemplateDTO downloaded : downloadedTemplates) {

                // Records are matched by template name, and only the first match is examined,
                // because each branch either returns or breaks.
                if (tempdto.getName().equals(downloaded.getName())) {
                    // A record whose folder path no longer exists is deleted asynchronously, and
                    // the loop then breaks to return null. The cached list still holds that record
                    // until the next reload.
                    File demo = new File(downloaded.getFolderpath());
                    if (!demo.exists()) {
                        // the downloaded folder is gone, so drop the stale record
                        SQLite.delete(DownloadedTemplateDTO.class)
                                .where(DownloadedTemplateDTO_Table.name.is(tempdto.getName()))
                                .async().execute();
                    } else {
                        // The folder can exist while the demo image is missing, for example when a
                        // batch is only partly downloaded; that also counts as not downloaded.
                        File in = new File(downloaded.getDemoUrl_path());
                        if (!in.exists()) {

                            return null;
                        }
                        return downloaded;
                    }
                    break;
                }

            }
            // Reached when no record has the template's name, or after a stale record was deleted.
            return null;
        }
    }


    /**
     * Refreshes the cached list after a batch finishes, so the counts and lookups that follow see
     * the new record.
     */
    public void updateDownload() {
        downloadedTemplates = SQLite.select().from(DownloadedTemplateDTO.class).queryList();
    }

    /**
     * Picks the USE or FREE look for the row, then builds a listener bound to this holder and
     * template that every download started from this card reports to.
     */
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TemplateDTO template = templates.get(position);

        // Downloaded state: the download button is hidden, the label turns into a white USE on the
        // use background, and the thumbnail loads from the local demo.png rather than the network.
        if (getdownloadItem(template) != null) {
            holder.iv_download.setFinish();
            holder.iv_download.setVisibility(View.GONE);
            holder.freeLabel.setText("USE");
            holder.freeLabel.setTextSize(10);
            holder.progressBar.setVisibility(View.GONE);
            holder.tryLayout.setBackgroundResource(R.drawable.button_bguse);
            holder.freeLabel.setTextColor(Color.WHITE);
            holder.freeLabel.setCompoundDrawables(null, null, null, null);
            // A template can be downloaded and still locked when its record came from the download
            // path with the template's lock copied in, so the crown follows the record's lock and
            // not the template's.
            if (getdownloadItem(template).getLock() == 0) {
                holder.crownView.setVisibility(View.GONE);
            } else {
                holder.crownView.setVisibility(View.VISIBLE);
            }
            Log.e(TAG, "onBindViewHolder: path " + getdownloadItem(template).getDemoUrl());
            Picasso.get().load(new File(getdownloadItem(template).getDemoUrl_path())).placeholder(R.drawable.progress_animation).into(holder.ivTemplateItem);
        } else {
            // Not-downloaded state: the download button is reset to idle and the label shows FREE
            // in black. A locked template also gets the crown and a play icon on the left of the
            // label to hint at the reward ad.
            holder.iv_download.setVisibility(View.VISIBLE);
            holder.iv_download.setIdle();
            holder.progressBar.setVisibility(View.GONE);
            holder.tryLayout.setBackgroundResource(R.drawable.button_bgfree);
            holder.freeLabel.setText("FREE");
            holder.freeLabel.setTextSize(12);
            holder.freeLabel.setTextColor(Color.BLACK);
            // Only a lock value of 1 counts as locked; any other value takes the unlocked branch.
            if (template.getLock() == 1) {
                holder.crownView.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_play_button);

                holder.freeLabel.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

            } else {
                holder.crownView.setVisibility(View.GONE);
                holder.freeLabel.setCompoundDrawables(null, null, null, null);
            }


            // The remote demo URL loads only when it is non-empty; otherwise the image view keeps
            // whatever it showed before.
            if (template != null) {
                if (template.getDemoUrl() != null) {
                    if (!TextUtils.isEmpty(template.getDemoUrl()))
                        Picasso.get().load(template.getDemoUrl()).placeholder(R.drawable.progress_animation).into(holder.ivTemplateItem);
                }

            }
        }

        // One listener serves every file of the batch started from this row, so its callbacks tell
        // the files apart by their tag: the demo URL, an image URL, or "index.json".
        FileDownloadSampleListener listener = new FileDownloadSampleListener() {
            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                Log.e(TAG, "connected: " + task.getId());
            }

            // On any failed file, the row goes back to idle and whichever dialog is open is closed
            // with a toast. The counter is not decremented, so that batch never reaches zero; the
            // next attempt resets it.
            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                Log.e(TAG, e + "\nerror: " + e.getMessage());
                holder.progressBar.setVisibility(View.GONE);
                holder.iv_download.setIdle();
                if (downloadDialog != null) {
                    downloadDialog.setfinish();
                    downloadDialog = null;
                    Toast.makeText(context, "Download Failed.. Check Internet Connetion", Toast.LENGTH_SHORT).show();
                }
                if (unlockDialog != null) {
                    unlockDialog.dismiss();
                    unlockDialog = null;
                    Toast.makeText(context, "Download Failed.. Check Internet Connetion", Toast.LENGTH_SHORT).show();
                }

            }

            // Runs once per finished file. It decrements the template's pending count, creates or
            // updates the downloaded record when the demo image lands, and switches the row to USE
            // only when the count reaches zero.
            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);

                // totalImage counts the downloads of this template that are still pending
                selectedTemplate = SQLite.select().from(TemplateDTO.class).where(TemplateDTO_Table.name.eq(template.getName())).querySingle();
                // Example: a template with 3 images starts at 5 (index.json, demo and 3 images),
                // so the fifth completion brings it to 0 and finishes the batch.
                selectedTemplate.setTotalImage(selectedTemplate.getTotalImage() - 1);
                selectedTemplate.save();
                // The downloaded record and a fresh copy of the template are read after the
                // decrement is saved, and details supplies the current lock.
                DownloadedTemplateDTO downloaded = SQLite.select().from(DownloadedTemplateDTO.class).where(DownloadedTemplateDTO_Table.name.eq(template.getName())).querySingle();
                TemplateDTO details = SQLite.select().from(TemplateDTO.class).where(TemplateDTO_Table.name.eq(template.getName())).querySingle();
                // A record already exists when the reward flow saved a lock-only placeholder, or
                // when an earlier download left one behind.
                if (downloaded != null) {
                    // Only the demo file's completion carries a path worth storing; image and
                    // index.json completions skip straight to the lock sync.
                    if (task.getTag().equals(template.getDemoUrl())) {
                        downloaded.setDemoUrl_path(task.getPath());
                        downloaded.save();
                        // A record made only to hold the lock has no folder path yet, so it is
                        // replaced by a complete one that keeps its lock.
                        if (TextUtils.isEmpty(downloaded.getFolderpath())) {
                            SQLite.delete(DownloadedTemplateDTO.class).where(DownloadedTemplateDTO_Table.name.is(template.getName())).execute();
                            // The folder path is the demo file's parent plus a slash. For example,
                            // a demo at cache/template/Floral/demo.png gives
                            // cache/template/Floral/, which is later returned to the Activity.
                            new DownloadedTemplateDTO(template.getDemoUrl(), new File(task.getPath()).getParent() + "/", task.getPath(), template.getName(), downloaded.getLock()).save();
                        }
                    }
                    // On every completion, the record's lock is overwritten with the lock
                    // currently stored on the template row, so an unlock saved on the template
                    // carries over to the record.
                    SQLite.update(DownloadedTemplateDTO.class).set(DownloadedTemplateDTO_Table.lock.eq(details.getLock())).where(DownloadedTemplateDTO_Table.name.eq(template.getName())).execute();
                } else {
                    // Without an existing record, one is created only when the demo file
                    // completes, taking the template's lock; other files that finish earlier leave
                    // no record yet.
                    if (task.getTag().equals(template.getDemoUrl())) {
                        new DownloadedTemplateDTO(template.getDemoUrl(), new File(task.getPath()).getParent() + "/", task.getPath(), template.getName(), details.getLock()).save();
                    }

                }
                // The crown comes from the downloaded record when its files are present, and falls
                // back to the template's lock while the demo is still missing.
                if (getdownloadItem(template) != null) {
                    if (getdownloadItem(template).getLock() == 0) {
                        holder.crownView.setVisibility(View.GONE);
                    } else {
                        holder.crownView.setVisibility(View.VISIBLE);
                    }

                } else {
                    holder.crownView.setVisibility(details.getLock() == 1 ? View.VISIBLE : View.GONE);
                }

                // The counter is read again from the database, because the saved value is what the
                // other completions also decrement.
                selectedTemplate = SQLite.select().from(TemplateDTO.class).where(TemplateDTO_Table.name.eq(template.getName())).querySingle();
                Log.e(TAG, "completed: " + selectedTemplate.getTotalImage());
                // The USE state is applied here only on the last completion; earlier completions
                // leave the row showing progress.
                if (selectedTemplate.getTotalImage() == 0) {
                    holder.iv_download.setFinish();
                    holder.iv_download.setVisibility(View.GONE);
                    holder.iv_download.setFinish();
                    holder.iv_download.setVisibility(View.GONE);
                    holder.freeLabel.setText("USE");
                    holder.freeLabel.setTextSize(10);
                    holder.crownView.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.tryLayout.setBackgroundResource(R.drawable.button_bguse);
                    holder.freeLabel.setTextColor(Color.WHITE);
                    holder.freeLabel.setCompoundDrawables(null, null, null, null);


                    // The cache is reloaded before notifyDataSetChanged, so the rebind finds the
                    // new record and draws the row as downloaded.
                    updateDownload();
                    if (downloadDialog != null) {
                        downloadDialog.setprogress(100);
                        downloadDialog.setfinish();
                        downloadDialog = null;
                    }
                    // When a reward ad closed without a reward, showUseNow is false: the use-now
                    // prompt is skipped and the flag goes back to true for the next batch.
                    if (unlockDialog != null && showUseNow) {
                        unlockDialog.showusenow();
                    } else {
                        showUseNow = true;
                    }
                    notifyDataSetChanged();

                }

            }

            // A paused file only shows a retry toast; its completion is never counted, so the
            // batch stays incomplete until the card is tapped again.
            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
                Toast.makeText(UpdateTemplateAdapter.this.context, "Please Retry", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "paused: ");
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);
                Log.e(TAG, "pending: ");
            }

            // Any progress makes the row's spinner visible; it is hidden again by error or by the
            // final completion.
            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                Log.e(TAG, "progress: ");

                holder.progressBar.setVisibility(View.VISIBLE);

                if (downloadDialog != null) {
                    // The cast to long keeps soFarBytes * 100 from overflowing an int above about
                    // 21 MB. For example, 512 of 2048 bytes gives 51200 / 2048 = 25 percent.
                    downloadDialog.setprogress((int) ((long) soFarBytes * 100 / totalBytes));
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);
                Log.e(TAG, "warn: " + task.getErrorCause());
            }
        };


        // The click decides among three paths: return an unlocked downloaded template to the
        // caller, run the unlock flow for a locked one, or download an unlocked one behind a
        // progress dialog.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reset on each tap so that a declined reward from an earlier attempt does not
                // suppress the prompt for this one.
                showUseNow = true;
                DownloadedTemplateDTO dto = getdownloadItem(template);
                // A downloaded template that is still locked falls through to the unlock flow
                // below, even though its files are already present.
                if (dto != null) {
                    if (dto.getLock() == 0) {
                        holder.crownView.setVisibility(View.GONE);
                        Intent returnIntent = new Intent();
                        // The folder path goes back to the calling Activity as the "data" extra,
                        // and the Activity finishes with RESULT_OK.
                        returnIntent.putExtra("data", getdownloadItem(template).getFolderpath());
                        ((Activity) context).setResult(Activity.RESULT_OK, returnIntent);
                        ((Activity) context).finish();
                        return;
                    }
                }
                // The decision uses the lock on the bound template object. An unlock saved to the
                // database shows up here only after notifyDataSetChanged rebinds the row with the
                // updated value.
                if (template.getLock() == 1) {
                    unlockDialog = new UnLockDialog();
                    unlockDialog.createRateDialog(context, template.getDemoUrl(), false);
                    unlockDialog.setButtonListner(new DialogClicker() {
                        @Override
                        public void useClicked() {
                            // USE in the dialog only acts once the files exist and the record has
                            // a folder path; otherwise the tap is ignored.
                            if (getdownloadItem(template) != null) {
                                if (getdownloadItem(template).getFolderpath() != null) {
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("data", getdownloadItem(template).getFolderpath());
                                    ((Activity) context).setResult(Activity.RESULT_OK, returnIntent);
                                    ((Activity) context).finish();
                                }
                            }
                        }

                        // Yes starts two things at once: the reward ad and the batch download. The
                        // unlock and the download finish independently, and the row becomes usable
                        // once both are done.
                        @Override
                        public void yesClicked() {
                            unlockDialog.reudownlooding();
                            showUseNow = true;
                            holder.progressBar.setVisibility(View.VISIBLE);
                            rewardAd.show(new RewardListner() {
                                @Override
                                public void onAdopened() {

                                }

                                @Override
                                public void onAdClosed(boolean canGiveReward) {
                                    rewardAd = new Base_am_reward(context);
                                    unlockDialog.reudownlooding();
                                    Log.e(TAG, "onAdClosed: " + canGiveReward);
                                    if (canGiveReward) {

                                        if (SQLite.select().from(DownloadedTemplateDTO.class).where(DownloadedTemplateDTO_Table.name.eq(template.getName())).querySingle() != null) {
                                            SQLite.update(DownloadedTemplateDTO.class).set(DownloadedTemplateDTO_Table.lock.eq(0)).where(DownloadedTemplateDTO_Table.name.eq(template.getName())).execute();
                                        } else {
                                            new DownloadedTemplateDTO(template.getDemoUrl(), "", "", template.getName(), 0).save();
                                        }
                                        SQLite.update(TemplateDTO.class).set(TemplateDTO_Table.lock.eq(0)).where(TemplateDTO_Table.name.eq(template.getName())).execute();
                                        notifyDataSetChanged();
                                    } else {
                                        // Without a reward, the dialog goes back to its unlock
                                        // state, and showUseNow stays false so the finishing
                                        // download does not switch it to use-now.
                                        showUseNow = false;
                                        unlockDialog.reunlock();
                                    }
                                }

                                // If the reward ad fails to load, an interstitial is shown
                                // instead, and closing it grants the same unlock as a reward
                                // would.
                                @Override
                                public void onAdFailed() {
                                    rewardAd = new Base_am_reward(context);
                                    interstitialAd.ShowInterstial(new InterstialListner() {
                                        @Override
                                        public void onAdCloseClick() {
                                            interstitialAd = new Base_am_interstial_new(context);
                                            if (SQLite.select().from(DownloadedTemplateDTO.class).where(DownloadedTemplateDTO_Table.name.eq(template.getName())).querySingle() != null) {
                                                SQLite.update(DownloadedTemplateDTO.class).set(DownloadedTemplateDTO_Table.lock.eq(0)).where(DownloadedTemplateDTO_Table.name.eq(template.getName())).execute();
                                            } else {
                                                new DownloadedTemplateDTO(template.getDemoUrl(), "", "", template.getName(), 0).save();
                                            }
                                            SQLite.update(TemplateDTO.class).set(TemplateDTO_Table.lock.eq(0)).where(TemplateDTO_Table.name.eq(template.getName())).execute();
                                            notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onAdInstallClick() {

                                        }

                                        @Override
                                        public void onAdFailedClick() {
                                            // A failed interstitial only replaces the ad instance;
                                            // the template stays locked and the dialog is left as
                                            // it is.
                                            interstitialAd = new Base_am_interstial_new(context);
                                        }
                                    });
                                }
                            });
                            // The counter is reset before enqueuing so that leftovers from an
                            // earlier attempt do not keep the batch from reaching 0. It starts at
                            // 1 because index.json is counted up front.
                            selectedTemplate = SQLite.select().from(TemplateDTO.class).where(TemplateDTO_Table.name.eq(template.getName())).querySingle();
                            selectedTemplate.setTotalImage(1);
                            selectedTemplate.save();
                            // Each file is queued and then the queue is started at once; the
                            // boolean passed to start asks FileDownloader to run the queue
                            // serially.
                            FileDownloader.getImpl().create(template.getDemoUrl())
                                    .setPath(Util.getCacheDirPath(context) + "/" + folderName + "/" + template.getName() + "/demo.png", false)
                                    .setTag(template.getDemoUrl())
                                    .setListener(listener)
                                    .asInQueueTask()
                                    .enqueue();
                            FileDownloader.getImpl().start(listener, true);
                            selectedTemplate = SQLite.select().from(TemplateDTO.class).where(TemplateDTO_Table.name.eq(template.getName())).querySingle();
                            // The increment happens after the demo is queued, so the saved count
                            // already includes the demo before any image is added.
                            selectedTemplate.setTotalImage(selectedTemplate.getTotalImage() + 1);
                            selectedTemplate.save();
                            // Each image is saved as its own name plus .png inside the template
                            // folder, and each adds one to the pending count.
                            for (int k = 0; k < template.getImages().size(); k++) {
                                String url = template.getImages().get(k).getUrl();
                                FileDownloader.getImpl().create(url)
                                        .setPath(Util.getCacheDirPath(context) + "/" + folderName + "/" + template.getName() + "/" + template.getImages().get(k).getName() + ".png", false)
                                        .setTag(url)
                                        .setListener(listener)
                                        .asInQueueTask()
                                        .enqueue();
                                FileDownloader.getImpl().start(listener, true);
                                selectedTemplate = SQLite.select().from(TemplateDTO.class).where(TemplateDTO_Table.name.eq(template.getName())).querySingle();
                                selectedTemplate.setTotalImage(selectedTemplate.getTotalImage() + 1);
                                selectedTemplate.save();
                            }

                            // index.json needs a presigned URL, so it is enqueued only after
                            // GenerateURL returns on the main thread; it was counted when the
                            // counter was reset. It is therefore always the last file added.
                            new GenerateURL(new OnURLGenerated() {
                                @Override
                                public void onGenerateURL(URL url) {
                                    FileDownloader.getImpl().create(url.toString())
                                            .setPath(Util.getCacheDirPath(context) + "/" + folderName + "/" + template.getName() + "/index.json", false)
                                            .setTag("index.json")
                                            .setListener(listener)
                                            .asInQueueTask()
                                            .enqueue();
                                    FileDownloader.getImpl().start(listener, true);
                                }
                            }, template.getName()).execute();

                        }

                        @Override
                        public void noClicked() {

                        }
                    });
                } else {
                    // The progress dialog is not cancelable, so it stays on screen until the batch
                    // finishes or a file fails, and both cases clear it.
                    downloadDialog = new DownloadDialog().createRateDialog(context);
                    downloadDialog.setCancelable(false).show();
                    selectedTemplate = SQLite.select().from(TemplateDTO.class).where(TemplateDTO_Table.name.eq(template.getName())).querySingle();
                    // This block mirrors the unlock path: reset the counter to 1 for index.json,
                    // then enqueue the demo and each image, adding 1 per file.
                    template.setTotalImage(1);
                    template.save();
                    // Unlike the unlock path, the counter here is written through the bound
                    // template object, and save stores all of that object's fields in its row.
                    FileDownloader.getImpl().create(template.getDemoUrl())
                            .setPath(Util.getCacheDirPath(context) + "/" + folderName + "/" + template.getName() + "/demo.png", false)
                            .setTag(template.getDemoUrl())
                            .setListener(listener)
                            .asInQueueTask()
                            .enqueue();
                    FileDownloader.getImpl().start(listener, true);
                    selectedTemplate = SQLite.select().from(TemplateDTO.class).where(TemplateDTO_Table.name.eq(template.getName())).querySingle();
                    // The current count is read from the database row and written back through the
                    // template object, so both stay in step as each file is added.
                    template.setTotalImage(selectedTemplate.getTotalImage() + 1);
                    template.save();
                    for (int k = 0; k < template.getImages().size(); k++) {
                        String url = template.getImages().get(k).getUrl();
                        FileDownloader.getImpl().create(url)
                                .setPath(Util.getCacheDirPath(context) + "/" + folderName + "/" + template.getName() + "/" + template.getImages().get(k).getName() + ".png", false)
                                .setTag(url)
                                .setListener(listener)
                                .asInQueueTask()
                                .enqueue();
                        FileDownloader.getImpl().start(listener, true);
                        selectedTemplate = SQLite.select().from(TemplateDTO.class).where(TemplateDTO_Table.name.eq(template.getName())).querySingle();
                        template.setTotalImage(selectedTemplate.getTotalImage() + 1);
                        template.save();
                    }

                    // As in the unlock path, index.json is added last through a presigned URL, and
                    // it finishes the count started at 1.
                    new GenerateURL(new OnURLGenerated() {
                        @Override
                        public void onGenerateURL(URL url) {
                            FileDownloader.getImpl().create(url.toString())
                                    .setPath(Util.getCacheDirPath(context) + "/" + folderName + "/" + template.getName() + "/index.json", false)
                                    .setTag("index.json")
                                    .setListener(listener)
                                    .asInQueueTask()
                                    .enqueue();
                            FileDownloader.getImpl().start(listener, true);
                        }
                    }, template.getName()).execute();
                }
            }
        });

    }

    /**
     * The item layout is inflated without attaching it, because RecyclerView adds the view to the
     * list itself.
     */
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_templatesupgrade, viewGroup, false);
        return new Holder(view);
    }

    /**
     * Builds the presigned index.json URL in doInBackground off the main thread, then hands it to
     * the callback in onPostExecute on the main thread, where the download is queued.
     */
    class GenerateURL extends AsyncTask<Void, Void, Void> {
        String templateName;
        OnURLGenerated callback;
        URL generatedUrl;

        public GenerateURL(OnURLGenerated callback, String templateName) {
            this.callback = callback;
            this.templateName = templateName;
        }

        /**
         * The object key is updatetemplate/<template name>.json in the fixed bucket, so each
         * template's index file is located by its name alone.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            Calendar now = Calendar.getInstance();
            // presigned URL expires one week from now
            now.add(Calendar.DAY_OF_WEEK, 7);
            String bucketName = "aani-collage";
            String key = "updatetemplate/" + templateName + ".json";
            // The URL is built by the client returned by util.getS3Client and signed to expire at
            // the computed time; it is stored in a field for onPostExecute to read.
            generatedUrl = util.getS3Client(context).generatePresignedUrl(bucketName, key, now.getTime());

            return null;
        }

        /**
         * A null callback means the URL is generated but never used.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (callback != null) {
                callback.onGenerateURL(generatedUrl);
            }
        }
    }

    /**
     * Holds the card's views. The download button and label are changed by both binding and the
     * download listener, so they must match the ids in item_templatesupgrade.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private ImageView ivTemplateItem;
        private DownloadButtonProgress iv_download;
        CardView cardView;
        TextView freeLabel;
        ImageView crownView;
        LinearLayout tryLayout;
        ProgressBar progressBar;
        /**
         * Looks up each view once, when the holder is created, so binding can reuse the
         * references.
         */
        public Holder(@NonNull View itemView) {
            super(itemView);
            ivTemplateItem = (ImageView) itemView.findViewById(R.id.iv_template_item);
            iv_download = (DownloadButtonProgress) itemView.findViewById(R.id.iv_download);
            cardView = itemView.findViewById(R.id.lay_card);
            ivTemplateItem = (ImageView) itemView.findViewById(R.id.iv_template_item);
            iv_download = (DownloadButtonProgress) itemView.findViewById(R.id.iv_download);
            cardView = itemView.findViewById(R.id.lay_card);
            freeLabel = itemView.findViewById(R.id.txtFree);
            crownView = itemView.findViewById(R.id.ivCrown);
            tryLayout = itemView.findViewById(R.id.linearTry);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
