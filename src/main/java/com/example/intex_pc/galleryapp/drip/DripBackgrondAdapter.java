/*
 * Shows a list of background images, each either already downloaded or still remote. An item
 * counts as downloaded when a DownloadDripBackgroundDTO row carries its name and that row's file
 * still exists. Binding checks this to load either the local file or the remote URL with a lock or
 * download badge. Tapping a downloaded item hands its row to the INeonItemClick callback, and
 * tapping an unlocked remote item starts a FileDownloader task. Tapping a locked item first opens
 * an UnLockDialog and the reward flow, and downloads only once that flow reports completion. The
 * portraitDTO, unLockDialog and rewardcompled fields are shared by all rows and carry state from a
 * tap into the later callbacks.
 */
package com.example.intex_pc.galleryapp.drip;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.view.handling.Base_am_reward;
import sollebex.nikunj.nikads.view.i.DialogClicker;
import sollebex.nikunj.nikads.view.i.RewardListner;
import sollebex.nikunj.nikssmanager2.Util;
import sollebex.nikunj.nikssmanager2.dialog.UnLockDialog;
import sollebex.nikunj.nikssmanager2.newmodel.drip.background.DownloadDripBackgroundDTO;
import sollebex.nikunj.nikssmanager2.newmodel.drip.background.ImageItem;

/**
 * Binds ImageItem entries to item_portrait rows and drives the download and unlock flow for each
 * of them.
 */
