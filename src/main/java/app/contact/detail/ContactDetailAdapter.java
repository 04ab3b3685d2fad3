/*
 * Binds a contact's call history to a list of detail rows, one row per CallHistory entry. Each row
 * shows the number with a "00700 " prefix, the contact's numbers or a save action, and the call
 * date and duration. When a country matches the dialled number, the row also shows that country's
 * local time. ContactDetailViewHolder supplies the views, and it keeps the row's number so its
 * save click can use it.
 */
package app.contact.detail;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import util.DateFormatter;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.SK00700;

import app.calls.CallHistory;
import app.calls.Contact;
import app.country.Country;
import app.country.CountryRepository;
import app.country.Language;

import app.favorite.FavoriteListener;

import java.util.ArrayList;

public final class ContactDetailAdapter extends RecyclerView.Adapter implements ContactDetailAdapterView, ContactDetailAdapterModel {
   public FavoriteListener listener;
   /**
    * A null list gives zero rows, and RecyclerView then never binds, so onBindViewHolder can index
    * it without a null check.
    */
   public ArrayList<CallHistory> items;
   public Context context;
   /**
    * Null means the number is unknown, so each row offers the save action instead of the mobile
    * block.
    */
   public Contact contact;

   public ContactDetailAdapter(Context context) {
      this.context = context;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      CallHistory history = this.items.get(position);
      history.toString();
      // Only the first row shows the contact info block.
      if (position == 0) {
         ((ContactDetailViewHolder)holder).infoLayout.setVisibility(View.VISIBLE);
      } else {
         ((ContactDetailViewHolder)holder).infoLayout.setVisibility(View.GONE);
      }

      ((ContactDetailViewHolder)holder).phoneNumber = history.number;
      // An empty history number falls back to the contact's first number. In that case contact
      // must be non-null and hold at least one number.
      if (((ContactDetailViewHolder)holder).phoneNumber.equalsIgnoreCase("")) {
         ((ContactDetailViewHolder)holder).phoneNumber = contact.getNumbers().get(0).number;
      }

      // The formatted number also goes into the holder's phoneNumber field, which a later save
      // click reads.
      String formattedNumber = DateFormatter.formatNumber(((ContactDetailViewHolder)holder).context, ((ContactDetailViewHolder)holder).phoneNumber);
      ((ContactDetailViewHolder)holder).mobileText.setText("00700 " + formattedNumber);
      ((ContactDetailViewHolder)holder).phoneInfo2Layout.setVisibility(View.GONE);
      ((ContactDetailViewHolder)holder).phoneInfo3Layout.setVisibility(View.GONE);
      ((ContactDetailViewHolder)holder).mobileLayout.setVisibility(View.GONE);
      ((ContactDetailViewHolder)holder).saveLayout.setVisibility(View.GONE);
      if (contact != null) {
         ((ContactDetailViewHolder)holder).mobileLayout.setVisibility(View.VISIBLE);
         // The second number appears only when the contact has exactly two numbers and the second
         // one formats to non-empty text. A contact with three numbers shows just the first.
         if (contact.getNumbers().size() == 2) {
            String secondNumber = contact.getNumbers().get(1).number;
            if (secondNumber != null) {
               String formattedSecond = DateFormatter.formatNumber(((ContactDetailViewHolder)holder).context, secondNumber);
               if (!formattedSecond.isEmpty()) {
                  ((ContactDetailViewHolder)holder).homeText.setText("00700 " + formattedSecond);
                  ((ContactDetailViewHolder)holder).phoneInfo2Layout.setVisibility(View.VISIBLE);
               }
            }
         }
      } else {
         ((ContactDetailViewHolder)holder).saveLayout.setVisibility(View.VISIBLE);
         ((ContactDetailViewHolder)holder).saveLayout.setOnClickListener((ContactDetailViewHolder)holder);
      }

      ((ContactDetailViewHolder)holder).countryDateText.setVisibility(View.GONE);
      // A number shows both log sections. An empty number means there is no call log to show, so
      // they are hidden instead.
      if (!"".equals(history.number)) {
         ((ContactDetailViewHolder)holder).itemView.findViewById(R.id.ll_phone_log).setVisibility(View.VISIBLE);
         ((ContactDetailViewHolder)holder).itemView.findViewById(R.id.ll_phone_log1).setVisibility(View.VISIBLE);
         // Normalising strips formatting so the repository lookup gets plain digits, and no match
         // leaves the local-time text hidden.
         String normalizedNumber = PhoneNumberUtils.normalizeNumber(history.number);
         Country country = CountryRepository.getInstance(((ContactDetailViewHolder)holder).context).findByDialNumber(normalizedNumber);
         if (country != null) {
            ((ContactDetailViewHolder)holder).countryDateText.setText(" " + country.getLocalTime());
            ((ContactDetailViewHolder)holder).countryDateText.setVisibility(View.VISIBLE);
         }

         ((ContactDetailViewHolder)holder).callDateText.setText(history.date);
         // Duration is stored as a string of seconds, and a non-numeric value throws
         // NumberFormatException here.
         int duration = Integer.parseInt(history.duration);
         String durationText;
         if (SK00700.language.ordinal() == Language.KOR.ordinal()) {
            TextView durationView = ((ContactDetailViewHolder)holder).callDurationText;
            // The split starts only above 60, so exactly 60 seconds reads "60초". For example, 125
            // gives 125/60 = 2 and 125%60 = 5, which shows "2분5초".
            if (duration > 60) {
               durationText = duration / 60 + "분" + duration % 60 + "초";
            } else {
               durationText = duration + "초";
            }

            durationView.setText(durationText);
         } else {
            String secondsText;
            TextView durationView;
            // Same rule as the Korean branch. 125 gives "2m5s" and 45 gives "45sec".
            if (duration > 60) {
               durationView = ((ContactDetailViewHolder)holder).callDurationText;
               StringBuilder builder = new StringBuilder();
               builder.append(duration / 60);
               builder.append("m");
               builder.append(duration % 60);
               builder.append("s");
               durationView.setText(builder.toString());
            } else {
               durationView = ((ContactDetailViewHolder)holder).callDurationText;
               secondsText = duration + "sec";
               durationView.setText(secondsText);
            }
         }

         // Call type "2" gets the outgoing icon, and every other value, including unknown ones,
         // gets the incoming icon.
         if (history.callType.equalsIgnoreCase("2")) {
            ((ContactDetailViewHolder)holder).inOutIcon.setImageResource(R.drawable.ico_contact_outcall);
         } else {
            ((ContactDetailViewHolder)holder).inOutIcon.setImageResource(R.drawable.ico_contact_incall);
         }
      } else {
         ((ContactDetailViewHolder)holder).itemView.findViewById(R.id.ll_phone_log).setVisibility(View.GONE);
         ((ContactDetailViewHolder)holder).itemView.findViewById(R.id.ll_phone_log1).setVisibility(View.GONE);
      }

   }

   @Override
   public final int getItemCount() {
      ArrayList<CallHistory> list = this.items;
      int count;
      if (list != null) {
         count = list.size();
      } else {
         count = 0;
      }

      return count;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Each holder inflates with the adapter's context, and it later uses that same context to
      // format numbers and start the contact-insert screen.
      return new ContactDetailViewHolder(this.context, parent);
   }
}
