/*
 * Shows one stage property entry and lets the user edit its value and remark, then save it to the
 * server. The entry and a CustomerDialog arrive as fragment arguments from newInstance. The
 * entry's edit kind code decides how the value field works: "01" is typed, "02" is picked from a
 * date dialog, and "03" is a file chosen in an upload dialog. Dialog results come back through
 * onActivityResult, which fills valueEdit, filePath and fileName. Saving either posts form fields
 * or sends a multipart upload, and on success it finishes with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.DefaultAsyncHttpClient;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.StageDefinePropertyOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.RequestParams;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Date;
import java.util.HashMap;

public class StageDefinePropertyDetailFragment extends Fragment
{
    /**
     * The entry being shown; it is read in onCreate and used by both click listeners and by the
     * save path.
     */
    StageDefinePropertyOriginal.StageDefinePropertyContent content;

    private TextView flagView;

    private TextView nameView;

    private TextView kindView;

    private EditText valueEdit;

    private ImageView pickButton;

    private EditText remarkEdit;

    private TextView staffNameView;

    private TextView dateView;

    /**
     * The host activity cast in onCreate; a host that is not a BaseVolleyActivity makes that cast
     * throw ClassCastException.
     */
    private BaseVolleyActivity activity;

    private CurrentUser currentUser;

    /**
     * Its id or name is compared with the user's job number to decide whether saving is allowed.
     */
    private CustomerDialog dialog;

    /**
     * Local path of the file picked in the upload dialog; an empty string means nothing has been
     * picked on this screen.
     */
    protected String filePath = "";
    /**
     * Display name derived from filePath and shown in the value field.
     */
    protected String fileName = "";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        setHasOptionsMenu(true);

        if (NavUtils.getParentActivityName(getActivity()) != null)
        {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        getActivity().getActionBar().setTitle(R.string.detailsStageDefine);
        activity = (BaseVolleyActivity)getActivity();
        currentUser = CurrentUser.newInstance(getActivity());
        // The arguments are read here, so the fragment must be built through newInstance; without
        // arguments getArguments returns null and this line throws.
        content = (StageDefinePropertyOriginal.StageDefinePropertyContent)getArguments()
            .getSerializable("com.velvenor.managesystem.ui.StageDefinePropertyDetailFragment.EXTRA_CONTENT");
        dialog = (CustomerDialog)getArguments().getSerializable(
            "com.velvenor.managesystem.ui.StageDefinePropertyDetailFragment.EXTRA_VALUE");

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View v = inflater.inflate(R.layout.fragment_stage_define_property_detail, container, false);
        flagView = (TextView)v.findViewById(R.id.sdefpropFlag);
        nameView = (TextView)v.findViewById(R.id.sdefpropName);
        kindView = (TextView)v.findViewById(R.id.sdefpropEditKind);
        valueEdit = (EditText)v.findViewById(R.id.sdefpropValue);
        pickButton = (ImageView)v.findViewById(R.id.buttonPick);
        remarkEdit = (EditText)v.findViewById(R.id.remark);
        staffNameView = (TextView)v.findViewById(R.id.regStaffName);
        dateView = (TextView)v.findViewById(R.id.regDate);
        pickButton.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                DialogFragment dialog;
                // Kind "02" opens the date dialog with request code 1; onActivityResult matches
                // that code and writes the returned date into the value field.
                if ("02".equalsIgnoreCase(content.getSdefpropEditKind()))
                {
                    dialog = new BaseYMDTimeDialogFragment();
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    dialog.setTargetFragment(StageDefinePropertyDetailFragment.this, 1);
                    dialog.show(fm, "");
                }
                else if ("03".equalsIgnoreCase(content.getSdefpropEditKind()))
                {
                    // No earlier pick is handed in: the upload takes one file, so a pick replaces it.
                    dialog = ExtraUpLoadDialogFragment.newInstance("");
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    dialog.setTargetFragment(StageDefinePropertyDetailFragment.this, 0);
                    dialog.show(fm, "");
                }
            }
        });

        flagView.setText(content.getSdefpropFlag());
        nameView.setText(content.getSdefpropName());

        // For kind "01" the picker button is hidden so the value can only be typed; an unknown
        // kind leaves the kind label unset and the button visible.
        if ("01".equalsIgnoreCase(content.getSdefpropEditKind()))
        {
            kindView.setText("文字");
            pickButton.setVisibility(View.GONE);
        }
        else if ("02".equalsIgnoreCase(content.getSdefpropEditKind()))
        {
            kindView.setText("日期");
            // The date kind disables typing, so the value changes only through the date dialog.
            valueEdit.setEnabled(false);
        }
        else if ("03".equalsIgnoreCase(content.getSdefpropEditKind()))
        {
            kindView.setText("文档");
            valueEdit.setTextColor(Color.BLUE);
            // The document kind makes the field non-focusable but clickable, so a tap reaches the
            // download listener below instead of starting text entry.
            valueEdit.setFocusable(false);
            valueEdit.setClickable(true);
        }

        // For kind "03" the field shows whatever the entry stores until a new file is picked.
        valueEdit.setText(content.getSdefpropValue());
        remarkEdit.setText(content.getRemark());
        staffNameView.setText(content.getRegStaffName());
        dateView.setText(content.getRegDate());

        // The download listener is attached only when the entry already has a stored server path.
        if (!TextUtils.isEmpty(content.getSdefpropPath()))
        {
            valueEdit.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    DialogFragment dialog;
                    // With no locally picked file, the stored server path is passed; once a file
                    // is picked, the local path is passed and the server path is left empty.
                    if (TextUtils.isEmpty(filePath))
                    {
                        dialog = ExtraDownLoadDialogFragment.newInstance("", content.getSdefpropPath());
                    }
                    else
                    {
                        dialog = ExtraDownLoadDialogFragment.newInstance(filePath, "");
                    }
                    dialog.show(getActivity().getSupportFragmentManager(), "");
                }
            });
        }
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // No super call here, so only this menu's items are added.
        inflater.inflate(R.menu.fragment_myscore_add, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // This is the return value; only the default branch takes the superclass answer, and every
        // handled item returns true.
        boolean isSucceed = true;
        switch (item.getItemId())
        {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null)
                    NavUtils.navigateUpFromSameTask(getActivity());
                break;
            case R.id.menu_save:
                // Saving is allowed only when the user's job number equals the dialog's id or its
                // name; otherwise a no-permission toast is shown and nothing is sent.
                if (currentUser.getJobNumber().equals(dialog.getId())
                    || currentUser.getJobNumber().equals(dialog.getName()))
                {
                    // The text and date kinds send only id, value and remark as form fields; every
                    // other kind, including "03" and unknown codes, goes to the upload branch.
                    if ("01".equalsIgnoreCase(content.getSdefpropEditKind())
                        || "02".equalsIgnoreCase(content.getSdefpropEditKind()))
                    {
                        String url = ApiConst
                            .buildUrl("/velvenorUI/projectManagement/standard/project/ddProjectSdefpropData/updateDataForMobile.ht");
                        HashMap<String, String> requestParams = new HashMap<String, String>();
                        requestParams.put("id", content.getId());
                        requestParams.put("sdefpropValue", valueEdit.getText().toString());
                        requestParams.put("remark", remarkEdit.getText().toString());
                        MyUtils.showLoading(getActivity());
                        activity.sendRequest(url, requestParams, new VolleyResponse()
                        {
                            @Override
                            public void onFailure(VolleyError error)
                            {
                                MyUtils.hideLoading();
                                Toast.makeText(getActivity(), R.string.save_error, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(String response)
                            {
                                // Result "0" shows the save-error toast and "1" shows success and
                                // closes the screen. A missing message or result also shows
                                // save-error. Any other result string shows nothing, and
                                // unparsable text shows save-error.
                                MyUtils.hideLoading();
                                try
                                {
                                    LogUtil.logError("response=" + response);
                                    MyUtils.hideLoading();
                                    SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                                    if (message != null && message.getResult() != null)
                                    {
                                        String result = message.getResult();
                                        if (result.equals("0"))
                                        {
                                            Toast.makeText(getActivity(), R.string.save_error, Toast.LENGTH_SHORT)
                                                .show();
                                        }
                                        else if (result.equals("1"))
                                        {
                                            Toast.makeText(getActivity(), R.string.toast_save_success,
                                                Toast.LENGTH_SHORT).show();
                                            // RESULT_OK under request code 0 makes
                                            // StageDefinePropertyListFragment request its list
                                            // again.
                                            getActivity().setResult(Activity.RESULT_OK);
                                            getActivity().finish();
                                        }
                                    }
                                    else
                                    {
                                        Toast.makeText(getActivity(), R.string.save_error, Toast.LENGTH_SHORT).show();
                                    }

                                }
                                catch (JsonSyntaxException e)
                                {
                                    e.printStackTrace();
                                    Toast.makeText(getActivity(), R.string.save_error, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                    else
                    {
                        // The entry id is sent as recordId, together with the remark and a fixed
                        // method-name string, alongside any file part.
                        RequestParams requestParams = new RequestParams();
                        requestParams.put("recordId", content.getId());
                        requestParams.put("remark", remarkEdit.getText().toString());
                        requestParams.put("afterUploadMethod", "ddProjectSdefpropDataService.afterUploadMethod");

                        // When no file has been picked, the request still goes out, carrying only
                        // the id, remark and method name.
                        FileInputStream f = null;
                        if (!TextUtils.isEmpty(filePath))
                        {
                            // If the file cannot be opened, a toast is shown and f stays null, so
                            // the request is sent without a file part.
                            try
                            {
                                f = new FileInputStream(filePath);
                            }
                            catch (FileNotFoundException e)
                            {
                                LogUtil.logWarn("errorLog==");
                                ToastUtil.showToastById(R.string.error_readFile);
                            }
                            // The part name is the file name: for "/sdcard/a.pdf" it is "a.pdf".
                            if (f != null)
                                requestParams.put("myfiles", f,
                                    filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length()));
                        }
                        LogUtil.logError("params==" + requestParams.toString());
                        MyUtils.showLoading(getActivity());
                        // The loading indicator shown just above is hidden in both handler bodies
                        // below.
                        DefaultAsyncHttpClient.postRequest("/Util/FileDownUploadController/fileUploadX.ht",
                            requestParams, new AsyncHttpResponseHandler()
                            {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, byte[] result)
                                {
                                    MyUtils.hideLoading();
                                    try
                                    {
                                        String tem = new String(result);
                                        SuccessMessage successMessage = new Gson().fromJson(tem, SuccessMessage.class);

                                        if (successMessage == null)
                                        {
                                            MyUtils.hideLoading();

                                            Toast.makeText(getActivity(), R.string.errorGetSuccessMessage,
                                                Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        LogUtil.logError("result=" + successMessage.getResult() + ",message="
                                            + successMessage.getMessage() + ",cause=" + successMessage.getCause());
                                        if (successMessage.getResult().equals("1"))
                                        {
                                            Toast.makeText(getActivity(), R.string.success_fileUpload,
                                                Toast.LENGTH_SHORT).show();
                                            getActivity().setResult(Activity.RESULT_OK);
                                            getActivity().finish();
                                        }
                                        else if (successMessage.getResult().equals("0"))
                                        {
                                            ToastUtil.showToast(successMessage.getMessage());
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        LogUtil.logWarn("error");
                                        ToastUtil.showToastById(R.string.save_error);
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
                                {
                                    LogUtil.logError("onFailure===失败");
                                    MyUtils.hideLoading();
                                    Toast.makeText(getActivity(), R.string.error_fileUpload, Toast.LENGTH_SHORT).show();
                                }
                            });
                        AsyncHttpClient.silentCloseInputStream(f);
                    }
                }
                else
                {
                    ToastUtil.showToastById(R.string.error_noPermission);
                }
                break;
            default:
                // Items this fragment does not handle take the superclass result.
                isSucceed = super.onOptionsItemSelected(item);
                break;
        }
        return isSucceed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        if (resultCode == FragmentActivity.RESULT_OK)
        {
            // Request code 1 carries the picked Date extra, which is formatted as yyyy-MM-dd into
            // the value field.
            if (requestCode == 1)
            {
                Date date = (Date)intent.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                String End_Date = MyDateUtil.formatDate(date, "yyyy-MM-dd");
                valueEdit.setText(End_Date);
            }
            // Request code 0 carries the upload dialog's result: the clear marker empties the
            // path, the name and the field, and any other string becomes the new local file path.
            if (requestCode == 0)
            {
                String filePath_All = intent.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
                if ("com.velvenor.managesystem.ui.VALUE_CLEAR".equalsIgnoreCase(filePath_All))
                {
                    filePath = "";
                    fileName = "";
                    valueEdit.setText("");
                }
                else
                {
                    this.filePath = filePath_All;
                    LogUtil.logError("mFilePath===" + filePath);
                    // The display name comes from FileUtil.getFileName; a null path leaves the
                    // field unchanged.
                    if (filePath != null)
                    {
                        fileName = FileUtil.getFileName(filePath);
                        valueEdit.setText(fileName);
                    }
                }
            }
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Stores the entry and the dialog under the same keys onCreate reads; onCreateView and the
     * save path dereference both, so neither may be null.
     */
    public static StageDefinePropertyDetailFragment newInstance(
        StageDefinePropertyOriginal.StageDefinePropertyContent content, CustomerDialog dialog)
    {
        Bundle arguments = new Bundle();
        arguments.putSerializable("com.velvenor.managesystem.ui.StageDefinePropertyDetailFragment.EXTRA_CONTENT",
            content);
        arguments.putSerializable("com.velvenor.managesystem.ui.StageDefinePropertyDetailFragment.EXTRA_VALUE", dialog);
        StageDefinePropertyDetailFragment f = new StageDefinePropertyDetailFragment();
        f.setArguments(arguments);
        return f;
    }


}
