/*
 * Gson target for a share response whose "response" key holds an array of ResponseShareItem.
 */
package com.example.intex_pc.galleryapp.sharemodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseShare {


    @SerializedName("response")

    private List<ResponseShareItem> response;

    public List<ResponseShareItem> getResponse() {
        return response;
    }

    public void setResponse(List<ResponseShareItem> response) {
        this.response = response;
    }

    /**
     * Embeds the list's own toString; because ResponseShareItem.toString returns "", two items
     * print as response = '[, ]'.
     */
    @Override
    public String toString() {
        return
                "ResponseShare{" +
                        "response = '" + response + '\'' +
                        "}";
    }
}
