/*
 * Feeds a RecyclerView laid out by SuperSLiM from a flat list of ContactModel entries, where
 * header entries mark sections and the rest are selectable contact rows. getItemViewType picks
 * header or row from isHeader, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills the widgets, then rewrites the item's GridSLM layout params so the layout
 * manager knows each item's section start, column width and header style. Selection is kept on the
 * ContactModel objects, so it survives scrolling and rebinding. setHeaderDisplay, setMarginsFixed
 * and removeItem change state and then notify only the affected positions.
 */
package app.application.corebuildandroid.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.model.ContactModel;

import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LinearSLM;

import app.helpers.strings.StringBuilderHelper;

import java.util.ArrayList;
import java.util.List;

public class contectlistadapter extends RecyclerView.Adapter<contectlistadapter.ContactLIstViewHolder> {

    private final Context mContext;

    private static final int VIEW_TYPE_CONTENT = 0;
    private static final int VIEW_TYPE_HEADER = 1;
    private int mHeaderDisplay;
    private boolean mMarginsFixed;
    /**
     * The constructor replaces this default with the caller's list, so changes made here, such as
     * removeItem, are seen by whoever holds that list.
     */
    public ArrayList<ContactModel> NewContactList = new ArrayList<ContactModel>();
    private String TAG = "FragInviteUser";

    /**
     * Creates the adapter for the given contact list.
     *
     * @param context
     */
    public contectlistadapter(Context context, int headerDisplay, ArrayList<ContactModel> NewContactList, String type) {
        mContext = context;
        mHeaderDisplay = headerDisplay;
        this.NewContactList = NewContactList;
    }

    /**
     * Only header items depend on mHeaderDisplay and mMarginsFixed, so only their positions are
     * rebound.
     */
    private void notifyHeaderChanges() {
        for (int i = 0; i < NewContactList.size(); i++) {
            if (NewContactList.get(i).isHeader) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return NewContactList.size();
    }

    @Override
    public int getItemViewType(int position) {

        return NewContactList.get(position).isHeader ? VIEW_TYPE_HEADER : VIEW_TYPE_CONTENT;
    }

    @Override
    public void onBindViewHolder(final contectlistadapter.ContactLIstViewHolder holder, int position) {
        final ContactModel contactModel = NewContactList.get(position);
        View vi = holder.itemView;
        if (contactModel.isHeader) {
            holder.mTextView.setText(contactModel.text);
        } else {
            holder.mTextView.setText(contactModel.text);
            holder.txt_phone.setText(contactModel.UserPhone);
            holder.checkBox.setChecked(contactModel.isSelected());
            holder.checkBox.setTag(contactModel);


            // Listeners are attached on every bind, so a recycled holder always acts on the model
            // it currently shows. Tapping the row flips the selection and mirrors it into the
            // checkbox.
            holder.relative_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    contactModel.setSelected(!contactModel.isSelected());
                    holder.checkBox.setChecked(contactModel.isSelected());
                }
            });
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox cb = (CheckBox) view;
                    ContactModel contact = (ContactModel) cb.getTag();

