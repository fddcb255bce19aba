package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.EmojiFilter;
import com.velvenor.managesystem.common.MyApplication;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.Success;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.HashMap;

/**
 * 考勤打卡：定位后签到（checkType=in）或签退（checkType=out），保存为一条打卡记录；
 * 成功后通知宿主Activity（切换到打卡记录并刷新）。
 */
public class NewAttendanceDetailFragment extends Fragment implements OnClickListener
{
    TextView addressView;
    EditText remarkEdit;
    double latitude;
    double longitude;
    private BaseVolleyActivity volleyActivity;
    private AMapLocationClient locationClient;
    NewAttendanceDetailFragment.Callbacks callbacks;

    // 打卡保存成功后通知宿主Activity
    public interface Callbacks
    {
        void onSignSuccess();
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        callbacks = (Callbacks) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        volleyActivity = (BaseVolleyActivity) getActivity();
        locationClient = new AMapLocationClient(MyApplication.getAppContext());
        locationClient.setLocationListener(new AMapLocationListener()
        {
            @Override
            public void onLocationChanged(AMapLocation loc)
            {
                if (loc != null && loc.getErrorCode() == 0)
                {
                    latitude = loc.getLatitude();
                    longitude = loc.getLongitude();
                    addressView.setText(loc.getAddress());
                }
            }
        });
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        locationOption.setInterval(30 * 1000);
        locationClient.setLocationOption(locationOption);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_new_attendance_detail, parent, false);
        addressView = (TextView) v.findViewById(R.id.tv_address);
        addressView.setHint(R.string.tip_locating);
        // Tapping the address locates again.
        addressView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                locationClient.stopLocation();
                locationClient.startLocation();
            }
        });
        remarkEdit = (EditText) v.findViewById(R.id.et_remark);
        ((Button) v.findViewById(R.id.bt_signIn)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.bt_signOut)).setOnClickListener(this);
        locationClient.startLocation();
        return v;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        locationClient.onDestroy();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.bt_signIn:
            sign("in");
            break;
        case R.id.bt_signOut:
            sign("out");
            break;
        }
    }

    /**
     * Saves a clock record of the given check type at the current position.
     */
    void sign(String checkType)
    {
        String location = addressView.getText().toString().trim();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("latitude", latitude + "");
        params.put("longitude", longitude + "");
        params.put("location", TextUtils.isEmpty(location) ? getString(R.string.tip_can_not_locating) : location);
        params.put("checkType", checkType);
        params.put("remark", EmojiFilter.filterEmoji(remarkEdit.getText().toString().trim()));
        volleyActivity.sendRequest(ApiConst.buildUrl("/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/save_andriod.ht"), params, new VolleyResponse()
        {
            @Override
            public void onSuccess(String response)
            {
                try
                {
                    Success result = new Gson().fromJson(response, Success.class);
                    if (result != null && result.getSuccess() == 1)
                    {
                        Toast.makeText(getActivity(), R.string.msg_sign_in_successful, Toast.LENGTH_SHORT).show();
                        remarkEdit.setText("");
                        callbacks.onSignSuccess();
                    } else
                    {
                        Toast.makeText(getActivity(), R.string.msg_sign_failed, Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e)
                {
                    LogUtil.logError("json解析异常");
                    Toast.makeText(getActivity(), R.string.msg_sign_failed, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(VolleyError error)
            {
                Toast.makeText(getActivity(), R.string.msg_sign_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
