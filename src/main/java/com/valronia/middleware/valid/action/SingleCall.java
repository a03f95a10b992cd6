/*
 * A lazily built singleton using the holder-class idiom: getInstance returns the one shared object
 * each time, and doCall has an empty body.
 */
package com.valronia.middleware.valid.action;

/**
 * Runs the action that waited behind the login once the login is complete (NavigationWithFinish
 * calls doCall then). No screen of the app queues such an action, so there is none to run.
 */
public final class SingleCall {
    private SingleCall() {
    }

    public static SingleCall getInstance() {
        return SingletonHolder.mInstance;
    }

    public void doCall() {
    }

    private static final class SingletonHolder {
        /**
         * Created once, when this holder class is first loaded.
         */
        static final SingleCall mInstance = new SingleCall();
    }
}
