package sollebex.nikunj.nikssmanager2.remote;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Client {

    /**
     * Builds a new OkHttpClient and Retrofit on every call, so nothing is pooled between callers.
     */
    public static Retrofit getClient(){
        OkHttpClient okHttpClient = new OkHttpClient();

        return new Retrofit.Builder()
                .baseUrl(
                        "http://google.com/")
                        .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
