/*
 * Screen showing one phone number's country, local time and details, opened either from a contact
 * or from a call-history entry. onCreate binds the views, creates a ContactDetailPresenter and
 * cross-links it with the activity and the adapter, then reads the "Contact" or "CallHistory"
 * bundle from the intent. It then either starts loader 0 with a contact id, or looks up the
 * country itself and starts loader 1. Favorites live in the CONTACT_FAVORITE preference as
 * comma-separated tokens of the form [id], read in onCreate and rewritten in onClick.
 */
package com.drabemex.sk00700.view.contact.contactdetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contact.detail.ContactDetailAdapter;

import base.BaseActivity;

import app.callhistory.CallHistoryLoader;

import app.country.Country;
import app.country.CountryRepository;
import app.country.Language;

import detail.BackClickListener;
import detail.CallClickListener;
import detail.ContactDetailQuery;
import detail.ContactDetailPresenter;
import detail.ContactDetailView;
import detail.EditClickListener;
import detail.SmsClickListener;

import util.DateFormatter;

import prefs.PrefsStore;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.SK00700;

public class ContactDetailActivity extends BaseActivity implements ContactDetailView, View.OnClickListener
{
    public static final int INITIAL_INDEX  = 0;

    public RecyclerView        recyclerView;
    public ContactDetailAdapter adapter;

    public Button edit;

    public TextView  numberText;
    public TextView  country;
    public TextView  localTimeText;

    public ImageView  flag;

    public CheckBox        bookmarkCheckBox;
    public ContactDetailPresenter presenter;

    /**
     * Call-history numbers are shown as given. Other numbers lose one leading 00700 and are then
     * always shown with 00700 and a space in front: 0070012345 becomes "00700 " plus
     * DateFormatter.format of 12345, and plain 12345 gives the same text.
     */
    public final void showContactInfo(final String number, final Bitmap bitmapFlag, final String subCountryName, final String localTime, final boolean isFromCallHistory)
    {
        if (isFromCallHistory)
        {
            this.numberText.setText(number);
        }
        else
        {
            String dispNum = number;

            if (number.startsWith("00700"))
            {
                dispNum = number.substring(5, number.length());
            }

            this.numberText.setText("00700 " + DateFormatter.format(ContactDetailActivity.this, dispNum));
        }

        this.country.setText(subCountryName);
        this.localTimeText.setText(" " + localTime);
        this.flag.setImageBitmap(bitmapFlag);
    }

