/*
 * Wires an AccessControlActivity to its layout. The constructor looks up every view the activity
 * uses, attaches click handlers to the staff and member entry areas, and resolves the colours,
 * drawables and strings the screen shows, writing each into a field on the activity. unbind
 * reverses the view part by nulling those fields and detaching the two click listeners. Binding
 * must happen after the activity's content view exists, because every lookup runs against the live
 * view tree, and unbind may run only once per binding.
 */
package com.zalnerix.booking2.access_control.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.zalnerix.booking2.R;
import com.zalnerix.rfidreader.RfidReader;

public class AccessControlActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  private AccessControlActivity target;

  /**
   * The two clickable containers are kept here so that unbind can still remove their listeners
   * after the activity's fields are nulled.
   */
  private View staffLoginView;
  private View memberLoginView;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up across the
   * activity's whole window.
   */
  public AccessControlActivity_ViewBinding(AccessControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException naming the quoted field when the id is
   * missing or the view has another type. A layout change that drops or retypes one of these views
   * therefore fails here at bind time rather than later with a null.
   */
  public AccessControlActivity_ViewBinding(final AccessControlActivity target, View source) {
    this.target = target;

    // Reused for the two containers that need both a field and a click handler.
    View view;
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", CoordinatorLayout.class);
    target.globalWrapper = Utils.findRequiredViewAsType(source, R.id.linearlayout_accesscontrol_global_wrapper, "field 'globalWrapper'", LinearLayout.class);
    target.mainWrapper = Utils.findRequiredViewAsType(source, R.id.relativelayout_accesscontrol_main_wrapper, "field 'mainWrapper'", RelativeLayout.class);
    target.mainQRWrapper = Utils.findRequiredViewAsType(source, R.id.relativelayout_accesscontrolqr_main_wrapper, "field 'mainQRWrapper'", RelativeLayout.class);
    target.accessMessageLayout = Utils.findRequiredViewAsType(source, R.id.relativelayout_accesscontrol_message, "field 'accessMessageLayout'", RelativeLayout.class);
    target.responseAccessWrapper = Utils.findRequiredViewAsType(source, R.id.relativelayout_accesscontrol_response_access, "field 'responseAccessWrapper'", RelativeLayout.class);
    target.progressBarWrapper = Utils.findRequiredViewAsType(source, R.id.relativelayot_accesscontrol_progressbar_wrapper, "field 'progressBarWrapper'", RelativeLayout.class);
    target.activityNameTextView = Utils.findRequiredViewAsType(source, R.id.textview_accesscontrol_activity_name, "field 'activityNameTextView'", TextView.class);
    target.remainingTimeTextView = Utils.findRequiredViewAsType(source, R.id.textview_accesscontrol_remaining_time, "field 'remainingTimeTextView'", TextView.class);
    target.scheduleTextView = Utils.findRequiredViewAsType(source, R.id.textview_accesscontrol_schedule, "field 'scheduleTextView'", TextView.class);
    target.capacityTextView = Utils.findRequiredViewAsType(source, R.id.textview_accesscontrol_capacity, "field 'capacityTextView'", TextView.class);
    target.textClock = Utils.findRequiredViewAsType(source, R.id.textview_accesscontrol_clock, "field 'textClock'", TextView.class);
    target.roomNameTextView = Utils.findRequiredViewAsType(source, R.id.textview_accesscontrol_room_name, "field 'roomNameTextView'", TextView.class);
    target.mainResponseTextView = Utils.findRequiredViewAsType(source, R.id.textview_accesscontrol_main_response, "field 'mainResponseTextView'", TextView.class);
    target.secondaryResponseTextView = Utils.findRequiredViewAsType(source, R.id.textview_accesscontrol_secondary_response, "field 'secondaryResponseTextView'", TextView.class);
    target.activityStatusTextView = Utils.findRequiredViewAsType(source, R.id.textview_accesscontrol_activity_status, "field 'activityStatusTextView'", TextView.class);
    target.scheduleRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_accesscontrol_schedulelist, "field 'scheduleRecyclerView'", RecyclerView.class);
    target.rfidReader = Utils.findRequiredViewAsType(source, R.id.rfidreader_accesscontrol, "field 'rfidReader'", RfidReader.class);
    target.centreLogoImageview = Utils.findRequiredViewAsType(source, R.id.imageview_accesscontrol_tglogo, "field 'centreLogoImageview'", NetworkImageView.class);
    // Looked up untyped first, so the same view can be cast into the field and also given the
    // click handler; the quoted description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.relativelayout_accesscontrol_access_staff_wrapper, "field 'staffLoginContainer' and method 'accesAsTrainer'");
    target.staffLoginContainer = Utils.castView(view, R.id.relativelayout_accesscontrol_access_staff_wrapper, "field 'staffLoginContainer'", RelativeLayout.class);
    staffLoginView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap calls accesAsTrainer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.accesAsTrainer();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativelayout_accesscontrol_access_member_wrapper, "field 'memberLoginContainer' and method 'accessAsClient'");
    target.memberLoginContainer = Utils.castView(view, R.id.relativelayout_accesscontrol_access_member_wrapper, "field 'memberLoginContainer'", RelativeLayout.class);
    memberLoginView = view;
    // Routes member taps to accessAsClient with the same debouncing, so the two entry areas differ
    // only in the activity method they call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.accessAsClient();
      }
    });
    target.availablePlacesContainer = Utils.findRequiredViewAsType(source, R.id.relativelayout_accesscontrol_available_places_wrapper, "field 'availablePlacesContainer'", RelativeLayout.class);
    target.tvActionQrReader = Utils.findRequiredViewAsType(source, R.id.textview_accesscontrolqr_action_name, "field 'tvActionQrReader'", TextView.class);
    target.tvRoomNameQrReader = Utils.findRequiredViewAsType(source, R.id.textview_accesscontrolqr_room_name, "field 'tvRoomNameQrReader'", TextView.class);
    target.qrCodeReaderView = Utils.findRequiredViewAsType(source, R.id.qr_reader, "field 'qrCodeReaderView'", QRCodeReaderView.class);
    target.linearlayout_accesscontrol_current_activity_info = Utils.findRequiredViewAsType(source, R.id.linearlayout_accesscontrol_current_activity_info, "field 'linearlayout_accesscontrol_current_activity_info'", LinearLayout.class);
    target.footer_container = Utils.findRequiredViewAsType(source, R.id.footer_container, "field 'footer_container'", LinearLayout.class);

    // Colours, drawables and strings are read once from the source view's context. They reflect
    // that context's locale and theme at bind time and do not change unless binding runs again.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Stored as resolved colour ints rather than resource ids, so they can go straight to setters
    // that take colour values.
    target.accessDeniedColor = ContextCompat.getColor(context, R.color.red_accesscontrol_background);
    target.accessGrantedColor = ContextCompat.getColor(context, R.color.green_accesscontrol_background);
    target.idleColor = ContextCompat.getColor(context, R.color.orange_accesscontrol_background);
    target.timeoutColor = ContextCompat.getColor(context, R.color.gray_timeout);
    target.processingColor = ContextCompat.getColor(context, R.color.grey_accesscontrol_background);
    target.greenCheck = ContextCompat.getColor(context, R.color.green_check);
    target.redCruz = ContextCompat.getColor(context, R.color.red_cruz);
    target.accessGrantedDrawable = ContextCompat.getDrawable(context, R.drawable.check);
    target.accessDeniedDrawable = ContextCompat.getDrawable(context, R.drawable.cruz);
    // Plain strings are fetched with getString and no format arguments, so any placeholders they
    // contain are left for the activity to fill.
    target.minutesToStart = res.getString(R.string.access_control_minutes_start);
    target.accessGrantedMessage = res.getString(R.string.txt_forward);
    target.accessWelcomeGranted = res.getString(R.string.txt_welcome);
    target.accesDeniedMessage = res.getString(R.string.txt_not_access);
    target.freeAccessMessage = res.getString(R.string.access_status_access_free);
    target.acccessWithBookingMessage = res.getString(R.string.access_status_access_with_booking);
    target.awaitingMonitorMessage = res.getString(R.string.access_status_awaiting_monitor);
    target.awaitingOpeningMessage = res.getString(R.string.access_status_close);
    target.fullCapacityMessage = res.getString(R.string.access_status_full_capacity);
    target.accessTimeNotStartedMessage = res.getString(R.string.access_status_time_not_started);
    target.accessWithBookingAndFree = res.getString(R.string.access_status_access_with_booking_and_free);
    target.titleAccessWarning = res.getString(R.string.title_access_warning);
    target.subtitleAccessWarning = res.getString(R.string.subtitle_access_warning);
    target.titleAcessTimeout = res.getString(R.string.title_timeout_message);
    target.subtitleAccessTimeout = res.getString(R.string.subtitle_timeout_message);
    target.accessControSeeYouSoon = res.getString(R.string.access_control_see_you_soon);
    target.unsubscribeUser = res.getString(R.string.msg_unsubscribe_user);
    target.hasReservationQuestion = res.getString(R.string.txt_not_reservation_question);
  }

  @Override
  public void unbind() {
    // Copies the field to a local and nulls it before clearing, so a second unbind sees null and
    // throws instead of touching the activity again.
    AccessControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are released; the colours, drawables and strings set in the constructor
    // stay on the activity.
    target.view = null;
    target.globalWrapper = null;
    target.mainWrapper = null;
    target.mainQRWrapper = null;
    target.accessMessageLayout = null;
    target.responseAccessWrapper = null;
    target.progressBarWrapper = null;
    target.activityNameTextView = null;
    target.remainingTimeTextView = null;
    target.scheduleTextView = null;
    target.capacityTextView = null;
    target.textClock = null;
    target.roomNameTextView = null;
    target.mainResponseTextView = null;
    target.secondaryResponseTextView = null;
    target.activityStatusTextView = null;
    target.scheduleRecyclerView = null;
    target.rfidReader = null;
    target.centreLogoImageview = null;
    target.staffLoginContainer = null;
    target.memberLoginContainer = null;
    target.availablePlacesContainer = null;
    target.tvActionQrReader = null;
    target.tvRoomNameQrReader = null;
    target.qrCodeReaderView = null;
    target.linearlayout_accesscontrol_current_activity_info = null;
    target.footer_container = null;

    // Listeners are removed through the saved views because the activity's container fields are
    // already null at this point; this drops the handlers' references to the activity.
    staffLoginView.setOnClickListener(null);
    staffLoginView = null;
    memberLoginView.setOnClickListener(null);
    memberLoginView = null;
  }
}
