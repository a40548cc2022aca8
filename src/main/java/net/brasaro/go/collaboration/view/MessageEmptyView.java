/*
 * A scrolling empty-state panel with an optional logo, title, description and button, set up from
 * XML attributes and changeable later from code. The attribute constructors inflate the layout and
 * read the styleable, where each text attribute is a localization key and a missing key hides its
 * view. setTitle, setDescription and setButtonText set plain text and make their view visible
 * again. Button taps are exposed as an Rx observable.
 */
package net.brasaro.go.collaboration.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;

import net.brasaro.go.collaboration.R;
import net.brasaro.go.core.util.CoreUiUtil;

import rx.Observable;

public class MessageEmptyView extends ScrollView {
  TextView mTitle;
  TextView mDesc;
  Button mButton;
  ImageView mLogo;

  public MessageEmptyView(Context context) {
    super(context);
  }

  public MessageEmptyView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public MessageEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  public Observable<Void> getButtonSubscriber() {
    // Emits one item per click on the button to the subscriber.
    return RxView.clicks(mButton);
  }

  public void setTitle(String text) {
    mTitle.setText(text);
    // Undoes the GONE that setLocalizedText applies when no title key was given.
    if (mTitle.getVisibility() != VISIBLE)
      mTitle.setVisibility(VISIBLE);
  }

  public void setDescription(String text) {
    mDesc.setText(text);
    if (mDesc.getVisibility() != VISIBLE)
      mDesc.setVisibility(VISIBLE);
  }

  public void setButtonText(String text) {
    mButton.setText(text);
    if (mButton.getVisibility() != VISIBLE)
      mButton.setVisibility(VISIBLE);
  }

  void init(Context context, AttributeSet attrs) {
    inflate(context, R.layout.view_message_empty, this);

    // Stretches the content to at least the scroll view's height when it is shorter, so the layout
    // still fills the screen.
    setFillViewport(true);
    setClipToPadding(false);
    mTitle = (TextView) findViewById(R.id.message_empty_title);
    mDesc = (TextView) findViewById(R.id.message_empty_desc);
    mButton = (Button) findViewById(R.id.message_empty_button);
    mLogo = (ImageView) findViewById(R.id.message_empty_logo);

    processAttribute(context, attrs);
  }

  void processAttribute(Context context, AttributeSet attrs) {
    final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MessageEmptyView, 0, 0);
    try {
      setLocalizedText(typedArray.getString(R.styleable.MessageEmptyView_titleTextKey), mTitle);
      setLocalizedText(typedArray.getString(R.styleable.MessageEmptyView_descTextKey), mDesc);
      setLocalizedText(typedArray.getString(R.styleable.MessageEmptyView_buttonTextKey), mButton);
      // The logo shows unless the attribute turns it off; with no logoSrc attribute, the default
      // drawable resource is loaded through Glide.
      boolean showLogo = typedArray.getBoolean(R.styleable.MessageEmptyView_showLogo, true);
      if (!showLogo) {
        mLogo.setVisibility(GONE);
      } else {
        Glide.with(getContext())
            .load(typedArray.getResourceId(R.styleable.MessageEmptyView_logoSrc, R.drawable.bg_message_no_group))
            .into(mLogo);
      }
    } finally {
      // Recycling in finally returns the typed array even when reading it or starting the load
      // throws.
      typedArray.recycle();
    }
  }

  void setLocalizedText(String key, TextView view) {
    // A null or empty key hides the view rather than leaving blank text.
    if (!TextUtils.isEmpty(key)) {
      String text = CoreUiUtil.getLocalizationManager(getContext()).getLocalizedString(key);
      view.setText(text);
    } else {
      view.setVisibility(GONE);
    }
  }
}
