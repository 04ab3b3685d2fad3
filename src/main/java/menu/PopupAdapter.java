/*
 * Each page shows one Popup: getItem builds a PageFragment with the popup as a Parcelable argument
 * and a reference back to the adapter, and the page fills its views from that argument. A tap goes
 * from the page through adapter.menuListener. The listener is read at tap time, so it can be set
 * after pages exist.
 */
package menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bumptech.glide.Glide;
import com.drabemex.sk00700.R;

import java.util.ArrayList;

import app.calls.Popup;

/**
 * The announcement popups, one page each: image, title and text. A tap on a page reports its
 * landing location (view) and number (viewNo) to the menu listener.
 */
public final class PopupAdapter extends FragmentStatePagerAdapter implements MenuCallback, MenuSelector {
    public interface OnMenuSelectedListener {
        void onMenuSelected(String menu, String menuNo);
    }

    /**
     * getCount reads this list directly, and the pager learns of changes to it only through
     * notifyDataSetChanged.
     */
    public final ArrayList<Popup> popups = new ArrayList<>();
    public OnMenuSelectedListener menuListener;

    public PopupAdapter(FragmentManager fragmentManager) {
        // With this behaviour only the page on screen is resumed, and the pages next to it stay
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return popups.size();
    }

    @Override
    public Fragment getItem(int position) {
        PageFragment page = new PageFragment();
        Bundle arguments = new Bundle();
        // The popup travels in the arguments bundle, so a page recreated from saved state still
        // has it. The adapter field is not restored and stays null then, which the click check
        // allows.
        arguments.putParcelable("Popup", popups.get(position));
        page.setArguments(arguments);
        page.adapter = this;
        return page;
    }

    public static final class PageFragment extends Fragment {
        PopupAdapter adapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.item_popup, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            Popup popup = requireArguments().getParcelable("Popup");
            TextView title = view.findViewById(R.id.popup_title);
            TextView content = view.findViewById(R.id.popup_content);
            title.setText(popup.title);
            content.setText(popup.content);
            // The comparison ignores case, so "y" also hides the title and text, and any other
            // value, null included, shows them.
            boolean imageOnly = "Y".equalsIgnoreCase(popup.imageOnly);
            title.setVisibility(imageOnly ? View.GONE : View.VISIBLE);
            content.setVisibility(imageOnly ? View.GONE : View.VISIBLE);
            ImageView image = view.findViewById(R.id.popup_image);
            // With no URL Glide is not called, so the image view keeps what the layout gives it.
            if (popup.imageUrl != null && !popup.imageUrl.isEmpty()) {
                Glide.with(this).load(popup.imageUrl).into(image);
            }
            view.setOnClickListener(v -> {
                if (adapter != null && adapter.menuListener != null) {
                    adapter.menuListener.onMenuSelected(popup.view, popup.viewNo);
                }
            });
        }
    }
}
