/*
 * Field sign-in form. It keeps an AMap location client running and shows the latest address, and
 * the user can add a remark and a camera photo. The sign-in menu item posts coordinates, address,
 * remark and checkType "keep" through the host's sendRequest. On a success flag of 1 it uploads
 * the stored photo against the returned id with a separate async client, notifies the host through
 * Callbacks and clears the form. The host must extend BaseVolleyActivity and implement Callbacks,
 * as the two casts require. The location client lives from onCreate to onDestroy.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.velvenor.managesystem.common.DefaultAsyncHttpClient;
import com.velvenor.managesystem.common.EmojiFilter;
import com.velvenor.managesystem.common.ImageTools;
import com.velvenor.managesystem.common.MyApplication;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.Success;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * 外勤Fragment
 *
 */

public class SignFieldFragment extends Fragment implements OnClickListener
{
    /**
     * View fields bound in onCreateView. Both the location callback and the save response write to
     * them.
     */
    TextView addressView;
    ImageView photoView;
    EditText remarkEdit;
    /**
     * Both stay 0 until the first successful location callback arrives, so a sign-in sent before
     * that carries 0,0 rather than being skipped by the MIN_VALUE check; a failed callback keeps
     * the last fix.
     */
    double latitude;
    double longitude;
    /**
     * Points first at the camera's output file, then, after a decoded capture, at the scaled copy
     * saved in onActivityResult. Null means no photo is attached.
     */
    File photoFile;
    /**
     * Holds the "cannot locate" text from onCreate until a sign-in overwrites it with the trimmed
     * address text.
     */
    private String location;
    private BaseVolleyActivity volleyActivity;
    /**
     * Parsed save response. Its id ties the photo upload to the saved record.
     */
    Success result;
    /**
     * Set in onAttach and set to null in onDetach.
     */
    SignFieldFragment.Callbacks callbacks;

    // 签到保存成功后通知宿主Activity
    public interface Callbacks
    {
        void onSignSaved();
    }

