package com.telvovex.recreatex.mstock.scan_articles.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.articles.model.Article;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.custom_views.CustomTextView;

import java.util.List;

/**
 * Suggestion adapter for the article search field. Rows show only the article name.
 */
class ArticleListAdapter extends ArrayAdapter<Article> {

    private final ScanningFragment fragment;

    public ArticleListAdapter(final ScanningFragment fragment, final Context context, final int resource, final List<Article> objects) {
        super(context, resource, objects);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_layout, parent, false);
            }

            // Show the article name
            final CustomTextView textView = convertView.findViewById(R.id.text_view);
            // The shown item is the filtered one a click selects. Any failure is printed and the
            // view is returned as it is.
            textView.setText(getItem(position).getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
