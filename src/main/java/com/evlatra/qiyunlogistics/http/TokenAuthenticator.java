/*
 * OkHttp authenticator that answers a 401 or 4000 status by logging in again synchronously with
 * the device id and stored username. On a successful login it stores the new session values and
 * returns the original request rebuilt through rewriteRequest, so OkHttp retries it with the new
 * headers. On a failed login while a session is still stored, it clears user data and opens
 * LoginActivity in a new task. Returning null in all other cases lets OkHttp pass the response
 * through.
 */
package com.evlatra.qiyunlogistics.http;

import android.content.Intent;

import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.httpservice.Model.LoginModel;
import com.evlatra.qiyunlogistics.ui.LoginActivity;
import com.evlatra.qiyunlogistics.util.DeviceInfo;
import com.evlatra.qiyunlogistics.util.LogUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import java.io.IOException;

public class TokenAuthenticator implements Authenticator {


  @Override    public Request authenticate(Route route, Response response) throws IOException {
      // Any status other than 401 or 4000 falls through to the final null, so the response is
      // returned unchanged.
      int statusCode = response.code();
      LogUtils.error("lyt1", "authenticate: "+statusCode);
      //判断Token是否失效，失效则重新登录并重建请求
      if (statusCode == 401 || statusCode == 4000) {
          ApiRepository apiRepository=new ApiRepository();
          // Blocks the calling OkHttp thread. A null body, as Retrofit gives for an unsuccessful
          // response, means no retry.
          retrofit2.Response<LoginModel> bodyResponse = apiRepository.loginSync(DeviceInfo.getAndroidId(),PrefsHelper.getStringPref(QiyunApplication.getInstance(),"username_key",""),"0");
          if(bodyResponse.body() == null){
              return null;
          }
          if(bodyResponse.body().error.ErrorCode == 0){
              PrefsHelper.putStringPref(QiyunApplication.getInstance(),"session_key",bodyResponse.body().SessionKey);
              PrefsHelper.putStringPref(QiyunApplication.getInstance(),"SessionID",bodyResponse.body().SessionID);
              Request request = response.request();
              // Empty scheme and host keep the original address, so only the session headers
              // change.
              return RetrofitClient.rewriteRequest(request,"","",0);
          }
          else{
              String sessionKey = PrefsHelper.getStringPref(QiyunApplication.getInstance(),"session_key","");
              //sessionKey为空表明上一次已经退出登录了，不用重新登录
              if(sessionKey==null || sessionKey.equals("")){
                  return null;
              }
              PrefsHelper.clearUserData();
              Intent intent = new Intent(QiyunApplication.getInstance(), LoginActivity.class);
              // NEW_TASK is required to start an activity from the application context, and
              // CLEAR_TASK drops the existing back stack.
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

              QiyunApplication.getInstance().startActivity(intent);

          }
      }
      return null;
  }

  }
