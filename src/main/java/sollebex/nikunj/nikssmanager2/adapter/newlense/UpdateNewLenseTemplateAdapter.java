/*
 * Shows a list of lens templates, each marked as downloaded (label USE) or not (label FREE, with a
 * crown and play icon when locked). The DBFlow tables NewLenseModel and DownloadedNewLenseModel
 * hold the shared state. Tapping a downloaded, unlocked card returns its folder path to the host
 * Activity and finishes it. Tapping an unlocked card that is not downloaded queues the demo image,
 * every listed image and an index.json into a per-lens cache folder; a locked card first opens an
 * unlock dialog whose yes button plays a reward ad and queues the same files. A per-lens
 * totalImage counter rises once per queued file and falls on each completed download; at zero the
 * card switches to USE and the list refreshes.
 */
package sollebex.nikunj.nikssmanager2.adapter.newlense;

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
import sollebex.nikunj.nikssmanager2.newmodel.lense.DownloadedNewLenseModel;
import sollebex.nikunj.nikssmanager2.newmodel.lense.DownloadedNewLenseModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.lense.NewLenseModel;
import sollebex.nikunj.nikssmanager2.newmodel.lense.NewLenseModel_Table;
import sollebex.nikunj.nikssmanager2.remote.OnURLGenerated;
import sollebex.nikunj.nikssmanager2.view.DownloadButtonProgress;

public class UpdateNewLenseTemplateAdapter extends RecyclerView.Adapter<UpdateNewLenseTemplateAdapter.Holder> {
    /**
     * Log tag shared by every Log.e call in the adapter and its listeners.
     */
    public static String TAG = "FamilyManagerAdapter";
    /**
     * Click handlers cast this to Activity to set a result and finish, so the adapter must be
     * built with an Activity context; it also feeds dialogs, toasts, Picasso-free lookups and the
     * cache path.
     */
    Context context;
    /**
     * Backing list for binding; in the free-download path its entries get their totalImage changed
     * and saved directly.
     */
    List<NewLenseModel> lenseModels;
    /**
     * In-memory copy of the downloaded-lens table, reloaded from the database in the constructor,
     * in getdownloadItem and in updateDownload rather than kept in sync by hand.
     */
    List<DownloadedNewLenseModel> downloadedModels;
    /**
     * Progress dialog for the free-download path; it is non-null only while such a download runs,
     * and both completion and error set it back to null so later callbacks skip it.
     */
    DownloadDialog downloadDialog;
    /**
     * Scratch reference re-read from the database before each read-modify-write of the totalImage
     * counter; it carries no meaning between those steps.
     */
    NewLenseModel selectedLense;

    /**
     * Both ad objects are replaced with new instances after each close or failure, so the next tap
     * always shows a freshly created ad.
     */
    Base_am_reward rewardAd;
    Base_am_interstial_new interstitialAd;
    Util util;
    /**
     * Unlock dialog for the most recently tapped locked card; the error callback dismisses it and
     * clears the field.
     */
    UnLockDialog unLockDialog;
    /**
     * Set to false when the reward ad closes without a reward, so the next finished download skips
     * showusenow and resets the flag to true; every card tap also sets it back to true.
     */
    boolean showUseNow = true;
    /**
     * In the shown code this is only ever false, so the count always follows lenseModels.
     */
    boolean showDownloaded = false;
    /**
     * Downloads land under <cache dir>/lenseFrame/<lens name>/, one folder per lens.
     */
    String folderName="lenseFrame";

    /**
     * Loads the downloaded table once so the first bind has data, and creates the ad objects up
     * front so they can be shown on the first tap.
     */
    public UpdateNewLenseTemplateAdapter(Context context, List<NewLenseModel> lenseModels) {
        this.context = context;
        this.lenseModels = lenseModels;
        showDownloaded = false;
        util=new Util();
        new EventFIrebaseLog(context);
        rewardAd = new Base_am_reward(context);
        interstitialAd = new Base_am_interstial_new(context);
        downloadedModels = SQLite.select()
                .from(DownloadedNewLenseModel.class)
                .queryList();
    }

