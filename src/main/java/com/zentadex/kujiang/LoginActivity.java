/*
 * Logs a user in with an account and password, or through QQ, Sina, WeChat (Umeng social SDK) or
 * Baidu (Frontia). Each social button first stores a numeric loginType, then starts OAuth with a
 * listener that is given this activity. handleSocialLogin fetches profile data for a platform.
 * buildLoginParams turns the OAuth bundle and profile map into request fields for the chosen type,
 * and submitLogin sends them with loginType. The SSO handlers registered in onCreate only finish
 * their flows because onActivityResult forwards results to them.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.FrontiaUser;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.zentadex.kujiang.entity.Userinfo;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.StringUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    private String pageName = "";
    private EditText accountInput;
    private EditText passwordInput;
    private int loginType;
    private FrontiaAuthorization authorization;
    /**
     * Shared social-service instance used for OAuth, profile lookups and SSO handler lookup in
     * onActivityResult.
     */
    private  UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
    private static final String SCOPE_BASIC = "basic";
    private static final String SCOPE_NETDISK = "netdisk";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_fragment);
        // Social handlers are registered before any button can start an OAuth flow. Frontia is
        // initialised before getAuthorization is called.
        socialService.getConfig().closeToast();
        setupShare();
        setupWeixin();
        Frontia.init(this.getApplicationContext(), "");
        authorization = Frontia.getAuthorization();
        initViews();
    }
    private void initViews() {
        setTitleText("");
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_qq).setOnClickListener(this);
        findViewById(R.id.iv_sina).setOnClickListener(this);
        findViewById(R.id.iv_wechat).setOnClickListener(this);
        findViewById(R.id.iv_baidu).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        accountInput = (EditText) findViewById(R.id.et_account);
        passwordInput = (EditText) findViewById(R.id.et_password);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login:
                doLogin();
                break;
            case R.id.iv_qq:
                MobclickAgent.onEvent(this, "qq_login");
                // loginType is stored before the flow starts because buildLoginParams and
                // submitLogin read it later from callbacks. The codes are 1 QQ, 2 Sina, 3 WeChat
                // and 4 Baidu.
                loginType = 1;
                startSocialLogin(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_wechat:
                MobclickAgent.onEvent(this, "weixin_login");
                loginType = 3;
                startSocialLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_sina:
                MobclickAgent.onEvent(this, "weibo_login");
                loginType = 2;
                startSocialLogin(SHARE_MEDIA.SINA);
                break;
            case R.id.iv_baidu:
                MobclickAgent.onEvent(this,"baidu_login");
                loginType = 4;
                loginBaidu();
                break;
        }
    }

    private void doLogin(){
        String account = accountInput.getText().toString();
        String password = passwordInput.getText().toString();
        // Both fields must be non-empty. Otherwise a toast is shown and no request is made.
        if(StringUtil.isEmpty(account) || StringUtil.isEmpty(password)){
            showToast("账号密码不可为空", this);
            return;
        }
        showLoading();
        KujiangApi.loginByAccount(this, account,password, new LoginHandler(this));
    }

    /**
     * 第三方登录授权
     */
    private void startSocialLogin(SHARE_MEDIA type){
        showLoading();
        socialService.doOauthVerify(this, type, new LoginAuthListener(this));
    }

    /**
     * Passes the OAuth bundle to the profile listener alongside the platform, so the token fields
     * stay available with the profile data.
     */
    void handleSocialLogin(SHARE_MEDIA platform,Bundle values){
        socialService.getPlatformInfo(this, platform, new LoginUserDataListener(this,values));
    }

    /**
     * The field set depends on loginType. QQ takes token, openid and ret from the bundle and adds
     * profile fields only when userInfo is non-null. Sina reads everything from userInfo. WeChat
     * reads only the bundle. A missing key read with toString() throws, which is why the method
     * declares Exception. For any other loginType nothing is added, and an empty map is still
     * submitted.
     */
    protected void buildLoginParams(Map<String, Object> userInfo, Bundle values) throws Exception{
        Map<String,String> params = new HashMap<String, String>();
        switch (loginType){
            case 1:
                params.put("access_token", values.getString("access_token"));
                params.put("openid", values.getString("openid"));
                params.put("ret",values.get("ret").toString());
                if(userInfo != null){
                    params.put("nickname",userInfo.get("screen_name").toString());
                    // msg alone may be absent and falls back to an empty string.
                    params.put("msg",userInfo.get("msg") == null ? "" : userInfo.get("msg").toString());
                    params.put("figureurl_qq_2", userInfo.get("profile_image_url").toString());
                    params.put("gender", userInfo.get("gender").toString());
                }
                break;
            case 2:
                params.put("access_token",userInfo.get("access_token").toString());
                params.put("weibo_uid",userInfo.get("uid").toString());
                params.put("screen_name",userInfo.get("screen_name").toString());
                params.put("location",userInfo.get("location").toString());
                params.put("description",userInfo.get("description").toString());
                params.put("profile_image_url",userInfo.get("profile_image_url").toString());
                params.put("gender", (userInfo.get("gender").toString().equals("1"))?"":"");
                break;
            case 3:
                params.put("access_token",values.getString("access_token"));
                params.put("union_id",values.getString("unionid"));
                params.put("open_id",values.getString("openid"));
                Log.i("","weixin login");
                break;
        }
        submitLogin(params);
    }
    void submitLogin(Map<String,String> params){
        Log.i("","start login");
        // The server receives loginType alongside the params, so the same field names are read per
        // provider.
        KujiangApi.loginThirdParty(this, params, loginType, new LoginResponseHandler(this));
    }
    protected void loadUserInfo(){
        KujiangApi.getUserInfo(this,new UserInfoHandler(this, Userinfo.class));
    }

    protected void checkAccount(String username){
        KujiangApi.getUserLoginBean(this,username,new SignInHandler(this));
    }

    private void setupShare(){
        // Registers the QQ and QZone SSO handlers with the social SDK; getSsoHandler in
        // onActivityResult finds them by request code.
        com.umeng.socialize.sso.UMQQSsoHandler qqSsoHandler = new com.umeng.socialize.sso.UMQQSsoHandler(this,"","");
        qqSsoHandler.setTargetUrl("http://www.reader.example");
        qqSsoHandler.addToSocialSDK();
        new com.umeng.socialize.sso.QZoneSsoHandler(this,"","").addToSocialSDK();
    }

    private void setupWeixin(){
        com.umeng.socialize.weixin.controller.UMWXHandler wxHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(this,"","");
        // Refresh tokens are disabled for the WeChat handler before it is registered.
        wxHandler.setRefreshTokenAvailable(false);
        wxHandler.addToSocialSDK();
    }
    protected void loginBaidu(){
        showLoading();
        // Baidu authorisation asks for the basic and netdisk scopes together.
        ArrayList<String> baiduScopes = new ArrayList<String>();
        baiduScopes.add(SCOPE_BASIC);
        baiduScopes.add(SCOPE_NETDISK);
        authorization.authorize(this, FrontiaAuthorization.MediaType.BAIDU.toString(),baiduScopes,new BaiduAuthListener(this));
    }
    protected void fetchBaiduUserInfo(FrontiaUser user) {
        // The FrontiaUser from authorisation goes to the listener along with the fetched info.
        authorization.getUserInfo(FrontiaAuthorization.MediaType.BAIDU.toString(), new BaiduUserInfoListener(this,user));
    }

    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    /**
     * 授权回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data) ;
        // Only request codes that belong to a registered SSO handler are forwarded; other results
        // find no handler and are ignored.
        com.umeng.socialize.sso.UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode) ;
        if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data) ;
        }
    }
}
