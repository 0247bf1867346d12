/*
 * Lets the user pick a centre, a room or operating mode from a second list, and a reader
 * conversion mode from a spinner, then confirm or cancel. The activity is a passive view.
 * CentresPresenter is built in onCreate from interactors supplied by Injection and calls back
 * through the ICentresView methods to fill the two adapters, toggle progress indicators and show
 * errors. User actions flow the other way: item clicks, spinner choices and the accept button go
 * to the presenter. Selections are cleared on each resume and on back, and the presenter is
 * destroyed with the activity.
 */
package com.zalnerix.booking2.centre_configuration.view.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.zalnerix.booking2.R;
import com.zalnerix.booking2.api.dto.centres.CenterDtoV2;
import com.zalnerix.booking2.centre_configuration.domain.model.Room;
import com.zalnerix.booking2.centre_configuration.view.adapter.CentresAdapter;
import com.zalnerix.booking2.centre_configuration.view.adapter.RoomsAdapter;
import com.zalnerix.booking2.centre_configuration.view.presenter.centres.CentresPresenter;
import com.zalnerix.booking2.centre_configuration.view.presenter.centres.ICentresPresenter;
import com.zalnerix.booking2.centre_configuration.view.presenter.centres.ICentresView;
import com.zalnerix.booking2.commons.Injection;
import com.zalnerix.booking2.commons.view.activity.BaseActivity;
import com.zalnerix.booking2.commons.view.header.TGHeader;

import java.util.List;

public class CentresActivity extends BaseActivity implements ICentresView {

  /**
   * Asset file name for the font that showErrorMessage applies to the snackbar text.
   */
  public static final String GOTHIC_FONT = "tradegothicltstd_bdcn20.otf";

  /**
   * Passed to TextView.setTextSize, which reads a bare number as scaled pixels.
   */
  public static final int TEXT_ERROR_SIZE = 30;

  /**
   * These are spinner positions, not stored codes. Each must match the index of its entry in
   * R.array.conversion_readers, because onItemSelected switches on the selected position and
   * initPositionSpinner selects by the same number.
   */
  public static final int NO_CONVERSION_KEY = 0;

  public static final int DECIMAL_CONVERSION_KEY = 1;

  public static final int HEXADECIMAL_CONVERSION_KEY = 2;

  public static final int REVERSE_HEXADECIMAL_KEY = 3;

  public static final int REVERSE_DECIMAL_KEY = 4;

  @BindView(R.id.coordinatorlayout_centres)
  CoordinatorLayout coordinatorLayoutRootView;

  @BindView(R.id.header_centres)
  TGHeader header;

  @BindView(R.id.progressbar_centres)
  ProgressBar progressBar;

  @BindView(R.id.relativelayout_centres_progressbar_wrapper)
  RelativeLayout progressBarWrapper;

  @BindView(R.id.linearlayout_centres_recyclerviews_wrapper)
  LinearLayout recyclerViewsWrapper;

  @BindView(R.id.recyclerview_centres_choose_centre)
  RecyclerView centreRecyclerView;

  @BindView(R.id.recyclerview_centres_choose_room)
  RecyclerView roomRecyclerView;

  @BindView(R.id.container_decimal_configuration)
  ConstraintLayout container_decimal_configuration;

  @BindView(R.id.spinner_conversion)
  Spinner spinner_conversion;

  @BindView(R.id.pb_sync)
  ProgressBar pb_sync;

  @BindString(R.string.centres_must_select_centre_and_room)
  String mustSelectCentreAndRoomErrorMessage;

  private CentresAdapter centresAdapter;

  private RoomsAdapter roomsAdapter;

