/*
 * Shows a list of template cards backed by NewUniqueModel rows and lets the user unlock, download
 * and pick one. onBindViewHolder asks getdownloadItem whether a usable local copy exists, then
 * styles the card as USE or FREE. It also wires a card click that either hands the downloaded
 * folder path back to the hosting Activity or starts downloading. Locked templates go through
 * UnLockDialog and a reward ad, with an interstitial as fallback, before their lock flags are
 * cleared; unlocked ones open DownloadDialog. Each card's demo image, listed images and an
 * index.json reached through a GenerateURL link are queued with FileDownloader under one listener,
 * and the row's totalImage column counts pending files so the completed callback knows when all
 * have arrived.
 */
package sollebex.nikunj.nikssmanager2.adapter.newunique;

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
import sollebex.nikunj.nikssmanager2.newmodel.unique.DownloadedNewUniqueModel;
import sollebex.nikunj.nikssmanager2.newmodel.unique.DownloadedNewUniqueModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.unique.NewUniqueModel;
import sollebex.nikunj.nikssmanager2.newmodel.unique.NewUniqueModel_Table;
import sollebex.nikunj.nikssmanager2.remote.OnURLGenerated;
import sollebex.nikunj.nikssmanager2.view.DownloadButtonProgress;

public class UpdateUniqueTemplateAdapter extends RecyclerView.Adapter<UpdateUniqueTemplateAdapter.Holder> {
    public static String TAG = "FamilyManagerAdapter";
    /**
     * Chooses which list getItemCount sizes: downloadedModels when true, models when false. The
     * constructor sets it to false, and onBindViewHolder always reads from models.
     */
    boolean showDownloaded=false;
    /**
     * When a full download finishes, this decides whether the unlock dialog is switched to its
     * use-now state. A declined reward sets it false, so the next finished download only resets it
     * to true instead of prompting.
     */
    boolean showUseNow=true;
    /**
     * In-memory snapshot of the downloaded-template table. The constructor, getdownloadItem and
     * updateDownload reload it from the database.
     */
    List<DownloadedNewUniqueModel> downloadedModels;
    Context context;
    /**
     * Subfolder under the app cache directory; each template's files land in
     * <cache>/uniqueFrame/<template name>/.
     */
    String folderName="uniqueFrame";
    List<NewUniqueModel> models;
    Util util;
    /**
     * Unlock dialog of the most recent locked-card click; it is shared by every row. The download
     * listener reads it to show use-now, and the error callback dismisses it and sets it to null.
     */
    UnLockDialog unlockDialog;
    Base_am_reward rewardAd;
    Base_am_interstial_new interstitialAd;
    /**
     * Progress dialog of the most recent unlocked-card download. It is set to null on finish or
     * error, so later listener callbacks skip it.
     */
    DownloadDialog downloadDialog;
    /**
     * Scratch holder for the NewUniqueModel row most recently re-read by name. Every step that
     * needs the stored totalImage or lock queries it again first instead of trusting an earlier
     * read.
     */
    NewUniqueModel currentModel;



    /**
     * Creates the ad helpers once; the click flow replaces each helper with a fresh instance after
     * it has been shown or has failed. It also loads the initial snapshot of downloaded templates.
     */
    public UpdateUniqueTemplateAdapter(Context context, List<NewUniqueModel> models) {
        this.context = context;
        this.models = models;
        this.showDownloaded=false;
        this.util=new Util();
        new EventFIrebaseLog(context);
        this.rewardAd=new Base_am_reward(context);
        this.interstitialAd=new Base_am_interstial_new(context);
        downloadedModels= SQLite.select().from(DownloadedNewUniqueModel.class).queryList();

    }

    @Override
    public int getItemCount() {
        if(showDownloaded)
        {
            return downloadedModels.size();

        }else {
            return models.size();
        }
    }

