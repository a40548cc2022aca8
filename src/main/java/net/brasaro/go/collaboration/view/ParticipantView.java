/*
 * Shows a participant's name with either an image loaded by Glide or, when there is no image, a
 * coloured square holding the monogram. Every constructor runs init, which reads the logo size,
 * inflates the layout and binds the data. The XML constructors pass a null name, which leaves the
 * views untouched, so bindLayout has to be called later.
 */
package net.brasaro.go.collaboration.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;

import net.brasaro.go.collaboration.R;

public class ParticipantView extends FrameLayout {

  TextView mName;
  ImageView mLogo;
  int mLogoSize;

  public ParticipantView(Context context, String name, String monogram, String imageUrl) {
    super(context);
    init(context, name, monogram, imageUrl);
  }

  public ParticipantView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, null, null, null);
  }

  public ParticipantView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, null, null, null);
  }

  public void bindLayout(String name, Object icon, String monogram) {
    if (name != null) {
      mName.setText(name);

      // A null or empty icon selects the monogram tile, sized to the logo dimension read in init.
      if (TextUtils.isEmpty((CharSequence) icon)) {
        // The colour is derived from the monogram, so the same monogram always gets the same
        // colour.
        ColorGenerator generator = ColorGenerator.MATERIAL;
        TextDrawable drawable = TextDrawable.builder()
            .beginConfig()
            .height(mLogoSize)
            .width(mLogoSize)
            .endConfig()
            .buildRect(monogram, generator.getColor(monogram));
        mLogo.setImageDrawable(drawable);
      } else {
        Glide.with(getContext())
            .load(icon)
            .placeholder(R.color.div_dark)
            .error(R.color.div_dark)
            .dontAnimate()
            .into(mLogo);
      }
    }
  }

  void init(Context context, String name, String monogram, String imageUrl) {
    mLogoSize = (int) context.getResources().getDimension(R.dimen.view_participant_logo_height);
    inflate(context, R.layout.view_participant, this);
    mName = (TextView) findViewById(R.id.participant_name);
    mLogo = (ImageView) findViewById(R.id.participant_image);

    bindLayout(name, imageUrl, monogram);
  }
}
