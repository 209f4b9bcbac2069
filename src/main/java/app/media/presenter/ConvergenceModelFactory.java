/*
 * Zero-argument Kotlin function that creates a new MediaConvergenceModel on each invoke.
 * MediaConvergencePresenter passes INSTANCE to LazyKt.lazy, so each presenter builds its model
 * once, on first use.
 */
package app.media.presenter;

import app.media.model.MediaConvergenceModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConvergenceModelFactory extends Lambda<MediaConvergenceModel> implements Function0<MediaConvergenceModel> {
    public static final ConvergenceModelFactory INSTANCE = new ConvergenceModelFactory();

    public ConvergenceModelFactory() {
        super(0);
    }

    @Override
    public final MediaConvergenceModel invoke() {
        return new MediaConvergenceModel();
    }
}
