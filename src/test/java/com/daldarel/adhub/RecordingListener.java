package com.daldarel.adhub;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Records the callbacks a test's load hears, in order, and keeps the display it was handed. */
public class RecordingListener implements AdFetchListener, RewardAdListener {
    /**
     * Callbacks may come from other threads while a test reads the list.
     */
    public final List<String> events = new CopyOnWriteArrayList<>();
    public AdDisplay loaded;

    /**
     * Only this overload keeps the display; both onLoaded overloads record the same "loaded".
     */
    @Override
    public void onLoaded(AdDisplay display) {
        loaded = display;
        events.add("loaded");
    }

    @Override
    public void onLoaded() {
        events.add("loaded");
    }

    @Override
    public void onLoadFailed() {
        events.add("failed");
    }

    @Override
    public void onShown() {
        events.add("shown");
    }

    @Override
    public void onAdRewarded() {
        events.add("rewarded");
    }
}