                    // The tag was set to this same contactModel during bind, so both writes land
                    // on one object.
                    contact.setSelected(cb.isChecked());
                    contactModel.setSelected(cb.isChecked());

                }
            });

            try {
                // Without a picture, the drawable placeholder is shown in place of the photo.
                if (contactModel.UserPic != null) {
                    holder.img_image.setVisibility(View.VISIBLE);
                    holder.img_image_drawable.setVisibility(View.GONE);
                    holder.img_image.setImageBitmap(contactModel.UserPic);

                } else {
                    holder.img_image.setImageBitmap(null);
                    holder.img_image.setVisibility(View.GONE);
                    holder.img_image_drawable.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Runs for headers and rows alike, because SuperSLiM needs every view to carry its
        // section's first position.
        GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(vi.getLayoutParams());

        if (contactModel.isHeader) {
            lp.headerDisplay = mHeaderDisplay;

            // Example: an inline header, or a non-overlay header with fixed margins, spans the
            // full width, and every other header wraps its content.
            if (lp.isHeaderInline() || (mMarginsFixed && !lp.isHeaderOverlay())) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            // When margins are not fixed, the layout manager sizes the header's start and end
            // margins itself.
            lp.headerEndMarginIsAuto = !mMarginsFixed;
            lp.headerStartMarginIsAuto = !mMarginsFixed;
        }

        lp.setSlm(LinearSLM.ID);
        lp.setColumnWidth(applicationcorebuild.getactivity().getResources().getDimensionPixelSize(R.dimen.grid_column_width));
        lp.setFirstPosition(contactModel.sectionFirstPosition);
        vi.setLayoutParams(lp);

    }

    @Override
    public void onBindViewHolder(ContactLIstViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Creates the view holder from the header layout for headers and the contact row layout for rows.
     */
    @Override
    public contectlistadapter.ContactLIstViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row;

        if (viewType == VIEW_TYPE_HEADER) {
            row = StringBuilderHelper.inflate(parent, R.layout.invite_user_header_item, parent, false);

            return new ContactLIstViewHolder(row, VIEW_TYPE_HEADER);
        } else {

            row = StringBuilderHelper.inflate(parent, R.layout.row_contactlist, parent, false);

            // Any value other than VIEW_TYPE_HEADER makes the holder look up the row widgets, and
            // 2 takes that branch.
            return new ContactLIstViewHolder(row, 2);
        }
    }


    public class ContactLIstViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public TextView txt_phone;
        public CheckBox checkBox;
        public ImageView img_image, img_image_drawable;
        public RelativeLayout relative_main;
        public int ViewType = VIEW_TYPE_HEADER;

        public ContactLIstViewHolder(View view, int ViewType) {
            super(view);
            this.ViewType = ViewType;

            // Header holders bind only mTextView, so the phone, checkbox, image and container
            // fields stay null for them. onBindViewHolder uses those fields only for non-header
            // items.
            if (ViewType == VIEW_TYPE_HEADER)
                mTextView = (TextView) view.findViewById(R.id.text);
            else {
                mTextView = (TextView) view.findViewById(R.id.text);

                txt_phone = (TextView) view.findViewById(R.id.txt_phone);

                checkBox = (CheckBox) view.findViewById(R.id.check_yes);

                img_image_drawable = (ImageView) view.findViewById(R.id.img_image_drawable);

                img_image = (ImageView) view.findViewById(R.id.img_image);

                relative_main = (RelativeLayout) view.findViewById(R.id.relative_main);

            }
        }

        @Override
        public String toString() {
            // Works for both kinds of holder because mTextView is looked up in each branch.
            return mTextView.getText().toString();
        }
    }

    /**
     * Remove an item from the Data Set given by index.
     *
     * @param index the item to be removed
     */
    public void removeItem(int index) {
        NewContactList.remove(index);
        // Later entries whose section starts past the index shift down by one. Example: H(0),
        // a(0), b(0), H(3), c(3); removing index 1 leaves H(0), b(0), H(2), c(2).
        for (int i = index; i < NewContactList.size(); i++) {
            ContactModel item = NewContactList.get(i);
            if (item.sectionFirstPosition > index) {
                item.sectionFirstPosition--;
            }
        }
        notifyItemRemoved(index);
        // Rebinding from the index to the end reapplies the changed sectionFirstPosition values to
        // the layout params.
        notifyItemRangeChanged(index, NewContactList.size() - index);
    }

    public void setHeaderDisplay(int headerDisplay) {
        mHeaderDisplay = headerDisplay;
        notifyHeaderChanges();
    }

    public void setMarginsFixed(boolean marginsFixed) {
        mMarginsFixed = marginsFixed;
        notifyHeaderChanges();
    }

}
