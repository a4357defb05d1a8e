// Stand-in for the in-house client module's (com.http.yyb.remote) download callback holder.
package com.http.yyb.remote;

public final class HttpClient {

    private HttpClient() {
    }

    /**
     * Progress of a download in bytes (total -1 when unknown), then the saved file or a failure.
     */
    public interface DownloadCallback<T> {
        void onProgress(long current, long total);

        void onSuccess(T file);

        void onFailure(int code, String msg);
    }
}
