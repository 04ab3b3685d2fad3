/*
 * Backs a sticky-header RecyclerView of MivoNor rows (name, number, charge, flag) with search,
 * favorites and a fast-scroll section index. filter rebuilds visibleItems from allItems and
 * favoriteItems, and the binding methods read visibleItems, so filter must run after the source
 * lists change. getHeaderId groups rows as search results, favorites or a letter initial.
 * bindHeaderViewHolder titles those groups, onBindViewHolder draws divider lines from the change
 * of id between neighbouring rows, and getSections builds the index that getPositionForSection
 * reads.
 */
package app.country;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import app.calls.MivoNor;

import prefs.PrefsStore;
import util.DateFormatter;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.SK00700;

import app.listener.PositionClickListener;
import app.header.StickyRecyclerHeadersAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class MivoNorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, MivoNorAdapterSource, CountryListView, SectionIndexer {
    /**
     * Chooses the name that header and section initials come from: "EN" in any case selects
     * nameEng, and anything else selects nameKor. It must be non-null before headers or sections
     * are built.
     */
    public String languageCode;
    public ArrayList<MivoNor> allItems;
    public ArrayList<MivoNor> favoriteItems;
    public PositionClickListener rowClickListener;
    /**
     * Set by filter: true for a non-empty query, which puts every row in the single search group
     * and leaves favorites out.
     */
    public boolean isSearching;
    public PositionClickListener bookmarkClickListener;
    public String searchQuery;
    /**
     * The rows actually shown, cleared and refilled in place by filter.
     */
    public ArrayList<MivoNor> visibleItems;
    /**
     * Null until getSections runs. Entry k holds the row where section k starts.
     */
    public ArrayList<Integer> sectionPositions;

    public MivoNorAdapter() {
        allItems = new ArrayList<>();
        favoriteItems = new ArrayList<>();
        visibleItems = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
        return new HeaderViewHolder(viewGroup.getContext(), viewGroup);
    }

    @Override
    public final void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        long headerId = getHeaderId(position);
        MivoNor mivoNor = visibleItems.get(position);
        // Id 2 titles the search group and 3 the favorites group. Any other id shows the initial
        // of this row's name, the same letter that getHeaderId turned into the id.
        if (headerId == 2) {
            headerViewHolder.titleView.setText(R.string.label_search_list);
        } else if (headerId == 3) {
            headerViewHolder.titleView.setText(headerViewHolder.context.getString(R.string.label_favorites));
        } else {
            headerViewHolder.titleView.setText(DateFormatter.getInitials(languageCode.equalsIgnoreCase("EN") ? mivoNor.nameEng : mivoNor.nameKor));
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Header ids: -1 past the end, 2 for search results, 3 for favorites, otherwise the char
        // code of the initial. onBindViewHolder asks for position + 1 on the last row and gets -1
        // here.
        if (position >= visibleItems.size()) {
            return -1L;
        }
        if (isSearching) {
            return 2L;
        }
        if (position < favoriteItems.size()) {
            return 3L;
        }
        // For example, an initial of A gives id 65. Letter codes lie above 3, and onBindViewHolder
        // relies on that to tell letter groups from the search and favorites ids.
        MivoNor plan = getItem(position);
        return DateFormatter.getInitials(languageCode.equalsIgnoreCase("EN") ? plan.nameEng : plan.nameKor).charAt(0);
    }

    @Override
    public final int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
        long headerId = getHeaderId(position);
        // Comparing this row's id with the next row's id shows whether the row ends its group. The
        // last row gets -1 for the next row, so it always ends its group.
        long nextHeaderId = getHeaderId(position + 1);
        MivoNor mivoNor = visibleItems.get(countryViewHolder.getBindingAdapterPosition());
        View line1 = countryViewHolder.itemView.findViewById(R.id.line1);
        line1.setVisibility(View.GONE);
        View line2 = countryViewHolder.itemView.findViewById(R.id.line2);
        line2.setVisibility(View.GONE);
        View line3 = countryViewHolder.itemView.findViewById(R.id.line3);
        line3.setVisibility(View.GONE);
        // Search rows get no line. Inside favorites or a letter group, line1 separates rows of the
        // same group, line2 closes the favorites block and line3 closes a letter group.
        if (headerId != 2) {
            if (headerId == 3) {
                if (nextHeaderId != 3) {
                    line2.setVisibility(View.VISIBLE);
                } else {
                    line1.setVisibility(View.VISIBLE);
                }
            } else if (headerId > 3) {
                if (headerId != nextHeaderId) {
                    line3.setVisibility(View.VISIBLE);
                } else {
                    line1.setVisibility(View.VISIBLE);
                }
            }
        }
        countryViewHolder.bookmarkCheckBox.setChecked(mivoNor.isFavorite);
        // Popular entries hide the bookmark box, so they can't be toggled from the row.
        countryViewHolder.bookmarkCheckBox.setVisibility(mivoNor.isPopular ? View.GONE : View.VISIBLE);
        countryViewHolder.chargeView.setVisibility(View.VISIBLE);
        String amount = mivoNor.charge == null ? "0" : mivoNor.charge;
        // Row text follows the PLAN_LANG preference, not languageCode. When the preference is
        // unset, it is seeded from SK00700.language (KOR gives "KR", anything else "EN") and
        // saved, so later rows read the stored value.
        String languageCodeInPref = PrefsStore.getString(countryViewHolder.context, "PLAN_LANG");
        if (languageCodeInPref == null) {
            languageCodeInPref = SK00700.language == Language.KOR ? "KR" : "EN";
            PrefsStore.putString(countryViewHolder.context, "PLAN_LANG", languageCodeInPref);
        }
        String chargeUnit = languageCodeInPref.equalsIgnoreCase("KR") ? mivoNor.unitKr : mivoNor.unitEn;
        countryViewHolder.chargeView.setText(amount);
        countryViewHolder.chargeUnitView.setText(" " + chargeUnit);
        String languageSpecificName = languageCodeInPref.equalsIgnoreCase("KR") ? mivoNor.nameKor : mivoNor.nameEng;
        String number = mivoNor.number;
        countryViewHolder.koreanNameView.setText(languageSpecificName);
        countryViewHolder.countryNumberView.setText(number);
        // The local time comes from the CountryRepository entry found by the Korean name, with the
        // Korean AM and PM markers replaced by AM and PM.
        String localTime = CountryRepository.getInstance(countryViewHolder.context).findByKoreanName(mivoNor.nameKor).getLocalTime();
        localTime = localTime.replace("오전", "AM").replace("오후", "PM");
        countryViewHolder.englishNameView.setText(localTime);
        ImageView flagView = countryViewHolder.flagView;
        AssetManager assets = countryViewHolder.context.getAssets();
        Bitmap flag = null;
        // Tries a number-specific flag first, then the plain country flag. For example, if
        // getCodeLowerCase() gives kr and number is 82, it opens country/kr_82.png and then
        // country/kr.png. A missing file is ignored; if neither opens, the view gets a null
        // bitmap, which clears any flag left from a recycled row.
        try (InputStream input = assets.open("country/" + mivoNor.getCodeLowerCase() + "_" + mivoNor.number + ".png")) {
            flag = BitmapFactory.decodeStream(input);
            // Marks the bitmap as drawn for 560 dpi, so it is scaled against that density when
            // displayed.
            flag.setDensity(DisplayMetrics.DENSITY_560);
        } catch (IOException e) {
        }
        if (flag == null) {
            try (InputStream input = assets.open("country/" + mivoNor.getCodeLowerCase() + ".png")) {
                flag = BitmapFactory.decodeStream(input);
                flag.setDensity(DisplayMetrics.DENSITY_560);
            } catch (IOException e2) {
            }
        }
        flagView.setImageBitmap(flag);
        // The holder receives flag, bookmark and row clicks, and it was given both click listeners
        // when it was created.
        countryViewHolder.flagView.setOnClickListener(countryViewHolder);
        countryViewHolder.bookmarkCheckBox.setOnClickListener(countryViewHolder);
        countryViewHolder.itemView.setOnClickListener(countryViewHolder);
    }

    @Override
    public final int getPositionForSection(int section) {
        // When favorites are shown, section 1 is the first letter and starts right after them; for
        // example, 3 favorites give row 3. Otherwise the position comes from sectionPositions,
        // which getSections must have filled first.
        if (!favoriteItems.isEmpty() && section == 1 && !isSearching) {
            return favoriteItems.size();
        }
        return sectionPositions.get(section);
    }

    @Override
    public final int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public final Object[] getSections() {
        ArrayList<String> sections = new ArrayList<>();
        sectionPositions = new ArrayList<>();
        // While searching, the rows are the matches alone, without the favorites.
        int favoriteCount = isSearching ? 0 : favoriteItems.size();
        ArrayList<MivoNor> rows = isSearching ? visibleItems : allItems;
        if (!isSearching && favoriteCount > 0) {
            sections.add("★");
            sectionPositions.add(0);
        }
        // Records only the first row of each initial, which assumes the rows are grouped by
        // initial. Positions are shifted by the favorites count, so 3 favorites put the first
        // letter at 3.
        for (int i = 0; i < rows.size(); i++) {
            MivoNor mivoNor = rows.get(i);
            String initial = String.valueOf(DateFormatter.getInitials(languageCode.equalsIgnoreCase("EN") ? mivoNor.nameEng : mivoNor.nameKor).charAt(0));
            if (!sections.contains(initial)) {
                sections.add(initial);
                sectionPositions.add(i + favoriteCount);
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both listeners are read when each holder is created, so they must be set before the list
        // first creates rows. Changing them later affects only holders created afterwards.
        return new CountryViewHolder(viewGroup.getContext(), viewGroup, rowClickListener, bookmarkClickListener);
    }

    /**
     * query must be non-null. Returns the visible count. Korean names match case-sensitively,
     * English names ignore case, and numbers match by prefix.
     */
    public final int filter(String query) {
        searchQuery = query;
        visibleItems.clear();
        boolean matchedByNumber = false;
        // An empty query ends search mode and shows the favorites first, then every item from
        // allItems.
        if (query.isEmpty()) {
            isSearching = false;
            if (!favoriteItems.isEmpty()) {
                visibleItems.addAll(0, favoriteItems);
            }
            visibleItems.addAll(allItems);
        } else {
            isSearching = true;
            Iterator<MivoNor> it = allItems.iterator();
            while (it.hasNext()) {
                MivoNor next = it.next();
                String countryNameKor = next.nameKor;
                String countryNameEng = next.nameEng;
                // A name match is checked before a number match, so matchedByNumber is set only by
                // a row that matched by number alone. A single such row makes the whole result
                // list sort by NumberComparator.
                if (countryNameKor.contains(query) || countryNameEng.toLowerCase().contains(query.toLowerCase())) {
                    visibleItems.add(next);
                } else if (next.number.startsWith(query)) {
                    visibleItems.add(next);
                    matchedByNumber = true;
                }
            }
        }
        if (matchedByNumber) {
            Collections.sort(visibleItems, NumberComparator.instance);
        }
        return visibleItems.size();
    }

    /**
     * Indexes visibleItems, so positions refer to the current filter result.
     */
    public final MivoNor getItem(int position) {
        return visibleItems.get(position);
    }
}
