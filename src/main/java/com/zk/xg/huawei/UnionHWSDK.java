/*
 * Connects a game to Huawei Mobile Services through one shared instance: activation with the union
 * server, HMS game init, Huawei ID sign-in, in-app purchase and redelivery of purchases still
 * owned. setLogoutCallBack must run before init. A successful server activation in init triggers
 * hwInit, which starts the install-referrer connection, the HMS game init, an update check and a
 * scan of owned purchases. login opens the sign-in screen under request 8888, and onActivityResult
 * passes its result through handleSignInResult and currentPlayerInfo to the server login. pay
 * registers an order with the server, then gotoPay opens the purchase screen under REQ_CODE_BUY.
 * Every delivered purchase, whether new or found by checkUserPay, goes to onPayReprot, and a
 * server state of 1 leads on to consumeProduct.
 */
package com.zk.xg.huawei;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.ads.installreferrer.api.InstallReferrerClient;
import com.huawei.hms.ads.installreferrer.api.InstallReferrerStateListener;
import com.huawei.hms.ads.installreferrer.api.ReferrerDetails;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.zk.chameleon.channel.SdkInfo;
import com.zk.chameleon.channel.utils.LogUtil;
import com.zk.xg.huawei.common.bean.DeviceInfo;
import com.zk.xg.huawei.common.bean.PayInfo;
import com.zk.xg.huawei.common.bean.UnionUserInfo;
import com.zk.xg.huawei.httpserver.AccountHttpHelper;
import com.zk.xg.huawei.httpserver.HttpUtil;
import com.zk.xg.huawei.httpserver.PayHttpHelper;
import com.zk.xg.huawei.interfaces.ExitCallBack;
import com.zk.xg.huawei.interfaces.IActivityLifecycle;
import com.zk.xg.huawei.interfaces.IUnionYSdk;
import com.zk.xg.huawei.interfaces.UnionCallBack;
import com.zk.xg.huawei.server.login.LoginResponse;
import com.zk.xg.huawei.utils.ExitUtil;
import com.zk.xg.huawei.utils.ServiceInfo;
import com.zk.xg.huawei.utils.TimeUtil;
import com.zk.xg.huawei.utils.UiUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both the channel SDK contract and the activity lifecycle hooks, so the host forwards
 * lifecycle calls and onActivityResult here to drive the floating window, purchase recovery,
 * sign-in and purchase results.
 */
public class UnionHWSDK implements IUnionYSdk, IActivityLifecycle {
    /**
     * Tag used by the android Log calls only; LogUtil calls log without it.
     */
    public final static String TAG = "c";
    /**
     * Passed to startResolutionForResult in gotoPay and matched in onActivityResult, so it must
     * stay distinct from the sign-in request code 8888.
     */
    private static final int REQ_CODE_BUY = 5000;
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static UnionHWSDK sInstance;

    /**
     * Set by setLogoutCallBack; init refuses to contact the server while it is null, and logout
     * calls it directly.
     */
    private UnionCallBack mLogoutUnionCallBack;
    /**
     * Set by onLoginRsp; pay reads its access token, so pay relies on onLoginRsp having run first.
     */
    private UnionUserInfo mUserInfo;
    private String token;
    private String ssoid;

    /**
     * Static holder for the callback of the latest pay call, answered in onActivityResult under
     * REQ_CODE_BUY; a second pay call replaces it before the first is answered.
     */
    public static UnionCallBack mPayUnionCallBack;

    /**
     * Set only when login actually opens the sign-in screen; onActivityResult ignores request 8888
     * while it is null.
     */
    private UnionCallBack<LoginResponse> loginUnionCallBack;

    /**
     * Built by realhwinit, which rebuilds it on every call.
     */
    private JosAppsClient appsClient;
    private AppParams appParams;
    /**
     * Fetched again in each onPause and onResume rather than cached across activities.
     */
    private BuoyClient buoyClient;
    /**
     * Context from init, later cast to Activity for purchases, sign-in and UI-thread work, so init
     * is expected to receive an Activity.
     */
    Context mcontext;

