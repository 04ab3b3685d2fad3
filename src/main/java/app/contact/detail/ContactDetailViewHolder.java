package app.contact.detail;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.sk00700.R;

/**
 * Views for one call history row. It also handles the save-contact click, using the number bound
 * to it most recently.
 */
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
   public String phoneNumber;
   public TextView callDurationText;
   public LinearLayout mobileLayout;
   public LinearLayout infoLayout;

   public ContactDetailViewHolder(Context context, ViewGroup parent) {
      // attachToRoot is false because RecyclerView attaches item views itself.
      super(LayoutInflater.from(context).inflate(R.layout.item_contact_detail, parent, false));
      View view = this.itemView;
      this.context = context;
      this.infoLayout = (LinearLayout)view.findViewById(R.id.ll_info);
      LinearLayout phoneInfo1Layout = (LinearLayout)view.findViewById(R.id.ll_phone_info1);
      this.phoneInfo2Layout = (LinearLayout)view.findViewById(R.id.ll_phone_info2);
      this.phoneInfo3Layout = (LinearLayout)view.findViewById(R.id.ll_phone_info3);
      this.mobileText = (TextView)view.findViewById(R.id.tv_contact_detail_mobile);
      this.homeText = (TextView)view.findViewById(R.id.tv_contact_detail_home);
      TextView memoText = (TextView)view.findViewById(R.id.tv_contact_detail_memo);
      this.callDateText = (TextView)view.findViewById(R.id.tv_contact_detail_call_date);
      this.callDurationText = (TextView)view.findViewById(R.id.tv_contact_detail_call_duration);
      this.countryDateText = (TextView)view.findViewById(R.id.tv_contact_detail_country_date);
      this.inOutIcon = (ImageView)view.findViewById(R.id.iv_contact_inout);
      this.mobileLayout = (LinearLayout)view.findViewById(R.id.ll_contact_detail_mobile);
      this.saveLayout = (LinearLayout)view.findViewById(R.id.ll_contact_detail_save);
   }

   @Override
   public final void onClick(View view) {
      // Only the save row acts; clicks from any other view are ignored.
      if (view.getId() == R.id.ll_contact_detail_save) {
         // Opens the system editor for a new raw contact, prefilled with this row's number and an
         // empty name.
         Intent intent = new Intent("android.intent.action.INSERT");
         intent.setType("vnd.android.cursor.dir/raw_contact");
         // 2 matches the ContactsContract mobile phone type.
         intent.putExtra("name", "").putExtra("phone", this.phoneNumber).putExtra("phone_type", 2);
         this.context.startActivity(intent);
      }

   }
}