    @Override
    public int getItemCount() {
        // With showDownloaded false the count matches lenseModels, which is also the list
        // onBindViewHolder indexes.
        if (showDownloaded) {
            return downloadedModels.size();
        } else {
            return lenseModels.size();
        }
    }

    /**
     * Reloads the downloaded table on every call, then finds the first record whose name matches
     * the item. It returns that record only when both its folder and its demo image still exist on
     * disk, so a partial download reads as not downloaded.
     */
    public DownloadedNewLenseModel getdownloadItem(NewLenseModel item) {
        downloadedModels = SQLite.select()
                .from(DownloadedNewLenseModel.class)
                .queryList();
        if (downloadedModels == null) return null;

        for (DownloadedNewLenseModel model : downloadedModels) {
            if (item.getName().equals(model.getName())) {
                if (new File(model.getFolderpath()).exists()) {
                    // Folder present but demo image missing yields null, so the card shows FREE
                    // and a tap downloads again.
                    if (new File(model.getDemoUrl_path()).exists()) {
                        return model;
                    } else {
                        return null;
                    }

                } else {
                    // Stale record: the downloaded folder no longer exists
                    SQLite.delete(DownloadedNewLenseModel.class).where(DownloadedNewLenseModel_Table.name.is(item.getName())).async().execute();
                    // Leaving the loop falls through to the null return, so the card is treated as
                    // not downloaded.
                    break;
                }
            }
        }
        return null;
    }

    /**
     * Refreshes the cached downloaded list once a lens finishes, before the list is redrawn.
     */
    public void updateDownload() {
        downloadedModels = SQLite.select()
                .from(DownloadedNewLenseModel.class)
                .queryList();
    }


    /**
     * RecyclerView reuses holders, so each branch below resets every view property the other
     * branch sets (visibility, text, size, colour, background, icon). Without that, a recycled
     * card could keep another lens's USE or FREE look. The click listener is reattached on every
     * bind for the same reason.
     */
    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final NewLenseModel lenseModel = lenseModels.get(position);

            if (getdownloadItem(lenseModel) != null) {
                holder.iv_download.setFinish();
                holder.iv_download.setVisibility(View.GONE);


                holder.txtFree.setText("USE");
                holder.txtFree.setTextSize(10);
                holder.progressBar.setVisibility(View.GONE);
                holder.linearTry.setBackgroundResource(R.drawable.button_bguse);
                holder.txtFree.setTextColor(Color.WHITE);
                holder.txtFree.setCompoundDrawables(null, null, null, null);

                // Lock state here comes from the downloaded record, since the ad unlock path
                // writes lock 0 into that table.
                if (getdownloadItem(lenseModel).getLock() == 0) {
                    holder.ivCrown.setVisibility(View.GONE);

                } else {
                    holder.ivCrown.setVisibility(View.VISIBLE);
                }

                Log.e(TAG, "onBindViewHolder: path " + getdownloadItem(lenseModel).getDemoUrl());
                // A downloaded card shows its local demo.png from disk instead of loading the
                // remote URL again.
                Picasso.get().load(new File(getdownloadItem(lenseModel).getDemoUrl_path())).placeholder(R.drawable.progress_animation)
                        .into(holder.ivTemplateItem);

            } else {

                holder.iv_download.setVisibility(View.VISIBLE);
                holder.iv_download.setIdle();
                holder.progressBar.setVisibility(View.GONE);
                holder.linearTry.setBackgroundResource(R.drawable.button_bgfree);
                holder.txtFree.setText("FREE");
                holder.txtFree.setTextSize(12);
                holder.txtFree.setTextColor(Color.BLACK);

                // Locked lenses get the crown plus a play icon beside FREE; the intrinsic-bounds
                // setter is needed because plain setCompoundDrawables draws nothing for a drawable
                // without bounds.
                if (lenseModel.getLock() == 1) {
                    holder.ivCrown.setVisibility(View.VISIBLE);
                    Drawable left = ContextCompat.getDrawable(context, R.drawable.ic_play_button);
                    holder.txtFree.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);

                } else {
                    holder.ivCrown.setVisibility(View.GONE);
                    // Clears any play icon left from a previous bind of this recycled holder.
                    holder.txtFree.setCompoundDrawables(null, null, null, null);

                }

