/*
 * The shared form for a work request. It builds the view and fills in the current user's real
 * name, today's date and a label. The user picks a finish time from a date dialog or a corporator
 * from AppointerListActivity. Both picks come back through onActivityResult, with request code 0
 * for the time and 1 for the corporator, and they fill finishTime, corporatorName and corporatorId
 * for subclasses to send. Subclasses add their own views in initExtraViews, which runs at the end
 * of onCreateView after the shared fields are bound.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseTimeDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;

import java.util.Date;
import com.velvenor.managesystem.R;

public class WorkRequestBaseFragment extends Fragment
  implements View.OnClickListener
{
  protected EditText detailsEdit;
  protected TextView finishTimeText;
  protected TextView corporatorText;
  protected TextView realNameText;
  protected TextView dateText;
  protected TextView statusText;
  protected CurrentUser currentUser;
  protected String realName;
  protected String corporatorName;
  protected String corporatorId;
  protected String finishTime;
  protected BaseVolleyActivity volleyActivity;
  protected String extraText;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Loaded in onCreate so realName is ready before onCreateView puts it on realNameText; a
    // subclass that set it already (the registrant of a stored request) keeps its value.
    this.currentUser = CurrentUser.newInstance(getActivity());
    if (this.realName == null) this.realName = this.currentUser.getRealName();
    // The cast requires the host activity to be a BaseVolleyActivity; subclasses send their
    // requests through this field.
    this.volleyActivity = ((BaseVolleyActivity)getActivity());
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_work_request_form, container, false);
    this.detailsEdit = ((EditText)view.findViewById(R.id.work_request_details));
    this.finishTimeText = ((TextView)view.findViewById(R.id.work_request_finish_time));
    this.corporatorText = ((TextView)view.findViewById(R.id.work_request_corporator));
    this.realNameText = ((TextView)view.findViewById(R.id.work_request_real_name));
    this.dateText = ((TextView)view.findViewById(R.id.work_request_date));
    this.statusText = ((TextView)view.findViewById(R.id.work_request_status));
    this.realNameText.setText(this.realName);
    // Shows the day the form was opened as year, month and day joined by hyphens.
    this.dateText.setText(MyDateUtil.format(new Date(), "yyyy-MM-dd"));
    this.statusText.setText(getString(R.string.label_status_new));
    this.finishTimeText.setOnClickListener(this);
    this.corporatorText.setOnClickListener(this);
    // Runs last, so overrides can rely on every field bound above.
    initExtraViews();
    return view;
  }

  protected void initExtraViews()
  {
  }

  @Override
  public void onClick(View view)
  {
    // The case values are the same ids looked up for finishTimeText and corporatorText in
    // onCreateView, so a tap on the first starts selection 0 and a tap on the second starts
    // selection 1.
    switch (view.getId())
    {
    case R.id.work_request_finish_time:
      startSelect(0);
      break;
    case R.id.work_request_corporator:
      new Date();
      startSelect(1);
      break;
    default:
      break;
    }
  }

  // 0 picks the finish time in a dialog, 1 picks the corporator from a list
  private void startSelect(int requestCode)
  {
    DialogFragment dialog = null;
    switch (requestCode)
    {
    case 0:
      // The date dialog opens on the current moment.
      dialog = BaseTimeDialogFragment.newInstance(new Date(), R.string.title_pick_finish_time);
      // falls through to show the dialog
    default:
      FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
      // Targeting this fragment with the request code routes the dialog's result back to
      // onActivityResult with code 0.
      dialog.setTargetFragment(this, requestCode);
      dialog.show(fragmentManager, "");
      break;
    case 1:
      // The corporator is chosen in an activity started for a result, not a dialog, and its reply
      // arrives with code 1.
      startActivityForResult(new Intent(getActivity(), AppointerListActivity.class), requestCode);
      break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // -1 is the value of Activity.RESULT_OK, so cancelled picks leave the form unchanged and skip
    // super.
    if (resultCode == Activity.RESULT_OK)
    {
      if ((requestCode == 1) && (data != null))
      {
        CustomerDialog customer = (CustomerDialog)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
        this.corporatorName = customer.getName();
        this.corporatorId = customer.getId();
        LogUtil.logError("mCorporator===" + this.corporatorName + "mjobNos===" + this.corporatorId);
        // Picking the entry whose name equals this string clears the shown text, but
        // corporatorName and corporatorId still hold that entry's values.
        String noneText = getString(R.string.corporator_none);
        if (this.corporatorName.equalsIgnoreCase(noneText))
          this.corporatorText.setText("");
        else
          this.corporatorText.setText(this.corporatorName);
      }
      if ((requestCode == 0) && (data != null))
      {
        // The picked date is stored with its time of day as yyyy-MM-dd HH:mm:ss, and the same text
        // is shown in finishTimeText, which subclasses read when they send.
        this.finishTime = DateUtil.format2((Date)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd HH:mm:ss");
        this.finishTimeText.setText(this.finishTime);
      }
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
}
