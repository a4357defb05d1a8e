/*
 * Makes Glide fetch pictures from a fixed set of hosts on the app's own server instead, using
 * HttpManager.resolve so that images and requests share one base address. registerComponents
 * replaces Glide's URL loader with one that rewrites a matching address and then hands it to the
 * stock HTTP loader; applyOptions changes nothing.
 */
package com.nordafen.ry.network;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Glide fetches the pictures of the image hosts that the code names from the server setting, as
 * HttpManager does its requests. The manifest declares this module.
 */
public class ImageHostModule implements GlideModule {

    /**
     * Only an exact string match of the host is redirected, so a subdomain or another host is
     * loaded as given.
     */
    private static final List<String> HOSTS = Arrays.asList("img.example", "images.example", "img.host.example", "api.rentals.example");

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // replace swaps out Glide's default GlideUrl-to-InputStream loader, so every URL image
        // load passes through buildLoadData below.
        registry.replace(GlideUrl.class, InputStream.class, new HttpGlideUrlLoader.Factory() {
            @NonNull
            @Override
            public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
                return new HttpGlideUrlLoader() {
                    @Override
                    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int width, int height, @NonNull Options options) {
                        String address = url.toStringUrl();
                        boolean onServer = HOSTS.contains(Uri.parse(address).getHost());
                        return super.buildLoadData(onServer ? new GlideUrl(HttpManager.resolve(address)) : url, width, height, options);
                    }
                };
            }
        });
    }
}
