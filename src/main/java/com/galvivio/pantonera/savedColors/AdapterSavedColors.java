/*
 * Binds saved palettes to list rows and keeps the stored copy in step when one is deleted. The
 * adapter answers from the SavedPalette list it was given, not from ArrayAdapter storage, and the
 * caller keeps and fills that same list. Each row shows a numbered title and five swatches, and a
 * filled swatch opens the color detail screen. The stored copy is a JSON string array in the
 * default shared preferences, read and written through Gson.
 */
package com.galvivio.pantonera.savedColors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvivio.pantonera.R;
import com.galvivio.pantonera.colorDetails.ColorDetailActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AdapterSavedColors extends ArrayAdapter<SavedPalette> {

    /**
     * Activity given at construction. It is used to inflate rows, read resources and preferences,
     * and start the detail screen.
     */
    private Context context;
    /**
     * This is the very list passed in, not a copy, so changes made here or by the caller are seen
     * by both. swapItems replaces it.
     */
    protected ArrayList<SavedPalette> items;
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Preference key of the stored palettes, the same key the fragment reads.
     */
    private static final String KEY_NAME = "keyname";

    public AdapterSavedColors(Activity activity, ArrayList<SavedPalette> colores) {
        // No array is passed to the superclass, so its own storage stays empty and the overrides
        // below answer from items instead.
        super(activity, 0);
        items = colores;
        context = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void clear() {
        // Empties the shared list itself, so the caller's list is emptied too. Unlike the
        // superclass method, no change notification is sent here.
        items.clear();
    }

    /**
     * Appends each given palette in order without notifying, so the list redraws only after
     * notifyDataSetChanged.
     */
    public void addAll(ArrayList<SavedPalette> pelis) {
        for (int i = 0; i < pelis.size(); i++) {
            items.add(pelis.get(i));
        }
    }

    /**
     * Unlike addAll, this replaces the list reference, so the caller's old list is no longer the
     * one shown. It redraws at once.
     */
    public void swapItems(ArrayList<SavedPalette> colores) {
        this.items = colores;
        notifyDataSetChanged();
    }

    @Override
    public SavedPalette getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row may be passed in, so every view in it is set again below, including each
        // swatch's enabled state and text.
        if(convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );

            convertView = inflater.inflate( R.layout.saved_color, null );
        }

        final SavedPalette savedPalette = items.get( position );

        TextView tvpaletteid = convertView.findViewById( R.id.tvpaletteid );
        // The title is the resource string followed by the row position. Positions start at zero
        // and renumber after a deletion.
        String posicion = context.getResources().getString(R.string.paletta_id) + Integer.toString(position);

        tvpaletteid.setText(posicion);

        // The five swatches show, in order, apagado, brillante, brillanteclaro, claroapagado and
        // oscuroapagado, which is not the order of the SavedPalette constructor.
        ImageView color01 = convertView.findViewById( R.id.color01 );
        TextView tvcolor01 = convertView.findViewById( R.id.tvcolor01 );

        // A null color was padded in for a palette with fewer than five colors; the swatch is
        // disabled so it opens no detail screen, and cleared, since the row may be recycled from
        // another palette. A filled swatch is enabled again for the same reason.
        if (savedPalette.getApagado() == null){
            color01.setEnabled(false);
            color01.setBackground(null);
            tvcolor01.setText(null);
        }
        else {
            color01.setEnabled(true);
            // Color.parseColor needs text such as "#3366CC" and throws IllegalArgumentException on
            // text it cannot parse. The hex text is also drawn in its own color.
            color01.setBackgroundColor(Color.parseColor(savedPalette.getApagado()));
            tvcolor01.setText(savedPalette.getApagado());
            tvcolor01.setTextColor(Color.parseColor(savedPalette.getApagado()));

            // A new listener is set on each bind so that a recycled swatch opens the color of the
            // palette now in this row.
            color01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), ColorDetailActivity.class);
                    intent.putExtra("COLOR_HEXADECIMAL", savedPalette.getApagado());
                    // COLOR_PANTONE is always the noxiste resource text here, since a saved
                    // palette stores only color strings.
                    intent.putExtra("COLOR_PANTONE", context.getResources().getString(R.string.noxiste));

                    // The clicked swatch is the shared element of the transition, under the name
                    // "color". The cast requires the view's context to be an Activity.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) v.getContext(), v, "color");
                    context.startActivity(intent, options.toBundle());
                }
            });
        }

        ImageView color02 = convertView.findViewById( R.id.color02 );
        TextView tvcolor02 = convertView.findViewById( R.id.tvcolor02 );

        if (savedPalette.getBrillante() == null){
            color02.setEnabled(false);
            color02.setBackground(null);
            tvcolor02.setText(null);
        }
        else {
            color02.setEnabled(true);
            color02.setBackgroundColor(Color.parseColor(savedPalette.getBrillante()));
            tvcolor02.setText(savedPalette.getBrillante());
            tvcolor02.setTextColor(Color.parseColor(savedPalette.getBrillante()));

            color02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), ColorDetailActivity.class);
                    intent.putExtra("COLOR_HEXADECIMAL", savedPalette.getBrillante());
                    intent.putExtra("COLOR_PANTONE", context.getResources().getString(R.string.noxiste));

                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) v.getContext(), v, "color");
                    context.startActivity(intent, options.toBundle());
                }
            });
        }

        ImageView color03 = convertView.findViewById( R.id.color03 );
        TextView tvcolor03 = convertView.findViewById( R.id.tvcolor03 );

        if (savedPalette.getBrillanteclaro() == null){
            color03.setEnabled(false);
            color03.setBackground(null);
            tvcolor03.setText(null);
        }
        else {
            color03.setEnabled(true);
            color03.setBackgroundColor(Color.parseColor(savedPalette.getBrillanteclaro()));
            tvcolor03.setText(savedPalette.getBrillanteclaro());
            tvcolor03.setTextColor(Color.parseColor(savedPalette.getBrillanteclaro()));

            color03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), ColorDetailActivity.class);
                    intent.putExtra("COLOR_HEXADECIMAL", savedPalette.getBrillanteclaro());
                    intent.putExtra("COLOR_PANTONE", context.getResources().getString(R.string.noxiste));

                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) v.getContext(), v, "color");
                    context.startActivity(intent, options.toBundle());
                }
            });
        }

        ImageView color04 = convertView.findViewById( R.id.color04 );
        TextView tvcolor04 = convertView.findViewById( R.id.tvcolor04 );

        // The fourth swatch shows claroapagado, which the SavedPalette constructor takes first, so
        // the first stored line of a palette appears here.
        if (savedPalette.getClaroapagado() == null){
            color04.setEnabled(false);
            color04.setBackground(null);
            tvcolor04.setText(null);
        }
        else {
            color04.setEnabled(true);
            color04.setBackgroundColor(Color.parseColor(savedPalette.getClaroapagado()));
            tvcolor04.setText(savedPalette.getClaroapagado());
            tvcolor04.setTextColor(Color.parseColor(savedPalette.getClaroapagado()));

            color04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), ColorDetailActivity.class);
                    intent.putExtra("COLOR_HEXADECIMAL", savedPalette.getClaroapagado());
                    intent.putExtra("COLOR_PANTONE", context.getResources().getString(R.string.noxiste));

                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) v.getContext(), v, "color");
                    context.startActivity(intent, options.toBundle());
                }
            });
        }

        ImageView color05 = convertView.findViewById( R.id.color05 );
        TextView tvcolor05 = convertView.findViewById( R.id.tvcolor05 );

        if (savedPalette.getOscuroapagado() == null){
            color05.setEnabled(false);
            color05.setBackground(null);
            tvcolor05.setText(null);
        }
        else {
            color05.setEnabled(true);
            color05.setBackgroundColor(Color.parseColor(savedPalette.getOscuroapagado()));
            tvcolor05.setText(savedPalette.getOscuroapagado());
            tvcolor05.setTextColor(Color.parseColor(savedPalette.getOscuroapagado()));

            color05.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), ColorDetailActivity.class);
                    intent.putExtra("COLOR_HEXADECIMAL", savedPalette.getOscuroapagado());
                    intent.putExtra("COLOR_PANTONE", context.getResources().getString(R.string.noxiste));

                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) v.getContext(), v, "color");
                    context.startActivity(intent, options.toBundle());
                }
            });
        }

        return convertView;
    }


    /**
     * Deletes only the stored JSON entry at position and leaves items as it is, so the caller
     * removes the row and notifies. The indexes match because rows were built in stored order.
     * With nothing stored, this does nothing.
     */
    public void remove(int position) {
        if (checkShareds(KEY_NAME)){
            list = getArrayList(KEY_NAME);
            list.remove(position);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            saveArrayList(list, KEY_NAME);
        }
    }

    /**
     * Returns the list stored under key, or null when the key is absent, since getString then
     * yields null and Gson returns null for null input.
     */
    public ArrayList<String> getArrayList(String key){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = prefs.getString(key,null);
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * True only when a non-empty string is stored under the key. A missing key and an empty string
     * both give false.
     */
    public boolean checkShareds(String usersharedpref){
        SharedPreferences sharedPreff = PreferenceManager.getDefaultSharedPreferences(context);
        String name = sharedPreff.getString(usersharedpref, null);

        if (! TextUtils.isEmpty(name)){
            return true; // there is a value
        }
        return false; // there is no such value
    }

    public void saveArrayList(ArrayList<String> list, String key){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

}
