/*
 * Inflates one contact row and keeps references to its views, the context and the favorite
 * listener, so the adapter can fill the row and the click listeners can report back without
 * looking views up again.
 */
package app.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.sk00700.R;

import app.favorite.FavoriteListener;

public final class ContactViewHolder
	extends RecyclerView.ViewHolder {

	/**
	 * Used by the adapter for preference reads, the country lookup and flag loading.
	 */
	public Context context;
	/**
	 * Called by the select, call and favorite-toggle click listeners.
	 */
	public FavoriteListener listener;

	/**
	 * The favorites header and divider views; the adapter hides them on each bind and shows them
	 * only at the edges of the favorites block.
	 */
	public LinearLayout favLayout;
	public TextView favHeader;
	public View favHeaderLine;
	public View favLine;

	public TextView nameView;
	public TextView dateView;
	public TextView countryView;
	public ImageView countryFlag;
	public ImageButton callButton;
	public CheckBox bookmarkBox;

	public ContactViewHolder(Context context, ViewGroup parent, FavoriteListener listener) {
		// The row is not attached to parent; RecyclerView adds it itself, and parent only supplies
		// layout params.
		super(LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false));

		View row = this.itemView;
		this.context = context;

		nameView = row.findViewById(R.id.textView_contact_name);
		dateView = row.findViewById(R.id.textView_contact_date);
		countryView = row.findViewById(R.id.textView_contact_country);
		countryFlag = row.findViewById(R.id.imageView_contact_country);
		callButton = row.findViewById(R.id.btn_call);
		bookmarkBox = row.findViewById(R.id.checkBox_bookmark);

		favLayout = row.findViewById(R.id.ll_fav);
		favHeader = row.findViewById(R.id.tv_fav_header);
		favHeaderLine = row.findViewById(R.id.line_tv_fav_header);
		favLine = row.findViewById(R.id.line_fav_header);

		this.listener = listener;
	}
}
