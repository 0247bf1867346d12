/*
 * Login screen that accepts either a user name and password or a card read by the embedded RFID
 * reader, and passes every user action to an access presenter. The presenter is built in onCreate
 * from injected use cases and a navigator, and then drives this activity back through the
 * ILoginView methods: progress, button enabling, clearing fields, error dialogs, the reader-ready
 * hint and closing. The reader stays off until the card button is pressed. Touching either text
 * field hides the hint and turns the reader off again, so card and keyboard input do not overlap.
 * The activity lifecycle is forwarded to the presenter, which cancels its task on stop and is
 * destroyed on destroy.
 */
package com.zalnerix.booking2.login.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.toolbox.NetworkImageView;
import com.zalnerix.booking2.R;
import com.zalnerix.booking2.commons.Injection;
import com.zalnerix.booking2.commons.view.CentreLogoLoader;
import com.zalnerix.booking2.commons.view.activity.BaseActivity;
import com.zalnerix.booking2.commons.view.dialogs.DialogError;
import com.zalnerix.booking2.login.view.navigation.LoginRedirection;
import com.zalnerix.booking2.login.view.navigation.LoginType;
import com.zalnerix.booking2.login.view.presenter.AccessPresenterImpl;
import com.zalnerix.booking2.login.view.presenter.IAccessPresenter;
import com.zalnerix.booking2.login.view.presenter.ILoginView;
import com.zalnerix.rfidreader.RFIDreaderListener;
import com.zalnerix.rfidreader.RfidReader;

public class AccessActivity extends BaseActivity implements ILoginView, RFIDreaderListener {

    /**
     * Fragment tag for the error dialog; it lets showErrorDialog find and replace a dialog that is
     * already open.
     */
    public static final String ERROR_DIALOG_TAG_ACCESS = "error_dialog_access";
    /**
     * Intent extra keys. LOGIN_TYPE decides whether LOGIN_REDIRECTION is read at all.
     */
    public static final String LOGIN_TYPE = "login_type";
    public static final String LOGIN_REDIRECTION = "login_redirection";
    public static final String EMPTY_TEXT = "";

    @BindView(R.id.button_login_card)
    Button cardAccessBtn;
    @BindView(R.id.button_login_login)
    Button loginBtn;
    @BindView(R.id.buttton_login_cancel)
    Button cancelBtn;
    @BindView(R.id.edittext_login_user)
    EditText editTextUserName;
    @BindView(R.id.edittext_login_password)
    EditText editTextPassword;
    @BindView(R.id.progressbar_login)
    ProgressBar progressBar;
    @BindView(R.id.textview_login_reader_ready)
    TextView readerReadyTextView;
    @BindView(R.id.rfidreader_access)
    RfidReader rfidReader;
    @BindView(R.id.imageview_accesscontrol_tglogo)
    NetworkImageView centreLogoImageView;