    /**
     * 宿主Activity须实现Callbacks接口
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The cast throws ClassCastException at attach time if the host does not implement
        // Callbacks.
        callbacks = (Callbacks) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Needed so the sign-in menu item is inflated. Home-up is shown only when the host
        // declares a parent activity in the manifest.
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null)
        {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.new_field_signature);
        // The host must be a BaseVolleyActivity, because the save request goes through its
        // sendRequest.
        volleyActivity = (BaseVolleyActivity) getActivity();
        location = getString(R.string.tip_can_not_locating);
        // Built with the application context rather than the activity's. The client is released
        // explicitly in onDestroy.
        locationClient = new AMapLocationClient(MyApplication.getAppContext());
        // locationListener is a field initializer, so it already exists when onCreate runs.
        locationClient.setLocationListener(locationListener);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为低功耗模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置返回地址信息
        locationOption.setNeedAddress(true);
        //设置主动刷新WiFi扫描
        locationOption.setWifiActiveScan(true);
        //不允许模拟位置
        locationOption.setMockEnable(false);
        //关闭缓存机制
        locationOption.setLocationCacheEnable(false);
        //  高级定位设置
        // 设置为连续定位
        locationOption.setOnceLocation(false);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(30 * 1000);

        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.activity_signature, parent, false);

        //地址和备注
        addressView = (TextView) v.findViewById(R.id.tv_address);
        // Tapping the address restarts locating, letting the user retry after a failed fix.
        addressView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startLocating();
            }
        });

        remarkEdit = (EditText) v.findViewById(R.id.et_remark);

        //拍照按钮
        ImageButton takePhotoButton = (ImageButton) v.findViewById(R.id.ib_takePhoto);
        photoView = (ImageView) v.findViewById(R.id.iv_photo);
        takePhotoButton.setOnClickListener(this);
        photoView.setOnClickListener(this);

        //底部按钮
        Button customerVisitButton = (Button) v.findViewById(R.id.bt_customerVisit);
        Button outRequisitionButton = (Button) v.findViewById(R.id.bt_outRequisition);
        customerVisitButton.setOnClickListener(this);
        outRequisitionButton.setOnClickListener(this);
        // Locating starts only after addressView is bound, because startLocating sets its hint and
        // the listener sets its text.
        startLocating();
        return v;
    }

    void startLocating()
    {
        // The hint is visible only while the address text is empty, for example after the form is
        // cleared by a successful save.
        addressView.setHint(R.string.tip_locating);
        // 重新开始定位，定位结果通过回调接口通知
        locationClient.stopLocation();
        locationClient.startLocation();
    }

    public AMapLocationListener locationListener = new MyLocationListener();
    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption locationOption = null;

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务。
        if (locationClient != null)
        {
            locationClient.onDestroy();
            // Setting the client to null makes the guard above skip a second destroy.
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // No save response arrives after detach: the host's onDestroy cancels its requests before
        // the fragments are detached, and the pager never removes this page.
        callbacks = null;
    }

    /**
     * 定位监听
     */
    public class MyLocationListener implements AMapLocationListener
    {
        @Override
        public void onLocationChanged(AMapLocation loc)
        {
            // Coordinates and the address text are taken only on success; a failed result keeps
            // the last fix.
            if (null != loc)
            {
                //解析定位结果
                if (null != loc && loc.getErrorCode() == 0)
                {
                    latitude = loc.getLatitude();
                    longitude = loc.getLongitude();
                    // Each successful fix replaces the address text, including anything the user
                    // typed there.
                    addressView.setText(loc.getAddress());
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.activity_signature, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
        // Home finishes the host activity directly instead of navigating to a parent.
        case android.R.id.home:
            getActivity().finish();
            break;
        case R.id.menu_item_signature:
            HashMap<String, String> params = new HashMap<String, String>();
            // Sends whatever the address view shows at the moment the item is tapped.
            location = addressView.getText().toString().trim();
            // The remark is trimmed and passed through EmojiFilter before sending.
            String remark = EmojiFilter.filterEmoji(remarkEdit.getText().toString().trim());
            if (latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE)
            {
                // String concatenation gives Double.toString, so 30.25 becomes "30.25".
                params.put("latitude", latitude + "");
                params.put("longitude", longitude + "");
            }
            // An empty address, with no fix yet and nothing typed, falls back to the "cannot
            // locate" text, so location is never sent empty.
            if (!TextUtils.isEmpty(location))
            {
                params.put("location", location);
            }else
            {
                params.put("location", getString(R.string.tip_can_not_locating));
            }
            params.put("checkType","keep");
            params.put("remark",remark);
            volleyActivity.sendRequest(ApiConst.buildUrl("/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/save_andriod.ht"), params, new VolleyResponse()
            {
                @Override
                public void onSuccess(String response)
                {
                    try
                    {
                        // Dismissing first, inside the try, closes the progress dialog even when
                        // parsing then throws.
                        MyUtils.dismissProgressDialog();
                        LogUtil.logError("response=" + response);
                        Gson gson = new Gson();
                        // A malformed body throws JsonSyntaxException, which is caught below, so
                        // no toast appears and the form keeps its contents.
                        result = gson.fromJson(response, Success.class);
                        if (result != null)
                        {
                            int success = result.getSuccess();
                            // Only 1 counts as saved, and 0 shows the failure toast. Any other
                            // value changes nothing visible.
                            if (success == 1)
                            {
                                Toast.makeText(getActivity(), R.string.msg_sign_in_successful, Toast.LENGTH_SHORT).show();
                                LogUtil.logError("file=" + photoFile);
                                // The photo is sent only after the record exists, because the
                                // upload needs result.getId(). The sign-in is already reported as
                                // successful whatever the upload does.
                                if (photoFile != null)
                                {
                                    // Without network the photo is skipped, yet the form is still
                                    // cleared and photoFile set to null below, so that photo is
                                    // not sent later.
                                    if (!MyUtils.isNetworkAvailable())
                                    {
                                        Toast.makeText(getActivity(), R.string.no_network, Toast.LENGTH_SHORT).show();
                                    } else
                                    {
                                        RequestParams uploadParams = new RequestParams("id", result.getId());
                                        FileInputStream fis = null;
                                        // If the file is missing, a toast is shown and the upload
                                        // still goes out carrying only the id.
                                        try
                                        {
                                            fis = new FileInputStream(photoFile);
                                        }catch (FileNotFoundException e){
                                            LogUtil.logWarn("errorLog");
                                            Toast.makeText(getActivity(), R.string.error_file_not_found, Toast.LENGTH_SHORT).show();
                                        }
                                        if (fis != null)
                                        {
                                            uploadParams.put("secret_passwords", fis, "image.jpg");
                                        }
                                        // The handler's toasts report upload progress. The code
                                        // below does not wait for them and resets the form
                                        // straight away.
                                        DefaultAsyncHttpClient.postRequest("/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/savePhoto_andriod.ht", uploadParams, new AsyncHttpResponseHandler() {
                                            @Override
                                            public void onStart() {
                                                Toast.makeText(getActivity(), R.string.msg_uploading_photo, Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                                LogUtil.logError("response=" + new String(responseBody));
                                                Toast.makeText(getActivity(), R.string.msg_upload_photo_successful, Toast.LENGTH_SHORT).show();
                                            }


                                            @Override
                                            public void onRetry(int retryNo) {
                                            }

                                            @Override
                                            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                                                Toast.makeText(getActivity(), R.string.msg_upload_photo_failed, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                        // postRequest has already copied the photo into the multipart body.
                                        if (fis != null)
                                        {
                                            try
                                            {
                                                fis.close();
                                            } catch (java.io.IOException e)
                                            {
                                                LogUtil.logWarn("errorLog");
                                            }
                                        }
                                    }
                                }
                                // In SignFieldActivity this switches to the list tab and reloads
                                // it.
                                callbacks.onSignSaved();
                                addressView.setText("");
                                remarkEdit.setText("");
                                photoView.setVisibility(View.GONE);
                                // Forgets the uploaded photo, so the next sign-in does not send it again.
                                photoFile = null;
                            } else if (success == 0)
                            {
                                Toast.makeText(getActivity(), R.string.msg_sign_failed, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JsonSyntaxException e)
                    {
                        LogUtil.logError("json解析异常");
                    }
                }

                @Override
                public void onFailure(VolleyError error)
                {
                    // A network or server error shows the same toast as a success flag of 0. The
                    // form is left as it was so the user can retry.
                    Toast.makeText(getActivity(), R.string.msg_sign_failed, Toast.LENGTH_SHORT).show();
                }
            });
            break;
        default:
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent;
        switch (v.getId())
        {
        case R.id.ib_takePhoto:
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            {
                // The name is the current millisecond count plus ".jpg", giving each capture its
                // own file. mkdirs creates the directory if it is absent.
                photoFile = new File(FileUtil.getImageDir(), System.currentTimeMillis() + ".jpg");
                photoFile.getParentFile().mkdirs();
                Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // photoFile is set before the camera opens, so onActivityResult can read the
                // full-size capture from that path. Request code 0 marks this capture there.
                intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                // 打开相机
                startActivityForResult(intent2, 0);
            } else
            {
                Toast.makeText(getActivity(), R.string.msg_without_memory_card, Toast.LENGTH_SHORT).show();
            }
            break;
        case R.id.bt_customerVisit:
            intent = new Intent(getActivity(), CustomerVisitActivity.class);
            startActivity(intent);
            break;
        case R.id.bt_outRequisition:
            intent = new Intent(getActivity(), OutRequisitionActivity.class);
            startActivity(intent);
            break;
        case R.id.iv_photo:
            intent = new Intent(getActivity(), AttendanceDetailBigPhotoActivity.class);
            // Passes the attached photo's absolute path to the enlarged-photo screen.
            intent.putExtra("com.velvenor.managesystem.ui.FILE_DIR", photoFile.getAbsolutePath());
            startActivity(intent);
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
        case 0:
            if (resultCode == Activity.RESULT_OK)
            {

                // A null bitmap means the file could not be decoded. The method then returns
                // early, skipping super, and photoFile keeps the unreadable path.
                Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
                if (null == bitmap)
                {
                    ToastUtil.showToastById(R.string.msg_fail_to_access_photo);
                    return;
                }
                // The preview shows the scaled bitmap, and the decoded full-size bitmap is
                // recycled once it has been scaled.
                Bitmap displayPhotoBitmap = ImageTools.scaleBitmap(bitmap);
                bitmap.recycle();
                String fileName = System.currentTimeMillis() + "";
                // photoFile is switched to the scaled copy, so the upload sends that file and not
                // the camera's output.
                photoFile = ImageTools.saveBitmap(displayPhotoBitmap, FileUtil.getImageDir(), fileName);
                photoView.setImageBitmap(displayPhotoBitmap);
                photoView.setVisibility(View.VISIBLE);
            }
            break;
        case 3:
            if (resultCode == Activity.RESULT_OK)
            {
                // Request code 3 shows a bitmap from the result's "data" extra in the preview
                // without touching photoFile, so that image is not uploaded.
                Bundle extras = data.getExtras();
                if (extras != null)
                {
                    Bitmap bitmap = extras.getParcelable("data");
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    photoView.setImageDrawable(drawable);
                }
            }
        default:
            break;
        }
        // Reached for every request code except the early return on an undecodable photo.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
