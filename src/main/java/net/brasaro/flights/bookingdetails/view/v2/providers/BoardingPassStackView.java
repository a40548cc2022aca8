/*
 * Draws a fanned stack of boarding-pass cards, one per carrier, each tinted from its carrier's
 * logo, with a text graphic and the first carrier's logo laid over the top card. bindCarriers
 * starts one asynchronous logo load per carrier. Each finished load adds a card, re-sorts the
 * cards by rotation angle so the largest angle is drawn last, and re-tints the dark cards.
 * Separately, a handler ticks about every 20 ms after attach and moves mAnimationProgress from 0
 * to 1; onDraw scales every rotation by it, so the stack fans out after a short pause.
 */
package net.brasaro.flights.bookingdetails.view.v2.providers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brasaro.sdk.flightssdk.model.DetailedCarrier;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.fragment.ProvidersFragment;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.platform.flights.util.colorscheme.BookingColorScheme;

public class BoardingPassStackView extends View {
    public BoardingPassStackView(Context context) {
        super(context);
        init();
    }

    public BoardingPassStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoardingPassStackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Kept sorted ascending by rotationAngle, which is also the draw order. mText and
     * mTopmostCarrierImage are drawn after all cards so they sit on the top card.
     */
    List<BoardingPassChild> mBoardingPassChildren = new ArrayList<>();
    BoardingPassChild mText, mTopmostCarrierImage;

    private int mCardWidth;
    private int mCardHeight;

    private static final long UPDATE_FPS_MS = 20;

    private float mAnimationProgress;
    /**
     * The handler holds the view only through a WeakReference, so pending tick messages do not
     * keep a detached view alive.
     */
    private final MyHandler mHandler = new MyHandler(this);
    private static final int UPDATE_MESSAGE = 1;

    private void init() {
        // The cast throws ClassCastException unless the context's component is a
        // ProvidersFragmentComponent, so this view can only be created in such a context.
        ProvidersFragment.ProvidersFragmentComponent daggerComponent = (ProvidersFragment.ProvidersFragmentComponent) DaggerService.getDaggerComponent(getContext());
        daggerComponent.inject(this);

        mCardWidth = getResources().getDimensionPixelSize(R.dimen.booking_providers_boarding_pass_width);
        mCardHeight = getResources().getDimensionPixelSize(R.dimen.booking_providers_boarding_pass_height);
    }

    private long mAttachTime;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animation clock starts here, so the pause-then-fan sequence replays on every attach.
        mAttachTime = System.currentTimeMillis();
        postUpdateIfVisible();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The cards and overlay fields are kept, so a reattach without a new bind still draws the
        // stack.
        mHandler.removeMessages(UPDATE_MESSAGE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        postUpdateIfVisible();
    }

    private void postUpdateIfVisible() {
        // Removing any pending tick first keeps at most one tick chain alive, however often this
        // is called. When detached or not VISIBLE, the chain simply stops.
        mHandler.removeMessages(UPDATE_MESSAGE);
        if (isAttachedToWindow() && getVisibility() == VISIBLE) {
            mHandler.sendEmptyMessageDelayed(UPDATE_MESSAGE, UPDATE_FPS_MS);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. Twice the card size leaves room for cards centered in the
        // view to rotate about their middle without being clipped.
        setMeasuredDimension(2 * mCardWidth, 2 * mCardHeight);
    }

    /**
     * Reused every frame so onDraw allocates nothing. Copying each child's matrix into it before
     * rotating leaves the child's base matrix untouched.
     */
    Matrix cache = new Matrix();

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mBoardingPassChildren.size(); i++) {
            BoardingPassChild boardingPassChild = mBoardingPassChildren.get(i);
            cache.set(boardingPassChild.matrix);
            // At progress 0 every card is drawn unrotated and exactly overlapping; at 1 each
            // reaches its full angle.
            cache.postRotate(boardingPassChild.rotationAngle * mAnimationProgress, boardingPassChild.rotationCenterX, boardingPassChild.rotationCenterY);
            canvas.drawBitmap(boardingPassChild.bitmap, cache, boardingPassChild.paint);
        }

