/*
 * Hosts two tabs, call history and contacts, and swaps the matching child fragment into
 * child_fragment_container. The tab shown when the view is created comes from
 * MainActivity.currentTag, and any value other than "Contacts" selects call history. Views are
 * public fields so the separate click listener classes can change them directly. The editing and
 * contentFragment fields are the state those listeners share: the edit, done and delete-all
 * handlers cast contentFragment to CallHistoryFragment, so they expect the call history tab to be
 * showing.
 */
package app.contact;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callhistory.CallHistoryFragment;
import app.country.CountryRepository;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.view.main.MainActivity;

public class ContactHostFragment extends Fragment implements View.OnClickListener {
    public static final int DEFAULT_TAB = 0;
    public TextView titleView;
    public FrameLayout deleteAllLayout;
    public Button editButton;
    public ImageButton addButton;
    public LinearLayout searchLayout;
    public LinearLayout doneLayout;
    public Button callHistoryTab;
    public Button contactsTab;
    public View tabLine1;
    public View tabLine2;
    /**
     * Set by the edit and done buttons; while it is true the contacts tab ignores clicks.
     */
    public boolean editing = false;
    /**
     * Holds "CallHistory" or "Contacts"; it is passed to the search screen and copied into
     * MainActivity.currentTag on each tab switch.
     */
    public String currentView = "CallHistory";
    public Fragment contentFragment;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The result is discarded, so the call only throws IllegalStateException if the fragment
        // has no context.
        requireContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_contact, container,
                false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        CountryRepository.getInstance(requireContext());

        titleView = view.findViewById(R.id.appbar_title);
        editButton = view.findViewById(R.id.btn_edit);
        editButton.setOnClickListener(new EditModeClickListener(this));
        addButton = view.findViewById(R.id.btn_add);
        // Hidden at start to match call history as the default; the Contacts branch below shows it
        // again.
        addButton.setVisibility(View.INVISIBLE);
        addButton.setOnClickListener(new AddContactClickListener(this));
        searchLayout = view.findViewById(R.id.ll_search);
        searchLayout.setOnClickListener(new SearchClickListener(this));
        doneLayout = view.findViewById(R.id.ll_done);
        doneLayout.setOnClickListener(new DoneClickListener(this));
        deleteAllLayout = view.findViewById(R.id.fl_delete_all);
        deleteAllLayout.setVisibility(View.INVISIBLE);
        view.findViewById(R.id.btn_delete_all).setOnClickListener(new DeleteAllClickListener(this));
        // Both typefaces are handed to the tab listeners, so a later switch can swap bold and
        // normal without loading the fonts again.
        Typeface normalTypeface = ResourcesCompat.getFont(requireContext(), R.font.pl);
        Typeface boldTypeface = ResourcesCompat.getFont(requireContext(), R.font.pb);
        callHistoryTab = view.findViewById(R.id.btn_header_callhistory);
        callHistoryTab.setTypeface(boldTypeface);
        callHistoryTab.setOnClickListener(new CallHistoryTabClickListener(this,
                normalTypeface, boldTypeface));
        tabLine1 = view.findViewById(R.id.line1);
        contactsTab = view.findViewById(R.id.btn_header_contacts);
        contactsTab.setTypeface(normalTypeface);
        contactsTab.setOnClickListener(new ContactsTabClickListener(this,
                boldTypeface, normalTypeface));
        tabLine2 = view.findViewById(R.id.line2);

        // currentTag lives on the activity, so a rebuilt view reopens the last chosen tab; calling
        // equals on the literal lets a null tag fall through to call history.
        if ("Contacts".equals(((MainActivity)requireActivity()).currentTag)) {
            editButton.setVisibility(View.INVISIBLE);
            addButton.setVisibility(View.VISIBLE);
            callHistoryTab.setTextColor(requireActivity().getResources().getColor(R.color.black));
            contactsTab.setTextColor(requireActivity().getResources().getColor(R.color.black));
            contactsTab.setTypeface(boldTypeface);
            callHistoryTab.setTypeface(normalTypeface);
            // The underline of the selected tab is black and the other is light gray: tabLine2
            // turns black with contacts selected, and tabLine1 with call history.
            tabLine2.setBackgroundColor(requireActivity().getResources().getColor(R.color.black));
            tabLine1.setBackgroundColor(requireActivity().getResources().getColor(R.color.colorLineGray1));

            contentFragment = new ContactsListFragment();

            showChildFragment(contentFragment);
        }
        else {
            editButton.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.INVISIBLE);
            contactsTab.setTextColor(requireActivity().getResources().getColor(R.color.black));
            callHistoryTab.setTextColor(requireActivity().getResources().getColor(R.color.black));
            contactsTab.setTypeface(normalTypeface);
            callHistoryTab.setTypeface(boldTypeface);
            tabLine2.setBackgroundColor(requireActivity().getResources().getColor(R.color.colorLineGray1));
            tabLine1.setBackgroundColor(requireActivity().getResources().getColor(R.color.black));

            contentFragment = new CallHistoryFragment();

            showChildFragment(contentFragment);
        }
    }

    /**
     * Required by View.OnClickListener but does nothing here; each button has its own listener
     * object.
     */
    @Override
    public final void onClick(View v) {
    }

    /**
     * Places the fragment in child_fragment_container and records the transaction on the back
     * stack. Nothing happens when the fragment is already added.
     */
    public final void showChildFragment(Fragment fragment) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The check keeps the same fragment instance out of a second transaction. Tab switches
        // pass a new instance each time, so it only matters for repeated calls with one fragment.
        if (!fragment.isAdded()) {
            transaction.replace(R.id.child_fragment_container, fragment, null);
            // adds the transaction to the back stack without a name
            transaction.addToBackStack(null);
            // commit is asynchronous, so the child's view is created later on the main thread, and
            // it throws if it is called after the host's state has been saved.
            transaction.commit();
        }
    }
}
