/*
 * Static bridge between the game and a channel implementation that is loaded by name.
 * loadChannelImp picks the ChannelAPI and caches the three agent IDs, and init checks those IDs
 * and starts the channel. login, logout, buy and exit each forward to that channel, and init,
 * login, buy and uploadInformation also report to ZKEventAnalysisCenter with the same IDs. Channel
 * and server replies arrive through IDispatcherCb callbacks, and most are re-posted to the
 * activity's UI thread before the game's ZKChannelUnionCallBack runs. All state lives in static
 * fields shared by every call, so loadChannelImp must run before init, and logout and buy throw
 * until isInit is set.
 */
package com.zk.chameleon.channel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zk.chameleon.channel.exception.GalraTroRuntimeException;
import com.zk.chameleon.channel.utils.LogUtil;
import com.zk.chameleon.channel.utils.PreferenceUtil;
import com.zk.chameleon.ui.dialog.ProtocolDialog;
import com.zk.xg.huawei.common.bean.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ZKChannelInterface {
    public static boolean isLogin = false;
    /**
     * Channel implementation set by loadChannelImp. init, login, onLoginRsp, onCreate and
     * onActivityResult call it without a null check, so loadChannelImp must run before them.
     */
    private static ChannelAPI _channelAPI = null;
    /**
     * Both this and channelUnionCallBack are overwritten on each login call.
     */
    public static ZKChannelAccountActionListener accountActionListener = null;
    public static ZKChannelUnionCallBack channelUnionCallBack;
    /**
     * Set true when channel init reports status 0, 1 or 2, or when login takes the session_id
     * branch. logout and buy throw GalraTroRuntimeException while it is false, and
     * getZKChannelInfo only logs.
     */
    private static boolean isInit = false;
    /**
     * These agent identifiers are read by loadChannelImp. init refuses to start while any of them
     * is null, and every ZKEventAnalysisCenter call receives all three.
     */
    private static String game_id;
    private static String channel_id;
    private static String package_id;


    /**
     * Resolves the channel project name from the context, asks ChannelManager for the matching
     * ChannelAPI, then caches the three agent IDs.
     */
    static void loadChannelImp(Context context) {
        String jarName = ZKChannelSdkInfo.getChannelProject(context);
        _channelAPI = ChannelManager.getInstance().loadChannelAPI(jarName);
        game_id = ZKChannelSdkInfo.getAgentGameID(context);
        channel_id = ZKChannelSdkInfo.getAgentChannelID(context);
        package_id = ZKChannelSdkInfo.getAgentPackageID(context);
    }
    /**
     * Returns the IDs in the order game, channel, package. Before init it only logs, so entries
     * are still null if loadChannelImp has not run.
     */
    public static String[] getZKChannelInfo(){
        if(!isInit){
            LogUtil.d("ZKFX","u should do init frist");
        }
        return new String[]{game_id, channel_id, package_id};
    }
    /**
     * When any agent ID is null it shows a toast and a dialog whose only button finishes the
     * activity, and the callback is never called. Otherwise DeviceInfo and SdkInfo are set up
     * first; login later reads the agent app id from SdkInfo.
     */
    public static void init(final Activity activity, final ZKChannelUnionCallBack<Integer> channelUnionCallBack) {
        if( game_id==null || package_id==null || channel_id==null){
            Toast.makeText(activity, "初始化失败,渠道信息不能为空", Toast.LENGTH_SHORT).show();
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            // Not cancelable, so the exit button is the only way to close the dialog.
            dialog.setCancelable(false);
            dialog.setPositiveButton("退出游戏", new DialogInterface.OnClickListener(){

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    activity.finish();
                }
            });
            dialog.setMessage("初始化失败,渠道信息为空").create().show();
            return;
        }
        DeviceInfo.getInstance().init(activity);
        SdkInfo.getInstance().init(activity);
        channelInit(activity,channelUnionCallBack);
    }

    /**
     * Starts the loaded channel and handles its status on the UI thread.
     * ZKEventAnalysisCenter.Init runs for every status before the switch. Any status other than 0,
     * 1, 2 or 1008 reaches neither callback method.
     */
    private static void channelInit(final Activity activity,final ZKChannelUnionCallBack<Integer> channelUnionCallBack){
        _channelAPI.init(activity, new IDispatcherCb() {
            @Override
            public void onFinished(int status, JSONObject jsonObject) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ZKEventAnalysisCenter.Init(game_id, package_id, channel_id);
                        // Cases 0 and 2 have no break, so they run on into case 1. For example,
                        // status 2 runs the assignments under 2 and 1 and then onSuccess(0), the
                        // same as status 1; 1008 reports onFailure(1008).
                        switch (status) {
                            case 0:
                                isInit = true;
                            case 2:
                                isInit = true;
                            case 1:
                                isInit = true;
                                channelUnionCallBack.onSuccess(0);
                                break;
                            case 1008:
                                channelUnionCallBack.onFailure(1008, "初始化失败");
                                break;
                        }
                    }
                });
            }
        });
    }
    /**
     * Stores the callback and listener in the static fields and re-runs the analysis center Init,
     * printing any error. It then calls the channel's login on the UI thread. The reply is handled
     * on the UI thread by status: 0 goes on to one of three branches, 4 means logout, and any
     * other status goes to onFailure with the reply as text.
     */
    public static void login(final Activity activity, final ZKChannelUnionCallBack<JSONObject> channelUnionCallBack, final ZKChannelAccountActionListener accountActionListener) {
        Log.d("System_ypf", " 执行login ");
        ZKChannelInterface.channelUnionCallBack = channelUnionCallBack;
        ZKChannelInterface.accountActionListener = accountActionListener;
        try{
            ZKEventAnalysisCenter.Init(game_id, package_id, channel_id);
        }catch(Exception e){
            e.printStackTrace();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _channelAPI.login(activity, new IDispatcherCb() {
                    @Override
                    public void onFinished(int status, JSONObject jsonObject) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (status == 0) {
                                    Map<String, Object> respinfo = new HashMap<String, Object>();
                                    String auth_code = jsonObject.optString("code");
                                    Log.d("ZKFX", "渠道登录回传的参数：" + jsonObject.toString());
                                    // A non-empty session_id is checked before code. In that case
                                    // the user id is recorded with the analysis center and the
                                    // channel's raw reply goes straight to the game, with no
                                    // server login. Only this branch also sets isInit.
                                    if (!TextUtils.isEmpty(jsonObject.optString("session_id"))) {
                                        Log.d("ZKFX", "特殊渠道 yyb");
                                        ZKChannelUserInfo zkChannelUserInfo = new ZKChannelUserInfo();
                                        zkChannelUserInfo.setUserId(jsonObject.optString("user_id"));
                                        ZKEventAnalysisCenter.setMuserInfo(zkChannelUserInfo);
                                        channelUnionCallBack.onSuccess(jsonObject);
                                        isInit = true;
                                    } else if (!TextUtils.isEmpty(auth_code)) {
                                        respinfo.put("code", auth_code);
                                        respinfo.put("app_id", SdkInfo.getInstance().getAgentAppId());
                                        if(_channelAPI.loginExtra!=null){
                                            respinfo.put("extra",_channelAPI.loginExtra);
                                        }
                                        JSONObject channelLoginInfo = new JSONObject(respinfo);
                                        LogUtil.d("ZKFX", "channelLoginInfo:" + channelLoginInfo.toString());
                                        ZKEventAnalysisCenter.Login(game_id, package_id, channel_id, respinfo, new IDispatcherCb() {
                                            @Override
                                            public void onFinished(int status, JSONObject jsonObject) {
                                                // On success the server reply fills a
                                                // ZKChannelUserInfo for the channel. The game gets
                                                // only cp_userID and cp_sessionID, renamed to
                                                // user_id and session_id; absent fields become empty
                                                // strings through optString.
                                                if (status == 0) {
                                                    final ZKChannelUserInfo zkUserInfo = new ZKChannelUserInfo();
                                                    zkUserInfo.setUserId(jsonObject.optString("user_id"));
                                                    zkUserInfo.setUserAccount(jsonObject.optString("user_name"));
                                                    zkUserInfo.setAccesstoken(jsonObject.optString("access_token"));
                                                    zkUserInfo.setVip(false);
                                                    JSONObject cp_jsonObject = new JSONObject();
                                                    try {
                                                        cp_jsonObject.put("user_id", jsonObject.optString("cp_userID"));  //user_id
                                                        cp_jsonObject.put("session_id", jsonObject.optString("cp_sessionID"));
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                    // On the UI thread the channel learns the user
                                                    // before the game's onSuccess runs.
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            _channelAPI.onLoginRsp(zkUserInfo);
                                                            channelUnionCallBack.onSuccess(cp_jsonObject);
                                                        }
                                                    });
                                                } else {
                                                    // Unlike the success path, this is not re-posted to
                                                    // the UI thread and runs on whatever thread
                                                    // ZKEventAnalysisCenter calls back on.
                                                    channelUnionCallBack.onFailure(status, jsonObject.toString());
                                                }
                                            }
                                        });
                                    } else {
                                        // With neither session_id nor code, the whole channel
                                        // reply is sent to loginWithoutCode. The game again gets
                                        // the renamed cp fields, but the channel's onLoginRsp is
                                        // not called in this branch.
                                        Log.d("ZKFX", "channelLoginInfo:" + jsonObject.toString());
                                        ZKEventAnalysisCenter.loginWithoutCode(game_id, package_id, channel_id, jsonObject, new IDispatcherCb() {
                                            @Override
                                            public void onFinished(int status, JSONObject jsonObject) {
                                                // Both outcomes here run on the callback's own
                                                // thread, with no UI-thread hop.
                                                if (status == 0) {
                                                    JSONObject cp_jsonObject = new JSONObject();
                                                    try {
                                                        cp_jsonObject.put("user_id", jsonObject.optString("cp_userID"));  //user_id
                                                        cp_jsonObject.put("session_id", jsonObject.optString("cp_sessionID"));
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    LogUtil.d("ZKFX", "trans2cp:" + cp_jsonObject.toString());
                                                    channelUnionCallBack.onSuccess(cp_jsonObject);
                                                } else {
                                                    channelUnionCallBack.onFailure(status, jsonObject.toString());
                                                }
                                            }
                                        });
                                    }
                                } else if (status == 4) {
                                    // Status 4 is a logout reported through login's own callback,
                                    // and it goes to the listener passed to this call.
                                    accountActionListener.onAccountLogout();
                                } else {
                                    channelUnionCallBack.onFailure(status, jsonObject.toString());
                                }
                            }
                        });
                    }
                }, new ZKChannelAccountActionListener() {
                    // Later logouts raised by the channel are re-posted to the UI thread before
                    // reaching the game's listener.
                    @Override
                    public void onAccountLogout() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                accountActionListener.onAccountLogout();
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * Hands the user that the game's own login gave to the loaded channel.
     */
    public static void onLoginRsp(ZKChannelUserInfo userInfo) {
        _channelAPI.onLoginRsp(userInfo);
    }

    /**
     * Throws while isInit is false. Otherwise it asks the channel to log out on the UI thread and
     * only logs the reply, whatever its code, so the game gets no callback from here.
     */
    public static void logout(final Activity activity) {
        if (!isInit) {
            throw new GalraTroRuntimeException("invoke logout, sdk not init");
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _channelAPI.logout(activity,new IDispatcherCb() {
                        @Override
                        public void onFinished(int code, JSONObject jsonObject) {
                            Log.d("ZKFX", "channel logout success");
                        }
                    });

                }
            });
        }
    }


    /**
     * Does nothing, and calls no callback, when no channel is loaded. The callback runs on the
     * channel's reply thread rather than being re-posted. Status 0 gives onSuccess(0), -1 and 1
     * give onFailure with that code, and any other status reaches neither.
     */
    public static void exit(final Activity activity, final ZKChannelUnionCallBack<Integer> zkChannelUnionCallBack) {
        if (_channelAPI != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _channelAPI.exit(activity, new IDispatcherCb() {
                        @Override
                        public void onFinished(int status, JSONObject jsonObject) {
                            switch (status) {
                                case 0:
                                    Log.d("ZKFX", "channel exit success");
                                    zkChannelUnionCallBack.onSuccess(0);
                                    break;
                                case -1:
                                    // The log marks -1 as the case where the game shows its own
                                    // exit prompt.
                                    Log.d("ZKFX", "alert cp exit");
                                    zkChannelUnionCallBack.onFailure(-1, "游戏退出框");
                                    break;
                                case 1:
                                    Log.d("ZKFX", "channel exit fail");
                                    zkChannelUnionCallBack.onFailure(1, "继续游戏");
                                    break;
                            }
                        }
                    });
                }
            });
        }
    }
    /**
     * Shows ProtocolDialog only while the stored isAgree flag is false. The context is cast to
     * Activity for its fragment manager, so it must be an Activity.
     */
    public static void hookProtocol(Context context){
        if(!PreferenceUtil.getBoolean(context,"isAgree")){
            ProtocolDialog pd = new ProtocolDialog();
            pd.setContext(context);
            pd.show(((Activity)context).getFragmentManager(), "ProtocolDialog");
        }

    }

    /**
     * 旧版支付接口,已废弃
     */
    @Deprecated
    public static void buy(final Activity activity, String out_trade_no, final int totalCharge, final String productId, final String productName, final int productAmount, final String productDesc, final String roleId, final String roleName,  final String serverId, final String serverName,final String extend, final ZKChannelUnionCallBack<Integer> zkChannelUnionCallBack) {
        // Forwards to the fuller overload with fixed role details: role level "1", balance 0, VIP
        // level "1" and a fixed union name.
        if (!isInit) {
            throw new GalraTroRuntimeException("invoke buy, sdk not init");
        } else {
            buy(activity,out_trade_no,totalCharge,productId,productName,productAmount,productDesc,roleId,roleName,"1",0,"1","无帮派",serverId,serverName,extend,zkChannelUnionCallBack);
        }
    }

    /**
     * Works in two steps. ZKEventAnalysisCenter.Buy creates an order from the pay info, then on
     * the UI thread the channel's buy runs with the returned order_no and callback_url in place of
     * the game's out_trade_no. The channel's status 0 gives onSuccess(0), and any other status
     * gives onFailure with that status.
     */
    public static void buy(final Activity activity, String out_trade_no, final int totalCharge, final String productId, final String productName, final int productAmount, final String productDesc, final String roleId, final String roleName,final String roleLevel,final int balance,final String vipLevel,final String unionName, final String serverId, final String serverName,final String extend, final ZKChannelUnionCallBack<Integer> zkChannelUnionCallBack) {
        if (!isInit) {
            throw new GalraTroRuntimeException("invoke buy, sdk not init");
        } else {
            Log.d("ZKFX","1cp_extend:"+extend);
            // The pay info sent to the server holds only these fields. The product name and
            // description, and the role level, balance, VIP level and union name, go only to the
            // channel.
            ZKAgentPayInfo payInfo = new ZKAgentPayInfo();
            payInfo.setOut_trade_no(out_trade_no);
            payInfo.setRole_name(roleName);
            payInfo.setRole_id(roleId);
            payInfo.setCoin(productAmount);
            payInfo.setServer_name(serverName);
            payInfo.setProduct_id(productId);
            payInfo.setTotal_fee(totalCharge);
            payInfo.setServer_id(serverId);
            payInfo.setExtend(extend);
            Log.d("ZKFX","payinfo2Server:"+payInfo.toString());
            ZKEventAnalysisCenter.Buy(game_id, package_id, channel_id, payInfo, new IDispatcherCb() {
                @Override
                public void onFinished(int status, JSONObject jsonObject) {
                    // -1 is the only status treated as an order failure. Any other status is taken
                    // as an order, and missing order_no or callback_url become empty strings.
                    if (status != -1) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String ZKorder_no = jsonObject.optString("order_no");
                                String ZKcallback_url = jsonObject.optString("callback_url");
                                _channelAPI.buy(activity, ZKorder_no, totalCharge, ZKcallback_url, productId, productName, productAmount, productDesc, roleId, roleName,roleLevel,balance,vipLevel,unionName, serverName, serverId,extend, new IDispatcherCb() {
                                    @Override
                                    public void onFinished(int status, JSONObject jsonObject) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (status == 0) {
                                                    zkChannelUnionCallBack.onSuccess(0);
                                                } else {
                                                    zkChannelUnionCallBack.onFailure(status, "支付失败");
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    } else {
                        zkChannelUnionCallBack.onFailure(status, "获取订单失败");
                    }
                }
            });
        }
    }

    /**
     * Same two-step flow as the overload above, with two differences. The pay info carries no
     * extend value. The channel's buy gets the shorter argument list, with serverId and extend but
     * without role level, balance, VIP level, union or server name.
     */
    public static void buy(final Activity activity, String out_trade_no, final int totalCharge, final String productId, final String productName, final int productAmount, final String productDesc, final String roleId, final String roleName,final String roleLevel,final int balance,final String vipLevel,final String unionName, final String serverId, final String serverName,final String extend,final JSONObject expendFromGame, final ZKChannelUnionCallBack<Integer> zkChannelUnionCallBack) {
        if (!isInit) {
            throw new GalraTroRuntimeException("invoke buy, sdk not init");
        } else {
            Log.d("ZKFX","cp_extend:"+extend);

            ZKAgentPayInfo payInfo = new ZKAgentPayInfo();
            payInfo.setOut_trade_no(out_trade_no);
            payInfo.setRole_name(roleName);
            payInfo.setRole_id(roleId);
            payInfo.setCoin(productAmount);
            payInfo.setServer_name(serverName);
            payInfo.setProduct_id(productId);
            payInfo.setTotal_fee(totalCharge);
            payInfo.setServer_id(serverId);
            Log.d("ZKFX","payinfo2Server:"+payInfo.toString());
            ZKEventAnalysisCenter.Buy(game_id, package_id, channel_id, payInfo, new IDispatcherCb() {
                @Override
                public void onFinished(int status, JSONObject jsonObject) {
                    if (status != -1) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String ZKorder_no = jsonObject.optString("order_no");
                                String ZKcallback_url = jsonObject.optString("callback_url");
                                _channelAPI.buy(activity, ZKorder_no, totalCharge, ZKcallback_url, productId, productName, productAmount, productDesc, roleId, roleName, serverId,extend, new IDispatcherCb() {
                                    @Override
                                    public void onFinished(int status, JSONObject jsonObject) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (status == 0) {
                                                    zkChannelUnionCallBack.onSuccess(0);
                                                } else {
                                                    zkChannelUnionCallBack.onFailure(status, "支付失败");
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    } else {
                        zkChannelUnionCallBack.onFailure(status, "获取订单失败");
                    }
                }
            });
        }
    }
    /*=====================================game的回调===============================================*/

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        // Unlike most relays below, this has no null check, so loadChannelImp must have run first.
        _channelAPI.onCreate(activity, savedInstanceState);
    }


    /**
     * Like most relays here, this does nothing when no channel is loaded.
     */
    public static void onPause(Activity activity) {
        if(_channelAPI!=null){
            _channelAPI.onPause(activity);

        }
    }

    public static void onResume(Activity activity) {
        if(_channelAPI!=null){
            _channelAPI.onResume(activity);
        }
    }

    public static void onStop(Activity activity) {
        if(_channelAPI!=null) {
            _channelAPI.onStop(activity);
        }
    }


    public static void onDestroy(Activity activity) {
        if(_channelAPI!=null) {
            _channelAPI.onDestroy(activity);
        }
    }

    public static void onRestart(Activity activity) {
        if(_channelAPI!=null) {
            _channelAPI.onRestart(activity);
        }
    }

    /**
     * Also has no null check, unlike its neighbours.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        _channelAPI.onActivityResult(activity, requestCode, resultCode, data);
    }
    public static void onNewIntent(Activity activity, Intent intent) {
        if(_channelAPI!=null){
            _channelAPI.onNewIntent(activity, intent);
        }
    }
    /**
     * The permission helper built by ZKChannelPermission.requestPermission gets the result first,
     * then the channel. Each step is skipped when its target is null, which includes the helper
     * after defendLeak has cleared it.
     */
    public static void onRequestPermissionsResult(Activity activity,int requestCode,String[] permissions,int[] grantResults){
        if(ZKChannelPermission.permissionUtil!=null){
            ZKChannelPermission.permissionUtil.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
        if(_channelAPI!=null){
            Log.d("ZKFX","onrequestPermission");
            _channelAPI.onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
        }
    }

    /**
     * uploadInformation passes action "0" for role creation and "1" for level up.
     */
    private static void uploadRoleInfo(final JSONObject submitRoleInfo, final String action, final String serverID) {
        ZKEventAnalysisCenter.UploadRoleInfo(game_id, package_id, channel_id, submitRoleInfo, action, serverID);
    }

    private static void enterGameInfo(final String is_first_access, final String has_role, final String server_id) {
        ZKEventAnalysisCenter.EnterGameInfo(game_id, package_id, channel_id, is_first_access, has_role, server_id);
    }

    private static void enterGameServerInfo(final JSONObject submitRoleInfo, final String serverID) {
        ZKEventAnalysisCenter.EnterGameServerInfo(game_id, package_id, channel_id, serverID, submitRoleInfo);
    }

    /**
     * Logs the JSON first, so jsonObject must not be null. Every event goes to the channel's
     * logReport when a channel is loaded, and four types are also reported to the analysis center.
     * server_id is read with optString, so an absent key gives an empty string. Other types stop
     * after the channel.
     */
    public static void uploadInformation(Activity activity,InfomationType type,JSONObject jsonObject){
        Log.d("ZKFX","uploadInfomationFromCP:"+jsonObject.toString());
        if(_channelAPI!=null){
            _channelAPI.logReport(activity,type,jsonObject);
        }
        switch (type){
            // is_first_access and has_role are passed on as strings, exactly as found in the JSON.
            case ENTER_LOGIN_SERVER:
                try{
                    String is_first_access = jsonObject.optString("is_first_access");
                    String has_role = jsonObject.optString("has_role");
                    String server_id = jsonObject.optString("server_id");
                    enterGameInfo(is_first_access, has_role, server_id);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case ENTER_GAME_SERVER:
                try{
                    String server_id = jsonObject.optString("server_id");
                    enterGameServerInfo(jsonObject,server_id);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case ROLE_CREATE:
                try{
                    String server_id = jsonObject.optString("server_id");
                    uploadRoleInfo(jsonObject,"0",server_id);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case ROLE_LEVEL_UP:
                try {
                    String server_id = jsonObject.optString("server_id");
                    uploadRoleInfo(jsonObject, "1", server_id);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }


    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        if(_channelAPI!=null){
            _channelAPI.onConfigurationChanged(activity, newConfig);
        }
    }

    /**
     * Only passes the back press to the channel and does not finish the activity here.
     */
    public static void onBackPressed(Activity activity) {
        if(_channelAPI!=null) {
            _channelAPI.onBackPressed(activity);
        }
    }

    public static void onSaveInstanceState(Activity activity, Bundle outState) {
        if(_channelAPI!=null){
            _channelAPI.onSaveInstanceState(activity, outState);
        }
    }

    public static void onStart(Activity activity) {
        if(_channelAPI!=null){
            _channelAPI.onStart(activity);
        }
    }



}
