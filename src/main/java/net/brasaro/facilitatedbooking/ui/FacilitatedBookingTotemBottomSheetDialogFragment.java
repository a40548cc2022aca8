/*
 * Shows a bottom-sheet dialog with a titled toolbar and Totem content built from a config string.
 * show packs the title and config into the fragment arguments and shows the fragment.
 * onCreateDialog supplies a BottomSheetDialog, and onCreateView reads the arguments back, builds a
 * TotemConfig with both FaB and generic Totem factories, and hosts a TotemFragment in the sheet's
 * container. The toolbar's navigation button dismisses the dialog.
 */
package net.brasaro.facilitatedbooking.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.facilitatedbooking.util.FaBElementsUIFactory;
import net.brasaro.facilitatedbooking.util.FaBModulesFactory;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.TotemFragment;
import net.brasaro.totem.android.lib.data.ElementFactory;
import net.brasaro.totem.android.lib.data.ModuleFactory;
import net.brasaro.totem.android.lib.data.model.TotemConfig;
import net.brasaro.totem.android.lib.util.TotemElementFactory;
import net.brasaro.totem.android.lib.util.TotemModuleFactory;

public class FacilitatedBookingTotemBottomSheetDialogFragment extends AppCompatDialogFragment {

    private static final String MESSAGE_DIALOG = "BOTTOM_SHEET_DIALOG";

    private static final String TITLE = "title";
    private static final String TOTEM_CONFIG = "totem_config";

    /**
     * Values go into arguments rather than fields, so they survive fragment recreation. If show
     * throws IllegalStateException, the trace is printed and the fragment is still returned,
     * unshown.
     */
    public static FacilitatedBookingTotemBottomSheetDialogFragment show(AppCompatActivity activity, String title, String totemConfig) {

        FacilitatedBookingTotemBottomSheetDialogFragment fragment = new FacilitatedBookingTotemBottomSheetDialogFragment();
        Bundle b = new Bundle();
        b.putString(TITLE, title);
        b.putString(TOTEM_CONFIG, totemConfig);
        fragment.setArguments(b);
        try {
            fragment.show(activity.getSupportFragmentManager(), MESSAGE_DIALOG);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Relies on the arguments set by show; getArguments would be null for an instance created
        // any other way.
        String title = getArguments().getString(TITLE);
        String totemConfigString = getArguments().getString(TOTEM_CONFIG);

        List<ElementFactory> elementFactories = new ArrayList<>();
        List<ModuleFactory> moduleFactories = new ArrayList<>();

        // FaB factories are listed ahead of the generic Totem ones in both lists handed to
        // TotemConfig.
        elementFactories.add(new FaBElementsUIFactory());
        elementFactories.add(new TotemElementFactory());
        moduleFactories.add(new FaBModulesFactory());
        moduleFactories.add(new TotemModuleFactory());

        TotemConfig totemConfig = new TotemConfig(totemConfigString, elementFactories, moduleFactories);

        View contentView = inflater.inflate(R.layout.fab_bottom_sheet_dialog, container);
        final Toolbar toolbar = (Toolbar) contentView.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        toolbar.setTitle(title);

        // replace keeps a single TotemFragment, tagged "totem_fragment", in the container each
        // time the view is created.
        getChildFragmentManager().beginTransaction().replace(
                R.id.fab_bottom_sheet_container,
                TotemFragment.newInstance(totemConfig), "totem_fragment").commit();
        return contentView;
    }
}
