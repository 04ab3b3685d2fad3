/*
 * Holds the views of one contact-detail row, which the adapter fills during binding. It also keeps
 * the row's phone number, so that a click on the save area can open the system contact-insert
 * screen with that number filled in.
 */
package app.contact.detail;

import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.sk00700.R;

public final class ContactDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
   public Context context;
   public TextView mobileText;
   public TextView countryDateText;
   public ImageView inOutIcon;
   public LinearLayout phoneInfo2Layout;
   public LinearLayout saveLayout;
   public LinearLayout phoneInfo3Layout;
   public TextView homeText;
   public TextView callDateText;
   /**
    * Written by the adapter on every bind. It holds the shown number, or the contact's first
    * number when the history number is empty.
    */
   public String phoneNumber;
   public TextView callDurationText;
   public LinearLayout mobileLayout;
   public LinearLayout infoLayout;

   public ContactDetailViewHolder(Context context, ViewGroup parent) {
      // attachToRoot is false because RecyclerView adds the item view to the parent itself, and
      // attaching it here as well would give the view two parents.
      super(LayoutInflater.from(context).inflate(R.layout.item_contact_detail, parent, false));
      View view = this.itemView;
      this.context = context;
      this.infoLayout = view.findViewById(R.id.ll_info);
      LinearLayout phoneInfo1Layout = view.findViewById(R.id.ll_phone_info1);
      this.phoneInfo2Layout = view.findViewById(R.id.ll_phone_info2);
      this.phoneInfo3Layout = view.findViewById(R.id.ll_phone_info3);
      this.mobileText = view.findViewById(R.id.tv_contact_detail_mobile);
      this.homeText = view.findViewById(R.id.tv_contact_detail_home);
      TextView memoText = view.findViewById(R.id.tv_contact_detail_memo);
      this.callDateText = view.findViewById(R.id.tv_contact_detail_call_date);
      this.callDurationText = view.findViewById(R.id.tv_contact_detail_call_duration);
      this.countryDateText = view.findViewById(R.id.tv_contact_detail_country_date);
      this.inOutIcon = view.findViewById(R.id.iv_contact_inout);
      this.mobileLayout = view.findViewById(R.id.ll_contact_detail_mobile);
      this.saveLayout = view.findViewById(R.id.ll_contact_detail_save);
   }

   @Override
   public final void onClick(View view) {
      // The adapter registers this holder as a listener only on the save area, and only when the
      // contact is null. The id check keeps any other view's click from acting.
      if (view.getId() == R.id.ll_contact_detail_save) {
         Intent intent = new Intent(Intent.ACTION_INSERT);
         intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
         // The name is left empty so the user types it. The number is typed as mobile, matching
         // the label that rows with a contact show it under.
         intent.putExtra(ContactsContract.Intents.Insert.NAME, "").putExtra(ContactsContract.Intents.Insert.PHONE, this.phoneNumber).putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
         this.context.startActivity(intent);
      }

   }
}
