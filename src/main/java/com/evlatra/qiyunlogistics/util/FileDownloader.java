/*
 * Downloads one URL into a directory through a shared OkHttpClient and reports progress, success
 * or failure to a listener. download starts a DownloadTask thread that only builds the request,
 * redirects it when a system property names a server, and enqueues it. The response body is then
 * streamed into a file named after the last path segment of the URL. Listener methods run on
 * OkHttp background threads, not on the main thread.
 */
package com.evlatra.qiyunlogistics.util;

import com.evlatra.qiyunlogistics.http.RetrofitClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {
    private static FileDownloader instance = null;

    /**
     * All downloads use this one client, so they share its connection pool and dispatcher.
     */
    private final OkHttpClient httpClient = new OkHttpClient();

    private DownloadTask downloadTask;

    /**
     * Each running task sets this to its own listener, so it holds the most recently started one.
     */
    DownloadListener2 listener;

    public static FileDownloader getInstance() {
        if (instance == null) instance = new FileDownloader();

        return instance;
    }

    private FileDownloader() { }

    private String getFileName(String url) {
        // Keeps the text after the last slash, so "/files/app.apk" gives "app.apk"; a URL with no
        // slash is kept whole.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    private String ensureDirectory(String dst) throws IOException {
        File dir = new File(dst);
        // mkdirs returns false both when the directory already exists and when creating it fails.
        if(!dir.mkdirs()) {
            dir.createNewFile();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The thread ends soon after enqueue, and the transfer itself runs on the OkHttp dispatcher.
     */
    private class DownloadTask extends Thread {
        private String url, directory;
        private DownloadListener2 listener;

        private DownloadTask(String url, String directory, DownloadListener2 listener) {
            this.url = url;
            this.directory = directory;
            this.listener = listener;
        }

        @Override
        public void run() {
            super.run();
            FileDownloader.this.listener = listener;
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            // The system property qiyun.api.base, when set, sends the download to that one server.
            String serverBase = System.getProperty("qiyun.api.base");
            if (serverBase != null) {
                HttpUrl baseUrl = HttpUrl.parse(serverBase);
                request = RetrofitClient.rewriteRequest(request, baseUrl.scheme(), baseUrl.host(), baseUrl.port());
            }
            httpClient.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFailure2();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    byte[] buffer = new byte[2048];

                    String dir = ensureDirectory(directory);

                    InputStream stream = null;
                    FileOutputStream out = null;

                    try {
                        stream = response.body().byteStream();
                        long total = response.body().contentLength();
                        long progress = 0;

                        // FileOutputStream truncates an existing file of the same name, so a
                        // repeated download overwrites it.
                        File file = new File(dir, getFileName(url));
                        out = new FileOutputStream(file);

                        int read;
                        while ((read = stream.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            progress += read;
                            // Reports a percentage: 1024 of 4096 bytes gives 25.
                            listener.onProgress((int) ((progress * 1.0f / total) * 100));
                        }

                        out.flush();

                        // onSuccess comes after the flush but before the finally block closes the
                        // stream and the file.
                        listener.onSuccess(file);
                    } catch (Exception e) {
                        listener.onFailure2();
                    } finally {
                        // Close errors are ignored, so they cannot replace the outcome already
                        // reported.
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException e) { }
                        }
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) { }
                        }
                    }
                }
            });
        }
    }

    public void download(String url, String directory, DownloadListener2 listener) {
        // Each call starts a new thread and replaces downloadTask, while earlier downloads keep
        // running.
        downloadTask = new DownloadTask(url, directory, listener);
        downloadTask.start();
    }

    public interface DownloadListener2 {
        void onProgress(int progress);

        void onFailure2();

        void onSuccess(File saveFile);
    }
}