    /**
     * Install referrer string; stays empty until the referrer callback reads it under code 0, and
     * login sends whatever value it holds at that moment.
     */
    private String hw_adid = "";

    /**
     * Built in connect on connectThread, then read by the listener below.
     */
    private InstallReferrerClient mReferrerClient = null;
    private InstallReferrerStateListener installReferrerStateListener = new InstallReferrerStateListener() {
        @Override
        public void onInstallReferrerSetupFinished(int responseCode) {
            // Only code 0 reads the referrer, then ends the connection. Codes 1 and 2 are logged
            // under the names in their messages and leave hw_adid empty.
            switch (responseCode) {
                case 0:
                    Log.i(TAG, "connect ads kit ok");
                    try {
                        // The read can throw; the catch blocks only log, so endConnection below
                        // still runs.
                        ReferrerDetails referrerDetails = mReferrerClient.getInstallReferrer();
                        if (referrerDetails != null) {
                            hw_adid = referrerDetails.getInstallReferrer();
                        }
                        Log.d(TAG, "获取华为adid: " + hw_adid);
                    } catch (RemoteException r) {
                        r.printStackTrace();
                        Log.d(TAG, "RemoteException: " + r.getMessage());
                    } catch (IOException r) {
                        r.printStackTrace();
                        Log.d(TAG, "IOException: " + r.getMessage());
                    }
                    // Ends the connection after the read whether or not it succeeded.
                    mReferrerClient.endConnection();
                    break;
                case 2:
                    Log.i(TAG, "FEATURE_NOT_SUPPORTED");
                    break;
                case 1:
                    Log.i(TAG, "SERVICE_UNAVAILABLE");
                    break;
                default:
                    Log.i(TAG, "responseCode: " + responseCode);
            }
        }

        @Override
        public void onInstallReferrerServiceDisconnected() {
            Log.i(TAG, "onInstallReferrerServiceDisconnected");
        }
    };

    /**
     * A Thread object can be started only once, which is why hwInit checks for the NEW state;
     * later hwInit calls do not connect again.
     */
    private Thread connectThread = new Thread() {
        @Override
        public void run() {
            connect();
        }
    };

    /**
     * Private so that instances come only from getInstance.
     */
    private UnionHWSDK() {
    }


