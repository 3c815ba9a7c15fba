/*
 * Binds portrait thumbnails to a RecyclerView and turns a tap into a downloaded portrait handed to
 * INeonItemClick. Availability comes from getdownloadItem, which matches the item name against
 * stored DownloadPortraitDTO rows and checks that the file exists. A tap on a missing free item
 * starts a FileDownloader task, while a locked item first goes through UnLockDialog and a rewarded
 * ad. The per-bind listener's completed callback saves the record, then calls the click handler or
 * switches the dialog to use-now. Taps, ad callbacks and download callbacks share selected,
 * portraitDTO, unLockDialog, rewardcompled and reward.
 */
package com.example.intex_pc.galleryapp.portrait;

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
import sollebex.nikunj.nikssmanager2.newmodel.portrait.DownloadPortraitDTO;
import sollebex.nikunj.nikssmanager2.newmodel.portrait.PortraitDTO;

public class PortraitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "Portarait";
    /**
     * The constructor replaces this list with the caller's list object, so the caller's later
     * changes show after a notify call.
     */
    List<PortraitDTO> portraitItems = new ArrayList<>();
    boolean isPattern;
    /**
     * Position whose ivLine highlight is shown; it starts at the first item.
     */
    int selected = 0;
    INeonItemClick neonItemClick;
    /**
     * Item of the most recent tap. The ad and dialog callbacks read it later, so a newer tap
     * changes which item they download or deliver.
     */
    PortraitDTO portraitDTO;
    UnLockDialog unLockDialog;
    /**
     * False while a reward ad is pending or was closed without a reward. completed() switches the
     * dialog to use-now only while this is true.
     */
    boolean rewardcompled = true;

    /**
     * Cached rows of downloaded portraits, reloaded from the database on each getdownloadItem
     * call.
     */
    List<DownloadPortraitDTO> downloadPortraitDTOS;

    public PortraitAdapter(INeonItemClick neonItemClick, Context mContext, List<PortraitDTO> frameItems) {
        this.portraitItems = frameItems;
        this.itemType = 0;
        this.setSelectedView = true;
        this.neonItemClick = neonItemClick;
        this.mContext=mContext;
        // Initial load of saved downloads. getdownloadItem queries again on each call, so this
        // list is only a starting value.
        downloadPortraitDTOS = SQLite.select().from(DownloadPortraitDTO.class).queryList();

        // Rewarded ad object used by the unlock flow.
        reward = new Base_am_reward(mContext);
    }

    RecyclerView recylceView;

    /**
     * Receives the stored download record for the chosen portrait. The argument can be null when
     * getdownloadItem finds no existing file, e.g. from useClicked.
     */
    public interface INeonItemClick {
        void onclick(DownloadPortraitDTO download);
    }

    @Override
    public int getItemCount() {
        return this.portraitItems.size();
    }

    private int itemType;
    boolean setSelectedView;
    public Context mContext;

    /**
     * Reloads every stored record, then stops at the first one whose name equals the portrait's
     * name. That record is returned if its file still exists, otherwise null, even if a later row
     * with the same name has a file. Each call runs a database query, and a single bind calls it
     * up to twice.
     */
    public DownloadPortraitDTO getdownloadItem(PortraitDTO portraitDTO) {
        downloadPortraitDTOS = SQLite.select().from(DownloadPortraitDTO.class).queryList();
        if (downloadPortraitDTOS == null) {
            return null;
        } else {
            for (DownloadPortraitDTO downloadItem : downloadPortraitDTOS) {
                if (portraitDTO.getName().equals(downloadItem.getName())) {
                    File file = new File(downloadItem.getDownloadPath());
                    if (file.exists()) {
                        return downloadItem;
                    } else {
                        return null;

                    }
                }
            }
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int i) {
        // A new listener is built on every bind and captures this holder. completed() uses the
        // item at this bind's position.
        final FileDownloadSampleListener fileDownloadSampleListener = new FileDownloadSampleListener() {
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
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                Log.e(TAG, "connected: " + task.getId());
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);
                PortraitDTO portraitDTO = portraitItems.get(i);
                Log.e(TAG, "completed: " + task.getPath());
                ((ViewHolder) viewHolder).progrsss.setVisibility(View.GONE);
                // Saves a record linking the item name to the finished file, so getdownloadItem
                // finds it from now on.
                DownloadPortraitDTO downloadPortraitDTO = new DownloadPortraitDTO();
                downloadPortraitDTO.setDownloadPath(task.getPath());
                downloadPortraitDTO.setName(portraitDTO.getName());
                downloadPortraitDTO.save();
                // Only lock 0 goes straight to the callback. Any other value goes to the dialog
                // branch, which shows use-now only when the dialog exists and the reward was
                // earned.
                if (portraitDTO.getLock()==0) {
                    // Rebinds the rows, so this item now loads from the local file and its
                    // download overlay is hidden.
                    notifyDataSetChanged();
                    neonItemClick.onclick(getdownloadItem(portraitDTO));
                } else {
                    if (unLockDialog != null) {
                        if (rewardcompled) {
                            notifyDataSetChanged();
                            unLockDialog.showusenow();
                        }

                    }
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
                Log.e(TAG, "paused: ");

            }

            @Override
            protected void error(final BaseDownloadTask task, final Throwable e) {
                super.error(task, e);
                ((ViewHolder) viewHolder).progrsss.setVisibility(View.GONE);
                Log.e(TAG, e + "\n" + "error: " + Util.substringBetween(e.getMessage(), "There is an another running task(", ") with the same downloading path"));
                try {
                    // Expects a message naming another running task on the same path. When
                    // Util.substringBetween returns text between the markers, it is parsed as a
                    // task id and that task is paused. A non-numeric id or any other exception is
                    // ignored.
                    if (Util.substringBetween(e.getMessage(), "There is an another running task(", ") with the same downloading path") != null)
                        FileDownloader.getImpl().pause(Integer.parseInt(Util.substringBetween(e.getMessage(), "There is an another running task(", ") with the same downloading path")));
                } catch (Exception a) {

                }
            }


            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);
                Log.e(TAG, "warn: " + task.getErrorCause());
            }
        };
        // Not yet downloaded: show the overlay, with a crown for locked items (lock 1) or a
        // download icon otherwise, and load the remote thumbnail.
        if (getdownloadItem(portraitItems.get(i)) == null) {
            ((ViewHolder) viewHolder).layoutPro.setVisibility(View.VISIBLE);
            if (portraitItems.get(i).getLock()==1) {
                ((ViewHolder) viewHolder).ivCrown.setImageResource(R.drawable.ic_crowny);
            } else {
                ((ViewHolder) viewHolder).ivCrown.setImageResource(R.drawable.ic_default_download);
            }
            Picasso.get()
                    .load(portraitItems.get(i).getUrl())
                    .resize(100, 100)
                    .into(((ViewHolder) viewHolder).imageView);
        } else {
            ((ViewHolder) viewHolder).layoutPro.setVisibility(View.GONE);
            // Downloaded: load the thumbnail from the saved file. Both branches decode at 100x100.
            Picasso.get()
                    .load(new File(getdownloadItem(portraitItems.get(i)).getDownloadPath()))
                    .resize(100, 100)
                    .into(((ViewHolder) viewHolder).imageView);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Redraws the old row, then the new one, so the highlight line moves.
                notifyItemChanged(selected);
                selected = i;
                notifyItemChanged(selected);
                // Must be set before the download starts, because the download code reads this field.
                portraitDTO = portraitItems.get(i);


                // There are three cases. An already downloaded item goes straight to the callback,
                // a locked item (lock 1) goes through the dialog and ad, and anything else
                // downloads at once.
                if (getdownloadItem(portraitDTO) == null) {
                    if (portraitDTO.getLock()==1) {

                        // A new dialog per tap is kept in the field, so completed() can call
                        // showusenow on it.
                        unLockDialog = new UnLockDialog();
                        unLockDialog.createRateDialog(mContext, portraitDTO.getUrl(), false)
                                .setButtonListner(new DialogClicker() {
                                    @Override
                                    public void yesClicked() {
                                        // Cleared before the ad, so a download that completes
                                        // meanwhile does not switch the dialog to use-now.
                                        rewardcompled = false;
                                        reward.show(new RewardListner() {
                                            @Override
                                            public void onAdClosed(final boolean b) {
                                                // b reports whether the reward was earned; only then
                                                // is the download queued.
                                                reward = new Base_am_reward(mContext);
                                                if (b) {
                                                    rewardcompled = true;
                                                    ((ViewHolder) viewHolder).progrsss.setVisibility(View.VISIBLE);
                                                    // Enqueues a task that writes to
                                                    // <cache>/portrait/<name>.png and is tagged with the
                                                    // name. Then start(listener, true) runs the tasks
                                                    // queued for this listener one after another.
                                                    FileDownloader.getImpl().create(portraitDTO.getUrl())
                                                            .setPath(Util.getCacheDirPath(mContext) + "/portrait/" + portraitDTO.getName() + ".png", false)
                                                            .setTag(portraitDTO.getName())
                                                            .setListener(fileDownloadSampleListener).asInQueueTask().enqueue();

                                                    FileDownloader.getImpl().start
                                                            (fileDownloadSampleListener, true);
                                                } else {
                                                    rewardcompled = false;
                                                    unLockDialog.reunlock();
                                                }
                                            }

                                            @Override
                                            public void onAdopened() {

                                            }

                                            @Override
                                            public void onAdFailed() {
                                                // Resets the flag and hides the progress, so the row
                                                // does not stay in a loading state, and prepares a
                                                // new ad object for the next attempt.
                                                rewardcompled = true;
                                                ((ViewHolder) viewHolder).progrsss.setVisibility(View.GONE);
                                                reward = new Base_am_reward(mContext);
                                                Toast.makeText(mContext, "Check Internet Connection!", Toast.LENGTH_LONG).show();
                                            }
                                        });
                                    }

                                    @Override
                                    public void useClicked() {
                                        // Use-now: delivers the stored record for the item of the
                                        // latest tap.
                                        neonItemClick.onclick(getdownloadItem(portraitDTO));
                                    }

                                    @Override
                                    public void noClicked() {

                                    }
                                }).show();
                    } else {
                        ((ViewHolder) viewHolder).progrsss.setVisibility(View.VISIBLE);
                        // Free item: same download setup as after an earned reward, without the
                        // dialog.
                        FileDownloader.getImpl().create(portraitDTO.getUrl())
                                .setPath(Util.getCacheDirPath(mContext) + "/portrait/" + portraitDTO.getName() + ".png", false)
                                .setTag(portraitDTO.getName())
                                .setListener(fileDownloadSampleListener).asInQueueTask().enqueue();

                        FileDownloader.getImpl().start
                                (fileDownloadSampleListener, true);
                    }
                } else {
                    neonItemClick.onclick(getdownloadItem(portraitDTO));
                }

            }

        });

        // Only non-selected rows hide the progress bar, so a download spinner stays visible on the
        // selected row across rebinds.
        if (selected == i) {
            ((ViewHolder) viewHolder).ivLine.setVisibility(View.VISIBLE);
        } else {
            ((ViewHolder) viewHolder).progrsss.setVisibility(View.GONE);
            ((ViewHolder) viewHolder).ivLine.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated with a null parent, so the layout parameters of the XML root are not applied.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_portrait, null), isPattern);
    }

    /**
     * Caches the row's views: thumbnail, download overlay with crown icon, selection line and
     * progress bar.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private String item;
        private static final String TAG = "ViewHolder";
        public ImageView imageView;
        public RelativeLayout layoutPro;
        public View ivLine;
        public ProgressBar progrsss;
        public ImageView ivCrown;

        public ViewHolder(View view, boolean isPattern) {
            super(view);
            this.imageView = view.findViewById(R.id.frame_image);
            this.layoutPro = view.findViewById(R.id.layoutPro);
            this.ivLine = view.findViewById(R.id.ivLine);
            this.progrsss = view.findViewById(R.id.progrsss);
            this.ivCrown = view.findViewById(R.id.ivCrown);

        }


    }

    /**
     * Created in the constructor and replaced after each ad close or failure.
     */
    Base_am_reward reward;
}