    @Override
    public void onClick(final View view)
    {
        // Only the bookmark checkbox is routed here; the other buttons have their own listeners.
        if (view == this.bookmarkCheckBox)
        {
            // 전화번호부 즐겨찾기에 추가/삭제
            this.presenter.isFavorite = !this.presenter.isFavorite;

            String strBookmarkList = PrefsStore.getString(this.presenter.context, "CONTACT_FAVORITE");

            {
                // For contactId 42 the token is [42]; the brackets keep [4] from matching inside
                // [42] in the contains check done in onCreate.
                String idToken         = String.format("[%d]", this.presenter.contact.contactId);
                String newBookmarkList = idToken;

                if (this.presenter.isFavorite)
                {
                    // A null, empty or "," list is replaced by the token alone; otherwise the
                    // token is appended, so "[7]" becomes "[7],[42]".
                    if ((strBookmarkList != null) && !strBookmarkList.isEmpty() && !strBookmarkList.equals(","))
                    {
                        newBookmarkList = strBookmarkList + "," + idToken;
                    }
                }
                else
                {
                    // Removing [42] from "[7],[42],[9]" leaves "[7],,[9]", which the next step
                    // turns into "[7],[9]". Removing the last token leaves a trailing comma, as in
                    // "[7],".
                    newBookmarkList = strBookmarkList.replace(idToken, "");
                }

                // This is a single replace pass, so only the doubled comma left by one removal is
                // collapsed.
                newBookmarkList = newBookmarkList.replace(",,", ",");

                PrefsStore.putString(this.presenter.context, "CONTACT_FAVORITE", newBookmarkList);
            }

            ((ContactDetailActivity) this.presenter.view).bookmarkCheckBox.setChecked(this.presenter.isFavorite);
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact_detail);

        {
            ImageButton back = findViewById(R.id.btn_back);
            back.setOnClickListener(new BackClickListener(this));

            this.edit = findViewById(R.id.btn_edit);
            this.edit.setVisibility(View.INVISIBLE);
            this.edit.setOnClickListener(new EditClickListener(this));

            // RecyclerView
            this.adapter       = new ContactDetailAdapter(this);
            this.recyclerView  = findViewById(R.id.recyclerView_contact_detail);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            this.recyclerView.setAdapter(this.adapter);

            this.numberText =  findViewById(R.id.textView_contact_detail_type);
            this.country   =  findViewById(R.id.textView_contact_detail_country);
            this.localTimeText = findViewById(R.id.textView_contact_detail_number);

            this.flag  = findViewById(R.id.imageView_contact_detail_country);

            LinearLayout smsLayoutLinearLayout = findViewById(R.id.btn_sms);
            smsLayoutLinearLayout.setOnClickListener(new SmsClickListener(this));

            LinearLayout callLayoutLinearLayout = findViewById(R.id.btn_call);
            callLayoutLinearLayout.setOnClickListener(new CallClickListener(this));

            this.bookmarkCheckBox = findViewById(R.id.checkBox_bookmark);
            this.bookmarkCheckBox.setOnClickListener(this);
        }


        {
            this.presenter = new ContactDetailPresenter(this);

            // The presenter reaches the activity and adapter through these fields and the adapter
            // reports back to the presenter, so all links are set before any loader starts.
            this.presenter.view = this;
            this.presenter.adapterView = this.adapter;
            this.presenter.adapterModel = this.adapter;


            this.adapter.listener = this.presenter;

            Intent i = getIntent();
            if (null != i)
            {
                // The intent is expected to carry either a "Contact" bundle or a "CallHistory"
                // bundle; when the first is absent, the second is used.
                Bundle bundleDetail = i.getBundleExtra("Contact");
                if (null == bundleDetail)
                {
                    Bundle bundleCallHistory = i.getBundleExtra("CallHistory");
                    this.presenter.callHistory = bundleCallHistory.getParcelable("CallHistory");
                    // normalizeNumber keeps digits and a leading plus and drops separators, so
                    // "+82 10-1234" becomes "+82101234". This form is also used for the country
                    // lookup below.
                    this.presenter.number = PhoneNumberUtils.normalizeNumber(this.presenter.callHistory.number);
                }
                else
                {
                    this.presenter.contact = bundleDetail.getParcelable("Contact");
                    // Only the contact's first number is used for display and lookup.
                    this.presenter.number = PhoneNumberUtils.normalizeNumber(this.presenter.contact.getNumbers().get(0).number);

                    {
                        String strBookMarkList = PrefsStore.getString(this, "CONTACT_FAVORITE");
                        String idToken         = String.format("[%d]", this.presenter.contact.contactId);

                        // Reset first, so the checkbox shows unchecked when the preference is
                        // missing or lacks this token.
                        this.presenter.isFavorite = false;

                        if (null != strBookMarkList)
                        {
                            if (strBookMarkList.contains(idToken))
                            {
                                this.presenter.isFavorite = true;
                            }
                        }

                        ((ContactDetailActivity) this.presenter.view).bookmarkCheckBox.setChecked(this.presenter.isFavorite);
                    }

                }
            }
        }

        // Must be assigned before the initLoader calls below.
        this.presenter.loaderController = LoaderManager.getInstance(this);


        {
            ContactDetailQuery   query = new ContactDetailQuery(this);

            String contactId = null;

            // 주소록에서 번호를 누른경우
            if (this.presenter.contact != null)
            {
                // contactId holds a contact id or a call-history raw index; a non-null value starts
                // loader 0 with it.
                contactId = String.valueOf(this.presenter.contact.contactId);
            }
            // 콜이력에서 번호를 누른경우
            else
            {
                // The raw index may be null, which sends the entry to the local country lookup
                // instead of loader 0.
                contactId = this.presenter.callHistory.contactRawIndex;
            }

            this.presenter.contactQuery = query;
            if (null != contactId)
            {
                this.presenter.contactQuery.contactId = contactId;
                // The id is written to the query first, so it is in place when loader 0 is created
                // with contactCountryCallbacks.
                this.presenter.loaderController.initLoader(0, null, this.presenter.contactCountryCallbacks);
            }
            else
            {
                // 번호부에서 국가정보 검색
                Country country = CountryRepository.getInstance(this.presenter.context).findByDialNumber(this.presenter.number);

                // 국가정보가 있는 경우
                if (null != country)
                {
                    String selectedLanguage = PrefsStore.getString(this.presenter.context, "SELECTED_LANGUAGE");
                    // The shared language chosen at startup selects the Korean or English name.
                    String strCountryName   = (SK00700.language.ordinal() == Language.KOR.ordinal()) ? country.nameKor : country.nameEng;

                    ((ContactDetailActivity) this.presenter.view).showContactInfo(this.presenter.number, country.loadFlag(this.presenter.context), strCountryName, country.getLocalTime(), false);

                    this.presenter.callHistoryLoader = new CallHistoryLoader(this.presenter.context);
                    // Loader 1 only starts when a country is found for the number; with no match,
                    // the screen shows no country info and loads no call history.
                    this.presenter.loaderController.initLoader(1, null, this.presenter.callHistoryCallbacks);
                }
            }
        }
    }
}
