/*
 * Builds the app's interactors and data sources by hand through static factory methods, with no
 * container. Public providers assemble an interactor from private providers for the
 * preferences-backed configuration source, the remote data sources and the caches. Each call
 * constructs new objects, except the centre repository, schedule cache, master key list and
 * VolleyHandler, which come from getInstance calls. Callers hold the returned objects themselves;
 * the class keeps no fields, so nothing is remembered between calls.
 */
package com.zalnerix.booking2.commons;

import android.content.Context;

import com.zalnerix.booking2.access_control.domain.CheckAccessStatusInteractorImpl;
import com.zalnerix.booking2.access_control.domain.GetLastCentreLogoImageImpl;
import com.zalnerix.booking2.access_control.domain.GetLastSettedCentreConfiguredInteractorImpl;
import com.zalnerix.booking2.access_control.domain.GetLastSettedRoomInteractorImpl;
import com.zalnerix.booking2.access_control.domain.GetTimerInteractor;
import com.zalnerix.booking2.access_control.domain.GetViewConfigurationImpl;
import com.zalnerix.booking2.access_control.domain.IGetLastSettedCentreLogoImage;
import com.zalnerix.booking2.access_control.domain.IGetTimerInteractor;
import com.zalnerix.booking2.access_control.domain.IGetViewConfiguration;
import com.zalnerix.booking2.access_control.domain.IShouldConvertHexadecimalToDecimalReverse;
import com.zalnerix.booking2.access_control.domain.IShouldConvertToDecimal;
import com.zalnerix.booking2.access_control.domain.IShouldConvertToDecimalReverse;
import com.zalnerix.booking2.access_control.domain.IShouldConvertToHexadecimal;
import com.zalnerix.booking2.access_control.domain.SchedulesInteractorImpl;
import com.zalnerix.booking2.access_control.domain.ShouldConvertHexadecimalToDecimalReverseInteractorImpl;
import com.zalnerix.booking2.access_control.domain.ShouldConvertToDecimalInteractorImpl;
import com.zalnerix.booking2.access_control.domain.ShouldConvertToDecimalReverseInteractorImpl;
import com.zalnerix.booking2.access_control.domain.ShouldConvertToHexadecimalInteractorImpl;
import com.zalnerix.booking2.api.base.VolleyHandler;
import com.zalnerix.booking2.api.mapper.ScheduleMapperSchedule;
import com.zalnerix.booking2.centre_configuration.domain.interactor.centre_configuration.GetCentresInteractorImpl;
import com.zalnerix.booking2.centre_configuration.domain.interactor.centre_configuration.SaveConfigurationInteractorImpl;
import com.zalnerix.booking2.centre_configuration.domain.interactor.master_key.IMasterKeyInteractor;
import com.zalnerix.booking2.centre_configuration.domain.interactor.master_key.MasterKeyInteractorImp;
import com.zalnerix.booking2.centre_configuration.domain.interactor.master_key.MasterKeysCachedList;
import com.zalnerix.booking2.centre_configuration.domain.interactor.modify_activity_status.ChangeStatusOfActivityInteractorImpl;
import com.zalnerix.booking2.centre_configuration.domain.interactor.modify_activity_status.GetLastStaffIdInteractorImpl;
import com.zalnerix.booking2.commons.datasource.access.RequestAccessDataSource;
import com.zalnerix.booking2.commons.datasource.access.remote.RequestAccessApiDataSource;
import com.zalnerix.booking2.commons.datasource.access_control.SchedulesDataSource;
import com.zalnerix.booking2.commons.datasource.access_control.cache.SchedulesCache;
import com.zalnerix.booking2.commons.datasource.access_control.remote.RemoteApiSchedulesDataSource;
import com.zalnerix.booking2.commons.datasource.configuration.ConfigurationSharedPreferencesDataSource;
import com.zalnerix.booking2.commons.datasource.configuration.cache.CentreCachedRepository;
import com.zalnerix.booking2.commons.kiosk_mode.KioskModePreferences;
import com.zalnerix.booking2.commons.navigator.Navigator;
import com.zalnerix.booking2.login.domain.CheckConfigurationInteractorImpl;
import com.zalnerix.booking2.login.domain.RequestAccessInteractorImpl;
import com.zalnerix.booking2.login.domain.TimeZoneManager;

