/*
 * Shows neon background thumbnails in a RecyclerView. Each item is either downloaded, meaning a
 * saved DBFlow DownloadBackgroumdDTO record with a matching name whose file still exists, or
 * remote. Binding loads the thumbnail from the local file or from the URL, and shows a crown or
 * download overlay on remote items. A tap on a downloaded item is reported through INeonItemClick.
 * A tap on a free remote item starts a FileDownloader download. A locked item opens UnLockDialog
 * and a rewarded ad, and downloads only after the ad closes with a reward. When a download
 * completes, a record is saved, the list is refreshed, and either the callback fires or the dialog
 * offers use-now.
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
import com.liulishuo.filedownloader.FileDownloadListener;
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
import sollebex.nikunj.nikssmanager2.newmodel.neon.bg.DownloadBackgroumdDTO;
import sollebex.nikunj.nikssmanager2.newmodel.neon.bg.NeonImage;

public class NeonBackgrondAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final String TAG = "NeonBag";
    /**
     * The constructor replaces this with the caller's list reference, so changes the caller makes
     * to that list show up here after notifyDataSetChanged.
     */
    List<NeonImage> neonItemList = new ArrayList<>();

    /**
     * Starts true. It becomes false when the user agrees to watch the ad or the ad closes without
     * a reward, and true again on a reward or an ad failure. completed() shows use-now only while
     * it is true.
     */
    boolean rewardcompled = true;
    private int itemType;
    /**
     * Holds the most recently tapped item. The ad and use-now callbacks read this field, not their
     * own row, so a later tap on another item changes what they download or report.
     */
    NeonImage portraitDTO;
    public Context mContext;
    boolean isPattern;
    List<DownloadBackgroumdDTO> downloadPortraitDTOS;
    INeonItemClick neonItemClick;

    /**
     * Stays null until a locked, not-downloaded item is tapped, which is why completed() checks it
     * before showing use-now.
     */
    UnLockDialog unLockDialog;

    /**
     * Replaced with a new instance after every ad close or ad failure, so each unlock uses a fresh
     * ad object.
     */
    Base_am_reward reward;

    RecyclerView recylceView;

    boolean setSelectedView;

    @Override
    public int getItemCount() {
        return neonItemList.size();
    }

    public NeonBackgrondAdapter(INeonItemClick neonItemClick, Context context,List<NeonImage> neonItemList) {
        this.neonItemList = neonItemList;
        itemType = 0;
        setSelectedView = true;
        this.neonItemClick = neonItemClick;
        mContext = context;
        // getdownloadItem reloads this list on every call, so this first query only covers use
        // before the first lookup.
        downloadPortraitDTOS = SQLite.select().from(DownloadBackgroumdDTO.class).queryList();
        reward = new Base_am_reward(mContext);
    }

    /**
     * Reloads every saved record from the database, then looks for the first record with the same
     * name. It returns that record only if its file still exists. If that first match's file is
     * gone, the search stops and returns null, so later records with the same name are never
     * checked. It also returns null when the query gives null or no name matches. The query runs
     * on the calling thread, including during binding.
     */
    public DownloadBackgroumdDTO getdownloadItem(NeonImage portraitDTO) {
        downloadPortraitDTOS = SQLite.select().from(DownloadBackgroumdDTO.class).queryList();
        if (downloadPortraitDTOS != null) {
            for (DownloadBackgroumdDTO downloadPortraitDTO : downloadPortraitDTOS) {
                if (portraitDTO.getName().equals(downloadPortraitDTO.getName())) {
                    if (new File(downloadPortraitDTO.getDownloadPath()).exists()) {
                        return downloadPortraitDTO;
                    } else {
                        break;
                    }
                }
            }
        } else {
            return null;
        }
        return null;
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        final NeonImage neonImage = neonItemList.get(position);


        // A new listener is created for each bind. It captures this row's viewHolder, neonImage
        // and position, and the click handler below passes it to the download, so completion
        // updates the row bound at that time.
        FileDownloadListener downloadListener = new FileDownloadSampleListener() {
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
            protected void completed(final BaseDownloadTask task) {
                super.completed(task);
                Log.e(TAG, "completed: " + task.getPath());
                viewHolder.progrsss.setVisibility(View.GONE);
                // The saved record, the lock check and the callback below all use neonImage, the
                // bound item.
                DownloadBackgroumdDTO downloadPortraitDTO = new DownloadBackgroumdDTO();
                downloadPortraitDTO.setDownloadPath(task.getPath());
                downloadPortraitDTO.setName(neonImage.getName());
                downloadPortraitDTO.save();
                // For a free item the callback fires at once; getdownloadItem now finds the record
                // just saved, as long as the file exists at task.getPath().
                if(neonImage.getLock()==0){
                    notifyDataSetChanged();
                    neonItemClick.onclick(getdownloadItem(neonImage), position);
                }else {
                    // For a locked item nothing is reported here; the item reaches the callback
                    // only when the user presses use-now in the dialog, which calls useClicked.
                    if(unLockDialog!=null&&rewardcompled){
                        notifyDataSetChanged();
                        unLockDialog.showusenow();
                    }
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
                Log.e(TAG, "paused: ");
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                viewHolder.progrsss.setVisibility(View.GONE);
                Toast.makeText(mContext, "Check Internet Connection!", Toast.LENGTH_LONG).show();
                // substringBetween pulls out the text between the two fixed phrases of the
                // library's duplicate-path message; that text is expected to be the other task's
                // id.
                Log.e(TAG, e+"\n"+"error: "+Util.substringBetween(e.getMessage(), "There is an another running task(", ") with the same downloading path"));
                // pause the other task that is already downloading to the same path
                try {
                    // If the extracted text is not a number, Integer.parseInt throws, and the
                    // empty catch below absorbs it, so the error path only logs and shows the
                    // toast.
                    if (Util.substringBetween(e.getMessage(), "There is an another running task(", ") with the same downloading path") != null) {
                        FileDownloader.getImpl().pause(Integer.parseInt(Util.substringBetween(e.getMessage(), "There is an another running task(", ") with the same downloading path")));
                    }
                }catch (Exception e2){
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);
                Log.e(TAG, "warn: " + task.getErrorCause());
            }
        };


        // No usable local file: show the overlay with a crown for lock value 1 or a download icon
        // for any other value, and load the thumbnail from the remote URL.
        if (getdownloadItem(neonImage) == null) {
            viewHolder.progrsss.setVisibility(View.GONE);
            viewHolder.layoutPro.setVisibility(View.VISIBLE);
            if(neonImage.getLock()==1){
                viewHolder.ivCrown.setImageResource(R.drawable.ic_crowny);
            }else {
                viewHolder.ivCrown.setImageResource(R.drawable.ic_default_download);
            }
            // Picasso resizes the loaded image to 100 by 100 pixels before putting it into the
            // view.
            Picasso.get().load(neonImage.getUrl()).resize(100, 100).into(viewHolder.imageView);
        } else {
            viewHolder.progrsss.setVisibility(View.GONE);

            viewHolder.layoutPro.setVisibility(View.GONE);
            // This is a second database query for the same item; the branch was chosen by the
            // query in the if condition above.
            Picasso.get().load(new File(getdownloadItem(neonImage).getDownloadPath())).resize(100, 100).into(viewHolder.imageView);

        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the item at the position captured when this row was bound.
                portraitDTO = neonItemList.get(position);
                if (getdownloadItem(portraitDTO) == null) {
                    if(portraitDTO.getLock()==1){
                        // Each tap creates a new dialog and replaces any earlier one in the field,
                        // so completed() talks only to the latest dialog.
                        unLockDialog = new UnLockDialog();
                        unLockDialog.createRateDialog(mContext,portraitDTO.getUrl(),false).setButtonListner(new DialogClicker() {
                            @Override
                            public void yesClicked() {
                                // Marks the reward as pending before the ad is shown, so a
                                // download that completes meanwhile will not open use-now.
                                rewardcompled = false;
                                reward.show(new RewardListner() {
                                    @Override
                                    public void onAdClosed(boolean b) {
                                        reward = new Base_am_reward(mContext);
                                        if(b){
                                            rewardcompled = true;
                                            viewHolder.progrsss.setVisibility(View.VISIBLE);
                                            // The file goes to <external cache>/NeonBg/<name>.png,
                                            // and false marks that path as a file, not a
                                            // directory. The app cache is used when external
                                            // storage is unavailable.
                                            FileDownloader.getImpl().create(portraitDTO.getUrl())
                                                    .setPath(Util.getCacheDirPath(mContext) + "/NeonBg/" + portraitDTO.getName() + ".png"
                                                            , false).setTag(portraitDTO.getName())
                                                    .setListener(downloadListener).asInQueueTask()
                                                    .enqueue();
                                            // start with true runs the queued tasks tied to this
                                            // listener one after another.
                                            FileDownloader.getImpl().start(downloadListener, true);
                                        }else {
                                            // Without a reward, the flag stays false so
                                            // completed() will not open use-now, and reunlock() is
                                            // called on the dialog.
                                            rewardcompled = false;
                                            unLockDialog.reunlock();
                                        }
                                    }

                                    @Override
                                    public void onAdopened() {

                                    }

                                    @Override
                                    public void onAdFailed() {
                                        // On an ad failure the spinner is hidden and the flag
                                        // reset, and no download starts.
                                        viewHolder.progrsss.setVisibility(View.GONE);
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
                               // Passes whatever getdownloadItem finds for the tapped item, which
                               // is null if no saved record with an existing file matches.
                               neonItemClick.onclick(getdownloadItem(portraitDTO), position);
                            }
                        }).show();
                    }else {
                        // A free item downloads straight away, to the same
                        // <cache>/NeonBg/<name>.png path and queue setup as a rewarded unlock.
                        viewHolder.progrsss.setVisibility(View.VISIBLE);
                        FileDownloader.getImpl().create(portraitDTO.getUrl())
                                .setPath(Util.getCacheDirPath(mContext) + "/NeonBg/" + portraitDTO.getName() + ".png"
                                        , false).setTag(portraitDTO.getName())
                                .setListener(downloadListener).asInQueueTask()
                                .enqueue();
                        FileDownloader.getImpl().start(downloadListener, true);
                    }

                } else {
                    // The file is already on disk, so the saved record goes straight to the
                    // callback without any download.
                    neonItemClick.onclick(getdownloadItem(portraitDTO), position);
                }
            }
        });
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout params on the row layout's root are not
        // applied.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_portrait, null), isPattern);
    }

    /**
     * Looks up the thumbnail, progress bar, overlay layout and crown icon once per inflated row,
     * so binding reuses these references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "ViewHolder";
        public ImageView imageView;
        public ProgressBar progrsss;
        public RelativeLayout layoutPro;
        public ImageView ivCrown;
        private String item;

        public ViewHolder(View itemView, boolean isSticker) {
            super(itemView);
            imageView = itemView.findViewById(R.id.frame_image);
            progrsss = itemView.findViewById(R.id.progrsss);
            layoutPro = itemView.findViewById(R.id.layoutPro);
            ivCrown = itemView.findViewById(R.id.ivCrown);
        }
    }

    /**
     * Receives the saved download record for a chosen background and its adapter position; the
     * record can be null when getdownloadItem finds no match.
     */
    public interface INeonItemClick {
        void onclick(DownloadBackgroumdDTO selectedFilter, int position);
    }
}
