/*
 * Shows the saved palettes in a list and lets the user delete one after confirming. Palettes are
 * read from the JSON string array in the default shared preferences, and each string holds colors
 * one per line and becomes a SavedPalette. The paleta list is shared with the adapter, so adding
 * to it or removing from it changes the list once the adapter is notified. A delete removes the
 * entry from both the stored array, through the adapter, and from paleta.
 */
package com.galvivio.pantonera.savedColors;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvivio.pantonera.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

public class SavedColorsFragment extends Fragment {

    /**
     * Last list read from preferences, one string per palette.
     */
    private ArrayList<String> list = new ArrayList<>();

    /**
     * Backs the adapter directly. It outlives the view, so it is cleared before each rebuild.
     */
    ArrayList<SavedPalette> paleta = new ArrayList<>();

    private static final String SHARED_PREF_NAME = "mysharedpref";

    private static final String KEY_NAME = "keyname";

    public static SavedColorsFragment newInstance(){
        return new SavedColorsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_saved_colors, container, false);

        final AdapterSavedColors adapter = new AdapterSavedColors(getActivity(), paleta);

        final RelativeLayout rlEmptyState = view.findViewById(R.id.rlEmptyState);
        final ImageView imEmptyState = view.findViewById(R.id.imEmptyState);

        // With nothing stored, the list gets no adapter and the empty-state views keep the
        // visibility the layout gives them.
        if (checkShareds(KEY_NAME)){

            list.clear();
            // Clears paleta through the adapter, so a second onCreateView does not show each
            // palette twice.
            adapter.clear();
            adapter.notifyDataSetChanged();

            list = getArrayList(KEY_NAME);

            for (int idxPaletas = 0; idxPaletas < list.size(); idxPaletas++){
                String palleta = list.get(idxPaletas);
                // split drops trailing empty strings, and only the first five parts are used. For
                // example, "#111111\n#222222\n#333333" gives three parts, padded below to five.
                String[] separated = palleta.split("\n");

                // pad palettes with fewer than five colors with nulls
                for(int idxColors = separated.length; idxColors < 5; idxColors++){
                    separated = add(separated, null);
                }

                // Parts go to the constructor in order, so part 0 becomes claroapagado, part 1
                // apagado, and so on, with padded nulls last.
                SavedPalette savedPalette = new SavedPalette(separated[0],separated[1],separated[2],separated[3],separated[4]);
                paleta.add(savedPalette);
            }

            // Rows were added to paleta above, which the adapter shares, so getCount already
            // counts them.
            if(adapter.getCount() > 0){
                rlEmptyState.setVisibility(View.GONE);
                imEmptyState.setVisibility(View.GONE);
            }

            ListView lvItems = view.findViewById(R.id.lvItems);
            lvItems.setAdapter(adapter);
            lvItems.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                    builder.setTitle(R.string.borrar);
                    builder.setMessage(R.string.borrarseguro);

                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletes from preferences first and then from paleta at the same
                            // position, keeping both in the same order.
                            adapter.remove(position);

                            paleta.remove(position);

                            adapter.notifyDataSetChanged();

                            if (adapter.getCount() == 0){
                                rlEmptyState.setVisibility(View.VISIBLE);
                                imEmptyState.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    builder.show();

                    return false;
                }
            });


        }




        return view;
    }

    /**
     * Returns a new array one element longer with e at the end. The input array is left unchanged.
     */
    public static String[] add(String[] a, String e) {
        a  = Arrays.copyOf(a, a.length + 1);
        a[a.length - 1] = e;
        return a;
    }

    public ArrayList<String> getArrayList(String key){
        // Uses the same default preferences file as the adapter, so both read and write the one
        // stored list.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplication());
        Gson gson = new Gson();
        String json = prefs.getString(key,null);
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        return gson.fromJson(json, type);
    }

    public boolean checkShareds(String usersharedpref){
        SharedPreferences sharedPreff = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplication());
        String name = sharedPreff.getString(usersharedpref, null);

        if (! TextUtils.isEmpty(name)){
            return true; // there is a value
        }
        return false; // there is no such value
    }

}