/**
 * Used for dependency injection.
 */
public class Injection {

    /**
     * Gives the checker its own new ConfigurationSharedPreferencesDataSource built from the passed
     * Context.
     */
    public static CheckConfigurationInteractorImpl provideCheckConfiguration(Context context) {
        return new CheckConfigurationInteractorImpl(
                provideConfigurationSharedPreferencesDataSource(context)
        );
    }

    /**
     * Both dependencies are built from the same Context, each as a fresh instance.
     */
    public static SaveConfigurationInteractorImpl provideSaveConfiguration(Context context) {
        return new SaveConfigurationInteractorImpl(
                provideConfigurationSharedPreferencesDataSource(context),
                provideTimeZoneManager(context)
        );
    }
    /**
     * Every configuration-backed provider goes through here, so changing how the preferences
     * source is built changes all of them at once.
     */
    private static ConfigurationSharedPreferencesDataSource provideConfigurationSharedPreferencesDataSource(final Context context) {
        return new ConfigurationSharedPreferencesDataSource(context);
    }

    public static TimeZoneManager provideTimeZoneManager(final Context context) {
        return new TimeZoneManager(context);
    }

    /**
     * One call builds three separate ConfigurationSharedPreferencesDataSource objects: one inside
     * the API source, one passed directly and one inside the nested
     * SaveConfigurationInteractorImpl. It also builds a new ScheduleMapperSchedule; only the
     * centre repository and VolleyHandler come from getInstance.
     */
    public static RequestAccessInteractorImpl provideRequestAccess(Context context) {
        return new RequestAccessInteractorImpl(
                provideApiRequestAccessDataSource(context),
                provideConfigurationSharedPreferencesDataSource(context),
                provideCentreRepository(),
                provideScheduleMapper(),
                provideSaveConfiguration(context)
        );
    }

    /**
     * Declared as the RequestAccessDataSource type, so callers see only that type, while the API
     * implementation gets the VolleyHandler from getInstance plus its own preferences source.
     */
    private static RequestAccessDataSource provideApiRequestAccessDataSource(final Context context) {
        return new RequestAccessApiDataSource(
                provideVolleyHandler(context),
                provideConfigurationSharedPreferencesDataSource(context)
        );
    }

    /**
     * Needs no Context because its only dependency, the centre repository, comes from
     * CentreCachedRepository.getInstance().
     */
    public static GetCentresInteractorImpl provideGetCentres() {
        return new GetCentresInteractorImpl(
                provideCentreRepository()
        );
    }

    /**
     * Public so other code can reach the getInstance result that the interactors receive.
     */
    public static CentreCachedRepository provideCentreRepository() {
        return CentreCachedRepository.getInstance();
    }

    /**
     * Builds a new Navigator bound to the given Context on every call; keeping one across screens
     * is left to the caller.
     */
    public static Navigator provideNavigator(Context context) {
        return new Navigator(context);
    }

    /**
     * Passes the Context itself as well as two preferences sources built from it, one inside the
     * remote source and one given directly, along with the schedule cache from getInstance and a
     * new mapper.
     */
    public static SchedulesInteractorImpl provideSchedulesInteractor(final Context context) {
        return new SchedulesInteractorImpl(
                context,
                provideRemoteSchedulesDataSource(context),
                provideScheduleCache(),
                provideScheduleMapper(),
                provideConfigurationSharedPreferencesDataSource(context)
        );
    }

    /**
     * Shared by the schedules and activity-status providers; each call wraps the VolleyHandler
     * from getInstance with a new preferences source.
     */
    private static SchedulesDataSource provideRemoteSchedulesDataSource(final Context context) {
        return new RemoteApiSchedulesDataSource(
                provideVolleyHandler(context),
                provideConfigurationSharedPreferencesDataSource(context)
        );
    }

    private static SchedulesCache provideScheduleCache() {
        return SchedulesCache.getInstance();
    }

    /**
     * Plain constructor, so every consumer gets its own mapper.
     */
    public static ScheduleMapperSchedule provideScheduleMapper() {
        return new ScheduleMapperSchedule();
    }