    public static UnionHWSDK getInstance() {
        if (sInstance == null) {
            sInstance = new UnionHWSDK();
        }
        return sInstance;
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onPause(Activity activity) {
        // Floating window calls are posted to the UI thread of the paused activity.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                buoyClient = Games.getBuoyClient(activity);
                buoyClient.hideFloatWindow();
            }
        });
    }

    @Override
    public void onResume(Activity activity) {
        // Shows the floating window again on the resumed activity, mirroring onPause.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                buoyClient = Games.getBuoyClient(activity);
                buoyClient.showFloatWindow();
            }
        });
    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {
        // Scans owned purchases whenever the activity comes back, so a purchase paid for but not
        // yet consumed is reported again.
        checkUserPay(activity);
    }

    @Override
    public void onNewIntent(Activity activity, final Intent intent) {
        // The new intent itself is ignored; only the purchase scan runs.
        checkUserPay(activity);
    }


    @Override
    public void init(Context context, UnionCallBack unionCallBack) {
        // These two run before the null check below, so both are initialised from the given
        // context first.
        SdkInfo.getInstance().init(context);
        DeviceInfo.getInstance().init(context);
        mcontext = context;
        // A null argument throws; a missing logout callback reports failure without any network
        // call; only the remaining case posts the activation record.
        if (unionCallBack == null || context == null) {
            throw new RuntimeException("UnionHWSDK init fail,UnionCallBack or context can not be null");
        } else if (null == mLogoutUnionCallBack) {
            String msg = "UnionSDK init fail,请把 setLogoutCallBack 放在 init 接口前调用";
            LogUtil.e(msg);
            unionCallBack.onFailure(msg);
        } else {
            // Activation record: action_type "active", os "1", clientid taken from the device
            // IMEI, plus version and extra device data.
            Map<String, Object> data_map = new HashMap<>();
            data_map.put("app_id", SdkInfo.getInstance().getAppId());
            data_map.put("ad_id", SdkInfo.getInstance().getUnionChannel());
            data_map.put("action_type", "active");
            data_map.put("app_store_type", "huawei");
            data_map.put("time", TimeUtil.unixTimeString());
            data_map.put("extra", DeviceInfo.getInstance().getExtraData());
            data_map.put("app_version", DeviceInfo.getInstance().getVersionCode() + "");
            data_map.put("os", "1");
            data_map.put("clientid", DeviceInfo.getInstance().getIMEI());

            // On success hwInit runs before the game callback, so HMS init is already under way
            // when the game hears success. On failure a blocking dialog is shown instead, and
            // unionCallBack is not called.
            AccountHttpHelper.getInstance().activate(data_map, new UnionCallBack() {
                @Override
                public void onSuccess(Object o) {
                    hwInit((Activity) context);
                    unionCallBack.onSuccess(o);
                }

                @Override
                public void onFailure(String msg) {
                    showInitFailedDialog(context);
                }
            });
        }
    }

    /**
     * Runs on connectThread; the outcome arrives asynchronously in installReferrerStateListener.
     */
    private void connect() {
        mReferrerClient = InstallReferrerClient.newBuilder(mcontext).build();
        mReferrerClient.startConnection(installReferrerStateListener);
    }
    /**
     * Gate checked by login. It becomes true on init success, or on an ApiException failure with
     * any status other than 7401; any other exception type leaves it false.
     */
    Boolean hwinit = false;
    /**
     * Starts the HMS game init; it is also rerun from login while hwinit is false and from the
     * sign-in 7018 paths.
     */
    final void realhwinit(Activity activity) {
        appsClient = JosApps.getJosAppsClient(activity);
        // The anti-addiction exit callback ends the whole process.
        appParams = new AppParams(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                System.exit(0);
            }
        });
        Task<Void> initTask = appsClient.init(appParams);
        initTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                LogUtil.d("init success");
                hwinit = true;

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    // Status 7401 ends the process; any other ApiException status still lets login
                    // proceed.
                    if (apiException.getStatusCode() == 7401) {
                        System.exit(0);
                    } else {
                        hwinit = true;
                    }
                }
            }
        });

    }

    private void hwInit(Activity activity) {
        // Order: referrer connection, HMS init, update check, then the owned-purchase scan.
        if (connectThread.getState() == Thread.State.NEW) {
            connectThread.start();
        }
        realhwinit(activity);

        // All four update callbacks are empty, so the update check's result has no effect here.
        AppUpdateClient client = JosApps.getAppUpdateClient(activity);
        client.checkAppUpdate(activity, new CheckUpdateCallBack() {
            @Override
            public void onUpdateInfo(Intent intent) {

            }

            @Override
            public void onMarketInstallInfo(Intent intent) {

            }

            @Override
            public void onMarketStoreError(int i) {

            }

            @Override
            public void onUpdateStoreError(int i) {

            }
        });

        checkUserPay(activity);
    }

    /**
     * 初始化失败时，游戏提示
     */
    private void showInitFailedDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so the only way out is the button, which finishes the activity.
        builder.setCancelable(false);
        builder.setPositiveButton("退出游戏",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        ((Activity) context).finish();
                    }
                }).setMessage("初始化失败").create().show();
    }

    @Override
    public void login(Context context, UnionCallBack<LoginResponse> unionCallBack) {
        LogUtil.d("UnionHWSDK login:"+hwinit);
        // While init has not succeeded, login reruns realhwinit and shows a toast but never
        // answers unionCallBack; the game has to call login again. The null check is reached only
        // after hwinit is true.
        if (!hwinit) {
            realhwinit((Activity)context);
            Toast.makeText(context, "更新华为相关组件后才能进入游戏", Toast.LENGTH_SHORT).show();
        } else if (unionCallBack == null || context == null) {
            throw new RuntimeException("UnionHWSDK login fail,UnionCallBack or context can not be null");
        } else {
            // Requests an authorization code with the game sign-in defaults; the result comes back
            // through onActivityResult under 8888.
            HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).setAuthorizationCode().createParams();
            HuaweiIdAuthService service = HuaweiIdAuthManager.getService((Activity) context, authParams);
            ((Activity) context).startActivityForResult(service.getSignInIntent(), 8888);
            LogUtil.d("启动华为登录");
            // The callback is stored only after the sign-in screen has been launched.
            loginUnionCallBack = unionCallBack;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) throws JSONException {
        LogUtil.d("onActivityResult:" + requestCode + "resultCode:" + resultCode);
        // The two request codes are checked independently; a sign-in result with null data is
        // dropped in handleSignInResult.
        if (8888 == requestCode) {
            if (null != loginUnionCallBack) {
                LogUtil.d("华为登录成功");
                handleSignInResult(data, loginUnionCallBack);
            }
        }
        if (REQ_CODE_BUY == requestCode) {
            // The purchase result is parsed with an IAP client built from mcontext.
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(mcontext).parsePurchaseResultInfoFromIntent(data);
            switch (purchaseResultInfo.getReturnCode()) {
                // Codes 60000, 60051 and any other non-zero code all rerun checkUserPay, so an
                // owned but undelivered purchase is reported again before the toast appears.
                case 60000:
                    checkUserPay((Activity) mcontext);
                    Toast.makeText(mcontext, "user cancel", Toast.LENGTH_SHORT).show();
                    break;
                case 60051:
                    checkUserPay((Activity) mcontext);
                    Toast.makeText(mcontext, "you have owned the product", Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    String dataP = purchaseResultInfo.getInAppPurchaseData();
                    // Parsing can throw JSONException, which propagates out of onActivityResult.
                    // The developer payload holds the server order number set in pay.
                    InAppPurchaseData purchaseData = new InAppPurchaseData(dataP);
                    LogUtil.d("token:" + purchaseData.getPurchaseToken());
                    LogUtil.d("accountflag:" + purchaseData.getAccountFlag());
                    LogUtil.d("product_id:" + purchaseData.getProductId());
                    LogUtil.d("order_no:" + purchaseData.getDeveloperPayload());
                    // Reports the purchase to the server, which may lead to consumption.
                    onPayReprot(purchaseData);
                    break;
                default:
                    checkUserPay((Activity) mcontext);
                    Toast.makeText(mcontext, "Pay failed" + purchaseResultInfo.getReturnCode(), Toast.LENGTH_SHORT).show();
                    break;
            }
            // Code 0 reaches the pay callback as success, every other code as failure.
            if (purchaseResultInfo.getReturnCode() == 0) {
                mPayUnionCallBack.onSuccess(null);
            } else {
                mPayUnionCallBack.onFailure("Pay failed" + purchaseResultInfo.getReturnCode());
            }
        }
    }

    private void handleSignInResult(Intent data, UnionCallBack<LoginResponse> unionCallBack) {
        // A null intent returns without answering the callback.
        if (null == data) {
            return;
        } else {
            LogUtil.d("华为登录成功1");
        }
        Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);

        LogUtil.d("华为登录成功2");
        // On success the player lookup uses mcontext rather than the activity that started
        // sign-in.
        authHuaweiIdTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId authHuaweiId) {
                currentPlayerInfo((Activity) mcontext, authHuaweiId, unionCallBack);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogUtil.d("onFailure");
                LogUtil.e("华为登录成功4 : " + ((ApiException) e).getStatusCode());
                // For status 7018 it reruns realhwinit and relaunches the app's launch intent with
                // FLAG_ACTIVITY_CLEAR_TOP; other statuses are only logged, and the callback is
                // left unanswered.
                if (((ApiException) e).getStatusCode() == 7018) {
                    realhwinit((Activity)mcontext);
                    LogUtil.d("重启应用");
                    Intent mStartActivity = mcontext.getPackageManager().getLaunchIntentForPackage(((Activity)mcontext).getApplication().getPackageName());
                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mcontext.startActivity(mStartActivity);
                    LogUtil.d("重启应用");
                }
            }
        });
    }

    /**
     * Fetches the current player for the signed-in Huawei ID, then builds and sends the signed
     * server login request.
     */
    private void currentPlayerInfo(Activity activity, AuthHuaweiId authHuaweiId, UnionCallBack<LoginResponse> callBack) {

        PlayersClient client = Games.getPlayersClient(activity, authHuaweiId);

        Task<Player> playerTask = client.getCurrentPlayer();
        playerTask.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {


                // Public parameters come first, then os and oauth_type, then the encoded
                // oauth_info, and putSign runs over that map.
                Map<String, Object> param = ServiceInfo.getServerPublicParams();
                param.put("os", "android");
                param.put("oauth_type", "huawei");

                Map<String, Object> oauthInfo = new HashMap<>();
                oauthInfo.put("player_id", player.getPlayerId());
                oauthInfo.put("player_ts", player.getSignTs());
                oauthInfo.put("player_level", player.getLevel());
                oauthInfo.put("player_sign", player.getPlayerSign());
                // Sends the referrer value as read so far, empty if the referrer has not arrived
                // yet.
                oauthInfo.put("hw_adid", hw_adid);

                param.put("oauth_info", ServiceInfo.getEncodeOauthInfo(oauthInfo));
                param = ServiceInfo.putSign(param);

                // extra is added after putSign has run, so putSign never sees it.
                HashMap<String, Object> data = DeviceInfo.getInstance().getExtraData();
                param.put("extra", data);
                // On success the server response goes to the caller unchanged; on failure only a
                // toast is shown on the UI thread, and callBack is not called.
                AccountHttpHelper.getInstance().login(mcontext, param, new UnionCallBack<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        callBack.onSuccess(loginResponse);
                    }

                    @Override
                    public void onFailure(String msg) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogUtil.e("华为登录成功3 : " + ((ApiException) e).getStatusCode());
                // Same 7018 handling as a sign-in parse failure: rerun init and relaunch the app.
                if (((ApiException) e).getStatusCode() == 7018) {
                    realhwinit((Activity)mcontext);
                    LogUtil.d("重启应用");
                    Intent mStartActivity = mcontext.getPackageManager().getLaunchIntentForPackage(((Activity)mcontext).getApplication().getPackageName());
                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mcontext.startActivity(mStartActivity);
                    LogUtil.d("重启应用");
                }
            }
        });
    }

    @Override
    public void logout(Context context, UnionCallBack... unionCallBack) {

        // No HMS sign-out happens here; it only fires the stored logout callback, which init
        // requires to be set.
        mLogoutUnionCallBack.onSuccess(null);
    }

    @Override
    public void pay(final Context context, final PayInfo payInfo, UnionCallBack unionCallBack) {

            final PurchaseIntentReq req = new PurchaseIntentReq();
            req.setProductId(payInfo.getProduct_id());
            // Price type 0 is also the type checkUserPay queries, so purchases made here are found
            // by later scans.
            req.setPriceType(0);

            Map<String, Object> params = ServiceInfo.getServerPublicParams();
            // Reads the access token stored by onLoginRsp.
            params.put("access_token", mUserInfo.getAccess_token());
            params = ServiceInfo.putSign(params);

            // TreeMap orders the keys by name, so the map iterates as callback_url, currency_code,
            // extend, out_trade_no, pay_type, product_amount and so on, whatever the insertion
            // order.
            Map<String, String> order = new TreeMap<>();
            order.put("out_trade_no", payInfo.getOutTradeNo());
            order.put("callback_url", payInfo.getAsync_callback_url());
            order.put("product_amount", String.valueOf(payInfo.getProduct_amount()));
            order.put("product_desc", payInfo.getProduct_desc());
            order.put("product_id", payInfo.getProduct_id());
            order.put("product_name", payInfo.getProduct_name());
            order.put("rate", String.valueOf(payInfo.getRate()));
            order.put("role_id", payInfo.getRole_id());
            order.put("role_name", payInfo.getRole_name());
            order.put("total_charge", String.valueOf(payInfo.getTotal_charge()));
            order.put("currency_code", payInfo.getCurrency_code());
            order.put("server_id", payInfo.getServer_id());
            order.put("pay_type", payInfo.getPay_type() + "");
            order.put("extend", payInfo.getExtend());
            // The order map is added after putSign has run, so putSign never sees it.
            params.put("order", order);

            // The unionCallBack is kept for the purchase outcome, which arrives through
            // onActivityResult under REQ_CODE_BUY. A refused order answers it here.
            mPayUnionCallBack = unionCallBack;
            PayHttpHelper.getInstance().hwPay(params, new UnionCallBack() {
                @Override
                public void onSuccess(Object o) {
                    // The server's answer, as a string, becomes the developer payload; onPayReprot
                    // later sends it back as order_no.
                    req.setDeveloperPayload(String.valueOf(o));
                    gotoPay((Activity) mcontext, req);
                }

                @Override
                public void onFailure(String msg) {
                    UiUtil.showShortToastOnUiThread(context, msg);
                    unionCallBack.onFailure(msg);
                }
            });
        }



    /**
     * Requests a purchase intent and, if the status carries a resolution, opens the purchase
     * screen on the given activity under REQ_CODE_BUY. A null result, a null status or a missing
     * resolution is only logged, and the pay callback is not answered on those paths.
     */
    final void gotoPay(Activity activity, PurchaseIntentReq req) {
        final IapClient mClient = Iap.getIapClient(activity);
        Task<PurchaseIntentResult> task = mClient.createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                Log.i(TAG, "createPurchaseIntent, onSuccess");
                if (result == null) {
                    Log.e(TAG, "result is null");
                    return;
                }
                Status status = result.getStatus();
                if (status == null) {
                    Log.e(TAG, "status is null");
                    return;
                }

                if (status.hasResolution()) {
                    try {
                        status.startResolutionForResult(activity, REQ_CODE_BUY);
                    } catch (IntentSender.SendIntentException exp) {
                        Log.e(TAG, exp.getMessage());
                    }
                } else {
                    Log.e(TAG, "intent is null");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, e.getMessage());
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    int returnCode = apiException.getStatusCode();

                    Log.e(TAG, "createPurchaseIntent, returnCode: " + returnCode);
                }
            }
        });

    }

    @Override
    public void exit(Context context, ExitCallBack exitCallBack) {
        // Exit handling is delegated entirely to ExitUtil.
        ExitUtil.exit((Activity) context, exitCallBack);
    }

    @Override
    public void setLogoutCallBack(UnionCallBack unionCallBack) {
        // Must be called before init, which otherwise reports failure.
        if (unionCallBack == null) {
            throw new RuntimeException("UnionHWSDK logout fail,UnionCallBack can not be null");
        } else {
            mLogoutUnionCallBack = unionCallBack;
        }
    }

    @Override
    public void onLoginRsp(Context context, UnionUserInfo userInfo) {
        // Stores the server login result; pay reads its access token later.
        mUserInfo = userInfo;
    }


    /**
     * Lists owned purchases of price type 0 and reports each one to the server, so a purchase left
     * unconsumed by an earlier failure is retried.
     */
    private void checkUserPay(Activity activity) {
        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        ownedPurchasesReq.setPriceType(0);
        final IapClient mClient = Iap.getIapClient(activity);
        mClient.obtainOwnedPurchases(ownedPurchasesReq)
                .addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
                    @Override
                    public void onSuccess(OwnedPurchasesResult result) {
                        if (result != null && result.getInAppPurchaseDataList() != null) {
                            for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                                // The purchase data and signature lists are read by the same
                                // index.
                                String purchaseJson = result.getInAppPurchaseDataList().get(i);
                                String signature = result.getInAppSignature().get(i);
                                LogUtil.d( "开始补单");
                                ((Activity) mcontext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        Toast.makeText(mcontext, "查询到有未发货订单，正在补发货...", Toast.LENGTH_SHORT).show();
                                        try {
                                            InAppPurchaseData purchaseData = new InAppPurchaseData(purchaseJson);
                                            LogUtil.d( "Acme单号：" + purchaseData.getDeveloperPayload());
                                            LogUtil.d( "product_id：" + purchaseData.getProductId());
                                            LogUtil.d( "price：" + purchaseData.getPrice());
                                            onPayReprot(purchaseData);
                                        } catch (JSONException e) {
                                            Toast.makeText(mcontext, "补单失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // A failed query reports nothing, so recovery simply waits for the next
                        // scan.
                        if (e instanceof IapApiException) {
                            IapApiException apiException = (IapApiException) e;
                            Status status = apiException.getStatus();
                            int returnCode = apiException.getStatusCode();
                        }
                    }
                });
    }

    /**
     * Builds the delivery report from the public parameters without ad_id, adding the order number
     * from the developer payload, the purchase token, the product id and the account flag. It
     * signs the map and posts it to the union server's huawei payment path.
     */
    private void onPayReprot(InAppPurchaseData purchaseData) {
        Map<String, Object> mapData = ServiceInfo.getServerPublicParams();
        mapData.remove("ad_id");
        mapData.put("order_no", purchaseData.getDeveloperPayload());
        mapData.put("purchase_token", purchaseData.getPurchaseToken());
        mapData.put("product_id", purchaseData.getProductId());
        mapData.put("account_flag", String.valueOf(purchaseData.getAccountFlag()));

        String url = SdkInfo.getInstance().getUnionServer() + "/provider/huawei/payment";
        mapData = ServiceInfo.putSign(mapData);

        // A network failure does nothing, so the purchase stays unconsumed and a later
        // checkUserPay can list it again.
        HttpUtil.getInstance().post(url, mapData, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on the HTTP client's callback thread; the body can be read only once, so it
                // is kept in resBody.
                String resBody = response.body().string();

                LogUtil.d("response body = " + resBody);
                try {
                    JSONObject jsonObject = new JSONObject(resBody);
                    // Only state 1 leads to consumption. Any other state, or a missing or
                    // non-numeric state that throws JSONException, leaves the purchase owned for a
                    // later scan.
                    if (jsonObject.getInt("state") == 1) {
                        ((Activity) mcontext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        consumeProduct(purchaseData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Consumes the purchase by its token; once consumed, owned-purchase queries no longer list it,
     * so checkUserPay stops reporting it again.
     */
    private void consumeProduct(InAppPurchaseData purchaseData) {

        String purchaseToken = purchaseData.getPurchaseToken();

        final IapClient mClient = Iap.getIapClient(mcontext);
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        req.setPurchaseToken(purchaseToken);
        Task<ConsumeOwnedPurchaseResult> task = mClient.consumeOwnedPurchase(req);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                // Consume success
                ((Activity) mcontext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A consume failure has no visible effect; the purchase stays owned and can be
                // reported again by the next scan.
                if (e instanceof IapApiException) {

                }
            }
        });
    }


}
