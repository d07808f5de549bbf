package com.galvivio.pantonera.palette;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvivio.pantonera.R;
import com.galvivio.pantonera.colorDetails.ColorDetailActivity;
import com.galvivio.pantonera.palette.adapter.PalleteColorsAdapter;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows a gallery or camera image with a grid of its extracted swatches. It saves the swatch hex
 * lists to the default shared preferences under KEY_NAME as a JSON string array.
 */
public class PaletteFragment extends Fragment {
    private static final String SHARED_PREF_NAME = "mysharedpref";
    private static final String KEY_NAME = "keyname";
    private static final String TAG = "PICKER_FRAGMENT";
    private static final int PICK_PHOTO = 100;
    private static final int TAKE_PHOTO = 101;
    private static final int SHARE = 102;

    @BindView(R.id.gvPalette)
    GridView gridView;
    @BindView(R.id.imgPaletteImage)
    ImageView imageView;
    FloatingActionButton fabImage;
    FloatingActionButton fabSearch;
    FloatingActionButton fabSave;
    FloatingActionMenu fabextra;
    PalleteColorsAdapter palleteColorsAdapter;
    String listado = "";
    String colores;
    RelativeLayout rlEmptyState;
    ImageView imEmptyState;
    ImageView imgPaletteImage;

    public static PaletteFragment newInstance() {
        return new PaletteFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_palette, container, false);
        ArrayList<String> listadoInicial = new ArrayList<>();
        // This binds gridView and imageView. The same imgPaletteImage view is also fetched into
        // imgPaletteImage below.
        ButterKnife.bind(this, rootView);

        // Inicializamos las variables de la actividad
        fabImage = rootView.findViewById(R.id.menu_image);
        fabSearch = rootView.findViewById(R.id.menu_search);
        fabSave = rootView.findViewById(R.id.menu_save);
        rlEmptyState = rootView.findViewById(R.id.rlEmptyState);
        imEmptyState = rootView.findViewById(R.id.imEmptyState);
        imgPaletteImage = rootView.findViewById(R.id.imgPaletteImage);
        colores = "";

        // Stored data is loaded only when a non-empty value exists. Otherwise listadoInicial stays
        // an empty list rather than null.
        if (checkShareds(KEY_NAME)) {
            listadoInicial=getArrayList(KEY_NAME);
        }

        // Save stays hidden until processPalette has handled a palette and reveals it.
        fabSave.setVisibility(View.GONE);

