/*
 * Zero-argument Kotlin function that creates a new MediaConvergenceModel on each invoke.
 * MediaSubscribePresenter hands INSTANCE to LazyKt.lazy to build its model on first use.
 */
package app.media.presenter;

import app.media.model.MediaConvergenceModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubscribeModelFactory extends Lambda<MediaConvergenceModel> implements Function0<MediaConvergenceModel> {
    public static final SubscribeModelFactory INSTANCE = new SubscribeModelFactory();

    public SubscribeModelFactory() {
        super(0);
    }

    @Override
    public final MediaConvergenceModel invoke() {
        return new MediaConvergenceModel();
    }
}
