/*
 * Runs a two-page profile setup screen and keeps four pieces of state: the flipper page and the
 * typed user, first and last names. These are saved to and restored from a Bundle. onCreateView
 * first sets up the view with that state and then subscribes to five of the view's streams.
 * Continue switches to page 1 and sets the setup title. Create builds a user from the user name
 * and the joined full name and passes it to the message client, or marks the empty fields as
 * errors. The text streams keep the name fields current. All subscriptions are dropped before
 * resubscribing and when the scope is exited.
 */
package net.brasaro.go.collaboration.presenter;

import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.fragment.AuthFragment;
import net.brasaro.go.collaboration.pojo.dto.UserDto;
import net.brasaro.go.collaboration.util.CollabDataConverter;
import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.util.PlatformUiUtil;

import rx.Subscription;
import rx.functions.Action1;

public class AuthFragmentPresenterImpl extends FragmentPresenter<AuthFragment> implements AuthFragmentPresenter {

    private CollabDataConverter mCollabDataConverter;
    private LocalizationManager mLocalizationManager;
    private CollabMessageClient mMessageClient;
    private Subscription mContinueSubscription;
    private Subscription mCreateSubscription;
    private Subscription mUserSubscription;
    private Subscription mFirstNameSubscription;
    private Subscription mLastNameSubscription;
    /**
     * In the shown code this is 0 or 1, matching VIEW_ONBOARD and VIEW_CREATE_USER. The names
     * default to "" so that the isEmpty checks and the equals call in the first-name handler work
     * before anything is typed.
     */
    private int mFlipperPos = 0;
    private String mUserName = "";
    private String mFirstName = "";
    private String mLastName = "";

    public AuthFragmentPresenterImpl(CollabDataConverter collabDataConverter, LocalizationManager localizationManager, CollabMessageClient messageClient) {
        mCollabDataConverter = collabDataConverter;
        mLocalizationManager = localizationManager;
        mMessageClient = messageClient;
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);

