/*
 * Shows the device's contacts as an alphabetical list with a letter sidebar, plus a search field
 * that swaps in a filtered list; tapping a contact in either list returns it under the "contact"
 * extra and finishes. initData builds both lists over lists this class owns, then asks the
 * presenter for contacts. onContactsLoaded appends them, buildLetters gives each one a section
 * letter, sorts them and collects the distinct letters, and updateLetterIndex creates or refreshes
 * the sidebar. The adapters hold the same list instances as contacts and selectedContacts, so both
 * lists are changed in place and never reassigned.
 */
package com.beldario.passenger.ui.activity.select.passenger;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.base.BaseRecyclerAdapter;
import com.beldario.passenger.bean.ContactBean;
import com.beldario.passenger.ui.adapter.ContactAdapter;
import com.beldario.passenger.widget.decoration.ColorDividerItemDecoration;
import com.beldario.passenger.widget.view.LetterListview;

import app.contract.ContactListContract;

import app.util.DensityUtils;

import app.pinyin.CityLetterComparator;
import app.pinyin.PinyinConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 联系人列表页面
 */
public class ContactListActivity extends BaseActivity<ContactListPresenter>
        implements ContactListContract.ContactListView {

    @BindView(R.id.contact_list_et)
    public EditText etSelect;

    @BindView(R.id.contact_list_tv_letter)
    public TextView tvLetter;

    @BindView(R.id.contact_list_rl_container)
    public RelativeLayout rlContainer;
    @BindView(R.id.contact_list_rv_contact)
    public RecyclerView rvContact;
    @BindView(R.id.contact_list_rv_select)
    public RecyclerView rvSelect;

    /**
     * Same instance that contactAdapter displays, and the one the click and scroll listeners index
     * into.
     */
    private List<ContactBean> contacts;
    private ContactAdapter contactAdapter;
    private ContactAdapter selectAdapter;
    private List<ContactBean> selectedContacts;

    /**
     * Distinct section letters in the order they first appear in the sorted contacts, such as A,
     * B, #.
     */
    private List<String> letters;

    /**
     * Starts at -1 so the first scroll event always refreshes the header.
     */
    private int currentLetterPosition = -1;

    private static final int LETTER_WIDTH_DP = 30;

    /**
     * Created lazily on the first non-empty load; null until then.
     */
    private LetterListview letterListView;

    /**
     * Request code 14 is the one SelectPassengerActivity.onActivityResult checks before reading
     * the picked contact.
     */
    public static void startContactList(Activity activity) {
        Intent intent = new Intent(activity, ContactListActivity.class);
        activity.startActivityForResult(intent, 14);
    }

    @Override
    public void initData() {
        // Both adapters must exist before the request, because the results arrive in
        // onContactsLoaded, which notifies contactAdapter.
        initContactList();
        initSelectList();

        getPresenter().requestContacts();
    }

    private void initContactList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvContact.setLayoutManager(layoutManager);
        rvContact.addItemDecoration(new ColorDividerItemDecoration(getContext()));

        contacts = new ArrayList<>();
        contactAdapter = new ContactAdapter(getContext(), contacts, true);
        contactAdapter.setOnItemClickListener(new ContactItemClickListener());
        rvContact.setAdapter(contactAdapter);
    }

    private void initSelectList() {
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvSelect.setLayoutManager(layoutManager2);
        rvSelect.addItemDecoration(new ColorDividerItemDecoration(getContext()));

        // selectAdapter keeps this instance, so filterContacts refills it instead of replacing it.
        selectedContacts = new ArrayList<>();
        selectAdapter = new ContactAdapter(getContext(), selectedContacts, false);
        selectAdapter.setOnItemClickListener(new SelectItemClickListener());
        rvSelect.setAdapter(selectAdapter);
    }

    private void buildLetters() {
        if (contacts == null || contacts.size() == 0) {
            return;
        }

        PinyinConverter converter = PinyinConverter.getInstance();
        for (ContactBean contact : contacts) {
            String name = contact.getName();
            // Unnamed contacts are skipped and keep whatever letter they already held.
            if (TextUtils.isEmpty(name)) {
                continue;
            }

            // The first pinyin character is upper-cased; a name whose pinyin starts with "z" gets
            // "Z", while one starting with a digit or a symbol fails the A–Z test below and gets
            // "#".
            String letter = converter.toPinyin(name).substring(0, 1).toUpperCase(Locale.CHINESE);
            if (letter.matches("[A-Z]")) {
                contact.setLetter(letter);
            } else {
                contact.setLetter("#");
            }
        }

        // Sorting runs after every letter is set, and the letter list built below follows the
        // sorted order.
        Collections.sort(contacts, new CityLetterComparator());

        List<String> letters = new ArrayList<>();
        for (ContactBean contact : contacts) {
            letters.add(contact.getLetter());
        }

        // Drops repeats but keeps first-seen order, so A, A, B, # becomes A, B, #.
        this.letters = new ArrayList<>();
        for (String letter : letters) {
            if (!this.letters.contains(letter)) {
                this.letters.add(letter);
            }
        }
    }

    private void updateLetterIndex() {
        // letters is non-null here because onContactsLoaded only calls this after adding at least
        // one contact.
        if (letters.size() > 0) {
            // The first call adds the sidebar to the container, pinned right and vertically
            // centred, and registers the scroll listener. Later calls only swap its characters, so
            // the listener is never added twice.
            if (letterListView == null) {
                letterListView = new LetterListview(getContext());
                letterListView.setCharStr(letters.toArray(new String[letters.size()]));
                letterListView.setOnLetterChangeListener(new LetterChangeListener());

                RelativeLayout.LayoutParams letterLayoutParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(getContext(), LETTER_WIDTH_DP), RelativeLayout.LayoutParams.WRAP_CONTENT);
                letterLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                letterLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                rlContainer.addView(letterListView, letterLayoutParams);

                rvContact.addOnScrollListener(new ContactScrollListener());
            } else {
                letterListView.updateCharStr(letters.toArray(new String[letters.size()]));
            }

            // The list was re-sorted in place, so the whole adapter is refreshed.
            contactAdapter.notifyDataSetChanged();
            // The header starts at the first section, matching the top row of the sorted list.
            tvLetter.setText(letters.get(0));
            tvLetter.setVisibility(View.VISIBLE);
            etSelect.setVisibility(View.VISIBLE);
        } else {
            tvLetter.setVisibility(View.GONE);
            etSelect.setVisibility(View.GONE);
        }
    }

    /**
     * An empty query restores the full indexed list. Otherwise the select list holds contacts
     * whose name contains the query as a case-sensitive substring; unnamed contacts never match.
     */
    private void filterContacts(String name) {
        if (TextUtils.isEmpty(name)) {
            selectedContacts.clear();
            rvSelect.setVisibility(View.GONE);
            rlContainer.setVisibility(View.VISIBLE);
        } else {
            selectedContacts.clear();
            // Scans the full sorted list, so matches keep the alphabetical order.
            for (ContactBean contact : contacts) {
                if (contact.getName() != null && contact.getName().contains(name)) {
                    selectedContacts.add(contact);
                }
            }

            rlContainer.setVisibility(View.GONE);
            rvSelect.setVisibility(View.VISIBLE);
            selectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initViews() {
        setTitle(R.string.contact);
    }

    /**
     * Runs after each edit, so every keystroke refilters from the full list and does not narrow
     * the previous result.
     */
    @OnTextChanged(value = R.id.contact_list_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterTextChanged(Editable editable) {
        filterContacts(editable.toString());
    }

    @Override
    public ContactListPresenter createPresenter() {
        return new ContactListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_list;
    }

    @Override
    public void onContactsLoaded(List<ContactBean> contacts) {
        if (contacts == null || contacts.size() == 0) {
            return;
        }

        // Appends into the adapter's list instance rather than replacing it, so contactAdapter
        // sees the new rows.
        this.contacts.addAll(contacts);
        buildLetters();
        updateLetterIndex();
    }

    public class ContactItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            // position indexes contacts, the list behind contactAdapter. The "contact" key is what
            // the caller reads back.
            ContactBean contact = contacts.get(position);
            Intent intent = new Intent();
            intent.putExtra("contact", contact);

            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    public class SelectItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            // In the filtered list, position indexes selectedContacts, not contacts.
            ContactBean contact = selectedContacts.get(position);
            Intent intent = new Intent();
            intent.putExtra("contact", contact);

            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }


    public class LetterChangeListener implements LetterListview.OnLetterChangeListener {

        @Override
        public void onLetterChanged(String s) {
            // Only the first character of the touched letter is used; a -1 from the adapter skips
            // the scroll.
            int position = contactAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                LinearLayoutManager manager = (LinearLayoutManager) rvContact.getLayoutManager();
                // An offset of 0 puts the section's first row at the very top.
                manager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    public class ContactScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager layoutManager = (LinearLayoutManager) rvContact.getLayoutManager();
            int position = layoutManager.findFirstVisibleItemPosition();

            // Header and sidebar update only when the top row changes, not on every scrolled
            // pixel.
            if (currentLetterPosition != position) {
                String letter = contacts.get(position).getLetter();
                tvLetter.setText(letter);
                letterListView.setSelected(letter);
                currentLetterPosition = position;
            }
        }
    }
}