        // listadoInicial may be reassigned above, so the listener needs a final copy. Every tap
        // shares this one list, so each save adds to what earlier taps saved.
        final ArrayList<String> finalListadoInicial = listadoInicial;
        fabSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                saveArrayList(finalListadoInicial,KEY_NAME);
            }
        });


        // La siguientes líneas definen el tipo de Imagen a tomar.
        fabImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickPaletteFab();
            }
        });
        fabSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSearchFab();
            }
        });
        return rootView;
    }

    /**
     * A este método se envía el Uri o el Bitmap donde el usuario toma una imagen desde su galería o una
     * foto a través de la cámara del móvil. El método realiza los procedimientos para tener un bitmap a
     * partir de la entrada de datos. Palette genera los colores de forma asíncrona y el método
     * processPalette los procesa.
     */
    public void createPaletteFragment(Object object) {
        Bitmap bitmap;
        try {
            //Si el objeto es un Uri
            if (object instanceof Uri) {
                Uri uri = (Uri) object;

                //Cargar la imagen con picasso en la imagen de palette

                Picasso.with(getActivity())
                        .load(uri)
                        .into(imageView);

                //Convertir la URI en un Bitmap
                ContentResolver contentResolver = getActivity().getContentResolver();
                InputStream input = contentResolver.openInputStream(uri);
                // If the stream cannot be opened or the palette cannot be built, the exception is
                // caught below and error3 is shown.
                bitmap = BitmapFactory.decodeStream(input);
                input.close();
            } else {
                //Convierta el objeto en un mapa de bits
                bitmap = (Bitmap) object;

                //Cargue la imagen en el ImageView.
                imageView.setImageBitmap(bitmap);
            }

            //Analiza la imagen en el bitmap
            Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                @Override
                public void onGenerated(Palette palette) {
                    HashMap<String, Palette.Swatch> palleteColores = processPalette(palette);

                    // Grid order follows HashMap iteration, not the order in which processPalette
                    // adds swatches. The adapter items are Map.Entry objects, and onItemClick
                    // relies on that.
                    palleteColorsAdapter = new PalleteColorsAdapter(getActivity(), palleteColores.entrySet().toArray());
                    gridView.setAdapter(palleteColorsAdapter);

                }
            });
        } catch (Exception e) {
            Snackbar.make(gridView, getString(R.string.error3), Snackbar.LENGTH_LONG).show();
        }

    }

    /**
     * Este método construye el HashMap con los Swatch capturados y guarda en listado el
     * hexadecimal de cada color, por ejemplo #xxxxxx.
     */
    HashMap<String, Palette.Swatch> processPalette(Palette palette) {
        HashMap<String, Palette.Swatch> textSwatchHashMap = new HashMap<>();

        fabSave.setVisibility(View.VISIBLE);
        rlEmptyState.setVisibility(View.GONE);
        imEmptyState.setVisibility(View.GONE);
        imgPaletteImage.setVisibility(View.VISIBLE);
        // Each new image replaces the previous hex list. Swatches missing from this palette add
        // nothing.
        listado = "";

        //Brilliante
        if (palette.getVibrantSwatch() != null) {

            // Keys are localized labels, so two labels with the same text would keep only the
            // later swatch.
            textSwatchHashMap.put(getString(R.string.brillante), palette.getVibrantSwatch());
            // This branch assigns colores and listado; every later branch appends to them.
            colores = getString(R.string.brillante) + palette.getVibrantSwatch() + "\n";
            // getRgb is ARGB. The hex of an opaque colour has eight digits, and substring(2) drops
            // the alpha byte: 0xFF3366CC gives "FF3366CC" and then "#3366CC".
            listado = "#" + Integer.toHexString(palette.getVibrantSwatch().getRgb()).toUpperCase().substring(2) + "\n";
        }

        //Brilliante Oscuro
        if (palette.getDarkVibrantSwatch() != null) {
            textSwatchHashMap.put(getString(R.string.brillanteosc), palette.getDarkVibrantSwatch());
            colores += getString(R.string.brillanteosc) + palette.getDarkVibrantSwatch() + "\n";
            String brilliante = Integer.toHexString(palette.getDarkVibrantSwatch().getRgb()).toUpperCase().substring(2);
            listado += "#" + brilliante + "\n";

        }

        //Brilliante Claro
        if (palette.getLightVibrantSwatch() != null) {
            textSwatchHashMap.put(getString(R.string.brillanteclaro), palette.getLightVibrantSwatch());
            colores += getString(R.string.brillanteclaro) + palette.getLightVibrantSwatch() + "\n";
            String brilliante = Integer.toHexString(palette.getLightVibrantSwatch().getRgb()).toUpperCase().substring(2);
            listado += "#" + brilliante + "\n";

        }
        //Apagado
        if (palette.getMutedSwatch() != null) {
            textSwatchHashMap.put(getString(R.string.apagado), palette.getMutedSwatch());
            colores += getString(R.string.apagado) + palette.getMutedSwatch() + "\n";
            String apagado = Integer.toHexString(palette.getMutedSwatch().getRgb()).toUpperCase().substring(2);
            listado += "#" + apagado + "\n";

        }

        //Apagado Oscuro
        if (palette.getDarkMutedSwatch() != null) {
            textSwatchHashMap.put(getString(R.string.oscuroapa), palette.getDarkMutedSwatch());
            colores += getString(R.string.oscuroapa) + palette.getDarkMutedSwatch() + "\n";
            String oscuro = Integer.toHexString(palette.getDarkMutedSwatch().getRgb()).toUpperCase().substring(2);
            listado += "#" + oscuro + "\n";
        }

        //Apagado claro
        if (palette.getLightMutedSwatch() != null) {
            textSwatchHashMap.put(getString(R.string.claroapa), palette.getLightMutedSwatch());
            colores += getString(R.string.claroapa) + palette.getLightMutedSwatch();
            String claro = Integer.toHexString(palette.getLightMutedSwatch().getRgb()).toUpperCase().substring(2);
            listado += "#" + claro + "\n";
        }
        return textSwatchHashMap;
    }

    @OnItemClick(R.id.gvPalette)
    void onItemClick(int position) {
        // Grid items are the Map.Entry objects passed to the adapter in createPaletteFragment.
        Map.Entry entrada = (Map.Entry) gridView.getItemAtPosition(position);

        Palette.Swatch swatch = (Palette.Swatch) entrada.getValue();

        // This is the same alpha-dropping conversion as in processPalette, so 0xFF3366CC becomes
        // "3366CC".
        String rgbTransformed = Integer.toHexString(swatch.getRgb()).toUpperCase().substring(2);

        Intent intent = new Intent(getActivity(), ColorDetailActivity.class);
        intent.putExtra("COLOR_HEXADECIMAL", "#" + rgbTransformed);
        // Colours taken from a photo have no Pantone reference, so the detail screen receives the
        // noxiste text.
        intent.putExtra("COLOR_PANTONE", getResources().getString(R.string.noxiste));
        startActivity(intent);
    }


    /**
     *
     * Save the palette list
     *
     */
    public void saveArrayList(ArrayList<String> list, String KEY_NAME) {

        // agregamos a la lista existente, la lista inicial
        if(!listado.isEmpty())
        {
            // listado holds the hex list of the last processed image. Before any image it is
            // empty, so a save then rewrites the stored list unchanged.
            list.add(listado);
        }


        // almacenamos y guardamos la nueva lista en sharedmemory
           SharedPreferences preferences =PreferenceManager.getDefaultSharedPreferences(getActivity());
         SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        // The whole list is written as one JSON array of strings. Each entry is one palette's
        // newline-separated hex codes, for example "#3366CC\n#112233\n".
        String json = gson.toJson(list);
        editor.putString(KEY_NAME, json);
        // apply writes to disk in the background, but the in-memory preferences read below already
        // hold the new value.
        editor.apply();

        Snackbar snackbar = Snackbar.make(gridView, R.string.guardado, Snackbar.LENGTH_LONG);
        snackbar.setAction("Action", null).show();
        snackbar.show();

        String searchstring = preferences.getString(PaletteFragment.KEY_NAME, null);

        System.out.println("Veo lo que tengo en listado cuanbdo guardo"+ searchstring  );


    }


    /**
     *
     * Obetener ArrayList de shared Preferences
     *
     */
    public ArrayList<String> getArrayList(String KEY_NAME) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Gson gson = new Gson();
        String json = preferences.getString(KEY_NAME, null);
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        // Gson returns null when nothing is stored, so onCreateView calls checkShareds first.
        return gson.fromJson(json, type);

    }


    /**
     *
     * Verificar shared Preferences
     *
     */
    public boolean checkShareds(String KEY_NAME) {

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        String strSavedMemo = sharedPreferences.getString(KEY_NAME, null);

        // TextUtils.isEmpty treats both null and "" as empty.
        return !TextUtils.isEmpty(strSavedMemo);
    }

    void onClickSearchFab() {

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_PHOTO);

    }

    void onClickPaletteFab() {
        //Tomar la imagen con la cámara
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //Me aseguro que la actividad se resuelve en el dispositivo
        if (takePhotoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(takePhotoIntent, TAKE_PHOTO);
        }
    }

    /**
     * Este método es llamado cuando el usuario selecciona un objeto en la actividad PICK_PHOTO.
     * La imagen deverá estar asignada al método onActivityResult y luego enviado a la función
     * createPaletteFragment para poder ser mostrada en la pantalla.
     *
     * Este método es llamado cuando el usuario elige una foto de la cámara.
     * Se obtiene el objeto y luego se envía a la función createPaletteFragment para cargar
     * la imagen en el ImageView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, including SHARE, is ignored.
        switch (requestCode) {
            case PICK_PHOTO:
                Log.d(TAG, "entrando.");
                if (resultCode == Activity.RESULT_OK) {
                    Log.d(TAG, "Picked a photo.");
                    Uri photoUri = data.getData();
                    createPaletteFragment(photoUri);
                }
                break;

            case TAKE_PHOTO:
                Log.d(TAG, "entrando.");
                if (resultCode == Activity.RESULT_OK) {
                    Log.d(TAG, "Took a photo.");
                    // Without EXTRA_OUTPUT the camera returns only a small thumbnail Bitmap in the
                    // "data" extra. That thumbnail is the palette source.
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    createPaletteFragment(photo);
                }
                break;
        }
    }

}