                // A null or empty demo URL skips loading, leaving whatever image the view already
                // holds.
                if (lenseModel != null && lenseModel.getDemourl() != null && !TextUtils.isEmpty(lenseModel.getDemourl())) {

                    Picasso.get().load(lenseModel.getDemourl()).placeholder(R.drawable.progress_animation)
                            .into(holder.ivTemplateItem);
                }

            }


            // One listener is created per bind and shared by every task queued from this card's
            // tap, so all callbacks update this holder; the task tag is what tells the demo task
            // apart from the others.
            FileDownloadSampleListener demoDownloadlistner = new FileDownloadSampleListener() {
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
                    if (downloadDialog != null) {
                        // The long cast keeps the multiplication from overflowing int: 30,000,000
                        // bytes × 100 is 3,000,000,000, past Integer.MAX_VALUE, while in long it
                        // divides down to the correct percentage.
                        downloadDialog.setprogress((int) ((long) soFarBytes * 100 / totalBytes));
                    }
                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    super.paused(task, soFarBytes, totalBytes);
                    // A paused task only shows a retry hint; the counter is not touched, so the
                    // lens stays unfinished until it is tapped again.
                    Toast.makeText(context, "Please Retry", Toast.LENGTH_SHORT).show();
                    Log.e(TAG, "paused: ");
                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    super.completed(task);

                    // Each finished file decrements the pending download counter
                    selectedLense = SQLite.select()
                            .from(NewLenseModel.class)
                            .where(NewLenseModel_Table.name.eq((lenseModel.getName())))
                            .querySingle();
                    // The row is re-read first so the decrement applies to the last saved value,
                    // not to the list item's possibly older copy.
                    selectedLense.setTotalImage(selectedLense.getTotalImage() - 1);
                    selectedLense.save();

                    DownloadedNewLenseModel model = SQLite.select().from(DownloadedNewLenseModel.class)
                            .where(DownloadedNewLenseModel_Table.name.eq(lenseModel.getName()))
                            .querySingle();
                    NewLenseModel yourLense1 = SQLite.select().from(NewLenseModel.class)
                            .where(NewLenseModel_Table.name.eq(lenseModel.getName()))
                            .querySingle();

                    if (model != null) {
                        // Only the demo task (tagged with the demo URL) rewrites the record: any
                        // row with this name is deleted and a new one saved with folder = parent
                        // directory + "/", the demo path, and the lens row's current lock. This
                        // also replaces a placeholder row saved with empty paths by the ad unlock.
                        if (task.getTag().equals(lenseModel.getDemourl())) {
                            SQLite.delete(DownloadedNewLenseModel.class).where(DownloadedNewLenseModel_Table.name.is(lenseModel.getName())).execute();
                            new DownloadedNewLenseModel(lenseModel.getDemourl(), new File(task.getPath()).getParent() + "/", task.getPath(), lenseModel.getName(), yourLense1.getLock()).save();
                        }
                        // Runs on every completion of an already recorded lens, copying the lens
                        // row's lock so both tables agree.
                        SQLite.update(DownloadedNewLenseModel.class).set(DownloadedNewLenseModel_Table.lock.eq(yourLense1.getLock())).where(DownloadedNewLenseModel_Table.name.eq(lenseModel.getName())).execute();


                    } else {
                        if (task.getTag().equals(lenseModel.getDemourl())) {
                            new DownloadedNewLenseModel(lenseModel.getDemourl(), new File(task.getPath()).getParent() + "/", task.getPath(), lenseModel.getName(), yourLense1.getLock()).save();
                        }
                    }

                    // Hides the crown once the record exists and is unlocked; otherwise it follows
                    // the lens row's lock value.
                    if(getdownloadItem(lenseModel)!=null && getdownloadItem(lenseModel).getLock() == 0) {
                        holder.ivCrown.setVisibility(View.GONE);

                    } else {
                        holder.ivCrown.setVisibility(yourLense1.getLock() == 1 ? View.VISIBLE : View.GONE);
                    }


                    selectedLense = SQLite.select().from(NewLenseModel.class)
                            .where(NewLenseModel_Table.name.eq((lenseModel.getName())))
                            .querySingle();

                    Log.e(TAG, "completed: " + selectedLense.getTotalImage());
                    // Zero means every queued file has completed. For example, with three images
                    // the counter went to 5 (demo, three images, index.json), and the fifth
                    // completion brings it here.
                    if (selectedLense.getTotalImage() == 0) {

                        holder.iv_download.setFinish();
                        holder.iv_download.setVisibility(View.GONE);
                        holder.iv_download.setFinish();
                        holder.iv_download.setVisibility(View.GONE);


                        holder.txtFree.setText("USE");
                        holder.txtFree.setTextSize(10);
                        holder.ivCrown.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.linearTry.setBackgroundResource(R.drawable.button_bguse);
                        holder.txtFree.setTextColor(Color.WHITE);
                        holder.txtFree.setCompoundDrawables(null, null, null, null);

                        // Reloads the cached list so the rebind triggered below sees the new
                        // record.
                        updateDownload();


                        if (downloadDialog != null) {
                            downloadDialog.setprogress(100);
                            downloadDialog.setfinish();
                            downloadDialog = null;
                        }

                        // After an ad unlock, the dialog switches to its use-now state; if the ad
                        // gave no reward, the flag is only reset for the next download.
                        if (unLockDialog != null && showUseNow) {
                            unLockDialog.showusenow();
                        } else {
                            showUseNow = true;
                        }

                        // Rebinds every card so each shows its new downloaded and lock state.
                        notifyDataSetChanged();

                    }
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    super.error(task, e);

                    Log.e(TAG, e + "\n" + "error: " + e.getMessage());
                    // Failure returns the card to its idle download button; the counter is left as
                    // is, and a new tap resets it to zero.
                    holder.progressBar.setVisibility(View.GONE);
                    holder.iv_download.setIdle();
                    if (downloadDialog != null) {
                        downloadDialog.setfinish();
                        downloadDialog = null;
                        Toast.makeText(context, "Download Failed.. Check Internet Connetion", Toast.LENGTH_SHORT).show();
                    }
                    // Either dialog that is open is closed and cleared, so the next tap starts
                    // from scratch.
                    if (unLockDialog != null) {
                        unLockDialog.dismiss();
                        unLockDialog = null;
                        Toast.makeText(context, "Download Failed.. Check Internet Connetion", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                    super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                    Log.e(TAG, "connected: " + task.getId());
                }

                @Override
                protected void warn(BaseDownloadTask task) {
                    super.warn(task);
                    Log.e(TAG, "warn: " + task.getErrorCause());
                }
            };

            // Reads the download state on tap rather than at bind time, so a lens finished since
            // the last bind is handled correctly.
            holder.layCard.setOnClickListener(v -> {
                showUseNow = true;

                DownloadedNewLenseModel item = getdownloadItem(lenseModel);
                // Downloaded and unlocked: the lens folder path goes back to the calling Activity
                // under the "data" extra, and the screen closes.
                if (item != null && item.getLock() == 0) {
                    holder.ivCrown.setVisibility(View.GONE);
                    Intent intent = new Intent();
                    intent.putExtra("data", getdownloadItem(lenseModel).getFolderpath());
                    ((Activity) context).setResult(Activity.RESULT_OK, intent);
                    ((Activity) context).finish();

                } else {


                    // Locked: nothing downloads until the user confirms in the unlock dialog.
                    if (lenseModel.getLock() == 1) {

                        unLockDialog = new UnLockDialog();
                        unLockDialog.createRateDialog(context, lenseModel.getDemourl(), false);
                        unLockDialog.setButtonListner(new DialogClicker() {
                            @Override
                            public void useClicked() {
                                // Use-now returns the folder only once a download record exists;
                                // otherwise the tap does nothing.
                                if (getdownloadItem(lenseModel) != null) {
                                    if (getdownloadItem(lenseModel).getFolderpath() != null) {

                                        Intent intent = new  Intent();
                                        intent.putExtra("data",getdownloadItem(lenseModel).getFolderpath());
                                        ((Activity) context).setResult(Activity.RESULT_OK, intent);
                                        ((Activity) context).finish();
                                    }
                                }
                            }

                            @Override
                            public void yesClicked() {
                                // The downloads further down start right after the ad is
                                // requested, whatever the ad's outcome; the outcome only decides
                                // the lock values.
                                unLockDialog.reudownlooding();
                                showUseNow = true;
                                holder.progressBar.setVisibility(View.VISIBLE);

                                rewardAd.show(new RewardListner() {
                                    @Override
                                    public void onAdClosed(boolean isLoded) {
                                        rewardAd = new Base_am_reward(context);
                                        unLockDialog.reudownlooding();
                                        Log.e(TAG, "onAdClosed: " + isLoded);
                                        // When the flag is true the lens is unlocked in both
                                        // tables; if no download record exists yet, a placeholder
                                        // with empty paths and lock 0 is saved, which the demo
                                        // task's completion later replaces.
                                        if (isLoded) {

                                            DownloadedNewLenseModel model = SQLite.select().from(DownloadedNewLenseModel.class)
                                                    .where(DownloadedNewLenseModel_Table.name.eq(lenseModel.getName()))
                                                    .querySingle();


                                            if (model != null) {
                                                SQLite.update(DownloadedNewLenseModel.class).set(DownloadedNewLenseModel_Table.lock.eq(0)).where(DownloadedNewLenseModel_Table.name.eq(lenseModel.getName())).execute();
                                            } else {
                                                DownloadedNewLenseModel model1 = new DownloadedNewLenseModel(lenseModel.getDemourl(), "", "", lenseModel.getName(), 0);
                                                model1.save();
                                            }

                                            SQLite.update(NewLenseModel.class).set(NewLenseModel_Table.lock.eq(0)).where(NewLenseModel_Table.name.eq(lenseModel.getName())).execute();

                                            notifyDataSetChanged();
                                        } else {
                                            // No reward: showUseNow false stops the finished
                                            // download from showing use-now, and the dialog
                                            // returns to its unlock prompt.
                                            showUseNow = false;
                                            unLockDialog.reunlock();


                                        }
                                    }

                                    @Override
                                    public void onAdFailed() {
                                        rewardAd = new Base_am_reward(context);

                                        // If the reward ad fails, an interstitial is shown
                                        // instead, and closing it unlocks the lens the same way;
                                        // if that fails too, the ad is only recreated.
                                        interstitialAd.ShowInterstial(new InterstialListner() {
                                            @Override
                                            public void onAdCloseClick() {
                                                interstitialAd = new Base_am_interstial_new(context);
                                                DownloadedNewLenseModel model = SQLite.select().from(DownloadedNewLenseModel.class)
                                                        .where(DownloadedNewLenseModel_Table.name.eq(lenseModel.getName()))
                                                        .querySingle();


                                                if (model != null) {
                                                    SQLite.update(DownloadedNewLenseModel.class).set(DownloadedNewLenseModel_Table.lock.eq(0)).where(DownloadedNewLenseModel_Table.name.eq(lenseModel.getName())).execute();
                                                } else {
                                                    DownloadedNewLenseModel model1 = new DownloadedNewLenseModel(lenseModel.getDemourl(), "", "", lenseModel.getName(), 0);
                                                    model1.save();
                                                }

                                                SQLite.update(NewLenseModel.class).set(NewLenseModel_Table.lock.eq(0)).where(NewLenseModel_Table.name.eq(lenseModel.getName())).execute();

                                                notifyDataSetChanged();

                                            }

                                            @Override
                                            public void onAdFailedClick() {
                                                interstitialAd = new Base_am_interstial_new(context);

                                            }

                                            @Override
                                            public void onAdInstallClick() {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onAdopened() {

                                    }
                                });


                                selectedLense = SQLite.select().from(NewLenseModel.class)
                                        .where(NewLenseModel_Table.name.eq((lenseModel.getName())))
                                        .querySingle();
                                // The counter restarts at zero and is raised once per queued file,
                                // each time from a fresh read of the row.
                                selectedLense.setTotalImage(0);
                                selectedLense.save();

                                // The false flag marks the path as a file, not a directory; the
                                // task joins the queue bound to demoDownloadlistner, and
                                // start(..., true) runs that queue serially.
                                FileDownloader.getImpl().create(lenseModel.getDemourl())
                                        .setPath(Util.getCacheDirPath(context) + "/" + folderName + "/" + lenseModel.getName() + "/" + "demo.png", false)
                                        .setTag(lenseModel.getDemourl())
                                        .setListener(demoDownloadlistner)
                                        .asInQueueTask()
                                        .enqueue();


                                FileDownloader.getImpl().start(demoDownloadlistner, true);


                                selectedLense = SQLite.select().from(NewLenseModel.class)
                                        .where(NewLenseModel_Table.name.eq((lenseModel.getName())))
                                        .querySingle();
                                // Counts the demo image queued just above.
                                selectedLense.setTotalImage(selectedLense.getTotalImage() + 1);
                                selectedLense.save();
                                for (int i = 0; i < lenseModel.getImages().size(); i++) {

                                    String url = lenseModel.getImages().get(i).getImageurl();

                                    // Each image is saved under its own name inside the lens
                                    // folder and tagged with its URL, so none is mistaken for the
                                    // demo task.
                                    FileDownloader.getImpl().create(url)
                                            .setPath(Util.getCacheDirPath(context) + "/" + folderName + "/" + lenseModel.getName() + "/" + lenseModel.getImages().get(i).getName(), false)
                                            .setTag(url)
                                            .setListener(demoDownloadlistner)
                                            .asInQueueTask()
                                            .enqueue();


                                    FileDownloader.getImpl().start(demoDownloadlistner, true);

                                    selectedLense = SQLite.select().from(NewLenseModel.class)
                                            .where(NewLenseModel_Table.name.eq((lenseModel.getName())))
                                            .querySingle();
                                    // One increment per queued image.
                                    selectedLense.setTotalImage(selectedLense.getTotalImage() + 1);
                                    selectedLense.save();
                                }

                                // index.json is queued only after the presigned URL is built off
                                // the main thread, so it is counted here, before the URL arrives.
                                selectedLense = SQLite.select().from(NewLenseModel.class)
                                        .where(NewLenseModel_Table.name.eq((lenseModel.getName())))
                                        .querySingle();
                                selectedLense.setTotalImage(selectedLense.getTotalImage() + 1);
                                selectedLense.save();
                                new GenerateURL(new OnURLGenerated() {
                                    @Override
                                    public void onGenerateURL(URL url) {


                                        // Tagged "index.json" rather than with its URL, so
                                        // completion never mistakes it for the demo task.
                                        FileDownloader.getImpl().create(url.toString())
                                                .setPath(Util.getCacheDirPath(context) + "/" + folderName + "/" + lenseModel.getName() + "/" + "index.json", false)
                                                .setTag("index.json")
                                                .setListener(demoDownloadlistner)
                                                .asInQueueTask()
                                                .enqueue();


                                        FileDownloader.getImpl().start(demoDownloadlistner, true);

                                    }
                                }, lenseModel.getName()).execute();


                            }

                            @Override
                            public void noClicked() {

                            }
                        });

                    } else {
                        // Free lens: a non-cancelable progress dialog stays up until completion or
                        // error clears it.
                        downloadDialog = new DownloadDialog().createRateDialog(context);
                        downloadDialog.setCancelable(false).show();
                        selectedLense = SQLite.select().from(NewLenseModel.class)
                                .where(NewLenseModel_Table.name.eq((lenseModel.getName())))
                                .querySingle();
                        // In this path the counter is written on the list item and saved, each
                        // value built from a fresh read of the row.
                        lenseModel.setTotalImage(0);
                        lenseModel.save();

                        FileDownloader.getImpl().create(lenseModel.getDemourl())
                                .setPath(Util.getCacheDirPath(context) + "/" + folderName + "/" + lenseModel.getName() + "/" + "demo.png", false)
                                .setTag(lenseModel.getDemourl())
                                .setListener(demoDownloadlistner)
                                .asInQueueTask()
                                .enqueue();


                        FileDownloader.getImpl().start(demoDownloadlistner, true);

                        selectedLense = SQLite.select().from(NewLenseModel.class)
                                .where(NewLenseModel_Table.name.eq((lenseModel.getName())))
                                .querySingle();
                        // Counts the demo image queued just above.
                        lenseModel.setTotalImage(selectedLense.getTotalImage() + 1);
                        lenseModel.save();
                        for (int i = 0; i < lenseModel.getImages().size(); i++) {

                            String url = lenseModel.getImages().get(i).getImageurl();

                            FileDownloader.getImpl().create(url)
                                    .setPath(Util.getCacheDirPath(context) + "/" + folderName + "/" + lenseModel.getName() + "/" + lenseModel.getImages().get(i).getName(), false)
                                    .setTag(url)
                                    .setListener(demoDownloadlistner)
                                    .asInQueueTask()
                                    .enqueue();


                            FileDownloader.getImpl().start(demoDownloadlistner, true);

                            selectedLense = SQLite.select().from(NewLenseModel.class)
                                    .where(NewLenseModel_Table.name.eq((lenseModel.getName())))
                                    .querySingle();
                            // One increment per queued image, as in the unlock path.
                            lenseModel.setTotalImage(selectedLense.getTotalImage() + 1);
                            lenseModel.save();
                        }

                        selectedLense = SQLite.select().from(NewLenseModel.class)
                                .where(NewLenseModel_Table.name.eq((lenseModel.getName())))
                                .querySingle();
                        // Counts index.json before its presigned URL exists, so the counter cannot
                        // reach zero before the index is queued.
                        lenseModel.setTotalImage(selectedLense.getTotalImage() + 1);
                        lenseModel.save();

                        // Once the background task has built the URL, the index file is queued
                        // into the same lens folder with the same listener.
                        new UpdateNewLenseTemplateAdapter.GenerateURL(new OnURLGenerated() {
                            @Override
                            public void onGenerateURL(URL url) {


                                FileDownloader.getImpl().create(url.toString())
                                        .setPath(Util.getCacheDirPath(context) + "/" + folderName + "/" + lenseModel.getName() + "/" + "index.json", false)
                                        .setTag("index.json")
                                        .setListener(demoDownloadlistner)
                                        .asInQueueTask()
                                        .enqueue();


                                FileDownloader.getImpl().start(demoDownloadlistner, true);


                            }
                        }, lenseModel.getName()).execute();

                    }

                }

            });


    }


    @Override
    @NonNull
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_templatesupgrade, parent, false);
        return new Holder(view);
    }

    /**
     * Holds the card's views, looked up once per inflated item and reused across binds.
     */
    public class Holder extends RecyclerView.ViewHolder {
        CardView layCard;
        TextView txtFree;
        ImageView ivCrown;
        LinearLayout linearTry;
        private ImageView ivTemplateItem;
        private DownloadButtonProgress iv_download;
        ProgressBar progressBar;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ivTemplateItem = itemView.findViewById(R.id.iv_template_item);
            iv_download = itemView.findViewById(R.id.iv_download);
            layCard = itemView.findViewById(R.id.lay_card);
            ivTemplateItem = itemView.findViewById(R.id.iv_template_item);
            iv_download = itemView.findViewById(R.id.iv_download);
            layCard = itemView.findViewById(R.id.lay_card);
            txtFree = (TextView) itemView.findViewById(R.id.txtFree);
            ivCrown = (ImageView) itemView.findViewById(R.id.ivCrown);
            linearTry = (LinearLayout) itemView.findViewById(R.id.linearTry);
            progressBar=(ProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Builds the presigned index URL on a background thread and then passes it to the listener;
     * each instance handles one lens name.
     */
    class GenerateURL extends AsyncTask<Void, Void, Void> {
        URL url;
        OnURLGenerated urlListener;
        String lenseName;

        public GenerateURL(OnURLGenerated urlListener, String lenseName) {
            this.urlListener = urlListener;
            this.lenseName = lenseName;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Presigned URL for the lense index, valid for seven days
            Calendar expiration = Calendar.getInstance();
            expiration.add(Calendar.DAY_OF_WEEK, 7);

            // The object key is "newlense/index_" + lens name + ".json", so each lens has its own
            // index file in the bucket.
            url = util.getS3Client(context).generatePresignedUrl("YOUR_S3_BUCKET", "newlense/index_"+lenseName+".json", expiration.getTime());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the main thread, so the listener can queue the download and
            // touch views directly.
            if (urlListener != null) urlListener.onGenerateURL(url);
        }
    }
}
