/*
 * Lists which of the phone's contacts are users of the service. initView runs syncContacts at once
 * when READ_CONTACTS is already granted; otherwise it asks, and onRequestPermissionsResult either
 * syncs or shows a no-permission state. syncContacts reads the contacts provider on an io thread,
 * uploads the list as JSON, and puts the server's answer into the contacts list that
 * ContactAdapter wraps. tvPageState serves as the loading, empty and failure indicator, and each
 * row's action either marks the person as a friend or starts an application with
 * APPLY_WAY_CONTACTS.
 */
package com.ixnetor.community.ui.biz.friend.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnetor.common.base.ListBaseAdapter;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentFriendListPageBinding;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.biz.ContactEntity;
import com.ixnetor.community.entity.net.RespSyncContact;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.ZhaiyouApplyHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The phone's contacts that are users: the contacts (read through the contacts provider, with the
 * user's permission) are sent to the server, which answers the users among them. Each can be added
 * as a friend unless it is one already.
 */
public class ContactFragment extends YzBaseFragment<FragmentFriendListPageBinding, NullModel, NullPresenter> {

    /**
     * Request code checked in onRequestPermissionsResult, so results of other requests pass
     * through untouched.
     */
    private static final int REQUEST_READ_CONTACTS = 1;

    /**
     * Final and shared with ContactAdapter through its constructor, so updates clear and refill
     * this same list instead of replacing it.
     */
    private final List<ContactEntity> contacts = new ArrayList<>();
    /**
     * Declared after contacts because field initializers run in order; the adapter's constructor
     * takes contacts, which would still be null if this came first.
     */
    private final ContactAdapter adapter = new ContactAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_list_page;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.tvPageTitle.setText(R.string.contact_title);
        binding.tvPageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.lvPageList.setAdapter(adapter);
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            syncContacts();
        } else {
            // The fragment's own requestPermissions is used so the answer arrives in this
            // fragment's onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_CONTACTS) {
            // An empty grantResults array, as when the request is interrupted, is treated like a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                syncContacts();
            } else {
                showState(R.string.contact_no_permission);
            }
        }
    }

    private void showState(int textId) {
        binding.tvPageState.setText(textId);
        binding.tvPageState.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the phone's contacts on io, sends them, and lists the users the server finds.
     */
    private void syncContacts() {
        binding.tvPageState.setText(R.string.loading);
        binding.tvPageState.setVisibility(View.VISIBLE);
        // fromCallable defers the provider query until subscription, and subscribeOn(io) runs it
        // off the main thread; flatMap then chains the upload of the read list, so the two steps
        // run in order as one request.
        Observable<RespSyncContact> request = Observable.fromCallable(new Callable<List<ContactEntity>>() {
            @Override
            public List<ContactEntity> call() {
                return readPhoneContacts();
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Func1<List<ContactEntity>, Observable<RespSyncContact>>() {
            @Override
            public Observable<RespSyncContact> call(List<ContactEntity> phoneContacts) {
                return HttpUtils.uploadContacts(JsonUtils.formatToJson(phoneContacts)).observable();
            }
        });
        // Wrapped so the shared UI subscription path applies, and kept in manage with the
        // fragment's other requests.
        manage.add(new ObservableWrapper<>(request).subscribeUiHttpRequest(new RxCallbackSubscriber<RespSyncContact>() {
            @Override
            public void onSuccess(RespSyncContact bean) {
                // Clearing first makes a repeated sync replace the rows instead of appending; a
                // null result counts as empty and shows contact_empty.
                contacts.clear();
                if (bean.getResult() != null) {
                    contacts.addAll(bean.getResult());
                }
                adapter.notifyDataSetChanged();
                if (contacts.isEmpty()) {
                    showState(R.string.contact_empty);
                } else {
                    binding.tvPageState.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A server-side failure shows both a detail toast and the failure state, while
                // onException shows only the state.
                toastDetail(code, msg);
                showState(R.string.search_friend_fail);
            }

            @Override
            public void onException(Throwable e) {
                showState(R.string.search_friend_fail);
            }
        }));
    }

    private List<ContactEntity> readPhoneContacts() {
        List<ContactEntity> phoneContacts = new ArrayList<>();
        // Only the name and number columns are read; the phone data table has one row per number,
        // so a contact with two numbers becomes two entries.
        Cursor cursor = getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // A null cursor yields an empty list, which is still uploaded.
        if (cursor == null) {
            return phoneContacts;
        }
        try {
            while (cursor.moveToNext()) {
                ContactEntity contact = new ContactEntity();
                contact.name = cursor.getString(0);
                // Keeps only digits and '+': "+1 (555) 010-9999" becomes "+15550109999"; a missing
                // number becomes an empty string.
                contact.phone = cursor.getString(1) == null ? "" : cursor.getString(1).replaceAll("[^0-9+]", "");
                phoneContacts.add(contact);
            }
        } finally {
            // In finally so the cursor is closed even when reading a row throws.
            cursor.close();
        }
        return phoneContacts;
    }

    private class ContactAdapter extends ListBaseAdapter<ContactEntity> {

        ContactAdapter() {
            super(contacts);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_list_row, parent, false);
            }
            final ContactEntity contact = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_row_title)).setText(contact.name);
            ((TextView) convertView.findViewById(R.id.tv_row_content)).setText(contact.nickname);
            TextView action = (TextView) convertView.findViewById(R.id.tv_row_action);
            action.setVisibility(View.VISIBLE);
            // Checked each time the row is bound, so the label follows FriendManager's current
            // state.
            if (FriendManager.getInstance().isYourFriend(contact.uid)) {
                action.setText(R.string.contact_is_friend);
                action.setEnabled(false);
                // Rows are recycled, so both branches set text, enabled state and listener;
                // otherwise a reused row could keep another contact's click handler.
                action.setOnClickListener(null);
            } else {
                action.setText(R.string.contact_add);
                action.setEnabled(true);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // contact is final so the listener keeps the row's own contact, not
                        // whatever the view shows later.
                        new ZhaiyouApplyHelper(ContactFragment.this).startZhaiyouApply(contact.uid,
                                AddFriendVerifyInfoFragment.APPLY_WAY_CONTACTS);
                    }
                });
            }
            return convertView;
        }
    }
}
