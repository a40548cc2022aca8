/*
 * Renders one auto-suggest result as a clickable row with three text views: a title, a description
 * and the type. The title shows the entity value with its highlighted ranges set bold. The
 * description joins city, adm2 and adm1 with commas and then appends the nation, and the type text
 * is shown as given. render reads mModel and the views that initView looks up, so initView must
 * run before render. Clicks on the inflated row hand the current model to the Callback when both
 * are set.
 */
package com.brasaro.attachments.autosuggest.UI.cell;

import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brasaro.attachments.autosuggest.R;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.attachment.UI.view.base.BaseContentCell;
import net.brasaro.attachment.UI.view.util.TypefaceSpan;
import net.brasaro.autosuggestsdk.model.AutoSuggestItem;
import net.brasaro.autosuggestsdk.model.HighlightItem;

public class AutoSuggestCell extends BaseContentCell<AutoSuggestItem> implements
        View.OnClickListener {


  /**
   * Font file names handed to TypefaceSpan; bold marks matches in the title, and medium marks
   * matches in the description.
   */
  private static final String TYPE_FACE_ROBOTO_BOLD = "Roboto-Bold.ttf";
  private static final String TYPE_FACE_ROBOTO_MEDIUM = "Roboto-Medium.ttf";

  private TextView mTitle;
  private TextView mDesc;
  private TextView mType;

  private Callback mAutoSuggestCellCallback;

  /**
   * Built without a callback, so onClick ignores taps on this cell.
   */
  @SuppressWarnings("UnusedDeclaration")
  public AutoSuggestCell(Context pContext) {
    super(pContext);
  }

  public AutoSuggestCell(Context pContext, Callback autoSuggestCellCallback) {
    super(pContext);
    this.mAutoSuggestCellCallback = autoSuggestCellCallback;
  }

  @Override
  protected void setModel(AutoSuggestItem model) {
    mModel = model;
  }

  @Override
  public void onClick(View v) {
    // Both checks matter: the one-argument constructor leaves the callback null, and no model
    // exists before the first bind.
    if (mAutoSuggestCellCallback != null && mModel != null) {
      mAutoSuggestCellCallback.onSpecificAutoSuggestSelected(mModel);
    }
  }

  /**
   * Implemented by the owner of the list to learn which suggestion the user tapped.
   */
  public interface Callback {
    void onSpecificAutoSuggestSelected(AutoSuggestItem autoSuggestItem);
  }

  @Override
  protected void render() {
    SpannableStringBuilder spannableText;
    SpannableString tmpStr;
    spannableText = new SpannableStringBuilder();
    // A missing entity or value leaves the title empty rather than failing.
    if (mModel.getEntity() != null && mModel.getEntity().getValue() != null) {
      tmpStr = new SpannableString(mModel.getEntity().getValue());
      highLightText(tmpStr, mModel.getEntity().getHighlighting(), TYPE_FACE_ROBOTO_BOLD);
      spannableText.append(tmpStr);
    }

    mTitle.setText(spannableText);


    // Append a left-to-right mark on API levels above Jelly Bean
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
      spannableText.append("\u200e");
    }

    // A fresh builder starts the description, so nothing from the title carries over.
    spannableText = new SpannableStringBuilder();
    if (mModel.getCity() != null && mModel.getCity().getValue() != null) {
      tmpStr = new SpannableString(mModel.getCity().getValue());
      highLightText(tmpStr, mModel.getCity().getHighlighting(), TYPE_FACE_ROBOTO_MEDIUM);
      spannableText.append(tmpStr);
    }  

    if (mModel.getAdm2() != null && mModel.getAdm2().getValue() != null) {
      // The separator is added only when text precedes it, so a missing city does not leave a
      // leading comma.
      if (spannableText.length() > 0) {
        spannableText.append(", ");
      }
      tmpStr = new SpannableString(mModel.getAdm2().getValue());
      highLightText(tmpStr, mModel.getAdm2().getHighlighting(), TYPE_FACE_ROBOTO_MEDIUM);
      spannableText.append(tmpStr);
    }
    
    if (mModel.getAdm1() != null && mModel.getAdm1().getValue() != null) {
      if (spannableText.length() > 0) {
        spannableText.append(", ");
      }
      tmpStr = new SpannableString(mModel.getAdm1().getValue());
      highLightText(tmpStr, mModel.getAdm1().getHighlighting(), TYPE_FACE_ROBOTO_MEDIUM);
      spannableText.append(tmpStr);
    }
    
    // Example: city "Rome", adm1 "Lazio" and nation "Italy" give "Rome, Lazio (Italy)"; when only
    // the nation is present it appears without parentheses.
    if (mModel.getNation() != null && mModel.getNation().getValue() != null) {
      tmpStr = new SpannableString(mModel.getNation().getValue());
      highLightText(tmpStr, mModel.getNation().getHighlighting(), TYPE_FACE_ROBOTO_MEDIUM);
      if (spannableText.length() > 0) {
        spannableText.append(" (");
        spannableText.append(tmpStr);
        spannableText.append(")");
      } else {
        spannableText.append(tmpStr);
      }
    }

    // Append a left-to-right mark on API levels above Jelly Bean
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
      spannableText.append("\u200e");
    }
    
    mDesc.setText(spannableText);



    // The type is set as given, with no highlighting.
    mType.setText(mModel.getType());
  }

  /**
   * Applies each valid highlight as a span over its own value before that value joins the combined
   * text, so indices count from the start of that one value. Example: value "Berlin" with
   * highlight [0, 3] makes "Ber" use the given font. A null list leaves the value unstyled.
   */
  private void highLightText(SpannableString pInputStr, ArrayList<HighlightItem> pItems, String pTypeFaceName) {
    if (pItems == null) {
      return;
    }
    for (HighlightItem arr : pItems) {
      if (isHighlightAcceptable(arr.getHighlight(), pInputStr.length())) {
        // Indices are not shifted on any API level; they count from the start of the value
        int dif = 0;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
          dif = 0;
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its edges.
        pInputStr.setSpan(new TypefaceSpan(getContext(), pTypeFaceName),
                arr.getHighlight().get(0).intValue() + dif,
                arr.getHighlight().get(1).intValue() + dif, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
  }

  /**
   * Validate the values of the highlight to avoid errors and crashes. The array must hold at
   * least a start and an end index.
   *
   * @param pHighlightArr the highlight array
   * @return true if value is valid else false.
   */
  private boolean isHighlightAcceptable(List<Integer> pHighlightArr, int pTitleSize) {

    // Example: on a 6-character value, [0, 6] passes because the end is exclusive, and [4, 4]
    // passes as an empty range. [2, 8] fails on length, [3, 1] fails on order, and [-1, 2] fails
    // on sign.
    if (pHighlightArr == null || pHighlightArr.size() < 2) {
      return false;
    } else if (pHighlightArr.get(0) == null || pHighlightArr.get(1) == null) {
      return false;
    } else {
      // starting index must not be greater than ending index.
      if (pHighlightArr.get(0).intValue() > pHighlightArr.get(1).intValue()) {
        return false;
      }
      // check whether the starting and ending index is non-negative
      if (pHighlightArr.get(0).intValue() < 0 || pHighlightArr.get(1).intValue() < 0) {
        return false;
      }
      // Ending index must not exceed title size.
      if (pHighlightArr.get(1).intValue() > pTitleSize) {
        return false;
      }
    }
    return true;
  }

  @Override
  protected View initView(LayoutInflater inflater) {
    View convertView;
    // Inflated without attaching, so the caller decides where the returned view goes.
    convertView = inflater.inflate(R.layout.common_cell_autosuggest, this, false);
    // The listener sits on the inflated row, so a tap anywhere on it reaches onClick.
    convertView.setOnClickListener(this);
    mTitle = (TextView) convertView.findViewById(R.id.auto_cell_title);
    mDesc = (TextView) convertView.findViewById(R.id.auto_cell_desc);
    mType = (TextView) convertView.findViewById(R.id.auto_cell_type);
    return convertView;
  }
}
