/*
 * Sends account registration, login and device-bind requests as JSON posts to one open API
 * endpoint, and asks a second endpoint for the current IDC value, all asynchronously through
 * OkHttp. Each request method first checks that its required strings are non-null and non-empty,
 * and does nothing at all, not even a callback, when one is missing. It then builds an envelope
 * with a namespace, a fresh requestId from getUUID and version 1, and enqueues the post on a new
 * OkHttpClient. Answers come back on OkHttp's background callback thread: transport failures go to
 * callBackFail, and readable answers go to callBackSuccess with the server status. No state is
 * kept between calls, so the methods may be called in any order.
 */
package syledex.orvibo.com.config.http;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {

    private static final String ORVIBO_OPEN_URL = "https://open-api.vendor.example/smart-home365";
    private static final String ORVIBO_IDC_URL = "http://idc.vendor.example/getCurrentIDC";


    /**
     * 注册用户
     *
     * @param email              邮箱
     * @param psw                密码
     * @param userName           昵称
     * @param authentication     校验值
     * @param httpCallBackListener 回调接口
     */
    public static void register(String email, String psw, String userName, String authentication, final HttpCallBackListener httpCallBackListener) {
        // userName is the one argument not checked here, so a null or empty nickname is still
        // sent.
        if (email != null && !email.equals("") && psw != null && !psw.equals("") && authentication != null && !authentication.equals("")) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("namespace", "Account.EmailRegister");
                jsonObject.put("requestId", getUUID());
                jsonObject.put("version", 1);
                JSONObject userObject = new JSONObject();
                userObject.put("email", email);
                userObject.put("code", "0000");
                userObject.put("password", psw);
                userObject.put("userName", userName);
                userObject.put("authentication", authentication);
                jsonObject.put("user", userObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            // The whole JSON envelope is the post body, encoded as UTF-8 JSON text; every
            // namespace shares this one URL and is told apart only by the namespace field.
            Request request = new Request.Builder().url(ORVIBO_OPEN_URL).post(RequestBody.create(mediaType, jsonObject.toString())).build();
            // enqueue returns at once, so register returns before the server answers and the
            // listener is the only way to learn the result.
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // With a null listener the failure is dropped silently.
                    if (httpCallBackListener != null && e != null) {
                        httpCallBackListener.callBackFail(e.getMessage());
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (httpCallBackListener != null && response != null) {
                        // These defaults are what the listener receives for fields the body does
                        // not carry; a body whose status cannot be read goes to callBackFail.
                        int status = 0;
                        int errorCode = 0;
                        String errorMsg = "";
                        JSONObject resultObject = null;
                        try {
                            // The body can be read only once; an IOException while reading it is
                            // thrown out of onResponse rather than passed to the listener.
                            resultObject = new JSONObject(response.body().string());
                            status = resultObject.getInt("status");
                            // errorCode and errorMsg are read only for a non-zero status, so a
                            // successful answer needs no error fields.
                            if (status != 0) {
                                errorCode = resultObject.getInt("errorCode");
                                errorMsg = resultObject.getString("errorMsg");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A non-zero status means the failure came from a missing error field,
                            // so the answer is still reported. For example, status 3 with no
                            // errorCode reaches callBackSuccess(3, 0, "", null), and errorCode 12
                            // with no errorMsg reaches callBackSuccess(3, 12, "", null). A body
                            // that is not JSON, or that has no status, leaves status at 0 and goes
                            // to callBackFail instead.
                            if (status == 0) {
                                httpCallBackListener.callBackFail(e.getMessage());
                                return;
                            }
                        }
                        // Registration returns no payload, so obj is always null here.
                        httpCallBackListener.callBackSuccess(status, errorCode, errorMsg, null);
                    }
                }
            });
        }
    }


    /**
     * 登录服务器
     *
     * @param account            用户名/手机号码/邮箱
     * @param psw                密码
     * @param clientId           客户端ID
     * @param clientSecret       客户端secret
     * @param authentication     校验值
     * @param httpCallBackListener 回调接口
     */
    public static void loginOrvibo(String account, String psw, String clientId, String clientSecret, String authentication, final HttpCallBackListener httpCallBackListener) {
        // clientId and clientSecret are not checked and are sent as given.
        if (account != null && !account.equals("") && psw != null && !psw.equals("") && authentication != null && !authentication.equals("")) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("namespace", "Account.Login");
                jsonObject.put("requestId", getUUID());
                jsonObject.put("version", 1);
                JSONObject userObject = new JSONObject();
                userObject.put("account", account);
                userObject.put("password", psw);
                userObject.put("clientId", clientId);
                userObject.put("clientSecret", clientSecret);
                userObject.put("authentication", authentication);
                jsonObject.put("user", userObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            Request request = new Request.Builder().url(ORVIBO_OPEN_URL).post(RequestBody.create(mediaType, jsonObject.toString())).build();
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (httpCallBackListener != null && e != null) {
                        httpCallBackListener.callBackFail(e.getMessage());
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (httpCallBackListener != null && response != null) {
                        int status = 0;
                        int errorCode = 0;
                        String errorMsg = "";
                        LoginSuccessResult result = null;
                        try {
                            JSONObject resultObject = new JSONObject(response.body().string());
                            status = resultObject.getInt("status");
                            // On success the payload is the tokenInfo field, which Gson parses
                            // from its string form into a LoginSuccessResult passed as obj.
                            if (status == 0) {
                                String tokenInfo = resultObject.getString("tokenInfo");
                                result = new Gson().fromJson(tokenInfo, LoginSuccessResult.class);
                            } else {
                                errorCode = resultObject.getInt("errorCode");
                                errorMsg = resultObject.getString("errorMsg");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // For login, a status-0 answer with no tokenInfo also lands here and
                            // goes to callBackFail, because status is still 0. A non-zero status
                            // with a missing error field is still reported through callBackSuccess
                            // with null obj.
                            if (status == 0) {
                                httpCallBackListener.callBackFail(e.getMessage());
                                return;
                            }
                        }
                        // result is non-null only when status was 0 and tokenInfo parsed, so
                        // listeners should check status before using obj.
                        httpCallBackListener.callBackSuccess(status, errorCode, errorMsg, result);
                    }
                }
            });
        }
    }

    /**
     * 绑定设备
     *
     * @param deviceUid            设备UID
     * @param accessToken          token值
     * @param httpCallBackListener 回调接口
     */
    public static void bindDevice(String deviceUid, String accessToken, final HttpCallBackListener httpCallBackListener) {
        // The access token from a previous login is sent at the top level of the envelope, not
        // inside a user object as in register and login.
        if (deviceUid != null && !deviceUid.equals("") && accessToken != null && !accessToken.equals("")) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("namespace", "Device.Bind");
                jsonObject.put("requestId", getUUID());
                jsonObject.put("version", 1);
                jsonObject.put("accessToken", accessToken);
                jsonObject.put("uid", deviceUid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            Request request = new Request.Builder().url(ORVIBO_OPEN_URL).post(RequestBody.create(mediaType, jsonObject.toString())).build();
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (httpCallBackListener != null && e != null) {
                        httpCallBackListener.callBackFail(e.getMessage());
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (httpCallBackListener != null && response != null) {
                        int status = 0;
                        int errorCode = 0;
                        String errorMsg = "";
                        BindSuccssResult result = null;
                        try {
                            JSONObject resultObject = new JSONObject(response.body().string());
                            status = resultObject.getInt("status");
                            // Bind reads its success payload from the same tokenInfo field as
                            // login, but parses it into BindSuccssResult.
                            if (status == 0) {
                                String tokenInfo = resultObject.getString("tokenInfo");
                                result = new Gson().fromJson(tokenInfo, BindSuccssResult.class);
                            } else {
                                errorCode = resultObject.getInt("errorCode");
                                errorMsg = resultObject.getString("errorMsg");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (status == 0) {
                                httpCallBackListener.callBackFail(e.getMessage());
                                return;
                            }
                        }
                        httpCallBackListener.callBackSuccess(status, errorCode, errorMsg, result);
                    }
                }
            });
        }
    }


    /**
     * Posts an empty body to the IDC endpoint, with no argument checks and no envelope. The idc
     * number travels in the status argument of callBackSuccess, with errorCode 0, errorMsg "" and
     * a null obj; for example, a body of {"idc":2} gives callBackSuccess(2, 0, "", null).
     */
    public static void getCurrentIDC(final HttpCallBackListener httpCallBackListener) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Request request = new Request.Builder().url(ORVIBO_IDC_URL).post(RequestBody.create(mediaType, "")).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (httpCallBackListener != null && e != null) {
                    httpCallBackListener.callBackFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (httpCallBackListener != null && response != null) {
                    // A body that is not JSON or has no idc field goes to callBackFail.
                    int idc = 0;
                    try {
                        JSONObject resultObject = new JSONObject(response.body().string());
                        idc = resultObject.getInt("idc");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Unlike the other methods, any JSON error here goes to callBackFail,
                        // because there is no status to fall back on.
                        httpCallBackListener.callBackFail(e.getMessage());
                        return;
                    }
                    httpCallBackListener.callBackSuccess(idc, 0, "", null);
                }
            }
        });
    }

    /**
     * A random UUID has 36 characters in 8-4-4-4-12 groups; removing the four hyphens leaves 32
     * hex characters for requestId.
     */
    public static String getUUID() {
        return UUID.randomUUID().toString().trim().replaceAll("-", "");
    }

}