        // The Bundle is null on a first load, so the defaults above stay in place.
        if (savedInstanceState != null) {
            mFlipperPos = savedInstanceState.getInt(KEY_FLIPPER);
            mUserName = savedInstanceState.getString(KEY_USER);
            mFirstName = savedInstanceState.getString(KEY_FIRST_NAME);
            mLastName = savedInstanceState.getString(KEY_LAST_NAME);
        }
    }

    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);
        outState.putInt(KEY_FLIPPER, mFlipperPos);
        outState.putString(KEY_USER, mUserName);
        outState.putString(KEY_FIRST_NAME, mFirstName);
        outState.putString(KEY_LAST_NAME, mLastName);
    }

    @Override
    protected void onExitScope() {
        super.onExitScope();
        // Dropping the subscriptions here stops the view's streams from calling back into this
        // presenter after its scope ends.
        unSubscribeUi();
    }

    @Override
    public void onCreateView() {
        if (getView() != null) {
            // The restored page and texts are passed in so that a recreated view shows the same
            // page and input as before.
            getView().initView(PlatformUiUtil.createToolbarTwoLineTitle(
                    mLocalizationManager.getLocalizedString(R.string.collab_groups_conversations),
                    mLocalizationManager.getLocalizedString(R.string.collab_groups_no_active_conversations),
                    ResourcesCompat.getColor(getView().getResources(), R.color.white_70, null))
                , mFlipperPos, mUserName, mFirstName, mLastName);

            // Clears any earlier subscriptions first, so that calling onCreateView again does not
            // leave duplicate handlers attached to old streams.
            unSubscribeUi();

            mContinueSubscription = getView().getContinueSubscriber().subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (getView() != null) {
                        mFlipperPos = 1;
                        getView().onChangeDisplayChild(mFlipperPos);
                        setSetupTitle();
                    }
                }
            });

            mCreateSubscription = getView().getCreateSubscriber().subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {

                    // All three fields must be non-empty. For example, user "jdoe", first "Jane"
                    // and last "" lead to setErrorStates(false, true, false).
                    if (!TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mFirstName) && !TextUtils.isEmpty(mLastName)) {
                        UserDto userDto = mCollabDataConverter.createUser(mUserName, join(" ", mFirstName, mLastName));
                        mMessageClient.setUserInfo(userDto);

                        if (getView() != null) {
                            getView().onLoggedIn();
                        }

                    } else {
                        // The flags are passed in first, last, user order, which differs from the
                        // order checked above; true means that field is empty.
                        setErrorStates(TextUtils.isEmpty(mFirstName)
                            , TextUtils.isEmpty(mLastName)
                            , TextUtils.isEmpty(mUserName));
                    }
                }
            });

            mUserSubscription = getView().getUserSubscriber().subscribe(new Action1<TextViewTextChangeEvent>() {
                @Override
                public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                    mUserName = textViewTextChangeEvent.text().toString();
                }
            });

            mFirstNameSubscription = getView().getFirstNameSubscriber().subscribe(new Action1<TextViewTextChangeEvent>() {
                @Override
                public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                    String newText = textViewTextChangeEvent.text().toString();
                    // This check must run before mFirstName is overwritten below. While the user
                    // name still equals the previous first name (including both being "" at the
                    // start), the view is told to set the user name to the new first name. Once
                    // the user name differs, this mirroring stops.
                    if (mUserName.equals(mFirstName)) {
                        if (getView() != null) {
                            getView().setUserName(newText);
                        }
                    }
                    mFirstName = newText;
                }
            });

            mLastNameSubscription = getView().getLastNameSubscriber().subscribe(new Action1<TextViewTextChangeEvent>() {
                @Override
                public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                    mLastName = textViewTextChangeEvent.text().toString();
                }
            });

        }
    }

    /**
     * Does nothing unless the view is attached and the flipper is on page 1; the step string is
     * formatted with the arguments 1 and 1.
     */
    private void setSetupTitle() {
        if (getView() != null && mFlipperPos == 1) {
            getView().setTitle(PlatformUiUtil.createToolbarTwoLineTitle(
                    mLocalizationManager.getLocalizedString(R.string.collab_createprof_title),
                    mLocalizationManager.getLocalizedString(R.string.collab_createprof_step, 1, 1),
                    ResourcesCompat.getColor(getView().getResources(), R.color.white_70, null))
            );
        }
    }

    /**
     * Skips null and empty arguments and puts the delimiter only between the ones it keeps. For
     * example, join(" ", "Jane", "", "Doe") gives "Jane Doe", and all-empty input gives "".
     */
    private String join(String delimiter, String... args) {
        StringBuilder sb = new StringBuilder();
        boolean firstTime = true;
        for (String arg : args) {
            if (!TextUtils.isEmpty(arg)) {
                if (firstTime) {
                    firstTime = false;
                } else {
                    sb.append(delimiter);
                }
                sb.append(arg);
            }
        }
        return sb.toString();
    }

    /**
     * The null checks let this run at any time, even before the first subscription. Each field is
     * nulled after unsubscribing to mark it as released.
     */
    private void unSubscribeUi() {
        if (mContinueSubscription != null) {
            mContinueSubscription.unsubscribe();
            mContinueSubscription = null;
        }
        if (mCreateSubscription != null) {
            mCreateSubscription.unsubscribe();
            mCreateSubscription = null;
        }
        if (mUserSubscription != null) {
            mUserSubscription.unsubscribe();
            mUserSubscription = null;
        }
        if (mFirstNameSubscription != null) {
            mFirstNameSubscription.unsubscribe();
            mFirstNameSubscription = null;
        }
        if (mLastNameSubscription != null) {
            mLastNameSubscription.unsubscribe();
            mLastNameSubscription = null;
        }
    }

    /**
     * Forwards the flags only when a view is attached; otherwise the call is dropped.
     */
    private void setErrorStates(boolean firstName, boolean lastName, boolean userName) {
        if (getView() != null) {
            getView().setErrorStates(firstName, lastName, userName);
        }
    }

}
