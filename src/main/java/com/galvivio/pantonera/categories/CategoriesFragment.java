/*
 * Shows the color category list and opens a color screen when an entry is tapped. onCreateView
 * inflates the layout and binds the eleven TextViews and their click handlers; each handler passes
 * a fixed category key to a helper, which starts an activity with that key in the "PANTONERA"
 * extra. Cmyk, solid, pastel and bridge open the tabbed screen, the others the plain list.
 */
package com.galvivio.pantonera.categories;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvivio.pantonera.R;
import com.galvivio.pantonera.colors.ColorsActivity;
import com.galvivio.pantonera.colors.ColorsTabsActivity;
import com.galvivio.pantonera.colors.ColorsYearsActivity;

public class CategoriesFragment extends Fragment {

    @BindView(R.id.txtPms) TextView txtPms;
    @BindView(R.id.txtPastel) TextView txtPastel;
    @BindView(R.id.txtMetallic) TextView txtMetallic;
    @BindView(R.id.txtBridge) TextView txtBridge;
    @BindView(R.id.txtCmyk) TextView txtCmyk;
    @BindView(R.id.txtSolid) TextView txtSolid;

    @BindView(R.id.txtYear2015) TextView txtYear2015;
    @BindView(R.id.txtYear2016) TextView txtYear2016;
    @BindView(R.id.txtYear2017) TextView txtYear2017;
    @BindView(R.id.txtYear2018) TextView txtYear2018;
    @BindView(R.id.txtYear2019) TextView txtYear2019;

    /**
     * Returns a plain instance with no arguments bundle; the fragment takes no input.
     */
    public static CategoriesFragment newInstance() {
        return new CategoriesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each handler only picks a key and a target screen; the key string is all the next activity
     * is told.
     */
    @OnClick(R.id.txtCmyk) void onClickCmyk() {
        openCategoryTabs("cmyk");
    }
    @OnClick(R.id.txtMetallic) void onClickMetallic() {
        openCategory("metallic");
    }
    @OnClick(R.id.txtPms) void onClickPms() {
        openCategory("pms");
    }
    @OnClick(R.id.txtSolid) void onClickSolid() {
        openCategoryTabs("solid");
    }
    @OnClick(R.id.txtPastel) void onClickPastel() {
        openCategoryTabs("pastel");
    }
    @OnClick(R.id.txtYear2015) void onClickYear2015() {
        openCategory("year2015");
    }
    @OnClick(R.id.txtYear2016) void onClickYear2016() {
        openCategory("year2016");
    }
    @OnClick(R.id.txtYear2017) void onClickYear2017() {
        openCategory("year2017");
    }
    @OnClick(R.id.txtYear2018) void onClickYear2018() {
        openCategory("year2018");
    }
    @OnClick(R.id.txtYear2019) void onClickYear2019() {
        openCategory("year2019");
    }
    @OnClick(R.id.txtBridge) void onClickBridge() {
        openCategoryTabs("bridge");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; binding afterwards wires the fields and @OnClick methods to this view.
        View view = inflater.inflate(R.layout.activity_categories, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    private void openCategory(String category) {
        // getActivity() serves as the Context, so this relies on the fragment being attached,
        // which holds while its views can be clicked.
        Intent colorsIntent = new Intent(getActivity(), ColorsActivity.class);
        colorsIntent.putExtra("PANTONERA", category);
        startActivity(colorsIntent);
    }

    private void openCategoryTabs(String category) {
        Intent colorsIntent = new Intent(getActivity(), ColorsTabsActivity.class);
        colorsIntent.putExtra("PANTONERA", category);
        startActivity(colorsIntent);
    }

    /**
     * Same pattern as the two helpers above, aimed at ColorsYearsActivity.
     */
    private void openCategoryYears(String category) {
        Intent colorsIntent = new Intent(getActivity(), ColorsYearsActivity.class);
        colorsIntent.putExtra("PANTONERA", category);
        startActivity(colorsIntent);
    }

}