        // The overlays are drawn only once at least one card has loaded, so they never float over
        // an empty view.
        if (!mBoardingPassChildren.isEmpty()) {
            if (mText != null) {
                cache.set(mText.matrix);
                cache.postRotate(mText.rotationAngle * mAnimationProgress, mText.rotationCenterX, mText.rotationCenterY);
                canvas.drawBitmap(mText.bitmap, cache, mText.paint);
            }

            if (mTopmostCarrierImage != null) {
                cache.set(mTopmostCarrierImage.matrix);
                cache.postRotate(mTopmostCarrierImage.rotationAngle * mAnimationProgress, mTopmostCarrierImage.rotationCenterX, mTopmostCarrierImage.rotationCenterY);
                canvas.drawBitmap(mTopmostCarrierImage.bitmap, cache, mTopmostCarrierImage.paint);
            }
        }
    }

    private class BoardingPassChild {
        private final Matrix matrix;
        private final Bitmap bitmap;
        private final Paint paint;
        private final BookingColorScheme bookingColorScheme;
        /**
         * rotationAngle is the full angle in degrees, reached at progress 1. The center is the
         * same view-center point for every child, so overlays turn together with the card that
         * shares their angle.
         */
        private final float rotationAngle;
        private final float rotationCenterX, rotationCenterY;

        public BoardingPassChild(Matrix matrix, Bitmap bitmap, Paint paint, BookingColorScheme bookingColorScheme, float rotationAngle, float cx, float cy) {
            this.matrix = matrix;
            this.bitmap = bitmap;
            this.paint = paint;
            this.bookingColorScheme = bookingColorScheme;
            this.rotationAngle = rotationAngle;
            this.rotationCenterX = cx;
            this.rotationCenterY = cy;
        }
    }

    /**
     * Lets late logo callbacks from an earlier bind recognize themselves as stale and do nothing.
     */
    private int mBindGeneration;

    public void bindCarriers(List<DetailedCarrier> carriers) {
        mBoardingPassChildren.clear();
        // Restarting the ticks only re-schedules them. Progress is still measured from the attach
        // time, not from this bind.
        final int bindGeneration = ++mBindGeneration;
        postUpdateIfVisible();

        if (carriers == null) {
            return;
        }

        // The input is reversed so the first carrier is handled last and receives the largest
        // angle.
        List<DetailedCarrier> carriersReverse = new ArrayList<>();
        carriersReverse.addAll(carriers);
        Collections.reverse(carriersReverse);

        final int imageSize = getResources().getDimensionPixelSize(R.dimen.image_big);
        // Angles step by a shrinking delta: -15, -7, -1, 3, 7, 11 and so on. The first card leans
        // left and later ones fan right, with steps never below 4 degrees.
        int actualRotation = -15;
        int rotationDelta = 10;

        int i = carriersReverse.size();
        for (final DetailedCarrier carrier : carriersReverse) {
            // i counts down from the list size, so isTop is true only for the last reversed item,
            // which is the first carrier in the input. A null carrier still uses up an angle and a
            // count.
            final boolean isTop = --i == 0;
            final int finalActualRotation = actualRotation;

            if (carrier != null) {
                String imageUrl = "http://logos.example/images/airlines/apps-favicon-dark/" + carrier.getAlternativeId() + ".png";

                Glide.with(getContext()).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>(imageSize, imageSize) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        // The captured generation no longer matching means bindCarriers ran again,
                        // so this bitmap belongs to an old list.
                        if (bindGeneration != mBindGeneration) {
                            return;
                        }
                        // The second scheme, built from white and black, is passed to the
                        // constructor together with the loaded logo.
                        BookingColorScheme bookingColorScheme = new BookingColorScheme(resource, new BookingColorScheme(Color.WHITE, Color.BLACK));
                        if (isTop) {
                            mText = createTopText(bookingColorScheme, finalActualRotation);
                            mTopmostCarrierImage = createTopmostCarrierImage(resource, finalActualRotation);
                        }

                        mBoardingPassChildren.add(createBoardingPassCard(bookingColorScheme, finalActualRotation));
                        // Loads finish in any order, so the list is re-sorted on each arrival.
                        // Collections.sort is stable, so equal angles keep their arrival order.
                        Collections.sort(mBoardingPassChildren, mBoardingPassChildComparator);

                        // Every arrival shifts positions in the stack, so all dark-card tints are
                        // recomputed.
                        fixColors();

                        invalidate();
                    }
                });
            }

            if (rotationDelta > 4) {
                rotationDelta -= 2;
            }

            actualRotation += rotationDelta;
        }
    }

    // Dark cards get lighter the further they are from the end of the sorted stack.
    private void fixColors() {
        if (mBoardingPassChildren.size() != 0) {
            float actualFactor = 0;
            // The step is 0.75 divided by the card count, capped at 0.1. With 3 cards, min(0.25,
            // 0.1) gives 0.1; with 10 cards it is 0.075. The deepest card therefore never goes
            // past 0.75.
            float increment = Math.min(1 / (float) mBoardingPassChildren.size() * 0.75f, 0.1f);

            // The walk starts at the last card, the one drawn on top, which gets factor 0. Light
            // cards keep the tint set in createBoardingPassCard but still advance the factor.
            for (int i = mBoardingPassChildren.size() - 1; i >= 0; i--) {
                BoardingPassChild boardingPassChild = mBoardingPassChildren.get(i);

                if (boardingPassChild.bookingColorScheme.isBackgroundDark()) {
                    boardingPassChild.paint.setColorFilter(new PorterDuffColorFilter(
                            lighten(boardingPassChild.bookingColorScheme.getBackgroundColor(), actualFactor),
                            PorterDuff.Mode.MULTIPLY));
                }

                actualFactor = (actualFactor + increment);
            }
        }
    }

    private int lighten(int backgroundColor, float actualFactor) {

        // Each channel blends linearly toward 255. For example, factor 0.2 on red 50 gives 0.2*255
        // + 0.8*50 = 91; factor 0 returns the color unchanged.
        int dr = (int) (actualFactor * 255 + (1f - actualFactor) * Color.red(backgroundColor));
        int dg = (int) (actualFactor * 255 + (1f - actualFactor) * Color.green(backgroundColor));
        int db = (int) (actualFactor * 255 + (1f - actualFactor) * Color.blue(backgroundColor));

        return Color.rgb(dr, dg, db);
    }

    private BoardingPassChild createBoardingPassCard(BookingColorScheme bookingColorScheme, int finalActualRotation) {
        Bitmap bitmap = decodeSampledBitmapFromResource(R.drawable.ic_boarding_pass_bg, mCardWidth, mCardHeight);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        ColorFilter filter = new PorterDuffColorFilter(bookingColorScheme.getBackgroundColor(), PorterDuff.Mode.MULTIPLY);
        paint.setColorFilter(filter);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix m = new Matrix();
        m.reset();
        // The scale maps the sampled bitmap exactly onto the card size. The half-card translate
        // then centers the card in the double-size view, so the rotation point (mCardWidth,
        // mCardHeight) is the card's middle.
        m.postScale(mCardWidth / (float) width, mCardHeight / (float) height);
        m.postTranslate(mCardWidth / 2, mCardHeight / 2);

        return new BoardingPassChild(m, bitmap, paint, bookingColorScheme, finalActualRotation, mCardWidth, mCardHeight);
    }

    private BoardingPassChild createTopmostCarrierImage(Bitmap resource, int finalActualRotation) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        int imageSize = getResources().getDimensionPixelSize(R.dimen.image_big);

        Matrix m = new Matrix();
        m.reset();
        // The logo goes at a fixed dp offset from the card's top-left corner. It uses the top
        // card's angle and center, so it stays attached to that card as the stack rotates.
        int xPos = mCardWidth / 2 + CoreUiUtil.dpToPx(8, getContext());
        int yPos = mCardHeight / 2 + CoreUiUtil.dpToPx(10, getContext());
        m.postScale(imageSize / (float) resource.getWidth(), imageSize / (float) resource.getHeight());
        m.postTranslate(xPos, yPos);

        // A null scheme is allowed because only card children go through fixColors.
        return new BoardingPassChild(m, resource, paint, null, finalActualRotation, mCardWidth, mCardHeight);
    }

    private BoardingPassChild createTopText(BookingColorScheme bookingColorScheme, int finalActualRotation) {
        int textDesiredWidth = CoreUiUtil.dpToPx(48, getContext());
        int textDesiredHeight = CoreUiUtil.dpToPx(40, getContext());

        Bitmap bitmap = decodeSampledBitmapFromResource(R.drawable.ic_boarding_pass_text, textDesiredWidth, textDesiredHeight);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        ColorFilter filter;
        // The text graphic is tinted lighter on dark cards and darker on light ones, so it
        // contrasts with the card behind it.
        if (bookingColorScheme.isBackgroundDark()) {
            filter = new PorterDuffColorFilter(0x80ffffff, PorterDuff.Mode.MULTIPLY);
        } else {
            filter = new PorterDuffColorFilter(0x80000000, PorterDuff.Mode.MULTIPLY);

        }
        paint.setColorFilter(filter);

        Matrix m = new Matrix();
        m.reset();
        int textXPos = mCardWidth / 2 + CoreUiUtil.dpToPx(70, getContext());
        int textYPos = mCardHeight / 2 + CoreUiUtil.dpToPx(8, getContext());
        // As with cards, the scale corrects whatever size the power-of-two sampling produced, so
        // the text always draws at 48 by 40 dp.
        m.postScale(textDesiredWidth / (float) bitmap.getWidth(), textDesiredHeight / (float) bitmap.getHeight());
        m.postTranslate(textXPos, textYPos);

        return new BoardingPassChild(m, bitmap, paint, bookingColorScheme, finalActualRotation, mCardWidth, mCardHeight);
    }

    public Bitmap decodeSampledBitmapFromResource(int resId,
                                                  int reqWidth, int reqHeight) {

        // The first decode reads only the bitmap's dimensions. The second decodes pixels using the
        // sample size chosen from them, so a large drawable is never fully loaded.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resId, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(getResources(), resId, options);
    }

    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // The result is the largest power of two that keeps both decoded sides at or above the
        // requested size. For example, 1000x400 requested at 250x100: halves 500x200 pass once,
        // giving 2; 250 is not above 250, so it stops and decodes 500x200.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    private Comparator<BoardingPassChild> mBoardingPassChildComparator = new Comparator<BoardingPassChild>() {
        @Override
        public int compare(BoardingPassChild lhs, BoardingPassChild rhs) {
            // Ascending angle puts the most-rotated card, the first carrier's, at the end of the
            // list and therefore on top.
            return Float.compare(lhs.rotationAngle, rhs.rotationAngle);
        }
    };

    private static class MyHandler extends Handler {
        private final WeakReference<BoardingPassStackView> mView;
        private final Interpolator mInterpolator = new DecelerateInterpolator();
        private static final long FINISH = 800;
        private static final long THRESHOLD = 400;

        public MyHandler(BoardingPassStackView view) {
            mView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            BoardingPassStackView view = mView.get();
            // mAttachTime is still 0 before the first attach, so no progress is computed from it.
            if (view != null && view.mAttachTime != 0) {

                final long elapsedTimeSinceAttach = System.currentTimeMillis() - view.mAttachTime;

                // The first 400 ms hold progress at 0; from 400 to 800 ms it eases in; at 800 ms
                // and after it is pinned to 1.
                if (elapsedTimeSinceAttach < THRESHOLD) {
                    view.update(0);
                } else if (elapsedTimeSinceAttach >= FINISH) {
                    view.update(1f);
                } else if (elapsedTimeSinceAttach >= 0) {
                    // The elapsed time past the threshold maps to 0..1 over 400 ms. For example,
                    // 600 ms gives 0.5, which the default DecelerateInterpolator turns into 1 -
                    // 0.5² = 0.75.
                    view.update(mInterpolator.getInterpolation((elapsedTimeSinceAttach - THRESHOLD) / (float) THRESHOLD));
                }
            }
        }
    }

    private void update(float progress) {
        mAnimationProgress = progress;
        invalidate();
        // Reaching 1 ends the tick chain. Setting visibility again re-posts a tick, which
        // re-applies progress 1 and stops again.
        if (progress < 1) {
            postUpdateIfVisible();
        }
    }
}
