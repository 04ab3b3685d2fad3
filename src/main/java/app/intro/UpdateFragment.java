/*
 * Update prompt for the intro flow: it shows the update messages, an underlined cancel button and
 * an update icon loaded with Glide. Either button ends the app: confirm first opens this app's
 * store page, then both remove the fragment, finish the activity task and exit the process.
 */
package app.intro;

import android.os.Bundle;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drabemex.sk00700.R;
import com.drabemex.sk00700.view.intro.IntroActivity;

public class UpdateFragment extends Fragment implements View.OnClickListener
{
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        return layoutInflater.inflate(R.layout.fragment_update, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        // The cast throws ClassCastException if the host activity is not IntroActivity.
        final IntroActivity activity = (IntroActivity) requireActivity();

        TextView message1 =  view.findViewById(R.id.textView_update_message1);
        TextView message2 =  view.findViewById(R.id.textView_update_message2);

        TextView cancel =  view.findViewById(R.id.button_update_cancel);
        // OR-ing keeps the existing paint flags and only adds underlining.
        cancel.setPaintFlags(cancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        view.findViewById(R.id.button_update_confirm).setOnClickListener(this);
        view.findViewById(R.id.button_update_cancel).setOnClickListener(this);

        ImageView updateIcon = view.findViewById(R.id.ico_Update);
        // Glide ties the load to this fragment's lifecycle; centerInside scales the drawable to
        // fit the view without cropping.
        Glide.with(UpdateFragment.this)
                .load(R.drawable.update)
                .centerInside()
                .into(updateIcon);
    }

    /**
     * Every click reaches the shutdown below; only the confirm button launches the store first.
     */
    @Override
    public final void onClick(View view)
    {
        // 업그레이드
        if (view.getId() == R.id.button_update_confirm)
        {
            // store page of this app, built as "market://details?id=" + package name
            requireContext().startActivity (
                    new Intent("android.intent.action.VIEW",
                            Uri.parse(new StringBuilder("market://details?id=").append(requireContext().getPackageName()).toString()))
            );
        }

        // finishAffinity closes this activity and those below it in the same task, and
        // System.exit(0) then ends the process, so nothing after this point runs.
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.remove(UpdateFragment.this);
        transaction.commitAllowingStateLoss();

        requireActivity().finishAffinity();
        System.runFinalization();
        System.exit(0);
    }
}
