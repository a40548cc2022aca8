/*
 * Turns a string containing simple markup tags such as <b>…</b> into styled text. Callers create
 * an instance with the tagged string, register one Attributor per tag name with the spans it
 * should carry, then call getSpannable. For each Attributor, in the order they were registered,
 * the first matching opening and closing tags are removed and the spans are attached to the text
 * that lay between them. Afterwards, any remaining tags matching the generic tag patterns are
 * stripped. All steps edit one shared builder, so each step sees the text as earlier steps left
 * it.
 */
package net.brasaro.platform.flights.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.brasaro.platform.view.TypefaceSpan;

/**
 * Apply formatting to a String
 */
public class LocalisationAttributor {
    /**
     * Matches an opening tag made of one or more ASCII letters or digits. It is used in the final
     * pass to strip tags that no Attributor consumed.
     */
    static final String START_TAG_PATTERN = "<([A-Za-z0-9]+?)>";
    static final String END_TAG_PATTERN = "<\\/([A-Za-z0-9]+?)>";
    /**
     * MessageFormat skeletons that rebuild the literal tags from a bare tag name, e.g. the name
     * "b" yields "<b>" and "</b>".
     */
    static final String START_TAG_SKELETON = "<{0}>";
    static final String END_TAG_SKELETON = "</{0}>";
    SpannableStringBuilder mStringBuilder;
    List<Attributor> mStyles;

    LocalisationAttributor(String text) {
        mStringBuilder = new SpannableStringBuilder(text);
        mStyles = new ArrayList<>();
    }

    public static LocalisationAttributor create(String stringToFormat) {
        return new LocalisationAttributor(stringToFormat);
    }

    public LocalisationAttributor applyStyle(Attributor attributor) {
        mStyles.add(attributor);
        return this;
    }

    public CharSequence getSpannable() {
        for (Attributor attributor : mStyles) {
            String tempString = mStringBuilder.toString();
            String tagPattern;
            // Accepts a style given as a bare name or wrapped in angle brackets, e.g. "<b>" is
            // reduced to "b" before the tags are rebuilt.
            if(attributor.mStyle.contains("<") || attributor.mStyle.contains(">") || attributor.mStyle.contains("</")){
                tagPattern = attributor.mStyle.replace("<", "").replace("</" , "").replace(">", "");
            }else{
                tagPattern = attributor.mStyle;
            }
            String tagStart = MessageFormat.format(START_TAG_SKELETON, tagPattern);
            String tagEnd = MessageFormat.format(END_TAG_SKELETON, tagPattern);
            if (tempString.contains(tagStart) && tempString.contains(tagEnd)) {
                // Styles only when the first opening tag comes before the first closing tag.
                // Otherwise this style is skipped and its tags are left for the clean-up pass.
                if (tempString.indexOf(tagStart) <= tempString.indexOf(tagEnd)) {
                    int start = tempString.indexOf(tagStart);
                    // Removing the opening tag first shifts the text left, so the closing tag is
                    // searched for again in the edited builder and end lands just after the styled
                    // text. Example: "a<b>xy</b>" gives start 1, then "axy</b>" gives end 3, so
                    // the span covers "xy".
                    mStringBuilder.replace(start, start + tagStart.length(), "");

                    int end = mStringBuilder.toString().indexOf(tagEnd);
                    mStringBuilder.replace(end, end + tagEnd.length(), "");
                    // Every span object goes on the same range, and the exclusive-exclusive flag
                    // keeps text inserted at either edge outside it.
                    for (Object spanned : attributor.mSpannedList) {
                        mStringBuilder.setSpan(spanned, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        // Runs after all styles, so tags that are unknown or could not be paired are removed from
        // the returned text.
        removeMissingTags();
        return mStringBuilder;
    }

    private void removeMissingTags(){
        removeTags(START_TAG_PATTERN);
        removeTags(END_TAG_PATTERN);
    }

    /**
     * Deletes each regex match by finding its text with indexOf in the current string, so the
     * first occurrence of that exact text is the one removed.
     */
    private void removeTags(String tagRegex){
        Pattern p = Pattern.compile(tagRegex, Pattern.DOTALL);
        String result = mStringBuilder.toString();

        Matcher m = p.matcher(result);
        while(m.find()){
            String placeHolder = m.group();
            int start = result.indexOf(placeHolder);
            mStringBuilder.replace(start, start + placeHolder.length(), "");
            result = mStringBuilder.toString();
            p.matcher(result);
        }
    }

    /**
     * Holds one tag name and the span objects to attach to it. The setters append to the list and
     * return this, so calls can be chained.
     */
    public static class Attributor {
        String mStyle;
        List<Object> mSpannedList;

        Attributor(String style) {
            mStyle = style;
            mSpannedList = new ArrayList<>();
        }

        public static Attributor set(String style) {
            return new Attributor(style);
        }

        public Attributor setFont(Context context, String fontPath) {
            mSpannedList.add(new TypefaceSpan(context, fontPath));
            return this;
        }

        public Attributor setColor(int colour) {
            mSpannedList.add( new ForegroundColorSpan(colour));
            return this;
        }

        public Attributor setTextSize(float size) {
            mSpannedList.add( new RelativeSizeSpan(size));
            return this;
        }
    }
}
