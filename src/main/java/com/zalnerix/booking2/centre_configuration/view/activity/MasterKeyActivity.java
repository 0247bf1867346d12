/*
 * Drives a three-step screen for registering master key cards read by an RFID reader, and lists
 * the saved keys with a delete action on each. onCreate builds the list adapter, then the
 * presenter, then hooks up the reader. From then on the presenter sets the visible step through
 * the show*Step callbacks, the list callbacks and the snackbar messages. Reader events, adapter
 * deletes and every button except back go straight to the presenter. The only state read back from
 * the screen is the identifier text shown in the final step, which onSaveMasterKey sends for
 * saving.
 */
package com.zalnerix.booking2.centre_configuration.view.activity;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.zalnerix.booking2.R;
import com.zalnerix.booking2.centre_configuration.view.adapter.MasterKeyAdapter;
import com.zalnerix.booking2.centre_configuration.view.presenter.master_key.IMasterKeyPresenter;
import com.zalnerix.booking2.centre_configuration.view.presenter.master_key.IMasterKeyView;
import com.zalnerix.booking2.centre_configuration.view.presenter.master_key.MasterKeyPresenter;
import com.zalnerix.booking2.commons.Injection;
import com.zalnerix.booking2.commons.view.activity.BaseActivity;
import com.zalnerix.rfidreader.RFIDreaderListener;
import com.zalnerix.rfidreader.RfidReader;

import java.util.List;

public class MasterKeyActivity extends BaseActivity implements IMasterKeyView, RFIDreaderListener {
  /**
   * Snackbar text size, in scaled pixels, because setTextSize(float) uses that unit.
   */
  public static final int TEXT_SIZE = 30;
  /**
   * Asset path of the typeface applied to snackbar text; it must be present in the app's assets
   * for showSnackBar to work.
   */
  public static final String FONT = "tradegothicltstd_bdcn20.otf";
  @BindView(R.id.coordinatorlayout_masterkey)
  CoordinatorLayout rootCoordinatorLayout;

  @BindView(R.id.linearlayout_masterkey_empty_data_container)
  LinearLayout emptyMasterKeyDataContainer;

  @BindView(R.id.textview_masterkey_first_step_message)
  TextView firstStepMessage;

  @BindView(R.id.textview_masterkey_second_step_message)
  TextView secondStepMessage;

  @BindView(R.id.relativelayout_masterkey_first_number_container)
  RelativeLayout firstNumberContainer;

  @BindView(R.id.relativelayout_masterkey_second_number_container)
  RelativeLayout secondNumberContainer;

  @BindView(R.id.relativelayout_masterkey_third_number_container)
  RelativeLayout thirdNumberContainer;

  @BindView(R.id.linearlayout_masterkey_third_step)
  LinearLayout finalStepContainer;

  @BindView(R.id.recyclerview_masterkey)
  RecyclerView masterKeyRecyclerView;

  @BindView(R.id.textview_masterkeys_identifier)
  TextView identifierTextView;

  @BindView(R.id.rfidreader_masterkey)
  RfidReader rfidReader;
  @BindView(R.id.linearlayout_masterkeys_assertions_buttons_container)
  LinearLayout assertionButtonsContainer;

  @BindString(R.string.masterkey_masterkey_exists)
  String existingMasterKeymessage;
  @BindString(R.string.masterkey_must_add_at_least_one_masterkey)
  String mustAddMasterKeyMessage;

  /**
   * Step indicator backgrounds: activeCircle marks a step that has been reached, deactiveCircle
   * one that has not.
   */
  @BindDrawable(R.drawable.active_circle)
  Drawable activeCircle;
  @BindDrawable(R.drawable.deactive_circle)
  Drawable deactiveCircle;

  private IMasterKeyPresenter presenter;

  private MasterKeyAdapter masterKeyAdapter;

