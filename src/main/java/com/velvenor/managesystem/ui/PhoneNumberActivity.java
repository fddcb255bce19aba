/*
 * The company phone book: the staff list of AppointerListFragment (search by name or department);
 * tapping a person opens the dialer with their mobile number.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.MessageContact;

public class PhoneNumberActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        Fragment fragment = new PhoneNumberFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public static class PhoneNumberFragment extends AppointerListFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getActivity().getActionBar().setTitle(R.string.tel_book);
        }

        @Override
        public void onListItemClick(ListView listView, View view, int position, long id) {
            MessageContact contact = (MessageContact) listView.getItemAtPosition(position);
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.getMobile())));
        }
    }
}
