/*
 * RecyclerView adapter that shows a grid of drip items as thumbnails and downloads each item's
 * image on demand. An item counts as downloaded only when a DownloadDripDTO row with its name
 * exists in the DBFlow table and the file at that row's path is still on disk. Binding uses that
 * check to load either the remote URL or the local file through Picasso. A tap on a downloaded
 * item goes straight to INeonItemClick. A tap on an unlocked item starts a FileDownloader task. A
 * locked item first opens an UnLockDialog and a rewarded ad. The completion listener saves a new
 * record and refreshes the list, so the next check finds the file.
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
import sollebex.nikunj.nikssmanager2.newmodel.drip.DownloadDripDTO;
import sollebex.nikunj.nikssmanager2.newmodel.drip.DripItem;

public class DripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "DripItem" ;
    public Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter reads the
     * caller's list directly.
     */
    List<DripItem> portraitItems = new ArrayList();
    RecyclerView recylceView;
    /**
     * Read once in the constructor and read again on every getdownloadItem call, so it always
     * holds the latest query result.
     */
    List<DownloadDripDTO> downloadPortraitDTOS;
    INeonItemClick neonItemClick;
    boolean setSelectedView;
    private int itemType;
    /**
     * Position of the highlighted row; it starts at 0, so the first row shows its line before any
     * tap.
     */
    int selected = 0;
    boolean isPattern;
    /**
     * The item tapped most recently. The dialog and ad callbacks read this field when they run,
     * not when they are created, so a later tap changes which item they download.
     */
    DripItem portraitDTO;
    Base_am_reward reward;
    /**
     * Set to false while a reward ad is in progress or was not finished. completed() shows the
     * dialog's "use now" state only while this is true.
     */
    boolean rewardcompled = true;
    /**
     * Null until the first tap on a locked item; each such tap replaces it with a new dialog.
     */
    UnLockDialog unLockDialog;
    public DripAdapter(INeonItemClick neonItemClick, Context mContext, List<DripItem> pList) {
        portraitItems = pList;
        itemType = 0;
        this.setSelectedView = true;
        this.neonItemClick = neonItemClick;
        this.mContext = mContext;
        downloadPortraitDTOS = SQLite.select().from(DownloadDripDTO.class).queryList();

        // The reward ad object is used once and rebuilt in onAdClosed and onAdFailed before the
        // next show.
        reward = new Base_am_reward(mContext);
    }




    @Override
    public int getItemCount() {
        return portraitItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "ViewHolder";
        public ImageView imageView;
        public ImageView ivCrown;
        public RelativeLayout layoutPro;
        public View ivLine;
        private String item;
        public ProgressBar progrsss;


        public ViewHolder(View itemView, boolean setSelectedView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.frame_image);
            this.ivCrown = (ImageView) itemView.findViewById(R.id.ivCrown);
            this.ivLine = itemView.findViewById(R.id.ivLine);
            this.layoutPro = (RelativeLayout) itemView.findViewById(R.id.layoutPro);
            this.progrsss = (ProgressBar) itemView.findViewById(R.id.progrsss);

        }
    }

    /**
     * Each call queries the table again and scans the rows in order. The first row whose name
     * equals the item's name decides the result: that row if its file exists, otherwise null, even
     * when a later row with the same name points to an existing file. No matching row also gives
     * null.
     */
    public DownloadDripDTO getdownloadItem(DripItem item) {
        downloadPortraitDTOS = SQLite.select().from(DownloadDripDTO.class).queryList();

        if (downloadPortraitDTOS == null) {
            return null;
        } else {
            for (DownloadDripDTO dto : downloadPortraitDTOS) {




                if (item.getName().equals(dto.getName())) {
                    if (new File(dto.getDownloadPath()).exists()) {
                        return dto;
                    } else {
                        return null;
                    }
                }

            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int i) {


        // A new listener is built on every bind and captures this holder and position i. Callbacks
        // from a download therefore update this holder and use the item at i as it was at bind
        // time.
        final com.liulishuo.filedownloader.FileDownloadSampleListener fileDownloadListener = new FileDownloadSampleListener() {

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
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                // Util.substringBetween pulls out the text between the two markers of
                // FileDownloader's "same downloading path" error. That text is the id of the task
                // already writing to the file.
                Log.e(TAG, e + "\nerror: " + Util.substringBetween(e.getMessage(), "There is an another running task(", ") with the same downloading path"));
                try {
                    // Pause the other task that already downloads to the same path
                    if (Util.substringBetween(e.getMessage(), "There is an another running task(", ") with the same downloading path") != null) {
                        // If the id is not a number, Integer.parseInt throws and the empty catch
                        // ignores it, so only the progress bar and toast below run.
                        FileDownloader.getImpl().pause(Integer.parseInt(Util.substringBetween(e.getMessage(), "There is an another running task(", ") with the same downloading path")));
                    }
                } catch (Exception ew) {
                }
                ((ViewHolder) viewHolder).progrsss.setVisibility(View.GONE);
                Toast.makeText(mContext, "Check Internet Connection!", Toast.LENGTH_LONG).show();


            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                Log.e(TAG, "connected: " + task.getId());

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
                Log.e(TAG, "paused: ");

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);
                Log.e(TAG, "completed: " + task.getPath());

                ((ViewHolder) viewHolder).progrsss.setVisibility(View.GONE);

                // Recording the path under the item's name is what makes getdownloadItem find this
                // file on later binds and taps.
                DownloadDripDTO downloadPortraitDTO = new DownloadDripDTO();
                downloadPortraitDTO.setDownloadPath(task.getPath());
                // The name comes from the item at position i, the one this download belongs to. The
                // record is matched back to an item by this name.
                downloadPortraitDTO.setName(portraitItems.get(i).getName());
                downloadPortraitDTO.save();

                // Unlocked items are handed to the caller at once. Locked items only refresh the
                // list and show "use now" when a dialog exists and the reward was earned.
                if (portraitItems.get(i).getLock() == 0) {
                    notifyDataSetChanged();
                    neonItemClick.onclick(getdownloadItem(portraitItems.get(i)), i);

                } else {
                    if (unLockDialog != null && rewardcompled) {
                        notifyDataSetChanged();

                        unLockDialog.showusenow();

                    }
                }


            }

            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);
                Log.e(TAG, "warn: " + task.getErrorCause());

            }

        };

        // getdownloadItem is called here and again in the else branch, so a downloaded row runs
        // two table queries per bind.
        if (getdownloadItem(portraitItems.get(i)) == null) {
            ((ViewHolder) viewHolder).layoutPro.setVisibility(View.VISIBLE);

            if (portraitItems.get(i).getLock() == 1) {
                ((ViewHolder) viewHolder).ivCrown.setImageResource(R.drawable.ic_crowny);

            } else {
                ((ViewHolder) viewHolder).ivCrown.setImageResource(R.drawable.ic_default_download);
            }

            // Both branches resize to 100×100, so remote and local thumbnails are decoded at the
            // same size.
            Picasso.get().load(portraitItems.get(i).getUrl())
                    .resize(100, 100)
                    .into(((ViewHolder) viewHolder).imageView);


        } else {
            ((ViewHolder) viewHolder).layoutPro.setVisibility(View.GONE);

            Picasso.get().load(new File(getdownloadItem(portraitItems.get(i)).getDownloadPath()))
                    .resize(100, 100)
                    .into(((ViewHolder) viewHolder).imageView);

        }


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Rebinds the previously selected row before and the new row after changing
                // selected, so the old row hides its line and the new row shows it.
                DripAdapter.this.notifyItemChanged(DripAdapter.this.selected);
                DripAdapter.this.selected = i;
                DripAdapter.this.notifyItemChanged(DripAdapter.this.selected);
                portraitDTO = portraitItems.get(i);


                if (getdownloadItem(portraitDTO) == null) {

                    if (portraitDTO.getLock() == 1) {
                        unLockDialog = new UnLockDialog();
                        // useClicked passes whatever getdownloadItem finds for portraitDTO, which
                        // is null if the file was never saved.
                        unLockDialog.createRateDialog(DripAdapter.this.mContext, portraitDTO.getUrl(), false).setButtonListner(new DialogClicker() {
                            @Override
                            public void useClicked() {
                                neonItemClick.onclick(getdownloadItem(portraitDTO), i);
                            }


                            @Override
                            public void yesClicked() {
                                // Cleared before the ad opens, so a download that completes during
                                // the ad does not call showusenow.
                                rewardcompled = false;
                                reward.show(new RewardListner() {
                                    @Override
                                    public void onAdClosed(boolean isCompleted) {
                                        reward = new Base_am_reward(DripAdapter.this.mContext);

                                        if (isCompleted) {
                                            rewardcompled = true;
                                            ((ViewHolder) viewHolder).progrsss.setVisibility(View.VISIBLE);

                                            // The file goes to <cache dir>/drip/<name>.png and is
                                            // tagged with the name. start(listener, true) runs the
                                            // queued tasks for this listener serially, so a task
                                            // has to be enqueued before it starts.
                                            FileDownloader.getImpl().create(portraitDTO.getUrl())
                                                    .setPath(Util.getCacheDirPath(mContext) + "/drip/" +
                                                            portraitDTO.getName() + ".png", false)
                                                    .setTag(portraitDTO.getName())
                                                    .setListener(fileDownloadListener).asInQueueTask().enqueue();
                                            FileDownloader.getImpl().start(fileDownloadListener, true);

                                        } else {
                                            // Closing the ad without finishing it keeps the item
                                            // locked and sends the dialog back to its unlock
                                            // prompt through reunlock().
                                            rewardcompled = false;
                                            unLockDialog.reunlock();

                                        }


                                    }

                                    @Override
                                    public void onAdopened() {

                                    }

                                    @Override
                                    public void onAdFailed() {
                                        ((ViewHolder) viewHolder).progrsss.setVisibility(View.GONE);

                                        // Resetting the flag on failure lets a download that is
                                        // already running still show "use now" when it finishes.
                                        rewardcompled = true;

                                        reward = new Base_am_reward(DripAdapter.this.mContext);

                                        Toast.makeText(mContext, "Check Internet Connection!", Toast.LENGTH_LONG).show();

                                    }
                                });




                            }

                            @Override
                            public void noClicked() {

                            }



                        }).show();
                    } else {
                        ((ViewHolder) viewHolder).progrsss.setVisibility(View.VISIBLE);

                        // Same path and tag as the rewarded branch, so a locked and an unlocked
                        // item with the same name would write to the same file.
                        FileDownloader.getImpl().create(portraitDTO.getUrl())
                                .setPath(Util.getCacheDirPath(mContext) + "/drip/" +
                                        portraitDTO.getName() + ".png", false)
                                .setTag(portraitDTO.getName())
                                .setListener(fileDownloadListener).asInQueueTask().enqueue();
                        FileDownloader.getImpl().start(fileDownloadListener, true);

                    }


                } else {
                    // Already on disk, so the stored record goes to the caller without any
                    // download.
                    neonItemClick.onclick(getdownloadItem(portraitDTO), i);

                }
            }
        });
        // Rows other than the selected one always hide their progress bar on rebind. Because of
        // this, a download's spinner stays visible only on the selected row.
        if (this.selected == i) {
            ((ViewHolder) viewHolder).ivLine.setVisibility(View.VISIBLE);
        } else {
            ((ViewHolder) viewHolder).progrsss.setVisibility(View.GONE);
            ((ViewHolder) viewHolder).ivLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent ignores the item layout's root layout params. isPattern is
        // never assigned, so it is always false here.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_portrait, null), isPattern);
    }


    /**
     * The callback receives the download record and the position tapped. The record is null when
     * the item has no saved file.
     */
    public interface INeonItemClick {
        void onclick(DownloadDripDTO neonDTO, int adapterPosition);
    }

}