    /**
     * Looks up the local copy of a template by name, re-querying the table on every call. It
     * returns the record only when both its folder and its demo image exist on disk. Example: a
     * record for "A" whose folder exists but whose demo.png is missing yields null, the row is
     * kept, and the card shows FREE. Only the first record with a matching name is examined.
     */
    public DownloadedNewUniqueModel getdownloadItem(NewUniqueModel item)
    {
        downloadedModels= SQLite.select().from(DownloadedNewUniqueModel.class).queryList();
        // A null list is treated the same as having no downloads.
        if(downloadedModels==null)
        {
            return null;
        }
        for(DownloadedNewUniqueModel model:downloadedModels)
        {
            if(item.getName().equals(model.getName()))
            {
                if(new File(model.getFolderpath()).exists()==true)
                {
                    if(new File(model.getDemoUrl_path()).exists()==true)
                    {
                        return model;
                    }else {
                        return null;
                    }
                }else {
                    // the downloaded folder is gone, so drop the stale record
                    SQLite.delete(DownloadedNewUniqueModel.class).where(DownloadedNewUniqueModel_Table.name.is(item.getName())).async().execute();

                    // Stops at the deleted record, so the method falls through and returns null.
                    break;
                }

            }
        }
            return null;
    }
    /**
     * Reloads the cached list after a template has finished downloading, so getItemCount and later
     * lookups see the new record.
     */
    public void updateDownload()
    {
        downloadedModels= SQLite.select().from(DownloadedNewUniqueModel.class).queryList();

    }

