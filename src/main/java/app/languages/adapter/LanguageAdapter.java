/*
 * Feeds a RecyclerView from a list of LanguagePair objects. Each row inflates item_language, shows
 * the pair's name, and on a tap opens a market link built from the pair's code. The adapter keeps
 * the given list itself, so changes to that list show only after the adapter is notified.
 */
package app.languages.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.languages.model.LanguagePair;
import obvazo.azen.R;

/** One row a language pair; tapping a row opens the store page of that pair's translator. */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {

    private final ArrayList<LanguagePair> languagePairs;
    private final Context context;

    public LanguageAdapter(ArrayList<LanguagePair> languagePairs, Context context) {
        this.languagePairs = languagePairs;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the RecyclerView adds the row itself, while parent still
        // supplies its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_language, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LanguagePair pair = languagePairs.get(position);
        holder.name.setText(pair.getName());
        // The listener is set on every bind, so a recycled row opens the pair of its new position.
        holder.itemView.setOnClickListener(v -> {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // The id is "obvazo." followed by the code, so code "azen" gives obvazo.azen.
            i.setData(Uri.parse("market://details?id=obvazo." + pair.getCode()));
            try {
                context.startActivity(i);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public int getItemCount() {
        return languagePairs.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so binds don't search the view tree.
         */
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvLanguagePair);
        }
    }
}
