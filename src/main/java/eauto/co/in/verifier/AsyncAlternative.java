/*
 * Runs one HTTP request off the main thread and hands its outcome back on the main thread. A
 * constructor fixes the target link, the method and the parameter string. execute then gives a
 * task to a per-instance single-thread executor, which opens the connection, sends the parameters
 * in the URL for GET or as the UTF-8 body for POST, and reads a 200 response into one string. The
 * result is wrapped in a Resource, either success with the body or error with the failure text,
 * and posted to the Callback through a Handler bound to the main Looper.
 */
package eauto.co.in.verifier;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncAlternative {

    URL url = null;
    HttpURLConnection conn;
    /**
     * Default target; the GET path appends params to it directly, so the value ends with '?' to
     * start the query.
     */
    String link = "https://appauth.example?";
    String method = "GET";
    String params = "";
    /**
     * Each instance owns its own single worker thread, so calls to execute on one instance run one
     * after another.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main Looper so the callback runs on the UI thread, where verify shows toasts
     * and dialogs.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reads up to three positional values: index 0 is the link, 1 the HTTP method and 2 the
     * parameter string. Extra entries are ignored and missing ones keep the field defaults; for
     * example {link, "GET", "package=a"} gives a GET of link followed by package=a.
     */
    public AsyncAlternative(String[] params) {
        for (int i = 0; i < params.length; i++) {
            switch (i) {
                case 0:
                    this.link = params[i];
                    Log.d("url",params[i]);
                    break;
                case 1:
                    this.method = params[i];
                    Log.d("method",params[i]);
                    break;
                case 2:
                    this.params = params[i];
                    break;
            }
        }
    }

    public AsyncAlternative(String url) {
        this.link = url;
    }

    public void execute(Callback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String errorMsg = null;
                String data = null;
                try {
                    // For GET the parameters become the query by plain concatenation, so link must
                    // already end with '?' or '&'. The field itself is overwritten with the
                    // result.
                    if("GET".equals(method))
                        link = link+params;
                    url = new URL(link);
                    try {
                        conn = (HttpURLConnection) url.openConnection();
                        // Timeouts are in milliseconds: 10 s to connect and 15 s between reads,
                        // after which an IOException is reported as the error.
                        conn.setReadTimeout(15000);//milliseconds
                        conn.setConnectTimeout(10000);
                        conn.setRequestMethod(method);
                        conn.setDoOutput(true);
                        // Only POST sends params as a UTF-8 request body; for GET they are already
                        // in the URL, and other methods send them nowhere.
                        if("POST".equals(method)) {
                            byte[] postData = params.getBytes(Charset.forName("UTF-8"));
                            DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                            wr.write(postData);
                            wr.close();
                        }
                        try {
                            int responseCode = conn.getResponseCode();
                            // Only status 200 counts as success; any other code, including other
                            // 2xx codes, yields an error text such as "http error:404".
                            if (responseCode == 200) {
                                String line;
                                Log.d("httpcon", "result ok");
                                InputStream inputStream = conn.getInputStream();
                                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                                StringBuilder sb = new StringBuilder();
                                // readLine drops line breaks, so a multi-line body arrives joined
                                // into one line; this does not disturb the JSON read by verify.
                                while ((line = br.readLine()) != null) {
                                    sb.append(line);
                                }
                                data = sb.toString();
                            } else {
                                Log.d("logevent", "doInBackground: unsuccessful response");
                                errorMsg = "http error:"+responseCode;
                            }
                        } catch (IOException e) {
                            Log.d("logevent", "doInBackground: " + e.toString());
                            e.printStackTrace();
                            errorMsg = e.toString();
                        } finally {
                            // Runs whether or not reading succeeded, so the connection is released
                            // on both outcomes.
                            conn.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        errorMsg = e.toString();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    errorMsg = e.toString();
                }
                // Copied into effectively final locals so the main-thread Runnable can capture
                // them.
                String finalErrorMsg = errorMsg;
                String finalData = data;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An error wins over data; the error Resource carries the fixed label as
                        // message and the failure text as data.
                        if (finalErrorMsg != null) {
                            callback.onComplete(Resource.error("fetchconfig error", finalErrorMsg));
                        } else if (finalData != null) {
                            callback.onComplete(Resource.success(finalData));
                        }
                    }
                });
            }
        });
    }

    public interface Callback {
        void onComplete(Resource result);
    }

    /**
     * Holds a status, an optional message and a payload; because the constructor is private,
     * instances come only from the three factories.
     */
    public static class Resource<T> {

        public final Resource.Status status;
        public final String message;
        public final T data;

        private Resource(Resource.Status status, T data, String message) {
            this.status = status;
            this.data = data;
            this.message = message;
        }

        public static <T> Resource<T> success(T data) {
            return new Resource<>(Resource.Status.SUCCESS, data, null);
        }

        public static <T> Resource<T> error(String msg, T data) {
            return new Resource<>(Resource.Status.ERROR, data, msg);
        }

        public static <T> Resource<T> loading(T data) {
            return new Resource<>(Resource.Status.LOADING, data, null);
        }

        public enum Status {SUCCESS, ERROR, LOADING}


    }

}