  /**
   * Both animations are loaded once in onCreate and reused for every step change. fromLeft plays
   * on the return to step one, fromRight when moving forward.
   */
  private Animation fromLeftStepAnimation;
  private Animation fromRightStepAnimation;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);


    fromLeftStepAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_from_left);
    fromRightStepAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_from_right);

    // The adapter is built before the presenter, so any list callback made during
    // presenter.initialize() finds masterKeyAdapter already set. All three initializers
    // dereference bound view fields, so those fields must be set by this point.
    initializeMasterKeyRecyclerView();
    initializePresenter();
    initializeReader();
  }

  @Override
  protected void onDestroy() {
    // The presenter is released before the base class's own teardown runs.
    presenter.destroy();
    super.onDestroy();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_master_key;
  }

  @Override
  public void updateMasterKeyList(List<String> masterKeys) {
    // Replaces the adapter's whole list and redraws every row, then swaps the empty placeholder
    // for the list. showEmptyDataContainer does the opposite swap.
    masterKeyAdapter.updateModelList(masterKeys);
    masterKeyAdapter.notifyDataSetChanged();
    emptyMasterKeyDataContainer.setVisibility(View.GONE);
    masterKeyRecyclerView.setVisibility(View.VISIBLE);
  }

  private void initializeMasterKeyRecyclerView() {
    masterKeyAdapter = new MasterKeyAdapter(this);
    // Deletes are not applied locally: the key goes to the presenter, and the adapter's list
    // changes only through updateMasterKeyList.
    masterKeyAdapter.setOnItemClickListener(new MasterKeyAdapter.OnItemClickListener() {
      @Override
      public void onDeleteMasterKeyClicked(String masterKey) {
        presenter.onDeleteMasterKey(masterKey);
      }
    });
    masterKeyRecyclerView.setHasFixedSize(true);
    masterKeyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    masterKeyRecyclerView.setAdapter(masterKeyAdapter);
  }

  private void initializePresenter() {
    presenter = new MasterKeyPresenter(this,
        Injection.provideMasterKeyInteractor(getApplicationContext()),
        Injection.provideNavigator(this));
    presenter.initialize();
  }

  private void initializeReader() {
    // Card reads come back through onFinishReading on this activity.
    rfidReader.setReaderListener(this);
    rfidReader.prepareFocus();
  }

  /**
   * Resets to step one. The step two and three indicators go inactive, the final-step container
   * leaves the layout, and the save/cancel buttons become INVISIBLE but keep their space. None of
   * the step methods changes the first indicator.
   */
  @Override
  public void showFirstStep() {
    finalStepContainer.setVisibility(View.GONE);
    secondStepMessage.setVisibility(View.GONE);
    firstStepMessage.setVisibility(View.VISIBLE);
    firstStepMessage.startAnimation(fromLeftStepAnimation);
    secondNumberContainer.setBackgroundDrawable(deactiveCircle);
    thirdNumberContainer.setBackgroundDrawable(deactiveCircle);
    assertionButtonsContainer.setVisibility(View.INVISIBLE);
  }

  /**
   * Advances from step one to step two. It touches only the messages and the second indicator, so
   * it relies on the final step already being hidden, as showFirstStep leaves it.
   */
  @Override
  public void showSecondStep() {
    firstStepMessage.setVisibility(View.GONE);
    secondStepMessage.setVisibility(View.VISIBLE);
    secondStepMessage.startAnimation(fromRightStepAnimation);
    secondNumberContainer.setBackgroundDrawable(activeCircle);
  }

  /**
   * The identifier set here is exactly what onSaveMasterKey later sends to the presenter.
   */
  @Override
  public void showFinalStep(String masterKey) {
    identifierTextView.setText(masterKey);
    secondStepMessage.setVisibility(View.GONE);
    finalStepContainer.setVisibility(View.VISIBLE);
    assertionButtonsContainer.setVisibility(View.VISIBLE);
    finalStepContainer.startAnimation(fromRightStepAnimation);
    thirdNumberContainer.setBackgroundDrawable(activeCircle);
  }

  @Override
  public void showExistingMasterKey() {
    showSnackBar(existingMasterKeymessage);
  }

  @Override
  public void showMustAddMasterKey() {
    showSnackBar(mustAddMasterKeyMessage);
  }

  @Override
  public void showEmptyDataContainer() {
    emptyMasterKeyDataContainer.setVisibility(View.VISIBLE);
    masterKeyRecyclerView.setVisibility(View.GONE);
  }

  /**
   * Upper-cases the message using the default locale. The snackbar's text view is restyled after
   * show(), and a new Typeface is created from the asset on every call.
   */
  private void showSnackBar(String message) {
    Snackbar snackbar = Snackbar.make(rootCoordinatorLayout, message.toUpperCase(), Snackbar.LENGTH_LONG);
    snackbar.show();
    TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
    textView.setTypeface(Typeface.createFromAsset(getAssets(), FONT));
    textView.setTextSize(TEXT_SIZE);
  }

  /**
   * Each finished card read is passed unchanged to the presenter; the activity does no checking of
   * the number itself.
   */
  @Override
  public void onFinishReading(String number) {
    presenter.onReadCard(number);
  }

  /**
   * Saves whatever the identifier view currently shows, which is the value set by showFinalStep.
   */
  @OnClick(R.id.button_masterkeys_confirm_save_masterkey)
  public void onSaveMasterKey() {
    presenter.addMasterKey(identifierTextView.getText().toString());
  }

  @OnClick(R.id.button_masterkyes_cancel)
  public void onCancelFinalStep() {
    presenter.onCancelFinalStep();
  }

  @OnClick(R.id.button_masterkeys_go_to_access_control)
  public void goToAccessControl() {
    presenter.onGoToAccessControl();
  }

  /**
   * The only button handled without the presenter: it leaves through the normal back navigation.
   */
  @OnClick(R.id.button_masterkeys_go_back)
  public void goBack() {
    onBackPressed();
  }
}
