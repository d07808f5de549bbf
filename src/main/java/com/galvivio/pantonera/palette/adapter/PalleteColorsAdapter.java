/*
 * Shows each palette color as a list row. Each item is a map entry pairing a label with a Palette
 * swatch: the row's background is filled with the swatch color, and its text shows the label
 * followed by the color in hexadecimal.
 */
package com.galvivio.pantonera.palette.adapter;

import android.content.Context;
import android.support.v7.graphics.Palette;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvivio.pantonera.R;

import java.util.Map;

public class PalleteColorsAdapter extends ArrayAdapter {

    Palette palette;

    public PalleteColorsAdapter(Context context, Object[] paletteColors) {
        super(context, 0, paletteColors);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        Map.Entry<String, Palette.Swatch> entry = (Map.Entry<String, Palette.Swatch>) getItem(position);

        if(convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.palette_color, parent, false);
        }

        LinearLayout linearLayout = convertView.findViewById(R.id.llpalette);
        TextView textView = convertView.findViewById(R.id.color_title);

        linearLayout.setBackgroundColor(entry.getValue().getRgb());

        // toHexString of an opaque ARGB int gives eight digits, so dropping the first two removes
        // the alpha: 0xFF3366CC gives "ff3366cc", then "FF3366CC", then "3366CC".
        String hexadecimal = Integer.toHexString(entry.getValue().getRgb()).toUpperCase().substring(2);
        textView.setText((entry.getKey() + " " + "#" + hexadecimal));

        return convertView;
    }
}
