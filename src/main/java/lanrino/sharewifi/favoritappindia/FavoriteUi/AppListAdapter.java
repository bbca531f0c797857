/*
 * A RecyclerView adapter for a list of AppItem entries. Each row shows the item's name and an icon
 * loaded with Glide, and tapping the row or its get button opens the item's link with an
 * ACTION_VIEW intent. The adapter keeps a reference to the list passed to the constructor, so
 * later changes to that list appear only after a matching notify call.
 */
package lanrino.sharewifi.favoritappindia.FavoriteUi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import lanrino.sharewifi.favoritappindia.R;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    Context context;
    LayoutInflater inflater;
    ArrayList<AppItem> apps = new ArrayList<AppItem>();

    public AppListAdapter(Context context, ArrayList<AppItem> apps) {
        this.context = context;
        this.apps = apps;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        holder.appName.setText(this.apps.get(position).getAppName());


        // Glide replaces any earlier request on the recycled ImageView, so a reused row shows the
        // placeholder and then the new item's icon, never the previous item's.
        Glide.with(context).asBitmap().load(apps.get(position).getAppIcon()).placeholder(R.drawable.icon128).into(holder.appLogo);

    }


    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new AppViewHolder(inflater.inflate(R.layout.favorite_india_ad_items, parent, false));

    }


    class AppViewHolder extends RecyclerView.ViewHolder {
        TextView appName;
        ImageView appLogo;
        LinearLayout getApkButton, appLayout;

        public AppViewHolder(View itemView) {

            super(itemView);
            appLogo = itemView.findViewById(R.id.applogo);
            appName = itemView.findViewById(R.id.appname);
            getApkButton = itemView.findViewById(R.id.getapk);
            appLayout = itemView.findViewById(R.id.ll_app);

            appName.setSelected(true);

            getApkButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {

                        // The position is read at click time, so the link belongs to the item
                        // currently bound to this holder, not the one bound when the holder was
                        // created.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppListAdapter.this.apps.get(getAdapterPosition()).getAppLink())));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            });
            // Tapping anywhere on the row opens the same link as the button.
            appLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {

                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppListAdapter.this.apps.get(getAdapterPosition()).getAppLink())));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            });


        }

        } }
