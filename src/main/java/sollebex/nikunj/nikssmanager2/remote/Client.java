package sollebex.nikunj.nikssmanager2.remote;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Client {

    /**
     * Builds a new OkHttpClient and Retrofit on every call, so nothing is pooled between callers.
     * Callbacks run on the main thread, as Retrofit does on a device: the callers build dialogs
     * and touch views in them.
     */
    public static Retrofit getClient(){
        OkHttpClient okHttpClient = new OkHttpClient();

        return new Retrofit.Builder()
                .baseUrl(
                        "http://google.com/")
                        .client(okHttpClient)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
