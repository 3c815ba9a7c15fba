/*
 * Lists neon spiral categories, showing each row's preview and downloading that category's thumb,
 * top and back images into the app cache when the row is tapped. Download state lives in the
 * DBFlow DownloadSpiralDTO table. A row is saved by name when a download starts, and each
 * completed file writes its path into it. getdownloadItem reports an item as ready only when all
 * three files exist. Locked items (lock 1) go through UnLockDialog and a rewarded ad first, while
 * unlocked items show a DownloadDialog with progress. Adapter-wide flags and dialog fields link
 * the click, reward and download callbacks, and a new download starts only while isDownload is
 * false.
 */
package com.example.intex_pc.galleryapp.neon;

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
import sollebex.nikunj.nikssmanager2.dialog.DownloadDialog;
import sollebex.nikunj.nikssmanager2.dialog.UnLockDialog;
import sollebex.nikunj.nikssmanager2.newmodel.neon.spiral.CatimagesItem;
import sollebex.nikunj.nikssmanager2.newmodel.neon.spiral.DownloadSpiralDTO;
import sollebex.nikunj.nikssmanager2.newmodel.neon.spiral.DownloadSpiralDTO_Table;
import sollebex.nikunj.nikssmanager2.newmodel.neon.spiral.SpiralImagesItem;