  private ICentresPresenter centresPresenter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_centres;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The adapters must exist before the presenter is built, because showCentres and showRooms use
    // them without a null check and the presenter receives this view when it is constructed.
    initializeCentresRecyclerView();
    initializeRoomsRecyclerView();
    initializePresenter();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Highlighted items are cleared before the presenter's onResume, so a return to this screen
    // starts with no centre or room selected.
    clearSelectedItems();
    header.startTimer();
    centresPresenter.onResume();
  }

  @Override
  protected void onDestroy() {
    // The timer is stopped and the presenter released before the base class tears the activity
    // down.
    header.stopTimer();
    centresPresenter.destroy();
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    clearSelectedItems();
    super.onBackPressed();
  }

  private void initializeCentresRecyclerView() {
    centresAdapter = new CentresAdapter(this);
    centresAdapter.setOnItemClickListener(centreOnItemClickListener);
    // Tells RecyclerView that adapter changes never resize the list view itself, so it can skip
    // relayout of the container.
    centreRecyclerView.setHasFixedSize(true);
    centreRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    centreRecyclerView.setAdapter(centresAdapter);
  }

  private void initializeRoomsRecyclerView() {
    roomsAdapter = new RoomsAdapter(this);
    roomsAdapter.setOnItemClickListener(roomOnItemClickListener);
    roomRecyclerView.setHasFixedSize(true);
    roomRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    roomRecyclerView.setAdapter(roomsAdapter);
  }

  private void initializePresenter() {
    // this is passed as both of the first two arguments. Most interactors are bound to the
    // application context, while the navigator receives the activity itself.
    centresPresenter = new CentresPresenter(
        this,
        this,
        Injection.provideGetCentres(),
        Injection.provideSaveConfiguration(getApplicationContext()),
        Injection.provideGetViewConfiguration(getApplicationContext()),
        Injection.provideMasterKeyInteractor(getApplicationContext()),
        Injection.provideShouldConvertToDecimal(getApplicationContext()),
        Injection.provideNavigator(this),
        Injection.provideShouldConvertToHexadecimal(getApplicationContext()),
        Injection.provideShouldConvertHexadecimalToDecimalReverse(getApplicationContext()),
        Injection.provideShouldConvertToDecimalReverse(getApplicationContext())
    );
    // initialize runs once from onCreate, whereas the presenter's onResume runs on every return to
    // the screen.
    centresPresenter.initialize();
  }

  @Override
  public void showCentres(List<CenterDtoV2> centres) {
    // A null list is ignored and the previous items stay on screen.
    if (centres != null) {
      centresAdapter.updateModelList(centres);
      centresAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void showRooms(List<Room> rooms) {
    if (rooms != null) {
      roomsAdapter.updateModelList(rooms);
      roomsAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void showOperatingModeOptions(List<Room> modes) {
    // Operating modes go into the same room adapter that showRooms fills, so the second list shows
    // whichever of the two was pushed last.
    if (modes != null) {
      roomsAdapter.updateModelList(modes);
      roomsAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void showErrorMessage() {
    // toUpperCase without an argument uses the device's default locale.
    Snackbar snackbar = Snackbar
        .make(coordinatorLayoutRootView, mustSelectCentreAndRoomErrorMessage.toUpperCase(),
            Snackbar.LENGTH_LONG);
    snackbar.show();
    // The snackbar's own text view is styled after show. createFromAsset loads the font again on
    // each call.
    TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
    tv.setTypeface(Typeface.createFromAsset(getAssets(), CentresActivity.GOTHIC_FONT));
    tv.setTextSize(TEXT_ERROR_SIZE);
  }

  @Override
  public void deselectRoom() {
    // Both clear methods check for null because they can be reached before onCreate has built the
    // adapters.
    if (roomsAdapter != null) {
      roomsAdapter.clearSelectedRoom();
    }
  }

  @Override
  public void clearSelectedItems() {
    if (centresAdapter != null) {
      centresAdapter.clearSelectedCentre();
    }

    if (roomsAdapter != null) {
      roomsAdapter.clearSelectedRoom();
    }
  }

  @Override
  public void showProgressBar() {
    pb_sync.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideProgressBar() {
    pb_sync.setVisibility(View.GONE);
  }

  @Override
  public void showContainerDecimalConfiguration() {
    container_decimal_configuration.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideContainerDecimalConfiguration() {
    // INVISIBLE rather than GONE keeps the container's space, so the rest of the layout does not
    // shift when it hides.
    container_decimal_configuration.setVisibility(View.INVISIBLE);
  }

  @Override
  public void loadConversionReaders() {
    // Each call builds a fresh adapter and listener from the conversion_readers array.
    ArrayAdapter<CharSequence> adapter = ArrayAdapter
        .createFromResource(this, R.array.conversion_readers, R.layout.item_spinner_custom);
    adapter.setDropDownViewResource(R.layout.item_spinner_dropdown_custom);
    spinner_conversion.setAdapter(adapter);
    // Android usually reports the initial selection once the spinner is laid out. The presenter
    // may therefore get a change for position 0, or for the position set by initPositionSpinner,
    // without any user touch.
    spinner_conversion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Each handled position calls exactly one presenter method, always with true. A position
        // outside 0 to 4 matches no case and is ignored; for example, a sixth array entry at
        // position 5 would do nothing.
        switch (i) {
          case NO_CONVERSION_KEY:
            centresPresenter.onNoConversionChange(true);
            break;
          case DECIMAL_CONVERSION_KEY:
            centresPresenter.onDecimalConverterChange(true);
            break;
          case HEXADECIMAL_CONVERSION_KEY:
            centresPresenter.onHexadecimalConverterChange(true);
            break;
          case REVERSE_HEXADECIMAL_KEY:
            centresPresenter.onHexadecimalConverterToDecimalReverseChange(true);
            break;
          case REVERSE_DECIMAL_KEY:
            centresPresenter.onDecimalReverseChange(true);
            break;
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
        //EMPTY STATEMENT
      }
    });
  }

  @Override
  public void initPositionSpinner(int conversion_code) {
    // conversion_code is used directly as a position; e.g. 3 selects the REVERSE_HEXADECIMAL_KEY
    // entry. Any exception falls back to position 0, the no-conversion entry.
    try {
      spinner_conversion.setSelection(conversion_code);
    } catch (Exception e) {
      spinner_conversion.setSelection(0);
    }
  }

  @Override
  public void showLoading() {
    // The lists and the loading indicator swap visibility so only one shows at a time. pb_sync,
    // driven by showProgressBar, is a separate indicator.
    recyclerViewsWrapper.setVisibility(View.GONE);
    progressBarWrapper.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoading() {
    recyclerViewsWrapper.setVisibility(View.VISIBLE);
    progressBarWrapper.setVisibility(View.GONE);
    progressBar.setVisibility(View.GONE);
  }

  @OnClick(R.id.button_centres_accept)
  public void onAcceptButtonClicked() {
    centresPresenter.onAcceptButtonClicked();
  }

  @OnClick(R.id.button_centres_cancel)
  public void onCancelButtonClicked() {
    // Goes through onBackPressed, so selections are cleared exactly as with the system back
    // button.
    onBackPressed();
  }

  /**
   * Field initializers run at construction, before onCreate, so this listener already exists when
   * initializeCentresRecyclerView registers it.
   */
  private CentresAdapter.OnItemClickListener centreOnItemClickListener = new CentresAdapter
      .OnItemClickListener() {
    @Override
    public void onCentreItemClicked(CenterDtoV2 centreClicked) {
      if (centresPresenter != null && centreClicked != null) {
        centresPresenter.onCentreClicked(centreClicked);
        // After the presenter handles the new centre, it is asked to deselect the room, so a room
        // picked under the earlier centre does not stay selected.
        centresPresenter.deselectRoom();
      }
    }
  };

  private RoomsAdapter.OnItemClickListener roomOnItemClickListener = new RoomsAdapter
      .OnItemClickListener() {
    @Override
    public void onRoomItemClicked(Room roomClicked) {
      // Clicks arriving before the presenter exists, or without an item, are dropped.
      if (centresPresenter != null && roomClicked != null) {
        centresPresenter.onRoomClicked(roomClicked);
      }
    }
  };
}
