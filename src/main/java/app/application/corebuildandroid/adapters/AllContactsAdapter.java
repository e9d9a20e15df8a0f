/*
 * RecyclerView adapter that shows one row per ContactVO, with the contact's name and number in the
 * row_all_contect layout. It keeps the list it is given and reads its size on each getItemCount
 * call, so the caller must notify the adapter after changing that list. Each ContactViewHolder
 * finds its two TextViews once, and onBindViewHolder only sets their text.
 */
package app.application.corebuildandroid.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.model.ContactVO;

import java.util.List;

public class AllContactsAdapter extends RecyclerView.Adapter<AllContactsAdapter.ContactViewHolder> {


    private List<ContactVO> contactVOList;
    private Context mContext;

    public AllContactsAdapter(List<ContactVO> contactVOList, Context mContext) {
        this.contactVOList = contactVOList;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // Reads the shared list live, so a null list throws here.
        return contactVOList.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, int position) {
        // The position comes from RecyclerView and is within 0..getItemCount()-1 of the list as
        // last notified.
        ContactVO contactVO = contactVOList.get(position);

        contactViewHolder.contactNameView.setText(contactVO.getContactName());
        contactViewHolder.contactNumberView.setText(contactVO.getContactNumber());

    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated against the list as parent without attaching, so layout_
        // attributes on the root of row_all_contect are applied.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.row_all_contect, viewGroup, false);

        ContactViewHolder viewHolder = new ContactViewHolder(itemView);

        return viewHolder;
    }

    /**
     * Looks up both TextViews once when the row is created, so binding avoids repeated
     * findViewById calls.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView contactNameView, contactNumberView;

        public ContactViewHolder(View itemView) {
            super(itemView);

            contactNameView = (TextView) itemView.findViewById(R.id.tvContactName);
            contactNumberView = (TextView) itemView.findViewById(R.id.tvPhoneNumber);
        }
    }

}