public class NeonItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "NeonSpiral";
    public Context mContext;
    INeonItemClick neonItemClick;
    List<CatimagesItem> neonItemList = new ArrayList<>();
    /**
     * Holds the result of the most recent full-table query in getdownloadItem; it is reloaded on
     * every call.
     */
    List<DownloadSpiralDTO> downloadPortraitDTOS;
    /**
     * Item of the most recently tapped row, read later by the reward and unlock-dialog callbacks.
     */
    CatimagesItem portraitDTO;
    Base_am_reward reward;
    /**
     * Starts true, goes false while a rewarded ad is showing or after it closes incomplete, and
     * returns to true after a completed ad or an ad failure; completed() shows "use now" for
     * locked items only while it is true.
     */
    boolean rewardcompled = true;
    /**
     * Set only for unlocked downloads; it is nulled on finish or error so later progress callbacks
     * skip it.
     */
    DownloadDialog downloadDialog;
    UnLockDialog unLockDialog;
    /**
     * Shared across all rows: set when a download starts and cleared on error or when a download
     * finishes and its item is ready, so a tap elsewhere cannot start another download in between.
     */
    boolean isDownload = false;
    private int itemType;
    boolean isPattern;
    boolean setSelectedView;
    RecyclerView recylceView;

    public interface CurrentCollageIndexChangedListener {
        void onIndexChanged(int index);
        void onIndexChanged(String id);
    }
    /**
     * Receives the stored download record and the adapter position once an item's files are all
     * present.
     */
    public interface INeonItemClick {

        void onclick(DownloadSpiralDTO name, int pos);

    }

    /**
     * Holds the preview image, a spinner shown while downloading, and the overlay with the crown
     * or download icon shown for items not yet downloaded.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "ViewHolder";
        public ImageView imageView, ivCrown;
        public RelativeLayout layoutPro;

        public ProgressBar progrsss;
        private String item;

        public ViewHolder(View view, boolean isPattern) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.frame_image);
            this.progrsss = (ProgressBar) view.findViewById(R.id.progrsss);
            layoutPro = view.findViewById(R.id.layoutPro);
            ivCrown = view.findViewById(R.id.ivCrown);
        }

        /**
         * Loads the first image's URL at full size; with an empty image list nothing is loaded
         * here.
         */
        public void setItem(CatimagesItem item) {
            if (item.getImagesItemList().size() > 0) {

                Picasso.get().load(item.getImagesItemList().get(0).getUrl()).into(imageView);
            }
        }
    }

    /**
     * Keeps the caller's list object itself, and prepares one rewarded-ad instance that is
     * replaced after each ad closes or fails.
     */
    public NeonItemAdapter(INeonItemClick filterClick, Context mContext, List<CatimagesItem> neonspiralList) {
        this.neonItemList = neonspiralList;
        this.itemType = 0;
        this.setSelectedView = true;
        this.neonItemClick = filterClick;
        this.mContext = mContext;
        reward = new Base_am_reward(mContext);
    }

    @Override
    public int getItemCount() {

        return this.neonItemList.size();
    }

    /**
     * Called from binding, clicks and download completion, so every call reloads the whole table;
     * a null query result means not downloaded.
     */
    public DownloadSpiralDTO getdownloadItem(CatimagesItem portraitDTO) {
        downloadPortraitDTOS = SQLite.select().from(DownloadSpiralDTO.class).queryList();
        if (downloadPortraitDTOS==null)
        {
            return null;
        }
        // Matches by name, so the item's name must be non-null.
        for (DownloadSpiralDTO downloadPortraitDTO : downloadPortraitDTOS) {
            if (portraitDTO.getName().equals(downloadPortraitDTO.getName())) {

                File file = new File("");
                File filed = new File("");
                File filef = new File("");
                if (downloadPortraitDTO.getDownloadThumbPath() != null)
                    file = new File(downloadPortraitDTO.getDownloadThumbPath());
                if (downloadPortraitDTO.getDownloadBackPath() != null)
                    filed = new File(downloadPortraitDTO.getDownloadBackPath());
                if (downloadPortraitDTO.getDownloadFrontPath() != null)
                    filef = new File(downloadPortraitDTO.getDownloadFrontPath());
                // Only counts as downloaded when thumb, back and front files all exist
                if (file.exists() && filed.exists() && filef.exists()) {
                    return downloadPortraitDTO;
                } else {
                    // The first row whose name matches decides the result; later rows with the
                    // same name are not examined.
                    break;
                }
            }
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setItem(neonItemList.get(position));


        final int itemposition = position;
        final CatimagesItem item = neonItemList.get(position);
        // A new listener is built on each bind; its callbacks use the item bound to this row,
        // so database updates target the item whose download was started.
        final FileDownloadSampleListener fileDownloadListener = new FileDownloadSampleListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);
                Log.e(TAG, "pending: ");
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                Log.e(TAG, "progress: " + task.getTag());
                if (downloadDialog != null) {
                    // Integer percentage of the current task, e.g. 512 of 2048 bytes gives 51200 /
                    // 2048 = 25. All three tasks share this listener, so the bar follows whichever
                    // task reported last.
                    downloadDialog.setprogress((soFarBytes * 100) / totalBytes);
                }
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

                // Tag "0" is the thumb, "1" the front (top) image, "2" the back image
                if (task.getTag() == "0") {
                    // Fills the path column of the row saved by name when the download began; the
                    // completion that fills the last of the three columns makes getdownloadItem
                    // return that row.
                    SQLite.update(DownloadSpiralDTO.class)
                            .set(DownloadSpiralDTO_Table.downloadThumbPath.eq(task.getPath()))
                            .where(DownloadSpiralDTO_Table.name.eq(item.getName()))
                            .execute();

                } else if (task.getTag() == "1") {
                    SQLite.update(DownloadSpiralDTO.class)
                            .set(DownloadSpiralDTO_Table.downloadFrontPath.eq(task.getPath()))
                            .where(DownloadSpiralDTO_Table.name.eq(item.getName()))
                            .execute();

                } else if (task.getTag() == "2") {
                    SQLite.update(DownloadSpiralDTO.class)
                            .set(DownloadSpiralDTO_Table.downloadBackPath.eq(task.getPath()))
                            .where(DownloadSpiralDTO_Table.name.eq(item.getName()))
                            .execute();

                }

                // For an unlocked item, earlier completions do nothing here; the one after which
                // all three files exist closes the dialog, clears isDownload, redraws the list and
                // hands the record to the listener.
                if (item.getLock() == 0) {
                    if (getdownloadItem(item) != null) {
                        if (downloadDialog != null) {
                            downloadDialog.setprogress(100);
                            downloadDialog.setfinish();
                            downloadDialog = null;
                        }
                        isDownload = false;
                        notifyDataSetChanged();
                        // position is the one captured when this row was bound.
                        neonItemClick.onclick(getdownloadItem(item), position);
                    }
                } else {
                    // For a locked item, showusenow runs on every completion that passes this
                    // check, including those before all three files exist; the list is redrawn
                    // only once the item is ready.
                    if (unLockDialog != null&&rewardcompled) {
                        if (getdownloadItem(item) != null) {
                            isDownload = false;
                            notifyDataSetChanged();
                        }
                     unLockDialog.showusenow();
                    }

                }


            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                Log.e(TAG, e+"\nerror: " +Util.substringBetween(e.getMessage(),"There is an another running task(",") with the same downloading path"));
                try {
                    // Pause the other task that already downloads to the same path
                    if (Util.substringBetween(e.getMessage(),"There is an another running task(",") with the same downloading path")!=null) {
                        int id=Integer.parseInt(Util.substringBetween(e.getMessage(),"There is an another running task(",") with the same downloading path"));
                        FileDownloader.getImpl().pause(id);
                    }
                }
                catch (Exception e1)
                {

                }
                // Resets the shared state so a later tap can start again, then hides the spinner
                // of the row this listener was bound with.
                isDownload = false;
                if (downloadDialog != null) {
                    downloadDialog.setfinish();
                    downloadDialog = null;
                }
                viewHolder.progrsss.setVisibility(View.GONE);
                Toast.makeText(mContext, "Check Internet Connection!", Toast.LENGTH_LONG).show();

            }

            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);
                Log.e(TAG, "warn: " + task.getErrorCause());

            }
        };

        // Not downloaded: the overlay shows a crown for locked items and a download icon
        // otherwise.
        if (getdownloadItem(item) == null) {
            viewHolder.progrsss.setVisibility(View.GONE);
            viewHolder.layoutPro.setVisibility(View.VISIBLE);
            if (item.getLock() == 1) {

                viewHolder.ivCrown.setImageResource(R.drawable.ic_crowny);
            } else {
                viewHolder.ivCrown.setImageResource(R.drawable.ic_default_download);

            }
            // Skipped when the image list is empty; this load replaces the unresized one
            // started by setItem().
            if (item.getImagesItemList().size() > 0)
                Picasso.get().load(item.getImagesItemList().get(0).getUrl()).resize(100,100).into(viewHolder.imageView);
        } else {
            // Downloaded: the overlay is hidden and the preview comes from the locally stored
            // thumb file.
            viewHolder.progrsss.setVisibility(View.GONE);
            viewHolder.layoutPro.setVisibility(View.GONE);
            Picasso.get().load(new File(getdownloadItem(item).getDownloadThumbPath())).resize(100,100).into(viewHolder.imageView);

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, and stores the item in the shared field
                // for the dialog and reward callbacks.
                portraitDTO = neonItemList.get(itemposition);
                if (getdownloadItem(portraitDTO) == null) {

                    // Locked item: the unlock dialog previews the first image's URL, so the image
                    // list must not be empty here.
                    if (portraitDTO.getLock() == 1) {
                        unLockDialog = new UnLockDialog();
                        unLockDialog.createRateDialog(mContext, portraitDTO.getImagesItemList().get(0).getUrl(),false).setButtonListner(new DialogClicker() {
                            @Override
                            public void yesClicked() {


                                // Marked false before the ad so that download completions arriving
                                // meanwhile do not trigger "use now".
                                rewardcompled = false;
                                reward.show(new RewardListner() {
                                    @Override
                                    public void onAdClosed(boolean iscompleted) {
                                        // A fresh ad instance is created after every close, so the
                                        // next unlock shows a new ad.
                                        reward = new Base_am_reward(mContext);

                                        if (iscompleted) {
                                            if (!isDownload) {
                                                isDownload = true;
                                                rewardcompled = true;

                                                viewHolder.progrsss.setVisibility(View.VISIBLE);

                                                // Each image whose name contains "thumb", "top" or
                                                // "back" is queued to cache/NeonSpiral/<name>.png
                                                // with tag "0", "1" or "2". A name containing two of
                                                // these words is queued twice. start runs the tasks
                                                // queued on this listener one after another.
                                                for (SpiralImagesItem st : portraitDTO.getImagesItemList()) {
                                                    if (st.getName().contains("thumb")) {
                                                        FileDownloader.getImpl().create(st.getUrl()).setPath(Util.getCacheDirPath(mContext) + "/NeonSpiral/" + st.getName() + ".png", false).setTag("0").setListener(fileDownloadListener).asInQueueTask().enqueue();
                                                        FileDownloader.getImpl().start(fileDownloadListener, true);
                                                    }
                                                    if (st.getName().contains("top")) {
                                                        FileDownloader.getImpl().create(st.getUrl()).setPath(Util.getCacheDirPath(mContext) + "/NeonSpiral/" + st.getName() + ".png", false).setTag("1").setListener(fileDownloadListener).asInQueueTask().enqueue();
                                                        FileDownloader.getImpl().start(fileDownloadListener, true);
                                                    }
                                                    if (st.getName().contains("back")) {
                                                        FileDownloader.getImpl().create(st.getUrl()).setPath(Util.getCacheDirPath(mContext) + "/NeonSpiral/" + st.getName() + ".png", false).setTag("2").setListener(fileDownloadListener).asInQueueTask().enqueue();
                                                        FileDownloader.getImpl().start(fileDownloadListener, true);
                                                    }
                                                }
                                                // Saves a row with only the name, so the completion
                                                // callbacks have a row to write paths into; until
                                                // they do, getdownloadItem still returns null for
                                                // it.
                                                DownloadSpiralDTO downloadPortraitDTO = new DownloadSpiralDTO();
                                                downloadPortraitDTO.setName(portraitDTO.getName());

                                                downloadPortraitDTO.save();
                                            }
                                        } else {
                                            // The ad closed before it completed: the reward stays
                                            // unearned and the dialog offers the unlock again.
                                            rewardcompled = false;
                                            unLockDialog.reunlock();
                                        }
                                    }

                                    @Override
                                    public void onAdFailed() {
                                        // Hides the spinner and resets rewardcompled, then
                                        // prepares a new ad for the next attempt.
                                        viewHolder.progrsss.setVisibility(View.GONE);
                                        rewardcompled = true;
                                        reward = new Base_am_reward(mContext);
                                        Toast.makeText(mContext, "Check Internet Connection!", Toast.LENGTH_LONG).show();
                                    }


                                    @Override
                                    public void onAdopened() {

                                    }
                                });
                            }

                            @Override
                            public void useClicked() {
                                // "Use" hands over the record only once all three files exist;
                                // otherwise the tap does nothing.
                                if (getdownloadItem(portraitDTO) != null) {
                                    neonItemClick.onclick(getdownloadItem(portraitDTO), position);
                                }
                            }

                            @Override
                            public void noClicked() {

                            }
                        }).show();


                    } else {


                            // The progress dialog is created and shown, and cannot be cancelled,
                            // before isDownload is checked, so it also appears when another
                            // download is already running.
                            downloadDialog = new DownloadDialog().createRateDialog(mContext);
                            downloadDialog.setCancelable(false).show();
                            if (!isDownload) {
                                isDownload = true;
                                viewHolder.progrsss.setVisibility(View.VISIBLE);

                                for (SpiralImagesItem st : portraitDTO.getImagesItemList()) {
                                    if (st.getName().contains("thumb")) {
                                        FileDownloader.getImpl().create(st.getUrl()).setPath(Util.getCacheDirPath(mContext) + "/NeonSpiral/" + st.getName() + ".png", false).setTag("0").setListener(fileDownloadListener).asInQueueTask().enqueue();
                                        FileDownloader.getImpl().start(fileDownloadListener, true);
                                    }
                                    if (st.getName().contains("top")) {
                                        FileDownloader.getImpl().create(st.getUrl()).setPath(Util.getCacheDirPath(mContext) + "/NeonSpiral/" + st.getName() + ".png", false).setTag("1").setListener(fileDownloadListener).asInQueueTask().enqueue();
                                        FileDownloader.getImpl().start(fileDownloadListener, true);
                                    }
                                    if (st.getName().contains("back")) {
                                        FileDownloader.getImpl().create(st.getUrl()).setPath(Util.getCacheDirPath(mContext) + "/NeonSpiral/" + st.getName() + ".png", false).setTag("2").setListener(fileDownloadListener).asInQueueTask().enqueue();
                                        FileDownloader.getImpl().start(fileDownloadListener, true);
                                    }
                                }
                                // As in the locked path, the name-only row is saved after queuing,
                                // and completed() then fills in its paths.
                                DownloadSpiralDTO downloadPortraitDTO = new DownloadSpiralDTO();
                                downloadPortraitDTO.setName(portraitDTO.getName());


                                downloadPortraitDTO.save();

                            }

                        }


                } else {
                    // Already downloaded: the stored record is passed straight to the listener
                    // without any dialog.
                    neonItemClick.onclick(getdownloadItem(portraitDTO), position);
                }
            }
        });


    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every row uses the item_portrait layout, so the cast to ViewHolder in onBindViewHolder
        // holds.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_portrait, null), isPattern);
    }
}
