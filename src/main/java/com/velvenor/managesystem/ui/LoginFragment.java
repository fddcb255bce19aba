/*
 * Runs the login screen, filling the fields from the credentials that CurrentUser has stored. On a
 * click it validates the input, posts it with the device identifier to the mobile login endpoint
 * and, on success, saves the returned profile into CurrentUser and opens GuideMenuActivity.
 * onCreate must run before onCreateView, because it loads currentUser, username and password and
 * fills the alias map that the login click reads. Requests go through the host
 * SingleFragmentActivity's sendRequest. The remember check box decides whether the typed username
 * and password are kept.
 */
package com.velvenor.managesystem.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.Login;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;

import java.util.HashMap;

public class LoginFragment extends Fragment {
    EditText etUsername, etPassword;
    CheckBox cbRemember;
    private TextView tvForgetPassword, tvNetworkSetting;
    private Button btnLogin;
    CurrentUser currentUser;
    String username, password;
    protected static final String TAG = LoginFragment.class.getSimpleName();
    SingleFragmentActivity activity;
    /**
     * Maps a shortcut alias, typed in place of a username, to a {username, password} pair; filled
     * in onCreate.
     */
    HashMap<String, String[]> map = new HashMap<>();

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);

        etUsername = (EditText) view.findViewById(R.id.login_etUsername);
        etPassword = (EditText) view.findViewById(R.id.login_etPassword);
        cbRemember = (CheckBox) view.findViewById(R.id.login_cbRemember);
        etUsername.setText(username);
        etPassword.setText(password);

        tvForgetPassword = (TextView) view.findViewById(R.id.login_tvForgetPassword);
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Toast.makeText(getActivity(), R.string.text_call_manager, Toast.LENGTH_SHORT).show();
                // Blanks the user data passed to update, which includes the saved username and
                // password, and clears both inputs.
                currentUser.update("", "", "", "", "", "", "","","","");
                etUsername.setText("");
                etPassword.setText("");
            }
        });
        tvNetworkSetting = (TextView) view.findViewById(R.id.login_tvNetworkSetting);
        tvNetworkSetting.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                NetWorkSettingDialogFragment dialogFragment =
                        new NetWorkSettingDialogFragment();
                dialogFragment.show(fm, "dialogSettingNetwork");
            }
        });

        btnLogin = (Button) view.findViewById(R.id.login_btnLogin);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Both inputs are trimmed, so a password of only spaces counts as empty.
                username = etUsername.getText().toString().trim();
                password = etPassword.getText().toString().trim();

                if (TextUtils.isEmpty(username)) {
                    Toast.makeText(getActivity(), R.string.error_empty_username,
                            Toast.LENGTH_SHORT).show();
                    etUsername.setFocusable(true);
                    return;
                }
                // Replace a shortcut alias with its stored credentials.
                for (int j = 0; j < map.size(); j++) {
                    if (map.containsKey(username)) {
                        password = map.get(username)[1];
                        username = map.get(username)[0];
                    }
                }

                // The empty-password check runs after alias substitution, so an alias can log in
                // with the password field left blank.
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(getActivity(), R.string.error_empty_password,
                            Toast.LENGTH_SHORT).show();
                    etPassword.setFocusable(true);
                    return;
                }

                RequestManager.clearCookies();
                String url = ApiConst.buildUrl("/mobileLogin.ht");
                // This local map shadows the alias field for the rest of the handler and holds the
                // POST parameters.
                HashMap<String, String> map = new HashMap<>();
                // getDeviceId may return null. A non-empty value is cached in preferences as
                // MOBILE_IMIS; a null value falls back to that cache, or to an empty string if
                // nothing was cached. An empty but non-null value is sent as it is.
                String imis = ((TelephonyManager) getActivity()
                        .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId
                        ();
                if (!TextUtils.isEmpty(imis)) {
                    SharedPreferencesUtil.putString(getActivity(), "MOBILE_IMIS", imis);
                }
                map.put("phoneIdentifyNumber", imis == null ? SharedPreferencesUtil.getString2(getActivity(), "MOBILE_IMIS", "") : imis);
                map.put("username", username);
                map.put("password", password);
                // The progress dialog opened here is dismissed in both onSuccess and onFailure.
                MyUtils.showProgressDialog(getActivity(), R.string.progressDialog_logIn);
                activity.sendRequest(url, map, new VolleyResponse() {
                    @Override public void onSuccess(String response) {
                        // The cookie header is saved before parsing, so it is stored even when the
                        // server rejects the login.
                        SharedPreferencesUtil.putString(getActivity(), "cookie",
                                RequestManager.getCookieHeader());
                        LogUtil.logNotice("response=" + response);
                        MyUtils.dismissProgressDialog();
                        try {
                            Gson gson = new Gson();
                            Login login = gson.fromJson(response, Login.class);
                            // isSuccess returns a Boolean that may be null, so both checks are
                            // needed before it is unboxed.
                            if (login != null && login.isSuccess() != null && login.isSuccess()) {
                                // With remember unchecked, empty strings replace the saved
                                // username and password, while the profile fields are still
                                // stored.
                                if (cbRemember.isChecked()) {
                                    currentUser.update(username, password, login.getUserName(), login.getUserId()+"", login.getMemberCode(), login.getJobNo(),login.getPicture(),login.getPhoneIdentifyNumber(),login.getDeptCode(),login.getPushClientId());
                                } else {
                                    currentUser.update("", "", login.getUserName(), login.getUserId()+"", login.getMemberCode(), login.getJobNo(),
                                            login.getPicture(),login.getPhoneIdentifyNumber(),login.getDeptCode(),login.getPushClientId());
                                }
                                currentUser.setMobile(login.getMobile());
                                currentUser.setMemberName(login.getMemberName());
                                currentUser.setKeypositionName(login.getKeypositionName());
                                currentUser.setEmail(login.getEmail());
                                currentUser.setBirthDate(login.getBirthDate());
                                currentUser.setDeptName(login.getDeptName());
                                currentUser.setPicture(login.getPicture());
                                currentUser.setPhoneIdentifyNumber(login.getPhoneIdentifyNumber());
                                currentUser.setDeptCode(login.getDeptCode());
                                Toast.makeText(getActivity(), R.string.text_login_success,
                                        Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getActivity(), GuideMenuActivity.class);
                                startActivity(intent);
                            } else {
                                // If login is null here, getMsg throws, and the catch below shows
                                // the generic failure toast.
                                Toast.makeText(getActivity(), login.getMsg(),
                                        Toast.LENGTH_SHORT).show();

                            }
                        } catch (Exception e) {
                            // Any parse or update error ends in the generic failure toast.
                            LogUtil.logTrace("errorMsg");
                            Toast.makeText(getActivity(), R.string.toast_login_failed,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override public void onFailure(VolleyError error) {
                        // close the login progress dialog, as the success path does
                        MyUtils.dismissProgressDialog();
                    }
                });
            }
        });
        return view;
    }
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getActionBar().hide();
        currentUser = CurrentUser.newInstance(getActivity());
        // Loaded here so onCreateView can prefill the fields.
        username = currentUser.getName();
        password = currentUser.getPassword();
        activity = (SingleFragmentActivity) getActivity();
        map.put("#demo", new String[]{"demo_user", "PASSWORD_PLACEHOLDER"});
    }
}
