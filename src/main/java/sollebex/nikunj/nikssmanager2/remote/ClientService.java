/*
 * Declares the HTTP GET requests made through Retrofit, and the caller gives each request its full
 * address at call time. Because of @Url, the path passed in takes the place of the base URL when
 * it is absolute and is resolved against the base URL when it is relative. Gson turns each
 * response body into the model type that is declared, which is a JSON array for the list methods
 * and a single object for getUpadateData and getPlayUpdate. A Call does nothing until it is
 * executed or enqueued.
 */
package sollebex.nikunj.nikssmanager2.remote;

import java.util.List;

import sollebex.nikunj.nikssmanager2.model.BGResponse;
import sollebex.nikunj.nikssmanager2.model.Base3DTemplateModel;
import sollebex.nikunj.nikssmanager2.model.BaseLensTemplateModel;
import sollebex.nikunj.nikssmanager2.model.BaseLenseResponse;
import sollebex.nikunj.nikssmanager2.model.BaseTemplateModel;
import sollebex.nikunj.nikssmanager2.model.BaseUniqueTemplateModel;
import sollebex.nikunj.nikssmanager2.model.FrameResponse;
import sollebex.nikunj.nikssmanager2.model.PlayUpdate;
import sollebex.nikunj.nikssmanager2.model.StickerResponce;
import sollebex.nikunj.nikssmanager2.model.TmpCategory;
import sollebex.nikunj.nikssmanager2.model.UpadateData;
import sollebex.nikunj.nikssmanager2.newmodel.D3.New3DModel;
import sollebex.nikunj.nikssmanager2.newmodel.lense.NewLenseModel;
import sollebex.nikunj.nikssmanager2.newmodel.unique.NewUniqueModel;
import sollebex.nikunj.nikssmanager2.newmodel.updatetemplate.TemplateDTO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ClientService {
    @GET
    Call<List<BGResponse>> getBGList(@Url String url);

    @GET
    Call<List<StickerResponce>> getStickerList(@Url String url);

    @GET
    Call<List<FrameResponse>> getFrameList(@Url String url);

    @GET
    Call<List<BaseLenseResponse>> getLenseList(@Url String url);

    @GET
    Call<List<BaseTemplateModel>> getTemplateList(@Url String url);

    @GET
    Call<List<New3DModel>> getNew3DModelTemplateList(@Url String url);

    @GET
    Call<List<NewLenseModel>> getNewLenseModelTemplateList(@Url String url);

    @GET
    Call<List<NewUniqueModel>> getNewUniqueModelTemplateList(@Url String url);

    @GET
    Call<List<Base3DTemplateModel>> get3DFrameTemplateList(@Url String url);

    @GET
    Call<List<BaseLensTemplateModel>> getLenseFrameTemplateList(@Url String url);

    @GET
    Call<List<BaseUniqueTemplateModel>> getUniqueFrameTemplateList(@Url String url);

    /**
     * Returns TemplateDTO objects, the same type that TemplateDTO_Table stores, so a parsed
     * response can be saved directly.
     */
    @GET
    Call<List<TemplateDTO>> getUpdateTemplateList(@Url String url);

    /**
     * Expects one JSON object rather than an array, so an array response makes Gson parsing fail.
     */
    @GET
    Call<UpadateData> getUpadateData(@Url String url);

    @GET
    Call<List<TmpCategory>> getTmpCategory(@Url String url);

    @GET
    Call<PlayUpdate> getPlayUpdate(@Url String url);
}
