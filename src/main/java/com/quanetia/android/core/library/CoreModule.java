package com.quanetia.android.core.library;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import java.util.Random;

@SuppressWarnings({"UnusedDeclaration", "ResultOfMethodCallIgnored"})
public abstract class CoreModule {

	private static final String TAG = CoreModule.class.getSimpleName();

	// This random per-instance id alone drives equals and hashCode. Two modules of the same class
	// are separate manager entries unless their ids happen to coincide.
	private final Integer id = new Random().nextInt();
	private final Context context;
	private final Resources resources;

    /**
     * Initializes the new instance and binds it to the manager when auto binding is enabled.
     *
     * @param context   The Core context
     * @param resources The module's resources
     */
	public CoreModule(final Context context, final Resources resources) {
		this.context = context;
		this.resources = resources;

		// isAutoBind is called here, before any subclass constructor body runs, so overrides must
		// not rely on subclass fields. bindToManager also registers an instance whose subclass
		// fields are not yet set.
		Log.i(TAG, this.getClass().getSimpleName() + " has auto binding to " + isAutoBind());
		if (isAutoBind()) {
			bindToManager();
		}
	}

    /**
     * Provides access to a localized string
     *
     * @param resid Resource id of the string
     * @return String object
     */
	protected String getString(final int resid) {
		return resources.getString(resid);
	}

    /**
     * Provides access to the module's own images
     *
     * @param resid Resource id to be decoded
     * @return The bitmap object
     */
	protected Bitmap getIcon(final int resid) {
		return BitmapFactory.decodeResource(resources, resid);
	}

    /**
     * Provides access to the internal context
     *
     * @return the context
     */
	protected final Context getContext() {
		return context;
	}

    /**
     * Provides access to module's localized resources
     *
     * @return get the resources
     */
	protected final Resources getResources() {
		return resources;
	}

    /**
     * Broadcast event message for all subscribers
     *
     * @param action Message action
     * @param data   Arguments that triggered
     */
	protected void broadcast(final String action, final Bundle data) {
		Intent intent = new Intent(action);
		intent.putExtras(data);
		// A sticky broadcast stays held after delivery, so receivers registered later for this
		// action still get the last intent.
		getContext().sendStickyBroadcast(intent);
	}

    /**
     * Indicates whether this module binds itself to the manager on init.
     *
     * @return Always true, unless overridden
     */
	protected boolean isAutoBind() {
		return true;
	}

    /**
     * Method registers the current module in the core manager
     */
	protected final void bindToManager() {
		CoreModuleManager.INSTANCE.add(this);
	}

    /**
     * Method removes the current module from the core manager
     */
	protected final void unbindFromManager() {
		CoreModuleManager.INSTANCE.remove(this);
	}

    @Override
	public String toString() {
        return this.getClass().getSimpleName();
	}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CoreModule module = (CoreModule) o;

        if (!id.equals(module.id)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