    /**
     * Created in initPresenter. Every click, card read and back press is routed to it.
     */
    private IAccessPresenter accessPresenterImpl;
    private LoginType loginType;
    private LoginRedirection loginRedirection;
    private Animation fadeInAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareCentreLogoToShowIt();
        initializeLoginType();
        initPresenter();
        // The hint animation is loaded once here and reused each time showReaderReadyMessage runs.
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.appear_dissapear_anim);
        // The reader starts switched off. Only onPrepareCardButton enables it, with this activity
        // as the listener that receives the card code.
        rfidReader.disableCardReader();
        // Both fields share one touch listener, which turns the reader off as soon as the user
        // starts typing.
        editTextPassword.setOnTouchListener(onTouchListener);
        editTextUserName.setOnTouchListener(onTouchListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Buttons are re-enabled on every resume, which undoes any disableButtons call left from
        // before the activity was paused.
        enableButtons();
    }

    @Override
    protected void onStop() {
        // The progress bar is hidden only if it is showing, and before the presenter's pending
        // task is cancelled.
        if (progressBar.isShown()) {
            hideProgress();
        }
        accessPresenterImpl.cancelAsynchronousTask();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        accessPresenterImpl.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system does not finish the activity by default. The
        // presenter decides what back does.
        accessPresenterImpl.onBackPressed();
    }

    private void initializeLoginType() {
        // Defaults used when no extras were passed: a first login that leads to centre selection.
        loginType = LoginType.FirstLogin;
        loginRedirection = LoginRedirection.ToCentresSelection;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(LOGIN_TYPE)) {
            // Both values are replaced whenever LOGIN_TYPE is present, so callers must supply the
            // two extras together.
            loginType = (LoginType) bundle.getSerializable(LOGIN_TYPE);
            loginRedirection = (LoginRedirection) bundle.getSerializable(LOGIN_REDIRECTION);
        }
    }

    private void initPresenter() {
        // This relies on initializeLoginType having run, because initialize receives the loginType
        // and loginRedirection it set.
        accessPresenterImpl = new AccessPresenterImpl(this,
                Injection.provideCheckConfiguration(getApplicationContext()),
                Injection.provideRequestAccess(getApplicationContext()),
                Injection.provideGetLastSettedCentre(getApplicationContext()),
                Injection.provideNavigator(this));
        accessPresenterImpl.initialize(loginType, loginRedirection);
    }

    private void prepareCentreLogoToShowIt() {
        // The application context is given to the loader and to its use case. The logo image view
        // comes from the view binding done for this activity.
        CentreLogoLoader centreLogoLoader = new CentreLogoLoader(getContext().getApplicationContext(),
                Injection.provideGetLastCentreLogo(getContext().getApplicationContext()),
                centreLogoImageView);
        centreLogoLoader.showLogo();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void hideCardAccessButton() {
        cardAccessBtn.setVisibility(View.GONE);
        // With the card button gone, the cancel button is stretched to fill the row.
        setCancelButtonToFullWidthOfTheParent();
    }

    @Override
    public void showErrorDialog(String errorMessage) {
        // Any dialog already showing under the same tag is removed in the same transaction, so at
        // most one error dialog is visible. The back-stack entry lets back dismiss it.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag(ERROR_DIALOG_TAG_ACCESS);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        DialogError confirmationDialog = DialogError.newInstance(errorMessage);
        confirmationDialog.show(ft, ERROR_DIALOG_TAG_ACCESS);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // INVISIBLE keeps the bar's space in the layout, so the other views do not shift when it
        // hides.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void clearText() {
        editTextPassword.setText(EMPTY_TEXT);
        editTextUserName.setText(EMPTY_TEXT);
    }

    @Override
    public void disableButtons() {
        cardAccessBtn.setEnabled(false);
        loginBtn.setEnabled(false);
        cancelBtn.setEnabled(false);
    }

    @Override
    public void enableButtons() {
        cardAccessBtn.setEnabled(true);
        loginBtn.setEnabled(true);
        cancelBtn.setEnabled(true);
    }

    @Override
    public void showReaderReadyMessage() {
        readerReadyTextView.setVisibility(View.VISIBLE);
        readerReadyTextView.startAnimation(fadeInAnimation);
    }

    @Override
    public void hideReaderReadyMessage() {
        readerReadyTextView.setVisibility(View.GONE);
        readerReadyTextView.clearAnimation();
    }

    @Override
    public void closeApp() {
        finish();
    }

    @OnClick(R.id.button_login_login)
    public void onLogin() {
        // The raw field text is passed as is, with no trimming or empty check, so the presenter
        // receives even blank input.
        accessPresenterImpl.requestAccess(editTextUserName.getText().toString(), editTextPassword.getText().toString());
    }

    @OnClick(R.id.buttton_login_cancel)
    public void onCancelButton() {
        accessPresenterImpl.onCancelPressed();
    }

    @OnClick(R.id.button_login_card)
    public void onPrepareCardButton() {
        // The hint is shown first, then the reader is armed with this activity, which receives
        // onFinishReading.
        showReaderReadyMessage();
        rfidReader.enableReader(this);
    }

    @Override
    public void onFinishReading(String cardCode) {
        // An empty card code, such as one from an aborted read, is ignored and does not reach the
        // presenter.
        if (!cardCode.isEmpty()) {
            accessPresenterImpl.onReadCard(cardCode);
        }
    }

    private void setCancelButtonToFullWidthOfTheParent() {
        // The cast assumes the cancel button's parent is a RelativeLayout. Any other parent would
        // throw ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cancelBtn.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        cancelBtn.setLayoutParams(layoutParams);
    }

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            hideReaderReadyMessage();
            rfidReader.disableCardReader();
            // Returning false leaves the touch unconsumed, so the field still gets focus and shows
            // the keyboard.
            return false;
        }
    };

}