    /**
     * Receives only the remote schedules source, with no cache, mapper or direct preferences
     * source.
     */
    public static ChangeStatusOfActivityInteractorImpl provideChangeActivityStatusInteractor(Context context) {
        return new ChangeStatusOfActivityInteractorImpl(
                provideRemoteSchedulesDataSource(context)
        );
    }

    /**
     * The same Context passed to the public provider reaches VolleyHandler.getInstance.
     */
    private static VolleyHandler provideVolleyHandler(Context context) {
        return VolleyHandler.getInstance(context);
    }

    /**
     * Constructed with no arguments, so it needs no Context.
     */
    public static CheckAccessStatusInteractorImpl provideCheckAccessStatus() {
        return new CheckAccessStatusInteractorImpl();
    }

    /**
     * This and the next three providers differ only in the class they wrap around a fresh
     * preferences source.
     */
    public static GetLastSettedCentreConfiguredInteractorImpl provideGetLastSettedCentre(Context context) {
        return new GetLastSettedCentreConfiguredInteractorImpl(
                provideConfigurationSharedPreferencesDataSource(context)
        );
    }

    public static GetLastSettedRoomInteractorImpl provideGetLastSettedRoom(Context context) {
        return new GetLastSettedRoomInteractorImpl(
                provideConfigurationSharedPreferencesDataSource(context)
        );
    }

    public static GetLastStaffIdInteractorImpl provideGetLastStaffId(Context context) {
        return new GetLastStaffIdInteractorImpl(
                provideConfigurationSharedPreferencesDataSource(context)
        );
    }

    public static IGetLastSettedCentreLogoImage provideGetLastCentreLogo(Context context) {
        return new GetLastCentreLogoImageImpl(
                provideConfigurationSharedPreferencesDataSource(context)
        );
    }

    /**
     * Combines a fresh preferences source with the MasterKeysCachedList from getInstance, returned
     * as the IMasterKeyInteractor interface.
     */
    public static IMasterKeyInteractor provideMasterKeyInteractor(Context context) {
        return new MasterKeyInteractorImp(
                provideConfigurationSharedPreferencesDataSource(context),
                provideMasterKeyCachedList()
        );
    }

    private static MasterKeysCachedList provideMasterKeyCachedList() {
        return MasterKeysCachedList.getInstance();
    }

    /**
     * Returned through its interface, so callers do not depend on GetViewConfigurationImpl.
     */
    public static IGetViewConfiguration provideGetViewConfiguration(Context context) {
        return new GetViewConfigurationImpl(
                provideConfigurationSharedPreferencesDataSource(context)
        );
    }

    /**
     * KioskModePreferences takes the Context directly rather than the configuration source.
     */
    public static KioskModePreferences provideKioskMode(Context context) {
        return new KioskModePreferences(context);
    }

    /**
     * This and the following three converter providers each wrap a new preferences source and are
     * exposed only through their interfaces.
     */
    public static IShouldConvertToDecimal provideShouldConvertToDecimal(Context context) {
        return new ShouldConvertToDecimalInteractorImpl(
                provideConfigurationSharedPreferencesDataSource(context)
        );
    }

    public static IShouldConvertToHexadecimal provideShouldConvertToHexadecimal(Context context) {
        return new ShouldConvertToHexadecimalInteractorImpl(
                provideConfigurationSharedPreferencesDataSource(context)
        );
    }

    public static IShouldConvertHexadecimalToDecimalReverse provideShouldConvertHexadecimalToDecimalReverse(final Context context) {
        return new ShouldConvertHexadecimalToDecimalReverseInteractorImpl(
                provideConfigurationSharedPreferencesDataSource(context)
        );
    }

    public static IShouldConvertToDecimalReverse provideShouldConvertToDecimalReverse(final Context context) {
        return new ShouldConvertToDecimalReverseInteractorImpl(
                provideConfigurationSharedPreferencesDataSource(context)
        );
    }

    /**
     * Takes no Context; GetTimerInteractor is built with no arguments.
     */
    public static IGetTimerInteractor provideGetTimerInteractor() {
        return new GetTimerInteractor();
    }

}
