package net.brasaro.totem.android.lib.util;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.jsontype.NamedType;

import net.brasaro.totem.android.lib.data.ElementFactory;
import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.data.model.ButtonElementModel;
import net.brasaro.totem.android.lib.data.model.CheckBoxElementModel;
import net.brasaro.totem.android.lib.data.model.CompactSingleSelectorElementModel;
import net.brasaro.totem.android.lib.data.model.DatePickerElementModel;
import net.brasaro.totem.android.lib.data.model.DividerElementModel;
import net.brasaro.totem.android.lib.data.model.LabelElementModel;
import net.brasaro.totem.android.lib.data.model.SingleSelectorElementModel;
import net.brasaro.totem.android.lib.data.model.TextFieldElementModel;
import net.brasaro.totem.android.lib.ui.elements.TotemButton;
import net.brasaro.totem.android.lib.ui.elements.TotemCheckBox;
import net.brasaro.totem.android.lib.ui.elements.TotemDatePicker;
import net.brasaro.totem.android.lib.ui.elements.TotemDivider;
import net.brasaro.totem.android.lib.ui.elements.TotemEditText;
import net.brasaro.totem.android.lib.ui.elements.TotemSingleSelector;
import net.brasaro.totem.android.lib.ui.elements.TotemTextView;
import net.brasaro.totem.android.lib.util.exceptions.FactoryElementNotSupportedException;

import static net.brasaro.totem.android.lib.util.TotemElementFactory.SupportedTypes.BUTTON;
import static net.brasaro.totem.android.lib.util.TotemElementFactory.SupportedTypes.CHECKBOX;
import static net.brasaro.totem.android.lib.util.TotemElementFactory.SupportedTypes.COMPACT_SINGLE_SELECTOR;
import static net.brasaro.totem.android.lib.util.TotemElementFactory.SupportedTypes.DATE_PICKER;
import static net.brasaro.totem.android.lib.util.TotemElementFactory.SupportedTypes.DIVIDER;
import static net.brasaro.totem.android.lib.util.TotemElementFactory.SupportedTypes.LABEL;
import static net.brasaro.totem.android.lib.util.TotemElementFactory.SupportedTypes.SINGLE_SELECTOR;
import static net.brasaro.totem.android.lib.util.TotemElementFactory.SupportedTypes.TEXT_FIELD;

/**
 * This Factory is instantiated to produce new Totem elements.
 */
public final class TotemElementFactory implements ElementFactory {

    private static final long serialVersionUID = -8235695961384559188L;

    /**
     * This method is used to expose what types are supported by this factory.
     * The String types are defined by the class {@link TotemElementFactory.SupportedTypes}.
     *
     * @return string[] - supported types.
     */
    @Override
    public String[] supportedTypes() {
        // Lists every SupportedTypes string in declaration order. A constant added to the enum
        // appears here even before makeTotemElement handles it.
        return TotemElementFactory.SupportedTypes.types();
    }

    /**
     * This method is used to create and return a view based on the String type specified.
     *
     * @param context - the context of the current app.
     * @param type    - the String type to be created. Each Factory defines what types are supported.
     * @return - a TotemElement instance for the given type
     * @throws FactoryElementNotSupportedException if the type is currently not supported.
     */
    @Override
    public TotemElement makeTotemElement(final Context context, final String type) throws FactoryElementNotSupportedException {
        TotemElement element;

        // Comparisons are case-sensitive and called on the constant. A null type therefore reaches
        // the exception below instead of throwing NullPointerException.
        if (TEXT_FIELD.type.equals(type)) {
            element = new TotemEditText(context);
        } else if (CHECKBOX.type.equals(type)) {
            element = new TotemCheckBox(context);
        } else if (SINGLE_SELECTOR.type.equals(type) || COMPACT_SINGLE_SELECTOR.type.equals(type)) {
            element = new TotemSingleSelector(context);
        } else if (LABEL.type.equals(type)) {
            element = new TotemTextView(context);
        } else if (BUTTON.type.equals(type)) {
            element = new TotemButton(context);
        } else if (DIVIDER.type.equals(type)) {
            element = new TotemDivider(context);
        } else if (DATE_PICKER.type.equals(type)) {
            element = new TotemDatePicker(context);
        } else {
            throw new FactoryElementNotSupportedException("Totem Element Not Supported: " + type);
        }
        return element;
    }

    /**
     * This method is used to register all of the corresponding update and data types to the
     * object mapper in order to create the subtypes used by this factory.
     *
     * @param mapper - the serializer used to create objects from json
     */
    @Override
    public void injectObjectMapper(ObjectMapper mapper) {
        // Each type string is also the JSON type name for its model class. The strings here and in
        // makeTotemElement must stay the same, and renaming one changes which JSON is accepted.
        mapper.registerSubtypes(new NamedType(CheckBoxElementModel.class, CHECKBOX.type));
        mapper.registerSubtypes(new NamedType(SingleSelectorElementModel.class, SINGLE_SELECTOR.type));
        mapper.registerSubtypes(new NamedType(CompactSingleSelectorElementModel.class, COMPACT_SINGLE_SELECTOR.type));
        mapper.registerSubtypes(new NamedType(TextFieldElementModel.class, TEXT_FIELD.type));
        mapper.registerSubtypes(new NamedType(LabelElementModel.class, LABEL.type));
        mapper.registerSubtypes(new NamedType(ButtonElementModel.class, BUTTON.type));
        mapper.registerSubtypes(new NamedType(DividerElementModel.class, DIVIDER.type));
        mapper.registerSubtypes(new NamedType(DatePickerElementModel.class, DATE_PICKER.type));
    }

    public enum SupportedTypes {

        TEXT_FIELD("textField"),
        CHECKBOX("checkBox"),
        SINGLE_SELECTOR("singleSelector"),
        COMPACT_SINGLE_SELECTOR("compactSingleSelector"),
        LABEL("label"),
        BUTTON("button"),
        /**
         * This type string differs from the constant name; JSON uses "horizontalRule".
         */
        DIVIDER("horizontalRule"),
        DATE_PICKER("datePicker");

        final String type;

        SupportedTypes(String type) {
            this.type = type;
        }

        /**
         * The array follows enum declaration order and has one entry per constant.
         */
        public static String[] types() {
            SupportedTypes[] supportedTypes = values();
            String[] types = new String[supportedTypes.length];
            for (int i = 0; i < supportedTypes.length; i++)
                types[i] = supportedTypes[i].type;
            return types;
        }
    }
}
