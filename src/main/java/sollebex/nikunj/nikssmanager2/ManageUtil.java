/*
 * Keeps the app's local DBFlow content tables in line with JSON catalogs, fetched either from S3
 * or from bundled assets. Each public get method asks Isonline whether the network is up. If it
 * is, the method builds a presigned S3 URL, valid for seven days, on a worker thread or AsyncTask
 * and passes it to the matching fetch method. That method downloads the JSON through Retrofit's
 * ClientService and, only when a body arrives, deletes the matching tables, saves the new rows and
 * then calls the listener. The update*Data methods instead parse asset files with Gson and replace
 * their tables on the calling thread.
 */
package sollebex.nikunj.nikssmanager2;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import sollebex.nikunj.nikssmanager2.db.NikDataBase;
import sollebex.nikunj.nikssmanager2.model.BGResponse;
import sollebex.nikunj.nikssmanager2.model.BaseLenseResponse;
import sollebex.nikunj.nikssmanager2.model.BaseTemplateModel;
import sollebex.nikunj.nikssmanager2.model.FrameResponse;
import sollebex.nikunj.nikssmanager2.model.PlayUpdate;
import sollebex.nikunj.nikssmanager2.model.StickerResponce;
import sollebex.nikunj.nikssmanager2.model.ThumbBGModel;
import sollebex.nikunj.nikssmanager2.model.ThumbFrameModel;
import sollebex.nikunj.nikssmanager2.model.ThumbStickerModel;
import sollebex.nikunj.nikssmanager2.model.UpadateData;
import sollebex.nikunj.nikssmanager2.newmodel.D3.D3ImagesItem;
import sollebex.nikunj.nikssmanager2.newmodel.D3.New3DModel;
import sollebex.nikunj.nikssmanager2.newmodel.drip.DripItem;
import sollebex.nikunj.nikssmanager2.newmodel.drip.background.DripBackground;
import sollebex.nikunj.nikssmanager2.newmodel.drip.background.ImageItem;
import sollebex.nikunj.nikssmanager2.newmodel.lense.LenseImagesItem;
import sollebex.nikunj.nikssmanager2.newmodel.lense.NewLenseModel;
import sollebex.nikunj.nikssmanager2.newmodel.neon.bg.NeonBackground;
import sollebex.nikunj.nikssmanager2.newmodel.neon.bg.NeonImage;
import sollebex.nikunj.nikssmanager2.newmodel.neon.spiral.CatimagesItem;
import sollebex.nikunj.nikssmanager2.newmodel.neon.spiral.SpiralCategory;
import sollebex.nikunj.nikssmanager2.newmodel.neon.spiral.SpiralImagesItem;
import sollebex.nikunj.nikssmanager2.newmodel.portrait.PortraitDTO;
import sollebex.nikunj.nikssmanager2.newmodel.unique.NewUniqueModel;
import sollebex.nikunj.nikssmanager2.newmodel.unique.UniqueImagesItem;
import sollebex.nikunj.nikssmanager2.newmodel.updatetemplate.ImagesDTO;
import sollebex.nikunj.nikssmanager2.newmodel.updatetemplate.TemplateDTO;
import sollebex.nikunj.nikssmanager2.remote.Client;
import sollebex.nikunj.nikssmanager2.remote.ClientService;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;
import sollebex.nikunj.nikssmanager2.remote.UpdateListner;
import sollebex.nikunj.nikssmanager2.util.Isonline;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageUtil {
    public static int isPremium;
    public static final String TAG = "ManageUtil";
    /**
     * Used to check connectivity, to build the S3 client for each presign call and to open the
     * asset files, so it must stay valid for as long as any request started here is running.
     */
    Context context;
    Util util;
    private AmazonS3Client s3;

    /**
     * The constructor builds one S3 client into s3, but every presign step below calls
     * util.getS3Client(context) again instead of using that field.
     */
    public ManageUtil(Context context) {
        this.context = context;
        util = new Util();
        s3 = util.getS3Client(context);
    }

    /**
     * Downloads the background index and rebuilds ThumbBGModel from it. The listener gets onFailed
     * for a missing URL, a null body or a transport error, and onComplete once the rows are saved.
     * A null listener is allowed throughout.
     */
    private void BGjsonData(final NikssListner listener, URL presignedUrl) {
        // A null or empty URL fails right away, before any network work, so a failed presign never
        // reaches Retrofit.
        if (presignedUrl == null || presignedUrl.toString().length() == 0) {
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }

        // The URL is passed whole as the request target, so the presigned query string with its
        // signature and expiry goes out unchanged.
        ClientService service = Client.getClient().create(ClientService.class);
        Call<List<BGResponse>> call = service.getBGList(presignedUrl.toString());
        // enqueue is asynchronous, so this method returns at once and all table work happens in
        // the callback.
        call.enqueue(new Callback<List<BGResponse>>() {
            @Override
            public void onResponse(Call<List<BGResponse>> call, Response<List<BGResponse>> response) {
                // The null check comes before the delete, so a failed or empty HTTP reply leaves
                // the previously stored thumbnails in place.
                if (response.body() == null) {
                    if (listener != null) {
                        listener.onFailed();
                    }
                    return;
                }
                // Clears the table first, so that after the loop it holds only what this response
                // lists.
                SQLite.delete(ThumbBGModel.class).execute();
                // The list is read once, right after the delete, so isExist compares against the
                // table as it stood at that moment and not against rows saved during the loop
                // below.
                List<ThumbBGModel> thumbBGModels = SQLite.select().from(ThumbBGModel.class).queryList();
                // Each response entry is a category: its name plus the file names inside it. Every
                // file becomes one row.
                for (BGResponse responce : response.body()) {
                    for (String bg_name : responce.getBg()) {
                        // Builds the storage key from category and file name. For example,
                        // category "nature" with file "a.png" gives "bg/nature/a.png", which is
                        // also what the constructor below receives as its key.
                        String folder_name = "bg/" + responce.getName() + "/" + bg_name;
                        if (!isExist(thumbBGModels, folder_name)) {
                            // Each row gets the file name, the category name, the key and the
                            // category's lock value, so all files in one category share the same
                            // lock.
                            ThumbBGModel item = new ThumbBGModel(bg_name, responce.getName(), "bg/" + responce.getName() + "/" + bg_name, responce.getLock());
                            item.save();
                        }
                    }
                }
                // Reached only after every row has been saved one by one; an exception thrown by
                // save escapes the callback before this call.
                if (listener != null) {
                    listener.onComplete();
                }
            }

            // Transport failures, such as no connection or a body that cannot be parsed, arrive
            // here and leave the tables untouched.
            @Override
            public void onFailure(Call<List<BGResponse>> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t);
                if (listener != null) {
                    listener.onFailed();
                }
            }

            // Returns true when any stored row's key equals folder_name, and false for a null list
            // or when nothing matches. The loop keeps scanning after a match, so the cost is
            // always the full list length.
            private boolean isExist(List<ThumbBGModel> thumbBGModels, String folder_name) {
                if (thumbBGModels == null) {
                    return false;
                }
                boolean isExist = false;
                for (ThumbBGModel thumbBGModel : thumbBGModels) {
                    if (folder_name.equals(thumbBGModel.getKey())) {
                        isExist = true;
                    }
                }
                return isExist;
            }
        });
    }

    /**
     * Same flow as BGjsonData, applied to the frame index and ThumbFrameModel. The keys are
     * prefixed with "frame/", so category "x" with file "f.png" gives "frame/x/f.png".
     */
    private void FramejsonData(final NikssListner listener, URL presignedUrl) {
        if (presignedUrl == null || presignedUrl.toString().length() == 0) {
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }

        ClientService service = Client.getClient().create(ClientService.class);
        Call<List<FrameResponse>> call = service.getFrameList(presignedUrl.toString());
        call.enqueue(new Callback<List<FrameResponse>>() {
            @Override
            public void onResponse(Call<List<FrameResponse>> call, Response<List<FrameResponse>> response) {
                if (response.body() == null) {
                    if (listener != null) {
                        listener.onFailed();
                    }
                    return;
                }
                // Deleting only after the null-body check keeps old frame rows when the server
                // gives nothing back.
                SQLite.delete(ThumbFrameModel.class).execute();
                List<ThumbFrameModel> thumbFrameModels = SQLite.select().from(ThumbFrameModel.class).queryList();
                for (FrameResponse responce : response.body()) {
                    // The variable is named bg_name, but here it holds each frame file name from
                    // getFrame().
                    for (String bg_name : responce.getFrame()) {
                        String folder_name = "frame/" + responce.getName() + "/" + bg_name;
                        if (!isExist(thumbFrameModels, folder_name)) {
                            ThumbFrameModel item = new ThumbFrameModel(bg_name, responce.getName(), "frame/" + responce.getName() + "/" + bg_name, responce.getLock());
                            item.save();
                        }
                    }
                }
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onFailure(Call<List<FrameResponse>> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t);
                if (listener != null) {
                    listener.onFailed();
                }
            }

            // Same key scan as the background variant: null list gives false, and any equal key
            // gives true.
            private boolean isExist(List<ThumbFrameModel> thumbFrameModels, String folder_name) {
                if (thumbFrameModels == null) {
                    return false;
                }
                boolean isExist = false;
                for (ThumbFrameModel thumbFrameModel : thumbFrameModels) {
                    if (folder_name.equals(thumbFrameModel.getKey())) {
                        isExist = true;
                    }
                }
                return isExist;
            }
        });
    }

    /**
     * Downloads the lens index and stores the parsed BaseLenseResponse objects directly as rows,
     * with no per-item key building. Unlike the other fetchers, database errors never reach the
     * listener as a failure.
     */
    final void LenseJsonData(URL presignedUrl, final NikssListner listener) {
        if (presignedUrl == null || presignedUrl.toString().length() == 0) {
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }

        ClientService service = Client.getClient().create(ClientService.class);
        Call<List<BaseLenseResponse>> call = service.getLenseList(presignedUrl.toString());
        call.enqueue(new Callback<List<BaseLenseResponse>>() {
            @Override
            public void onResponse(Call<List<BaseLenseResponse>> call, Response<List<BaseLenseResponse>> response) {
                if (response.body() == null) {
                    if (listener != null) {
                        listener.onFailed();
                    }
                    return;
                }

                // Any exception from the delete or the bulk save is caught and dropped, so control
                // always goes on to onComplete below.
                try {
                    // Clearing before the bulk save means the table ends up holding only this
                    // response's entries when both steps succeed.
                    SQLite.delete(BaseLenseResponse.class).execute();

                    // FastStoreModelTransaction saves the whole response list in one batch through
                    // the model adapter, instead of one save call per row.
                    FastStoreModelTransaction fastStoreModelTransaction = FastStoreModelTransaction
                            .saveBuilder(FlowManager.getModelAdapter(BaseLenseResponse.class))
                            .addAll(response.body())
                            .build();
                    // Runs the batch on NikDataBase; which thread it uses is decided by DBFlow's
                    // transaction handling.
                    FlowManager.getDatabase(NikDataBase.class).executeTransaction(fastStoreModelTransaction);
                } catch (Exception e) {

                }


                // Called whenever the body was non-null, even if the try block above failed.
                if (listener != null) {
                    listener.onComplete();
                }
            }

            // This failure path does not log, unlike most other fetchers here.
            @Override
            public void onFailure(Call<List<BaseLenseResponse>> call, Throwable t) {
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }


    /**
     * Downloads the 3D template index and stores it as two tables: the New3DModel parents and
     * their D3ImagesItem children. Children are linked to a parent through the parent's name.
     */
    final void New3DFrameJsonData(URL presignedUrl, final NikssListner listener) {
        if (presignedUrl == null || presignedUrl.toString().length() == 0) {
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }

        ClientService service = Client.getClient().create(ClientService.class);
        Call<List<New3DModel>> call = service.getNew3DModelTemplateList(presignedUrl.toString());
        call.enqueue(new Callback<List<New3DModel>>() {
            @Override
            public void onResponse(Call<List<New3DModel>> call, Response<List<New3DModel>> response) {
                if (response.body() == null) {
                    if (listener != null) {
                        listener.onFailed();
                    }
                    return;
                }

                // The parent table is replaced wholesale, so templates missing from the new index
                // disappear locally.
                SQLite.delete(New3DModel.class).execute();

                // Parents are batch-saved. Whether that also saves the nested images is left to
                // the model adapter; the child loop below saves them on its own.
                FastStoreModelTransaction fastStoreModelTransaction = FastStoreModelTransaction
                        .saveBuilder(FlowManager.getModelAdapter(New3DModel.class))
                        .addAll(response.body())
                        .build();
                FlowManager.getDatabase(NikDataBase.class).executeTransaction(fastStoreModelTransaction);

                // The child table is cleared separately, so images from templates no longer listed
                // do not stay behind.
                SQLite.delete(D3ImagesItem.class).execute();
                if (response.body() != null) {
                    // Walks every template, then every image in it. A template whose getImages()
                    // returns null would throw here, after the parents are already saved.
                    for (New3DModel baseTemplateModel : response.body()) {
                        for (D3ImagesItem imagesDTO : baseTemplateModel.getImages()) {
                            // The parent id is the template's name, so two templates with the same
                            // name would share one image set when read back.
                            imagesDTO.setParentId(baseTemplateModel.getName());
                            imagesDTO.save();
                        }
                    }
                }


                // onComplete comes only after the parent batch and all the child saves have run in
                // this callback.
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onFailure(Call<List<New3DModel>> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }


    /**
     * Same parent-and-child flow as New3DFrameJsonData, applied to NewLenseModel and
     * LenseImagesItem, with children keyed by the parent's name.
     */
    final void NewLenseFrameJsonData(URL presignedUrl, final NikssListner listener) {
        if (presignedUrl == null || presignedUrl.toString().length() == 0) {
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }

        ClientService service = Client.getClient().create(ClientService.class);
        Call<List<NewLenseModel>> call = service.getNewLenseModelTemplateList(presignedUrl.toString());
        call.enqueue(new Callback<List<NewLenseModel>>() {
            @Override
            public void onResponse(Call<List<NewLenseModel>> call, Response<List<NewLenseModel>> response) {
                if (response.body() == null) {
                    if (listener != null) {
                        listener.onFailed();
                    }
                    return;
                }

                // Cleared only after a non-null body, so a failed fetch keeps the earlier lens
                // templates.
                SQLite.delete(NewLenseModel.class).execute();

                FastStoreModelTransaction fastStoreModelTransaction = FastStoreModelTransaction
                        .saveBuilder(FlowManager.getModelAdapter(NewLenseModel.class))
                        .addAll(response.body())
                        .build();
                FlowManager.getDatabase(NikDataBase.class).executeTransaction(fastStoreModelTransaction);

                // Children are removed here and rebuilt from the nested lists below.
                SQLite.delete(LenseImagesItem.class).execute();
                if (response.body() != null) {
                    for (NewLenseModel baseTemplateModel : response.body()) {
                        for (LenseImagesItem imagesDTO : baseTemplateModel.getImages()) {
                            // Links each image to its lens template by name before the row is
                            // saved.
                            imagesDTO.setParentId(baseTemplateModel.getName());
                            imagesDTO.save();
                        }
                    }
                }


                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onFailure(Call<List<NewLenseModel>> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }


    /**
     * Same parent-and-child flow, applied to NewUniqueModel and UniqueImagesItem.
     */
    final void NewUniqueFrameJsonData(URL presignedUrl, final NikssListner listener) {
        if (presignedUrl == null || presignedUrl.toString().length() == 0) {
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }

        ClientService service = Client.getClient().create(ClientService.class);
        Call<List<NewUniqueModel>> call = service.getNewUniqueModelTemplateList(presignedUrl.toString());
        call.enqueue(new Callback<List<NewUniqueModel>>() {
            @Override
            public void onResponse(Call<List<NewUniqueModel>> call, Response<List<NewUniqueModel>> response) {
                if (response.body() == null) {
                    if (listener != null) {
                        listener.onFailed();
                    }
                    return;
                }

                // The parent rows are replaced by this response in one batch below.
                SQLite.delete(NewUniqueModel.class).execute();

                FastStoreModelTransaction fastStoreModelTransaction = FastStoreModelTransaction
                        .saveBuilder(FlowManager.getModelAdapter(NewUniqueModel.class))
                        .addAll(response.body())
                        .build();
                FlowManager.getDatabase(NikDataBase.class).executeTransaction(fastStoreModelTransaction);

                // Old child rows are cleared before the nested images are saved one at a time.
                SQLite.delete(UniqueImagesItem.class).execute();
                if (response.body() != null) {
                    for (NewUniqueModel newUniqueModel : response.body()) {
                        for (UniqueImagesItem imagesDTO : newUniqueModel.getImages()) {
                            // The parent name becomes the child's parentId, which is the only link
                            // between the two tables.
                            imagesDTO.setParentId(newUniqueModel.getName());
                            imagesDTO.save();
                        }
                    }
                }


                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onFailure(Call<List<NewUniqueModel>> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }

    /**
     * Fetches the PlayUpdate object and hands it to the listener without touching the database.
     */
    final void PlayUpdate(URL presignedUrl, final NikssListner listener) {
        if (presignedUrl == null || presignedUrl.toString().length() == 0) {
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }

        ClientService service = Client.getClient().create(ClientService.class);
        // The response is a single object, not a list, unlike the catalog fetchers.
        Call<PlayUpdate> call = service.getPlayUpdate(presignedUrl.toString());
        call.enqueue(new Callback<PlayUpdate>() {
            @Override
            public void onResponse(Call<PlayUpdate> call, Response<PlayUpdate> response) {
                if (response.body() == null) {
                    if (listener != null) {
                        listener.onFailed();
                    }
                    return;
                }


                if (listener != null) {
                    // Uses the listener overload that takes the parsed PlayUpdate, so the caller
                    // receives the data directly.
                    listener.onComplete(response.body());
                }
            }

            @Override
            public void onFailure(Call<PlayUpdate> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }

    private void StickerJsonData(final NikssListner listener, URL presignedUrl) {
        if (presignedUrl == null || presignedUrl.toString().length() == 0) {
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }

        ClientService service = Client.getClient().create(ClientService.class);
        Call<List<StickerResponce>> call = service.getStickerList(presignedUrl.toString());
        call.enqueue(new Callback<List<StickerResponce>>() {
            @Override
            public void onResponse(Call<List<StickerResponce>> call, Response<List<StickerResponce>> response) {


                // A null body ends here with onFailed, before the delete, so earlier sticker rows
                // stay.
                if (response.body() == null) {
                    if (listener != null) {
                        listener.onFailed();
                    }
                    return;
                }
                // Cleared before rebuilding, so only stickers from this response remain.
                SQLite.delete(ThumbStickerModel.class).execute();
                List<ThumbStickerModel> thumbStickerModels = SQLite.select().from(ThumbStickerModel.class).queryList();
                for (StickerResponce responce : response.body()) {
                    for (String sticker_name : responce.getStickers()) {
                        // For example, category "emoji" with file "s1.png" gives
                        // "sticker/emoji/s1.png", the value both checked by isExist and stored as
                        // the key.
                        String folder_name = "sticker/" + responce.getName() + "/" + sticker_name;
                        if (!isExist(thumbStickerModels, folder_name)) {
                            ThumbStickerModel item = new ThumbStickerModel(sticker_name, responce.getName(), "sticker/" + responce.getName() + "/" + sticker_name, responce.getLock());
                            item.save();
                        }
                    }
                }
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onFailure(Call<List<StickerResponce>> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t);
                if (listener != null) {
                    listener.onFailed();
                }
            }

            // Its parameter name says BG, but it scans the sticker rows: true when any key equals
            // folder_name, false for null or no match.
            private boolean isExist(List<ThumbStickerModel> thumbBGModels, String folder_name) {
                if (thumbBGModels == null) {
                    return false;
                }
                boolean isExist = false;
                for (ThumbStickerModel thumbBGModel : thumbBGModels) {
                    if (folder_name.equals(thumbBGModel.getKey())) {
                        isExist = true;
                    }
                }
                return isExist;
            }
        });
    }

    /**
     * Downloads the template index and replaces BaseTemplateModel with it in one batch save. There
     * is no child table to rebuild.
     */
    final void TemplateJsonData(URL presignedUrl, final NikssListner listener) {
        if (presignedUrl == null || presignedUrl.toString().length() == 0) {
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }

        ClientService service = Client.getClient().create(ClientService.class);
        Call<List<BaseTemplateModel>> call = service.getTemplateList(presignedUrl.toString());
        call.enqueue(new Callback<List<BaseTemplateModel>>() {
            @Override
            public void onResponse(Call<List<BaseTemplateModel>> call, Response<List<BaseTemplateModel>> response) {
                Log.e(TAG, "onResponse: all dsta");
                if (response.body() == null) {
                    if (listener != null) {
                        listener.onFailed();
                    }
                    return;
                }
                // Run before the batch, so the table mirrors the latest response.
                SQLite.delete(BaseTemplateModel.class).execute();

                // Unlike LenseJsonData there is no try block here, so a database exception escapes
                // the callback and onComplete is not called.
                FastStoreModelTransaction fastStoreModelTransaction = FastStoreModelTransaction
                        .saveBuilder(FlowManager.getModelAdapter(BaseTemplateModel.class))
                        .addAll(response.body())
                        .build();
                FlowManager.getDatabase(NikDataBase.class).executeTransaction(fastStoreModelTransaction);
                Log.e(TAG, "onResponse: done");

                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onFailure(Call<List<BaseTemplateModel>> call, Throwable t) {
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }

    /**
     * Fetches the update flag object and reports getIsUpdateVersion() through the UpdateListner.
     * Nothing is stored.
     */
    final void UpdateData(URL presignedUrl, final UpdateListner listener) {
        if (presignedUrl == null || presignedUrl.toString().length() == 0) {
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }

        ClientService service = Client.getClient().create(ClientService.class);
        Call<UpadateData> call = service.getUpadateData(presignedUrl.toString());
        call.enqueue(new Callback<UpadateData>() {
            @Override
            public void onResponse(Call<UpadateData> call, Response<UpadateData> response) {
                // A null body maps to onFailed, just as a transport error does.
                if (response.body() == null) {
                    if (listener != null) {
                        listener.onFailed();
                    }
                    return;
                }

                if (listener != null) {
                    // Only the update-version field reaches the listener; the rest of the parsed
                    // object is dropped.
                    listener.onComplete(response.body().getIsUpdateVersion());
                }
            }

            @Override
            public void onFailure(Call<UpadateData> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }

    /**
     * Same parent-and-child flow as New3DFrameJsonData, applied to TemplateDTO and ImagesDTO.
     */
    final void UpdateFrameJsonData(URL presignedUrl, final NikssListner listener) {
        if (presignedUrl == null || presignedUrl.toString().length() == 0) {
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }

        ClientService service = Client.getClient().create(ClientService.class);
        Call<List<TemplateDTO>> call = service.getUpdateTemplateList(presignedUrl.toString());
        call.enqueue(new Callback<List<TemplateDTO>>() {
            @Override
            public void onResponse(Call<List<TemplateDTO>> call, Response<List<TemplateDTO>> response) {
                if (response.body() == null) {
                    if (listener != null) {
                        listener.onFailed();
                    }
                    return;
                }

                // Parent templates are replaced only once a body exists.
                SQLite.delete(TemplateDTO.class).execute();

                FastStoreModelTransaction fastStoreModelTransaction = FastStoreModelTransaction
                        .saveBuilder(FlowManager.getModelAdapter(TemplateDTO.class))
                        .addAll(response.body())
                        .build();
                FlowManager.getDatabase(NikDataBase.class).executeTransaction(fastStoreModelTransaction);

                // The image rows are cleared and then re-saved from each template's nested list.
                SQLite.delete(ImagesDTO.class).execute();
                if (response.body() != null) {
                    for (TemplateDTO baseTemplateModel : response.body()) {
                        for (ImagesDTO imagesDTO : baseTemplateModel.getImages()) {
                            // Each ImagesDTO row points at its template through the template's
                            // name.
                            imagesDTO.setParentId(baseTemplateModel.getName());
                            imagesDTO.save();
                        }
                    }
                }


                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onFailure(Call<List<TemplateDTO>> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }

    /**
     * Starts the background refresh: a connectivity check, then GetBGListTask for the presign
     * step, then BGjsonData to download and store.
     */
    public void getBackgroundDirectorylist(final NikssListner listener) {


        // The branch runs when Isonline reports its result through isAvailable, so the rest of
        // this method's work happens later, not within this call.
        new Isonline(context, new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean isNetwork) {
                if (isNetwork) {
                    // The AsyncTask builds the presigned URL in the background; its onPostExecute
                    // then starts the download.
                    new GetBGListTask(listener).execute();
                } else {
                    // With no network the listener fails at once and no table is touched.
                    if (listener != null) {
                        listener.onFailed();
                    }
                    Log.e("network", "internet not available");
                }

            }
        }).execute();

    }

    /**
     * Same chain as getBackgroundDirectorylist, but through GetFrameListTask and FramejsonData.
     */
    public void getFrameDirectorylist(final NikssListner listener) {

        new Isonline(context, new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean isNetwork) {
                if (isNetwork) {
                    // GetFrameListTask presigns the frame index and then calls FramejsonData.
                    new GetFrameListTask(listener).execute();
                } else {
                    if (listener != null) {
                        listener.onFailed();
                    }
                    Log.e("network", "internet not available");
                }

            }
        }).execute();
    }

    /**
     * Overload for callers that need no result; a null listener is allowed because every listener
     * call below checks for null.
     */
    public void getLenseDirectoryList() {
        getLenseDirectoryList(null);
    }

    /**
     * Starts the 3D template refresh. When the network is up, a new thread presigns the index and
     * hands it to New3DFrameJsonData; otherwise the listener fails at once.
     */
    public void getNew3DFrameTemplateDirectoryList(final NikssListner listner) {
        new Isonline(context, new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean isNetwork) {
                if (isNetwork) {
                    // A plain thread takes the presign step off the caller's thread. The Retrofit
                    // call is then queued from that thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            java.util.Calendar cal = java.util.Calendar.getInstance();
                            // Adds seven days to now to set the URL's expiry. For example, a
                            // request made on a Monday at 10:00 gives a URL valid until the next
                            // Monday at 10:00.
                            cal.add(java.util.Calendar.DAY_OF_WEEK, 7);
                            try {
                                // Generate the presigned URL.
                                URL presignedUrl = util.getS3Client(context).generatePresignedUrl("aani-collage", "new3d/index_new3d.json", cal.getTime());
                                // Only exceptions raised before the call is queued are caught
                                // here. Download and storage failures are reported later by the
                                // Retrofit callback.
                                New3DFrameJsonData(presignedUrl, listner);
                            } catch (Exception e) {
                                // A presign failure, for example from building the S3 client,
                                // becomes an onFailed call.
                                if (listner != null) {
                                    listner.onFailed();
                                }
                            }
                        }
                    }).start();
                } else {
                    // The offline path fails at once and logs under the "network" tag, not under
                    // TAG.
                    if (listner != null) {
                        listner.onFailed();
                    }
                    Log.e("network", "internet not available");
                }
            }
        }).execute();
    }

    /**
     * Same thread-and-presign chain as the 3D refresh, aimed at the new lens index and
     * NewLenseFrameJsonData.
     */
    public void getNewLenseFrameTemplateDirectoryList(final NikssListner listner) {
        new Isonline(context, new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean isNetwork) {
                if (isNetwork) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            java.util.Calendar cal = java.util.Calendar.getInstance();
                            cal.add(java.util.Calendar.DAY_OF_WEEK, 7);
                            try {
                                // Generate the presigned URL.
                                URL presignedUrl = util.getS3Client(context).generatePresignedUrl("aani-collage", "newlense/index_newlense.json", cal.getTime());
                                // Hands the signed URL over; the parent and child tables are
                                // rewritten only once the response arrives.
                                NewLenseFrameJsonData(presignedUrl, listner);
                            } catch (Exception e) {
                                if (listner != null) {
                                    listner.onFailed();
                                }
                            }
                        }
                    }).start();
                } else {
                    if (listner != null) {
                        listner.onFailed();
                    }
                    Log.e("network", "internet not available");
                }
            }
        }).execute();
    }

    /**
     * Same chain again, aimed at the unique template index and NewUniqueFrameJsonData.
     */
    public void getNewUniqueFrameTemplateDirectoryList(final NikssListner listner) {
        new Isonline(context, new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean isNetwork) {
                if (isNetwork) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            java.util.Calendar cal = java.util.Calendar.getInstance();
                            cal.add(java.util.Calendar.DAY_OF_WEEK, 7);
                            try {
                                // Generate the presigned URL.
                                URL presignedUrl = util.getS3Client(context).generatePresignedUrl("aani-collage", "newunique/index_newunique.json", cal.getTime());
                                // From here on, the result reaches the listener only through the
                                // Retrofit callback.
                                NewUniqueFrameJsonData(presignedUrl, listner);
                            } catch (Exception e) {
                                if (listner != null) {
                                    listner.onFailed();
                                }
                            }
                        }
                    }).start();
                } else {
                    if (listner != null) {
                        listner.onFailed();
                    }
                    Log.e("network", "internet not available");
                }
            }
        }).execute();
    }

    /**
     * Checks connectivity, presigns the play-update JSON on a new thread and forwards it to
     * PlayUpdate, which passes the parsed object to the listener.
     */
    public void getPlayUpdate(final NikssListner listner) {
        new Isonline(context, new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean isNetwork) {
                if (isNetwork) {
                    // The outer try covers creating and starting the thread; the inner one covers
                    // presigning on that thread.
                    try {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                java.util.Calendar cal = java.util.Calendar.getInstance();
                                cal.add(java.util.Calendar.DAY_OF_WEEK, 7);
                                try {
                                    // Generate the presigned URL.
                                    URL presignedUrl = util.getS3Client(context).generatePresignedUrl("aani-collage", "playupdate/index_playupdate.json", cal.getTime());
                                    PlayUpdate(presignedUrl, listner);
                                } catch (Exception e) {
                                    if (listner != null) {
                                        listner.onFailed();
                                    }
                                }
                            }
                        }).start();
                    } catch (Exception e) {
                        // Only reached if creating or starting the thread throws, so the listener
                        // hears of it right away.
                        if (listner != null) {
                            listner.onFailed();
                        }
                    }
                } else {
                    if (listner != null) {
                        listner.onFailed();
                    }
                    Log.e("network", "internet not available");
                }
            }
        }).execute();
    }

    /**
     * Same chain as the background refresh, through GetFileListTask, which presigns the sticker
     * index and calls StickerJsonData.
     */
    public void getStickerDirectorylist(final NikssListner listener) {

        new Isonline(context, new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean isNetwork) {
                if (isNetwork) {
                    // Guards the AsyncTask execute call itself; failures inside the task are
                    // handled in its own onPostExecute.
                    try {
                        new GetFileListTask(listener).execute();
                    } catch (Exception e) {
                        if (listener != null) {
                            listener.onFailed();
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onFailed();
                    }
                    Log.e("network", "internet not available");
                }

            }
        }).execute();
    }

    /**
     * Presigns the template index on a new thread and forwards it to TemplateJsonData, failing at
     * once when the network is down.
     */
    public void getTemplateDirectoryList(final NikssListner listner) {
        new Isonline(context, new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean isNetwork) {
                if (isNetwork) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            java.util.Calendar cal = java.util.Calendar.getInstance();
                            cal.add(java.util.Calendar.DAY_OF_WEEK, 7);
                            try {
                                // Generate the presigned URL.
                                URL presignedUrl = util.getS3Client(context).generatePresignedUrl("aani-collage", "template/index_template.json", cal.getTime());
                                TemplateJsonData(presignedUrl, listner);
                            } catch (Exception e) {
                                if (listner != null) {
                                    listner.onFailed();
                                }
                            }
                        }
                    }).start();
                } else {
                    if (listner != null) {
                        listner.onFailed();
                    }
                    Log.e("network", "internet not available");
                }
            }
        }).execute();
    }

    /**
     * Presigns the templates.json file under updatetemplate and forwards it to
     * UpdateFrameJsonData, which rebuilds TemplateDTO and ImagesDTO.
     */
    public void getUpdateTemplateDirectoryList(final NikssListner listner) {
        new Isonline(context, new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean isNetwork) {
                if (isNetwork) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            java.util.Calendar cal = java.util.Calendar.getInstance();
                            cal.add(java.util.Calendar.DAY_OF_WEEK, 7);
                            try {
                                // Generate the presigned URL.
                                URL presignedUrl = util.getS3Client(context).generatePresignedUrl("aani-collage", "updatetemplate/templates.json", cal.getTime());
                                UpdateFrameJsonData(presignedUrl, listner);
                            } catch (Exception e) {
                                if (listner != null) {
                                    listner.onFailed();
                                }
                            }
                        }
                    }).start();
                } else {
                    if (listner != null) {
                        listner.onFailed();
                    }
                    Log.e("network", "internet not available");
                }
            }
        }).execute();
    }

    /**
     * Reports through UpdateListner instead of NikssListner. It presigns the update-data JSON on a
     * new thread and calls UpdateData, whose callback passes the update-version value.
     */
    public void getUpdated(final UpdateListner listner) {
        new Isonline(context, new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean isNetwork) {
                if (isNetwork) {
                    try {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                java.util.Calendar cal = java.util.Calendar.getInstance();
                                cal.add(java.util.Calendar.DAY_OF_WEEK, 7);
                                try {
                                    // Generate the presigned URL.
                                    URL presignedUrl = util.getS3Client(context).generatePresignedUrl("aani-collage", "updatedata/index_updatedata.json", cal.getTime());
                                    // Log only the path; the query string carries the signature.
                                    Log.e(TAG, "run: " + (presignedUrl == null ? null : presignedUrl.getPath()));
                                    UpdateData(presignedUrl, listner);
                                } catch (Exception e) {
                                    if (listner != null) {
                                        listner.onFailed();
                                    }
                                }
                            }
                        }).start();
                    } catch (Exception e) {
                        // Covers failures to create or start the worker thread, separate from the
                        // presign try inside run().
                        if (listner != null) {
                            listner.onFailed();
                        }
                    }
                } else {
                    if (listner != null) {
                        listner.onFailed();
                    }
                    Log.e("network", "internet not available");
                }
            }
        }).execute();
    }

    /**
     * Loads the bundled drip background catalog from assets, replaces DripBackground in one batch,
     * then rebuilds ImageItem as child rows keyed by category name. It runs wholly on the calling
     * thread, with file and database work included.
     */
    public void updateDripBackgroundData() {
        // Stays null if opening or reading the asset throws; the parse below then receives null.
        String json = null;
        try {
            InputStream is = context.getAssets().open("neon/drip_bg.json");
            // The buffer is sized by available() and filled by a single read call, so the whole
            // asset is expected to arrive in one read.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // The bytes are decoded as UTF-8 into the JSON text.
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // Clears the parent table before the parse, so a parse failure after this point leaves it
        // empty.
        SQLite.delete(DripBackground.class).execute();
        // The anonymous TypeToken subclass keeps the generic List<DripBackground> type, which Gson
        // needs to build typed elements rather than maps.
        List<DripBackground> transformList = new Gson().fromJson(json, new TypeToken<List<DripBackground>>() {
        }.getType());

        // Batch-saves every parsed category in one transaction.
        FastStoreModelTransaction fastStoreModelTransaction = FastStoreModelTransaction
                .saveBuilder(FlowManager.getModelAdapter(DripBackground.class))
                .addAll(transformList)
                .build();
        FlowManager.getDatabase(NikDataBase.class).executeTransaction(fastStoreModelTransaction);

        // Child images are cleared, then re-saved below from each category's nested list.
        SQLite.delete(ImageItem.class).execute();
        for (DripBackground imagesDTO : transformList) {
            for (ImageItem baseTemplateModel : imagesDTO.getImages()) {
                // The category name is the parent id, linking each image to its category.
                baseTemplateModel.setParentid(imagesDTO.getCategoryName());
                baseTemplateModel.save();
            }
        }
    }

    /**
     * Loads the drip item asset and replaces DripItem with it in one batch save. This is a single
     * table, with no child rows.
     */
    public void updateDripData() {
        String json = null;
        try {
            InputStream is = context.getAssets().open("neon/drip.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The delete runs before parsing, so the table is already empty if the JSON turns out to
        // be invalid.
        SQLite.delete(DripItem.class).execute();
        List<DripItem> transformList = new Gson().fromJson(json, new TypeToken<List<DripItem>>() {
        }.getType());

        FastStoreModelTransaction fastStoreModelTransaction = FastStoreModelTransaction
                .saveBuilder(FlowManager.getModelAdapter(DripItem.class))
                .addAll(transformList)
                .build();
        FlowManager.getDatabase(NikDataBase.class).executeTransaction(fastStoreModelTransaction);
    }

    /**
     * Loads the neon background asset, replaces NeonBackground, then rebuilds NeonImage as
     * children keyed by category name. Same steps as updateDripBackgroundData.
     */
    public void updateNeonBackgroundData() {
        String json = null;
        try {
            InputStream is = context.getAssets().open("neon/spiral_bg.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        SQLite.delete(NeonBackground.class).execute();
        List<NeonBackground> transformList = new Gson().fromJson(json, new TypeToken<List<NeonBackground>>() {
        }.getType());

        FastStoreModelTransaction fastStoreModelTransaction = FastStoreModelTransaction
                .saveBuilder(FlowManager.getModelAdapter(NeonBackground.class))
                .addAll(transformList)
                .build();
        FlowManager.getDatabase(NikDataBase.class).executeTransaction(fastStoreModelTransaction);

        // Child rows are cleared only after the parent batch has run.
        SQLite.delete(NeonImage.class).execute();
        for (NeonBackground imagesDTO : transformList) {
            // Each NeonImage is saved one at a time with its category's name as parent id.
            for (NeonImage baseTemplateModel : (imagesDTO).getImages()) {
                baseTemplateModel.setParentid(imagesDTO.getCategoryName());
                baseTemplateModel.save();
            }
        }
    }

    /**
     * Loads the spiral asset into three levels: SpiralCategory, then CatimagesItem keyed by
     * category name, then SpiralImagesItem keyed by item name. Unlike the other asset loaders,
     * every database step sits in a try block.
     */
    public void updateNeonData() {
        String json = null;
        try {
            InputStream is = context.getAssets().open("neon/spiral.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Any exception from the deletes, the parse or the saves lands in the catch below, so the
        // method never throws to its caller.
        try {
            SQLite.delete(SpiralCategory.class).execute();
            List<SpiralCategory> transformList = new Gson().fromJson(json, new TypeToken<List<SpiralCategory>>() {
            }.getType());

            FastStoreModelTransaction fastStoreModelTransaction = FastStoreModelTransaction
                    .saveBuilder(FlowManager.getModelAdapter(SpiralCategory.class))
                    .addAll(transformList)
                    .build();
            FlowManager.getDatabase(NikDataBase.class).executeTransaction(fastStoreModelTransaction);


            // Both child tables are cleared before the nested loop rebuilds them.
            SQLite.delete(CatimagesItem.class).execute();
            SQLite.delete(SpiralImagesItem.class).execute();
            for (SpiralCategory imagesDTO : transformList) {
                // The middle level: each CatimagesItem is tied to its category's name.
                for (CatimagesItem baseTemplateModel : (imagesDTO).getCatimages()) {
                    baseTemplateModel.setParentid(imagesDTO.getCategoryName());
                    baseTemplateModel.save();
                    // The third level: each SpiralImagesItem is tied to its CatimagesItem's name,
                    // not to the category. For example, item "swirl" in category "blue" stores
                    // parent id "swirl" on its images.
                    for (SpiralImagesItem synDictionaries : baseTemplateModel.getImagesItemList()) {
                        synDictionaries.setParentid(baseTemplateModel.getName());
                        synDictionaries.save();
                    }
                }
            }

        } catch (Exception e) {
            // On failure the database manager is initialised with this context and nothing is
            // retried. Rows deleted before the failure stay deleted.
            FlowManager.init(context);
        }
    }

    /**
     * Loads the portrait asset and replaces PortraitDTO in one batch, with no child table.
     */
    public void updatePortraitData() {
        String json = null;
        try {
            InputStream is = context.getAssets().open("neon/portrait.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Cleared before the parse, like the other asset loaders.
        SQLite.delete(PortraitDTO.class).execute();
        List<PortraitDTO> transformList = new Gson().fromJson(json, new TypeToken<List<PortraitDTO>>() {
        }.getType());

        FastStoreModelTransaction fastStoreModelTransaction = FastStoreModelTransaction
                .saveBuilder(FlowManager.getModelAdapter(PortraitDTO.class))
                .addAll(transformList)
                .build();
        FlowManager.getDatabase(NikDataBase.class).executeTransaction(fastStoreModelTransaction);
    }

    /**
     * Checks connectivity, presigns the lens index on a new thread and calls LenseJsonData. That
     * method reports onComplete even when its database writes fail.
     */
    public void getLenseDirectoryList(final NikssListner listner) {
        new Isonline(context, new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean isNetwork) {
                if (isNetwork) {
                    try {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                java.util.Calendar cal = java.util.Calendar.getInstance();
                                cal.add(java.util.Calendar.DAY_OF_WEEK, 7);
                                try {
                                    // Generate the presigned URL.
                                    URL presignedUrl = util.getS3Client(context).generatePresignedUrl("aani-collage", "lense/index_lense.json", cal.getTime());
                                    // The Retrofit call is queued from the worker thread; the
                                    // delete and save happen in its callback.
                                    LenseJsonData(presignedUrl, listner);
                                } catch (Exception e) {
                                    if (listner != null) {
                                        listner.onFailed();
                                    }
                                }
                            }
                        }).start();
                    } catch (Exception e) {
                        if (listner != null) {
                            listner.onFailed();
                        }
                    }
                } else {
                    if (listner != null) {
                        listner.onFailed();
                    }
                    Log.e("network", "internet not available");
                }
            }
        }).execute();
    }

    /**
     * Runs the background refresh without a listener, so success and failure are both silent.
     */
    public void getBackgroundDirectorylist() {
        getBackgroundDirectorylist(null);
    }

    /**
     * Runs the frame refresh without a listener.
     */
    public void getFrameDirectorylist() {
        getFrameDirectorylist(null);
    }

    /**
     * Runs the sticker refresh without a listener.
     */
    public void getStickerDirectorylist() {
        getStickerDirectorylist(null);
    }

    /**
     * AsyncTask that presigns the background index off the main thread and then starts BGjsonData
     * from onPostExecute. An instance must be executed only once, as AsyncTask requires.
     */
    public class GetBGListTask extends AsyncTask<Void, Void, Void> {
        private List<S3ObjectSummary> s3ObjList;

        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
         * write visible on the UI thread.
         */
        URL presignedUrl;
        NikssListner listener;

        public GetBGListTask(NikssListner listener) {
            this.listener = listener;
        }

        /**
         * With this constructor listener stays null, so the task's outcome is never reported.
         */
        public GetBGListTask() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {

            // The same seven-day expiry as the thread-based refresh methods.
            java.util.Calendar cal = java.util.Calendar.getInstance();
            cal.add(java.util.Calendar.DAY_OF_WEEK, 7);

            try {

                // Generate the presigned URL.
                presignedUrl = util.getS3Client(context).generatePresignedUrl("aani-collage", "bg/index_background.json", cal.getTime());
            } catch (Exception e) {
                // A presign error is turned into a null URL, so onPostExecute can report it.
                presignedUrl = null;
            }
            return null;
        }

        /**
         * Runs on the UI thread, so the Retrofit call is queued from there.
         */
        @Override
        protected void onPostExecute(Void result) {
            // A null URL means presigning failed; the listener is told and no request is made.
            if (presignedUrl == null) {
                if (listener != null) {
                    listener.onFailed();
                }
                return;
            }

            // Passes the listener on, so the download outcome reaches the same caller.
            BGjsonData(listener, presignedUrl);
        }
    }

    /**
     * Presigns the sticker index in the background and starts StickerJsonData afterwards; it works
     * the same way as GetBGListTask.
     */
    public class GetFileListTask extends AsyncTask<Void, Void, Void> {
        private List<S3ObjectSummary> s3ObjList;

        URL presignedUrl;
        NikssListner listener;

        public GetFileListTask(NikssListner listener) {
            this.listener = listener;
        }

        public GetFileListTask() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {

            java.util.Calendar cal = java.util.Calendar.getInstance();
            cal.add(java.util.Calendar.DAY_OF_WEEK, 7);

            try {

                // Generate the presigned URL.
                presignedUrl = util.getS3Client(context).generatePresignedUrl("aani-collage", "sticker/index_sticker.json", cal.getTime());
            } catch (Exception e) {
                presignedUrl = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // A failed presign ends the chain here with onFailed.
            if (presignedUrl == null) {
                if (listener != null) {
                    listener.onFailed();
                }
                return;
            }
            // The sticker download and table rebuild then run through the Retrofit callback.
            StickerJsonData(listener, presignedUrl);

        }
    }

    /**
     * Presigns the frame index in the background and starts FramejsonData afterwards, the same way
     * as GetBGListTask.
     */
    public class GetFrameListTask extends AsyncTask<Void, Void, Void> {
        private List<S3ObjectSummary> s3ObjList;

        URL presignedUrl;
        NikssListner listener;

        public GetFrameListTask(NikssListner listener) {
            this.listener = listener;
        }

        public GetFrameListTask() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {

            java.util.Calendar cal = java.util.Calendar.getInstance();
            cal.add(java.util.Calendar.DAY_OF_WEEK, 7);

            try {

                // Generate the presigned URL.
                presignedUrl = util.getS3Client(context).generatePresignedUrl("aani-collage", "frame/index_frame.json", cal.getTime());
            } catch (Exception e) {
                // Unlike the other two tasks, this one logs the presign error before clearing the
                // URL.
                Log.e(TAG, "doInBackground: " + e.getMessage());
                presignedUrl = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if (presignedUrl == null) {
                if (listener != null) {
                    listener.onFailed();
                }
                return;
            }
            // Queues the frame download; its callback rebuilds ThumbFrameModel and reports to the
            // listener.
            FramejsonData(listener, presignedUrl);

        }
    }
}