public class DripBackgrondAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One row per entry, and getItemCount reads its size. The constructor replaces this default
     * with the caller's list.
     */
    List<ImageItem> neonItemList = new ArrayList<>();
    public Context mContext;
    INeonItemClick neonItemClick;
    private static final String TAG = "DripBag";
    private int itemType;
    boolean isPattern;
    RecyclerView recylceView;
    boolean setSelectedView;
    /**
     * The item from the most recent tap. The dialog and reward callbacks read this field, not a
     * captured value, so they act on whichever item was tapped last.
     */
    ImageItem portraitDTO;
    /**
     * Snapshot of every saved download row, reloaded on each getdownloadItem call.
     */
    List<DownloadDripBackgroundDTO> downloadPortraitDTOS;
    Base_am_reward reward;
    /**
     * Dialog for the last locked item tapped. It stays null until the first such tap, and
     * completed() checks for null before using it.
     */
    UnLockDialog unLockDialog;

    public interface INeonItemClick {
        void onclick(DownloadDripBackgroundDTO item, int itemType);
    }

    /**
     * Runs a DBFlow query for all download rows and creates one reward instance before any row is
     * bound.
     */
    public DripBackgrondAdapter(INeonItemClick dripItemClick, Context mContext, List<ImageItem> neonItemList) {
        this.neonItemList = neonItemList;
        this.itemType = 0;
        this.setSelectedView = true;
        this.downloadPortraitDTOS = SQLite.select().from(DownloadDripBackgroundDTO.class).queryList();
        this.neonItemClick = dripItemClick;
        this.mContext = mContext;
        reward = new Base_am_reward(mContext);

    }

    @Override
    public int getItemCount() {
        return neonItemList.size();
    }


    /**
     * Starts true. It turns false when the user says yes in the dialog, and true again when the
     * reward completes or fails. A close without completion leaves it false, so completed() only
     * reaches the dialog while it is true.
     */
    boolean rewardcompled = true;

    /**
     * Re-queries the whole download table on every call and matches on name. It returns the row
     * only if its file exists on disk, and null for an empty table, no match, or a deleted file. A
     * null item name throws here. Binding calls this up to three times per row, each a database
     * query.
     */
    public DownloadDripBackgroundDTO getdownloadItem(ImageItem portraitDTO) {
        downloadPortraitDTOS = SQLite.select().from(DownloadDripBackgroundDTO.class).queryList();
        if (downloadPortraitDTOS == null) {
            return null;
        }
        for (DownloadDripBackgroundDTO download : downloadPortraitDTOS) {
            if (portraitDTO.getName().equals(download.getName())) {
                File f = new File(download.getDownloadPath());
                if (f.exists()) {
                    return download;
                }
                // only the first entry with this name is considered
                break;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {

        // Captured per bind, so the listener below always saves and hands on this row's item.
        final ImageItem neonImage = neonItemList.get(position);
        // A new listener is built per bind, tied to this holder and item. The download started on
        // tap uses it, so its completion updates this holder's progress bar.
        final FileDownloadSampleListener listener = new FileDownloadSampleListener() {
            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);
                Log.e(TAG, "completed: " + task.getPath());
                ((ViewHolder) viewHolder).progrsss.setVisibility(View.GONE);
                // Saving the row makes the next getdownloadItem find the file, which turns the
                // item into a downloaded one.
                DownloadDripBackgroundDTO d = (new DownloadDripBackgroundDTO());
                d.setDownloadPath(task.getPath());
                d.setName(neonImage.getName());
                d.save();

                // This reads neonImage, the item this listener was bound to. Unlocked
                // items are handed on at once; locked ones wait for "use now" in the dialog.
                if (neonImage.getLock() == 0) {
                    // Rebinds every row so this one switches to the local file and hides its
                    // badge.
                    notifyDataSetChanged();
                    // The adapter position goes to the callback as its itemType argument.
                    neonItemClick.onclick(getdownloadItem(neonImage), position);
                } else {
                    if (unLockDialog != null && rewardcompled) {
                        notifyDataSetChanged();
                        unLockDialog.showusenow();
                    }
                }
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                Log.e(TAG, "connected: " + task.getId());
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                ((ViewHolder) viewHolder).progrsss.setVisibility(View.GONE);
                Toast.makeText(mContext, "Download failed!", Toast.LENGTH_SHORT).show();
                // When another task already uses the same path, the text between the two markers
                // is parsed as that task's id and that task is paused. A non-numeric id or any
                // other failure pauses nothing.
                Log.e(TAG, e + "\nerror: " + Util.substringBetween(e.getMessage(), "There is an another running task(", ") with the same downloading path"));
                try {
                    if (Util.substringBetween(e.getMessage(), "There is an another running task(", ") with the same downloading path") != null) {
                        FileDownloader.getImpl().pause(Integer.parseInt(Util.substringBetween(e.getMessage(), "There is an another running task(", ") with the same downloading path")));
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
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
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);
                Log.e(TAG, "warn: " + task.getErrorCause());
            }
        };

        /*** if not downloaded yet, show the lock/download badge */
        if (getdownloadItem(neonImage) == null) {
            ((ViewHolder) viewHolder).progrsss.setVisibility(View.GONE);
            ((ViewHolder) viewHolder).layoutPro.setVisibility(View.VISIBLE);
            // A lock value of 1 shows the crown. Any other value shows the plain download icon.
            if (neonImage.getLock() == 1) {
                ((ViewHolder) viewHolder).ivCrown.setImageResource(R.drawable.ic_crowny);
            } else {
                ((ViewHolder) viewHolder).ivCrown.setImageResource(R.drawable.ic_default_download);
            }
            // The remote thumbnail is scaled to 100x100 pixels, the same size used for local
            // files.
            Picasso.get().load(neonImage.getUrl()).resize(100, 100).into(((ViewHolder) viewHolder).imageView);

        } else {
            ((ViewHolder) viewHolder).progrsss.setVisibility(View.GONE);
            ((ViewHolder) viewHolder).layoutPro.setVisibility(View.GONE);
            // Looks the row up a second time, because the first lookup's result was not kept.
            Picasso.get().load(new File(getdownloadItem(neonImage).getDownloadPath())).resize(100, 100).into(((ViewHolder) viewHolder).imageView);

        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads the item at the bound position and stores it in the shared field that the
                // dialog and reward callbacks use.
                portraitDTO = neonItemList.get(position);
                if (getdownloadItem(portraitDTO) == null) {


                    if (portraitDTO.getLock() == 1) {
                        // Each locked tap creates a new dialog and replaces the earlier reference.
                        unLockDialog = new UnLockDialog();
                        unLockDialog.createRateDialog(mContext, portraitDTO.getUrl(), false).setButtonListner(new DialogClicker() {
                            @Override
                            public void yesClicked() {
                                // Held false while the reward is showing, so a download finishing
                                // meanwhile does not call showusenow.
                                rewardcompled = false;
                                reward.show(new RewardListner() {
                                    @Override
                                    public void onAdClosed(boolean completed) {
                                        // A fresh reward instance is made after every close, and
                                        // also on failure, so the next tap shows from a new
                                        // object.
                                        reward = new Base_am_reward(mContext);
                                        if (completed) {
                                            rewardcompled = true;
                                            ((ViewHolder) viewHolder).progrsss.setVisibility(View.VISIBLE);
                                            // The file goes to <external cache>/DripBg/<name>.png;
                                            // false means the path names the file, not a
                                            // directory. The app cache is used when external
                                            // storage is unavailable.
                                            BaseDownloadTask.InQueueTask downloadTask = FileDownloader.getImpl().create(portraitDTO.getUrl()).setPath(Util.getCacheDirPath(mContext) + "/DripBg/" + portraitDTO.getName() + ".png", false).setTag(portraitDTO.getName()).setListener(listener).asInQueueTask();
                                            // The task is queued first. start(listener, true) then
                                            // runs the queued tasks bound to this listener one
                                            // after another.
                                            downloadTask.enqueue();
                                            FileDownloader.getImpl().start(listener, true);
                                        } else {
                                            rewardcompled = false;
                                            // Closed without completion, so no download starts and
                                            // the dialog is asked to unlock again.
                                            unLockDialog.reunlock();
                                        }
                                    }

                                    @Override
                                    public void onAdopened() {

                                    }

                                    @Override
                                    public void onAdFailed() {
                                        ((ViewHolder) viewHolder).progrsss.setVisibility(View.GONE);
                                        // Resetting to true lets a later completed() reach the
                                        // dialog again.
                                        rewardcompled = true;
                                        reward = new Base_am_reward(mContext);
                                        Toast.makeText(mContext, "Check Internet Connection!", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }

                            @Override
                            public void noClicked() {

                            }

                            @Override
                            public void useClicked() {
                                // getdownloadItem returns null until the file exists, so a tap
                                // here before the download finishes passes null to the callback.
                                neonItemClick.onclick(getdownloadItem(portraitDTO), position);
                            }
                        }).show();
                    } else {
                        ((ViewHolder) viewHolder).progrsss.setVisibility(View.VISIBLE);
                        // Same task setup as the locked branch, but unlocked items skip the dialog
                        // and reward.
                        BaseDownloadTask.InQueueTask downloadTask = FileDownloader.getImpl().create(portraitDTO.getUrl()).setPath(Util.getCacheDirPath(mContext) + "/DripBg/" + portraitDTO.getName() + ".png", false).setTag(portraitDTO.getName()).setListener(listener).asInQueueTask();
                        downloadTask.enqueue();
                        FileDownloader.getImpl().start(listener, true);

                    }
                } else {
                    // Already on disk, so the saved row is handed on with no download.
                    neonItemClick.onclick(getdownloadItem(portraitDTO), position);
                }

            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_portrait, null);
        return new ViewHolder(view, isPattern);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public ProgressBar progrsss;
        public ImageView ivCrown;

        public RelativeLayout layoutPro;

        private String item;
        private static final String TAG = "ViewHolder";

        public ViewHolder(View itemView, boolean eyes) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.frame_image);
            progrsss = (ProgressBar) itemView.findViewById(R.id.progrsss);
            ivCrown = (ImageView) itemView.findViewById(R.id.ivCrown);
            // Container for the badge. Binding shows it only while the item has no usable
            // download.
            layoutPro = (RelativeLayout) itemView.findViewById(R.id.layoutPro);


        }


    }
}
