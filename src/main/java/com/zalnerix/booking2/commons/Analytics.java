/*
 * Holds analytics event names and parameter keys as string constants, plus a Params wrapper that
 * collects key/value pairs into an Android Bundle. Callers either fill a Params directly or chain
 * calls on its Builder, then read the result through getBundle.
 */
package com.zalnerix.booking2.commons;

import android.os.Bundle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Analytics {

    /**
     * SOURCE retention drops the annotation at compile time, but the String constants inside stay
     * usable as ordinary compile-time values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Event {
        String LOGIN = "login";
        String CENTRES = "centre_config";
        String MASTER_KEY = "master_key_config";
        String MENU_CONFIG = "menu_config";
        String ACCESS_CONTROL = "access_control";
        String TOKEN_EXPIRED = "token_expired";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Param {
        String LOGIN_TYPE = "login_type";
    }

    public static class Params {

        /**
         * Putting a key that is already present replaces its earlier value, following Bundle
         * semantics.
         */
        private final Bundle bundle = new Bundle();

        public void put(String key, String value) {
            this.bundle.putString(key, value);
        }

        public void put(String key, int value) {
            this.bundle.putInt(key, value);
        }

        public void remove(String key) {
            this.bundle.remove(key);
        }

        /**
         * Returns the live Bundle rather than a copy, so later put or remove calls show up in a
         * Bundle already handed out.
         */
        public Bundle getBundle() {
            return this.bundle;
        }

        public static Builder Builder() {
            return new Builder();
        }

        public static class Builder {

            private final Params params = new Params();

            public Builder put(String key, String value) {
                this.params.put(key, value);
                return this;
            }

            public Builder put(String key, int value) {
                this.params.put(key, value);
                return this;
            }

            public Builder remove(String key) {
                this.params.remove(key);
                return this;
            }

            /**
             * Returns the same Params the Builder fills, so calling put after build still changes
             * that object.
             */
            public Params build() {
                return this.params;
            }

        }
    }
}
