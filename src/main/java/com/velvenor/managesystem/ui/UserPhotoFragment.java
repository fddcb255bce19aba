/*
 * Lets the user replace their profile photo: it shows the current photo from the server, picks a
 * new image through a chooser dialog and uploads it. The chooser targets this fragment with
 * request code 0, and onActivityResult takes the returned bitmap bytes and local file path.
 * filePath links the two steps: it stays empty until an image is picked, and upload sends that
 * file. A successful upload stores the new picture reference on CurrentUser and finishes the
 * activity with the file path as its result.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources.NotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

/**
 * 更换用户头像
 * */
public class UserPhotoFragment extends Fragment implements OnClickListener
{
	private BaseVolleyActivity			activity;
	private CurrentUser					currentUser;
	private ImageView					photoView;
	private Button						chooseButton, uploadButton;
	/**
	 * Local path of the newly picked image. Empty means nothing new has been picked, and upload is
	 * then skipped.
	 */
	String filePath="";
	/**
	 * Server path of the current photo, taken from the arguments; null skips loading it.
	 */
	private String photoPath="";
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		setHasOptionsMenu(true);
		activity = (BaseVolleyActivity) getActivity();
		currentUser = CurrentUser.newInstance(getActivity());
		photoPath = (String)getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_PATH");
		LogUtil.logError(photoPath);
		// The up arrow is shown only when a parent activity is declared, matching the home
		// handling below.
		if (NavUtils.getParentActivityName(getActivity()) != null)
		{
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		getActivity().getActionBar().setTitle(R.string.edit_photo);
		super.onCreate(savedInstanceState);
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			if (NavUtils.getParentActivityName(getActivity()) != null)
			{
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			break;
		default:
			break;
		}
		// Every item is reported as handled, so none reaches the host activity.
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_photo_edit, parent, false);
		photoView = (ImageView) view.findViewById(R.id.photo_edit_text);
		chooseButton = (Button) view.findViewById(R.id.photo_edit_choose);
		uploadButton = (Button) view.findViewById(R.id.photo_edit_upload);
		chooseButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		if (photoPath != null)
		{
			// The same failure drawable serves as both placeholder and error image while Volley
			// loads the URL.
			String url = ApiConst.buildFileDownloadUrl(photoPath);
			ImageLoader imageLoader = RequestManager.getImageLoader();
			ImageListener listener = ImageLoader.getImageListener(photoView, R.drawable.default_image_failed, R.drawable.default_image_failed);
			imageLoader.get(url, listener);
		}
		return view;
	}

	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.photo_edit_choose:
			FragmentManager fm = getActivity().getSupportFragmentManager();
			DialogFragment dialog = new ChooseUserPhotoDialogFragment();// 选择方式对话框
			// Request code 0 is what onActivityResult matches to accept the picked image.
			dialog.setTargetFragment(this, 0);
			dialog.show(fm, "");
			break;

		case R.id.photo_edit_upload:
		
			// With no picked image, a toast is shown instead of uploading.
			if(("").equals(filePath)){
				Toast.makeText(getActivity(), "文件已上传!", Toast.LENGTH_SHORT).show();
			}
			else	
			{
				
			MyUtils.showProgressDialog(getActivity());
				FileNetWorkUtil fileNet = new FileNetWorkUtil(getActivity());
				// Uploads the picked file tagged with "sys_user" and the current user's id;
				// myUpLoadHandler handles the reply.
				fileNet.uploadFileWithTabHandler(filePath, "/Util/FileDownUploadController/fileUpload.ht", "sys_user",
						currentUser.getUserId().toString(), new myUpLoadHandler(), true);
			}
			break;


		default:
			break;
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		
		// Cancelled or failed results leave the shown photo and filePath unchanged.
		if (resultCode != Activity.RESULT_OK)// 如果未拍照或选择图片，点击返回键后，什么都不做
		{
			return;
		}
		if (requestCode == 0)
		{
			// Both extras must be present: the byte array is decoded for the preview, and the path
			// is kept for upload.
			byte[] compressedBits = data.getByteArrayExtra("com.velvenor.managesystem.ui.EXTRA_BITMAP");
			Bitmap baseBitMap = BitmapFactory.decodeByteArray(compressedBits, 0, compressedBits.length);
			filePath = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_PATH");
			LogUtil.logError(filePath);
			photoView.setImageBitmap(baseBitMap);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The path is stored as a serializable, which is how onCreate reads it back.
	 */
	public static UserPhotoFragment newInstance(String photoPath)
	{
		Bundle args = new Bundle();
		args.putSerializable("com.velvenor.managesystem.ui.EXTRA_PATH", photoPath);
		UserPhotoFragment fragment = new UserPhotoFragment();
		fragment.setArguments(args);
		return fragment;
	}
	private class myUpLoadHandler extends AsyncHttpResponseHandler
	{
		@Override
		public void onStart(){
			// Shows the progress dialog again; the click handler already showed it before the
			// request.
			MyUtils.showProgressDialog(getActivity());	
			super.onStart();
		}	
		@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e)
			{
				// Failure closes the progress dialog and keeps filePath, so the upload can be
				// tried again.
				MyUtils.dismissProgressDialog();
				Toast.makeText(getActivity(), R.string.uploadfailed, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
			{
				MyUtils.dismissProgressDialog();
				LogUtil.logError("arg2==" + new String(responseBody));
				try
				{
					Gson gson = new Gson();	
					SuccessMessage successMessage = gson.fromJson(new String(responseBody), SuccessMessage.class);
					// Only a result of "1" counts as success. Any other value, a null message or
					// unparsable JSON shows the failure toast.
					if (successMessage != null && successMessage.getResult() != null
							&& successMessage.getResult().equals("1"))
					{
						Toast.makeText(getActivity(), R.string.uploadsuccess, Toast.LENGTH_SHORT).show();
						// The server's message is stored as the user's new picture before the
						// activity finishes.
						CurrentUser.newInstance(getActivity()).setPicture(successMessage.getMessage());
						Intent i = new Intent();
						// The caller receives the local path under the "result" key.
						i.putExtra("result", filePath);
						getActivity().setResult(Activity.RESULT_OK, i);
						getActivity().finish(); 
					} else
					{
						Toast.makeText(getActivity(),R.string.uploadfailed, Toast.LENGTH_SHORT).show();
					}
				} catch (JsonSyntaxException e)
				{
					e.printStackTrace();
					Toast.makeText(getActivity(),R.string.uploadfailed, Toast.LENGTH_SHORT).show();
				} catch (NotFoundException e)
				{
					e.printStackTrace();
				Toast.makeText(getActivity(), R.string.uploadfailed, Toast.LENGTH_SHORT).show();
				}
			}
		}

}
