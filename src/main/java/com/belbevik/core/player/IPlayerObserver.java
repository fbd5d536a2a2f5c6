package com.belbevik.core.player;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * A player that follows its screen's lifecycle (added with getLifecycle().addObserver).
 */
public interface IPlayerObserver extends DefaultLifecycleObserver {
}
