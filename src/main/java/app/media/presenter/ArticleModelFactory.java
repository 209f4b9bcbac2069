/*
 * Zero-argument Kotlin function, with arity 0 passed to Lambda, that creates a new
 * MediaConvergenceModel on each invoke; INSTANCE is the single shared function object.
 */
package app.media.presenter;

import app.media.model.MediaConvergenceModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArticleModelFactory extends Lambda<MediaConvergenceModel> implements Function0<MediaConvergenceModel> {
    public static final ArticleModelFactory INSTANCE = new ArticleModelFactory();

    public ArticleModelFactory() {
        super(0);
    }

    @Override
    public final MediaConvergenceModel invoke() {
        return new MediaConvergenceModel();
    }
}
