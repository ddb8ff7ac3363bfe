/*
 * Sends Chinese–Japanese translation requests and reports the outcome to an Android Handler as a
 * Message whose what is TRANSLATE, TRANSLATE_TARGET or FAIL, with the translated text under the
 * Bundle key "result". translate posts a JSON body built by getTranslateStr to the v2 API
 * asynchronously through one shared OkHttpClient. translate2 instead issues a blocking GET to the
 * URL built by getTranslateUrl and reads the reply with streamToString. Both choose the language
 * direction from the same pair of inputs, targetLocal and hasTargetString, and report the failures
 * they catch as a FAIL message rather than throwing.
 */
package com.galrivia.translatecnen.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Google {
    /**
     * Message.what codes: TRANSLATE when hasTargetString is true, TRANSLATE_TARGET when it is
     * false, and FAIL for rejected input or a failed request or parse.
     */
    public static final int TRANSLATE = 100;
    public static final int TRANSLATE_TARGET = 101;
    public static final int FAIL = 102;
    /**
     * Sent as the User-Agent header of translate2's GET request.
     */
    public static final String USER_AGENT =
            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Safari/537.36";

    /**
     * One client is shared by every translate call, so its connection pool and dispatcher are
     * reused across requests.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Language codes placed in both the JSON body and the GET query; zh_CN serves as the source or
     * target code for Chinese.
     */
    public static final String mChinese = "zh_CN";
    public static final String mJapanese = "ja";

    private static final String TAG="Google";

    /**
     * Endpoint for translate; the JVM system property translate.api.url overrides the default when
     * it is set.
     */
    private static final String API_URL = System.getProperty("translate.api.url", "https://translation.googleapis.com/language/translate/v2");


    /**
     * The limit is inclusive: a 500-character string returns false and a 501-character string
     * returns true. Null and empty return false here; translate rejects them separately.
     */
    public static   boolean  isTextOver500Char(String text){
        if (text==null||text.length()==0){
            return  false;
        }
        if (text.length()>500){
            return  true;
        }

        return  false;
    }



    /**
     * Validates the input, then enqueues the POST, so this method returns at once. The callbacks
     * run on an OkHttp worker thread and hand results back only through the Handler, which
     * delivers them on its own Looper. Null, blank or over-500-character content yields FAIL
     * without sending any request.
     */
    public static void translate(String content, final Handler handler, int targetLocal, boolean hasTargetString) {

        if (content == null || content.trim().isEmpty() ||isTextOver500Char(content)) {
            handler.obtainMessage(FAIL).sendToTarget();
            return;
        }

        try {

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            // getTranslateStr may throw JSONException, which the outer catch turns into FAIL.
            RequestBody body = RequestBody.create(getTranslateStr(content, targetLocal, hasTargetString), JSON);
            Request request = new Request.Builder()
                    .url(API_URL+"?key="+"YOUR_API_KEY")
                    .post(body)
                    .build();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(TAG,"网络请求失败",e);
                    // 请求失败的回调
                    handler.obtainMessage(FAIL).sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    // A response body can be read only once, so it is buffered here for both
                    // logging and parsing. A missing body becomes an empty string, which then
                    // fails JSON parsing below.
                    String responseBodyString=response.body() != null ? response.body().string() : "";
                    Log.d(TAG, "HTTP Code = " + response.code());
                    Log.d(TAG, "Google Result = " + responseBodyString);
                    // 请求成功的回调

                    if (response.isSuccessful()){

                        try {
                            JSONObject jsonObject = new JSONObject(responseBodyString);

                            // Expected shape is
                            // {"data":{"translations":[{"translatedText":...}]}}, and only the
                            // first translation is used. A missing key or an empty array throws
                            // into the catch below.
                            JSONObject data = jsonObject.getJSONObject("data");

                            JSONArray translationsArray = data.getJSONArray("translations");
                            JSONObject firstTranslation = translationsArray.getJSONObject(0);
                            String translatedText = firstTranslation.getString("translatedText");
                            // Message.obtain reuses a pooled Message instead of allocating a new
                            // one.
                            Message message = Message.obtain();

                            if (hasTargetString) {
                                message.what = TRANSLATE;

                            } else {
                                message.what = TRANSLATE_TARGET;

                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("result", translatedText);
                            message.setData(bundle);
                            handler.sendMessage(message);

                        } catch (Exception e) {
                            Log.e(TAG,"JSON解析失败："+responseBodyString,e);
                            handler.obtainMessage(FAIL).sendToTarget();
                        }
                    }else{
                        // A non-2xx code is reported as FAIL without parsing the body.
                        handler.obtainMessage(FAIL).sendToTarget();
                    }

                }
            });
        }catch (Exception e){
            handler.obtainMessage(FAIL).sendToTarget();
        }

    }


    /**
     * Blocking variant: the GET runs on the calling thread, so the caller should be off the main
     * thread. On Android a main-thread network call throws, and the catch turns that into FAIL.
     * Unlike translate, this method does no blank or length check.
     */
    public static void translate2(String content, final Handler handler, int targetLocal, boolean hasTargetString) {
        try {
            try {
                // If encoding fails, the raw text goes into the query unchanged.
                content = URLEncoder.encode(content, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            HttpURLConnection conn = null;

            URL url = new URL(getTranslateUrl(targetLocal, content, hasTargetString));
            Log.e("gucdxj", "url=" + url);
            conn = (HttpURLConnection) url.openConnection();
            // Connect and read timeouts are 5 seconds each; a timeout throws and ends in FAIL.
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(5 * 1000);
            conn.setUseCaches(false);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("User-Agent", USER_AGENT);
            conn.connect();
            String result = "";
            int statusCode = conn.getResponseCode();
            Log.e("gucdxj", "statusCode=" + statusCode);
            // Any status other than 200 leaves result empty. Parsing the empty string below then
            // throws, so the Handler receives FAIL.
            if (statusCode == 200) {
                InputStream is = conn.getInputStream();
                result = streamToString(is);
            } else {
                result = "";
            }
            conn.disconnect();
            //截取返回的json数据
            JSONArray array = new JSONArray(result);
            // The first element of the reply holds one array per translated segment, with the
            // translated text at index 0; the segments are joined in order. For example, [[["Hello
            // ","x"],["world","y"]]] gives "Hello world".
            JSONArray jsonArray = array.getJSONArray(0);
            String result2 = "";
            for (int i = 0; i < jsonArray.length(); i++) {
                result2 += jsonArray.getJSONArray(i).getString(0);
            }
            Log.e("gucdxj", "result=" + result2);
            Message message = Message.obtain();

            if (hasTargetString) {
                message.what = TRANSLATE;

            } else {
                message.what = TRANSLATE_TARGET;

            }
            Bundle bundle = new Bundle();
            bundle.putString("result", result2);
            message.setData(bundle);
            handler.sendMessage(message);

        } catch (Exception e) {
            e.printStackTrace();
            handler.obtainMessage(FAIL).sendToTarget();
            return;
        }
    }

    /**
     * Builds the v2 request body. It translates zh_CN to ja when targetLocal is 1 with
     * hasTargetString, or any other targetLocal without it; the other two cases translate ja to
     * zh_CN. For example, targetLocal 2 with hasTargetString true gives source ja and target
     * zh_CN.
     */
    public static String getTranslateStr(String q, int targetLocal, boolean hasTargetString) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        if (targetLocal == 1) {

            if (hasTargetString) {
                jsonObject.put("q", q);
                jsonObject.put("source", mChinese);
                jsonObject.put("target", mJapanese);
                jsonObject.put("format", "text");
                return jsonObject.toString();

            } else {

                jsonObject.put("q", q);
                jsonObject.put("source", mJapanese);
                jsonObject.put("target", mChinese);
                jsonObject.put("format", "text");
                return jsonObject.toString();
            }
        } else {

            if (hasTargetString) {

                jsonObject.put("q", q);
                jsonObject.put("source", mJapanese);
                jsonObject.put("target", mChinese);
                jsonObject.put("format", "text");

                return jsonObject.toString();
            } else {

                jsonObject.put("q", q);
                jsonObject.put("source", mChinese);
                jsonObject.put("target", mJapanese);
                jsonObject.put("format", "text");
                return jsonObject.toString();
            }
        }
    }

    /**
     * Applies the same direction rule as getTranslateStr to the sl and tl query parameters.
     * translateText is appended as is, so it must already be URL-encoded, as translate2 does
     * before calling.
     */
    public static String getTranslateUrl(int source, String translateText, boolean hasTargetString) {
        String des = "";
        if (source == 1) {
            if (hasTargetString) {
                des = "https://translate.google.com/translate_a/single?client=gtx&sl=zh_CN" +
                        "&tl=ja&dt=t&q=" + translateText;
            } else {
                des = "https://translate.google.com/translate_a/single?client=gtx&sl=" +
                        mJapanese + "&tl=" + mChinese + "&dt=t&q=" + translateText;
            }
        } else {
            if (hasTargetString) {
                des = "https://translate.google.com/translate_a/single?client=gtx&sl=" +
                        mJapanese + "&tl=" + mChinese + "&dt=t&q=" + translateText;
            } else {
                des = "https://translate.google.com/translate_a/single?client=gtx&sl=zh_CN" +
                        "&tl=ja&dt=t&q=" + translateText;
            }
        }
        return des;
    }

    /**
     * Copies the stream in 1024-byte chunks, closes it, then decodes the bytes with the platform
     * default charset. Any exception during reading returns null instead of propagating.
     */
    public static String streamToString(InputStream is) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 字节数组
            byte[] buffer = new byte[1024];
            // 每次读取的字节长度
            int len = 0;
            // 开始读取
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            // 释放资源
            baos.close();
            is.close();
            // 把流中的数据转换成字符串(平台默认编码)
            byte[] byteArray = baos.toByteArray();
            return new String(byteArray);
        } catch (Exception e) {
            return null;
        }
    }

}
