/*
 * Decides at startup whether the user can skip the login screen. If a stored user exists and the
 * network is up, it posts the stored name and password to the mobile login endpoint along with the
 * phone's device id. On a successful reply it copies the profile fields into CurrentUser and opens
 * GuideMenuActivity. Every other outcome goes through goToLogin: no stored user, no network, a
 * request failure, a missing or unsuccessful reply, or any exception while handling it. Both exits
 * finish the hosting activity.
 */
package com.velvenor.managesystem.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.Login;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class SplashFragment extends Fragment
{
	/**
	 * Loaded from stored data in onCreate; the success callback writes the returned profile fields
	 * back into it.
	 */
	CurrentUser currentUser;
	/**
	 * The host must be a BaseVolleyActivity, because the login request is sent through its
	 * sendRequest; any other host fails at the cast.
	 */
	private BaseVolleyActivity activity;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		activity = (BaseVolleyActivity)getActivity();
		currentUser = CurrentUser.newInstance(getActivity());

		if (currentUser.isExist())
		{
			// Offline, the stored credentials are never sent and the user goes to the login screen
			// after a connection toast.
			if (MyUtils.isNetworkConnected() == true)
			{
				String url = ApiConst.buildUrl("/mobileLogin.ht");
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("username", currentUser.getName());
				params.put("password", currentUser.getPassword());
				// getDeviceId may return null or an empty string, and the two cases are handled
				// differently below.
				String imsi = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
				if (!TextUtils.isEmpty(imsi))
				{
					// Only a non-empty id is cached, so a later launch that gets null can still
					// send the last known id.
					SharedPreferencesUtil.putString(getActivity(), "MOBILE_IMIS", imsi);
				}
				// Only null triggers the fallback to the cached value, which defaults to ""; an
				// empty id is sent as it is.
				imsi = imsi == null ? SharedPreferencesUtil.getString2(getActivity(), "MOBILE_IMIS", "") : imsi;
				params.put("phoneIdentifyNumber", imsi);
				LogUtil.logNotice("url=" + ApiConst.buildUrl("/mobileLogin.ht"));
				// A copy is logged without the password, while the request itself still carries
				// it.
				Map<String, String> loggedParams = new HashMap<String, String>(params);
				loggedParams.remove("password");
				LogUtil.logNotice("params=" + loggedParams.toString());
				activity.sendRequest(url, params, new VolleyResponse()
				{
					@Override
					public final void onSuccess(String response)
					{
						// Saves whatever cookie header RequestManager holds after this login under
						// the key "cookie", before the reply is parsed.
						SharedPreferencesUtil.putString(getActivity(), "cookie", RequestManager.getCookieHeader());
						LogUtil.logNotice("response=" + response);
						try
						{
							// keep the splash screen visible for a moment
							Thread.sleep(1000);
							// Gson returns null for an empty response, and that case is routed to
							// the login screen.
							Login l = new Gson().fromJson(response, Login.class);
							if (l == null)
							{
								goToLogin();
								return;
							}
							// The success flag is a nullable Boolean, so a missing flag counts as
							// a failed login.
							if (l.isSuccess() == null || l.isSuccess() == false)
							{
								goToLogin();
								return;
							}
							// Only profile fields are updated; the stored name and password stay
							// as they were.
							currentUser.setMobile(l.getMobile());
							currentUser.setMemberName(l.getMemberName());
							currentUser.setKeypositionName(l.getKeypositionName());
							currentUser.setEmail(l.getEmail());
							currentUser.setBirthDate(l.getBirthDate());
							currentUser.setDeptName(l.getDeptName());
							currentUser.setPhoneIdentifyNumber(l.getPhoneIdentifyNumber());
							currentUser.setDeptCode(l.getDeptCode());
							Intent intent = new Intent(getActivity(), GuideMenuActivity.class);
							startActivity(intent);
							// Finishing the host keeps the splash screen out of the back stack, so
							// Back does not return to it.
							getActivity().finish();
						}
						catch (Exception e)
						{
							// Reached on any exception in the block, including a parse error or an
							// interrupted sleep; the user always ends on the login screen.
							LogUtil.logTrace("errorMsg");
							goToLogin();
						}
					}

					@Override
					public void onFailure(VolleyError arg0)
					{
						goToLogin();
					}
				});
			}
			else
			{
				Toast.makeText(getActivity(), R.string.not_connect_net, Toast.LENGTH_SHORT).show();
				goToLogin();
			}
		}
		else
		{
			goToLogin();
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_splash, container, false);
	}

	/**
	 * The single fallback path: it shows a redirect toast, starts LoginActivity and finishes the
	 * host.
	 */
	final void goToLogin()
	{
		Toast.makeText(getActivity(), R.string.redirect_to_login, Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		startActivity(intent);
		getActivity().finish();
	}
}
