package app.application.corebuildandroid.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.adapters.contectlistadapter;
import app.application.corebuildandroid.interfaces.ItemChanged;
import app.application.corebuildandroid.model.ContactModel;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;

import com.tonicartos.superslim.GridSLM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Contact picker: the phone numbers (and, when asked, e-mail addresses) of the device's contacts,
 * sectioned by initial, with check boxes. Done stores the picks in xData.getSelectedContacts()
 * (contact data id -> number or address), then tells the caller: an ItemChanged gets the count,
 * a config action string runs. Then the screen closes.
 */
public class fragmentcontactlist extends BaseFragment {
    public ArrayList<ContactModel> contacts = new ArrayList<>();
    public ArrayList<String> contactids = new ArrayList<>();
    public boolean includeemail = false;
    public Object onselected = null;
    public List<String> preselected = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contactlist;
    }

    /** The options of the contactphonesselect action: one naming "email" lists addresses too. */
    public void shouldincludeemail(String options) {
        includeemail = options != null && options.toLowerCase().contains("email");
    }

    /** onselected: an ItemChanged or a config action; selected: numbers/addresses already picked, comma separated. */
    public void setData(Object onselected, String selected) {
        this.onselected = onselected;
        preselected = Arrays.asList(selected == null ? new String[0] : selected.replace(" ", "").split(","));
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        RecyclerView rvContacts = rootView.findViewById(R.id.rvContacts);
        contacts.clear();
        contactids.clear();
        String selection = ContactsContract.Data.MIMETYPE + "=?" + (includeemail ? " OR " + ContactsContract.Data.MIMETYPE + "=?" : "");
        String[] args = includeemail ? new String[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE}
                : new String[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE};
        try (Cursor cursor = getLifecycleActivity().getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data._ID, ContactsContract.Data.DISPLAY_NAME, ContactsContract.Data.DATA1, ContactsContract.Data.MIMETYPE},
                selection, args, ContactsContract.Data.DISPLAY_NAME + " COLLATE NOCASE ASC")) {
            String section = null;
            int sectionFirstPosition = 0;
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(1) == null ? "" : cursor.getString(1);
                String value = cursor.getString(2) == null ? "" : cursor.getString(2);
                boolean email = ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(cursor.getString(3));
                String initial = name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase();
                if (!initial.equals(section)) {
                    section = initial;
                    sectionFirstPosition = contacts.size();
                    contacts.add(new ContactModel(initial, true, 0, sectionFirstPosition, null, "", false, ""));
                    contactids.add("");
                }
                boolean selected = xData.getInstance().getSelectedContacts().containsKey(cursor.getString(0)) || preselected.contains(value.replace(" ", ""));
                contacts.add(new ContactModel(name, false, 0, sectionFirstPosition, null, value, selected, email ? value : ""));
                contactids.add(cursor.getString(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (contacts.isEmpty()) {
            ((TextView) rootView.findViewById(R.id.txt_no_record)).setVisibility(View.VISIBLE);
            rvContacts.setVisibility(View.GONE);
        }
        rvContacts.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        rvContacts.setAdapter(new contectlistadapter(getLifecycleActivity(), GridSLM.LayoutParams.HEADER_INLINE, contacts, includeemail ? "email" : "phone"));
    }

    @Override
    public void onHeaderBtnClick(int id) {
        super.onHeaderBtnClick(id);
        if (id != R.id.txt_done_text) return;
        HashMap<String, String> picked = xData.getInstance().getSelectedContacts();
        picked.clear();
        for (int i = 0; i < contacts.size(); i++) {
            if (!contacts.get(i).isHeader() && contacts.get(i).isSelected()) {
                picked.put(contactids.get(i), contacts.get(i).getUserPhone());
            }
        }
        if (onselected instanceof ItemChanged) {
            ((ItemChanged) onselected).onItemChanged(picked.size());
        } else if (onselected instanceof String && !((String) onselected).trim().isEmpty()) {
            configutil.configaction(common.updateconfigaction((String) onselected));
        }
        getHelper().onBack();
    }
}