    @Override
    @NonNull
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_templatesupgrade, parent, false);
        return new Holder(view);
    }

    /**
     * Draws the card from the template's current download and lock state, then builds a download
     * listener and a click handler that both capture this holder and template. getdownloadItem is
     * called several times here, and each call re-queries the table and checks the files again.
     */
    @Override
    public void onBindViewHolder(@NonNull final Holder holder,  int position) {
        final NewUniqueModel template=models.get(position);

        // Downloaded branch: the card shows USE with no download button. The crown stays visible
        // while the local record is still locked.
        if(getdownloadItem(template)!=null)
        {
            holder.iv_download.setFinish();
            holder.iv_download.setVisibility(View.GONE);
            holder.freeText.setText("USE");
            holder.freeText.setTextSize(10);
            holder.progressBar.setVisibility(View.GONE);
            holder.tryLayout.setBackgroundResource(R.drawable.button_bguse);
            holder.freeText.setTextColor(Color.WHITE);
            holder.freeText.setCompoundDrawables(null, null, null, null);
            if(getdownloadItem(template).getLock()==0)
            {
                holder.crownIcon.setVisibility(View.GONE);
            }else {
                holder.crownIcon.setVisibility(View.VISIBLE);
            }
            Log.e(TAG, "onBindViewHolder: path "+getdownloadItem(template).getDemoUrl() );
            // The thumbnail comes from the local demo file instead of the network.
            Picasso.get().load(new File(getdownloadItem(template).getDemoUrl_path())).placeholder(R.drawable.progress_animation).into(holder.ivTemplateItem);

        }else {
            holder.iv_download.setVisibility(View.VISIBLE);
            holder.iv_download.setIdle();
            holder.progressBar.setVisibility(View.GONE);
            holder.tryLayout.setBackgroundResource(R.drawable.button_bgfree);
            holder.freeText.setText("FREE");
            holder.freeText.setTextSize(12);
            holder.freeText.setTextColor(Color.BLACK);

            if(template.getLock()==1)
            {
                holder.crownIcon.setVisibility(View.VISIBLE);
                Drawable pic = ContextCompat.getDrawable(context, R.drawable.ic_play_button);
                holder.freeText.setCompoundDrawablesWithIntrinsicBounds(pic,null,null,null);

            }else {
                holder.crownIcon.setVisibility(View.GONE);
                holder.freeText.setCompoundDrawables(null, null, null, null);

            }

            // With no demo URL, no image load is started for this card.
            if (template!=null && template.getDemourl()!=null&& !TextUtils.isEmpty(template.getDemourl())) {
                Picasso.get().load(template.getDemourl()).placeholder(R.drawable.progress_animation).into(holder.ivTemplateItem);
            }
        }

            // Every file queued from this card (demo, each image and index.json) reports to this
            // one listener, so its callbacks must tell the files apart by task tag.
            FileDownloadSampleListener listener=new FileDownloadSampleListener() {
                @Override
                protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                    super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                    Log.e(TAG, "connected: "+task.getId() );
                }
                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    super.paused(task, soFarBytes, totalBytes);
                    // A paused task only shows a toast. The pending counter is not decremented, so
                    // the card stays short of the zero that marks completion.
                    Toast.makeText(context,"Please Retry",Toast.LENGTH_SHORT).show();

                    Log.e(TAG, "paused: " );

                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    super.error(task, e);

                    Log.e(TAG, e+  "\nerror: "+e.getMessage() );
                    // On a failed task the card returns to the idle download state, and whichever
                    // dialog exists is closed and cleared. totalImage keeps its current value.
                    holder.progressBar.setVisibility(View.GONE);
                    holder.iv_download.setIdle();
                    if(downloadDialog!=null)
                    {
                        downloadDialog.setfinish();
                        downloadDialog=null;
                        Toast.makeText(context,"Download Failed.. Check Internet Connetion",Toast.LENGTH_SHORT).show();

                    }if(unlockDialog!=null)
                    {
                        unlockDialog.dismiss();
                        unlockDialog=null;
                        Toast.makeText(context,"Download Failed.. Check Internet Connetion",Toast.LENGTH_SHORT).show();

                    }

                }

                @Override
                protected void warn(BaseDownloadTask task) {
                    super.warn(task);
                    Log.e(TAG, "warn: "+task.getErrorCause() );

                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    super.completed(task);
                    // totalImage counts the downloads still pending for this template
                    currentModel= SQLite.select().from(NewUniqueModel.class).where(NewUniqueModel_Table.name.eq(template.getName())).querySingle();
                    // Each finished file takes one off the stored pending count. Example: a
                    // template with 3 images queues demo + 3 images + index.json = 5, so the fifth
                    // completion brings the count to 0.
                    currentModel.setTotalImage(currentModel.getTotalImage()-1);
                    currentModel.save();

                    DownloadedNewUniqueModel downloadedFrame = SQLite.select().from(DownloadedNewUniqueModel.class).where(DownloadedNewUniqueModel_Table.name.eq(template.getName())).querySingle();
                    NewUniqueModel originalModle= SQLite.select().from(NewUniqueModel.class).where(NewUniqueModel_Table.name.eq(template.getName())).querySingle();

                    // Only the demo image's completion (its tag equals the demo URL) records file
                    // paths. The folder is the demo file's parent plus "/"; for example
                    // ".../uniqueFrame/T/demo.png" gives ".../uniqueFrame/T/".
                    if(downloadedFrame!=null)
                    {
                        if(task.getTag().equals(template.getDemourl()))
                        {
                            downloadedFrame.setDemoUrl_path(task.getPath());
                            downloadedFrame.setFolderpath(new File(task.getPath()).getParent()+"/");
                            downloadedFrame.save();
                        }
                        // Copies the template's current lock into the downloaded record on every
                        // completion, so an unlock made through an ad while files are still
                        // arriving carries over.
                        SQLite.update(DownloadedNewUniqueModel.class).set(DownloadedNewUniqueModel_Table.lock.eq(originalModle.getLock())).where(DownloadedNewUniqueModel_Table.name.eq(template.getName())).execute();
                    }else {
                        // With no existing record, one is created only when the demo image
                        // finishes; other files finishing first only decrement the count.
                        if(task.getTag().equals(template.getDemourl()))
                        {
                            DownloadedNewUniqueModel frameModel=new DownloadedNewUniqueModel(template.getDemourl(),new File(task.getPath()).getParent()+"/",task.getPath(),template.getName(),originalModle.getLock());
                            frameModel.save();

                        }
                    }

                    // The crown is hidden when the local record is unlocked; otherwise it follows
                    // the template row's lock.
                    if(getdownloadItem(template)!=null && getdownloadItem(template).getLock()==0)
                    {
                        holder.crownIcon.setVisibility(View.GONE);
                    }else {
                        holder.crownIcon.setVisibility(originalModle.getLock()==1 ? View.VISIBLE : View.GONE);

                    }

                    // Re-read so that decrements made by other files' completions are included
                    // before testing for zero.
                    currentModel= SQLite.select().from(NewUniqueModel.class).where(NewUniqueModel_Table.name.eq(template.getName())).querySingle();;
                    Log.e(TAG, "completed: "+currentModel.getTotalImage() );
                    // All queued files have arrived: the card switches to the USE style, the
                    // cached list is refreshed and the progress dialog is closed at 100%. The
                    // unlock dialog is moved to use-now unless a declined reward cleared
                    // showUseNow, in which case the flag is only reset.
                    if(currentModel.getTotalImage()==0)
                    {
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
                        updateDownload();

                        if(downloadDialog!=null)
                        {
                            downloadDialog.setprogress(100);
                            downloadDialog.setfinish();
                            downloadDialog=null;
                        }
                        if (unlockDialog!=null && showUseNow)
                        {
                            unlockDialog.showusenow();
                        }else {
                            showUseNow=true;
                        }
                        // Rebinds every card so each one redraws from the refreshed download
                        // state.
                        notifyDataSetChanged();
                    }
                }
                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    super.pending(task, soFarBytes, totalBytes);
                    Log.e(TAG, "pending: " );

                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    super.progress(task, soFarBytes, totalBytes);
                    Log.e(TAG, "progress: " );
                    // The progress bar shows while any file of this card is transferring; it is
                    // hidden again on error or when the count reaches zero.
                    holder.progressBar.setVisibility(View.VISIBLE);
                    if(downloadDialog!=null)
                    {
                        // The percentage belongs to whichever task reported last, not to the whole
                        // template. The product is taken in long so large files cannot overflow
                        // int: 30,000,000 bytes times 100 is 3,000,000,000, which is past the int
                        // maximum of 2,147,483,647.
                        downloadDialog.setprogress((int) ((long) soFarBytes*100/totalBytes));
                    }



                }

            };

            holder.layCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click starts with use-now allowed, so a refusal from an earlier flow
                    // does not carry over.
                    showUseNow=true;

                    DownloadedNewUniqueModel downloadedItem = getdownloadItem(template);
                    // An unlocked local copy is chosen at once: its folder path goes back as the
                    // "data" extra with RESULT_OK and the Activity finishes. This cast requires
                    // the adapter's context to be an Activity.
                    if(downloadedItem!=null )
                    {
                        if(downloadedItem.getLock()==0){
                            holder.crownIcon.setVisibility(View.GONE);
                            Intent intent = new Intent();
                            intent.putExtra("data",getdownloadItem(template).getFolderpath());
                            ((Activity) context).setResult(Activity.RESULT_OK, intent);
                            ((Activity) context). finish();
                            return;
                        }
                    }

                    // Locked template: the unlock dialog is shown and all further work happens in
                    // its button callbacks.
                    if(template.getLock()==1)
                    {
                        unlockDialog=new UnLockDialog();
                        unlockDialog.createRateDialog(context,template.getDemourl(),false);
                        unlockDialog.setButtonListner(new DialogClicker() {
                            @Override
                            public void yesClicked() {
                                // Downloading starts straight after the reward ad is requested,
                                // whatever the ad's outcome; only the lock flags depend on whether
                                // the reward is granted.
                                unlockDialog.reudownlooding();
                                showUseNow=true;
                                holder.progressBar.setVisibility(View.VISIBLE);

                                rewardAd.show(new RewardListner() {

                                    @Override
                                    public void onAdopened() {

                                    }

                                    @Override
                                    public void onAdClosed(boolean rewarded) {
                                        // A fresh reward helper is created so the next click has
                                        // one to show.
                                        rewardAd=new Base_am_reward(context);
                                        unlockDialog.reudownlooding();

                                        Log.e(TAG, "onAdClosed: "+rewarded );
                                        // On a granted reward, lock 0 is written to the downloaded
                                        // record, which is created with empty paths if absent, and
                                        // to the template row. The rebind then reads those values.
                                        if(rewarded)
                                        {
                                            DownloadedNewUniqueModel downloadedFrame = SQLite.select().from(DownloadedNewUniqueModel.class).where(DownloadedNewUniqueModel_Table.name.eq(template.getName())).querySingle();
                                            if(downloadedFrame!=null)
                                            {
                                                SQLite.update(DownloadedNewUniqueModel.class).set(DownloadedNewUniqueModel_Table.lock.eq(0)).where(DownloadedNewUniqueModel_Table.name.eq(template.getName())).execute();

                                            }else {
                                                DownloadedNewUniqueModel frameModel=new DownloadedNewUniqueModel(template.getDemourl(),"","",template.getName(),0);
                                                frameModel.save();

                                            }
                                            SQLite.update(NewUniqueModel.class).set(NewUniqueModel_Table.lock.eq(0)).where(NewUniqueModel_Table.name.eq(template.getName())).execute();
                                            notifyDataSetChanged();
                                        }else {
                                            // On a declined reward, use-now is suppressed for this
                                            // flow and the dialog returns to its unlock prompt.
                                            showUseNow=false;
                                            unlockDialog.reunlock();

                                        }

                                    }

                                    @Override
                                    public void onAdFailed() {
                                        rewardAd=new Base_am_reward(context);

                                        interstitialAd.ShowInterstial(new InterstialListner() {
                                            @Override
                                            public void onAdCloseClick() {
                                                interstitialAd=new Base_am_interstial_new(context);
                                                DownloadedNewUniqueModel downloadedFrame = SQLite.select().from(DownloadedNewUniqueModel.class).where(DownloadedNewUniqueModel_Table.name.eq(template.getName())).querySingle();
                                                if(downloadedFrame!=null)
                                                {
                                                    SQLite.update(DownloadedNewUniqueModel.class).set(DownloadedNewUniqueModel_Table.lock.eq(0)).where(DownloadedNewUniqueModel_Table.name.eq(template.getName())).execute();

                                                }else {
                                                    DownloadedNewUniqueModel frameModel=new DownloadedNewUniqueModel(template.getDemourl(),"","",template.getName(),0);
                                                    frameModel.save();

                                                }
                                                SQLite.update(NewUniqueModel.class).set(NewUniqueModel_Table.lock.eq(0)).where(NewUniqueModel_Table.name.eq(template.getName())).execute();
                                                notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onAdInstallClick() {

                                            }

                                            @Override
                                            public void onAdFailedClick() {
                                                interstitialAd=new Base_am_interstial_new(context);

                                            }
                                        });
                                    }
                                });
                                // The pending counter is reset to 0, then raised by one for each
                                // file queued below, reading the stored value back before every
                                // increment.
                                currentModel= SQLite.select().from(NewUniqueModel.class).where(NewUniqueModel_Table.name.eq(template.getName())).querySingle();;
                                currentModel.setTotalImage(0);
                                currentModel.save();
                                // Passing false to setPath means the path names a file, not a
                                // directory.
                                FileDownloader.getImpl().create(template.getDemourl()).setPath(Util.getCacheDirPath(context)+"/"+ folderName +"/"+template.getName()+"/demo.png",false).setTag(template.getDemourl()).setListener(listener).asInQueueTask().enqueue();
                                // Starts this listener's queued tasks as a serial queue. It is
                                // called again after each enqueue so newly added tasks are picked
                                // up.
                                FileDownloader.getImpl().start(listener,true);

                                currentModel= SQLite.select().from(NewUniqueModel.class).where(NewUniqueModel_Table.name.eq(template.getName())).querySingle();;
                                currentModel.setTotalImage(currentModel.getTotalImage()+1);
                                currentModel.save();


                                // One task per listed image, saved under the image's own name. The
                                // URL is used as the tag so the completed callback can tell the
                                // demo image apart from the others.
                                for (int i = 0; i < template.getImages().size(); i++) {
                                    String url=template.getImages().get(i).getImageurl();
                                    FileDownloader.getImpl().create(url).setPath(Util.getCacheDirPath(context)+"/"+ folderName +"/"+template.getName()+"/"+template.getImages().get(i).getName(),false).setTag(url).setListener(listener).asInQueueTask().enqueue();
                                    FileDownloader.getImpl().start(listener,true);

                                    currentModel= SQLite.select().from(NewUniqueModel.class).where(NewUniqueModel_Table.name.eq(template.getName())).querySingle();;
                                    currentModel.setTotalImage(currentModel.getTotalImage()+1);
                                    currentModel.save();
                                }

                                // index.json is fetched through a presigned URL. It is counted here
                                // and queued once the background task has produced that URL.
                                currentModel= SQLite.select().from(NewUniqueModel.class).where(NewUniqueModel_Table.name.eq(template.getName())).querySingle();;
                                currentModel.setTotalImage(currentModel.getTotalImage()+1);
                                currentModel.save();
                                // The presigned link is built off the main thread. The URL arrives
                                // in onPostExecute, where the index.json task is queued under the
                                // fixed tag "index.json".
                                new GenerateURL(new OnURLGenerated() {
                                    @Override
                                    public void onGenerateURL(URL url) {
                                        FileDownloader.getImpl().create(url.toString()).setPath(Util.getCacheDirPath(context)+"/"+ folderName +"/"+template.getName()+"/index.json",false).setTag("index.json").setListener(listener).asInQueueTask().enqueue();
                                        FileDownloader.getImpl().start(listener,true);

                                    }
                                },template.getName()).execute();

                            }

                            @Override
                            public void noClicked() {

                            }

                            @Override
                            public void useClicked() {

                                if(getdownloadItem(template)!=null )
                                {
                                    if(getdownloadItem(template).getFolderpath()!=null)
                                    {
                                        Intent intent = new Intent();
                                        intent.putExtra("data",getdownloadItem(template).getFolderpath());
                                        ((Activity) context).setResult(Activity.RESULT_OK, intent);
                                        ((Activity) context). finish();
                                        return;

                                    }
                                }
                            }
                        });

                    }else {
                        // Unlocked template: a non-cancelable progress dialog tracks the
                        // downloads. The same files are queued as in the locked path, with no ad
                        // step.
                        downloadDialog=new DownloadDialog().createRateDialog(context);
                        downloadDialog.setCancelable(false).show();
                        currentModel= SQLite.select().from(NewUniqueModel.class).where(NewUniqueModel_Table.name.eq(template.getName())).querySingle();;
                        // Here the counter is written through the bound template object. Before
                        // each increment the stored value is re-read via currentModel, and the
                        // template is saved so the completed callback's lookup by name sees the
                        // new count.
                        template.setTotalImage(0);
                        template.save();
                        FileDownloader.getImpl().create(template.getDemourl()).setPath(Util.getCacheDirPath(context)+"/"+ folderName +"/"+template.getName()+"/demo.png",false).setTag(template.getDemourl()).setListener(listener).asInQueueTask().enqueue();
                        FileDownloader.getImpl().start(listener,true);

                        currentModel= SQLite.select().from(NewUniqueModel.class).where(NewUniqueModel_Table.name.eq(template.getName())).querySingle();;
                        template.setTotalImage(currentModel.getTotalImage()+1);
                        template.save();


                        for (int i = 0; i < template.getImages().size(); i++) {
                            String url=template.getImages().get(i).getImageurl();
                            FileDownloader.getImpl().create(url).setPath(Util.getCacheDirPath(context)+"/"+ folderName +"/"+template.getName()+"/"+template.getImages().get(i).getName(),false).setTag(url).setListener(listener).asInQueueTask().enqueue();
                            FileDownloader.getImpl().start(listener,true);

                            currentModel= SQLite.select().from(NewUniqueModel.class).where(NewUniqueModel_Table.name.eq(template.getName())).querySingle();;
                            template.setTotalImage(currentModel.getTotalImage()+1);
                            template.save();
                        }

                        currentModel= SQLite.select().from(NewUniqueModel.class).where(NewUniqueModel_Table.name.eq(template.getName())).querySingle();;
                        template.setTotalImage(currentModel.getTotalImage()+1);
                        template.save();
                        new GenerateURL(new OnURLGenerated() {
                            @Override
                            public void onGenerateURL(URL url) {
                                FileDownloader.getImpl().create(url.toString()).setPath(Util.getCacheDirPath(context)+"/"+ folderName +"/"+template.getName()+"/index.json",false).setTag("index.json").setListener(listener).asInQueueTask().enqueue();
                                FileDownloader.getImpl().start(listener,true);

                            }
                        },template.getName()).execute();


                    }
                }
            });


    }

    /**
     * Builds a presigned link for this template's "newunique/index_<name>.json" object, using the
     * adapter's util and context. The link expires seven days after it is created.
     */
    class GenerateURL extends AsyncTask<Void, Void, Void> {
        URL url;
        OnURLGenerated listener;
        String templateName;
        public GenerateURL(OnURLGenerated listener,String templateName) {
            this.listener = listener;
            this.templateName = templateName;
        }
        @Override
        protected Void doInBackground(Void... voids) {
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            // Adding 7 to DAY_OF_WEEK moves the calendar forward seven days, which sets the link's
            // expiry date.
            calendar.add(java.util.Calendar.DAY_OF_WEEK,7);
            url =util.getS3Client(context).generatePresignedUrl("aani-collage","newunique/index_"+templateName+".json",calendar.getTime());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // onPostExecute runs on the main thread, so the callback can enqueue downloads and
            // touch views.
            super.onPostExecute(aVoid);
            if (listener!=null)
                listener.onGenerateURL(url);
        }
    }

    /**
     * Caches each card's views once, so that binds and download callbacks reuse them without
     * looking them up again.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private DownloadButtonProgress iv_download;
        private ImageView ivTemplateItem;
        CardView layCard;
        TextView freeText;
        ImageView crownIcon;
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
            freeText =itemView.findViewById(R.id.txtFree);
            crownIcon =itemView.findViewById(R.id.ivCrown);
            tryLayout =itemView.findViewById(R.id.linearTry);
            progressBar = itemView.findViewById(R.id.progressBar);


        }
    }
}
