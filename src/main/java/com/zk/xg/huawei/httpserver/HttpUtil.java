/*
 * Sends the union server's requests: a map becomes a JSON body posted with OkHttp, and the reply
 * is read as JSON and handed back. The typed post wraps the raw post, decides success by the
 * reply's state field, and passes each outcome to answer, which moves it to the main thread so
 * callers may touch views in their callbacks. Every call goes through the lazily made single
 * instance and shares its one client.
 */
package com.zk.xg.huawei.httpserver;

import android.os.Handler;
import android.os.Looper;

import com.zk.chameleon.channel.utils.LogUtil;
import com.zk.xg.huawei.interfaces.UnionCallBack;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a map as a JSON body.
 */
public class HttpUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static HttpUtil sInstance;
    /**
     * One client for all calls, so they share its connection pool and threads.
     */
    private final OkHttpClient mClient = new OkHttpClient();

    public static HttpUtil getInstance() {
        if (sInstance == null) {
            sInstance = new HttpUtil();
        }
        return sInstance;
    }

    /**
     * Raw form: the callback gets the untouched response, on an OkHttp thread rather than the main
     * thread.
     */
    public void post(String url, Map<String, Object> data, Callback callback) {
        String body = new JSONObject(data).toString();
        LogUtil.d("post " + url + " " + body);
        Request request = new Request.Builder().url(url).post(RequestBody.create(body, JSON)).build();
        mClient.newCall(request).enqueue(callback);
    }

    /**
     * Answers on the main thread: a reply whose state is 1 as it is, any other reply or a network
     * failure as its message.
     */
    public void post(String url, Map<String, Object> data, final UnionCallBack<JSONObject> callBack) {
        post(url, data, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf turns a null exception message into the text "null" instead of
                // passing null on.
                answer(callBack, null, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read into one string here, before any parsing.
                String body = response.body().string();
                LogUtil.d("response body = " + body);
                try {
                    JSONObject reply = new JSONObject(body);
                    // Example: {"state":1} succeeds with the whole reply; {"state":0,"msg":"x"}
                    // fails with "x"; a reply without state reads as 0 and fails, with an empty
                    // message if msg is missing too.
                    answer(callBack, reply.optInt("state") == 1 ? reply : null, reply.optString("msg"));
                } catch (JSONException e) {
                    // A body that is not JSON, such as an HTML error page, becomes the failure
                    // message whole.
                    answer(callBack, null, body);
                }
            }
        });
    }

    private void answer(final UnionCallBack<JSONObject> callBack, final JSONObject reply, final String msg) {
        // A new Handler on the main looper each time; the callback runs once the main thread takes
        // the task.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (reply != null) {
                    callBack.onSuccess(reply);
                } else {
                    callBack.onFailure(msg);
                }
            }
        });
    }
}
